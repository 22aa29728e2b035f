/*
 * Sends the app's home-screen requests and turns their JSON answers into results for one
 * JsonCallback. Each request carries a string tag, and `onResponse2` switches on that tag, parses
 * the body and calls `onJsonResult` with a result object and the same tag. Publishing a post takes
 * two steps. `uploadShowImages` puts every image into OSS in parallel and counts down
 * `pendingUploads`. When the last one succeeds, `publishShow` turns the draft held in
 * AppPreferences into an array of tagged JSON elements and posts it. The "creatShow" answer then
 * deletes the local edit and cover files. HTML and ad zip packages go through the system
 * DownloadManager, are unzipped into the external files directory, and their versions are recorded
 * in AppPreferences.
 */
package com.fenranex.mup004.account;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.IndexTypeBean;
import com.fenranex.mup004.bean.home.ProductCategroy;
import com.fenranex.mup004.bean.home.ShowTagBean;
import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.bean.myprofile.MyProfileInfoBean;
import com.fenranex.mup004.broadcastreceiver.DownLoadCompleteReceiver;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.model.contract.home.HomeShellIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.storage.DiskCache;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.network.OSS.StsCredentialProvider;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ZipUtils;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the model and as the RequestManager response callback, so every request passes
 * `this` and its answer returns to `onResponse2` with the tag it was sent under. Calls that send a
 * parameter map pass 1 as the first argument. Calls that put their parameters into the URL query
 * pass 0 and a null map.
 */
public class ShowPublisher implements HomeShellIModel, RequestManager.ResponseCallback {

    /**
     * Every key in this class is read and written here, for example "UID" (default "-1"),
     * "showList", "Version_Html", "adviertisement_GuideID" and "type_Adviertisement". Several
     * reads cast straight to String, so these keys must hold strings.
     */
    private AppPreferences storage; // 缓存保存临时数据
    private Context context;
    /**
     * Receives every parsed result. `setCallback` replaces it, and almost every path checks it for
     * null before calling it.
     */
    private JsonCallback listener;
    /**
     * Set by `uploadShowImages` and read later by `publishShow` and the "creatShow" branch. Those
     * two depend on the upload step having run first. If it has not, `publishShow` fails inside
     * its catch-all and sends nothing.
     */
    private List<Show_Bean> showList; // 用户发布的图文list
    /**
     * Example with three images: two successes take it 3→2→1, and a third success takes it to 0
     * and publishes. If a failure lands after the first success, it goes 3→2→-1, and later
     * successes take it to -2 and lower, so it never reaches 0 and no post is made. An empty list
     * leaves it at 0, but no callback ever runs, so nothing is published either.
     */
    private int pendingUploads; // 待上传图片，初始为showList长度，每上传完一张-1，=0为全部完成
    /**
     * Built once in the constructor and used only for the image uploads.
     */
    private final OSSClient ossClient;
    /**
     * Set by the "hasNewMyprofile" branch. True when the newest profile ID differs from the one
     * stored under "MyprofileId".
     */
    private boolean hasMyProfileChanged; // 新的个人档案
    /**
     * Holds "-1" when the server returned no profile entries.
     */
    private String myProfileId; // 个人档案Id

    private final int typeUnknown = 0;
    private final int typeText = 1;
    private final int stateIdle = 0;
    private final int stateLoading = 1;
    private final int stateSuccess = 2;
    private final int stateFailed = 3;
    private final int imgTypeInfo = 5;
    private final int imgTypeCover = 6;
    private final int imgTypeCoverEdit = 7;

    /**
     * Starts with "/" and is appended to the external files directory path. Each `downloadPackage`
     * call overwrites it, and the completion listener reads whatever value it holds when a
     * broadcast arrives.
     */
    private String downloadFileName;
    private DownloadManager downloadManager;
    /**
     * Non-null while a completion listener is registered. `downloadPackage` registers one only
     * when this is null, and the listener clears it after its matching download completes.
     */
    private DownLoadCompleteReceiver downloadReceiver = null; // 监听是否下载完毕广播
    /**
     * -1 means no download is pending. `enqueue` sets it, and the matching completion resets it to
     * -1.
     */
    private long downloadId = -1; // 下载ID

    /**
     * Keeps the given context for preference access, system services and starting activities. It
     * also sets up the OSS client that every upload shares: 15-second connect and socket timeouts,
     * up to 5 concurrent requests, and 2 retries.
     */
    public ShowPublisher(Context context) {
        this.context = context;
        this.storage = new AppPreferences(this.context);

        String stsServer = "http://sts.makeup-app.example";

        // The OSS client asks this provider for credentials instead of using fixed keys.
        StsCredentialProvider credentialProvider = new StsCredentialProvider(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        String endPoint = "http://oss-cn-hangzhou.aliyuncs.com";
        // Binds the client to one endpoint; the bucket is chosen per upload in `uploadShowImages`.
        ossClient = new OSSClient(this.context, endPoint, credentialProvider, conf);

        new PublishHandler();
    }

    /**
     * Asks for a single item (PageSize "1") with fixed CurrentActivityID "0" and SType "3". The
     * "hasNewActivity" branch stores the first returned ID under "NewActivityId".
     */
    @Override
    public void checkNewActivity() {
        String CurrentActivityID = "0";
        String SType = "3";
        String PageSize = "1";
        Map<String, String> mMap = new HashMap<>();
        mMap.put("CurrentActivityID", CurrentActivityID);
        // The cast needs "UID" to be stored as a String; `fetchUserIntegral` uses `String.valueOf`
        // instead, which accepts any stored type.
        mMap.put("UID", (String) storage.get("UID", "-1"));
        mMap.put("SType", SType);
        mMap.put("PageSize", PageSize);
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.activityUrl, mMap, "hasNewActivity", this);
    }

