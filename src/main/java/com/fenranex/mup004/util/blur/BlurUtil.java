/*
 * Builds blurred backgrounds from screen content. A bitmap is taken from a view's drawing cache
 * and shrunk, then passed to BlurProcessor.blur with a fixed radius, and the result is wrapped in
 * a BitmapDrawable that is either set as a view background or returned. The two pre-draw methods
 * delay the capture until the view tree is about to draw, when sizes and positions are known.
 * captureStatusBar instead stores a cropped capture of the whole window on the application object.
 */
package com.fenranex.mup004.util.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenranex.mup004.application.MyApplication;

public class BlurUtil {

    /**
     * The context must be an Activity, because it is cast without a check. The window capture
     * loses its top frame.top rows: a 1080x1920 decor with frame.top 63 gives a 1080x1857 bitmap
     * starting at y 63.
     */
    public static void captureStatusBar(Context context) {
        MyApplication applicationContext = (MyApplication)((Activity) context).getApplication();
        View decorView = ((Activity) context).getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        Bitmap bmp = decorView.getDrawingCache();

        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        Bitmap bm = Bitmap.createBitmap(bmp, 0, statusBarHeight, bmp.getWidth(), bmp.getHeight() - statusBarHeight);
        decorView.destroyDrawingCache();
        applicationContext.setBlurBitmap(bm);
    }
    public static void blurOnPreDraw(final View blurView, final Context mContext) {
        final View view = blurView;
        blurView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the capture runs on only the first pre-draw
                // pass, and returning true lets that frame draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                view.setDrawingCacheEnabled(true);
                Bitmap bmp = view.getDrawingCache();
                // When no drawing cache can be built, nothing is blurred and the background stays
                // as it was.
                if(bmp!=null){
                    applyBlur(bmp, blurView, mContext);
                }
                view.setDrawingCacheEnabled(false);
                return true;
            }
        });
    }

    /**
     * Captures bgView but blurs only the part lying under applyView, which then gets that part as
     * its background.
     */
    public static void blurIntoViewOnPreDraw(final View bgView, final View applyView, final Context mContext) {
        bgView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                bgView.getViewTreeObserver().removeOnPreDrawListener(this);
                bgView.setDrawingCacheEnabled(true);
                Bitmap bmp = bgView.getDrawingCache();
                if(bmp!=null){
                    applyBlurOverlay(bmp, applyView, mContext);
                }
                bgView.setDrawingCacheEnabled(false);
                return true;
            }
        });
    }

    /**
     * Integer division shrinks the bitmap, so 1080x1920 becomes 180x320 before the radius-30 blur.
     * The background drawable is stretched back to the view's bounds, which widens the visible
     * blur.
     */
    public static void applyBlur(Bitmap bkg, View applyView, Context mContext) {
        int scaleFactor = 6;
        int radius = 30;

        Bitmap overlay = Bitmap.createScaledBitmap(bkg, bkg.getWidth() / scaleFactor, bkg.getHeight() / scaleFactor, false);

        Bitmap bitmapWithBlur = BlurProcessor.blur(mContext, overlay, radius);

        Drawable draw2 = new BitmapDrawable(mContext.getResources(), bitmapWithBlur);
        applyView.setBackground(draw2);
    }


    /**
     * Same steps as applyBlur with a smaller scale and radius, so 1080x1920 becomes 135x240. The
     * drawable is returned instead of being set.
     */
    public static Drawable createBlurDrawable(Bitmap bkg,Context mContext){
        int scaleFactor = 8;
        int radius = 15;

        Bitmap overlay = Bitmap.createScaledBitmap(bkg, bkg.getWidth() / scaleFactor, bkg.getHeight() / scaleFactor, false);

        Bitmap bitmapWithBlur = BlurProcessor.blur(mContext, overlay, radius);

        Drawable draw2 = new BitmapDrawable(mContext.getResources(), bitmapWithBlur);
        return draw2;
    }

    public static void applyBlurOverlay(Bitmap bkg, View applyView,Context mContext) {
        // This is a float so that 1 / scaleFactor is 0.125 and not integer zero.
        float scaleFactor = 8;
        int radius = 15;

        // applyView must already be measured. A zero width or height makes createBitmap throw.
        Bitmap overlay = Bitmap.createBitmap((int) (applyView.getMeasuredWidth() / scaleFactor), (int) (applyView.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifting by the view's offset within its parent, then scaling, maps only the region
        // under applyView onto the small bitmap. For a view 800x400 at left 80, top 600, the
        // overlay is 100x50 and is shifted by -10,-75.
        canvas.translate(-applyView.getLeft()/scaleFactor, -applyView.getTop()/scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downsampled pixels before the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        Bitmap bitmapWithBlur = BlurProcessor.blur(mContext, overlay, radius);

        Drawable draw2 = new BitmapDrawable(mContext.getResources(), bitmapWithBlur);
        applyView.setBackground(draw2);
    }

}
