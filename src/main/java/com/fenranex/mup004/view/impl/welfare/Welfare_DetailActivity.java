/*
 * Shows a detail page for one welfare activity as a local HTML file in a WebView and links that
 * page to native dialogs. onCreate shows a full-screen loading dialog, then runs initView,
 * initListener and initData in that order; initData starts the presenter request, sets up the
 * WebView, installs JsBridge as "bridge" and loads the resolved file. When the page finishes
 * loading, the loading dialog is dropped, the stored UID is pushed into the page, and
 * application-wide flags decide whether an overlay and a join dialog appear. The page calls back
 * through JsBridge to open the share dialog or the login screen, and share, join and login results
 * flow back into the page through evaluateJavascript.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.welfare.Welfare_DetailBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.AddressDialog;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.dialog.ShareDialog;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.welfare.WelfareDetailContract;
import com.fenranex.mup004.presenter.welfare.WelfarePresenterImpl;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.net.NetworkUtil;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.marker.Flag;
import com.fenranex.mup004.wxapi.WxApiHelper;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class Welfare_DetailActivity extends BaseActivity implements View.OnClickListener, ShareDialog.ShareCallback, JsonCallback, Flag {

    private WelfareDetailContract presenter;
    private WebView webView;
    private AppPreferences storage;
    /**
     * Read from the "isFinish" extra and defaults to true; the join dialog is offered only while
     * this is false.
     */
    private boolean isFinishOnBack;
    /**
     * Static, so the last created instance's overlay is the one every reference sees; it is also
     * handed to AddressDialog, which receives the same view.
     */
    public static TextView shadowView;
    private AddressDialog welfareDialog;
    private TextView spaceTextView;
    private TextView spaceView;
    /**
     * Passed to AddressDialog; onResume reports the same literal to MobclickAgent.
     */
    private final String pageTitle = "活动详情页面";
    /**
     * Created during construction on the main thread, so posted runnables run there; JsBridge uses
     * it because bridge methods are called off the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Set to null after its first dismissal; every dismissal path checks for null, so later calls
     * skip it.
     */
    private FullLoadDialog loadingDialog = null;
    /**
     * Set in onRestart and checked by initData before it loads the page file.
     */
    private boolean restarted = false;
    /**
     * Set once the first page load finishes; read only inside syncUidToWeb's script callback.
     */
    private boolean pageLoaded = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated, with "width" as the
        // adaptation mode.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        registerWxApi();
        // The loading dialog is shown before the content view exists and stays until
        // onPageFinished, back or the close button removes it.
        loadingDialog = new FullLoadDialog(this,true);
        loadingDialog.show();
        setContentView(R.layout.activity_welfare_detail);
        // initView must come first: initListener uses shadowView, presenter and webView, and
        // initData uses spaceView and webView.
        initView();
        initListener();
        initData();
    }


    @Override
    public void initView() {

        spaceTextView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.spacetv);
        String devicecode = AppInfoUtils.getPhoneModel();
        // Only the exact model code "PAFM00" shows the extra top spacer; every other model hides
        // it.
        if (devicecode.equals("PAFM00")){
            spaceTextView.setVisibility(View.VISIBLE);
        }else {
            spaceTextView.setVisibility(View.GONE);
        }
        spaceView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.space);
        presenter = new WelfarePresenterImpl(this);
        webView = (WebView) findViewById(com.shikongmaocaizhuang.R.id.web_welfare_detail);
        storage = new AppPreferences(this);
        // Missing extra yields true, which suppresses the join dialog.
        isFinishOnBack = getIntent().getBooleanExtra("isFinish", true);
        shadowView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.shadow_welfare);
    }

    /**
     * 注册微信
     */
    private void registerWxApi() {
        WxApiHelper.register(this);
        WxApiHelper.registerApp(this);
    }

    @Override
    public void initListener() {
        shadowView.setOnClickListener(this);
        // Presenter results arrive in onJsonResult.
        presenter.bindCallback(this);

        webView.setWebChromeClient(new WebChromeClient() {// 处理js弹框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming at once and returning true acknowledges each alert without a native
                // dialog, so the script continues as if OK were pressed.
                result.confirm();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished fires again for every later navigation; the null check lets only
                // the first one dismiss the dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismissWithAnimation();
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    System.gc();
                }
                pageLoaded = true;
                // Runs after every finished load, because each newly loaded document starts
                // without the UID.
                syncUidToWeb();
                // The overlay shows whenever the flag is set; the dialog opens and the flag is
                // cleared only when isFinishOnBack is false, so with true the flag stays set.
                if (MyApplication.getInstance().addressWelfareShow) {
                    shadowView.setVisibility(View.VISIBLE);
                    if (!isFinishOnBack) {
                        showJoinDialog();
                        MyApplication.getInstance().setAddressWelfareShow(false);
                    }
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 本地页面在当前WebView中继续跳转，其他链接交给浏览器
                if (url != null && url.toLowerCase().startsWith("file:")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

    }

    @Override
    public void initData() {
        if (MyApplication.getInstance().isHasNotchInScreen()) {
            // 刘海屏时显示占位视图
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
        // May be null when the extra is absent; it is passed on unchanged.
        String welfareID = getIntent().getStringExtra("WelfareID");
        presenter.loadWelfareDetail(new Welfare_DetailBean(), welfareID);
        // JavaScript must be on for the bridge and for every evaluateJavascript call in this
        // class.
        webView.getSettings().setJavaScriptEnabled(true);
        // Remote debugging follows the FLAG_DEBUGGABLE bit of this app's build.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        //启用DOM存储API
        webView.getSettings().setDomStorageEnabled(true);
        // Fixed at 100 so the system font size does not rescale the page.
        webView.getSettings().setTextZoom(100);
        HtmlPathUtils.appendUserAgentSuffix(webView);
        Logger.getInstance().debug("111111web_" + "UserAgent::" + webView.getSettings().getUserAgentString());

        // Registered before loadUrl so the page's scripts find window.bridge when they first run.
        webView.addJavascriptInterface(new JsBridge(this), "bridge");

        if (!restarted) {
            String Param = getIntent().getStringExtra("Param");
            String fileName = HtmlPathUtils.resolveHtmlPath(this, Param);
            Log.i("==Welfare_DetailActiv==", Param + "---" + fileName);
            Logger.getInstance().debug("111111Campaign_" + "fileName::" + fileName);
            // An empty path loads nothing, and the loading dialog then stays until back is
            // pressed.
            if (!TextUtils.isEmpty(fileName)) {
                webView.loadUrl("file:///" + fileName);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Both handled views depend on the network check; offline, even hiding the overlay only
        // shows a toast.
        if (NetworkUtil.isNetworkAvailable(this)) {
            switch (v.getId()) {
                case com.shikongmaocaizhuang.R.id.image_back_welfare:
                    if (loadingDialog != null) {
                        loadingDialog.dismissWithAnimation();
                        loadingDialog.cancel();
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        System.gc();
                    }
                    exitPage();
                    break;
                case com.shikongmaocaizhuang.R.id.shadow_welfare:
                    shadowView.setVisibility(View.GONE);
                    break;
            }
        } else {
            Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
            ToastUtil.makeText(Welfare_DetailActivity.this, "网络开小差，请稍后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super and the Tencent result handling run only with non-null data, while the UID sync
        // always runs so a login from LoginActivity reaches the page.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            Tencent.createInstance("YOUR_QQ_APP_ID", this);
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        syncUidToWeb();
    }

    @Override
    public void onJsonResult(Object object, String tag) {
        // Every tag is currently accepted with no action.
        switch (tag) {
            case "weburl":
                break;
            case "isAwarded":
                break;
            default:
                break;
        }
    }


    @Override
    public void onShared(String type) {
        // Type strings other than "cancel" and "successed" are ignored.
        switch (type) {
            case "cancel":
                shadowView.setVisibility(View.GONE);
                break;
            case "successed":
                shadowView.setVisibility(View.GONE);
                // "0" offers the join dialog when isFinishOnBack is false; "1", other values, null
                // or empty only hide the overlay.
                String isVisibility = getIntent().getStringExtra("IsActivityShow");
                if (!TextUtils.isEmpty(isVisibility)) {
                    switch (isVisibility) {
                        case "0":
                            if (!isFinishOnBack) {
                                showJoinDialog();
                                MyApplication.getInstance().setAddressWelfareShow(false);
                            }
                            break;
                        case "1":
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }


    private void showJoinDialog() {
        welfareDialog = new AddressDialog(this, com.shikongmaocaizhuang.R.style.NormalDialog, getIntent().getStringExtra("WelfareID"), pageTitle, shadowView);
        welfareDialog.show();
        // Set after show(); a null result dismisses the dialog, "true" hides the overlay, toasts
        // and updates the page, and any other string does nothing here.
        welfareDialog.callback = new AddressDialog.DismissCallback() {
            @Override
            public void onResult(String result) {
                if (result == null) {
                    welfareDialog.dismiss();
                } else if (result.equals("true")) {
                    shadowView.setVisibility(View.GONE);
                    ToastUtil.makeText(Welfare_DetailActivity.this, "参加成功");
                    // ReloadData runs before addPersonCount; the second script's return value goes
                    // to an empty handleResult.
                    webView.evaluateJavascript("ReloadData()",null);
                    webView.evaluateJavascript("addPersonCount()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            handleResult((String) value);//此处为 js 返回的结果
                        }

                        public void handleResult(String value) {
                        }
                    });
                }
            }
        };

    }

    private void syncUidToWeb() {
        AppPreferences appPreferences = new AppPreferences(this);
        // "-1" is the default meaning no stored user, and no script is sent for it.
        String uid = appPreferences.get("UID", "-1").toString();

        if (webView != null && !"-1".equals(uid)) {


            // The UID is concatenated without quotes, so "123" produces window.AddUIDStorage(123)
            // and the page receives a number.
            webView.evaluateJavascript("window.AddUIDStorage(" + uid + ")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);//此处为 js 返回的结果
                }

                public void handleResult(String value) {
                    if (webView != null && pageLoaded && !"-1".equals(uid)) {
                    }

                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause; resumeTimers is needed because pauseTimers halts timers for every
        // WebView in the process.
        webView.onResume();// 恢复DOM状态和动画
        webView.resumeTimers();// 恢复pauseTimers状态


        // One-shot flag: the slide-in plays once, then it is cleared.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }

        MobclickAgent.onPageStart("活动详情页面");
        MobclickAgent.onResume(this);

        syncUidToWeb();
        // The overlay is hidden on every resume, including returns from share or login.
        if (shadowView != null&&shadowView.getVisibility()==View.VISIBLE){
            shadowView.setVisibility(View.GONE);
        }
        // isEnd starts as "0" and is updated by showShareWindow; with the one-shot showAddress
        // flag set, the page's Join() runs and the flag is cleared.
        if(webView != null && MyApplication.getInstance().showAddress && "0".equals(isEnd)){
            String funcName = "window.Join()";
            webView.evaluateJavascript(funcName, null);
            MyApplication.getInstance().setShowAddress(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onStart and onResume when the activity returns from stopped.
        restarted = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one.
        webView.onPause();// 暂停DOM状态和所有动画
        webView.pauseTimers();// 暂停所有 WebView 的定时器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 提供给页面 js 调用的桥接对象
     */
    final class JsBridge {

        /**
         * The context argument is not stored; methods reach the activity as the enclosing
         * instance.
         */
        JsBridge(Context context) {
        }

        //如果 target 大于等于API 17, 需要加上如下注解
        @JavascriptInterface
        public void LoadingSuccess(String loadingArgs) {

        }
        /**
         * Called from a WebView thread with JSON holding IsEnd, Title, WebUrl and ImageUrl; a
         * missing key makes getString throw, which is caught and no dialog opens.
         */
        @JavascriptInterface
        public void showShareWindow(String showShareWindow) {
            Logger.getInstance().debug("111111Campaign_" + "showShareWindow::" + showShareWindow);
            try {
                JSONObject jsonObject = new JSONObject(showShareWindow);
                // isEnd is written before the other keys are read, so it updates even when a later
                // key is missing or empty.
                isEnd = jsonObject.getString("IsEnd");
                Logger.getInstance().debug("111111Campaign_" + "IsEnd::" + isEnd);
                final String titel = jsonObject.getString("Title");
                final String webUrl = jsonObject.getString("WebUrl");
                final String ImageUrl = jsonObject.getString("ImageUrl");
                String intentId = getIntent().getStringExtra("WelfareID");
                final String welfareID = intentId;
                Logger.getInstance().debug("111111Campaign_" + "welfareID::" + welfareID);
                // Any empty value, including a missing WelfareID extra, returns without a dialog.
                if(TextUtils.isEmpty(titel)||TextUtils.isEmpty(webUrl)||TextUtils.isEmpty(ImageUrl)||TextUtils.isEmpty(welfareID)){
                    return;
                }
                // Dialog creation is posted to the main thread through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An open share dialog is replaced, so at most one is visible.
                        if (shareDialog != null && shareDialog.isShowing()) {
                            shareDialog.dismiss();
                            shareDialog = null;
                        }
                        shareDialog = new ShareDialog(Welfare_DetailActivity.this,
                                "其他", false, true);
                        shareDialog.setShareCallback(Welfare_DetailActivity.this);
                        shareDialog.setupShareContent(Welfare_DetailActivity.this, new String[]{titel}, webUrl, ImageUrl, welfareID);
                        shareDialog.show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        @JavascriptInterface
        public void GoDetail(String activityShowID) {
        }

        @JavascriptInterface
        public void TakePhoto() {
        }

        @JavascriptInterface
        public void Login(String json) {
            Logger.getInstance().debug("111111Campaign_" + "Login::" + json);
            // Request code 1; the result lands in onActivityResult, which syncs the UID to the
            // page.
            startActivityForResult(new Intent(Welfare_DetailActivity.this, LoginActivity.class), 1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, releasing the loading dialog if the page never finished
        // loading.
        if (loadingDialog != null) {
            loadingDialog.dismissWithAnimation();
            loadingDialog.cancel();
            loadingDialog.dismiss();
            loadingDialog = null;
            System.gc();
        }
        // Cleared so the next open of a detail page does not show the overlay or join dialog.
        MyApplication.getInstance().setAddressWelfareShow(false);
        exitPage();
    }

    /**
     * 退出页面动画
     */
    private void exitPage() {
        // The slide-out transition is applied right after finish().
        finish();
        ActivityTransitions.animateSlideOut(this);
    }

    /**
     * Written and read only inside the runnable posted to the main thread.
     */
    ShareDialog shareDialog = null;
    /**
     * Written on the bridge thread in showShareWindow and read on the main thread in onResume.
     */
    private String isEnd = "0";
}
