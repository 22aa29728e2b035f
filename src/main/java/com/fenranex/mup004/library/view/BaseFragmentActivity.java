/*
 * Base FragmentActivity that measures the default display on creation and keeps pixel size,
 * density and dp size in instance fields for subclasses. Unlike BaseActivity, it sets no bar
 * styling and no static fields, and it leaves initView and initData for subclasses to call.
 */
package com.fenranex.mup004.library.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

public abstract class BaseFragmentActivity extends FragmentActivity {
    //屏幕宽度（像素）
    protected int widthPixels;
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

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        widthPixels = metric.widthPixels;
        heightPixels = metric.heightPixels;
        density = metric.density;
        densityDpi = metric.densityDpi;
        // Rounds to the nearest dp, e.g. 1920 px at density 2.0 gives 960 + 0.5 = 960.5, which
        // truncates to 960.
        widthDp = (int) (widthPixels / density + 0.5f);
        heightDp = (int) (heightPixels / density + 0.5f);
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();
}
