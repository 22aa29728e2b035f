/*
 * Declares the make-up screen: display calls for loading, results and lists, two uploads that take
 * the image as a multipart body, and callback registration inherited from CallbackRegistry.
 */
package com.fenranex.mup004.model.contract.fitting;

import com.fenranex.mup004.bean.fitting.MakeUpListBean;
import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 * Make-up screen contract. Uploads pass the image as a multipart ByteArrayBody.
 */
public interface MakeupRepositoryIModel extends CallbackRegistry {
    void showLoading();

    void showTip(String uid);

    void showWarning(String fittingId);

    void showError(String uid);

    void showSuccess(String TestID, String imagePost);

    void showFailure(String TestID, String error);

    void showResult(String TestID, String uid);

    void showMessage(String uid, String distributionId);

    /**
     * Pairs the list with testId and uid, while showMakeUpList takes the list alone.
     */
    void showMakeUpPage(List<MakeUpListBean> list_makeupBean, String testId, String uid);

    /**
     * The ssl flag travels with each upload next to the image body.
     */
    void uploadPhoto(String uid, String filePath, String fileName, String gender, boolean ssl, ByteArrayBody imageBody);

    void hideLoading();

    /**
     * Like uploadPhoto, but tied to an existing test id.
     */
    void uploadMakeUp(String uid, String testId, String filePath, String fileName, String gender, boolean ssl, ByteArrayBody imageBody);

    void showMakeUpList(List<MakeUpListBean> mList);

    /**
     * Redeclared from CallbackRegistry with the same signature, so implementers see no difference.
     */
    @Override
    void registerCallback(JsonCallback callback);

    /**
     * Takes the picked image paths as strings.
     */
    void showImages(List<String> selectList);
}
