/*
 * Bottom-anchored dialog that passes prepared content to WeChat, QQ, Qzone and Weibo, and in some
 * modes also offers collecting, reporting and posting a makeup result to a wall. A caller first
 * fills the per-channel shareBean fields with setupShareContent (link shares built from the
 * calling activity's class) or setupMakeUpShare (a local photo or video), then shows the dialog.
 * onClick routes a tapped button to shareToWeixin, shareToQqOrQzone, the Weibo activity or the
 * system chooser. The process-wide canClick flag in MyApplication gates onClick, and show and the
 * WeChat, QQ and video routines set it back to true. Collect and wall-upload requests go through
 * two presenters whose answers come back to onJsonResult keyed by tag, while QQ outcomes arrive
 * through shareListener, which also reports share points.
 */
package com.fenranex.mup004.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.mup004.WBShareActivity;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.shareBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.event.DownloadResult;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseDialog;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.media.loader.PhotoWallPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.util.net.NetworkUtil;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.ReportActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shikongmaocaizhuang.R;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Serves as click listener for every control and as JsonCallback for both presenters, so all
 * server answers for this sheet arrive in onJsonResult.
 */
@SuppressWarnings("unused")
public class ShareDialog extends BaseDialog implements View.OnClickListener, JsonCallback {

    /*控件*/
    private LinearLayout weixinLayout, weixinCircleLayout, sinaLayout, qqLayout, qzoneLayout, shareButtonsLayout;
    /**
     * Root of the sheet. Tapping it closes the dialog, or in 上妆 mode toggles it between shown and
     * hidden.
     */
    private RelativeLayout makeupLayout;
    /**
     * initViews shows or hides these according to shareType. Neither gets a click listener.
     */
    private LinearLayout menuLayout, promptLayout;
    /**
     * Report strip and its button. The strip is visible only when the reporting constructor passed
     * isReport as true.
     */
    LinearLayout shareReportLayout, reportButtonLayout;

    /**
     * mediaImage is the upload-to-wall switch, and its icon follows isShareOn: share_dow when on,
     * share_nor when off.
     */
    private ImageView arrowCancelImage, mediaImage;
    /**
     * initViews hides cancelText and dividerText, so the arrow image is the visible close control.
     */
    private TextView backText, collectText, cancelText, dividerText, promptText;

    /**
     * Channel codes for the share routines. shareToQqOrQzone reads 0 (typeQq) as QQ and 1 as
     * Qzone, while shareToWeixin reads 2 as the WeChat chat session and 3 as the timeline.
     * typeWeixinCircle holds 2, so it selects the chat session.
     */
    private final int typeNone = 0;
    private final int typeWeixin = 1;
    private final int typeWeixinCircle = 2;
    private final int typeSina = 3;
    private final int typeQq = 0;
    private final int typeQzone = 0;
    private final int typeVideo = 1;


    /*字符串标识*/
    private String activityShow="-1";
    private String contentId;               // 分享内容ID
    private String relateId;                // 收藏关联ID
    private String collectType;             // 收藏类型

    /**
     * Activity handed to the Tencent SDK calls. Only the two setup methods set it, so one of them
     * must run before a QQ or Qzone share.
     */
    private Activity activity;
    private ShareCallback shareCallback;
    private CollectionCallback collectionCallback;
    private MakeUpCallback makeUpCallback;
    /**
     * Per-channel content built by the setup methods. For most buttons a null bean makes onClick
     * show the network toast instead of sharing.
     */
    private shareBean wxContent, wxCircleContent, qqContent, qzoneContent, sinaContent;
    /**
     * shareType picks the dialog mode: 上妆 is the makeup sheet with animated buttons and the wall
     * switch, 收藏 adds the collect entry, and any other value is plain sharing. The default is 其他.
     */
    private String shareTag,shareType = "其他";
    /**
     * Image used by every channel in link shares. setupShareContent takes it from its argument, or
     * uses a fixed icon for the app page.
     */
    private String shareImageUrl;
    /**
     * Both presenters are created in initViews, so they stay null until onCreate has run.
     */
    private MyProfileFraPresenter collectPresenter;
    private PhotoWallPresenter makeUpUploader;
    // 上传图片
    private boolean isShareOn = true, isWallPosted = false, isWallRequested = false,isMakeUp = false;
    /**
     * Server id of the user's collection record. "0" means none, and a removal is requested only
     * when the id differs from it.
     */
    private String collectId = "0";
    /**
     * collectEnabled blocks repeat collect taps until the server answers. isFullMode is false only
     * after the two-argument constructor, which selects the compact layout.
     */
    private boolean collectEnabled = true, isFullMode = true;
    /**
     * Both flags are set only by the reporting constructor and are read in initViews.
     */
    boolean isReport = false, showTitle = false;

    /**
     * Collection state. It starts from the constructor argument and is then replaced by the
     * checkUserIsCollected answer.
     */
    private boolean isCollected = false;
    private Context context;

    /**
     * "0" for a photo and "1" for a video in makeup shares. setupShareContent sets it to an empty
     * string.
     */
    private String makeupType;

    /**
     * 普通分享
     */
    public ShareDialog(Context context, int theme) {
        // This is the only constructor that clears isFullMode, so the dialog loads
        // dialog_share_start and hides the prompt and cancel views.
        super(context, theme);
        this.context = context;
        isFullMode = false;
    }

    /**
     * 指定分享类型
     */
    public ShareDialog(Context context, int theme, String type) {
        super(context, theme);
        this.context = context;
        // Keeps full mode. The type chooses the 上妆, 收藏 or plain behaviour.
        this.shareType = type;
    }

    /**
     * 指定分享类型与活动展示标识
     */
    public ShareDialog(Context context, int theme, String type,String isActivityShow) {
        super(context, theme);
        // With every other constructor, activityShow keeps its default of "-1".
        this.activityShow = isActivityShow;
        this.context = context;
        this.shareType = type;
    }

    /**
     * 带收藏信息的分享
     */
    public ShareDialog(Context context, int theme, String type, boolean isCollected, String collectType, String relateID) {
        // Used for 收藏 mode. collectType and relateID name the item whose collection state
        // initViews asks the server for.
        super(context, theme);
        this.context = context;
        this.shareType = type;
        this.isCollected = isCollected;
        this.collectType = collectType;
        this.relateId = relateID;
        Logger.getInstance().info("isCollected::"+isCollected);
        Logger.getInstance().info("relateID::"+relateID);
    }

