package com.fenranex.mup004.presenter.myprofile;

import android.content.Context;

import com.fenranex.mup004.myprofile.presenter.ProfileModel;
import com.fenranex.mup004.model.contract.editor.ProfileIModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.tool.MakeUpToolView;
import com.fenranex.mup004.view.action.ActionListener;

/**
 * Adapts MakeUpToolView calls onto a ProfileModel held as an ProfileIModel. Most interface
 * methods forward to an editor call that does something else, so the method name does not tell you
 * what runs.
 */
public class MyProfileFraPresenter implements MakeUpToolView {

    private ProfileIModel editor;
    private ActionListener listener;

    public MyProfileFraPresenter(ActionListener myProfileFraUI,Context context){
        this.listener = myProfileFraUI;
        editor = new ProfileModel(context);
    }

    /**
     * This constructor leaves listener null, so dismiss needs the other constructor.
     */
    public MyProfileFraPresenter(Context context) {

        editor = new ProfileModel(context);
    }


    @Override
    public String[] getFilterNames() {
        return editor.getPlaceholders();
    }

    @Override
    public void dismiss() {
        // Needs at least three placeholders. getPlaceholders is called three times, once for each
        // argument.
        listener.onAction(editor.getPlaceholders()[0],editor.getPlaceholders()[1],editor.getPlaceholders()[2]);
    }

    @Override
    public void showMessage(String lastId) {
        editor.fetchMyProfile(lastId);
    }

    @Override
    public float computeIntensity(float value, float min, float max) {
        // Forwards to clamp. For example, with min 0 and max 1, a value of 1.5 would be expected
        // to come back as 1.
        return editor.clamp(value,min,max);
    }

    @Override
    public int getCurrentIndex() {
        // Returns the action bar height as the current index.
        return editor.getActionBarHeight();
    }

    /**
     * Always returns null. Callers must handle a null result.
     */
    @Override
    public String resolveFilePath(String month) {
        return null;
    }

    /**
     * Always returns null, whatever the createTime is.
     */
    @Override
    public String getCachePath(String createTime) {
        return null;
    }

    @Override
    public void showDetail(String showIndexID) {
        editor.deleteShow(showIndexID);
    }

    @Override
    public void showResultPage(String trakingID) {
        editor.deleteTryMakeup(trakingID);
    }

    @Override
    public void clearCache() {
        editor.fetchUserIntegral();
    }

    @Override
    public void reset() {
        editor.signIn();
    }

    @Override
    public void showNetworkError(String luckyIntegral) {
        editor.checkIsTracked(luckyIntegral);
    }

    @Override
    public void saveResult(String uid, String lastId) {
        editor.fetchMakeupWall(uid,lastId);
    }

    @Override
    public void showSuccess(String currentPage) {
        editor.fetchUserCollection(currentPage);
    }

    @Override
    public void showSaveResult(String type, String relateID) {
        editor.checkUserIsCollected(type,relateID);
    }

    @Override
    public void applyMakeUp(String type, String relateID) {
        editor.collectLike(type,relateID);
    }

    @Override
    public void setStepState(int typeID, String keyNO) {
        editor.removeCollectLike(typeID,keyNO);
    }

    @Override
    public void showEmpty() {
        editor.fetchPointType();
    }

    @Override
    public void onSelect(String lastId) {
        editor.fetchPoint(lastId);
    }

    @Override
    public void onDelete(String lastID) {
        editor.fetchPointActivityList(lastID);
    }

    @Override
    public void downloadFile(String path, String type) {
        editor.uploadImg(path,type);
    }

    @Override
    public void onStart() {
        editor.fetchUser();
    }

    @Override
    public void onDownload(String uid) {
        editor.fetchOtherUser(uid);
    }

    /**
     * The callback is stored on the editor. The fetch and delete calls above rely on it to deliver
     * their results.
     */
    @Override
    public void bindCallback(JsonCallback callback) {
        editor.setCallback(callback);
    }
}
