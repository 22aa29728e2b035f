/*
 * Feeds a RecyclerView with a staggered grid of tag items. The bean at position 0 becomes a
 * full-width title header, the other beans become body cards, and one extra row after the last
 * bean is a footer that shows a spinning loading indicator when enabled. getItemCount adds the
 * footer slot, getItemViewType picks the row kind from the position, onCreateViewHolder inflates
 * the matching layout and onBindViewHolder fills it. setShowFooter sets a shared flag and rebinds
 * only the footer, while onViewAttachedToWindow shows or hides a spacer on body cards by grid
 * column. Clicks on body cards are passed to a listener registered through setOnItemClickListener.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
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
import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.util.Logger;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class TagListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The list passed to the constructor is stored as it is. Adapter position i reads
     * beans.get(i), so bean 0 is the title and the footer sits at index beans.size().
     */
    private final List<TagListBean> beans;

    // 项目中实际使用的item类型
    private final int TYPE_TITLE = 0;
    private final int TYPE_BODY = 1;
    private final int TYPE_FOOTER = 2;

    public TagListAdapter2(Context context, List<TagListBean> list) {
        this.context = context;
        beans = list;
    }
    @Override
    public int getItemViewType(int position) {
        // Any position at or past beans.size() is the footer, so an empty list shows only the
        // footer; otherwise position 0 is the title. With 5 beans, positions 1 to 4 are body rows
        // and position 5 is the footer.
        return (position >= beans.size()) ? TYPE_FOOTER : position == 0 ? TYPE_TITLE : TYPE_BODY;
    }



    /**
     * This flag is read only when the footer is bound. It starts false, so the footer stays hidden
     * until setShowFooter(true) is called.
     */
    boolean showFooter = false;
    public void setShowFooter(boolean isVisibility) {
        showFooter=isVisibility;
        // The footer is the item at index beans.size(), so only that row is rebound. For example,
        // with 5 beans this notifies item 5.
        notifyItemChanged(beans.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any viewType other than the three handled below, but getItemViewType
        // returns only those three.
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        switch (viewType) {
            case TYPE_BODY:
                view = LayoutInflater.from(context).inflate(R.layout.taglist_item_body, parent, false);
                viewHolder = new TagBodyViewHolder(view);
                break;
            case TYPE_TITLE: // 标题
                view = LayoutInflater.from(context).inflate(R.layout.taglist_item_title, parent, false);
                viewHolder = new TagTitleViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
                viewHolder = new MoreViewHolder(view);
                break;

        }
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_BODY:
                final TagBodyViewHolder itemHolder = (TagBodyViewHolder) holder;
                // Body rows index beans directly with the adapter position, so body row k shows
                // bean k and bean 0 is never drawn as a body card.
                final TagListBean bean = beans.get(position);
                itemHolder.titleText.setText(bean.getTitle());
                loadImage(bean.getAvatar(), itemHolder.avatarImage);
                itemHolder.nameText.setText(bean.getCreatorName());
                itemHolder.countText.setText(bean.getLikeCount() + "");
                // Visibility is set in both branches because holders are recycled. Without the
                // else branch, a reused card could keep a video badge from an earlier bean.
                if (bean.getInfoType().equals("2")) {
                    itemHolder.videoFlag.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.videoFlag.setVisibility(View.GONE);
                }
                itemHolder.coverImage.setCorners(12, 12, 0, 0);
                // A resize query asking for width 300 is appended to the cover URL, so a smaller
                // image is requested for the grid card.
                loadImage(bean.getImg()+"?x-oss-process=image/resize,w_300", itemHolder.coverImage);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is the value captured at bind time and includes the title
                            // row. Body clicks therefore report indexes 1 to beans.size()-1, which
                            // match indexes into beans.
                            listener.onItemClick(position);
                        }
                    }
                });
                break;
            case TYPE_TITLE:
                StaggeredGridLayoutManager.LayoutParams lp=(StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                // The cast needs the RecyclerView to use StaggeredGridLayoutManager. Full span
                // makes the header cover every column instead of sitting in one.
                lp.setFullSpan(true);

                TagTitleViewHolder titleHolder = (TagTitleViewHolder) holder;
                TagListBean bean_title = beans.get(position);
                loadImage(bean_title.getImg(), titleHolder.coverImage);
                titleHolder.titleText.setText(bean_title.getTitle());
                titleHolder.descriptionText.setText(bean_title.getDescription());
                // The header's count view is filled with the creator name, not a number.
                titleHolder.countText.setText(bean_title.getCreatorName());
                break;
            case TYPE_FOOTER:
                // Full span and the spinner are set up only while the footer is shown. When it is
                // hidden, the layout is just set to GONE.
                if(showFooter) {
                    ((MoreViewHolder) holder).moreLayout.setVisibility(View.VISIBLE);
                    StaggeredGridLayoutManager.LayoutParams lp2=(StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    lp2.setFullSpan(true);
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    // 匀速
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((MoreViewHolder) holder).progressIv.startAnimation(animation);
                }else {
                    ((MoreViewHolder) holder).moreLayout.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer slot, so an empty list still yields one row. A null list yields no
        // rows.
        return beans != null ? beans.size() + 1 : 0;
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Only body rows get through these checks. Positions at or past beans.size() are the
            // footer, and position 0 is the title. An even span index such as 0 shows the left
            // spacer, and an odd one such as 1 hides it. The span index is read from the layout
            // params the staggered layout manager fills in.
            if(holder.getLayoutPosition()<beans.size()) {
                if (holder.getLayoutPosition() != 0) {
                    if (p.getSpanIndex() % 2 == 0) {
                        Logger.getInstance().debug("111111tag_左::"+holder.getLayoutPosition());
                        ((TagBodyViewHolder) holder).leftSpaceView.setVisibility(View.VISIBLE);
                    } else {
                        Logger.getInstance().debug("111111tag_右::"+holder.getLayoutPosition());
                        ((TagBodyViewHolder) holder).leftSpaceView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }


    private void loadImage(String imageUrl, ImageView image) {
        // Loads the image through Glide, showing a placeholder drawable until it arrives, caching
        // the source data on disk and cross-fading in. The overridden onResourceReady only calls
        // super, so the target behaves like the default one.
        com.bumptech.glide.Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.loading_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image) {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
    }

    /**
     * Holds the views of one body card. leftSpaceView is toggled by onViewAttachedToWindow, and
     * the other views are filled in onBindViewHolder.
     */
    private class TagBodyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView videoFlag;
        private final RoundImageView coverImage;
        private final TextView titleText;
        private final CircleImageView avatarImage;
        private final TextView nameText;
        private final TextView countText;
        private final TextView leftSpaceView;
        private final TextView bottomPad;

        public TagBodyViewHolder(View view) {
            super(view);
            videoFlag = (ImageView) view.findViewById(R.id.image_taglist_isVideo);
            coverImage = (RoundImageView) view.findViewById(R.id.image_taglist_item_body);
            titleText = (TextView) view.findViewById(R.id.title_taglist_item_body);
            avatarImage = (CircleImageView) view.findViewById(R.id.avatar_taglist_item_body);
            nameText = (TextView) view.findViewById(R.id.name_taglist_item_body);
            countText = (TextView) view.findViewById(R.id.count_taglist_item_body);
            leftSpaceView=(TextView) view.findViewById(R.id.left_space_taglist_item_body);
            bottomPad= (TextView) view.findViewById(R.id.bottomPad);
        }
    }

    /**
     * Holds the header views filled from bean 0.
     */
    private class TagTitleViewHolder extends RecyclerView.ViewHolder {

        private final ImageView coverImage;
        private final TextView titleText;
        private final TextView countText;
        private final TextView descriptionText;

        public TagTitleViewHolder(View root) {
            super(root);
            coverImage = (ImageView) root.findViewById(R.id.image_taglist_item_title);
            titleText = (TextView) root.findViewById(R.id.title_taglist_item_title);
            countText = (TextView) root.findViewById(R.id.count_taglist_item_title);
            descriptionText = (TextView) root.findViewById(R.id.description_taglist_item_title);

        }
    }
    //上拉加载更多
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * moreLayout is shown or hidden from showFooter, and progressIv receives the rotating
         * animation.
         */
        LinearLayout moreLayout;
        ImageView progressIv;
        TextView moreText;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressIv = (ImageView) itemView.findViewById(R.id.progressIv);
            moreText = (TextView) itemView.findViewById(R.id.moreTV);
        }
    }


    /**
     * Stays null until setOnItemClickListener is called. Until then, body clicks do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener callBack) {
        listener = callBack;
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position, counting the title row, which also equals the index of
         * the clicked bean in the list.
         */
        void onItemClick(int position);
    }
}
