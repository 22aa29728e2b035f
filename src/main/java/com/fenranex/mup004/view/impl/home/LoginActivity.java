/*
 * Runs the login screen and its four login paths: username and password through LoginPresenter,
 * plus QQ, Weibo and WeChat authorisation through their SDKs. Text watchers keep usernameValid and
 * passwordValid current, and doLogin checks them before calling loginPresenter.login. The
 * third-party paths pass tokens or profile data to the presenter, and server answers come back
 * through onJsonResult, chosen by tag. Before each login attempt the cached collection data is
 * moved into SQLite and reset, and its capture time is later passed to recordLoginStay.
 * clickEnabled blocks a second third-party start until onResume, and a LoginSuccessEvent received
 * between onStart and onStop closes the screen.
 */
package com.fenranex.mup004.view.impl.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.NetworkConnected;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.LoadingDialog;
import com.fenranex.mup004.event.LoginSuccessEvent;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.page.LoginPresenter;
import com.fenranex.mup004.thirdparty.AuthListener;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.collect.CollectUploader;
import com.fenranex.mup004.util.collect.CollectUtil;
import com.fenranex.mup004.util.collect.MySqlite;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.home.register.RegisterActivity;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, JsonCallback {
    /**
     * Assigned this instance in onCreate; being static, it points at the most recently created
     * login screen.
     */
    public static Activity currentActivity;
    /**
     * Set by doLogin from the GO2landing extra to either "showCreate" or "landing".
     */
    private  String goAction;
    String uid;
    private  EditText usernameInput, passwordInput;
    private  ImageView qqLoginView, weiboLoginView, wxLoginView,backButton, agreementView;
    private  TextView loginButton, agreementLinkView, emptyButton;
    private  LinearLayout registerLayout, hideErrorLayout;
    private  LoadingDialog loadingDialog;
    private  LoginPresenter loginPresenter;
    private IWXAPI wxApi;
    private final String title = "登录界面";
    private SsoHandler ssoHandler;
    /**
     * Taken from the QQ login response and sent with the profile in fetchQqUserInfo.
     */
    private String openId;
    /**
     * Login type sent with the QQ profile to thirdPartyLogin; nothing in this class changes it.
     */
    private static String loginType = "1";
    private UserInfo qqUserInfo;
    /**
     * Static so the static saveQqToken can reach it; initView replaces it each time a login screen
     * is created.
     */
    private static Tencent tencentApi;
    /**
     * Created in onCreate and used by every login tap in onClick to receive the cached collection
     * data.
     */
    MySqlite dbHelper;
    AppPreferences prefStore;
    Space spaceView;
    String collectData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, so the adaptation is already applied when the layout
        // inflates.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_login);
        currentActivity = this;
        // initView must run first, because bindListeners and initData use the views and presenter
        // it creates.
        initView();
        bindListeners();
        initData();

        /**
         *上传采集数据
         */
       dbHelper = new MySqlite(getApplicationContext());
       CollectUploader.uploadCollectData(this, dbHelper);
       prefStore = new AppPreferences(this);
        // The UID is read after initData with a default of "0", unlike the "-1" default used
        // elsewhere. It is passed to moveCollectToDb and saveCollectData.
        uid = prefStore.get("UID","0").toString();
    }

    @Override
    public void initView() {
        spaceView = (Space) findViewById(com.shikongmaocaizhuang.R.id.space);
        // statusBarHeight comes from BaseActivity; the Space is sized to it so the content starts
        // below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(layoutParams);

        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        AuthInfo mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "YOUR_WEIBO_APP_SECRET");
        // Kept in a field because onActivityResult must forward results to this same handler to
        // finish Weibo SSO.
        ssoHandler = new SsoHandler(this, mAuthInfo);
        // bindListeners later registers this activity as the presenter's callback, which routes
        // answers to onJsonResult.
        loginPresenter = new LoginPresenter(this);
        backButton=(ImageView)findViewById(com.shikongmaocaizhuang.R.id.btn_back);
        usernameInput = (EditText) findViewById(com.shikongmaocaizhuang.R.id.editText_username);
        passwordInput = (EditText) findViewById(com.shikongmaocaizhuang.R.id.editText_password);

        registerLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_register);
        hideErrorLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.linearlayout_hide_error_pass);
        loginButton = (TextView) findViewById(com.shikongmaocaizhuang.R.id.btn_login);
        qqLoginView = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_login_qq);
        weiboLoginView = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_login_wb);
        wxLoginView = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_login_wx);
        agreementView = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_agreenment);
        agreementLinkView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.btn_show_agreenment);
        // Shown by doLogin and dismissed only when a "UserLogin" answer arrives.
        loadingDialog = new LoadingDialog(this, true);

        RelativeLayout thirdPartLoginLayout = (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_third);
        thirdPartLoginLayout.setVisibility(View.VISIBLE);

        emptyButton = (TextView) findViewById(com.shikongmaocaizhuang.R.id.emptybt);

    }
    @Override
    public void initListener() {
    }

    /**
     * Wires the presenter callback and every view listener; the text watchers are what set the
     * validity flags doLogin reads.
     */
    private  void bindListeners() {

        loginPresenter.bindCallback(this);
        registerLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
        weiboLoginView.setOnClickListener(this);
        wxLoginView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        agreementLinkView.setOnClickListener(this);
        usernameInput.setOnFocusChangeListener(usernameFocusListener);
        usernameInput.addTextChangedListener(usernameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnFocusChangeListener(passwordFocusListener);
        passwordInput.setOnEditorActionListener(this);
        emptyButton.setOnClickListener(this);
    }
    @Override
    public void initData() {
        // Repeats the Space sizing from initView with the same height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(layoutParams);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both SDKs, so whichever one started an authorisation can complete
        // it.
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }
   /**
    * Scans the whole installed-package list and returns true on the first exact name match; it
    * returns false on a null list or no match.
    */
   public  boolean isPackageInstalled(Context context, String packname){
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i=0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals(packname)){
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case com.shikongmaocaizhuang.R.id.btn_back:
                  exitLogin();
                break;

            case com.shikongmaocaizhuang.R.id.emptybt:
                // The empty button's only job is to hide the soft keyboard.
                AppInfoUtils.hideSoftKeyboard(LoginActivity.this);
                break;

            case com.shikongmaocaizhuang.R.id.btn_login:
                // The capture time is kept in collectData, and onJsonResult passes it to
                // recordLoginStay once the server answers. The cache is copied into SQLite first,
                // then "collectJson" is removed, then an empty document is cached again. The same
                // three steps run before every login path.
                collectData = AppInfoUtils.getCurrentTime();
                CollectUtil.moveCollectToDb(uid,this,dbHelper);//登录
                prefStore.remove("collectJson");
                CollectUtil.saveCollectData(prefStore, uid, this);
                // Without a connection the tap does nothing further, although the collected data
                // has already been moved into SQLite above.
                if (NetworkConnected.isConnected(LoginActivity.this)) {
                    doLogin();
                }
                break;

            case com.shikongmaocaizhuang.R.id.layout_register:
                // Raising this flag makes onResume play the slide-in animation when the user comes
                // back here, after which the flag is cleared.
                MyApplication.getInstance().setShowAnim(true);
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("ToMyFragment",true);
                startActivity(intent);
                break;

            case com.shikongmaocaizhuang.R.id.btn_show_agreenment:
                // Route passed to HtmlActivity as the "Param" extra.
                String param = "#/mycenter/myagreement";
                Intent intent_agreenment = new Intent(this, HtmlActivity.class);
                intent_agreenment.putExtra("Param", param);
                startActivity(intent_agreenment);
                break;

            case com.shikongmaocaizhuang.R.id.btn_login_wx:
                collectData = AppInfoUtils.getCurrentTime();
                CollectUtil.moveCollectToDb(uid,this,dbHelper);//微信
                prefStore.remove("collectJson");
                CollectUtil.saveCollectData(prefStore, uid, this);
                // Inside this block clickEnabled is true, so the ternary below turns it false and
                // blocks further third-party starts until onResume restores it.
                if(clickEnabled ){
                    // If the app is missing, a toast is shown and clickEnabled stays true, so the
                    // user can retry.
                    if(!isPackageInstalled(this,"com.tencent.mm")){
                        ToastUtil.makeText(this, "请先去安装微信");
                        break;
                    }
                    startWeixinLogin();
                    clickEnabled = clickEnabled ? false : true;
                }
                break;

            case com.shikongmaocaizhuang.R.id.btn_login_qq:
                collectData = AppInfoUtils.getCurrentTime();
                CollectUtil.moveCollectToDb(uid,this,dbHelper);//QQ
                prefStore.remove("collectJson");
                CollectUtil.saveCollectData(prefStore, uid, this);
                if (clickEnabled) {
                    if(!isPackageInstalled(this,"com.tencent.mobileqq")){
                        ToastUtil.makeText(this, "请先去安装QQ");
                        break;
                    }
                    startQqLogin();
                    clickEnabled = clickEnabled ? false : true;
                }
                break;

            case com.shikongmaocaizhuang.R.id.btn_login_wb:
                collectData = AppInfoUtils.getCurrentTime();
                CollectUtil.moveCollectToDb(uid,this,dbHelper);//微博
                prefStore.remove("collectJson");
                CollectUtil.saveCollectData(prefStore, uid, this);
                if (clickEnabled) {
                    if(!isPackageInstalled(this,"com.sina.weibo")){
                        ToastUtil.makeText(this, "请先去安装微博");
                        break;
                    }
                    // A second install check through the Weibo share SDK; if it reports no app,
                    // nothing happens and clickEnabled stays true.
                    IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
                    boolean isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
                    if (isInstalledWeibo ) {
                        startWeiboLogin();
                        clickEnabled = clickEnabled ? false : true;
                    }
                }
                break;
        }
    }

    /**
     * Starts Weibo SSO; on success the AuthListener callback passes the access token and Weibo uid
     * to the presenter to fetch the user's profile.
     */
    private void startWeiboLogin() {
        AuthListener mAuthListener = new AuthListener();
        mAuthListener.setContext(LoginActivity.this);
        mAuthListener.setCallBack(new AuthListener.LoginCallback() {
            @Override
            public void onLoginSuccess(String access_token, String uid) {
                // This uid parameter hides the activity's uid field.
                loginPresenter.requestWeiboUserInfo(access_token, uid);
            }
        });
        ssoHandler.authorize(mAuthListener);
    }
