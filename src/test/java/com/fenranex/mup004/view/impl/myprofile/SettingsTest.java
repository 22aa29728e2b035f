/*
 * Drives one signed-in session through the settings and about screens under Robolectric against a
 * stub backend, checking the views, the server's records and the stored preferences. A 2 MB file
 * in the material folder gives the cache display something to report and clear. Each screen is
 * built from the intent the previous tap started, so the steps must run in order: settings is
 * opened, checked and signed out of before about is opened from the same home activity.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.AboutUsActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.AboutWeixinActivity;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings report the notification state, clear the material cache and log out; about opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void notifyReported_cacheCleared_logout_aboutOpens() throws Exception {
        NativeHomeActivity home = Screens.launchHome();
        Screens.login("lily", "abc12345");
        File material = new File(home.getExternalFilesDir(null), "material");
        material.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(material, "look_1.zip"), "rw")) {
            // 2 * 1024 * 1024 = 2,097,152 bytes, the size the screen must later show as 2.00MB;
            // setLength gives the file that length without writing content.
            file.setLength(2 * 1024 * 1024);
        }
        home.findViewById(R.id.setting_menu).performClick();
        // A click only records the intent it starts, so the settings activity is built and set up
        // from the intent that home started.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                Screens.started(home, SystemSettingActivity.class)).setup().get();

        // Notifications are on: the switch shows it and the server hears "10/IsNotify".
        assertTrue(ReflectionHelpers.<Boolean>getField(settings.findViewById(R.id.toggleButton), "toggleOn"));
        // UID 10002 is the account logged in above, as the LastUID check after sign-out shows; the
        // wait ends once at least one matching operation record exists.
        StubBackend.waitFor("the notification report", () -> !server.store().list("operations", o -> "10002".equals(Store.text(o, "UID"))
                && "10".equals(Store.text(o, "TypeID")) && "IsNotify".equals(Store.text(o, "KeyNO"))).isEmpty());
        settings.findViewById(R.id.area_notification).performClick();
        // The notification row hands off to the system settings screen rather than changing the
        // switch itself.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        TextView size = settings.findViewById(R.id.text_memory);
        assertEquals("2.00MB", size.getText().toString());
        settings.findViewById(R.id.layout_clean).performClick();
        assertEquals("0.00MB", size.getText().toString());
        // Clearing removes the material folder itself, not only the file inside it.
        assertFalse(material.exists());

        settings.findViewById(R.id.layout_sign_out).performClick();
        AppPreferences prefs = new AppPreferences(settings);
        assertEquals("-1", prefs.get("UID", ""));
        assertEquals("10002", prefs.get("LastUID", ""));
        assertEquals(false, prefs.get("IsLogIn", true));
        assertEquals(false, prefs.get("first", true));
        assertEquals("", prefs.get("NickName", ""));
        assertEquals("已登出", ShadowToast.getTextOfLatestToast());
        // Sign-out finishes the settings screen, so the about step taps on the home activity that
        // opened it.
        assertTrue(settings.isFinishing());

        home.findViewById(R.id.about_menu).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, Screens.started(home, AboutUsActivity.class)).setup().get();
        assertEquals("美的你 4.4.2", ((TextView) about.findViewById(R.id.version_aboutus)).getText().toString());
        about.findViewById(R.id.weixin_aboutus).performClick();
        Intent weixin = Screens.started(about, AboutWeixinActivity.class);
        Robolectric.buildActivity(AboutWeixinActivity.class, weixin).setup().get().findViewById(R.id.go_about).performClick();
        // The last tap in the chain, about to its WeChat screen to go_about, must end in this
        // toast.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }
}
