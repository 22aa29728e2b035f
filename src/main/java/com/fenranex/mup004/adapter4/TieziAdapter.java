/*
 * Shows TieziBean posts in a staggered grid whose first cell is a full-width spacer and whose last
 * cell is a loading footer. getItemViewType maps position 0 to the spacer, positions from
 * items.size() upward to the footer, and the rest to post cards that read items.get(position).
 * Cards load a resized cover and avatar through loadImage, show title, tags, author and like
 * count, and on tap set two flags on the MyApplication instance before opening
 * Information_DetailActivity with the post ID. setItems, appendItems and setLoadingVisible keep
 * the footer at index items.size().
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
import com.fenranex.mup004.bean.myprofile.TieziBean;
import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class TieziAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<TieziBean> items = new ArrayList<>();
    /**
     * These are final fields with constant initialisers, which makes them constant expressions the
     * switch statements below can use as case labels.
     */
    final int viewTypeTopSpace = 0;
    final int viewTypeItem = 1;
    final int viewTypeLoading = 2;
    boolean showLoading = false;       //初始情况下不显示loading
    /**
     * Set by appendItems to the size before the append so only the new range is reported as
     * inserted.
     */
    int oldSize = 0;            //loading之前的一些数量

    public TieziAdapter(Context context) {
        this.context = context;
    }

    /**
     * 待加载真实数据
     */
    public void setItems(List<TieziBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    /**
     * 在后面添加数据
     */
    public void appendItems(List<TieziBean> data) {
        oldSize = items.size();
        items.addAll(data);
        notifyItemRangeInserted(oldSize, items.size() - oldSize);

    }

    /**
     * 设置加载图标是否显示，加载项位于 items.size() 位置
     */
    public void setLoadingVisible(boolean isVisibility) {
        showLoading = isVisibility;
        // Refreshes only the footer, which sits at index items.size().
        notifyItemChanged(items.size());
    }

    @Override
    public int getItemCount() {
        // One row past the list; a null list gives zero rows.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position 0 test runs first, so e.g. 4 items give 5 positions: 0 spacer, 1 to 3 cards
        // for items 1 to 3, and 4 footer; an empty list yields only position 0, which is the
        // spacer, so no footer appears.
        return position == 0 ? viewTypeTopSpace : position >= items.size() ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case viewTypeTopSpace:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_topspace, parent, false);
                viewHolder = new TopSpaceViewHolder(view);
                break;
            case viewTypeItem:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item, parent, false);
                viewHolder = new TieziViewHolder(view);
                break;
            case viewTypeLoading:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case viewTypeTopSpace:
                // Makes the spacer span every column; the cast needs the RecyclerView to use a
                // StaggeredGridLayoutManager, otherwise it throws ClassCastException.
                StaggeredGridLayoutManager.LayoutParams cp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                cp.setFullSpan(true);
                break;
            case viewTypeItem:
                TieziViewHolder itemHolder = (TieziViewHolder) holder;
                // Card positions run from 1 to size-1, so the position is used as the list index
                // directly.
                final TieziBean bean = items.get(position);
                // InfoType 为 2 时显示视频图标
                if (bean.getInfoType().equals("2")) {
                    itemHolder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.videoIcon.setVisibility(View.GONE);
                }
                itemHolder.coverImage.setCorners(12, 12, 0, 0);
                loadImage(bean.getImgUrl(), itemHolder.coverImage);
                itemHolder.titleView.setText(bean.getTitle());
                itemHolder.tagView.setText(bean.getTags());
                loadImage(bean.getAvatarUrl(), itemHolder.avatarView);
                itemHolder.creatorNameView.setText(bean.getCreatorName());
                // Appending "" turns the count into a String before setText.
                itemHolder.likeCountView.setText(bean.getLikeCount() + "");
                // 点击进入资讯详情
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = bean.getID();
                        // The two flags on the MyApplication instance are set on every card tap,
                        // just before the detail screen starts.
                        MyApplication.getInstance().setShowAnim(true);
                        MyApplication.getInstance().setToSignle(false);
                        Intent intent = new Intent(context, Information_DetailActivity.class);
                        // The ID goes into an infodetail fragment under "Param" and again on its
                        // own under "id".
                        intent.putExtra("Param", "#/infodetail/InfoID=" + id);
                        intent.putExtra("id", id + "");
                        context.startActivity(intent);
                    }
                });
                break;
            case viewTypeLoading:
                if (showLoading) {
                    // 加载项占满整行
                    ((LoadingViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    // The footer is made full-width only while shown; when hidden its layout is
                    // GONE and its span is left unchanged.
                    StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    clp.setFullSpan(true);
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((LoadingViewHolder) holder).progressView.startAnimation(animation);
                } else {
                    ((LoadingViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    //加载缩放后的网络图片
    private void loadImage(String imageUrl, ImageView image) {
        // Appends a fixed resize query suffix to the URL, shows loading_1 until the image is
        // ready, caches source data on disk and cross-fades the result in.
        com.bumptech.glide.Glide.with(context).load(imageUrl + "?x-oss-process=image/resize,w_300").placeholder(R.drawable.loading_1).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image) {
            // Only forwards to the superclass, so the target behaves like a plain
            // GlideDrawableImageViewTarget on the given view.
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
    }

    /**
     * item复用的ViewHolder，Loading
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        LinearLayout loadingLayout;
        ImageView progressView;
        TextView moreTextView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView) itemView.findViewById(R.id.progressIv);
            moreTextView = (TextView) itemView.findViewById(R.id.moreTV);

        }
    }

    /**
     * Holds no views; its size comes from the item_tag_topspace layout, and binding only makes it
     * full-span.
     */
    class TopSpaceViewHolder extends RecyclerView.ViewHolder {
        public TopSpaceViewHolder(View root) {
            super(root);
        }
    }

    class TieziViewHolder extends RecyclerView.ViewHolder {
        private final ImageView videoIcon;
        private final RoundImageView coverImage;
        private final TextView titleView;
        private final TextView tagView;
        private final CircleImageView avatarView;
        private final TextView creatorNameView;
        private final TextView likeCountView;
        private final TextView leftSpaceView;


        public TieziViewHolder(View root) {
            super(root);
            videoIcon = (ImageView) root.findViewById(R.id.isVideo);
            coverImage = (RoundImageView) root.findViewById(R.id.image_home_choise_item);
            titleView = (TextView) root.findViewById(R.id.title_home_choise_item);
            tagView = (TextView) root.findViewById(R.id.rv_tag_home_choise_item);
            avatarView = (CircleImageView) root.findViewById(R.id.avatar_home_choise_item);
            creatorNameView = (TextView) root.findViewById(R.id.name_home_choise_item);
            likeCountView = (TextView) root.findViewById(R.id.count_home_choise_item);
            leftSpaceView = (TextView) root.findViewById(R.id.left_space_home_choise_item);
            // The left spacer view is made visible once when each card holder is created, and
            // binding never changes it.
            leftSpaceView.setVisibility(View.VISIBLE);
        }
    }

}
