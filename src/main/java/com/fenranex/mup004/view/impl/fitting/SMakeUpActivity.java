/*
 * Runs a live makeup mirror. Front-camera frames pass through GPUImage, which applies a filter
 * chain that RealTimeMakeupModel builds from the list of effect beans in effectList. Each chain
 * set here ends with movieWriter, so recordings include the rendered makeup. MakeUpPresenter
 * results arrive in DataResponseListener, tagged by request: full looks come in pages and single
 * products arrive as colour rings. Selecting an item updates effectList, rebuilds the filters on a
 * worker thread and hands them back to the main thread through an EventBus FilterListEvent.
 * Tapping the shutter takes a photo, holding it records for up to 20 s, and either path opens
 * MirrorShareActivity.
 */
package com.fenranex.mup004.view.impl.fitting;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.fenranex.mup004.adapter.MakeupProductAdapter;
import com.fenranex.mup004.adapter.MirrorAdapter;
import com.fenranex.mup004.adapter.MirrorRingAdapter;
import com.fenranex.mup004.adapter.MirrorStyleAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.MakeUpListBean;
import com.fenranex.mup004.bean.fitting.MakeUp_EffectBean;
import com.fenranex.mup004.bean.fitting.MakeupProductBean;
import com.fenranex.mup004.bean.fitting.SingleMirrorBean;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.customview.JCVideoPlayer.JCVideoPlayerStandard;
import com.fenranex.mup004.customview.RingView;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.camera.CameraHelper;
import com.fenranex.mup004.customview.camera.CameraLoader;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.event.FilterListEvent;
import com.fenranex.mup004.library.storage.DiskCache;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.GsonUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.media.loader.MakeUpPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.PermissionUtils;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.realtimebeauty.RealTimeMakeupModel;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.CallbackGpuImage;
import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMovieWriter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name: SMakeUpActivity
 * 作用:美妆魔镜
 */

