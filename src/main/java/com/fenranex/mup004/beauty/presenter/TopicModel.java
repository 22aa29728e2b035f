/*
 * Sends topic and product requests through the shared RequestManager singleton, each with its own
 * tag and with this object as the response callback. onResponse2 then routes each reply by that
 * tag. A topic-detail reply becomes a Top10DetailBean and a product-detail reply becomes a list of
 * TopInfoBean, and both go to the JsonCallback given to setCallback. A view-tracking reply is only
 * logged. A reply that arrives while no callback is set is parsed and then dropped, so setCallback
 * has to come before the requests.
 */
package com.fenranex.mup004.beauty.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.bean.beauty.Top10DetailBean;
import com.fenranex.mup004.bean.home.top10.TopInfoBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.model.contract.beauty.TopicIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TopicIModel as a request dispatcher. Replies come through onResponse2 and are routed by
 * tag.
 */
public class TopicModel implements TopicIModel, RequestManager.ResponseCallback {
    /**
     * Used for the request queue, the preferences and the failure toast, so it must stay valid for
     * as long as replies can arrive.
     */
    Context context;
    private JsonCallback callback;
    /**
     * Read only for the stored UID in showWarning.
     */
    private AppPreferences storage;
    private String topicId;

    public TopicModel(Context context) {
        this.context = context;
        storage = new AppPreferences(this.context);
    }

    /**
     * Asks for a topic's products; the reply comes back under the "fetchTopProductDetail" tag.
     */
    @Override
    public void showTip(String TopProudctTopicID) {
        Map<String, String> map = new HashMap<>();
        map.put("TopProudctTopicID", TopProudctTopicID);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.topProductDetailUrl, map, "fetchTopProductDetail", this);
    }

    @Override
    public void showError(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("TopicID", name);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.topDetailUrl, map, "fetchTopDetail", this);
    }

    @Override
    public void setCallback(JsonCallback callback) {
        // Replaces any earlier callback; null stops results from being delivered.
        this.callback = callback;
    }

    @Override
    public void showWarning(String TopProudctTopicID) {
        Map<String, String> mMap = new HashMap<>();
        // "-1" is the default when no UID is stored, so the request then goes without a UID.
        String UID = (String) storage.get("UID", "-1");
        mMap.put("TopProudctTopicID", TopProudctTopicID);
        if (!"-1".equals(UID))
            mMap.put("UID", UID);
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.viewTopProductTopicUrl, mMap, "viewTopProductTopic", 1, 1, this);
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        // A reply whose tag matches no case is ignored.
        switch (tag) {
            case "fetchTopDetail":
                JSONObject jsonObject_fetchTopDetail = new JSONObject(response);
                // getBoolean throws JSONException when IsSuccess is missing, and that exception
                // leaves onResponse2.
                boolean isSuccess_fetchTopDetail = jsonObject_fetchTopDetail.getBoolean("IsSuccess");
                if (isSuccess_fetchTopDetail) {
                    // Data is parsed only for a successful reply; a failed one carries none.
                    JSONObject data = jsonObject_fetchTopDetail.getJSONObject("Data");
                    Top10DetailBean bean = GsonUtil.fromJson(data.toString(), Top10DetailBean.class);
                    if (callback != null) {
                        callback.onJsonResult(bean, tag);
                    }
                } else {
                    // On failure the user sees a generic network toast and the callback is not
                    // called.
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                    ToastUtil.makeText(context, "网络开小差，请稍后再试");
                }
                break;
            case "fetchTopProductDetail":
                JSONObject jsonObject = new JSONObject(response);
                JSONArray detail = jsonObject.getJSONArray("Data");
                // Only the first Data element's Products are used. An empty array throws
                // JSONException.
                JSONObject jsonObject_detail = detail.getJSONObject(0);
                String products = jsonObject_detail.getJSONArray("Products").toString();
                // The anonymous TypeToken subclass carries the generic List<TopInfoBean> type,
                // which a plain class literal cannot express.
                List<TopInfoBean> list = GsonUtil.fromJson(products, new TypeToken<List<TopInfoBean>>() {
                }.getType());

                if (callback != null) {
                    callback.onJsonResult(list, tag);
                }
                break;
            case "viewTopProductTopic":
                // The view-tracking reply is only logged.
                Logger.getInstance().info("viewTopProductTopic::" + response);
                break;
        }
    }
}
