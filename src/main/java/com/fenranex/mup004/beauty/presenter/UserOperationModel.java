/*
 * Sends one user operation report to the server and returns the server's success flag to the
 * presenter. reportUserOperation builds the form map and sends it through the shared
 * RequestManager with the tag "UserOperation" and this object as the response callback.
 * onResponse2 then reads the flag and passes it to the JsonCallback given to setCallback. The only
 * state is the callback and the preference store, so each reply is handled without reference to
 * the request that produced it.
 */
package com.fenranex.mup004.beauty.presenter;

import android.content.Context;

import com.fenranex.mup004.bean.beauty.Beauty_CommentBean;
import com.fenranex.mup004.bean.beauty.brand.BrandInfoBean;
import com.fenranex.mup004.bean.beauty.product.ProductBean;
import com.fenranex.mup004.bean.beauty.product.ProductEvaluateBean;
import com.fenranex.mup004.bean.beauty.product.ProductSearchBean;
import com.fenranex.mup004.bean.home.top10.TopAllInfoBean;
import com.fenranex.mup004.model.contract.beauty.UserOperationIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model behind presenter.impl.BeautyProductPresenter. The app uses it only for the user operation
 * report (tag "UserOperation": 10 IsNotify, 11 BoundMobile, 12 ShareApp, 13 CommentApp), whose
 * result goes back to the callback as a Boolean. The product, brand and evaluation lists of
 * UserOperationIModel have no caller in the app and no endpoint in this source.
 */
public class UserOperationModel implements UserOperationIModel, RequestManager.ResponseCallback {
    private Context context;
    /**
     * Set through setCallback; a reply that arrives while this is null is parsed and then
     * discarded.
     */
    private JsonCallback callback;
    /**
     * Read on every report to get the stored UID.
     */
    private AppPreferences storage;

    public UserOperationModel(Context context) {
        this.context = context;
        storage = new AppPreferences(this.context);
    }

    /**
     * Reports one user operation: TypeID is the operation code, KeyNO its name, OperateVal 1 or 0.
     */
    @Override
    public void reportUserOperation(String typeID, String keyNO, boolean operateVal) {
        // No sign-in check is made here: when no UID is stored, the "-1" default is sent as the
        // UID value.
        String UID = (String) storage.get("UID", "-1");
        Map<String, String> mMap = new HashMap<>();
        mMap.put("TypeID", typeID);
        mMap.put("KeyNO", keyNO);
        // Every form value in the map is a String, so the boolean is sent as "1" for true and "0"
        // for false.
        mMap.put("OperateVal", operateVal ? "1" : "0");
        mMap.put("UID", UID);
        // The tag must equal the case label in onResponse2 for the reply to reach the callback.
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.operationUrl, mMap, "UserOperation", 1, 1, this);
    }

    @Override
    public void setCallback(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        switch (tag) {
            case "UserOperation":
                // The flag is read under the lowercase key isSuccess. A reply that is not a JSON
                // object or has no such key throws JSONException out of this method, and the
                // callback is not called.
                boolean isSuccess = new JSONObject(response).getBoolean("isSuccess");
                if (callback != null)
                    callback.onJsonResult(isSuccess, tag);
                break;
        }
    }

    /**
     * Each member from here to the end only throws UnsupportedOperationException, so callers
     * should use this object only through reportUserOperation and setCallback.
     */
    @Override
    public void showToast(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showLoading() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void hideLoading() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showTip(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showMessage(String sendTime, String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showTopList(List<TopAllInfoBean> list_topAllInfoBeen, String maxSendTime) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showDetail(String sendTime, String topicId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showError(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showWarning(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dismissDialog() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRefreshComplete() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onLoadComplete() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void finishPage() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showEmpty(String maxInfoId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showBrands(List<BrandInfoBean> list_brandInfoBean) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showComments(List<Beauty_CommentBean> list_beauty_commentBen, String productID) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showProductList(List<ProductBean> list_poductBeen, String uid, String kolID, String gender, String cat) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showSearchProducts(List<ProductSearchBean> list_productSearchBean, String keyword) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showEvaluations(List<ProductEvaluateBean> evaluates, String productID) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showProductPage(String search, int pageIndex, String keyWord, int pageSize, int pageCount) {
        throw new UnsupportedOperationException();
    }
}
