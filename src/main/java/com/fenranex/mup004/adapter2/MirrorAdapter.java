/*
 * Feeds a staggered-grid RecyclerView whose rows are, in order, a full-width header with an
 * auto-turning banner and three menu entries, a fixed add tile, photo tiles, and a loading footer.
 * Positions map straight onto the photos list: element 0 supplies the header's banners, element 1
 * is not read for the add tile, elements from 2 on are photos, and index photos.size() is the
 * footer, so the row count is photos.size() + 1. Header and photo clicks carry their position in a
 * view tag and go through ItemClickListener to the registered ItemClickCallback. Banner-page
 * clicks open activities directly, using the bannerList kept from the last header bind.
 */
package com.fenranex.mup004.adapter2;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.bean.home.HomeBannerBean;
import com.fenranex.mup004.customview.BannerDot;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.customview.LoweImageView;
import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.customview.banner.BannerPager;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.fitting.SMakeUpActivity;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class MirrorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, Glide loads and starting activities; the constructor casts it to
     * Activity, so it must be one.
     */
    private final Context context;

    /**
     * Banners from the most recent header bind; banner-page click handlers index into it by page
     * position, so its order must match the image list handed to the pager.
     */
    private List<HomeBannerBean> bannerList;
    /**
     * Held by reference, not copied: positions map onto the caller's list, so any change to it
     * must be followed by a notify call.
     */
    private List<PhotoWallBeans> photos;
    /**
     * View-type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_ADD = 1;
    private final int TYPE_PHOTO = 2;
    private final int TYPE_LOADING = 3;
    private boolean initialized;
    private ItemClickCallback callBack;
    /**
     * Whether the footer shows its spinner; read on each footer bind and changed through
     * setLoadingVisible.
     */
    boolean loadingVisible = false;

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters: positions 0 and 1 are fixed before the size test. With a
        // one-element list, position 1 is the add tile and no footer row exists. With five
        // elements, positions 2 to 4 are photos and 5 is the footer.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (1 == position) {
            return TYPE_ADD;
        } else if (position >= photos.size()) {
            return TYPE_LOADING;
        } else {
            return TYPE_PHOTO;
        }
    }

    public void setLoadingVisible(boolean isVisibility) {
        loadingVisible = isVisibility;
        // The footer sits at index photos.size(), so only that row is rebound.
        notifyItemChanged(photos.size());
    }

    public MirrorAdapter(Context context, List<PhotoWallBeans> photos) {
        // Because of this cast the context must be an Activity, otherwise construction throws
        // ClassCastException.
        ScreenAdapter.adapt((Activity) context, "width");
        this.context = context;
        this.photos = photos;
        initialized = true;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;


        // TYPE_ADD and TYPE_PHOTO inflate the same tile layout and holder; the add binding hides
        // the parts it does not use. An unknown type leaves the holder null.
        switch (viewType) {
            case TYPE_HEAD:

                view = LayoutInflater.from(context).inflate(R.layout.mirror_item_head, parent, false);
                viewHolder = new HeadHolder(view);
                break;
            case TYPE_ADD:

                view = LayoutInflater.from(context).inflate(R.layout.mirror_item_two, parent, false);
                viewHolder = new PhotoHolder(view);
                break;
            case TYPE_PHOTO:

                view = LayoutInflater.from(context).inflate(R.layout.mirror_item_two, parent, false);
                viewHolder = new PhotoHolder(view);
                break;
            case TYPE_LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
                viewHolder = new LoadingHolder(view);
                break;


        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header, and the footer when visible, are marked full span so they stretch across
        // every column of the staggered grid; add and photo tiles fill a single column.
        switch (getItemViewType(position)) {

            //头布局
            case TYPE_HEAD:
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                HeadHolder headHolder = (HeadHolder) holder;
                // The header reads its banners from element 0 of photos, so binding it needs at
                // least one element. A null or empty banner list leaves the pager with whatever it
                // was given before.
                List<HomeBannerBean> banners = photos.get(position).getBanners();
                if (banners != null && banners.size() != 0) {
                    bannerList = banners;
                    List<String> imgs = new ArrayList<String>();
                    for (int i = 0; i < bannerList.size(); i++) {
                        imgs.add(bannerList.get(i).getImageUrl());

                    }

                    // BannerViewCreator builds each page from one URL; its click handler maps the
                    // page position back to bannerList, whose order matches imgs.
                    headHolder.banner.setViewHolder(new BannerViewCreator());
                    headHolder.banner.addIndicator(headHolder.dots);
                    headHolder.banner.setAutoTurning(true);
                    headHolder.banner.setData(imgs);
                }

                // Each clickable view carries its adapter position in a tag that ItemClickListener
                // reads; the callback tells the four apart by view id.
                headHolder.button.setTag(R.id.position, position);
                headHolder.singleLayout.setTag(R.id.position, position);
                headHolder.teachLayout.setTag(R.id.position, position);
                headHolder.mediaLayout.setTag(R.id.position, position);

                headHolder.button.setOnClickListener(new ItemClickListener());
                headHolder.singleLayout.setOnClickListener(new ItemClickListener());
                headHolder.teachLayout.setOnClickListener(new ItemClickListener());
                headHolder.mediaLayout.setOnClickListener(new ItemClickListener());

                break;
            case TYPE_ADD:
                PhotoHolder addHolder = (PhotoHolder) holder;
                // Only the rounded image view is used here, showing a fixed add drawable, and the
                // name/like bar is hidden.
                addHolder.headImage.setVisibility(View.VISIBLE);
                addHolder.image.setVisibility(View.GONE);
                addHolder.headImage.setImageResource(R.drawable.mirror_add);
                addHolder.bottomLayer.setVisibility(View.GONE);

                addHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            // For the add tile isNew is true and itemAt is always 1.
                            callBack.onItemClick(v.getId(), true, 1);
                        }

                    }
                });

                break;
            case TYPE_PHOTO:
                PhotoHolder itemHolder = (PhotoHolder) holder;
                PhotoWallBeans bean = photos.get(position);
                // Visibilities are set on every bind because photo holders are recycled between
                // position 2 and the later photo positions.
                itemHolder.bottomLayer.setVisibility(View.VISIBLE);
                // Only the first photo (position 2) uses the LoweImageView; every later photo uses
                // the RoundImageView. Both get 14-unit corners.
                if (position == 2) {
                    itemHolder.headImage.setVisibility(View.GONE);
                    itemHolder.image.setVisibility(View.VISIBLE);
                    itemHolder.image.setCorners(14, 14, 14, 14);
                    loadImage(bean.getImageUrl(), itemHolder.image);
                } else {
                    itemHolder.image.setVisibility(View.GONE);
                    itemHolder.headImage.setVisibility(View.VISIBLE);
                    itemHolder.headImage.setCorners(14, 14, 14, 14);
                    loadImage(bean.getImageUrl(), itemHolder.headImage);
                }

                Logger.getInstance().debug("11111load_position::" + position);
                Logger.getInstance().debug("11111load_getImageUrl111::" + bean.getImageUrl());
                // The avatar loads as given with a placeholder; the main image goes through
                // loadImage to get a resized copy.
                loadAvatar(bean.getAvatar(), itemHolder.avatar);

                itemHolder.nameText.setText(bean.getNickName());
                itemHolder.likeCountText.setText(bean.getLikeCount());
                // The position tag lets ItemClickListener report this row; for photos isNew is
                // false.
                itemHolder.itemView.setTag(R.id.position, position);
                itemHolder.itemView.setOnClickListener(new ItemClickListener());

                break;
            //家在更多
            case TYPE_LOADING:

                // Full span and the rotating animation are applied only when loadingVisible is
                // true; otherwise the footer layout is hidden.
                if (loadingVisible) {
                    ((LoadingHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                    // A recycled footer starts a new animation on every bind.
                    Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.rotate_loading);
                    // Linear interpolation keeps the rotation at a constant speed instead of
                    // easing in and out on each cycle.
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((LoadingHolder) holder).progressImage.startAnimation(animation);
                } else {
                    ((LoadingHolder) holder).loadingLayout.setVisibility(View.GONE);
                }

                break;
        }

    }


    @Override
    public int getItemCount() {
        // Adds one row for the footer. A null list yields no rows, so getItemViewType and binding
        // never run with photos null.
        return photos != null ? photos.size() + 1 : 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only children laid out by a staggered grid are handled; any other layout params return
        // early.
        if (lp == null || !(lp instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;

        // Resumes banner auto-turning when the header comes back into the window; the cast relies
        // on position 0 always being the header.
        if (holder.getLayoutPosition() < photos.size() && holder.getLayoutPosition() == 0) {
            ((HeadHolder) holder).banner.setAutoTurning(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops auto-turning while the header is off screen, pairing with the attach hook above.
        if (holder.getLayoutPosition() == 0) {
            ((HeadHolder) holder).banner.setAutoTurning(false);
        }
    }


    /**
     * Holds the header's banner pager, its dot indicator, a main button and three menu entries;
     * binding sets click listeners only on the main button and the three entry layouts.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        private final BannerPager banner;
        private final BannerDot dots;
        private final ImageView button;
        private final TextView text;
        private final LinearLayout singleLayout;
        private final ImageView singleButton;
        private final TextView singleText;
        private final LinearLayout teachLayout;
        private final ImageView teachButton;
        private final TextView teachText;
        private final LinearLayout mediaLayout;
        private final ImageView mediaButton;
        private final TextView mediaText;

        public HeadHolder(View root) {
            super(root);

            banner = (BannerPager) root.findViewById(R.id.banner_mirror_item);
            dots = (BannerDot) root.findViewById(R.id.dotView_mirror_item);
            button = (ImageView) root.findViewById(R.id.btn_mirror_item);
            text = (TextView) root.findViewById(R.id.tv_mirror_item);

            //子菜单
            singleLayout = (LinearLayout) root.findViewById(R.id.layout_btn_single_mirror_item);
            singleButton = (ImageView) root.findViewById(R.id.btn_single_mirror_item);
            singleText = (TextView) root.findViewById(R.id.tv_single_mirror_item);
            teachLayout = (LinearLayout) root.findViewById(R.id.layout_btn_teach_mirror_item);
            teachButton = (ImageView) root.findViewById(R.id.btn_teach_mirror_item);
            teachText = (TextView) root.findViewById(R.id.tv_teach_mirror_item);
            mediaLayout = (LinearLayout) root.findViewById(R.id.layout_btn_meida_mirror_item);
            mediaButton = (ImageView) root.findViewById(R.id.btn_meida_mirror_item);
            mediaText = (TextView) root.findViewById(R.id.tv_meida_mirror_item);
            // The banner height follows screen width at about 50:69, with the integer division
            // done first. At 1080 px wide, 1080 / 69 = 15 and 15 * 50 = 750 px, a little under the
            // exact 782.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BaseActivity.widthPixels / 69 * 50);
            banner.setLayoutParams(layoutParams);

        }
    }

    /**
     * Shared by the add tile and the photo tiles; headImage and image are alternatives, and only
     * one of them is visible at a time.
     */
    private class PhotoHolder extends RecyclerView.ViewHolder {

        RoundImageView headImage;
        private final LoweImageView image;
        private final FrameLayout bottomLayer;
        private final CircleImageView avatar;
        private final TextView nameText;
        private final TextView likeCountText;
        private final TextView leftSpaceText;

        public PhotoHolder(View root) {
            super(root);
            headImage = (RoundImageView) root.findViewById(R.id.head_home_mirror_item);
            image = (LoweImageView) root.findViewById(R.id.image_home_mirror_item);
            bottomLayer = (FrameLayout) root.findViewById(R.id.layout_bottom_home_mirror_item);
            avatar = (CircleImageView) root.findViewById(R.id.avatar_home_mirror_item);
            nameText = (TextView) root.findViewById(R.id.name_home_mirror_item);
            likeCountText = (TextView) root.findViewById(R.id.count_home_mirror_item);
            leftSpaceText = (TextView) root.findViewById(R.id.left_space_home_mirror_item);
        }

    }

    /**
     * Footer holder: loadingLayout is shown or hidden, and progressImage runs the spin animation.
     */
    static class LoadingHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        ImageView progressImage;

        public LoadingHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressImage = (ImageView) itemView.findViewById(R.id.progressIv);
        }
    }

    /**
     * Supplies page views to the banner pager, one per image URL.
     */
    private class BannerViewCreator implements com.pngfi.banner.adapter.ViewHolder<String> {

        @Override
        public View getView(final Context context, final int position, String data) {
            // Inflated with a null parent, so layout params declared on the page's root element
            // are not applied.
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_mirror_banner, null);
            final ImageView imageView = (ImageView) inflate.findViewById(R.id.image_mirror_banner);
            inflate.setEnabled(true);
            // Glide loads the URL into the page with rounded corners of radius 5 and caches the
            // downloaded source data on disk.
            com.bumptech.glide.Glide.with(context).load(data)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundImage(MirrorAdapter.this.context, 5)})
                    .into(imageView);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the banner type. Type 1 is a campaign opened by its campaign
                    // type: 1 opens WelfTryActivity, 2 opens WelfExchangeActivity and 3 does
                    // nothing. Type 4 opens SMakeUpActivity, type 2 opens
                    // Information_DetailActivity, and any other type does nothing. bannerList is
                    // read at click time, so position refers to the list from the latest header
                    // bind.
                    if (bannerList.get(position).getType() == 1) {
                        String id = bannerList.get(position).getRelateID();
                        if (bannerList.get(position).getCampaignType() == 1) {
                            Intent intent = new Intent(MirrorAdapter.this.context, WelfTryActivity.class);
                            // The param value is a hash route carrying the campaign id: id 12
                            // gives "#/majorsuit/CampaignID=12". The id is also passed on its own.
                            intent.putExtra("param", "#/majorsuit/CampaignID=" + id);
                            intent.putExtra("ID", id);

                            MirrorAdapter.this.context.startActivity(intent);
                        } else if (bannerList.get(position).getCampaignType() == 2) {
                            Intent intent = new Intent(MirrorAdapter.this.context, WelfExchangeActivity.class);
                            intent.putExtra("param", "#credits/CampaignID=" + id);
                            intent.putExtra("ID", id);
                            MirrorAdapter.this.context.startActivity(intent);
                        } else if (bannerList.get(position).getCampaignType() == 3) {

                        }

                        //进专题活动详情
                    } else if (bannerList.get(position).getType() == 4) {
                        //进换装banner
                        String RelateID = bannerList.get(position).getRelateID();
                        Intent ia = new Intent(MirrorAdapter.this.context, SMakeUpActivity.class);
                        ia.putExtra("type", "魔镜banner进");
                        ia.putExtra("RelateID", RelateID);
                        MirrorAdapter.this.context.startActivity(ia);
                    } else if (bannerList.get(position).getType() == 2) {
                        //进资讯详情
                        String RelateID = bannerList.get(position).getRelateID();
                        // Route for the info page: RelateID 7 gives
                        // "#/infodetail/InfoID=7&click_name=ClickInfoDetail".
                        String param = "#/infodetail/InfoID=" + RelateID+"&click_name=ClickInfoDetail";
                        Logger.getInstance().debug("11111banner_RelateID::" + RelateID);
                        Intent ia = new Intent(MirrorAdapter.this.context, Information_DetailActivity.class);
                        ia.putExtra("Param", param);
                        ia.putExtra("id",   RelateID);
                        ia.putExtra("ctype",   "banner");
                        MirrorAdapter.this.context.startActivity(ia);
                    }
                }


            });
            return inflate;
        }

    }

    /**
     * Shared handler for tagged views; it reports the clicked view's id, isNew false and the
     * tagged position.
     */
    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Unboxing the tag assumes every view given this listener was first tagged with
            // R.id.position, as the bind code does.
            int position = (int) v.getTag(R.id.position);
            if (callBack != null) {
                callBack.onItemClick(v.getId(), false, position);
            }
        }
    }

    /**
     * Loads a user avatar with a placeholder; unlike loadImage, it uses the URL as given.
     */
    private void loadAvatar(String imageUrl, final ImageView image) {


        com.bumptech.glide.Glide.with(context).load(imageUrl)
                .placeholder(com.shikongmaocaizhuang.R.drawable.placeholder_avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(image);
    }

    //alibaba image load
    private void loadImage(String imageUrl, final ImageView image) {
        // The suffix is joined with '?', so imageUrl is expected to carry no query string of its
        // own: "a.jpg" becomes "a.jpg?x-oss-process=image/resize,w_400".
        com.bumptech.glide.Glide.with(context).load(imageUrl + "?x-oss-process=image/resize,w_400")
                .placeholder(R.drawable.loading_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(image);
    }

    /**
     * Until a callback is set, header, add and photo clicks are dropped; banner-page clicks do not
     * use it.
     */
    public void setItemClickCallback(ItemClickCallback callBack) {
        this.callBack = callBack;
    }

    public interface ItemClickCallback {
        /**
         * @param id     id of the clicked view
         * @param isNew  true when the add item was clicked
         * @param itemAt item at position
         */
        void onItemClick(int id, boolean isNew, int itemAt);
    }
}
