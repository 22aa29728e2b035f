/*
 * Drives the product and ad screens under Robolectric against a stub backend that is started
 * before each test, and checks what each screen's WebView was asked to load. The first test opens
 * a product page, calls its JavaScript bridge methods directly with JSON like a page would send,
 * and builds each activity that the bridge started from the captured intent. The second test opens
 * AdWebActivity once per ad type through adPage, which waits for the load and, for topics, for the
 * product list. It then checks the toast for a missing topic and the home screen's splash-ad route
 * into AdHtmlActivity.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.home.AdHtmlActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.shikongmaocaizhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.fenranex.mup004.Screens.launchHome;
import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product page opens its article, brand and channel pages through its bridge; the ad
 * screens load the content their presenters fetch (AdWebActivity) or their remote page
 * (AdHtmlActivity, from the home's splash ad).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    private StubServer server;

    @Before
    public void backend() {
        // Started again before each test, so every test gets a fresh backend.
        server = StubBackend.start();
    }

    @Test
    public void productPage_opensArticleBrandAndChannelPages() {
        // As network/JsBridge.GoProductDetail opens it.
        Intent intent = new Intent().putExtra("Param", "#/Product/ProductID=104&IsTryMakeup=0").putExtra("productID", "104");
        // setup() runs create, start and resume, so the page load has already been requested when
        // get() returns.
        Product_DetailActivity product = Robolectric.buildActivity(Product_DetailActivity.class, intent).setup().get();
        // The loaded address is the local index page with the Param fragment appended unchanged.
        assertTrue(loaded(product.findViewById(R.id.web_xml)).endsWith("/index.html#/Product/ProductID=104&IsTryMakeup=0"));

        // The bridge is built by hand on the product activity, so its methods can be called
        // without a page running JavaScript.
        HtmlActivity.JsBridge bridge = product.new JsBridge(product);
        bridge.GoInfoDetail("{\"url\":\"#/infodetail\",\"param\":{\"InfoID\":\"2\"},\"ClickParam\":{\"Name\":\"ClickInfoDetail\",\"Data\":{}}}");
        Intent info = started(product, Information_DetailActivity.class);
        // The InfoID from the JSON param reaches the article screen as its "id" extra.
        assertEquals("2", info.getStringExtra("id"));
        Information_DetailActivity article = Robolectric.buildActivity(Information_DetailActivity.class, info).setup().get();
        // The article page's fragment adds the InfoID pair and click_name, each followed by "&".
        assertTrue(loaded(article.findViewById(R.id.web_xml)).endsWith("/index.html#/infodetail/InfoID=2&click_name=ClickInfoDetail&"));

        bridge.GoBrandDetail("{\"url\":\"#/branddetail\",\"param\":{\"id\":\"9\"},\"ClickParam\":{\"Name\":\"ClickBrandDetail\",\"Data\":{\"cName\":\"暮光\"}}}");
        HtmlActivity brand = Robolectric.buildActivity(HtmlActivity.class, started(product, HtmlActivity.class)).setup().get();
        // The brand page's title comes from the cName in the ClickParam data.
        assertEquals("暮光", ((TextView) brand.findViewById(R.id.text_title_my)).getText().toString());
        assertTrue(loaded(brand.findViewById(R.id.web_xml)).endsWith("#/branddetail/id=9&"));

        bridge.GoChannel("{\"url\":\"#/channel/6\",\"param\":{\"ID\":\"6\"},\"ClickParam\":{\"Name\":\"ClickChannel\",\"Data\":{}}}");
        HtmlActivity channel = Robolectric.buildActivity(HtmlActivity.class, started(product, HtmlActivity.class)).setup().get();
        // The JSON for the channel page carries no name, yet the title is set, so the app supplies
        // the title for channel 6.
        assertEquals("剁手研究室", ((TextView) channel.findViewById(R.id.text_title_my)).getText().toString());
        // The channel's param pair is appended to its url after a "/", giving "#/channel/6/ID=6&".
        assertTrue(loaded(channel.findViewById(R.id.web_xml)).endsWith("#/channel/6/ID=6&"));
    }

    @Test
    public void adScreens_loadTheirContent() {
        String base = server.getBaseUrl();
        // Type 2 an article, 3 a try-makeup look, 5 a topic with its products, 9 a given address.
        assertEquals(base + "/web/infos/1", adPage("2", "1", null));
        assertEquals(base + "/web/tryMakeups/1", adPage("3", "1", null));
        assertEquals(base + "/web/topics/1", adPage("5", "1", null));
        // Type 9 loads the AdUrl extra as given, whatever the AdID.
        assertEquals(base + "/web/infos/3", adPage("9", null, base + "/web/infos/3"));
        // A topic the server doesn't have: its refusal is shown.
        Robolectric.buildActivity(AdWebActivity.class, new Intent().putExtra("AdType", "5").putExtra("AdID", "99")).setup();
        // Polls until the latest toast is the network failure text that TopicModel shows when
        // IsSuccess is false.
        StubBackend.waitFor("the refusal", () -> "网络开小差，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        // The home's splash ad of type 2 opens its page with its title (the Weibo app is absent).
        NativeHomeActivity home = launchHome();
        home.new JsBridge(home).GoSugarDad("{\"URL\":\"https://weibo.com/u/1000000001\",\"Type\":2,\"Title\":\"美的你官方微博\"}");
        AdHtmlActivity ad = Robolectric.buildActivity(AdHtmlActivity.class, started(home, AdHtmlActivity.class)).setup().get();
        assertEquals("美的你官方微博", ((TextView) ad.findViewById(R.id.title_adhtml)).getText().toString());
        // The WebView loads the splash ad's URL exactly as the bridge received it.
        assertEquals("https://weibo.com/u/1000000001", loaded(ad.findViewById(R.id.wv_adhtml)));
    }

    /** Opens AdWebActivity as an ad of that type does and returns the page it comes to load. */
    private static String adPage(String type, String id, String url) {
        // Extras may be null, and a null AdID or AdUrl is still put into the intent.
        Intent intent = new Intent().putExtra("AdType", type).putExtra("AdID", id).putExtra("AdUrl", url);
        AdWebActivity ad = Robolectric.buildActivity(AdWebActivity.class, intent).setup().get();
        WebView web = ad.findViewById(R.id.web_other);
        // The page is loaded only after the presenter's fetch returns, so the test polls instead
        // of reading the address at once.
        StubBackend.waitFor("the ad's page", () -> loaded(web) != null);
        if ("5".equals(type)) {
            RecyclerView products = ad.findViewById(R.id.recyclerview_top_product);
            StubBackend.waitFor("the topic's products", () -> products.getAdapter() != null);
            // For topic 1 the backend returns three products, and they fill the list.
            assertEquals(3, products.getAdapter().getItemCount());
        }
        return loaded(web);
    }

    /**
     * Robolectric's WebView shadow records the last address passed to loadUrl; it is null if
     * nothing was loaded.
     */
    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }
}
