package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Request;
import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.view.impl.fitting.SMakeUpActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.launchHome;
import static com.fenranex.mup004.Screens.login;
import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mirror tab shows its banners and the community photo wall a page at a time; the
 * banners, the entry tiles and the wall items open their screens, and "+" asks for a login first;
 * a pull reloads the wall.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorTabTest {

    private StubServer server;

    @Before
    public void backend() {
        server = StubBackend.start();
    }

    @Test
    public void wallPagesIn_bannersTilesAndItemsOpenTheirScreens() {
        // The server's walls, newest first (other tests may have posted some).
        List<JsonObject> walls = Store.sortDescending(server.store().list("photoWalls"), "Id");
        NativeHomeActivity home = launchHome();
        RecyclerView wall = home.findViewById(R.id.recyclerview_mirror);
        // Two fixed slots (banners and "+"), ten walls, the loading row.
        StubBackend.waitFor("the first wall page", () -> wall.getAdapter().getItemCount() == 13);
        assertEquals(Store.text(walls.get(0), "NickName"), name(wall, 2));
        assertEquals(Store.text(walls.get(0), "LikeCount"), ((TextView) wall.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.count_home_mirror_item)).getText().toString());

        ViewPager banners = home.findViewById(R.id.banner_mirror_item);
        banners.getChildAt(0).performClick();
        assertEquals("1", started(home, WelfTryActivity.class).getStringExtra("ID"));

        home.findViewById(R.id.layout_btn_single_mirror_item).performClick();
        Intent single = started(home, HtmlActivity.class);
        assertEquals("#/makeup/IsTryMakeup=0", single.getStringExtra("Param"));
        assertEquals("单品试妆", single.getStringExtra("TagTitle"));
        // The page hands a colour to the mirror through the container's bridge, as recorded in
        // Chromium, and closes.
        HtmlActivity products = Robolectric.buildActivity(HtmlActivity.class, single).setup().get();
        WebView web = products.findViewById(R.id.web_xml);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/makeup/IsTryMakeup=0"));
        String colour = "{\"url\":{\"CategoryID\":9,\"CategoryName\":\"口红\",\"ProductCName\":\"正红缎光唇膏\",\"brand\":\"暮光\","
                + "\"Img\":\"http://127.0.0.1/img/product_104.png\",\"proID\":\"104\",\"index\":\"1\"}}";
        ((HtmlActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge")).TryMakeup(colour);
        assertTrue(products.isFinishing());
        assertEquals(colour, MyApplication.getInstance().getSingleMakeupJson());
        home.findViewById(R.id.layout_btn_teach_mirror_item).performClick();
        assertEquals("#/makeUpCourse", started(home, HtmlActivity.class).getStringExtra("Param"));
        home.findViewById(R.id.layout_btn_meida_mirror_item).performClick();
        assertEquals("#/minidiab/LastID=0", started(home, HtmlActivity.class).getStringExtra("Param"));
        // The second wall item opens the feed from that item.
        wall.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        wall.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("#/minidiab/LastID=" + Store.text(walls.get(1), "Id"), started(home, HtmlActivity.class).getStringExtra("Param"));

        // Two swipes down at the end, the second before the answer, load the second and last page
        // once; its rows are inserted after the fixed slots and the first ten.
        List<String> inserted = new ArrayList<>();
        wall.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        Screens.item(wall, 12);
        String secondPage = "GET /PhotoWall/PhotoWalls?PageSize=10&CurrentPage=2&Type=0";
        long asked = StubBackend.sent(secondPage);
        for (int swipe = 0; swipe < 2; swipe++) {
            ReflectionHelpers.callInstanceMethod(wall, "dispatchOnScrolled", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 200));
            ReflectionHelpers.callInstanceMethod(wall, "dispatchOnScrollStateChanged", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        }
        StubBackend.waitFor("the second wall page", () -> wall.getAdapter().getItemCount() == 3 + Math.min(20, walls.size()));
        assertEquals(asked + 1, StubBackend.sent(secondPage));
        assertEquals(List.of("12+" + Math.min(10, walls.size() - 10)), inserted);
        wall.scrollToPosition(13);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Store.text(walls.get(11), "NickName"), name(wall, 13));
    }

    @Test
    public void plusAsksLoggedOutUserToLogIn_thenOffersAlbumAndMirror_lastPageSaysNoMore_pullReloads() {
        NativeHomeActivity home = launchHome();
        RecyclerView wall = home.findViewById(R.id.recyclerview_mirror);
        StubBackend.waitFor("the first wall page", () -> wall.getAdapter().getItemCount() == 13);
        wall.findViewHolderForAdapterPosition(1).itemView.performClick();
        started(home, LoginActivity.class);

        login("xiaolu", "mm1234");
        wall.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(MirrorFragment.addMirrorLayout.isShown());
        home.findViewById(R.id.layout_btn_album).performClick();
        assertEquals("魔镜入口", started(home, MeidaAlbumActivity.class).getStringExtra("type"));
        home.findViewById(R.id.layout_btn_mirror).performClick();
        started(home, SMakeUpActivity.class);

        // Past the last page nothing more is asked for.
        scrollToEnd(wall);
        int walls = server.store().list("photoWalls").size();
        StubBackend.waitFor("the second wall page", () -> wall.getAdapter().getItemCount() == 3 + walls);
        long asked = StubBackend.sent("GET /PhotoWall/PhotoWalls");
        scrollToEnd(wall);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, StubBackend.sent("GET /PhotoWall/PhotoWalls"));

        // Pulling to refresh reloads the wall from its first page.
        SwipeRefreshLayout pull = home.findViewById(R.id.sw_mirror);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        StubBackend.waitFor("the first page again", () -> wall.getAdapter().getItemCount() == 13 && !pull.isRefreshing());

        // With no walls on the server a pull shows the two fixed slots alone.
        List<JsonObject> all = server.store().list("photoWalls");
        all.forEach(w -> server.store().remove("photoWalls", w));
        try {
            pull.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
            StubBackend.waitFor("the empty page", () -> wall.getAdapter().getItemCount() == 3 && !pull.isRefreshing());
        } finally {
            all.forEach(w -> server.store().add("photoWalls", "Id", w));
        }
    }

    private static String name(RecyclerView wall, int position) {
        return ((TextView) wall.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.name_home_mirror_item)).getText().toString();
    }

    /**
     * Swipes the list down and lets it settle, as a user does, until its last row shows (pictures
     * arriving meanwhile may push it out) or, as a user then waits, a wall page is being fetched.
     */
    private static void scrollToEnd(RecyclerView list) {
        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) list.getLayoutManager();
        for (int swipes = 0; swipes < 5; swipes++) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            int[] last = layout.findLastVisibleItemPositions(null);
            if (Math.max(last[0], last[1]) == list.getAdapter().getItemCount() - 1 || fetchingWalls()) return;
        }
    }

    /** Whether the app's Volley queue holds a wall page request whose answer is not delivered. */
    private static boolean fetchingWalls() {
        Set<Request<?>> current = ReflectionHelpers.getField(
                RequestManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue(), "mCurrentRequests");
        synchronized (current) {
            return current.stream().anyMatch(request -> request.getUrl().contains("/PhotoWall/PhotoWalls"));
        }
    }
}
