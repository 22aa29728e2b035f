/*
 * Builds local file paths to downloaded HTML bundles and tags a WebView's user agent with the
 * build environment. resolveHtmlPath reads the saved version under Version_Html, defaulting to
 * 246, and points at dist_<version>/index.html in the app's external files directory. It falls
 * back to dist_1 when that file is missing or the lookup throws. adIndexPath builds
 * ad_<id>/index.html the same way, without checking that the file exists. All three path methods
 * return an empty string when no external files directory is available.
 */
package com.fenranex.mup004.util;

import android.content.Context;
import android.webkit.WebView;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;

import java.io.File;

public class HtmlPathUtils {

    /**
     * 获取默认 dist_1 目录下的 html 绝对路径
     *
     * @param context
     * @param prefix  追加在 index.html 之后的参数
     */
    private static String fallbackHtmlPath(Context context, String prefix) {
        String resultPath = "";
        try {
            File externalFilesDir = context.getApplicationContext().getExternalFilesDir(null);
            if (externalFilesDir != null) {
                // The prefix is joined with no separator, so a prefix of ?a=1 gives
                // .../dist_1/index.html?a=1.
                resultPath += externalFilesDir.getAbsolutePath() + "/dist_1/index.html" + prefix;
            }
        } catch (Exception e) {
        }
        return resultPath;
    }

    /**
     * 获取当前 html 版本的绝对路径，文件不存在时使用 dist_1 目录
     */
    public static String resolveHtmlPath(Context context, String prefix) {
        String resultPath = "";

        AppPreferences appPreferences = new AppPreferences(context);
        String curHtmlVersion = (String) appPreferences.get("Version_Html", "246");

        try {
            File externalFilesDir = context.getApplicationContext().getExternalFilesDir(null);
            if (externalFilesDir != null) {
                resultPath += externalFilesDir.getAbsolutePath() + "/dist_" + curHtmlVersion + "/index.html";
                File file1 = new File(resultPath);
                // The existence check runs on the bare index.html path, before the prefix is
                // appended, because a query suffix would make the name fail to match any file on
                // disk.
                if (!file1.exists()) {
                    resultPath = fallbackHtmlPath(context, prefix);
                } else
                    resultPath += prefix;
            }
        } catch (Exception e) {
            resultPath = fallbackHtmlPath(context, prefix);
        }

        return resultPath;
    }

    public static void appendUserAgentSuffix(WebView htmlView) {
        String userAgent = htmlView.getSettings().getUserAgentString();

        // Cases 0 and 1 append the same DevEnv marker, and any other value leaves the user agent
        // unchanged.
        switch (MyApplication.getDomainEnv()) {

            case 0:// DEV 环境
                htmlView.getSettings().setUserAgentString(userAgent + " Platform/MeiDeNi_Android" + " DomainEnv/_DevEnv");
                break;
            case 1:
                htmlView.getSettings().setUserAgentString(userAgent + " Platform/MeiDeNi_Android" + " DomainEnv/_DevEnv");
                break;
            case 2:// 生产环境
                htmlView.getSettings().setUserAgentString(userAgent + " Platform/MeiDeNi_Android" + " DomainEnv/_ProductionEnv");
                break;
        }
    }

    /**
     * 获取 广告 路径
     *
     * @param context
     */
    public static String adIndexPath(Context context) {
        String resultPath = "";
        AppPreferences appPreferences = new AppPreferences(context);
        String ad_id = (String) appPreferences.get("adviertisement_GuideID", "-1");

        try {
            File externalFilesDir = context.getApplicationContext().getExternalFilesDir(null);
            // A null external directory throws here and the exception is caught, which leaves an
            // empty path. With the default id of -1 the path ends in ad_-1/index.html.
            resultPath += externalFilesDir.getAbsolutePath() + "/ad_" + ad_id + "/index.html";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultPath;
    }
}
