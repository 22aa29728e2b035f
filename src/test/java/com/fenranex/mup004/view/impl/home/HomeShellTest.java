/*
 * Runs the home's whole start-up twice in one test against the stub backend, steering it with
 * records published into the stub store: an app version that brings up the optional update dialog,
 * and later a newer H5 bundle. Robolectric carries out no downloads, so playDownloads fetches each
 * queued request from the stub server and broadcasts its completion, advancing a counter that
 * persists across calls. Each publish queues an undo in removals, which unpublish runs after the
 * test so the shared server's store is restored. The second start relies on the preferences and
 * unpacked files the first one left behind.
 */
package com.fenranex.mup004.view.impl.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.dialog.VersionUpdateDialog;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shikongmaocaizhuang.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home shell's start-up against the stub backend: permission request, welcome picture or
 * splash ad (downloaded as a zip, 6 s skip timer), H5 bundle and app update checks, unread badge,
 * the two top tabs with the search button, and back twice to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private static StubServer server;
    private final List<Runnable> removals = new ArrayList<>();
    /**
     * Index of the next DownloadManager request not yet played; requests are taken in enqueue
     * order starting at 0, and none is played twice.
     */
    private int downloadsPlayed;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @After
    public void unpublish() {
        removals.forEach(Runnable::run);
    }

    @Test
    public void homeStartsUp_adBundleUpdateBadgeTabsSearch_backTwiceLeaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        prefs.put("UID", "10001"); // signed in; the server holds an unread message for 10001
        // A version record that is not deprecated makes the app offer the optional update, with a
        // later button.
        publish("appVersions", "{Platform:'Android', Version:'4.5.0', IsDeprecated:false}");

        // First start: the permission prompt, the welcome picture, then the optional update.
        NativeHomeActivity home = launch();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Grants in the shadow application first, then calls onRequestPermissionsResult directly,
        // since Robolectric delivers no result of its own.
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // The results array matches the request's length, one PERMISSION_GRANTED per permission.
        int[] granted = new int[ask.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_welcome).getVisibility());
        // Moves the main looper's clock one second ahead, after which the welcome picture must be
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.findViewById(R.id.layout_welcome).getVisibility());
        Dialog update = awaitUpdateDialog();
        // Choosing later must close the dialog.
        update.findViewById(R.id.btn_version_update_later).performClick();
        assertFalse(update.isShowing());

        // The unread badge, and the newest ad downloaded for the next start.
        StubBackend.waitFor("the unread badge",
                () -> home.findViewById(R.id.home_choice_hasnew).getVisibility() == View.VISIBLE);
        // The ad zip is the first download; playing it lets the app unpack it for the next start.
        playDownloads(1);
        // type_Adviertisement goes from its default "0" to "1" once the ad has been downloaded.
        assertEquals("1", prefs.get("type_Adviertisement", "0"));
        assertTrue(new File(app.getExternalFilesDir(null), "ad_2/index.html").exists());

        // The top tabs and the search button; back twice goes to the launcher.
        home.findViewById(R.id.layout_view_choice).performClick();
        // The choice tab is page 1 and the mirror tab page 0 of the activity's static viewPager.
        assertEquals(1, NativeHomeActivity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.choice_selected).getVisibility());
        home.findViewById(R.id.btn_function_home).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("#/search", search.getStringExtra("Param"));
        home.findViewById(R.id.layout_view_mirror).performClick();
        assertEquals(0, NativeHomeActivity.viewPager.getCurrentItem());
        home.onBackPressed();
        // The first back press starts nothing; only the second sends a CATEGORY_HOME intent.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // Next start: no prompt, the ad with its skip button, and a newer H5 bundle downloaded.
        publish("h5Bundles", "{Version:'247', PackagePath:'" + server.getBaseUrl() + "/pkg/dist_247.zip'}");
        // Bundle 247 is newer than the default 246 read back below, so this start downloads it.
        NativeHomeActivity again = launch();
        // Null because the permissions were granted in the shadow application during the first
        // start.
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_adviertisement).getVisibility());
        WebView ad = again.findViewById(R.id.wv_adviertisement);
        // The ad is loaded from the folder unpacked after the first download.
        assertTrue(shadowOf(ad).getLastLoadedUrl().endsWith("/ad_2/index.html"));
        TextView skip = again.findViewById(R.id.btn_adviertisement_skip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into a 6-second countdown the label shows the remaining seconds; the pattern
        // accepts 00 to 05 rather than one exact value.
        assertTrue(skip.getText().toString().matches("跳过 0[0-5]s")); // counting down from 6 s
        skip.performClick();
        assertEquals(View.GONE, again.findViewById(R.id.layout_adviertisement).getVisibility());
        // The update is offered again, since the first start only postponed it.
        awaitUpdateDialog();
        // The counter is now 1, so this plays request 1, the bundle zip.
        playDownloads(1);
        // Version_Html rises from its default 246 to 247 once the bundle is installed.
        assertEquals("247", prefs.get("Version_Html", "246"));
        again.findViewById(R.id.layout_view_choice).performClick();
        again.findViewById(R.id.btn_function_home).performClick();
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        WebView pageView = page.findViewById(R.id.web_xml);
        // The search page now loads from the unpacked dist_247 folder.
        assertTrue(shadowOf(pageView).getLastLoadedUrl().endsWith("/dist_247/index.html#/search"));
    }

    /**
     * Opens the app from the launcher as a user does and returns the home it leads to (its
     * permission request stays in getLastRequestedPermission).
     */
    private static NativeHomeActivity launch() {
        NativeHomeActivity home = Screens.launchHome();
        shadowOf(home).clearNextStartedActivities(); // the system's permission screen, if asked
        return home;
    }

    private void publish(String collection, String record) {
        // The record is written in lenient JSON, with unquoted keys and single quotes, which
        // JsonParser accepts.
        JsonObject json = JsonParser.parseString(record).getAsJsonObject();
        JsonObject added = server.store().add(collection, "ID", json);
        // The undo removes the very object add returned, leaving other records of the collection
        // in place.
        removals.add(() -> server.store().remove(collection, added));
    }

    private static Dialog awaitUpdateDialog() {
        // Polls until the latest dialog is a VersionUpdateDialog and is showing, then returns that
        // dialog.
        StubBackend.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Plays what the system's download service does for the app's next downloads: fetches each
     * enqueued URL into its destination and broadcasts the completion.
     */
    private void playDownloads(int count) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE));
        // With count 1: the first call waits for one request and plays index 0; the next waits for
        // two and plays index 1.
        final int wanted = downloadsPlayed + count;
        StubBackend.waitFor("the download", () -> downloads.getRequestCount() >= wanted);
        for (; downloadsPlayed < wanted; downloadsPlayed++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloadsPlayed));
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                // REPLACE_EXISTING overwrites any file already at the destination instead of
                // failing.
                Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The completion carries the request's index, cast to long, as its download id.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) downloadsPlayed));
            // Idling runs the app's completion handling on the main looper before the next request
            // is played.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
