/*
 * Packs the width and height from the resources' display metrics into a new Point on each call.
 */
package com.fenranex.mup004.util.display;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

    /**
     * 屏幕宽高（像素），x 为宽，y 为高
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
