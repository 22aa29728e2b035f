package com.fenranex.mup004.view.impl.welfare;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.dialog.AddressDialog;
import com.fenranex.mup004.dialog.CityPickerDialog;
import com.fenranex.mup004.dialog.ShareDialog;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26: the old-style activity page loads its detail; a share (QQ) opens the recipient dialog, whose
 * city comes from the city picker; the recipient is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareDetailTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void activityPage_shareThenRecipient_isStored() {
        Screens.login("meimei", "mm5678");
        // As the push's detail page opens it (isFinish false), for an activity that asks for the
        // address after a share (IsActivityShow 0), with the page route of the deep link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Welfare_DetailActivity.class)
                .putExtra("Param", "#/activitydetail/ID=1").putExtra("WelfareID", "1")
                .putExtra("isFinish", false).putExtra("IsActivityShow", "0");
        ActivityController<Welfare_DetailActivity> screen = Robolectric.buildActivity(Welfare_DetailActivity.class, intent).setup();
        Welfare_DetailActivity detail = screen.get();
        WebView web = detail.findViewById(R.id.web_welfare_detail);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/activitydetail/ID=1"));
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

        AddressDialog recipient = ReflectionHelpers.getField(detail, "welfareDialog");
        assertTrue(recipient.isShowing());
        ((EditText) recipient.findViewById(R.id.edittext_name)).setText("美美");
        ((EditText) recipient.findViewById(R.id.edittext_phone)).setText("13600136001");
        recipient.findViewById(R.id.textview_city_edit).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        assertTrue(city instanceof CityPickerDialog);
        city.findViewById(R.id.city_confirm).performClick();
        assertEquals("北京市北京市东城区", ((TextView) recipient.findViewById(R.id.textview_city_edit)).getText().toString());
        ((EditText) recipient.findViewById(R.id.edittext_address)).setText("长宁路 1 号");
        recipient.findViewById(R.id.imagebutton_submit).performClick();
        StubBackend.waitFor("the recipient", () -> !recipient.isShowing());
        assertEquals("参加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, Welfare_DetailActivity.shadowView.getVisibility());
        JsonObject info = server.store().find("activityUserInfos", "Mobile", "13600136001");
        assertEquals("join", Store.text(info, "Kind"));
        assertEquals("10006", Store.text(info, "UID"));
        assertEquals("1", Store.text(info, "ActivityID"));
        assertEquals("北京市北京市东城区", Store.text(info, "City"));
        assertEquals("addPersonCount()", shadowOf(web).getLastEvaluatedJavascript());
    }
}
