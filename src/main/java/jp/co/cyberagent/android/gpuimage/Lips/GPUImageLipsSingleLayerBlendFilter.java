/*
 * Holds one lip layer's settings: the caller picks the fragment shader by asset name, and the
 * setters record a colour, a blend mode, a ratio and a layer strength as plain fields. The
 * four-layer lip filter holds up to four of these, one per layer.
 */
package jp.co.cyberagent.android.gpuimage.Lips;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/***
 *  口红的一层：颜色（mBRed/mBGreen/mBBlue，0..1）按混合模式（mBType）和比例（mCPercent）与唇色混合，
 *  mbcPercent 为整层的强度。shader 由文件名（如 lipscorsinlayer0.fs）取得。
 */
public class GPUImageLipsSingleLayerBlendFilter extends GPUImageFilter {
    private float mBRed;
    private float mBGreen;
    private float mBBlue;
    private int mBType;
    private float mCPercent;
    private float mbcPercent;

    /**
     * Because the shader name is a parameter, one class serves every layer, each instance loading
     * its own fragment shader.
     */
    public GPUImageLipsSingleLayerBlendFilter(String shaderName) {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString(shaderName));
    }

    public void setmBRed(float mBRed) {
        this.mBRed = mBRed;
    }

    public void setmBGreen(float mBGreen) {
        this.mBGreen = mBGreen;
    }

    public void setmBBlue(float mBBlue) {
        this.mBBlue = mBBlue;
    }

    public void setmBType(int mBType) {
        this.mBType = mBType;
    }

    public void setmCPercent(float mCPercent) {
        this.mCPercent = mCPercent;
    }

    public void setMbcPercent(float mbcPercent) {
        this.mbcPercent = mbcPercent;
    }
}