    // 带举报窗口
    public ShareDialog(Context context, String type,boolean isReport,boolean isTitle) {
        // Uses BaseDialog's constructor without a theme. isReport shows the report strip and
        // isTitle shows the prompt title.
        super(context);
        this.context = context;
        this.shareType = type;
        this.isReport = isReport;
        this.showTitle = isTitle;
    }

    /**
     * Builds the window: inflates the layout for the current mode, strips the title, anchors the
     * sheet to the bottom, then wires views, listeners and the Weibo icon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and casts context to Activity, so the dialog must be built
        // with an Activity context; any other context throws ClassCastException.
        ScreenAdapter.adapt((Activity) context, "width");
        super.onCreate(savedInstanceState);
        if (isFullMode) {
            setContentView(R.layout.dialog_share_ex);
        } else {
            setContentView(R.layout.dialog_share_start);
        }
        // Looks up the platform's title divider by resource name so its line can be made
        // transparent. The result is used without a null check, so the dialog theme must provide
        // that divider.
        int dividerID = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = this.findViewById(dividerID);
        divider.setBackgroundColor(Color.TRANSPARENT);
        this.findViewById(android.R.id.title).setVisibility(View.GONE);

        // Anchors the window to the bottom and stretches it across the full width with content
        // height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        // 0x000000 has zero alpha, so the window background is fully transparent and only the
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = WindowManager.LayoutParams.FILL_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(param);
        // Order matters: views must be looked up before listeners are bound to them, and
        // initWeiboStatus also reads a view from the inflated layout.
        initViews();
        bindListeners();
        initWeiboStatus();
    }
    // QQ分享结果回调
    private IUiListener shareListener = new IUiListener() {
        // Called when the QQ SDK reports success. It re-enables taps, reports "successed", posts a
        // sticky DownloadResult(true) on the default EventBus for later subscribers, sets the
        // show-address flag and reports share points.
        @Override
        public void onComplete(Object o) {
            Logger.getInstance().info("111111share_::");
            MyApplication.getInstance().setCanClick(true);
            ToastUtil.makeText(context,"分享成功啦");

            if(shareCallback != null) {
                shareCallback.onShared("successed");
            }
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DownloadResult(true));
            MyApplication.getInstance().setShowAddress(true);
            // 上报分享积分
            sendSharePoint(context.getApplicationContext());
        }

        // Error and cancel both re-enable taps and report "cancel" to the callback. Only the error
        // case logs the SDK's code, message and detail.
        @Override
        public void onError(UiError uiError) {
            MyApplication.getInstance().setCanClick(true);
            String errmsg = "errcode=" + uiError.errorCode
                    + " errmsg=" + uiError.errorMessage
                    + " errdetail=" + uiError.errorDetail;
            Logger.getInstance().info("errmsg::"+errmsg);
            ToastUtil.makeText(context,"分享失败啦");
            if(shareCallback != null) {
                shareCallback.onShared("cancel");
            }
        }

        @Override
        public void onCancel() {
            MyApplication.getInstance().setCanClick(true);
            ToastUtil.makeText(context,"分享取消了");
            if(shareCallback != null) {
                shareCallback.onShared("cancel");
            }
        }
    };
    /**
     * Looks up views and sets their visibility for the current mode. It runs from onCreate before
     * bindListeners, creates the two presenters, and in 收藏 mode starts the collection-status
     * request whose answer sets collectText in onJsonResult.
     */
    @Override
    public void initViews() {
        // 举报功能
        makeupLayout = (RelativeLayout) this.findViewById(R.id.layout_shareDialog_makeup);
        shareReportLayout = (LinearLayout)findViewById(R.id.share_reportLayout);
        reportButtonLayout = (LinearLayout)findViewById(R.id.layout_share_report);
        menuLayout = (LinearLayout) this.findViewById(R.id.layout_menu_sharedialogex);
        // The report strip and a grey root background appear together. Without reporting, the root
        // is white.
        if (isReport){
            shareReportLayout.setVisibility(View.VISIBLE);
            makeupLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }else {
            shareReportLayout.setVisibility(View.GONE);
            makeupLayout.setBackgroundColor(Color.rgb(255,255,255));
        }

        // Must exist before bindListeners registers this dialog on them and before the 收藏 branch
        // below uses collectPresenter.
        collectPresenter = new MyProfileFraPresenter(context);
        makeUpUploader = new PhotoWallPresenter(context);
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout_btn_shareDialog_makeup);
        backText = (TextView) this.findViewById(R.id.btn_back_sharedialogex);
        mediaImage = (ImageView) this.findViewById(R.id.btn_share_meida);
        promptLayout = (LinearLayout) this.findViewById(R.id.layout_prompt_meida_sharedialogex);
        promptText = (TextView) this.findViewById(R.id.prompt_sharedialogex);
        if (showTitle){
            promptText.setVisibility(View.VISIBLE);
        }else {
            promptText.setVisibility(View.GONE);
        }

        shareButtonsLayout = (LinearLayout) this.findViewById(R.id.layout_btns_sharedialogex);
        weixinLayout = (LinearLayout) this.findViewById(R.id.layout_share_weixin);
        weixinCircleLayout = (LinearLayout) this.findViewById(R.id.layout_share_weixin_circle);
        sinaLayout = (LinearLayout) this.findViewById(R.id.layout_share_sina);
        qqLayout = (LinearLayout) this.findViewById(R.id.layout_share_qq);
        qzoneLayout = (LinearLayout) this.findViewById(R.id.layout_share_qzone);
        ImageView imageview_qzone = (ImageView) this.findViewById(R.id.imageview_share_qzone);
        TextView text_qzone = (TextView) this.findViewById(R.id.text_share_qzone);
        collectText = (TextView) this.findViewById(R.id.collect_sharedialogex);
        cancelText = (TextView) this.findViewById(R.id.cancel_sharedialogex);
        arrowCancelImage = (ImageView) this.findViewById(R.id.btn_arror_cancle_sharedialogex);
        dividerText = (TextView) this.findViewById(R.id.dividing_sharedialogex);
        cancelText.setVisibility(View.GONE);
        dividerText.setVisibility(View.GONE);
        arrowCancelImage.setVisibility(View.VISIBLE);

