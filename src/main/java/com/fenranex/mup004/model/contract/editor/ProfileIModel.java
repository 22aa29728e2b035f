/*
 * Declares the profile model. Its void request methods can return results only through the
 * callback set by setCallback, while the helper methods return values directly. The wall, points
 * and activity lists page by the last id seen, and collections page by a page string.
 */
package com.fenranex.mup004.model.contract.editor;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Model contract for the user profile requests (user, collections, points, uploads) and a few
 * formatting helpers, implemented by myprofile.presenter.ProfileModel.
 */
public interface ProfileIModel {

    /**
     * Returns its array directly; no callback is involved.
     */
    String[] getPlaceholders();

    void fetchMyProfile(String lasteId);

    void deleteShow(String showIndexID);

    void deleteTryMakeup(String trakingID);

    void fetchUserIntegral();

    void signIn();

    void checkIsTracked(String luckyIntegral);

    void fetchUserCollection(String currentPage);

    void checkUserIsCollected(String type, String relateID);

    void collectLike(String type, String relateID);

    /**
     * Takes the type as an int, while collectLike and checkUserIsCollected take it as a string.
     */
    void removeCollectLike(int typeID, String keyNO);

    void fetchMakeupWall(String uid, String lastId);

    void fetchPointType();

    void fetchPoint(String lastId);

    void fetchPointActivityList(String lastID);

    void uploadImg(String path, String type);

    void fetchUser();

    void fetchOtherUser(String uid);

    void setCallback(JsonCallback callback);

    /**
     * Arguments come in the order value, lower bound, upper bound.
     */
    float clamp(float value, float min, float max);

    int getActionBarHeight();

    String toChineseMonth(String month);

    String formatCreateTime(String createTime);
}
