/*
 * Hosts the app's native home screen: a two-page pager (a mirror page and a choice page) under a
 * tab header, with a welcome screen or a local HTML ad laid over it at launch. onCreate reads the
 * status-bar height and stored UID. It then runs initCollect, initView, initListener, initData,
 * initAd and initCamera in that order, because later steps use the views and presenters that
 * earlier ones create. Last, it routes any pending jump URI to a detail screen. The version check
 * starts only when the welcome screen or ad closes, and its result comes back through
 * VersionListener. Several views and the status-bar height sit in static fields, and
 * lastBackPressTime is shared by the back-key exit logic and the scroll-to-top double tap.
 */
package com.fenranex.mup004.view.impl.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a.a.a.e;

import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.NetworkConnected;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.other.CircleProgressBar;
import com.fenranex.mup004.customview.other.NoScrollViewPager;
import com.fenranex.mup004.adapter2.TabPagerAdapter;
import com.fenranex.mup004.dialog.VersionUpdateDialog;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.impl.BeautyProductPresenter;
import com.fenranex.mup004.media.loader.MakeUpPresenter;
import com.fenranex.mup004.presenter.myprofile.MyMessPresenter;
import com.fenranex.mup004.presenter.page.HomePagePresenter;
import com.fenranex.mup004.presenter.page.ShowPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.PermissionUtils;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.collect.CollectUtil;
import com.fenranex.mup004.util.collect.MySqlite;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziView;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：主界面原生页面
 */

public class NativeHomeActivity extends FragmentActivity implements cn.a.a.a.b, TieziView  {
    /**
     * Public static so code outside this class can switch or lock pages without a reference to the
     * activity; each onCreate overwrites it with the new instance's view.
     */
    public static NoScrollViewPager viewPager;
    private FrameLayout welcomeLayout,adLayout;
    private TextView adSkipButton;
    public static LinearLayout homeLinearLayout;
    public static RelativeLayout homeBannerLayout;
    private TextView mirrorTitle, choiceTitle, mirrorSelectedLine, choiceSelectedLine, choiceNewBadge;
    private ImageView functionButton;
    public static TextView homeSpace;
    /**
     * Filled in onCreate before initView runs, since initView sizes homeSpace to this height.
     */
    public static int statusBarHeight;
    /**
     * Set only by the skip button; the ad countdown reads it when it ends so that checkVersion is
     * not called a second time.
     */
    private boolean adSkipped;
    private final String title = "原生首页";
    private BeautyProductPresenter mirrorPresenter;
    private ShowPresenter choicePresenter;
    private HomePagePresenter mainPresenter;
    private MakeUpPresenter homeDataPresenter;//首页数据
    private Camera camera;
    View mirrorTab;
    View choiceTab;
    AppPreferences storage;
    MySqlite sqliteHelper;
    String uid;
    MyMessPresenter httpRequest;//未读消息
    View toTopView;//回到顶部
    WebView adWebView;


    /**
     * Creates one OkHttpClient on the first call and returns that same instance on every later
     * call.
     */
    public static OkHttpClient getOkHttpClient() {

        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static OkHttpClient okHttpClient;


    /**
     * Callbacks required by the implemented interface; both this one and b have empty bodies here.
     */
    @Override
    public void a(int requestCode) {

    }

    @Override
    public void b(int requestCode) {

    }


    // 权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Hands the request code and grant results on to e.a once the framework's own handling has
        // run.
        e.a(requestCode, grantResults);
    }


    // 未全部授权时申请权限
    public void checkPermissions() {

        // The permissions array is wrapped in a two-level array for the first call; the second
        // call, with this activity as both context and callback, is made only when the first
        // returns false.
        if (!e.a(this, new String[][]{permissions})) {

            e.a(this, 0, this, cn.a.a.a.c.a(
                    cn.a.a.a.c.h(),
                    cn.a.a.a.c.c(),
                    cn.a.a.a.c.a(),
                    cn.a.a.a.c.i(),
                    cn.a.a.a.c.e(),
                    cn.a.a.a.c.f(),
                    cn.a.a.a.c.d(),
                    cn.a.a.a.c.e()
            ));
        }
    }


