/*
 * Sends account requests through the shared RequestManager: login, registration, third-party
 * sign-in, phone binding, profile edits and device reports. Every reply is handled in onResponse2,
 * where the tag passed with the request picks the branch. Several flows chain through that method:
 * a Weibo profile reply starts thirdPartyLogin, whose success stores the UID, reports the device
 * and uploads the third-party avatar. A successful registration logs in with the credentials kept
 * in the pending fields, and the WeChat token reply triggers the user-info request. Results reach
 * the single JsonCallback under the request's tag, and login state and profile fields go into
 * AppPreferences.
 */
package com.fenranex.mup004.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.cycleviewpager.ViewFactory;
import com.fenranex.mup004.model.contract.home.AccountIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.view.impl.home.register.RegisterActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below carry state from a request to its reply, and onResponse2 reads whatever the
 * latest call of that kind left there. Two overlapping calls of the same kind therefore overwrite
 * each other's state.
 */
public class AccountModel implements AccountIModel, RequestManager.ResponseCallback {
    private Context context;
    private AppPreferences preferences;
    /**
     * Replaced with a new map by each method that uses it, so it only references the most recent
     * request's parameters.
     */
    private Map<String, String> requestParams;
    /**
     * Branches that report a result check this for null first, so without a callback they still
     * store preferences and show toasts.
     */
    private JsonCallback resultCallback;
    /**
     * Sent as the Platform value when a Weibo profile reply calls thirdPartyLogin.
     */
    private static String weiboPlatform = "3";
    /**
     * Set by thirdPartyLogin and read by uploadAvatar once the server accepts that login, so it
     * holds the avatar URL of the latest third-party attempt.
     */
    private String thirdPartyAvatarUrl;
    /**
     * Kept together with pendingPassword so the RegisterUser reply can log in right after the
     * account is created; login hashes the password again.
     */
    private String pendingUserName;//待注册的用户名
    private String pendingPassword;//待注册的用户密码
    /**
     * Target for the avatar URL in the CheckAvatar reply. It is set by loadAvatar together with
     * fetchNickName.
     */
    private ImageView avatarView;
    private boolean fetchNickName;
    public AccountModel(Context context) {
        this.context = context;
        preferences=new AppPreferences(context);
    }

    @Override
    public void setCallback(JsonCallback callback) {
        this.resultCallback = callback;
    }


    @Override
    public void checkBoundMobile(String userName) {
        requestParams = new HashMap<String, String>();
        requestParams.put("BoundMobile", userName);
        // The CanBounded reply passes the server's Data.CanBounded boolean for this number to the
        // callback.
        RequestManager.getInstance(context).sendRequest(1,
                ApiUrls.checkBoundMobileUrl, requestParams, "CanBounded",this);
    }

    @Override
    public void queryBoundMobile() {
        requestParams = new HashMap<String, String>();
        // Falls back to "-1" when no UID is stored; the cast expects the stored value to be a
        // String.
        requestParams.put("UID", (String) preferences.get("UID", "-1"));
        // Uses the user-detail endpoint but tags the reply BoundMobile, so only Data.BoundMobile
        // is passed on.
        RequestManager.getInstance(context).sendRequestWithFlags(1,
                ApiUrls.userDetailUrl, requestParams, "BoundMobile", 1, 1, this);
    }

    @Override
    public void checkMobileBound(String userName) {
        // Pairs the given number with the stored UID; the IsBounded reply reports Data.IsBounded.
        requestParams = new HashMap<>();
        requestParams.put("UID", (String) preferences.get("UID", "-1"));
        requestParams.put("BoundMobile", userName);
        RequestManager.getInstance(context).sendRequest(1,
                ApiUrls.boundMobileUrl, requestParams, "IsBounded",this);
    }

