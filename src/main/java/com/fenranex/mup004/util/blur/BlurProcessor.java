/*
 * Box-blurs a bitmap twice with the same radius: first along rows into a temporary array, then
 * along columns back into the pixel array. It returns a new ARGB_8888 bitmap of the same size and
 * leaves the source unchanged.
 */
package com.fenranex.mup004.util.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 模糊处理：对缩小后的位图做横向、纵向两遍均值模糊，返回新的位图
 */
public class BlurProcessor {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[width * height];
        // For rows, length is the width, neighbouring pixels are 1 apart and each row starts width
        // entries after the last. The second call swaps these values to walk down columns.
        blurPass(pixels, temp, width, height, radius, 1, width);
        blurPass(temp, pixels, height, width, radius, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 沿一个方向求半径内的均值，边缘取最近的像素；step 为同一行内相邻像素的下标差，lineStep 为相邻行的下标差
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        // Running sums over a sliding window of 2*radius+1 pixels keep each line O(length)
        // whatever the radius.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates. With radius 1 and red values 10, 20, 30 in a row,
                // the edge-clamped sums are 40, 60 and 80, giving 13, 20 and 26.
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int removed = in[start + clamp(i - radius, length) * step];
                int added = in[start + clamp(i + radius + 1, length) * step];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xFF) - ((removed >> 16) & 0xFF);
                g += ((added >> 8) & 0xFF) - ((removed >> 8) & 0xFF);
                b += (added & 0xFF) - (removed & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
