/*
 * Declares upload, preview, photo wall and delete outcomes for a photo wall screen, and inherits
 * callback registration from CallbackRegistry.
 */
package com.fenranex.mup004.view.fitting;

import android.graphics.Bitmap;

import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBean;
import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.ArrayList;

public interface PhotoWallView extends CallbackRegistry{
    @Override
    void registerCallback(JsonCallback callback);

    void showUploadResult(String result, String message);

    /**
     * A preview carries the image both as a base64 string and as a Bitmap.
     */
    void showPhotoPreview(String base64, String ifPhoto, Bitmap bitmap);

    /**
     * Takes objID_old before objID_new, the reverse of FittingMakeUpView's paged list, so callers
     * must keep this order.
     */
    void showPhotoWall(ArrayList<PhotoWallBean> photoWalBeen, String objID_old, String objID_new);

    void showDeletedResult(String result, String message);
}
