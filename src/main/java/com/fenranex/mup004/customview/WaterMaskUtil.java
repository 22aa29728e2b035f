/*
 * Static helpers that build composite bitmaps. Each public compose method draws a source image
 * onto a new ARGB_8888 bitmap of the same size, then draws an overlay at a fixed offset: a QR
 * code, a product image, a quarter-size product image or a watermark. The QR and banner methods
 * then pass the result to a private helper, which copies it to a mutable bitmap and writes brand,
 * product and color strings to the right of a given image width. createMakeUpBitmap first rescales
 * the source to 720px wide, holding the scaled image in the shared static field. A null source
 * returns null, but every other bitmap argument must be non-null.
 */
package com.fenranex.mup004.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.fenranex.mup004.util.Logger;

/**
 * bitmap工具类，加水印
 *
 */
public class WaterMaskUtil {
    /**
     * Static slot that createMakeUpBitmap fills with the scaled source (or the original if scaling
     * throws); it keeps that value after the call and is overwritten by the next call.
     */
    private static Bitmap bitmap;

    /*
    * 右上角带二维码水印，并写入品牌、产品名和颜色
    * */
    public static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap product_circle, Bitmap qr_code
            , String brand, String product, String color) {
        if (src == null) {
            return null;
        } else {
            Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888); //创建一个新的和SRC长度宽度一样的位图

            Canvas cv = new Canvas(newb);

            //在 0，0坐标开始画入原始的图片src
            cv.drawBitmap(src, 0, 0, null);

            //二维码
            int qr_code_w = qr_code.getWidth();
            // The QR code is inset 20px from the top and right edges: with a source 1080 wide and
            // a QR 200 wide, x = 860, so its right edge sits at 1060.
            cv.drawBitmap(qr_code, src.getWidth() - qr_code_w - 20, 20, null);
            cv.save(Canvas.ALL_SAVE_FLAG);
            // 存储新合成的图片
            cv.restore();
            // The text column is offset by the width of product_circle, not the QR code;
            // product_circle is used for its width alone, so a width of 120 puts the text at x =
            // 160.
            Bitmap bitmap = drawTextToBitmap(newb, brand, product, color, product_circle.getWidth());

            return bitmap;
        }
    }

    /*
    * 创建一个新的顶部商品banner图
    *
    * */
    public static Bitmap creatNewProductBanner(Bitmap src, Bitmap product_img
            , String brand, String product, String color) {
        if (src == null) {
            return null;
        } else {
            Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888); //创建一个新的和SRC长度宽度一样的位图
            Canvas cv = new Canvas(newb);

            //在 0，0坐标开始画入原始的图片src
            cv.drawBitmap(src, 0, 0, null);
            //商品图
            cv.drawBitmap(product_img, 10, 40, null);
            cv.save(Canvas.ALL_SAVE_FLAG);
            // 存储新合成的图片
            cv.restore();
            // The product image spans x = 10 to 10 + width, so the text at width + 40 leaves a
            // 30px gap; a 100px image puts the text at x = 140.
            Bitmap bitmap = drawTextToBitmap_Banner(newb, brand, product, color, product_img.getWidth());
            return bitmap;
        }
    }


    //在原图左上角叠加缩小后的商品图
    public static Bitmap createCircle(Bitmap src, Bitmap product) {
        Bitmap newb = null;
        if (src == null) {
            return null;
        } else {
            // The overlay is the product shrunk to a quarter by scaleWithWH and pinned at (0, 0),
            // covering the top-left corner of src.
            Bitmap product_bmp = scaleWithWH(product);
            newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888); //创建一个新的和SRC长度宽度一样的位图

            Canvas cv = new Canvas(newb);
            //在 0，0坐标开始画入原始的图片src
            cv.drawBitmap(src, 0, 0, null);

            cv.drawBitmap(product_bmp, 0, 0, null);
            cv.save(Canvas.ALL_SAVE_FLAG);
            // 存储新合成的图片
            cv.restore();
        }
        return newb;
    }


    /**
     * Draws onto a mutable copy rather than the input bitmap and returns that copy. It writes
     * three white lines at baselines y = 40, 80 and 120 with sizes 24, 26 and 20, all starting at
     * x = product_width + 40.
     */
    private static Bitmap drawTextToBitmap(Bitmap bitmap, String brand, String product, String color
            , int product_width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setDither(true); //获取跟清晰的图像采样
        paint.setFilterBitmap(true);//过滤一些
        // 这里是画入品牌、产品名和颜色
        final Bitmap.Config bitmapConfig = bitmap.getConfig();
        // 复制出可修改的位图
        if (bitmapConfig == null) {
            // Bitmap.getConfig returns null for formats without a public Config, so the copy falls
            // back to ARGB_8888 instead of passing null.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            bitmap = bitmap.copy(bitmapConfig, true);
        }
        Canvas canvas = new Canvas(bitmap);

        /*
        * 固定坐标
        *  1.品牌坐标
        *
        * */
        paint.setTextSize(24);
        canvas.drawText(brand, product_width + 40, 40, paint);

        paint.setTextSize(26);
        canvas.drawText(product, product_width + 40, 80, paint);

        // 画入颜色
        paint.setTextSize(20);
        canvas.drawText(color, product_width + 40, 120, paint);

        return bitmap;
    }


    //创建一个新的banner
    private static Bitmap drawTextToBitmap_Banner(Bitmap bitmap, String brand, String product, String color
            , int product_width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setDither(true); //获取跟清晰的图像采样
        paint.setFilterBitmap(true);//过滤一些
        // 这里是画入品牌、产品名和颜色
        final Bitmap.Config bitmapConfig = bitmap.getConfig();
        // 复制出可修改的位图
        if (bitmapConfig == null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            bitmap = bitmap.copy(bitmapConfig, true);
        }
        Canvas canvas = new Canvas(bitmap);


        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(18);
        canvas.drawText(brand, product_width + 40, 40, paint);

        paint.setColor(Color.parseColor("#FF8A9F"));
        paint.setTextSize(18);
        canvas.drawText(product, product_width + 40, 80, paint);

        // 画入颜色
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(14);
        canvas.drawText(color, product_width + 40, 120, paint);
        return bitmap;
    }


    /**
     * Always scales by a fixed 0.25 on both axes (a 400x300 bitmap becomes 100x75), with filtering
     * on for smoother downsampling.
     */
    public static Bitmap scaleWithWH(Bitmap src) {
        if (src == null) {
            return null;
        }

        Matrix m = new Matrix();
        m.postScale(0.25f, 0.25f); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), m, true);
        return resizeBmp;

    }


    /**
     * 化妆功能：缩放到宽720后在左下角加水印
     *
     * @param water_src 原图
     * @param waterMask 水印图
     * @return 合成后的图片，原图为空时返回null
     */
    public static Bitmap createMakeUpBitmap(Bitmap water_src, Bitmap waterMask) {
        if (water_src == null) {
            return null;
        } else {
            Logger.getInstance().debug("11111water_src::" + water_src.getWidth() + "  " + water_src.getHeight());

            //增大比例的矩阵呼叫
            Matrix m = new Matrix();
            // Float division makes the output width 720 for any source: 1440 wide gives 0.5
            // (downscale), 360 wide gives 2.0 (upscale), and height follows the same factor.
            float fscale = 720f / water_src.getWidth();
            Logger.getInstance().debug("11111water_fscale::" + fscale);

            m.postScale(fscale, fscale); //长和宽放大缩小的比例
            // If createBitmap throws an Exception, the unscaled source is used instead, so the
            // result may not be 720 wide.
            try {
                bitmap = Bitmap.createBitmap(water_src, 0, 0, water_src.getWidth(),
                        water_src.getHeight(), m, true);
            } catch (Exception e) {
                Logger.getInstance().debug("e::" + e.getMessage());
                bitmap = water_src;
            }


            //放大后添加水印
            Logger.getInstance().debug("11111water_bitmap::" + bitmap.getWidth() + "  " + bitmap.getHeight());
            Bitmap newb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888); //创建一个新的和SRC长度宽度一样的位图

            Canvas cv = new Canvas(newb);

            //在 0，0坐标开始画入原始的图片src
            cv.drawBitmap(bitmap, 0, 0, null);

            // The -20 insets the watermark 20px above the bottom edge, matching the 20px left
            // inset.
            cv.drawBitmap(waterMask, 20, bitmap.getHeight() - waterMask.getHeight() - 20, null);

            cv.save(Canvas.ALL_SAVE_FLAG);
            // 存储新合成的图片
            cv.restore();
            // newb was created as ARGB_8888, so the copy keeps that config and is returned as a
            // separate mutable bitmap.
            final Bitmap.Config bitmapConfig = newb.getConfig();
            if (bitmapConfig == null) {
                return newb.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                return newb.copy(bitmapConfig, true);
            }
        }
    }

}
