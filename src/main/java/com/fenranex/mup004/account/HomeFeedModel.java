/*
 * Every fetch method puts its query in the URL or a parameter map and sends it through
 * RequestManager. onResponse2 turns each reply into beans or maps for the single JsonCallback.
 * Some calls leave state for their reply: fetchShowList keeps the caller's list, which the
 * homeShowData page is merged into, and fetchNewActivity's actionId is overwritten by the reply.
 * Network banners go straight to the callback, while cached banners come from a Realm opened in
 * the constructor. A Realm instance is confined to the thread that opened it, so this model's
 * methods belong on that thread.
 */
package com.fenranex.mup004.account;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.bean.beauty.Realm_ImageCycleBean;
import com.fenranex.mup004.bean.home.ChoiceBean;
import com.fenranex.mup004.bean.home.ChoiceTagBean;
import com.fenranex.mup004.bean.home.HomeBannerBean;
import com.fenranex.mup004.bean.home.HomeDayBean;
import com.fenranex.mup004.bean.home.HomeOneOldBean;
import com.fenranex.mup004.bean.home.HomeSuggestionBean;
import com.fenranex.mup004.bean.home.Home_BodyBean;
import com.fenranex.mup004.bean.home.HotDataBean;
import com.fenranex.mup004.bean.home.OldDaysData;
import com.fenranex.mup004.bean.home.SignBean;
import com.fenranex.mup004.bean.home.top10.Top10ListBean;
import com.fenranex.mup004.bean.show.ShowBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.model.contract.home.HomeFeedIModel;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends home-screen requests and turns each response into beans for the JsonCallback. The string
 * tag given with a request picks the parsing branch in onResponse2.
 */
public class HomeFeedModel implements HomeFeedIModel, RequestManager.ResponseCallback {

    /**
     * Set from fetchNewActivity's argument, then replaced by the Newactivity reply with the ID of
     * the returned activity.
     */
    private String actionId;

    private Context context;
    private JsonCallback dataCallback;

    /**
     * Holds the list object the caller passed to fetchShowList until a non-empty reply replaces it
     * with the merged list.
     */
    private List<ShowBean> showBeans;
    private List<Home_BodyBean> bodyBeans;
    private List<HomeDayBean> dayBeans;
    /**
     * Created once per presenter and used for both saving and loading cached banners.
     */
    private final Realm realm;

