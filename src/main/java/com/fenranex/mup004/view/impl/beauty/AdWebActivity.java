/*
 * Full-screen activity that shows an advertisement's web page in a WebView and picks how to get
 * the page URL from the "AdType" intent extra. For types "2", "3" and "5" it sends requests by the
 * "AdID" extra through bound presenters. The results come back through onJsonResult, keyed by a
 * source tag, which loads the returned URL or fills the product list. For "9", "update" and the
 * startup-ad type it loads the "AdUrl" extra directly. The loading dialog shown in onCreate is
 * dismissed when the first page finishes, and type "5" also gets a horizontal product strip that
 * slides in and out below the page.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter.top.TopProductAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.beauty.Top10DetailBean;
import com.fenranex.mup004.bean.beauty.information.InformationDetail_Bean;
import com.fenranex.mup004.bean.fitting.FittingDetailBean;
import com.fenranex.mup004.bean.home.top10.TopInfoBean;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.media.loader.TryMakeupPresenter;
import com.fenranex.mup004.presenter.impl.BrandSettledPresenter;
import com.fenranex.mup004.presenter.impl.TopProductTopicPresenter;
import com.fenranex.mup004.presenter.page.HomePagePresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 广告详情
 */

public class AdWebActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

    /**
     * Used only by the startup-ad branch of initData, which reports a guide click before loading
     * the URL.
     */
    private HomePagePresenter shopPresenter;
    private ImageView btnBack;
    private WebView webView;                        //网络页面
    private BrandSettledPresenter webPresenter;

    private TryMakeupPresenter articlePresenter;
    private FullLoadDialog progressDialog;
    /**
     * Set in onResume and read in onPause to measure how long the page stayed visible, in
     * milliseconds.
     */
    private long startTime;
    private final String pageTitle = "外链广告详情页";

    /**
     * Read once in initView; the product views, the initData switch and onPageFinished all branch
     * on it, and "5".equals keeps the checks false when the extra is missing.
     */
    private String adType;  //广告类型
    private String adId;  //广告ID

    /**
     * Serves only the type "5" branch: topic detail, like and share requests for the same ad id.
     */
    private TopProductTopicPresenter adPresenter;
    /**
     * 商品列表
     */
    private LinearLayout layoutProducts;
    /**
     * These product strip fields are assigned only in initProductViews, so they stay null unless
     * adType is "5".
     */
    private LinearLayout layoutExpand;
    private RelativeLayout layoutShrink;
    private TextView textShrink;
    private RecyclerView recyclerProduct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_adweb);

        /**
         * 加载进度条
         */
        progressDialog = new FullLoadDialog(this, com.shikongmaocaizhuang.R.style.AppTheme);
        // Shown before any loading starts; it is dismissed and nulled by the first onPageFinished
        // or by the back key.
        progressDialog.show();
        // The order matters: initView creates the presenters and the WebView, initListener binds
        // them, and initData then starts the requests that depend on both.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        btnBack = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_back_ad);
        webView = (WebView) findViewById(com.shikongmaocaizhuang.R.id.web_other);

        adType = getIntent().getStringExtra("AdType");
        adId = getIntent().getStringExtra("AdID");

        shopPresenter = new HomePagePresenter(this);
        webPresenter = new BrandSettledPresenter(this);
        articlePresenter = new TryMakeupPresenter(this);

        adPresenter=new TopProductTopicPresenter(this);
        // Only a topic ad ("5") has the product strip, so its views and click handlers are set up
        // just for that type.
        if ("5".equals(adType)){
            initProductViews();
        }
    }

    private void initProductViews() {
        layoutProducts = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_products);
        layoutExpand = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_expand);
        layoutShrink = (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_shrink);
        textShrink = (TextView) findViewById(com.shikongmaocaizhuang.R.id.text_shrink);
        recyclerProduct = (RecyclerView) findViewById(com.shikongmaocaizhuang.R.id.recyclerview_top_product);

        // A horizontal layout lets the products scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AdWebActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerProduct.setLayoutManager(linearLayoutManager);
        // The text and the shrink layout both collapse the strip, while the expand layout opens
        // it.
        textShrink.setOnClickListener(this);
        layoutExpand.setOnClickListener(this);
        layoutShrink.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Presenters are bound before initData sends requests, so every result can reach
        // onJsonResult.
        attachPresenters();
        btnBack.setOnClickListener(this);

        // Script alerts are confirmed at once without showing a dialog, so the page's script
        // continues without waiting.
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
                // Nulling the field makes the dismissal happen only once, so later page loads in
                // the same WebView skip it.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    System.gc();
                }
                // The tab that opens the product strip appears only after the page has finished
                // loading.
                if ("5".equals(adType)) {
                    layoutExpand.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView, and returning true tells the WebView
                // the navigation was handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Types 2, 3 and 5 load nothing here; their page URL or product list arrives later in
        // onJsonResult. Types 9, update and the startup-ad value load the "AdUrl" extra
        // immediately.
        switch (adType) {
            case "2": //品牌在驻
                webPresenter.showLikeResult(adId);
                webPresenter.showError(adId);
                break;
            case "3":
                articlePresenter.showMakeUpDetail(adId);
                articlePresenter.showError(adId);
                break;
            case "5": //TP Top主题
                adPresenter.showTopicDetail(adId);
                adPresenter.showTopicLike(adId);
                adPresenter.showTopicShare(adId);
                break;
            case "9": //Banner广告
                String webUrl_banner = getIntent().getStringExtra("AdUrl");
                webView.loadUrl(webUrl_banner);
                break;
            case "update": //软件升级
                String webUrl_update = getIntent().getStringExtra("AdUrl");
                webView.loadUrl(webUrl_update);
                break;
            case "开机广告页": //开机广告页
                shopPresenter.clickAppGuide();
                String webUrl_guide = getIntent().getStringExtra("AdUrl");
                webView.loadUrl(webUrl_guide);
                break;
        }
    }

    private void attachPresenters() {
        shopPresenter.bindCallback(this);
        webPresenter.bindCallback(this);
        articlePresenter.bindCallback(this);
        adPresenter.bindCallback(this);
    }

    @Override
    public void onClick(View v) {
        // The product view ids only have this listener when adType is "5", so only the back button
        // can reach here for other types.
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.btn_back_ad:
                closeActivity();
                break;
            case com.shikongmaocaizhuang.R.id.text_shrink:
                shrinkProducts();
                break;
            case com.shikongmaocaizhuang.R.id.layout_expand:
                expandProducts();
                break;
            case com.shikongmaocaizhuang.R.id.layout_shrink:
                shrinkProducts();
                break;
        }
    }

    /**
     * Each tag fixes the type of impt, so a tag paired with a different object type throws
     * ClassCastException. Tags that do not match any case are ignored.
     */
    @Override
    public void onJsonResult(Object impt, String from_tag) throws JSONException {
        switch (from_tag) {
            case "Information_web": //详情页
                InformationDetail_Bean info_Bean = (InformationDetail_Bean) impt;
                String info_webUrl = info_Bean.getWebUrl();
                webView.loadUrl(info_webUrl);
                break;
            case "TRYMAKEUP_FETCHDETAIL": //试妆
                FittingDetailBean fitting_Bean = (FittingDetailBean) impt;
                String fitting_webUrl = fitting_Bean.getWebUrl();
                webView.loadUrl(fitting_webUrl);
                break;
            case "fetchTopDetail":
                Top10DetailBean bean = (Top10DetailBean) impt;
                String detailUrl = bean.getWebUrl();
                webView.loadUrl(detailUrl);
                break;
            case "fetchTopProductDetail": //Top专题
                // Each result builds a new adapter, which replaces any list shown before.
                List<TopInfoBean> list = (List<TopInfoBean>) impt;
                TopProductAdapter adapter=new TopProductAdapter(AdWebActivity.this, list);
                recyclerProduct.setAdapter(adapter);
                break;
        }
    }

    private void expandProducts() {
        // Slides the strip from 500 px below its place to a 1 px offset over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                layoutProducts, "translationY", 500, 1);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched at the start so the list is already visible while it
                // slides up.
                layoutExpand.setVisibility(View.GONE);
                layoutShrink.setVisibility(View.VISIBLE);
                recyclerProduct.setVisibility(View.VISIBLE);
                textShrink.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void shrinkProducts() {
        // The strip moves from 0 to 480 px down, while expandProducts starts from 500 px, so
        // reopening it first jumps 20 px lower.
        final int translationDis = 480;
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                layoutProducts, "translationY", 0, translationDis);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The text hides at the start, but the tabs swap only at the end, so the expand
                // tab returns once the strip has moved away.
                textShrink.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutExpand.setVisibility(View.VISIBLE);
                layoutShrink.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app-wide flag makes the slide-in play once; it is cleared so later resumes do not
        // animate again.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this); // ▲统计APP
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        // For example, a page visible from 10,000 ms to 12,500 ms gives a duration of 2500.
        int duration = (int) (System.currentTimeMillis() - startTime);
        // The event carries an empty attribute map, and the elapsed time is its value.
        MobclickAgent.onEventValue(this, pageTitle, new HashMap<String, String>(),
                duration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels a dialog that is still loading and closes with the slide-out, then still
        // passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
                System.gc();
            }
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
                System.gc();
            }
            closeActivity();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        // The slide-out transition is requested right after finish, so it replaces the default
        // exit animation.
        finish();
        ActivityTransitions.animateSlideOut(this);
    }
}