/**
 * Stores toMyfragment as true, registers the WeChat app id and sends an auth request with scope
 * snsapi_userinfo.
 */
private  void startWeixinLogin(){
        AppPreferences sp = new AppPreferences(this);
        sp.put("toMyfragment",true);
    //微信登陆，获取Code
    wxApi = WXAPIFactory.createWXAPI(this, null);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    SendAuth.Req req1 = new SendAuth.Req();
    req1.scope = "snsapi_userinfo";
    req1.state = "snsapi_userinfo";
    Logger.getInstance().info("sendReq");
    wxApi.sendReq(req1);
    }

    /**
     * Raises the loginQQ flag that onResume and exitLogin read, then starts a QQ login only when
     * the Tencent session is not valid.
     */
    private  void startQqLogin() {
        MyApplication.getInstance().setLoginQQ(true);
        // The checkLogin listener only logs the completion; errors and cancels are ignored.
        tencentApi.checkLogin(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Logger.getInstance().info("============disanfangdengl_onComplete" + o);
            }
            @Override
            public void onError(UiError uiError) {}
            @Override
            public void onCancel() {}
        });
        // With a valid session the login call is skipped, so no profile fetch is started from
        // here.
        if (!tencentApi.isSessionValid()) {
            tencentApi.login(this, "all", new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    if(response == null) {
                        ToastUtil.makeText(LoginActivity.this, "登录失败");
                    } else {
                        JSONObject jsonResponse = (JSONObject) response;
                        // An empty JSON object is treated as a failed login.
                        if (null != jsonResponse && jsonResponse.length() == 0) {
                            ToastUtil.makeText(LoginActivity.this, "登录失败");
                        }else {
                            try {
                                // Order matters: saveQqToken must run before fetchQqUserInfo,
                                // which only proceeds while tencentApi.isSessionValid() is true.
                                openId = jsonResponse.getString("openid");
                                saveQqToken(jsonResponse);
                                fetchQqUserInfo();
                                tencentApi.logout(LoginActivity.this);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                @Override
                public void onError(UiError uiError) {
                    ToastUtil.makeText(LoginActivity.this, "登录失败");
                }
                @Override
                public void onCancel() {
                    ToastUtil.makeText(LoginActivity.this, "取消登录");
                }
            });
        }

    }
    /**
     * Builds a UserInfo from the current QQ token and requests the profile; on completion it sends
     * nickname, mapped gender and avatar to thirdPartyLogin.
     */
    private void fetchQqUserInfo() {
        if (null != tencentApi && tencentApi.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    try {
                        JSONObject json_qq = (JSONObject) response;
                        String nickname = json_qq.getString("nickname");
                        String s = json_qq.getString("gender");
                        String sex;
                        // Only that exact gender value maps to "1"; any other value, including an
                        // empty one, maps to "0".
                        if (s.equals("男")) {
                            sex = "1";
                        } else {
                            sex = "0";
                        }
                        String figureurl = json_qq.getString("figureurl_qq_2");
                        // The avatar sent is the figureurl_qq_2 field; a missing field throws
                        // JSONException and nothing is sent.
                        loginPresenter.thirdPartyLogin(loginType, openId, nickname, sex, figureurl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError e) {
                }

                @Override
                public void onCancel() {
                }
            };
            qqUserInfo = new UserInfo(LoginActivity.this, tencentApi.getQQToken());
            qqUserInfo.getUserInfo(listener);
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            case "ThirdPartUserLogin":
                Logger.getInstance().debug("111111login_Thirdresult::"+result);
                boolean isSuccess = (boolean) result;
                // Uses the time captured at the last third-party tap, whatever the outcome.
                CollectUtil.recordLoginStay(LoginActivity.this,collectData);

                if (isSuccess) {
                    AppPreferences sp = new AppPreferences(this);
                    sp.put("IsLogIn", true);
                    // The event also reaches loginSuccessEvent in this activity while it is
                    // registered, which sets result 1010 and finishes.
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    onLoginSuccess();
                } else {
                    Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                    ToastUtil.makeText(LoginActivity.this,"网络开小差，请稍后再试");
                }
                break;

            case "UserLogin":
                boolean isLogined = (boolean) result;
                // Dismissed for any answer; a failed password login shows nothing further here.
                loadingDialog.dismiss();
                /*
                   数据采集
                 */
               CollectUtil.recordLoginStay(LoginActivity.this,collectData);

                if(isLogined){
                     // With Product2Login the screen leaves through exitLogin, so onLoginSuccess
                     // does not set IsLogIn or appTag from this path.
                     boolean Product2Login = getIntent().getBooleanExtra("Product2Login", false);
                     if(Product2Login){
                        exitLogin();
                        break;
                     }
                    onLoginSuccess();
                }
                break;
        }
    }

    /**
     * Rejects the username when empty or not flagged valid, then the password when the error
     * layout shows or it is not valid; only then does it call the presenter.
     */
    private  void doLogin() {
        if ((usernameInput.getText().length() == 0) && (passwordInput.getText().length() == 0)) {
            Toast.makeText(this, "请填写用户名和密码", Toast.LENGTH_SHORT).show();
        }
        if (usernameInput.getText().length() == 0 || !usernameValid) {
            Toast.makeText(this, "请确认正确的用户名", Toast.LENGTH_SHORT).show();
        } else {
            if (hideErrorLayout.getVisibility() == View.VISIBLE || !passwordValid) {
                Toast.makeText(this, "请确认正确的密码", Toast.LENGTH_SHORT).show();
            } else {
                // Only "showCreate" gives goAction "showCreate"; a null or any other extra gives
                // "landing", as does the catch.
                String landGo2 = getIntent().getStringExtra("GO2landing");
                try {
                     if ("showCreate".equals(landGo2)) {
                         goAction = "showCreate";

                     } else {
                         goAction = "landing";

                     }

                } catch (Exception e) {
                  goAction = "landing";
                }
                // The dialog stays up until onJsonResult handles the "UserLogin" answer.
                loadingDialog.show();
                AppInfoUtils.hideSoftKeyboard(LoginActivity.this);
                loginPresenter.login(usernameInput.getText().toString(), passwordInput.getText().toString());
            }
        }
    }

    private  EditText.OnFocusChangeListener usernameFocusListener = new EditText.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    private  EditText.OnFocusChangeListener passwordFocusListener = new EditText.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Leaving the password field clears it. That fires passwordWatcher with length 0,
            // which hides the error layout and sets passwordValid to false.
            if (!hasFocus) {
                passwordInput.setText("");
                hideErrorLayout.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Both flags start false, so doLogin rejects the form until each field has been edited.
     */
    private  boolean usernameValid = false;
    private  boolean passwordValid = false;
    private  boolean clickEnabled = true;
    /**
     * Each change resets the username typeface to the default.
     */
    private  TextWatcher usernameWatcher = new TextWatcher() {
        private CharSequence lastText;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            usernameInput.setTypeface(Typeface.DEFAULT);
        }
        @Override
        public void afterTextChanged(Editable s) {
            // lastText is the CharSequence handed to beforeTextChanged, and its length is read
            // only here, after the edit. A username is accepted while that length is under 20.
            if (lastText.length() < 20) {
                usernameValid = true;
            } else {
                usernameValid = false;
                if (s.toString().contains(" ")) {
                    Toast.makeText(LoginActivity.this, "请勿输入空格", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * lastText is set in onTextChanged, so afterTextChanged reads the text after the edit. For
     * example, typing a ninth character gives length 9, which shows the error layout and clears
     * passwordValid.
     */
    private  TextWatcher passwordWatcher = new TextWatcher() {
        private CharSequence lastText;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // The visible error layout is also checked by doLogin as a reason to reject the
            // password.
            if (lastText.length() > 8) {
                hideErrorLayout.setVisibility(View.VISIBLE);
            } else {
                hideErrorLayout.setVisibility(View.INVISIBLE);
            }
            // Only lengths 6 to 8 inclusive count as valid. For example, 5 characters is rejected,
            // 6 is accepted and 9 is rejected.
            if (lastText.length() < 6 || lastText.length() > 8) {
                passwordValid = false;
                if (s.toString().contains(" ")) {
                    Toast.makeText(LoginActivity.this, "请勿输入空格", Toast.LENGTH_SHORT).show();
                }
            } else {
                passwordValid = true;
            }
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The Done key logs in only when online and while no third-party login has been started
            // since onResume; doLogin checks the fields.
            if (NetworkConnected.isConnected(this) && clickEnabled) {
                doLogin();
            }
            // The Done action is always consumed, even when no login starts; other actions return
            // false and keep their default handling.
            return true;
        }
        return false;
    }

    /**
     * Marks the user logged in, copies the stored UID into MyApplication.appTag (default "-1") and
     * closes the screen.
     */
    private  void onLoginSuccess() {
        AppPreferences sp = new AppPreferences(this);
        sp.put("IsLogIn",true);
        MyApplication.appTag = sp.get("UID", "-1").toString();
        finish();
    }

    /**
     * Delivered on the main thread; the caller receives result code 1010.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent loginSucessEvent) {
        setResult(1010);
        finish();
    }
    /*
                   邮箱验证
                 */
    public boolean isValidAccount(String str) {
        // Accepts 4 to 15 characters from letters, digits, underscore, hyphen, dot and at-sign.
        // For example, "ab_1" matches, while "abc" (too short) and "a b c" (spaces) do not.
        String reg = "^[a-zA-Z0-9_\\-\\.\\@]{4,15}$";
        Pattern p = Pattern.compile(reg);
        Matcher isValid = p.matcher(str);
        return isValid.matches();
    }
    /**
     * 保存授权信息
     */

    public static void saveQqToken(JSONObject jsonObject) {
        // Applies the token and openid only when all three values are non-empty. A missing key
        // throws inside the try and is swallowed, leaving tencentApi unchanged.
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencentApi.setAccessToken(token, expires);
                tencentApi.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the third-party buttons each time the screen returns to the foreground.
        clickEnabled = true;
        AppPreferences sp = new AppPreferences(this);
        String uid = (String)sp.get("UID", "-1");
        // A stored UID other than "-1" together with the QQ flag closes the screen; exitLogin then
        // clears the flag.
        if (!"-1".equals(uid) && MyApplication.getInstance().isLoginQQ()) {
            exitLogin();
        }
        // Plays the slide-in once after a register tap raised the flag, then clears it.
        if(MyApplication.getInstance().isShowAnim()){
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
    }
    @Override
    public void onBackPressed() {
        exitLogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events posted while the screen is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Finishes with a slide-out animation and clears both the animation and QQ login flags in
     * MyApplication.
     */
    private void exitLogin() {
        finish();
        ActivityTransitions.animateSlideOut(this);
        MyApplication.getInstance().setShowAnim(false);
        MyApplication.getInstance().setLoginQQ(false);
    }

}
