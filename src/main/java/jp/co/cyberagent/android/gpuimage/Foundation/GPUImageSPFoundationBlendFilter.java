/*
 * A single-input filter whose program pairs GPUImage's pass-through NO_FILTER_VERTEX_SHADER with
 * the fragment shader EncryptionTools returns for spfoundationblend.fs, so all colour work happens
 * per fragment. Colour, blend mode, ratio and alpha are held as plain fields, each set by its own
 * setter with no required order among them.
 */
package jp.co.cyberagent.android.gpuimage.Foundation;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/***
 *  单品粉底：一层颜色（mBRed0/mBGreen0/mBBlue0，0..1）按混合模式（mBType1）和比例（mC1Percent）
 *  与底图混合，再按透明度（mAlpha）叠加
 */
public class GPUImageSPFoundationBlendFilter extends GPUImageFilter {
    private float mAlpha;
    /**
     * The three channels are set separately, so a colour change needs three calls, and between
     * them the fields hold a mix of old and new channels.
     */
    private float mBRed0;
    private float mBGreen0;
    private float mBBlue0;
    private int mBType1;
    private float mC1Percent;

    public GPUImageSPFoundationBlendFilter() {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString("spfoundationblend.fs"));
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
}
