/*
 * Walks the 福利 tab end to end against a server started once for the class. It covers the ongoing
 * and finished campaign lists and their paging, opening a campaign by its type, the joined
 * campaigns, a trial applied for after a share and a new address, a points exchange with a chosen
 * address, a trial report with photos, and the points records. Each next screen is built from the
 * intent the previous one started, and pause/stop then restart/resume play leaving a screen and
 * coming back. photo and shareWithQq are also used by the other welfare tests.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.MyAddress;
import com.fenranex.mup004.view.impl.myprofile.NewAddress;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyJifenActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;
import com.tencent.connect.common.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 福利 tab's campaign lists, the trial, the points exchange and the trial report. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    /**
     * Shared by every test in the class and started once in backend().
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void welfareTab_listsOngoingAndFinished_campaignOpensItsScreen_myCampaignsAfterLogin() {
        NativeHomeActivity home = welfareTab();
        RecyclerView ongoing = home.findViewById(R.id.rv_huodong_fulishe);
        RecyclerView finished = home.findViewById(R.id.rv_shai_fulishe);
        // Both lists load from the server, so the counts are compared only once each adapter holds
        // items.
        StubBackend.waitFor("the campaign lists", () -> ongoing.getAdapter().getItemCount() > 0
                && finished.getAdapter().getItemCount() > 0);
        // Stored IsEnd "2" marks an ongoing campaign and "1" a finished one, and each list's size
        // must equal its count.
        assertEquals(server.store().count("campaigns", c -> "2".equals(Store.text(c, "IsEnd"))), ongoing.getAdapter().getItemCount());
        assertEquals(server.store().count("campaigns", c -> "1".equals(Store.text(c, "IsEnd"))), finished.getAdapter().getItemCount());

        // Newest first: a points exchange (type 2) opens the exchange, a trial (type 1) the trial.
        Screens.item(ongoing, 0).performClick();
        // Screens.started gives the intent the home started for that screen class, and the route
        // and ID extras are read from it.
        Intent exchange = Screens.started(home, WelfExchangeActivity.class);
        assertEquals("#credits/CampaignID=3", exchange.getStringExtra("param"));
        Screens.item(finished, 0).performClick();
        Intent trial = Screens.started(home, WelfTryActivity.class);
        assertEquals("#/majorsuit/CampaignID=4", trial.getStringExtra("param"));
        assertEquals("4", trial.getStringExtra("ID"));

        // Opened logged out, the joined-campaigns screen is not finishing; it starts the login and
        // waits.
        home.findViewById(R.id.mycanjia_fulishe).performClick();
        ActivityController<MyCanyuActivity> mine = Robolectric.buildActivity(MyCanyuActivity.class,
                Screens.started(home, MyCanyuActivity.class)).setup();
        assertFalse(mine.get().isFinishing());
        Screens.login(Screens.started(mine.get(), LoginActivity.class), "lily", "abc12345");
        // Pausing and resuming after the login makes the screen load the joined campaigns for UID
        // 10002.
        mine.pause().resume();
        RecyclerView list = mine.get().findViewById(R.id.rv_canyu);
        StubBackend.waitFor("my campaigns", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(server.store().count("userJoinCampaigns", j -> "10002".equals(Store.text(j, "UID"))) + 1,
                list.getAdapter().getItemCount()); // and the loading footer

        // With more than a page (30) of ongoing campaigns, swiping to the end of the list loads page 2.
        List<JsonObject> added = new ArrayList<>();
        // Thirty copies of campaign 1 are added, each with its ID removed before being added under
        // the key field ID, to push the ongoing list past one page.
        for (int i = 0; i < 30; i++) {
            JsonObject campaign = server.store().find("campaigns", "ID", "1").deepCopy();
            campaign.remove("ID");
            added.add(server.store().add("campaigns", "ID", campaign));
        }
        // The finally block removes every copy, so later tests see only the campaigns they started
        // with.
        try {
            RecyclerView more = welfareTab().findViewById(R.id.rv_huodong_fulishe);
            // The first page holds 30 rows even though 33 ongoing campaigns now exist.
            StubBackend.waitFor("the first page", () -> more.getAdapter().getItemCount() == 30);
            more.smoothScrollToPosition(29);
            // Two seconds of looper time let the smooth scroll reach row 29 and let the list ask
            // for the next page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // 33 is the 30 copies plus the 3 ongoing campaigns already stored, so page 2 brings
            // the last 3.
            StubBackend.waitFor("the second page", () -> more.getAdapter().getItemCount() == 33);
        } finally {
            for (JsonObject campaign : added) server.store().remove("campaigns", campaign);
        }
    }

    @Test
    public void trial_shareThenNewAddressThenApply_isStored() {
        Screens.login("meimei", "mm5678");
        // Position 2 of the ongoing list is campaign 1, a trial, as the loaded route below
        // confirms.
        ActivityController<WelfTryActivity> screen = campaign(R.id.rv_huodong_fulishe, 2, WelfTryActivity.class);
        WelfTryActivity trial = screen.get();
        WebView web = trial.findViewById(R.id.wv_welfdetail);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html#/majorsuit/CampaignID=1"));
        // A user reads the page first, so the screen's own address lookup (none yet) has come back.
        StubBackend.waitFor("the address lookup", () -> StubBackend.sent("GET /Comment/Api/Addresss?UID=10006") > 0
                && NativeHomeActivity.getOkHttpClient().dispatcher().runningCallsCount() == 0);

        // The page's 申请试用 (as recorded in Chromium) opens the share popup; QQ shares.
        ((WelfTryActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge")).showShare("{\"qqTitle\":\"水润保湿精华 免费试用\","
                + "\"qqShareText\":\"申请试用，收到后晒出你的使用感受。\",\"webUrlStr\":\"" + server.getBaseUrl()
                + "/web/campaigns/1\",\"imageUrlStr\":\"" + server.getBaseUrl() + "/img/campaign_1.png\"}");
        // Runs the queued main-looper work so that the share popup exists before popupWindow is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = ((PopupWindow) ReflectionHelpers.getField(trial, "popupWindow")).getContentView();
        shareWithQq(screen, popup.findViewById(R.id.qq_sharetry));
        // add_address_layout shows because the account has no stored address yet.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.add_address_layout).getVisibility());

        // No address yet: a new one, then back to apply with it.
        popup.findViewById(R.id.new_add_address).performClick();
        Intent form = Screens.started(trial, NewAddress.class);
        assertEquals("新建", form.getStringExtra("type"));
        // The trial screen is paused and stopped while the address form covers it, and restarted
        // once the form finishes.
        screen.pause().stop();
        NewAddress address = Robolectric.buildActivity(NewAddress.class, form).setup().get();
        // Positions 1, 0 and 2 pick the province, city and district that the detail text below
        // reads back.
        Screens.fillAddress(address, "美美", "13600136000", 1, 0, 2, "长宁路 1 号");
        // The form finishes only after the new address is saved.
        StubBackend.waitFor("the new address", address::isFinishing);
        screen.restart().resume();
        // Coming back, the trial screen looks up the address again and shows address_layout once
        // it has one.
        StubBackend.waitFor("the address", () -> popup.findViewById(R.id.address_layout).getVisibility() == View.VISIBLE);
        assertEquals("美美 13600136000", ((TextView) popup.findViewById(R.id.nameAndNum_address)).getText().toString());
        assertEquals("上海市长宁区长宁路 1 号", ((TextView) popup.findViewById(R.id.detail_address)).getText().toString());

        popup.findViewById(R.id.commit_address).performClick();
        // The commit sends the application; the success toast means the server stored the join.
        StubBackend.waitFor("the application", () -> "申请成功".equals(Screens.helperToast()));
        JsonObject join = server.store().find("userJoinCampaigns", "UID", "10006");
        JsonObject stored = server.store().find("addresses", "AddressNickName", "美美");
        assertEquals("1", Store.text(join, "CampaignID"));
        // The join's AddressID is the ID of the address just stored, tying the application to the
        // new address.
        assertEquals(Store.text(stored, "ID"), Store.text(join, "AddressID"));
        assertEquals("上海市", Store.text(stored, "AddressProvince"));
    }

    @Test
    public void pointsExchange_loginFromThePage_chosenAddress_lowersTheBalance() {
        // Position 1 of the ongoing list is campaign 2, a points exchange, as the loaded route
        // confirms.
        ActivityController<WelfExchangeActivity> screen = campaign(R.id.rv_huodong_fulishe, 1, WelfExchangeActivity.class);
        WelfExchangeActivity exchange = screen.get();
        WebView web = exchange.findViewById(R.id.wv_welfdetail);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.html#credits/CampaignID=2"));
        // The page's 立即兑换 (as recorded in Chromium) asks a logged-out user to log in first.
        WelfExchangeActivity.JsBridge bridge = (WelfExchangeActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge");
        String item = "{\"Title\":\"正红缎光唇膏 100积分兑换\",\"Img\":\"" + server.getBaseUrl() + "/img/campaign_2.png\",\"Point\":100}";
        // Nobody is logged in yet, so the exchange starts LoginActivity instead of showing an
        // address.
        bridge.exchange(item);
        Intent login = Screens.started(exchange, LoginActivity.class);
        screen.pause().stop();
        // The login runs while the exchange screen is stopped; restarting it makes the screen load
        // the balance and the default address.
        Screens.login(login, "tangtang", "tt1234");
        screen.restart().resume();
        // 300 is the stored balance of UID 10005 before the exchange.
        StubBackend.waitFor("the balance and the address", () -> (int) ReflectionHelpers.getField(exchange, "userPoint") == 300
                && ReflectionHelpers.getField(exchange, "selectedAddress") != null);

        // 立即兑换 again: the default address shows, another is chosen.
        bridge.exchange(item);
        // Logged in now, the same call builds addressPopup, which is read after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = ((PopupWindow) ReflectionHelpers.getField(exchange, "addressPopup")).getContentView();
        assertEquals("糖糖 13900139000", ((TextView) popup.findViewById(R.id.nameAndNum_address)).getText().toString());
        popup.findViewById(R.id.next_address).performClick();
        Intent choose = Screens.started(exchange, MyAddress.class);
        // The type extra sel_addr opens MyAddress to choose an address rather than to manage them.
        assertEquals("sel_addr", choose.getStringExtra("type"));
        screen.pause().stop();
        MyAddress addresses = Robolectric.buildActivity(MyAddress.class, choose).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerview_myaddress);
        // The account has three stored addresses, and the one at position 1 is picked.
        StubBackend.waitFor("the addresses", () -> list.getAdapter().getItemCount() == 3);
        Screens.item(list, 1).performClick();
        // Picking an address finishes the chooser at once and hands the choice back.
        assertTrue(addresses.isFinishing());
        screen.restart().resume();
        // The same popup view is updated on resume and shows the chosen address.
        assertEquals("糖糖同学 13900139001", ((TextView) popup.findViewById(R.id.nameAndNum_address)).getText().toString());

        popup.findViewById(R.id.duihuan_com_address).performClick();
        StubBackend.waitFor("the exchange", () -> "兑换成功".equals(Screens.helperToast()));
        JsonObject join = server.store().find("userJoinCampaigns", "UID", "10005");
        assertEquals("2", Store.text(join, "CampaignID"));
        assertEquals("5", Store.text(join, "AddressID"));
        // The join stores the 100 points spent, and the user's balance drops from 300 to 200.
        assertEquals("100", Store.text(join, "Point"));
        assertEquals("200", Store.text(server.store().find("users", "UID", "10005"), "Point"));
    }

    @Test
    public void trialReport_loginFromTheReport_textAndPhotos_storedWithImages() throws Exception {
        // Position 0 of the finished list is campaign 4, whose report key is Campaign0004.
        WelfTryActivity trial = campaign(R.id.rv_shai_fulishe, 0, WelfTryActivity.class).get();
        WebView web = trial.findViewById(R.id.wv_welfdetail);
        ((WelfTryActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge")).GoShow("{\"CamKeyNo\":\"Campaign0004\"}");
        Intent intent = Screens.started(trial, MyshowActivity.class);
        assertEquals("Campaign0004", intent.getStringExtra("KeyNo"));

        // Two photos come back from the album; then the text and 发布.
        ActivityController<MyshowActivity> screen = Robolectric.buildActivity(MyshowActivity.class, intent).setup();
        MyshowActivity report = screen.get();
        // The report screen opened logged out starts the login, done here as UID 10002.
        Screens.login(Screens.started(report, LoginActivity.class), "lily", "abc12345");
        // The two photo paths are handed over as the album's choice, and the report takes them up
        // on resume.
        MyApplication.getInstance().setChosenImages(new ArrayList<>(Arrays.asList(photo(report, "a.png"), photo(report, "b.png"))));
        screen.pause().resume();
        ((EditText) report.findViewById(R.id.et_myshow)).setText("用了两周，皮肤水润了很多。");
        report.findViewById(R.id.send_myshow).performClick();
        StubBackend.waitFor("the report", () -> "发布成功".equals(Screens.helperToast()));
        // The stored comment is found by its text, and its UID, key and comment type are asserted
        // as the server stored them.
        JsonObject comment = server.store().find("comments", "Comment", "用了两周，皮肤水润了很多。");
        assertEquals("10002", Store.text(comment, "UID"));
        assertEquals("Campaign0004", Store.text(comment, "KeyNO"));
        assertEquals("54", Store.text(comment, "CommentTypeID"));
        List<JsonObject> images = server.store().list("uploads",
                u -> ("Comment" + Store.text(comment, "ID")).equals(Store.text(u, "keyNO")));
        assertEquals(2, images.size());
        assertTrue(Store.text(images.get(0), "imgJson").contains("\"ImageTypeID\":\"41\""));
    }

    /** A small photo in the app's files. */
    static String photo(Activity activity, String name) throws Exception {
        // The file lives in the activity's files folder, and a second call with the same name
        // overwrites it.
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 30 ARGB_8888 bitmap as PNG; PNG is lossless, so the quality of 100
            // has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps the share button with QQ there, plays QQ's answer (shared) and comes back to the screen. */
    static void shareWithQq(ActivityController<? extends Activity> screen, View button) {
        // QQ's package is marked installed so that the app sends the share to it.
        Screens.installed("com.tencent.mobileqq");
        button.performClick();
        // The click starts QQ for a result, so the screen is paused as if QQ were in front.
        screen.pause();
        ShadowActivity.IntentForResult share = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", share.intent.getPackage());
        // The result is RESULT_OK with the response {"ret":0}, the answer the tests treat as a
        // completed share.
        shadowOf(screen.get()).receiveResult(share.intent, Activity.RESULT_OK, new Intent().putExtra(Constants.KEY_RESPONSE, "{\"ret\":0}"));
        // Resuming brings the screen back after the share result has been delivered.
        screen.resume();
    }

    /** The campaign at that position of a list of the 福利 tab, tapped: its screen, started. */
    private static <T extends Activity> ActivityController<T> campaign(int list, int position, Class<T> screen) {
        NativeHomeActivity home = welfareTab();
        RecyclerView campaigns = home.findViewById(list);
        // The wait holds until the list has more rows than position, so the row tapped exists.
        StubBackend.waitFor("the campaigns", () -> campaigns.getAdapter().getItemCount() > position);
        Screens.item(campaigns, position).performClick();
        // The screen is built from the intent the home started, carrying that campaign's route and
        // ID.
        return Robolectric.buildActivity(screen, Screens.started(home, screen)).setup();
    }

    /** The home's 福利 tab. */
    /** 当前积分 opened logged out stays open for the login, then lists the user's point records. */
    @Test
    public void pointsOpenedLoggedOut_listsTheRecordsAfterLogin() {
        NativeHomeActivity home = welfareTab();
        // Opened logged out, the points screen does not finish; it starts the login and waits.
        home.findViewById(R.id.currentjifen_fulishe).performClick();
        ActivityController<MyJifenActivity> points = Robolectric.buildActivity(MyJifenActivity.class,
                Screens.started(home, MyJifenActivity.class)).setup();
        assertFalse(points.get().isFinishing());
        Screens.login(Screens.started(points.get(), LoginActivity.class), "xiaolu", "mm1234");
        // Pausing and resuming after the login makes the screen load the records of UID 10001.
        points.pause().resume();
        RecyclerView records = points.get().findViewById(R.id.rv_about_jifen);
        StubBackend.waitFor("xiaolu's records", () -> records.getAdapter().getItemCount()
                == server.store().count("operations", o -> "10001".equals(Store.text(o, "UID")) && "9".equals(Store.text(o, "TypeID"))) + 1);
        assertFalse(points.get().isFinishing());
    }

    /**
     * Opens the home screen and taps layout_view_choice, then layout_btn_free, to show the 福利 tab;
     * the tab is ready once rv_huodong_fulishe is found.
     */
    private static NativeHomeActivity welfareTab() {
        NativeHomeActivity home = Screens.launchHome();
        home.findViewById(R.id.layout_view_choice).performClick();
        home.findViewById(R.id.layout_btn_free).performClick();
        StubBackend.waitFor("the welfare tab", () -> home.findViewById(R.id.rv_huodong_fulishe) != null);
        return home;
    }
}
