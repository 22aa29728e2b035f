/*
 * Fragment that embeds the bundled product-library page (route "#/productindex/") in a WebView
 * inside NativeHomeActivity. The root view is inflated and the page loaded only on the first
 * onCreateView; later calls return the cached rootView, so the page is not reloaded. While shown,
 * it hides the home activity's banner and spacer and calls setScroll(false) on the pager, both at
 * creation and whenever the fragment becomes unhidden. Local file: links stay in the WebView and
 * other links go to an outside app. Page script reaches native code through a JsBridge exposed as
 * "bridge".
 */
package com.fenranex.mup004.view.impl.beauty;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.network.JsBridge;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 变美fragment
 */
public class BeautyFragment extends Fragment{
    /**
     * Kept across view creation so a second onCreateView reuses the loaded page instead of
     * building it again.
     */
    private View rootView;
    private TextView spaceView;
    private WebView webView;
    /**
     * Never nulled, so each dismissal first checks isShowing; it is closed when the page finishes
     * or 300 ms after a resume.
     */
    private FullLoadDialog loadingDialog;
    private final String pageTitle = "产品库页面";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The screen adaptation is applied before super.onCreate, and "width" is passed as it
        // stands.
        ScreenAdapter.adapt(getActivity(), "width");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every call, including when the cached view is reused.
        NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
        if (rootView == null) {
            // Inflated without a parent; the caller attaches the returned view.
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_beauty, null, false);

            loadingDialog = new FullLoadDialog(getActivity(), com.shikongmaocaizhuang.R.style.NormalDialog, 1);

            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
            // These three changes to the home activity are repeated in onHiddenChanged, so they
            // apply again whenever the fragment becomes visible.
            NativeHomeActivity.viewPager.setScroll(false);
            NativeHomeActivity.homeSpace.setVisibility(View.GONE);
            initViews();
            setupWebView();
            loadPage();
        }
        return rootView;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        spaceView = (TextView) rootView.findViewById(com.shikongmaocaizhuang.R.id.space);
        // The spacer's height equals the status bar height, so the page starts below the status
        // bar.
        LinearLayout.LayoutParams head_on = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NativeHomeActivity.statusBarHeight);
        spaceView.setLayoutParams(head_on);

        webView = (WebView) rootView.findViewById(com.shikongmaocaizhuang.R.id.web_beauty);
        //网络请求完成之前，进行设置背景透明处理
        webView.setBackgroundColor(Color.parseColor("#00000000"));

    }

    /**
     * 设置WebView
     */
    public void setupWebView() {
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
                // The dialog stays referenced and may already be dismissed by onResume, hence the
                // isShowing check.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bundled file: pages load in place. Every other URL, including http, goes to
                // openInBrowser, and true is returned in both cases.
                if (url != null && url.startsWith("file:")) {
                    view.loadUrl(url);
                } else {
                    openInBrowser(url);
                }
                return true;
            }
        });
    }

    private void openInBrowser(String url) {
        // A null URL is ignored, and if no app can open the URL the error is only logged.
        if (url == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.getInstance().debug("e::" + e.getMessage());
        }
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        //页面设置
        webView.getSettings().setJavaScriptEnabled(true);
        //*******开启页面调试*****
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A fixed 100 keeps page text at its designed size whatever the system font scale is.
        webView.getSettings().setTextZoom(100);
        HtmlPathUtils.appendUserAgentSuffix(webView);
        //js调用
        webView.addJavascriptInterface(new JsBridge(getActivity()), "bridge");
        //页面跳转
        String param="#/productindex/";
        String xml = HtmlPathUtils.resolveHtmlPath(getActivity(), param);
        Logger.getInstance().debug("111111xml__beauty::" + param);
        webView.loadUrl("file:///" + xml);
    }

    //去除banner
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
            NativeHomeActivity.viewPager.setScroll(false);
            NativeHomeActivity.homeSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers in onPause stops timers for every WebView in the process, so they must be
        // resumed here.
        webView.onResume();
        webView.resumeTimers();

        //入场动画
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(getActivity());
            MyApplication.getInstance().setShowAnim(false);
        }

        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(getActivity()); // ▲统计APP
        // If the page is still loading when resumed, the dialog is closed 300 ms later anyway.
        if (loadingDialog != null&&loadingDialog.isShowing()) {
            Handler mHandler_home = new Handler();
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            };
            mHandler_home.postDelayed(run, 300);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is taken out of its parent before stopLoading and destroy, so it is
            // detached when destroyed.
            ViewGroup vg = (ViewGroup) (webView.getParent());
            vg.removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }

    }

}
