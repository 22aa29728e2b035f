/*
 * Single-input GPUImage filter that pairs the library's pass-through vertex shader with the
 * beauty.fs fragment shader; it has no parameters of its own.
 */
package jp.co.cyberagent.android.gpuimage.BeautifyFilters;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * 磨皮: skin smoothing over the whole frame.
 */
public class GPUImageBeautyFilter extends GPUImageFilter {

    public GPUImageBeautyFilter() {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString("beauty.fs"));
    }
}
