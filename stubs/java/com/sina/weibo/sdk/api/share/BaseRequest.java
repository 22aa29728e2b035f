/*
 * Stand-in for com.sina.weibo.sdk.api.share.BaseRequest (Weibo Android SDK 3.x, not served by any
 * registry): a request sent to the Weibo app.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
