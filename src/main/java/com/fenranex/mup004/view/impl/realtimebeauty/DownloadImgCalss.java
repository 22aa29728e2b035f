package com.fenranex.mup004.view.impl.realtimebeauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the makeup masks and the lookup table the filters are built from. The download blocks,
 * so it is called off the main thread.
 */
public class DownloadImgCalss {
    private Context mContext;

    public DownloadImgCalss(Context context) {
        mContext = context;
    }

    /**
     * Returns null when the request fails or the data is not an image.
     */
    public Bitmap dowload_img(String imgUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imgUrl).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            Bitmap bm = BitmapFactory.decodeStream(is);
            is.close();
            return bm;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
