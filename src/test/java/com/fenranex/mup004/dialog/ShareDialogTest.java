/*
 * Each test logs in where it needs to through Screens, opens a screen that shows ShareDialog, taps
 * its entries and checks the effects on two sides: toasts in the app and records or request counts
 * in the backend's store. Platform answers come back the way each SDK delivers them: a WeChat
 * message to WXEntryActivity, an activity result for QQ, a new WBShareActivity intent for Weibo.
 * Because the backend and its store last for the whole run, counts are taken before each action
 * and compared after it.
 */
package com.fenranex.mup004.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.WBShareActivity;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.beauty.Product_DetailActivity;
import com.fenranex.mup004.view.impl.fitting.MirrorShareActivity;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.myprofile.ReportActivity;
import com.fenranex.mup004.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.installed;
import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share panel sends a try-on result to each platform through its SDK, posts it to 美哒 on
 * the way, and hears the platform's answer (played here as the platform gives it), which earns
 * share points; from a product's or an article's page it collects and uncollects; in report mode it
 * opens the report screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private StubServer server;

    @Before
    public void backend() {
        // start returns the same server every time, so this only makes sure it is up; store data
        // left by other tests is still there.
        server = StubBackend.start();
    }

    @Test
    public void weChatShare_postsToTheWall_answerEarnsPoints() throws Exception {
        Screens.login("xiaolu", "mm1234");
        // WeChat's package is registered before the panel opens, so the share entry finds it
        // installed.
        installed("com.tencent.mm");
        ShareDialog panel = panel(Robolectric.buildActivity(MirrorShareActivity.class, Screens.mirrorPhoto()).setup().get());
        // Counts are taken before the tap, since the store keeps entries from earlier tests.
        int walls = server.store().list("photoWalls").size();
        long points = points();

        panel.findViewById(R.id.layout_share_weixin).performClick();
        // The success toast marks the end of the post to 美哒.
        StubBackend.waitFor("the post to 美哒", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sorted by Id descending, so index 0 is the newest wall entry, the one this share made.
        List<JsonObject> all = Store.sortDescending(server.store().list("photoWalls"), "Id");
        assertEquals(walls + 1, all.size());
        // 10001 is xiaolu's UID in the backend, and 3 is the try-on id set by mirrorPhoto.
        assertEquals("10001", Store.text(all.get(0), "UID"));
        assertEquals("3", Store.text(all.get(0), "MakeupEffectID"));

        // WeChat answers the share through the app's WXEntryActivity.
        Bundle answer = new Bundle();
        // An answer with the default field values, serialised into the bundle the SDK carries.
        new SendMessageToWX.Resp().toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = answer;
        // send starts the target activity through the app context; Robolectric records it instead
        // of running it, so it is built next from the recorded intent.
        assertTrue(MMessageActV2.send(app, args));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The entry screen finishes itself once it has handled the answer.
        assertTrue(entry.isFinishing());
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        // Points are counted from AddPoint requests the server saw, so one more request means one
        // award.
        StubBackend.waitFor("the share points", () -> points() == points + 1);
    }

    @Test
    public void qqAndWeiboAnswersEarnPoints_cancelEarnsNone() throws Exception {
        Screens.login("xiaolu", "mm1234");
        installed("com.tencent.mobileqq");
        installed("com.sina.weibo");
        // The share screen is kept here because the QQ and Weibo answers are delivered to it.
        MirrorShareActivity share = Robolectric.buildActivity(MirrorShareActivity.class, Screens.mirrorPhoto()).setup().get();
        ShareDialog panel = panel(share);
        // The points and the wall size are taken before any share, so both can be compared at the
        // end.
        long points = points();
        int walls = server.store().list("photoWalls").size();
        panel.findViewById(R.id.btn_share_meida).performClick(); // not to 美哒 this time

        // QQ: the stand-in starts QQ for a result; QQ's answer comes back to the screen.
        panel.findViewById(R.id.layout_share_qq).performClick();
        // Only the intent of the result request is needed; receiveResult matches it to the
        // recorded request.
        Intent toQq = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        // A cancelled result gives the cancel toast and, as the later counts show, no point.
        shadowOf(share).receiveResult(toQq, Activity.RESULT_CANCELED, null);
        assertEquals("分享取消了", ShadowToast.getTextOfLatestToast());
        panel.findViewById(R.id.layout_share_qzone).performClick();
        // A ret of 0 in the KEY_RESPONSE extra leads to the success toast checked next.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Constants.KEY_RESPONSE, "{\"ret\":0}"));
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        // The cancelled QQ share added nothing, so one more point here comes from Qzone alone.
        StubBackend.waitFor("the Qzone share's points", () -> points() == points + 1);

        // Weibo: WBShareActivity sends the photo to Weibo, whose answer comes back to it.
        panel.findViewById(R.id.layout_share_sina).performClick();
        // started skips any other intents the share screen recorded and returns the one for
        // WBShareActivity.
        WBShareActivity weibo = Robolectric.buildActivity(WBShareActivity.class, started(share, WBShareActivity.class)).setup().get();
        Intent toWeibo = shadowOf(weibo).getNextStartedActivity();
        assertEquals("com.sina.weibo", toWeibo.getPackage());
        // The photo travels as bytes in the intent; a non-empty array shows it was encoded.
        assertTrue(toWeibo.getByteArrayExtra("_weibo_message_image").length > 0);
        // A second WBShareActivity, built with the SDK's request action and error code 0, plays
        // Weibo's reply.
        Robolectric.buildActivity(WBShareActivity.class, new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
                .putExtra("_weibo_resp_errcode", 0)).setup();
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        // points + 2: one from Qzone and one from Weibo.
        StubBackend.waitFor("the Weibo share's points", () -> points() == points + 2);
        // With the 美哒 entry turned off, neither share added a wall entry.
        assertEquals(walls, server.store().list("photoWalls").size());
    }

    @Test
    public void productPageShare_collectAsksToLogIn_thenCollectsAndUncollects_articleToo_reportOpensReport() {
        // Param carries the page route with ProductID 104 and IsTryMakeup 0.
        Product_DetailActivity product = Robolectric.buildActivity(Product_DetailActivity.class,
                new Intent().putExtra("Param", "#/Product/ProductID=104&IsTryMakeup=0")).setup().get();
        // The page's 分享 (as recorded in Chromium).
        String page = "{\"Title\":\"暮光 正红缎光唇膏\",\"Description\":\"缎光质地，一抹正红，显白不挑皮。\",\"WebUrl\":\""
                + server.getBaseUrl() + "/web/products/104\",\"ImageUrl\":\"" + server.getBaseUrl() + "/img/product_104.png\",\"ID\":\"104\"}";
        // Before anyone logs in, tapping collect only shows the login prompt.
        ShareDialog loggedOut = share(product, page);
        tapCollect(loggedOut);
        assertEquals("先登录哦", ShadowToast.getTextOfLatestToast());
        // The login screen is built from the intent the product screen started; lily has UID 10002
        // in the checks below.
        Screens.login(started(product, LoginActivity.class), "lily", "abc12345");
        // Logging in closes the panel that asked for it.
        assertFalse(loggedOut.isShowing());

        // Counted before opening, so the wait sees the collected check this panel sends.
        long checks = StubBackend.sent("POST /MeiDeNiV4/Collection/CheckUserIsCollected");
        ShareDialog panel = share(product, page);
        StubBackend.waitFor("the collected check", () -> StubBackend.sent("POST /MeiDeNiV4/Collection/CheckUserIsCollected") > checks);
        // The collect entry still reads as not collected after the check.
        assertEquals("收 藏", collectText(panel));
        tapCollect(panel);
        StubBackend.waitFor("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest operation for user 10002, type 5, key 104 has OperateVal 1 after collecting
        // and 0 after uncollecting below.
        assertEquals("1", Store.text(collection("10002", "5", "104"), "OperateVal"));
        // A new panel checks again, and its label switches to 取消收藏 once the answer arrives.
        ShareDialog again = share(product, page);
        StubBackend.waitFor("取消收藏", () -> "取消收藏".equals(collectText(again)));
        tapCollect(again);
        StubBackend.waitFor("the uncollection", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Store.text(collection("10002", "5", "104"), "OperateVal"));

        // Articles are opened by id; their collections are stored with TypeID 6, against 5 for a
        // product.
        Information_DetailActivity article = Robolectric.buildActivity(Information_DetailActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        tapCollect(share(article, "{\"Title\":\"五支平价口红试色，黄皮友好\",\"Description\":\"五支口红上嘴对比：正红显白，豆沙日常，蜜桃元气。\",\"WebUrl\":\"" + server.getBaseUrl()
                + "/web/infos/2\",\"ImageUrl\":\"" + server.getBaseUrl() + "/img/info_2.png\",\"ID\":\"2\"}"));
        // Exactly one matching operation is expected, so the article had no earlier collection for
        // this user in the run.
        StubBackend.waitFor("the article's collection", () -> server.store().list("operations", o -> "10002".equals(Store.text(o, "UID"))
                && "6".equals(Store.text(o, "TypeID")) && "2".equals(Store.text(o, "KeyNO"))).size() == 1);

        // The third argument true puts the panel in report mode, as the next assertion shows.
        ShareDialog reporting = new ShareDialog(article, "其他", true, false);
        reporting.show();
        assertTrue(reporting.findViewById(R.id.layout_share_report).isShown());
        reporting.findViewById(R.id.layout_share_report).performClick();
        // Only checks that ReportActivity was started; the report screen itself is not built.
        started(article, ReportActivity.class);
        assertFalse(reporting.isShowing());
    }

    /** The page's share call on the detail page; returns the panel it shows. */
    private static ShareDialog share(HtmlActivity detail, String json) {
        // Calls the Java method of the registered bridge directly, as the page's script would
        // through the bridge.
        WebView web = detail.findViewById(R.id.web_xml);
        ((HtmlActivity.JsBridge) shadowOf(web).getJavascriptInterface("bridge")).showShareWindow(json);
        // The main looper is idled before the latest dialog is read, so work the bridge posted to
        // the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws if the latest dialog is not a ShareDialog.
        ShareDialog panel = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return panel;
    }

    /** Taps the panel's collect entry once it is seen to be shown, as a user taps only what is shown. */
    private static void tapCollect(ShareDialog panel) {
        assertTrue(panel.findViewById(R.id.collect_sharedialogex).isShown());
        panel.findViewById(R.id.collect_sharedialogex).performClick();
    }

    private static String collectText(ShareDialog panel) {
        return ((TextView) panel.findViewById(R.id.collect_sharedialogex)).getText().toString();
    }

    /** Taps 分享 on the share screen; returns the panel it shows. */
    private static ShareDialog panel(MirrorShareActivity share) {
        share.findViewById(R.id.layout_share_mirror_share).performClick();
        // The panel is read from the screen's shareDialog field by reflection.
        ShareDialog panel = ReflectionHelpers.getField(share, "shareDialog");
        assertTrue(panel.isShowing());
        // From the mirror screen the collect entry is hidden, unlike from the detail pages.
        assertFalse(panel.findViewById(R.id.collect_sharedialogex).isShown());
        return panel;
    }

    /** The user's newest operation on the object as a collection of that type. */
    private JsonObject collection(String uid, String type, String id) {
        // Sorted by ID descending and the first taken; it throws if the user has no such
        // operation.
        return Store.sortDescending(server.store().list("operations", o -> uid.equals(Store.text(o, "UID"))
                && type.equals(Store.text(o, "TypeID")) && id.equals(Store.text(o, "KeyNO"))), "ID").get(0);
    }

    /** 分享APP from the personal centre: WeChat's answer, heard once the user is back, is reported. */
    @Test
    public void shareAppFromPersonalCentre_answerReportedOnReturn() {
        Screens.login("lily", "abc12345");
        // The #/mycenter/ route opens the personal centre page.
        ActivityController<HtmlActivity> centre = Robolectric.buildActivity(HtmlActivity.class,
                new Intent().putExtra("Param", "#/mycenter/")).setup();
        Object bridge = shadowOf(centre.get().<WebView>findViewById(R.id.web_xml)).getJavascriptInterface("bridge");
        // PersonalCenter is called by name on the bridge object through reflection, with the JSON
        // the page sends for 分享APP.
        ReflectionHelpers.callInstanceMethod(bridge, "PersonalCenter", ReflectionHelpers.ClassParameter.from(String.class,
                "{\"url\":\"#/mycenter/\",\"param\":{\"Description\":\"分享APP\"},\"ClickParam\":{\"Name\":\"ClickMyCenterShareAPP\"}}"));
        centre.pause(); // the user is in WeChat
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        // onResp is called directly on a new WXEntryActivity instead of going through the SDK's
        // message; errCode 0 is set by hand.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(shared);
        // Resuming the centre is the step after which the report is awaited.
        centre.resume();
        // The report is an operation for user 10002 with TypeID 12 and key ShareApp.
        StubBackend.waitFor("the share report", () -> !server.store().list("operations", o -> "10002".equals(Store.text(o, "UID"))
                && "12".equals(Store.text(o, "TypeID")) && "ShareApp".equals(Store.text(o, "KeyNO"))).isEmpty());
    }

    private long points() {
        // Only requests whose line equals this exactly are counted, so other paths are not.
        return server.requests().stream().filter(r -> r.equals("POST /Comment/api/AddPoint")).count();
    }
}