    @Override
    public void getDownloadManager() {
        DownloadManager systemService = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Expects a JSON string with "Type" and "RelateID". "Info" opens the article detail with extra
     * "id". "Activity" opens the welfare detail with "WelfareID" and `isFinish` false. Any other
     * type does nothing. Empty input is ignored, and malformed JSON or a missing key is caught and
     * printed.
     */
    @Override
    public void openDetailPage(String pMessage) {
        if (!TextUtils.isEmpty(pMessage)) {
            try {
                JSONObject json = new JSONObject(pMessage);
                if (json.getString("Type").equals("Info")) {
                    Intent i = new Intent(context, Information_DetailActivity.class);
                    i.putExtra("id", json.getString("RelateID"));
                    // NEW_TASK is required by Android when starting an activity from a context
                    // that is not an Activity. SINGLE_TOP reuses the detail screen if it is
                    // already on top.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(i);
                } else if (json.getString("Type").equals("Activity")) {
                    Intent i = new Intent(context, Welfare_DetailActivity.class);
                    i.putExtra("WelfareID", json.getString("RelateID"));
                    i.putExtra("isFinish", false);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The answer is handled by the "fetchUserIntegral" branch, which reports sign-in and turntable
     * state as a map.
     */
    @Override
    public void fetchUserIntegral() {
        Map<String, String> map_userIntegral = new HashMap<>();
        map_userIntegral.put("UID", String.valueOf(storage.get("UID", "-1")));
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.userPointUrl, map_userIntegral, "fetchUserIntegral", this);
    }

    /**
     * Sends the stored "AppVersion" (a fixed default when unset) as a query parameter next to
     * Platform=Android. The "Version" branch reports whether a newer version exists.
     */
    @Override
    public void checkVersion() {
        String version = storage.get("AppVersion", "4.2.1").toString();
        String params = "?Platform=Android&Version=" + version;
        Logger.getInstance().debug("11111patchApk_params::" + params);
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.appUpdateUrl + params, null, "Version", this);
    }

    @Override
    public void uploadAgeSkin() {

        // Missing age or skin values are sent as empty strings. A successful answer sets
        // "isUpload" to true in the "uploadAgeSkin" branch.
        Map<String, String> map_uploadAgeSkin = new HashMap<>();
        map_uploadAgeSkin.put("UID", String.valueOf(storage.get("UID", "-1")));
        map_uploadAgeSkin.put("BirthDay", String.valueOf(storage.get("OOBE_Age", "")));
        map_uploadAgeSkin.put("SkinType", String.valueOf(storage.get("OOBE_Skin", "")));
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.modifyUserInfoUrl, map_uploadAgeSkin, "uploadAgeSkin", this);
    }

    /**
     * The "FETCHAPPGUIDE" branch compares the newest ID with the stored one and may replace the
     * downloaded ad package.
     */
    @Override
    public void fetchAppGuide() {
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.latestAdvertisementUrl, null, "FETCHAPPGUIDE", this);
    }

    /**
     * Sends the stored guide ID, or "-1" if none. UID is added only when it is not the "-1"
     * default.
     */
    @Override
    public void viewAppGuide() {
        Map<String, String> mMap = new HashMap<>();
        String appGuideID = (String) storage.get("adviertisement_GuideID", "-1");
        String UID = (String) storage.get("UID", "-1");

        mMap.put("AppGuideID", appGuideID);
        if (!"-1".equals(UID)) {
            mMap.put("UID", UID);
        }
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.viewAppGuideUrl, mMap, "viewAppGuide", this);
    }

    /**
     * Unlike `viewAppGuide`, this always sends UID, even when it is the "-1" default.
     */
    @Override
    public void clickAppGuide() {
        Map<String, String> mMap = new HashMap<>();
        String appGuideID = (String) storage.get("adviertisement_GuideID", "-1");
        String UID = (String) storage.get("UID", "-1");
        mMap.put("AppGuideID", appGuideID);
        mMap.put("UID", UID);
        RequestManager.getInstance(context).sendRequestWithFlags(1, ApiUrls.clickAppGuideUrl, mMap, "clickAppGuide", 1, 1, this);
    }

    /**
     * The "categroys" branch deserializes the answer's "Data" array into a ProductCategroy list.
     */
    @Override
    public void fetchCategories() {
        RequestManager.getInstance(context).sendRequest(1, ApiUrls.indexTypeUrl, null, "categroys", this);
    }

    /**
     * Runs the asset copy only while the stored HTML version still equals "246", which is also the
     * default when nothing is stored. The copy itself records no version, so it repeats on every
     * call until a downloaded package completes and `downloadPackage` stores its version.
     */
    @Override
    public void checkHtmlUpdate() {
        String version = (String) storage.get("Version_Html", "246");
        if ("246".equals(version)) {
            copyDistFromAssets();
        }
    }

