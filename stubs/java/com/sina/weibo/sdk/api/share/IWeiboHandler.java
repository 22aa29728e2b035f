/*
 * Stand-in for com.sina.weibo.sdk.api.share.IWeiboHandler (Weibo Android SDK 3.x, not served by
 * any registry): Response is told the Weibo app's answer to a share.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
