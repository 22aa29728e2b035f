/*
 * A single-input filter whose program is the pass-through vertex shader with the fragment shader
 * EncryptionTools returns for lipsbase.fs; it adds no uniforms of its own.
 */
package jp.co.cyberagent.android.gpuimage.Lips;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/***
 *  嘴唇的基础滤镜
 */
public class GPUImageLipsBaseFilter extends GPUImageFilter {

    public GPUImageLipsBaseFilter() {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString("lipsbase.fs"));
    }
}
