/*
 * Implements ProfileContract by forwarding nearly every call to a ProfileModel, held as a
 * ProfileIModel named editor and built from the given Context. The void request methods return
 * nothing here. bindCallback is the only shown way to hand the model a JsonCallback, so it belongs
 * before any request whose result the caller needs. The two constructors differ only in whether
 * listener is set, and only dismiss reads listener. resolveFilePath and getCachePath return null
 * without consulting editor.
 */
package com.fenranex.mup004.presenter.myprofile;

import android.content.Context;

import com.fenranex.mup004.myprofile.presenter.ProfileModel;
import com.fenranex.mup004.model.contract.editor.ProfileIModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.tool.ProfileContract;
import com.fenranex.mup004.view.action.ActionListener;

/**
 * Adapts ProfileContract calls onto a ProfileModel held as a ProfileIModel.
 */
public class MyProfileFraPresenter implements ProfileContract {

    /**
     * One model instance is created per presenter, and every forwarding method reads it.
     */
    private ProfileIModel editor;
    /**
     * Set only by the two-argument constructor; dismiss depends on it.
     */
    private ActionListener listener;

    public MyProfileFraPresenter(ActionListener myProfileFraUI,Context context){
        this.listener = myProfileFraUI;
        editor = new ProfileModel(context);
    }

    /**
     * Leaves listener null, so dismiss is not usable with this constructor; every other method
     * works through editor alone.
     */
    public MyProfileFraPresenter(Context context) {

        editor = new ProfileModel(context);
    }


    @Override
    public String[] getPlaceholders() {
        return editor.getPlaceholders();
    }

    @Override
    public void dismiss() {
        // Reads the placeholder array three times and passes its first three entries to onAction,
        // so getPlaceholders must return at least three elements. For example, ["a","b","c"] leads
        // to onAction("a","b","c").
        listener.onAction(editor.getPlaceholders()[0],editor.getPlaceholders()[1],editor.getPlaceholders()[2]);
    }

    @Override
    public void fetchMyProfile(String lastId) {
        editor.fetchMyProfile(lastId);
    }

    /**
     * Clamping is delegated too, so behaviour at or beyond the bounds is decided by the model.
     */
    @Override
    public float clamp(float value, float min, float max) {
        return editor.clamp(value,min,max);
    }

    @Override
    public int getActionBarHeight() {
        return editor.getActionBarHeight();
    }

    @Override
    public String resolveFilePath(String month) {
        return null;
    }

    @Override
    public String getCachePath(String createTime) {
        return null;
    }

    @Override
    public void deleteShow(String showIndexID) {
        editor.deleteShow(showIndexID);
    }

    @Override
    public void deleteTryMakeup(String trakingID) {
        editor.deleteTryMakeup(trakingID);
    }

    @Override
    public void fetchUserIntegral() {
        editor.fetchUserIntegral();
    }

    @Override
    public void signIn() {
        editor.signIn();
    }

    @Override
    public void checkIsTracked(String luckyIntegral) {
        editor.checkIsTracked(luckyIntegral);
    }

    @Override
    public void fetchMakeupWall(String uid, String lastId) {
        editor.fetchMakeupWall(uid,lastId);
    }

    @Override
    public void fetchUserCollection(String currentPage) {
        editor.fetchUserCollection(currentPage);
    }

    @Override
    public void checkUserIsCollected(String type, String relateID) {
        editor.checkUserIsCollected(type,relateID);
    }

    @Override
    public void collectLike(String type, String relateID) {
        editor.collectLike(type,relateID);
    }

    @Override
    public void removeCollectLike(int typeID, String keyNO) {
        editor.removeCollectLike(typeID,keyNO);
    }

    @Override
    public void fetchPointType() {
        editor.fetchPointType();
    }

    @Override
    public void fetchPoint(String lastId) {
        editor.fetchPoint(lastId);
    }

    @Override
    public void fetchPointActivityList(String lastID) {
        editor.fetchPointActivityList(lastID);
    }

    @Override
    public void uploadImg(String path, String type) {
        editor.uploadImg(path,type);
    }

    @Override
    public void fetchUser() {
        editor.fetchUser();
    }

    @Override
    public void fetchOtherUser(String uid) {
        editor.fetchOtherUser(uid);
    }

    /**
     * The contract's bindCallback maps onto the model's setCallback.
     */
    @Override
    public void bindCallback(JsonCallback callback) {
        editor.setCallback(callback);
    }
}
