/*
 * Shows a live camera preview rendered by GPUImage onto a GLSurfaceView, with a
 * RealTimeMakeupModel attached and a movie-writer filter as its single filter. Users can take a
 * photo or switch cameras. CameraLoader owns the camera and follows the activity lifecycle: it
 * resumes in onResume, pauses in onPause and is released in onDestroy. A photo tap waits for focus
 * when needed, writes a timestamped PNG under external storage, records its relative path in
 * MyApplication, and opens Camera_ConfirmActivity when GPUImage reports the save. canTakePhoto and
 * canSwitchCamera block repeated taps until onResume or the end of the switch animation resets
 * them, and a delayed launch animation removes an overlay image above the preview.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.camera.CameraHelper;
import com.fenranex.mup004.customview.camera.CameraLoader;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.customview.other.CircleProgressBar;
import com.fenranex.mup004.library.storage.DiskCache;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.PermissionUtils;
import com.fenranex.mup004.view.impl.realtimebeauty.RealTimeMakeupModel;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.CallbackGpuImage;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMovieWriter;

public class CameraActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page name passed to MobclickAgent page start and end.
     */
    private final String pageTitle = "拍照页面";
    private ImageView backButton, switchCameraButton, takePhotoButton, baseMakeupView;
    private CircleImageView makeupImageView;
    private TextView switchCameraHint;
    private CircleProgressBar progressBar;
    /**
     * Static reference set in onCreate; nothing here clears it.
     */
    public static Activity currentActivity;

    private GPUImage gpuImage;
    private GLSurfaceView glSurfaceView;
    private CameraHelper cameraHelper;
    private CameraLoader cameraLoader;
    private RealTimeMakeupModel makeupModel;
    private boolean canSwitchCamera = true, canTakePhoto = true;
    private GPUImageMovieWriter movieWriter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        currentActivity = this;
        // initView must run first because it builds gpuImage and cameraLoader, which onResume
        // uses. The launch animation is scheduled last.
        initView();
        initExtra();
        initListener();
        initData();
        showLaunchAnimation();
    }

    @Override
    public void initView() {
        backButton = (ImageView) this.findViewById(com.shikongmaocaizhuang.R.id.imgBtn_camera_back);
        switchCameraButton = (ImageView) this.findViewById(com.shikongmaocaizhuang.R.id.imgBtn_camera_switch);
        switchCameraHint = (TextView) this.findViewById(com.shikongmaocaizhuang.R.id.shadow_switch_camera);
        takePhotoButton = (ImageView) this.findViewById(com.shikongmaocaizhuang.R.id.imgBtn_camera_takephoto);
        progressBar = (CircleProgressBar) this.findViewById(com.shikongmaocaizhuang.R.id.progressBar_takephoto_camera);
        baseMakeupView = (ImageView) this.findViewById(com.shikongmaocaizhuang.R.id.base_makeup);
        makeupImageView = (CircleImageView) this.findViewById(com.shikongmaocaizhuang.R.id.img_makeup);

        glSurfaceView = (GLSurfaceView) this.findViewById(com.shikongmaocaizhuang.R.id.surfaceView_camera);
        gpuImage = new GPUImage(this);
        gpuImage.setGLSurfaceView(glSurfaceView);
        makeupModel = new RealTimeMakeupModel(getApplicationContext());
        gpuImage.setGmm(makeupModel);

        List<GPUImageFilter> listFilters = new ArrayList<GPUImageFilter>();
        movieWriter = new GPUImageMovieWriter();
        listFilters.add(movieWriter);
        // The movie writer is the only entry in the filter list handed to GPUImage.
        gpuImage.setListFilter(listFilters);

        cameraHelper = new CameraHelper(this);
        cameraHelper.getCameraDisplayOrientation(this, Camera.CameraInfo.CAMERA_FACING_BACK);
        // The loader receives gpuImage after it is bound to the surface view and given the makeup
        // model.
        cameraLoader = new CameraLoader(this, cameraHelper, gpuImage);
    }

    private void initExtra() {

    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);


    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.imgBtn_camera_takephoto:      // 拍照
                if (canTakePhoto) {
                    // Inside this branch the flag always becomes false, and only onResume sets it
                    // true again, so each resume allows one photo.
                    canTakePhoto = canTakePhoto ? false : true;
                    // 获取当前的聚焦模式
                    if (cameraLoader.mCameraInstance.getParameters().getFocusMode().equals("continuous-picture")) {
                        takePhoto();
                    } else {
                        // 聚焦模式不为自动连续聚焦     手动确保准确性
                        cameraLoader.mCameraInstance.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                takePhoto();
                            }
                        });
                    }
                }
                break;
            case com.shikongmaocaizhuang.R.id.imgBtn_camera_back:   //返回
                closePage();
                break;
            case com.shikongmaocaizhuang.R.id.imgBtn_camera_switch: //切换摄像头

                if (canSwitchCamera) {
                    // 为了延时，标志量重置判断也放到动画结束的时候
                    canSwitchCamera = canSwitchCamera ? false : true;
                    animateSwitchCamera();
                }
                break;
        }
    }

    // 拍照
    private void takePhoto() {
        progressBar.setVisibility(View.VISIBLE);

        File mSDDir = Environment.getExternalStorageDirectory();
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // Within the formatted time the space becomes "_" and the colons are dropped, so names
        // take the shape yyyy-MM-dd_HHmmss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = format.format(date);
        String makeup_time = str.replace(" ", "_");
        makeup_time = makeup_time.replace(":", "");
        DiskCache.getInstance().useExternalDir();
        // The full path adds the external storage root and ".png". The path stored in
        // MyApplication has neither.
        String fileName = mSDDir.getPath() + "/MeiDeNi/MeiDeNi_PIC_" + makeup_time + ".png";
        MyApplication.getInstance().setPicPath("/MeiDeNi/MeiDeNi_PIC_" + makeup_time);

        // The callback is set before takePicture so the confirm page opens on save. The progress
        // bar shown above stays visible until onPause hides it.
        gpuImage.setCallbackGpuImage(new CallbackGpuImage() {
            @Override
            public void saveSucess() {
                Logger.getInstance().debug("111111camera_saveSucess::");
                Intent intent=new Intent(CameraActivity.this,Camera_ConfirmActivity.class);
                startActivity(intent);
            }
        });
        gpuImage.takePicture(fileName);

    }

    // 切换摄像头动画与具体操作/_______________________________
    private void animateSwitchCamera() {
        // The hint fades in over 500 ms. The camera switches when that ends, then the hint fades
        // out over 2000 ms, and only then is canSwitchCamera reset, so further taps are ignored
        // for about 2.5 seconds.
        ObjectAnimator anim_switch_show = ObjectAnimator.ofFloat(switchCameraHint, "alpha", 0f, 1f);
        anim_switch_show.setDuration(500L);
        anim_switch_show.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // 切换摄像头
                cameraLoader.switchCamera();
                ObjectAnimator anim_switch = ObjectAnimator.ofFloat(switchCameraHint, "alpha", 1f, 0f);
                anim_switch.setDuration(2000L);
                anim_switch.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                    }

                    public void onAnimationEnd(Animator animation) {
                        canSwitchCamera = true;
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                anim_switch.start();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim_switch_show.start();
    }
    //  变脸动画/__________________________________
    private void showLaunchAnimation() {
        // time is 2000 ms on first use and 800 ms otherwise. It serves as the start delay and,
        // capped at 1000, as the duration. On first use that means a 2000 ms wait then a 1000 ms
        // animation; otherwise 800 ms and 800 ms.
        boolean isFirst = MyApplication.getInstance().isFirstMakeUp();
        final int time;
        if (isFirst) {
            time = 2000;

        } else {
            time = 800;

        }
        // Only API 22 and above take the circular reveal; API 21 itself uses the fallback branch
        // below.
        if (Build.VERSION.SDK_INT > 21) {
            Logger.getInstance().debug("111111camera_isCamera::" + PermissionUtils.canUseCamera());
            if (PermissionUtils.canUseCamera()) {
                Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    public void run() {

                        // If the view was detached during the delay, for example because the page
                        // closed, no animation starts.
                        if (!baseMakeupView.isAttachedToWindow()) {
                            return;
                        }
                        // The reveal is centred at mid-width and 14/15 down the screen, and its
                        // radius shrinks from heightPixels to 0, so the overlay closes into that
                        // point. With heightPixels 1920 the centre is at y 1792. The overlay is
                        // then set GONE.
                        Animator anim = ViewAnimationUtils.createCircularReveal(baseMakeupView, widthPixels / 2, heightPixels * 14 / 15, heightPixels, 0);
                        anim.setDuration(time > 1000 ? 1000 : time);
                        anim.addListener(new Animator.AnimatorListener() {
                            public void onAnimationStart(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                baseMakeupView.setVisibility(View.GONE);
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        anim.start();
                    }
                }, time);
            } else {
                // Without camera permission no animation runs and the overlay stays. The general
                // settings screen opens and a toast asks for the permission.
                openCameraSettings();
                ToastUtil.makeText(this,"请开启相机权限");
            }
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Fallback: the makeup image plays makeup_image_in while the overlay's alpha
                    // fades from 1 to 0 over the same capped duration. The fade starts in
                    // onAnimationStart.
                    makeupImageView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(CameraActivity.this, R.anim.makeup_image_in);
                    makeupImageView.setAnimation(animation);
                    animation.setDuration(time > 1000 ? 1000 : time);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                            ObjectAnimator animation_alpha = ObjectAnimator.ofFloat(baseMakeupView, "alpha", 1f, 0f);
                            animation_alpha.setDuration(time > 1000 ? 1000 : time);
                            animation_alpha.start();
                        }

                        public void onAnimationEnd(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    animation.start();
                }
            }, time);
        }
    }

    /**
     * 打开系统设置界面
     */
    private void openCameraSettings() {
        // VERSION_CODES.BASE is 1, so the first branch is taken on every device. Both branches
        // open the general settings screen, not an app-specific page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        cameraLoader.onResume();
        // Re-enables the single photo allowed per resume.
        canTakePhoto = true;
        // The slide-in transition plays once when the app-wide flag is set, and the flag is then
        // cleared.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraLoader.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
        // Hides the progress bar shown by takePhoto, so returning from the confirm page shows no
        // spinner.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera held by the loader and drops the reference.
        cameraLoader.releaseCamera();
        cameraLoader = null;
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through closePage so the slide-out transition plays. The event is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closePage() {
        // The page is finished first, then the slide-out transition is applied.
        finish();
        ActivityTransitions.animateSlideOut(this);
    }
}
