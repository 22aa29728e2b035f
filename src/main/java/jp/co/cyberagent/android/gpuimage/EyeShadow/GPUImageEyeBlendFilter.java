/*
 * Single-input filter holding everything needed to paint shadow and highlight on both eyes: a
 * shadow and a highlight bitmap per eye, per-eye TPS coefficients, control points and draw rects,
 * per-layer flags and alphas, an overall alpha, the destination size and an eye mask. Unlike the
 * two-input makeup filters, it keeps its images in its own arrays rather than the inherited
 * second-input slot, so four can be held at once. Every setter only stores its argument.
 */
package jp.co.cyberagent.android.gpuimage.EyeShadow;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/***
 *  眼影：左右眼各一张眼影贴图和一张高光贴图，按左右眼的TPS参数变形后叠在底图上。
 *  mLeftES / mRightES / mLeftESHL / mRightESHL 为 1 时该层生效；mTypeESHL 为高光的方式。
 */
public class GPUImageEyeBlendFilter extends GPUImageFilter {
    // 下标 0 左眼，1 右眼
    private Bitmap[] eyeShadowBitmap = new Bitmap[2];
    /**
     * Highlights are stored apart from shadows, so each eye can have a shadow, a highlight, both,
     * or neither left as null.
     */
    private Bitmap[] eyeShadowHighLightBitmap = new Bitmap[2];
    private float[][] tpsMtxX = new float[2][];
    private float[][] tpsMtxY = new float[2][];
    private float[][] tpsMtx16X = new float[2][];
    private float[][] tpsMtx16Y = new float[2][];
    private float[][] srcPosX = new float[2][];
    private float[][] srcPosY = new float[2][];
    private float[][] drawRect = new float[2][];

    // 左右眼影贴图的尺寸
    public int nLeftW;
    public int nLeftH;
    public int nRightW;
    public int nRightH;

    /**
     * The overall alpha, kept apart from the four per-side, per-layer alphas below.
     */
    private float mAlpha;
    private float mTypeESHL;
    /**
     * Stored as floats, so any value can be set; nothing here limits them to 0 and 1.
     */
    private float mLeftES;
    private float mRightES;
    private float mLeftESHL;
    private float mRightESHL;
    private float mLeftEsAlpha;
    private float mRightEsAlpha;
    private float mLeftEsHlAlpha;
    private float mRightEsHlAlpha;
    private int dstWidth;
    private int dstHeight;

    private IntBuffer eyesMask;
    private int eyesMaskWidth;
    private int eyesMaskHeight;

    public GPUImageEyeBlendFilter() {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString("eyeblend.fs"));
    }

    /**
     * Stores the bitmap in slot 0 or 1 only; its size is not read here and comes through
     * setEsImgSize for the same side.
     */
    public void setEyeShadowBitmap(Bitmap bm, boolean isLeft) {
        eyeShadowBitmap[isLeft ? 0 : 1] = bm;
    }

    public void setEyeShadowHighLightBitmap(Bitmap bm, boolean isLeft) {
        eyeShadowHighLightBitmap[isLeft ? 0 : 1] = bm;
    }

    /**
     * The image size is kept per side in nLeftW/nLeftH or nRightW/nRightH, so the left and right
     * images may differ in size; a false isLeft writes the right pair.
     */
    public void setEsImgSize(int width, int height, boolean isLeft) {
        if (isLeft) {
            nLeftW = width;
            nLeftH = height;
        } else {
            nRightW = width;
            nRightH = height;
        }
    }

    public void setmAlpha(float mAlpha) {
        this.mAlpha = mAlpha;
    }

    public void setmTypeESHL(float mTypeESHL) {
        this.mTypeESHL = mTypeESHL;
    }

    public void setmLeftES(float mLeftES) {
        this.mLeftES = mLeftES;
    }

    public void setmRightES(float mRightES) {
        this.mRightES = mRightES;
    }

    public void setmLeftESHL(float mLeftESHL) {
        this.mLeftESHL = mLeftESHL;
    }

    public void setmRightESHL(float mRightESHL) {
        this.mRightESHL = mRightESHL;
    }

    public void setmLeftEsAlpha(float mLeftEsAlpha) {
        this.mLeftEsAlpha = mLeftEsAlpha;
    }

    public void setmRightEsAlpha(float mRightEsAlpha) {
        this.mRightEsAlpha = mRightEsAlpha;
    }

    public void setmLeftEsHlAlpha(float mLeftEsHlAlpha) {
        this.mLeftEsHlAlpha = mLeftEsHlAlpha;
    }

    public void setmRightEsHlAlpha(float mRightEsHlAlpha) {
        this.mRightEsHlAlpha = mRightEsHlAlpha;
    }

    /**
     * One destination size serves both eyes.
     */
    public void setDstSize(int width, int height) {
        dstWidth = width;
        dstHeight = height;
    }

    /**
     * A null mask (no face) with size 0 draws no mask.
     */
    public void updateIntBuffer(IntBuffer mask, int width, int height) {
        // All three are replaced in one call, so through this method the mask and its size always
        // come from the same call.
        eyesMask = mask;
        eyesMaskWidth = width;
        eyesMaskHeight = height;
    }

    /**
     * Each side's two coefficient sets arrive through separate calls, here and in setTpsMtx16, and
     * are never checked against each other.
     */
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
