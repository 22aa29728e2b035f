/*
 * Shares content to Weibo by reading share data from the application singleton, building a
 * WeiboMultiMessage, passing it to the share API and then finishing. Intent extras choose the
 * branch. A makeup share sends a video or a locally saved photo, while an ordinary share sends
 * text plus an image fetched by URL. Results reach onResponse, which writes a share status code
 * and follow-up flags back into application state. registerApp has to run before any request is
 * sent.
 */
package com.fenranex.mup004;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.shareBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.ShareDialog;
import com.fenranex.mup004.event.DownloadResult;
import com.fenranex.mup004.presenter.welfare.WelfarePresenterImpl;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.shikongmaocaizhuang.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;

/**
 * Builds a share message from app-wide state, hands it to shareApi and closes itself. The share
 * outcome comes back through onResponse once an intent is passed to
 * shareApi.handleWeiboResponse, which happens in onCreate and in onNewIntent.
 */
public class WBShareActivity extends Activity implements IWeiboHandler.Response {

    /**
     * 微博分享的API接口
     */
    private IWeiboShareAPI shareApi;
    /**
     * Compared with BaseResponse.errCode in onResponse; both stay final with constant initializers
     * so they remain valid case labels.
     */
    private final int shareSuccessCode = 0;
    private final int shareCancelCode = 1;
    /**
     * "1" selects the video share and "0" the photo share; any other value, including "-1",
     * matches no case, so the request carries no content objects.
     */
    private String makeupType;
    /**
     * True only when the launching intent carries IsMakeUp=true; it picks the makeup branch in
     * initViews.
     */
    private boolean isMakeUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 初始化微博分享实例
         */
        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Registers the app with the Weibo client before any request goes through sendRequest.
        shareApi.registerApp();
        try {
            isMakeUp = getIntent().getBooleanExtra("IsMakeUp", false);
            // When IsMakeUp is true this extra must be present, because a switch on a null string
            // throws NullPointerException.
            makeupType = getIntent().getStringExtra("Type_MakeUp");
        } catch (Exception e) {
            // Only the type is reset here; "-1" matches neither share case.
            makeupType = "-1";
        }
        // Hands the launching intent to the SDK so that a result carried by it reaches onResponse.
        shareApi.handleWeiboResponse(getIntent(), WBShareActivity.this);
        // A launch with the SDK's request action only relays a result: it slides out and finishes
        // without building a new share, while every other launch builds and sends one.
        if (!"com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(getIntent().getAction())) {
            initViews();
        } else {
            ActivityTransitions.animateSlideOut(this);
            finish();
        }
    }

    /**
     * 构建并发送微博分享内容
     */
    private void initViews() {
        // With no stored share data nothing is sent, and finish is not called from here, so the
        // activity stays open.
        shareBean shareContent_weibo = MyApplication.getInstance().shareBeanData;
        if (shareContent_weibo != null) {
            final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            if (isMakeUp) {
                switch (makeupType) {
                    case "1"://视频
                        /****************************** 视频 ***************************************/
                        TextObject textObject_video = new TextObject();
                        textObject_video.text = "快来赞我的新视频，剪辑小白也能玩。分享来自“美的你”，一个神器的AR试妆新体验！";
                        weiboMessage.textObject = textObject_video;

                        VideoObject videoObject = new VideoObject();
                        videoObject.identify = Utility.generateGUID();
                        // 判断视频分享是裸妆还是带妆
                        String makeupTitile = MyApplication.getInstance().getMakeupTitle();
                        // For the title 裸妆 the bundled Weibo icon is the thumbnail; any other
                        // title X uses the application's video cover and yields the title 分享我的X妆容.
                        if ("裸妆".equals(makeupTitile)) {
                            videoObject.title = "分享我的天然美颜";
                            Resources res = getResources();
                            Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.icon_share_weibo);
                            videoObject.setThumbImage(bmp);
                        } else {
                            videoObject.title = "分享我的" + makeupTitile + "妆容";
                            Bitmap bmp = MyApplication.getInstance().getMakeUpVideoCover();
                            videoObject.setThumbImage(bmp);
                        }
                        videoObject.description = "美的你APP，更多明星妆容等你来玩!";
                        /**
                         * 微博的缩略图最大只能32k，超出时压缩
                         */
                        if (videoObject.thumbData != null && videoObject.thumbData.length > 32 * 1024) {
                            // compressBytes targets the same 32768-byte cap; the result is decoded
                            // and set again only when non-empty, so an empty result stays as
                            // thumbData.
                            videoObject.thumbData = BitmapUtil.compressBytes(videoObject.thumbData, 32 * 1024);
                            if (videoObject.thumbData.length != 0) {
                                Bitmap bitmap_compressed = BitmapFactory.decodeByteArray(videoObject.thumbData, 0, videoObject.thumbData.length);
                                videoObject.setThumbImage(bitmap_compressed);
                            }
                        }
                        Logger.getInstance().debug("11111share_videoUrl22222::" + MyApplication.getInstance().getMakeUpVideoUrl());
                        // One video URL serves as the action, data and HD data URL.
                        videoObject.actionUrl = MyApplication.getInstance().getMakeUpVideoUrl();
                        videoObject.dataUrl = MyApplication.getInstance().getMakeUpVideoUrl();
                        videoObject.dataHdUrl = MyApplication.getInstance().getMakeUpVideoUrl();
                        // A fixed duration, not read from the video itself.
                        videoObject.duration = 10;
                        videoObject.defaultText = "分享我的唯美视频，不服来辩!";
                        weiboMessage.mediaObject = videoObject;
                        break;
                    case "0"://图片
                        /****************************** 图片 ***************************************/
                        TextObject textObject_photo = new TextObject();
                        textObject_photo.text = "我画了个超仙气的美妆，求围观！分享来自“美的你”，一个神器的AR试妆新体验!";
                        weiboMessage.textObject = textObject_photo;
                        try {
                            File mSDDir = Environment.getExternalStorageDirectory();
                            // getMakeUpPic is appended directly to the storage path, so it must
                            // begin with a separator; the PNG is tried first and the JPG of the
                            // same name only when the PNG decodes to null.
                            String path = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".png";
                            Bitmap bmp_photo = BitmapUtil.decodeBitmap(path);
                            if (bmp_photo == null) {
                                bmp_photo = BitmapUtil.decodeBitmap(mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg");
                            }
                            Logger.getInstance().debug("111111WB::" + path + "-Bitmap:" + bmp_photo);
                            ImageObject imageObject = new ImageObject();
                            imageObject.setImageObject(bmp_photo);
                            weiboMessage.imageObject = imageObject;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
                // The current time in milliseconds serves as this request's transaction ID.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                shareApi.sendRequest(WBShareActivity.this, request);
            } else {
                // Ordinary shares use the share bean's description as text and its imageUrl for
                // the picture.
                TextObject textObject = new TextObject();
                textObject.text = shareContent_weibo.description;
                weiboMessage.textObject = textObject;

                ImageObject imageObject = new ImageObject();
                ImageLoader loader = ImageLoader.getInstance();
                //监听
                loader.loadImage(shareContent_weibo.imageUrl, new ImageLoadingListener() {
                    //开始加载图片的时候回调
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    //加载图片失败的时候回调
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // Failure reuses the completion path with a null bitmap, so a text-only
                        // message is still sent.
                        onLoadingComplete(s, view, null);
                    }

                    //加载成功的时候回调
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (bitmap != null) {
                            imageObject.setImageObject(bitmap);
                            // The same 32 KB cap as for video thumbnails: compressed bytes replace
                            // imageData and are re-decoded only if non-empty.
                            if (imageObject.imageData != null && imageObject.imageData.length > 32 * 1024) {
                                imageObject.imageData = BitmapUtil.compressBytes(imageObject.imageData, 32 * 1024);
                                if (imageObject.imageData.length != 0) {
                                    Bitmap bitmap_compressed = BitmapFactory.decodeByteArray(imageObject.imageData, 0, imageObject.imageData.length);
                                    imageObject.setImageObject(bitmap_compressed);
                                }
                            }
                            // The image is attached only when a bitmap arrived.
                            weiboMessage.imageObject = imageObject;
                        }
                        com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;
                        shareApi.sendRequest(WBShareActivity.this, request);
                    }

                    //加载取消的时候回调
                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
            // Runs right after the makeup request is sent, or right after the image load starts in
            // the ordinary branch.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Results delivered to an already running instance come through here on their way to
        // onResponse.
        shareApi.handleWeiboResponse(intent, WBShareActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 微博分享结果回调
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Clicks are re-enabled first, whatever the result.
        MyApplication.getInstance().setCanClick(true);
        Logger.getInstance().debug("111111share_WB::" + baseResponse.toString());
        Logger.getInstance().debug("111111share_WB::" + baseResponse.errCode);
        if (baseResponse != null) {
            // errCode 0 means success, 1 cancelled and 2 failed; these set weiboShare to 1, 3 and
            // 2 respectively, and any other code changes nothing besides the click flag.
            switch (baseResponse.errCode) {
                case shareSuccessCode:
                    WelfarePresenterImpl welfareDetailActPre = new WelfarePresenterImpl(WBShareActivity.this);
                    String ShareType = MyApplication.getInstance().getShareType();
                    String shareID = MyApplication.getInstance().getShareId();
                    // Passes the stored share type and share ID to notifyRelated together with the
                    // fixed argument "2".
                    welfareDetailActPre.notifyRelated("2", ShareType, shareID);
                    ToastUtil.makeText(getApplicationContext(), "分享成功啦");
                    // Posted sticky, so subscribers that register after this activity has finished
                    // still receive the result.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DownloadResult(true));
                    MyApplication.getInstance().setShowAddress(true);
                    MyApplication.getInstance().setWeiboShare(1);
                    ShareDialog.sendSharePoint(getApplicationContext());
                    break;
                case shareCancelCode:
                    ToastUtil.makeText(getApplicationContext(), "分享取消了");
                    MyApplication.getInstance().setWeiboShare(3);
                    break;
                case 2:
                    ToastUtil.makeText(getApplicationContext(), "分享失败啦");
                    MyApplication.getInstance().setWeiboShare(2);
                    break;
                default:
                    break;
            }
        }
        // The activity closes after every response, including unknown codes.
        finish();
    }
}
