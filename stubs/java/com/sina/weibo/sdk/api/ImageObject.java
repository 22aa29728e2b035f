/*
 * Stand-in for com.sina.weibo.sdk.api.ImageObject (Weibo Android SDK 3.x, not served by any
 * registry): the image of a Weibo share message.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

    public byte[] imageData;

    /** Stores the image as JPEG bytes in imageData. */
    public final void setImageObject(Bitmap bitmap) {
        imageData = jpeg(bitmap);
    }
}
