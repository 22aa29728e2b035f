/*
 * Two-input filter for the brow-center image that keeps an opacity, the source size in ints and
 * one texture-position array.
 */
package jp.co.cyberagent.android.gpuimage.BrowCenter;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  眉心：眉心贴图（setBitmap）放到四个纹理位置上（8 个浮点数，-1..1），按透明度叠在底图上
 */
public class GPUImageBrowCenterBlendFilter extends GPUImageTwoInputFilter {
    private float[] texPos;
    private float fOpacity;
    private int srcWidth;
    private int srcHeight;

    public GPUImageBrowCenterBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("browcenterblend.fs"));
    }

    public void setOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
    }

    public void setSrcSize(int width, int height) {
        srcWidth = width;
        srcHeight = height;
    }

    /**
     * The array is stored as given, neither copied nor checked for its eight values, so the caller
     * keeps ownership of it.
     */
    public void setTexPos(float[] pos) {
        texPos = pos;
    }
}
