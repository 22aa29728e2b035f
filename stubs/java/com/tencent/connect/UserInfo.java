/*
 * Stand-in for com.tencent.connect.UserInfo (the QQ open SDK, not served by any registry). The
 * real class fetches the signed-in user's profile from QQ's servers; this one fetches nothing: it
 * keeps the listener, to which a test plays QQ's answer.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {

    private IUiListener listener;

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        this.listener = listener;
    }
}
