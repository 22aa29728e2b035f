/*
 * Requests makeup data from the server and turns the JSON replies into beans for the makeup
 * screen. fetchMakeupLists and fetchProductDetail send requests with this object as the response
 * callback, and onResponse2 picks the parser by the tag sent with each request. Parsed star looks
 * and wheels are written into the CacheStore, and the wheel order is kept in MyApplication as a
 * position-to-name array. getMakeupData reads that array back to rebuild the lists without a
 * network call. Results reach the caller only through the JsonCallback, so registerCallback must
 * run before replies arrive, or they are dropped.
 */
package com.fenranex.mup004.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.makeup.product.MakeupCategoryBean;
import com.fenranex.mup004.bean.home.makeup.starmakeup.StarMakeupBean;
import com.fenranex.mup004.bean.home.makeup.wheel.WheelBean;
import com.fenranex.mup004.model.contract.home.MakeupDataIModel;
import com.fenranex.mup004.library.storage.CacheStore;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the makeup screen: fetches star looks, single-product wheels and product details,
 * caches parsed beans in CacheStore and hands results to the registered JsonCallback under the
 * request tag.
 */
public class MakeupDataModel implements MakeupDataIModel, RequestManager.ResponseCallback {

    /**
     * These tags route each response in onResponse2, so every tag sent with a request must match a
     * case below.
     */
    public static final String STAR_MAKEUP_TAG = "StarMakeup";
    public static final String SINGLE_MAKEUP_TAG = "SINGLE_MAKEUP";
    public static final String TRYMAKEUP_DETAIL_TAG = "TRYMAKEUP_FETCHDETAIL";
    public static final String EYE_LASHER_TAG = "EyeLasher";
    /**
     * Context passed to RequestManager.getInstance for every request this model sends.
     */
    private Context context;
    /**
     * Null until registerCallback runs; every reply case checks it before delivering a result.
     */
    private JsonCallback callback;
    /**
     * Shared cache from CacheStore.getInstance; onResponse2 writes to it and getMakeupData reads
     * from it.
     */
    private CacheStore storage;

    public MakeupDataModel(Context mContext) {
        this.context = mContext;
        storage = CacheStore.getInstance(mContext);
    }

