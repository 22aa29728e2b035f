/*
 * Implements the welfare detail contract by delegating to a model created in the constructor.
 * Callers get one object for loading detail, show, web and award data, sending comments, related
 * notifications, activity views and binding a JsonCallback.
 */
package com.fenranex.mup004.presenter.welfare;

import android.content.Context;

import com.fenranex.mup004.bean.welfare.Welfare_DetailBean;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.welfare.detail.WelfareDetailModel;
import com.fenranex.mup004.view.welfare.WelfareDetailContract;
import com.fenranex.mup004.view.marker.Flag;

/**
 * Forwards every WelfareDetailContract call unchanged to the model; it holds no state of its own
 * besides the model.
 */
public class WelfarePresenterImpl implements WelfareDetailContract {
    /**
     * The field is typed as the WelfareDetailIModel interface, so the constructor is the only
     * place tied to the concrete WelfareDetailModel.
     */
    private com.fenranex.mup004.model.contract.welfare.WelfareDetailIModel model;
    private Flag view;
    public  WelfarePresenterImpl(Context context){
        // The model is always a WelfareDetailModel built from the given context; the view
        // field is never assigned here.
        this.model = new WelfareDetailModel(context);
    }
    @Override
    public void loadWelfareDetail(Welfare_DetailBean welfare_detailBean,String activityID) {
        // Arguments pass through unchanged, so any handling of null or empty IDs happens in the
        // model.
        model.loadWelfareDetail(welfare_detailBean,activityID);
    }
    @Override
    public void loadActivityShow(String activityShowID) {
        model.loadActivityShow(activityShowID);
    }
    @Override
    public void loadWebData(String data, String weburl) {
        model.loadWebData(data,weburl);
    }
    @Override
    public void loadIsAwarded(Boolean isAwarded,String UID,String activityID) {
        model.loadIsAwarded(isAwarded,UID,activityID);
    }
    @Override
    public void sendComment(String activityShowID, String comment) {
        model.sendComment(activityShowID,comment);
    }
    @Override
    public void notifyRelated(String apiCategory,String type,String relateID) {
        model.notifyRelated(apiCategory, type, relateID);
    }
    @Override
    public void viewActivity(String ActivityID) {
        model.viewActivity(ActivityID);
    }
    @Override
    public void bindCallback(JsonCallback callback) {
        // The presenter keeps no reference to the callback and only passes it to the model's
        // setCallback.
        model.setCallback (callback);
    }
}
