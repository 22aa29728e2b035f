/*
 * Checks the refusals around the welfare screens against a server started once for the class. The
 * cases are a repeat trial application, an exchange costing more points than the balance, a
 * malformed mobile number and a cleared city on the address form, and a trial report with no text
 * or too many photos. Each test reaches private popups and state by reflection. Each ends by
 * checking the server's store, so a refusal is shown to leave the stored data as it was.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.view.impl.myprofile.NewAddress;
import com.fenranex.mup004.view.impl.myprofile.newmy.JifenxizeActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules the welfare jobs rest on: one application each, the points balance, the inputs checked. */
@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    /** Lily has applied for the trial already: the server refuses, the screen says 申请失败. */
    @Test
    public void secondApplication_refused() {
        // The account logged in here is UID 10002 in the store, as the count at the end shows, and
        // it already holds a join for campaign 1.
        Screens.login("lily", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfTryActivity.class)
                .putExtra("param", "#/majorsuit/CampaignID=1").putExtra("ID", "1");
        ActivityController<WelfTryActivity> screen = Robolectric.buildActivity(WelfTryActivity.class, intent).setup();
        WelfTryActivity trial = screen.get();
        // The address lookup fills addressMap, and the popup shows that address after the share,
        // so the test waits for it first.
        StubBackend.waitFor("the address", () -> ReflectionHelpers.getField(trial, "addressMap") != null);
        WebView web = trial.findViewById(R.id.wv_welfdetail);
        ((WelfTryActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge")).showShare("{\"qqTitle\":\"水润保湿精华 免费试用\","
                + "\"qqShareText\":\"试用\",\"webUrlStr\":\"" + server.getBaseUrl() + "/web/campaigns/1\",\"imageUrlStr\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // popupWindow is private; its content view holds the QQ button and, once shared, the
        // address and commit views.
        View popup = ((PopupWindow) ReflectionHelpers.getField(trial, "popupWindow")).getContentView();
        WelfareTest.shareWithQq(screen, popup.findViewById(R.id.qq_sharetry));
        // The name and number shown come from the server's address lookup, so the popup is on its
        // apply step.
        assertEquals("Lily 13800138000", ((TextView) popup.findViewById(R.id.nameAndNum_address)).getText().toString());

        popup.findViewById(R.id.commit_address).performClick();
        // The server's refusal reaches the user as a toast read through Screens.helperToast.
        StubBackend.waitFor("the refusal", () -> "申请失败".equals(Screens.helperToast()));
        // Exactly one join row for UID 10002 and campaign 1 shows that the refused application
        // stored no second one.
        assertEquals(1, server.store().count("userJoinCampaigns",
                j -> "10002".equals(Store.text(j, "UID")) && "1".equals(Store.text(j, "CampaignID"))));
    }

    /** Meimei has 20 points (and a few for sharing): the 500-point exchange shows 积分不足, which leads to the points rules. */
    @Test
    public void tooFewPoints_popupLeadsToPointRules_nothingSent() {
        Screens.login("meimei", "mm5678");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfExchangeActivity.class)
                .putExtra("param", "#credits/CampaignID=3").putExtra("ID", "3");
        WelfExchangeActivity exchange = Robolectric.buildActivity(WelfExchangeActivity.class, intent).setup().get();
        // user is the store's own record, so reading Point again at the end shows whether the
        // server changed it.
        JsonObject user = server.store().find("users", "UID", "10006");
        String balance = Store.text(user, "Point");
        // userPoint is an int field; once it equals the stored balance the balance request has
        // come back, so the exchange below is judged against it.
        StubBackend.waitFor("the balance", () -> String.valueOf((int) ReflectionHelpers.getField(exchange, "userPoint")).equals(balance));
        WebView web = exchange.findViewById(R.id.wv_welfdetail);
        ((WelfExchangeActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge"))
                .exchange("{\"Title\":\"限量眼影盘 500积分兑换\",\"Img\":\"\",\"Point\":500}");
        // The item's Point of 500 is above the balance, so idling shows carePopup with 积分不足
        // instead of an address popup.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow lack = ReflectionHelpers.getField(exchange, "carePopup");
        assertEquals("积分不足", ((TextView) lack.getContentView().findViewById(R.id.title_pop_care)).getText().toString());
        // addressPopup is still null, because the short balance stopped the flow before any
        // address popup was built.
        assertEquals(null, ReflectionHelpers.getField(exchange, "addressPopup"));
        lack.getContentView().findViewById(R.id.sure_pop_care).performClick();
        // Confirming the popup opens JifenxizeActivity, the points-rules screen.
        Screens.started(exchange, JifenxizeActivity.class);
        // No UserJoinCampaign request naming campaign 3 is in the server's request log, and the
        // stored balance is unchanged.
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("POST /Comment/Api/UserJoinCampaign")
                && r.contains("CampaignID=3")));
        assertEquals(balance, Store.text(user, "Point"));
    }

    /**
     * A mobile number that is not 1 and ten digits is refused, another province clears the city; a
     * report needs text and 1 to 4 photos.
     */
    @Test
    public void malformedMobile_andReportLimits_refusedBeforeSending() throws Exception {
        Screens.login("xiaolu", "mm1234");
        NewAddress form = Robolectric.buildActivity(NewAddress.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAddress.class).putExtra("type", "新建")).setup().get();
        // The number of stored addresses is counted before and after, so the refused form is shown
        // to have sent nothing.
        int addresses = server.store().list("addresses").size();
        // 2370013700 has ten digits and starts with 2, so it fails the form's mobile check, which
        // raises the toast and keeps the form open.
        Screens.fillAddress(form, "小鹿", "2370013700", 0, 0, 0, "建国路 1 号");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(addresses, server.store().list("addresses").size());
        // Another province clears the chosen city, so the district asks for a city first.
        int[][] picks = {{R.id.shengEt, 2}, {R.id.shiEt, 2}, {R.id.shengEt, 0}};
        for (int[] pick : picks) {
            form.findViewById(pick[0]).performClick();
            Screens.pick("options1", pick[1]);
        }
        form.findViewById(R.id.quEt).performClick();
        // With the city cleared, tapping the district field is refused with 请先选择城市.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());

        ActivityController<MyshowActivity> screen = Robolectric.buildActivity(MyshowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyshowActivity.class).putExtra("KeyNo", "Campaign0004")).setup();
        MyshowActivity report = screen.get();
        // The stored comment count is taken so the three refused sends below can be shown to add
        // nothing.
        int comments = server.store().list("comments").size();
        // The first send has no text and the second has text but no photos, so each is refused by
        // its own toast.
        report.findViewById(R.id.send_myshow).performClick();
        assertEquals("请输入内容", Screens.helperToast());
        ((EditText) report.findViewById(R.id.et_myshow)).setText("很好用");
        report.findViewById(R.id.send_myshow).performClick();
        assertEquals("请添加图片", Screens.helperToast());
        ArrayList<String> photos = new ArrayList<>();
        // Five PNG files are written, one over the four a report takes, and handed over as if
        // chosen in the album.
        for (int i = 0; i < 5; i++) photos.add(WelfareTest.photo(report, i + ".png"));
        MyApplication.getInstance().setChosenImages(photos);
        // Pausing and resuming makes the report screen take up the chosen images set just before.
        screen.pause().resume();
        report.findViewById(R.id.send_myshow).performClick();
        assertEquals("最多添加9张图片", Screens.helperToast());
        // The comment count is unchanged after all three refusals.
        assertEquals(comments, server.store().list("comments").size());
    }
}
