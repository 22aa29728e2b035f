/*
 * Sends the welfare detail page's requests through the RequestManager singleton and turns each
 * reply into a value for the bound JsonCallback. Each load method sends one request under a tag.
 * onResponse2 switches on that tag, parses the JSON, keeps the latest detail, web data and award
 * flag in fields, and forwards the result under the same tag. setCallback must be called before
 * replies arrive, because a reply that finds no callback is parsed and stored but delivered to
 * nobody.
 */
package com.fenranex.mup004.welfare.detail;

import android.content.Context;

import com.fenranex.mup004.bean.welfare.Welfare_DetailBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.model.contract.welfare.WelfareDetailIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the welfare detail screen: every request shares this object as its response
 * callback, and onResponse2 tells replies apart only by the string tag passed to sendRequest.
 */
public class WelfareDetailModel implements WelfareDetailIModel,RequestManager.ResponseCallback{

    private Context context;
    private Welfare_DetailBean welfareDetail=null;
    private String webData;
    private JsonCallback callback;
    /**
     * Read by viewActivity for the stored UID.
     */
    private AppPreferences storage;
    /**
     * A boxed Boolean, so it can be null until a value is passed or parsed.
     */
    private Boolean isAwarded;


    public WelfareDetailModel(Context mContext) {
        this.context = mContext;
        this.storage = new AppPreferences(mContext);
    }


    @Override
    public void notifyRelated(String apiCategory, String type, String relateID) {
    }

    /**
     * The passed bean is kept only until the "weburl" reply arrives; that reply replaces it with
     * the bean parsed from the server's Data object.
     */
    @Override
    public void loadWelfareDetail(Welfare_DetailBean welfare_detailBean,String activityID) {
        welfareDetail=welfare_detailBean;
        Map<String,String> map_Weburl=new HashMap<>();
        map_Weburl.put("ActivityID",activityID);
        // The tag "weburl" must match the case label in onResponse2, or the reply is silently
        // ignored.
        RequestManager.getInstance(context).sendRequest(1,ApiUrls.activityDetailUrl,map_Weburl,"weburl",this);
    }

    @Override
    public void loadActivityShow(String activityShowID) {
        Map<String,String> map_activityShow=new HashMap<>();
        map_activityShow.put("ActivityShowID",activityShowID);
        // The reply comes back under "activityShow" and is reduced to the first show's page, image
        // and id.
        RequestManager.getInstance(context).sendRequest(1,ApiUrls.activityShowDetailUrl, map_activityShow, "activityShow", this);

    }

    /**
     * Fetches the page at weburl with method 0 and no parameters; the data argument is held only
     * until the "web_data" reply overwrites it with the raw response.
     */
    @Override
    public void loadWebData(String data,String weburl) {
        webData=data;
        // The request carries no parameters.
        RequestManager.getInstance(context).sendRequest(0,weburl,null,"web_data",this);
    }

