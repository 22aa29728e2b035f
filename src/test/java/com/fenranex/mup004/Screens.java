/*
 * Static helpers that drive the app's activities under Robolectric the way a user would: build and
 * set up an activity, read which activity it asked to start, and build that one from the recorded
 * intent. Login and the address form type into fields and tap buttons, and the login helper runs
 * the main looper until the loading dialog closes. Other helpers set up state (a saved mirror
 * photo, a package that looks installed) or read results (the latest custom toast's text, a
 * laid-out list item).
 */
package com.fenranex.mup004;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.view.impl.fitting.MirrorShareActivity;
import com.fenranex.mup004.view.impl.home.GuideActivity;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.home.WelcomeActivity;
import com.fenranex.mup004.view.impl.myprofile.NewAddress;
import com.shikongmaocaizhuang.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaches screens as a user does: the launcher to the home, the screens the app starts, login. */
public final class Screens {

    private Screens() {
    }

    /** Runs the launcher, through the first-run guide when it shows, to the home screen. */
    public static NativeHomeActivity launchHome() {
        // setup() runs the activity through create, start, resume and visible, so by now the
        // welcome screen has already asked for its next screen.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Robolectric records started activities instead of launching them, so each one is read
        // here and built by hand.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // On a first run the next screen is GuideActivity; goWelcome is called with the decor view
        // as its View argument, and the intent the guide then starts replaces next.
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            guide.goWelcome(guide.getWindow().getDecorView());
            next = shadowOf(guide).getNextStartedActivity();
        }
        // Building from the recorded intent keeps any extras the previous screen put on it.
        return Robolectric.buildActivity(NativeHomeActivity.class, next).setup().get();
    }

    /**
     * The next screen of that class the app started, skipping what else it started before (the
     * home's permission prompt).
     */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so skipped intents are gone for
        // later calls; null means none are left, and the assertion fails.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + screen.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Logs a user of the stub backend in through LoginActivity; fails unless it succeeds. */
    public static LoginActivity login(String userName, String password) {
        // A plain explicit intent, as if LoginActivity had been opened directly.
        LoginActivity login = login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), userName, password);
        // Success is judged by the screen finishing; a refused login leaves it open and the
        // assertion names the user.
        assertTrue("login refused for " + userName, login.isFinishing());
        return login;
    }

    /**
     * Opens LoginActivity with the intent its caller started, types the name and password, taps
     * 登录 and waits for the server's answer (the loading dialog closes).
     */
    public static LoginActivity login(Intent intent, String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.editText_username)).setText(userName);
        ((EditText) login.findViewById(R.id.editText_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The dialog is read by reflection after the tap, since the tap is what shows it.
        Dialog loading = ReflectionHelpers.getField(login, "loadingDialog");
        // The answer arrives off the main thread, and waitFor keeps idling the main looper so the
        // app's callbacks for that answer run.
        StubBackend.waitFor("the login answer", () -> !loading.isShowing());
        return login;
    }

    /**
     * Fills NewAddress as a user does: name, mobile, the province, city and district chosen in their
     * pickers by position, the street; then taps 保存.
     */
    public static void fillAddress(NewAddress form, String name, String mobile, int province, int city, int area, String street) {
        ((EditText) form.findViewById(R.id.shoujianren)).setText(name);
        ((EditText) form.findViewById(R.id.phoneNum)).setText(mobile);
        // choices and fields are parallel arrays: index 0 is the province, 1 the city, 2 the
        // district.
        int[] choices = {province, city, area};
        int[] fields = {R.id.shengEt, R.id.shiEt, R.id.quEt};
        for (int i = 0; i < 3; i++) {
            // Each picker is opened and confirmed before the next field is tapped; pick works on
            // the latest dialog, so the order matters.
            form.findViewById(fields[i]).performClick();
            // All three pickers are driven through the wheel tagged options1.
            pick("options1", choices[i]);
        }
        ((EditText) form.findViewById(R.id.addressEt)).setText(street);
        form.findViewById(R.id.saveAddress).performClick();
    }

    /** Turns the open picker's wheel to the value and confirms. */
    public static void pick(String wheel, int value) {
        // Acts on the most recent dialog, so it has to be called while the picker is the latest
        // dialog shown.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag(wheel)).setValue(value);
        // The confirm button is found by its tag, as the wheel is.
        picker.findViewWithTag("btnSubmit").performClick();
    }

    /** A photo the mirror took, kept as SMakeUpActivity keeps it, and the intent it opens the share screen with. */
    public static Intent mirrorPhoto() throws Exception {
        // The path is relative to external storage and has no extension; mirrorPhotoFile adds
        // .jpg.
        MyApplication.getInstance().setMakeUpPic("/MeiDeNi/MeiDeNi_PIC_2026-12-14_101010");
        // Try-on id 3 is the value ShareDialogTest later expects as MakeupEffectID on the posted
        // wall entry.
        MyApplication.getInstance().setTryMakeupId("3");
        File file = mirrorPhotoFile();
        // The folder may not exist yet in a fresh test sandbox; mkdirs does nothing when it
        // already exists.
        file.getParentFile().mkdirs();
        // A 90x120 bitmap of one colour, written as JPEG at quality 90, gives the share screen a
        // real image file to load.
        Bitmap bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE0A0B0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), MirrorShareActivity.class)
                .putExtra("Type_MakeUp", "0").putExtra("Type_Camera", "1");
    }

    /** The file of the mirror's photo, kept under the path SMakeUpActivity sets. */
    public static File mirrorPhotoFile() {
        // Reads the path back from MyApplication, so it matches whatever mirrorPhoto set last.
        return new File(Environment.getExternalStorageDirectory(), MyApplication.getInstance().getMakeUpPic() + ".jpg");
    }

    /** The text of the latest ToastHelper toast (a toast of its own layout), or null. */
    public static String helperToast() {
        // Null when no toast has been shown or the latest one has no view; otherwise the text of
        // its mytoastTv.
        return ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mytoastTv)).getText().toString();
    }

    /** The list's item at that position, laid out. */
    public static View item(RecyclerView list, int position) {
        // The list is measured and laid out by hand at a fixed 1080x1920 so the holder at the
        // scrolled-to position is bound; without a bound holder, findViewHolderForAdapterPosition
        // returns null and the next step throws.
        list.scrollToPosition(position);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view's TextView with that id. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Makes the package look installed to the app's package manager (signed, as the SDKs check). */
    public static void installed(String packageName) {
        // The package info carries an ApplicationInfo with the same package name, as
        // package-manager lookups return both.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A single one-byte signature, so code that reads the first signature finds one.
        info.signatures = new Signature[]{new Signature(new byte[]{1})};
        // Installed through the shadow package manager, so it holds for the current test only.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
