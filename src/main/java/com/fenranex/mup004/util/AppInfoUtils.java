/*
 * Static helpers for package metadata, device model, soft keyboard, time formatting, URL text
 * coding and a screen-height ratio; none keeps state between calls. Lookups against the app's own
 * package fall back to "" or 0 instead of throwing.
 */
package com.fenranex.mup004.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 应用与设备信息、时间、键盘等小工具
 */
public class AppInfoUtils {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 returns the basic PackageInfo. A NameNotFoundException yields "" here and 0
            // in getVersionCode.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 渠道名，取清单里的 UMENG_CHANNEL
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.getString returns null when the key is absent, so callers can get null
                // here. They get "" only when there is no meta-data at all or the lookup fails.
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Scans the returned package list with an exact, case-sensitive name match, so the cost
        // grows with the number of installed apps.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // A new SimpleDateFormat is made per call because that class is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的时间转成毫秒数
     */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // A string that doesn't match TIME_FORMAT becomes an unchecked exception whose message
            // is the input itself.
            throw new IllegalArgumentException(time, e);
        }
    }

    /**
     * 毫秒数转成 yyyy-MM-dd
     */
    public static String formatTime(long time) {
        // Keeps only the date in the default time zone and drops the time of day.
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date(time));
    }

    /**
     * 签名等文字以URL编码保存，显示前解码
     */
    public static String decodeText(String text) {
        try {
            // "+" decodes to a space, and a "%" not followed by two hex digits makes URLDecoder
            // throw IllegalArgumentException. UTF-8 is always supported, so the catch branch does
            // not run.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeText(String text) {
        try {
            // Spaces encode as "+", which decodeText turns back into spaces.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * 引导页指示点的纵向位置：屏幕高度的十分之九
     */
    public static float getIndicatorY(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, a 1920-pixel-tall display gives 1728.0.
        return metrics.heightPixels * 0.9f;
    }
}
