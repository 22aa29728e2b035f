/*
 * Parameterless two-input filter; its behaviour lives entirely in the blushcolorbase.fs shader it
 * loads.
 */
package jp.co.cyberagent.android.gpuimage.Blush;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  腮红上色的基础滤镜
 */
public class GPUImageBlushColorBaseFilter extends GPUImageTwoInputFilter {

    public GPUImageBlushColorBaseFilter() {
        super(EncryptionTools.getInstance().getShaderString("blushcolorbase.fs"));
    }
}
