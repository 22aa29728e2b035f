/*
 * Shows liked entries as cards in a staggered grid. Row 0 is a spacer, later rows are built from
 * LikeBean fields, and the row at likes.size() is a load-more footer. The host replaces or appends
 * beans and toggles the footer spinner. Binding fills each card's text, loads its cover and avatar
 * through loadImage, and attaches click handlers that start a detail activity chosen by the bean's
 * type id. The spacer and footer are cast to StaggeredGridLayoutManager params, so the
 * RecyclerView must use that layout manager.
 */
package com.fenranex.mup004.adapter4;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.myprofile.LikeBean;
import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.HtmlMyselfActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so appends and footer updates work before setLikes; setLikes may
     * swap in the caller's list or null, and null makes getItemCount report zero rows.
     */
    List<LikeBean> likes = new ArrayList<>();
    Context context;
    /**
     * Row types: 0 is the spacer, 1 a card, 2 the footer; onCreateViewHolder returns null for any
     * other value.
     */
    final int TYPE_TOP_SPACE = 0;
    final int TYPE_LIKE = 1;
    final int TYPE_LOADING = 2;
    boolean loadingVisible = false;
    /**
     * List size just before the latest append, which is also the first inserted index.
     */
    int previousCount = 0;

    public LikeListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so appendLikes later adds into that same list; every row
     * is rebound.
     */
    public void setLikes(List<LikeBean> data) {
        this.likes = data;
        notifyDataSetChanged();
    }

    /**
     * Reports only the new range. Example: 8 beans plus 4 appended gives previousCount 8 and
     * notifies 4 rows inserted from position 8.
     */
    public void appendLikes(List<LikeBean> data) {
        previousCount = likes.size();
        likes.addAll(data);
        notifyItemRangeInserted(previousCount, likes.size() - previousCount);
    }

    /**
     * Rebinds only position likes.size(), which getItemViewType treats as the footer.
     */
    public void setLoadingVisible(boolean isVisibility) {
        this.loadingVisible = isVisibility;
        notifyItemChanged(likes.size());
    }

    /**
     * Picks the layout by row type: card, loading footer, or top spacer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_LIKE:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item, parent, false);
                viewHolder = new LikeItemHolder(view);
                break;
            case TYPE_LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
                viewHolder = new LikeLoadMoreHolder(view);
                break;
            case TYPE_TOP_SPACE:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_topspace, parent, false);
                viewHolder = new TopSpaceHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * A card shows the bean at the same index as its adapter position. Example with 5 beans: there
     * are 6 rows, position 0 is the spacer, positions 1 to 4 bind likes.get(1) to likes.get(4),
     * and position 5 is the footer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_LIKE:
                LikeItemHolder itemHolder = (LikeItemHolder) holder;
                final LikeBean bean = likes.get(position);
                // The video marker is hidden and the cover corners are set again on every bind,
                // because holders are reused across beans.
                itemHolder.videoFlag.setVisibility(View.GONE);
                itemHolder.image.setCorners(12,12,0,0);
                loadImage(bean.getInfoImg(), itemHolder.image);
                itemHolder.titleView.setText(bean.getTitle());
                itemHolder.tagView.setText(bean.getName());
                loadImage(bean.getAvaterImageUrl(), itemHolder.avatarView);
                itemHolder.nameView.setText(bean.getCreatorName());
                // Appending "" turns the numeric count into text; passing the int alone would be
                // taken as a resource id.
                itemHolder.countView.setText(bean.getLikeCount() + "");

                // Captured at bind time for the avatar handler: a type id of "4" opens
                // HtmlMyselfActivity with the bean's UserUID, and any other value opens the
                // product page.
                final String typeID = bean.getTypeID();
                final String id = bean.getID() + "";
                // Each bind sets a new listener over the old one, so a recycled holder always acts
                // on its current bean.
                itemHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (typeID.equals("4")) {
                            Intent intent = new Intent(context, HtmlMyselfActivity.class);
                            intent.putExtra("UserUID", bean.getUserUID());
                            context.startActivity(intent);
                        } else {
                            // The Param extra is a hash route carrying the product id and a click
                            // name, and the same id also goes into productID.
                            String param = "#/Product/ProductID=" + id + "&click_name=GoProductDetail&";
                            Intent intent = new Intent(context, Product_DetailActivity.class);
                            intent.putExtra("Param", param);
                            intent.putExtra("productID", id);
                            context.startActivity(intent);
                        }
                    }
                });
                // Unlike the avatar handler, this one reads the type id and id from the bean at
                // click time. Type "4" opens Information_DetailActivity with an infodetail route,
                // and other types open the product page the same way the avatar does.
                itemHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String typeID = bean.getTypeID();
                        String id = bean.getID() + "";
                        if (typeID.equals("4")) {
                            // Both application-wide flags on MyApplication are set before
                            // startActivity, so they are already in place when the detail screen
                            // starts.
                            MyApplication.getInstance().setShowAnim(true);
                            MyApplication.getInstance().setToSignle(false);
                            Intent intent = new Intent(context, Information_DetailActivity.class);
                            intent.putExtra("Param", "#/infodetail/InfoID=" + id);
                            intent.putExtra("id", id + "");
                            context.startActivity(intent);
                        } else {
                            String param = "#/Product/ProductID=" + id + "&click_name=GoProductDetail&";
                            Intent intent = new Intent(context, Product_DetailActivity.class);
                            intent.putExtra("Param", param);
                            intent.putExtra("productID", id);
                            context.startActivity(intent);
                        }
                    }
                });

                break;
            case TYPE_LOADING:
                if (loadingVisible) {
                    ((LikeLoadMoreHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    // Full span stretches the footer across every column of the grid. It is only
                    // applied while the footer is visible.
                    StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    clp.setFullSpan(true);
                    // A fresh rotation is loaded on each bind, and the linear interpolator keeps
                    // its speed constant.
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((LikeLoadMoreHolder) holder).progressView.startAnimation(animation);

                } else {
                    ((LikeLoadMoreHolder) holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
            case TYPE_TOP_SPACE:
                // The spacer spans all columns, so it forms one band above the grid instead of
                // filling a single column slot.
                StaggeredGridLayoutManager.LayoutParams cp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                cp.setFullSpan(true);
                break;
        }
    }

    /**
     * Adds a query asking for a resize to width 300, so imageUrl is expected to carry no query of
     * its own. Glide shows the loading placeholder until the image arrives, caches the original
     * source data on disk and cross-fades the result in.
     */
    private void loadImage(String imageUrl, final ImageView image) {
        String url = imageUrl + "?x-oss-process=image/resize,w_" + 300;
        com.bumptech.glide.Glide
                .with(context).load(url).placeholder(R.drawable.loading_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原图
                .crossFade()
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image) {
                    // Only calls the default behaviour, so the image is set exactly as the plain
                    // target would set it.
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One extra row beyond the beans; a null list gives no rows at all.
        return likes != null ? likes.size() + 1 : 0;
    }

    // First row is the top spacer, rows from likes.size() on are the load-more footer
    @Override
    public int getItemViewType(int position) {
        // The spacer test comes first, so with an empty list the only row, at position 0, is the
        // spacer and not the footer.
        return position == 0 ? TYPE_TOP_SPACE : position >= likes.size() ? TYPE_LOADING : TYPE_LIKE;
    }

    /**
     * Card holder; its constructor makes leftSpaceView visible for every card.
     */
    class LikeItemHolder extends RecyclerView.ViewHolder {

        private final RoundImageView image;
        private final TextView titleView;
        private final TextView tagView;
        private final CircleImageView avatarView;
        private final TextView nameView;
        private final TextView countView;
        private final ImageView videoFlag;
        private final TextView leftSpaceView;

        public LikeItemHolder(View itemView) {
            super(itemView);
            videoFlag = (ImageView) itemView.findViewById(R.id.isVideo);
            image = (RoundImageView) itemView.findViewById(R.id.image_home_choise_item);
            titleView = (TextView) itemView.findViewById(R.id.title_home_choise_item);
            tagView = (TextView) itemView.findViewById(R.id.rv_tag_home_choise_item);
            avatarView = (CircleImageView) itemView.findViewById(R.id.avatar_home_choise_item);
            nameView = (TextView) itemView.findViewById(R.id.name_home_choise_item);
            countView = (TextView) itemView.findViewById(R.id.count_home_choise_item);
            leftSpaceView = (TextView) itemView.findViewById(R.id.left_space_home_choise_item);
            leftSpaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Footer holder: loadingLayout toggles the whole footer, and progressView runs the spinner.
     */
    static class LikeLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        ImageView progressView;
        TextView moreText;

        public LikeLoadMoreHolder(View itemView) {
            super(itemView);
            this.loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            this.progressView = (ImageView) itemView.findViewById(R.id.progressIv);
            this.moreText = (TextView) itemView.findViewById(R.id.moreTV);
        }
    }
    /**
     * Holds only the spacer layout; at bind time it needs nothing but the full-span flag.
     */
    class TopSpaceHolder extends RecyclerView.ViewHolder{

        public TopSpaceHolder(View itemView) {
            super(itemView);
        }
    }
}
