/*
 * Drives the tag page, NewTagActivity, from two entry points: a chip in the home's choice feed,
 * and an intent built by hand with tag_ID and tagName. Each test builds the page with Robolectric,
 * waits for its header to load from the stub server, and reads the follow state from the resource
 * the care icon was created from. follow then checks the server's follows collection directly, so
 * the page and the server must agree. The lists are read through static recyclerView fields on
 * TagChoiseFragment and TagNewFragment, so they reflect the page built last.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.mup004.StubBackend;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.launchHome;
import static com.fenranex.mup004.Screens.login;
import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tag chip of the home opens the tag page: its header from the server, its featured and
 * newest posts, and following it, kept by the server. A logged-out user is asked to log in; an
 * unfollow is confirmed first.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPageTest {

    /**
     * Replaced before each test with a freshly started backend.
     */
    private StubServer server;

    @Before
    public void backend() {
        server = StubBackend.start();
    }

    @Test
    public void chipOpensTagPage_headerAndLists_followKept() {
        NativeHomeActivity home = launchHome();
        login("xiaolu", "mm1234");
        home.findViewById(R.id.layout_view_choice).performClick();
        RecyclerView feed = home.findViewById(R.id.recyclerview_choice_home);
        // Six rows in the choice feed once the chips have loaded, and row 1 holds the chip group
        // that chip() searches.
        StubBackend.waitFor("the tag chips", () -> feed.getAdapter().getItemCount() == 6);
        // Five of the six tags show at a time; "换一换" shows the next five.
        if (chip(feed, "香水") == null) {
            // Only one press is tried, so the wait below fails if 香水 still does not show after it.
            chip(feed, "换一换").performClick();
            StubBackend.waitFor("other tags", () -> chip(feed, "香水") != null);
        }
        chip(feed, "香水").performClick();
        // The home only records the intent, and the tag page is built from it here so it gets the
        // extras the chip set.
        NewTagActivity tag = Robolectric.buildActivity(NewTagActivity.class, started(home, NewTagActivity.class)).setup().get();
        StubBackend.waitFor("the header", () -> text(tag, R.id.name_newtag).equals("香水"));
        assertEquals("1篇帖子", text(tag, R.id.count_newtag));
        assertEquals("找到你的气味", text(tag, R.id.descrip_newtag));
        // The icon starts as R.drawable.guanzhu for a user who does not follow, and following
        // turns it into yiguanzhu below.
        assertEquals(R.drawable.guanzhu, icon(tag));
        // Its only post is not featured: 精选 lists nothing, 最新 lists it.
        StubBackend.waitFor("the lists", () -> TagChoiseFragment.recyclerView.getAdapter().getItemCount() == 2
                && TagNewFragment.recyclerView.getAdapter().getItemCount() == 3);
        // Switches to the newest tab so its list is laid out, and its single post is expected at
        // position 1.
        tag.findViewById(R.id.newLayout_newtag).performClick();
        StubBackend.waitFor("the newest", () -> TagNewFragment.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("我的冬日香水清单", ((TextView) TagNewFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.title_home_choise_item)).getText().toString());

        tag.findViewById(R.id.care_newtag).performClick();
        StubBackend.waitFor("the follow", () -> icon(tag) == R.drawable.yiguanzhu);
        // A record must exist for user 10001 and tag 5, and only the leading four characters of
        // its CreateTime are compared.
        assertEquals("2026", Store.text(follow("10001", "5"), "CreateTime").substring(0, 4));
    }

    @Test
    public void loggedOutAskedToLogIn_unfollowOnlyOnceConfirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTagActivity.class)
                .putExtra("tag_ID", 1).putExtra("tagName", "口红试色");
        NewTagActivity loggedOut = Robolectric.buildActivity(NewTagActivity.class, intent).setup().get();
        StubBackend.waitFor("the header", () -> text(loggedOut, R.id.name_newtag).equals("口红试色"));
        // A baseline of follow requests, taken before the logged-out tap.
        long follows = StubBackend.sent("POST /Comment/Api/Follow");
        loggedOut.findViewById(R.id.care_newtag).performClick();
        // A logged-out tap on the care button must open the login screen.
        started(loggedOut, LoginActivity.class);

        // Lily follows the tag: the page says so; cancelling the prompt keeps it, confirming drops it.
        login("lily", "abc12345");
        // A fresh page is built after the login, so its header and follow state load for the
        // logged-in user.
        NewTagActivity tag = Robolectric.buildActivity(NewTagActivity.class, intent).setup().get();
        StubBackend.waitFor("the header", () -> text(tag, R.id.name_newtag).equals("口红试色"));
        assertEquals(R.drawable.yiguanzhu, icon(tag));
        tag.findViewById(R.id.care_newtag).performClick();
        // An unfollow goes through carePopup, read straight from the activity field, while the
        // follow in the first test needed no prompt.
        assertTrue(tag.carePopup.isShowing());
        tag.carePopup.getContentView().findViewById(R.id.cancle_pop_care).performClick();
        assertFalse(tag.carePopup.isShowing());
        // Because the baseline predates the logged-out tap, this shows that neither that tap nor
        // the cancel sent a follow request.
        assertEquals(follows, StubBackend.sent("POST /Comment/Api/Follow"));
        tag.findViewById(R.id.care_newtag).performClick();
        tag.carePopup.getContentView().findViewById(R.id.sure_pop_care).performClick();
        StubBackend.waitFor("the unfollow", () -> icon(tag) == R.drawable.guanzhu);
        // The server must drop the record itself, beyond the icon changing back.
        assertNull(follow("10002", "1"));
    }

    /** The server's record that the user follows the tag, or null. */
    private JsonObject follow(String uid, String tagId) {
        // Matches on UID, a TypeID of "17" and KeyNO equal to the tag id; if several match, the
        // first in list order is returned.
        List<JsonObject> found = server.store().list("follows", f -> uid.equals(Store.text(f, "UID"))
                && "17".equals(Store.text(f, "TypeID")) && tagId.equals(Store.text(f, "KeyNO")));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Searches only adapter row 1's tag group, by exact text. It returns null when the title is
     * not shown, which the chip-swap check relies on, and it throws if row 1 is not laid out.
     */
    private static View chip(RecyclerView feed, String title) {
        ViewGroup chips = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tags_home_choise_item);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = chips.getChildAt(i).findViewById(R.id.tv_tag);
            if (chip.getText().toString().equals(title)) return chip;
        }
        return null;
    }

    private static String text(NewTagActivity tag, int id) {
        return ((TextView) tag.findViewById(id)).getText().toString();
    }

    private static int icon(NewTagActivity tag) {
        // Compares resource ids through the shadow's getCreatedFromResId, so the icon must have
        // been loaded from a resource.
        return shadowOf(((ImageView) tag.findViewById(R.id.care_newtag)).getDrawable()).getCreatedFromResId();
    }
}
