/*
 * Declares the welfare detail requests. All of them return void, so results are delivered through
 * the JsonCallback given to setCallback. loadWelfareDetail and loadIsAwarded also take an existing
 * value along with their IDs, and the boxed Boolean of loadIsAwarded may be null.
 */
package com.fenranex.mup004.model.contract.welfare;

import com.fenranex.mup004.bean.welfare.Welfare_DetailBean;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Model contract for the welfare detail requests, implemented by
 * welfare.detail.WelfareDetailModel.
 */
public interface WelfareDetailIModel {
    void notifyRelated(String apiCategory, String type, String relateID);

    void loadWelfareDetail(Welfare_DetailBean welfare_detailBean, String activityID);

    void loadActivityShow(String activityShowID);

    void loadWebData(String data, String weburl);

    void loadIsAwarded(Boolean isAwarded, String UID, String activityID);

    void sendComment(String activityShowID, String comment);

    void viewActivity(String activityID);

    void setCallback(JsonCallback callback);
}
