/*
 * Adapts BrandSettledView onto an InformationIModel that the constructor creates as an
 * InformationModel from the Context; each method forwards its arguments unchanged to one model
 * method, and the presenter holds no other state.
 */
package com.fenranex.mup004.presenter.impl;

import android.content.Context;

import com.fenranex.mup004.bean.beauty.BrandSettled_Bean;
import com.fenranex.mup004.beauty.presenter.InformationModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.beauty.BrandSettledView;

import java.util.List;

/**
 * Implements the view by passing calls to an InformationModel; names differ, so the mapping
 * matters.
 */
public class BrandSettledPresenter implements BrandSettledView{

    private com.fenranex.mup004.model.contract.beauty.InformationIModel model;


    public BrandSettledPresenter(Context context) {
        model = new InformationModel(context);
    }

    @Override
    public void showLikeResult(String result) {
        // A like result string reaches the model's showError.
        model.showError(result);
    }

    @Override
    public void showCommentResult(String result, String result2) {
        // Both result strings go to showMessage in the same order.
        model.showMessage(result,result2);
    }

    @Override
    public void showError(String error) {
        // The view's showError goes to the model's showTip, not to the model's showError.
        model.showTip(error);
    }

    @Override
    public void showBrandSettled(List<BrandSettled_Bean> brandSettled_been, String array, String fittingID) {
        // Passes the list, the array string and the fitting ID through unchanged.
        model.showBrandSettled(brandSettled_been,array,fittingID);
    }

    @Override
    public void bindCallback(JsonCallback callback) {
        model.setCallback(callback);
    }


}
