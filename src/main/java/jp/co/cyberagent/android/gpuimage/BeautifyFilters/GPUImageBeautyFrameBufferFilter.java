/*
 * Same shape as GPUImageBeautyFilter: one input, the pass-through vertex shader and no parameters,
 * so all of its work lives in the beautyframebuffer.fs shader it loads.
 */
package jp.co.cyberagent.android.gpuimage.BeautifyFilters;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Skin smoothing drawn into its own frame buffer, first in every single-product chain.
 */
public class GPUImageBeautyFrameBufferFilter extends GPUImageFilter {

    public GPUImageBeautyFrameBufferFilter() {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString("beautyframebuffer.fs"));
    }
}
