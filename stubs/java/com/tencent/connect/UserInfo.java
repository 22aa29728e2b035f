/*
 * Stand-in for com.tencent.connect.UserInfo (the QQ open SDK, not served by any registry). The
 * real class fetches the signed-in user's profile from QQ's servers; this one keeps the listener,
 * and a test plays QQ's answer (a JSONObject with nickname, gender, figureurl_qq_2, ...) through
 * getPendingListener().
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {

    private static IUiListener pendingListener;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        synchronized (UserInfo.class) {
            pendingListener = listener;
        }
    }

    /**
     * Not in the SDK: the listener of the last profile request, which is then forgotten, for a
     * test that plays QQ's answer.
     */
    public static IUiListener getPendingListener() {
        synchronized (UserInfo.class) {
            IUiListener listener = pendingListener;
            pendingListener = null;
            return listener;
        }
    }
}
