/*
 * Shows a welfare campaign page in a WebView loaded from a local HTML file and lets the page start
 * a points exchange through the bridge object. When the page calls exchange, the activity compares
 * the user's points from the profile presenter with the item's required points. It then shows
 * either a shortfall popup or a bottom popup holding the delivery address and a submit button.
 * Address lists come back through onTaggedResult, which posts numbered messages to uiHandler so
 * the popup views change on the main thread. addressMode, needAddressLoad and needReload carry
 * state across trips to other screens so onRestart and onResume know what to refresh.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.presenter.page.WelfarePresenter;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.myprofile.MyAddress;
import com.fenranex.mup004.view.impl.myprofile.NewAddress;
import com.fenranex.mup004.view.impl.myprofile.newmy.JifenxizeActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利兑换详情界面
 */

public class WelfExchangeActivity extends BaseActivity implements View.OnClickListener, JsonCallback, ResultCallback {

    View spaceView;
    ImageView backButton;
    LinearLayout mainLayout;
    WebView webView;
    /**
     * Campaign id from the "ID" intent extra; it is sent as CampaignID when the exchange is
     * submitted.
     */
    String campaignId;
    /**
     * User id read from AppPreferences under "UID", with "-1" as the fallback that the code treats
     * as not logged in. It is re-read in onRestart and onResume so a login made on another screen
     * takes effect on return.
     */
    String uid;
    AppPreferences storage;
    WelfarePresenter welfarePresenter;
    MyProfileFraPresenter profilePresenter;

    /**
     * Point balance, set only when a GetUser result containing Point arrives; it stays 0 until
     * then, so an early exchange tap compares against 0.
     */
    int userPoint;
    /**
     * Item data filled by the page's exchange call and reused by showRedeemPopup and by the submit
     * request.
     */
    int requiredPoint;
    String productTitle;
    String productImg;
    /**
     * Non-null only after showRedeemPopup has also assigned the address view fields below, so code
     * that touches those views checks this field first.
     */
    PopupWindow addressPopup;  //地址Pop
    PopupWindow carePopup;
    TextView defaultAddress;
    TextView nameAndNum;
    TextView detailAddress;
    /**
     * Address shown in the popup: the default entry of the last fetched list, or the first entry
     * if none is default; the picker return or a refreshed list can replace it.
     */
    Map<String, String> selectedAddress;
    /**
     * ID of the displayed address, sent as AddressID on submit; set to "" when a refetched list
     * comes back empty.
     */
    String addressId;
    LinearLayout addAddressLayout;
    LinearLayout addressLayout;

    /**
     * Set when a trip away (login or adding an address) means the address list must be refetched
     * on return; cleared by whichever handler message applies that result.
     */
    boolean needAddressLoad = false;
    /**
     * Set before leaving for login or the show screen so onResume reloads the page exactly once on
     * return.
     */
    boolean needReload = false;
    /**
     * 执行添加地址的页面
     * 1：兑换。
     * 3：选择地址
     * 4：添加地址
     */
    int addressMode = 1;

