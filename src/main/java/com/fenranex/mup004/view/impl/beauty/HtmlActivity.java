/*
 * Shows a local HTML page, picked by the "Param" intent extra, in a WebView and links it to native
 * screens, dialogs and event reporting. onCreate runs initView, initListener and initData in that
 * order: views, the presenter and the network JsBridge are created first, listeners then attach to
 * them, and initData sets up the WebView, exposes the inner JsBridge as "bridge" and loads the
 * file. The page calls into native code through that bridge, and most calls are passed on to the
 * network JsBridge. Native code calls back into the page with evaluateJavascript
 * (window.LoginSuccess, window.GoFeelings, window.AddImgStorage). One-shot flags on MyApplication
 * choose layout and actions and are reset once used, and EventBus registration follows onCreate,
 * onPause and onResume.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.dialog.BindPhoneDialog;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.dialog.ShareDialog;
import com.fenranex.mup004.event.DownloadResult;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.impl.BeautyProductPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.net.MarketUtil;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.home.NewTagActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.HtmlMyselfActivity;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlActivity extends BaseActivity implements View.OnClickListener, JsonCallback {
    private WebView webView;
    private TextView webSpace;

    /**
     * Page name sent to MobclickAgent; onResume and onPause must pass the same string so the start
     * and end of the page view pair up.
     */
    private final String webPageTitle = "网页页面";

    /**
     * Stored "UID" preference, or "-1" if none is stored; syncUidToStorage and setUUID compare it
     * with uuid.
     */
    String uid;
    String uuid;
    private RelativeLayout titleLayout;
    private TextView titleText;

    /**
     * Static, so it is shared by every instance; it is set only on the toSignle path of initData
     * and cleared in onDestroy.
     */
    static String tagTitle;
    private ImageView backButton;
    private TextView spaceView;

    private BeautyProductPresenter dataReporter;
    /**
     * Created in initView. The inner JsBridge copies this reference when it is built, so it must
     * exist before initData constructs the bridge.
     */
    private com.fenranex.mup004.network.JsBridge apiClient;

    /**
     * Becomes true in onPageFinished; until then syncLoginState does nothing.
     */
    private boolean pageLoaded = false;

    /**
     * Holds the most recently created instance, not necessarily the current one; GoFeelings
     * finishes whatever it points to.
     */
    public static HtmlActivity instance;

    /**
     * Set after the market intent starts; the next onResume reports it once and clears it.
     */
    private boolean commentedApp = false;

    /**
     * Only created on the toSignle path, null otherwise; onKeyDown uses null to tell whether back
     * should cancel the dialog or close the page.
     */
    private FullLoadDialog loadingDialog;

    /**
     * Raw "Param" extra. It must be present, because initData, onResume and GoHomePage call
     * contains on it.
     */
    String param;
    String htmlPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // onPause unregisters and onResume registers only when not already registered, so the
        // first onResume after this finds it already registered.
        EventBus.getDefault().register(this);
        instance = this;
        uid = new AppPreferences(this).get("UID", "-1").toString();
        uuid = MyApplication.getInstance().getMyUid();
        // Order matters: initListener uses dataReporter, backButton and apiClient from initView,
        // and initData uses param and the listeners.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        spaceView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.space);
        // statusBarHeight comes from BaseActivity; the spacer is given exactly that height so the
        // content starts below the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(params);
        dataReporter = new BeautyProductPresenter(this);
        titleLayout = (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_title_my);
        // Hidden by default; initData shows the title bar only for toSignle launches or
        // "channel/6/" pages.
        titleLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(com.shikongmaocaizhuang.R.id.text_title_my);
        backButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_back_beauty_xml);
        webView = (WebView) findViewById(com.shikongmaocaizhuang.R.id.web_xml);
        apiClient = new com.fenranex.mup004.network.JsBridge(this);
        webSpace = (TextView) findViewById(com.shikongmaocaizhuang.R.id.webspace);

        param = getIntent().getStringExtra("Param");
    }

    @Override
    public void initListener() {
        dataReporter.bindCallback(this);
        backButton.setOnClickListener(this);
        // The network JsBridge hands back a description string and the switch matches it exactly;
        // any other string is ignored.
        apiClient.setCallback(new com.fenranex.mup004.network.JsBridge.DescriptionListener() {
            @Override
            public void onDescription(String description) {
                switch (description) {
                    case "绑定手机":
                        MobclickAgent.onEvent(HtmlActivity.this, "ClickMyCenterBindingPhoneNO");
                        Logger.getInstance().debug("111111xml_description::" + description);
                        BindPhoneDialog phoneDialog = new BindPhoneDialog(HtmlActivity.this, com.shikongmaocaizhuang.R.style.StatuSDialog);
                        phoneDialog.show();
                        break;
                    case "开启推送":
                        Logger.getInstance().debug("111111xml_description::" + description);
                        MobclickAgent.onEvent(HtmlActivity.this, "ClickMyCenterNotification");
                        // Push permission is not changed here. The user goes to settings, and
                        // reportNotifyStatus re-reads the state in onStart and onResume on return.
                        openSystemSettings();
                        break;
                    case "分享APP":
                        MobclickAgent.onEvent(HtmlActivity.this, "ClickMyCenterShareAPP");
                        Logger.getInstance().debug("111111xml_description::" + description);
                        // Lets onMessageEvent report a share only when a successful DownloadResult
                        // follows this share action.
                        MyApplication.getInstance().setShareApp(true);
                        ShareDialog shareDialog = new ShareDialog(HtmlActivity.this, com.shikongmaocaizhuang.R.style.NormalDialog, "其他");
                        shareDialog.setupShareContent(HtmlActivity.this, null, null, null, null);
                        shareDialog.show();
                        break;
                    case "给个好评":
                        Logger.getInstance().debug("111111xml_description::" + description);
                        // If no market app resolves the intent, startActivity throws, commentedApp
                        // stays false and nothing is reported.
                        try {
                            MobclickAgent.onEvent(HtmlActivity.this, "ClickRankApp");
                            Intent intent_GetUri = MarketUtil.getMarketIntent(HtmlActivity.this);
                            startActivity(intent_GetUri);
                            commentedApp = true;
                        } catch (Exception e) {
                            Logger.getInstance().debug("e::" + e.getMessage());
                        }
                        break;
                }
            }
        });

        try {
            // Confirms every alert at once and returns true, so page alert() calls never show a
            // dialog and the script continues.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    result.confirm();
                    return true;
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @SuppressLint("SetJavaScriptEnabled")
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The page is marked loaded and the UID is written into localStorage before
                    // the page is asked to run window.LoginSuccess.
                    pageLoaded = true;
                    syncUidToStorage();
                    webView.evaluateJavascript("window.LoginSuccess()", null);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (loadingDialog != null) {
                        loadingDialog.dismissWithAnimation();
                        loadingDialog.dismiss();
                    }
                    Uri uri = Uri.parse(url);
                    if ("file".equalsIgnoreCase(uri.getScheme())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            Logger.getInstance().debug("e::" + e.getMessage());
                        }
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            Logger.getInstance().debug("e::" + e.getMessage());
        }
    }

    @Override
    public void initData() {
        // Pages whose param contains "#/mycenter/myfollow?ID" hide the spacer; all others show it.
        if (param.contains("#/mycenter/myfollow?ID")) {
            webSpace.setVisibility(View.GONE);
        } else {
            webSpace.setVisibility(View.VISIBLE);
        }
        // A false showBtn hides the back button for this launch and resets the flag to true, so
        // the request applies only once.
        if (!MyApplication.getInstance().isShowBtn()) {
            backButton.setVisibility(View.GONE);
            MyApplication.getInstance().setShowBtn(true);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // Remote WebView debugging is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        // 设置 webview 具备 localstorage 功能
        webView.getSettings().setDomStorageEnabled(true);

        // Fixed at 100 so the system font-size setting does not scale the page.
        webView.getSettings().setTextZoom(100);

        HtmlPathUtils.appendUserAgentSuffix(webView);
        // Exposed as window.bridge; only its @JavascriptInterface methods can be called from the
        // page.
        webView.addJavascriptInterface(new JsBridge(this), "bridge");

        htmlPath = HtmlPathUtils.resolveHtmlPath(this, param);

        Logger.getInstance().debug("111111xml_info::" + param);

        Log.i("===HtmlActivity==", param + "--" + htmlPath);

        webView.loadUrl("file:///" + htmlPath);

        // One-shot single-page mode: the title bar and its own back button are shown and the
        // floating back button is hidden. A loading dialog stays up until onPageFinished,
        // syncLoginState or back dismisses it. The flag is reset so only this launch uses the
        // mode.
        if (MyApplication.getInstance().toSignle) {

            titleLayout.setVisibility(View.VISIBLE);
            ImageView back_my = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.image_back_my);
            back_my.setOnClickListener(this);
            backButton.setVisibility(View.GONE);

            tagTitle = getIntent().getStringExtra("TagTitle");

            loadingDialog = new FullLoadDialog(this, com.shikongmaocaizhuang.R.style.StatuSDialog);
            loadingDialog.show();

            if (!TextUtils.isEmpty(tagTitle)) {
                titleText.setText(tagTitle);
                titleText.setTextSize(12);
                titleText.setTextColor(getResources().getColor(com.shikongmaocaizhuang.R.color.tvColor));
            }
            MyApplication.getInstance().setToSignle(false);

        } else {
            // Without toSignle, the param picks the layout: "channel/6/" gets a fixed title bar,
            // search pages get a software layer and no back button, and all others get only the
            // floating back button.
            if (param.contains("channel/6/")) {
                backButton.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                ImageView back_my = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.image_back_my);
                back_my.setOnClickListener(this);
                back_my.setVisibility(View.VISIBLE);
                titleText.setText("剁手研究室");
                titleText.setTextSize(12);
                titleText.setTextColor(getResources().getColor(com.shikongmaocaizhuang.R.color.tvColor));
            } else if (param.contains("#/search") || param.contains("productsearchlist")) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                backButton.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.btn_back_beauty_xml:
                closePage();
                break;
            case com.shikongmaocaizhuang.R.id.image_back_my:
                closePage();
                break;
        }
    }

    /**
     * Only an enabled state is reported, with operation "10"/"IsNotify"; a disabled state sends
     * nothing. onStart and onResume both call this.
     */
    private void reportNotifyStatus() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(getApplicationContext());
        boolean isOpened = notification.areNotificationsEnabled();

        Logger.getInstance().debug("111111notification::" + isOpened);
        if (isOpened && dataReporter != null) {
            dataReporter.reportUserOperation("10", "IsNotify", true);
        }
    }

    private void openSystemSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }


    /**
     * uploadType is set on MyApplication by other screens. "UserAvatar" reloads the page, and
     * "FeedBack" passes uploadImg to window.AddImgStorage. Other values, including "", do nothing.
     * A null type would throw, because a String switch calls hashCode.
     */
    private void handleUserEvent() {
        String type = MyApplication.getInstance().uploadType;
        Logger.getInstance().debug("111111my_type::" + type);
        switch (type) {
            case "UserAvatar":
                if (webView != null) {
                    webView.reload();
                    // The type is cleared only when the reload happens, so with no WebView it
                    // stays pending for the next resume.
                    MyApplication.getInstance().setUploadType("");
                }
                break;
            case "FeedBack":
                String url = MyApplication.getInstance().uploadImg;
                if (webView != null && !TextUtils.isEmpty(url)) {
                    // The URL is placed inside single quotes as the script argument. Both flags
                    // are cleared in the callback, after the script has run, and only when a URL
                    // was present.
                    webView.evaluateJavascript("window.AddImgStorage('" + url + "')", new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object o) {
                                    handleResult((String) o);
                                }

                                public void handleResult(String value) {
                                    MyApplication.getInstance().setUploadType("");
                                    MyApplication.getInstance().setUploadImg("");
                                }
                            }

                    );
                }
                break;
        }
    }

    /**
     * Does nothing until the page has finished loading. After window.LoginSuccess returns, a
     * loading dialog that is still showing is dismissed 300 ms later.
     */
    public void syncLoginState() {
        if (webView != null && pageLoaded) {
            webView.evaluateJavascript("window.LoginSuccess()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                            handleResult((String) o);
                        }

                        public void handleResult(String value) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                // The Handler is bound to the calling thread's looper;
                                // evaluateJavascript callbacks arrive on the UI thread, so the
                                // dismiss runs there.
                                Handler mHandler_home = new Handler();
                                mHandler_home.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog may have been cleared by a back press or onDestroy meanwhile
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }, 300);

                            }
                        }
                    }

            );
        }
    }

    /**
     * Sticky delivery gives a DownloadResult posted while unregistered as soon as onResume
     * registers again. After reporting, shareApp is cleared and a sticky false result replaces the
     * success, so later registrations do not report the same share twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DownloadResult sucessEvent) {
        Logger.getInstance().debug("111111my_sucessEvent::" + sucessEvent.isSuccess());
        if (sucessEvent.isSuccess() && MyApplication.getInstance().isShareApp()) {
            Logger.getInstance().debug("111111my_sucessEvent::");
            MyApplication.getInstance().setShareApp(false);
            EventBus.getDefault().postSticky(new DownloadResult(false));
            dataReporter.reportUserOperation("12", "ShareApp", true);
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        // Only the "UserOperation" tag is matched, and its result must be a Boolean for the cast
        // to succeed; other tags fall through.
        switch (tag) {
            case "UserOperation":
                boolean res = (boolean) result;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // Forwards every activity result to the Tencent SDK's handler with no listener, before any
        // of this activity's own logic.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks the notification state each time the activity becomes visible, so a change made
        // in system settings is picked up.
        reportNotifyStatus();
    }

    // Writes the stored UID into the page's localStorage
    private void syncUidToStorage() {
        if (uuid != null) {
            if (uuid.equals(uid)) {
                webView.evaluateJavascript("javascript:window.localStorage.setItem('UID','" + uid + "')", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
                                handleResult((String) o);
                            }

                            public void handleResult(String value) {
                            }
                        }

                );
            }
        } else {
            webView.evaluateJavascript("window.localStorage.setItem('UID','" + uid + "');", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                            handleResult((String) o);
                        }

                        public void handleResult(String value) {
                        }
                    }

            );
        }

        Logger.getInstance().debug("111111web_UID::" + uid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the pause in onPause; timers are paused for all WebViews in the process, so they
        // must be resumed here.
        webView.onResume();
        webView.resumeTimers();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The follow-list page is reloaded on every resume so it shows current data.
        if (param.contains("#/mycenter/myfollowlist")) {
            webView.reload();
        }
        handleUserEvent();

        if (webView != null) {
            // Called on every resume without waiting for the page to load; if the page has not
            // defined the function yet, the call has no effect.
            webView.evaluateJavascript("window.GoFeelings()", null);
        }

        // One-shot slide-in transition, requested through the showAnim flag and cleared after use.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }

        MobclickAgent.onPageStart(webPageTitle);
        MobclickAgent.onResume(this);
        reportNotifyStatus();

        Logger.getInstance().debug("111111xml_commentApp::" + commentedApp);
        if (commentedApp) {
            // Sets the flag back to false, so the "13"/"CommentApp" report is sent once per market
            // launch.
            commentedApp = !commentedApp;
            dataReporter.reportUserOperation("13", "CommentApp", true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();

        // Events posted while paused are not delivered until onResume registers again; only sticky
        // ones survive.
        EventBus.getDefault().unregister(this);

        MobclickAgent.onPageEnd(webPageTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the white and fromSearch flags on MyApplication when this page goes away.
        MyApplication.getInstance().setWhite(false);
        MyApplication.getInstance().setFromSearch(false);

        // Nulling the dialog here makes the delayed dismiss from syncLoginState skip it.
        loadingDialog = null;
        tagTitle = null;

        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The WebView is detached from its parent before it is stopped and destroyed.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a loading dialog exists, back only cancels and drops it; otherwise it closes the
        // page. Either way the super result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog = null;
                System.gc();
            } else {
                closePage();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closePage() {
        // finish comes before the slide-out transition, so the transition applies to this closing
        // activity.
        finish();
        ActivityTransitions.animateSlideOut(this);
    }

    /**
     * Object exposed to the page as window.bridge. Its methods run on the WebView's JavaScript
     * thread, not the UI thread, so view work such as the share dialog is posted with
     * runOnUiThread.
     */
    public final class JsBridge {

        com.fenranex.mup004.network.JsBridge apiClient;

        public JsBridge(Context context) {
            // Copies the outer apiClient at construction; a later reassignment of the outer field
            // would not reach this copy.
            apiClient = HtmlActivity.this.apiClient;
        }

        @JavascriptInterface
        public String setUUID() {
            // Returns the string "null" when uuid is missing or equals uid, otherwise uuid. For
            // example, uid "42" with uuid "7" returns "7", and with uuid "42" returns "null".
            return uuid == null || uuid.equals(uid) ? "null" : uuid;
        }

        @JavascriptInterface
        public void PageByTag(String tagJson) {
            Logger.getInstance().debug("==PageByTag==:" + tagJson);

            try {
                // Expects an integer "ID" and a string "tagName"; a missing key or bad JSON
                // throws, the trace is printed and no screen opens.
                JSONObject json = new JSONObject(tagJson);
                int ID = json.getInt("ID");
                String tagName = json.getString("tagName");

                Intent i = new Intent(HtmlActivity.this, NewTagActivity.class);
                i.putExtra("tag_ID", ID);
                i.putExtra("tagName", tagName);
                startActivity(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void PageByUser(String uid) {
            Logger.getInstance().debug("==PageByUser==:" + uid);
            try {
                Intent i = new Intent(HtmlActivity.this, HtmlMyselfActivity.class);
                i.putExtra("UserUID", uid);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void GoHomePage(String channelJson) {
            // Acts only on the collect and like pages, setting pageTarget to "去首页" before opening
            // NativeHomeActivity.
            if (param.contains("#/mycenter/mycollect") || param.contains("#/mycenter/mylike")) {
                Intent i = new Intent(HtmlActivity.this, NativeHomeActivity.class);
                MyApplication.getInstance().setPageTarget("去首页");
                startActivity(i);
            }
        }

        @JavascriptInterface
        public void CancleSearch(String channelJson) {
            Logger.getInstance().debug("111111xml_GoChannel::" + channelJson);
            // This method and the ones after it pass the page's string unchanged to the network
            // JsBridge, which does the parsing and navigation.
            apiClient.CancleSearch(channelJson);
        }

        @JavascriptInterface
        public void HotSearch(String searchJson) {
            Logger.getInstance().debug("111111xml_searchJson::" + searchJson);
            apiClient.HotSearch(searchJson);
        }

        @JavascriptInterface
        public void GoProductDetail(String productjson) {
            Logger.getInstance().debug("111111xml_GoProductDetail::" + productjson);
            apiClient.GoProductDetail(productjson);
        }

        @JavascriptInterface
        public void GoInfoDetail(String infoJson) {
            Logger.getInstance().debug("111111xml_GoInfoDetail::" + infoJson);
            apiClient.GoInfoDetail(infoJson);
        }

        @JavascriptInterface
        public void GoBrandList(String json) {
            Logger.getInstance().debug("111111xml_GoBrandList::" + json);
            apiClient.GoBrandList(json);
        }

        @JavascriptInterface
        public void GoBrandDetail(String json) {
            Logger.getInstance().debug("111111xml_GoBrandDetail::" + json);
            apiClient.GoBrandDetail(json);
        }

        @JavascriptInterface
        public void GoProductList(String json) {
            Logger.getInstance().debug("111111xml_GoProductList::" + json);
            apiClient.GoProductList(json);
        }

        @JavascriptInterface
        public void GoDetail(String productjson) {
            Logger.getInstance().debug("111111xml_GoDetail::" + productjson);
            apiClient.GoDetail(productjson);
        }

        @JavascriptInterface
        public void GoChannel(String channelJson) {
            Logger.getInstance().debug("11111xml_GoChannel1111::" + channelJson);
            apiClient.GoChannel(channelJson);
        }

        @JavascriptInterface
        public void GoCategoryList(String categoryJson) {
            apiClient.GoCategoryList(categoryJson);
        }

        @JavascriptInterface
        public void GoAndroidChoose(String type) {
            apiClient.GoAndroidChoose(type);
        }

        @JavascriptInterface
        public void GoWriteFeel(String json) {
            apiClient.GoWriteFeel(json);
        }

        @JavascriptInterface
        public void PersonalCenter(String json) {
            apiClient.PersonalCenter(json);
        }

        @JavascriptInterface
        public void GoFollow(String json) {
            apiClient.GoFollow(json);
        }

        @JavascriptInterface
        public void GoMsg(String json) {
            apiClient.GoMsg(json);
        }

        @JavascriptInterface
        public void GoMyFeel(String json) {
            apiClient.GoMyFeel(json);
        }

        @JavascriptInterface
        public void GoInvite(String json) {
            apiClient.GoInvite(json);
        }

        @JavascriptInterface
        public void RankApp(String json) {
            apiClient.RankApp(json);
        }

        @JavascriptInterface
        public void GoCampaignDetail(String json) {
            apiClient.GoCampaignDetail(json);
        }

        @JavascriptInterface
        public void TryMakeup(String json) {
            apiClient.TryMakeup(json);
        }

        /**
         * The product and article pages' share: the panel in "收藏" mode, collected as a product (5)
         * or an article (6), the types the 收藏 list keeps.
         */
        @JavascriptInterface
        public void showShareWindow(String json) {
            try {
                JSONObject share = new JSONObject(json);
                // Title, Description, WebUrl, ImageUrl and ID must all be present; the first
                // missing key throws, and no dialog appears.
                final String[] texts = {share.getString("Title"), share.getString("Description")};
                final String webUrl = share.getString("WebUrl");
                final String imageUrl = share.getString("ImageUrl");
                final String id = share.getString("ID");
                // An instance of Product_DetailActivity collects as "5", and any other
                // HtmlActivity collects as "6".
                final String collectType = HtmlActivity.this instanceof Product_DetailActivity ? "5" : "6";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareDialog shareDialog = new ShareDialog(HtmlActivity.this, com.shikongmaocaizhuang.R.style.NormalDialog, "收藏", false, collectType, id);
                        shareDialog.setupShareContent(HtmlActivity.this, texts, webUrl, imageUrl, id);
                        shareDialog.show();
                    }
                });
            } catch (JSONException e) {
                Logger.getInstance().debug("e::" + e.getMessage());
            }
        }

        @JavascriptInterface
        public void GoFeelings(String json) {
            // Starts as an empty map, so the map is still stored when "url" is missing or parsing
            // fails.
            Map<String, Object> attr1 = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("url")) {
                    // getJSONObject throws when "url" is not an object, for example a plain
                    // string. The map then stays empty, while the flags below are still set and
                    // the activities still finish.
                    if (jsonObject.getJSONObject("url") != null &&
                            jsonObject.getJSONObject("url").length() != 0 &&
                            !"null".equals(jsonObject.get("url").toString())) {
                        // getString returns the object's JSON text, which Gson turns into a map.
                        // For example, {"url":{"a":1}} gives {a=1.0}, since Gson reads untyped
                        // numbers as Double.
                        String url = jsonObject.getString("url");
                        attr1 = GsonUtil.fromJson(url,
                                new TypeToken<Map<String, Object>>() {
                                });
                    }
                }

            } catch (JSONException e) {
                Logger.getInstance().debug("e::" + e.getMessage());
                e.printStackTrace();
            }

            MyApplication.getInstance().setShowProductMap(attr1);
            MyApplication.getInstance().setShowProduct2Search(true);
            // instance is the static, most recently created page, so this may finish a different
            // HtmlActivity than the one the page lives in. The search screen is closed only when
            // that instance exists.
            if (instance != null) {
                instance.finish();
                if (BeautySearchActivity.instance != null) {
                    BeautySearchActivity.instance.finish();
                }
            }
        }
    }
}