    private AppPreferences preferenceStore;
    public HomeFeedModel(Context context) {
        this.context = context;
        preferenceStore = new AppPreferences(context);
        // Opened here, so the instance belongs to the thread that creates this model.
        realm = Realm.getDefaultInstance();
    }
    /**
     * 请求顶部轮播图片数据
     */
    @Override
    public void fetchHeaderImages() {
        // Both banner requests use the tag "fetchHeaderImageData", so their responses are parsed
        // by the same branch and reported as "FetchHeaderImageData".
        String params ="?PageSize=10&CurrentPage=1&Type=2&Cate=2";
        // Asks for page 1 with 10 banners. The reply's banners come back with the last item moved
        // to the front.
        RequestManager.getInstance(context).sendRequestWithFlags(0, ApiUrls.bannersUrl + params, null, "fetchHeaderImageData", 1, 1, this);
    }
    /**
     * 请求轮播图片数据（App=1）
     */
    @Override
    public void fetchCycleBanners() {
        String params ="?CurrentPage=1&PageSize=15&App=1";
        // Asks for 15 banners with App=1. Because it shares the tag with fetchHeaderImages, the
        // caller cannot tell the two replies apart.
        RequestManager.getInstance(context).sendRequestWithFlags(0,ApiUrls.bannersUrl+params,null,"fetchHeaderImageData",1,1,this);
    }
    /**
     * 首页轮播缓存
     */
    @Override
    public void showCachedBanners() {
        // Cached banners are reported under "home_ImageCycle", not the tag used for network
        // banners. A JSONException during loading is only printed, so the callback is skipped.
        try {
            List<HomeBannerBean> list = loadBannersFromRealm();
            if (dataCallback != null) dataCallback.onJsonResult(list, "home_ImageCycle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求最新活动
     * @param ActionID 当前活动ID
     */
    @Override
    public void fetchNewActivity(String ActionID) {
        // The stored ID is not sent. The request always asks with "0", and the response overwrites
        // actionId.
        this.actionId = ActionID;
        // UID falls back to "-1". With PageSize "1" the reply carries a single activity, and the
        // Newactivity branch reads its ID.
        Map<String,String> mMap = new HashMap<String, String>();
        mMap.put("CurrentActivityID", "0");
        mMap.put("UID", (String)preferenceStore.get("UID","-1"));
        mMap.put("SType", "3");
        mMap.put("PageSize", "1");
        // If the reply's Data is empty, that branch throws and actionId keeps the argument stored
        // above.
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.activityUrl, mMap, "Newactivity", this);

    }
    /**
     * 获取body的数据
     * @param currentPage 当前页码
     */
    @Override
    public void fetchHomeBody(String currentPage) {
        // currentPage is pasted into the query string as given, without encoding.
        String load_params = "?PageSize=15&CurrentPage="+currentPage+"&isQuality=1&IsPublish=1&IsChaos=1.";
        Logger.getInstance().debug("11111load_params::"+load_params);
        // Sent with no parameter map; all values, including the fixed quality and publish filters,
        // are in the query string.
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infosUrl+load_params, null, "home_BodyData", this);
    }

    @Override
    public void fetchShowList(List<ShowBean> homeShowBean, String lastId, int typeId) {
        // Keeps the caller's list so the "homeShowData" response can add the next page to it.
        this.showBeans = homeShowBean;
        Map<String, String> mMap = new HashMap<String, String>();
        // LastID marks where the next page starts, and the reply is merged into the kept list.
        mMap.put("LastID", lastId);
        mMap.put("PageSize", "10");
        mMap.put("TypeID", "" + typeId);
        // Sent as a map, unlike fetchHomeBody's query string, to the same infos endpoint.
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.infosUrl, mMap, "homeShowData", this);
    }

