/*
 * Stand-in for com.sina.weibo.sdk.api.share.WeiboShareSDK (Weibo Android SDK 3.x, not served by
 * any registry). The share API it makes sends nothing over the network: sendRequest starts the
 * Weibo app (package com.sina.weibo, action ACTION_WEIBO_ACTIVITY) with the message in extras
 * (_weibo_transaction, _weibo_message_text, _weibo_message_image, _weibo_message_media_url,
 * _weibo_message_media_title). The Weibo app's answer is an Intent back to the sharing activity
 * with _weibo_resp_errcode (0 success, 1 cancel, 2 failure), _weibo_resp_errstr and
 * _weibo_transaction, which handleWeiboResponse hands to the Response; a test plays it by sending
 * that Intent (action ACTION_SDK_REQ_ACTIVITY) to the activity.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WeiboShareSDK {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String ACTION_WEIBO_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
    private static final String RESP_ERRCODE = "_weibo_resp_errcode";
    private static final String RESP_ERRSTR = "_weibo_resp_errstr";
    private static final String TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi(context, appKey);
    }

    private static class ShareApi implements IWeiboShareAPI {

        private final Context context;
        private final String appKey;

        ShareApi(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean registerApp() {
            // Nothing is sent to the Weibo app here, while the SDK's registerApp broadcasts the
            // app key to it.
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || !intent.hasExtra(RESP_ERRCODE)) {
                return false;
            }
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.errCode = intent.getIntExtra(RESP_ERRCODE, 0);
            baseResponse.errMsg = intent.getStringExtra(RESP_ERRSTR);
            baseResponse.transaction = intent.getStringExtra(TRANSACTION);
            response.onResponse(baseResponse);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            Intent intent = new Intent(ACTION_WEIBO_ACTIVITY);
            intent.setPackage(WEIBO_PACKAGE);
            intent.putExtra("_weibo_appKey", appKey);
            intent.putExtra(TRANSACTION, request.transaction);
            if (request instanceof SendMultiMessageToWeiboRequest) {
                WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
                if (message.textObject != null) {
                    intent.putExtra("_weibo_message_text", message.textObject.text);
                }
                if (message.imageObject != null) {
                    intent.putExtra("_weibo_message_image", message.imageObject.imageData);
                }
                if (message.mediaObject != null) {
                    intent.putExtra("_weibo_message_media_url", message.mediaObject.actionUrl);
                    intent.putExtra("_weibo_message_media_title", message.mediaObject.title);
                }
            }
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
