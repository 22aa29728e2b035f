/*
 * Stand-in for com.sina.weibo.sdk.api.VideoObject (Weibo Android SDK 3.x, not served by any
 * registry): the video of a Weibo share message.
 */
package com.sina.weibo.sdk.api;

public class VideoObject extends BaseMediaObject {

    public String dataUrl;
    public String dataHdUrl;
    /** Seconds. */
    public int duration;
    public String defaultText;
}
