/*
 * Runs a trial campaign screen: a WebView shows a local HTML page, and the page drives native
 * actions through the "bridge" JavaScript object. When the page asks to share, the share texts are
 * parsed from its JSON and a bottom popup offers WeChat, Moments, Weibo, QQ and Qzone. After a
 * share succeeds, the popup switches to picking or creating a shipping address, and then posts the
 * join request. The flow is held in flowState and waitingAddress, which click handlers, lifecycle
 * callbacks, presenter results and uiHandler messages all read and write. Presenter results arrive
 * through the ResultCallback methods and reach the popup's views only through uiHandler messages.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.WBShareActivity;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.shareBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.ShareDialog;
import com.fenranex.mup004.presenter.page.WelfarePresenter;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.HtmlPathUtils;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.myprofile.MyAddress;
import com.fenranex.mup004.view.impl.myprofile.NewAddress;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shikongmaocaizhuang.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 试用活动
 */
public class WelfTryActivity extends BaseActivity implements View.OnClickListener,
        ResultCallback {

    /**
     * 状态标志
     */
    int flowState = 1;
    /**
     * Set while an address fetch is expected, either after creating an address or after sending
     * the user to log in. onRestart refetches only when it is true, and an empty address list is
     * only acted on while it is true. Handler messages 4 to 7 clear it.
     */
    boolean waitingAddress = false;
    /**
     * Makes the next onResume reload the page once and then clear itself. It is set before leaving
     * for the login or show pages, so the page is rebuilt with the new state when the user
     * returns.
     */
    boolean reloadOnResume = false;

    /**
     * Read from the "ID" intent extra. It is sent as CampaignID when joining, and parseShareJson
     * needs it to be non-empty before it builds any share beans.
     */
    String campaignId;
    /**
     * Address submitted with the join request. It is set from whichever address the popup
     * currently shows, and set to "" when the account has no addresses.
     */
    String addressId;
    /**
     * The stored "UID", where "-1" means no user is logged in. It is re-read in onRestart and
     * onResume because the user may log in on another screen and come back.
     */
    String userId;

    /**
     * 控件
     */

    LinearLayout mainLayout;
    /**
     * Stays null until showSharePopup runs. onResume and the handler use a null check on it to
     * skip touching the popup's child views, which are only found once the popup has been
     * inflated.
     */
    PopupWindow popupWindow;
    /**
     * Icon at the top of the popup. It is switched to the address icon whenever onResume moves the
     * popup into an address state.
     */
    ImageView statusImage;

    View spaceView;
    WebView webView;
    ImageView backButton;
    LinearLayout shareLayout;
    LinearLayout addAddressLayout;
    LinearLayout addressLayout;
    TextView defaultAddressText;
    TextView nameAndNumText;
    TextView detailAddressText;

    /**
     * 分享
     */
    shareBean wechatShare;
    /**
     * The share beans stay null until parseShareJson accepts the page's JSON. Each share button
     * treats a null bean as content that has not loaded yet and shows a retry toast instead of
     * sharing.
     */
    shareBean friendsShare;
    shareBean weiboShare;
    shareBean qqShare;
    shareBean qzoneShare;

    /**
     * 地址
     */
    Map<String, String> addressMap;

    /**
     * Sends address and join requests. Each request carries a tag ("GetAddress" or "申请试用"), and
     * the results come back to onTaggedResult or onResult with that same tag.
     */
    WelfarePresenter requester;

    AppPreferences storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener because the listeners are attached to views it
        // finds. It also creates requester, which initData needs.
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_welftry);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        storage = new AppPreferences(this);
        // Defaults to "-1" when no UID is stored. Later code compares against that exact string to
        // decide whether a user is logged in.
        userId = storage.get("UID", "-1").toString();


        /**
         * layout
         */
        mainLayout = (LinearLayout) findViewById(R.id.main_welfdetail);
        spaceView = findViewById(R.id.space_welfdetail);
        // Sizes the spacer to the status bar height taken from the base class, so page content
        // starts below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        spaceView.setLayoutParams(layoutParams);

        backButton = (ImageView) findViewById(R.id.back_welfdetail);
        webView = (WebView) findViewById(R.id.wv_welfdetail);

        // 支持webview支持js
        webView.getSettings().setJavaScriptEnabled(true);

        // 开启webview调试
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging of page content is turned on only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Fixing the zoom at 100 percent keeps the page's text at its designed size, whatever font
        // scale the system uses.
        webView.getSettings().setTextZoom(100);

        HtmlPathUtils.appendUserAgentSuffix(webView);
        // The page reaches the native methods of JsBridge below as window.bridge, for example
        // bridge.showShare(json).
        webView.addJavascriptInterface(new JsBridge(this), "bridge");

        /**
         * 活动ID
         */
        campaignId = getIntent().getStringExtra("ID");

        String param = getIntent().getStringExtra("param");
        String fileName = HtmlPathUtils.resolveHtmlPath(this, param);
        webView.loadUrl("file:///" + fileName);
        Logger.getInstance().info(param + "---" + fileName);
        /**
         * requester
         */
        requester = new WelfarePresenter(this);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Confirming the alert without showing a dialog lets the page's alert() return at
                // once, so the page script keeps running and no native dialog appears.
                result.confirm();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            @SuppressLint("SetJavaScriptEnabled")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including reloads, so the page always receives
                // the UID that is current at that moment.
                syncUidToWeb();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only file: links stay inside this WebView. Any other scheme is handed to the
                // system as an ACTION_VIEW intent, and a failure to start that intent is only
                // logged. Both paths return true, so the WebView never loads such a link itself.
                if (url != null && url.toLowerCase().startsWith("file:")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    private void syncUidToWeb() {
        // The UID is put into the script without quotes, so a numeric id such as 1024 becomes the
        // number literal window.AddUIDStorage(1024). The result of the call is ignored.
        webView.evaluateJavascript("window.AddUIDStorage(" + userId + ")",
                new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
    }

    @Override
    public void initData() {
        // Addresses are only fetched for a logged-in user. The result reaches onTaggedResult under
        // the tag "GetAddress" and fills addressMap before any popup exists.
        if (!userId.equals("-1")) {
            String url = MyApplication
                    .getBaseUrl() + "/Comment/Api/Addresss?UID=" + userId
                    + "&PageSize=5&CurrentPage=1";
            requester.fetchWelfare(url, "GetAddress");
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart runs before onResume, so the UID from a login that just happened is already
        // read here. The fetch is only fired when a return with a new address was expected.
        userId = storage.get("UID", "-1").toString();
        if (waitingAddress) {
            String url = MyApplication
                    .getBaseUrl() + "/Comment/Api/Addresss?UID=" + userId
                    + "&PageSize=5&CurrentPage=1";
            requester.fetchWelfare(url, "GetAddress");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pairs with onPause. pauseTimers affects every WebView in the process, so the timers have
        // to be resumed here or page scripts stay frozen.
        webView.onResume();
        webView.resumeTimers();

        userId = storage.get("UID", "-1").toString();

        // The flag is cleared before reload so the page is reloaded only once per return.
        if (reloadOnResume) {
            reloadOnResume = false;
            webView.reload();
        }

        // Share results from the WeChat and Qzone flows are left in the application singleton. A
        // value of 1 moves the flow to state 2, the address step. Any nonzero value is reset to 0
        // so the same result is not applied again on a later resume.
        int re = MyApplication.getInstance().getWxShareResult();
        if (re != 0) {
            if (re == 1) {
                flowState = 2;
            }
            //重新置0，用来下次使用
            MyApplication.getInstance().setWxShareResult(0);
        }

        int rew = MyApplication.getInstance().getQzoneShareResult();
        if (rew != 0) {
            if (rew == 1) {
                flowState = 2;
            }
            //重新置0，用来下次使用
            MyApplication.getInstance().setQzoneShareResult(0);
        }

        // The popup is shown again by state. State 2 follows a finished share, state 3 is a return
        // from the address picker, and state 4 is a return from creating an address. In state 1
        // the popup is left as it is.
        if (popupWindow != null) {
            AppInfoUtils.hideSoftKeyboard(this);
            if (flowState == 2) {
                // With no fetched address, the add-address panel is shown instead of an address
                // card.
                if (addressMap == null) {
                    shareLayout.setVisibility(View.GONE);
                    addAddressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                } else {
                    shareLayout.setVisibility(View.GONE);
                    addAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);

                    // An address whose "Default" is "0" hides the default tag. Any other value
                    // shows it.
                    if (addressMap.get("Default").equals("0")) {
                        defaultAddressText.setVisibility(View.GONE);
                    } else {
                        defaultAddressText.setVisibility(View.VISIBLE);
                    }
                    nameAndNumText.setText(addressMap.get("AddressNickName")
                            + " "
                            + addressMap.get("AddressMobile"));
                    String sheng = addressMap.get("AddressProvince");
                    String shi = addressMap.get("AddressCity");
                    String AddressDetail;
                    // The province is left out when it equals the city, to avoid printing it
                    // twice. For example, province "A", city "A", area "B" and detail "C" give
                    // "ABC". With province "P" instead, the same parts give "PABC".
                    if (sheng.equals(shi)) {
                        AddressDetail = shi + addressMap.get("AddressArea")
                                + addressMap.get("AddressDetail");
                    } else {
                        AddressDetail = sheng + shi + addressMap.get("AddressArea")
                                + addressMap.get("AddressDetail");
                    }
                    detailAddressText.setText(AddressDetail);

                    // The address now on screen becomes the one commit_address will submit.
                    addressId = addressMap.get("ID");
                }
                statusImage.setImageResource(R.drawable.poptype_address);
            } else if (flowState == 3) {
                shareLayout.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);

                // The picker hands its choice back through the application singleton. It is
                // cleared right after reading so a later resume does not apply it again.
                Map<String, String> changeAddr = MyApplication.getInstance().getSelectedAddress();
                if (changeAddr != null) {
                    MyApplication.getInstance().setSelectedAddress(null);

                    if (changeAddr.get("Default").equals("0")) {
                        defaultAddressText.setVisibility(View.GONE);
                    } else {
                        defaultAddressText.setVisibility(View.VISIBLE);
                    }
                    nameAndNumText.setText(changeAddr.get("AddressNickName")
                            + " "
                            + changeAddr.get("AddressMobile"));
                    String sheng = changeAddr.get("AddressProvince");
                    String shi = changeAddr.get("AddressCity");
                    String AddressDetail;
                    if (sheng.equals(shi)) {
                        AddressDetail = shi + changeAddr.get("AddressArea")
                                + changeAddr.get("AddressDetail");
                    } else {
                        AddressDetail = sheng + shi + changeAddr.get("AddressArea")
                                + changeAddr.get("AddressDetail");
                    }
                    detailAddressText.setText(AddressDetail);

                    addressId = changeAddr.get("ID");
                } else {
                    // Leaving the picker without a choice triggers a refetch. Because flowState is
                    // 3, onTaggedResult skips message 4 and either re-matches the current
                    // addressId (message 6) or falls back to the default address (message 7).
                    waitingAddress = true;
                    String url = MyApplication
                            .getBaseUrl() + "/Comment/Api/Addresss?UID=" + userId
                            + "&PageSize=5&CurrentPage=1";
                    requester.fetchWelfare(url, "GetAddress");
                }
                statusImage.setImageResource(R.drawable.poptype_address);
            } else if (flowState == 4) {
                shareLayout.setVisibility(View.GONE);
                if (addressMap != null) {
                    addAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);

                    if (addressMap.get("Default").equals("0")) {
                        defaultAddressText.setVisibility(View.GONE);
                    } else {
                        defaultAddressText.setVisibility(View.VISIBLE);
                    }
                    nameAndNumText.setText(addressMap.get("AddressNickName")
                            + " "
                            + addressMap.get("AddressMobile"));
                    String sheng = addressMap.get("AddressProvince");
                    String shi = addressMap.get("AddressCity");
                    String AddressDetail;
                    if (sheng.equals(shi)) {
                        AddressDetail = shi + addressMap.get("AddressArea")
                                + addressMap.get("AddressDetail");
                    } else {
                        AddressDetail = sheng + shi + addressMap.get("AddressArea")
                                + addressMap.get("AddressDetail");
                    }

                    detailAddressText.setText(AddressDetail);

                    addressId = addressMap.get("ID");
                } else {
                    addAddressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                }
                statusImage.setImageResource(R.drawable.poptype_address);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.stopLoading();

        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_welfdetail:
                finish();
                break;
            case R.id.wechat_sharetry:
                // The WeChat package must be installed before any share message is built.
                // Otherwise only a toast is shown.
                boolean b1 = AppInfoUtils.isAppInstalled(this,
                        "com.tencent.mm");
                if (b1) {
                    if (wechatShare != null) {
                        // Records a share attempt with the analytics service before the share
                        // itself starts.
                        MobclickAgent.onEvent(this, "ActivityClickParticipateShare");

                        final WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = wechatShare.targetUrl;

                        final WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = webpageObject;
                        msg.title = wechatShare.title;
                        msg.description = wechatShare.description;

                        ImageLoader il = ImageLoader.getInstance();
                        // The thumbnail is loaded asynchronously. A failed load is routed into
                        // onLoadingComplete with a null bitmap, so the share is still sent, just
                        // without a thumbnail.
                        il.loadImage(wechatShare.imageUrl, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                onLoadingComplete(imageUri, view, null);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (loadedImage != null) {
                                    msg.setThumbImage(loadedImage);
                                }
                                // The thumbnail bytes are capped at 32 * 1024 = 32768 bytes.
                                // Anything larger is recompressed down to that size before it is
                                // sent.
                                if (msg.thumbData != null
                                        && msg.thumbData.length > 32 * 1024) {
                                    msg.thumbData = BitmapUtil.compressBytes(
                                            msg.thumbData, 32 * 1024);
                                }

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.message = msg;
                                req.transaction = "webpage";
                                // WXSceneSession sends the page to a single chat. The Moments case
                                // below builds the same message but uses WXSceneTimeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession;

                                IWXAPI Wx_api;
                                Wx_api = WXAPIFactory.createWXAPI(
                                        WelfTryActivity.this,
                                        "YOUR_WX_APP_ID");
                                // The WeChat app reports the outcome later through the
                                // application's WeChat share result, which onResume reads.
                                Wx_api.sendReq(req);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });

                    } else {
                        ToastUtil.makeText(this, "网络开小差，请稍后再试");
                    }
                } else {
                    ToastUtil.makeText(this, "请先去安装微信");
                }

                break;
            case R.id.friends_sharetry:
                boolean b2 = AppInfoUtils.isAppInstalled(this,
                        "com.tencent.mm");
                if (b2) {
                    if (friendsShare != null) {
                        MobclickAgent.onEvent(this, "ActivityClickParticipateShare");

                        final WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = wechatShare.targetUrl;

                        final WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = webpageObject;
                        msg.title = wechatShare.title;
                        msg.description = wechatShare.description;

                        ImageLoader il = ImageLoader.getInstance();
                        il.loadImage(wechatShare.imageUrl, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                onLoadingComplete(imageUri, view, null);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (loadedImage != null) {
                                    msg.setThumbImage(loadedImage);
                                }
                                if (msg.thumbData != null
                                        && msg.thumbData.length > 32 * 1024) {
                                    msg.thumbData = BitmapUtil.compressBytes(
                                            msg.thumbData, 32 * 1024);
                                }

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.message = msg;
                                req.transaction = "webpage";
                                // The Moments scene posts the link to the user's timeline instead
                                // of a single chat.
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                                IWXAPI Wx_api;
                                Wx_api = WXAPIFactory.createWXAPI(
                                        WelfTryActivity.this,
                                        "YOUR_WX_APP_ID");
                                Wx_api.sendReq(req);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });

                    } else {
                        ToastUtil.makeText(this, "网络开小差，请稍后再试");
                    }
                } else {
                    ToastUtil.makeText(this, "请先去安装微信");
                }

                break;
            case R.id.weibo_sharetry:

                // Checks the Weibo package first and then asks the Weibo SDK as well. When the SDK
                // reports that Weibo is missing, nothing is shown.
                boolean installWeibo = AppInfoUtils.isAppInstalled(this, "com.sina.weibo");
                if (installWeibo) {

                    IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
                    boolean isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
                    if (isInstalledWeibo) {
                        if (weiboShare != null) {
                            MobclickAgent.onEvent(this, "ActivityClickParticipateShare");
                            // The Weibo share runs in WBShareActivity. It relies on the bean that
                            // parseShareJson stored with setShareBean, not on any extra passed
                            // here.
                            Intent intent = new Intent(WelfTryActivity.this, WBShareActivity.class);
                            intent.putExtra("IsMakeUp", false);
                            intent.putExtra("Type_MakeUp", "");
                            startActivity(intent);
                        } else {
                            ToastUtil.makeText(this, "网络开小差，请稍后再试:-)");
                        }
                    }

                } else {
                    ToastUtil.makeText(this, "请先去安装微博");
                }


                break;
            case R.id.qq_sharetry:
                boolean b4 = AppInfoUtils.isAppInstalled(this,
                        "com.tencent.mobileqq");
                if (b4) {
                    if (qqShare != null) {
                        MobclickAgent.onEvent(this, "ActivityClickParticipateShare");
                        final Tencent mTencent;
                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
                        final Bundle params = new Bundle();
                        // For QQ, req_type is passed as an int. The Qzone case passes it as the
                        // string "1" together with an image list.
                        params.putInt("req_type", 1);
                        params.putString("title",
                                qqShare.title);
                        params.putString("summary",
                                qqShare.description);
                        params.putString("targetUrl",
                                qqShare.targetUrl);
                        params.putString("imageUrl",
                                qqShare.imageUrl);
                        params.putString("appName", "示例应用");

                        // The SDK call is posted to the main thread. Its result goes to
                        // shareListener once onActivityResult has forwarded the returned data to
                        // the SDK.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTencent.shareToQQ(WelfTryActivity.this, params, shareListener);
                            }
                        });


                    } else {
                        ToastUtil.makeText(this, "网络开小差，请稍后再试");
                    }
                } else {
                    ToastUtil.makeText(this, "请先去安装QQ");
                }
                break;
            case R.id.qzone_sharetry:

                boolean b5 = AppInfoUtils.isAppInstalled(this, "com.tencent.mobileqq");
                if (b5) {
                    if (qzoneShare != null) {
                        MobclickAgent.onEvent(this, "ActivityClickParticipateShare");

                        final Tencent mTencent;

                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
                        final Bundle params = new Bundle();
                        params.putString("req_type", "1");
                        params.putString("title", qzoneShare.title);
                        params.putString("summary", qzoneShare.description);
                        params.putString("targetUrl", qzoneShare.targetUrl);
                        // Qzone takes a list of image URLs. parseShareJson always builds this list
                        // with exactly one entry.
                        params.putStringArrayList("imageUrl", qzoneShare.imageList);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTencent.shareToQzone(WelfTryActivity.this, params, shareListener);
                            }
                        });


                    } else {
                        ToastUtil.makeText(this, "网络开小差，请稍后再试");
                    }
                } else {
                    ToastUtil.makeText(this, "请先去安装QQ");
                }
                break;
            case R.id.new_add_address:
                // State 4 together with waitingAddress makes onRestart fetch the addresses again
                // when NewAddress closes, so the new address can be shown.
                flowState = 4;
                waitingAddress = true;
                Intent intent = new Intent(WelfTryActivity.this,
                        NewAddress.class);
                intent.putExtra("type", "新建");
                startActivity(intent);
                break;
            case R.id.next_address:
                // State 3 makes onResume read the address picked in MyAddress from the application
                // singleton.
                flowState = 3;
                Intent inte = new Intent(WelfTryActivity.this,
                        MyAddress.class);
                inte.putExtra("type", "sel_addr");
                startActivity(inte);
                break;
            case R.id.commit_address:
                // Dismissing the popup first restores the window's alpha through the dismiss
                // listener, and then the join request is posted. Its result arrives tagged "申请试用".
                popupWindow.dismiss();
                String url = MyApplication
                        .getBaseUrl() + "/Comment/Api/UserJoinCampaign";
                RequestBody body = new FormBody.Builder()
                        .add("UID", userId)
                        .add("AddressID", addressId)
                        .add("CampaignID", campaignId)
                        .build();

                requester.postWelfare(url, "申请试用", body);
                // There is no break here, so control falls into the cancel case. Its isShowing
                // check skips a second dismiss, and it sets flowState to 1 again.
                flowState = 1;
            case R.id.cancle_sharetry:
                // Closing the popup also resets the flow to state 1, so a later resume does not
                // reshape it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                flowState = 1;
                break;
        }
    }

    /**
     * QQ分享回调
     */
    private IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel() {
            // A cancelled QQ or Qzone share only shows a toast and leaves flowState unchanged.
            ToastUtil.makeText(WelfTryActivity.this, "分享取消了");
        }

        @Override
        public void onComplete(Object response) {
            // Only sets the state here. The popup is switched to the address step by onResume when
            // this activity is back in front.
            flowState = 2;
            ToastUtil.makeText(WelfTryActivity.this, "分享成功啦");
            // A successful share is also reported to the server through ShareDialog.
            ShareDialog.sendSharePoint(getApplicationContext());
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.makeText(WelfTryActivity.this, "分享失败啦");
        }
    };


    /**
     * 把结果交给QQ SDK处理分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An instance is created before the result is forwarded. Every result, whatever its
        // requestCode, is passed to the QQ SDK.
        Tencent.createInstance("YOUR_QQ_APP_ID", this);
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    /**
     * Created as a field of the activity, so handleMessage runs on the main thread and may touch
     * views. Message 0 means the join succeeded, 1 that it failed, 4 that a fetch ended while
     * waiting, 5 that the list was empty, 6 that the chosen id was matched, and 7 that the default
     * address was used instead.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Reloads the page so it shows the joined campaign, and the reload also pushes
                    // the UID again through onPageFinished.
                    webView.reload();
                    ToastHelper.getInstance().display(WelfTryActivity.this, R.drawable.success, "申请成功");
                    break;
                case 1:

                    ToastHelper.getInstance().display(WelfTryActivity.this, R.drawable.error, "申请失败");
                    break;
                case 4:
                    // Clears the wait first, so a later onRestart does not fetch again.
                    waitingAddress = false;
                    if (popupWindow != null) {
                        addAddressLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);

                        if (addressMap.get("Default").equals("0")) {
                            defaultAddressText.setVisibility(View.GONE);
                        } else {
                            defaultAddressText.setVisibility(View.VISIBLE);
                        }
                        nameAndNumText.setText(addressMap.get("AddressNickName")
                                + " "
                                + addressMap.get("AddressMobile"));
                        String sheng = addressMap.get("AddressProvince");
                        String shi = addressMap.get("AddressCity");
                        String AddressDetail;
                        if (sheng.equals(shi)) {
                            AddressDetail = shi + addressMap.get("AddressArea") + addressMap.get("AddressDetail");
                        } else {
                            AddressDetail = sheng + shi + addressMap.get("AddressArea") + addressMap.get("AddressDetail");
                        }
                        detailAddressText.setText(AddressDetail);

                        addressId = addressMap.get("ID");
                    }
                    break;
                case 5:
                    waitingAddress = false;
                    if (popupWindow != null) {
                        addAddressLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.GONE);
                        // With no addresses, the add-address panel returns and addressId is
                        // emptied so no stale id is submitted.
                        addressId = "";
                    }
                    break;
                case 6:
                    waitingAddress = false;
                    if (popupWindow != null) {
                        addAddressLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);
                        if (addressMap.get("Default").equals("0")) {
                            defaultAddressText.setVisibility(View.GONE);
                        } else {
                            defaultAddressText.setVisibility(View.VISIBLE);
                        }
                        nameAndNumText.setText(addressMap.get("AddressNickName")
                                + " "
                                + addressMap.get("AddressMobile"));
                        String sheng = addressMap.get("AddressProvince");
                        String shi = addressMap.get("AddressCity");
                        String AddressDetail;
                        if (sheng.equals(shi)) {
                            AddressDetail = shi + addressMap.get("AddressArea")
                                    + addressMap.get("AddressDetail");
                        } else {
                            AddressDetail = sheng + shi + addressMap.get("AddressArea")
                                    + addressMap.get("AddressDetail");
                        }
                        detailAddressText.setText(AddressDetail);

                        addressId = addressMap.get("ID");
                    }
                    break;
                case 7:
                    waitingAddress = false;
                    if (popupWindow != null) {
                        addAddressLayout.setVisibility(View.GONE);
                        addressLayout.setVisibility(View.VISIBLE);
                        if (addressMap.get("Default").equals("0")) {
                            defaultAddressText.setVisibility(View.GONE);
                        } else {
                            defaultAddressText.setVisibility(View.VISIBLE);
                        }
                        nameAndNumText.setText(addressMap.get("AddressNickName")
                                + " "
                                + addressMap.get("AddressMobile"));
                        String sheng = addressMap.get("AddressProvince");
                        String shi = addressMap.get("AddressCity");
                        String AddressDetail;
                        if (sheng.equals(shi)) {
                            AddressDetail = shi + addressMap.get("AddressArea")
                                    + addressMap.get("AddressDetail");
                        } else {
                            AddressDetail = sheng + shi + addressMap.get("AddressArea")
                                    + addressMap.get("AddressDetail");
                        }
                        detailAddressText.setText(AddressDetail);

                        addressId = addressMap.get("ID");
                    }

                    break;
            }
        }
    };

    @Override
    public void onTaggedResult(String tag, Object data) {

        // Picks the address to show from the fetched list. The first entry whose "Default" is "1"
        // wins, and without one the first entry is used. For example, with [{ID "7", Default "0"},
        // {ID "9", Default "1"}], addressMap becomes entry 9.
        if (tag.equals("GetAddress")) {

            List<Map<String, String>> mList = (List<Map<String, String>>) data;
            if (mList != null && mList.size() != 0) {
                boolean hasDefault = false;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).get("Default").equals("1")) {
                        addressMap = mList.get(i);
                        hasDefault = true;
                        break;
                    }
                }
                //若无默认地址，那就取第一个地址为默认值
                if (!hasDefault) {
                    addressMap = mList.get(0);
                }
                // After returning from NewAddress or from login (waiting, state not 3), the
                // default address is shown directly and the current selection is ignored.
                if (waitingAddress && flowState != 3) {
                    uiHandler.sendEmptyMessage(4);
                    return;
                }
                // Otherwise the address already selected is kept if it is still in the list. In
                // the example above, an addressId of "7" replaces addressMap with entry 7 and
                // sends message 6.
                for (int i = 0; i < mList.size(); i++) {
                    String ID = mList.get(i).get("ID");
                    if (addressId != null && addressId.equals(ID)) {
                        addressMap = mList.get(i);
                        uiHandler.sendEmptyMessage(6);
                        return;
                    }
                }
                //未找到所选地址，addressMap 已是默认地址或第一个地址
                uiHandler.sendEmptyMessage(7);
            } else {
                // An empty list only changes the popup while a fetch was expected.
                if (waitingAddress) {
                    uiHandler.sendEmptyMessage(5);
                }
            }
        } else if (tag.equals("申请试用")) {
            uiHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onResult(String tag) {
        // The failure path. Only the join request is handled here, and failed address fetches are
        // ignored.
        if (tag.equals("申请试用")) {
            uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * The bridge calls this from a thread other than the main one, so building and showing the
     * popup is posted to uiHandler. The view fields it assigns are the ones that onResume and the
     * handler update later.
     */
    private void showSharePopup() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                View view = LayoutInflater.from(WelfTryActivity.this).inflate(
                        R.layout.pop_sharetry, null);

                /**
                 * 切换标志
                 */
                statusImage = (ImageView) view.findViewById(R.id.status_sharetry);
                LinearLayout duihuan_topLayout = (LinearLayout) view.findViewById(R.id.duihuan_top_sharetry);
                // Shows the status icon and hides the duihuan sections, so this popup serves only
                // the share and address steps.
                statusImage.setVisibility(View.VISIBLE);
                duihuan_topLayout.setVisibility(View.GONE);

                /**
                 * 分享相关
                 */
                shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
                LinearLayout wechat = (LinearLayout) view.findViewById(R.id.wechat_sharetry);
                LinearLayout friends = (LinearLayout) view.findViewById(R.id.friends_sharetry);
                LinearLayout weibo = (LinearLayout) view.findViewById(R.id.weibo_sharetry);
                LinearLayout qq = (LinearLayout) view.findViewById(R.id.qq_sharetry);
                LinearLayout qzone = (LinearLayout) view.findViewById(R.id.qzone_sharetry);

                wechat.setOnClickListener(WelfTryActivity.this);
                friends.setOnClickListener(WelfTryActivity.this);
                weibo.setOnClickListener(WelfTryActivity.this);
                qq.setOnClickListener(WelfTryActivity.this);
                qzone.setOnClickListener(WelfTryActivity.this);
                // The popup opens on the share step, with both address panels hidden until
                // flowState moves on.
                shareLayout.setVisibility(View.VISIBLE);

                /**
                 * 新增地址相关
                 */
                addAddressLayout = (LinearLayout) view.findViewById(R.id.add_address_layout);
                ImageView new_add_address = (ImageView) view.findViewById(R.id.new_add_address);
                final TextView com_new_add_address = (TextView) view.findViewById(R.id.com_new_add_address);
                final TextView toast_new_add_address = (TextView) view.findViewById(R.id.tv_new_add_address);
                new_add_address.setOnClickListener(WelfTryActivity.this);
                // This text only reveals a hint line and does not open NewAddress. Only the
                // new_add_address image does that.
                com_new_add_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toast_new_add_address.setVisibility(View.VISIBLE);
                    }
                });
                LinearLayout duihuan_addLayout = (LinearLayout) view.findViewById(R.id.duihuan_bott_new_add_address);
                addAddressLayout.setVisibility(View.GONE);
                duihuan_addLayout.setVisibility(View.GONE);

                /**
                 * 地址相关
                 */
                addressLayout = (LinearLayout) view.findViewById(R.id.address_layout);
                defaultAddressText = (TextView) view.findViewById(R.id.default_address);
                nameAndNumText = (TextView) view.findViewById(R.id.nameAndNum_address);
                detailAddressText = (TextView) view.findViewById(R.id.detail_address);
                ImageView next_address = (ImageView) view.findViewById(R.id.next_address);
                TextView commit_address = (TextView) view.findViewById(R.id.commit_address);
                next_address.setOnClickListener(WelfTryActivity.this);
                commit_address.setOnClickListener(WelfTryActivity.this);
                LinearLayout duihuan_Layout = (LinearLayout) view.findViewById(R.id.duihuan_bott_address);
                addressLayout.setVisibility(View.GONE);
                duihuan_Layout.setVisibility(View.GONE);


                /**
                 * 关闭按钮
                 */
                ImageView cancle = (ImageView) view.findViewById(R.id.cancle_sharetry);
                cancle.setOnClickListener(WelfTryActivity.this);

                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                WindowManager.LayoutParams windowParams = getWindow()
                        .getAttributes();
                // Dims the activity to 40 percent while the popup is open. The dismiss listener
                // sets the alpha back to 1.
                windowParams.alpha = 0.4f;
                getWindow().setAttributes(windowParams);

                // Focusable lets the popup take the back key. Outside touches are handled by the
                // touch interceptor below instead.
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);

                popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM,
                        0, 0);

                popupWindow
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Window window = getWindow();
                                WindowManager.LayoutParams params = window
                                        .getAttributes();
                                params.alpha = 1f;
                                window.setAttributes(params);
                                popupWindow.dismiss();
                            }
                        });

                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        boolean consume = false;

                        // A negative y is above the popup's top edge, on the dimmed page. Such a
                        // touch is consumed, closes the popup and resets the flow to state 1.
                        if (event.getY() < 0) {// 如果触屏的位置在区域的上方，则该事件将被消费掉
                            consume = true;
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();// 这里的作用在于 触屏在区域外面 就消失
                                flowState = 1;
                            }
                        }
                        return consume;
                    }
                });
            }
        });

    }

    /**
     * 解析分享内容
     */
    public void parseShareJson(String json) {
        try {
            // Any missing key makes getString throw. The exception is only logged, and the share
            // beans keep whatever values they had before.
            JSONObject jsonObject = new JSONObject(json);
            String[] titel = {jsonObject.getString("qqTitle"), jsonObject.getString("qqShareText")};
            String webUrl = jsonObject.getString("webUrlStr");
            String imageUrl = jsonObject.getString("imageUrlStr");
            // Nothing is built unless the title, the web URL and the campaign id are all
            // non-empty.
            if (!TextUtils.isEmpty(jsonObject.getString("qqTitle")) && !TextUtils.isEmpty(webUrl)
                    && !TextUtils.isEmpty(campaignId)) {
                String download_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.fenranex.mup004";


                // Records in the application what was shared and which campaign it was, for the
                // later share flows to read.
                MyApplication.getInstance().setShareType("2");
                MyApplication.getInstance().setShareId(campaignId);

                // 去掉链接中的share=no&
                if (webUrl != null && webUrl.contains("share=no&")) {
                    // For example, "...?share=no&id=5" becomes "...?id=5". When the marker has no
                    // trailing "&", the URL is left unchanged.
                    webUrl = webUrl.replace("share=no&", "");
                }


                /**
                 * 新浪微博:标题，分享来源话题——URL，安装戳☞下载地址
                 */

                String titleSina = titel[0];
                String titleWCir = titleSina;
                String titleWX = titel[0];
                String titleQZone = titleWX;
                String titleQQ = titleWX;

                String cotentWX = titel[1];
                String cotentQQ = cotentWX;
                String cotentQZone = titel[1];
                // The Weibo text is the title, a hashtag, the campaign URL and a download link,
                // all joined into a single post body.
                String cotentSina = titel[0] + "，分享来自#示例应用App#——" + webUrl + "，安装戳☞" + download_url;

                wechatShare = new shareBean();
                wechatShare.title = titleWX;
                wechatShare.description = cotentWX;
                wechatShare.imageUrl = imageUrl;
                wechatShare.targetUrl = webUrl;

                friendsShare = new shareBean();
                friendsShare.title = titleWCir;
                // The Moments bean uses the title as its description too, while the chat and QQ
                // beans use qqShareText.
                friendsShare.description = titleWCir;
                friendsShare.imageUrl = imageUrl;
                friendsShare.targetUrl = webUrl;

                qqShare = new shareBean();
                qqShare.title = titleQQ;
                qqShare.description = cotentQQ;
                qqShare.imageUrl = imageUrl;
                qqShare.targetUrl = webUrl;

                qzoneShare = new shareBean();
                qzoneShare.title = titleQZone;
                qzoneShare.description = cotentQZone;
                //分享内容有图片
                ArrayList<String> imageList = new ArrayList<String>();
                imageList.add(imageUrl);
                qzoneShare.imageList = imageList;
                qzoneShare.targetUrl = webUrl;


                weiboShare = new shareBean();
                weiboShare.title = titleSina;
                weiboShare.targetUrl = webUrl;
                weiboShare.description = cotentSina;
                weiboShare.imageUrl = imageUrl;

                // WBShareActivity reads the Weibo content from the application singleton, so it is
                // stored there.
                MyApplication.getInstance().setShareBean(weiboShare);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every method here is called from page script on a WebView thread, not the main thread. Any
     * work on views is therefore posted to uiHandler.
     */
    public final class JsBridge {

        com.fenranex.mup004.network.JsBridge api;

        public JsBridge(Context context) {
            api = new com.fenranex.mup004.network.JsBridge(context);
        }

        @JavascriptInterface
        public void GoProductDetail(String productjson) {
            // Product navigation is delegated to the network-layer JsBridge built with this
            // activity as its context.
            api.GoProductDetail(productjson);
        }

        /**
         * H5主动执行分享
         */
        @JavascriptInterface
        public void showShare(String json) {
            // A logged-out user is sent to log in first. The two flags make the return refetch
            // addresses in onRestart and reload the page in onResume, and that reload passes the
            // new UID to the page.
            if (userId.equals("-1")) {
                waitingAddress = true;
                reloadOnResume = true;
                MyApplication.getInstance().setFromProductLogin(true);
                Intent intent = new Intent(WelfTryActivity.this, LoginActivity.class);
                intent.putExtra("Product2Login", true);
                startActivity(intent);
            } else {
                Log.i("===分享json", json);
                parseShareJson(json);
                // The beans are parsed before the popup is posted, so they are set by the time a
                // share button can be tapped.
                showSharePopup();
            }
        }

        /**
         * 跳去晒图页面
         */

        @JavascriptInterface
        public void GoShow(String json) {
            try {
                JSONObject mObj = new JSONObject(json);
                // The "CamKeyNo" key is required. If it is missing, getString throws and no
                // navigation happens.
                String KeyNo = mObj.getString("CamKeyNo");
                Intent intent = new Intent(WelfTryActivity.this, MyshowActivity.class);

                // The page is reloaded on return so it reflects the photos that were just posted.
                reloadOnResume = true;
                intent.putExtra("ID", campaignId);
                intent.putExtra("KeyNo", KeyNo);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * H5试用回调，不做处理
         */

        @JavascriptInterface
        public void GoTry(String productjson) {
        }

        /**
         * 去掉app中返回键
         */
        @JavascriptInterface
        public void hideBack() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    backButton.setVisibility(View.GONE);
                    // With the back button hidden the status bar uses light icons, and with it
                    // shown it uses dark icons.
                    ImmersionBar.with(WelfTryActivity.this).statusBarDarkFont(false).init();
                }
            });
        }

        /**
         * 显示app中返回键
         */
        @JavascriptInterface
        public void showBack() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    backButton.setVisibility(View.VISIBLE);
                    ImmersionBar.with(WelfTryActivity.this).statusBarDarkFont(true).init();
                }
            });
        }

        @JavascriptInterface
        public void LoadingSuccess(String data) {
        }

    }

}
