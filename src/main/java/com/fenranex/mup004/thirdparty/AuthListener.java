/*
 * Receives the Weibo SDK's authorization result and turns it into either a LoginCallback call with
 * the token and uid, or a toast. setContext and setCallBack have to be called before the SDK
 * reports back, because the toasts use the stored context. A success that arrives with no callback
 * set is silently dropped.
 */
package com.fenranex.mup004.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.util.Logger;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博: 授权类
 */

public class AuthListener extends Activity implements WeiboAuthListener {

    private Context context;
    private LoginCallback callBack;

    /// 授权成功调用
    @Override
    public void onComplete(Bundle values) {
        // A null result bundle is ignored, so neither the callback nor a toast fires.
        if (null == values) return;

        String uid = values.getString("uid");
        String token = values.getString("access_token");

        // The token goes first and the uid is passed as the openID argument; either may be null if
        // the bundle lacks that key.
        if (callBack != null) callBack.onLoginSuccess(token, uid);
    }

    /// 取消, 调用
    @Override
    public void onCancel() {
        ToastUtil.makeText(context, "取消登录");
    }

    /// 错误调用
    @Override
    public void onWeiboException(WeiboException arg0) {
        // The debug line only goes to the logger; the user sees the shorter text whatever the
        // exception contains.
        String debug = "ToastUtil::网络开小差，请稍后再试";
        Logger.getInstance().debug(debug);
        String text = "网络开小差，请稍后再试";

        ToastUtil.makeText(context, text);
    }

    public void setCallBack(LoginCallback callBack) {
        this.callBack = callBack;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Implemented by the caller that starts Weibo login, to receive the token and user id.
     */
    public interface LoginCallback {
        void onLoginSuccess(final String token, final String openID);
    }
}
