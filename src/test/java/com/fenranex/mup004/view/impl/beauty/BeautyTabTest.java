/*
 * Opens the home, switches to the choice page and then its beauty tab, and checks that the tab's
 * WebView loads the product index route from a file that exists on disk. It then takes the
 * JsBridge registered under the name bridge and calls its navigation methods directly, with the
 * JSON the page sends, checking the extras of each started intent. The route extras show how the
 * bridge builds them: the url field followed by each param as key=value&. For example,
 * #/categorylist/ with CategoryID 9 gives #/categorylist/CategoryID=9&.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.network.JsBridge;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.home.NewTagActivity;
import com.shikongmaocaizhuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.fenranex.mup004.Screens.launchHome;
import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 精选 page's 美妆 tab shows the H5 product index of the local bundle; the links on it open
 * the category, brand, product and tag pages through the tab's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyTabTest {

    @Test
    public void beautyTab_loadsProductIndex_itsLinksOpenTheirPages() {
        StubBackend.start();
        NativeHomeActivity home = launchHome();
        home.findViewById(R.id.layout_view_choice).performClick();
        home.findViewById(R.id.layout_btn_beauty).performClick();
        // Idling lets the work the tab clicks posted to the main looper finish before the WebView
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = home.findViewById(R.id.web_beauty);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/index.html#/productindex/"));
        assertTrue(url, new File(url.substring("file://".length(), url.indexOf('#'))).exists());

        // What the page passes, as recorded in Chromium.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("bridge");
        bridge.GoCategoryList("{\"url\":\"#/categorylist/\",\"param\":{\"CategoryID\":\"9\"},\"ClickParam\":{\"Name\":\"ClickCategory\",\"Data\":{}}}");
        assertEquals("#/categorylist/CategoryID=9&", started(home, HtmlActivity.class).getStringExtra("Param"));
        bridge.GoBrandDetail("{\"url\":\"#/branddetail\",\"param\":{\"id\":\"7\"},\"ClickParam\":{\"Name\":\"ClickBrandDetail\",\"Data\":{\"cName\":\"花漾\"}}}");
        Intent brand = started(home, HtmlActivity.class);
        assertEquals("#/branddetail/id=7&", brand.getStringExtra("Param"));
        // The cName from ClickParam.Data becomes the title of the started screen.
        assertEquals("花漾", brand.getStringExtra("TagTitle"));
        // GoProductDetail takes a bare id and builds both the route, with IsTryMakeup=0, and a
        // separate productID extra.
        bridge.GoProductDetail("104");
        Intent product = started(home, Product_DetailActivity.class);
        assertEquals("#/Product/ProductID=104&IsTryMakeup=0", product.getStringExtra("Param"));
        assertEquals("104", product.getStringExtra("productID"));
        bridge.GoTag("{\"TagID\":1}");
        // TagID arrives as a JSON number and is passed as an int extra; the default of -1 would
        // only show that the extra is missing.
        assertEquals(1, started(home, NewTagActivity.class).getIntExtra("tag_ID", -1));
    }
}
