/*
 * Feeds a RecyclerView laid out by a StaggeredGridLayoutManager with one list of TagListBean
 * objects framed by two extra rows: a full-width spacer at position 0 and a loading footer after
 * the last position. getItemViewType picks the row kind from the position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. setData replaces
 * the list, appendData grows it for paging, and setLoadingVisible switches the footer's spinner on
 * or off. Tapping a content card marks two flags on the application singleton and opens the detail
 * screen for that card's id.
 */
package com.fenranex.mup004.adapter2;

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
import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class ShowChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Starts as an empty list so appendData works before setData; setData later swaps in the
     * caller's list by reference.
     */
    List<TagListBean> items = new ArrayList<>();

    final int TYPE_TOP = 0;
    final int TYPE_ITEM = 1;
    final int TYPE_LOADING = 2;
    /**
     * Read only when the footer row is bound, so changing it needs the notify done in
     * setLoadingVisible.
     */
    boolean loadingVisible = false;
    int previousSize = 0;

    public ShowChoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept, not copied, so a later appendData adds into that same list
     * object.
     */
    public void setData(List<TagListBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * Records the old size so only the new range is announced; with 10 items and 5 appended it
     * calls notifyItemRangeInserted(10, 5).
     */
    public void appendData(List<TagListBean> data) {
        previousSize = items.size();
        items.addAll(data);
        notifyItemRangeInserted(previousSize, items.size() - previousSize);
    }

    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        // The footer always sits at adapter position items.size(), one past the last content row,
        // so this rebinds just that row.
        notifyItemChanged(items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // getItemViewType only ever yields these three types, so the default branch, which returns
        // null, is not reached.
        switch (viewType) {
            case TYPE_TOP:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_topspace, parent, false);
                viewHolder = new TopSpaceViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item, parent, false);
                viewHolder = new ChoiceViewHolder(view);
                break;
            case TYPE_LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TOP:
                // Requires the StaggeredGridLayoutManager; with any other layout manager this cast
                // throws ClassCastException. Full span makes the spacer cross every column.
                StaggeredGridLayoutManager.LayoutParams cp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                cp.setFullSpan(true);
                break;
            case TYPE_ITEM:
                ChoiceViewHolder itemHolder = (ChoiceViewHolder) holder;
                // The adapter position indexes items directly, with no offset for the spacer row.
                final TagListBean bean = items.get(position);
                //视频显示播放按钮
                if (bean.getInfoType().equals("2")) {
                    itemHolder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.videoIcon.setVisibility(View.GONE);
                }
                itemHolder.imageView.setCorners(12, 12, 0, 0);
                loadImage(bean.getImg(), itemHolder.imageView);
                itemHolder.titleView.setText(bean.getTitle());
                itemHolder.tagsView.setText(bean.getTags());
                loadImage(bean.getAvatar(), itemHolder.avatarView);
                itemHolder.nameView.setText(bean.getCreatorName());
                // Appending "" turns the count into a String, so setText shows it as text.
                itemHolder.likeCountView.setText(bean.getLikeCount()+"");
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = bean.getId();
                        // Both flags are set on the shared application instance before the
                        // activity starts, so the detail screen can read them on creation.
                        MyApplication.getInstance().setShowAnim(true);
                        MyApplication.getInstance().setToSignle(false);
                        Intent intent = new Intent(context, Information_DetailActivity.class);
                        // The id goes out twice: inside a route string under "Param", and as a
                        // plain decimal string under "id".
                        intent.putExtra("Param", "#/infodetail/InfoID=" + id);
                        intent.putExtra("id", id+"");
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_LOADING:
                // The spinner is restarted on every bind while visible; when hidden, the layout is
                // set to GONE and no animation is started.
                if (loadingVisible) {
                    ((LoadingViewHolder) holder).moreLayout.setVisibility(View.VISIBLE);
                    StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    clp.setFullSpan(true);
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    // A linear interpolator keeps the rotation at constant speed instead of easing
                    // at each cycle's ends.
                    animation.setInterpolator(lin);
                    ((LoadingViewHolder) holder).progressView.startAnimation(animation);
                } else {
                    ((LoadingViewHolder) holder).moreLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void loadImage(String imageUrl, ImageView image) {
        // Appends a resize query with a width of 300 to the URL, so the URL must not already carry
        // a query string. The placeholder is shown until loading finishes, and
        // DiskCacheStrategy.SOURCE stores the fetched source data on disk.
        com.bumptech.glide.Glide.with(context).load(imageUrl + "?x-oss-process=image/resize,w_300")
                .placeholder(R.drawable.loading_1).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image) {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. With 5 items the count is 6: position 0 is the spacer, 1
        // to 4 are cards, and 5 is the footer. A null list gives 0 rows.
        return items != null ? items.size() + 1 : 0;
    }

    /**
     * 根据position设置view类型
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 wins over the other tests, so with an empty list the single row is the spacer
        // and no footer is shown.
        return position == 0 ? TYPE_TOP : (position >= items.size() ? TYPE_LOADING : TYPE_ITEM);
    }


    /**
     * 加载更多
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout moreLayout;
        ImageView progressView;
        TextView moreText;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView) itemView.findViewById(R.id.progressIv);
            moreText = (TextView) itemView.findViewById(R.id.moreTV);
        }
    }

    /**
     * 自定RecyclerViewHolder
     */
    class ChoiceViewHolder extends RecyclerView.ViewHolder {
        private final RoundImageView imageView;
        private final TextView titleView;
        private final TextView nameView;
        private final CircleImageView avatarView;
        private final TextView likeCountView;
        private final TextView leftSpaceView;
        private final TextView tagsView;
        private final ImageView videoIcon;

        public ChoiceViewHolder(View root) {
            super(root);
            videoIcon = (ImageView) root.findViewById(R.id.isVideo);
            imageView = (RoundImageView) root.findViewById(R.id.image_home_choise_item);
            titleView = (TextView) root.findViewById(R.id.title_home_choise_item);
            tagsView = (TextView) root.findViewById(R.id.rv_tag_home_choise_item);
            avatarView = (CircleImageView) root.findViewById(R.id.avatar_home_choise_item);
            nameView = (TextView) root.findViewById(R.id.name_home_choise_item);
            likeCountView = (TextView) root.findViewById(R.id.count_home_choise_item);
            leftSpaceView = (TextView) root.findViewById(R.id.left_space_home_choise_item);
            // Forced visible on every card when the holder is made; nothing in the bind step
            // changes it.
            leftSpaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds no views; its row gets its only setup, full span, in onBindViewHolder.
     */
    class TopSpaceViewHolder extends RecyclerView.ViewHolder {

        public TopSpaceViewHolder(View root) {
            super(root);

        }
    }
}
