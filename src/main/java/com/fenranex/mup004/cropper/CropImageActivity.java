/*
 * Loads a photo, lets the user place a square crop frame over it in the nested CropView, and on
 * confirm cuts that square out of the decoded bitmap and hands it on according to the intent's
 * type. onCreate builds the view, wires the two buttons and then loads the bitmap, in that order.
 * For the avatar upload the activity stays open as the presenter's JsonCallback and closes only
 * when the reply reports success. The static entrance field exposes the entry type to other
 * screens.
 */
package com.fenranex.mup004.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.util.graphic.BitmapUtil;
import com.fenranex.mup004.view.impl.fitting.MirrorShareActivity;
import com.fenranex.mup004.view.impl.myprofile.PicActivity;
import com.shikongmaocaizhuang.R;

import org.json.JSONException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 裁剪图片：shows the picture at "ImgPath" under a square frame the user drags into place, and
 * crops it on confirm. Where the crop goes depends on the entry "type":
 * 魔镜入口 / 我的美哒入口 → saved as the mirror photo and opened in MirrorShareActivity to publish;
 * 编辑头像照片 → the new avatar of the registration form (MyApplication touxiangPic);
 * 换头像 → uploaded as the avatar (MyApplication uploadImg), closing the picker;
 * otherwise (show post images and covers) → MyApplication showEdit, and the path under the
 * "result" extra of the activity result.
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

    /**
     * Entry type of the current crop; the photo-wall upload reads it to refresh 我的美哒.
     */
    public static String entrance;

    private CropView cropView;
    private String type;
    private MyProfileFraPresenter uploadPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        cropView = new CropView(this);
        ((FrameLayout) findViewById(R.id.layout_crop_image)).addView(cropView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_cancel_crop_image).setOnClickListener(this);
        findViewById(R.id.btn_confirm_crop_image).setOnClickListener(this);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // Written on every entry, so it holds the type of the most recent crop screen even after
        // this one closes.
        entrance = type;
        String path = getIntent().getStringExtra("ImgPath");
        // Large photos are read scaled down to about 1280 pixels on their longer side.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first decode only reads the size. inSampleSize then doubles until the longer side
        // divided by it is at most 1280: for a 4000x3000 photo, 4000 and 2000 are too large and
        // 1000 is not, so it stops at 4 and the photo decodes at about 1000x750. A photo of 1280
        // or less on its long side keeps 1.
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Set here, before the first layout pass, so CropView.onSizeChanged already has the bitmap
        // when it computes its rectangles.
        cropView.setBitmap(BitmapFactory.decodeFile(path, options));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_crop_image:
                finish();
                break;
            case R.id.btn_confirm_crop_image:
                // The crop comes from the decoded, possibly downsampled bitmap, so its pixel size
                // follows the sample size chosen in initData.
                handOver(cropView.getCroppedBitmap());
                break;
        }
    }

    private void handOver(Bitmap cropped) {
        // The mirror entries save through BitmapUtil's temporary save and return before the
        // timestamped file below is written.
        if ("魔镜入口".equals(type) || "我的美哒入口".equals(type)) {
            String makeUpPic = BitmapUtil.saveTempBitmap(cropped, false);
            MyApplication.getInstance().setMakeUpPic(makeUpPic);
            MyApplication.getInstance().setShowAnim(true);
            Intent intent = new Intent(this, MirrorShareActivity.class);
            intent.putExtra("Type_MakeUp", "0");
            startActivity(intent);
            finish();
            return;
        }
        // The name keeps its leading slash so it can be appended directly to the files directory;
        // the last branch passes this name, not the full path, to setShowEdit.
        String name = "/crop_" + new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());
        String path = getExternalFilesDir(null).getAbsolutePath() + name + ".jpg";
        BitmapUtil.saveBitmap(cropped, path);
        if ("编辑头像照片".equals(type)) {
            MyApplication.getInstance().setTouxiangPic(path);
            finish();
        } else if ("换头像".equals(type)) {
            uploadPresenter = new MyProfileFraPresenter(this);
            uploadPresenter.bindCallback(this);
            // The activity is not finished here: onJsonResult finishes it once the upload
            // succeeds, and on failure it stays open so the user can confirm again.
            uploadPresenter.uploadImg(path, MyApplication.getInstance().getUploadType());
        } else {
            MyApplication.getInstance().setShowEdit(name);
            setResult(Activity.RESULT_OK, new Intent().putExtra("result", path));
            finish();
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            case "UploadImg":
                Map<String, Object> map = (Map<String, Object>) result;
                // The result map is read for a Boolean under isSuccess and, on success, the String
                // url of the uploaded image.
                if ((Boolean) map.get("isSuccess")) {
                    MyApplication.getInstance().setUploadImg((String) map.get("url"));
                    // The picker activity is closed through its static reference along with this
                    // one, so both screens close together.
                    PicActivity.activity.finish();
                    finish();
                } else {
                    ToastUtil.makeText(this, "上传未成功，请再试一次");
                }
                break;
        }
    }

    /**
     * The picture fitted into the view with a square frame over it; dragging moves the frame
     * within the picture, and the part outside it is dimmed.
     */
    private static class CropView extends View {

        private Bitmap bitmap;
        /**
         * Where the whole picture is drawn, in view coordinates, fitted and centred.
         */
        private final RectF imageRect = new RectF();
        /**
         * The square crop area in view coordinates; onTouchEvent keeps it inside imageRect.
         */
        private final RectF frame = new RectF();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shadePaint = new Paint();
        /**
         * Position of the previous touch event, so each move applies only the distance travelled
         * since then.
         */
        private float lastX;
        private float lastY;

        CropView(Context context) {
            super(context);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(3);
            shadePaint.setColor(Color.parseColor("#99000000"));
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The rectangles are computed only here, when the view gets its size, so the bitmap
            // has to be set before the first layout.
            if (bitmap == null) {
                return;
            }
            // The picture is scaled to fit whole and centred. For a 1080x1920 view and a 1000x750
            // bitmap, scale is min(1.08, 2.56) = 1.08, the picture fills 1080x810 starting at y
            // 555, and the frame is an 810 square from x 135 to 945 covering the picture's full
            // height.
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float width = bitmap.getWidth() * scale;
            float height = bitmap.getHeight() * scale;
            imageRect.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
            float side = Math.min(width, height);
            frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                    imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, imageRect, null);
            // Four bands dim the picture around the frame: full-width strips above and below it,
            // then side strips only as tall as the frame, so no area is dimmed twice.
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
            canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
            canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move is clamped so the frame stays on the picture: dx lies between
                    // imageRect.left - frame.left (zero or less) and imageRect.right - frame.right
                    // (zero or more). With the frame 135 from both sides, a drag of -200 becomes
                    // -135.
                    float dx = Math.max(imageRect.left - frame.left, Math.min(event.getX() - lastX, imageRect.right - frame.right));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(event.getY() - lastY, imageRect.bottom - frame.bottom));
                    frame.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    break;
            }
            // Returning true for ACTION_DOWN as well is what makes the view receive the
            // ACTION_MOVE events that follow.
            return true;
        }

        /**
         * The part of the picture inside the frame, at the picture's own resolution.
         */
        Bitmap getCroppedBitmap() {
            // Converts view coordinates back to bitmap pixels. With the numbers above, scale is
            // 1000/1080, so the frame maps to the source square from 125,0 to 875,750.
            float scale = bitmap.getWidth() / imageRect.width();
            Rect source = new Rect(
                    Math.round((frame.left - imageRect.left) * scale),
                    Math.round((frame.top - imageRect.top) * scale),
                    Math.round((frame.right - imageRect.left) * scale),
                    Math.round((frame.bottom - imageRect.top) * scale));
            // Rounding can push an edge one pixel past the bitmap, so the rectangle is clipped to
            // the bitmap's bounds before createBitmap, which rejects areas that reach outside it.
            source.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return Bitmap.createBitmap(bitmap, source.left, source.top, source.width(), source.height());
        }
    }
}
