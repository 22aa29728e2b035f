/*
 * Checks the password login against the stub server's seeded users. The first test enters from the
 * home's my-tab button and logs in. It then reads back the app's stored profile and the device
 * report that lands in the server's devices collection. The second test walks through refusal
 * cases, then shows how the device report depends on a stored push registration id and on an
 * earlier report for it. Counts are taken before an action and compared after, so records left by
 * other tests do not matter.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A seeded user logs in by name and password; the app keeps the profile and reports the device. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept from the class-level start so both tests can read the server's store and request log.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void myTabLogin_keepsProfile_reportsDevice_closes() {
        NativeHomeActivity home = Screens.launchHome();
        AppPreferences prefs = new AppPreferences(home);
        // Must be stored before the login, because the device report is looked up by this id
        // below.
        prefs.put("RegistrationID", "rid-j13"); // the push registration id (kept by PushReceiver)
        home.findViewById(R.id.layout_btn_my).performClick();
        Intent intent = Screens.started(home, LoginActivity.class);
        assertTrue(intent.getBooleanExtra("ToMyFragment", false));
        // A baseline, so the check after login holds whatever earlier logins left in the store.
        int logins = server.store().list("logins").size();

        LoginActivity login = Screens.login(intent, "xiaolu", "mm1234");
        assertTrue(login.isFinishing());
        assertEquals(logins + 1, server.store().list("logins").size());
        assertEquals(true, prefs.get("IsLogIn", false));
        assertEquals("10001", prefs.get("UID", "-1"));
        assertEquals("小鹿", prefs.get("NickName", ""));
        assertEquals("混合性", prefs.get("SkinType", ""));
        assertEquals("10001", MyApplication.appTag);
        // The report reaches the server later than the login itself, so it is awaited rather than
        // asserted at once.
        StubBackend.waitFor("the device report", () -> server.store().find("devices", "RID", "rid-j13") != null);
        JsonObject device = server.store().find("devices", "RID", "rid-j13");
        assertEquals("POST", Store.text(device, "Method"));
        assertEquals("10001", Store.text(device, "UID"));
        assertEquals("4.4.2", Store.text(device, "AppVersion"));
        // FirstInfo defaults to true here, so the wait ends only once the app has written false
        // after the report's answer.
        StubBackend.waitFor("the report's answer", () -> !(Boolean) prefs.get("FirstInfo", true));
    }

    @Test
    public void wrongPasswordRefused_badPasswordNotSent_nextLoginUpdatesDevice_product2LoginCloses() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        Intent fromWelfare = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("Product2Login", true);

        // A wrong password for a real user keeps the screen open, shows the refusal toast and
        // leaves IsLogIn false.
        LoginActivity wrong = Screens.login(fromWelfare, "xiaolu", "mm4321");
        assertFalse(wrong.isFinishing());
        assertEquals("用户名密码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(false, prefs.get("IsLogIn", false));

        // Counting login requests before and after shows that the over-long password is refused in
        // the app without reaching the server.
        long sent = StubBackend.sent("POST /Comment/Api/Login");
        LoginActivity tooLong = Screens.login(fromWelfare, "xiaolu", "mm1234567");
        assertEquals("请确认正确的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(tooLong.isFinishing());
        assertEquals(sent, StubBackend.sent("POST /Comment/Api/Login"));

        // A login before the push registration id has come reports nothing; the first login after
        // it reports the device with POST, the next with PUT. From a caller that asked with
        // Product2Login the screen closes straight back.
        Screens.login("lily", "abc12345");
        prefs.put("RegistrationID", "rid-rules");
        Screens.login("lily", "abc12345");
        StubBackend.waitFor("the first report's answer", () -> !(Boolean) prefs.get("FirstInfo", true));
        assertEquals("POST", Store.text(server.store().find("devices", "RID", "rid-rules"), "Method"));
        // appTag is cleared so the next login can show that a Product2Login login leaves it
        // untouched, whereas the my-tab login in the first test set it to the UID.
        MyApplication.appTag = "";
        LoginActivity again = Screens.login(fromWelfare, "lily", "abc12345");
        assertTrue(again.isFinishing());
        assertEquals("", MyApplication.appTag);
        // The second report for the same registration id must make the record found by that id
        // show PUT, so the wait polls its Method.
        StubBackend.waitFor("the update", () -> "PUT".equals(Store.text(server.store().find("devices", "RID", "rid-rules"), "Method")));
        // This user's profile carries a bound mobile, and the login must store it.
        assertEquals("13800138000", prefs.get("BoundMobile", ""));
    }
}
