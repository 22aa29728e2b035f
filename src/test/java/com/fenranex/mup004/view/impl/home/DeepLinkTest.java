package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.fenranex.mup004.view.impl.welfare.WelfExchangeActivity;
import com.fenranex.mup004.view.impl.welfare.WelfTryActivity;
import com.fenranex.mup004.view.impl.welfare.Welfare_DetailActivity;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A VIEW link opens the app at the detail screen it names, with the id after '='. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void backend() {
        // One backend serves every test in the class.
        StubBackend.start();
    }

    @Test
    public void articleLinkOpensArticleDetailAfterTheGuide() {
        Intent detail = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mup004://infodetail?InfoID=42")));
        assertEquals(Information_DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id arrives as the text "42" under the key "id".
        assertEquals("42", detail.getStringExtra("id"));

        // Building the detail screen from that intent checks that it turns the id into a web
        // route.
        Information_DetailActivity page = Robolectric.buildActivity(Information_DetailActivity.class, detail)
                .setup().get();
        WebView web = page.findViewById(R.id.web_xml);
        // The route ends with a trailing "&"; the first argument prints the loaded URL on failure.
        assertTrue(shadowOf(web).getLastLoadedUrl(),
                shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/infodetail/InfoID=42&click_name=ClickInfoDetail&"));
    }

    @Test
    public void eachLinkKindOpensItsScreenWithItsId() {
        // Each row holds the link's path and query, the screen it must open, and the extra key
        // that must carry the id.
        Object[][] kinds = {
                {"activitydetail?ID=5", Welfare_DetailActivity.class, "WelfareID"},
                {"majorsuit?CampaignID=6", WelfTryActivity.class, "ID"},
                {"credits?CampaignID=7", WelfExchangeActivity.class, "ID"},
                {"product?ProductID=8", Product_DetailActivity.class, "productID"},
        };
        for (Object[] kind : kinds) {
            String link = "mup004://" + kind[0];
            Intent detail = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            assertEquals(link, ((Class<?>) kind[1]).getName(), detail.getComponent().getClassName());
            assertEquals(link, link.substring(link.indexOf('=') + 1), detail.getStringExtra((String) kind[2]));
        }
        // The campaign screens load the page of the route they are given.
        Intent tryLink = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mup004://majorsuit?CampaignID=6")));
        // The campaign screen must turn the id it receives back into the majorsuit route.
        WelfTryActivity campaign = Robolectric.buildActivity(WelfTryActivity.class, tryLink).setup().get();
        WebView web = campaign.findViewById(R.id.wv_welfdetail);
        assertTrue(shadowOf(web).getLastLoadedUrl(),
                shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/majorsuit/CampaignID=6"));
    }

    @Test
    public void aLinkOpensItsScreenOnceThenTheAppStartsAtHome() {
        // A link launch whose result is not needed; it only consumes the link.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mup004://product?ProductID=8")));
        NativeHomeActivity home = Robolectric.buildActivity(NativeHomeActivity.class, launcherToHome(new Intent()))
                .setup().get();
        // Null means the plain start opened no detail screen, so the earlier link was not
        // replayed.
        assertNull(nextScreen(home));
    }

    /** Runs the launcher with the intent and follows it to the home; returns what the home starts. */
    private static Intent launch(Intent intent) {
        NativeHomeActivity home = Robolectric.buildActivity(NativeHomeActivity.class, launcherToHome(intent))
                .setup().get();
        return nextScreen(home);
    }

    /** The next screen of the app the home started (the permission prompt is not one). */
    private static Intent nextScreen(NativeHomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Intents with no component are drained in turn; null is returned once the queue is empty.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    /** WelcomeActivity, then the guide on the first run, up to the intent that starts the home. */
    private static Intent launcherToHome(Intent intent) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The guide appears only on the first run; later starts go from welcome straight to the
        // home.
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            // goWelcome is called with the decor view standing in for the tapped view.
            guide.goWelcome(guide.getWindow().getDecorView());
            next = shadowOf(guide).getNextStartedActivity();
        }
        // The chain must end at the home, whose intent is what callers build the home from.
        assertEquals(NativeHomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
