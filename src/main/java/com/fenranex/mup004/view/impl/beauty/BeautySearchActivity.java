/*
 * Activity hosting a bundled product-library search page in a WebView, with the route given by the
 * "Param" intent extra. Page script calls SearchBridge, exposed as "bridge". It passes cancel and
 * hot-search calls on to a network JsBridge and turns a product choice into an HtmlActivity
 * launch. On every resume it calls two window functions in the page, and it closes itself when an
 * app-wide flag asks it to.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 变美的搜索页
 */
public class BeautySearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private WebView webView;
    /**
     * Holds the most recently created instance, set in onCreate, so other classes can reach this
     * activity.
     */
    public static Activity instance;
    private TextView spaceView;
    private final String pageTitle = "产品库搜索页面";
    private boolean isPageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        instance = this;
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        // The layout's title bar is hidden and this screen's own back button is shown instead.
        RelativeLayout layout = (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_title_my);
        layout.setVisibility(View.GONE);
        btnBack = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_back_beauty_xml);
        btnBack.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(com.shikongmaocaizhuang.R.id.web_xml);
        spaceView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.space);
        // The spacer's height is statusBarHeight, a field inherited from BaseActivity, which
        // pushes the page below the status bar.
        LinearLayout.LayoutParams head_on = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(head_on);
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(this);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                isPageLoaded = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only bundled file: pages stay in this WebView; other URLs are handed to an
                // outside app through openInBrowser.
                if (url != null && url.startsWith("file:")) {
                    view.loadUrl(url);   //在当前的webview中跳转到新的url
                } else {
                    openInBrowser(url);
                }
                return true;
            }
        });
    }

    private void openInBrowser(String url) {
        // Null URLs are ignored, and a missing handler app is logged and swallowed.
        if (url == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.getInstance().debug("e::" + e.getMessage());
        }
    }

    @Override
    public void initData() {
        //页面设置
        webView.getSettings().setJavaScriptEnabled(true);
        //*******开启页面调试*****
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        HtmlPathUtils.appendUserAgentSuffix(webView);

        //js调用
        webView.addJavascriptInterface(new SearchBridge(BeautySearchActivity.this), "bridge");
        //页面跳转
        String param = getIntent().getStringExtra("Param");
        String xml = HtmlPathUtils.resolveHtmlPath(this, param);
        Logger.getInstance().debug("111111xml_info::" + param);
        webView.loadUrl("file:///" + xml);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.btn_back_beauty_xml:
                // The button is hidden before the close animation runs.
                btnBack.setVisibility(View.GONE);
                closeActivity();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        //入场动画
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(BeautySearchActivity.this);
            MyApplication.getInstance().setShowAnim(false);
        }
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this); // ▲统计APP
        Logger.getInstance().debug("111111search_isFeelings::" + MyApplication.getInstance().isFeelings());
        if (webView != null) {
            // Runs on every resume, the first one included, when the page may still be loading; a
            // null callback discards any result.
            webView.evaluateJavascript("window.chooseProduct()", null);
            webView.evaluateJavascript("window.GoFeelings()", null);
        }
        // A one-shot flag: clearing it before closing means the next search screen is not closed
        // as well.
        if (MyApplication.getInstance().isShowProduct2Search()) {
            MyApplication.getInstance().setShowProduct2Search(false);
            closeActivity();
        }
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
        // The brand-search flag is cleared whenever this activity is destroyed.
        MyApplication.getInstance().setBrandSearch(false);
        webView.destroy();
    }
    /**
     * ▼▼▼键盘事件处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the slide-out close and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
    // ▲键盘事件处理
    private void closeActivity() {
        finish();
        ActivityTransitions.animateSlideOut(this);
    }

    public final class SearchBridge {
        private final com.fenranex.mup004.network.JsBridge network;

        public SearchBridge(Context context) {
            this.network = new com.fenranex.mup004.network.JsBridge(context);
        }

        /**
         * 取消搜索
         */
        @JavascriptInterface
        public void CancleSearch(String channelJson) {
            // The cancel request is handed on unchanged to the wrapped network bridge, under the
            // same name.
            Logger.getInstance().debug("111111xml_GoChannel::" + channelJson);
            network.CancleSearch(channelJson);
        }

        /**
         * 搜索
         */
        @JavascriptInterface
        public void HotSearch(String searchJson) {
            // The search payload is handed on unchanged to the wrapped network bridge.
            Logger.getInstance().debug("111111xml_searchJson::" + searchJson);
            network.HotSearch(searchJson);
        }

        /**
         * 选中产品
         */
        @JavascriptInterface
        public void chooseProduct(String json) {
            Logger.getInstance().debug("==chooseProduct_json::" + json);
            String id;
            String url;
            String welfareUrl;
            Logger.getInstance().debug("111111Campaign_json::" + json);
            // The analytics event is sent before parsing, so it is counted even when the JSON is
            // rejected.
            MobclickAgent.onEvent(BeautySearchActivity.this, "ClickWelfareDetail");
            JSONObject jsonObject;
            try {
                // Expects url plus ClickParam.Data.brandNO and ClickParam.Data.id; any missing key
                // throws JSONException, which is logged, and nothing opens. For example, url
                // "#/p", id "7" and brandNO "B1" give the Param "#/p/id=7&ClickBrandDetail=B1&".
                jsonObject = new JSONObject(json);
                url = jsonObject.getString("url");
                JSONObject ClickParam = jsonObject.getJSONObject("ClickParam");
                JSONObject Data = ClickParam.getJSONObject("Data");
                welfareUrl = Data.getString("brandNO");
                id = Data.getString("id");
                // The flag makes HtmlActivity play its slide-in once when it resumes.
                MyApplication.getInstance().setShowAnim(true);
                Intent intent = new Intent(BeautySearchActivity.this, HtmlActivity.class);
                intent.putExtra("Param", url + "/id=" + id + "&ClickBrandDetail=" + welfareUrl + "&");
                startActivity(intent);
            } catch (JSONException e) {
                Logger.getInstance().debug("e::" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
