package com.fenranex.mup004.view.impl.welfare;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** J22 to J25: the 福利 tab's campaign lists, the trial, the points exchange and the trial report. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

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
        StubBackend.waitFor("the campaign lists", () -> ongoing.getAdapter().getItemCount() > 0
                && finished.getAdapter().getItemCount() > 0);
        assertEquals(server.store().count("campaigns", c -> "2".equals(Store.text(c, "IsEnd"))), ongoing.getAdapter().getItemCount());
        assertEquals(server.store().count("campaigns", c -> "1".equals(Store.text(c, "IsEnd"))), finished.getAdapter().getItemCount());

        // Newest first: a points exchange (type 2) opens the exchange, a trial (type 1) the trial.
        item(ongoing, 0).performClick();
        Intent exchange = Screens.started(home, WelfExchangeActivity.class);
        assertEquals("#credits/CampaignID=3", exchange.getStringExtra("param"));
        item(finished, 0).performClick();
        Intent trial = Screens.started(home, WelfTryActivity.class);
        assertEquals("#/majorsuit/CampaignID=4", trial.getStringExtra("param"));
        assertEquals("4", trial.getStringExtra("ID"));

        home.findViewById(R.id.mycanjia_fulishe).performClick();
        ActivityController<MyCanyuActivity> mine = Robolectric.buildActivity(MyCanyuActivity.class,
                Screens.started(home, MyCanyuActivity.class)).setup();
        Screens.login(Screens.started(mine.get(), LoginActivity.class), "lily", "abc12345");
        mine.pause().resume();
        RecyclerView list = mine.get().findViewById(R.id.rv_canyu);
        StubBackend.waitFor("my campaigns", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(server.store().count("campaignJoins", j -> "10002".equals(Store.text(j, "UID"))) + 1,
                list.getAdapter().getItemCount()); // and the loading footer
    }

    /** The home's 福利 tab, its lists laid out. */
    static NativeHomeActivity welfareTab() {
        NativeHomeActivity home = Screens.launchHome();
        home.findViewById(R.id.layout_view_choice).performClick();
        home.findViewById(R.id.layout_btn_free).performClick();
        StubBackend.waitFor("the welfare tab", () -> home.findViewById(R.id.rv_huodong_fulishe) != null);
        return home;
    }

    /** The list's item at that position, laid out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
