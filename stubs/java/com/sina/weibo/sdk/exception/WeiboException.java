/*
 * Stand-in for com.sina.weibo.sdk.exception.WeiboException (Weibo Android SDK 3.x, not served by
 * any registry): a failed Weibo request.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
