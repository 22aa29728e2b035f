/*
 * Two-input filter holding every parameter of one thin-plate spline warp: source and destination
 * sizes, the destination rect, the source control point coordinates and two pairs of coefficient
 * arrays. Each setter only stores its argument, and arrays are kept by reference, so later edits
 * to a passed array change what the filter holds. GPUImageSingleEyeShadowHighLightBaseFilter
 * builds one of these as its texture chain and forwards its sizes and rect to it.
 */
package jp.co.cyberagent.android.gpuimage.BeautifyFilters;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Warps the bitmap (second input) onto one eye with a thin-plate spline over 16 control points,
 * as GPUImageCheekBaseFilter does; the destination rect bounds the eye area. sideIndex 0 is the
 * left eye, 1 the right.
 */
public class GPUImageEyeLineTpsFilter extends GPUImageTwoInputFilter {
    /**
     * Public and written directly rather than through a setter;
     * GPUImageSingleEyeShadowHighLightBaseFilter writes 0 into it.
     */
    public int sideIndex;

    private float fWidth;
    private float fHeight;
    private float fDstWidth;
    private float fDstHeight;
    private float[] dstRect;
    /**
     * X and Y of the control points are kept in parallel arrays, each with its own setter.
     */
    private float[] srcPosX;
    private float[] srcPosY;
    /**
     * Two coefficient sets per axis, each set on its own; nothing here ties one to the other or
     * checks their lengths.
     */
    private float[] tpsMatrixX;
    private float[] tpsMatrixY;
    private float[] tpsMat16X;
    private float[] tpsMat16Y;

    public GPUImageEyeLineTpsFilter() {
        super(EncryptionTools.getInstance().getShaderString("eyelinetps.fs"));
    }

    /**
     * Source (bitmap) size in pixels; 0 draws nothing.
     */
    public void setfWidth(float fWidth) {
        this.fWidth = fWidth;
    }

    public void setfHeight(float fHeight) {
        this.fHeight = fHeight;
    }

    /**
     * Destination size in pixels, the space of the control points.
     */
    public void setfDstWidth(float fDstWidth) {
        this.fDstWidth = fDstWidth;
    }

    public void setfDstHeight(float fDstHeight) {
        this.fDstHeight = fDstHeight;
    }

    public void setDstRect(float[] dstRect) {
        this.dstRect = dstRect;
    }

    public void setSrcPosX(float[] srcPosX) {
        this.srcPosX = srcPosX;
    }

    public void setSrcPosY(float[] srcPosY) {
        this.srcPosY = srcPosY;
    }

    public void setTpsMatrixX(float[] tpsMatrixX) {
        this.tpsMatrixX = tpsMatrixX;
    }

    public void setTpsMatrixY(float[] tpsMatrixY) {
        this.tpsMatrixY = tpsMatrixY;
    }

    public void setTpsMat16X(float[] tpsMat16X) {
        this.tpsMat16X = tpsMat16X;
    }

    public void setTpsMat16Y(float[] tpsMat16Y) {
        this.tpsMat16Y = tpsMat16Y;
    }
}
