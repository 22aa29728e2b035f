/*
 * Two-input blush filter that stores an opacity, an RGB tint as three floats, a source size and
 * one texture-position array per cheek. Every setter only stores its value, so they can be called
 * in any order and as often as needed.
 */
package jp.co.cyberagent.android.gpuimage.Blush;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  腮红：腮红贴图（setBitmap）放到左右脸颊的四个纹理位置上，以给定颜色和透明度叠在底图上
 */
public class GPUImageBlushBlendFilter extends GPUImageTwoInputFilter {
    // 下标 0 左脸，1 右脸；每边 4 个点（8 个浮点数，-1..1）
    private float[][] texPos = new float[2][];

    private float fOpacity;
    private float fRed;
    private float fGreen;
    private float fBlue;
    private int srcWidth;
    private int srcHeight;

    public GPUImageBlushBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("blushblend.fs"));
    }

    public void setOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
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

    public void setSrcSize(int width, int height) {
        srcWidth = width;
        srcHeight = height;
    }

    /**
     * isLeft picks slot 0, otherwise slot 1; setting the same side twice replaces the earlier
     * array.
     */
    public void setTexPos(float[] pos, boolean isLeft) {
        texPos[isLeft ? 0 : 1] = pos;
    }
}
