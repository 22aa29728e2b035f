/*
 * Drives the search screen and the editor's product picker through their bridges and checks the
 * routes of the screens they start. A hot word's route carries Feelings=false from a plain search,
 * Feelings=true while the editor's BeautySearchActivity is alive, and false again once that
 * activity is destroyed. Choosing a product on a brand page finishes both the brand page and the
 * picker. The editor then shows the product after a pause and resume. texts and collect lay the
 * editor's list out at a fixed size and gather every TextView's text in tree order.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.home.show.ShowActivity;
import com.shikongmaocaizhuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page opens the results of a hot word and closes on cancel; the post editor's
 * product search (#/allbrands) searches for products to choose, and hands a brand's chosen product
 * back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void hotWordOpensResults_cancelCloses_editorGetsTheChosenProduct() {
        StubBackend.start();
        // The home's search button opens #/search (HomeShellTest).
        HtmlActivity search = Robolectric.buildActivity(HtmlActivity.class, new Intent().putExtra("Param", "#/search")).setup().get();
        assertTrue(loaded(search).endsWith("/index.html#/search"));
        HtmlActivity.JsBridge bridge = search.new JsBridge(search);
        // Only ClickParam.Data.Word goes into the results route.
        bridge.HotSearch("{\"ClickParam\":{\"Name\":\"ClickHotSearch\",\"Data\":{\"Word\":\"口红\"}}}");
        assertEquals("#productsearchlist?MainWord=口红&Feelings=false", started(search, HtmlActivity.class).getStringExtra("Param"));
        // CancleSearch is called by the name the bridge declares; idling first lets any finish
        // posted to the main looper run before isFinishing is checked.
        bridge.CancleSearch("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());

        // The editor's 添加产品 opens the brands; a brand opens its products; one goes back.
        ActivityController<ShowActivity> editor = Robolectric.buildActivity(ShowActivity.class).setup();
        // The add-product button starts BeautySearchActivity, which is then built from that intent
        // so that it lives as the editor's picker.
        editor.get().findViewById(R.id.layout_addproduct_show).performClick();
        ActivityController<BeautySearchActivity> productSearch = Robolectric.buildActivity(BeautySearchActivity.class,
                started(editor.get(), BeautySearchActivity.class)).setup();
        BeautySearchActivity brands = productSearch.get();
        assertTrue(loaded(brands).endsWith("/index.html#/allbrands"));
        // SearchBridge is the picker's own bridge; its HotSearch marks the results as a search to
        // choose from.
        BeautySearchActivity.SearchBridge choose = brands.new SearchBridge(brands);
        choose.HotSearch("{\"ClickParam\":{\"Name\":\"ClickHotSearch\",\"Data\":{\"Word\":\"口红\"}}}");
        assertEquals("#productsearchlist?MainWord=口红&Feelings=true", started(brands, HtmlActivity.class).getStringExtra("Param"));
        choose.chooseProduct("{\"url\":\"#/branddetail\",\"param\":{},"
                + "\"ClickParam\":{\"Name\":\"ClickChooseBrand\",\"Data\":{\"brandNO\":\"FLORA\",\"id\":\"7\"}}}");
        Intent brand = started(brands, HtmlActivity.class);
        // brandNO and id from ClickParam.Data both go into the route, under the key
        // ClickBrandDetail even though the click name sent is ClickChooseBrand.
        assertEquals("#/branddetail/id=7&ClickBrandDetail=FLORA&", brand.getStringExtra("Param"));
        HtmlActivity products = Robolectric.buildActivity(HtmlActivity.class, brand).setup().get();
        // The brand field is itself a JSON string escaped inside the JSON; its CName and EName
        // appear in the editor joined by a space.
        products.new JsBridge(products).GoFeelings("{\"url\":{\"brand\":\"{\\\"CName\\\":\\\"花漾\\\",\\\"EName\\\":\\\"Flora\\\"}\","
                + "\"ProductCName\":\"蜜桃丝绒唇釉\",\"LikeCount\":\"64\",\"UnLikeCount\":\"2\",\"ID\":\"101\","
                + "\"Img\":\"http://127.0.0.1/img/product_101.png\",\"ProductNO\":\"FLORA-L05\"}}");
        assertTrue(products.isFinishing());
        assertTrue(brands.isFinishing());
        // Pausing and resuming makes the editor show the chosen product, which is only checked
        // after resuming.
        editor.pause().resume();
        List<String> shown = texts(editor.get().findViewById(R.id.recyclerview_show));
        assertTrue(shown.toString(), shown.contains("花漾 Flora") && shown.contains("蜜桃丝绒唇釉"));

        // Out of the editor's search, a search chooses nothing again.
        productSearch.destroy();
        bridge.HotSearch("{\"ClickParam\":{\"Name\":\"ClickHotSearch\",\"Data\":{\"Word\":\"口红\"}}}");
        assertEquals("#productsearchlist?MainWord=口红&Feelings=false", started(search, HtmlActivity.class).getStringExtra("Param"));
    }

    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.web_xml)).getLastLoadedUrl();
    }

    /** The texts the list shows, laid out on the screen. */
    private static List<String> texts(RecyclerView list) {
        // The list is measured and laid out at a fixed size so that the RecyclerView creates item
        // views; an unmeasured list has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Each TextView adds its text and each ViewGroup is walked in child order, so the texts
        // come out depth-first.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