    /**
     * The passed flag is provisional; it is replaced by Data.IsWin once the "isAwarded" reply is
     * parsed.
     */
    @Override
    public void loadIsAwarded(Boolean isAwarded,String UID,String activityID) {
        this.isAwarded=isAwarded;
        Map<String,String> map_isAwarded=new HashMap<>();
        map_isAwarded.put("UID",UID);
        map_isAwarded.put("ActivityID",activityID);
        // The reply comes back under "isAwarded".
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.verifyUserWinUrl, map_isAwarded, "isAwarded", this);
    }

    @Override
    public void sendComment(String activityShowID, String comment) {
        // Reads UID from a fresh AppPreferences rather than the stored one; when no UID is saved,
        // "-1" is sent as the UID value.
        String  UID = (String) new AppPreferences(context).get("UID", "-1");
        Map<String,String> map_sendComment=new HashMap<>();
        map_sendComment.put("UID",UID);
        map_sendComment.put("ActivityShowID",activityShowID);
        map_sendComment.put("Comment",comment);
        // The comment text goes in the "Comment" field, and the reply is handled under
        // "sendComment".
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.commentActivityShowUrl, map_sendComment, "sendComment", this);
    }

    /**
     * Records a view of the activity; the UID is added only when one is stored, so anonymous views
     * send ActivityID alone.
     */
    @Override
    public void viewActivity(String activityID) {
        Map<String,String> mMap=new HashMap<>();
        String  UID = (String) storage.get("UID", "-1");
        mMap.put("ActivityID",activityID);
        if(!"-1".equals(UID)){
            mMap.put("UID",UID);
        }
        // The reply comes back under "viewActivity", whose case does nothing, so the callback
        // never hears about a view.
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.viewActivityUrl, mMap, "viewActivity", 1, 1, this);
    }

    @Override
    public void setCallback(JsonCallback callback) {
        // Replies that arrive later go to whichever callback was set last.
        this.callback=callback;
    }

    /**
     * Dispatches each reply by its request tag. A reply missing an expected key or array element
     * throws JSONException to the caller, and no callback is made for that tag.
     */
    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        // A tag with no case is ignored without error.
        switch (tag){
            case "weburl":
                // A body that is not a JSON object, or that has no "Data" object, throws before
                // welfareDetail changes.
                JSONObject jsonObject = new JSONObject(response);
                // The JSON is reparsed and converted back to a string so that only the Data object
                // is handed to Gson.
                JSONObject json = jsonObject.getJSONObject("Data");
                welfareDetail = GsonUtil.fromJson(json.toString(), Welfare_DetailBean.class);
                if(callback!=null){
                    callback.onJsonResult(welfareDetail, tag);
                }
                break;
            case "web_data":
                // The body is stored and delivered unparsed.
                webData=response;
                if(callback!=null){
                    callback.onJsonResult(webData, tag);
                }
                break;
            case "activityShow":
                JSONObject jsonObject_activityShow = new JSONObject(response);
                // Only the first Data entry and its first ActivityShowDetail entry are read; an
                // empty array throws JSONException.
                JSONArray data_activityShow = jsonObject_activityShow.getJSONArray("Data");
                JSONObject bean_activityShow=data_activityShow.getJSONObject(0);
                String weburl_activityShow=bean_activityShow.getString("WebUrl");
                JSONArray activityShowDetail=bean_activityShow.getJSONArray("ActivityShowDetail");
                JSONObject showDetail=activityShowDetail.getJSONObject(0);
                String imageUrl_activityShow=showDetail.getString("ImageUrl");
                String showID=showDetail.getString("ActivityShowID");
                // Results go to the callback as a map keyed "weburl", "imageUrl" and "showID".
                HashMap<String,String> map_activityShow=new HashMap<>();
                map_activityShow.put("weburl",weburl_activityShow);
                map_activityShow.put("imageUrl",imageUrl_activityShow);
                map_activityShow.put("showID",showID);

                if(callback!=null){
                    callback.onJsonResult(map_activityShow, tag);
                }
                break;
            case "isAwarded":
                JSONObject jsonObject_isAwarded = new JSONObject(response);
                JSONObject json_isAwarded = jsonObject_isAwarded.getJSONObject("Data");
                // A missing Data or IsWin throws before the field is overwritten, so the flag
                // passed to loadIsAwarded stays.
                isAwarded=json_isAwarded.getBoolean("IsWin");
                if(callback!=null){
                    callback.onJsonResult(isAwarded, tag);
                }
                break;
            case "sendComment":
                JSONObject jsonObject_sendComment = new JSONObject(response);
                // IsSuccess is read first; Data.Success is read only when IsSuccess is true.
                boolean isSuccess = jsonObject_sendComment.getBoolean("IsSuccess");
                JSONObject data = isSuccess ? jsonObject_sendComment.getJSONObject("Data") : null;
                // For example, {"IsSuccess":true,"Data":{"Success":false}} delivers false, and
                // {"IsSuccess":false} also delivers false, together with the toast.
                boolean success_sendComment = data != null && data.getBoolean("Success");

                // With no callback bound, neither the result nor the toast is shown.
                if(callback!=null){
                    // When IsSuccess is true, the callback gets Data.Success. Only an IsSuccess of
                    // false shows the toast.
                    if(isSuccess){
                        callback.onJsonResult(success_sendComment,"sendComment");
                    }else {
                        callback.onJsonResult(isSuccess,"sendComment");
                        Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                        ToastUtil.makeText(context, "网络开小差，请稍后再试");
                    }
                }

                break;
            case "CollectShareData":

                // The reply is parsed but not used, so a malformed body still throws here.
                JSONObject jsonObject_collectShareData = new JSONObject(response);


                break;
            case "viewActivity":

                break;
        }

    }

}
