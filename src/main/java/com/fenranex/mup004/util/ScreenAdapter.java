/*
 * Rescales an activity's display density so that dp-sized layouts span the screen by a fixed
 * number of units. init must run first with the application, recording its metrics, status bar
 * height and original densities; adapt and adaptWidth then overwrite density, scaledDensity and
 * densityDpi in the given activity's DisplayMetrics.
 */
package com.fenranex.mup004.util;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

/**
 * 屏幕适配器
 */
public class ScreenAdapter {
    private static DisplayMetrics displayMetrics;
    private static int statusBarHeight;
    private static float density;
    private static float scaledDensity;

    private static int designHeight = 1334;
    private static int designWidth = 750;
    private static int designDensity = 2;

    public static void init(@NonNull Application application) {
        displayMetrics = application.getResources().getDisplayMetrics();
        statusBarHeight = ScreenUtil.getStatusBarHeight(application);
        // Only the first nonzero values are kept, so repeated init calls do not replace the
        // original densities used for the font ratio.
        if (density == 0) {
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;
        }
    }


    public static void adaptWidth(Activity activity) {
        applyDensity(activity, "width");
    }

    public static void adapt(Activity activity, String name) {
        applyDensity(activity, name);
    }

    private static void applyDensity(@Nullable Activity activity, String name) {
        float targetDensity;
        // Only the exact string "height" selects height; any other name divides the full width by
        // 250, so a 1080-pixel-wide screen gives density 4.32 and densityDpi (int) 691.2 = 691.
        if (name.equals("height"))
            targetDensity = (displayMetrics.heightPixels - statusBarHeight) / 445f;
        else
            targetDensity = displayMetrics.widthPixels / 250f;
        // Keeps the user's font-scale ratio: original densities 3 and 3.3 give 4.32 × 1.1 = 4.752.
        float targetScaledDensity = targetDensity * (scaledDensity / density);
        int targetDpi = (int) (targetDensity * 160);

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDpi;
    }
}