public class SMakeUpActivity extends BaseActivity {
    private final String pageName = "美妆魔镜页面";
    /**
     * photoType and videoType choose the branch in openShareActivity. photoMode and videoMode are
     * sent as the "Type_MakeUp" extra, and their values 0 and 1 are also the listMode values that
     * the scroll listener compares against.
     */
    private final int photoType = 0;
    private final int videoType = 1;
    private final int photoMode = 0;
    private final int videoMode = 1;
    /**
     * Numeric value sent with the course-video analytics event in closeVideoPlayer.
     */
    private int videoCourseId;
    /**
     * Tutorial video URL of the selected full look, set in onMirrorAction and passed on to
     * MakeUpVideoActivity.
     */
    private String videoUrl;
    private GPUImage gpuImage;
    private GLSurfaceView mirrorSurfaceView;
    private CameraHelper cameraHelper;
    private CameraLoader cameraLoader;
    private TextView takePhotoButton;
    private TextView shadowSwitch;
    private MakeUpPresenter makeupPresenter;
    /**
     * Full looks gathered across all loaded pages. MirrorAdapter positions index into this list.
     */
    private List<MakeUpListBean> makeupList;
    /**
     * Single-product colours, appended each time a product list arrives. Ring positions index into
     * this list.
     */
    private List<SingleMirrorBean> singleMirrorList;
    private LinearLayout mirrorLayout;
    private FrameLayout videoLayout;
    private JCVideoPlayerStandard videoPlayer;
    /**
     * Selection flags by position. These are public static so they can be reached outside this
     * class. showSingleMirrors replaces this map with a new one sized to the list, and the
     * full-look adapter is also given it.
     */
    public static SparseBooleanArray singleSelectedMap;
    public static SparseBooleanArray styleSelectedMap;
    /**
     * Thumbnails for the style picker. SingleMirrorItemListener clears and refills this list on
     * every ring change.
     */
    private List<String> styleImageUrls;
    /**
     * Static, so it survives between instances; onDestroy sets it back to null so a new activity
     * builds a new adapter.
     */
    public static MirrorRingAdapter singleMirrorAdapter;
    private LinearLayout fitMirrorLayout;
    private ImageView styleButton;
    /**
     * The effects currently on screen. loadMakeupItem replaces or edits this list, and onResume
     * rebuilds the filter chain from it.
     */
    private List<MakeUp_EffectBean> effectList = new ArrayList<>();
    /**
     * Goes false while a camera switch animates and back to true when the fade-out ends, so extra
     * taps on the switch button during the roughly 2.5 s sequence are ignored.
     */
    private boolean canSwitchCamera = true;
    /**
     * Recording filter. Every filter chain this class sets appends it last, so recorded frames
     * already include all makeup filters.
     */
    private GPUImageMovieWriter movieWriter;
    private ImageView switchButton;
    private ImageView selectButton;
    private ImageView backButton;
    private ImageView baseMakeupImage;
    private ImageView teachButton;
    private ImageView backVideoButton;
    private int lastMakeupPosition = 0;
    /**
     * Index of the selected item in whichever list is showing. -1 means nothing is selected yet.
     */
    private int selectedSinglePosition = -1;
    private int unusedPosition = 0;
    /**
     * Starts at 0, so choosing style 0 as the first pick only closes the picker.
     */
    private int selectedStylePosition = 0;
    /**
     * currentPage and totalPages come from the "Makeups" response and limit the page requests made
     * by MirrorScrollListener.
     */
    private int currentPage = 1;
    private int pageIndex = 1;
    /**
     * -1 means full-look mode. Any other value is a product category read from the stored
     * single-product JSON; it picks the effect class name and decides whether the style button
     * appears.
     */
    private int categoryId = -1;
    private int previousCategoryId = -1;
    private int takePhotoY;
    /**
     * Set when a long press starts recording. On release, a clip counts only if more than 2000 ms
     * have passed since this time.
     */
    private long recordStartTime;
    private int totalPages = 1;
    private RecyclerView makeupRecyclerView;
    private RecyclerView singleMirrorRecyclerView;
    private RecyclerView styleRecyclerView;
    private RecyclerView productRecyclerView;
    private LinearLayoutManager makeupLayoutManager;
    private LinearLayoutManager singleLayoutManager;
    private RealTimeMakeupModel makeupModel;
    private MakeupProductAdapter productAdapter;
    private CircleImageView productImageView;
    private TextView productCountText;
    private TextView productShadow;
    private TextView topShadow;
    private TextView bottomShadow;
    private MirrorStyleAdapter styleAdapter;
    /**
     * Preselect index for the single-product list, kept as the string read from JSON.
     * showSingleMirrors also rejects the literal text "null".
     */
    public static String productIndex = null;
    private LinearLayout productLayout;
    private LinearLayout productButtonLayout;
    private TextView videoTitle;
    private TextView videoDescription;
    private List<MakeupProductBean> productList;
    private FrameLayout recordLayout;
    private RingView takePhotoRing;
    private RingView recordRing;
    private RingView recordRingBg;
    private CountDownTimer recordTimer;
    private boolean recording;
    private TextView lineView;
    private boolean pendingFlag;
    /**
     * 0 while full looks are listed and 1 while single products are listed. More pages are fetched
     * on scroll only in mode 0.
     */
    private int listMode;
    /**
     * Cleared when a scroll triggers a page check and set again when a list arrives, so only one
     * page request is pending at a time.
     */
    private boolean canLoadMore = false;
    /**
     * While true, showSingleMirrors leaves the single-product list hidden. The first "GetSingle"
     * result clears it and requests page 1 of looks. "GetRealProductCosmetic" clears it before
     * showing its list.
     */
    private boolean firstLoad = true;
    MirrorAdapter makeupListAdapter;
    View spaceSmakeup,spaceVmakeup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_smakeup);
        // initView must run first because it creates makeupPresenter, makeupModel and
        // cameraLoader, which initListener, initData and setViewSize all use.
        initView();
        startIntroAnimation();
        initListener();
        initData();
        // Runs after initData, so this layout replaces the surface height set there. It also
        // records the on-screen size on makeupModel.
        setViewSize(mirrorSurfaceView);
    }

    @Override
    public void initView() {
        spaceSmakeup = findViewById(R.id.space_smakeup);
        // Both spacer views take their height from statusBarHeight, a field inherited from
        // BaseActivity.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        spaceSmakeup.setLayoutParams(layoutParams);
        spaceVmakeup= findViewById(R.id.space_vmakeup);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        spaceVmakeup.setLayoutParams(layoutParam);
        makeupPresenter = new MakeUpPresenter(this);
        mirrorLayout = (LinearLayout) findViewById(R.id.layout_mirror_mp);
        baseMakeupImage = (ImageView) findViewById(R.id.base_makeup);
        productImageView = (CircleImageView) findViewById(R.id.img_makeup);
        mirrorSurfaceView = (GLSurfaceView) findViewById(R.id.surfaceView_mirror_mp);
        gpuImage = new GPUImage(this);
        // The surface is bound to GPUImage, and the makeup model is attached before any filter
        // chain is built.
        gpuImage.setGLSurfaceView(mirrorSurfaceView);
        makeupModel = new RealTimeMakeupModel(getApplicationContext());
        gpuImage.setGmm(makeupModel);
        String key = MyApplication.getInstance().getKey();
        List<GPUImageFilter> listFilters;
        if(key.length()>0) {
            // Both branches create the movieWriter instance that the filter chains built later
            // append at their end.
            listFilters = makeupModel.createMakeupFilterListByEffectJson(new ArrayList<MakeUp_EffectBean>());
            movieWriter = new GPUImageMovieWriter();
            listFilters.add(movieWriter);
        }else{
            listFilters = new ArrayList<>();
            movieWriter = new GPUImageMovieWriter();
            listFilters.add(movieWriter);
        }
        cameraHelper = new CameraHelper(this);
        cameraHelper.getCameraDisplayOrientation(this, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // CameraLoader gets gpuImage so that camera frames go into the filter pipeline.
        cameraLoader = new CameraLoader(this, cameraHelper, gpuImage);
        fitMirrorLayout = (LinearLayout) findViewById(R.id.layout_fit_mirror_mp);
        makeupRecyclerView = (RecyclerView) findViewById(R.id.rv_fit_mirror_mp);
        singleMirrorRecyclerView = (RecyclerView) findViewById(R.id.rv_single_mirror_mp);
        takePhotoButton = (TextView) findViewById(R.id.btn_takephoto_mirror_mp);
        recordLayout = (FrameLayout) findViewById(R.id.layout_btn_rec);
        recordRing = (RingView) findViewById(R.id.ring_rec_mirror_mp);
        recordRingBg = (RingView) findViewById(R.id.ring_rec_bg_mirror_mp);
        takePhotoRing = (RingView) findViewById(R.id.ring_takephoto_mirror_mp);
        backButton = (ImageView) findViewById(R.id.btn_back_mirror_mp);
        switchButton = (ImageView) findViewById(R.id.btn_switch_mirror_mp);
        lineView = (TextView) findViewById(R.id.line);
        shadowSwitch = (TextView) findViewById(R.id.shadow_switch_mirror_mp);
        selectButton = (ImageView) findViewById(R.id.btn_select_mirror_mp);
        styleButton = (ImageView) findViewById(R.id.btn_style_mirror_mp);
        styleRecyclerView = (RecyclerView) findViewById(R.id.rv_style_mirror_mp);
        productLayout = (LinearLayout) findViewById(R.id.layout_product_mirror_mp);
        productRecyclerView = (RecyclerView) findViewById(R.id.rv_product_mirror_mp);
        productButtonLayout = (LinearLayout) findViewById(R.id.layout_btn_product_mirror_mp);
        productCountText = (TextView) findViewById(R.id.count_product_mirror_mp);
        productShadow = (TextView) findViewById(R.id.shadow_product_mirror_mp);
        topShadow = (TextView) findViewById(R.id.shadow_top_mirror_mp);
        bottomShadow = (TextView) findViewById(R.id.shadow_bottom_mirror_mp);
        teachButton = (ImageView) findViewById(R.id.btn_teach_mirror_mp);
        videoTitle = (TextView) findViewById(R.id.title_video_makeup_act);
        videoDescription = (TextView) findViewById(R.id.description_video_makeup_act);
        videoLayout = (FrameLayout) findViewById(R.id.layout_tostudy);
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.textureview_tostudy);
        backVideoButton = (ImageView) findViewById(R.id.btn_back_video_makeup_act);
    }

    /**
     * Hides the embedded video overlay and restores the camera. The callback is bound again before
     * cameraLoader.onResume so the loader's toBackHome points at exitPage.
     */
    private void closeVideoPlayer() {
        MobclickAgent.onEvent(SMakeUpActivity.this, "TopsellingSkiminfo");
        videoPlayer.release();
        bindCameraCallback();
        cameraLoader.onResume();
        videoLayout.setVisibility(View.GONE);
        // The map sent is empty; only videoCourseId goes with the event as its numeric value.
        HashMap map_analog_course_video = new HashMap();
        MobclickAgent.onEventValue(SMakeUpActivity.this, "PlayCouseVideo", map_analog_course_video, videoCourseId);
    }

    @Override
    public void initListener() {
        // Every presenter result, tagged by request name, is routed to this one listener.
        makeupPresenter.registerCallback(new DataResponseListener());
        mirrorLayout.setOnClickListener(new ViewClickListener());
        switchButton.setOnClickListener(new ViewClickListener());
        backButton.setOnClickListener(new ViewClickListener());
        takePhotoButton.setOnClickListener(new ViewClickListener());
        // The shutter has three listeners. Click only hides the product panel, a long click starts
        // recording, and ACTION_UP in the touch listener takes the photo or stops recording.
        takePhotoButton.setOnLongClickListener(new RecordLongClickListener());
        takePhotoButton.setOnTouchListener(new TakePhotoTouchListener());
        selectButton.setOnClickListener(new ViewClickListener());
        // Both lists get the same scroll listener type. It always reads positions from
        // makeupLayoutManager and acts only in full-look mode.
        makeupRecyclerView.addOnScrollListener(new MirrorScrollListener());
        singleMirrorRecyclerView.addOnScrollListener(new MirrorScrollListener());
        styleButton.setOnClickListener(new ViewClickListener());
        productButtonLayout.setOnClickListener(new ViewClickListener());
        productShadow.setOnClickListener(new ViewClickListener());
        topShadow.setOnClickListener(new ViewClickListener());
        bottomShadow.setOnClickListener(new ViewClickListener());
        productRecyclerView.setOnClickListener(new ViewClickListener());
        teachButton.setOnClickListener(new ViewClickListener());
        backVideoButton.setOnClickListener(new ViewClickListener());
    }

    @Override
    public void initData() {
        String key = MyApplication.getInstance().getKey();
        // Without a stored key, the presenter is asked to fetch one. The "GetKey" branch of
        // DataResponseListener then installs the key info and sets an empty filter chain.
        if(key.length()<=0) {
            makeupPresenter.showLoading();    //获取加密授权
        }
        // The shutter ring is a full 360-degree pink circle. The recording background ring below
        // is the same circle in grey.
        takePhotoRing.setAngles(new int[]{360});
        takePhotoRing.setInnerCirclePaintColor("#FFFFFF");
        takePhotoRing.initPaint(new int[]{R.color.normal_pink});
        takePhotoRing.setRingStrokeWidth(3);
        takePhotoRing.showViewWithoutAnimation();
        recordRingBg.setAngles(new int[]{360});
        recordRingBg.setInnerCirclePaintColor("#FFFFFF");
        recordRingBg.initPaint(new int[]{R.color.normal_greyWhite});
        recordRingBg.setRingStrokeWidth(3);
        recordRingBg.showViewWithoutAnimation();
        Logger.getInstance().debug("11111surface_high::" + SMakeUpActivity.this.heightPixels);
        // A height of width / 0.75 gives a 3:4 portrait area; for example, a width of 1080 gives
        // 1440. The product panel gets the same height so it covers the preview exactly.
        mirrorSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (widthPixels / 0.75)));
        productLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (widthPixels / 0.75)));
        makeupList = new ArrayList<>();
        singleMirrorList = new ArrayList<>();
        styleImageUrls = new ArrayList<>();
        // 500 is only the starting capacity. showSingleMirrors replaces singleSelectedMap with a
        // map sized to the list.
        singleSelectedMap = new SparseBooleanArray(500);
        styleSelectedMap = new SparseBooleanArray(500);
        makeupLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        makeupRecyclerView.setHasFixedSize(true);
        makeupRecyclerView.setLayoutManager(makeupLayoutManager);
        // A change duration of 0 makes notifyItemChanged redraw rows at once when the selection
        // moves.
        makeupRecyclerView.getItemAnimator().setChangeDuration(0);
        makeupRecyclerView.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager manager_prduct = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setLayoutManager(manager_prduct);
        singleLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        singleMirrorRecyclerView.setHasFixedSize(true);
        singleMirrorRecyclerView.setLayoutManager(singleLayoutManager);
        singleMirrorRecyclerView.getItemAnimator().setChangeDuration(0);
        // The "type" extra picks one of three start paths, described below.
        String type = getIntent().getStringExtra("type");
        // When opened from the mirror banner, only the related item is loaded. Otherwise the
        // single product stored in the application JSON is preselected, or without one the full
        // looks are listed.
        if (type != null && type.equals("魔镜banner进")){
            List<String> ids = new ArrayList<>();
            // The single RelateID extra is passed to the presenter as a one-element list.
            ids.add(getIntent().getStringExtra("RelateID"));
            makeupPresenter.showImageUrls(ids);
        }else {
            String json = MyApplication.getInstance().getSingleMakeupJson();
            if(json != null && json.length() > 0) {
                JSONObject singleMakeUp_json = null;
                try {
                    int categoryID;
                    String Category_name;
                    String Product_Cname;
                    String Brand_name;
                    String productImage;
                    String proID;
                    // getJSONObject, getInt and getString throw if a key is missing. The catch
                    // below then only logs, so no list is requested, and categoryId stays -1 if
                    // CategoryID was not reached.
                    singleMakeUp_json = new JSONObject(json);
                    JSONObject jo = singleMakeUp_json.getJSONObject("url");
                    categoryID = jo.getInt("CategoryID");
                    Category_name = jo.getString("CategoryName");
                    Product_Cname = jo.getString("ProductCName");
                    Brand_name = jo.getString("brand");
                    productImage = jo.getString("Img");
                    proID = jo.getString("proID");
                    productIndex = jo.getString("index");
                    categoryId = categoryID;
                    // The category ID is stored both here and in the application object.
                    MyApplication.getInstance().setCateId(categoryID);
                    // The product image replaces the select button's drawable. Until it loads, the
                    // loading placeholder shows; the overridden callback only delegates to super.
                    Glide.with(SMakeUpActivity.this).load(productImage).placeholder(R.drawable.loading_1).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(selectButton) {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
                    // Asks the presenter for data for this product ID and category, with the
                    // category sent as a string.
                    makeupPresenter.showDeleteResult(proID, categoryID+"");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else {
                // Opened from the mirror button: the full looks, page 1 first.
                makeupPresenter.showMakeUpDetailPage("1");
            }
        }
        // Posted so it runs after the first layout pass. takePhotoY is derived from the screen
        // width alone; for example, a width of 1080 gives 590.
        takePhotoRing.post(new Runnable() {
            @Override
            public void run() {
                int[] locations_takephoto = new int[2];
                takePhotoRing.getLocationOnScreen(locations_takephoto);
                takePhotoY = widthPixels / 2 + 50;
            }
        });
        // The style picker scrolls horizontally, and its change animations are also made instant.
        LinearLayoutManager manager_style = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        styleRecyclerView.setHasFixedSize(true);
        styleRecyclerView.setLayoutManager(manager_style);
        styleRecyclerView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * Does nothing unless the panel is showing. When it is, the look and ring lists come back and
     * the top shadow is hidden; the bottom shadow is left as it is.
     */
    private void hideProductPanel() {
        if (productLayout.getVisibility() == View.VISIBLE) {
            fitMirrorLayout.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.GONE);
            topShadow.setVisibility(View.GONE);
        }
    }

    private void bindCameraCallback() {
        // The loader's toBackHome callback leads to exitPage, which finishes the activity.
        cameraLoader.setCallBack(new CameraLoader.CameraCallBack() {
            @Override
            public void toBackHome() {
                exitPage();
            }
        });
    }

    /**
     * Fades a cover view in over 500 ms and switches the camera when it is fully opaque. It then
     * fades the cover out over 2000 ms, and only after that is canSwitchCamera set to true again.
     */
    private void switchCameraWithAnimation() {
        ObjectAnimator anim_switch_show = ObjectAnimator.ofFloat(shadowSwitch, "alpha", new float[]{0.0f, 1.0f});
        anim_switch_show.setDuration(500);
        anim_switch_show.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                cameraLoader.switchCamera();
                ObjectAnimator anim_switch = ObjectAnimator.ofFloat(shadowSwitch, "alpha", new float[]{1.0f, 0.0f});
                anim_switch.setDuration(2000);
                anim_switch.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        canSwitchCamera = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                anim_switch.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim_switch_show.start();
    }

    /**
     * Removes every effect whose class name equals target. The iterator's remove avoids a
     * ConcurrentModificationException, so a new product of one kind replaces the old one instead
     * of stacking on it.
     */
    private void removeEffectsByClass(List<MakeUp_EffectBean> list, String target) {
        for (Iterator<MakeUp_EffectBean> iter = list.iterator(); iter.hasNext(); ) {
            MakeUp_EffectBean item = iter.next();
            if (item.getMakeupClassName().equals(target)) {
                iter.remove();
            }
        }
    }

    /**
     * Full-look mode replaces all effects with the look's parsed effect JSON. Single-product mode
     * keeps effects of other classes and swaps only the effects of this product's class. For
     * example, category 9 maps to "LipStick", so earlier lipstick effects go and blush effects
     * stay.
     */
    private void loadMakeupItem(final int position) {
        if (-1 == categoryId) {
            Logger.getInstance().debug("111111上妆_整妆::" + makeupList.get(position).getTitle());
            List<MakeUp_EffectBean> list_effect = GsonUtil.fromJson(makeupList.get(position).getEffectJSON(), new TypeToken<List<MakeUp_EffectBean>>() {
            }.getType());
            // effectList is emptied before the new list is taken. If the JSON does not parse, the
            // emptied list stays, so the look shows no makeup.
            effectList.clear();
            if (list_effect == null) {
                list_effect = effectList;
            }
            effectList = list_effect;
        } else {
            makeupModel.setGlobalAlpha(1.0F);
            Logger.getInstance().debug("111111上妆_口红::" + singleMirrorList.get(position).getProductCName());
            SingleMirrorBean bean = singleMirrorList.get(position);
            // The bean is tagged with the class name before the old effects are removed, so the
            // new effects and the removal use the same name.
            bean.makeupClassName = getStyleNameByCategory(categoryId);
            removeEffectsByClass(effectList, bean.makeupClassName);
            // The eyeshadow style is reset to 0 before the new effects are built, so the first
            // combination is used.
            makeupModel.eyeshadowStyleType = 0;
            List<MakeUp_EffectBean> list_singleP = makeupModel.createMakeUp_EffectBeanListByJson(bean);
            for (int i = 0; i < list_singleP.size(); i++) {
                effectList.add(list_singleP.get(i));
            }
        }
        // The filters are built on a worker thread and come back through FilterListEvent.
        // onDownSuccess runs on the main thread, so gpuImage is only changed there. The worker
        // reads its own copy of effectList, so later selections do not disturb the build.
        final List<MakeUp_EffectBean> effectsSnapshot = new ArrayList<>(effectList);
        final boolean singleProduct = -1 != categoryId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For single products the worker thread sets global alpha to 0.5, overriding the
                // 1.0 set just above. Full looks keep the alpha from their proportion.
                if (singleProduct) {
                    makeupModel.setGlobalAlpha(0.5F);
                }
                // The draw size comes from the camera dimensions before the filters are built,
                // just as in onResume.
                makeupModel.setDrawSize(cameraLoader.width, cameraLoader.height);
                List<GPUImageFilter> listFilters = makeupModel.createMakeupFilterListByEffectJson(effectsSnapshot);
                // EventBus delivers this only while the activity is registered, between onStart
                // and onStop. If it is posted after onStop, nothing receives it, and onResume
                // rebuilds the chain from effectList instead.
                EventBus.getDefault().post(new FilterListEvent(listFilters));
            }
        }).start();
    }

    /**
     * Runs on the main thread, so gpuImage is changed only there. movieWriter is appended so
     * recording still sees the full chain; a null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownSuccess(FilterListEvent sucessEvent){
        List<GPUImageFilter> listGf = sucessEvent.getFilters();
        if(listGf != null){
            listGf.add(movieWriter);
            gpuImage.setListFilter(listGf);
        }
    }

    /**
     * After an 800 ms delay the intro image is hidden. API levels above LOLLIPOP use a circular
     * reveal, which falls back to the fade if it throws; API 21 and below always fade.
     */
    private void startIntroAnimation() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        playCircularRevealAnimation(800);
                    }catch (Exception e){
                        Logger.getInstance().debug("e::"+e.getMessage());
                        playFadeInAnimation(800);
                    }
                }
            }, 800);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playFadeInAnimation(800);
                }
            }, 800);
        }

    }

    /**
     * Durations are capped at 1000 ms, so the 800 passed in is used unchanged. While the product
     * image animates in, the base image's alpha goes from 1 to 0 but it stays VISIBLE.
     */
    private void playFadeInAnimation(final int endTime) {
        productImageView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, com.shikongmaocaizhuang.R.anim.makeup_image_in);
        productImageView.setAnimation(animation);
        animation.setDuration(endTime > 1000 ? 1000 : endTime);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ObjectAnimator animation_alpha = ObjectAnimator.ofFloat(baseMakeupImage, "alpha", new float[]{1.0f, 0.0f});
                animation_alpha.setDuration(endTime > 1000 ? 1000 : endTime);
                animation_alpha.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.start();
    }

    private void playCircularRevealAnimation(final int endTime) {
        // The circle is centred horizontally at 12/15 of the screen height and shrinks from a
        // radius of heightPixels to 0, which hides the image. For example, a height of 1920 puts
        // the centre at y 1536. When it ends, the view is set to GONE.
        Animator anim = ViewAnimationUtils.createCircularReveal(baseMakeupImage, widthPixels / 2, heightPixels * 12 / 15, heightPixels, 0);
        anim.setDuration(endTime > 1000 ? 1000 : endTime);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                baseMakeupImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        anim.start();
    }

    /**
     * Builds a timestamped JPEG path under external storage and saves the filtered frame there.
     * The share screen opens only from the success callback.
     */
    private void takePhoto() {
        File mSDDir = Environment.getExternalStorageDirectory();
        /*获取系统时间，精确到秒*/
        long current = System.currentTimeMillis();
        Date date = new Date(current);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pattern becomes yyyy-MM-dd_HHmmss once the space is replaced and the colons are
        // removed. The resolution is one second, so two shots in the same second get the same
        // name.
        String makeup_time = format.format(date).replace(" ", "_").replace(":", "");
        DiskCache.getInstance().useExternalDir();
        String fileName = mSDDir.getPath() + "/MeiDeNi/MeiDeNi_PIC_" + makeup_time + ".jpg";
        Logger.getInstance().debug("111111share_fileName::" + fileName);
        // The stored path is relative to the storage root and has no ".jpg" extension.
        MyApplication.getInstance().setMakeUpPic("/MeiDeNi/MeiDeNi_PIC_" + makeup_time);
        // The callback is set before takePicture so that saveSucess opens the share screen in
        // photo mode.
        gpuImage.setCallbackGpuImage(new CallbackGpuImage() {
            @Override
            public void saveSucess() {
                openShareActivity(photoType);
            }
        });
        gpuImage.takePicture(fileName);
    }

    /**
     * The photo branch passes the current camera ID and stores selectedMakeupId. The video branch
     * passes only the mode, because the clip path was already stored when recording started.
     */
    private void openShareActivity(int type) {
        switch (type) {
            case photoType:
                Intent intent_PHOTO = new Intent(this, MirrorShareActivity.class);
                intent_PHOTO.putExtra("Type_MakeUp", photoMode + "");
                intent_PHOTO.putExtra("Type_Camera", cameraLoader.mCurrentCameraId + "");
                MyApplication.getInstance().setTryMakeupId(selectedMakeupId+"");
                startActivity(intent_PHOTO);
                break;
            case videoType:
                Logger.getInstance().debug("11111rec_stop::");
                Intent intent_VIDEO = new Intent(this, MirrorShareActivity.class);
                intent_VIDEO.putExtra("Type_MakeUp", videoMode + "");
                startActivity(intent_VIDEO);
                break;
        }
    }

    /**
     * 0 until something is picked, a look's ID after a full-look selection, and -1 after a
     * single-product ring selection.
     */
    int selectedMakeupId = 0;

    /**
     * type is the adapter's action code. 0 and 1 tell the ring list's parent to stop or resume
     * intercepting touches, so a drag on a ring does not scroll the list. 2 selects an item, and 3
     * hides the style button. type_adapter is 0 for the full-look list and 1 for the ring list.
     */
    private void onMirrorAction(int type, int position, int type_adapter) {
        switch (type) {
            case 0:
                Logger.getInstance().debug("11111mpmirror_stopScroll::");
                singleMirrorRecyclerView.requestDisallowInterceptTouchEvent(true);
                break;
            case 1:
                singleMirrorRecyclerView.requestDisallowInterceptTouchEvent(false);
                break;
            case 2:
                Logger.getInstance().debug("11111style_cateID::" + categoryId);
                // The style button shows only for single products outside categories 6, 7 and 9,
                // which getStyleNameByCategory maps to foundation and lipstick. It shows the first
                // style thumbnail.
                if (-1 != categoryId && 6 != categoryId && 9 != categoryId && 7 != categoryId) {
                    styleButton.setVisibility(View.VISIBLE);
                    Glide.with(getBaseContext()).load(styleImageUrls.get(0)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundImage(getBaseContext(), 15)}).crossFade().into(styleButton);
                } else {
                    styleButton.setVisibility(View.GONE);
                }
                // Choosing the item that is already selected does nothing, so its effects are not
                // rebuilt. Otherwise the new position is flagged, and the old one is unflagged and
                // its row refreshed in the adapter that sent the event.
                if (selectedSinglePosition != position) {
                    singleSelectedMap.put(position, true);
                    if (selectedSinglePosition > -1) {
                        singleSelectedMap.put(selectedSinglePosition, false);
                        if (1 == type_adapter) {
                            singleMirrorAdapter.notifyItemChanged(selectedSinglePosition);
                        } else {
                            makeupListAdapter.notifyItemChanged(selectedSinglePosition);
                        }
                    }
                    selectedSinglePosition = position;
                    // If loading fails, the error is only logged and the new selection stays
                    // recorded.
                    try {
                        loadMakeupItem(position);
                    } catch (Exception e) {
                        Logger.getInstance().debug("11111e::" + e.getMessage());
                    }
                    // For a full look, the tutorial button and video text come from the look, and
                    // its product JSON fills the product panel.
                    if (type_adapter == 0) {
                        teachButton.setVisibility(View.VISIBLE);
                        videoUrl = makeupList.get(position).getVideoUrl();
                        videoTitle.setText(makeupList.get(position).getTitle());
                        videoDescription.setText(makeupList.get(position).getCourseContent());
                        productList = GsonUtil.fromJson(makeupList.get(position).getProductJSON(),
                                new TypeToken<List<MakeupProductBean>>() {
                                }.getType());
                        if (productList != null) {
                            productButtonLayout.setVisibility(View.VISIBLE);
                            productCountText.setText(productList.size() + "");
                            // With more than five products the list gets the fixed 3:4 height and
                            // scrolls inside the panel. With five or fewer it wraps its content.
                            if (productList.size() > 5) {
                                productRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        (int) (widthPixels / 0.75)));
                            } else {
                                productRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                            }
                            productAdapter = new MakeupProductAdapter(this, productList);
                            productRecyclerView.setAdapter(productAdapter);
                        }
                    } else {
                        productButtonLayout.setVisibility(View.GONE);
                        teachButton.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                Logger.getInstance().debug("11111style_cancel::");
                styleButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * After returning from the share or video screen, the camera is rebound and resumed. The
     * filter chain is rebuilt from effectList synchronously on the main thread, so the last
     * selection is applied again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindCameraCallback();
        cameraLoader.onResume();
        makeupModel.setDrawSize(cameraLoader.width, cameraLoader.height);
        List<GPUImageFilter> gf;
        if(effectList!=null) {
            gf = makeupModel.createMakeupFilterListByEffectJson(effectList);
        }else{
            gf = makeupModel.createMakeupFilterListByEffectJson(new ArrayList<MakeUp_EffectBean>());
        }
        gf.add(movieWriter);
        gpuImage.setListFilter(gf);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the camera whenever the activity leaves the foreground; onResume undoes this.
        cameraLoader.onPause();
    }

    /**
     * Back closes the product panel first, then the video overlay, and leaves the page only when
     * neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (productLayout.getVisibility() == View.VISIBLE) {
            hideProductPanel();
        } else if (videoLayout.getVisibility() == View.VISIBLE) {
            closeVideoPlayer();
        } else {
            exitPage();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so onDownSuccess runs only while the activity is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These statics outlive the instance. Clearing them makes the next activity build fresh
        // adapters instead of notifying ones tied to this activity's lists.
        singleMirrorAdapter = null;
        makeupListAdapter=null;
        productIndex = null;
        productAdapter = null;
    }

    /**
     * The chosen-makeup flag is cleared before finishing, and the slide-out transition runs after
     * finish.
     */
    private void exitPage() {
        if (MyApplication.getInstance().isChosenMakeUp()) {
            MyApplication.getInstance().setChosenMakeUp(false);
        }
        finish();
        ActivityTransitions.animateSlideOut(this);
    }

    /**
     * Maps a product category to the effect class name used for removing effects and setting
     * alpha. For example, 14 gives "SPEyeShadow", and 7 and 9 both give "LipStick". Any other
     * value, including -1, gives "Makeup".
     */
    private String getStyleNameByCategory(int CategoryID) {
        String res = "Makeup";
        switch (CategoryID) {
            case 4:
                res = "Blush";
                break;
            case 6:
                res = "SPFoundation";
                break;
            case 7:
            case 9:
                res = "LipStick";
                break;
            case 10:
                res = "Eyebrow";
                break;
            case 12:
                res = "EyeLasher";
                break;
            case 13:
                res = "EyeLiner";
                break;
            case 14:
                res = "SPEyeShadow";
                break;
        }
        return res;
    }

    /**
     * On release of the shutter: if recording, it stops the clip; otherwise it takes a photo.
     * Returning false lets the view's own click and long-press handling go on.
     */
    private class TakePhotoTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.btn_takephoto_mirror_mp:
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            if (recording) {
                                recordTimer.cancel();
                                stopRecordingUi();
                                // Clips of 2000 ms or less are not shared and only trigger a
                                // toast; the recording itself has already been stopped.
                                if (System.currentTimeMillis() - recordStartTime > 2000) {
                                    openShareActivity(videoType);
                                } else {
                                    ToastUtil.makeText(SMakeUpActivity.this, "录制时间太短");
                                }
                            } else {
                                // If the microphone check failed, recording stayed false, so this
                                // release takes a photo. With no open camera, nothing happens.
                                if (cameraLoader.mCameraInstance != null) {
                                    // Continuous-picture focus shoots at once. Any other mode runs
                                    // one autofocus first and shoots in its callback whether or
                                    // not focusing succeeded.
                                    if (cameraLoader.mCameraInstance.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                                        takePhoto();
                                    } else {
                                        cameraLoader.mCameraInstance.autoFocus(new Camera.AutoFocusCallback() {
                                            @Override
                                            public void onAutoFocus(boolean success, Camera camera) {
                                                takePhoto();
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                    }
            }
            return false;
        }
    }

    /**
     * Starts recording on a long press if the microphone can be used. The ring animation and the
     * countdown both last 20000 ms, so the ring fills just as the timer stops the clip.
     */
    private class RecordLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            if (PermissionUtils.canUseMicrophone()) {
                Logger.getInstance().debug("111111takephoto_开始录像::");
                recordStartTime = System.currentTimeMillis();
                recording = true;
                recordLayout.setVisibility(View.VISIBLE);
                takePhotoRing.setVisibility(View.GONE);
                recordRing.setAngles(new int[]{360});
                recordRing.setInnerCirclePaintColor("#FFFFFF");
                recordRing.initPaint(new int[]{R.color.normal_pink});
                recordRing.setRingStrokeWidth(3);
                recordRing.showViewWithAnimation(20000);
                File mSDDir = Environment.getExternalStorageDirectory();
                /*获取系统时间，精确到秒*/
                long current = System.currentTimeMillis();
                Date date = new Date(current);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String makeup_time = format.format(date).replace(" ", "_").replace(":", "");
                DiskCache.getInstance().useExternalDir();
                // The video path is built with the same timestamp pattern as photos, but with a
                // VID prefix and an .mp4 extension. The full path is stored in the application
                // object for the share screen.
                String fileName = mSDDir.getPath() + "/MeiDeNi/MeiDeNi_VID_" + makeup_time + ".mp4";
                MyApplication.getInstance().setMakeUpVideo(fileName);
                // Frames are written at the screen's pixel size.
                movieWriter.startRecording(fileName, SMakeUpActivity.this.widthPixels, SMakeUpActivity.this.heightPixels);
                // onTick is empty, so the 10 ms interval does nothing. Only onFinish acts, ending
                // the clip and opening the share screen.
                recordTimer = new CountDownTimer(20000, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        stopRecordingUi();
                        openShareActivity(videoType);
                    }
                };
                recordTimer.start();
            } else {
                ToastUtil.makeText(SMakeUpActivity.this, "请开启录音权限");
            }
            // Returning false leaves the long press unconsumed, so the view can still deliver a
            // click on release; that click only hides the product panel.
            return false;
        }
    }

    /**
     * Shared by the release path and the timer's onFinish. recording is cleared first, then the
     * writer stops, and the shutter ring takes back the place of the recording ring.
     */
    private void stopRecordingUi() {
        recording = false;
        movieWriter.stopRecording();
        recordRing.stopAnim();
        recordLayout.setVisibility(View.GONE);
        takePhotoRing.setVisibility(View.VISIBLE);
    }

    private class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back_mirror_mp:
                    if (productLayout.getVisibility() == View.VISIBLE) {
                        hideProductPanel();
                    } else {
                        exitPage();
                    }
                    break;
                case R.id.btn_switch_mirror_mp:
                    // The flag is cleared before the animation starts, and
                    // switchCameraWithAnimation sets it back once the fade-out ends.
                    if(canSwitchCamera) {
                        canSwitchCamera = !canSwitchCamera;
                        switchCameraWithAnimation();
                    }
                    break;
                case R.id.btn_takephoto_mirror_mp:
                    if (productLayout.getVisibility() == View.VISIBLE) {
                        hideProductPanel();
                    }
                    break;
                case R.id.btn_style_mirror_mp:
                    if (styleRecyclerView.getVisibility() == View.VISIBLE) {
                        styleRecyclerView.setVisibility(View.GONE);
                        fitMirrorLayout.setVisibility(View.VISIBLE);
                    } else {
                        initStyleAdapter();
                        fitMirrorLayout.setVisibility(View.GONE);
                        styleRecyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.layout_btn_product_mirror_mp:
                    if (productLayout.getVisibility() == View.VISIBLE) {
                        hideProductPanel();
                    } else {
                        fitMirrorLayout.setVisibility(View.GONE);
                        productLayout.setVisibility(View.VISIBLE);
                        topShadow.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.shadow_bottom_mirror_mp:
                    hideProductPanel();
                    break;
                case R.id.shadow_top_mirror_mp:
                    hideProductPanel();
                    break;
                case R.id.shadow_product_mirror_mp:
                    hideProductPanel();
                    break;
                case R.id.btn_teach_mirror_mp:
                    if (productLayout.getVisibility() == View.VISIBLE) {
                        hideProductPanel();
                    } else {
                        // The camera is paused before the tutorial screen starts; onResume
                        // restarts it on return.
                        cameraLoader.onPause();
                        Intent intent = new Intent(SMakeUpActivity.this, MakeUpVideoActivity.class);
                        intent.putExtra("videoUrl", videoUrl);
                        intent.putExtra("title", videoTitle.getText().toString());
                        intent.putExtra("description", videoDescription.getText().toString());
                        startActivity(intent);
                    }
                    break;
                case R.id.btn_back_video_makeup_act:
                    closeVideoPlayer();
                    break;
            }
        }
    }

    /**
     * Shows the single-product ring list in place of the looks. Each call appends to
     * singleMirrorList, so repeated results add up rather than replace.
     */
    private void showSingleMirrors(List<SingleMirrorBean> list) {
        makeupRecyclerView.setVisibility(View.GONE);
        selectButton.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        if(!firstLoad) {
            singleMirrorRecyclerView.setVisibility(View.VISIBLE);
        }
        singleMirrorList.addAll(list);
        singleSelectedMap = new SparseBooleanArray(singleMirrorList.size());
        // The preselect index must parse and fall within the list. For example, "2" with 5 items
        // selects and loads position 2 at once, before the adapter is set.
        if(productIndex != null && !productIndex.equals("null")&& Integer.parseInt(productIndex)<singleMirrorList.size()){
            singleSelectedMap.put(Integer.parseInt(productIndex),true);
            selectedSinglePosition = Integer.parseInt(productIndex);
            loadMakeupItem(Integer.parseInt(productIndex));
        }
        // The adapter is created only once; later calls notify it. The ring listener is set again
        // on each call either way.
        if (singleMirrorAdapter == null) {
            singleMirrorAdapter = new MirrorRingAdapter(this, singleMirrorList, singleSelectedMap);
            singleMirrorRecyclerView.setAdapter(singleMirrorAdapter);
        } else {
            singleMirrorAdapter.notifyDataSetChanged();
        }
        singleMirrorAdapter.setOnRingChangeListener(new SingleMirrorItemListener());
        // Turns loading back on and marks ring mode, so MirrorScrollListener will not fetch look
        // pages while rings are shown.
        canLoadMore = true;
        listMode = 1;
    }

    /**
     * Sizes the preview to the full width with a 3:4 height; for example, a width of 1080 gives
     * 1440. It stores the draw type and shown size on makeupModel for drawing.
     */
    public void setViewSize(View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.width = dm.widthPixels;
        // the 4:3 layout is always chosen
        switch (0) {
            case 0:
                lp.height = dm.widthPixels * 4 / 3;
                makeupModel.nDrawType = 0;
                break;
            case 1:
                lp.height = dm.widthPixels;
                makeupModel.nDrawType = 1;
                break;
            default:
                lp.height = dm.heightPixels;
                makeupModel.nDrawType = 2;
                break;
        }
        view.setLayoutParams(lp);

        makeupModel.nshowWidth = lp.width;
        makeupModel.nshowHeight = lp.height;
    }

    private class DataResponseListener implements JsonCallback {
        @Override
        public void onJsonResult(Object result, String tag) throws JSONException {
            switch (tag) {
                case "GetKey":
                    String keyInfo=  (String)result;
                    EncryptionTools et=EncryptionTools.getInstance();
                    et.setmContext(getApplication());
                    // Once the shader info is installed, an empty filter chain is set with a new
                    // movieWriter. The new writer replaces the field, so later chains append this
                    // instance.
                    EncryptionTools.getInstance().setShaderInfo(keyInfo);
                    makeupModel.setDrawSize(cameraLoader.width, cameraLoader.height);
                    List<GPUImageFilter> listFilters = makeupModel.createMakeupFilterListByEffectJson(new ArrayList<MakeUp_EffectBean>());
                    movieWriter = new GPUImageMovieWriter();
                    listFilters.add(movieWriter);
                    gpuImage.setListFilter(listFilters);
                    break;
                case "GetSingle":
                    List<SingleMirrorBean> list_getLip = (List<SingleMirrorBean>) result;
                    if (list_getLip != null) {
                        showSingleMirrors(list_getLip);
                    }
                    // Only the first single-product result asks for look page 1. The "Makeups"
                    // branch then shows the looks and hides the rings.
                    if (firstLoad){
                        firstLoad = false;
                        makeupPresenter.showMakeUpDetailPage("1");
                    }
                    break;
                case "GetRealProductCosmetic":
                    // No full-look page follows the chosen product's colours, so they show at once.
                    firstLoad = false;
                    List<SingleMirrorBean> list_Cosmetic = (List<SingleMirrorBean>) result;
                    if (list_Cosmetic != null) {
                        showSingleMirrors(list_Cosmetic);
                    }
                    break;
                case "Makeups":
                    Map<String, Object> map_Makeups = (Map<String, Object>) result;
                    // TotalPage arrives as an Integer and CurrentPage as a String, so each is read
                    // in its own way.
                    totalPages = (Integer) map_Makeups.get("TotalPage");
                    currentPage = Integer.parseInt((String) map_Makeups.get("CurrentPage"));
                    List<MakeUpListBean> list = (List<MakeUpListBean>) map_Makeups.get("List");
                    // Pages are appended, so positions from earlier pages stay valid as the list
                    // grows.
                    makeupList.addAll(list);
                    Logger.getInstance().debug("11111Chosed_mChosedPosition::" + selectedSinglePosition);
                    makeupRecyclerView.setVisibility(View.VISIBLE);
                    singleMirrorRecyclerView.setVisibility(View.GONE);
                    selectButton.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    if (makeupListAdapter == null) {
                        // The looks adapter gets the singleSelectedMap in place at its creation;
                        // later it is only notified and its callback set again.
                        makeupListAdapter = new MirrorAdapter(SMakeUpActivity.this, makeupList, singleSelectedMap);
                        makeupRecyclerView.setAdapter(makeupListAdapter);
                    } else {
                        makeupListAdapter.notifyDataSetChanged();
                    }
                    makeupListAdapter.setCallBack(new MakeupItemListener());
                    canLoadMore = true;
                    listMode = 0;
                    break;
            }
        }
    }

    /**
     * Creates the style adapter the first time and only notifies it afterwards, since
     * styleImageUrls is refilled in place. The click listener is set again each time.
     */
    private void initStyleAdapter() {
        if (styleAdapter == null) {
            styleAdapter = new MirrorStyleAdapter(this, styleImageUrls, styleSelectedMap);
            styleRecyclerView.setAdapter(styleAdapter);
        } else {
            styleAdapter.notifyDataSetChanged();
        }
        styleAdapter.setCallBack(new StyleClickListener());
    }

    private class MirrorScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Positions are read from makeupLayoutManager when scrolling stops, whichever
                    // list was scrolled.
                    int lastPosition = makeupLayoutManager.findLastVisibleItemPosition();
                    switch (listMode) {
                        case photoMode:
                            int prePosition;
                            // Prefetching starts five items before the end. For example, with 20
                            // looks a page is requested once the last visible index reaches 15.
                            // With five or fewer items the threshold equals the count, beyond any
                            // visible index, so no further page is requested.
                            if (makeupListAdapter.getItemCount() > 5) {
                                prePosition = makeupListAdapter.getItemCount() - 5;
                            } else {
                                prePosition = makeupListAdapter.getItemCount();
                            }
                            Logger.getInstance().debug("11111load_lastPosition::" + lastPosition);
                            if (null != makeupList && makeupList.size() > 1 && lastPosition >= prePosition && canLoadMore) {
                                // canLoadMore is cleared even on the last page, so no more checks
                                // happen until another list arrives and sets it again.
                                canLoadMore = false;
                                if (currentPage < totalPages) {
                                    int next = currentPage + 1;
                                    makeupPresenter.showMakeUpDetailPage(next + "");
                                }
                            }
                            break;
                        case videoMode:
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Closes the picker and brings the mirror controls back. A different choice moves the
     * selection flag and shows that style's thumbnail, with rounded corners, on the style button.
     */
    private class StyleClickListener implements MirrorStyleAdapter.OnStyleClickListener {
        @Override
        public void onItemClick(int position) {
            Logger.getInstance().debug("11111style_position::" + position);
            styleRecyclerView.setVisibility(View.GONE);
            fitMirrorLayout.setVisibility(View.VISIBLE);
            String styleUrl = styleImageUrls.get(position);
            if (selectedStylePosition != position) {
                styleSelectedMap.put(position, true);
                if (selectedStylePosition > -1) {
                    styleSelectedMap.put(selectedStylePosition, false);
                    styleAdapter.notifyItemChanged(selectedStylePosition);
                }
                selectedStylePosition = position;
                Glide.with(getBaseContext()).load(styleImageUrls.get(position)).crossFade().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new GlideRoundImage(getBaseContext(), 15)}).into(styleButton);
            }
        }
    }

    /**
     * Handles actions from the full-look list. For a real position it applies the look's
     * proportion as the global alpha, records the look, and reports a try to the server before
     * handing off to onMirrorAction.
     */
    private class MakeupItemListener implements MirrorAdapter.OnProportionChangeListener {
        @Override
        public void onProportionChanged(int type, int position, int location) {
            if (-1 != position) {
                MyApplication.getInstance().setMakeupTitle(makeupList.get(position).getTitle());
                // The proportion is a percent string. For example, "80%" gives 80, so the alpha is
                // 0.8.
                int alpha = Integer.parseInt(makeupList.get(position).getProportion().replace("%", ""));
                makeupModel.setGlobalAlpha((float) alpha / 100);
                makeupModel.resetSPAlpha();
                selectedMakeupId = makeupList.get(position).getID();
                String URL = "https://v3.mirror-app.example/Makeup/Api/Makeup";
                // A form PUT with the look ID and Try=1, sent through the shared OkHttp client.
                // Both callbacks are empty, so the result does not affect this screen.
                RequestBody body = new FormBody.Builder()
                        .add("ID", makeupList.get(position).getID()+"")
                        .add("Try","1")
                        .build();
                Request request = new Request.Builder()
                        .url(URL)
                        .put(body)
                        .build();
                NativeHomeActivity.getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                    }
                });
            }
            // Runs for every action, including position -1, with adapter code 0 for the full-look
            // list.
            onMirrorAction(type, position, 0);
        }
    }

    /**
     * Handles ring actions. For a valid position it sets that product's strength, records it in
     * the application, and refills the style thumbnails for the current category.
     */
    private class SingleMirrorItemListener implements MirrorRingAdapter.OnRingChangeListener {
        @Override
        public void onRingChanged(int type, int position, int location) {
            if (-1 != position&&position<singleMirrorList.size()) {
                // The percent is the alpha for this class only; for example, "60%" with category 9
                // gives 0.6 for "LipStick". The global alpha stays at 0.5.
                int alpha = Integer.parseInt(singleMirrorList.get(position).getProportion().replace("%", ""));
                makeupModel.setGlobalAlpha(0.5F);
                makeupModel.setSPAlpha(getStyleNameByCategory(categoryId), (float) alpha / 100);
                // -1 marks a single-product choice, which openShareActivity then stores as the
                // tried makeup ID.
                selectedMakeupId = -1;
                MyApplication.getInstance().setProductJson(singleMirrorList.get(position).getPID()+"",
                        singleMirrorList.get(position).getMaskImageUrl(),
                        singleMirrorList.get(position).getProductCName(),
                        singleMirrorList.get(position).getBrandCName());
            }
            // The thumbnails are cleared before any check, so a category without styles leaves the
            // list empty.
            styleImageUrls.clear();
            Logger.getInstance().debug("11111style_type::" + type);
            try {
                // eyebrow, eyelash and eyeliner
                if ((10 == categoryId)||(12 == categoryId)||(13 == categoryId)) {
                    @SuppressWarnings("unchecked")
                    List<SingleMirrorBean.BlendParamsEntity> blendParams = singleMirrorList.get(position).getBlendParams();
                    for (SingleMirrorBean.BlendParamsEntity bean : blendParams) {
                        styleImageUrls.add(bean.getMaskStyleImageUrl());
                    }
                } else if ((4 == categoryId)) {
                    // blush
                    List<SingleMirrorBean.BlendParamsEntity> blendParams = singleMirrorList.get(position).getBlendParams();
                    for (SingleMirrorBean.BlendParamsEntity bean : blendParams) {
                        styleImageUrls.add(bean.getMaskStyleImageUrl());
                    }
                } else if (14 == categoryId) {
                    // eye shadow
                    List<SingleMirrorBean.EyeShadowEntity> eyeShadowEntityList = singleMirrorList.get(position).getEyeShadowCombinationList();
                    for (SingleMirrorBean.EyeShadowEntity bean : eyeShadowEntityList) {
                        styleImageUrls.add(bean.getCombinationalEyeShowImgUrl());
                    }
                } else {
                    styleButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.getInstance().debug("e::" + e.getMessage());
            }
            // Adapter code 1 makes onMirrorAction refresh this ring list. Its type 2 branch reads
            // the first thumbnail just refilled above.
            onMirrorAction(type, position, 1);
        }
    }
}