    /**
     * Sends two independent requests with no parameter map. Their replies may arrive in either
     * order, and onResponse2 handles each one on its own tag.
     */
    @Override
    public void fetchMakeupLists() {
        //明星妆容
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.hotlookUrl, null, STAR_MAKEUP_TAG, this);
        //单品轮子和试妆镜
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.tryDataUrl, null, SINGLE_MAKEUP_TAG, this);
    }

    /**
     * Returns two entries in fixed order: index 0 is the star look list from MyApplication, index
     * 1 is the wheel list rebuilt from the cache.
     */
    @Override
    public ArrayList<Object> getMakeupData() {
        //明星妆容缓存
        ArrayList<StarMakeupBean> starMakeupBeans = MyApplication.getInstance().getStarMakeupBeans();
        //单品轮子缓存
        ArrayList<WheelBean> wheelBeans = new ArrayList<>();
        // The array maps position to wheel name as stored by the SINGLE_MAKEUP_TAG response, so it
        // is empty until that response has arrived.
        SparseArray<String> makeupMirrorArray = MyApplication.getInstance().getMakeupMirrorArray();
        if (makeupMirrorArray != null && makeupMirrorArray.size() > 0) {
            for (int i = 0; i < makeupMirrorArray.size(); i++) {
                // Keys are wheel names, matching storage.put in onResponse2; an entry the cache no
                // longer holds is added as whatever storage.get returns for it.
                wheelBeans.add((WheelBean) storage.get(makeupMirrorArray.get(i)));
            }
        }
        // The result always has two entries, even when both sources are empty. Index 0 is passed
        // through as MyApplication returns it, without a null check.
        ArrayList<Object> list = new ArrayList<>();
        list.add(starMakeupBeans);
        list.add(wheelBeans);
        return list;
    }


    /**
     * Sends the product ID string as the ProductIDs parameter. The reply is delivered later
     * through onResponse2 rather than returned here.
     */
    @Override
    public void fetchProductDetail(String prodcutID, String category) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("ProductIDs", prodcutID);
        // The category must not be null; "EyeLasher" switches both the endpoint and the reply tag,
        // so the reply is parsed as an ID list instead of category beans.
        if (category.equals("EyeLasher")) {
            RequestManager.getInstance(context).sendRequest(1, ApiUrls.eyeLasherProductUrl, mMap, EYE_LASHER_TAG, this);
        } else {
            RequestManager.getInstance(context).sendRequest(1, ApiUrls.tryProductFilterUrl, mMap, TRYMAKEUP_DETAIL_TAG, this);
        }
    }

    @Override
    public void registerCallback(JsonCallback callback) {
        this.callback = callback;
    }

    /**
     * RequestManager calls this with the raw body and the tag given at send time. A tag that
     * matches no case falls through the switch and is ignored.
     */
    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        // Each case reads the "Data" array; a response without it throws JSONException to the
        // caller.
        switch (tag) {
            case STAR_MAKEUP_TAG:
                // A body containing "<br" is skipped entirely, so no cache write and no callback
                // happen for that reply.
                if (!response.contains("<br")) {
                    //1.解析明星妆容 2.存缓存 3.刷新适配器
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    // GsonUtil turns the Data array into StarMakeupBeans. The same list object is
                    // then cached item by item and handed to the callback.
                    List<StarMakeupBean> list = GsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<StarMakeupBean>>() {
                    }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        // Cache key is the tag plus the bean ID, e.g. "StarMakeup12" for ID 12,
                        // which keeps star looks apart from wheel entries keyed by name.
                        storage.put(STAR_MAKEUP_TAG + list.get(i).getID(), list.get(i));
                    }
                    if (callback != null)
                        callback.onJsonResult(list, STAR_MAKEUP_TAG);
                }
                break;
            case SINGLE_MAKEUP_TAG:
                //1.解析单品轮子 2.存缓存
                JSONObject jsonObject = new JSONObject(response);
                // Unlike the star look case, no "<br" check is made here, so a body that is not
                // JSON makes new JSONObject throw JSONException.
                List<WheelBean> list = GsonUtil.fromJson(jsonObject.getJSONArray("Data").toString(), new TypeToken<List<WheelBean>>() {
                }.getType());
                // A placeholder wheel with ID "-1" and no style or colour wheel is put at position
                // 0, so the star look entry always comes first and server wheels start at index 1.
                WheelBean starBean = new WheelBean();
                starBean.setID("-1");
                starBean.setName("StarMakeup");
                starBean.setDesc("明星妆容");
                starBean.setHasStyle("0");
                starBean.setStyle(null);
                starBean.setColorWheel(null);
                list.add(0, starBean);
                // Position i maps to the i-th wheel name; getMakeupData walks it 0..size-1 to
                // restore the same order.
                SparseArray<String> sparseArray = new SparseArray<>();
                for (int i = 0; i < list.size(); i++) {
                    // Two wheels with the same name share one cache key. The later one overwrites
                    // the earlier, so getMakeupData returns the later wheel at both positions.
                    storage.put(list.get(i).getName(), list.get(i));
                    sparseArray.put(i, list.get(i).getName());
                }
                // Replaces the whole array, so wheels from an earlier response are no longer
                // listed.
                MyApplication.getInstance().setMakeupMirrorArray(sparseArray);
                if (callback != null)
                    callback.onJsonResult(list, SINGLE_MAKEUP_TAG);
                break;
            case TRYMAKEUP_DETAIL_TAG:
                JSONObject jsObject = new JSONObject(response);
                List<MakeupCategoryBean> mLists = null;
                // Category beans go straight to the callback without being cached, so each product
                // detail needs a new request.
                mLists = GsonUtil.fromJson(jsObject.getJSONArray("Data").toString(), new TypeToken<List<MakeupCategoryBean>>() {
                }.getType());
                if (callback != null)
                    callback.onJsonResult(mLists, TRYMAKEUP_DETAIL_TAG);
                break;
            case EYE_LASHER_TAG:
                JSONObject jsONObject = new JSONObject(response);
                String IDS = null;
                JSONArray jsArrays = jsONObject.getJSONArray("Data");
                // Joins every "ID" into one comma-separated string. For example, IDs 5 and 9 build
                // "5,9,", which the trim below turns into "5,9".
                for (int i = 0; i < jsArrays.length(); i++) {
                    // The cast expects every Data element to be a JSON object, and getString
                    // throws if an element has no ID.
                    JSONObject jso = (JSONObject) jsArrays.get(i);
                    if (TextUtils.isEmpty(IDS)) {
                        IDS = jso.getString("ID") + ",";
                    } else {
                        IDS = IDS + jso.getString("ID") + ",";
                    }
                }
                if (!TextUtils.isEmpty(IDS)) {
                    // Drops the trailing comma added after each ID, e.g. "5," becomes "5"; IDS
                    // stays null when "Data" is empty.
                    IDS = IDS.substring(0, IDS.length() - 1);
                }

                // The callback receives a String, or null, here instead of a list, so a handler
                // must check the tag before casting the result.
                if (callback != null)
                    callback.onJsonResult(IDS, EYE_LASHER_TAG);
                break;
        }


    }
}
