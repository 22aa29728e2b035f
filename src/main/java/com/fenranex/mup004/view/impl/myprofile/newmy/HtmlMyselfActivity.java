/*
 * Shows one local HTML page in a WebView and links it to the app through a JavaScript bridge and
 * shared application state. onCreate reads the stored UID and then calls initView, initListener
 * and initData in that order, because initData needs the WebView and the route param that initView
 * sets. After each page load, the UID is written into the page's localStorage and
 * window.LoginSuccess() is called. On each resume, the page is refreshed or given an uploaded
 * image, depending on the upload type held in MyApplication. On destroy, two application flags are
 * reset and the WebView is torn down.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的界面
 *
 */
public class HtmlMyselfActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private WebView webView;
    /**
     * Page name reported to analytics; onResume and onPause use the same value so each page start
     * has a matching end.
     */
    private final String pageTitle = "网页页面";
    private TextView spaceView;
    /**
     * Read once in onCreate, defaulting to "-1" when no UID is stored, and written to localStorage
     * after every page finish.
     */
    String uid;
    /**
     * Route passed to HtmlPathUtils.resolveHtmlPath to choose the local page.
     */
    String param;
    RelativeLayout rootLayout;
    /**
     * Set to the most recently created instance in onCreate; nothing in this class clears it.
     */
    public static HtmlMyselfActivity activityInstance;

    String localHtmlPath;

    /**
     * Registered under the name "bridge", so page scripts call window.bridge; each method passes
     * the page's string unchanged to the network JsBridge method with the same name.
     */
    public final class JsBridge {
        com.fenranex.mup004.network.JsBridge network;
        public JsBridge(Context context) {
            network = new com.fenranex.mup004.network.JsBridge(context);
        }

        @JavascriptInterface
        public void GoAndroidChoose(String param) {
            this.network.GoAndroidChoose(param);
        }

        @JavascriptInterface
        public void PersonalCenter(String param) {
            this.network.PersonalCenter(param);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htmlmyself);
        activityInstance = this;

        uid = new AppPreferences(HtmlMyselfActivity.this).get("UID", "-1").toString();
        initView();
        initListener();
        initData();
    }


    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.main_htmlmyself);
        spaceView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.space_htmlmyself);
        // Sets the spacer to the status bar height so the page content starts below the status
        // bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,BaseActivity.statusBarHeight);
        spaceView.setLayoutParams(params);
        backButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_back_htmlmyself);
        webView = (WebView) findViewById(com.shikongmaocaizhuang.R.id.web_htmlmyself);
        param = getIntent().getStringExtra("Param");
        // Callers that open a user's homepage pass only the user's id.
        if (param == null) {
            // For example, UserUID "42" gives "#/mycenter/myfollow?ID=42".
            param = "#/mycenter/myfollow?ID=" + getIntent().getStringExtra("UserUID");
        }

    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        try{
            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Confirms every alert at once, so no dialog is shown and the script carries
                    // on.
                    result.confirm();
                    return true;
                }
            });


			webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Local pages stay in this WebView; other links go to the browser.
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

                @SuppressLint("SetJavaScriptEnabled")
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The UID is injected before LoginSuccess is called, so the page's login hook
                    // runs after the UID has been written.
                    injectUid();
                    webView.evaluateJavascript("window.LoginSuccess()", null);
                }

            });
			webView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Consumes long presses so the WebView shows no selection or context menu.
					return true;
				}
			});

        } catch (Exception e){
            // If any listener setup fails, the rest is skipped and only a debug line is logged.
            Logger.getInstance().debug("e::"+e.getMessage());
        }

    }


    @Override
    public void initData() {
        // Both the bridge and evaluateJavascript need JavaScript enabled before the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // Remote WebView debugging is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setTextZoom(100);
        HtmlPathUtils.appendUserAgentSuffix(webView);
        // Added before loadUrl so window.bridge exists when the first page's scripts run.
        webView.addJavascriptInterface(new JsBridge(this), "bridge");
        localHtmlPath = HtmlPathUtils.resolveHtmlPath(this, param);
        webView.loadUrl("file:///"+localHtmlPath);
        Logger.getInstance().info("==="+localHtmlPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.btn_back_htmlmyself:
                closeActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Acts on an upload type set elsewhere in MyApplication. "UserAvatar" reloads the page and
     * clears the type. "FeedBack" passes the uploaded image string to window.AddImgStorage and
     * clears both the type and the image once the script returns. Any other value does nothing.
     */
    private void refreshOnResult() {
        String uploadType = MyApplication.getInstance().uploadType;
        switch (uploadType) {
            case "UserAvatar":
                if (webView != null){
                    // The type is cleared only when a reload actually happened, so a missing
                    // WebView leaves the request pending.
                    webView.reload();
                    MyApplication.getInstance().setUploadType("");
                }
                break;
            case "FeedBack":
                String img = MyApplication.getInstance().uploadImg;

                if (webView != null && !TextUtils.isEmpty(img))
                {
                    webView.evaluateJavascript("window.AddImgStorage('" + img + "')", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                            handleResult((String) o);
                        }

                        public void handleResult(String s) {
                            MyApplication.getInstance().setUploadType("");
                            MyApplication.getInstance().setUploadImg("");
                        }
                    });
                }
                break;
        }
    }

    private void injectUid(){
        // The "javascript:" prefix is read by JavaScript as a statement label, so the setItem call
        // still runs; the returned value is ignored.
        webView.evaluateJavascript("javascript:window.localStorage.setItem('UID','" + uid + "')", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                handleResult((String) o);
            }

            public void handleResult(String o) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Undoes pauseTimers from onPause; WebView timers are paused process-wide, not just for
        // this view.
        webView.resumeTimers();
        refreshOnResult();
        // The slide-in animation plays once for each time the flag is set, then the flag is
        // cleared.
        if(MyApplication.getInstance().isShowAnim()){
            ActivityTransitions.animateSlideIn(HtmlMyselfActivity.this);
            MyApplication.getInstance().setShowAnim(false);
        }
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().setWhite(false);
        MyApplication.getInstance().setFromSearch(false);
        if (webView != null){
            ((ViewGroup) webView.getParent()).removeView(webView);

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back closes with the slide-out animation, and the key is still passed to the
            // superclass.
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity(){
        finish();
        // Called after finish(), when the exit transition takes effect.
        ActivityTransitions.animateSlideOut(HtmlMyselfActivity.this);
    }
}
