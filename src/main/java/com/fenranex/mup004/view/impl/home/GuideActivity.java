/*
 * Runs a three-page full-screen guide: a ViewPager over three inflated layouts, with one indicator
 * dot per page in a container placed at a height from AppInfoUtils.getIndicatorY. Page changes
 * move the highlighted dot and hide the dots on the last page. A tap handler then asks a
 * GuidePresenter, held as a WelcomeView, to show the splash and move on. onCreate must run
 * initView before initListener, because the listener is attached to the pager created there and
 * guideHelper is assigned there too.
 */
package com.fenranex.mup004.view.impl.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter2.ViewPagerAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.page.GuidePresenter;
import com.fenranex.mup004.view.home.WelcomeView;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.data.TagProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 引导导航界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,TagProvider {


    /**
     * 引导页卡切换
     */
    private ViewPager viewPager;
    /**
     * OOBE界面资源
     */
    private LayoutInflater inflater;

    /**
     * oobe引导界面的List
     */
    private List<View> pageViews;

    /**
     * 引导界面的适配器
     */
    private ViewPagerAdapter pagerAdapter;

    /** 引导界面的页卡指示器的布局View*/
    private LinearLayout indicatorContiner;
    /** 引导界面的页卡指示器的ImageView*/
    private ImageView[] indicatorViews;

    /**当前界面选中的指示器ImageView*/
    private ImageView selectdIndicatorView;
    /** 即将在引导界面最后添加的立即进入的视图*/
    private View pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(GuideActivity.this);

        pageViews = new ArrayList<>();
        pageViews.add(inflater.inflate(
                com.shikongmaocaizhuang.R.layout.viewpager_guide_one, null));
        pageViews.add(inflater.inflate(
                com.shikongmaocaizhuang.R.layout.viewpager_guide_two, null));
        pageViews.add(inflater.inflate(
                com.shikongmaocaizhuang.R.layout.viewpager_guide_three, null));

        // 初始化辅助指示View的参数
        indicatorContiner = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_viewpager_indicator);
        // One indicator per page, so three dots; each inflated indicator layout is added to the
        // container and its ImageView kept for updateIndicators.
        int ivNum = pageViews.size();
        indicatorViews = new ImageView[ivNum];
        indicatorContiner.setY(AppInfoUtils.getIndicatorY(this));
        View indicator = null;
        for (int i = 0; i < indicatorViews.length; i++) {
            indicator = LayoutInflater.from(GuideActivity.this).inflate(
                    com.shikongmaocaizhuang.R.layout.oobe_cycle_viewpager_indicator, null);
            indicatorViews[i] = (ImageView) indicator
                    .findViewById(com.shikongmaocaizhuang.R.id.image_indicator);
            indicatorContiner.addView(indicator);
        }
        // 初始化辅助指示View的参数完成
        updateIndicators(0);

        // 初始化ViewPager View的参数
        viewPager = (ViewPager) findViewById(com.shikongmaocaizhuang.R.id.viewpager);
        pagerAdapter = new ViewPagerAdapter(pageViews, this);
        viewPager.setAdapter(pagerAdapter);
        // guideHelper is assigned only here, so goWelcome and getTags depend on initView having
        // run.
        guideHelper=new GuidePresenter(this);

        // 初始化ViewPager View的参数完成
    }


    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        // widthPixels and heightPixels are fields of the base activity, not set in this class.
        Logger.getInstance().debug("11111guide_mScreenWidth::" + widthPixels);
        Logger.getInstance().debug("11111guide_mScreenHeight::" + heightPixels);
    }

    /**
     * @param currentPosition 当前的引导界面的位置
     * @function 更新指示器的页卡指示标
     */
    private void updateIndicators(int currentPosition) {
        // Every dot is first reset to the unselected drawable, then the current one is marked. A
        // position at or past the dot count, e.g. 3 with three dots, leaves all of them unselected
        // instead of throwing.
        int num = indicatorViews.length;
        for (int i = 0; i < num; i++) {
            indicatorViews[i]
                    .setBackgroundResource(com.shikongmaocaizhuang.R.drawable.guide_indicator);
        }
        if (indicatorViews.length > currentPosition) {
            indicatorViews[currentPosition]
                    .setBackgroundResource(com.shikongmaocaizhuang.R.drawable.indicator_selected);
        }
    }
    private boolean isFirst=true;
    private WelcomeView guideHelper;

    public void goWelcome(View v){
        // Only react to the first tap
        if(isFirst){
            isFirst=!isFirst;
            MyApplication.getInstance().setShowAnim(true);
            guideHelper.showSplash();
            guideHelper.goWelcome();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 2 is the last of the three pages, where the indicator row is hidden; moving
        // back to 0 or 1 shows it again.
        if (2 == position) {

            indicatorContiner.setVisibility(View.GONE);
        } else {
            indicatorContiner.setVisibility(View.VISIBLE);
        }

        updateIndicators(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public String[] getTags() {
        // Returns the presenter's result for a fresh three-slot String array whose entries are all
        // null.
        return guideHelper.filterAvailablePaths(new String[3]);
    }
}
