/*
 * Keeps one static WeChat OpenSDK handle for the app: register creates it, and registerApp creates
 * it on first use, then registers APP_ID with WeChat.
 */
package com.fenranex.mup004.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台接口：先 register 建立接口对象，再 registerApp 把应用注册到微信
 */
public class WxApiHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api;

    public static IWXAPI register(Context context) {
        // The application context is passed so the static handle never holds an Activity; each
        // call replaces any earlier handle.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        return api;
    }

    public static boolean registerApp(Context context) {
        if (api == null) {
            register(context);
        }
        return api.registerApp(APP_ID);
    }
}
