/*
 * Exercises the 我的 tab and the pages it opens for logged-in users against one stub server shared
 * by the class. Tests seed or change store records, tap through screens, and poll with settle,
 * which advances the main looper's clock until a condition on the views or the store holds.
 * @Before snapshots xiaolu's user record and every message's IsRead; @After restores them in place
 * and drops added messages, so test order does not matter. The helpers below it open the tab, feed
 * the album a picture, tap popup options, and search view trees by id or shown text.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.fitting.MeidaAlbumActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.PicActivity;
import com.fenranex.mup004.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user's own pages, from the "我的" tab and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    private static StubServer server;
    /**
     * A deep copy of xiaolu's record taken before each test. The counters and the points balance
     * are computed from this snapshot.
     */
    private JsonObject xiaolu;
    /**
     * Keyed by object identity, not JsonObject equality. Two messages with equal content stay
     * distinct, and messages added during a test are recognised as absent.
     */
    private final Map<JsonObject, JsonElement> messagesRead = new IdentityHashMap<>();

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    /** The tests change xiaolu's profile and messages; others find them as seeded. */
    @Before
    public void remember() {
        // deepCopy keeps the snapshot from following later edits made to the stored object.
        xiaolu = server.store().find("users", "UID", "10001").deepCopy();
        server.store().list("messages").forEach(m -> messagesRead.put(m, m.get("IsRead")));
    }

    @After
    public void putBack() {
        JsonObject user = server.store().find("users", "UID", "10001");
        // The keys are copied first, because removing from the key set while iterating it would
        // fail. The same object is refilled, not replaced, so anything still holding the store's
        // record sees the restored values.
        new ArrayList<>(user.keySet()).forEach(user::remove);
        xiaolu.entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
        for (JsonObject m : server.store().list("messages")) {
            // A message missing from the map was added during the test, so it is removed rather
            // than restored.
            if (messagesRead.containsKey(m)) m.add("IsRead", messagesRead.get(m));
            else server.store().remove("messages", m);
        }
    }

    /** Logs xiaolu in, runs the home and opens the "我的" tab; waits for its header. */
    private static NativeHomeActivity myTab() {
        return myTab("xiaolu", "mm1234", "小鹿");
    }

    /** Logs the user in, runs the home and opens the "我的" tab; waits for the user's nickname. */
    private static NativeHomeActivity myTab(String userName, String password, String nickname) {
        Screens.login(userName, password);
        NativeHomeActivity home = Screens.launchHome();
        home.findViewById(R.id.layout_btn_my).performClick();
        // The null check guards the time before the tab's layout exists. Waiting for the nickname
        // ensures the profile has loaded, not just that the tab opened.
        settle(() -> home.findViewById(R.id.nickname_newmy) != null && nickname.equals(text(home, R.id.nickname_newmy)));
        return home;
    }

    @Test
    public void myTab_headerCountersPostsLikesCollections() {
        NativeHomeActivity home = myTab();
        // The counters as the store holds them (other tests post and follow as xiaolu too).
        Store db = server.store();
        // The counters are derived from the store. For example, the fans label is 粉丝 followed by
        // the count of follows with TypeID "7" and KeyNO "10001".
        assertEquals("积分" + Store.text(xiaolu, "Point"), text(home, R.id.jifen_newmy));
        assertEquals("粉丝" + db.count("follows", f -> "7".equals(Store.text(f, "TypeID")) && "10001".equals(Store.text(f, "KeyNO"))),
                text(home, R.id.fensi_newmy));
        assertEquals("关注" + db.count("follows", f -> "10001".equals(Store.text(f, "UID"))), text(home, R.id.guanzhu_newmy));
        assertEquals("" + db.count("infos", i -> "10001".equals(Store.text(i, "CreatorID"))), text(home, R.id.tieziCount_newmy));
        assertEquals("2", text(home, R.id.likeCount_newmy));
        assertEquals("2", text(home, R.id.colleCount_newmy));
        View pager = home.findViewById(R.id.vp_newmy);
        settle(() -> texts(pager).contains("三分钟学会大地色眼妆（视频）"));
        // The posts tab must request xiaolu's first page of ten items by creator, ordered by
        // CreateTime.
        assertTrue(server.requests().contains("GET /Info/Api/infos?PageSize=10&CurrentPage=1&IsExp=1&Order=CreateTime&CreatorID=10001"));

        home.findViewById(R.id.likeLayout_newmy).performClick();
        settle(() -> texts(pager).contains("五支平价口红试色，黄皮友好") && texts(pager).contains("暮光"));
        home.findViewById(R.id.collLayout_newmy).performClick();
        settle(() -> texts(pager).contains("我的冬日香水清单") && texts(pager).contains("花漾"));
        // tap clicks through whichever view in the list item listens. The item's id "4" must then
        // reach the detail screen.
        tap(pager, "我的冬日香水清单");
        assertEquals("4", Screens.started(home, Information_DetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void editProfile_optionsSaved_avatarFromAlbumUploaded() {
        NativeHomeActivity home = myTab();
        home.findViewById(R.id.avater_newmy).performClick();
        // The controller is kept so the edit screen can later be paused and resumed after the
        // album and cropper return.
        ActivityController<MyInfoEditActivity> controller = Robolectric.buildActivity(MyInfoEditActivity.class,
                Screens.started(home, MyInfoEditActivity.class)).setup();
        MyInfoEditActivity edit = controller.get();
        // The name field fills in asynchronously from the profile request.
        settle(() -> "小鹿".equals(((EditText) edit.findViewById(R.id.editName_myinfoedit)).getText().toString()));
        assertEquals("混合性", text(edit, R.id.editFuzhi_myinfoedit));
        assertEquals("女", text(edit, R.id.editSex_myinfoedit));

        edit.findViewById(R.id.testFuzhi_myinfoedit).performClick();
        assertEquals("#/mycenter/mypersonaldata/skintestbefore", Screens.started(edit, HtmlActivity.class).getStringExtra("Param"));
        ((EditText) edit.findViewById(R.id.editName_myinfoedit)).setText("鹿鹿");
        ((EditText) edit.findViewById(R.id.editQianming_myinfoedit)).setText("爱美 每一天");
        edit.findViewById(R.id.editSex_myinfoedit).performClick();
        // Each edit field opens a popup. option taps one of its items, and the choices are checked
        // after saving: oneItem gives Sex "1", threeItem gives SkinType 油性, twoItem gives Occupy
        // 白领.
        option(R.id.oneItem_pop);
        edit.findViewById(R.id.editFuzhi_myinfoedit).performClick();
        option(R.id.threeItem_pop);
        edit.findViewById(R.id.editJob_myinfoedit).performClick();
        option(R.id.twoItem_pop);
        edit.findViewById(R.id.editAge_myinfoedit).performClick();
        Screens.pick("year", 1995);

        // The avatar: the album's picture, cropped, then uploaded.
        edit.findViewById(R.id.editImg_myinfoedit).performClick();
        Intent album = Screens.started(edit, PicActivity.class);
        assertEquals("UserAvatar", album.getStringExtra("imgType"));
        PicActivity pic = pick(album, "face.jpg");
        pic.findViewById(R.id.image_next_title_showCreate).performClick();
        Intent crop = Screens.started(pic, CropImageActivity.class);
        // pick inserted face.jpg under the DCIM relative path, so the selected file path contains
        // "/DCIM/face".
        assertTrue(crop.getStringExtra("ImgPath").contains("/DCIM/face"));
        Robolectric.buildActivity(CropImageActivity.class, crop).setup().get()
                .findViewById(R.id.btn_confirm_crop_image).performClick();
        JsonObject user = server.store().find("users", "UID", "10001");
        // Confirming the crop uploads the picture, and the user's Avatar becomes an
        // /img/User10001_ URL.
        settle(() -> Store.text(user, "Avatar").contains("/img/User10001_"));
        settle(pic::isFinishing);
        // Pausing and resuming replays the return to the edit screen after the album and cropper
        // finish.
        controller.pause().resume();

        edit.findViewById(R.id.save_myinfoedit).performClick();
        settle(() -> "修改成功".equals(Screens.helperToast()));
        assertEquals("鹿鹿", Store.text(user, "NickName"));
        assertEquals("1", Store.text(user, "Sex"));
        assertEquals("油性", Store.text(user, "SkinType"));
        assertEquals("白领", Store.text(user, "Occupy"));
        // The signature is stored encoded; AppInfoUtils.decodeText turns it back into the typed
        // text.
        assertEquals("爱美 每一天", AppInfoUtils.decodeText(Store.text(user, "Signature")));
        assertTrue(Store.text(user, "BirthDay").startsWith("1995-"));
        // The last upload is the avatar's; its imgJson must carry ImageTypeID 13.
        JsonObject upload = server.store().list("uploads").get(server.store().list("uploads").size() - 1);
        assertTrue(Store.text(upload, "imgJson").contains("\"ImageTypeID\":13"));
    }

    @Test
    public void myWall_enlarge_deleteAfterConfirm_add() {
        JsonObject wall = new JsonObject();
        wall.addProperty("UID", "10001");
        wall.addProperty("ImageUrl", server.getBaseUrl() + "/img/wall_new.png");
        wall.addProperty("LikeCount", "0");
        // add writes the new Id into the same object, which is why Store.text(wall, "Id") works
        // afterwards.
        server.store().add("photoWalls", "Id", wall);
        NativeHomeActivity home = myTab();
        home.findViewById(R.id.meidaLayout_newmy).performClick();
        View pager = home.findViewById(R.id.vp_newmy);
        // Three delete buttons means the added photo has been listed along with the seeded ones.
        settle(() -> shown(pager, R.id.item_mymeida_delete).size() >= 3);

        // The first shown photo must be the one just added, so the wall lists the newest first.
        shown(pager, R.id.item_mymeida_image).get(0).performClick();
        assertEquals(Store.text(wall, "ImageUrl"), Screens.started(home, MyMeidaBigActivity.class).getStringExtra("url"));
        shown(pager, R.id.item_mymeida_delete).get(0).performClick();
        option(R.id.sure_delete);
        settle(() -> server.store().find("photoWalls", "Id", Store.text(wall, "Id")) == null);
        assertTrue(server.requests().contains("DELETE /PhotoWall/PhotoWall?ID=" + Store.text(wall, "Id")));
        settle(() -> "删除成功".equals(Screens.helperToast()));
        shown(pager, R.id.item_mymeida_image).get(0).performClick();
        // After the delete, the first photo must be a different one.
        assertNotEquals(Store.text(wall, "ImageUrl"), Screens.started(home, MyMeidaBigActivity.class).getStringExtra("url"));

        shown(pager, R.id.item_mymeida_head).get(0).performClick();
        assertEquals("我的美哒入口", Screens.started(home, MeidaAlbumActivity.class).getStringExtra("type"));

        // A user with nothing on the wall sees its message and the way to post.
        NativeHomeActivity nana = myTab("nana", "nana2026", "娜娜");
        nana.findViewById(R.id.meidaLayout_newmy).performClick();
        settle(() -> texts(nana.findViewById(R.id.vp_newmy)).containsAll(Arrays.asList("还没有美搭", "发布美搭")));
    }

    @Test
    public void inbox_listedRead_tapOpens_badgesFollow() {
        JsonObject message = new JsonObject();
        message.addProperty("UID", "10001");
        message.addProperty("TID", "3");
        message.addProperty("NickName", "小助手");
        message.addProperty("Content", "你的帖子上了精选");
        message.addProperty("ResouceType", 2);
        message.addProperty("CreateTime", "2026-12-13 09:00:00");
        message.addProperty("IsRead", 0);
        // An unread message (IsRead 0) for xiaolu whose TID, "3", is the post the inbox opens.
        server.store().add("messages", "ID", message);
        NativeHomeActivity home = myTab();
        settle(() -> home.findViewById(R.id.messCountLayout_mewmy).getVisibility() == View.VISIBLE);
        String unread = text(home, R.id.messCount_newmy);
        // At least 1, not exactly 1, because the seeded messages may hold unread ones too.
        assertTrue(Integer.parseInt(unread) >= 1);

        home.findViewById(R.id.messCountLayout_mewmy).performClick();
        MyMessageActivity inbox = Robolectric.buildActivity(MyMessageActivity.class,
                Screens.started(home, MyMessageActivity.class)).setup().get();
        View list = inbox.findViewById(R.id.rv_mymenulayout);
        settle(() -> texts(list).contains("@小助手 你的帖子上了精选"));
        // Opening the inbox must mark the message read on the server, leaving xiaolu with no
        // unread messages.
        settle(() -> "1".equals(Store.text(message, "IsRead")));
        assertEquals(0, server.store().count("messages", m -> "10001".equals(Store.text(m, "UID")) && "0".equals(Store.text(m, "IsRead"))));
        tap(list, "@小助手 你的帖子上了精选");
        assertEquals("3", Screens.started(inbox, Information_DetailActivity.class).getStringExtra("id"));

        // Back on the home screen, the tab's count, the drawer's and the home's badge go.
        assertEquals(unread, text(home, R.id.messCount_menu));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_choice_hasnew).getVisibility());
        // Calling pause and resume through the instrumentation runs the home's lifecycle
        // callbacks, which must then hide all three badges.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        settle(() -> home.findViewById(R.id.messCountLayout_mewmy).getVisibility() == View.GONE
                && home.findViewById(R.id.messCount_menu).getVisibility() == View.GONE
                && home.findViewById(R.id.home_choice_hasnew).getVisibility() == View.GONE);
    }

    @Test
    public void points_balanceRecords_shareEarns() {
        NativeHomeActivity home = myTab();
        // WeChat answers that a share went through.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        wx.onResp(shared);
        JsonObject user = server.store().find("users", "UID", "10001");
        // The expected balance is the snapshot's Point plus 5: a seeded 120 must become "125".
        String balance = String.valueOf(Integer.parseInt(Store.text(xiaolu, "Point")) + 5);
        settle(() -> balance.equals(Store.text(user, "Point")));

        home.findViewById(R.id.jifen_newmy).performClick();
        MyJifenActivity points = Robolectric.buildActivity(MyJifenActivity.class,
                Screens.started(home, MyJifenActivity.class)).setup().get();
        View root = points.getWindow().getDecorView();
        // The points page must show the new balance and a 分享 record of +5, then the seeded
        // exchange record.
        settle(() -> texts(root).contains(balance) && texts(root).contains("分享") && texts(root).contains("+5"));
        settle(() -> texts(root).contains("你参加的《积分兑换：卸妆水》已兑换成功"));
        points.findViewById(R.id.xize_jifen).performClick();
        assertNotNull(Screens.started(points, JifenxizeActivity.class));
    }

    @Test
    public void feedbackFromDrawer_withPicture_kept() {
        NativeHomeActivity home = myTab();
        // back_newmy leaves the tab for the drawer, where fankui_menu is tapped.
        home.findViewById(R.id.back_newmy).performClick();
        home.findViewById(R.id.fankui_menu).performClick();
        ActivityController<UserFankuiActivity> controller = Robolectric.buildActivity(UserFankuiActivity.class,
                Screens.started(home, UserFankuiActivity.class)).setup();
        UserFankuiActivity feedback = controller.get();
        feedback.findViewById(R.id.addpic_userfankui).performClick();
        Intent album = Screens.started(feedback, PicActivity.class);
        PicActivity pic = pick(album, "bug.png");
        pic.findViewById(R.id.image_next_title_showCreate).performClick();
        settle(pic::isFinishing);
        // Resuming the feedback screen makes it pick up the chosen picture and show it.
        controller.pause().resume();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.pic_userfankui).getVisibility());
        // The picture is uploaded as soon as it is chosen, with keyNO FeedBack10001.
        assertTrue(server.store().list("uploads").stream().anyMatch(u -> "FeedBack10001".equals(Store.text(u, "keyNO"))));

        ((EditText) feedback.findViewById(R.id.et_userfankui)).setText("相册里的图片加载很慢");
        feedback.findViewById(R.id.commit_userfankui).performClick();
        settle(() -> server.store().find("feedbacks", "Content", "相册里的图片加载很慢") != null);
        assertEquals("10001", Store.text(server.store().find("feedbacks", "Content", "相册里的图片加载很慢"), "UID"));
        settle(() -> "提交成功".equals(Screens.helperToast()));
        // After a successful submit the text field is cleared.
        assertEquals(0, ((EditText) feedback.findViewById(R.id.et_userfankui)).getText().length());
    }

    @Test
    public void feedbackEmptyText_refusedUnsent_wallDeleteCancelled_keeps() {
        Screens.login("xiaolu", "mm1234");
        UserFankuiActivity feedback = Robolectric.buildActivity(UserFankuiActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_userfankui)).setText("   ");
        // Counting requests before and after proves that no feedback POST left, not just that a
        // toast appeared.
        long sent = StubBackend.sent("POST /App/Api/Feedback");
        feedback.findViewById(R.id.commit_userfankui).performClick();
        assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the commit button enabled.
        assertTrue(feedback.findViewById(R.id.commit_userfankui).isEnabled());
        assertEquals(sent, StubBackend.sent("POST /App/Api/Feedback"));

        NativeHomeActivity home = myTab();
        home.findViewById(R.id.meidaLayout_newmy).performClick();
        View pager = home.findViewById(R.id.vp_newmy);
        settle(() -> shown(pager, R.id.item_mymeida_delete).size() >= 2);
        int walls = server.store().list("photoWalls").size();
        long deletes = StubBackend.sent("DELETE /PhotoWall/PhotoWall");
        shown(pager, R.id.item_mymeida_delete).get(0).performClick();
        option(R.id.cancle_delete);
        // The main looper runs for 100 ms so that a delete, had one been queued, would have
        // reached the server before the counts are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(walls, server.store().list("photoWalls").size());
        assertEquals(deletes, StubBackend.sent("DELETE /PhotoWall/PhotoWall"));
    }

    /** A picture the device's MediaStore holds, then PicActivity opened with the caller's intent. */
    private static PicActivity pick(Intent album, String name) {
        // Marks external storage as mounted before the picture is added through MediaStore.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String path;
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        image.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        // The row is read back from the URI the insert returned. Its DATA column gives the path
        // the MediaStore chose for the picture.
        try (Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image), null, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
            // The MediaStore row has no file behind it, so a 200×200 bitmap is written to that
            // path.
            file.getParentFile().mkdirs();
            BitmapUtil.saveBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), file.getPath());
            path = file.getPath();
        }
        PicActivity pic = Robolectric.buildActivity(PicActivity.class, album).setup().get();
        // PicActivity has taken up the picture once MyApplication's picPath equals that file's
        // path.
        settle(() -> path.equals(MyApplication.getInstance().picPath));
        return pic;
    }

    private static void option(int id) {
        // Only the most recent popup is searched, so the click that opens it must come right
        // before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** Runs the main looper, its clock moving, until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        // Each attempt advances the main looper's clock by 100 ms, letting posted and delayed work
        // run, before testing the condition.
        StubBackend.waitFor("the screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every shown text under the view. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, View.NO_ID)) {
            // isShown also drops views inside a hidden ancestor, such as an inactive pager page.
            if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static List<View> shown(View root, int id) {
        List<View> found = views(root, id);
        // Filtering after the walk keeps layout order, so get(0) is the first shown match.
        found.removeIf(v -> !v.isShown());
        return found;
    }

    /** The views under root with that id (every view for NO_ID). */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // The walk is depth-first with the root before its children and children in index order.
        // NO_ID matches every view.
        if (id == View.NO_ID || root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Taps the shown text, through the nearest view that listens (the text's, else its item's). */
    private static void tap(View root, String text) {
        for (View v : views(root, View.NO_ID)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                // The walk climbs from the text through its ancestors until a parent is no View.
                // At each level it searches that subtree in layout order, so a listening sibling
                // inside the same item is clicked before the item itself.
                for (View item = v; item instanceof View; item = (View) item.getParent()) {
                    for (View target : views(item, View.NO_ID)) {
                        if (target.hasOnClickListeners()) {
                            target.performClick();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only if no shown text matches or nothing listens. The message lists the shown
        // texts to show what was there.
        throw new AssertionError("no " + text + " in " + texts(root));
    }
}
