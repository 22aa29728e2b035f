/*
 * Adapts the UserOperationContract view interface onto a UserOperationIModel built from the given
 * Context in the constructor. Each interface method forwards its arguments unchanged, in the same
 * order, to exactly one model method and adds no logic of its own. The presenter keeps no state
 * besides the model reference, so null handling, threading and any need to bind a callback first
 * are left to the model.
 */
package com.fenranex.mup004.presenter.impl;

import android.content.Context;

import com.fenranex.mup004.bean.beauty.Beauty_CommentBean;
import com.fenranex.mup004.bean.beauty.brand.BrandInfoBean;
import com.fenranex.mup004.bean.beauty.product.ProductBean;
import com.fenranex.mup004.bean.beauty.product.ProductEvaluateBean;
import com.fenranex.mup004.bean.beauty.product.ProductSearchBean;
import com.fenranex.mup004.bean.home.top10.TopAllInfoBean;
import com.fenranex.mup004.beauty.presenter.UserOperationModel;
import com.fenranex.mup004.model.contract.beauty.UserOperationIModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.beauty.UserOperationContract;

import java.util.List;

/**
 * Implements the view by passing every call to a UserOperationModel; most calls go to a model method
 * with a different name, so check the mapping before changing either side.
 */
public class BeautyProductPresenter implements UserOperationContract{
    /**
     * Typed as the interface but always a UserOperationModel here; it is assigned once and never
     * replaced.
     */
    private UserOperationIModel model;

    public BeautyProductPresenter(Context context) {
        model = new UserOperationModel(context);
    }


    @Override
    public void showProgress() {
        // Progress start goes to showLoading; hideProgress pairs with hideLoading.
        model.showLoading();
    }

    @Override
    public void showComments(List<Beauty_CommentBean> beauty_commentBeen, String brandID) {
        model.showComments(beauty_commentBeen,brandID);
    }

    @Override
    public void showTopList(List<TopAllInfoBean> mList, String lastID) {
        model.showTopList(mList,lastID);
    }

    @Override
    public void hideProgress() {

        model.hideLoading();
    }

    @Override
    public void showProducts(List<ProductBean> productBeans, String brandID, String filterID, String newObjID, String oldObjID) {
        // Forwards to showProductList; brandID, filterID, newObjID and oldObjID must stay in this
        // order, since all four are strings and a swap would still compile.
        model.showProductList(productBeans,brandID,filterID,newObjID,oldObjID);
    }

    @Override
    public void showBrands(List<BrandInfoBean> brandBeans) {
        model.showBrands(brandBeans);
    }

    @Override
    public void showSearchResults(List<ProductSearchBean> searchProducts, String keyword) {
        // Search results go to showSearchProducts together with the keyword.
        model.showSearchProducts(searchProducts,keyword);
    }

    @Override
    public void showEvaluates(List<ProductEvaluateBean> productEvaluates, String brandID) {
        // Evaluations go to showEvaluations along with the brand ID.
        model.showEvaluations(productEvaluates,brandID);
    }

    @Override
    public void showMessage(String errorMessage) {
        // Message text from the view reaches the model's showError.
        model.showError(errorMessage);
    }

    @Override
    public void showFailure(String page) {
        // The failed page string reaches showEmpty, while the no-argument showEmpty below goes to
        // finishPage instead.
        model.showEmpty(page);
    }

    @Override
    public void showBrandInfo(String brandID) {
        // The brand ID reaches showWarning.
        model.showWarning(brandID);
    }

    @Override
    public void commentOnBrand(String infoID, String message) {
        // Brand comments reach the two-argument showMessage, with infoID first.
        model.showMessage(infoID,message);
    }

    @Override
    public void likeEvaluate(String productID) {
        // Evaluate likes reach showTip, and evaluate results below reach showToast; both pass only
        // the product ID.
        model.showTip(productID);
    }

    @Override
    public void showEvaluateResult(String productID) {
        model.showToast(productID);
    }

    @Override
    public void commentOnEvaluate(String id, String result) {
            // Evaluate comments reach showDetail with the ID first and the result second.
            model.showDetail(id,result);
    }

    @Override
    public void clearList() {
        // Clearing the list maps to dismissDialog.
        model.dismissDialog();
    }

    @Override
    public void showLoadMore() {
        model.onLoadComplete();
    }

    @Override
    public void searchProducts(String query, int categoryID, String productType, int orderType, int pageIndex) {
        // The query, category ID, product type, order type and page index go unchanged to
        // showProductPage.
        model.showProductPage(query,categoryID,productType,orderType,pageIndex);
    }

    @Override
    public void reportUserOperation(String typeID, String keyNO, boolean operateVal) {
        model.reportUserOperation(typeID,keyNO,operateVal);
    }

    @Override
    public void hideRefreshing() {
        // Refresh and load-more completion map to onRefreshComplete and onLoadComplete
        // respectively.
        model.onRefreshComplete();
    }



    @Override
    public void showEmpty() {
        model.finishPage();
    }

    @Override
    public void bindCallback(JsonCallback callback) {
        // Hands the JsonCallback to the model through setCallback.
        model.setCallback(callback);
    }


}
