/*
 * Backs a staggered-grid photo wall of PhotoWallBeans, followed by one loading footer that spans
 * every column. When the signed-in uid equals NewMyFragment.userId, position 0 becomes an "add"
 * tile that opens MeidaAlbumActivity, and that bean's image is not shown. Otherwise each bean is a
 * tile with a like count and a thumbnail loaded through Glide. Taps on a photo and on its delete
 * view reach a PhotoActionListener as "big" or "delete" with the position. The editable flag
 * enables or disables these tap targets, and setEditable, setPhotos and setLoadingVisible each
 * rebind the whole grid.
 */
package com.fenranex.mup004.adapter3;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.customview.LoweImageView;
import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.NewMyFragment;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer type is whatever index equals photos.size(); every lower index is a photo.
     */
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_PHOTO = 1;

    private PhotoActionListener listener = null;
    private Context context;

    /**
     * Copied into the enabled state of the add tile, the photo and the delete view on each bind.
     */
    boolean editable = true;

    boolean loadingVisible = false;

    private List<PhotoWallBeans> photos;
    ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Leaves photos null, so getItemCount reports 0 until setPhotos is called.
     */
    public PhotoWallAdapter(Context mContext) {
        context = mContext;
    }

    public PhotoWallAdapter(Context mContext, List<PhotoWallBeans> mList) {
        context = mContext;
        photos = mList;
    }

    @Override
    public int getItemViewType(int position) {
        // Expects photos to be non-null, which holds whenever getItemCount is above zero.
        return position >= photos.size() ? TYPE_LOADING : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);//加载
            viewHolder = new PhotoWallLoadingHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_activity_mymeida, parent, false);//照片
            viewHolder = new PhotoHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_LOADING:
                if (loadingVisible) {
                    ((PhotoWallLoadingHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((PhotoWallLoadingHolder) holder).progressView.startAnimation(animation);
                } else {
                    ((PhotoWallLoadingHolder) holder).loadingLayout.setVisibility(View.GONE);
                }
                break;
            case TYPE_PHOTO:
                ((PhotoHolder) holder).photoView.setCorners(12, 12, 12, 12);
                if (position < photos.size()) {
                    // True when the signed-in uid matches NewMyFragment.userId; index 0 then
                    // becomes the add tile rather than a photo.
                    if (MyApplication.getInstance().getMyUid().equals(NewMyFragment.userId)) {
                        if (position == 0) {
                            ((PhotoHolder) holder).headView.setImageResource(R.drawable.mirror_add);
                            ((PhotoHolder) holder).headView.setVisibility(View.VISIBLE);
                            ((PhotoHolder) holder).photoView.setVisibility(View.GONE);
                            ((PhotoHolder) holder).bottomLayout.setVisibility(View.GONE);

                            ((PhotoHolder) holder).headView.setEnabled(editable);
                            ((PhotoHolder) holder).headView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, MeidaAlbumActivity.class);
                                    // The "type" extra tells MeidaAlbumActivity which entry it was
                                    // opened from.
                                    intent.putExtra("type", "我的美哒入口");
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            ((PhotoHolder) holder).headView.setVisibility(View.GONE);
                            ((PhotoHolder) holder).photoView.setVisibility(View.VISIBLE);
                            ((PhotoHolder) holder).bottomLayout.setVisibility(View.VISIBLE);

                            ((PhotoHolder) holder).likeCountText.setText(photos.get(position).getLikeCount());
                            // The URL gets a resize query asking for a 200-wide version.
                            // DiskCacheStrategy.SOURCE caches the downloaded source data, and
                            // crossFade fades the image in over the placeholder.
                            Glide.with(context).load(photos.get(position).getImageUrl() + "?x-oss-process=image/resize,w_200")
                                    .placeholder(R.drawable.loading_1)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .crossFade()
                                    .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(((PhotoHolder) holder).photoView) {
                                        @Override
                                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable,
                                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                            // Only delegates to the base target, so loading
                                            // behaves exactly as the default view target.
                                            super.onResourceReady(drawable, glideAnimation);
                                        }
                                    });
                        }
                    } else {
                        ((PhotoHolder) holder).headView.setVisibility(View.GONE);
                        ((PhotoHolder) holder).photoView.setVisibility(View.VISIBLE);
                        ((PhotoHolder) holder).bottomLayout.setVisibility(View.VISIBLE);

                        ((PhotoHolder) holder).likeCountText.setText(photos.get(position).getLikeCount());
                        // On other users' walls, position 0 is an ordinary photo with the same
                        // loading path.
                        Glide.with(context).load(photos.get(position).getImageUrl() + "?x-oss-process=image/resize,w_200")
                                .placeholder(R.drawable.loading_1)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .crossFade()
                                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(((PhotoHolder) holder).photoView) {
                                    @Override
                                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable,
                                            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                        super.onResourceReady(drawable, glideAnimation);
                                    }
                                });
                    }

                    ((PhotoHolder) holder).photoView.setEnabled(editable);
                    ((PhotoHolder) holder).photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "big" is reported for a photo tap, leaving the listener to decide
                            // what it opens.
                            listener.onPhotoAction(position, "big");
                        }
                    });

                    ((PhotoHolder) holder).deleteView.setEnabled(editable);
                    ((PhotoHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion is only reported; the caller removes the bean, for example
                            // through removePhoto.
                            listener.onPhotoAction(position, "delete");
                        }
                    });
                }
                break;
        }
    }

    /**
     * A full rebind makes the new flag reach every visible tile.
     */
    public void setEditable(boolean isEnable) {
        editable = isEnable;
        notifyDataSetChanged();
    }

    public void setPhotos(List<PhotoWallBeans> list) {
        photos = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows, not just the footer, so the footer's visibility and span are reapplied.
     */
    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        notifyDataSetChanged();
    }

    /**
     * Size before the latest append, used as the start of the inserted range.
     */
    int previousSize;

    /**
     * Grows the list in place and announces only the new items. For example, 6 photos plus 4 new
     * give an insertion at 6 to 9, and the footer moves to 10. This does nothing while photos is
     * null.
     */
    public void appendPhotos(List<PhotoWallBeans> list) {
        if (photos != null) {
            previousSize = photos.size();
            photos.addAll(list);
            notifyItemRangeInserted(previousSize, list.size());
        }
    }

    /**
     * A full rebind refreshes the positions captured by the remaining tiles' click handlers.
     */
    public void removePhoto(int position) {
        photos.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the stored bean for a photo index; the footer index has no bean.
     */
    public PhotoWallBeans getPhoto(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when photos are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra one is the loading footer, which is present whenever the list is non-null,
        // even if it is empty.
        return photos == null ? 0 : photos.size() + 1;
    }

    //--------------------------------------------------------------------------------------------

    static class PhotoHolder extends RecyclerView.ViewHolder {

        RoundImageView headView;
        LoweImageView photoView;
        RelativeLayout bottomLayout;
        ImageView likeIcon;
        TextView likeCountText;
        View deleteView;

        public PhotoHolder(View itemView) {
            super(itemView);
            headView = (RoundImageView) itemView.findViewById(R.id.item_mymeida_head);
            photoView = (LoweImageView) itemView.findViewById(R.id.item_mymeida_image);
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.item_mymeida_bottomLayout);
            likeIcon = (ImageView) itemView.findViewById(R.id.item_mymeida_likeIv);
            likeCountText = (TextView) itemView.findViewById(R.id.item_mymeida_countTv);
            deleteView = itemView.findViewById(R.id.item_mymeida_delete);
        }

    }

    static class PhotoWallLoadingHolder extends RecyclerView.ViewHolder {

        LinearLayout loadingLayout;
        ImageView progressView;

        public PhotoWallLoadingHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView) itemView.findViewById(R.id.progressIv);
        }

    }

    public interface PhotoActionListener {

        void onPhotoAction(int position, String action);

    }

    /**
     * Photo and delete taps call the listener without a null check, so it must be set before tiles
     * are tapped.
     */
    public void setOnPhotoActionListener(PhotoActionListener listener) {
        this.listener = listener;
    }
}
