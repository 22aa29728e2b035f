/*
 * Two-input GPUImage filter whose fragment shader text comes from EncryptionTools when it is
 * built. The setters keep the transform matrix and the destination and source sizes in fields; the
 * matrix array is held by reference, so later edits by the caller show through.
 */
package jp.co.cyberagent.android.gpuimage.BeautifyFilters;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Places the bitmap (second input, mSrcWidth x mSrcHeight) on the destination through an affine
 * transform matrix.
 */
public class GPUImageAffineTransformFilter extends GPUImageTwoInputFilter {
    private float[] mTransMat;
    private float mDstWidth;
    private float mDstHeight;
    private float mSrcWidth;
    private float mSrcHeight;

    public GPUImageAffineTransformFilter() {
        // The shader text is fetched here in the constructor, so EncryptionTools needs its context
        // set first, or the source passed up is empty.
        super(EncryptionTools.getInstance().getShaderString("affinetransform.fs"));
    }

    public void setMtransMat(float[] transMat) {
        mTransMat = transMat;
    }

    public void setDstSize(float dstWidth, float dstHeight) {
        mDstWidth = dstWidth;
        mDstHeight = dstHeight;
    }

    /**
     * Source width and height have separate setters, unlike setDstSize, so both calls are needed.
     */
    public void setmSrcWidth(float srcWidth) {
        mSrcWidth = srcWidth;
    }

    public void setmSrcHeight(float srcHeight) {
        mSrcHeight = srcHeight;
    }
}
