/*
 * Two-input eyeliner filter laid out like the lash filter: per-eye TPS coefficients in two sets,
 * source control points and a draw rect, plus one alpha, one RGB tint and the liner and
 * destination sizes shared by both eyes. Each per-eye pair sits in slot 0 when isLeft is true and
 * slot 1 otherwise, and holds the caller's arrays by reference.
 */
package jp.co.cyberagent.android.gpuimage.EyeLine;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  眼线：眼线贴图按左右眼的TPS参数变形后，以给定颜色和透明度叠在底图上
 */
public class GPUImageEyeLineBlendFilter extends GPUImageTwoInputFilter {
    // 下标 0 左眼，1 右眼
    private float[][] tpsMtxX = new float[2][];
    private float[][] tpsMtxY = new float[2][];
    private float[][] tpsMtx16X = new float[2][];
    private float[][] tpsMtx16Y = new float[2][];
    private float[][] srcPosX = new float[2][];
    private float[][] srcPosY = new float[2][];
    private float[][] drawRect = new float[2][];

    private float mAlpha;
    private float fRed;
    private float fGreen;
    private float fBlue;
    private int esImgWidth;
    private int esImgHeight;
    private int dstWidth;
    private int dstHeight;

    public GPUImageEyeLineBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("eyelineblend.fs"));
    }

    /**
     * Delegates to setBitmap; the liner image's width and height are not read here and have to
     * come through setEsImgSize.
     */
    public void setEyeShadowBitmap(Bitmap bm) {
        setBitmap(bm);
    }

    /**
     * One alpha applies to both eyes at once; there is no per-eye alpha in this filter.
     */
    public void setmAlpha(float mAlpha) {
        this.mAlpha = mAlpha;
    }

    public void setRed(float fRed) {
        this.fRed = fRed;
    }

    public void setGreen(float fGreen) {
        this.fGreen = fGreen;
    }

    public void setBlue(float fBlue) {
        this.fBlue = fBlue;
    }

    public void setEsImgSize(int width, int height) {
        esImgWidth = width;
        esImgHeight = height;
    }

    /**
     * A single destination size in ints, shared by both eyes, unlike the per-eye draw rects.
     */
    public void setDstSize(int width, int height) {
        dstWidth = width;
        dstHeight = height;
    }

    public void setTpsMtx(float[] mtxX, float[] mtxY, boolean isLeft) {
        tpsMtxX[isLeft ? 0 : 1] = mtxX;
        tpsMtxY[isLeft ? 0 : 1] = mtxY;
    }

    public void setTpsMtx16(float[] mtx16X, float[] mtx16Y, boolean isLeft) {
        tpsMtx16X[isLeft ? 0 : 1] = mtx16X;
        tpsMtx16Y[isLeft ? 0 : 1] = mtx16Y;
    }

    public void setSrcPos(float[] posX, float[] posY, boolean isLeft) {
        srcPosX[isLeft ? 0 : 1] = posX;
        srcPosY[isLeft ? 0 : 1] = posY;
    }

    public void setDrawRect(float[] rect, boolean isLeft) {
        drawRect[isLeft ? 0 : 1] = rect;
    }
}
