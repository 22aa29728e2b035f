/*
 * Each request method sends its parameters through RequestManager and passes itself as the
 * ResponseCallback. onResponse2 then parses the reply under the tag given at send time and passes
 * the result to the JsonCallback. setCallback must be called before replies arrive, or parsed
 * results are dropped at the null checks. The brand list is shared state: showBrandSettled stores
 * the caller's list, and each successful fetchInfoByKol reply merges its page onto it. The tag
 * strings in the send calls must match the case labels exactly.
 */
package com.fenranex.mup004.beauty.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.bean.beauty.BrandSettled_Bean;
import com.fenranex.mup004.bean.beauty.information.InformationDetail_Bean;
import com.fenranex.mup004.model.contract.beauty.InformationIModel;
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
 * Implements InformationIModel as a request dispatcher. Each view method sends one request, and
 * onResponse2 routes the reply by its tag.
 */
public class InformationModel implements InformationIModel, RequestManager.ResponseCallback {
    private Context context;
    private AppPreferences storage;
    /**
     * Null until setCallback; every delivery checks it, so replies that arrive earlier are parsed
     * and then discarded.
     */
    private JsonCallback callback;
    /**
     * Null until showBrandSettled is called, and replaced by the merged list on each non-empty
     * page.
     */
    private List<BrandSettled_Bean> brandSettledList;

    public InformationModel(Context context) {
        this.context = context;
        // Preferences are read for the logged-in UID on each view request.
        storage = new AppPreferences(this.context);
    }

