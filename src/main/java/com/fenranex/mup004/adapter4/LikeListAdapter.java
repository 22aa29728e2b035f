/*
 * Feeds a staggered grid of liked entries from LikeBean: a full-width spacer at position 0, card
 * rows, and a footer row that can show a spinning loader. Card rows load the cover image and the
 * avatar through Glide with a width-300 resize query. The avatar and the cover each open a screen
 * chosen by the entry's typeID: "6" opens HtmlMyselfActivity or Information_DetailActivity, and
 * any other value opens Product_DetailActivity. setItems, appendItems and setLoadingVisible change
 * the data and the footer, and getItemViewType picks each row's type from its position and
 * items.size().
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

/**
 *  点赞的列表数据
 */
public class LikeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder.
     */
    final int TYPE_TOP = 0;
    final int TYPE_ITEM = 1;
    final int TYPE_LOADING = 2;
    List<LikeBean> items = new ArrayList<>();
    boolean loadingVisible = false;
    /**
     * Size before the most recent append; it is the start of the inserted range.
     */
    int lastCount = 0;
    Context context;
    public LikeListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<LikeBean> data) {
        // The given list is kept as is, not copied, and appendItems later adds to this same list.
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Adds data to the end of the current list and reports it as inserted at the old size.
     */
    public void appendItems(List<LikeBean> data) {
        // Needs a non-null, modifiable list. With 6 old entries and 6 new ones, it reports 6 rows
        // inserted at position 6, and the footer moves to position 12.
        lastCount = items.size();
        items.addAll(data);
        notifyItemRangeInserted(lastCount, items.size() - lastCount);
    }

    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        // The footer is at position items.size(), so only that row is rebound.
        notifyItemChanged(items.size());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three codes, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // 根据Type生成对应的ViewHolder
        switch (viewType) {
            case TYPE_TOP:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_topspace, parent, false);
                viewHolder = new TopSpaceViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case TYPE_LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TOP:
                // Relies on the grid using a StaggeredGridLayoutManager. Full span stretches the
                // spacer across every column.
                final StaggeredGridLayoutManager.LayoutParams cp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                cp.setFullSpan(true);
                break;
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final LikeBean bean = items.get(position);
                // Hidden on every bind because holders are recycled; the video icon never shows in
                // this list.
                itemHolder.videoIcon.setVisibility(View.GONE);
                itemHolder.image.setCorners(12, 12, 0, 0);
                loadImage(bean.getInfoImg(), itemHolder.image);
                itemHolder.titleText.setText(bean.getTitle());
                itemHolder.tagText.setText(bean.getName());
                loadImage(bean.getAvaterImageUrl(), itemHolder.avatar);
                itemHolder.nameText.setText(bean.getCreatorName());
                itemHolder.countText.setText(bean.getLikeCount()+"");
                // typeID and id are captured at bind time for the avatar listener. typeID must be
                // non-null for the equals call.
                final String typeID=bean.getTypeID();
                final String id=bean.getID()+"";
                itemHolder.avatar.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // For typeID "6", opens HtmlMyselfActivity with the creator's UserUID; any
                        // other value opens the product page for this id.
                        if(typeID.equals("6")){
                            //个人主页
                            Intent intent = new Intent(context, HtmlMyselfActivity.class);
                            intent.putExtra("UserUID",bean.getUserUID());
                            context.startActivity(intent);
                        }else{
                            //产品页面
                            String Param = "#/Product/ProductID="+id+"&click_name=GoProductDetail&";
                            Intent intent = new Intent(context, Product_DetailActivity.class);
                            intent.putExtra("Param", Param);
                            intent.putExtra("productID", id);
                            context.startActivity(intent);
                        }
                    }
                });

                itemHolder.image.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Reads typeID and id from the bean again at click time, whereas the
                        // avatar listener uses the values captured at bind time.
                        String typeID=bean.getTypeID();
                        String  id=bean.getID()+"";
                        if(typeID.equals("6")){
                            //打开资讯页
                            MyApplication.getInstance().setShowAnim(true);
                            MyApplication.getInstance().setToSignle(false);
                            Intent i = new Intent(context, Information_DetailActivity.class);
                            i.putExtra("Param","#/infodetail/InfoID="+id);
                            i.putExtra("id", ""+id);
                            context.startActivity(i);
                        } else {
                            //产品页面
                            String Param = "#/Product/ProductID="+id+"&click_name=GoProductDetail&";
                            Intent intent = new Intent(context, Product_DetailActivity.class);
                            intent.putExtra("Param", Param);
                            intent.putExtra("productID", id);
                            context.startActivity(intent);
                        }
                    }
                });

                break;
            case TYPE_LOADING:
                if (loadingVisible) {
                    ((LoadingViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    // Full span is set only when the footer is visible, so the loader stretches
                    // across all columns.
                    final StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    clp.setFullSpan(true);
                    Animation animation = AnimationUtils.loadAnimation(context,
                            com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((LoadingViewHolder) holder).progressView.startAnimation(animation);
                } else {
                    ((LoadingViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 图片加载
     */
    private void loadImage(String imageUrl, final ImageView image) {
        // Appends a resize query to the URL, so "a.jpg" becomes
        // "a.jpg?x-oss-process=image/resize,w_300". The loading_1 placeholder shows until the
        // image fades in, and the downloaded source is cached on disk.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl+"?x-oss-process=image/resize,w_300")
                .placeholder(R.drawable.loading_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image) {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Adds one row past the entries for the footer. A null list gives no rows.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the spacer, positions from items.size() on are the footer, and
        // every other position binds items.get(position). With 4 entries there are 5 rows: 0 is
        // the spacer, 1 to 3 show entries at indexes 1 to 3, and 4 is the footer.
        return position == 0 ? TYPE_TOP : position >= items.size() ? TYPE_LOADING : TYPE_ITEM;
    }
    //顶部占位
    class TopSpaceViewHolder extends RecyclerView.ViewHolder {
        public TopSpaceViewHolder(View root) {
            super(root);
        }
    }
    //列表中每个item的controller
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView videoIcon;
        private final RoundImageView image;
        private final TextView titleText;
        private final TextView tagText;
        private final CircleImageView avatar;
        private final TextView nameText;
        private final TextView countText;
        private final TextView leftSpace;

        public ItemViewHolder(View root) {
            super(root);
            videoIcon = (ImageView) root.findViewById(R.id.isVideo);
            image = (RoundImageView ) root.findViewById(R.id.image_home_choise_item);
            titleText = (TextView) root.findViewById(R.id.title_home_choise_item);
            tagText = (TextView) root.findViewById(R.id.rv_tag_home_choise_item);
            avatar = (CircleImageView) root.findViewById(R.id.avatar_home_choise_item);
            nameText = (TextView) root.findViewById(R.id.name_home_choise_item);
            countText = (TextView) root.findViewById(R.id.count_home_choise_item);
            leftSpace= (TextView) root.findViewById(R.id.left_space_home_choise_item);
            // The left spacer text is made visible once per holder.
            leftSpace.setVisibility(View.VISIBLE);
        }
    }
    //显示更多的controller
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        ImageView progressView;
        TextView moreText;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView) itemView.findViewById(R.id.progressIv);
            moreText = (TextView) itemView.findViewById(R.id.moreTV);
        }
    }
}
