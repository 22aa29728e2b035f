/*
 * Checks each third-party sign-in path end to end, against a stub backend restarted before each
 * test, with a fresh LoginActivity and a stored registration id. Each test marks the provider's
 * app as installed, clicks its button and then feeds the provider's reply by hand: an activity
 * result for QQ and Weibo, and an onResp call on WXEntryActivity for WeChat. signedIn then polls
 * the server and the preferences until the user record, the avatar, the login flags, the device
 * report and the closing of the login screen have all been seen. The last test covers a missing
 * app and cancellations, both of which must leave the user logged out.
 */
package com.fenranex.mup004.view.impl.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.installed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QQ, WeChat and Weibo sign-in. The test plays each provider's answer; the app then asks the
 * provider's REST API where it has one, makes its user on the server, reports the device and
 * uploads the provider's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private StubServer server;
    private LoginActivity login;

    @Before // the backend before each test: a test's avatar upload may still be in flight when it ends
    public void backendAndLoginScreen() {
        server = StubBackend.start();
        // A new login screen for each test, so no state is carried over from an earlier sign-in.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new AppPreferences(login).put("RegistrationID", "rid-third"); // the push registration id
    }

    @Test
    public void qq() throws Exception {
        // Without an installed package the QQ button only shows a toast, as the last test shows.
        installed("com.tencent.mobileqq");
        login.findViewById(R.id.btn_login_qq).performClick();
        // The QQ hand-off is started for a result and must target the QQ package.
        Intent qq = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        // Plays QQ's reply to onActivityResult: an openid, an access token and an expiry packed
        // into the response extra.
        shadowOf(login).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra(Constants.KEY_RESPONSE,
                "{\"openid\":\"QQ-OPENID-1\",\"access_token\":\"qq-token-1\",\"expires_in\":\"7776000\"}"));
        // The user-info listener that the app registered is reached by reflection, then completed
        // with a profile whose avatar lies on the stub server.
        IUiListener userInfo = ReflectionHelpers.getField(ReflectionHelpers.getField(login, "qqUserInfo"), "listener");
        userInfo.onComplete(new JSONObject("{\"nickname\":\"QQ小鹿\",\"gender\":\"女\",\"figureurl_qq_2\":\""
                + server.getBaseUrl() + "/img/qq_avatar.png\"}"));
        // The server is expected to store platform "1", the QQ nickname and sex "0" for this
        // profile.
        signedIn("1", "QQ-OPENID-1", "QQ小鹿", "0");
    }

    @Test
    public void weChat() {
        installed("com.tencent.mm");
        // A password too short for the app's own login does not hold back WeChat's.
        ((EditText) login.findViewById(R.id.editText_password)).setText("123");
        login.findViewById(R.id.btn_login_wx).performClick();
        // Clicking the WeChat button stores the toMyfragment flag as true before any answer
        // arrives.
        assertEquals(true, new AppPreferences(login).get("toMyfragment", false));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "snsapi_userinfo";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Delivers WeChat's answer as the SDK would, with an OK code and the authorization code.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The openid, nickname and sex are not in the response, so they come from the backend's
        // answer to the code.
        signedIn("2", "o-wx-0001", "微微", "2");
    }

    @Test
    public void weibo() {
        installed("com.sina.weibo");
        login.findViewById(R.id.btn_login_wb).performClick();
        Intent sso = shadowOf(login).getNextStartedActivityForResult().intent;
        // For Weibo the single sign-on target is an explicit component in the Weibo package, not
        // only a package.
        assertEquals("com.sina.weibo", sso.getComponent().getPackageName());
        // Weibo's result carries the uid, which becomes the OpenID checked in signedIn.
        shadowOf(login).receiveResult(sso, Activity.RESULT_OK, new Intent().putExtra("uid", "5800000001")
                .putExtra("access_token", "wb-token-1").putExtra("expires_in", "157679999"));
        signedIn("3", "5800000001", "微博小美", "0");
    }

    @Test
    public void appMissing_qqCancelled_weChatCancelled_stayOnLogin() {
        login.findViewById(R.id.btn_login_qq).performClick();
        // With no QQ app installed, the click only shows a toast asking the user to install QQ.
        assertEquals("请先去安装QQ", ShadowToast.getTextOfLatestToast());
        installed("com.tencent.mobileqq");
        login.findViewById(R.id.btn_login_qq).performClick();
        Intent qq = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result with no data intent still gets the cancel toast.
        shadowOf(login).receiveResult(qq, Activity.RESULT_CANCELED, null);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // Even after a cancel, a request with a null code reaches the server; the test waits for
        // it before checking that the screen stays open.
        StubBackend.waitFor("WeChat's refusal of no code", () -> server.requests().stream().anyMatch(r -> r.contains("code=null")));
        assertFalse(login.isFinishing());
        // No cancelled path sets the logged-in flag.
        assertEquals(false, new AppPreferences(login).get("IsLogIn", false));
    }

    /** The platform's user is on the server with its avatar uploaded, signed in here, the device reported. */
    private void signedIn(String platform, String openId, String nickName, String sex) {
        // The avatar is uploaded last, so waiting for it means the user record is complete.
        StubBackend.waitFor("the avatar upload", () -> {
            JsonObject user = server.store().find("users", "OpenID", openId);
            return user != null && Store.text(user, "Avatar") != null;
        });
        JsonObject user = server.store().find("users", "OpenID", openId);
        // Joined into one string, so a failure shows all three fields together.
        assertEquals(platform + "/" + nickName + "/" + sex, Store.text(user, "Platform") + "/"
                + Store.text(user, "NickName") + "/" + Store.text(user, "Sex"));
        // The uploaded avatar's address contains "/img/User" followed by the new user's UID.
        assertTrue(Store.text(user, "Avatar").contains("/img/User" + Store.text(user, "UID")));
        AppPreferences prefs = new AppPreferences(login);
        assertEquals(Store.text(user, "UID"), prefs.get("UID", "-1"));
        assertEquals(true, prefs.get("IsLogIn", false));
        // The device report must carry the registration id stored before each test.
        StubBackend.waitFor("the device report", () -> server.store().find("devices", "RID", "rid-third") != null);
        StubBackend.waitFor("the login screen closing", login::isFinishing);
    }
}
