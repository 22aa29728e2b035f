/*
 * Fetches makeup looks, product colour data and category labels from the server, parses each JSON
 * reply into beans and hands the result to one registered JsonCallback along with a string tag
 * naming the request. Each request method sends through RequestManager with this object as the
 * response callback, and onResponse2 routes the reply by that same tag. The single-product and
 * cosmetic replies are parsed according to a category ID that the sending call stores in a field,
 * so that call must come before its reply. The makeup list is paged into a Realm cache, and later
 * calls rebuild plain beans from it by ID or by publish time. Two chunked multipart uploads post a
 * recorded video, optionally with a cover frame taken from it, and store the returned URLs on the
 * application object.
 */
package com.fenranex.mup004.fitting.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.MakeUpListBean;
import com.fenranex.mup004.bean.fitting.MakeupProductBean;
import com.fenranex.mup004.bean.fitting.MakeupTypesBean;
import com.fenranex.mup004.bean.fitting.Realm_MakeUpListBean;
import com.fenranex.mup004.bean.fitting.SingleColorBean;
import com.fenranex.mup004.bean.fitting.SingleLipbean;
import com.fenranex.mup004.bean.fitting.SingleMaskBean;
import com.fenranex.mup004.bean.fitting.SingleMirrorBean;
import com.fenranex.mup004.bean.fitting.SingleParamsBean;
import com.fenranex.mup004.bean.fitting.Single_EffectBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.model.contract.fitting.MakeupRepositoryIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.graphic.BitmapUtil;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the model behind MakeupRepositoryIModel and as the ResponseCallback passed with every
 * request it sends, so replies to all of its requests come back into onResponse2 on this same
 * instance.
 */
public class MakeupRepository implements MakeupRepositoryIModel, RequestManager.ResponseCallback {
    private Context context;
    private AppPreferences storage;
    /**
     * Opens the default Realm once and keeps it for the life of the object. Every cache read and
     * write below goes through this one instance, and Realm instances are bound to the thread that
     * opened them, so this object should be used on the thread that built it.
     */
    public MakeupRepository(Context mContext) {
        this.context = mContext;
        storage = new AppPreferences(mContext);
        realm = Realm.getDefaultInstance();

    }

