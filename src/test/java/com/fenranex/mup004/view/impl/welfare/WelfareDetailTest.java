package com.fenranex.mup004.view.impl.welfare;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.dialog.ShareDialog;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old-style activity page, opened as the page bridge's GoCampaignDetail opens it, loads
 * its detail; a share (QQ) asks the page to join. The recipient dialog (AddressDialog) opens only
 * for an IsActivityShow extra or an addressWelfareShow flag that no caller sets, so no test drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareDetailTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void activityPage_detailLoaded_shareAsksThePageToJoin() {
        Screens.login("meimei", "mm5678");
        // As network/JsBridge.GoCampaignDetail opens it: the campaign's page route and its ID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Welfare_DetailActivity.class)
                .putExtra("Param", "#/activitydetail/ID=1").putExtra("WelfareID", "1");
        ActivityController<Welfare_DetailActivity> screen = Robolectric.buildActivity(Welfare_DetailActivity.class, intent).setup();
        Welfare_DetailActivity detail = screen.get();
        WebView web = detail.findViewById(R.id.web_welfare_detail);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/activitydetail/ID=1"));
        // A link to a remote page goes to the browser, away from the page's bridge.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/activitydetail/ID=1"));
        assertEquals("https://example.com/", shadowOf(detail).getNextStartedActivity().getDataString());
        StubBackend.waitFor("the detail", () -> server.requests().contains("POST /MeiDeNi/Activity/FetchActivityDetail/"));

        // The page's 分享参加 (as recorded in Chromium), then QQ.
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        ReflectionHelpers.callInstanceMethod(bridge, "showShareWindow", ReflectionHelpers.ClassParameter.from(String.class,
                "{\"IsEnd\":\"0\",\"Title\":\"晒出你的冬日妆容\",\"WebUrl\":\"" + server.getBaseUrl() + "/web/activities/1\","
                        + "\"ImageUrl\":\"" + server.getBaseUrl() + "/img/activity_1.png\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog share = ReflectionHelpers.getField(detail, "shareDialog");
        WelfareTest.shareWithQq(screen, share.findViewById(R.id.layout_share_qq));
        assertEquals("window.Join()", shadowOf(web).getLastEvaluatedJavascript());
    }
}
