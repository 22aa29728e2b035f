/*
 * Declares the profile page's calls: fetches for user, wall, collections and points, collect and
 * delete actions, and an upload. It also declares helpers such as clamp, placeholders, action bar
 * height and file paths that return values directly rather than through the callback bound by
 * bindCallback.
 */
package com.fenranex.mup004.view.tool;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * The profile's requests (user, wall, collections, points, uploads) and a few helpers, implemented
 * by presenter.myprofile.MyProfileFraPresenter.
 */
public interface ProfileContract {

    /**
     * Takes a value and the bounds it is limited to.
     */
    float clamp(float value, float min, float max);

    void removeCollectLike(int typeID, String keyNO);

    void fetchUserCollection(String currentPage);

    void fetchMakeupWall(String uid, String lastId);

    String[] getPlaceholders();

    int getActionBarHeight();

    String resolveFilePath(String month);

    void checkUserIsCollected(String type, String relateID);

    void fetchUserIntegral();

    String getCachePath(String createTime);

    void collectLike(String type, String relateID);

    void signIn();

    void deleteShow(String showIndexID);

    void uploadImg(String path, String type);

    void dismiss();

    void deleteTryMakeup(String trakingID);

    void fetchPointType();

    void checkIsTracked(String luckyIntegral);

    void fetchUser();

    void bindCallback(JsonCallback callback);

    void fetchMyProfile(String lastId);

    void fetchPoint(String lastId);

    void fetchPointActivityList(String lastID);

    void fetchOtherUser(String uid);
}