    @Override
    public void loadAvatar(ImageView imgHeader, boolean getUserName) {
        // Both values are read later by the CheckAvatar branch, so a second call before the first
        // reply arrives sends the image to the newer view.
        this.fetchNickName=getUserName;
        avatarView=imgHeader;
        requestParams = new HashMap<>();
        requestParams.put("UID", (String) preferences.get("UID", "-1"));
        RequestManager.getInstance(context).sendRequest(1,
                ApiUrls.userDetailUrl, requestParams, "CheckAvatar",this);
    }

    @Override
    public void verifyUserName(String userName) {
        Map<String, String> map = new HashMap<>();
        map.put("UserName", userName);
        // Uses a local map rather than requestParams. The reply reaches the callback only when
        // isSuccess is true, and it then carries errmsg.
        RequestManager.getInstance(context).sendRequest(1,
                ApiUrls.commentUserUrl, map, "VerifyUserName",this);
    }

    @Override
    public void thirdPartyLogin(String platform, String openid, String nickname, String gender, String figureurl) {
        Logger.getInstance().debug("111111Third_platform::" + platform);
        Logger.getInstance().debug("111111Third_openid::" + openid);
        Logger.getInstance().debug("111111Third_nickname::" + nickname);
        Logger.getInstance().debug("111111Third_gender::" + gender);
        // Saved for uploadAvatar, which runs only after the ThirdPartUserLogin reply reports
        // success.
        thirdPartyAvatarUrl=figureurl;
        Map<String, String> map_qq = new HashMap<>();
        map_qq.put("Platform", platform);
        map_qq.put("OpenID", openid);
        map_qq.put("NickName", nickname);
        map_qq.put("Sex", gender);
        // The gender arrives under Sex exactly as passed in; the Weibo path passes "1" for "m" and
        // "0" for anything else.
        RequestManager.getInstance(context).sendRequestWithFlags(1,
                ApiUrls.commentUserUrl, map_qq, "ThirdPartUserLogin", 1, 1,this);
    }
    @Override
    public void requestWeChatToken(String code) {
        String weChatAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        // If the WX_ACCESS_TOKEN reply has no errcode, its access_token and openid are fed into
        // requestWeChatUserInfo.
        RequestManager.getInstance(context).sendRequest(0,
                weChatAccessTokenUrl,null,"WX_ACCESS_TOKEN",this);
    }
    @Override
    public void requestWeiboUserInfo(String access_token, String uid) {
        String weiboUserInfoUrl = "https://open.weibo.cn/2/users/show.json?access_token=" + access_token + "&uid=" + uid;
        // The token and uid go into the query string as given; the WEIBO_USERINFO reply then
        // continues with thirdPartyLogin.
        RequestManager.getInstance(context).sendRequest(0,
                weiboUserInfoUrl,null,"WEIBO_USERINFO",this);
    }
    @Override
    public void registerUser(String user_name, String password,
                             Bitmap avatar, String nickName, String boundMobile,
                             String email, String age,
                             String sex, String skinType, String occupy) {
        // The credentials are held until the RegisterUser reply, which logs in with them when the
        // server returns an empty errmsg and a UserID.
        this.pendingUserName = user_name;
        this.pendingPassword = password;
        Map<String, String> map = new HashMap<>();
        map.put("UserName", user_name);
        // The server gets the lowercase hex MD5 of the password, the same form login sends. The
        // nickname is set to the user name.
        map.put("Password", md5(password));
        map.put("NickName", user_name);
        RequestManager.getInstance(context).sendRequestWithFlags(1,
                ApiUrls.commentUserUrl, map, "RegisterUser",1,1, this);
    }

    @Override
    public void login(String userName, String password) {
        // Hashing here with the same md5 as registerUser means both requests send matching values
        // for the same password.
        String password_md5 = md5(password);
        Map<String, String> map = new HashMap<>();
        map.put("UserName", userName);
        map.put("Password", password_md5);
        Logger.getInstance().debug("11111Login_UserName::" + userName);
        // The UserLogin reply saves the profile and reports the device when data.IsLogined is
        // true.
        RequestManager.getInstance(context).sendRequestWithFlags(1,
                ApiUrls.commentLoginUrl, map, "UserLogin", 1, 1,this);
    }

