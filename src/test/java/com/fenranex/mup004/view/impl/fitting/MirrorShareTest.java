/*
 * Drives the try-on share screen through Robolectric against one stub backend shared by the class,
 * and checks what each post leaves in the stub store's photoWalls and uploads collections. Each
 * test builds MirrorShareActivity from an intent, clicks the save and wall-post layouts, waits for
 * the success toast, and reads the store back through walls, which filters by user and puts the
 * newest item first. Destroying the screen at the end decides the media file's fate: it stays
 * after a save click and is deleted otherwise. The store lives across tests, so counts are taken
 * relative to a value read in the same test.
 */
package com.fenranex.mup004.view.impl.fitting;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.photowall.PhotoWallBeans;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The share screen of a try-on result keeps it in the gallery when saved and posts it to the
 * photo wall (美哒): a photo as a wall item and its image, a video as a wall item and its chunks.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorShareTest {

    /**
     * Shared by all tests; its store keeps records across them, so assertions pick the newest item
     * or compare against a count taken earlier in the same test.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void photoSavedAndPostedToTheWall() throws Exception {
        // The home is built before the login so that it can later be paused and resumed, which
        // makes its mirror tab reload.
        ActivityController<NativeHomeActivity> home = Robolectric.buildActivity(NativeHomeActivity.class, new Intent());
        home.setup();
        // Signing in first makes the post click go straight to the upload instead of to the login
        // screen the second test meets.
        Screens.login("xiaolu", "mm1234");
        ActivityController<MirrorShareActivity> screen = Robolectric.buildActivity(MirrorShareActivity.class, Screens.mirrorPhoto()).setup();
        MirrorShareActivity share = screen.get();
        // The store may already hold items for this user from seed data or earlier tests, hence
        // the later check against walls + 1 rather than 1.
        int walls = walls("10001").size();

        // Save is clicked before the post, and this click is what keeps the file on disk when the
        // screen is destroyed at the end.
        share.findViewById(R.id.layout_save_mirror_share).performClick();
        share.findViewById(R.id.layout_meida_mirror_share).performClick();
        // The post completes asynchronously; waitFor polls until the helper toast shows the
        // success text.
        StubBackend.waitFor("the post", () -> "已分享到美哒".equals(Screens.helperToast()));
        assertEquals(walls + 1, walls("10001").size());
        // Index 0 is the post just made, because walls sorts by Id in descending order.
        JsonObject wall = walls("10001").get(0);
        assertEquals("3", Store.text(wall, "MakeupEffectID"));
        String id = Store.text(wall, "Id");
        // The image must sit under the server's /img path, keyed by "PhotoWall" plus the new
        // item's Id and an underscore; the first argument prints the actual URL on failure.
        assertTrue(Store.text(wall, "ImageUrl"), Store.text(wall, "ImageUrl").startsWith(server.getBaseUrl() + "/img/PhotoWall" + id + "_"));
        // The upload record is looked up by the same key, which ties the image upload to this wall
        // item and checks its image type.
        assertTrue(Store.text(server.store().find("uploads", "keyNO", "PhotoWall" + id), "imgJson").contains("\"ImageTypeID\":39"));

        // Back at the home, the mirror tab's wall, refreshed, shows it first after its two header rows.
        home.pause().resume();
        SwipeRefreshLayout refresh = home.get().findViewById(R.id.sw_mirror);
        // The refresh listener is fetched by reflection and called directly, standing in for a
        // pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        RecyclerView mirrorWall = home.get().findViewById(R.id.recyclerview_mirror);
        StubBackend.waitFor("the refreshed wall", () -> {
            // Positions 0 and 1 are the header rows, so index 2 is the first wall item; the size
            // check keeps the poll from failing while the list is still short.
            List<PhotoWallBeans> shown = ReflectionHelpers.getField(mirrorWall.getAdapter(), "photos");
            return shown.size() > 2 && id.equals(shown.get(2).getId());
        });

        // Saved, the watermarked photo stays in the gallery when the screen closes.
        screen.pause().stop().destroy();
        // The file survives only because of the save click above; the second test destroys without
        // saving and expects it gone.
        assertTrue(Screens.mirrorPhotoFile().exists());
    }

    @Test
    public void loggedOutAskedToLogIn_thenPosts_unsavedPhotoDeleted() throws Exception {
        // No login here, so the share screen starts signed out.
        ActivityController<MirrorShareActivity> screen = Robolectric.buildActivity(MirrorShareActivity.class, Screens.mirrorPhoto()).setup();
        MirrorShareActivity share = screen.get();
        // Counted before the click, so the equality below proves the signed-out click sent no
        // post.
        long posts = StubBackend.sent("POST /PhotoWall/PhotoWall");
        share.findViewById(R.id.layout_meida_mirror_share).performClick();
        // started returns the intent the share screen fired at LoginActivity; the Product2Login
        // extra marks a login asked for from this screen.
        Intent login = started(share, LoginActivity.class);
        assertTrue(login.getBooleanExtra("Product2Login", false));
        assertEquals(posts, StubBackend.sent("POST /PhotoWall/PhotoWall"));

        Screens.login(login, "lily", "abc12345");
        // Pausing and resuming stands in for coming back from the login screen, so the share
        // screen sees the new session.
        screen.pause().resume();
        share.findViewById(R.id.layout_meida_mirror_share).performClick();
        StubBackend.waitFor("the post", () -> "已分享到美哒".equals(Screens.helperToast()));
        // The newest item for user 10002 must carry that user's nickname, showing the post used
        // the account signed in just now.
        assertEquals("Lily", Store.text(walls("10002").get(0), "NickName"));

        screen.pause().stop().destroy();
        // Never saved, so destroying the screen deletes the photo.
        assertFalse(Screens.mirrorPhotoFile().exists());
    }

    @Test
    public void videoPostedToTheWallInChunks_unsavedVideoDeleted() throws Exception {
        Screens.login("xiaolu", "mm1234");
        // The video goes under external storage, and setMakeUpVideo below points the app at its
        // path.
        File video = new File(Environment.getExternalStorageDirectory(), "MeiDeNi/MeiDeNi_VID_2026-12-14_101500.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 1000000 bytes split into 819200-byte chunks gives one full chunk and a second of
            // 180800 bytes.
            out.write(new byte[1000000]); // two chunks of the splitter's 800 KiB
        }
        MyApplication.getInstance().setMakeUpVideo(video.getPath());
        // The "1" for Type_MakeUp puts the screen in the video mode that the assertions below
        // check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorShareActivity.class).putExtra("Type_MakeUp", "1");
        ActivityController<MirrorShareActivity> screen = Robolectric.buildActivity(MirrorShareActivity.class, intent).setup();
        MirrorShareActivity share = screen.get();

        share.findViewById(R.id.layout_meida_mirror_share).performClick();
        StubBackend.waitFor("the video", () -> "已分享到美哒".equals(Screens.helperToast()));
        JsonObject wall = walls("10001").get(0);
        // keyNO is the key under which the item's upload chunks are filed.
        String keyNO = "PhotoWall" + Store.text(wall, "Id");
        assertEquals("true", Store.text(wall, "HasVideo"));
        // After the upload the app's video URL points at the server's /video path named by keyNO.
        assertEquals(server.getBaseUrl() + "/video/" + keyNO + ".mp4", MyApplication.getInstance().getMakeUpVideoUrl());
        List<JsonObject> chunks = server.store().list("uploads", u -> keyNO.equals(Store.text(u, "keyNO")));
        assertEquals(2, chunks.size());
        // The first chunk's size is recorded under the "PhotoWall" field and must be the full
        // 819200 bytes.
        assertEquals("819200 bytes", Store.text(chunks.get(0), "PhotoWall"));
        // The second chunk carries index "2", so chunk numbering starts at 1.
        assertEquals("2", Store.text(chunks.get(1), "index"));

        screen.pause().stop().destroy(); // left without saving
        // Not saved, so the video file is deleted along with the screen.
        assertFalse(video.exists());
    }

    /** The user's photo-wall items, newest first. */
    private static List<JsonObject> walls(String uid) {
        // Filters photoWalls by the UID text and sorts by Id descending, so get(0) is the user's
        // most recent post; an unknown uid gives an empty list.
        return Store.sortDescending(server.store().list("photoWalls", w -> uid.equals(Store.text(w, "UID"))), "Id");
    }
}