    @Override
    public void fetchSignin() {

        Map<String, String> mMap = new HashMap<String, String>();
        // "-1" is sent when no UID is stored.
        mMap.put("UID", (String)preferenceStore.get("UID","-1"));
        //签到
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.fetchSigninUrl, mMap, "fetchSignin", this);
    }

    @Override
    public void fetchDayData(List<HomeDayBean> dayDatas, String date) {
        // The list is kept on the presenter, but the "dayData" response reports a fresh list and
        // does not use it.
        this.dayBeans = dayDatas;
         Map<String,String> dayData = new HashMap<>();
        Logger.getInstance().info("date::" + date);
        dayData.put("Date", date);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.indexDataUrl, dayData, "dayData", this);

    }

    @Override
    public void fetchOneOldDay(String date, int pagerSize, String lastId) {
        // The OneOldDayDatas reply reports only the Detail items of the first day it returns.
        Map<String, String> dayData = new HashMap<String, String>();
        dayData.put("Date", date);
        dayData.put("PageSize", "" + pagerSize);
        dayData.put("LastID", lastId);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.indexDataUrl, dayData, "OneOldDayDatas", this);
    }

    @Override
    public void fetchOldDays() {
        // Sent with no parameters; the reply's Data array is parsed into OldDaysData beans.
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.pastIndexDataUrl, null,"oldDaysData", this);
    }

    @Override
    public void fetchHotData(String lastID, int pagerSize) {
        // PageSize is turned into text, so 20 gives "20"; LastID is passed through as given for
        // paging.
        Map<String, String> hotData = new HashMap<String, String>();
        hotData.put("PageSize", "" + pagerSize);
        hotData.put("LastID", lastID);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.hotIndexDataUrl, hotData, "hotData", this);

    }

    @Override
    public void fetchSuggestionByType(String type, String lastID, int pagerSize) {
        Map<String, String> suggestionType = new HashMap<String, String>();
        suggestionType.put("PageSize", "" + pagerSize);
        suggestionType.put("LastID", lastID);
        // The type argument is sent under Name.
        suggestionType.put("Name", type);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.indexDataByTypeUrl, suggestionType, "FetchIndexDataByType", this);

    }

    @Override
    public void fetchTopicList(String lastID, int pagerSize) {
        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("PageSize", "" + pagerSize);
        mapData.put("LastID", lastID);

        // The reply is parsed into Top10ListBean items and reported under FetchTopicList.
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.topicListUrl, mapData, "FetchTopicList", this);
    }

    @Override
    public void fetchCollectBanner(String type, String relateID) {

        // UID falls back to "-1". The CollectBannerData reply is ignored, so no result reaches the
        // callback.
        String UID = (String)preferenceStore.get("UID","-1");
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("UID", UID);
        mMap.put("Type", type);
        mMap.put("RelateID", relateID);
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.collectBannerDataUrl, mMap,"CollectBannerData",1,1, this);
    }

    @Override
    public void setDataCallback(JsonCallback dataCallback){
        // With no callback set, most branches parse the response and then drop the result.
        this.dataCallback = dataCallback;
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        // The branches below share jso, data and map, and only home_BodyData fills map.
        JSONObject jso;
        JSONObject data;
        Map<String, Object> map = null;
        switch(tag){
            // A failed request arrives with the tag "fail", and the raw response is passed on
            // under the same tag.
            case "fail":
                // Without a callback the failure is dropped.
                if (null != dataCallback) {
                    dataCallback.onJsonResult(response, "fail");
                    Log.i("==onResponse==","fail");
                }
                break;
            case "fetchHeaderImageData":
                try {
                    jso = new JSONObject(response);
                    data = jso.getJSONObject("data");
                    // Banners sit two levels down, in data.Data. A missing level throws and lands
                    // in the catch.
                    JSONArray data_Array1 = data.getJSONArray("Data");
                    ArrayList<HomeBannerBean> item_banners = new ArrayList<HomeBannerBean>();
                    for(int i=0;i<data_Array1.length();i++){

                        JSONObject jsons = data_Array1.getJSONObject(i);
                        // All five integers are required; one missing value fails the whole list,
                        // not just that banner.
                        int relateID = jsons.getInt("RelateID");
                        int ID = jsons.getInt("ID");
                        int Cate = jsons.getInt("Cate");
                        int Type = jsons.getInt("Type");
                        int CampaignType = jsons.getInt("CampaignType");
                        //imgurl
                        JSONObject sjson;
                        String imageUrl = "";
                        // A banner without static, or with static null, keeps an empty image URL.
                        if(jsons.has("static")){
                            // getString returns the text "null" when the JSON value is null, so
                            // that text is treated as "no image" and imageUrl stays empty.
                            if (jsons.getString("static")!= null && !jsons.getString("static").equals("null")) {
                                sjson = jsons.getJSONObject("static");
                                JSONObject ijsom = sjson.getJSONObject("img");
                                JSONObject ijsone = ijsom.getJSONObject("Banner");
                                imageUrl = ijsone.getString("ImageUrl");
                            }
                        }
                        HomeBannerBean item_bean = new HomeBannerBean();
                        item_bean.setID(ID+"");
                        item_bean.setRelateID(relateID + "");
                        item_bean.setImageUrl(imageUrl);
                        item_bean.setCate(Cate);
                        item_bean.setType(Type);
                        item_bean.setCampaignType(CampaignType);
                        // 最后一项放到列表首位
                        if(i == data_Array1.length()-1){
                            // For example, server order A, B, C becomes C, A, B; a single banner
                            // stays as it is.
                            item_banners.add(0, item_bean);
                        }else{
                            item_banners.add(item_bean);
                        }
                    }
                    // Reported under a tag with a capital F, not the request's tag.
                    if (null != dataCallback)
                        dataCallback.onJsonResult(item_banners, "FetchHeaderImageData");

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error in this branch is reported as "fail" with the raw response
                    // in place of a banner list.
                    dataCallback.onJsonResult(response, "fail");
                }

                break;

            case "Newactivity":
                jso = new JSONObject(response);
                JSONArray jsonArray = jso.getJSONArray("Data");
                // Only the first element is read. An empty "Data" array throws JSONException out
                // of onResponse2.
                JSONObject jso_act = jsonArray.getJSONObject(0);
                actionId = jso_act.getString("ID");
                if (null != dataCallback)
                    dataCallback.onJsonResult(actionId, tag);
                break;
            case "home_BodyData":
                List<ChoiceBean> choiceBeens = new ArrayList<>();
                jso = new JSONObject(response);
                JSONObject data_body = jso.getJSONObject("data");
                // TotalPage and CurrentPage are required. Every per-item field below is optional
                // and left unset when absent.
                int totalPage = data_body.getInt("TotalPage");
                int currentPage = data_body.getInt("CurrentPage");
                JSONArray Data_body = data_body.getJSONArray("Data");
                for (int i = 0; i < Data_body.length(); i++){
                    ChoiceBean choiceBean = new ChoiceBean();
                    JSONObject object_body = Data_body.getJSONObject(i);
                    if(object_body.has("InfoType")){
                        // Numeric fields are stored as strings, so InfoType 2 becomes "2".
                        int InfoType = object_body.getInt("InfoType");
                        choiceBean.setInfoType(""+InfoType);
                    }

                    if(object_body.has("ID")){
                        int id = object_body.getInt("ID");
                        choiceBean.setID(id+"");
                    }
                    if(object_body.has("Title")){
                        String title = object_body.getString("Title");
                        choiceBean.setTitle(title);
                    }
                    if(object_body.has("LikeCount")){
                        int likeCount = object_body.getInt("LikeCount");
                        choiceBean.setLikeCount(likeCount+"");
                    }
                    if(object_body.has("creatorName")){
                        String creatorName = object_body.getString("creatorName");
                            choiceBean.setCreatorName(creatorName);
                    }
                    if(object_body.has("TagList")){
                        JSONArray tagList = object_body.getJSONArray("TagList");
                        List<ChoiceTagBean> tags = new ArrayList<>();
                        for(int j = 0; j < tagList.length(); j++){
                            // Each tag entry must have both ID and Tag, or the whole reply throws.
                            int tagID = tagList.getJSONObject(j).getInt("ID");
                            String tag_Text = tagList.getJSONObject(j).getString("Tag");
                            ChoiceTagBean tagBean =new ChoiceTagBean();
                            tagBean.setTagID(tagID+"");
                            tagBean.setTag(tag_Text);
                            tags.add(tagBean);
                        }
                        choiceBean.setTags(tags);
                    }
                        // A missing or JSON-null avatar becomes an empty URL rather than being
                        // left unset.
                        if(object_body.has("avatar") && !object_body.isNull("avatar")){
                            String ava = object_body.getString("avatar");

                                // The avatar field can hold nested JSON text with a UserAvatar
                                // object. If it doesn't mention UserAvatar, or parsing it fails,
                                // the raw string is used as the URL.
                                if ((ava != null) && ava.contains("UserAvatar")){
                                 try {
                                    JSONObject jo = new JSONObject(ava);
                                    if ((jo.toString() != null) && (jo.length() != 0)) {
                                        String avatar = jo.getJSONObject("UserAvatar").getString(
                                                "ImageUrl");
                                        choiceBean.setAvatarUrl(avatar);
                                        String KeyNO = jo.getJSONObject("UserAvatar").getString(
                                                "KeyNO");
                                        // Drops the first four characters of KeyNO. For example,
                                        // "abcd123" gives "123". A KeyNO shorter than four
                                        // characters throws, and the catch block falls back to the
                                        // raw avatar string.
                                        choiceBean.setUserUID(KeyNO.substring(4));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    choiceBean.setAvatarUrl(ava);
                                }
                            }else{
                                     choiceBean.setAvatarUrl(ava);
                                 }
                        }else{

                                choiceBean.setAvatarUrl("");

                        }

                    if(object_body.has("static")){
                        // The text "null" means JSON null, so no image URL is set.
                        if (object_body.getString("static").equals("null")) {

                        } else {
                            JSONObject sjo = object_body.getJSONObject("static");
                            // A static object without img leaves imgUrl unset.
                            if ((sjo != null) && sjo.has("img")) {

                                JSONObject jo = sjo.getJSONObject("img");

                                if (jo != null) {
                                    String imgUrl;

                                    // InfoImg is preferred. Otherwise InfoWebUrl must be present,
                                    // or this throws out of onResponse2.
                                    if (jo.has("InfoImg")) {
                                        imgUrl = jo.getJSONObject("InfoImg").getString("ImageUrl");
                                    } else {
                                        imgUrl = object_body.getJSONObject("static")
                                                .getJSONObject("img").getJSONObject("InfoWebUrl")
                                                .getString("ImageUrl");
                                    }
                                    choiceBean.setImgUrl(imgUrl);
                                }

                            }
                        }
                    }

                    // Items keep the reply's order, whatever fields each one ended up with.
                    choiceBeens.add(choiceBean);
                }

                // The body list is reported together with its paging values, so the caller can
                // decide whether to load more.
                map = new HashMap<String, Object>();
                map.put("ChoiceBeens", choiceBeens);
                map.put("TotalPage", totalPage);
                map.put("CurrentPage", currentPage);
                if(null != dataCallback)
                    dataCallback.onJsonResult(map, "home_BodyData");
                break;
            case "homeShowData":
                //**秀 数据**//
                jso = new JSONObject(response);

                // Data is required, and GsonUtil maps each of its entries to a ShowBean.
                List<ShowBean> list_show = GsonUtil.fromJson(
                        jso.getJSONArray("Data").toString(),
                        new TypeToken<List<ShowBean>>() {
                        }.getType());
                // An empty page leaves the stored list unchanged, and that same list is reported
                // again.
                if (list_show.size() > 0) {
                    // The stored list is replaced by the merged result, so the next page appends
                    // to everything loaded so far.
                    showBeans = GsonUtil.mergeLists(showBeans, list_show);//添加到列表
                }

                if (null != dataCallback)
                    dataCallback.onJsonResult(showBeans, tag);
                break;
            case "fetchSignin":
                JSONObject jso_sign = new JSONObject(response);
                List<SignBean> list_sign;
                // IsSuccess is read first, but Data must still be present when it is false.
                boolean IsSuccess_sign = jso_sign.getBoolean("IsSuccess");

                list_sign = GsonUtil
                        .fromJson(jso_sign.getJSONArray("Data")
                                        .toString(),
                                new TypeToken<List<SignBean>>() {
                                }
                                        .getType());
                // A blank SignBean is always added after the parsed entries, even when the list is
                // empty.
                list_sign.add(new SignBean()); //末尾追加一个空的SignBean
                // On failure a toast is shown and the callback gets nothing.
                if (IsSuccess_sign) {
                    // Because of the blank entry, the list's size is one more than the parsed
                    // entries, so 3 parsed give 4.
                    dataCallback.onJsonResult(list_sign, tag);
                }else
                    ToastUtil.makeText(context, "网络开小差，请稍后再试");
                break;
            case "dayData":
                JSONObject jsonObject_daydata = new JSONObject(response);
                // This and the list branches that follow parse the top-level Data array with Gson
                // and report it under the request's tag; a missing Data throws.
                List<HomeDayBean> daydataList = GsonUtil.fromJson(jsonObject_daydata.getJSONArray("Data").toString(), new TypeToken<List<HomeDayBean>>() {
                }.getType());
                if (null != dataCallback)
                    dataCallback.onJsonResult(daydataList, tag);
                break;
            case "oldDaysData":
                JSONObject jsonObject_oldDaysData = new JSONObject(response);
                List<OldDaysData> oldDaysDataList = GsonUtil.fromJson(jsonObject_oldDaysData.getJSONArray("Data").toString(), new TypeToken<List<OldDaysData>>() {
                }.getType());
                if (null != dataCallback)
                    dataCallback.onJsonResult(oldDaysDataList, tag);
                break;
            case "hotData":
                JSONObject jsonObject_hotData = new JSONObject(response);
                List<HotDataBean> hotDataList = GsonUtil.fromJson(jsonObject_hotData.getJSONArray("Data").toString(), new TypeToken<List<HotDataBean>>() {
                }.getType());
                if (null != dataCallback)
                    dataCallback.onJsonResult(hotDataList, tag);
                break;
            case "FetchIndexDataByType":
                JSONObject jsonObject_suggestionType = new JSONObject(response);
                List<HomeSuggestionBean> suggestionTypeList = GsonUtil.fromJson(jsonObject_suggestionType.getJSONArray("Data").toString(), new TypeToken<List<HomeSuggestionBean>>() {
                }.getType());
                if (null != dataCallback)
                    dataCallback.onJsonResult(suggestionTypeList, tag);
                break;
            case "OneOldDayDatas":
                JSONObject jsonObject_oldday = new JSONObject(response);
                JSONArray jsoArray_oldday = jsonObject_oldday.getJSONArray("Data");
                // Only the first day's "Detail" array is reported. An empty "Data" array throws.
                JSONObject json = (JSONObject) jsoArray_oldday.get(0);
                List<HomeOneOldBean> olddayList = GsonUtil.fromJson(json.getJSONArray("Detail").toString(), new TypeToken<List<HomeOneOldBean>>() {
                }.getType());
                if (null != dataCallback)
                    dataCallback.onJsonResult(olddayList, tag);
                break;
            case "FetchTopicList":

                JSONObject jo_Top = new JSONObject(response);
                List<Top10ListBean> topList = GsonUtil.fromJson(jo_Top.getJSONArray("Data").toString(), new TypeToken<List<Top10ListBean>>() {
                }.getType());
                if (null != dataCallback)
                    dataCallback.onJsonResult(topList, tag);
                break;
            // Responses to fetchCollectBanner are accepted and ignored.
            case "CollectBannerData":
                break;
            // Unknown tags are ignored.
            default:
                break;
		}

	}

    //数据持久化
    private void saveBannersToRealm(List<HomeBannerBean> list){
        // Each banner is stored in its own step before the next one is handled, so a failure
        // partway through leaves the earlier banners stored. The ImageCycleBean ID, image URL and
        // RelateID are kept, but Cate, Type and CampaignType are not.
        for(int i=0;i<list.size();i++){
            // A new unmanaged bean is built for each banner and copied into Realm in its own
            // transaction.
            Realm_ImageCycleBean bean = new Realm_ImageCycleBean();
            bean.setImageCycleBean_ID(list.get(i).getID());
            bean.setImageUrl(list.get(i).getImageUrl());
            bean.setRelateID(list.get(i).getRelateID());
            realm.beginTransaction();
            // A record with a matching primary key is updated in place, so saving the same banner
            // twice does not add a second record.
            realm.copyToRealmOrUpdate(bean);
            realm.commitTransaction();
            //执行查询
            RealmResults<Realm_ImageCycleBean> realmResults = realm.where(Realm_ImageCycleBean.class).findAll();
            Logger.getInstance().debug("11111banner_realmResults.size111::"+realmResults.size());
        }
    }

    /**
     * Rebuilds banners from the stored records in query-result order. Only ID, image URL and
     * RelateID are restored, so Cate, Type and CampaignType are left at their defaults. An empty
     * store gives an empty list.
     */
    private List<HomeBannerBean> loadBannersFromRealm() throws JSONException {
        //执行查询
        RealmResults<Realm_ImageCycleBean> realmResults = realm.where(Realm_ImageCycleBean.class).findAll();
        Logger.getInstance().debug("11111banner_realmResults.size222::"+realmResults.size());
        // Values are copied into new HomeBannerBeans, so the returned list does not depend on the
        // Realm results.
        List<HomeBannerBean> list = new ArrayList<>();
        for(int i =0 ; i<realmResults.size();i++){
            HomeBannerBean bean = new HomeBannerBean();
            // ImageCycleBean_ID maps back to ID, the field saveBannersToRealm filled it from.
            bean.setID(realmResults.get(i).getImageCycleBean_ID());
            bean.setImageUrl(realmResults.get(i).getImageUrl());
            bean.setRelateID(realmResults.get(i).getRelateID());
            list.add(bean);
        }
        return list;
    }

}
