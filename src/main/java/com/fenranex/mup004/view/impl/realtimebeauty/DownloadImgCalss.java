/*
 * Wraps BitmapUtil.getBitmap with the Context given at construction.
 */
package com.fenranex.mup004.view.impl.realtimebeauty;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenranex.mup004.util.graphic.BitmapUtil;

/**
 * Fetches the makeup masks and the lookup table the filters are built from. The download blocks,
 * so it is called off the main thread.
 */
public class DownloadImgCalss {
    /**
     * Kept only to pass to BitmapUtil on each download.
     */
    private Context mContext;

    public DownloadImgCalss(Context context) {
        mContext = context;
    }

    /**
     * Returns null when the request fails or the data is not an image.
     */
    public Bitmap dowload_img(String imgUrl) {
        return BitmapUtil.getBitmap(imgUrl, mContext);
    }
}
