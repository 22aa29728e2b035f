/*
 * Declares the photo wall screen: the wall list with a cover url and title, a single photo with
 * its Bitmap, a result keyed by test and user id, and callback registration.
 */
package com.fenranex.mup004.model.contract.fitting;

import android.graphics.Bitmap;

import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBean;
import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.ArrayList;

/**
 * Photo wall screen contract. Results arrive through the registered JsonCallback.
 */
public interface PhotoWallUploadIModel extends CallbackRegistry {
    void showMessage(String distributionId, String title);

    void showPhotoWall(ArrayList<PhotoWallBean> list_PhotoWallBean, String imgUrl, String title);

    /**
     * Takes the decoded Bitmap together with its URL and size text.
     */
    void showPhoto(String photoUrl, String photoSize, Bitmap bitmap);

    void showPhotoResult(String TestID, String uid);

    /**
     * Same signature as in CallbackRegistry; the redeclaration only restates it.
     */
    @Override
    void registerCallback(JsonCallback callback);
}
