/*
 * Stand-in for com.sina.weibo.sdk.api.share.IWeiboShareAPI (Weibo Android SDK 3.x, not served by
 * any registry), with the members the app calls; made by WeiboShareSDK.createWeiboAPI.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();

    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    boolean sendRequest(Activity activity, BaseRequest request);
}
