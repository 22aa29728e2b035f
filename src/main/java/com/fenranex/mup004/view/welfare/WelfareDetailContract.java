/*
 * Declares the welfare detail page's calls: the detail, web content and award check, the activity
 * show, comments, view records and related notices. bindCallback takes the JsonCallback meant for
 * their replies.
 */
package com.fenranex.mup004.view.welfare;

import com.fenranex.mup004.bean.welfare.Welfare_DetailBean;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * The welfare detail page's requests (detail, shows, awards, comments), implemented by
 * presenter.welfare.WelfarePresenterImpl.
 */
public interface WelfareDetailContract {

    /**
     * Takes a detail bean with the activity id it is loaded for.
     */
    void loadWelfareDetail(Welfare_DetailBean welfare_detailBean,String activityID);

    void bindCallback(JsonCallback callback);

    void loadIsAwarded(Boolean isAwarded,String UID,String activityID);

    void loadActivityShow(String activityShowID);

    void loadWebData(String data, String weburl);

    void notifyRelated(String apiCategory,String type,String relateID);

    void viewActivity(String ActivityID);

    void sendComment(String activityShowID, String comment);
}