    /**
     * Order matters: initView creates the presenters and views that initListener binds and
     * initData uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfdetail);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        storage = new AppPreferences(this);
        // uid must be known before the page finishes loading, because onPageFinished pushes it
        // into the page.
        uid = storage.get("UID", "-1").toString();
        profilePresenter = new MyProfileFraPresenter(this);
        mainLayout = (LinearLayout) findViewById(R.id.main_welfdetail);
        //设置了顶部状态栏透明，设置系统状态栏的高度
        spaceView = findViewById(R.id.space_welfdetail);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(layoutParams);
        backButton = (ImageView) findViewById(R.id.back_welfdetail);

        webView = (WebView) findViewById(R.id.wv_welfdetail);
        webView.getSettings().setJavaScriptEnabled(true);
        // Remote WebView debugging is on only when the app carries the debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // 允许js打开新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 允许应用程序缓存
        webView.getSettings().setAppCacheEnabled(true);

        // 支持本地缓存
        webView.getSettings().setDomStorageEnabled(true);

        // Fixed at 100 so the page text ignores the system font scale.
        webView.getSettings().setTextZoom(100);

        HtmlPathUtils.appendUserAgentSuffix(webView);

        //添加android提供给JS调用的本地方法
        webView.addJavascriptInterface(new JsBridge(this), "bridge");
        // The param extra is resolved by HtmlPathUtils into a path that is loaded as a file URL.
        campaignId = getIntent().getStringExtra("ID");
        String param = getIntent().getStringExtra("param");
        String fileName = HtmlPathUtils.resolveHtmlPath(this, param);
        webView.loadUrl("file:///" + fileName);
        Log.i("==WelfDetail==", param + "---" + fileName);

        welfarePresenter = new WelfarePresenter(this);
    }

    @Override
    public void initListener() {
        // Registers this activity as the profile presenter's callback; onJsonResult handles the
        // GetUser tag.
        profilePresenter.bindCallback(this);
        backButton.setOnClickListener(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once and reported as handled, so no dialog appears and
                // the page's script continues.
                result.confirm();
                return true;
            }
        });
        //Web视图
        webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished load, including reloads after login, pushes the current uid into
                // the page.
                addUidStorage();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only file URLs stay in this WebView; any other scheme goes to an external
                // activity. Returning true in both branches stops the WebView from loading the URL
                // itself, and if no app handles it the exception is only logged.
                Uri uri = Uri.parse(url);
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    private void addUidStorage() {

        // Calls the page's global AddUIDStorage with uid spliced in as a script literal; the
        // returned value is ignored.
        webView.evaluateJavascript("window.AddUIDStorage(" + uid + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });

    }

    @Override
    public void initData() {
        // Only logged-in users fetch addresses, the first page of five, tagged GetAddress so
        // onTaggedResult picks it up.
        if (!uid.equals("-1")) {
            String url = MyApplication.getBaseUrl() + "/Comment/Api/Addresss?UID=" + uid + "&PageSize=5&CurrentPage=1";
            welfarePresenter.fetchWelfare(url, "GetAddress");
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        // Only GetUser is handled: its Point value, when present, becomes userPoint for the check
        // in exchange.
        switch (tag) {
            case "GetUser":
                Map<String, Object> map = (Map<String, Object>) result;
                if (map.containsKey("Point")) {
                    userPoint = (int) map.get("Point");
                }
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onResume when coming back from another screen; uid is refreshed
        // first so the refetch uses a login made there.
        uid = storage.get("UID", "-1").toString();
        // needAddressLoad is set only before leaving for login or the new-address screen, so only
        // those returns refetch here.
        if (needAddressLoad) {
            String url = MyApplication.getBaseUrl() + "/Comment/Api/Addresss?UID=" + uid + "&PageSize=5&CurrentPage=1";
            welfarePresenter.fetchWelfare(url, "GetAddress");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the WebView and timer pause done in onPause.
        webView.onResume();
        webView.resumeTimers();

        uid = storage.get("UID", "-1").toString();
        if (needReload) {
            needReload = false;
            webView.reload();
        }
        // Points are refetched on every resume so the exchange check sees the balance after an
        // exchange or a visit elsewhere.
        profilePresenter.fetchUser();
        // The popup views exist only once the popup is built; the mode tells which screen the user
        // came back from.
        if (addressPopup != null) {
            // Back from the address picker: use the application-wide selected address if one is
            // set, clearing it so it is used once. Otherwise refetch the list; with mode 3,
            // onTaggedResult matches the result against addressId.
            if (addressMode == 3) {
                addAddressLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                Map<String, String> changeAddr = MyApplication.getInstance().getSelectedAddress();
                if (changeAddr != null) {
                    MyApplication.getInstance().setSelectedAddress(null);
                    // Default "0" hides the default label; any other value shows it.
                    if (changeAddr.get("Default").equals("0")) {
                        defaultAddress.setVisibility(View.GONE);
                    } else {
                        defaultAddress.setVisibility(View.VISIBLE);
                    }
                    nameAndNum.setText(changeAddr.get("AddressNickName") + " " + changeAddr.get("AddressMobile"));
                    String sheng = changeAddr.get("AddressProvince");
                    String shi = changeAddr.get("AddressCity");
                    String AddressDetail;
                    // When province and city are equal the city is not repeated: province P, city
                    // P, area A, detail D gives "PAD", while province Q gives "QPAD".
                    if (sheng.equals(shi)) {
                        AddressDetail = shi + changeAddr.get("AddressArea") + changeAddr.get("AddressDetail");
                    } else {
                        AddressDetail = sheng + shi + changeAddr.get("AddressArea") + changeAddr.get("AddressDetail");
                    }
                    detailAddress.setText(AddressDetail);
                    addressId = changeAddr.get("ID");
                } else {
                    needAddressLoad = true;
                    String url = MyApplication.getBaseUrl() + "/Comment/Api/Addresss?UID=" + uid + "&PageSize=5&CurrentPage=1";
                    welfarePresenter.fetchWelfare(url, "GetAddress");
                }
            } else if (addressMode == 4) {

                // Back from the new-address screen: show the address held so far; the list fetched
                // in onRestart replaces it through message 4 when it arrives, or through message 5
                // if the list is empty.
                if (selectedAddress != null) {
                    //有地址:

                    addAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);

                    //测试是否显示默认字样
                    if (selectedAddress.get("Default").equals("0")) {
                        defaultAddress.setVisibility(View.GONE);
                    } else {
                        defaultAddress.setVisibility(View.VISIBLE);
                    }

                    nameAndNum.setText(selectedAddress.get("AddressNickName") + " " + selectedAddress.get("AddressMobile"));
                    String sheng = selectedAddress.get("AddressProvince");
                    String shi = selectedAddress.get("AddressCity");
                    String AddressDetail;
                    if (sheng.equals(shi)) {
                        AddressDetail = shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                    } else {
                        AddressDetail = sheng + shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                    }
                    detailAddress.setText(AddressDetail);
                    addressId = selectedAddress.get("ID");
                } else {
                    //没有地址:
                    addAddressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);

                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers acts on all WebViews in the process and is undone in onResume.
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The WebView is detached from its parent, then stopped and cleared; destroy comes last
        // because the WebView may not be used after it.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back button and the buttons inside both popups, dispatched by
        // view id.
        switch (v.getId()) {
            case R.id.back_welfdetail:
                finish();
                break;
            case R.id.cancle_pop_care:
                carePopup.dismiss();
                break;
            case R.id.sure_pop_care:
                carePopup.dismiss();
                Intent inte = new Intent(this, JifenxizeActivity.class);
                startActivity(inte);
                break;

            //新建地址
            case R.id.new_add_address:
                // Mode 4 plus needAddressLoad makes onRestart refetch the list and onResume show
                // the result on return.
                addressMode = 4;
                needAddressLoad = true;
                Intent intente = new Intent(WelfExchangeActivity.this, NewAddress.class);
                intente.putExtra("type", "新建");
                startActivity(intente);
                break;
            case R.id.next_address:
                // Mode 3 makes onResume read the picker's choice on return.
                addressMode = 3;
                Intent inte_sel = new Intent(WelfExchangeActivity.this, MyAddress.class);
                inte_sel.putExtra("type", "sel_addr");
                startActivity(inte_sel);
                break;
            case R.id.duihuan_com_address:
                addressPopup.dismiss();

                // Submits with the displayed addressId and the requiredPoint taken from the page;
                // the outcome comes back under the tag 积分兑换.
                String duihuan_url = MyApplication.getBaseUrl() + "/Comment/Api/UserJoinCampaign";
                RequestBody rbody = new FormBody.Builder()
                        .add("UID", uid)
                        .add("AddressID", addressId)
                        .add("CampaignID", campaignId)
                        .add("Point", requiredPoint + "")
                        .build();
                welfarePresenter.postWelfare(duihuan_url, "积分兑换", rbody);

                // Resetting to mode 1 keeps onResume from treating later returns as address trips.
                addressMode = 1;
                break;
            case R.id.cancle_sharetry:
                // The check covers a cancel tap after the popup has already been dismissed.
                if (addressPopup != null && addressPopup.isShowing()) {
                    addressPopup.dismiss();
                }
                addressMode = 1;
                break;

        }
    }

    @Override
    public void onTaggedResult(String tag, Object data) {

        // GetAddress results decide which address the popup shows; the exchange tag with data
        // posts the success message.
        if (tag.equals("GetAddress")) {
            List<Map<String, String>> mList = (List<Map<String, String>>) data;

            // An empty or null list shows the add-address panel only when a refetch was requested.
            // An initial empty fetch leaves selectedAddress null, so showRedeemPopup picks the add
            // panel itself.
            if (mList == null || mList.size() == 0) {
                //没有地址就让他去加地址
                if (needAddressLoad) {
                    uiHandler.sendEmptyMessage(5);
                }
            } else {

                // Start with the first entry, then take the first one whose Default is "1";
                // Default values 0,1,1 select the second entry.
                selectedAddress = mList.get(0);
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).get("Default").equals("1")) {
                        selectedAddress = mList.get(i);
                        break;
                    }
                }
                // After login or adding an address (any mode but 3), the default entry is shown
                // through message 4.
                if (needAddressLoad && addressMode != 3) {
                    //兑换界面使用选定的地址
                    uiHandler.sendEmptyMessage(4);
                } else {
                    // Picker return: look for the entry whose ID equals addressId. Each entry that
                    // does not match sets selectedAddress (to itself if default, else to the first
                    // entry) and posts message 7. A match posts message 6 and stops. The handler
                    // reads selectedAddress when it runs, so every queued message shows the value
                    // left after the loop. For IDs 1 (Default 0) and 2 (Default 1) with addressId
                    // "2": i=0 posts 7 with entry 0, i=1 matches and posts 6, and both render ID
                    // 2.
                    for (int i = 0; i < mList.size(); i++) {
                        String ID = mList.get(i).get("ID");
                        if (addressId != null && addressId.equals(ID)) {
                            //在选定完地址后显示已选定的地址。
                            selectedAddress = mList.get(i);

                            uiHandler.sendEmptyMessage(6);
                            break;
                        } else {
                            //选定的新地址为空了则使用有默认地址的。
                            if (mList.get(i).get("Default").equals("1")) {
                                selectedAddress = mList.get(i);
                            } else {
                                selectedAddress = mList.get(0);
                            }
                            uiHandler.sendEmptyMessage(7);
                        }

                    }
                }
            }

        } else if (tag.equals("积分兑换")) {
            // A data-bearing exchange result shows the success toast and reloads the page.
            uiHandler.sendEmptyMessage(2);
        }

    }


    @Override
    public void onResult(String tag) {
        // An exchange result without data shows the failure toast.
        if (tag.equals("积分兑换")) {
            uiHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main looper. Callbacks and bridge calls send their view updates through it. Codes: 2 is
     * exchange success, 3 is failure, and 4 to 7 refresh the address panels.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    ToastHelper.getInstance().display(WelfExchangeActivity.this, R.drawable.success, "兑换成功");
                    // Reloading lets the page show its state after the exchange.
                    webView.reload();
                    break;
                case 3:
                    ToastHelper.getInstance().display(WelfExchangeActivity.this, R.drawable.error, "兑换失败");
                    break;
                case 4:
                    //兑换页面地址
                    needAddressLoad = false;
                    // Each address message clears needAddressLoad so a requested refresh is
                    // applied once; the views exist only after the popup is built, hence the null
                    // check.
                    if (addressPopup != null) {

                        addAddressLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);

                        //测试是否显示默认字样
                        if (selectedAddress.get("Default").equals("0")) {
                            defaultAddress.setVisibility(View.GONE);
                        } else {
                            defaultAddress.setVisibility(View.VISIBLE);
                        }

                        nameAndNum.setText(selectedAddress.get("AddressNickName") + " " + selectedAddress.get("AddressMobile"));
                        String sheng = selectedAddress.get("AddressProvince");
                        String shi = selectedAddress.get("AddressCity");
                        String AddressDetail;
                        if (sheng.equals(shi)) {
                            AddressDetail = shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                        } else {
                            AddressDetail = sheng + shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                        }
                        detailAddress.setText(AddressDetail);
                        // addressId follows the displayed address because it is what the submit
                        // button sends.
                        addressId = selectedAddress.get("ID");

                    }
                    break;
                case 5:
                    //兑换页面新加地址
                    needAddressLoad = false;
                    if (addressPopup != null) {
                        addAddressLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.GONE);
                        // The empty string marks that no address is chosen.
                        addressId = "";
                    }
                    break;
                case 6:
                    //选择地址页面: 选定了ID又新刷新了地址后刷新现有显示的地址。
                    needAddressLoad = false;
                    if (addressPopup != null) {

                        addAddressLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);

                        //测试是否显示默认字样
                        if (selectedAddress.get("Default").equals("0")) {
                            defaultAddress.setVisibility(View.GONE);
                        } else {
                            defaultAddress.setVisibility(View.VISIBLE);
                        }

                        nameAndNum.setText(selectedAddress.get("AddressNickName") + " " + selectedAddress.get("AddressMobile"));
                        String sheng = selectedAddress.get("AddressProvince");
                        String shi = selectedAddress.get("AddressCity");
                        String AddressDetail;
                        if (sheng.equals(shi)) {
                            AddressDetail = shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                        } else {
                            AddressDetail = sheng + shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                        }
                        detailAddress.setText(AddressDetail);
                        addressId = selectedAddress.get("ID");


                    }
                    break;
                case 7:
                    //选择地址页面: 需要使用新刷新的第一个地址刷新为初始显示的地址。
                    needAddressLoad = false;
                    // Renders the same fields as messages 4 and 6 from whatever selectedAddress
                    // holds when the message runs.
                    if (addressPopup != null) {
                        addAddressLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);

                        //测试是否显示默认字样
                        if (selectedAddress.get("Default").equals("0")) {
                            defaultAddress.setVisibility(View.GONE);
                        } else {
                            defaultAddress.setVisibility(View.VISIBLE);
                        }

                        nameAndNum.setText(selectedAddress.get("AddressNickName") + " " + selectedAddress.get("AddressMobile"));
                        String sheng = selectedAddress.get("AddressProvince");
                        String shi = selectedAddress.get("AddressCity");
                        String AddressDetail;
                        if (sheng.equals(shi)) {
                            AddressDetail = shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                        } else {
                            AddressDetail = sheng + shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                        }
                        detailAddress.setText(AddressDetail);
                        addressId = selectedAddress.get("ID");


                    }
                    break;
            }
        }
    };


    /**
     * Builds and shows the bottom exchange popup on the main thread, since the caller runs on the
     * bridge thread. The layout holds two panels: an add-address panel, whose exchange button only
     * reveals a hint, and an address panel with picker and submit buttons. selectedAddress decides
     * which panel is visible. The method also assigns the address view fields that onResume and
     * uiHandler later update, and replaces any earlier popup reference.
     */
    private void showRedeemPopup() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                View view = LayoutInflater.from(WelfExchangeActivity.this).inflate(R.layout.pop_sharetry, null);
                ImageView status = (ImageView) view.findViewById(R.id.status_sharetry);
                status.setVisibility(View.GONE);
                LinearLayout duihuan_topLayout = (LinearLayout) view.findViewById(R.id.duihuan_top_sharetry);
                ImageView duihuanIv = (ImageView) view.findViewById(R.id.duihuan_iv_sharetry);
                TextView duihuanName = (TextView) view.findViewById(R.id.duihuan_name_sharetry);

