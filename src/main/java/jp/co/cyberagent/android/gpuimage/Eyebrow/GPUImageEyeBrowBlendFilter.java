/*
 * Two-input eyebrow filter that stores, per brow, one pair of TPS coefficient arrays, the source
 * control point coordinates and a draw rect, along with one alpha, one RGB tint, the brow image
 * size and the destination size. Unlike the eyeliner and lash filters it has no tpsMtx16 arrays
 * and no bitmap setter of its own, so the brow image goes in through the inherited setBitmap.
 */
package jp.co.cyberagent.android.gpuimage.Eyebrow;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  眉毛：眉毛贴图（setBitmap）按左右眉的TPS参数变形后，以给定颜色和透明度叠在底图上
 */
public class GPUImageEyeBrowBlendFilter extends GPUImageTwoInputFilter {
    // 下标 0 左眉，1 右眉
    private float[][] tpsMtxX = new float[2][];
    private float[][] tpsMtxY = new float[2][];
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

    public GPUImageEyeBrowBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("eyebrowblend.fs"));
    }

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

    /**
     * The size is supplied by the caller, not read from the bitmap.
     */
    public void setEsImgSize(int width, int height) {
        esImgWidth = width;
        esImgHeight = height;
    }

    public void setDstSize(int width, int height) {
        dstWidth = width;
        dstHeight = height;
    }

    /**
     * A true isLeft fills slot 0 and a false one slot 1; X and Y are replaced together.
     */
    public void setTpsMtx(float[] mtxX, float[] mtxY, boolean isLeft) {
        tpsMtxX[isLeft ? 0 : 1] = mtxX;
        tpsMtxY[isLeft ? 0 : 1] = mtxY;
    }

    public void setSrcPos(float[] posX, float[] posY, boolean isLeft) {
        srcPosX[isLeft ? 0 : 1] = posX;
        srcPosY[isLeft ? 0 : 1] = posY;
    }

    public void setDrawRect(float[] rect, boolean isLeft) {
        drawRect[isLeft ? 0 : 1] = rect;
    }
}
