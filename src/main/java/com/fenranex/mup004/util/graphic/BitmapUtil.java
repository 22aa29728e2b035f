/*
 * Loads, downloads, shrinks, rotates, compresses and saves bitmaps. Size is reduced in two ways:
 * compressBytes trades JPEG quality and then dimensions against a byte limit, while
 * getScaledBitmap subsamples at decode time, scales to exact bounds and applies EXIF rotation.
 * compressImage chains getScaledBitmap with writeBitmap. Write errors are printed, not thrown.
 */
package com.fenranex.mup004.util.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import org.apache.http.entity.mime.content.ByteArrayBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片的读取、压缩、旋转、保存和上传包装
 */
public class BitmapUtil {

    /**
     * 上传前压缩的目标大小
     */
    private static final int UPLOAD_MAX_BYTES = 200 * 1024;

    public static Bitmap decodeBitmap(String path) {
        // Returns null when the file can't be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 从网络地址下载图片
     */
    public static Bitmap getBitmap(String imageUrl, Context context) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                // A null result means the stream was not a decodable image. An IOException,
                // including a connect or read timeout, also yields null.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        // The output is always JPEG, so alpha is lost, and quality 100 can make it much larger
        // than the source file.
        return compressToJpeg(bitmap, 100);
    }

    /**
     * 以JPEG图片的形式放进multipart请求
     */
    public static ByteArrayBody toByteArrayBody(Bitmap bitmap) {
        // The part's file name is the current time in milliseconds plus .jpg.
        return new ByteArrayBody(toByteArray(bitmap), System.currentTimeMillis() + ".jpg");
    }

    /**
     * 把图片数据压到 maxBytes 以内：先降JPEG质量，不够再缩小尺寸
     */
    public static byte[] compressBytes(byte[] data, int maxBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            // Undecodable data is returned as it is, even when it is above maxBytes.
            return data;
        }
        int quality = 90;
        byte[] result = compressToJpeg(bitmap, quality);
        // Quality steps through 90, 80 and so on down to 10 at most, stopping as soon as the
        // result fits.
        while (result.length > maxBytes && quality > 10) {
            quality -= 10;
            result = compressToJpeg(bitmap, quality);
        }
        while (result.length > maxBytes && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            // Each round then halves both sides at the last quality, for example 1000x800 to
            // 500x400. It stops when the result fits or once a side reaches 1.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            result = compressToJpeg(bitmap, quality);
        }
        return result;
    }

    /**
     * 压到上传大小以内后重新解码
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        byte[] data = compressBytes(toByteArray(bitmap), UPLOAD_MAX_BYTES);
        // The bitmap is first encoded at quality 100, so the limit applies to that JPEG and not to
        // any original file.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static byte[] compressToJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * 读取照片EXIF中的旋转角度
     */
    public static int readOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees. Mirrored and transposed values fall
            // to 0, as do unreadable files.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps width and height in the returned bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按扩展名保存，.png 存PNG，其余存JPEG
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // The extension check ignores case, so .PNG also saves as PNG. Quality 100 matters only
        // for JPEG.
        Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        writeBitmap(bitmap, file, format, 100);
    }

    /**
     * 按格式和质量写入文件
     */
    private static void writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 存到外部存储的 /MeiDeNi/ 下，文件名带时间；返回相对外部存储根目录、不带扩展名的路径
     *
     * @param png true 存PNG，false 存JPG
     */
    public static String saveTempBitmap(Bitmap bitmap, boolean png) {
        String time = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.CHINA).format(new Date());
        // The timestamp has second resolution, so two saves of the same format within one second
        // write the same file.
        String relativePath = "/MeiDeNi/MeiDeNi_PIC_" + time;
        String path = Environment.getExternalStorageDirectory().getPath() + relativePath + (png ? ".png" : ".jpg");
        saveBitmap(bitmap, path);
        // The caller must add .png or .jpg to this path to reach the file.
        return relativePath;
    }

    /**
     * 按最大宽高缩小图片
     */
    public static Bitmap getScaledBitmap(Context context, Uri imageUri, float maxWidth, float maxHeight,
                                         Bitmap.Config bitmapConfig) {
        // The Uri's path is used directly as a file path.
        String path = imageUri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // scale never exceeds 1, so small images are not enlarged.
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int sampleSize = 1;
        // Picks the largest power-of-two sample that still leaves both sides at or above the
        // target. For 4000x3000 into 1000x1000, scale is 0.25, the target is 1000x750, and
        // sampleSize stops at 4.
        while (width / (sampleSize * 2) >= width * scale && height / (sampleSize * 2) >= height * scale) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = bitmapConfig;
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return null;
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        // The exact resize happens here, because the decoder may round subsampled sizes.
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, targetWidth, targetHeight, true);
        // Rotation comes after scaling, so maxWidth and maxHeight bound the unrotated image.
        return rotateBitmap(readOrientation(path), scaled);
    }

    /**
     * 缩小并压缩后存成文件
     */
    public static File compressImage(Context context, Uri imageUri, float maxWidth, float maxHeight,
                                     Bitmap.CompressFormat compressFormat, Bitmap.Config bitmapConfig,
                                     int quality, String destinationDirectory, String filenamePrefix,
                                     String fileName) {
        File dir = new File(destinationDirectory);
        dir.mkdirs();
        String name = (filenamePrefix == null ? "" : filenamePrefix)
                + (fileName == null ? System.currentTimeMillis() + "." + compressFormat.name().toLowerCase(Locale.US) : fileName);
        File file = new File(dir, name);
        Bitmap bitmap = getScaledBitmap(context, imageUri, maxWidth, maxHeight, bitmapConfig);
        if (bitmap == null) {
            // If the image can't be read, the File is returned without anything written to it.
            return file;
        }
        writeBitmap(bitmap, file, compressFormat, quality);
        return file;
    }
}
