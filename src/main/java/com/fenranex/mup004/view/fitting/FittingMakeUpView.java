/*
 * Declares the contract for a makeup fitting screen: loading state, makeup lists and paged lists
 * bounded by new and old object IDs, detail, save, share, collect, like and delete outcomes, image
 * URL lists, and two image uploads that carry an Apache HttpMime ByteArrayBody.
 */
package com.fenranex.mup004.view.fitting;

import com.fenranex.mup004.bean.fitting.MakeUpListBean;
import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

import org.apache.http.entity.mime.content.ByteArrayBody;

public interface FittingMakeUpView extends CallbackRegistry{
    void showLoading();

    /**
     * Redeclared from CallbackRegistry with the same signature, so implementers still supply just
     * one method.
     */
    @Override
    void registerCallback(JsonCallback callback);

    void showMakeUpDetailPage(String makeupBaseBean);

    void showSaveShareResult(String result, String dstMakeupID);

    /**
     * Makeup uploads take makeup and face IDs, a key and a left sign image; face uploads take
     * ifPhoto and a sign image instead.
     */
    void uploadMakeUpImage(String makeupID, String faceID, String key, String filePath, String leftSignImage, boolean diyMakeup, ByteArrayBody uploadedFile);

    void uploadFaceImage(String ifPhoto, String faceID, String signImage, String filePath, boolean diyMakeup, ByteArrayBody uploadedFile);

    void showMakeUpList(List<MakeUpListBean> baseBeen);

    void showMakeUpListPage(List<MakeUpListBean> baseBeen_new, String objID_new, String objID_old);

    void hideLoading();

    void showFailure(String page);

    void showSaveResult(String result, String message);

    void showImageUrls(List<String> imageBeanList);

    void showCollectResult(String result);

    void showLikeResult(String result, String desID);

    void showDeleteResult(String objID_new, String objID_old);
}
