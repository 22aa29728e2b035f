/*
 * Holds per-eye warp data and colour settings for an eyeshadow blend on a two-input filter whose
 * second texture is the image passed to setEyeShadowBitmap. Every per-eye setter writes slot 0 for
 * the left eye and slot 1 for the right, so each eye is replaced on its own, and a slot stays null
 * until its first call. All arrays are stored as passed, not copied.
 */
package jp.co.cyberagent.android.gpuimage.SPEyeshadow;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  单品眼影：一层颜色按混合模式（mBType1）和比例（mC1Percent）经眼影贴图叠在双眼上，
 *  贴图按左右眼的TPS参数变形，眼睛遮罩（updateIntBuffer）限定范围。styleType 1 为高光层。
 */
public class GPUImageSPEyeShadowBlendFilter extends GPUImageTwoInputFilter {
    // 下标 0 左眼，1 右眼
    private float[][] tpsMtxX = new float[2][];
    /**
     * Each array pair is written in one call, so one eye's X and Y always come from the same call.
     */
    private float[][] tpsMtxY = new float[2][];
    private float[][] tpsMtx16X = new float[2][];
    private float[][] tpsMtx16Y = new float[2][];
    private float[][] srcPosX = new float[2][];
    private float[][] srcPosY = new float[2][];
    /**
     * Holds one rectangle array per eye, kept by reference like the arrays above.
     */
    private float[][] drawRect = new float[2][];

    private float mAlpha;
    private float mBRed0;
    private float mBGreen0;
    private float mBBlue0;
    private int mBType1;
    private float mC1Percent;
    private int styleType;
    /**
     * Size of the eyeshadow image, held apart from its bitmap; setEyeShadowBitmap leaves these
     * alone, so the caller sets them again through setEsImgSize after changing the image.
     */
    private int esImgWidth;
    private int esImgHeight;
    private int dstWidth;
    private int dstHeight;

    private IntBuffer eyesMask;
    private int eyesMaskWidth;
    private int eyesMaskHeight;

    public GPUImageSPEyeShadowBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("speyeshadowblend.fs"));
    }

    public void setEyeShadowBitmap(Bitmap bm) {
        // Only forwards to GPUImageTwoInputFilter.setBitmap, which makes the image the filter's
        // second input texture.
        setBitmap(bm);
    }

    public void setmAlpha(float mAlpha) {
        this.mAlpha = mAlpha;
    }

    public void setmBRed0(float mBRed0) {
        this.mBRed0 = mBRed0;
    }

    public void setmBGreen0(float mBGreen0) {
        this.mBGreen0 = mBGreen0;
    }

    public void setmBBlue0(float mBBlue0) {
        this.mBBlue0 = mBBlue0;
    }

    public void setmBType1(int mBType1) {
        this.mBType1 = mBType1;
    }

    public void setmC1Percent(float mC1Percent) {
        this.mC1Percent = mC1Percent;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setEsImgSize(int width, int height) {
        esImgWidth = width;
        esImgHeight = height;
    }

    public void setDstSize(int width, int height) {
        dstWidth = width;
        dstHeight = height;
    }

    /**
     * A null mask (no face) with size 0 draws no mask.
     */
    public void updateIntBuffer(IntBuffer mask, int width, int height) {
        // The buffer is kept by reference, and width and height are taken as given with no check
        // against the buffer's capacity.
        eyesMask = mask;
        eyesMaskWidth = width;
        eyesMaskHeight = height;
    }

    public void setTpsMtx(float[] mtxX, float[] mtxY, boolean isLeft) {
        // isLeft true writes index 0, false index 1; the other eye's slot is left untouched.
        tpsMtxX[isLeft ? 0 : 1] = mtxX;
        tpsMtxY[isLeft ? 0 : 1] = mtxY;
    }

    public void setTpsMtx16(float[] mtx16X, float[] mtx16Y, boolean isLeft) {
        // Uses the same slot rule as setTpsMtx, but fills separate arrays, so setting one kind
        // leaves the other kind as it was.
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
