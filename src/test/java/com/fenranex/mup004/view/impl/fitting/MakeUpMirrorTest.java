/*
 * Exercises the makeup mirror and the profile camera under Robolectric, with a stub backend and
 * two shadow cameras registered before each test: back at index 0 and front at 1. The tests read
 * the screens' private state by reflection. gpuImage's mListFilter shows which filters a chosen
 * look installed, and cameraLoader exposes the opened camera, so focused can play the autofocus
 * answer that lets a capture finish. titles lays the looks list out so its item views exist, and
 * page selects a ViewPager page and finds its view by left edge. lips and filterTypes read the
 * filter chain through filters.
 */
package com.fenranex.mup004.view.impl.fitting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenranex.mup004.Screens;
import com.fenranex.mup004.StubBackend;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.Realm_MakeUpListBean;
import com.fenranex.mup004.customview.VDHlayout;
import com.fenranex.mup004.customview.camera.CameraLoader;
import com.fenranex.mup004.network.JsBridge;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.CameraActivity;
import com.fenranex.mup004.view.impl.myprofile.Camera_ConfirmActivity;
import com.shikongmaocaizhuang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMovieWriter;
import jp.co.cyberagent.android.gpuimage.Blush.GPUImageBlushBlendFilter;
import jp.co.cyberagent.android.gpuimage.Lips.GPUImageLips4LayerBlendFilter;
import stubserver.Store;
import stubserver.StubServer;

