/*
 * Exercises the post editor under Robolectric, against one stub backend shared by the whole class
 * and a fake media provider seeded with two generated JPEGs. The tests move through the editor's
 * child screens by building each activity from the intent its parent started. They feed results
 * back with receiveResult and cycle the editor's ActivityController through pause and resume, so
 * that it sees what the child screens chose. The main test then checks the stored post, its HTML
 * blocks and its OSS objects on the server. The other tests check the send button's refusals, the
 * five-tag limit and that clearing a text removes only that text.
 */
package com.fenranex.mup004.view.impl.home.show;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.bean.myprofile.TieziBean;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.customview.FlowTagLayout.FlowView;
import com.fenranex.mup004.view.impl.beauty.BeautySearchActivity;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.beauty.Information_DetailActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shikongmaocaizhuang.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user writes a post from the centre "晒" button (title, text, two gallery photos,
 * one cropped, a cover, a product, tags), keeps it as a draft, reopens it from the drawer and
 * publishes it: the images go to OSS with STS credentials, the post to the info API.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishShowTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = StubBackend.start();
    }

    @Test
    public void centreButton_draft_publish_storesImagesAndPost() throws Exception {
        // The photos must exist before the album screen queries the media provider.
        List<String> gallery = addGalleryPhotos();
        Screens.login("xiaolu", "mm1234");
        NativeHomeActivity home = Screens.launchHome();
        home.findViewById(R.id.btn_show_home).performClick();
        // The controller is kept so the editor can be paused and resumed after each child screen
        // returns.
        ActivityController<ShowActivity> editor = Robolectric.buildActivity(ShowActivity.class, started(home, ShowActivity.class)).setup();
        ShowActivity show = editor.get();
        ((EditText) show.findViewById(R.id.edit_title_show)).setText("我的秋冬底妆");
        write(show, 0, R.id.layout_add_show_item, "持妆一整天不脱妆");

        // Photos after the text: the album lists the gallery; both are chosen, the first cropped.
        write(show, 1, R.id.layout_add_text_show_item, "");
        show.findViewById(R.id.layout_addpic_show).performClick();
        ActivityController<ShowAlbumActivity> albumScreen = Robolectric.buildActivity(ShowAlbumActivity.class, started(show, ShowAlbumActivity.class)).setup();
        ShowAlbumActivity album = albumScreen.get();
        RecyclerView photos = album.findViewById(R.id.recyclerview_pic_show_create);
        StubBackend.waitFor("the album", () -> photos.getAdapter() != null);
        // The album items at positions 1 and 2 are the ones chosen.
        Screens.item(photos, 1).performClick();
        Screens.item(photos, 2).performClick();
        album.findViewById(R.id.image_next_title_showCreate).performClick();
        ActivityController<ShowSelectImg> selected = Robolectric.buildActivity(ShowSelectImg.class, started(album, ShowSelectImg.class)).setup();
        selected.get().findViewById(R.id.showImgcut).performClick();
        // The crop screen is started for a result, and that result is passed back to the selection
        // screen.
        Intent crop = shadowOf(selected.get()).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.btn_confirm_crop_image).performClick();
        // The crop screen's own result intent is returned as if the platform had delivered it.
        shadowOf(selected.get()).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        selected.get().findViewById(R.id.finishTv).performClick();
        // The album is paused and resumed, as when returning to it, before the check that it has
        // closed.
        albumScreen.pause().resume();
        assertTrue(album.isFinishing());
        // Resuming the editor picks up the chosen photos.
        editor.pause().resume();

        // Cover: the second photo, cropped.
        RecyclerView body = show.findViewById(R.id.recyclerview_show);
        // Row 3 of the body is the second photo, which is set as the cover through its cover
        // button.
        Screens.item(body, 3).findViewById(R.id.img_setting_fengmian).performClick();
        CropImageActivity coverCrop = Robolectric.buildActivity(CropImageActivity.class, started(show, CropImageActivity.class)).setup().get();
        coverCrop.findViewById(R.id.btn_confirm_crop_image).performClick();
        editor.pause().resume();

        // Product after the photos: a brand's product chosen on the product search pages.
        write(show, 3, R.id.layout_add_image_show_item, "");
        show.findViewById(R.id.layout_addproduct_show).performClick();
        BeautySearchActivity brands = Robolectric.buildActivity(BeautySearchActivity.class, started(show, BeautySearchActivity.class)).setup().get();
        // The brand pick carries brand number DUSK and id 9 in its click data.
        brands.new SearchBridge(brands).chooseProduct("{\"url\":\"#/branddetail\",\"param\":{},"
                + "\"ClickParam\":{\"Name\":\"ClickChooseBrand\",\"Data\":{\"brandNO\":\"DUSK\",\"id\":\"9\"}}}");
        HtmlActivity products = Robolectric.buildActivity(HtmlActivity.class, started(brands, HtmlActivity.class)).setup().get();
        // The brand field is itself a JSON string inside the JSON, hence the doubled escaping.
        products.new JsBridge(products).GoFeelings("{\"url\":{\"brand\":\"{\\\"CName\\\":\\\"暮光\\\",\\\"EName\\\":\\\"Dusk\\\"}\","
                + "\"ProductCName\":\"正红缎光唇膏\",\"LikeCount\":\"86\",\"UnLikeCount\":\"3\",\"ID\":\"104\","
                + "\"Img\":\"" + server.getBaseUrl() + "/img/product_104.png\",\"ProductNO\":\"DUSK-R01\"}}");
        editor.pause().resume();
        // Its bar shows the like share: 86 likes and 3 dislikes fill 96 of 100.
        assertEquals(96, ((ProgressBar) Screens.item(body, body.getAdapter().getItemCount() - 1).findViewById(R.id.progesss)).getProgress());

        // Tags: two of the published ones.
        Screens.item(show.findViewById(R.id.recyclerview_label_show), 0).performClick();
        ShowLabelActivity labels = Robolectric.buildActivity(ShowLabelActivity.class, started(show, ShowLabelActivity.class)).setup().get();
        FlowView flow = labels.findViewById(R.id.flow_show_label);
        // The backend publishes six tags, and the test waits for all of them to be laid out.
        StubBackend.waitFor("the tags", () -> flow.getChildCount() == 6);
        flow.getChildAt(0).performClick();
        // The first and third tags, which the stored TagList later shows as IDs 1 and 3.
        flow.getChildAt(2).performClick();
        labels.findViewById(R.id.confirm_show_tag).performClick();
        assertTrue(labels.isFinishing());
        editor.pause().resume();

        // Leaving asks whether to keep the draft; the drawer's 草稿 reopens it.
        show.findViewById(R.id.btn_back_show).performClick();
        // The exit dialog's save button keeps the draft and closes the editor.
        show.exitDialog.findViewById(R.id.btn_save_exit).performClick();
        assertTrue(show.isFinishing());
        // The editor is destroyed fully before the draft is reopened from a new activity.
        editor.pause().stop().destroy();
        home.findViewById(R.id.caogaoLayout_menu).performClick();
        ShowActivity draft = Robolectric.buildActivity(ShowActivity.class, started(home, ShowActivity.class)).setup().get();
        // The load button fills the new editor from the saved draft.
        draft.findViewById(R.id.btn_load_show).performClick();
        assertEquals("我的秋冬底妆", ((TextView) draft.findViewById(R.id.edit_title_show)).getText().toString());

        // The preview shows the draft and asks for its author (GetUser).
        draft.findViewById(R.id.btn_preview_show).performClick();
        ShowPreviewActivity preview = Robolectric.buildActivity(ShowPreviewActivity.class, started(draft, ShowPreviewActivity.class)).setup().get();
        assertEquals("我的秋冬底妆", ((TextView) preview.findViewById(R.id.title_show_preview)).getText().toString());
        // 10001 is the UID of the user logged in above, which the preview asks for.
        StubBackend.waitFor("the author", () -> server.requests().contains("GET /Comment/Api/User?UID=10001"));

        // The upload count is taken before sending, so uploads from other tests on the shared
        // server are not counted.
        long uploads = StubBackend.sent("PUT /Web/Assert/");
        draft.findViewById(R.id.btn_send_show).performClick();
        StubBackend.waitFor("the published post", draft::isFinishing);
        // The new post is the last one in the store's infos list.
        JsonObject post = server.store().list("infos").get(server.store().list("infos").size() - 1);
        Intent article = started(draft, Information_DetailActivity.class);
        assertEquals(Store.text(post, "ID"), article.getStringExtra("id"));
        Information_DetailActivity page = Robolectric.buildActivity(Information_DetailActivity.class, article).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_xml)).getLastLoadedUrl()
                .endsWith("#/infodetail/InfoID=" + Store.text(post, "ID") + "&click_name=ClickInfoDetail&"));
        JsonObject detail = server.store().find("infoDetails", "InfoID", Store.text(post, "ID"));
        assertEquals("持妆一整天不脱妆", Store.text(detail, "Content"));
        // Products holds only the chosen product's ID, as a JSON array text.
        assertEquals("[\"104\"]", Store.text(detail, "Products"));
        assertEquals("我的秋冬底妆", Store.text(post, "Title"));
        assertEquals("10001", Store.text(post, "CreatorID"));
        assertEquals("[{\"ID\":1,\"Tag\":\"口红试色\"},{\"ID\":3,\"Tag\":\"眼妆教程\"}]", post.get("TagList").toString());
        JsonArray html = post.getAsJsonArray("HTMLJson");
        List<String> kinds = new ArrayList<>();
        // Counts images that were not cropped; exactly one is expected.
        int uncropped = 0;
        for (int i = 0; i < html.size(); i++) {
            JsonObject block = html.get(i).getAsJsonObject();
            // Each block's kind is its tag followed by its type when it has one, for example
            // "img7" or "h3".
            kinds.add(Store.text(block, "tag") + (block.has("type") ? Store.text(block, "type") : ""));
            if ("img".equals(Store.text(block, "tag"))) {
                JsonObject object = server.store().find("ossObjects", "Key", Store.text(block, "data"));
                assertTrue(Store.text(object, "Size"), Integer.parseInt(Store.text(object, "Size")) > 0);
                assertEquals("meideni", Store.text(object, "Bucket"));
                // An image of type 7 whose width is not 300 is taken to be uncropped. Its width,
                // 400 or 500 as made in addGalleryPhotos, selects the gallery file whose byte size
                // it must match.
                if ("7".equals(Store.text(block, "type")) && !"300".equals(Store.text(block, "width"))) {
                    // The photo that was not cropped, as it is in the gallery.
                    File photo = new File(gallery.get("400".equals(Store.text(block, "width")) ? 0 : 1));
                    assertEquals(String.valueOf(photo.length()), Store.text(object, "Size"));
                    uncropped++;
                }
            }
        }
        // The blocks expected in order: three images, a heading, the paragraph, the two body
        // photos and the product.
        assertEquals("[img6, img5, img34, h3, p, img7, img7, product]", kinds.toString());
        assertEquals(1, uncropped);
        // Each image went up to OSS once.
        assertEquals(uploads + kinds.stream().filter(k -> k.startsWith("img")).count(), StubBackend.sent("PUT /Web/Assert/"));
        // Block 4 is the paragraph, so it holds the typed text.
        assertEquals("持妆一整天不脱妆", Store.text(html.get(4).getAsJsonObject(), "data"));
        // Block 7 is the product block, which holds the chosen product's ID.
        assertEquals("104", Store.text(html.get(7).getAsJsonObject(), "productID"));

        // The post shows first among its author's posts on the "我的" tab of a new home.
        Screens.launchHome().findViewById(R.id.layout_btn_my).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tab opens 300 ms later
        StubBackend.waitFor("the author's posts", () -> {
            // The fragment's static list stays null until the tab builds it, so null counts as
            // nothing shown yet.
            RecyclerView mine = ReflectionHelpers.getStaticField(TieziFragment.class, "recyclerView");
            List<TieziBean> shown = mine == null ? new ArrayList<>() : ReflectionHelpers.getField(mine.getAdapter(), "items");
            // The new title is expected at index 1 of the adapter's items.
            return shown.size() > 1 && "我的秋冬底妆".equals(shown.get(1).getTitle());
        });
    }

    @Test
    public void sendRefusesWithoutTitleTagOrBody_labelsTakeAtMostFive() {
        // Built with no intent, so the editor starts empty.
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        show.findViewById(R.id.btn_send_show).performClick();
        // Send checks in order: title first, then tag, then body text; each refusal is shown by
        // the app's helper toast.
        assertEquals("亲，要写标题哦", Screens.helperToast());
        ((EditText) show.findViewById(R.id.edit_title_show)).setText("标题");
        show.findViewById(R.id.btn_send_show).performClick();
        assertEquals("亲，要加标签哦", Screens.helperToast());

        Screens.item(show.findViewById(R.id.recyclerview_label_show), 0).performClick();
        ShowLabelActivity labels = Robolectric.buildActivity(ShowLabelActivity.class, started(show, ShowLabelActivity.class)).setup().get();
        FlowView flow = labels.findViewById(R.id.flow_show_label);
        StubBackend.waitFor("the tags", () -> flow.getChildCount() == 6);
        labels.findViewById(R.id.confirm_show_tag).performClick();
        // Confirming with no tag selected is refused.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 6; i++) flow.getChildAt(i).performClick();
        labels.findViewById(R.id.confirm_show_tag).performClick();
        // All six tags selected is one more than the limit, so confirming is refused.
        assertEquals("最多选择五个标签", ShadowToast.getTextOfLatestToast());
        // Clicking the sixth tag again deselects it, which leaves five, so confirming is accepted.
        flow.getChildAt(5).performClick();
        labels.findViewById(R.id.confirm_show_tag).performClick();
        assertTrue(labels.isFinishing());

        show.findViewById(R.id.btn_send_show).performClick();
        // With a title and tags but no text, the body is the last thing send asks for.
        assertEquals("亲，要填写心得哦", Screens.helperToast());
    }

    @Test
    public void clearingATextRemovesThatTextAlone() throws Exception {
        addGalleryPhotos();
        ActivityController<ShowActivity> editor = Robolectric.buildActivity(ShowActivity.class).setup();
        ShowActivity show = editor.get();
        RecyclerView body = show.findViewById(R.id.recyclerview_show);
        // The first text goes at row 0.
        write(show, 0, R.id.layout_add_show_item, "第一段");
        // A photo before the text moves the text down a row.
        write(show, 0, R.id.layout_add_show_item, "");
        show.findViewById(R.id.layout_addpic_show).performClick();
        ActivityController<ShowAlbumActivity> albumScreen = Robolectric.buildActivity(ShowAlbumActivity.class, started(show, ShowAlbumActivity.class)).setup();
        RecyclerView photos = albumScreen.get().findViewById(R.id.recyclerview_pic_show_create);
        StubBackend.waitFor("the album", () -> photos.getAdapter() != null);
        Screens.item(photos, 1).performClick();
        albumScreen.get().findViewById(R.id.image_next_title_showCreate).performClick();
        Robolectric.buildActivity(ShowSelectImg.class, started(albumScreen.get(), ShowSelectImg.class)).setup()
                .get().findViewById(R.id.finishTv).performClick();
        albumScreen.pause().resume();
        editor.pause().resume();

        // After the photo is added, the text has moved from row 0 to row 2.
        EditText text = Screens.item(body, 2).findViewById(R.id.edit_text_show_item);
        assertEquals("第一段", text.getText().toString());
        text.setText("");
        // Clearing the text removes only its row, so two rows remain.
        assertEquals(2, body.getAdapter().getItemCount());
        // The photo row is still there and shown.
        assertTrue(Screens.item(body, 1).findViewById(R.id.image_show_item).isShown());
    }

    /** Two photos in the camera folder, as MediaStore lists them. */
    private static List<String> addGalleryPhotos() throws Exception {
        // Robolectric reports external storage as unmounted unless it is set, and the camera
        // folder lives there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            // The widths are 400 and 500 with a height of 300, so a stored image's width shows
            // which photo it came from.
            Bitmap bitmap = Bitmap.createBitmap(400 + 100 * i, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            File file = new File(dir, "IMG_000" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // Set before the provider is registered, because every query reads this static list.
        Gallery.paths = paths;
        // Registers Gallery under the MediaStore authority, so the app's image queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return paths;
    }

    /** The media provider's image table: the photos the test added. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so it is shared between addGalleryPhotos and the provider instance that
         * Robolectric creates; each call replaces it.
         */
        static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Taps the add box under an entry of the editor's body (what is added next goes after it) and
     * types the text; with text, the keyboard then closes.
     */
    private static void write(ShowActivity show, int position, int addBox, String text) {
        // The entry is the body row at that position; the box clicked under it sets where the next
        // addition goes.
        View entry = Screens.item(show.findViewById(R.id.recyclerview_show), position);
        entry.findViewById(addBox).performClick();
        ((EditText) entry.findViewById(R.id.edit_add_show_item)).setText(text);
        // The keyboard is closed only when text was typed, because an empty write only picks where
        // the next item goes.
        if (!text.isEmpty()) show.immHidden();
    }
}