    @Override
    public void showTip(String InfoID) {

        Map<String, String> mMap = new HashMap<>();
        // "-1" is the default when no UID is stored. In that case UID is left out, so the view is
        // sent anonymously.
        String UID = (String) storage.get("UID", "-1");
        if (!"-1".equals(UID))
            mMap.put("UID", UID);
        mMap.put("InfoID", InfoID);
        // Uses the same flags call as TopicModel's view tracking. The reply is only logged.
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.viewInformationUrl, mMap, "viewInformation", 1, 1,
                this);
    }

    @Override
    public void showMessage(String infoID, String comment) {
        // Unlike showTip, this map never carries a UID.
        Map<String, String> map_sendComment = new HashMap<>();
        map_sendComment.put("InfoID", infoID);//资讯ID
        map_sendComment.put("Comment", comment);//评论内容
        // The reply is handled by the Information_sendComment case.
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.commentInformationUrl,
                map_sendComment, "Information_sendComment", 1, 1, this);
    }

    @Override
    public void showError(String infoID) {
        // Fetches the information detail, which the Information_web case parses into an
        // InformationDetail_Bean.
        Map<String, String> map_info = new HashMap<>();
        map_info.put("InfoID", infoID);
        // Uses plain sendRequest, without the two flags that the comment and view calls pass.
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.informationDetailUrl, map_info,
                "Information_web", this);
    }

    @Override
    public void showBrandSettled(List<BrandSettled_Bean> brandSettled_beans, String kolID, String lastID) {
        // The caller's list is kept, so the next page's entries are merged onto it.
        brandSettledList = brandSettled_beans;
        Map<String, String> mMap = new HashMap<>();
        mMap.put("KolID", kolID);//KOL ID
        mMap.put("InfoID", lastID);//lastID  最后一个ID
        // The page size is fixed at 10 entries per request.
        mMap.put("PageSize", "10");//分页参数
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.infoByKolUrl, mMap, "fetchInfoByKol", this);
    }

    @Override
    public void setCallback(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        // A tag that matches no case leaves the reply ignored, and a null tag throws
        // NullPointerException from the String switch.
        switch (tag) {
            case "Information_web":
                JSONObject jsonObject = new JSONObject(response);
                // Throws JSONException when "Data" is missing or not an object, and the callback
                // is skipped.
                JSONObject json = jsonObject.getJSONObject("Data");
                InformationDetail_Bean informationDetail_bean = GsonUtil.fromJson(json.toString(), InformationDetail_Bean.class);
                if (callback != null) {
                    callback.onJsonResult(informationDetail_bean, tag);
                }
                break;
            case "Information_sendComment":
                JSONObject jsonObject_sendComment = new JSONObject(response);
                // IsSuccess is read first; Data is read only when IsSuccess is true.
                boolean isSuccess = jsonObject_sendComment.getBoolean("IsSuccess");
                JSONObject data = isSuccess ? jsonObject_sendComment.getJSONObject("Data") : null;
                // When Data is present, getBoolean and getInt require both Success and IsWin, or
                // JSONException leaves the callback uncalled.
                boolean success = data != null && data.getBoolean("Success");
                int isWin = data != null ? data.getInt("IsWin") : 0;
                // For IsSuccess true with Data Success true and IsWin 1, the map holds
                // success=true and isWin=1. For IsSuccess false, Data is never read and the map
                // holds success=false and isWin=0.
                Map<String, Object> map_response = new HashMap<>();
                if (isSuccess) {
                    if (success) {
                        map_response.put("success", success);
                    }
                } else {
                    map_response.put("success", false);
                }
                // The map always ends with "success" set to Data.Success, because this put
                // overrides the branch above.
                map_response.put("success", success);
                // IsWin is passed on as returned, as an int.
                map_response.put("isWin", isWin);

                if (callback != null) {
                    callback.onJsonResult(map_response, tag);
                }
                break;
            case "viewInformation":
                // The reply must still parse as a JSON object, or JSONException propagates out of
                // onResponse2.
                JSONObject jsonObject_viewInformation = new JSONObject(response);
                // The view-count reply is only logged. Nothing reaches the callback.
                Logger.getInstance().info("viewInformation::" + jsonObject_viewInformation);
                break;
            case "fetchInfoByKol":
                JSONObject jsonObject_fetchInfoByKol = new JSONObject(response);
                Logger.getInstance().info("fetchInfoByKol::" + jsonObject_fetchInfoByKol);
                // A missing or non-boolean IsSuccess throws JSONException before anything is
                // delivered.
                boolean isSuccess_fetchInfoByKol = jsonObject_fetchInfoByKol.getBoolean("IsSuccess");
                Map<String, Object> map_fetchInfoByKol = new HashMap<>();
                // Nothing is delivered when IsSuccess is false, so the screen gets no callback on
                // failure.
                if (isSuccess_fetchInfoByKol) {
                    // getJSONArray throws if Data is missing or is not an array.
                    JSONArray data_fetchInfoByKol = jsonObject_fetchInfoByKol.getJSONArray("Data");
                    // Only the first element of Data is read. An empty array throws JSONException.
                    JSONObject jsonObject_data_fetchInfoByKol = data_fetchInfoByKol.getJSONObject(0);
                    String name = jsonObject_data_fetchInfoByKol.getString("Name");
                    String imageUrl = jsonObject_data_fetchInfoByKol.getString("ImageUrl");
                    String logo = jsonObject_data_fetchInfoByKol.getString("Logo");

                    // Detail is turned back into a string so that Gson can parse it into a typed
                    // list.
                    String detail = jsonObject_data_fetchInfoByKol.getJSONArray("Detail").toString();
                    // The anonymous TypeToken subclass keeps List<BrandSettled_Bean> as the
                    // runtime target type.
                    List<BrandSettled_Bean> list_fetchInfoByKol = GsonUtil.fromJson(detail, new TypeToken<List<BrandSettled_Bean>>() {
                    }.getType());

                    // An empty page leaves the accumulated list unchanged, so the callback still
                    // gets the earlier entries. For example, after 10 entries, an empty page still
                    // delivers those 10.
                    if (list_fetchInfoByKol.size() > 0) {
                        // The accumulated list is passed first and the new page second; if
                        // showBrandSettled was never called, the first argument is null.
                        brandSettledList = GsonUtil.mergeLists(brandSettledList, list_fetchInfoByKol);
                    }
                    // Name, ImageUrl and Logo come from the first Data element, and getString has
                    // already thrown if any of them was missing.
                    map_fetchInfoByKol.put("Name", name);
                    map_fetchInfoByKol.put("ImageUrl", imageUrl);
                    map_fetchInfoByKol.put("Logo", logo);
                    // Detail holds the whole accumulated list, not just this page.
                    map_fetchInfoByKol.put("Detail", brandSettledList);

                    if (callback != null) {
                        callback.onJsonResult(map_fetchInfoByKol, tag);
                    }
                }
                break;
        }
    }
}
