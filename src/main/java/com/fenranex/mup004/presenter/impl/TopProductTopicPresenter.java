/*
 * Adapts TopProductTopicView onto a TopicIModel created as a TopicModel from the Context, storing
 * only that model and forwarding each topic ID unchanged.
 */
package com.fenranex.mup004.presenter.impl;

import android.content.Context;

import com.fenranex.mup004.beauty.presenter.TopicModel;
import com.fenranex.mup004.model.contract.beauty.TopicIModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.beauty.TopProductTopicView;

/**
 * Implements the view over a TopicModel; each topic action maps to one model method.
 */
public class TopProductTopicPresenter implements TopProductTopicView {

    private TopicIModel model;

    public TopProductTopicPresenter(Context context) {
        model = new TopicModel(context);
    }

    @Override
    public void showTopicDetail(String topicID) {
        // Detail requests reach the model's showError.
        model.showError(topicID);
    }

    @Override
    public void showTopicLike(String topicID) {
        // Likes reach showTip.
        model.showTip(topicID);
    }

    @Override
    public void showTopicShare(String topicID) {
        // Shares reach showWarning.
        model.showWarning(topicID);
    }

    @Override
    public void bindCallback(JsonCallback callback) {
        model.setCallback(callback);
    }
}
