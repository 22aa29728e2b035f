/*
 * Feeds a staggered-grid RecyclerView with a fixed row layout: position 0 is a banner header built
 * from items.get(0).getBanners(), position 1 is a tag row built from the application's choice
 * tags, positions 2 up to items.size()-1 are content cards from each item's body bean, and one
 * extra position at items.size() is a load-more footer. For example, five items give six rows:
 * head, tag, three cards and the footer. The banners field is filled when the header binds and is
 * read later by the banner click handlers. Tag taps go out through TagSelectListener, and
 * setLoadingVisible shows or hides the footer.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.HtmlMyselfActivity;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;

public class HomeChoiceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_HEAD and TYPE_TAG also equal the adapter positions of their rows, and getItemViewType
     * and refreshTagRow rely on that.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_TAG = 1;
    private final int TYPE_ITEM = 2;
    private final int TYPE_LOADING = 3;
    private final Context context;
    /**
     * The caller's own list is kept, so getItemCount and getItemViewType see entries added to it
     * once the adapter is notified.
     */
    private final List<HomeChoiceBean> items;
    /**
     * Replaced each time the header binds and read by the BannerViewFactory click listeners, so a
     * click always looks at the most recently bound banner list.
     */
    private List<HomeBannerBean> banners;


    /**
     * Stays null until setTagSelectListener is called, and tag taps are ignored while it is null.
     */
    private TagSelectListener listener;

    public HomeChoiceAdapter2(Context context, List<HomeChoiceBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is tested before the size check, so it is always the tag row; with
        // items.size() of 4, positions 2 and 3 are cards and 4 is the footer.
        int i = TYPE_TAG;//1
        if (position == 0) {
            i = TYPE_HEAD;//0
        } else if (TYPE_TAG == position) {
            i = TYPE_TAG;//1
        }else if(position>=items.size()){
            i=TYPE_LOADING;//3
        } else {
            i = TYPE_ITEM;//2
        }
        return i;
    }
    /**
     * Read when the footer binds; a tag tap sets it back to false so the new tag's list starts
     * without the spinner.
     */
    boolean loadingVisible =false;
    public void setLoadingVisible(boolean isVisibility){
        loadingVisible = isVisibility;
        // The footer sits at position items.size(), one past the last item, so only that row
        // rebinds.
        notifyItemChanged(items.size());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {

            case TYPE_HEAD:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item_head, parent, false);
                viewHolder = new BannerHeadHolder(view);
                break;

            case TYPE_TAG:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item_tag, parent, false);
                viewHolder = new TagRowHolder(view);
                break;

            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.home_choise_item, parent, false);
                viewHolder = new ChoiceItemHolder(view);
                break;
            case TYPE_LOADING:
                view = LayoutInflater.from(context).inflate(R.layout.more_loading, parent, false);
                viewHolder = new MoreLoadingHolder(view);
                break;
        }
        return viewHolder;
    }

    public void refreshTagRow() {
        // TYPE_TAG is 1, the tag row's position, so only that row rebinds and its tag adapter is
        // rebuilt.
        notifyItemChanged(TYPE_TAG);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEAD:
                //head
                ViewGroup.LayoutParams headLP = holder.itemView.getLayoutParams();
                // The cast assumes a StaggeredGridLayoutManager; full span stretches the header
                // across every column.
                StaggeredGridLayoutManager.LayoutParams hlp = (StaggeredGridLayoutManager.LayoutParams) headLP;
                hlp.setFullSpan(true);

                BannerHeadHolder headHolder = (BannerHeadHolder) holder;
                // Banners come from the first entry of items, so the list needs that entry before
                // the header binds.
                banners = items.get(position).getBanners();
                if (banners != null) {
                    // Only the image URLs go to the pager, while the full beans stay in the
                    // banners field and are matched to pages by position on click.
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < banners.size(); i++) {
                        imgs.add(banners.get(i).getImageUrl());
                    }
                    headHolder.bannerPager.setViewHolder(new BannerViewFactory());
                    //设置指示器
                    headHolder.bannerPager.addIndicator(headHolder.dotView);
                    //开始自动翻页
                    headHolder.bannerPager.setAutoTurning(true);
                    //设置数据源
                    headHolder.bannerPager.setData(imgs);
                }
                break;

            case TYPE_TAG:
                //tag
                ViewGroup.LayoutParams tagLP = holder.itemView.getLayoutParams();
                // Full span here too, so the tag row covers every column.
                StaggeredGridLayoutManager.LayoutParams tlp = (StaggeredGridLayoutManager.LayoutParams) tagLP;
                tlp.setFullSpan(true);

                TagRowHolder tagHolder = (TagRowHolder) holder;

                // A new TagListAdapter is built from MyApplication's tag list on every bind, so
                // refreshTagRow picks up changes to that list.
                List<TagListBean> list_tags = MyApplication.getInstance().getChoiceTags();
                TagListAdapter tagAdapter = new TagListAdapter(context, list_tags);
                tagHolder.tagFlow.setAdapter(tagAdapter);
                tagAdapter.setOnTagClickListener(new TagListAdapter.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        Logger.getInstance().debug("11111tag_position::" + position);
                        if (listener != null) {
                            // The flag is cleared before the listener runs, so the footer stays
                            // hidden the next time it binds after the tag switch.
                            loadingVisible = false;
                            listener.onTagSelected(position);
                        }
                    }
                });
                break;
            case TYPE_ITEM:
                //item
                ChoiceItemHolder itemHolder = (ChoiceItemHolder) holder;

                // Positions 0 and 1 never reach this branch, so only entries from index 2 on have
                // their body bean read.
                final ChoiceBean bean = items.get(position).getBodyBean();

                String InfoType = bean.getInfoType();
                // InfoType "2" shows the video marker and any other value hides it; both branches
                // are needed because a recycled holder keeps its last visibility.
                if(InfoType.equals("2")){
                    itemHolder.videoFlag.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.videoFlag.setVisibility(View.GONE);
                }


                itemHolder.coverImage.setCorners(12,12,0,0);
                //封面图片
                loadImage(bean.getImgUrl(), itemHolder.coverImage);
                //标题
                itemHolder.titleView.setText(bean.getTitle());
                //标签
                List<ChoiceTagBean> tags = bean.getTags();
                // Tags are joined with a full-width comma, so tags A, B and C give "A，B，C"; a null
                // or empty list gives an empty string, which also clears text left by a recycled
                // holder.
                String tagText="";
                if (tags != null) {
                    for(int m=0;m<tags.size();m++){
                        if(m!=0){
                            tagText = tagText + "，"+tags.get(m).getTag();
                        }else{
                            tagText = tagText + tags.get(m).getTag();
                        }

                    }
                }
                itemHolder.tagsView.setText(tagText);
                //头像
                loadImage(bean.getAvatarUrl(), itemHolder.avatarView);
                //名称
                itemHolder.creatorView.setText(bean.getCreatorName());
                //点赞数
                itemHolder.likeCountView.setText(bean.getLikeCount());
                //头像点击事件
                itemHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the bean captured at bind time and passes its user UID to the
                        // profile screen.
                        Intent personal_intent = new Intent(context, HtmlMyselfActivity.class);
                        personal_intent.putExtra("UserUID", bean.getUserUID());
                        context.startActivity(personal_intent);
                    }
                });
                //封面点击事件
                itemHolder.coverImage.setTag(R.id.InfoID, bean.getID());
                itemHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String InfoID = (String) v.getTag(R.id.InfoID);
                        openInfoDetail(InfoID);
                    }
                });
                break;
            case TYPE_LOADING:
                //loading
                if (loadingVisible == true) {
                    ((MoreLoadingHolder) holder).moreLayout.setVisibility(View.VISIBLE);
                    // The spinner uses a linear interpolator so the loaded rotation animation runs
                    // at an even speed instead of easing.
                    StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
                    clp.setFullSpan(true);
                    Animation animation = AnimationUtils.loadAnimation(context,com.shikongmaocaizhuang.R.anim.rotate_loading);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    ((MoreLoadingHolder) holder).progressView.startAnimation(animation);
                } else {
                    ((MoreLoadingHolder) holder).moreLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer; a null list gives no rows at all.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only the row at layout position 0 in a staggered grid restarts auto-turning when it
        // comes back on screen, and the cast relies on that row always being a BannerHeadHolder.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getLayoutPosition() == 0) {
            ((BannerHeadHolder) holder).bannerPager.setAutoTurning(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Auto-turning stops when the header leaves the screen, so the pager does not keep
        // flipping while hidden.
        if (holder.getLayoutPosition() == 0) {
            ((BannerHeadHolder) holder).bannerPager.setAutoTurning(false);
        }
    }

    /**
     * Footer holder: moreLayout is shown or hidden, and progressView carries the rotation.
     */
    static class MoreLoadingHolder extends RecyclerView.ViewHolder {
        LinearLayout moreLayout;
        ImageView progressView;
        public MoreLoadingHolder(View itemView) {
            super(itemView);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.moreLayout);
            progressView = (ImageView) itemView.findViewById(R.id.progressIv);
        }
    }
    private class BannerHeadHolder extends RecyclerView.ViewHolder {
        private final BannerPager bannerPager;
        private final BannerDot dotView;

        public BannerHeadHolder(View v) {
            super(v);
            bannerPager = (BannerPager) v.findViewById(R.id.banner_choise_item);
            dotView = (BannerDot) v.findViewById(R.id.dotView_choise_item);
            // The pager is as tall as half the screen width, so a width of 1080 gives a height of
            // 540.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,BaseActivity.widthPixels/2);
            bannerPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds one page per image URL; each click listener looks up the full bean in banners by that
     * page's position.
     */
    private class BannerViewFactory implements com.pngfi.banner.adapter.ViewHolder<String> {

        @Override
        public View getView(Context context, final int position, String data) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_choise_banner, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_choise_banner);
            // Applies a rounded-corner transform with radius 5 and caches the source data on disk.
            com.bumptech.glide.Glide.with(context).load(data).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().transform(new GlideRoundImage(HomeChoiceAdapter2.this.context,5)).into(imageView);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context adapterContext = HomeChoiceAdapter2.this.context;
                    // Type 1 opens a campaign screen chosen by campaign type, and type 2 opens the
                    // info detail screen; any other type does nothing on click.
                    if (banners.get(position).getType() == 1) {  //1是活动 2资讯
                        String id = banners.get(position).getRelateID();
                        // Campaign type 1 opens the try screen and type 2 opens the exchange
                        // screen, each given the related ID both alone and inside a hash route
                        // string; type 3 and other values open nothing.
                        if (banners.get(position).getCampaignType()==1) {//试用
                            Intent tryIntent = new Intent(adapterContext, WelfTryActivity.class);
                            tryIntent.putExtra("param","#/majorsuit/CampaignID="+id);
                            tryIntent.putExtra("ID",id);
                            adapterContext.startActivity(tryIntent);
                        }else if (banners.get(position).getCampaignType()==2) {//积分兑换
                            Intent tryIntent = new Intent(adapterContext, WelfExchangeActivity.class);
                            tryIntent.putExtra("param","#credits/CampaignID="+id);
                            tryIntent.putExtra("ID",id);
                            adapterContext.startActivity(tryIntent);
                        }else if (banners.get(position).getCampaignType()==3) {
                        }

                    } else if (banners.get(position).getType() == 2) {
                        String RelateID = banners.get(position).getRelateID();
                        // Uses the same route format as openInfoDetail, but ctype marks the source
                        // as the banner.
                        String param = "#/infodetail/InfoID="+RelateID+"&click_name=ClickInfoDetail";
                        Logger.getInstance().debug("11111banner_RelateID::"+RelateID);
                        Intent intent = new Intent(adapterContext, Information_DetailActivity.class);
                        intent.putExtra("Param", param);
                        intent.putExtra("id", RelateID);
                        intent.putExtra("ctype", "banner");
                        adapterContext.startActivity(intent);
                    }
                }
            });
            return inflate;
        }
    }

    private class TagRowHolder extends RecyclerView.ViewHolder {
        private final FlowView tagFlow;
        public TagRowHolder(View v) {
            super(v);
            tagFlow = (FlowView) v.findViewById(R.id.tags_home_choise_item);
        }
    }

    /**
     * Looks up all card views once per inflated layout, so each bind only sets their content.
     */
    private class ChoiceItemHolder extends RecyclerView.ViewHolder {
        private final RoundImageView coverImage;
        private final TextView titleView;
        private final TextView tagsView;
        private final CircleImageView avatarView;
        private final TextView creatorView;
        private final TextView likeCountView;
        private final TextView leftSpaceView;
        private final ImageView videoFlag;
        public ChoiceItemHolder(View v) {
            super(v);
            videoFlag = (ImageView) v.findViewById(R.id.isVideo);
            coverImage = (RoundImageView) v.findViewById(R.id.image_home_choise_item);
            titleView = (TextView) v.findViewById(R.id.title_home_choise_item);
            tagsView = (TextView) v.findViewById(R.id.rv_tag_home_choise_item);
            avatarView = (CircleImageView) v.findViewById(R.id.avatar_home_choise_item);
            creatorView = (TextView) v.findViewById(R.id.name_home_choise_item);
            likeCountView = (TextView) v.findViewById(R.id.count_home_choise_item);
            leftSpaceView = (TextView) v.findViewById(R.id.left_space_home_choise_item);
        }
    }

    /**
     * Appends a query asking for a copy resized to width 300, so a URL ending in a.jpg becomes
     * a.jpg?x-oss-process=image/resize,w_300; a placeholder shows until it loads, and the source
     * data is cached on disk.
     */
    private void loadImage(String imageUrl, ImageView image) {
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl + "" + "?x-oss-process=image/resize,w_300")
                .placeholder(R.drawable.loading_1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()//动画Glide提供的动画
                .into(image);
    }

    /**
     * Replaces any earlier listener; it has to be set before a tag tap for the tap to be
     * delivered.
     */
    public void setTagSelectListener(TagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the tapped tag within the TagListAdapter.
     */
    public interface TagSelectListener {
        void onTagSelected(int position);
    }

    /**
     * Builds the hash route from the info ID, sets two MyApplication flags, then starts the detail
     * screen with the route, the bare ID and ctype "资讯" as extras.
     */
    private void openInfoDetail(String InfoID) {
        String param = "#/infodetail/InfoID=" + InfoID + "&click_name=ClickInfoDetail";
        Logger.getInstance().debug("11111banner_param::" + param);
        MyApplication.getInstance().setShowAnim(true);
        MyApplication.getInstance().setToSignle(false);
        Intent intent = new Intent(context, Information_DetailActivity.class);
        intent.putExtra("Param", param);
        intent.putExtra("id", InfoID);
        intent.putExtra("ctype", "资讯");
        context.startActivity(intent);
    }

}
