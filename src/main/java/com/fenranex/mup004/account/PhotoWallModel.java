/*
 * Sends photo wall requests to the server (paged lists, deletes and likes) and parses the replies
 * for a single JsonCallback. Each send method passes a string tag and this object to
 * RequestManager. onResponse2 switches on that tag to choose the parser and the shape of the
 * result: a list, a map with page numbers, a Boolean, or the raw failure text. The send methods
 * return nothing. registerCallback must be called first for results to reach the screen, and
 * replies that fail a success check are dropped or shown as a toast.
 */
package com.fenranex.mup004.account;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBean;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.model.contract.home.PhotoWallIModel;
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
 * Presenter for the photo wall: paged fetches, delete and like requests, with results passed to
 * the JsonCallback under the request tag.
 */
public class PhotoWallModel implements PhotoWallIModel, RequestManager.ResponseCallback {
    /**
     * Used to send requests and to show the toast when a delete fails.
     */
    private Context context;
    private JsonCallback callback;

    public PhotoWallModel(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void fetchMakeupEffectWall(String lastId, int type, boolean isLogin) {
        HashMap<String, String> map = new HashMap<>();
        map.put("LastID", lastId);
        // Each page asks for 15 items, starting after the item given in lastId.
        map.put("PageSize", "15");
        // Type is sent as its decimal text; for example, 2 becomes "2".
        map.put("Type", "" + type);
        // Logged-in users go through sendRequestWithFlags with flags 1 and 0; both paths reply
        // with the same tag, so one case parses both.
        if (isLogin)    //有登录的情况
            RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.newMakeupEffectWallV4Url, map, "FetchNewMakeupEffectWall", 1, 0, this);
            //未登录的情况
        else
            RequestManager.getInstance(context).sendRequest(1, ApiUrls.newMakeupEffectWallV4Url, map, "FetchNewMakeupEffectWall", this);
    }


    /**
     * 获取最新数据
     */
    @Override
    public void fetchPhotoWalls(String currentPage, String lastId) {
        // This request is a query-string request with page size 10 and Type 0, unlike the mapped
        // form above, and it replies under a different tag.
        String URL = MyApplication.getBaseUrl() + "/PhotoWall/PhotoWalls" + "?PageSize=10&CurrentPage=" + currentPage + "&Type=0";
        // Passes no body map because all parameters are in the URL. currentPage is appended
        // exactly as given, without encoding.
        RequestManager.getInstance(context).sendRequest(0, URL, null, "FetchNewMakeupEffectWalls", this);
    }

    /**
     * Sends the wall item ID, and the result comes back through onResponse2 under the
     * "deleteMakeupWall" tag.
     */
    @Override
    public void deleteMakeupWall(String id) {
        HashMap<String, String> map = new HashMap<>();
        Logger.getInstance().debug("id::" + id);
        map.put("MakeupEffectWallID", id);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.deleteMakeupWallV4Url, map, "deleteMakeupWall", this);
    }

    @Override
    public void praisePhotoWall(int praise, String id) {
        Map<String, String> map = new HashMap<>();
        // The like state is sent as its decimal text; for example, 1 becomes "1".
        map.put("IsLike", praise + "");
        map.put("MakeupEffectWallID", id);
        // Uses the same flags as the logged-in wall fetch.
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.makeupWallLikeUrl, map, "PRAISE", 1, 0, this);
    }


    @Override
    public void registerCallback(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        // Tags with no matching case are ignored without any callback.
        switch (tag) {
            // Failure replies are passed on unparsed with the "fail" tag, so the callback must
            // handle a raw string for it.
            case "fail":
                if (callback != null)
                    callback.onJsonResult(response, tag);
                break;
            case "FetchNewMakeupEffectWalls":
                Log.i("==response==", response);
                JSONObject jsonObjects = new JSONObject(response);
                // TotalPage, CurrentPage, "data" and Status are read before the status check, so a
                // missing field throws even on a non-200 reply.
                int totalPage = jsonObjects.getInt("TotalPage");
                int currentPage = jsonObjects.getInt("CurrentPage");
                JSONArray jsonArrays = jsonObjects.getJSONArray("data");
                String status = jsonObjects.getString("Status");
                // Status is read with getString, so a numeric 200 in the JSON also equals "200".
                // Any other status sends nothing to the callback.
                if (status.equals("200")) {
                    List<PhotoWallBeans> list = GsonUtil.fromJson(jsonArrays.toString(), new TypeToken<List<PhotoWallBeans>>() {
                    }.getType());
                    // The callback gets a map holding the list and both page numbers, so it can
                    // tell when the last page is reached.
                    Map<String, Object> map = new HashMap<>();
                    map.put("PhotoWallBeans", list);
                    map.put("TotalPage", totalPage);
                    map.put("CurrentPage", currentPage);
                    if (callback != null)
                        callback.onJsonResult(map, tag);
                }
                break;

            case "FetchNewMakeupEffectWall": {//新的妆容墙查询
                // This reply uses "Data" with a capital D and a boolean IsSuccess. The list is
                // parsed before the success check, so a malformed Data array throws even on a
                // failed reply.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                boolean sc = jsonObject.getBoolean("IsSuccess");
                List<PhotoWallBean> list = GsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<PhotoWallBean>>() {
                }.getType());
                // Nothing is sent to the callback when IsSuccess is false.
                if (callback != null)
                    if (sc)
                        callback.onJsonResult(list, tag);
                break;
            }
            case "deleteMakeupWall":
                JSONObject json_delete = new JSONObject(response);
                boolean success = json_delete.getBoolean("IsSuccess");
                // Data is read as an object here. getBoolean throws if IsDeleted is missing, which
                // happens before the check that would show the toast.
                JSONObject data_delete = json_delete.getJSONObject("Data");
                boolean isDeleted = data_delete.getBoolean("IsDeleted");
                // The callback only hears of a delete when both the request and the deletion
                // succeed; otherwise the user sees a toast instead.
                if (success && isDeleted) {
                    if (callback != null) {
                        // isDeleted can only be true at this point, so the callback always
                        // receives Boolean.TRUE.
                        callback.onJsonResult(isDeleted, tag);
                    }
                } else {
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                    ToastUtil.makeText(context, "网络开小差，请稍后再试");
                }
                break;
            case "PRAISE":
                if (tag.equals("FetchNewMakeupEffectWall")) {
                    JSONObject object = new JSONObject(response);
                    String isSuccess = object.getString("IsSuccess");
                    if (isSuccess.equals("true")) {
                    }
                }
                break;
        }

    }
}
