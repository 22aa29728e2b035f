/*
 * Drives the app's JPush receiver by broadcasting the same intents JPush would send, then checks
 * what the stub backend stored and which activity the application started. push sends a broadcast
 * and idles the main looper, so the receiver has acted before the next step runs. opened wraps
 * that for notification-opened intents and takes the next started activity from the shadow
 * application. Because that call removes the intent it returns, each opened call sees only what
 * its own broadcast started, and null means nothing was started.
 */
package com.fenranex.mup004.thirdparty.jpush;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.beauty.AdWebActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JPush's registration id is kept for the device report; an opened notification opens the
 * screen of its type with its id (JPush's broadcasts played as JPush sends them).
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void registrationReportedWithTheDevice_openedInfoNotificationShowsTheArticle() {
        // The registration id is broadcast before login, so the device report can only go out
        // after the login below; the test polls the store because the report reaches the stub
        // server asynchronously.
        push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid-j32"));
        Screens.login("xiaolu", "mm1234");
        StubBackend.waitFor("the device report", () -> server.store().find("devices", "RID", "rid-j32") != null);
        JsonObject device = server.store().find("devices", "RID", "rid-j32");
        // The device row must carry the UID of the account just logged in, which shows the
        // registration id and the login were joined in one report.
        assertEquals("10001", Store.text(device, "UID"));

        // Type Info routes to the article screen, and RelateID becomes the InfoID in that screen's
        // hash route.
        Intent article = opened("{\"Type\":\"Info\",\"RelateID\":\"2\"}");
        assertEquals(Information_DetailActivity.class.getName(), article.getComponent().getClassName());
        // setup runs create, start and resume, so the WebView has been told to load before it is
        // read.
        Information_DetailActivity page = Robolectric.buildActivity(Information_DetailActivity.class, article).setup().get();
        WebView web = page.findViewById(R.id.web_xml);
        // The loaded URL is also the failure message, so a mismatch shows what was loaded; only
        // the hash route after index.html is fixed, so only the end is compared.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/infodetail/InfoID=2"));
    }

    @Test
    public void activityAndOtherOpenTheirScreens_unknownOrBrokenOpensNothing() {
        Intent campaign = opened("{\"Type\":\"Activity\",\"RelateID\":\"5\"}");
        assertEquals(Welfare_DetailActivity.class.getName(), campaign.getComponent().getClassName());
        // Type Activity passes RelateID as the WelfareID extra, and the detail screen then puts it
        // into its route as ID=5.
        assertEquals("5", campaign.getStringExtra("WelfareID"));
        WebView detail = Robolectric.buildActivity(Welfare_DetailActivity.class, campaign).setup().get().findViewById(R.id.web_welfare_detail);
        assertTrue(shadowOf(detail).getLastLoadedUrl(), shadowOf(detail).getLastLoadedUrl().endsWith("/index.html#/activitydetail/ID=5"));

        // An Other notification's RelateID is a full address; pointing it at the stub server lets
        // the loaded URL be compared exactly.
        String page = server.getBaseUrl() + "/img/push_news.png";
        Intent other = opened("{\"Type\":\"Other\",\"RelateID\":\"" + page + "\"}");
        AdWebActivity ad = Robolectric.buildActivity(AdWebActivity.class, other).setup().get();
        WebView web = ad.findViewById(R.id.web_other);
        // Awaited rather than asserted at once, because AdWebActivity may load the page after
        // setup returns.
        StubBackend.waitFor("the pushed page", () -> page.equals(shadowOf(web).getLastLoadedUrl()));

        // An unknown Type and extras that are not JSON must both start no activity, so opened
        // returns null for them.
        assertNull(opened("{\"Type\":\"Vote\",\"RelateID\":\"9\"}"));
        assertNull(opened("not json"));
    }

    /** Opens a notification whose extras are that JSON; returns the screen the app started, or null. */
    private static Intent opened(String extras) {
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void push(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling runs the queued delivery of the broadcast on the main looper, so the receiver has
        // acted by the time push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
