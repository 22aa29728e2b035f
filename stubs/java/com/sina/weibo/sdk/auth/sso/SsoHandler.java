/*
 * Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler (Weibo Android SDK 3.x, not served by any
 * registry), with the members the app calls. authorize starts the Weibo app's sign-in
 * (com.sina.weibo/.SSOActivity) for a result with REQUEST_CODE_SSO_AUTH and keeps the listener; the
 * activity passes the result to authorizeCallBack. A test plays Weibo's answer with that request
 * code: RESULT_OK and extras uid, access_token, expires_in -> onComplete; RESULT_OK with an "error"
 * extra -> onWeiboException; RESULT_CANCELED -> onCancel.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener authListener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        authListener = listener;
        Intent intent = new Intent();
        intent.setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");
        intent.putExtra("appKey", authInfo.getAppKey());
        intent.putExtra("redirectUri", authInfo.getRedirectUrl());
        intent.putExtra("scope", authInfo.getScope());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
        } catch (ActivityNotFoundException e) {
            // With the Weibo app missing, the listener gets onWeiboException at once, whereas the
            // SDK's authorize falls back to its web sign-in dialog.
            authListener = null;
            listener.onWeiboException(new WeiboException("Weibo is not installed"));
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || authListener == null) {
            return;
        }
        WeiboAuthListener listener = authListener;
        authListener = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String error = data.getStringExtra("error");
            if (error != null) {
                listener.onWeiboException(new WeiboException(error));
            } else {
                listener.onComplete(data.getExtras());
            }
        } else {
            listener.onCancel();
        }
    }
}
