/*
 * Stand-in for com.sina.weibo.sdk.api.WeiboMultiMessage (Weibo Android SDK 3.x, not served by any
 * registry): a Weibo share message of text, image and media.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