                duihuan_topLayout.setVisibility(View.VISIBLE);

                // Shows a loading placeholder and caches the source image on disk.
                Glide.with(WelfExchangeActivity.this).load(productImg).placeholder(R.drawable.default_loading).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(duihuanIv);
                duihuanName.setText(productTitle);


                LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
                shareLayout.setVisibility(View.GONE);

                addAddressLayout = (LinearLayout) view.findViewById(R.id.add_address_layout);
                ImageView new_add_address = (ImageView) view.findViewById(R.id.new_add_address);
                TextView com_new_add_address = (TextView) view.findViewById(R.id.com_new_add_address);
                com_new_add_address.setVisibility(View.GONE);
                // Final so the anonymous listener below can reveal it.
                final TextView toast_new_add_address = (TextView) view.findViewById(R.id.tv_new_add_address);

                new_add_address.setOnClickListener(WelfExchangeActivity.this);

                LinearLayout duihuan_addLayout = (LinearLayout) view.findViewById(R.id.duihuan_bott_new_add_address);

                TextView duihuan_count_add = (TextView) view.findViewById(R.id.duihuan_count_new_add_address);
                TextView duihuan_com_add = (TextView) view.findViewById(R.id.duihuan_com_new_add_address);

                // Without an address nothing is submitted; this button only shows the hint text.
                duihuan_com_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toast_new_add_address.setVisibility(View.VISIBLE);
                    }
                });

                duihuan_addLayout.setVisibility(View.VISIBLE);

                // The label prefix is five characters including the space, so the spans start at
                // index 5 and cover only the number; a value of 200 gives length 8 and spans from
                // 5 to 8.
                SpannableString spannableString = new SpannableString("所需积分 " + requiredPoint);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF4A83"));
                spannableString.setSpan(foregroundColorSpan, 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(1.1f);
                spannableString.setSpan(sizeSpan01, 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bold, 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                duihuan_count_add.setText(spannableString);

                addressLayout = (LinearLayout) view.findViewById(R.id.address_layout);
                defaultAddress = (TextView) view.findViewById(R.id.default_address);
                nameAndNum = (TextView) view.findViewById(R.id.nameAndNum_address);
                detailAddress = (TextView) view.findViewById(R.id.detail_address);
                ImageView next_address = (ImageView) view.findViewById(R.id.next_address);
                TextView commit_address = (TextView) view.findViewById(R.id.commit_address);
                commit_address.setVisibility(View.GONE);
                next_address.setOnClickListener(WelfExchangeActivity.this);
                LinearLayout duihuan_Layout = (LinearLayout) view.findViewById(R.id.duihuan_bott_address);
                TextView duihuan_count = (TextView) view.findViewById(R.id.duihuan_count_address);
                TextView duihuan_com = (TextView) view.findViewById(R.id.duihuan_com_address);
                duihuan_com.setOnClickListener(WelfExchangeActivity.this);
                duihuan_Layout.setVisibility(View.VISIBLE);
                // The address panel colours the number with an HTML font tag instead of spans.
                duihuan_count.setText(Html.fromHtml("所需积分 <font color='#ff0000'>" + requiredPoint + "</font>"));

                ImageView cancle = (ImageView) view.findViewById(R.id.cancle_sharetry);

                cancle.setOnClickListener(WelfExchangeActivity.this);

                if (selectedAddress == null) {
                    //没有地址:
                    addAddressLayout.setVisibility(View.VISIBLE);
                    duihuan_addLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                } else {
                    //有地址:
                    addAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    duihuan_Layout.setVisibility(View.VISIBLE);

                    //测试是否显示默认字样
                    if (selectedAddress.get("Default").equals("0")) {
                        defaultAddress.setVisibility(View.GONE);
                    } else {
                        defaultAddress.setVisibility(View.VISIBLE);
                    }

                    nameAndNum.setText(selectedAddress.get("AddressNickName") + " " + selectedAddress.get("AddressMobile"));
                    String sheng = selectedAddress.get("AddressProvince");
                    String shi = selectedAddress.get("AddressCity");
                    String AddressDetail;
                    if (sheng.equals(shi)) {
                        AddressDetail = shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                    } else {
                        AddressDetail = sheng + shi + selectedAddress.get("AddressArea") + selectedAddress.get("AddressDetail");
                    }
                    detailAddress.setText(AddressDetail);
                    // addressId follows the shown address so the submit button sends it.
                    addressId = selectedAddress.get("ID");
                }

                addressPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                Window window = getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Dims the activity window to 40% while the popup shows; the dismiss listener
                // restores full opacity.
                windowParams.alpha = 0.4f;
                window.setAttributes(windowParams);
                addressPopup.setOutsideTouchable(false);
                // Focusable so the popup takes input; outside touches are handled by the
                // interceptor below.
                addressPopup.setFocusable(true);
                addressPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Window window = getWindow();
                        WindowManager.LayoutParams windowParams = window.getAttributes();
                        windowParams.alpha = 1.0f;
                        window.setAttributes(windowParams);
                    }
                });

                // Touches with negative y lie above the popup: they dismiss it, reset the mode to
                // 1 and are consumed, while touches inside pass through.
                addressPopup.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getY() < 0) {
                            if (addressPopup.isShowing()) {
                                addressPopup.dismiss();
                                addressMode = 1;
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Shows a full-screen centred notice when points fall short; onClick handles its buttons,
     * where confirm opens JifenxizeActivity and cancel only dismisses. It is posted to uiHandler
     * because the caller runs on the bridge thread.
     */
    private void showPointLackPopup() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(WelfExchangeActivity.this).inflate(R.layout.pop_care, null);
                TextView title = (TextView) view.findViewById(R.id.title_pop_care);
                title.setText("积分不足");
                TextPaint tp = title.getPaint();
                // Fake bold draws the title bold without a bold typeface.
                tp.setFakeBoldText(true);
                TextView des = (TextView) view.findViewById(R.id.des_pop_care);
                des.setVisibility(View.VISIBLE);
                TextView cancle = (TextView) view.findViewById(R.id.cancle_pop_care);
                TextView sure = (TextView) view.findViewById(R.id.sure_pop_care);
                sure.setOnClickListener(WelfExchangeActivity.this);
                cancle.setOnClickListener(WelfExchangeActivity.this);

                carePopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                Window window = getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.alpha = 0.4f;
                window.setAttributes(windowParams);
                carePopup.setOutsideTouchable(false);
                carePopup.setFocusable(true);
                carePopup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
                carePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Window window = getWindow();
                        WindowManager.LayoutParams windowParams = window.getAttributes();
                        windowParams.alpha = 1.0f;
                        window.setAttributes(windowParams);
                    }
                });
            }
        });
    }

    /**
     * Exposed to the page as "bridge"; its JavascriptInterface methods run on a WebView background
     * thread, so view work is posted to uiHandler. It reads and sets the activity's uid, flags and
     * item fields directly.
     */
    public final class JsBridge {
        com.fenranex.mup004.network.JsBridge jsBridge;

        public JsBridge(Context mContext) {
            // Holds a network JsBridge that GoProductDetail delegates to.
            jsBridge = new com.fenranex.mup004.network.JsBridge(mContext);
        }

        @JavascriptInterface
        public void exchange(String json) {
            // Not logged in: open login and flag a page reload and an address refetch, so
            // onRestart and onResume bring the page and popup up to date on return.
            if (uid.equals("-1")) {
                //去登录
                needAddressLoad = true;
                needReload = true;
                MyApplication.getInstance().setWebLogin(true);
                Intent intent = new Intent(WelfExchangeActivity.this, LoginActivity.class);
                intent.putExtra("Product2Login", true);
                startActivity(intent);
            } else {
                try {
                    // Reads Title, Img and Point from the page's JSON; a missing or non-numeric
                    // field throws and is only logged, so no popup appears.
                    JSONObject jo = new JSONObject(json);
                    productTitle = jo.getString("Title");
                    productImg = jo.getString("Img");
                    requiredPoint = jo.getInt("Point");
                    // With userPoint 150 and Point 200 the shortfall popup appears; equal values
                    // go to the exchange popup.
                    if (userPoint < requiredPoint) {
                        showPointLackPopup();
                    } else {
                        showRedeemPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        @JavascriptInterface
        public void GoTry(String productjson) {

        }

        @JavascriptInterface
        public void GoProductDetail(String productjson) {
            // Passes the page's JSON on unchanged.
            jsBridge.GoProductDetail(productjson);
        }

        @JavascriptInterface
        public void GoShow(String json) {
            try {
                JSONObject jo = new JSONObject(json);

                // Opens MyshowActivity with the CamKeyNo value; needReload makes the page reload
                // on return.
                String KeyNo = jo.getString("CamKeyNo");
                Intent intent = new Intent(WelfExchangeActivity.this, MyshowActivity.class);
                needReload = true;
                intent.putExtra("KeyNo", KeyNo);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void LoadingSuccess(String json) {
        }

        @JavascriptInterface
        public void hideBack() {
            // Hiding back also switches the status bar to light icons; showBack does the reverse.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    backButton.setVisibility(View.GONE);
                    ImmersionBar.with(WelfExchangeActivity.this).statusBarDarkFont(false).init();
                }
            });
        }

        @JavascriptInterface
        public void showBack() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    backButton.setVisibility(View.VISIBLE);
                    ImmersionBar.with(WelfExchangeActivity.this).statusBarDarkFont(true).init();
                }
            });
        }
    }
}