        // 上妆 mode leaves the prompt and menu as the layout defines them. Every other mode hides
        // the prompt layout and forces the prompt text and menu visible, which overrides the
        // showTitle choice made above.
        if ("上妆".equals(shareType)) {
            imageview_qzone.setImageResource(R.drawable.icon_qzone);
            text_qzone.setText("空间");
        } else {
            // In "收藏" mode the entry shows, and reads 取消收藏 once the server says it is collected.
            if ("收藏".equals(shareType)) {
                collectText.setVisibility(View.VISIBLE);
                collectPresenter.checkUserIsCollected(collectType, relateId);
            } else  {
                collectText.setVisibility(View.GONE);
            }
            promptLayout.setVisibility(View.GONE);
            promptText.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
            imageview_qzone.setImageResource(R.drawable.icon_qzone);
            text_qzone.setText("空间");
        }

        // Applied last, so the compact layout hides the prompt text whatever the branches above
        // chose.
        if (!isFullMode) {
            promptText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);

        }
    }

    /**
     * Registers this dialog as click listener and as callback on both presenters. That
     * registration is how onJsonResult receives their results.
     */
    @Override
    public void bindListeners() {
        // 举报功能
        reportButtonLayout.setOnClickListener(this);
        // Must follow initViews, because both presenters and every view used here are assigned
        // there.
        collectPresenter.bindCallback(this);
        makeUpUploader.registerCallback(this);
        makeupLayout.setOnClickListener(this);
        backText.setOnClickListener(this);
        mediaImage.setOnClickListener(this);
        collectText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        arrowCancelImage.setOnClickListener(this);

        shareButtonsLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weixinCircleLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
    }

    /**
     * 初始化新浪微博状态
     */
    private void initWeiboStatus() {
        // Shows a coloured or greyed Weibo icon depending on whether the SDK reports the app as
        // installed. The check happens once, at creation.
        com.sina.weibo.sdk.api.share.IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        @SuppressWarnings("UnnecessaryLocalVariable")
        boolean isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
        ImageView share_sina = (ImageView) findViewById(R.id.imageview_share_sina);
        if (isInstalledWeibo) {
            share_sina.setImageResource(R.drawable.icon_weibo);
        } else {
            share_sina.setImageResource(R.drawable.icon_weibo_nor);
        }
        Logger.getInstance().debug("11111share_isInstalledWeibo::" + isInstalledWeibo);
    }
    /**
     * Every tap first reports "cancel" to the share callback, before the network and canClick
     * checks. A later QQ result or dismiss reports again. Without network, or while
     * MyApplication.canClick is false, nothing else happens.
     */
    @Override
    public void onClick(final View v) {
        if (shareCallback!= null){
            shareCallback.onShared("cancel");
        }
        Logger.getInstance().debug("111111single_canClick::" + MyApplication.getInstance().canClick);
        if (NetworkUtil.isNetworkAvailable(context) && MyApplication.getInstance().canClick) {
            // A makeup result shared to a platform is also posted to 美哒 while that switch is on.
            if (isMakeUp && v.getParent() == shareButtonsLayout) {
                // The request goes out before the channel share itself, and its answer returns
                // later to onJsonResult.
                uploadMakeUp();
            }
            // Each case handles one control id. Unknown ids fall to default and do nothing.
            switch (v.getId()) {
                // 关闭分享页面
                case R.id.layout_shareDialog_makeup:
                    //防重复点击
                    MyApplication.getInstance().setCanClick(false);//不可以点击;
                    // Sets canClick to false first. show() or a share routine sets it back, so
                    // after this tap hides the 上妆 sheet, further taps are ignored until one of
                    // those runs.
                    if ("上妆".equals(shareType)) {
                        if (isShowing()) {
                            dismiss();
                        } else {
                            show();
                        }
                    }
                    else {
                        dismiss();
                        if (makeUpCallback != null)
                            makeUpCallback.onClosed();
                    }
                    break;
                // 返回
                case R.id.btn_back_sharedialogex:
                    dismiss();
                    if (makeUpCallback != null)
                        makeUpCallback.onClosed();
                    break;
                // 上传美妆结果到美妆墙
                case R.id.btn_share_meida:
                    // Only flips the switch and its icon. uploadMakeUp reads the switch when a
                    // channel button is tapped.
                    if (isShareOn) {
                        mediaImage.setImageResource(R.drawable.share_nor);
                        isShareOn = false;
                    } else {
                        mediaImage.setImageResource(R.drawable.share_dow);
                        isShareOn = true;
                    }
                    break;
                // 分享到微信
                case R.id.layout_share_weixin:
                    // Plain full-mode shares close the sheet before sharing. Makeup shares and the
                    // compact layout keep it open.
                    if (!isMakeUp&&isFullMode) {
                        dismiss();
                    }
                    if (wxContent != null) {
                        MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                        // typeWeixinCircle holds 2, which shareToWeixin treats as the chat
                        // session. The timeline button below passes 3.
                        if (AppInfoUtils.isAppInstalled(context, "com.tencent.mm"))
                            shareToWeixin(typeWeixinCircle);
                        else
                            ToastUtil.makeText(context, "请先去安装微信");
                    } else {
                        Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                        ToastUtil.makeText(context, "网络开小差，请稍后再试");
                    }
                    break;
                // 分享到微信朋友圈
                case R.id.layout_share_weixin_circle:
                    if (!isMakeUp&&isFullMode) {
                        dismiss();
                    }
                    if (wxCircleContent != null) {
                        MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                        if (AppInfoUtils.isAppInstalled(context, "com.tencent.mm"))
                            shareToWeixin(3);
                        else
                            ToastUtil.makeText(context, "请先去安装微信");
                    } else {
                        Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                        ToastUtil.makeText(context, "网络开小差，请稍后再试");
                    }
                    break;
                // 分享到新浪微博
                case R.id.layout_share_sina:
                    // Weibo needs both the SDK's installed check and the package check to pass.
                    // When the SDK reports the app missing, the tap does nothing at all. The setup
                    // methods store sinaContent in MyApplication, and only the makeup flag and
                    // type travel in the intent.
                    com.sina.weibo.sdk.api.share.IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
                    boolean isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
                    if (isInstalledWeibo) {
                        if (sinaContent != null){
                            MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                            if (!isMakeUp&&isFullMode) {
                                dismiss();
                            }
                            //如果能够正常分享
                            if (AppInfoUtils.isAppInstalled(context, "com.sina.weibo")) {
                                Intent intent=new Intent(context,WBShareActivity.class);
                                intent.putExtra("IsMakeUp",isMakeUp);
                                intent.putExtra("Type_MakeUp",makeupType);
                                context.startActivity(intent);
                            }
                            else {
                                ToastUtil.makeText(context, "请先去安装微博");
                            }
                        }else{
                            Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                            ToastUtil.makeText(context, "网络开小差，请稍后再试:-)");
                        }
                    }
                    break;
                // 分享到QQ
                case R.id.layout_share_qq:
                    Logger.getInstance().debug("11111share_qqcanClick::" + MyApplication.getInstance().canClick);
                    // Same pattern as WeChat: close in plain full mode, then share if content
                    // exists and QQ is installed. typeQq is 0, which shareToQqOrQzone reads as QQ.
                    if (!isMakeUp&&isFullMode) {
                        dismiss();
                    }
                    Logger.getInstance().debug("111111share_shareContent_qq::" + qqContent);
                    if (qqContent != null) {
                        MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                        if (AppInfoUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                            shareToQqOrQzone(typeQq);
                        } else
                            ToastUtil.makeText(context, "请先去安装QQ");
                    } else {
                        Logger.getInstance().debug("111111share_ToastUtil::" + qqContent);
                        Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                        ToastUtil.makeText(context, "网络开小差，请稍后再试");
                    }
                    break;
                // 分享到QQ空间
                case R.id.layout_share_qzone:
                    // Makeup shares go to Qzone without closing the sheet and without checking
                    // qzoneContent. Non-makeup shares skip the QQ install check.
                    if (isMakeUp) {
                        MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                        if (AppInfoUtils.isAppInstalled(context, "com.tencent.mobileqq"))
                            shareToQqOrQzone(1);
                        else
                            ToastUtil.makeText(context, "请先去安装QQ");
                    }else {
                        if (isFullMode) {
                            dismiss();
                        }
                        if (qzoneContent != null) {
                            MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                            shareToQqOrQzone(1);
                        } else {
                            Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                            ToastUtil.makeText(context, "网络开小差，请稍后再试");
                        }
                    }
                    break;

                case R.id.layout_share_report:
                    // Closes the sheet before opening the report screen.
                    Intent i = new Intent(context,ReportActivity.class);
                    dismiss();
                    context.startActivity(i);
                    break;
                // 收藏活动
                case R.id.collect_sharedialogex:
                    // "-1" is the stored default and means no signed-in user. In that case the
                    // user is sent to login and the dialog closes.
                    String UID = (String) new AppPreferences(context).get("UID", "-1");
                    // collectEnabled is cleared before the request and set back in onJsonResult
                    // when collectLike or removeCollectLike answers, so a second tap in between is
                    // ignored.
                    if (collectEnabled) {
                        collectEnabled = false;
                        if ("-1".equals(UID)) {
                            ToastUtil.makeText(context, "先登录哦");
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            dismiss();
                            return;
                        }
                        // isCollected and collectId come from checkUserIsCollected. Removal needs
                        // a collect id other than "0" and parses collectType as an int, so a
                        // non-numeric collectType throws NumberFormatException.
                        if (!isCollected) {
                            collectPresenter.collectLike(collectType, relateId);
                        } else if (!"0".equals(collectId)) {
                            // The result arrives in onJsonResult under the tag "removeCollectLike".
                            collectPresenter.removeCollectLike(Integer.parseInt(collectType), relateId);
                        }
                    }
                    break;
                // 取消分享
                case R.id.cancel_sharedialogex:
                    dismiss();
                    break;
                // 隐藏分享
                case R.id.btn_arror_cancle_sharedialogex:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 分享到QQ或者QQ空间
     */
    @SuppressWarnings("SpellCheckingInspection")
    private void shareToQqOrQzone(int shareChannel) {
        // Taps are enabled again before the SDK is called. The SDK's outcome arrives later through
        // shareListener.
        MyApplication.getInstance().setCanClick(true);
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        final Bundle params = new Bundle();
        int shareType;
        // Channel 0 (typeQq) shares to QQ and 1 to Qzone. Any other value does nothing.
        switch (shareChannel) {
            case typeQq:
                // makeupType "0" (photo) and "1" (video) map to a share form. Any other value
                // becomes -1, and nothing is sent.
                if (isMakeUp) {
                    // 选择分享类型
                    switch (makeupType) {
                        case "0":
                            shareType = 0;
                            break;
                        case "1":
                            shareType = 1;
                            break;
                        default:
                            shareType = -1;
                            break;
                    }
                    switch (shareType) {
                        case 0:
                            // Photo form: only the local image path and the app name, with no
                            // title or link.
                            params.putInt("req_type", 5);
                            params.putString("imageLocalUrl", qqContent.imageUrl);
                            params.putString("appName", "美的你");
                            mTencent.shareToQQ(activity, params, shareListener);
                            break;
                        case 1:
                            // QQ video goes through the system chooser, restricted to the first
                            // activity whose package or class name contains this text.
                            shareVideoToApps("tencent.mobileqq");
                            break;
                        default:
                            break;
                    }
                } else {
                    // Link form: title, summary, target page and a network image from qqContent.
                    params.putInt("req_type", 1);
                    params.putString("title", qqContent.title);// 标题
                    params.putString("summary", qqContent.description);// 摘要
                    params.putString("targetUrl", qqContent.targetUrl);// 内容地址
                    params.putString("imageUrl", qqContent.imageUrl);// 网络图片地址
                    params.putString("appName", "美的你");// 应用名称
                    mTencent.shareToQQ(activity, params, shareListener);
                }
                break;
            case 1:
                if (isMakeUp) {
                    // 选择分享类型
                    switch (makeupType) {
                        case "0":
                            shareType = 0;
                            break;
                        case "1":
                            shareType = 1;
                            break;
                        default:
                            shareType = -1;
                            break;
                    }
                    switch (shareType) {
                        case 0:
                            // A makeup photo on the Qzone button still goes to QQ through
                            // shareToQQ, using the QQ bean's local path.
                            params.putInt("req_type", 5);
                            params.putString("imageLocalUrl", qqContent.imageUrl);
                            params.putString("appName", "美的你");
                            mTencent.shareToQQ(activity, params, shareListener);
                            break;
                        case 1:
                            // Video to Qzone: the path comes from MyApplication's makeup video and
                            // the title and summary from qzoneContent. Any exception from building
                            // or publishing is only logged.
                            try {
                                params.putInt("req_type", 4);
                                params.putString("title", qzoneContent.title);
                                params.putString("summary", qzoneContent.description);
                                params.putString("videoPath", MyApplication.getInstance().getMakeUpVideo());
                                // 多图分享(可选)
                                params.putStringArrayList("imageUrl", qzoneContent.imageList);
                                mTencent.publishToQzone(activity, params, shareListener);
                            } catch (Exception e) {
                                Logger.getInstance().debug("11111share_e::" + e.getMessage());
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Link share to Qzone. Images come from the one-element list built in
                    // setupShareContent.
                    params.putInt("req_type", 1);
                    params.putString("title", qzoneContent.title);// 标题
                    params.putString("summary", qzoneContent.description);// 摘要
                    params.putString("targetUrl", qzoneContent.targetUrl);// 内容地址
                    // 多图分享(可选)
                    params.putStringArrayList("imageUrl", qzoneContent.imageList);
                    mTencent.shareToQzone(activity, params, shareListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWeixin(int shareChannel) {
        // Taps are re-enabled first. WeChat results are not handled in this class.
        MyApplication.getInstance().setCanClick(true);
        int shareType;
        // makeupType maps to photo (0), video (1) or nothing (-1).
        if (isMakeUp) {
            // 选择分享类型
            switch (makeupType) {
                case "0":
                    shareType = 0;
                    break;
                case "1":
                    shareType = 1;
                    break;
                default:
                    shareType = -1;
                    break;
            }
            switch (shareType) {
                case 0:
                    try {
                        // Photo flow: decode the local file, attach it, and derive the thumbnail
                        // from the same bitmap. Any failure is printed and nothing is sent.
                        Bitmap bitmap = BitmapUtil.decodeBitmap(wxContent.imageUrl);
                        WXImageObject imgObj = new WXImageObject(bitmap);
                        // The full image bytes pass through compressBytes with a limit of 460800
                        // bytes.
                        imgObj.imageData = BitmapUtil.compressBytes(BitmapUtil.toByteArray(bitmap), 460800);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;

                        // The message title comes from the makeup picture value kept in
                        // MyApplication.
                        msg.title = MyApplication.getInstance().getMakeUpPic();

                        // 缩略图最大32k
                        msg.thumbData = BitmapUtil.toByteArray(bitmap);
                        // The thumbnail is capped at 32768 bytes (32 KB): a 100000-byte encoding
                        // is recompressed, while a 20000-byte one is kept.
                        if (msg.thumbData != null && msg.thumbData.length > 32768) {
                            msg.thumbData = BitmapUtil.compressBytes(msg.thumbData, 32768);
                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";
                        req.message = msg;
                        // 2 selects the chat session and 3 the timeline. Any other value leaves
                        // the request's default scene.
                        switch (shareChannel) {
                            // 分享到微信好友
                            case 2:
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                break;
                            // 分享到微信朋友圈
                            case 3:
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                break;
                            default:
                        }
                        IWXAPI Wx_api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        Wx_api.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                case 1:
                    // Video: the chat session goes through the system chooser, and the timeline
                    // through a WXVideoObject.
                    switch (shareChannel) {
                        // 分享到微信好友
                        case 2:
                            shareVideoToApps("com.tencent.mm");
                            break;
                        // 分享到微信朋友圈
                        case 3:
                            try {
                                WXVideoObject videoObject = new WXVideoObject();
                                // videoUrl is the raw shareUrl given to setupMakeUpShare for type
                                // 1. The thumbnail is the cover bitmap kept in MyApplication.
                                videoObject.videoUrl = wxCircleContent.videoUrl;
                                Bitmap bitmap =MyApplication.getInstance().getMakeUpVideoCover();
                                Logger.getInstance().debug("11111share_videoObject::" + videoObject.videoUrl);

                                WXMediaMessage msg = new WXMediaMessage(videoObject);
                                msg.mediaObject = videoObject;
                                msg.title = "分享我的唯美视频，不服来辩!";
                                msg.description = "分享我的唯美视频，不服来辩!";
                                // The same 32 KB thumbnail cap as the photo flow. A null cover
                                // bitmap reaches toByteArray unchanged.
                                msg.thumbData = BitmapUtil.toByteArray(bitmap);
                                // 缩略图最大32k
                                if (msg.thumbData != null && msg.thumbData.length > 32768) {
                                    msg.thumbData = BitmapUtil.compressBytes(msg.thumbData, 32768);
                                }

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = "video";
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                IWXAPI Wx_api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                                Wx_api.sendReq(req);
                            } catch (Exception e) {
                                Logger.getInstance().debug("11111share_e::" + e.getMessage());
                            }

                            break;
                        default:
                            break;
                    }
                default:
                    break;
            }
        } else {
            //分享链接
            WXWebpageObject webpageObject = new WXWebpageObject();
            // Link flow: text and target come from wxContent for both buttons. wxCircleContent is
            // not read on this path.
            webpageObject.webpageUrl = wxContent.targetUrl;
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpageObject;
            msg.title = wxContent.title;
            msg.description = wxContent.description;
            // The thumbnail is fetched asynchronously, so the request is sent from the loader
            // callback after this method returns. msg is final so the callback can use it.
            ImageLoader mImage = ImageLoader.getInstance();
            mImage.loadImage(wxContent.imageUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                // A failed load still sends the link, without a thumbnail, by reusing
                // onLoadingComplete with a null bitmap.
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    onLoadingComplete(s, view, null);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // setThumbImage fills thumbData from the bitmap, and the same 32 KB cap then
                    // applies.
                    if (bitmap != null) {
                        msg.setThumbImage(bitmap);
                        if (msg.thumbData != null && msg.thumbData.length > 32768) {
                            msg.thumbData = BitmapUtil.compressBytes(msg.thumbData, 32768);
                        }
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.transaction = "webpage";
                    // shareChannel is read inside the callback. That works because Java lets
                    // anonymous classes read effectively final parameters.
                    switch (shareChannel) {
                        // 分享到微信好友
                        case 2:
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            break;
                        // 分享到微信朋友圈
                        case 3:
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            break;
                        default:
                            break;
                    }
                    IWXAPI Wx_api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    Wx_api.sendReq(req);
                }

                // A cancelled load sends nothing and gives no feedback.
                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }

    /**
     * Starts one wall upload per switch-on. It clears isShareOn and marks the request, and the
     * creatMakeupEffectWall answer in onJsonResult turns both back.
     */
    private void uploadMakeUp() {
        // With the switch off, or an upload already pending, a channel tap shares without
        // uploading.
        if (isShareOn && !isWallRequested) {
            isShareOn = false;
            isWallRequested = true;
            // Sends the content id and makeup type. The boolean result returns under the tag
            // creatMakeupEffectWall.
            makeUpUploader.showUploadResult(contentId, makeupType);
        }
    }

    /**
     * 美妆分享视频功能实现（调起系统分享）
     *
     * @param shareType 分享类型
     */
    private void shareVideoToApps(String shareType) {
        // Builds a video ACTION_SEND intent, asks the package manager which activities accept it,
        // and picks the first whose lowercased package or class name contains the given text. For
        // example, "com.tencent.mm" matches that package. The parameter hides the shareType field.
        MyApplication.getInstance().setCanClick(true);
        boolean found = false;
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("video/*");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
        // If no activity accepts the intent, or none matches the text, nothing is launched and no
        // message is shown.
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                // Both names are lowercased before the substring test, so the argument must be
                // given in lower case.
                if (info.activityInfo.packageName.toLowerCase().contains(shareType) || info.activityInfo.name.toLowerCase().contains(shareType)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "subject");
                    share.putExtra(Intent.EXTRA_TEXT, "分享我的唯美视频，不服来辩!");
                    // The stream is a file Uri to the makeup video path kept in MyApplication.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(MyApplication.getInstance().getMakeUpVideo())));
                    // setPackage limits the chooser to the matched app.
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found)
                return;
            context.startActivity(Intent.createChooser(share, "分享"));
        }
    }

    /**
     * 配置美妆分享
     */
    public void setupMakeUpShare(Activity mActivity, String type, String shareUrl, String ID) {
        // Marks the global share type as "2" and stores the makeup type as the share id for later
        // readers of MyApplication.
        MyApplication.getInstance().setShareType("2");
        MyApplication.getInstance().setShareId(type);
        // From here on, every share routine takes the local-file branches.
        isMakeUp = true;
        this.makeupType = type;
        this.contentId = ID;
        this.activity = mActivity;
        // shareUrl is appended to the external storage path. With storage at /storage/emulated/0
        // and shareUrl /mup/a1, the photo is /storage/emulated/0/mup/a1.jpg, while a video uses
        // shareUrl unchanged.
        File mSDDir = Environment.getExternalStorageDirectory();
        String pic_Path = mSDDir.getPath() + shareUrl + ".jpg";
        String videoPath = shareUrl ;
        switch (type) {
            // Photo: the same local path goes to the WeChat, timeline, QQ and Weibo beans.
            // qzoneContent is not rebuilt.
            case "0":
                shareTag = "MakeUp_PHOTO";
                wxContent = new shareBean();
                wxContent.imageUrl = pic_Path;
                wxCircleContent = new shareBean();
                wxCircleContent.imageUrl = pic_Path;
                qqContent = new shareBean();
                qqContent.imageUrl = pic_Path;
                sinaContent = new shareBean();
                sinaContent.imageUrl = pic_Path;
                break;
            // Video: all five beans get the video path. Only Qzone also gets a title and summary,
            // which shareToQqOrQzone reads.
            case "1":
                try {
                    shareTag = "MakeUp_VIDEO";

                    wxCircleContent = new shareBean();
                    wxCircleContent.videoUrl = videoPath;
                    Logger.getInstance().debug("11111share_weixin_circle::"+wxCircleContent.videoUrl);

                    sinaContent = new shareBean();
                    sinaContent.videoUrl = videoPath;

                    wxContent = new shareBean();
                    wxContent.videoUrl = videoPath;

                    qqContent = new shareBean();
                    qqContent.videoUrl = videoPath;


                    qzoneContent = new shareBean();
                    qzoneContent.videoUrl = videoPath;
                    qzoneContent.title = "快来赞我的新视频，剪辑小白也能玩。分享来自“美的你”，一个神器的AR试妆新体验！";
                    qzoneContent.description = "快来赞我的新视频，剪辑小白也能玩。分享来自“美的你”，一个神器的AR试妆新体验！";
                } catch (Exception e) {
                    Logger.getInstance().debug("11111share_e::" + e.getMessage());
                }
                break;
            // Any other type builds no beans, so earlier contents stay as they were.
            default:
                break;
        }
        // Stored for WBShareActivity, which onClick and shareOnChannel start.
        MyApplication.getInstance().setShareBean(sinaContent);
    }

    /**
     * Builds link-share beans whose texts depend on the concrete class of the calling activity:
     * product, information, app page or welfare detail. shareText[0] is the subject, and only the
     * information branch also reads shareText[1]. For any other activity every title and
     * description stays null and the Weibo text empty, but the beans are still built.
     */
    public void setupShareContent(Activity mActivity, String[] shareText, String webUrl, String imageUrl, String ID) {

        String download_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.fenranex.mup004";
        // Link shares send this empty value as the Type_MakeUp extra to WBShareActivity.
        makeupType = "";
        String shareTitle_WC = null;
        String shareTitle_WCirlce = null;
        String shareTitle_QQ = null;
        String contentQQ = null;
        String shareTitle_QZone = null;
        String shareTitle_Sina = null;
        String contentQZone = null;
        String contentWC = null;
        String contentSina = "";
        activity = mActivity;
        Logger.getInstance().info("activity::"+activity);

        // contentId is also what uploadMakeUp sends with a wall upload.
        contentId = ID;
        if (activity instanceof Product_DetailActivity) {
            shareTag = "ShareProduction";
            // Removes the share=no marker from the shared link. For example, page?id=5&share=no
            // becomes page?id=5.
            if (webUrl != null && webUrl.contains("&share=no")) {
                webUrl = webUrl.replace("&share=no", "");
            }
            shareTitle_WCirlce = "我正在看个超赞的宝贝：" + shareText[0] + "。想看试用效果，来美的你吧！";
            shareTitle_WC = shareText[0];
            contentWC = "分享来自【美的你】，一个有魔力的美妆APP";
            shareTitle_QQ = shareText[0];
            contentQQ = "分享来自【美的你】，一个有魔力的美妆APP";
            shareTitle_QZone = "分享一个很赞的宝贝：" + shareText[0];
            contentQZone = "想看试用效果，来【美的你】APP吧！";
            shareTitle_Sina = "分享一个很赞的宝贝：" + shareText[0];
            contentSina = "我在【美的你】APP看到一个超赞的宝贝：" + shareText[0] + webUrl + ",查看上妆效果，来美的你试妆吧！安装戳☞" + download_url;
        } else if (activity instanceof Information_DetailActivity) {
            // Only information shares record a global share type and id here.
            MyApplication.getInstance().setShareType("2");
            MyApplication.getInstance().setShareId(ID);
            shareTag = "ShareInfo";
            // Here the marker is expected before another parameter: page?share=no&id=5 becomes
            // page?id=5.
            if (webUrl != null && webUrl.contains("share=no&")) {
                webUrl = webUrl.replace("share=no&", "");
            }
            shareTitle_Sina = shareText[0];
            shareTitle_WCirlce = shareText[0];
            shareTitle_WC = shareText[0];
            shareTitle_QZone = shareText[0];
            shareTitle_QQ = shareText[0];

            contentWC = shareText[1];
            contentQQ = shareText[1];
            contentQZone = shareText[1];
            contentSina = shareText[0] + "，分享来自#美的你App#——" + webUrl + "，安装戳☞" + download_url;
        } else if (activity instanceof HtmlActivity) {
            shareTag = "ShareApp";
            // The app page ignores the webUrl argument and always links to a fixed store page. Its
            // image is fixed below.
            webUrl = "http://app.qq.com/#id=detail&appid=YOUR_QQ_APP_ID";

            shareTitle_WC = " 看我在【美的你】上发现了哪些好东西？一定要去看看哦！";
            shareTitle_WCirlce = shareTitle_WC;

            shareTitle_QZone = "看我在【美的你】上发现了哪些好东西？一定要去看看哦！";
            shareTitle_Sina = shareTitle_QZone;
            shareTitle_QQ = shareTitle_QZone;

            contentWC = "看明星，学化妆，拿奖品，分享来自美的你，一个有魔力的App";
            contentQZone = contentWC;
            contentQQ = contentWC;

            contentSina = "看我在【美的你】发现了哪些好东西？想邀请你去看看☞" + download_url;
        } else if (activity instanceof Welfare_DetailActivity) {
            // Every channel uses the same "我获得了…的资格" title built from shareText[0].
            shareTag = "JoinActivity";

            shareTitle_Sina = "我获得了" + shareText[0] + "的资格";
            shareTitle_QZone = "我获得了" + shareText[0] + "的资格";
            shareTitle_QQ = shareTitle_QZone;


            shareTitle_WC = shareTitle_QZone;

            shareTitle_WCirlce = shareTitle_Sina;
            contentQZone = "分享来自【美的你】，你也快来试试吧";
            contentQQ = contentQZone;
            contentWC = contentQZone;

            contentSina = "我获得了" + shareText[0] + "的资格" + webUrl + ",分享来自#美的你APP#，你也快来试试吧，可以随点随“试”的美妆宝典，,安装戳☞" + download_url;
        }
        Logger.getInstance().info("activity::"+activity);
        // The fixed icon goes with the fixed store link. Every other activity uses the image
        // argument.
        if (activity instanceof HtmlActivity) {
            shareImageUrl = "http://cdn.example/icon.png";
        } else
            shareImageUrl = imageUrl;

        // Each bean below takes the same image and target link and differs only in its texts.
        wxContent = new shareBean();
        wxContent.title = shareTitle_WC;
        wxContent.description = contentWC;
        wxContent.imageUrl = shareImageUrl;
        wxContent.targetUrl = webUrl;

        wxCircleContent = new shareBean();
        wxCircleContent.title = shareTitle_WCirlce;
        // The timeline bean uses its title as its description too.
        wxCircleContent.description = shareTitle_WCirlce;
        wxCircleContent.imageUrl = shareImageUrl;
        wxCircleContent.targetUrl = webUrl;

        qqContent = new shareBean();
        qqContent.title = shareTitle_QQ;
        qqContent.description = contentQQ;
        qqContent.imageUrl = shareImageUrl;
        qqContent.targetUrl = webUrl;

        qzoneContent = new shareBean();
        qzoneContent.title = shareTitle_QZone;
        qzoneContent.description = contentQZone;
        // Qzone takes images as a list, which here holds one entry.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(shareImageUrl);
        qzoneContent.imageList = imageList;
        qzoneContent.targetUrl = webUrl;

        sinaContent = new shareBean();
        sinaContent.title = shareTitle_Sina;
        sinaContent.targetUrl = webUrl;
        sinaContent.description = contentSina;
        sinaContent.imageUrl = shareImageUrl;
        // The Weibo bean is stored in MyApplication because WBShareActivity is started without it
        // in the intent.
        MyApplication.getInstance().setShareBean(sinaContent);

    }
    // 分享关闭的监听
    @Override
    public void dismiss() {
        // Each close, whether from a button, a finished collect or the back key, reports "dismiss"
        // to the share callback after the window is hidden.
        super.dismiss();
        // Applies the window animation style after hiding, the same style that show sets outside
        // 上妆 mode.
        getWindow().setWindowAnimations(R.style.citydialog);
        if(shareCallback != null) {
            shareCallback.onShared("dismiss");
        }
    }
    @Override
    public void show() {
        // Every show re-enables taps, undoing the block set by the root-view tap.
        super.show();
        MyApplication.getInstance().setCanClick(true);
        // 上妆 mode turns the wall switch back on and animates the five channel buttons. Other modes
        // only set the window animation.
        if ("上妆".equals(shareType)) {
            mediaImage.setImageResource(R.drawable.share_dow);
            isShareOn = true;
            List<LinearLayout> list = new ArrayList<>();
            list.add(weixinLayout);
            list.add(weixinCircleLayout);
            list.add(sinaLayout);
            list.add(qqLayout);
            list.add(qzoneLayout);
            startMenuAnimation(list);
        } else {
            getWindow().setWindowAnimations(R.style.citydialog);
        }

    }

    /**
     * Gives each button its own animation with a duration growing 80 ms per position. Five buttons
     * take 500, 580, 660, 740 and 820 ms and so land one after another.
     */
    private void startMenuAnimation(List<LinearLayout> list) {
        for (int i = 0; i < list.size(); i++) {
            // A fresh Animation is loaded per view because each needs its own duration.
            Animation animation = AnimationUtils.loadAnimation(context, com.shikongmaocaizhuang.R.anim.share_icon_in);
            animation.setDuration(500 + i * 80);
            list.get(i).setAnimation(animation);
            animation.start();
        }
    }

    /**
     * 分享回调监听
     */
    public interface ShareCallback {
        /**
         * result is "successed" after a QQ success; "cancel" on every tap and on a QQ error or
         * cancel; and "dismiss" on each close.
         */
        void onShared(String result);
    }

    /**
     * 收藏成功回调监听
     */
    public interface CollectionCallback {
        /**
         * Called only when the collectLike answer marks the item as collected.
         */
        void onCollected();
    }

    /**
     * 美妆分享关闭回调监听
     */
    public interface MakeUpCallback {
        /**
         * Called after the root view (outside 上妆 mode), the back text or the back key closes the
         * sheet.
         */
        void onClosed();
    }

    /**
     * Optional. When the callback is null, closing simply dismisses.
     */
    public void setMakeUpCallback(MakeUpCallback makeUpCallBack) {
        this.makeUpCallback = makeUpCallBack;
    }

    /**
     * Single entry point for both presenters, where the tag names the request. Unknown tags are
     * ignored.
     */
    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            // 美妆分享结果
            case "creatMakeupEffectWall":
                // result is a Boolean. The switch and taps are reset whether or not this dialog
                // made the request, but a toast appears only when isWallRequested shows that it
                // did.
                isWallPosted = (boolean) result;
                isShareOn = true;
                MyApplication.getInstance().setCanClick(true);
                if (isWallRequested) {
                    isWallRequested = false;
                    if (isWallPosted)
                        ToastUtil.makeText(context, "分享成功");
                    else {
                        Logger.getInstance().debug("ToastUtil::网络开小差，请稍后再试");
                        ToastUtil.makeText(context, "网络开小差，请稍后再试");

                    }
                }
                break;
            // 收藏活动
            case "checkUserIsCollected":
                Logger.getInstance().info("isCollected::"+result);
                @SuppressWarnings("unchecked")
                Map<String, Object> mMap_checkUserIsCollected = (Map<String, Object>) result;
                // The map must hold a Boolean under IsCollected and a String under CollectID;
                // other types throw ClassCastException.
                isCollected = (boolean) mMap_checkUserIsCollected.get("IsCollected");
                collectId = (String) mMap_checkUserIsCollected.get("CollectID");
                if (isCollected)
                    collectText.setText("取消收藏");
                else
                    collectText.setText("收 藏");
                break;
            // Same map shape as the status check. A successful collect closes the sheet and
            // notifies collectionCallback.
            case "collectLike":
                @SuppressWarnings("unchecked")
                Map<String, Object> mMap_collectLike = (Map<String, Object>) result;
                isCollected = (boolean) mMap_collectLike.get("IsCollected");
                collectId = (String) mMap_collectLike.get("CollectID");
                if (isCollected) {
                    ToastUtil.makeText(context, "收藏成功");
                    if (collectionCallback != null)
                        collectionCallback.onCollected();
                    collectText.setText("取消收藏");
                    dismiss();
                } else
                    collectText.setText("收 藏");
                // Re-enables the collect entry whichever way the answer went.
                collectEnabled = true;
                break;
            // 取消收藏结果
            case "removeCollectLike":
                // On failure the item stays collected and the button keeps offering removal.
                boolean isRemoved = (boolean) result;
                if (isRemoved) {
                    isCollected = false;
                    ToastUtil.makeText(context, "已取消收藏");
                    collectText.setText("收 藏");
                    dismiss();
                } else {
                    isCollected = true;
                    collectText.setText("取消收藏");
                }
                collectEnabled = true;
                break;
            default:
                break;
        }
    }

    /**
     * Set before use, since QQ results and every tap report through it.
     */
    public void setShareCallback(ShareCallback callBack) {
        this.shareCallback = callBack;
    }

    public void setCollectionCallback(CollectionCallback collectionBack) {
        this.collectionCallback = collectionBack;
    }

    /**
     * 直接分享到特定渠道
     *
     * @param channel 渠道：0 -- 微信， 1 -- 朋友圈, 2 -- 新浪微博
     */
    public void shareOnChannel(String channel) {
        // Shares without the sheet's checks: it tests only for a non-null bean, with no network,
        // canClick or app-installed test. "0" passes typeWeixinCircle (2), the chat session; "1"
        // passes 3, the timeline; "2" starts the Weibo activity. Other codes do nothing.
        switch (channel) {
            case "0":
                if (wxContent != null){
                    MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                    shareToWeixin(typeWeixinCircle);
                }
                break;
            case "1":
                if (wxCircleContent != null){
                    MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                    shareToWeixin(3);
                }
                break;
            case "2":
                if (sinaContent != null){
                    MobclickAgent.onEvent(context, "ActivityClickParticipateShare");
                    Intent intent=new Intent(context,WBShareActivity.class);
                    intent.putExtra("IsMakeUp",isMakeUp);
                    intent.putExtra("Type_MakeUp",makeupType);
                    context.startActivity(intent);}
                break;
            default:
                break;
        }
    }

    /**
     * Closes without calling super, so the back key always goes through dismiss and tells the
     * makeup callback.
     */
    @Override
    public void onBackPressed() {
        dismiss();
        if (makeUpCallback != null)
            makeUpCallback.onClosed();
    }
    // 上报分享积分
    public static void sendSharePoint(Context mContext) {
        // Static, so it needs only a Context. Without a signed-in user, the UID sent is the stored
        // default "-1".
        String uid = new AppPreferences(mContext).get("UID", "-1").toString();
        final String url = ApiUrls.addPointUrl;
        // Form fields for the points endpoint: the user id with TypeID "25" and KeyNO "Point".
        RequestBody body = new FormBody.Builder()
                .add("UID", uid)
                .add("TypeID", "25")
                .add("KeyNO", "Point")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Sent asynchronously on the OkHttp client shared through NativeHomeActivity. Failures are
        // ignored and the reply is not used.
        NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body with string() consumes and closes it.
                String responseResult = response.body().string();

            }
        });
    }
}
