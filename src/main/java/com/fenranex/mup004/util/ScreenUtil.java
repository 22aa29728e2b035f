/*
 * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
 * when that resource doesn't exist.
 */
package com.fenranex.mup004.util;

import android.content.Context;

/**
 * 屏幕参数
 */
public class ScreenUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
