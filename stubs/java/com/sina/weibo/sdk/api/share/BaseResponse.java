/*
 * Stand-in for com.sina.weibo.sdk.api.share.BaseResponse (Weibo Android SDK 3.x, not served by any
 * registry): the Weibo app's answer to a share; errCode 0 = success, 1 = cancelled, 2 = failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public String transaction;
    public int errCode;
    public String errMsg;

    @Override
    public String toString() {
        return "BaseResponse{transaction=" + transaction + ", errCode=" + errCode + ", errMsg=" + errMsg + "}";
    }
}
