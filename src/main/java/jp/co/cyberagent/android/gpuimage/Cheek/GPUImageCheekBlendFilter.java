/*
 * Two-input cheek filter holding an opacity, a source size and one texture-position array; the
 * cheek image is its second input.
 */
package jp.co.cyberagent.android.gpuimage.Cheek;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  脸颊：脸颊贴图放到四个纹理位置上（8 个浮点数，-1..1），按透明度叠在底图上
 */
public class GPUImageCheekBlendFilter extends GPUImageTwoInputFilter {
    private float[] texPos;
    private float fOpacity;
    private int srcWidth;
    private int srcHeight;

    public GPUImageCheekBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("cheekblend.fs"));
    }

    /**
     * Only an alias for the inherited setBitmap, which in GPUImage's two-input filter supplies the
     * second texture.
     */
    public void setCheekBitmap(Bitmap bm) {
        setBitmap(bm);
    }

    public void setOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
    }

    public void setSrcSize(int width, int height) {
        srcWidth = width;
        srcHeight = height;
    }

    public void setTexPos(float[] pos) {
        texPos = pos;
    }
}
