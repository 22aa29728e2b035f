// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter (android-gpuimage library):
// with no GL context it uses neither the lookup bitmap (inherited) nor the intensity it is given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    public GPUImageLookupFilter() {
        // The library's default constructor builds the filter on its lookup fragment shader, not
        // the pass-through one used here.
        super(NO_FILTER_FRAGMENT_SHADER);
    }

    /**
     * The intensity is dropped here, while the library keeps it and sets the shader's intensity
     * uniform.
     */
    public void setIntensity(final float intensity) {
    }
}
