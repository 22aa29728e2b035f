/*
 * Tests binding a phone with an SMS code from two entry points: the native settings screen, and
 * the dialog the personal-centre H5 page opens through its JavaScript bridge. Both screens share
 * the phone field and the code button, and request drives them. sms replays the SMS service's
 * answers by calling the handlers registered with SMSSDK directly. The first test follows the
 * countdown on the main looper's clock, then the bind, its report to the server, and the number
 * stored both on the server and in preferences. The second test covers a malformed number, a
 * number already taken and a wrong code.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.dialog.BindPhoneDialog;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user binds a phone from the settings with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void settingsBindPhone_codeCountdown_boundAndReported() throws InterruptedException {
        HtmlActivity.instance = null; // as in a fresh start: no H5 page opened yet
        NativeHomeActivity home = Screens.launchHome();
        Screens.login("xiaolu", "mm1234");
        home.findViewById(R.id.setting_menu).performClick();
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                Screens.started(home, SystemSettingActivity.class)).setup().get();
        settings.findViewById(R.id.layout_bind).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                Screens.started(settings, BindPhoneActivity.class)).setup().get();
        // Lookups start from the decor view so the same helpers work for this activity and, in the
        // second test, for a dialog.
        View root = bind.getWindow().getDecorView();

        // The number is free: the code is asked for and the button counts 60 seconds down.
        TextView codeButton = request(root, "13912345678");
        // Waiting for the first tick, 59 seconds left, anchors the clock before idling.
        StubBackend.waitFor("the countdown", () -> "剩余59秒".equals(codeButton.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500)); // half a second's room for the ticks' own lag
        // 10.5 seconds after 59 the label reads 49, and the button stays unclickable while
        // counting.
        assertEquals("剩余49秒", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        // The remaining 49 seconds end the count, restoring the label and the button's
        // clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertEquals("获得验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        // The SMS service sent the code; the user types it; the service accepts it.
        sms(SMSSDK.EVENT_GET_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE, null);
        ((EditText) root.findViewById(R.id.edit_input_code)).setText("2468");
        root.findViewById(R.id.btn_bind_phone).performClick();
        // A successful submit completes the bind, and the screen closes at once.
        sms(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE, null);
        assertTrue(bind.isFinishing());
        // The report is an operation entry with KeyNO BoundMobile, UID 10001 and TypeID 11; it is
        // sent asynchronously, hence the wait.
        StubBackend.waitFor("the bind's report", () -> !server.store().list("operations", o -> "BoundMobile".equals(Store.text(o, "KeyNO"))
                && "10001".equals(Store.text(o, "UID")) && "11".equals(Store.text(o, "TypeID"))).isEmpty());
        assertEquals("13912345678", Store.text(server.store().find("users", "UID", "10001"), "BoundMobile"));
        // The number is also saved locally under BoundMobile.
        assertEquals("13912345678", new AppPreferences(bind).get("BoundMobile", ""));
        Thread.sleep(500); // the report's answer reaches the closed screen
        // Idling the main looper runs that answer's callback inside the test, after the screen has
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalCentreDialog_malformedNumber_takenNumber_wrongCode() {
        // The personal-centre page is opened directly with its route, without the home screen.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class,
                new Intent().putExtra("Param", "#/mycenter/")).setup().get();
        // The object registered on the WebView under the name bridge is called by reflection with
        // the JSON the page sends for its bind-phone item, which opens a BindPhoneDialog.
        Object bridge = shadowOf(page.<WebView>findViewById(R.id.web_xml)).getJavascriptInterface("bridge");
        ReflectionHelpers.callInstanceMethod(bridge, "PersonalCenter", ReflectionHelpers.ClassParameter.from(String.class,
                "{\"url\":\"#/mycenter/\",\"param\":{\"Description\":\"绑定手机\"},\"ClickParam\":{\"Name\":\"ClickMyCenterBindingPhoneNO\"}}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindPhoneDialog);
        View root = dialog.getWindow().getDecorView();
        // The number of check requests so far, since the server and its request log are shared.
        long checks = server.requests().stream().filter(r -> r.contains("CheckBoundMobile")).count();

        // Ten digits are refused on the device: the hint shows and no check request goes out.
        request(root, "1391234567");
        assertEquals(View.VISIBLE, root.findViewById(R.id.text_notphone).getVisibility());
        assertEquals(checks, server.requests().stream().filter(r -> r.contains("CheckBoundMobile")).count());

        // This number is already bound in the store, so the server's check refuses it.
        request(root, "13800138000");
        StubBackend.waitFor("the refusal", () -> "手机被绑定，请换手机号码！".equals(ShadowToast.getTextOfLatestToast()));

        // An error carrying the SMS service's JSON with status 468 becomes the wrong-code toast,
        // and the dialog stays open for another try.
        sms(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_ERROR, new Throwable("{\"status\":468,\"detail\":\"wrong code\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /**
     * Types the number and taps the request-code button, returning the button so its countdown
     * label can be watched.
     */
    private static TextView request(View root, String phone) {
        ((EditText) root.findViewById(R.id.edit_input_phone)).setText(phone);
        TextView button = root.findViewById(R.id.btn_request_code);
        button.performClick();
        return button;
    }

    /** Plays the SMS service's answer to the registered handlers. */
    private static void sms(int event, int result, Object data) {
        // handlers is read from SMSSDK's private static field; looping over a copy keeps the loop
        // valid if a handler changes the list while being called.
        List<EventHandler> handlers = ReflectionHelpers.getStaticField(SMSSDK.class, "handlers");
        for (EventHandler handler : new ArrayList<>(handlers)) {
            handler.afterEvent(event, result, data);
        }
    }
}