    /**
     * The "UpdateHtml" branch compares the server's version with "Version_Html" and starts a
     * package download when the server's is greater.
     */
    @Override
    public void updateHtml() {
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.latestAppVersionUrl, null, "UpdateHtml", this);
    }

    @Override
    public void getIndexTypes() {
        // Asks for the first page of 15 entries.
        final String PageSize = "?PageSize=15";
        final String CurrentPage = "&CurrentPage=1";
        String params = PageSize + CurrentPage;

        RequestManager.getInstance(context).sendRequest(0, ApiUrls.indexTypesUrl + params, null, "GetIndexTypes", this);
    }

    /**
     * Asks for up to 100 tags on page one, with IsPublish=1 and this build's version name.
     */
    @Override
    public void getInfoTags() {
        final String PageSize = "?PageSize=100";
        final String CurrentPage = "&CurrentPage=1";
        final String IsPublish = "&IsPublish=1";
        final String AppVersion = "&AppVersion=" + AppInfoUtils.getVersionName(context);
        String params = PageSize + CurrentPage + IsPublish + AppVersion;
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infoTagsUrl + params, null, "GetInfoTags", this);
    }

    /**
     * Starts one asynchronous OSS put per bean and returns at once. Results arrive later through
     * the callbacks below. `list` replaces `showList`, which `publishShow` and the "creatShow"
     * branch read afterwards.
     */
    @Override
    public void uploadShowImages(final List<Show_Bean> list) {
        // 上传图片到OSS
        showList = list;
        // Start time for the debug timing logs only.
        final long time_start = System.currentTimeMillis();
        long time_end;
        // Set before any put is queued, so every callback sees the full count.
        pendingUploads = list.size();
        // The bucket name comes from the application object; each bean's upload path is the object
        // key inside it.
        String bucketName = MyApplication.getInstance().getBucketName();
        for (final Show_Bean bean : list) {
            time_end = System.currentTimeMillis();
            String url = null;
            // An edited copy is uploaded in place of the original when its path is non-empty; a
            // null or empty edit path falls back to the original image path.
            if (TextUtils.isEmpty(bean.getEditPath())) {
                url = bean.getImage_path();
            } else {
                url = bean.getEditPath();
            }
            Logger.getInstance().debug("111111UpLoad_url::" + url);
            Logger.getInstance().debug("111111UpLoad_UpLoadPath::" + bean.getUpLoadPath());
            // Arguments are the bucket, the object key and the local file to read.
            PutObjectRequest put = new PutObjectRequest(bucketName, bean.getUpLoadPath(), url);
            // This measures only the time taken to queue each request, not how long the upload
            // took.
            Logger.getInstance().debug("111111time_end::" + (time_end - time_start));
            // 异步
            ossClient.asyncPutObject(put, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    handleUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
                }
                @Override
                public void onFailure(OSSRequest arg0, ClientException clientException, ServiceException serviceException) {
                    handleUploadFailure((PutObjectRequest) arg0, clientException, serviceException);
                }
                // Runs for each finished put. Only the callback that brings the count to exactly 0
                // publishes and notifies the listener, and it does so on the SDK thread.
                public void handleUploadSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    long time_end = System.currentTimeMillis();
                    Logger.getInstance().debug("111111UpLoad_onSuccess::" + (time_end - time_start) / 1000f);
                    // The uploads answer on the SDK's own threads, so the count is changed under a lock.
                    boolean allUploaded;
                    synchronized (ShowPublisher.this) {
                        pendingUploads--;
                        allUploaded = pendingUploads == 0;
                    }
                    if (allUploaded) {
                        Logger.getInstance().debug("111111creat_onSuccess_ALL::" + (time_end - time_start) / 1000f);
                        // `publishShow` ignores its argument here; it rebuilds the post from the
                        // draft stored under "showList" and from `showList`.
                        publishShow(null); // 全部图片上传后发布晒晒
                        try {
                            if (listener != null) {
                                // Tells the caller all images are up as soon as the publish
                                // request has been queued. The server's answer to the publish
                                // arrives separately under "creatShow".
                                listener.onJsonResult(list, "PutImage");
                            }
                        } catch (JSONException e) {
                            Logger.getInstance().debug("e::" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
                // Runs for each failed put and reports only the first failure of a batch.
                public void handleUploadFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                    // 客户端异常和服务端异常可能只有一个不为空
                    Logger.getInstance().debug("111111show_onFailure::" + (clientException != null ? clientException.getMessage() : null));
                    Logger.getInstance().debug("111111show_ServiceException::" + (serviceException != null ? serviceException.getMessage() : null));
                    boolean firstFailure;
                    synchronized (ShowPublisher.this) {
                        // A positive count means no failure has been seen yet. Setting -1 makes
                        // later failures silent, and later successes can no longer bring the count
                        // to 0.
                        firstFailure = pendingUploads > 0;
                        if (firstFailure) {
                            pendingUploads = -1; // 有图片上传失败，不再发布晒晒
                        }
                    }
                    if (firstFailure) {
                        // The client-side message wins when both are present; when neither
                        // exception is set, null is reported.
                        final String err = clientException != null ? clientException.getMessage() : (serviceException != null ? serviceException.getMessage() : null);
                        // The caller shows the failure, so it is told on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (listener != null) {
                                        listener.onJsonResult(err, "fail");
                                    }
                                } catch (JSONException e) {
                                    Logger.getInstance().debug("e::" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Turns the stored draft into the HTMLJson array and posts it under the "creatShow" tag. The
     * draft is a JSON object with "title", a "tagIDs" array and a "data" array. The array holds
     * the image entries from `showList`, then an h3 title, then the body items in draft order. Any
     * exception, such as a missing key, is logged and no request is sent.
     */
    @Override
    public void publishShow(final ArrayMap<String,Object> showMap) {
        // 创建发布晒晒
        try {
            // An empty default makes the `JSONObject` constructor throw, so with no stored draft
            // nothing is published.
            String json = (String) storage.get("showList", "");
            Logger.getInstance().debug("111111preview_json::" + json);
            Map<String, String> mMap = new HashMap<>();
            JSONArray hTMLJson = new JSONArray();
            String UID = (String) storage.get("UID", "-1");
            JSONObject data = new JSONObject(json);
            String title_txt = data.getString("title");
            JSONArray tagIDs = data.getJSONArray("tagIDs");
            JSONArray detail = data.getJSONArray("data");
            // 转化为List
            TypeToken<List<String>> typeList = new TypeToken<List<String>>(){};
            List<String> tagIDs_list = GsonUtil.fromJson(tagIDs.toString(),typeList.getType());
            // Each ID is prefixed with a comma, and `substring(1)` then drops the first one. For
            // example, ["12","7"] becomes ",12,7" and then "12,7". An empty tag list leaves "" and
            // `substring(1)` throws, so nothing is sent.
            String tag = "";
            for (String bean : tagIDs_list) {
                tag = tag + "," + bean;
            }
            // 去掉tag前面的“,”
            tag = tag.substring(1);
            TypeToken<List<Show_Bean>> typeToken = new TypeToken<List<Show_Bean>>(){};
            List<Show_Bean> detail_list = GsonUtil.fromJson(detail.toString(), typeToken.getType());

            // Only image types 5, 6 and 34 produce entries; beans of any other type are skipped.
            for (Show_Bean coverBean : showList) {
                switch (coverBean.getImg_Type()) {
                    case 5:
                        JSONObject js_list = new JSONObject();
                        js_list.put("tag", "img");
                        js_list.put("type", "5");
                        js_list.put("data", coverBean.getUpLoadPath());
                        // Type 5 keeps each bean's own size, while types 6 and 34 are given a
                        // fixed 750 by 450, written as strings.
                        js_list.put("width", coverBean.getWidth());
                        js_list.put("height", coverBean.getHeight());
                        hTMLJson.put(js_list);
                        break;
                    case 6:
                        JSONObject js_cover = new JSONObject();
                        js_cover.put("tag", "img");
                        js_cover.put("type", "6");
                        js_cover.put("data", coverBean.getUpLoadPath());
                        js_cover.put("width", "750");
                        js_cover.put("height", "450");
                        hTMLJson.put(js_cover);
                        break;
                    case 34:
                        JSONObject js_cover_edit = new JSONObject();
                        js_cover_edit.put("tag", "img");
                        js_cover_edit.put("type", "34");
                        js_cover_edit.put("data", coverBean.getUpLoadPath());
                        js_cover_edit.put("width", "750");
                        js_cover_edit.put("height", "450");
                        hTMLJson.put(js_cover_edit);
                        break;
                }
            }
            // Placed after the image entries and before the body, so the array order is images,
            // title, then body.
            JSONObject json_title = new JSONObject();
            json_title.put("tag", "h3");
            json_title.put("data", title_txt);
            hTMLJson.put(json_title);
            for (Show_Bean bean : detail_list) {
                // A JSONException while building one body item is logged and that item is skipped;
                // the rest are still added.
                try {
                    JSONObject jsonObject = new JSONObject();
                    switch (bean.getType()) {
                        // 文本
                        case 1:
                            jsonObject.put("tag", "p");
                            jsonObject.put("data", bean.getShow_text());
                            hTMLJson.put(jsonObject);
                            break;

                        // 图片
                        case 2:
                            jsonObject.put("tag", "img");
                            jsonObject.put("type", bean.getImg_Type());
                            jsonObject.put("data", bean.getUpLoadPath());
                            jsonObject.put("width", bean.getWidth());
                            jsonObject.put("height", bean.getHeight());
                            hTMLJson.put(jsonObject);
                            break;

                        // 产品
                        case 3:
                            jsonObject.put("tag", "product");
                            jsonObject.put("productKeyNO", bean.getKeyNo());
                            jsonObject.put("productID", bean.getID());
                            hTMLJson.put(jsonObject);
                            break;
                    }
                } catch (JSONException e) {
                    Logger.getInstance().debug("e::" + e.getMessage());
                    e.printStackTrace();
                }
            }
            // The fixed IsExp, IndexType and DeviceID values go with every post; the whole array
            // is sent as one JSON string in HTMLJson.
            mMap.put("CreatorID", UID);
            mMap.put("IsExp", "1");
            mMap.put("IndexType", "8");
            mMap.put("Tag", tag);
            mMap.put("Title", title_txt);
            mMap.put("DeviceID", "2");
            mMap.put("HTMLJson", hTMLJson.toString());
            Logger.getInstance().debug("111111creat_UID::"+UID);
            Logger.getInstance().debug("111111creat_Tag::"+tag.toString());
            Logger.getInstance().debug("111111creat_hTMLJson::"+hTMLJson.toString());
            Logger.getInstance().debug("111111creat_mMap::"+mMap.toString());
            // The answer is handled by the "creatShow" branch.
            RequestManager.getInstance(context).sendRequestWithFlags(1, "http://api.makeup-app.example:9306/api/info", mMap, "creatShow", 1, 1, this);
        } catch (Exception e){
            Logger.getInstance().debug("e::" + e.getMessage());
        }
    }

    /**
     * Reads one tag's header; the "GetTag" branch returns its title, description, count and
     * optional image.
     */
    @Override
    public void getTag(int tagID) {
        String params = "?ID=" + tagID;
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infoTagUrl + params, null, "GetTag", this);
    }

    /**
     * Same endpoint as `getTag`, with the stored UID added. The "GetNTag" branch also reads
     * "IsFollow".
     */
    @Override
    public void getNTag(int tagID) {
        String uID = (String) storage.get("UID", "-1");
        String params = "?ID=" + tagID + "&UID=" + uID;
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infoTagUrl + params, null, "GetNTag", this);
    }

    /**
     * Pages of 15 entries filtered by tag; `currentPage` is passed through unchanged.
     */
    @Override
    public void getTagList(int tagID, int currentPage) {
        String params = "?CurrentPage=" + currentPage + "&PageSize=15&Tag=" + tagID;
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infosLowerUrl + params, null, "GetTagList", this);
    }

    /**
     * Adds IsQuality=1 but shares the "GetTagList" tag, so its answer is parsed and reported
     * exactly like `getTagList`, and the caller cannot tell the two apart by tag.
     */
    @Override
    public void getQualityTagList(int tagID, int currentPage) {
        String params = "?CurrentPage=" + currentPage + "&PageSize=15&IsQuality=1&Tag=" + tagID;
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infosLowerUrl + params, null, "GetTagList", this);
    }

    /**
     * Same query ordered by PublishTime. It uses its own tag, whose branch catches parse errors
     * instead of throwing them.
     */
    @Override
    public void getNewTagList(int tagID, int currentPage) {
        String params = "?CurrentPage=" + currentPage + "&PageSize=15&Tag=" + tagID + "&Order=PublishTime";
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infosLowerUrl + params, null, "GetNewTagList", this);
    }

    /**
     * Asks for 10 tags on page one with PerhapsCount=5 and Perhaps=1; the "ChoiceTags" branch
     * keeps only entries that have a "Tag".
     */
    @Override
    public void getChoiceTags() {
        String params = "?PageSize=10&CurrentPage=1&PerhapsCount=5&Perhaps=1&IsPublish=1&AppVersion=" + AppInfoUtils.getVersionName(context);
        RequestManager.getInstance(context).sendRequest(0, ApiUrls.infoTagsUrl + params, null, "ChoiceTags", this);
    }

    private class PublishHandler {
        private final Handler uiHandler;

        private static final int MSG_START = 1;
        private static final int MSG_PREVIEW = 2;
        private static final int MSG_UPLOAD_OK = 3;
        private static final int MSG_UPLOAD_FAIL = 4;
        private static final int MSG_IMAGE = 5;
        private static final int MSG_BITMAP = 6;
        private static final int MSG_TEXT = 7;
        private static final int MSG_REFRESH = 88;

        public PublishHandler() {
            uiHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message inputMessage) {
                    switch (inputMessage.what) {
                        case MSG_PREVIEW:
                            String uploadPathJson = (String) inputMessage.obj;

                            break;
                        case MSG_BITMAP:
                            Bitmap bitmap = ((Bitmap) inputMessage.obj);

                            break;
                        case MSG_TEXT:
                            String txt = ((String) inputMessage.obj);

                            break;
                        case MSG_UPLOAD_OK:
                            Logger.getInstance().debug("111111show_UIDisplayer_UPLOAD_OK::");
                            break;
                        case MSG_UPLOAD_FAIL:
                            String err = (String) inputMessage.obj;
                            Logger.getInstance().debug("111111show_UIDisplayer_UPLOAD_FAIL::" + err);
                            break;
                    }
                }
            };
        }
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one for all future results.
     */
    @Override
    public void setCallback(JsonCallback callback) {
        listener = callback;
    }

    /**
     * Handles every answer by tag. Most branches let a JSONException from a missing key or
     * malformed body propagate to the caller. Only "GetNewTagList" and "ChoiceTags" catch their
     * own errors. Unknown tags are ignored.
     */
    @Override
    public void onResponse2(String response, final String tag) throws JSONException {
        switch (tag) {
            // 滞留页广告
            case "FETCHAPPGUIDE":
                Logger.getInstance().debug("111111ad_FETCHAPPGUIDE::" + response);
                JSONObject jso_FETCHAPPGUIDE = new JSONObject(response);
                boolean isSuccess_FETCHAPPGUIDE = jso_FETCHAPPGUIDE.getBoolean("isSuccess");
                Logger.getInstance().debug("111111ad_isSuccess::" + isSuccess_FETCHAPPGUIDE);
                if (isSuccess_FETCHAPPGUIDE) {
                    JSONArray data = jso_FETCHAPPGUIDE.getJSONArray("data");
                    Logger.getInstance().debug("111111ad_length::" + data.length());
                    // Only the first entry of the array is used.
                    if (data.length() > 0) {

                        int ID = data.getJSONObject(0).getInt("ID");
                        Logger.getInstance().debug("111111ad_ID::" + ID);
                        String adID = (String) storage.get("adviertisement_GuideID", "-1");
                        Logger.getInstance().debug("111111ad_adID::" + adID);
                        // 如果获取到的ID，跟本地ID比，有更新，则删除本地ID对应得文件夹
                        if (ID > Integer.parseInt(adID)) {

                            final String aID = (String) storage.get("adviertisement_GuideID", "-1");
                            // `getExternalFilesDir(null)` returns null when shared storage is
                            // unavailable, and `getAbsolutePath` then throws.
                            String path = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
                            String pathAd = path + "/ad_" + aID;
                            // 删除对应文件夹下的数据
                            DiskCache.deleteRecursively(new File(pathAd));
                            // 将压缩包下载，然后进行解压
                            String content = data.getJSONObject(0).getString("Content");
                            Logger.getInstance().debug("111111ad_content::"+ content);
                            Logger.getInstance().debug("111111ad_canDownLoadAD::" + MyApplication.getInstance().canDownLoadAd);
                            // While an HTML package download is running, this flag is false, so
                            // the old folder is deleted but the stored ID is not advanced. The
                            // next fetch then sees the same ID as new again and retries.
                            if (MyApplication.getInstance().canDownLoadAd) {
                                if (!TextUtils.isEmpty(content)) {
                                    downloadPackage(content, ID + "", 1);
                                    // Stored as soon as the download is queued; the completion
                                    // listener stores the same value again.
                                    storage.put("adviertisement_GuideID", ID + "");
                                }
                            }
                        }
                    } else {
                        // 如果data的长度为0，则表示此时无广告
                        // 获取当前本地存储的ID，表示已经下载过得广告的ID
                        String adID = (String) storage.get("adviertisement_GuideID", "-1");
                        String path = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
                        String pathAd = path + "/ad_" + adID;
                        // 删除对应得文件夹得数据
                        DiskCache.deleteRecursively(new File(pathAd));
                        // 将type置为0
                        storage.put("type_Adviertisement", "0");
                    }
                }
                break;
            // 滞留页播放量
            case "viewAppGuide":
                // The body is only parsed, so a non-JSON answer raises JSONException; nothing else
                // is done with it.
                JSONObject jso_viewAppGuide = new JSONObject(response);
                break;
            // 滞留页点击量
            case "clickAppGuide":

                // The body is only parsed, so a non-JSON answer raises JSONException; nothing else
                // is done with it.
                JSONObject jso_clickAppGuide = new JSONObject(response);
                break;

            // 获取分类树结构
            case "categroys":
                JSONObject jsonObject_categroys = new JSONObject(response);
                // This endpoint wraps its list in a capitalized "Data" key with no success flag.
                JSONArray jsonArray = jsonObject_categroys.getJSONArray("Data");
                TypeToken<List<ProductCategroy>> typeToken = new TypeToken<List<ProductCategroy>>(){};
                List<ProductCategroy> categroyList = GsonUtil.fromJson(jsonArray.toString(), typeToken.getType());
                if (listener != null) {
                    listener.onJsonResult(categroyList, tag);
                }
                break;

            // 检查更新
            case "Version":
                Logger.getInstance().debug("111111Version_response::" + response);
                JSONObject jsonObject_update = new JSONObject(response);
                boolean isSuccess = jsonObject_update.getBoolean("isSuccess");
                if (isSuccess) {
                    JSONObject data = jsonObject_update.getJSONObject("data");
                    boolean hasNewVersion = data.getBoolean("HasNewVersion");
                    if (listener != null) {
                        Map<String, Boolean> map = new HashMap<>();
                        map.put("HasNewVersion", hasNewVersion);
                        if (hasNewVersion) {
                            // IsDeprecated is read and added only when a new version exists. When
                            // isSuccess is false, the listener is not called.
                            map.put("IsDeprecated", data.getBoolean("IsDeprecated"));
                        }
                        listener.onJsonResult(map, tag);
                    }
                }
                break;

            case "hasNewActivity":
                JSONObject jso = new JSONObject(response);
                JSONArray jsonArray2 = jso.getJSONArray("Data");
                // Takes the first entry; an empty "Data" array throws JSONException here and
                // nothing is stored.
                JSONObject jso_act = jsonArray2.getJSONObject(0);
                String ActionID = jso_act.getString("ID");
                storage.put("NewActivityId", ActionID);
                if (listener != null) {
                    listener.onJsonResult(ActionID, tag);
                }
                break;

            case "hasNewMyprofile":
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray1 = jsonObject.getJSONArray("Data");
                List<MyProfileInfoBean> myProfileBeans = new ArrayList<>();
                // Profiles keep the server's order, so index 0 is taken as the newest.
                myProfileBeans = parseMyProfiles(jsonArray1, myProfileBeans);
                // 获取最新的个人档案ID
                if (myProfileBeans.size() < 1) {
                    myProfileId = "-1";
                } else {
                    myProfileId = myProfileBeans.get(0).getID();
                }
                Object myprofileIDTemp = storage.get("MyprofileId", "-1");
                // `equals` compares the stored Object with a String, so it matches only when a
                // String was stored. Example: stored "-1" and an empty answer give "-1" as well,
                // so no change is reported.
                if (myprofileIDTemp.equals(myProfileId)) {
                    hasMyProfileChanged = false;
                } else {
                    hasMyProfileChanged = true;
                    storage.put("MyprofileId", myProfileId);
                }
                if (listener != null) {
                    listener.onJsonResult(hasMyProfileChanged, tag);
                }
                break;

            // 获取签到和转盘信息
            case "fetchUserIntegral":
                JSONObject jsonObject_fetchUserIntegral = new JSONObject(response);
                // This endpoint uses capitalized "IsSuccess" and "Data". All fields are read
                // before the flag is checked, so a failed answer without them throws before the
                // toast.
                boolean IsSuccess_Integral = jsonObject_fetchUserIntegral.getBoolean("IsSuccess");
                JSONArray data_fetchUserIntegral = jsonObject_fetchUserIntegral.getJSONArray("Data");
                JSONObject data_integral = data_fetchUserIntegral.getJSONObject(0);
                boolean canTurnTable = data_integral.getBoolean("CanTurnTable");
                boolean isSignin = data_integral.getBoolean("IsSignin");
                String signCount = data_integral.getString("SignCount");
                String integralSum = data_integral.getString("IntegralSum");
                Map<String,Object> map_integral = new HashMap<>();
                map_integral.put("CanTurnTable", canTurnTable);
                map_integral.put("IsSignin", isSignin);
                map_integral.put("SignCount", signCount);
                map_integral.put("IntegralSum", integralSum);
                if (listener != null) {
                    // The toast appears only when a listener is set; without one, nothing is shown
                    // either way.
                    if (IsSuccess_Integral) {
                        listener.onJsonResult(map_integral, tag);
                    } else {
                        Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                        ToastUtil.makeText(context, "网络开小差，请稍后再试");
                    }
                }
                break;
            // 新的个人中心用户年龄和皮肤信息
            case "uploadAgeSkin":
                JSONObject jsonObject_uploadAgeSkin = new JSONObject(response);
                JSONObject jsonObject_upload = jsonObject_uploadAgeSkin.getJSONObject("Data");
                // Android's `getString` converts a boolean to text, so this works whether
                // "Success" arrives as a boolean or the string "true".
                String isSuccess_upload = jsonObject_upload.getString("Success");
                if ("true".equals(isSuccess_upload)) {
                    storage.put("isUpload", true);
                }
                break;
            case "UpdateHtml":
                JSONObject jso_UpdateHtml = new JSONObject(response);
                boolean isSuccess_UpdateHtml = jso_UpdateHtml.getBoolean("isSuccess");
                Logger.getInstance().debug("111111version_2222::"+jso_UpdateHtml);
                if (isSuccess_UpdateHtml) {
                    JSONArray data_UpdateHtml = jso_UpdateHtml.getJSONArray("data");
                    String packagePath = data_UpdateHtml.getJSONObject(0).getString("PackagePath");
                    String version_UpdateHtml = data_UpdateHtml.getJSONObject(0).getString("Version");
                    String version_html = (String) storage.get("Version_Html","246");
                    Logger.getInstance().debug("111111version_UpdateHtml::" + version_UpdateHtml + "-" + version_html + "-" + packagePath);
                    // Both versions are compared as integers. For example, stored "246" and server
                    // "250" turns ad downloads off and fetches dist_250.zip. A non-numeric version
                    // throws NumberFormatException. An empty package path only turns ad downloads
                    // back on.
                    if (Integer.parseInt(version_UpdateHtml) > Integer.parseInt(version_html) && !TextUtils.isEmpty(packagePath)) {
                        MyApplication.getInstance().setCanDownLoadAd(false);
                        downloadPackage(packagePath, version_UpdateHtml, 0);
                    } else {
                        MyApplication.getInstance().setCanDownLoadAd(true);
                    }
                }
                break;
            case "GetIndexTypes":
                JSONObject jso_GetIndexTypes = new JSONObject(response);
                boolean isSuccess_GetIndexType = jso_GetIndexTypes.getBoolean("isSuccess");

                if (isSuccess_GetIndexType) {
                    // This endpoint nests the list as data.Data.
                    JSONObject data_GetIndexTypes = jso_GetIndexTypes.getJSONObject("data");
                    JSONArray jy_GetIndexTypes = data_GetIndexTypes.getJSONArray("Data");
                    TypeToken<List<IndexTypeBean>> typeToken_GetIndexTypes = new TypeToken<List<IndexTypeBean>>(){};
                    List<IndexTypeBean> list_GetIndexTypes = GsonUtil.fromJson(jy_GetIndexTypes.toString(), typeToken_GetIndexTypes.getType());
                    if (listener != null) {
                        listener.onJsonResult(list_GetIndexTypes, tag);
                    }
                }
                break;

            case "GetInfoTags":
                JSONObject jso_GetInfoTags = new JSONObject(response);
                boolean isSuccess_GetInfoTags = jso_GetInfoTags.getBoolean("isSuccess");
                if (isSuccess_GetInfoTags) {
                    JSONObject data_GetInfoTags = jso_GetInfoTags.getJSONObject("data");
                    JSONArray jy_GetInfoTags = data_GetInfoTags.getJSONArray("Data");
                    TypeToken<List<ShowTagBean>> typeToken_GetInfoTags = new TypeToken<List<ShowTagBean>>(){};
                    List<ShowTagBean> list_GetInfoTags = GsonUtil.fromJson(jy_GetInfoTags.toString(), typeToken_GetInfoTags.getType());

                    if (listener != null) {
                        listener.onJsonResult(list_GetInfoTags, tag);
                    }
                }
                break;

            case "creatShow":
                // Any body without a "{" is treated as a failure and passed on raw under the
                // "fail" tag.
                if (response.contains("{")) {
                    Logger.getInstance().debug("111111get_creatShow::" + response);
                    JSONObject jso_creatShow = new JSONObject(response);
                    boolean isSuccess_creatShow = jso_creatShow.getBoolean("isSuccess");
                    Logger.getInstance().debug("111111get_isSuccess_creatShow::" + isSuccess_creatShow);
                    if (isSuccess_creatShow) {
                        String data = jso_creatShow.getString("data");
                        // Only this exact success text triggers cleanup and a result; any other
                        // successful "data" value produces no callback.
                        if ("心得发布成功".equals(data)) {
                            Log.i("==心得发布成功==", response.toString());
                            // 删除发帖后产生的编辑图片和封面原图
                            for (int index = 0; index < showList.size(); index ++) {
                                String editPath = showList.get(index).getEditPath();
                                String coverPath = showList.get(index).getCoverPath();
                                File file = editPath != null ? new File(editPath) : null;
                                File filess = coverPath != null ? new File(coverPath) : null;
                                if (file != null) {
                                    file.delete();
                                }
                                if (filess != null) {
                                    filess.delete();
                                }
                            }

                            // 从params中获取晒晒ID和标题, 图片
                            JSONObject params = jso_creatShow.getJSONObject("params");
                            Map<String,Object> map = new HashMap<>();
                            // ID is read as an int and passed on as a String, like Title and
                            // ImgUrl.
                            map.put("ID", "" + params.getInt("ID"));
                            map.put("Title", params.getString("Title"));
                            map.put("ImgUrl", params.getString("ImgUrl"));
                            if (listener != null) {
                                listener.onJsonResult(map, tag);
                            }
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onJsonResult(response, "fail");
                    }
                }
                break;

            // These tags are never used by any request sent here, and their body is passed on
            // unchanged.
            case "fail":
                if (listener != null) {
                    listener.onJsonResult(response, tag);
                }
                break;
            case "tagfail":
                if (listener != null) {
                    listener.onJsonResult(response, tag);
                }
                break;

            case "GetTag":
                JSONObject jso_GetTag = new JSONObject(response);
                Logger.getInstance().debug("11111tag_jso_GetTag::" + jso_GetTag);
                boolean isSuccess_GetTag = jso_GetTag.getBoolean("isSuccess");

                if (isSuccess_GetTag) {
                    ArrayMap<String, String> map;
                    JSONObject json_data = jso_GetTag.getJSONObject("data");
                    JSONArray jy_data = json_data.getJSONArray("data");
                    // The title and description come from the first entry of data.data, while
                    // count and the optional "static" image come from the outer data object.
                    JSONObject object = jy_data.getJSONObject(0);

                    String img = null;
                    // Without "static", the image is null in the map.
                    if (json_data.has("static")) {
                        img = json_data.getString("static");
                    }

                    String count = json_data.getString("count");

                    String title = object.getString("Tag");
                    String description = object.getString("Description");
                    map = new ArrayMap<>();
                    map.put("img", img);
                    map.put("title", title);
                    map.put("description", description);
                    map.put("count", count);
                    if (listener != null) {
                        listener.onJsonResult(map, tag);
                    }
                }
                break;

            case "GetNTag":
                JSONObject jsob = new JSONObject(response);
                boolean isSuccess_GetNTag = jsob.getBoolean("isSuccess");

                if (isSuccess_GetNTag) {
                    ArrayMap<String, String> map;
                    JSONObject json_data = jsob.getJSONObject("data");
                    JSONArray jy_data = json_data.getJSONArray("data");
                    JSONObject object = jy_data.getJSONObject(0);

                    String img = null;
                    if (json_data.has("static")) {
                        img = json_data.getString("static");
                    }

                    // Defaults to false when the key is absent. It is stored as "true" or "false"
                    // because the map holds only strings.
                    boolean IsFollow = false;
                    if (json_data.has("IsFollow")) {
                        IsFollow = json_data.getBoolean("IsFollow");
                    }

                    String count = json_data.getString("count");

                    String title = object.getString("Tag");
                    String description = object.getString("Description");
                    map = new ArrayMap<>();
                    map.put("img", img);
                    map.put("title", title);
                    map.put("description", description);
                    map.put("count", count);
                    map.put("IsFollow", IsFollow + "");
                    if (listener != null) {
                        listener.onJsonResult(map, tag);
                    }
                }
                break;

            case "GetTagList":
                JSONObject jso_GetTagList = new JSONObject(response);
                boolean isSuccess_GetTagList = jso_GetTagList.getBoolean("isSuccess");
                if (isSuccess_GetTagList) {
                    JSONObject data_GetTagList = jso_GetTagList.getJSONObject("data");
                    int totalNum = data_GetTagList.getInt("TotalNum");
                    // CurrentPage arrives as a string and is parsed, while TotalPage is read as an
                    // int.
                    int currentPage = Integer.parseInt(data_GetTagList.getString("CurrentPage"));
                    int totalPage = data_GetTagList.getInt("TotalPage");
                    JSONArray jy_GetTagList = data_GetTagList.getJSONArray("Data");
                    List<TagListBean> list_GetTagList = new ArrayList<>();
                    for (int index = 0; index < jy_GetTagList.length(); index ++) {
                        JSONObject object = jy_GetTagList.getJSONObject(index);
                        int id = object.getInt("ID");
                        String InfoType = object.getString("InfoType");
                        // This fixed image is used when "static" is missing or has no InfoImg.
                        String img = "https://static.makeup-app.example/Web/Assert/InfoShareImg/Info000004271/android_43edbe04-5629-4284-a73d-e9924ed741cf.jpg";
                        if (object.has("static")) {
                            String ostatic = object.getString("static");
                            // Android's `getString` on a nested object returns its JSON text, so
                            // `contains` checks that an InfoImg key appears somewhere before the
                            // path static.img.InfoImg.ImageUrl is followed.
                            if (ostatic != null) {
                                if (ostatic.contains("InfoImg")) {
                                    img = object.getJSONObject("static").getJSONObject("img").getJSONObject("InfoImg").getString("ImageUrl");
                                }
                            }
                        }
                        String title = object.getString("Title");
                        int likeCount = object.getInt("LikeCount");
                        // A missing or empty creatorName keeps this default.
                        String creatorName = "游客";
                        if (object.has("creatorName")) {
                            if (!TextUtils.isEmpty(object.getString("creatorName"))) {
                                creatorName = object.getString("creatorName");
                            }
                        }
                        String avatar = "https://static.makeup-app.example/Web/Assert/InfoShareImg/Info000004271/android_43edbe04-5629-4284-a73d-e9924ed741cf.jpg";
                        if (object.has("avatar")) {
                            String oavatar = object.getString("avatar");
                            if (oavatar != null) {
                                // Same check as for the image: the nested UserAvatar.ImageUrl is
                                // followed only when the avatar JSON text mentions UserAvatar.
                                if (oavatar.contains("UserAvatar")) {  avatar = object.getJSONObject("avatar").getJSONObject("UserAvatar").getString("ImageUrl"); }
                            }
                        }
                        // Joins tag names with commas and no leading comma. For example,
                        // ["A","B","C"] gives "A,B,C", and an empty TagList gives "".
                        String tags = "";
                        JSONArray TagList = object.getJSONArray("TagList");
                        for (int j = 0; j < TagList.length(); j ++) {
                            JSONObject jsonObject1 = TagList.getJSONObject(j);
                            String Tag = jsonObject1.getString("Tag");
                            if (j != 0) {
                                tags = tags + "," + Tag;
                            } else {
                                tags += Tag;
                            }
                        }
                        TagListBean bean = new TagListBean();
                        bean.setAvatar(avatar);
                        bean.setCreatorName(creatorName);
                        bean.setId(id);
                        bean.setInfoType(InfoType);
                        bean.setImg(img);
                        bean.setTitle(title);
                        bean.setLikeCount(likeCount);
                        bean.setTags(tags);
                        list_GetTagList.add(bean);
                    }

                    // The caller gets the list together with CurrentPage and TotalPage for paging.
                    Map<String,Object> map_GetTagList = new HashMap<String, Object>();
                    map_GetTagList.put("List", list_GetTagList);
                    map_GetTagList.put("CurrentPage", currentPage);
                    map_GetTagList.put("TotalPage", totalPage);
                    if (listener != null) {
                        listener.onJsonResult(map_GetTagList, tag);
                    }
                }
                break;


            // Same parsing as "GetTagList", but any error is caught and printed, so the listener
            // then gets no callback instead of the error reaching the caller.
            case "GetNewTagList":
                try {
                    JSONObject jo = new JSONObject(response);
                    boolean isSuccess_GetNewTagList = jo.getBoolean("isSuccess");
                    if (isSuccess_GetNewTagList) {
                        JSONObject data_GetTagList = jo.getJSONObject("data");
                        int totalNum = data_GetTagList.getInt("TotalNum");
                        int currentPage = Integer.parseInt(data_GetTagList.getString("CurrentPage"));
                        int totalPage = data_GetTagList.getInt("TotalPage");
                        JSONArray jy_GetTagList = data_GetTagList.getJSONArray("Data");
                        List<TagListBean> list_GetTagList = new ArrayList<>();
                        for (int index = 0; index < jy_GetTagList.length(); index ++) {
                            JSONObject object = jy_GetTagList.getJSONObject(index);
                            int id = object.getInt("ID");
                            String InfoType = object.getString("InfoType");
                            String img = "https://static.makeup-app.example/Web/Assert/InfoShareImg/Info000004271/android_43edbe04-5629-4284-a73d-e9924ed741cf.jpg";
                            if (object.has("static")) {
                                String ostatic = object.getString("static");
                                if (ostatic != null) {
                                    if (ostatic.contains("InfoImg")) {
                                        img = object.getJSONObject("static").getJSONObject("img").getJSONObject("InfoImg").getString("ImageUrl");
                                    }
                                }
                            }
                            String title = object.getString("Title");
                            int likeCount = object.getInt("LikeCount");
                            String creatorName = "游客";
                            if (object.has("creatorName")) {
                                if (!TextUtils.isEmpty(object.getString("creatorName"))) {
                                    creatorName = object.getString("creatorName");
                                }
                            }
                            String avatar = "https://static.makeup-app.example/Web/Assert/InfoShareImg/Info000004271/android_43edbe04-5629-4284-a73d-e9924ed741cf.jpg";
                            if (object.has("avatar")) {
                                String oavatar = object.getString("avatar");
                                if (oavatar != null) {
                                    if (oavatar.contains("UserAvatar")) {  avatar = object.getJSONObject("avatar").getJSONObject("UserAvatar").getString("ImageUrl"); }
                                }
                            }
                            String tags = "";
                            JSONArray TagList = object.getJSONArray("TagList");
                            for (int j = 0; j < TagList.length(); j ++) {
                                JSONObject jsonObject1 = TagList.getJSONObject(j);
                                String Tag = jsonObject1.getString("Tag");
                                if (j != 0) {
                                    tags = tags + "," + Tag;
                                } else {
                                    tags += Tag;
                                }
                            }
                            TagListBean bean = new TagListBean();
                            bean.setAvatar(avatar);
                            bean.setCreatorName(creatorName);
                            bean.setId(id);
                            bean.setInfoType(InfoType);
                            bean.setImg(img);
                            bean.setTitle(title);
                            bean.setLikeCount(likeCount);
                            bean.setTags(tags);
                            list_GetTagList.add(bean);
                        }

                        Map<String,Object> map_GetTagList = new HashMap<String, Object>();
                        map_GetTagList.put("List", list_GetTagList);
                        map_GetTagList.put("CurrentPage", currentPage);
                        map_GetTagList.put("TotalPage", totalPage);
                        if (listener != null) {
                            listener.onJsonResult(map_GetTagList, tag);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case "ChoiceTags":
                try {
                    JSONObject jso_ChoiceTags = new JSONObject(response);
                    boolean isSuccess_ChoiceTags = jso_ChoiceTags.getBoolean("isSuccess");
                    if (isSuccess_ChoiceTags) {
                        JSONObject data_ChoiceTags = jso_ChoiceTags.getJSONObject("data");
                        JSONArray jy_ChoiceTags = data_ChoiceTags.getJSONArray("Data");
                        List<TagListBean> list_ChoiceTags = new ArrayList<>();
                        for (int i = 0; i < jy_ChoiceTags.length(); i++) {
                            TagListBean bean = new TagListBean();
                            JSONObject object = jy_ChoiceTags.getJSONObject(i);
                            // Entries without "Tag" are skipped; entries with it also need "ID"
                            // and "Description".
                            if (object.has("Tag")) {
                                bean.setTitle(object.getString("Tag"));
                                bean.setId(object.getInt("ID"));
                                bean.setDescription(object.getString("Description"));
                                list_ChoiceTags.add(bean);
                            }
                        }
                        if (listener != null) {
                            listener.onJsonResult(list_ChoiceTags, tag);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    // On any parse error, the raw body is passed on under the "choiceTagfail" tag.
                    listener.onJsonResult(response, "choiceTagfail");
                }
                break;
        }
    }


    // 解析个人档案
    private List<MyProfileInfoBean> parseMyProfiles(JSONArray jsonArray, List<MyProfileInfoBean> list) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                MyProfileInfoBean bean = new MyProfileInfoBean();
                String Type = object.getString("Type");
                switch (Type) {
                    // 产品
                    case "ShareProduction":
                    case "CommentProduct":
                        parseProductBean(object, bean, list); // 解析产品数据
                        break;

                    // 文章
                    case "ShareInfo":
                    case "CommentInfo":
                    case "LikeInfo":
                    case "DisLikeInfo":
                    case "LikeTryMakeup":
                    case "DisLikeTryMakeup":
                    case "ShareTryMakeup":
                    case "JoinTryMakeup":
                    case "CommentTryMakeup":
                        parseInfoBean(object, bean, list); // 解析文章数据
                        break;

                    // 晒晒
                    case "ShowPhoto":
                        parseShowPhotoBean(object, bean, list); // 解析晒晒数据
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Here ObjectImageUrl is an array of objects, each with an "ImageUrl", collected in order.
     * Every key read is required, and a missing one throws so the caller skips the entry.
     */
    private void parseShowPhotoBean(JSONObject object, MyProfileInfoBean bean, List<MyProfileInfoBean> list) throws JSONException {
        String ID = object.getString("ID");
        String Addition = object.getString("Addition");
        String ObjectID = object.getString("ObjectID");
        String CreateTime = object.getString("CreateTime");
        String Type = object.getString("Type");
        // 解析晒晒图片数组
        ArrayList<String> ShowImageUrl = new ArrayList<>();
        JSONArray imageArray = object.getJSONArray("ObjectImageUrl");
        for (int j = 0; j < imageArray.length(); j++) {
            String ImageUrl = imageArray.getJSONObject(j).getString("ImageUrl");
            ShowImageUrl.add(ImageUrl);
        }
        String ObjectTitle = object.getString("ObjectTitle");
        String DetailDataJson = object.getString("DetailDataJson");
        String webUrl = object.getString("webUrl");

        bean.setID(ID);
        bean.setObjectID(ObjectID);
        bean.setAddition(Addition);
        bean.setCreateTime(CreateTime);
        bean.setType(Type);
        bean.setShowImageUrl(ShowImageUrl);
        bean.setObjectTitle(ObjectTitle);
        bean.setDetailDataJson(DetailDataJson);
        bean.setWebUrl(webUrl);
        list.add(bean);
    }

    /**
     * Used for article and try-makeup entries. ObjectImageUrl is read as a single string; the
     * returned list is the same one passed in and is not used by the caller.
     */
    private List<MyProfileInfoBean> parseInfoBean(JSONObject object, MyProfileInfoBean bean, List<MyProfileInfoBean> list) throws JSONException {
        String ID = object.getString("ID");
        String Addition = object.getString("Addition");
        String ObjectID = object.getString("ObjectID");
        String CreateTime = object.getString("CreateTime");
        String Type = object.getString("Type");
        String ObjectImageUrl = object.getString("ObjectImageUrl");
        String ObjectTitle = object.getString("ObjectTitle");
        String DetailDataJson = object.getString("DetailDataJson");

        bean.setID(ID);
        bean.setObjectID(ObjectID);
        bean.setAddition(Addition);
        bean.setCreateTime(CreateTime);
        bean.setType(Type);
        bean.setObjectImageUrl(ObjectImageUrl);
        bean.setObjectTitle(ObjectTitle);
        bean.setDetailDataJson(DetailDataJson);
        list.add(bean);
        return list;
    }

    /**
     * Used for product share and comment entries. All eighteen keys are required, so one missing
     * key throws and the caller skips the whole entry.
     */
    private void parseProductBean(JSONObject object, MyProfileInfoBean bean, List<MyProfileInfoBean> list) throws JSONException {
        String ID = object.getString("ID");
        String ObjectID = object.getString("ObjectID");
        String Addition = object.getString("Addition");
        String CreateTime = object.getString("CreateTime");
        String Type = object.getString("Type");
        String ProductCName = object.getString("ProductCName");
        String ProductEName = object.getString("ProductEName");
        String Favorites = object.getString("Favorites");
        String BrandCName = object.getString("BrandCName");
        String BrandEName = object.getString("BrandEName");
        String CategoryName = object.getString("CategoryName");
        String LikeCount = object.getString("LikeCount");
        String UnLikeCount = object.getString("UnLikeCount");
        String Comments = object.getString("Comments");
        String Rank = object.getString("Rank");
        String ObjectImageUrl = object.getString("ObjectImageUrl");
        String ObjectTitle = object.getString("ObjectTitle");
        String DetailDataJson = object.getString("DetailDataJson");

        bean.setID(ID);
        bean.setObjectID(ObjectID);
        bean.setAddition(Addition);
        bean.setCreateTime(CreateTime);
        bean.setType(Type);
        bean.setProductCName(ProductCName);
        bean.setProductEName(ProductEName);
        bean.setFavorites(Favorites);
        bean.setBrandCName(BrandCName);
        bean.setBrandEName(BrandEName);
        bean.setCategoryName(CategoryName);
        bean.setLikeCount(LikeCount);
        bean.setUnLikeCount(UnLikeCount);
        bean.setComments(Comments);
        bean.setRank(Rank);
        bean.setObjectImageUrl(ObjectImageUrl);
        bean.setObjectTitle(ObjectTitle);
        bean.setDetailDataJson(DetailDataJson);
        list.add(bean);
    }


    /*=====================升级包下载、广告下载======================*/
    private void downloadPackage(String url, final String suffix, final int type) {
        Uri resource = Uri.parse(url);
        String path = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();

        DownloadManager.Request request = null;
        switch (type) {

            case 0:
                request = new DownloadManager.Request(resource);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                downloadFileName = "/dist_" + suffix + ".zip";
                Log.i("====",downloadFileName);
                String destPath_html = path + downloadFileName;
                File mFile = new File(destPath_html);
                request.setDestinationUri(Uri.fromFile(mFile));
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadId = downloadManager.enqueue(request);
                break;

            case 1:
                request = new DownloadManager.Request(resource);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                downloadFileName = "/ad_" + suffix + ".zip";
                String destPath_ad = path + downloadFileName;
                File file = new File(destPath_ad);
                request.setDestinationUri(Uri.fromFile(file));
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadId = downloadManager.enqueue(request);
                break;
        }
        // 在Receive中注册下载完毕广播
        if (downloadReceiver == null && downloadId >= 0) {
            downloadReceiver = new DownLoadCompleteReceiver();
            downloadReceiver.register(context);
            downloadReceiver.setListener(new DownLoadCompleteReceiver.OnDownloadCompleteListener() {
                @Override
                public void onDownloadComplete(long completedDownloadId) {
                    // Runs for every completion the receiver passes on, before the ID check. It
                    // unzips whichever file name `downloadFileName` holds at that moment.
                    unzipDistPackage(downloadFileName);

                    // Only the download this object queued last updates preferences, turns ad
                    // downloads back on and unregisters the receiver. `downloadId` is reset first,
                    // so the pending state clears even if a later step throws.
                    if (downloadId == completedDownloadId) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        downloadId = -1;
                        switch (type) {
                            case 0:
                                // Storing the new version stops `checkHtmlUpdate` from copying the
                                // bundled package and becomes the baseline for the next
                                // "UpdateHtml" comparison.
                                storage.put("Version_Html", suffix);
                                Log.i("====", downloadFileName);
                                break;
                            case 1:
                                // Marks an ad as available and records which guide ID its files
                                // belong to.
                                storage.put("type_Adviertisement","1");
                                storage.put("adviertisement_GuideID", suffix);
                                break;
                        }
                        // Re-enabled after either kind of download, which ends the pause set by
                        // the "UpdateHtml" branch.
                        MyApplication.getInstance().setCanDownLoadAd(true);
                        if (downloadReceiver != null) {
                            downloadReceiver.unregister(context);
                        }
                        downloadReceiver = null;

                        Cursor c = downloadManager.query(query);
                        c.close();
                    }
                }
            });
        }
    }

    // 将Assets文件夹下的dist包复制到指定文件夹
    private void copyDistFromAssets() {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // 赋予本地变量，因为需要在Finally里面进行释放
            AssetManager asset = context.getAssets();
            in = asset.open("dist.zip");

            String path = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            String destPath = path + "/dist_1.zip";
            out = new FileOutputStream(destPath);

            // Each `read` returns how many bytes it filled, and only that many are written. For
            // example, a 2500-byte asset is copied as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if (out != null) out.close();
                if (in != null) in.close();
                // Called from the finally block, so the unzip runs even when the copy threw.
                unzipDistPackage("/dist_1.zip");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 解压升级包
    private void unzipDistPackage(String Filepath) {
        String path = null;
        try {
            path = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            ZipUtils.unzip(path + Filepath, path, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