    @Override
    public void showMakeUpPage(List<MakeUpListBean>list, String  currentPage, String makeUpID) {
        String params_Page = "?CurrentPage=" + currentPage + "&PageSize=10";
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.makeupsUrl + params_Page, null, "FetchTryMakeupList", this);
    }

    @Override
    public void showMessage(String tryMakeupID, String version) {
        //获取UID
        String UID = (String) new AppPreferences(context).get("UID", "-1");
        String device = UUID.randomUUID().toString();
        MultipartEntity httpEntity = new MultipartEntity();
        try {
            // A stored UID of "-1" is sent in this part as "-2"; any other stored value is sent
            // unchanged.
            if (!"-1".equals(UID)) {
                httpEntity.addPart("UID", new StringBody(UID, Charset.forName("UTF-8")));
            } else {
                httpEntity.addPart("UID", new StringBody("-2", Charset.forName("UTF-8")));
            }
            Map<String, String> param = new HashMap<>();
            // Only the "-1" effect ID carries the product JSON held by MyApplication. For any
            // other ID the map has no product entry.
            if (tryMakeupID.equals("-1")) {
                param.put("PorductJson", "" + MyApplication.getInstance().getProductJson());
            }
            // The map carries UID exactly as stored, "-1" included, and always sends TryMakeupID
            // "-2" and Platform "2" next to the caller's effect ID and version.
            param.put("UID", UID);
            param.put("TryMakeupID", "-2");
            param.put("MakeupEffectID", tryMakeupID);
            param.put("Platform","2");
            param.put("AppVersion",version);
            RequestManager.getInstance(context).sendRequest(1, "https://v3.app-server.example/PhotoWall/PhotoWall", param, "creatMakeupEffectWall_video", this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void uploadMakeUp(String keyNO, String randomNumber, String total, String index, String tryMakeupID, boolean Js, ByteArrayBody data) {
        try {
            MultipartEntity _httpEntity = new MultipartEntity();
            _httpEntity.addPart("keyNO", new StringBody(keyNO, Charset.forName("UTF-8")));
            _httpEntity.addPart("VideoTypeID", new StringBody("5", Charset.forName("UTF-8")));
            _httpEntity.addPart("videoType", new StringBody("PhotoWall", Charset.forName("UTF-8")));
            _httpEntity.addPart("index", new StringBody(index, Charset.forName("UTF-8")));
            _httpEntity.addPart("total", new StringBody(total, Charset.forName("UTF-8")));
            _httpEntity.addPart("name", new StringBody("1.mp4", Charset.forName("UTF-8")));
            // When Js is true, a frame is taken from the video path held in MyApplication, stored
            // there as the cover and attached as EffectImage. If the retriever returns no frame,
            // the chunk is sent without an image and the stored cover is left as it was.
            if (Js) {
                String vidioPath = MyApplication.getInstance().getMakeUpVideo();
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                File file = new File(vidioPath);
                // setDataSource throws IllegalArgumentException for a path it cannot open. Only
                // UnsupportedEncodingException is caught in this method, so that exception reaches
                // the caller and this chunk is not sent.
                mmr.setDataSource(file.getAbsolutePath());
                Bitmap bitmap = mmr.getFrameAtTime();
                if (bitmap != null) {
                    MyApplication.getInstance().setMakeUpVideoCover(bitmap);
                    ByteArrayBody image_byte = BitmapUtil.toByteArrayBody(bitmap);
                    _httpEntity.addPart("EffectImage", image_byte);
                }

            }

            // The chunk bytes go in the part named PhotoWall, added after every text field and the
            // optional image.
            _httpEntity.addPart("PhotoWall", data);
            RequestManager.getInstance(context).sendMultipartRequest(1, MyApplication.getBaseUrl() + "/Upload/api/UploadIVideo", _httpEntity, "UploadEffectMakeups", 0, 0, this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadPhoto(String randomNumber,String total, String index, String tryMakeupID, boolean Js, ByteArrayBody data) {
        String UID = (String) storage.get("UID", "-1");
        try {
            MultipartEntity _httpEntity = new MultipartEntity();
            // Same UID rule as showMessage: "-1", the default when no UID is stored, is sent as
            // "-2".
            if (!"-1".equals(UID)) {
                _httpEntity.addPart("UID", new StringBody(UID, Charset.forName("UTF-8")));
            } else {
                _httpEntity.addPart("UID", new StringBody("-2", Charset.forName("UTF-8")));
            }
            _httpEntity.addPart("MakeupEffectID", new StringBody(tryMakeupID, Charset.forName("UTF-8")));
            _httpEntity.addPart("FileName", new StringBody("1.mp4", Charset.forName("UTF-8")));
            _httpEntity.addPart("Total", new StringBody(total, Charset.forName("UTF-8")));
            _httpEntity.addPart("Index", new StringBody(index, Charset.forName("UTF-8")));
            _httpEntity.addPart("Randomnumber", new StringBody(randomNumber, Charset.forName("UTF-8")));
            // Same cover-frame step as in uploadMakeUp. An unreadable video path throws past the
            // UnsupportedEncodingException handler below.
            if (Js) {
                String vidioPath = MyApplication.getInstance().getMakeUpVideo();
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                File file = new File(vidioPath);
                mmr.setDataSource(file.getAbsolutePath());
                Bitmap bitmap = mmr.getFrameAtTime();
                if (bitmap != null) {
                    MyApplication.getInstance().setMakeUpVideoCover(bitmap);
                    ByteArrayBody image_byte = BitmapUtil.toByteArrayBody(bitmap);
                    _httpEntity.addPart("EffectImage", image_byte);
                }
            }
            _httpEntity.addPart("data", data);
            RequestManager.getInstance(context).sendMultipartRequest(1, ApiUrls.uploadEffectMakeupUrl, _httpEntity, "UploadEffectMakeup", 0, 0, this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String currentPage) {
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.makeupsUrl + "?CurrentPage=" + currentPage + "&PageSize=10", null, "Makeups", this);
    }


    @Override
    public void showMakeUpList(List<MakeUpListBean> list_makeUp) {
        try {
            List<MakeUpListBean> list = loadCachedMakeups();
            if (list.size() > 0) {
                list_makeUp = GsonUtil.mergeLists(list_makeUp,list);
            }
            if (callback != null) {
                callback.onJsonResult(list_makeUp, "GetMakeupsList");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        Map<String, String>mMap = new HashMap<>();
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.tryMakeupKeyUrl, mMap, "GetKey",1,1, this);
    }

    @Override
    public void showResult(String cateID, String currentPage) {
        currentCateId = cateID;
        String params_Single = "?CateID=" + cateID + "&CurrentPage=" + currentPage + "&PageSize=15";
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.recColorByCateIdUrl + params_Single, null, "GetSingle", this);
    }

    @Override
    public void showTip(String json) {
        try {
            JSONObject singleMakeUp_json = new JSONObject(json);
            JSONObject jo = singleMakeUp_json.getJSONObject("url");
            int categoryID = jo.getInt("CategoryID");
            String categoryName = jo.getString("CategoryName");
            String productName = jo.getString("ProductCName");
            String brandName = jo.getString("brand");
            String productImage = jo.getString("Img");
            // Categories 4, 10, 12, 13 and 14 set hasStyle true, and 6, 7 and 9 set it false. Any
            // other ID leaves the field as the previous call left it, or false after construction,
            // because hasStyle is an instance field rather than a local.
            switch (categoryID) {
                case 9:
                    hasStyle = false;
                    break;
                case 4:
                    hasStyle = true;
                    break;
                case 6:
                    hasStyle = false;
                    break;
                case 7:
                    hasStyle = false;
                    break;
                case 10:
                    hasStyle = true;
                    break;
                case 12:
                    hasStyle = true;
                    break;
                case 13:
                    hasStyle = true;
                    break;
                case 14:
                    hasStyle = true;
                    break;
            }

            List<Single_EffectBean> list_Effect = new ArrayList<>();
            JSONArray colorData = singleMakeUp_json.getJSONArray("ColorData");
            for (int a = 0; a < colorData.length(); a++) {
                JSONObject jsonObject = colorData.getJSONObject(a);
                String lipStickType = jsonObject.getString("LipStickType");
                String lipRGB = jsonObject.getString("LipRGB");
                String displayPic = jsonObject.getString("DisplayPic");
                String colorNO = jsonObject.getString("ColorNO");
                //ColorJson 和MaskJson获取   ColorJson
                JSONArray colorJson = jsonObject.getJSONArray("ColorJson");
                List<SingleColorBean> list_color = new ArrayList<>();
                for (int f = 0; f < colorJson.length(); f++) {
                    JSONObject jsonObject1 = colorJson.getJSONObject(f);
                    String alphaBlendMode = jsonObject1.getString("AlphaBlendMode");
                    String color = jsonObject1.getString("Color");
                    // Alpha is read as a double and narrowed to float, so a value like 0.8 is
                    // stored as the nearest float.
                    float alpha = (float) jsonObject1.getDouble("Alpha");
                    SingleColorBean bean_c = new SingleColorBean();
                    // LipsJson holds JSON encoded inside a string and is parsed a second time. An
                    // empty string leaves this colour's lip parameters unset, and a missing key
                    // throws and turns the whole result into the empty map.
                    if (!TextUtils.isEmpty(jsonObject1.getString("LipsJson"))) {
                        JSONObject jsonObject2 = new JSONObject(jsonObject1.getString("LipsJson"));
                        // Gson needs the TypeToken to rebuild a List of SingleParamsBean, because
                        // a plain List class would lose the element type.
                        List<SingleParamsBean> list_lipsJson = GsonUtil.fromJson(jsonObject2.getJSONArray("BlendParams").toString(), new TypeToken<List<SingleParamsBean>>() {
                        }.getType());
                        float alphaValue = (float) jsonObject2.getDouble("AlphaValue");
                        float abstractColor = (float) jsonObject2.getDouble("AbstractColor");
                        SingleLipbean param = new SingleLipbean();
                        param.setAlphaValue(alphaValue);
                        param.setAbstractColor(abstractColor);
                        param.setBlendParams(list_lipsJson);
                        bean_c.setLipsJson(param);
                    }
                    bean_c.setAlphaBlendMode(alphaBlendMode);
                    bean_c.setColor(color);
                    bean_c.setAlpha(alpha);
                    list_color.add(bean_c);

                }
                ////////MaskJson
                JSONArray maskJson = jsonObject.getJSONArray("MaskJson");
                List<SingleMaskBean> list_mask = new ArrayList<>();
                // highLight is declared outside the mask loop, so a mask with an empty HighLight
                // takes the previous mask's value in the same colour, or 0 for the first. For
                // HighLight values "", "3", "" the masks get 0, 3 and 3. A non-numeric value
                // throws NumberFormatException, which the JSONException handler below does not
                // catch.
                int highLight = 0;
                for (int h = 0; h < maskJson.length(); h++) {
                    SingleMaskBean bean_m = new SingleMaskBean();
                    JSONObject mask = maskJson.getJSONObject(h);
                    String maskDisplay = mask.getString("MaskDisplay");
                    if (!TextUtils.isEmpty(mask.getString("HighLight"))) {
                        highLight = Integer.parseInt(mask.getString("HighLight"));

                    }
                    // JSONArray.toString() yields at least "[]", so this test passes for every
                    // array present, and an empty MaskUrls array gives an empty list.
                    if (!TextUtils.isEmpty(mask.getJSONArray("MaskUrls").toString())) {
                        List<String> list_maskUrl = GsonUtil.fromJson(mask.getJSONArray("MaskUrls").toString(), new TypeToken<List<String>>() {
                        }.getType());
                        bean_m.setMaskUrls(list_maskUrl);

                    }
                    bean_m.setHighLight(highLight);
                    bean_m.setMaskDisplay(maskDisplay);
                    list_mask.add(bean_m);

                }

                Single_EffectBean bean = new Single_EffectBean();
                bean.setColorNO(colorNO);
                bean.setDisplayPic(displayPic);
                bean.setLipRGB(lipRGB);
                bean.setLipStickType(lipStickType);
                bean.setColorJson(list_color);
                bean.setMask(list_mask);
                list_Effect.add(bean);
            }

            // CategoryID and HasStyle are stored boxed as Integer and Boolean and Effect as the
            // parsed list, so the receiver must cast each value to its matching type.
            Map<String, Object> map = new HashMap<>();
            map.put("CategoryID", categoryID);
            map.put("CategoryName", categoryName);
            map.put("ProductName", productName);
            map.put("BrandName", brandName);
            map.put("ProductImage", productImage);
            map.put("Effect", list_Effect);
            map.put("HasStyle", hasStyle);
            if (callback != null) {
                callback.onJsonResult(map, "GetSingleMakeUp");
            }

        } catch (JSONException e) {
            // The empty map is delivered even on a parse failure, so a screen waiting for
            // GetSingleMakeUp is always answered when a callback is registered.
            if (callback != null) {
                try {
                    callback.onJsonResult(new HashMap<>(), "GetSingleMakeUp");
                } catch (JSONException e1) {
                    Logger.getInstance().debug("e::" + e1.getMessage());
                    e1.printStackTrace();
                }
            }
            Logger.getInstance().debug("e::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.makeupTypesVersionUrl, null, "GetLabelVersion", this);

    }

    @Override
    public void showWarning(String currentPage) {
        String params_wae = "?CurrentPage=" + currentPage + "&PageSize=50&IsPublish=1";
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.makeupTypesUrl + params_wae, null, "GetLabelMakeUp", this);
    }

    @Override
    public void showSuccess(String categoryID, String currentPage) {
        String params_rea = "?CurrentPage=" + currentPage + "&PageSize=15&CategoryID=" + categoryID + "&Rec=1";
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.realMakeupCosmeticsUrl + params_rea, null, "GetRealProduct", this);
    }

    @Override
    public void showFailure(String productID, String categoryID) {
        currentCategoryId = categoryID;
        String params_C = "?ProductID=" + productID;
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.cosmeticUrl + params_C, null, "GetRealProductCosmetic", this);
    }

    @Override
    public void showImages(List<String> makeupIDs) {
        if (callback != null) {
            try {
                List<MakeUpListBean> list = new ArrayList<>();
                for (String makeupID : makeupIDs) {
                    if (!TextUtils.isEmpty(makeupID)) {
                        MakeUpListBean bean = findMakeUpById(Integer.parseInt(makeupID));
                        list.add(bean);
                    }
                }
                // The map copies the shape of the network reply under the same Makeups tag, with
                // CurrentPage as a string and TotalPage as an int, so the receiver treats cached
                // and fetched pages alike. It is always one page.
                Map<String, Object> map_Makeups = new HashMap<>();
                map_Makeups.put("CurrentPage", "1");
                map_Makeups.put("TotalPage", 1);
                map_Makeups.put("List", list);
                callback.onJsonResult(map_Makeups, "Makeups");
            } catch (JSONException e) {
                Logger.getInstance().debug("11111e::" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * The single receiver of every result. Registering again replaces it, and every delivery
     * checks it for null, so replies that arrive before registration are dropped.
     */
    private JsonCallback callback;

    @Override
    public void registerCallback(JsonCallback callback) {
        this.callback = callback;
    }

    /**
     * Opened in the constructor and shared by the cache write, the cached list read and the ID
     * lookups.
     */
    private final Realm realm;
    private float lipBlendLevel;
    private float lipAlphaLevel;
    private List<MakeUpListBean> makeUpList;
    /**
     * Set by showResult and read by the GetSingle reply handler. The cosmetic reply handler also
     * passes it to parseBlusherMirrors.
     */
    private String currentCateId;
    /**
     * Set by showFailure and read by the GetRealProductCosmetic reply handler to choose a parser.
     */
    private String currentCategoryId;
    /**
     * Persists between showTip calls. Only the category IDs listed in showTip's switch change it.
     */
    private boolean hasStyle = false;


    @Override
    public void onResponse2(String response, String TAG) throws JSONException {
        switch (TAG) {
            case "GetKey":
                JSONObject json_GetKey = new JSONObject(response);
                // On failure the key is not stored, the callback is not called, and the user only
                // sees a short toast.
                if (json_GetKey.getBoolean("IsSuccess")) {
                    JSONObject data_GetKey = json_GetKey.getJSONObject("Data");
                    String s = data_GetKey.getString("Key");
                    // The key is stored application-wide before the callback so it is already
                    // readable when the receiver reacts.
                    MyApplication.getInstance().setKey(s);
                    if (callback != null) {
                        callback.onJsonResult(s, TAG);
                    }
                } else {
                    Logger.getInstance().debug("ToastUtil::" + "网络开小差，请稍后再试");
                    ToastUtil.makeText(context, "网络开小差");
                }
                break;
            case "GetLabelVersion":
                JSONObject json_GetLabelVersion = new JSONObject(response);
                if (json_GetLabelVersion.getBoolean("isSuccess")) {
                    JSONObject data_GetLabelVersion = json_GetLabelVersion.getJSONObject("data");
                    int version = data_GetLabelVersion.getInt("Version");
                    Logger.getInstance().debug("111111Label_version1::" + version);
                    if (callback != null) {
                        callback.onJsonResult(version, TAG);
                    }
                }
                break;
            case "GetLabelMakeUp":
                JSONObject json_GetLabelMakeUp = new JSONObject(response);
                if (json_GetLabelMakeUp.getBoolean("isSuccess")) {
                    // CurrentPage is kept as the string the server sent, while TotalPage is read
                    // as an int.
                    String currentPage = json_GetLabelMakeUp.getJSONObject("data").getString("CurrentPage");
                    int totalPage = json_GetLabelMakeUp.getJSONObject("data").getInt("TotalPage");
                    List<MakeupTypesBean> makeupTypesBeanList = new ArrayList<>();
                    JSONArray Data_GetRealProduct = json_GetLabelMakeUp.getJSONObject("data").getJSONArray("Data");
                    for (int i = 0; i < Data_GetRealProduct.length(); i++) {
                        JSONObject jsonObject = Data_GetRealProduct.getJSONObject(i);
                        MakeupTypesBean bean = new MakeupTypesBean();
                        bean.setName(jsonObject.getString("Name"));
                        bean.setMakeupTypeImg(jsonObject.getString("MakeupTypeImg"));
                        List<String> list_makeups = new ArrayList<>();
                        JSONArray relatedMakeUp = jsonObject.getJSONArray("RelatedMakeUp");
                        for (int j = 0; j < relatedMakeUp.length(); j++) {
                            // The cast requires each related entry to be a JSON string. A numeric
                            // entry comes back as an Integer and makes the cast throw
                            // ClassCastException.
                            list_makeups.add((String) relatedMakeUp.get(j));
                        }
                        bean.setRelatedMakeUp(list_makeups);
                        makeupTypesBeanList.add(bean);
                    }
                    Map<String, Object> map_GetLabelMakeUp = new HashMap<>();
                    map_GetLabelMakeUp.put("CurrentPage", currentPage);
                    map_GetLabelMakeUp.put("TotalPage", totalPage);
                    map_GetLabelMakeUp.put("RelatedMakeUp", makeupTypesBeanList);
                    if (callback != null) {
                        callback.onJsonResult(map_GetLabelMakeUp, TAG);
                    }
                }
                break;
            case "GetSingle":
                JSONObject json_GetSingle = new JSONObject(response);
                if (json_GetSingle.getBoolean("isSuccess")) {
                    // The list starts empty, so category 7 or any unlisted ID delivers an empty
                    // list. Categories 4, 10, 12 and 13 share the blusher parser.
                    List<SingleMirrorBean> list_GetSingle = new ArrayList<>();
                    switch (currentCateId) {
                        case "9":
                            list_GetSingle = parseLipMirrors(json_GetSingle, TAG);

                            break;
                        case "6":
                            list_GetSingle = parseBlendMirrors(json_GetSingle, TAG);
                            break;
                        case "4":
                            list_GetSingle = parseBlusherMirrors(json_GetSingle, TAG,currentCateId);
                            break;
                        case "10":
                            list_GetSingle = parseBlusherMirrors(json_GetSingle, TAG,currentCateId);
                            break;
                        case "12":
                            list_GetSingle = parseBlusherMirrors(json_GetSingle, TAG,currentCateId);
                            break;
                        case "13":
                            list_GetSingle = parseBlusherMirrors(json_GetSingle, TAG,currentCateId);
                            break;
                        case "14":
                            list_GetSingle = parseProductMirrors(json_GetSingle, TAG);
                            break;
                    }
                    if (callback != null) {
                        callback.onJsonResult(list_GetSingle, TAG);
                    }
                }
                break;
            case "GetRealProduct":
                JSONObject json_GetRealProduct = new JSONObject(response);
                if (json_GetRealProduct.getBoolean("isSuccess")) {
                    JSONArray jsonArray_GetRealProduct = json_GetRealProduct.getJSONObject("data").getJSONArray("Data");
                    List<MakeupProductBean> list_GetRealProduct = new ArrayList<>();
                    for (int i = 0; i < jsonArray_GetRealProduct.length(); i++) {
                        JSONObject jsonObject = jsonArray_GetRealProduct.getJSONObject(i);
                        MakeupProductBean bean = new MakeupProductBean();
                        bean.setID("" + jsonObject.getInt("ID"));
                        bean.setProductCName(jsonObject.getString("ProductCName"));
                        bean.setProductImageUrl(jsonObject.getString("ImageUrl"));
                        list_GetRealProduct.add(bean);
                    }
                    if (callback != null) {
                        callback.onJsonResult(list_GetRealProduct, TAG);
                    }
                }
                break;
            case "GetRealProductCosmetic":
                JSONObject json_Cosmetic = new JSONObject(response);
                if (json_Cosmetic.getBoolean("isSuccess")) {
                    // The list starts as null here, unlike GetSingle, so an unlisted category
                    // delivers null to the callback.
                    List<SingleMirrorBean> list_Cosmetic = null;
                    switch (currentCategoryId) {
                        case "9":
                            list_Cosmetic = parseLipMirrors(json_Cosmetic, TAG);
                            break;
                        case "6":
                            list_Cosmetic = parseBlendMirrors(json_Cosmetic, TAG);
                            break;
                        case "4":
                            list_Cosmetic = parseBlusherMirrors(json_Cosmetic, TAG,currentCateId);
                            break;
                        case "10":
                            list_Cosmetic = parseBlusherMirrors(json_Cosmetic, TAG,currentCateId);
                            break;
                        case "12":
                            list_Cosmetic = parseBlusherMirrors(json_Cosmetic, TAG,currentCateId);
                            break;
                        case "13":
                            list_Cosmetic = parseBlusherMirrors(json_Cosmetic, TAG,currentCateId);
                            break;
                        case "7":
                            list_Cosmetic = parseCosmeticDetail(json_Cosmetic, TAG);
                            break;
                        case "14":
                            list_Cosmetic = parseProductMirrors(json_Cosmetic, TAG);
                            break;
                    }
                    if (callback != null) {
                        callback.onJsonResult(list_Cosmetic, TAG);
                    }
                }
                break;
            case "Makeups":
                JSONObject json_Makeups = new JSONObject(response);
                if (json_Makeups.getBoolean("isSuccess")) {
                    JSONArray jsonArray_Makeups = json_Makeups.getJSONObject("data").getJSONArray("Data");
                    String currentPage = json_Makeups.getJSONObject("data").getString("CurrentPage");
                    // The page counters are stored on MyApplication before delivery. A CurrentPage
                    // that is not numeric throws NumberFormatException here.
                    MyApplication.getInstance().setCurrentPage(Integer.parseInt(currentPage));
                    int totalPage = json_Makeups.getJSONObject("data").getInt("TotalPage");
                    MyApplication.getInstance().setTotalPage(totalPage);
                    List<MakeUpListBean> list = GsonUtil.fromJson(jsonArray_Makeups.toString(), new TypeToken<List<MakeUpListBean>>() {
                    }.getType());
                    Map<String, Object> map_Makeups = new HashMap<>();
                    map_Makeups.put("CurrentPage", currentPage);
                    map_Makeups.put("TotalPage", totalPage);
                    map_Makeups.put("List", list);
                    if (callback != null) {
                        callback.onJsonResult(map_Makeups, TAG);
                    }
                }
                break;
            case "UploadEffectMakeup":
                Logger.getInstance().debug("11111Upload_response::" + response);
                JSONObject json_UploadEffectMakeup = new JSONObject(response);
                // isStop stays false unless the server reports success and IsStop. TempPath,
                // VideoUrl and ImageUrl are stored only when IsStop is true, so intermediate
                // chunks leave the earlier values in place. The callback receives only the IsStop
                // flag.
                boolean isSuccess_UploadEffectMakeup = json_UploadEffectMakeup.getBoolean("IsSuccess");
                boolean isStop_UploadEffectMakeup = false;
                if (isSuccess_UploadEffectMakeup) {
                    JSONObject data_UploadEffectMakeup = json_UploadEffectMakeup.getJSONObject("Data");
                    isStop_UploadEffectMakeup = data_UploadEffectMakeup.getBoolean("IsStop");
                    if (isStop_UploadEffectMakeup) {
                        String tempPath = data_UploadEffectMakeup.getString("TempPath");
                        MyApplication.getInstance().setMakeUpVideoTempPath(tempPath);
                        String videoUrl = data_UploadEffectMakeup.getString("VideoUrl");
                        MyApplication.getInstance().setMakeUpVideoUrl(videoUrl);
                        String imageUrl = data_UploadEffectMakeup.getString("ImageUrl");
                        MyApplication.getInstance().setMakeUpPicUrl(imageUrl);
                    }
                }
                if (callback != null) {
                    callback.onJsonResult(isStop_UploadEffectMakeup, TAG);
                }
                break;
            case "creatMakeupEffectWall_video":
                JSONObject jsonObject_creat2 = new JSONObject(response);
                Log.i("==上传视频第一步返回==", response.toString());
                int ID = -1;
                // Only status 200 replaces the -1 default with the data field, so the callback
                // receives either the new ID or -1.
                if (jsonObject_creat2.getInt("status") == 200) {
                    ID = jsonObject_creat2.getInt("data");
                }
                if (callback != null) {
                    callback.onJsonResult(ID, TAG);
                }
                break;
            case "UploadEffectMakeups":
                Log.i("==上传视频第2步返回==", response.toString());
                JSONObject jo = new JSONObject(response);
                // This try catches every exception from the field reads, so a bad reply is only
                // printed and the callback is skipped. A malformed body still throws from the
                // JSONObject constructor above, which is outside the try.
                try {
                    boolean isSuccess = jo.getBoolean("isSuccess");
                    boolean isStop_Upload = false;
                    if (isSuccess) {
                        isStop_Upload = jo.getJSONObject("data").getBoolean("IsStop");
                        if (isStop_Upload) {
                            String tempPath = jo.getJSONObject("data").getString("TempPath");
                            MyApplication.getInstance().setMakeUpVideoTempPath(tempPath);
                            // This endpoint names the URL VideoLink and returns no image URL, so
                            // the cover stays the frame captured locally during the upload.
                            String videoUrl = jo.getJSONObject("data").getString("VideoLink");
                            MyApplication.getInstance().setMakeUpVideoUrl(videoUrl);
                        }
                    }
                    if (callback != null) {
                        callback.onJsonResult(isStop_Upload, TAG);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "UploadEffectMakeupsFail":
                Log.i("==上传视频第2步失败==", response.toString());
                // The callback receives an empty string under this tag, which lets the receiver
                // tell a failed chunk apart from a boolean IsStop result.
                if (callback != null) {
                    callback.onJsonResult("", TAG);
                }

                break;
            case "FetchTryMakeupList":
                JSONObject json_FetchTryMakeupList = new JSONObject(response);
                // This branch never calls the callback; it only fills the cache and triggers the
                // next page.
                if (json_FetchTryMakeupList.getBoolean("isSuccess")) {
                    JSONArray jsonArray_Makeups = json_FetchTryMakeupList.getJSONObject("data").getJSONArray("Data");
                    String currentPage = json_FetchTryMakeupList.getJSONObject("data").getString("CurrentPage");
                    int totalPage = json_FetchTryMakeupList.getJSONObject("data").getInt("TotalPage");
                    List<MakeUpListBean> list = GsonUtil.fromJson(jsonArray_Makeups.toString(), new TypeToken<List<MakeUpListBean>>() {
                    }.getType());

                    Logger.getInstance().debug("11111select_realmResults::" + list.size());

                    // The size recorded is that of the current page only, and each page overwrites
                    // it. After fetching pages of 10, 10 and 4, it reads 4.
                    MyApplication.getInstance().setDataSize(list.size());
                    saveMakeupsToRealm(list);
                    RealmResults<Realm_MakeUpListBean> select = realm.where(Realm_MakeUpListBean.class).findAll();
                    // With CurrentPage 1 and TotalPage 3, page 1 is saved and page 2 requested,
                    // and page 2's reply requests page 3. On page 3 the test 3 < 3 fails and
                    // paging stops. A failed page ends the chain.
                    if (Integer.parseInt(currentPage) < totalPage) {
                        int nextPage = Integer.parseInt(currentPage) + 1;
                        showMakeUpPage(null, nextPage + "", null);
                    }
                }
                break;
        }
    }

    private List<SingleMirrorBean> parseProductMirrors(JSONObject json, String TAG) {
        // Parses category 14 colours. For the cosmetic tag, the product name, brand and product ID
        // come from the top-level data object and are shared by every colour. Otherwise each
        // colour carries them, plus its brand object and product image. The RGB field is JSON
        // inside a string, holding a colorFloors array and eye-shadow combinations, each with its
        // own highlight and single-shadow lists. A JSONException stops the loop, logs it and
        // returns the colours finished so far.
        List<SingleMirrorBean> list = new ArrayList<>();

        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray productColors = data.getJSONArray("ProductColors");
            for (int i = 0; i < productColors.length(); i++) {
                JSONObject jsonObject = productColors.getJSONObject(i);
                SingleMirrorBean bean = new SingleMirrorBean();
                //ColorNO
                bean.setColorNO(jsonObject.getString("ColorNO"));
                if ("GetRealProductCosmetic".equals(TAG)) {
                    String productCName = data.getString("ProductCName");
                    String brandCName = data.getString("BrandCName");
                    int PID = data.getInt("ID");
                    bean.setProductCName(productCName);
                    bean.setBrandCName(brandCName);
                    bean.setPID(PID);
                    //ID
                    bean.setColorID("" + jsonObject.getInt("ID"));
                } else {
                    //ID
                    bean.setColorID("" + jsonObject.getInt("ID"));
                    //PID
                    bean.setPID(jsonObject.getInt("PID"));
                    //ProductCName
                    bean.setProductCName(jsonObject.getString("ProductCName"));
                    //BrandCName
                    bean.setBrandCName(jsonObject.getJSONObject("Brand").getString("CName"));
                    //ProductImage
                    bean.setProductImg(jsonObject.getString("ProductImg"));
                }
                //Mask
                JSONObject RGB = new JSONObject(jsonObject.getString("RGB"));
                // The product image URL inside the RGB JSON is stored as the bean's mask image.
                bean.setMaskImageUrl(RGB.getString("productImgUrl"));

                //多个颜色
                List<SingleMirrorBean.ColorFloorsEntity> colorFloorList = new ArrayList<>();//多个颜色
                JSONArray colorFloors = RGB.getJSONArray("colorFloors");
                for (int j = 0; j < colorFloors.length(); j++) {
                    SingleMirrorBean.ColorFloorsEntity colorFloorsEntity = new SingleMirrorBean.ColorFloorsEntity();
                    colorFloorsEntity.setRGB(colorFloors.getJSONObject(j).getString("RGB"));
                    colorFloorsEntity.setID(colorFloors.getJSONObject(j).getInt("ID"));
                    // Here Alpha is read as an int, while the lip and cosmetic parsers read each
                    // blend layer's Alpha as a double.
                    colorFloorsEntity.setAlpha(colorFloors.getJSONObject(j).getInt("Alpha"));
                    colorFloorsEntity.setColorAlphaBlendMode(colorFloors.getJSONObject(j).getString("colorAlphaBlendMode"));
                    colorFloorList.add(colorFloorsEntity);
                }
                bean.setColorFloors(colorFloorList);

                //多个眼影搭配
                List<SingleMirrorBean.EyeShadowEntity> eyeShadowCombinationList = new ArrayList<>();//多个眼影搭配
                // Each combination yields one EyeShadowEntity, built from its description, its
                // image URL and its two nested lists.
                JSONArray eyeShadowCombination = RGB.getJSONArray("eyeShadowCombinationList");
                for (int k = 0; k < eyeShadowCombination.length(); k++) {
                    SingleMirrorBean.EyeShadowEntity eyeShadowEntity = new SingleMirrorBean.EyeShadowEntity();
                    JSONObject eyeShadowCombination_json = eyeShadowCombination.getJSONObject(k);
                    eyeShadowEntity.setDescription(eyeShadowCombination_json.getString("Description"));
                    eyeShadowEntity.setCombinationalEyeShowImgUrl(eyeShadowCombination_json.getString("combinationalEyeShowImgUrl"));
                    //多个高光
                    List<SingleMirrorBean.EyeShadowEntity.HighlightEntity> highlightList = new ArrayList<>();
                    JSONArray Highlight = eyeShadowCombination_json.getJSONArray("HighlightEyeshadow");
                    for (int w = 0; w < Highlight.length(); w++) {
                        SingleMirrorBean.EyeShadowEntity.HighlightEntity highlightEntity = new SingleMirrorBean.EyeShadowEntity.HighlightEntity();
                        highlightEntity.setID(Highlight.getJSONObject(w).getInt("ID"));
                        highlightEntity.setImageUrl(Highlight.getJSONObject(w).getString("ImageUrl"));
                        highlightList.add(highlightEntity);
                    }
                    eyeShadowEntity.setHighlightEyeshadow(highlightList);
                    //多个单陪
                    List<SingleMirrorBean.EyeShadowEntity.SingleEyeShadowsEntity> singleEyeShadowList = new ArrayList<>();
                    JSONArray singleEyeShadows = eyeShadowCombination_json.getJSONArray("singleEyeShadows");
                    for (int y = 0; y < singleEyeShadows.length(); y++) {
                        SingleMirrorBean.EyeShadowEntity.SingleEyeShadowsEntity singleEntity = new SingleMirrorBean.EyeShadowEntity.SingleEyeShadowsEntity();
                        singleEntity.setID(singleEyeShadows.getJSONObject(y).getInt("ID"));
                        singleEntity.setImageUrl(singleEyeShadows.getJSONObject(y).getString("ImageUrl"));
                        singleEyeShadowList.add(singleEntity);
                    }
                    eyeShadowEntity.setSingleEyeShadows(singleEyeShadowList);
                    eyeShadowCombinationList.add(eyeShadowEntity);
                }
                bean.setEyeShadowCombinationList(eyeShadowCombinationList);

                list.add(bean);
            }

        } catch (JSONException e) {
            Logger.getInstance().debug("11111e_e::" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    private List<SingleMirrorBean> parseBlendMirrors(JSONObject json, String TAG) {
        // Parses category 6 colours. ColorID is set only for the cosmetic tag, and no ColorNO is
        // read. The RGB field is JSON inside a string with Alpha, color and Mode, and the bean
        // keeps color as its RGB. On a JSONException the colours parsed so far are returned.
        List<SingleMirrorBean> list = new ArrayList<>();

        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray productColors = data.getJSONArray("ProductColors");
            for (int i = 0; i < productColors.length(); i++) {
                JSONObject jsonObject = productColors.getJSONObject(i);
                SingleMirrorBean bean = new SingleMirrorBean();

                if ("GetRealProductCosmetic".equals(TAG)) {
                    String productCName = data.getString("ProductCName");
                    String brandCName = data.getString("BrandCName");
                    int PID = data.getInt("ID");
                    bean.setPID(PID);
                    bean.setProductCName(productCName);
                    bean.setBrandCName(brandCName);
                    //ID
                    bean.setColorID("" + jsonObject.getInt("ID"));
                } else {
                    //PID
                    bean.setPID(jsonObject.getInt("PID"));
                    //ProductCName
                    bean.setProductCName(jsonObject.getString("ProductCName"));
                    //BrandCName
                    bean.setBrandCName(jsonObject.getJSONObject("Brand").getString("CName"));
                    //ProductImage
                    bean.setProductImg(jsonObject.getString("ProductImg"));
                }
                //RGB
                JSONObject RGB = new JSONObject(jsonObject.getString("RGB"));
                int alpha = RGB.getInt("Alpha");
                String color = RGB.getString("color");
                String mode = RGB.getString("Mode");
                List<SingleMirrorBean.BlendParamsEntity> blendParamsEntityList = new ArrayList<>();
                SingleMirrorBean.BlendParamsEntity entity = new SingleMirrorBean.BlendParamsEntity();
                entity.setAlpha(alpha + "");
                entity.setColor(color);
                entity.setAlphaBlendMode(mode);
                blendParamsEntityList.add(entity);
                bean.setRGB(color);
                list.add(bean);

            }

        } catch (JSONException e) {
            Logger.getInstance().debug("11111e_e::" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    private List<SingleMirrorBean> parseBlusherMirrors(JSONObject json, String TAG,String id) {
        // Parses categories 4, 10, 12 and 13. Here colorFloors is a single object rather than the
        // array of the product parser, and it supplies one colour, alpha and blend mode for the
        // whole colour. The product fields follow the same cosmetic-tag rule as the other parsers,
        // and a JSONException returns the colours finished so far.
        List<SingleMirrorBean> list = new ArrayList<>();

        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray productColors = data.getJSONArray("ProductColors");
            for (int i = 0; i < productColors.length(); i++) {
                JSONObject jsonObject = productColors.getJSONObject(i);
                SingleMirrorBean bean = new SingleMirrorBean();
                //ColorNO
                bean.setColorNO(jsonObject.getString("ColorNO"));
                if ("GetRealProductCosmetic".equals(TAG)) {
                    String productCName = data.getString("ProductCName");
                    String brandCName = data.getString("BrandCName");
                    int PID = data.getInt("ID");
                    bean.setProductCName(productCName);
                    bean.setBrandCName(brandCName);
                    bean.setPID(PID);
                    //ID
                    bean.setColorID("" + jsonObject.getInt("ID"));
                } else {
                    //ID
                    bean.setColorID("" + jsonObject.getInt("ID"));
                    //PID
                    bean.setPID(jsonObject.getInt("PID"));
                    //ProductCName
                    bean.setProductCName(jsonObject.getString("ProductCName"));
                    //BrandCName
                    bean.setBrandCName(jsonObject.getJSONObject("Brand").getString("CName"));
                    //ProductImage
                    bean.setProductImg(jsonObject.getString("ProductImg"));
                }
                //RGB
                JSONObject RGB = new JSONObject(jsonObject.getString("RGB"));
                String rgb = RGB.getJSONObject("colorFloors").getString("RGB");
                // A four-character value is shorthand "#rgb", and each digit is doubled: "#F0A"
                // becomes "#FF00AA". Any other length, such as a full "#FF00AA", is stored
                // unchanged.
                if (rgb.length() == 4) {
                    String r = rgb.substring(1, 2);
                    Log.i("===r", r);
                    String g = rgb.substring(2, 3);
                    Log.i("===r", g);
                    String b = rgb.substring(3);
                    Log.i("===r", b);
                    rgb = "#" + r + r + g + g + b + b;
                }
                bean.setRGB(rgb);
                // The same alpha and blend mode are copied into every entry. Each
                // blusherCombinationList item adds only its mask style and mask image URLs, so
                // three combinations give three entries with identical alpha.
                int alpha = RGB.getJSONObject("colorFloors").getInt("Alpha");
                String colorAlphaBlendMode = RGB.getJSONObject("colorFloors").getString("colorAlphaBlendMode");
                JSONArray blendParams = RGB.getJSONArray("blusherCombinationList");//腮红
                List<SingleMirrorBean.BlendParamsEntity> blendParamsEntityList = new ArrayList<>();
                for (int j = 0; j < blendParams.length(); j++) {
                    SingleMirrorBean.BlendParamsEntity blendParamsEntity = new SingleMirrorBean.BlendParamsEntity();
                    blendParamsEntity.setAlpha(alpha + "");
                    //融合模式
                    blendParamsEntity.setAlphaBlendMode(colorAlphaBlendMode);
                    blendParamsEntity.setMaskStyleImageUrl(blendParams.getJSONObject(j).getString("MaskStyleImageUrl"));
                    blendParamsEntity.setMaskImageUrl(blendParams.getJSONObject(j).getString("MaskImageUrl"));
                    blendParamsEntityList.add(blendParamsEntity);
                }
                bean.setBlendParams(blendParamsEntityList);

                list.add(bean);

            }

        } catch (JSONException e) {
            Logger.getInstance().debug("11111e_e::" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    private List<SingleMirrorBean> parseCosmeticDetail(JSONObject json, String TAG) {
        // Parses category 7 products, reached only from the cosmetic reply. All these top-level
        // keys must be present: a missing one throws before the loop, and the method returns an
        // empty list. Each colour shares the product name, brand name and product ID.
        List<SingleMirrorBean> list_Cosmetic = new ArrayList<>();
        try {
            JSONObject data = json.getJSONObject("data");
            int ispf = data.getInt("ispf");
            int ID = data.getInt("ID");
            String productNO = data.getString("ProductNO");
            String productCName = data.getString("ProductCName");
            String productEName = data.getString("ProductEName");
            String description = data.getString("Description");
            String specification = data.getString("Specification");
            String brandNO = data.getString("BrandNO");
            int brandID = data.getInt("BrandID");
            String brandCName = data.getString("BrandCName");
            String brandEName = data.getString("BrandEName");
            String brandDetailImageUrl = data.getString("BrandDetailImageUrl");
            String brandLogoImageUrl = data.getString("BrandLogoImageUrl");
            String productImage = data.getString("ProductImage");
            int rank = data.getInt("Rank");
            int CategoryID = data.getInt("CategoryID");
            String categoryName = data.getString("CategoryName");
            JSONArray productColors = data.getJSONArray("ProductColors");
            Log.i("==单品数量==", productColors.length() + "");
            for (int i = 0; i < productColors.length(); i++) {
                SingleMirrorBean bean = new SingleMirrorBean();
                bean.setProductCName(productCName);
                bean.setBrandCName(brandCName);
                bean.setPID(ID);
                //ProductColors
                JSONObject proCJo = productColors.getJSONObject(i);
                int proCID = proCJo.getInt("ID");
                bean.setColorID(proCID + "");
                String proCProductNO = proCJo.getString("ProductNO");
                String relatedID = proCJo.getString("RelatedID");
                String RGB = proCJo.getString("RGB");
                bean.setRGB(RGB);
                String colorNO = proCJo.getString("ColorNO");
                int styleID = proCJo.getInt("StyleID");
                int proCPID = proCJo.getInt("TypeID");
                int isRec = proCJo.getInt("IsRec");
                int isDeleted = proCJo.getInt("IsDeleted");
                String createTime2 = proCJo.getString("CreateTime");
                //StyleData

                JSONObject StyleData = null;
                // StyleData is optional. If it is missing or not an object, the exception is
                // printed and the bean goes without alpha, abstract colour and blend layers.
                // TypeData below is still required.
                try {
                    StyleData = proCJo.getJSONObject("StyleData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (StyleData != null) {
                    int ID2 = StyleData.getInt("ID");
                    String maskImageUrl2 = StyleData.getString("MaskImageUrl");
                    int ID3 = StyleData.getInt("ID");
                    String maskImageUrl3 = StyleData.getString("MaskImageUrl");
                    String relatedID2 = StyleData.getString("RelatedID");
                    String styleParam2 = StyleData.getString("StyleParam");
                    String color2 = StyleData.getString("Color");
                    String description2 = StyleData.getString("Description");
                    String createTime3 = StyleData.getString("CreateTime");
                    //StyleParam
                    JSONObject styleData = new JSONObject(styleParam2);
                    // Backslashes are stripped only for the emptiness test, and the parse uses the
                    // raw value. An empty AlphaValue leaves the bean's alpha at its default.
                    String s_AlphaValue = styleData.getString("AlphaValue").replace("\\", "");
                    if (!s_AlphaValue.equals("")) {
                        bean.setAlphaValue(Float.parseFloat(styleData.getString("AlphaValue")));
                    }
                    // AbstractColor is read as an int, so a fractional value in the JSON is
                    // truncated by getInt.
                    bean.setAbstractColor(styleData.getInt("AbstractColor"));
                    JSONArray blendParams = styleData.getJSONArray("BlendParams");

                    Logger.getInstance().debug("11111_blendParams::" + blendParams);
                    List<SingleMirrorBean.BlendParamsEntity> blendParamsEntityList = new ArrayList<>();
                    for (int j = 0; j < blendParams.length(); j++) {
                        SingleMirrorBean.BlendParamsEntity blendParamsEntity = new SingleMirrorBean.BlendParamsEntity();
                        //AlphaBlendMode
                        blendParamsEntity.setAlphaBlendMode(blendParams.getJSONObject(j).getString("AlphaBlendMode"));
                        //Alpha
                        blendParamsEntity.setAlpha(blendParams.getJSONObject(j).getDouble("Alpha") + "");
                        //Color
                        blendParamsEntity.setColor(blendParams.getJSONObject(j).getString("Color"));
                        blendParamsEntityList.add(blendParamsEntity);
                    }
                    bean.setBlendParams(blendParamsEntityList);
                    String createTime4 = StyleData.getString("CreateTime");
                }
                //TypeData
                JSONObject TypeData = proCJo.getJSONObject("TypeData");
                int ID4 = TypeData.getInt("ID");
                String tMaskImageUrl = TypeData.getString("MaskImageUrl");
                bean.setMaskImageUrl(tMaskImageUrl);
                int styleTypeID = TypeData.getInt("StyleTypeID");
                String relatedID3 = TypeData.getString("RelatedID");
                String tStyleParam = TypeData.getString("StyleParam");
                JSONObject styleParam = new JSONObject(tStyleParam);
                // TypeData's StyleParam is a JSON-encoded string that must hold LipStickType.
                bean.setLipStickType(styleParam.getString("LipStickType"));
                String color3 = TypeData.getString("Color");
                String description3 = TypeData.getString("Description");
                list_Cosmetic.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list_Cosmetic;
    }

    private List<SingleMirrorBean> parseLipMirrors(JSONObject json, String TAG) {
        // Parses category 9 colours. Each colour must have TypeData and StyleData, and both
        // StyleParam fields are JSON-encoded strings. ColorNO is read only outside the cosmetic
        // tag. On a JSONException the colours parsed so far are returned.
        List<SingleMirrorBean> list_Cosmetic = new ArrayList<>();

        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray productColors = data.getJSONArray("ProductColors");
            for (int i = 0; i < productColors.length(); i++) {
                JSONObject jsonObject = productColors.getJSONObject(i);
                SingleMirrorBean bean = new SingleMirrorBean();
                if ("GetRealProductCosmetic".equals(TAG)) {
                    String productCName = data.getString("ProductCName");
                    String brandCName = data.getString("BrandCName");
                    int PID = data.getInt("ID");
                    bean.setProductCName(productCName);
                    bean.setBrandCName(brandCName);
                    bean.setPID(PID);
                    //ID
                    bean.setColorID("" + jsonObject.getInt("ID"));
                } else {
                    //ID
                    bean.setColorID("" + jsonObject.getInt("ID"));
                    //PID
                    bean.setPID(jsonObject.getInt("PID"));
                    //ColorNO
                    bean.setColorNO(jsonObject.getString("ColorNO"));
                    //ProductCName
                    bean.setProductCName(jsonObject.getString("ProductCName"));
                    //BrandCName
                    bean.setBrandCName(jsonObject.getJSONObject("Brand").getString("CName"));
                    //ProductImage
                    bean.setProductImg(jsonObject.getString("ProductImg"));
                }
                //RGB
                bean.setRGB(jsonObject.getString("RGB"));
                //MaskImageUrl
                bean.setMaskImageUrl(jsonObject.getJSONObject("TypeData").getString("MaskImageUrl"));
                //LipStickType对应TypeData中的StyleParam
                bean.setLipStickType(new JSONObject(jsonObject.getJSONObject("TypeData").getString("StyleParam")).getString("LipStickType"));
                JSONObject styleData = new JSONObject(jsonObject.getJSONObject("StyleData").getString("StyleParam"));
                String AlphaValue = styleData.getString("AlphaValue");
                // An empty AlphaValue becomes 1, and any other value must parse as a float or
                // NumberFormatException escapes the JSONException handler.
                if (AlphaValue == null || AlphaValue.equals("")) {
                    bean.setAlphaValue(1);
                } else {
                    bean.setAlphaValue(Float.parseFloat(AlphaValue));
                }

                //AbstractColor
                bean.setAbstractColor(styleData.getInt("AbstractColor"));
                //BlendParams
                JSONArray blendParams = styleData.getJSONArray("BlendParams");
                List<SingleMirrorBean.BlendParamsEntity> blendParamsEntityList = new ArrayList<>();
                for (int j = 0; j < blendParams.length(); j++) {
                    SingleMirrorBean.BlendParamsEntity blendParamsEntity = new SingleMirrorBean.BlendParamsEntity();
                    //AlphaBlendMode
                    blendParamsEntity.setAlphaBlendMode(blendParams.getJSONObject(j).getString("AlphaBlendMode"));
                    //Alpha
                    blendParamsEntity.setAlpha(blendParams.getJSONObject(j).getDouble("Alpha") + "");
                    //Color
                    blendParamsEntity.setColor(blendParams.getJSONObject(j).getString("Color"));
                    blendParamsEntityList.add(blendParamsEntity);
                }
                bean.setBlendParams(blendParamsEntityList);
                list_Cosmetic.add(bean);

            }

        } catch (JSONException e) {
            Logger.getInstance().debug("11111e_e::" + e.getMessage());
            e.printStackTrace();
        }
        return list_Cosmetic;
    }

    private void saveMakeupsToRealm(List<MakeUpListBean> list) {
        // Copies each downloaded look field by field into the Realm model. Each item commits in
        // its own transaction, so a failure partway through leaves the earlier rows saved.
        for (int i = 0; i < list.size(); i++) {
            Realm_MakeUpListBean bean = new Realm_MakeUpListBean();
            bean.setID(list.get(i).getID());
            bean.setCourseUrl(list.get(i).getCourseUrl());
            bean.setModelImageUrl(list.get(i).getModelImageUrl());
            bean.setCreateTime(list.get(i).getCreateTime());
            bean.setIsPublished(list.get(i).getIsPublished());
            bean.setTitle(list.get(i).getTitle());
            bean.setPublishTime(list.get(i).getPublishTime());
            bean.setVideoUrl(list.get(i).getVideoUrl());
            bean.setEffectJSON(list.get(i).getEffectJSON());
            bean.setProductJSON(list.get(i).getProductJSON());
            bean.setCourseContent(list.get(i).getCourseContent());
            realm.beginTransaction();
            // copyToRealmOrUpdate replaces a stored row with the same primary key, so fetching the
            // list again updates rows instead of duplicating them. Realm requires the model to
            // declare a primary key for this call.
            realm.copyToRealmOrUpdate(bean);
            realm.commitTransaction();
        }
    }

    //本地数据库按PublishTime从新到旧排序
    private List<MakeUpListBean> loadCachedMakeups() {
        RealmResults<Realm_MakeUpListBean> realmResults = realm.where(Realm_MakeUpListBean.class).findAll();
        // sort returns new sorted results rather than reordering the original query.
        realmResults = realmResults.sort("PublishTime", Sort.DESCENDING);
        List<MakeUpListBean> list = new ArrayList<>();
        // toMakeUpBeans appends to the list it is given and returns that same list.
        list = toMakeUpBeans(realmResults, list);
        return list;
    }

    private List<MakeUpListBean> loadRelatedMakeUps(List<String> RelatedMakeUp) {
        // Runs one query per related ID and appends matches in the order of the IDs. An ID with no
        // cached row adds nothing. A non-numeric ID throws into the catch, which skips the
        // remaining IDs and returns the partial list with only a log line.
        List<MakeUpListBean> list = new ArrayList<>();
        try {
            for (int i = 0; i < RelatedMakeUp.size(); i++) {
                RealmResults<Realm_MakeUpListBean> realmResults = realm.where(Realm_MakeUpListBean.class).equalTo("ID", Integer.valueOf(Integer.parseInt(RelatedMakeUp.get(i)))).findAll();
                list = toMakeUpBeans(realmResults, list);
            }

        } catch (Exception e) {
            Logger.getInstance().debug("e::" + e.getMessage());
        }
        return list;
    }

    private List<MakeUpListBean> toMakeUpBeans(RealmResults<Realm_MakeUpListBean> realmResults, List<MakeUpListBean> list) {

        for (int i = 0; i < realmResults.size(); i++) {
            MakeUpListBean bean = new MakeUpListBean();
            bean.setID(realmResults.get(i).getID());
            bean.setCourseUrl(realmResults.get(i).getCourseUrl());
            bean.setModelImageUrl(realmResults.get(i).getModelImageUrl());
            bean.setCreateTime(realmResults.get(i).getCreateTime());
            bean.setIsPublished(realmResults.get(i).getIsPublished());
            bean.setTitle(realmResults.get(i).getTitle());
            bean.setPublishTime(realmResults.get(i).getPublishTime());
            bean.setVideoUrl(realmResults.get(i).getVideoUrl());
            bean.setEffectJSON(realmResults.get(i).getEffectJSON());
            bean.setProductJSON(realmResults.get(i).getProductJSON());
            bean.setCourseContent(realmResults.get(i).getCourseContent());
            list.add(bean);
        }
        return list;
    }


    private MakeUpListBean findMakeUpById(int id) {
        // Takes the first match only. When no row has this ID, the returned bean is blank, holding
        // the default field values of a new MakeUpListBean.
        RealmResults<Realm_MakeUpListBean> realmResults = realm.where(Realm_MakeUpListBean.class).equalTo("ID", Integer.valueOf(id)).findAll();
        MakeUpListBean bean = new MakeUpListBean();
        if (realmResults.size() != 0) {
            bean.setID(realmResults.get(0).getID());
            bean.setCourseUrl(realmResults.get(0).getCourseUrl());
            bean.setModelImageUrl(realmResults.get(0).getModelImageUrl());
            bean.setCreateTime(realmResults.get(0).getCreateTime());
            bean.setIsPublished(realmResults.get(0).getIsPublished());
            bean.setTitle(realmResults.get(0).getTitle());
            bean.setPublishTime(realmResults.get(0).getPublishTime());
            bean.setVideoUrl(realmResults.get(0).getVideoUrl());
            bean.setEffectJSON(realmResults.get(0).getEffectJSON());
            bean.setProductJSON(realmResults.get(0).getProductJSON());
            bean.setCourseContent(realmResults.get(0).getCourseContent());
        }
        return bean;
    }
}
