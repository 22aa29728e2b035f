/*
 * Drives registration through Robolectric against a local server whose store the assertions read
 * back. The first test follows the whole path: the login screen opens registration, and the
 * submitted name and password create a user and one login record. Both screens then close and the
 * profile editor opens, where the agreement link, name, birth year, skin type and a cropped avatar
 * are filled in before saving. The second test checks that a taken name and an all-Chinese
 * password create no user. One server serves the whole class, so counts are taken relative to what
 * the store already holds.
 */
package com.fenranex.mup004.view.impl.home.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.account.AccountModel;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A new user registers from the login screen, is logged in, then completes the profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Started once for the class; nothing here clears its store between tests, which is why the
     * second test compares user counts instead of absolute numbers.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void register_autoLogin_profileAndAvatarSaved() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.layout_register).performClick();
        // The register screen is built from the intent the login screen started, so it gets
        // whatever extras login put in it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, Screens.started(login, RegisterActivity.class)).setup().get();
        submit(register, "糖糖2026", "tang88");
        // Registration logs in by itself; the register screen finishing marks that the login
        // answer has arrived.
        StubBackend.waitFor("the automatic login", register::isFinishing);
        Intent next = Screens.started(register, RegisterEditActivity.class);
        // The login screen that opened registration is closed as well.
        assertTrue(login.isFinishing());
        JsonObject user = server.store().find("users", "UserName", "糖糖2026");
        // The store holds the MD5 form from AccountModel, not the typed text, so the expected
        // value hashes the same input.
        assertEquals(AccountModel.md5("tang88"), Store.text(user, "Password"));
        // Exactly one login record for this name shows the automatic login ran once.
        assertEquals(1, server.store().list("logins", l -> "糖糖2026".equals(Store.text(l, "UserName"))).size());

        // The controller is kept so the editor can be paused and resumed after the crop, which
        // precedes the avatar upload.
        ActivityController<RegisterEditActivity> controller = Robolectric.buildActivity(RegisterEditActivity.class, next).setup();
        RegisterEditActivity edit = controller.get();
        edit.findViewById(R.id.layout_agreenment).performClick();
        // The agreement link opens the H5 page with its route passed in the Param extra.
        assertEquals("#/mycenter/myagreement", Screens.started(edit, HtmlActivity.class).getStringExtra("Param"));
        ((EditText) edit.findViewById(R.id.edit_name)).setText("糖糖");
        edit.findViewById(R.id.edit_date).performClick();
        // Only the year is set on the date picker the click opened; month and day stay as the
        // picker has them, so only the year is asserted later.
        Screens.pick("year", 1998);
        edit.findViewById(R.id.edit_pifu).performClick();
        // Option index 1 of the skin picker is the value the store must later hold as 油性肤质.
        Screens.pick("options1", 1);

        // The avatar: the album hands the chosen picture to the cropper, which hands the crop back.
        edit.findViewById(R.id.edit_img).performClick();
        // The album's type extra is passed on to the cropper below.
        Intent album = Screens.started(edit, MeidaAlbumActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
        // A blank 300 by 200 bitmap is written into the app's external files directory as the
        // picture chosen in the album.
        BitmapUtil.saveBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), photo.getPath());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, new Intent()
                .putExtra("ImgPath", photo.getPath()).putExtra("type", album.getStringExtra("type"))).setup().get();
        crop.findViewById(R.id.btn_confirm_crop_image).performClick();
        // Pausing and resuming the editor lets it act on the confirmed crop; the avatar upload is
        // awaited after that.
        controller.pause().resume();
        StubBackend.waitFor("the avatar upload", () -> Store.text(user, "Avatar") != null);
        // user is the stored object itself, so it shows the Avatar written after it was fetched;
        // the avatar path must contain "User" followed by this user's UID.
        assertTrue(Store.text(user, "Avatar").contains("User" + Store.text(user, "UID")));

        edit.findViewById(R.id.edit_finish).performClick();
        StubBackend.waitFor("the profile", edit::isFinishing);
        assertEquals("编辑资料成功", ShadowToast.getTextOfLatestToast());
        assertEquals("糖糖", Store.text(user, "NickName"));
        // Only the year is checked, since only the year was picked.
        assertTrue(Store.text(user, "BirthDay").startsWith("1998-"));
        assertEquals("油性肤质", Store.text(user, "SkinType"));
    }

    @Test
    public void takenNameRefused_chineseOnlyPasswordNotSent() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The count before submitting, because the shared store may already hold users from the
        // other test.
        int users = server.store().list("users").size();
        // lily is already in the store, so the server refuses this name.
        submit(register, "lily", "abc999");
        // The text is read from the toast's view; the wait ends only once the refusal's toast is
        // the latest one.
        StubBackend.waitFor("the answer", () -> "用户名已存在".equals(text(ShadowToast.getLatestToast())));
        // A password of Chinese characters only is refused on the device, so its toast is checked
        // right after submit.
        submit(register, "lily2", "美美美美美美");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // Neither attempt added a user, and the register screen stays open.
        assertEquals(users, server.store().list("users").size());
        assertFalse(register.isFinishing());
    }

    /**
     * Fills both fields, taps submit and waits for the static loading dialog to close, which marks
     * the server's answer; when the input is refused before any request and the dialog never
     * shows, the wait ends at once.
     */
    private static void submit(RegisterActivity register, String name, String password) {
        ((EditText) register.findViewById(R.id.editText_username)).setText(name);
        ((EditText) register.findViewById(R.id.editText_password)).setText(password);
        register.findViewById(R.id.btn_login).performClick();
        StubBackend.waitFor("the answer", () -> !RegisterActivity.loadingDialog.isShowing());
    }

    private static String text(Toast toast) {
        // Null when no toast has been shown or it has no view; otherwise the text of the toast's
        // view, which must be a TextView.
        return toast == null || toast.getView() == null ? null : String.valueOf(((TextView) toast.getView()).getText());
    }
}
