/*
 * A two-input filter: its fragment shader source is fetched from EncryptionTools under the name
 * foundationblend.fs and handed to GPUImageTwoInputFilter, which supplies the second texture.
 */
package jp.co.cyberagent.android.gpuimage.Foundation;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  粉底：粉底贴图（setBitmap）按透明度叠在底图上
 */
public class GPUImageFoundationBlendFilter extends GPUImageTwoInputFilter {
    private float fOpacity;

    public GPUImageFoundationBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("foundationblend.fs"));
    }

    public void setOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
    }
}
