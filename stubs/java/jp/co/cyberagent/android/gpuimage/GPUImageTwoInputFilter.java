// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter (android-gpuimage
// library). With no GL context it uploads no texture from the second input's bitmap: it keeps it.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap mBitmap;

    public GPUImageTwoInputFilter(String fragmentShader) {
        this(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    public GPUImageTwoInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * The library's setBitmap returns early for a recycled bitmap; this one keeps whatever bitmap
     * it is given.
     */
    public void setBitmap(final Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
