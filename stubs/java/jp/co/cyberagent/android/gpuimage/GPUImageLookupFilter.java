// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter (android-gpuimage library):
// keeps the lookup bitmap (inherited) and the intensity it is given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    private float mIntensity;

    public GPUImageLookupFilter() {
        super(NO_FILTER_FRAGMENT_SHADER);
        mIntensity = 1.0f;
    }

    public void setIntensity(final float intensity) {
        mIntensity = intensity;
    }
}