    /**
     * Passed as one group to checkPermissions on every onCreate.
     */
    String [] permissions ={
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the width adaptation is in place before the layout is
        // inflated.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        // Dark status-bar icons on a black bar; init applies the settings.
        ImmersionBar barFInstance=             ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.black);
        barFInstance.init();
        setContentView(com.shikongmaocaizhuang.R.layout.activity_native_home);

        checkPermissions();

        // Must be read before initView, which sets the status-bar spacer to this height.
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        storage = new AppPreferences(this);
        // With no stored UID, uid becomes "0" while MyApplication.appTag becomes "-1"; the two use
        // different defaults.
        uid = storage.get("UID", "0").toString();
        MyApplication.appTag=   storage.get("UID","-1").toString();
        // 获取数据库操作工具类
        sqliteHelper = new MySqlite(getApplicationContext());


        //初始化收集工具
        initCollect();
        //初始化视图工具
        initView();
        //初始化数据项
        initListener();
        //获取初始数据
        initData();
        //设置广告
        initAd();
        //初始化摄像头
        initCamera();




        //跳转类型
        String getParam = MyApplication.getInstance().getJumpUri();


        // A pending jump URI is used once: it is cleared before routing, so a later onCreate does
        // not open the same detail screen again.
        if (!TextUtils.isEmpty(getParam)) {
            MyApplication.getInstance().setJumpUri("");

            // Keeps everything after the first '=' as the id; for a getParam of
            // "x/infodetail?id=42" the first substring gives "=42" and the second gives "42".
            String idString=getParam.substring(getParam.indexOf("="));
            idString=idString.substring(1);



            // The keywords are tested in this order and the first match wins, so a URI containing
            // both "infodetail" and "product" opens the information screen.
            if (getParam.contains("infodetail")){//资讯详情页


                // With id "42" this builds "#/infodetail/InfoID=42&click_name=ClickInfoDetail&".
                String param1="#/infodetail/InfoID="+idString+"&click_name=ClickInfoDetail&";


                startDetailActivity(idString,param1,"infodetail",Information_DetailActivity.class);

            }else if (getParam.contains("activitydetail")){//福利


                String  param2="#/activitydetail/ID="+idString;


                startDetailActivity(idString,param2,"activitydetail",Welfare_DetailActivity.class);


            }else if (getParam.contains("majorsuit")){//福利试用


                String  param3="#/majorsuit/CampaignID="+idString;


                startDetailActivity(idString,param3,"majorsuit",WelfTryActivity.class);


            }else if (getParam.contains("credits")){//积分兑换


                // Unlike the other routes, this one has no slash after '#'.
                String  param4="#credits/CampaignID="+idString;


                startDetailActivity(idString,param4,"credits",WelfExchangeActivity.class);


            }else if (getParam.contains("product")){//产品主页


                String   param5="#/Product/ProductID="+idString+"&click_name=GoProductDetail&";

                startDetailActivity(idString,param5,"product",Product_DetailActivity.class);



            }

        }





    }


    // 按类型带上参数跳转详情页
    public void startDetailActivity(String idString,String param,String type,Class<?> classA) {
        // classA decides which screen opens, and the route string always goes in under "Param",
        // whatever the type.
        Intent intent = new Intent(this, classA);

        intent.putExtra("Param", param);


        // Each detail screen reads the id under its own extra key; "majorsuit" and "credits" share
        // "ID" and read their route as "param", and a type not listed here gets only "Param".
        if (type.equals("infodetail")){

            intent.putExtra("id", idString);

        }else if (type.equals("activitydetail")){

            intent.putExtra("WelfareID", idString);


        }else if (type.equals("product")){


            intent.putExtra("productID", idString);


        }else if (type.equals("majorsuit")){

            intent.putExtra("ID", idString);
            intent.putExtra("param", param);


        }else if (type.equals("credits")){

            intent.putExtra("ID", idString);
            intent.putExtra("param", param);
        }

        // The intent is started even when type matches none of the branches, carrying only
        // "Param".
        startActivity(intent);
    }


    // 收集缓存数据成json格式
    public void initCollect() {
        // Needs storage and uid, which onCreate sets before calling this.
        CollectUtil.saveCollectData(storage, uid, this);//收集数据 保持最新的大小

    }

    // 初始化视图
    public void initView() {

        // The spacer's height is statusBarHeight, so the header content starts just below the
        // status bar.
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);

        homeSpace = (TextView) findViewById(R.id.home_space);

        homeSpace.setLayoutParams(pl);
        homeBannerLayout = (RelativeLayout)findViewById(R.id.layout_label_home_native);
        mirrorTitle = (TextView) findViewById(R.id.tv_mirror);
        mirrorSelectedLine = (TextView) findViewById(R.id.mirror_selected);
        choiceTitle = (TextView) findViewById(R.id.tv_choice);
        choiceSelectedLine = (TextView) findViewById(R.id.choice_selected);
        choiceNewBadge = (TextView) findViewById(R.id.home_choice_hasnew);
        functionButton = (ImageView) findViewById(R.id.btn_function_home);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager_home);
        welcomeLayout = (FrameLayout) findViewById(R.id.layout_welcome);
        adLayout = (FrameLayout) findViewById(R.id.layout_adviertisement);
        adWebView = (WebView) findViewById(R.id.wv_adviertisement);
        adSkipButton = (TextView) findViewById(R.id.btn_adviertisement_skip);

        // The presenters take this activity as their context; httpRequest is used in onResume to
        // load the unread message count.
        homeDataPresenter = new MakeUpPresenter(this);//首页数据
        mirrorTab = findViewById(R.id.layout_view_mirror);
        choiceTab = findViewById(R.id.layout_view_choice);
        toTopView=findViewById(R.id.toTop_native);
        httpRequest = new MyMessPresenter(this);


        //加载广告图


        adWebView.getSettings().setJavaScriptEnabled(true);

        // Remote debugging of WebView contents follows the app's debuggable flag, so it is on only
        // in debuggable builds; the setting applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        adWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        adWebView.getSettings().setAppCacheEnabled(true);
        adWebView.getSettings().setDomStorageEnabled(true);
        // Fixed at 100% so the system font-size setting does not rescale the ad page.
        adWebView.getSettings().setTextZoom(100);

        HtmlPathUtils.appendUserAgentSuffix(adWebView);

        // One bridge object is kept so shouldOverrideUrlLoading can re-add the same instance on
        // later navigations.
        final JsBridge adBridge = new JsBridge(this);
        // Registered before the first load, so the local ad page can reach it as "bridge".
        adWebView.addJavascriptInterface(adBridge, "bridge");


        adWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The alert is confirmed at once so the ad page's script carries on.
                result.confirm();
                return true;
            }
        });

        adWebView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressLint("SetJavaScriptEnabled")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 仅本地广告页面可使用 bridge
                if (url != null && url.regionMatches(true, 0, "file:", 0, 5)) {
                    view.addJavascriptInterface(adBridge, "bridge");
                } else {
                    view.removeJavascriptInterface("bridge");
                }
                view.loadUrl(url);
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                return true;
            }
        });


    }

    // 创建数据项并设置监听器
    public void initListener() {
        mirrorPresenter = new BeautyProductPresenter(this);
        choicePresenter = new ShowPresenter(this);
        mainPresenter = new HomePagePresenter(this);

        // Each presenter gets its own VersionListener, but the listener acts only on the "Version"
        // tag.
        choicePresenter.bindCallback(new VersionListener());
        mirrorPresenter.bindCallback(new VersionListener());
        mainPresenter.bindCallback(new VersionListener());

        // One ClickHandler class serves all four clickable views by switching on the view id.
        mirrorTab.setOnClickListener(new ClickHandler());
        choiceTab.setOnClickListener(new ClickHandler());
        functionButton.setOnClickListener(new ClickHandler());
        adSkipButton.setOnClickListener(new ClickHandler());
        viewPager.addOnPageChangeListener(new PageChangeListener());
        toTopView.setOnClickListener(new ClickHandler());

    }

    // 视图点击事件
    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_view_mirror:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.layout_view_choice:
                    viewPager.setCurrentItem(1);

                    break;
                case R.id.toTop_native:
                    // 双击回到顶部
                    if (0L == lastBackPressTime) {
                        lastBackPressTime = System.currentTimeMillis();
                        return;
                    }
                    if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                        lastBackPressTime = System.currentTimeMillis();
                        return;
                    }
                    // On the choice page the list scrolls only when its first sub-tab is selected
                    // (selectedIndex 0); other sub-tabs are left as they are.
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            MirrorFragment.recyclerView.scrollToPosition(0);
                            break;
                        case 1:
                            if (ChoiceFragment.selectedIndex == 0) {
                                ChoiceHomeFragment.recyclerView.scrollToPosition(0);
                            }
                            break;
                    }
                    // Reset so the next tap starts a new pair; onBackPressed reads and writes this
                    // same field.
                    lastBackPressTime = 0L;
                    break;


                case R.id.btn_function_home:

                    // The same button means scan on page 0 and search on page 1, matching the icon
                    // set in onPageSelected.
                    switch (viewPager.getCurrentItem()) {
                        case 0://扫码
                            ToastUtil.makeText(NativeHomeActivity.this, "新功能敬请期待！");
                            break;
                        case 1://搜索
                            // The search flag is set on MyApplication before HtmlActivity opens
                            // with the "#/search" route.
                            MyApplication.getInstance().setOpenSearch(true);


                            Intent intent_meida_position = new Intent(NativeHomeActivity.this, HtmlActivity.class);
                            intent_meida_position.putExtra("Param", "#/search");
                            startActivity(intent_meida_position);
                            break;

                    }
                    break;
                case R.id.btn_adviertisement_skip:
                    // Hides the ad at once and starts the version check; adSkipped stops the
                    // countdown's onFinish from starting it again.
                    adLayout.setVisibility(View.GONE);
                    adSkipped = true;
                    mainPresenter.checkVersion();
                    break;
            }
        }
    }

    // 视图切换监听器
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The selected tab gets pink, bold, 12-size text and its underline; the other gets
            // grey, normal, 11-size text with no underline, and the function icon changes to
            // match.
            switch (position) {
                case 0:
                    functionButton.setImageResource(R.drawable.mirror_scan);
                    mirrorTitle.setTextColor(Color.parseColor("#FF6595"));
                    choiceTitle.setTextColor(Color.parseColor("#777777"));
                    mirrorTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    choiceTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    mirrorTitle.setTextSize(12.0f);
                    choiceTitle.setTextSize(11.0f);
                    mirrorSelectedLine.setVisibility(View.VISIBLE);
                    choiceSelectedLine.setVisibility(View.GONE);
                    break;
                case 1:
                    functionButton.setImageResource(R.drawable.choice_search);

                    mirrorTitle.setTextColor(Color.parseColor("#777777"));
                    choiceTitle.setTextColor(Color.parseColor("#FF6595"));
                    mirrorTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    choiceTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    mirrorTitle.setTextSize(11.0f);
                    choiceTitle.setTextSize(12.0f);
                    mirrorSelectedLine.setVisibility(View.GONE);
                    choiceSelectedLine.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    // 版本检查结果，有新版本时弹出更新对话框
    private class VersionListener implements JsonCallback {
        @Override
        public void onJsonResult(Object response, String tag) throws JSONException {
            // Defaults to false, so a response without "IsDeprecated" gives a dialog the user can
            // cancel.
            boolean isDeprecated = false;
            switch (tag) {
                case "Version":
                    // For this tag the response is cast to a map of flags; any other tag falls
                    // through and is ignored.
                    Map<String, Boolean> info = (Map<String, Boolean>) response;
                    if (info.get("HasNewVersion")) {
                        if (info.containsKey("IsDeprecated")) {
                            isDeprecated = info.get("IsDeprecated");
                        }
                        VersionUpdateDialog newVersionDialog = new VersionUpdateDialog(NativeHomeActivity.this, isDeprecated);
                        // A deprecated version makes the dialog non-cancelable, so back cannot
                        // dismiss it.
                        newVersionDialog.setCancelable(!isDeprecated);
                        newVersionDialog.show();
                    }
                    break;
            }
        }
    }

    // 获取初始数据
    private void initData() {

        // This list order fixes the page indexes used throughout the class: 0 is MirrorFragment
        // and 1 is ChoiceFragment.
        ArrayList<Fragment> vpList = new ArrayList<>();
        vpList.add(new MirrorFragment());
        vpList.add(new ChoiceFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), vpList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // 加载首页数据


        if (NetworkConnected.isConnected(this)) {
            // Runs only when a connection is present; offline, only a toast is shown, but the
            // pager already has its fragments. The "1" is passed as the second argument of the
            // list request.
            mainPresenter.checkHtmlUpdate();
            homeDataPresenter.showMakeUpListPage(null, "1", null);
        } else {
            ToastUtil.makeText(this, "请检查网络连接");
        }

    }

    // 初始化广告
    private void initAd() {
        final AppPreferences sp = new AppPreferences(this);
        Logger.getInstance().debug("11111ad_type_Adviertisement::" + sp.get("type_Adviertisement", "0"));
        // A stored ad type of "0", or no stored value, shows the welcome screen; any other value
        // shows the local HTML ad.
        if ("0".equals(sp.get("type_Adviertisement", "0"))) {
            adLayout.setVisibility(View.GONE);

            ImageView imagview_appguide = (ImageView) findViewById(R.id.imageview_welcome);
            CircleProgressBar progressBar = (CircleProgressBar) findViewById(R.id.progressBar_welcome);
            progressBar.setVisibility(View.VISIBLE);
            // After 1000 ms the welcome layout closes and the version check starts, but only when
            // the network is up; offline, the welcome layout stays on screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NetworkConnected.isConnected(NativeHomeActivity.this)) {
                        welcomeLayout.setVisibility(View.GONE);
                        mainPresenter.checkVersion();
                    }
                }
            }, 1000);
            // Returning true consumes every touch, so gestures on the welcome image never reach
            // the views beneath it.
            imagview_appguide.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {//禁用欢迎页面滑动
                    return true;
                }
            });
        } else {
            welcomeLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);

            // A local path, so in shouldOverrideUrlLoading the "file:" rule keeps the bridge
            // attached for pages loaded this way.
            String fileName=HtmlPathUtils.adIndexPath(this);

            adWebView.loadUrl("file:///"+fileName);

            // Counts down 6000 ms in 1000 ms steps; onTick shows the whole seconds left after a
            // leading "0", so 4990 ms gives 4 and "跳过 04s".
            final CountDownTimer timer =new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    adSkipButton.setText("跳过 0" + millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // The skip button does not cancel this timer, so onFinish still runs after a
                    // skip: hiding the already hidden layout changes nothing, and adSkipped stops
                    // a second version check.
                    adLayout.setVisibility(View.GONE);
                    if (!adSkipped)
                        mainPresenter.checkVersion();
                }
            };


            timer.start();
        }

    }

    // 首次启动时打开并释放一次摄像头
    private void initCamera() {
        AppPreferences sp = new AppPreferences(this);
        // Defaults to true, so the camera is opened only on a first run where
        // PermissionUtils.canUseCamera returns true.
        boolean isFirstCamera = (Boolean) sp.get("IsFirstCamera", true);
        if (isFirstCamera && PermissionUtils.canUseCamera()) {
            // Opened and released straight away; the flag is cleared before the null check, so a
            // null result from Camera.open still marks the first run as done.
            camera = Camera.open();
            sp.put("IsFirstCamera", false);
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();




        // Only this exact text triggers the banner update, and it is cleared afterwards so the
        // update happens once.
        String isShow=MyApplication.getInstance().getUploadState();
        if (!TextUtils.isEmpty(isShow)){
            if (isShow.equals("上传美哒成功，请显示title")){


                // While MirrorFragment's add layout is showing, the banner stays hidden; otherwise
                // the banner, the status-bar spacer and pager swiping are restored.
                if (MirrorFragment.addMirrorLayout.getVisibility()==View.VISIBLE){

                    homeBannerLayout.setVisibility(View.GONE);


                }else{
                    homeBannerLayout.setVisibility(View.VISIBLE);
                    homeSpace.setVisibility(View.VISIBLE);//状态栏
                    viewPager.setScroll(true);

                }
                MyApplication.getInstance().setUploadState(null);

            }

        }





        MobclickAgent.onResume(this);
        // 加载首页异步数据
        if (NetworkConnected.isConnected(this) && mainPresenter != null) {
            // When online, both requests run on every resume, including the first one right after
            // onCreate.
            mainPresenter.updateHtml();
            mainPresenter.fetchAppGuide();
        }
        // A "去首页" target switches to page 1, the choice page, and is cleared so it acts once.
        if(MyApplication.getInstance().getPageTarget().equals("去首页")){
            MyApplication.getInstance().setPageTarget("");
            viewPager.setCurrentItem(1);
        }


        /*查询消息条数*/
        String url = ApiUrls.communicationNumUrl + "?&UID=" + uid;
        // Builds the request with the uid read in onCreate; it is not re-read on resume.
        httpRequest.loadMessageCount(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop each release the camera if it is still held.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Shared by onBackPressed and the scroll-to-top double tap; each resets it to 0 after
     * completing its action.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {

        // Back first closes MirrorFragment's add layout and restores the banner, without starting
        // the exit sequence.
        if (MirrorFragment.addMirrorLayout.getVisibility()==View.VISIBLE){
            MirrorFragment.addMirrorLayout.setVisibility(View.GONE);
            homeBannerLayout.setVisibility(View.VISIBLE);

        }else{
            // A first press with no stored time only records it; a press more than 1000 ms later
            // shows the toast and restarts; a press within 1000 ms leaves. Presses at T and T+600
            // leave; presses at T and T+1500 show the toast.
            if (0L == lastBackPressTime) {
                lastBackPressTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastBackPressTime > 1000L) {
                ToastUtil.makeText(this, "再按一次离开美的你");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                lastBackPressTime = 0L;
                // Goes to the launcher with ACTION_MAIN and CATEGORY_HOME instead of finishing, so
                // this activity stays in its task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                // 用户点击返回时收集所有的数据
                CollectUtil.moveCollectToDb(uid, this, sqliteHelper);
                // Once the collected data is in the database, the cached JSON is dropped and
                // saveCollectData starts a fresh cache.
                storage.remove("collectJson");
                CollectUtil.saveCollectData(storage, uid, this);//收集数据 保持最新的大小

            }

        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for a collection; it is not guaranteed to run.
        System.gc();
    }

    /*消息数量显示红点*/
    @Override
    public void showList(final Object userList) {
        // The result arrives as a String; an empty value or the literal text "null" leaves the
        // badge as it is.
        final String count = (String) userList;
        if (!TextUtils.isEmpty(count)) {
            if (!count.equals("null")) {
                // Posted to the main looper so the badge changes on the UI thread, whichever
                // thread delivered the result.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // "0" hides the badge; any other string, numeric or not, shows it.
                        if (count.equals("0")) {
                            choiceNewBadge.setVisibility(View.GONE);
                        } else {
                            choiceNewBadge.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Bound to the main looper when the activity is constructed.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showError() {

    }

    public final class JsBridge {

        com.fenranex.mup004.network.JsBridge network;

        /**
         * Builds a network-layer JsBridge from the given context and keeps it in network.
         */
        public JsBridge(Context context) {
         network=new com.fenranex.mup004.network.JsBridge(context);
        }

        @JavascriptInterface
        public void GoSugarDad(String txt) {
            try {
                // Expects a JSON object with "URL" and "Type"; bad JSON or a missing key throws,
                // is caught below and is only logged.
                JSONObject jo = new JSONObject(txt);
                String urlString = jo.getString("URL");

                int type = jo.getInt("Type");

                Intent intent = null;
                // Types 0 and 1 leave intent null, so nothing starts; type 2 is the only one that
                // opens a screen.
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        // When the app with the package named here is installed, its profile
                        // activity opens directly with the uid extra; otherwise AdHtmlActivity
                        // shows the web profile page, titled from the JSON's "Title".
                        boolean installed = AppInfoUtils.isAppInstalled(NativeHomeActivity.this, "com.sina.weibo");
                        if (installed) {
                            intent = new Intent();
                            ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            intent.putExtra("uid", "1000000001");
                        } else {
                            intent = new Intent(NativeHomeActivity.this, AdHtmlActivity.class);
                            intent.putExtra("url", "https://weibo.com/u/1000000001");
                            // "Title" is read only in this branch, so a missing title throws only
                            // when the app is not installed.
                            intent.putExtra("title", jo.getString("Title"));
                        }
                        break;
                }

                if (intent != null) {
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}
