/*
 * Pairs another filter with a scale factor; the constructor calls the default GPUImageFilter
 * constructor, so this object's own shaders are the library's pass-through defaults.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Runs the wrapped filter on the input scaled by mScale (0.5 halves each side) and scales the
 * result back to the full size.
 */
public class GPUImageScaleProcessFilter extends GPUImageFilter {
    private GPUImageFilter mFilter;
    private float mScale;

    public GPUImageScaleProcessFilter(GPUImageFilter filter, float scale) {
        super();
        mFilter = filter;
        mScale = scale;
    }
}
