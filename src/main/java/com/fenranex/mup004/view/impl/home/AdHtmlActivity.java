/*
 * Shows a web page inside the app, with the title and address both taken from the launching
 * Intent's "title" and "url" extras. onCreate binds the views, then attaches the click and WebView
 * clients, and only then applies the WebView settings and loads the page. Because of that order,
 * the very first navigation already passes through the custom clients.
 */
package com.fenranex.mup004.view.impl.home;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;

/**
 * 广告H5
 */

public class AdHtmlActivity extends com.fenranex.mup004.library.view.BaseActivity{

    Space adSpace;
    ImageView backButton;
    WebView webView;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adhtml);

        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        // The spacer at the top is given a height equal to the inherited statusBarHeight value, so
        // the views below it start that many pixels lower.
        adSpace=(Space)findViewById(com.shikongmaocaizhuang.R.id.space_adhtml);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        adSpace.setLayoutParams(params);

        backButton=(ImageView)findViewById(com.shikongmaocaizhuang.R.id.backIv_adhtml);
        titleView=(TextView)findViewById(com.shikongmaocaizhuang.R.id.title_adhtml);

        webView=(WebView)findViewById(com.shikongmaocaizhuang.R.id.wv_adhtml);
    }

    @Override
    public void initListener() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // JavaScript alert() calls are confirmed at once and reported as handled, so no dialog
        // ever appears and the page's script carries on straight away.
        webView.setWebChromeClient(new WebChromeClient(){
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
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        titleView.setText(getIntent().getStringExtra("title"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Remote debugging of the WebView is switched on only when the app is built as debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Text zoom is fixed at 100 percent, so the page does not follow the system font scale.
        webSettings.setTextZoom(100);

        // The page is loaded last, after all settings are in place, so the first load already has
        // JavaScript and DOM storage enabled.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }


}
