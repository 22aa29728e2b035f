/*
 * Connects the photo wall screen to a PhotoWallUploader, passing each PhotoWallView call to the
 * uploader created from the context with its arguments unchanged and in order. Three calls reach
 * model methods with different names (showMessage, showPhotoResult, showPhoto), which matters when
 * tracing a result.
 */
package com.fenranex.mup004.media.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBean;
import com.fenranex.mup004.fitting.model.PhotoWallUploader;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.fitting.PhotoWallView;

import java.util.ArrayList;

public class PhotoWallPresenter implements PhotoWallView {

    private com.fenranex.mup004.model.contract.fitting.PhotoWallUploadIModel model;

    public PhotoWallPresenter(Context mContext){
        model = new PhotoWallUploader(mContext);
    }


    @Override
    public void showPhotoWall(ArrayList<PhotoWallBean> photoWallBeans, String tryMakeupId, String lastId) {
        model.showPhotoWall(photoWallBeans,tryMakeupId,lastId);
    }

    @Override
    public void showUploadResult(String tryMakeupID, String type_makeUp) {
        model.showMessage(tryMakeupID,type_makeUp);
    }

    @Override
    public void showDeletedResult(String tryMakeupID, String version) {
        model.showPhotoResult(tryMakeupID,version);
    }

    @Override
    public void showPhotoPreview(String imageGUID, String tryMakeupID, Bitmap bitmap) {
        // Java passes the Bitmap by reference, so the view and the model work with the same image
        // object.
        model.showPhoto(imageGUID,tryMakeupID,bitmap);
    }

    @Override
    public void registerCallback(JsonCallback callback) {
        model.registerCallback(callback);
    }
}
