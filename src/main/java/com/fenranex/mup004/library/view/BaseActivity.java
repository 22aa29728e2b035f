/*
 * Base activity that on creation applies an ImmersionBar status-bar style (dark icons on a black
 * bar, content fitted to system windows) and measures the default display into fields for
 * subclasses. Screen width, screen height and bar heights go into static fields, so any code can
 * read the values recorded by the most recently created activity. initView, initData and
 * initListener are declared for subclasses but are not called here.
 */
package com.fenranex.mup004.library.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.gyf.barlibrary.ImmersionBar;
import com.shikongmaocaizhuang.R;

public abstract class BaseActivity extends Activity {
    //屏幕宽度（像素）
    public static int widthPixels;
    //屏幕高度（像素）
    public static int screenHeight;
    //状态栏高度
    public static int statusBarHeight;
    //导航栏高度
    public static int navigationBarHeight;
    //屏幕高度（像素）
    protected int heightPixels;
    //屏幕密度
    protected float density;
    //屏幕密度DPI
    protected int densityDpi;
    //屏幕宽度（dp）
    protected int widthDp;
    //屏幕高度（dp）
    protected int heightDp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.black).init();

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        widthPixels = metric.widthPixels;
        heightPixels = metric.heightPixels;
        density = metric.density;
        densityDpi = metric.densityDpi;
        // Rounds pixels to the nearest dp: 1080 px at density 3.0 gives 360 + 0.5 = 360.5, which
        // truncates to 360.
        widthDp = (int) (widthPixels / density + 0.5f);
        heightDp = (int) (heightPixels / density + 0.5f);

        screenHeight = heightPixels;

        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that init set up in onCreate.
        ImmersionBar.with(this).destroy();
    }




    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听事件
     */
    public abstract void initListener();


}
