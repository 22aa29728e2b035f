/*
 * Requests try-makeup details through RequestManager and delivers them to the registered
 * JsonCallback as a FittingDetailBean. onResponse2 receives every response and dispatches on the
 * request tag.
 */
package com.fenranex.mup004.fitting.model;

import android.content.Context;

import com.fenranex.mup004.bean.fitting.FittingDetailBean;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.model.contract.fitting.TryMakeupDetailIModel;
import com.fenranex.mup004.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TryMakeupDetailLoader implements TryMakeupDetailIModel, RequestManager.ResponseCallback {

    private JsonCallback callback;
    private Context context;
    private AppPreferences storage;

    public TryMakeupDetailLoader(Context context) {
        this.context = context;
        // Created once here and used by showError to read the stored UID.
        storage = new AppPreferences(this.context);
    }

    @Override
    public void showDetail(String tryMakeupID) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("TryMakeupID", tryMakeupID);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.tryMakeupDetailUrl, mMap, "TRYMAKEUP_FETCHDETAIL", this);
    }

    @Override
    public void showComment(String tryMakeupID, String comment) {

    }

    @Override
    public void showError(String TryMakeupID) {
        Map<String, String> mMap = new HashMap<>();
        String UID = (String) storage.get("UID", "-1");
        // UID is sent only when one is stored; otherwise the request goes out with an empty map.
        if (!"-1".equals(UID))
            mMap.put("UID", UID);
        // The viewTryMakeup reply is matched in onResponse2 but produces no callback.
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.tryMakeupUrl, mMap, "viewTryMakeup", 1, 1, this);
    }

    @Override
    public void registerCallback(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        JSONObject json;
        switch (tag) {
            case "viewTryMakeup":

                break;
            case "TRYMAKEUP_FETCHDETAIL":
                // Only the Data object is mapped to the bean; a reply without Data throws
                // JSONException out of onResponse2.
                json = new JSONObject(response).getJSONObject("Data");
                FittingDetailBean fitting_makeUpBean = GsonUtil.fromJson(json.toString(), FittingDetailBean.class);

                if (callback != null) {
                    callback.onJsonResult(fitting_makeUpBean, tag);

                }
                break;
        }
    }
}
