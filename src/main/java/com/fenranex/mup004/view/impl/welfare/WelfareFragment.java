/*
 * Shows the welfare page as a local HTML route inside a WebView, with JavaScript and DOM storage
 * enabled and a "bridge" object that lets the page open campaign details. Links with the file
 * scheme stay inside the WebView, and every other link is handed to an external app. onResume and
 * onPause pause and resume the WebView and its timers, and report page start and end to the
 * analytics SDK under the title field. While shown, it hides the home activity's banner and spacer
 * and stops its pager scrolling.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.umeng.analytics.MobclickAgent;

public class WelfareFragment extends Fragment {
    /**
     * Page name sent to MobclickAgent. onPageStart and onPageEnd must use the same string for the
     * page to be matched.
     */
    private final String title = "福利页面";
    private View rootView;
    private WebView webView;
    TextView shipeiView;//与状态栏等高的空隙view
    private boolean loaded = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ScreenAdapter.adapt(getActivity(),"width");

        //隐藏vp导航栏的相关控件
        NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
        NativeHomeActivity.viewPager.setScroll(false);
        NativeHomeActivity.homeSpace.setVisibility(View.GONE);
        super.onCreate(savedInstanceState);
        // The view tree and WebView are created and loaded once per fragment instance. Later calls
        // return the same view without reloading the page.
        if(rootView == null){
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_welfare,null,false);
            initViews();
            setupWebClients();
            loadWebPage();
        }
        return rootView;
    }
    private void initViews() {
        webView = (WebView) rootView.findViewById(com.shikongmaocaizhuang.R.id.web_welfare);
        // The colour has zero alpha, so whatever is behind the WebView shows through until the
        // page paints.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        shipeiView = (TextView) rootView.findViewById(com.shikongmaocaizhuang.R.id.shipei);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                NativeHomeActivity.statusBarHeight);
        shipeiView.setLayoutParams(layoutParams);
    }
    public void setupWebClients() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Confirming right away and returning true means alert() returns to the script
                // without showing any dialog.
                result.confirm();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressLint("SetJavaScriptEnabled")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning true after loadUrl means the WebView does not load the URL again on
                // its own.
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    view.loadUrl(url);
                    return true;
                }
                // All schemes other than file go to an outside app through a browsable VIEW
                // intent. If no app can handle it, the URL is only logged, and true is still
                // returned, so the WebView stays on its current page.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.getInstance().debug("no activity for url::" + url);
                }
                return true;
            }
        });
    }

    private void loadWebPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Remote debugging of the WebView is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); // 启用或禁用DOM存储API，默认值false
        // A fixed zoom of 100 keeps the page's text size independent of the system font scale.
        webView.getSettings().setTextZoom(100);
        HtmlPathUtils.appendUserAgentSuffix(webView);
        Logger.getInstance().debug("111111web__UserAgent::" + webView.getSettings().getUserAgentString());
        // Exposes window.bridge to the page. Only methods marked @JavascriptInterface can be
        // called, and they run on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new BridgeInterface(getActivity()), "bridge");
        String param = "#/hasnav/welfare/";
        final String fileName = HtmlPathUtils.resolveHtmlPath(getActivity(), param);
        webView.loadUrl("file:///"+fileName);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            //hidden false,说明该fragment可见
            //隐藏vp导航栏的相关控件
            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
            NativeHomeActivity.viewPager.setScroll(false);
            NativeHomeActivity.homeSpace.setVisibility(View.GONE);
        }
    }
    /**
     * Forwards JSON from the page straight to JsBridge.GoCampaignDetail without parsing it here.
     */
    public final class BridgeInterface {
        private final com.fenranex.mup004.network.JsBridge api;
        public BridgeInterface(Context context){
            this.api = new com.fenranex.mup004.network.JsBridge(context);
        }
        @JavascriptInterface
        public void GoCampaignDetail(final String json){
            Logger.getInstance().debug("11111free_json::" + json);
            api.GoCampaignDetail(json);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one, so
        // these calls must stay paired with onPause.
        webView.resumeTimers();
        // The slide-in animation runs once per time the flag is set, because the flag is cleared
        // right after.
        if(MyApplication.getInstance().isShowAnim()){
            ActivityTransitions.animateSlideIn(getActivity());
            MyApplication.getInstance().setShowAnim(false);
        }

        // Paired with onPageEnd in onPause, so each visible period is tracked as one page view.
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();

        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(getActivity());
    }
}
