/*
 * Detects a notch through a system feature flag and pushes a view's content down by the status bar
 * height.
 */
package com.fenranex.mup004.util;

import android.content.Context;
import android.view.View;

/**
 * 刘海屏适配
 */
public class NotchUtil {

    /**
     * OPPO 刘海屏的系统特性
     */
    private static final String NOTCH_FEATURE = "com.oppo.feature.screen.heteromorphism";

    /**
     * 是否刘海屏
     */
    public static boolean hasNotch(Context context) {
        return context.getPackageManager().hasSystemFeature(NOTCH_FEATURE);
    }

    /**
     * 刘海屏时把页面内容下移一个状态栏高度，tag 记在视图上表明已调整
     */
    public static void padBelowNotch(View view, String tag) {
        int statusBarHeight = ScreenUtil.getStatusBarHeight(view.getContext());
        // Adds to the existing top padding, so calling this twice shifts the content twice; the
        // tag lets callers see that the view was already adjusted.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(tag);
    }
}