    /**
     * Loads thirdPartyAvatarUrl into a Bitmap with Glide. Once the image is ready, it posts the
     * image with a fixed image JSON and a keyNO of "User" plus the stored UID, so UID "42" gives
     * "User42". The load is asynchronous, so this method returns before the upload starts, and
     * nothing is sent if the image never loads.
     */
    private void uploadAvatar() {
        // Using the application context ties the Glide load to the application's lifecycle rather
        // than an Activity's.
        Glide.with(context.getApplicationContext()).
                load(thirdPartyAvatarUrl).
                asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                try {
                  ByteArrayBody image_byte = BitmapUtil.toByteArrayBody(resource);
                  String json = "{\"UserAvatar\":{\"ImageTypeID\":13,\"Width\":10,\"Height\":10,\"change\":1}}";
                  String keyNO =
                            "User" + preferences.get("UID", "-1");
                  MultipartEntity entity = new MultipartEntity();
                  entity.addPart("UserAvatar", image_byte);
                  entity.addPart("imgJson", new StringBody(json,
                  Charset.forName("UTF-8")));
                  entity.addPart("keyNO", new StringBody(keyNO,
                  Charset.forName("UTF-8")));
                  // The reply, tagged UploadAvatar, is only logged by onResponse2.
                  RequestManager.getInstance(context).sendMultipartRequest(1,
                  ApiUrls.uploadImgUrl,entity, "UploadAvatar", 1, 1, AccountModel.this);
                } catch (Exception e) {
                  // Any failure while building the parts or sending is logged, and the upload is
                  // dropped.
                  Logger.getInstance().debug("Exception::" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void modifyUserInfo(Bitmap avatar, String nickName, String boundMobile, String email, String age, String sex, String skinType, String occupy) {
        // Every field is optional and empty values are left out of the form. Only UID is always
        // sent, as "-1" if none is stored.
        String uid = (String) preferences.get("UID", "-1");
        MultipartEntity entity = new MultipartEntity();
        try {
            if (!TextUtils.isEmpty(nickName)) {
                entity.addPart("NickName", new StringBody(nickName,
                        Charset.forName("UTF-8")));
            }
            // Also skipped when the value equals this fixed text, so that text is never sent as
            // the bound number.
            if (!TextUtils.isEmpty(boundMobile)&&!"绑定手机可享积分系统".equals(boundMobile)) {
                entity.addPart("BoundMobile", new StringBody(boundMobile,
                        Charset.forName("UTF-8")));
            }
            if (!TextUtils.isEmpty(email)) {
                entity.addPart("Email", new StringBody(
                        email, Charset.forName("UTF-8")));
            }
            if (!TextUtils.isEmpty(age)) {
                // The age argument is sent under BirthDay, and saveUserInfo later stores the
                // server's BirthDay under Age.
                entity.addPart("BirthDay", new StringBody(age,
                        Charset.forName("UTF-8")));
            }
            if (!TextUtils.isEmpty(sex)) {
                // "男" becomes "1"; any other non-empty value becomes "0".
                entity.addPart("Sex", new StringBody(sex.equals("男") ? "1" : "0",
                        Charset.forName("UTF-8")));
            }
            if (!TextUtils.isEmpty(skinType)) {
                entity.addPart("SkinType", new StringBody(skinType,
                        Charset.forName("UTF-8")));
            }
            if (!TextUtils.isEmpty(occupy)) {
                entity.addPart("Occupy", new StringBody(occupy,
                        Charset.forName("UTF-8")));
            }
            if (avatar != null) {
                ByteArrayBody image_byte = BitmapUtil.toByteArrayBody(avatar);
                entity.addPart("Avatar", image_byte);
            }
            entity.addPart("UID", new StringBody(uid,
                    Charset.forName("UTF-8")));
            // If a part cannot be encoded, the catch below swallows the exception before this line
            // runs. No request is sent and the callback is never called.
            RequestManager.getInstance(context).sendMultipartRequest(1,
                    ApiUrls.modifyUserInfoUrl, entity, "ModifyUserInfo", 0, 0, this);
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * Second step of the WeChat flow, called only from the WX_ACCESS_TOKEN branch.
     */
    private void requestWeChatUserInfo(String access_token, String openid) {
        String weChatUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        RequestManager.getInstance(context).sendRequest(0,
                weChatUserInfoUrl,null,"WX_USERINFO",this);
    }

    @Override
    public void onResponse2(String response, String tag) throws JSONException {
        // In branches without their own try, a missing key makes org.json throw JSONException out
        // of this method, and the callback for that reply is skipped.
        switch (tag) {
            case "CanBounded":
                JSONObject jsonObjectOutter = new JSONObject(response);
                JSONObject jsonObjectInner = jsonObjectOutter.getJSONObject("Data");
                if (resultCallback != null)
                    resultCallback.onJsonResult(jsonObjectInner.getBoolean("CanBounded"),tag);
                break;
            case "BoundMobile":
                JSONObject jsonObjectOutter1 = new JSONObject(response);
                JSONObject jsonObjectInner1 = jsonObjectOutter1.getJSONObject("Data");
                if (resultCallback != null)
                    resultCallback.onJsonResult(jsonObjectInner1.getString("BoundMobile"),tag);
                break;
            case "IsBounded":
                JSONObject jsonObjectOutter2 = new JSONObject(response);
                JSONObject jsonObjectInner2 = jsonObjectOutter2.getJSONObject("Data");
                if (resultCallback!=null)
                    resultCallback.onJsonResult(jsonObjectInner2.getBoolean("IsBounded"),tag);
                break;
            case "ThirdPartUserLogin":
                Logger.getInstance().debug("111111login_ThirdPart::"+response);
                JSONObject json_third = new JSONObject(response);
                boolean isSuccess_third = json_third.getBoolean("isSuccess");
                // data is read before isSuccess is checked, so a reply without it throws even on
                // failure and the callback is skipped.
                JSONObject data=json_third.getJSONObject("data");
                if (isSuccess_third) {
                    String UID = data.getString("UserID");
                    // On success the login flag is stored before the UID. reportDevice then runs
                    // with the new UID, and uploadAvatar sends the third-party image.
                    AppPreferences prefs=new AppPreferences(context);
                    prefs.put("IsLogIn", true);
                    if (!TextUtils.isEmpty(UID)) {
                        prefs.put("UID", UID);
                    }
                    reportDevice();
                    uploadAvatar();
                }
                if (resultCallback != null)
                    resultCallback.onJsonResult(isSuccess_third,tag);
                break;
            case "WX_ACCESS_TOKEN":
                JSONObject json_access_token = new JSONObject(response);
                // A reply whose text contains "errcode" is dropped without a callback or toast.
                if (!(json_access_token.toString().contains("errcode"))) {
                    String access_token = json_access_token.getString("access_token");
                    String openid = json_access_token.getString("openid");
                    // From here on this model holds the application context, which later toasts
                    // and requests also use.
                    context = context.getApplicationContext();
                    requestWeChatUserInfo(access_token, openid);
                }
                break;
            case "WX_USERINFO":
                JSONObject json_Wx_userinfo = new JSONObject(response);
                if (!(json_Wx_userinfo.toString().contains("errcode"))) {
                    String openid_wx = json_Wx_userinfo.getString("openid");
                    String nickname = json_Wx_userinfo.getString("nickname");
                    String sex = json_Wx_userinfo.getString("sex");
                    String headimgurl = json_Wx_userinfo.getString("headimgurl");
                    Map<String,String> map= new HashMap<>();
                    map.put("openid",openid_wx);
                    map.put("nickname",nickname);
                    map.put("sex",sex);
                    map.put("headimgurl",headimgurl);
                    // The map is keyed openid, nickname, sex and headimgurl; sex is the raw string
                    // from the reply.
                    if (resultCallback != null)
                        resultCallback.onJsonResult(map,tag);
                }else{
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                    ToastUtil.makeText(context, "网络开小差，请稍后再试");
                }
                break;
            case "WEIBO_USERINFO":
                JSONObject json_WEIBO_userinfo = new JSONObject(response);
                // An empty object, or one whose text contains "error" anywhere, shows the toast
                // instead.
                if ((json_WEIBO_userinfo.length() > 0) && (!json_WEIBO_userinfo.toString().contains("error"))) {
                    String openid_WEIBO = json_WEIBO_userinfo.getString("idstr");
                    String nickname_WEIBO = json_WEIBO_userinfo.getString("name");
                    String genderCode_WEIBO = json_WEIBO_userinfo.getString("gender");
                    // Only "m" maps to "1"; every other code, such as "f", maps to "0".
                    String gender_WEIBO = genderCode_WEIBO.equals("m") ? "1" : "0";
                    String headimgurl_WEIBO = json_WEIBO_userinfo.getString("profile_image_url");
                    thirdPartyLogin(weiboPlatform, openid_WEIBO, nickname_WEIBO, gender_WEIBO, headimgurl_WEIBO);
                }else{
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                    ToastUtil.makeText(context, "网络开小差，请稍后再试");
                }
                break;
            case "CheckAvatar":
                JSONObject objectAvatar = new JSONObject(response);
                JSONObject objectData = objectAvatar.getJSONObject("Data");
                // optString gives "" for a missing Avatar, and that value is passed to
                // displayImage unchanged.
                ViewFactory.displayImage(context, avatarView,objectData
                        .optString("Avatar"));
                // NickName is reported only when loadAvatar asked for it.
                if (fetchNickName) {
                    if (resultCallback!=null)
                        resultCallback.onJsonResult(objectData
                                .optString("NickName"),tag);
                }
                break;
            case "VerifyUserName":
                Logger.getInstance().debug("111111register_VerifyUserName::"+response);
                JSONObject json_verifyUserName = new JSONObject(response);
                // A false isSuccess gives neither a callback nor a toast.
                if (json_verifyUserName.getBoolean("isSuccess")) {
                    String errmsg=json_verifyUserName.getString("errmsg");
                    if (resultCallback != null)
                        resultCallback.onJsonResult(errmsg,tag);
                }
                break;
            case "RegisterUser":
                // The dialog held by RegisterActivity is dismissed for every reply, before any
                // parsing that could throw.
                if (RegisterActivity.loadingDialog!=null)
                    RegisterActivity.loadingDialog.dismiss();
                Logger.getInstance().debug("111111Register_response::"+response);
                JSONObject json_Register = new JSONObject(response);
                if (json_Register.getBoolean("isSuccess")) {
                    String errmsg=json_Register.getString("errmsg");
                    Logger.getInstance().debug("111111user_errmsg::"+errmsg);
                    // An empty errmsg means the account was created. The exact text "UserName
                    // 已经存在" picks the name-taken toast, and any other text gives the generic
                    // failure toast.
                    if (TextUtils.isEmpty(errmsg)) {
                        JSONObject register_data=json_Register.getJSONObject("data");
                        String userID=register_data.getString("UserID");
                        Logger.getInstance().debug("111111user_userID::"+userID);
                        // Login follows only when UserID is non-empty. It uses the fields set by
                        // registerUser, so another registerUser call before this reply changes
                        // which account logs in.
                        if (!TextUtils.isEmpty(userID)) {
                            login(pendingUserName,pendingPassword);
                        }
                    }else if("UserName 已经存在".equals(errmsg)){
                        ToastUtil.makeText(context, "用户名已存在", 22, 200, 120,
                                Gravity.CENTER);
                    }else {
                        ToastUtil.makeText(context, "注册未成功", 22, 200,
                                120, Gravity.CENTER);
                    }
                }else{
                    ToastUtil.makeText(context, "注册未成功", 22, 200,
                            120, Gravity.CENTER);
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                }
                break;
            case "UserLogin":
                Logger.getInstance().debug("11111Login_response::"+response);
                JSONObject json_Login = new JSONObject(response);
                if (json_Login.getBoolean("isSuccess")) {
                    JSONObject json_data=json_Login.getJSONObject("data");
                    boolean isLogined=json_data.getBoolean("IsLogined");
                    // IsLogIn is stored before the profile, so it matches the server even if
                    // saveUserInfo throws.
                    preferences.put("IsLogIn", isLogined);
                    if (isLogined) {
                        try {
                            // If saveUserInfo throws, reportDevice is skipped and the error is
                            // dropped, but the callback below still gets isLogined.
                            saveUserInfo(json_data);
                            reportDevice();
                        } catch (Exception e) {}
                    }else{
                        ToastUtil.makeText(context, "用户名密码不正确");
                    }
                    if (resultCallback != null) {
                        resultCallback.onJsonResult(isLogined,tag);
                    }
                }else{
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                    ToastUtil.makeText(context, "网络开小差，请稍后再试");
                }
                break;
            case "ModifyUserInfo":
                JSONObject json_UserInfo = new JSONObject(response);
                // This endpoint uses IsSuccess, Data and Success, which differ in case from the
                // login replies' isSuccess and data.
                if (json_UserInfo.getBoolean("IsSuccess")) {
                    JSONObject json_data = json_UserInfo
                            .getJSONObject("Data");
                    boolean success = json_data.getBoolean("Success");
                    // 设置成功，将用户数据存入preferences中
                    if (success) {
                        try {
                            // The server's updated profile overwrites the stored fields, and empty
                            // values leave the old ones in place.
                            saveUserInfo(json_data);
                        } catch (Exception e1) {
                        }
                    } else {
                        ToastUtil.makeText(context, "设置未成功", 22, 200,
                                120, Gravity.CENTER);
                    }
                    if (resultCallback!=null)
                        resultCallback.onJsonResult(success,tag);
                }else{
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                    ToastUtil.makeText(context, "网络开小差，请稍后再试");
                }
                break;
            case "DEVICE":
                Logger.getInstance().debug("111111Device_response::"+response);
                // The reply must parse as JSON or FirstInfo stays true. Once it is cleared, the
                // next reportDevice takes the update branch.
                JSONObject json_Device = new JSONObject(response);
                if ((Boolean)preferences.get("FirstInfo", true)) {
                    preferences.put("FirstInfo", false);
                }
                break;
            case "UploadAvatar":
                JSONObject json_UploadAvatar = new JSONObject(response);
                Logger.getInstance().debug("111111UploadAvatar_response::"+json_UploadAvatar);
                break;
        }
    }

    @Override
    public void reportDevice() {
        // UID falls back to "-1" and RID to "". A missing RegistrationID therefore blocks the
        // first report but not later updates.
        String UID = preferences.get("UID", "-1").toString();
        String RID = preferences.get("RegistrationID", "").toString();
        String version = AppInfoUtils.getVersionName(context);
        if (!TextUtils.isEmpty(version)) {
            // A non-empty version name is cached under AppVersion.
            preferences.put("AppVersion", version);
        }
        Logger.getInstance().debug("111111Device_UID::"+UID);
        Logger.getInstance().debug("111111Device_version1111::"+AppInfoUtils.getVersionCode(context));
        Logger.getInstance().debug("111111Device_version2222::"+preferences.get("AppVersion","4.2.1"));
        boolean FirstInfo=(Boolean) preferences.get("FirstInfo", true);
        Logger.getInstance().debug("111111Device_FirstInfo::"+FirstInfo);
        // FirstInfo stays true until a DEVICE reply clears it, so the full report is retried on
        // every call until a reply parses.
        if (FirstInfo) {
            String info_Json = buildDeviceInfoJson();
            Logger.getInstance().debug("111111Device_first::" + info_Json);
            Logger.getInstance().debug("111111Device_url::"+ApiUrls.deviceUrl);
            Map<String, String> map_first = new HashMap<>();
            map_first.put("UID", UID);
            map_first.put("Platform", "0");
            map_first.put("AppVersion", version);
            map_first.put("DeviceJson", info_Json);
            map_first.put("RID", RID);
            // All four values must be non-empty, and UID "-1" counts as non-empty. Otherwise
            // nothing is sent and FirstInfo stays true.
            if (!TextUtils.isEmpty(UID)&&!TextUtils.isEmpty(version)&&
                    !TextUtils.isEmpty(info_Json)&&!TextUtils.isEmpty(RID)) {
                RequestManager.getInstance(context).sendRequest(1,
                        ApiUrls.deviceUrl, map_first, "DEVICE",this);
            }
        }else {
            String updataInfo_Json = buildDeviceInfoJson();
            Logger.getInstance().debug("111111Device_updata::" + updataInfo_Json);
            Map<String, String> map = new HashMap<>();
            map.put("RID", RID);
            map.put("IFA", "");
            map.put("Platform", "0");
            map.put("DeviceJson", updataInfo_Json);
            // Later reports leave out UID and AppVersion, send IFA as an empty string and pass 2
            // as the first argument instead of 1.
            RequestManager.getInstance(context).sendRequest(2,
                    ApiUrls.deviceUrl, map, "DEVICE",this);
        }
    }

    /**
     * Builds a JSON object by string concatenation from stored device values. Each value is added,
     * followed by a comma, only when it is non-empty. The notification flag always comes last with
     * no comma, so the braces close a well-formed list. For example, SDK 19, ScreenHeight "1920",
     * nothing else stored and notifications on give
     * {"AndroidVersion":"19","ScreenHeight":"1920","notification":"true"}.
     */
    private String buildDeviceInfoJson() {
        String info_Json = "";
        int AndroidVersion = Build.VERSION.SDK_INT;
        // An int turned into text is never empty, so AndroidVersion is always included.
        if (!TextUtils.isEmpty("" + AndroidVersion)) {
            info_Json += "\"AndroidVersion\":\"" + AndroidVersion + "\",";
        }
        String ScreenHeight = preferences.get("ScreenHeight",
                "").toString();
        if (!TextUtils.isEmpty(ScreenHeight)) {
            info_Json += "\"ScreenHeight\":\"" + ScreenHeight
                    + "\",";
        }
        String ScreenWidth = preferences.get("ScreenWidth",
                "").toString();
        if (!TextUtils.isEmpty(ScreenWidth)) {
            info_Json += "\"ScreenWidth\":\""
                    + ScreenWidth + "\",";
        }
        String IMEI = preferences.get("imei", "").toString();
        if (!TextUtils.isEmpty(IMEI)) {
            info_Json += "\"IMEI\":\"" + IMEI
                    + "\",";
        }
        String IMSI = preferences.get("imsi", "").toString();
        if (!TextUtils.isEmpty(IMSI)) {
            info_Json += "\"IMSI\":\"" + IMSI
                    + "\",";
        }
        String Number = preferences.get("number", "").toString();
        if (!TextUtils.isEmpty(Number)) {
            info_Json += "\"Number\":\"" + Number
                    + "\",";
        }
        String ServiceName = preferences.get("serviceName", "").toString();
        if (!TextUtils.isEmpty(ServiceName)) {
            info_Json += "\"ServiceName\":\"" + ServiceName
                    + "\",";
        }
        String BRAND = preferences.get("brand", "").toString();
        if (!TextUtils.isEmpty(BRAND)) {
            info_Json += "\"BRAND\":\"" + BRAND + "\",";
        }
        String MODEL = preferences.get("model", "").toString();
        if (!TextUtils.isEmpty(MODEL)) {
            info_Json += "\"MODEL\":\"" + MODEL + "\",";
        }
        String CPU_TYPE = preferences.get("CPU_type",
                "").toString();
        if (!TextUtils.isEmpty(CPU_TYPE)) {
            info_Json += "\"CPU_TYPE\":\"" + CPU_TYPE
                    + "\",";
        }
        String CPU_FREQUENCY = preferences.get(
                "CPU_frequency", "").toString();
        if (!TextUtils.isEmpty(CPU_FREQUENCY)) {
            info_Json += "\"CPU_FREQUENCY\":\"" + CPU_FREQUENCY
                    + "\",";
        }
        // Read from the system on each call rather than from preferences.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        info_Json += "\"notification\":\"" + areNotificationsEnabled + "\"";

        info_Json = "{" + info_Json + "}";
        return info_Json;
    }
    /**
     * Every key listed is required, UID as an int and the rest as strings, or JSONException stops
     * the method before anything is stored. Empty strings keep earlier values. Some keys are
     * renamed: BirthDay is stored as Age and Occupy as Career.
     */
    private void saveUserInfo(JSONObject json) throws JSONException {
        String UID = "" + json.getInt("UID");
        Logger.getInstance().debug("111111login_UID::"+UID);
        String Avatar = json.getString("Avatar");
        String Sex = json.getString("Sex");
        String BirthDay = json.getString("BirthDay");
        String NickName = json.getString("NickName");
        String Email = json.getString("Email");
        String Occupy = json.getString("Occupy");
        String SkinType = json.getString("SkinType");
        String UserName = json.getString("UserName");
        String BoundMobile = json.getString("BoundMobile");
        AppPreferences prefs=new AppPreferences(context);
        // IsLogIn is set to true here on every call, including calls from the ModifyUserInfo
        // branch.
        prefs.put("IsLogIn", true);
        if (!TextUtils.isEmpty(UID)) {
            prefs.put("UID", UID);
        }
        if (!TextUtils.isEmpty(NickName)){
            prefs.put("NickName", NickName);
        }
        if (!TextUtils.isEmpty(UserName)) {
            prefs.put("UserName", UserName);
        }
        if (!TextUtils.isEmpty(Avatar)) {
            prefs.put("Avatar", Avatar);
        }
        if (!TextUtils.isEmpty(BoundMobile)) {
            prefs.put("BoundMobile", BoundMobile);
        }
        if (!TextUtils.isEmpty(Sex)) {
            prefs.put("Sex", Sex);
        }
        if (!TextUtils.isEmpty(BirthDay)) {
            prefs.put("Age", BirthDay);
        }
        if (!TextUtils.isEmpty(Email)) {
            prefs.put("Email", Email);
        }
        if (!TextUtils.isEmpty(Occupy)) {
            prefs.put("Career", Occupy);
        }
        if (!TextUtils.isEmpty(SkinType)) {
            prefs.put("SkinType", SkinType);
        }
        if (!TextUtils.isEmpty(UserName)) {
            prefs.put("UserName", UserName);
        }
    }
    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or "" if MD5 is unavailable. A null argument throws.
     */
    public static String md5(String sSecret) {
        String Md5Str = "";
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(sSecret.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] digest = bmd5.digest();
            for (int offset = 0; offset < digest.length; offset++) {
                int value = digest[offset];
                // Java bytes are signed, so -1 becomes 255 here and prints as "ff".
                if (value < 0)
                    value += 256;
                // Pads values below 16 so each byte takes two characters; 5 prints as "05".
                if (value < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(value));
            }
            Md5Str = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.getInstance().debug("111111Exception_e::"+e.getMessage());
            e.printStackTrace();
        }
        return Md5Str;
    }
}
