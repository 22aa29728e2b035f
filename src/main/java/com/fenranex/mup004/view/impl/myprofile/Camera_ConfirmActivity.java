/*
 * Shows a photo read from a fixed file under external storage and, on confirm, uploads it through
 * MyProfileFraPresenter. onCreate runs initView, initListener and initData in that order, so the
 * presenter exists before its callback is bound and the image view exists before the bitmap is
 * set. The upload result comes back through onJsonResult under the tag "UploadImg". On success the
 * returned URL is stored on the application object, and this screen closes together with the
 * activities held in PicActivity.activity and CameraActivity.currentActivity. The canConfirm flag
 * blocks repeat uploads until the screen resumes again.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.dialog.LoadingDialog;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

import org.json.JSONException;

public class Camera_ConfirmActivity extends BaseActivity implements View.OnClickListener, JsonCallback {
    private ImageView confirmImage;
    private TextView closeButton, confirmButton;
    private MyProfileFraPresenter presenter;
    private LoadingDialog loadingDialog;
    private final String pageName = "确认图片页";
    /**
     * Cleared by the first confirm tap and set true again in onResume; a failed upload leaves it
     * false, so further taps do nothing until the screen is resumed.
     */
    private boolean canConfirm = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so it comes ahead of both
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_confirm);
        initView();
        initExtra();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        presenter = new MyProfileFraPresenter(this);
        confirmImage = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.image_activity_confirm);
        closeButton = (TextView) findViewById(com.shikongmaocaizhuang.R.id.btn_close_confirm);
        confirmButton = (TextView) findViewById(com.shikongmaocaizhuang.R.id.btn_confirm);
        loadingDialog = new LoadingDialog(Camera_ConfirmActivity.this, com.shikongmaocaizhuang.R.style.StatuSDialog);
    }

    private void initExtra() {
    }

    @Override
    public void initListener() {
        // Relies on initView having created the presenter first.
        presenter.bindCallback(Camera_ConfirmActivity.this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //从SD卡中获取路径
        File mSDDir = Environment.getExternalStorageDirectory();
        // No separator is added here, so MyApplication's picPath has to begin with a path
        // separator for the path to land inside the external storage directory.
        String picPath = mSDDir.getPath() + MyApplication.getInstance().picPath + ".png";
        File bitmapFile = new File(picPath);
        // decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) then leaves the view blank.
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
        confirmImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.btn_close_confirm:
                closePage();
                break;
            case com.shikongmaocaizhuang.R.id.btn_confirm:
                if (canConfirm) {
                    canConfirm = !canConfirm;//防止多次点击
                    Logger.getInstance().debug("111111camera_confirm::");

                    File mSDDir = Environment.getExternalStorageDirectory();
                    // Built the same way as in initData, so the uploaded file is the one that was
                    // previewed.
                    String path = mSDDir.getPath() + MyApplication.getInstance().picPath + ".png";
                    String type = MyApplication.getInstance().getUploadType();
                    if (!TextUtils.isEmpty(path)) {
                        loadingDialog.show();
                        // The dialog stays up until onJsonResult handles the "UploadImg" tag.
                        presenter.uploadImg(path, type);
                    } else {
                        ToastUtil.makeText(Camera_ConfirmActivity.this, "照片不存在，请再拍一次");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            case "UploadImg":
                if (loadingDialog != null) {
                    // Dismissed before the result is read, so the dialog goes away whether the
                    // upload succeeded or not.
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                Map<String, Object> map = (Map<String, Object>) result;
                boolean isSuccess = (Boolean) map.get("isSuccess");
                if (isSuccess) {
                    String url = (String) map.get("url");
                    MyApplication.getInstance().setUploadImg(url);
                    // The two earlier capture screens are finished along with this one, so the
                    // user lands back past the whole capture flow.
                    PicActivity.activity.finish();
                    CameraActivity.currentActivity.finish();
                    closePage();
                } else {
                    ToastUtil.makeText(Camera_ConfirmActivity.this, "上传未成功，请再试一次");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        canConfirm = true;
        // The slide-in runs only while the application flag is set; clearing it stops the
        // animation from replaying on later resumes.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(Camera_ConfirmActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(Camera_ConfirmActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
        }
        // closePage has already called finish, and the key event is still passed on to the
        // superclass.
        return super.onKeyDown(keyCode, event);
    }

    private void closePage() {
        finish();
        ActivityTransitions.animateSlideOut(this);
    }
}
