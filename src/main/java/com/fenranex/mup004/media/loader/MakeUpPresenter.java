/*
 * Connects the makeup fitting screen to a MakeupRepository: each FittingMakeUpView call goes
 * straight to the repository made in the constructor, with its arguments unchanged and in the same
 * order. Several view methods reach model methods with other names, so trace a call by the line
 * inside each method rather than by its name.
 */
package com.fenranex.mup004.media.loader;

import android.content.Context;

import com.fenranex.mup004.bean.fitting.MakeUpListBean;
import com.fenranex.mup004.model.contract.fitting.MakeupRepositoryIModel;
import com.fenranex.mup004.fitting.model.MakeupRepository;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.fitting.FittingMakeUpView;

import java.util.List;

import org.apache.http.entity.mime.content.ByteArrayBody;

public class MakeUpPresenter implements FittingMakeUpView{

    private MakeupRepositoryIModel model;

    public MakeUpPresenter(Context mContext){
        // The field's interface type keeps the concrete repository class confined to this
        // constructor.
        model = new MakeupRepository(mContext);
    }

    @Override
    public void showMakeUpListPage(List<MakeUpListBean> list, String currentPage, String makeUpID) {
        model.showMakeUpPage(list,currentPage,makeUpID);
    }

    @Override
    public void showSaveShareResult(String tryMakeupID, String version) {
        model.showMessage(tryMakeupID,version);
    }

    @Override
    public void uploadFaceImage(String randomNumber, String total, String index, String tryMakeupID, boolean effectImage, ByteArrayBody data) {
        // uploadFaceImage and uploadMakeUpImage take the same six values, and the makeup upload
        // adds a leading id. Apart from the flag and the body, these are all Strings, so swapping
        // two of them would still compile.
        model.uploadPhoto(randomNumber,total,index,tryMakeupID,effectImage,data);
    }

    @Override
    public void uploadMakeUpImage(String id, String randomNumber, String total, String index, String tryMakeupID, boolean effectImage, ByteArrayBody data) {
        model.uploadMakeUp(id,randomNumber,total,index,tryMakeupID,effectImage,data);
    }

    @Override
    public void showMakeUpDetailPage(String currentPage) {
        model.showError(currentPage);
    }

    @Override
    public void showMakeUpList(List<MakeUpListBean> list_makeUp) {
        model.showMakeUpList(list_makeUp);
    }

    @Override
    public void showLoading() {
        model.showLoading();
    }

    @Override
    public void showFailure(String json) {
        // Not to be confused with showDeleteResult: this showFailure reaches model.showTip, while
        // the model's own showFailure is reached from showDeleteResult.
        model.showTip(json);
    }

    @Override
    public void showSaveResult(String cateID, String currentPage) {
        model.showResult(cateID,currentPage);
    }

    @Override
    public void hideLoading() {
        model.hideLoading();
    }

    @Override
    public void showCollectResult(String currentPage) {
        model.showWarning(currentPage);
    }

    @Override
    public void showLikeResult(String categoryID, String currentPage) {
        model.showSuccess(categoryID,currentPage);
    }

    @Override
    public void showDeleteResult(String productID, String categoryID) {
        model.showFailure(productID,categoryID);
    }

    @Override
    public void showImageUrls(List<String> makeupIDs) {
        model.showImages(makeupIDs);
    }

    @Override
    public void registerCallback(JsonCallback callback) {
        model.registerCallback(callback);
    }
}
