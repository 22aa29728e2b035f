/*
 * A single test used as the program's entry point rather than as a check: it starts the backend,
 * walks to the home screen, lets time and the update request pass, then prints every visible text
 * and renders the window to a PNG. NATIVE graphics mode is what makes the drawing give real
 * pixels.
 */
package com.fenranex.mup004;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program (README: the start command): the stub backend comes up, WelcomeActivity
 * runs, and the screens it opens are followed to the home screen, whose texts are printed and
 * whose picture is saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubBackend.start();
        Activity home = Screens.launchHome();
        // The welcome picture covers the home for a second, then the update check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The server's request log is searched for the update path, so the wait ends once the
        // request reaches the server, not when the app has handled its answer.
        StubBackend.waitFor("the update check", () -> server.requests().stream()
                .anyMatch(r -> r.contains("/App/Api/AppUpdate")));
        View root = home.getWindow().getDecorView();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        printTexts(root);
        // Sized from the decor view laid out during setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream creates no folders,
        // so target has to exist already.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