import static com.fenranex.mup004.Screens.launchHome;
import static com.fenranex.mup004.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mirror tab's 魔镜 button opens the makeup mirror on the server's looks; choosing one
 * puts its filters on GPUImage, and the shutter saves a photo and opens the share screen. The
 * try-on banner opens the mirror on its look, prefetched by the home. The profile camera takes a
 * photo to a file and opens its confirm screen on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpMirrorTest {

    private StubServer server;

    @Before
    public void device() {
        server = StubBackend.start();
        // Both facings are registered so that the screens find a back and a front camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void mirrorButton_serverLookTriedOn_photoOpensShare() {
        // The mirror tab's 魔镜 button opens the mirror, which lists the server's looks.
        NativeHomeActivity home = launchHome();
        // The mirror tab's views exist only once the home has built that page, so the test polls
        // for them.
        StubBackend.waitFor("the mirror tab", () -> home.findViewById(R.id.btn_mirror_item) != null);
        home.findViewById(R.id.btn_mirror_item).performClick();
        SMakeUpActivity mirror = Robolectric.buildActivity(SMakeUpActivity.class, started(home, SMakeUpActivity.class)).setup().get();
        // The key comes from the backend asynchronously; an empty string means it has not arrived
        // yet.
        StubBackend.waitFor("the shader key", () -> MyApplication.getInstance().getKey().length() > 0);
        RecyclerView looks = mirror.findViewById(R.id.rv_fit_mirror_mp);
        // The adapter is set only after the looks arrive from the server.
        StubBackend.waitFor("the looks", () -> looks.getAdapter() != null);
        assertEquals(Arrays.asList("圣诞红唇妆", "通勤裸妆", "元气蜜桃妆"), titles(looks));

        // Choosing a look builds its filters: lips and blush from its EffectJSON (the blush mask
        // downloaded), the recorder last.
        looks.getChildAt(0).findViewById(R.id.btn_center_mpmirror_item).performClick();
        // gpuImage is a private field of the mirror, read by reflection.
        GPUImage gpuImage = ReflectionHelpers.getField(mirror, "gpuImage");
        // The lips filter is awaited because the chain is built only after the look's data, and
        // the blush mask, are in.
        StubBackend.waitFor("the look's filters", () -> filterTypes(gpuImage).contains(GPUImageLips4LayerBlendFilter.class));
        List<Class<?>> types = filterTypes(gpuImage);
        assertTrue(types.toString(), types.contains(GPUImageBlushBlendFilter.class));
        assertEquals(GPUImageMovieWriter.class, types.get(types.size() - 1));
        assertEquals("1", ((TextView) mirror.findViewById(R.id.count_product_mirror_mp)).getText().toString());
        // Each chain starts with the lookup table from files.example (port 80), 512x512; the
        // look's try count goes to v3.mirror-app.example (HTTPS on 443) and the server keeps it.
        assertEquals(512, ((Bitmap) ReflectionHelpers.getField(filters(gpuImage).get(0), "mBitmap")).getWidth());
        // The first look listed has ID 3, and one try must raise its Try count on the server to 1.
        StubBackend.waitFor("the try count", () -> "1".equals(Store.text(
                server.store().find("makeups", "ID", "3"), "Try")));

        // Releasing the shutter focuses, saves the picture, then the share screen opens on it.
        View shutter = mirror.findViewById(R.id.btn_takephoto_mirror_mp);
        // A down and an up at the same event time make a short press, which takes a photo; the
        // video test instead sends the up at 3000 ms.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Without this autofocus answer the capture does not complete and no share screen starts.
        focused(mirror);
        Intent share = started(mirror, MirrorShareActivity.class);
        // Type_MakeUp 0 marks a photo; the video test expects 1.
        assertEquals("0", share.getStringExtra("Type_MakeUp"));
        File photo = Screens.mirrorPhotoFile();
        assertTrue(photo.getPath(), photo.length() > 0);
        // The try-makeup id kept on the application is that of the look chosen above.
        assertEquals("3", MyApplication.getInstance().getTryMakeupId());
        MirrorShareActivity shown = Robolectric.buildActivity(MirrorShareActivity.class, share).setup().get();
        // A background on the video view shows that the saved photo was set as its cover.
        assertNotNull(shown.findViewById(R.id.video_mirror_share).getBackground());
    }

    @Test
    public void shutterHeldOverTwoSeconds_recordsVideo_shareOpensIt() {
        // With record-audio granted, a long press records until release; over 2 s the video file
        // is written and the share screen opens on it as a video, played from its cover's button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        NativeHomeActivity home = launchHome();
        StubBackend.waitFor("the mirror tab", () -> home.findViewById(R.id.btn_mirror_item) != null);
        home.findViewById(R.id.btn_mirror_item).performClick();
        SMakeUpActivity mirror = Robolectric.buildActivity(SMakeUpActivity.class, started(home, SMakeUpActivity.class)).setup().get();
        // A user holds the shutter once the mirror is ready: the shader key's answer installs the recorder.
        StubBackend.waitFor("the shader key", () -> MyApplication.getInstance().getKey().length() > 0);
        View shutter = mirror.findViewById(R.id.btn_takephoto_mirror_mp);
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // idleFor advances the looper's clock three seconds with the finger still down, past the
        // two-second threshold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The up event's time of 3000 ms matches the three seconds idled.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent share = started(mirror, MirrorShareActivity.class);
        assertEquals("1", share.getStringExtra("Type_MakeUp"));
        File video = new File(MyApplication.getInstance().getMakeUpVideo());
        // The video is written to a MeiDeNi folder on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MeiDeNi"), video.getParentFile());
        // The name must be MeiDeNi_VID_, then digits and dashes, an underscore, six digits and
        // .mp4, and the file must not be empty.
        assertTrue(video.getName(), video.getName().matches("MeiDeNi_VID_[0-9-]+_[0-9]{6}\\.mp4") && video.length() > 0);
        MirrorShareActivity shown = Robolectric.buildActivity(MirrorShareActivity.class, share).setup().get();
        // A second of idling lets the share screen finish its delayed setup before the play button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.findViewById(R.id.showVideo).performClick();
        VideoView player = shown.findViewById(R.id.video_mirror_share);
        // The player must be pointed at the same file the mirror wrote.
        assertEquals(video.getPath(), shadowOf(player).getVideoPath());
    }

    @Test
    public void tryOnBanner_opensMirrorWithItsLookFromThePrefetch() {
        // The home prefetches the server's looks into Realm at start; the mirror tab shows its
        // banners (the server's last one first), the second being "一键试妆：圣诞红唇" (type 4, look 3).
        NativeHomeActivity home = launchHome();
        // Three looks in Realm means the home's prefetch has finished.
        StubBackend.waitFor("the looks in Realm", () ->
                Realm.getDefaultInstance().where(Realm_MakeUpListBean.class).findAll().size() == 3);
        // More than one child is needed because the banner at position 1 is clicked.
        StubBackend.waitFor("the mirror tab's banners", () -> home.findViewById(R.id.banner_mirror_item) != null
                && ((ViewGroup) home.findViewById(R.id.banner_mirror_item)).getChildCount() > 1);
        page(home.findViewById(R.id.banner_mirror_item), 1).performClick();
        SMakeUpActivity mirror = Robolectric.buildActivity(SMakeUpActivity.class, started(home, SMakeUpActivity.class)).setup().get();
        // The mirror lists only the banner's look, not all three.
        assertEquals(Arrays.asList("圣诞红唇妆"), titles(mirror.findViewById(R.id.rv_fit_mirror_mp)));
    }

    @Test
    public void productChosenInH5_itsColourFromTheServerTriedOn() {
        // 单品试妆 opens the H5 product list; its 试色 on a lipstick's second colour hands the
        // product to the app and closes the page; the mirror then tries that colour on.
        NativeHomeActivity home = launchHome();
        StubBackend.waitFor("the mirror tab", () -> home.findViewById(R.id.layout_btn_single_mirror_item) != null);
        home.findViewById(R.id.layout_btn_single_mirror_item).performClick();
        // Built from the intent the home started, so the H5 list runs as its own screen.
        HtmlActivity products = Robolectric.buildActivity(HtmlActivity.class, started(home, HtmlActivity.class)).setup().get();
        // index 1 selects the product's second colour, and proID names the product the server is
        // asked about.
        new JsBridge(products).TryMakeup("{\"url\":{\"CategoryID\":9,\"CategoryName\":\"口红\",\"ProductCName\":\"正红缎光唇膏\","
                + "\"brand\":\"暮光\",\"Img\":\"\",\"proID\":\"104\",\"index\":\"1\"}}");
        // TryMakeup closes the H5 page once it has handed the product over.
        assertTrue(products.isFinishing());
        // The mirror is opened after returning and picks up the handed product instead of a look.
        home.findViewById(R.id.btn_mirror_item).performClick();
        SMakeUpActivity mirror = Robolectric.buildActivity(SMakeUpActivity.class, started(home, SMakeUpActivity.class)).setup().get();
        GPUImage gpuImage = ReflectionHelpers.getField(mirror, "gpuImage");
        // The lips filter appears once the product's colours come back from the server.
        StubBackend.waitFor("the colour's filter", () -> lips(gpuImage) != null);
        // fRed is the red channel scaled to 0..1, so the byte 0xE0 is divided by 255 and compared
        // within 0.001.
        assertEquals(0xE0 / 255f, (float) ReflectionHelpers.getField(lips(gpuImage), "fRed"), 0.001f);
        // The colour list shows the product's two colours.
        RecyclerView colours = mirror.findViewById(R.id.rv_single_mirror_mp);
        assertEquals(View.VISIBLE, colours.getVisibility());
        // The list holds the product's two colours, and item 1 is the chosen one.
        assertEquals(2, colours.getAdapter().getItemCount());
        // The chosen colour's ring dragged to 80% stays there when the list is drawn again.
        VDHlayout ring = Screens.item(colours, 1).findViewById(R.id.vdh_mpmirror_item);
        // callBack is the ring's private listener; calling it with true and 80 plays a drag that
        // ends at 80 percent.
        ReflectionHelpers.<VDHlayout.VDHCallBack>getField(ring, "callBack").callBack(true, 80);
        // Rebinding item 1 must keep the saved 80 rather than reset it.
        colours.getAdapter().notifyItemChanged(1);
        assertEquals("80%", Screens.text(Screens.item(colours, 1), R.id.tv_proportion_mpmirror_item));
    }

    @Test
    public void cameraPhotoOpensConfirm() {
        // The camera screen is built on its own; the shadow cameras from @Before let it open one.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.imgBtn_camera_takephoto).performClick();
        focused(camera);
        Intent confirm = started(camera, Camera_ConfirmActivity.class);
        // picPath on the application names the photo; the file is that name plus .png under
        // external storage.
        File photo = new File(Environment.getExternalStorageDirectory(), MyApplication.getInstance().picPath + ".png");
        assertTrue(photo.getPath(), photo.length() > 0);
        Camera_ConfirmActivity shown = Robolectric.buildActivity(Camera_ConfirmActivity.class, confirm).setup().get();
        // A drawable on the confirm image shows that the screen loaded the saved photo.
        assertNotNull(((ImageView) shown.findViewById(R.id.image_activity_confirm)).getDrawable());
    }

    /** The titles of the looks the list shows, laid out across the screen. */
    private static List<String> titles(RecyclerView looks) {
        // Measured and laid out at a fixed size so that the list binds the items that fit; only
        // those laid-out children are read.
        looks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        looks.layout(0, 0, 1080, 400);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < looks.getChildCount(); i++) {
            // Each item's centre button carries the look's title.
            titles.add(((TextView) looks.getChildAt(i).findViewById(R.id.btn_center_mpmirror_item)).getText().toString());
        }
        return titles;
    }

    /** Plays the camera's answer to the screen's autofocus request (its focus mode is "auto"). */
    private static void focused(Activity screen) {
        // cameraLoader is private to the screen; mCameraInstance is the Camera it opened.
        CameraLoader loader = ReflectionHelpers.getField(screen, "cameraLoader");
        // true reports a successful focus, which lets the screen go on to take its picture.
        shadowOf(loader.mCameraInstance).invokeAutoFocusCallback(true, loader.mCameraInstance);
    }

    /** The pager's page at that position, shown: pages lie left to right in position order. */
    private static View page(ViewPager pager, int position) {
        // false jumps without animation; idling lets the pager lay its pages out.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // A ViewPager's child order need not follow position, so pages are sorted by left edge;
        // with three pages at 0, 1080 and 2160, position 1 is the page at 1080.
        pages.sort((a, b) -> a.getLeft() - b.getLeft());
        return pages.get(position);
    }

    /**
     * Returns the first lips filter in the chain, or null while none is installed.
     */
    private static GPUImageLips4LayerBlendFilter lips(GPUImage gpuImage) {
        for (GPUImageFilter filter : filters(gpuImage)) {
            if (filter instanceof GPUImageLips4LayerBlendFilter) {
                return (GPUImageLips4LayerBlendFilter) filter;
            }
        }
        return null;
    }

    private static List<Class<?>> filterTypes(GPUImage gpuImage) {
        List<Class<?>> types = new ArrayList<>();
        for (GPUImageFilter filter : filters(gpuImage)) {
            types.add(filter.getClass());
        }
        return types;
    }

    /** The filters GPUImage runs, none before a look is chosen. */
    private static List<GPUImageFilter> filters(GPUImage gpuImage) {
        // Read by reflection; a null field becomes an empty list, so callers can loop over it and
        // call contains without a check.
        List<GPUImageFilter> filters = ReflectionHelpers.getField(gpuImage, "mListFilter");
        return filters == null ? new ArrayList<>() : filters;
    }
}
