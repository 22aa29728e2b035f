/*
 * Stand-in for com.sina.weibo.sdk.api.TextObject (Weibo Android SDK 3.x, not served by any
 * registry): the text of a Weibo share message.
 */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String text;
}
