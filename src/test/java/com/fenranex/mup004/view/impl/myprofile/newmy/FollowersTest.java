/*
 * Runs two Robolectric scenarios against the stub backend, from a logged-in user's 我的 page to the
 * follower screen, the H5 following list and user pages. myPage logs in and opens the tab, and
 * fans builds the follower screen from the intent the tap started. Lists and icons fill in
 * asynchronously, so each check polls with StubBackend.waitFor. The follow helper reads the
 * server's follows store to confirm that a tap reached the backend, and icon reads which drawable
 * a row's care button shows.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.item;
import static com.fenranex.mup004.Screens.launchHome;
import static com.fenranex.mup004.Screens.login;
import static com.fenranex.mup004.Screens.started;
import static com.fenranex.mup004.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From my page, 粉丝 lists my followers from the server, newest first, and follows one back;
 * a follower opens that user's page; 关注 opens the H5 list of whom I follow, whose users open
 * their pages. Unfollowing and following again are kept too; with no followers the list says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowersTest {

    private StubServer server;

    @Before
    public void backend() {
        server = StubBackend.start();
    }

    @Test
    public void followersListed_followBackKept_usersOpenTheirPages() {
        NativeHomeActivity home = myPage("xiaolu", "mm1234");
        MyFensiActivity fans = fans(home);
        RecyclerView list = fans.findViewById(R.id.rv_mymenulayout);
        // The list fills in asynchronously, so the test polls until xiaolu's three followers have
        // arrived.
        StubBackend.waitFor("the followers", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("茉茉", text(item(list, 0), R.id.name_item_fensi));
        assertEquals("Lily", text(item(list, 1), R.id.name_item_fensi));
        // guanzhu marks a follower not yet followed back, huguan a mutual follow.
        assertEquals(R.drawable.guanzhu, icon(item(list, 0)));
        assertEquals(R.drawable.huguan, icon(item(list, 1)));

        item(list, 0).findViewById(R.id.care_item_fensi).performClick();
        StubBackend.waitFor("the follow back", () -> icon(item(list, 0)) == R.drawable.huguan);
        // 10001 is xiaolu and 10003 is 茉茉, as this record and the UserUID of the page opened next
        // show.
        assertNotNull(follow("10001", "10003"));
        item(list, 0).performClick();
        assertEquals("10003", started(fans, HtmlMyselfActivity.class).getStringExtra("UserUID"));

        home.findViewById(R.id.guanzhu_newmy).performClick();
        Intent following = started(home, HtmlActivity.class);
        // Param carries the H5 route, which the loaded URL below ends with after index.html.
        assertEquals("#/mycenter/myfollowlist", following.getStringExtra("Param"));
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, following).setup().get();
        WebView web = page.findViewById(R.id.web_xml);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/mycenter/myfollowlist"));
        // What the page passes for a followed user, as recorded in Chromium.
        ((HtmlActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge")).PageByUser("10002");
        // The bridge call starts HtmlMyselfActivity, and its page route ends with the ID passed
        // in.
        HtmlMyselfActivity user = Robolectric.buildActivity(HtmlMyselfActivity.class,
                started(page, HtmlMyselfActivity.class)).setup().get();
        WebView userWeb = user.findViewById(R.id.web_htmlmyself);
        String url = shadowOf(userWeb).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/index.html#/mycenter/myfollow?ID=10002"));
        // A link to a remote page goes to the browser, away from the page's bridge.
        shadowOf(userWeb).getWebViewClient().shouldOverrideUrlLoading(userWeb, "https://example.com/");
        // The URL is unchanged, so the web view did not load the link; the activity it started
        // carries the link as its data.
        assertEquals(url, shadowOf(userWeb).getLastLoadedUrl());
        assertEquals("https://example.com/", shadowOf(user).getNextStartedActivity().getDataString());
    }

    @Test
    public void unfollowAndFollowAgainKept_noFollowersSaysSo() {
        NativeHomeActivity home = myPage("lily", "abc12345");
        MyFensiActivity fans = fans(home);
        RecyclerView list = fans.findViewById(R.id.rv_mymenulayout);
        // lily has two followers; 小鹿 (xiaolu, 10001) comes first and is already followed back.
        StubBackend.waitFor("the followers", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("小鹿", text(item(list, 0), R.id.name_item_fensi));
        assertEquals(R.drawable.huguan, icon(item(list, 0)));
        item(list, 0).findViewById(R.id.care_item_fensi).performClick();
        StubBackend.waitFor("the unfollow", () -> icon(item(list, 0)) == R.drawable.guanzhu);
        // After the unfollow, the record from 10002 to 10001 is gone from the store; the next tap
        // must create it again.
        assertNull(follow("10002", "10001"));
        item(list, 0).findViewById(R.id.care_item_fensi).performClick();
        StubBackend.waitFor("the follow", () -> icon(item(list, 0)) == R.drawable.huguan);
        assertNotNull(follow("10002", "10001"));

        NativeHomeActivity nana = myPage("nana", "nana2026");
        MyFensiActivity none = fans(nana);
        // The empty view only shows once the server's answer with no followers has arrived.
        StubBackend.waitFor("the empty page", () -> none.findViewById(R.id.emptylayout_mymenulayout).getVisibility() == View.VISIBLE);
        assertEquals("伤心鸭，一个粉丝都木有～", ((TextView) none.findViewById(R.id.emptyTv_mymenulayout)).getText().toString());
    }

    /** Logs the user in and opens the home's 精选 › 我的 page. */
    private static NativeHomeActivity myPage(String userName, String password) {
        login(userName, password);
        NativeHomeActivity home = launchHome();
        home.findViewById(R.id.layout_view_choice).performClick();
        home.findViewById(R.id.layout_btn_my).performClick();
        // The tab opens after 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home;
    }

    /** Taps 粉丝 on my page and opens the screen it starts. */
    private static MyFensiActivity fans(NativeHomeActivity home) {
        home.findViewById(R.id.fensi_newmy).performClick();
        // Builds the follower screen from the intent home started, so it gets the extras the tap
        // put there.
        return Robolectric.buildActivity(MyFensiActivity.class, started(home, MyFensiActivity.class)).setup().get();
    }

    /**
     * Finds a follow record in the stub server's store, with UID as the follower, KeyNO as the
     * followed user and TypeID 7 as the filter, and returns the first match or null.
     */
    private JsonObject follow(String uid, String userId) {
        List<JsonObject> found = server.store().list("follows", f -> uid.equals(Store.text(f, "UID"))
                && "7".equals(Store.text(f, "TypeID")) && userId.equals(Store.text(f, "KeyNO")));
        return found.isEmpty() ? null : found.get(0);
    }


    /**
     * Returns the drawable resource ID that the row's care button was created from, for comparison
     * with guanzhu and huguan.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.care_item_fensi)).getDrawable()).getCreatedFromResId();
    }
}
