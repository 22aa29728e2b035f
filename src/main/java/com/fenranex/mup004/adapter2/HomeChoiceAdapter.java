/*
 * Feeds a RecyclerView with one header row at position 0 and one body card for every later
 * position, all read from the same choices list. The header takes the banner list from choices[0]
 * and turns it into a list of image URLs for a BannerPager, whose pages BannerViewFactory builds.
 * It also fills a tag flow from the application-wide choice tags and passes tag clicks to
 * OnHeadTagClickListener. Each body row shows a ChoiceBean and opens the detail activity by ID
 * when tapped. Attach and detach start and stop banner auto-turning and make the header span the
 * full width of a staggered grid.
 */
package com.fenranex.mup004.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.ChoiceBean;
import com.fenranex.mup004.bean.home.ChoiceTagBean;
import com.fenranex.mup004.bean.home.HomeBannerBean;
import com.fenranex.mup004.bean.home.HomeChoiceBean;
import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.customview.BannerDot;
import com.fenranex.mup004.customview.FlowTagLayout.FlowView;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.customview.RoundImageView;
import com.fenranex.mup004.customview.banner.BannerPager;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class HomeChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;      //上下文对象
    private final List<HomeChoiceBean> choices; //精选数据对象
    private final int HEAD_TYPE = 0;    // 头布局标识码
    private final int ITEM_TYPE = 1;    // Body布局标识码
    /**
     * True until the first header bind, so the indicator dots are attached only once; later binds
     * only reset the banner data.
     */
    private boolean autoTurnPending = true;

    /**
     * Reassigned on every header bind and read later when a banner page is clicked, so a click's
     * page position is looked up in the list from the most recent bind.
     */
    private List<HomeBannerBean> banners;

    /**
     * May stay null; tag clicks are then only logged and dropped.
     */
    private OnHeadTagClickListener tagCallBack;

    public HomeChoiceAdapter(Context context, List<HomeChoiceBean> choices) {
        this.context = context;
        this.choices = choices;
    }

    /**
     * 获取类别
     * @param position position 子条目位置 header 0  body  1
     */
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so element 0 of choices must carry the banners and
        // elements 1 onward carry body beans; a list of 5 gives 1 header and 4 cards.
        return position == 0 ? HEAD_TYPE : ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType can return.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case HEAD_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item_head, parent, false);
                viewHolder = new HeadViewHolder(view);
                break;

            case ITEM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item, parent, false);
                viewHolder = new ChoiceItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD_TYPE:
                HeadViewHolder headHolder = (HeadViewHolder) holder;
                // Position is always 0 here, so the banners come from the first element.
                banners = choices.get(position).getBanners();
                List<String> images = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    images.add(banners.get(i).getImageUrl());
                }
                // The factory is set before setData, so the pages built from the new URL list use
                // it.
                headHolder.banner.setViewHolder(new BannerViewFactory());
                if (autoTurnPending) {
                    autoTurnPending = false;
                    headHolder.banner.addIndicator(headHolder.dots);
                    headHolder.banner.setAutoTurning(true);
                }
                // Called on every bind, so new banner data replaces the old pages even when the
                // indicator setup above is skipped.
                headHolder.banner.setData(images);

                /**
                 *精选-头部
                 */
                List<TagListBean> list_tags = MyApplication.getInstance().getChoiceTags();
                // A fresh tag adapter is built on each bind; the position it reports is an index
                // into list_tags.
                TagListAdapter tagAdapter = new TagListAdapter(context, list_tags);
                headHolder.tagFlow.setAdapter(tagAdapter);
                tagAdapter.setOnTagClickListener(new TagListAdapter.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        // tagCallBack is read when the click happens, so a listener set after this
                        // bind still receives clicks.
                        Logger.getInstance().debug("11111tag_position::"+position);
                        if (tagCallBack != null) {
                            tagCallBack.onTagClick(position);
                        }
                    }
                });
                break;
            case ITEM_TYPE:
                ChoiceItemViewHolder itemHolder = (ChoiceItemViewHolder) holder;
                // Body rows use the same position to index choices, so each element after the
                // first must have a body bean.
                ChoiceBean bean = choices.get(position).getBodyBean();
                itemHolder.cover.setCorners(12,12,0,0);
                loadImage(bean.getImgUrl(),itemHolder.cover);

                itemHolder.title.setText(bean.getTitle());
                List<ChoiceTagBean> tags = bean.getTags();
                // Tags are joined with a full-width comma: tags A, B, C give "A，B，C", and a null
                // or empty list leaves the text empty.
                String tag = "";
                if(tags != null){
                    for (int m = 0; m < tags.size(); m++) {
                        if(m!=0){
                            tag += "，"+tags.get(m).getTag();
                        }else {
                            tag += tags.get(m).getTag();
                        }

                    }
                }

                itemHolder.tags.setText(tag);
                loadImage(bean.getAvatarUrl(),itemHolder.avatar);
                itemHolder.creatorName.setText(bean.getCreatorName());
                itemHolder.likeCount.setText(bean.getLikeCount());
                // The ID is stored on the row view and read back as a String at click time, so the
                // click opens the item bound to this view.
                itemHolder.itemView.setTag(R.id.InfoID,bean.getID());
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String ID = (String) view.getTag(R.id.InfoID);
                        openDetail(ID);
                    }
                });

                break;
        }
    }



    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header.
        return choices != null ? choices.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The full-span and auto-turning steps run only under a StaggeredGridLayoutManager; the
        // header spans every column and restarts turning each time it comes back on screen.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(holder.getLayoutPosition() == 0);
            if(holder.getLayoutPosition() == 0){
                ((HeadViewHolder)holder).banner.setAutoTurning(true);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the banner turning while the header is off screen; the cast depends on position 0
        // always holding a HeadViewHolder.
        if(holder.getLayoutPosition() == 0){
            ((HeadViewHolder)holder).banner.setAutoTurning(false);
        }
    }

    //Head布局的View及可见组件获取
    private class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Banner pager, its dot indicator and the tag flow, all found in the header layout.
         */
        private final BannerPager banner;
        private final BannerDot dots;
        private final FlowView tagFlow;
        public HeadViewHolder(View root) {
            super(root);
            banner = (BannerPager) root.findViewById(R.id.banner_choise_item);
            dots = (BannerDot) root.findViewById(R.id.dotView_choise_item);
            tagFlow = (FlowView) root.findViewById(R.id.tags_home_choise_item);

        }
    }

    /**
     * Builds one banner page per image URL; the page position also indexes the banners field when
     * the page is clicked.
     */
    private class BannerViewFactory implements com.pngfi.banner.adapter.ViewHolder<String> {
        @Override
        public View getView(Context context, final int position, String data) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_choise_banner, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_choise_banner);
            // Each banner is center-cropped and then given rounded corners of radius 5, showing a
            // placeholder until loaded and caching the source image on disk.
            com.bumptech.glide.Glide.with(context)
                    .load(data)
                    .placeholder(R.drawable.loading_1 )
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(HomeChoiceAdapter.this.context),new GlideRoundImage(HomeChoiceAdapter.this.context,5)})
                    .into(imageView);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With RelateID "42" the route becomes
                    // "#/infodetail/InfoID=42&click_name=ClickInfoDetail". Unlike openDetail, this
                    // path does not set the application flags.
                    String RelateID = banners.get(position).getRelateID();
                    String Param = "#/infodetail/InfoID="+RelateID+"&click_name=ClickInfoDetail";
                    Logger.getInstance().debug("11111banner_RelateID::"+RelateID);
                    Intent intent = new Intent(HomeChoiceAdapter.this.context,Information_DetailActivity.class);
                    intent.putExtra("Param",Param);
                    intent.putExtra("id",RelateID);
                    HomeChoiceAdapter.this.context.startActivity(intent);
                }
            });
            return inflate;
        }
    }

    //Body布局的View及可见组件获取
    private class ChoiceItemViewHolder extends RecyclerView.ViewHolder {
        private final RoundImageView cover;
        private final TextView title;
        private final TextView tags;
        private final CircleImageView avatar;
        private final TextView creatorName;
        private final TextView likeCount;
        private final TextView leftSpace;

        public ChoiceItemViewHolder(View root) {
            super(root);
            cover = (RoundImageView) root.findViewById(R.id.image_home_choise_item);
            title = (TextView)root.findViewById(R.id.title_home_choise_item);
            tags = (TextView)root.findViewById(R.id.rv_tag_home_choise_item);
            avatar = (CircleImageView)root.findViewById(R.id.avatar_home_choise_item);
            creatorName = (TextView)root.findViewById(R.id.name_home_choise_item);
            likeCount = (TextView)root.findViewById(R.id.count_home_choise_item);
            leftSpace = (TextView)root.findViewById(R.id.left_space_home_choise_item);
        }
    }


    /**
     * 加载图片
     * @param imageUrl
     * @param image
     */
    private void loadImage(String imageUrl, ImageView image) {
        // Shows loading_1 until the image arrives, then cross-fades it in; the custom target only
        // passes the result on to the default ImageView target.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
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

    /**
     * Builds the same route string as a banner click, for example ID "7" gives
     * "#/infodetail/InfoID=7&click_name=ClickInfoDetail". It sets both application flags before
     * starting the detail activity, which gets the route as "Param" and the raw ID as "id".
     */
    private void openDetail(String ID){
        String Param = "#/infodetail/InfoID="+ID+"&click_name=ClickInfoDetail";
        Logger.getInstance().debug("11111banner_param::"+Param);
        MyApplication.getInstance().setShowAnim(true);
        MyApplication.getInstance().setToSignle(false);

        Intent intent = new Intent(context, Information_DetailActivity.class);
        intent.putExtra("Param", Param);
        intent.putExtra("id", ID);
        this.context.startActivity(intent);

    }

    /**
     * 设置头部标签点击回调
     */
    public void setOnTagClickListener(OnHeadTagClickListener callBack){
        // Replaces any earlier callback; only one listener is held at a time.
        this.tagCallBack = callBack;
    }


    /**
     * tagPosition is the index of the tapped tag in the application's choice tag list.
     */
    public interface OnHeadTagClickListener{
        void onTagClick(int tagPosition);
    }
}
