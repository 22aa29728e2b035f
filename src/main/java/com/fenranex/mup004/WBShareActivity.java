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
import com.sina.weibo.sdk.api.b;
import com.sina.weibo.sdk.api.share.c;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.r;
import com.sina.weibo.sdk.c.n;

import java.io.File;

/**
 * Builds a share message from app-wide state, hands it to shareApi and closes itself. The share
 * outcome comes back through a(...) once an intent is passed to shareApi.a, which happens in
 * onCreate and in onNewIntent.
 */
public class WBShareActivity extends Activity implements f.b {

    /**
     * 微博分享的API接口
     */
    private g shareApi;
    private final int shareSuccessCode = 0;
    private final int shareCancelCode = 1;
    private String makeupType;
    private boolean isMakeUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 初始化微博分享实例
         */
        shareApi = r.a(this, "YOUR_WEIBO_APP_KEY");
        shareApi.d();
        try {
            isMakeUp = getIntent().getBooleanExtra("IsMakeUp", false);
            makeupType = getIntent().getStringExtra("Type_MakeUp");
        } catch (Exception e) {
            // "-1" matches no case in initViews, so makeup mode then sends a request with no
            // content objects set.
            makeupType = "-1";
        }
        shareApi.a(getIntent(), WBShareActivity.this);
        // When the activity is started with this action, only the intent handoff above is needed:
        // no new share is built and the activity closes at once.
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
        shareBean shareContent_weibo = MyApplication.getInstance().shareBeanData;
        if (shareContent_weibo != null) {
            final b weiboMessage = new b();
            if (isMakeUp) {
                // "1" builds a video message and "0" builds an image message.
                switch (makeupType) {
                    case "1"://视频
                        /****************************** 视频 ***************************************/
                        TextObject textObject_video = new TextObject();
                        textObject_video.n = "快来赞我的新视频，剪辑小白也能玩。分享来自“美的你”，一个神器的AR试妆新体验！";
                        weiboMessage.a = textObject_video;

                        VideoObject videoObject = new VideoObject();
                        videoObject.j = n.a();
                        // 判断视频分享是裸妆还是带妆
                        String makeupTitile = MyApplication.getInstance().getMakeupTitle();
                        // The bare-face title uses the bundled icon as its thumbnail; every other
                        // title uses the cover held by MyApplication.
                        if ("裸妆".equals(makeupTitile)) {
                            videoObject.k = "分享我的天然美颜";
                            Resources res = getResources();
                            Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.icon_share_weibo);
                            videoObject.a(bmp);
                        } else {
                            videoObject.k = "分享我的" + makeupTitile + "妆容";
                            Bitmap bmp = MyApplication.getInstance().getMakeUpVideoCover();
                            videoObject.a(bmp);
                        }
                        videoObject.l = "美的你APP，更多明星妆容等你来玩!";
                        /**
                         * 微博的缩略图最大只能32k，超出时压缩
                         */
                        if (videoObject.m != null && videoObject.m.length > 32 * 1024) {
                            videoObject.m = BitmapUtil.compressBytes(videoObject.m, 32 * 1024);
                            if (videoObject.m.length != 0) {
                                Bitmap bitmap_compressed = BitmapFactory.decodeByteArray(videoObject.m, 0, videoObject.m.length);
                                videoObject.a(bitmap_compressed);
                            }
                        }
                        Logger.getInstance().debug("11111share_videoUrl22222::" + MyApplication.getInstance().getMakeUpVideoUrl());
                        videoObject.h = MyApplication.getInstance().getMakeUpVideoUrl();
                        videoObject.q = MyApplication.getInstance().getMakeUpVideoUrl();
                        videoObject.r = MyApplication.getInstance().getMakeUpVideoUrl();
                        videoObject.s = 10;
                        videoObject.o = "分享我的唯美视频，不服来辩!";
                        weiboMessage.c = videoObject;
                        break;
                    case "0"://图片
                        /****************************** 图片 ***************************************/
                        TextObject textObject_photo = new TextObject();
                        textObject_photo.n = "我画了个超仙气的美妆，求围观！分享来自“美的你”，一个神器的AR试妆新体验!";
                        weiboMessage.a = textObject_photo;
                        try {
                            File mSDDir = Environment.getExternalStorageDirectory();
                            // The path is the external storage root followed by getMakeUpPic() and
                            // ".png", so getMakeUpPic() is expected to begin with a separator.
                            String path = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".png";
                            Bitmap bmp_photo = BitmapUtil.decodeFile(path);
                            // If the PNG cannot be decoded, the same base name is tried with
                            // ".jpg".
                            if (bmp_photo == null) {
                                bmp_photo = BitmapUtil.decodeFile(mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg");
                            }
                            Logger.getInstance().debug("111111WB::" + path + "-Bitmap:" + bmp_photo);
                            ImageObject imageObject = new ImageObject();
                            imageObject.b(bmp_photo);
                            weiboMessage.b = imageObject;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                com.sina.weibo.sdk.api.share.n request = new com.sina.weibo.sdk.api.share.n();
                // The current time in milliseconds serves as the transaction string, so two
                // requests made in the same millisecond share a value.
                request.a = String.valueOf(System.currentTimeMillis());
                request.c = weiboMessage;
                shareApi.a(WBShareActivity.this, request);
            } else {
                TextObject textObject = new TextObject();
                textObject.n = shareContent_weibo.description;
                weiboMessage.a = textObject;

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

                    }

                    //加载成功的时候回调
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // A null bitmap still sends the request, with text only.
                        if (bitmap != null) {
                            imageObject.b(bitmap);
                            if (imageObject.n != null && imageObject.n.length > 32 * 1024) {
                                imageObject.n = BitmapUtil.compressBytes(imageObject.n, 32 * 1024);
                                if (imageObject.n.length != 0) {
                                    Bitmap bitmap_compressed = BitmapFactory.decodeByteArray(imageObject.n, 0, imageObject.n.length);
                                    imageObject.b(bitmap_compressed);
                                }
                            }
                            weiboMessage.b = imageObject;
                        }
                        com.sina.weibo.sdk.api.share.n request = new com.sina.weibo.sdk.api.share.n();
                        request.a = String.valueOf(System.currentTimeMillis());
                        request.c = weiboMessage;
                        shareApi.a(WBShareActivity.this, request);
                    }

                    //加载取消的时候回调
                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
            // finish runs straight after the request is sent, or after the image load starts,
            // without waiting for the share result.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents are passed on as well, so the result callback can fire for an instance
        // that already exists.
        shareApi.a(intent, WBShareActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 微博分享结果回调
    @Override
    public void a(com.sina.weibo.sdk.api.share.c baseResponse) {
        // Clicks are re-enabled for every outcome, including unknown codes.
        MyApplication.getInstance().setCanClick(true);
        Logger.getInstance().debug("111111share_WB::" + baseResponse.toString());
        Logger.getInstance().debug("111111share_WB::" + baseResponse.b);
        if (baseResponse != null) {
            // Response code 0 means success, 1 means cancel and 2 means failure; any other code
            // only finishes. The value given to setWeiboShare is 1 for success, 3 for cancel and 2
            // for failure, so it does not equal the response code.
            switch (baseResponse.b) {
                case shareSuccessCode:
                    WelfarePresenterImpl welfareDetailActPre = new WelfarePresenterImpl(WBShareActivity.this);
                    String ShareType = MyApplication.getInstance().getShareType();
                    String shareID = MyApplication.getInstance().getShareId();
                    welfareDetailActPre.showExchangeResult("2", ShareType, shareID);
                    ToastUtil.makeText(getApplicationContext(), "分享成功啦");
                    org.greenrobot.eventbus.c.a().f(new DownloadResult(true));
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
        // The activity closes whatever the outcome.
        finish();
    }
}
