/*
 * Built like the foundation blend filter but with the smallfoundationblend.fs shader:
 * GPUImageTwoInputFilter draws the frame as the first texture and the bitmap given to setBitmap as
 * the second.
 */
package jp.co.cyberagent.android.gpuimage.Foundation;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  底妆：颜色查找表（setBitmap，lookup_table.png）调整后的颜色按透明度与底图混合
 */
public class GPUImageSmallFoundationBlendFilter extends GPUImageTwoInputFilter {
    private float fOpacity;

    public GPUImageSmallFoundationBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("smallfoundationblend.fs"));
    }

    public void setOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
    }
}
