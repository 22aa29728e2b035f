/*
 * Stand-in for com.tencent.tauth.Tencent (the QQ open SDK, not served by any registry), with the
 * members the app calls. Login and share start QQ (package com.tencent.mobileqq) for a result, as
 * the SDK does, and keep the listener they were given; QQ's answer comes back through the
 * activity's onActivityResult, which passes it to onActivityResultData: a test plays it with the
 * request code (Constants.REQUEST_LOGIN, REQUEST_QQ_SHARE, REQUEST_QZONE_SHARE) and a result
 * Intent: RESULT_CANCELED -> onCancel; Constants.KEY_ERROR_CODE (+ KEY_ERROR_MSG,
 * KEY_ERROR_DETAIL) -> onError; otherwise onComplete with the JSONObject in
 * Constants.KEY_RESPONSE (for a login: openid, access_token, expires_in).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final Map<String, Tencent> instances = new HashMap<>();
    /** The listener of each request started and not answered yet, by request code. */
    private static final Map<Integer, IUiListener> pendingListeners = new HashMap<>();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        startQq(activity, "action_login", params, Constants.REQUEST_LOGIN, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        startQq(activity, "action_share", params, Constants.REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        startQq(activity, "action_share_qzone", params, Constants.REQUEST_QZONE_SHARE, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        startQq(activity, "action_publish_qzone", params, Constants.REQUEST_QZONE_SHARE, listener);
    }

    private void startQq(Activity activity, String action, Bundle params, int requestCode, IUiListener listener) {
        Intent intent = new Intent();
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra("key_action", action);
        intent.putExtra("key_params", params);
        intent.putExtra("appid", token.getAppId());
        synchronized (pendingListeners) {
            pendingListeners.put(requestCode, listener);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            synchronized (pendingListeners) {
                pendingListeners.remove(requestCode);
            }
            // Without QQ every request ends here in onError with code -1, whereas the SDK's login
            // falls back to its web sign-in page.
            listener.onError(new UiError(-1, "QQ is not installed", e.getMessage()));
        }
    }

    /**
     * Hands QQ's answer to the listener of the request it answers: the one given here, or, when
     * null, the one kept when the request started. Returns whether the result was QQ's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener kept;
        synchronized (pendingListeners) {
            if (!pendingListeners.containsKey(requestCode)) {
                return false;
            }
            kept = pendingListeners.remove(requestCode);
        }
        if (listener == null) {
            listener = kept;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data != null && data.hasExtra(Constants.KEY_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(Constants.KEY_ERROR_CODE, -1),
                    data.getStringExtra(Constants.KEY_ERROR_MSG), data.getStringExtra(Constants.KEY_ERROR_DETAIL)));
        } else {
            // Unlike the SDK, a completed login stores nothing in the QQToken, so isSessionValid
            // stays false until the caller passes the openid and token to setOpenId and
            // setAccessToken.
            String response = data == null ? null : data.getStringExtra(Constants.KEY_RESPONSE);
            try {
                listener.onComplete(new JSONObject(response == null ? "{}" : response));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "response is not JSON", response));
            }
        }
        return true;
    }

    /** Checks the saved session with QQ; the listener hears QQ's answer, which this stand-in leaves unplayed. */
    public void checkLogin(IUiListener listener) {
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }
}
