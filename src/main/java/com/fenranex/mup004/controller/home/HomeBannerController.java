/*
 * Groups home-screen UI helpers that act on views and state owned by the caller. They cover a
 * title scroll effect driven by a RecyclerView, banner height scaling, setup of two kinds of
 * looping image banners, and slide-in and slide-out of a back-to-top button. They also handle
 * banner and activity clicks with analytics and stop the video view obtained for the context.
 * Results leave through the caller's views, the application singleton, stored preferences and
 * registered callbacks. applyBannerHeight reports only through HeightCallback, so that callback
 * must be set first.
 */
package com.fenranex.mup004.controller.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.beauty.ImageCycleBean;
import com.fenranex.mup004.bean.myprofile.FetchPointActivityBean;
import com.fenranex.mup004.customview.cycleviewpager.ADInfo;
import com.fenranex.mup004.customview.cycleviewpager.CycleViewPager;
import com.fenranex.mup004.customview.cycleviewpager.ViewFactory;
import com.fenranex.mup004.customview.video.TextureVideoView;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.page.ShowPresenter;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBannerController {

    /**
     * Receives the height from applyBannerHeight; while it is null the computed height is
     * discarded.
     */
    private HeightCallback heightCallback;
    /**
     * Static, so setting it through any instance replaces it for all instances, as does
     * loadCallback below.
     */
    public static TagFittingCallback tagFittingCallback;
    public static LoadCallback loadCallback;
    /**
     * Written by updateWifiState.
     */
    private boolean wifiConnected;
    private Context context;
    // 图片缓冲
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built by initDisplayOptions.
     */
    private DisplayImageOptions displayOptions;
    private boolean initialized = false;
    private final int positionZero = 0, positionOne = 1, positionTwo = 2, positionThree = 3, positionFour = 4;
    /**
     * Preference store where recordActivityClick saves the chosen activity ID.
     */
    private AppPreferences cacheStorage;
    /**
     * Records product banner clicks in onBannerClick.
     */
    private ShowPresenter productTracker;

    public HomeBannerController(Context context) {
        this.context = context;
        cacheStorage = new AppPreferences(context);
        productTracker = new ShowPresenter(context);
    }

    /**
     * RecycleView滑动特效
     * @param recyclerView
     * @param dy 滑动的y坐标
     * @param headerview_suspend 标题布局
     * @param title_view 假标题布局(闪烁标题)
     * @param titleHeight 标题布局的高度
     */
    public void syncTitleScroll(RecyclerView recyclerView, int dy, View headerview_suspend, TextView title_view, int titleHeight) {
        // Always false here, so every call that enters the first branch below replaces dy with 1.
        boolean isFirstIn = false;
        final LinearLayoutManager mlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获得位置1的item视图
        View view = mlayoutManager.findViewByPosition(1);
        // Row 1, the first row after the header, decides the state by its top edge y. Inside the
        // title band (0, titleHeight) the flashing title scrolls one pixel per call and the
        // floating header hides. At y<=0 the floating header shows. At y>=titleHeight the title
        // scroll resets to 0 and the floating header hides.
        if (view != null && (com.nineoldandroids.view.ViewHelper.getY(view) > 0) && (com.nineoldandroids.view.ViewHelper.getY(view) < titleHeight)) {
            if (!isFirstIn) {
                dy = 1;
            }
            title_view.scrollBy(0, dy);
            headerview_suspend.setVisibility(View.GONE);
            // Clamps the title scroll back to 0 if it went negative.
            if (title_view.getScrollY() < 0) {
                title_view.scrollBy(0, -title_view.getScrollY());
            }
        } else if (view != null && com.nineoldandroids.view.ViewHelper.getY(view) <= 0) {
            headerview_suspend.setVisibility(View.VISIBLE);
            recyclerView.setHorizontalScrollBarEnabled(true);
        } else if (view != null && com.nineoldandroids.view.ViewHelper.getY(view) >= titleHeight) {
            title_view.scrollTo(0, 0);
            headerview_suspend.setVisibility(View.GONE);
        }
        //如果超出内容区域
        if (view != null) {
            // On an upward swipe with row 1 above the top, the title snaps to exactly titleHeight.
            // For example, titleHeight 100 and scrollY 40 give scrollBy 60, ending at 100. This
            // also hides the floating header that the y<=0 branch had just shown.
            if (dy > 0 && title_view.getScrollY() != titleHeight) {
                /* 当手指向上滑动的时候，如果超过搜索框悬停的时候，此时将标题固定住 */
                if (com.nineoldandroids.view.ViewHelper.getY(view) < 0) {
                    title_view.scrollBy(0, (titleHeight - title_view.getScrollY()));
                    headerview_suspend.setVisibility(View.GONE);
                }
            }
        }
        // findViewByPosition returns null when row 1 has no laid-out view, for example when it is
        // scrolled far away; the floating header then shows.
        if (view == null) {
            Logger.getInstance().debug("111111my_5555555555");
            headerview_suspend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据屏幕尺寸设置Banner图片的尺寸
     *
     * @param mPageName
     */
    public void applyBannerHeight(String mPageName) {
        try {
            // Banner art is 750 wide with a height of 550 on the home page and 360 elsewhere,
            // scaled by screen width. A 1080 screen gives rate 1.44, so the height is 792 on home
            // and 518 (518.4 truncated) otherwise.
            float bitmap_Width = 750;
            float home_Height = 550;
            float beauty_Height = 360;
            // A missing or non-numeric screen width throws here, as does a null page name below;
            // the empty catch swallows either, and no height is reported.
            float screenWidth = Float.parseFloat(MyApplication.getInstance().getScreenWidth());
            float rate = screenWidth / bitmap_Width;
            int height;
            // Any page name other than the home page name gets the shorter height.
            if (mPageName.equals("首页页面")) {
                height = (int) (home_Height * rate);
            } else {
                height = (int) (beauty_Height * rate);
            }
            if (heightCallback != null) {
                heightCallback.onHeightChanged(height);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置Banner的数据
     */
    public void bindHomeBanners(final CycleViewPager cycleViewPager, final List<ImageCycleBean> list) {
        // infos holds a placeholder with ID "0" at index 0, followed by one entry per list item,
        // so list index i maps to infos index i+1.
        List<ImageView> views = new ArrayList<>();
        List<ADInfo> infos = new ArrayList<>();
        ADInfo adInfo_head = new ADInfo();
        adInfo_head.setID("0");
        infos.add(adInfo_head);
        for (int i = 0; i < list.size(); i++) {
            ADInfo info = new ADInfo();
            Logger.getInstance().debug("11111banner_id::" + i);
            Logger.getInstance().debug("11111banner_img::" + list.get(i).getImageUrl());
            info.setImageUrl(list.get(i).getImageUrl());
            infos.add(info);
            Logger.getInstance().debug("11111banner_info::" + infos.get(i).getImageUrl());
        }
        // With more than one image the views wrap for cycling: the last image is prepended and the
        // first appended, so A,B,C give views C,A,B,C,A. A single image gives one view and a
        // setIndicatorVisibility call. An empty list makes infos.get(1) throw
        // IndexOutOfBoundsException.
        if (list.size() > 1) {
            views.add(ViewFactory.getImageView(context, infos.get(infos.size() - 1).getImageUrl()));
            for (int i = 1; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(context, infos.get(i).getImageUrl()));
            }
            views.add(ViewFactory.getImageView(context, infos.get(1).getImageUrl()));
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
        } else {
            views.add(ViewFactory.getImageView(context, infos.get(1).getImageUrl()));
            cycleViewPager.setIndicatorVisibility();
        }
        cycleViewPager.setData(views, infos, new CycleViewPager.ImageCycleViewListener() {
            @Override
            public void onImageClick(ADInfo info, int position, View imageView) {
                // Home banner clicks only record the clicked position in the application; no
                // screen is opened here.
                MyApplication.getInstance().setCycleViewPosition(position);
            }
        });
        // Both banner kinds use the same 3000 interval and a centred indicator.
        cycleViewPager.setTime(3000);
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * 美丽计划Banner
     *
     * @param list
     * @param cycleViewPager
     */
    public void bindWelfareBanners(List<FetchPointActivityBean.BannerEntity> list, final CycleViewPager cycleViewPager) {
        if (cycleViewPager != null) {
            cycleViewPager.setNoMargin();
        }
        List<ImageView> views = new ArrayList<>();
        List<ADInfo> infos = new ArrayList<>();
        ADInfo adInfo_head = new ADInfo();
        adInfo_head.setID("0");
        infos.add(adInfo_head);
        // Besides the image, each welfare entry carries its type, ID, web URL and a related ID set
        // from the same ID.
        for (int i = 0; i < list.size(); i++) {
            ADInfo info = new ADInfo();
            info.setImageUrl(list.get(i).getPointBannerImageUrl());
            String type = list.get(i).getType();
            info.setType(type);
            info.setID(list.get(i).getID());
            info.setRelateID(list.get(i).getID());
            info.setWebUrl(list.get(i).getWebUrl());
            infos.add(info);
        }
        // Same wrap-around view layout and empty-list precondition as bindHomeBanners.
        if (list.size() > 1) {
            views.add(ViewFactory.getImageView(context, infos.get(infos.size() - 1).getImageUrl()));
            for (int i = 1; i < infos.size(); i++) {
                views.add(ViewFactory.getImageView(context, infos.get(i).getImageUrl()));
            }
            views.add(ViewFactory.getImageView(context, infos.get(1).getImageUrl()));
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
        } else {
            views.add(ViewFactory.getImageView(context, infos.get(1).getImageUrl()));
            cycleViewPager.setIndicatorVisibility();
        }
        cycleViewPager.setData(views, infos, new CycleViewPager.ImageCycleViewListener() {
            @Override
            public void onImageClick(ADInfo info, int position, View imageView) {
                MyApplication.getInstance().setCycleViewPosition(position);
                // Welfare banner clicks open the welfare detail screen with the entry's ID as the
                // WelfareID extra.
                Intent intent = new Intent(context, Welfare_DetailActivity.class);
                intent.putExtra("WelfareID", String.valueOf(info.getID()));
                context.startActivity(intent);
            }
        });
        cycleViewPager.setTime(3000);
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * 显示返回顶部按钮
     *
     * @param back_toTop
     */
    public void showBackToTop(ImageView back_toTop) {
        float curX = back_toTop.getTranslationX();
        // Animates translationX from its current value to 0 over 200 ms; with three evenly spaced
        // keyframes the button reaches 0 at 100 ms and holds there.
        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(back_toTop, "translationX", new float[]{curX, 0.0F, 0.0F});
        animatorTranslateX.setDuration(200L);
        animatorTranslateX.start();
    }

    /**
     * 隐藏返回顶部按钮
     *
     * @param back_toTop
     */
    public void hideBackToTop(ImageView back_toTop) {
        float curX = back_toTop.getTranslationX();
        // The mirror of showBackToTop: it slides the button to translationX 300 pixels, reaching
        // it at the 100 ms mid-point and holding.
        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(
                back_toTop, "translationX", new float[]{curX, 300.0F, 300.0F});
        animatorTranslateX.setDuration(200L);
        animatorTranslateX.start();
    }

    /**
     * 记录美丽计划活动的点击
     *
     * @param imageButton
     * @param activityID
     * @param pageName
     */
    public void recordActivityClick(ImageButton imageButton, final String activityID, String pageName) {
        // Logs the analytics event, stores activityID under the "ActivityId" key and sets the
        // application flags for animation, the welfare fragment and loading the welfare activity.
        MobclickAgent.onEvent(context, "IndexClickActivity");
        MyApplication.getInstance().setLoadWelfareActivity(true);
        cacheStorage.put("ActivityId", activityID);
        MyApplication.getInstance().setShowAnim(true);
        MyApplication.getInstance().setWelfareFragment(true);
        MyApplication.getInstance().setLoadWelfareActivity(true);
    }

    /**
     * 停止播放视频
     *
     * @param isExit
     */
    public void stopVideoIfPlaying(boolean isExit) {
        // Stops the video only when isExit is true and the state is INIT, PREPARING or PLAYING;
        // other states are left alone.
        if ((TextureVideoView.getVideoView(context).getState() == TextureVideoView.MediaState.INIT
                || TextureVideoView.getVideoView(context).getState() == TextureVideoView.MediaState.PREPARING
                || TextureVideoView.getVideoView(context).getState() == TextureVideoView.MediaState.PLAYING) && isExit) {
            TextureVideoView.getVideoView(context).stop();
        }
    }

    private void updateWifiState(Context context) {
        // Wi-Fi counts as connected while CONNECTED or CONNECTING; any other state sets
        // wifiConnected to false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (wifiState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTING) {
            wifiConnected = false;
        } else {
            wifiConnected = true;
        }
    }

    private void initDisplayOptions() {
        // One loading placeholder serves for loading, empty URIs and failures; images are cached
        // in memory and on disk, and EXIF orientation is honoured.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_default_bg_loading)
                .showImageForEmptyUri(R.drawable.img_default_bg_loading)
                .showImageOnFail(R.drawable.img_default_bg_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public void setHeightCallback(HeightCallback callBack) {
        this.heightCallback = callBack;
    }

    public void setTagFittingCallback(TagFittingCallback tagFittingCallBack) {
        this.tagFittingCallback = tagFittingCallBack;
    }

    public void setLoadCallback(LoadCallback loadCallBack) {
        this.loadCallback = loadCallBack;
    }

    public interface HeightCallback {
        void onHeightChanged(int height);
    }

    public interface TagFittingCallback {
        void onFitted();
    }

    public interface LoadCallback {
        void onLoaded(long loadTime);
    }

    public void onBannerClick(ImageCycleBean imgCycle) {
        MobclickAgent.onEvent(context, "ClickIndexBannerImage");
        // The type must be numeric; a non-numeric value throws NumberFormatException, which is not
        // caught here.
        int type = Integer.parseInt(imgCycle.getType());
        Logger.getInstance().debug("111111beauty_type::" + type);
        switch (type) {
            // Only type 1 is handled. The click is recorded through productTracker, the product
            // detail screen opens with the productID extra, and an analytics event carries
            // Type=product and the ID. Other types get only the first analytics event.
            case 1:
                productTracker.fetchCollectBanner("" + type, imgCycle.getProductID());
                MyApplication.getInstance().setShowAnim(true);
                context.startActivity(new Intent(context, Product_DetailActivity.class).putExtra("productID", imgCycle.getProductID()));

                Map<String, String> map_product = new HashMap<>();
                map_product.put("Type", "product");
                map_product.put("ID", imgCycle.getProductID());
                MobclickAgent.onEvent(context, "IndexClickBanner", map_product);
                break;
            default:
                break;
        }
    }
}
