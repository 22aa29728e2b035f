/*
 * Sends one blocking HTTP request through HttpURLConnection and returns the response body as a
 * UTF-8 string. A 200 reply gives the body and any other status gives null. Each request carries
 * device and app headers taken from MyApplication, plus a UID cookie from AppPreferences when tag
 * is 1. On Android the call must run off the main thread.
 */
package com.fenranex.mup004.util.net;

import android.content.Context;
import android.text.TextUtils;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.view.impl.home.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    public static String httpRequest(String httpUrl, String param,
                                     String requestType, int tag, Context context) throws IOException {

        // "-1" is sent when no UID has been stored.
        String preUid = (String) new AppPreferences(context).get("UID", "-1");

        String result = null;
        URL url = new URL(httpUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(requestType);

        // Only tag 1 sends the cookie. Any other tag sends the request without it.
        if (tag == 1) {
            conn.setRequestProperty("Cookie", "UID=" + preUid);
        }

        conn.setRequestProperty("OS", "android");
        // 版本号
        conn.setRequestProperty("AppVersion", MyApplication.getInstance().getAppVersion());
        // 系统版本号
        conn.setRequestProperty("iosVersion", MyApplication.getInstance().getSystemVersion());
        conn.setRequestProperty("iosDeviceModel", MyApplication.getInstance().getMobileModel());

        // 手机屏幕高
        conn.setRequestProperty("DeviceScreenHeight", MyApplication.getInstance().getScreenHeight());
        // 手机屏幕宽
        conn.setRequestProperty("DeviceScreenWidth", MyApplication.getInstance().getScreenWidth());
        // 识别码
        String versionCode = "User-Agent";
        conn.setRequestProperty("Macco", versionCode);

        conn.setReadTimeout(5000);
        conn.setConnectTimeout(5000);

        // Writing a body needs doOutput, and only POST turns it on here.
        if(requestType.equals("POST")){
            conn.setDoOutput(true);
        }
        conn.setDoInput(true);
        conn.setUseCaches(false);

        // The connection is opened before the body is written, and the response is read
        // afterwards.
        conn.connect();

        if (!TextUtils.isEmpty(param)) {
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // getBytes uses the platform charset, which is UTF-8 on Android.
            out.write(param.getBytes());
            out.flush();
            out.close();
        }

        // Only 200 counts as success. Other 2xx codes also return null.
        if (conn.getResponseCode() == 200) {
            InputStream inputStream = conn.getInputStream();
            ByteArrayOutputStream out0 = new ByteArrayOutputStream();
            // Cookie handling happens only for requests made with a LoginActivity context.
            if (context instanceof LoginActivity) {
                saveCookie(conn, context);
            }

            byte[] data = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(data)) != -1) {
                out0.write(data, 0, len);
            }
            inputStream.close();
            out0.close();
            // The bytes are gathered first and decoded once, so a multi-byte character split
            // across reads is not broken.
            result = new String(out0.toByteArray(), "utf-8");
        }
        return result;
    }

    private static void saveCookie(HttpURLConnection conn,Context context) {
        String cook = conn.getHeaderField("Set-Cookie");
        if (!TextUtils.isEmpty(cook)) {
            String str[] = cook.split("=");
            AppPreferences appPreferences = new AppPreferences(context);
        }
    }
}
