/*
 * Holds the settings for a lip-colour pass: four single-layer blend filters, two warp filters, a
 * colour, an alpha, the source size and a lip mask region. setLipsType derives the two 0/1
 * switches for the 咬唇 and highlight layers from one type code, so both switches change on every
 * call and should not be set by hand after it. The program pairs the pass-through vertex shader
 * with lips4layerblend.fs from EncryptionTools.
 */
package jp.co.cyberagent.android.gpuimage.Lips;

import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.BeautifyFilters.GPUImageEyeLineTpsFilter;
import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/***
 *  口红：最多四层颜色（firstLayerFilter..fourthLayerFilter）在唇部遮罩（updateIntBuffer）内依次混合，
 *  再按透明度（mAlpha）叠在底图上。咬唇（ycTexFilter）与水光高光（highLightFilter）两层按嘴唇的TPS参数变形。
 */
public class GPUImageLips4LayerBlendFilter extends GPUImageFilter {
    /**
     * The four layer filters are public and are not created here, so they stay null until the
     * caller assigns them.
     */
    public GPUImageLipsSingleLayerBlendFilter firstLayerFilter;
    public GPUImageLipsSingleLayerBlendFilter secondLayerFilter;
    public GPUImageLipsSingleLayerBlendFilter thirdLayerFilter;
    public GPUImageLipsSingleLayerBlendFilter fourthLayerFilter;

    /**
     * Both warp filters are created along with this object, unlike the four layer filters.
     */
    public GPUImageEyeLineTpsFilter ycTexFilter = new GPUImageEyeLineTpsFilter();
    public GPUImageEyeLineTpsFilter highLightFilter = new GPUImageEyeLineTpsFilter();
    // 1.0f 时对应的一层生效
    public float useYaoChun = 0.0f;
    public float useHighLight = 0.0f;

    /**
     * Kept alongside the two switches derived from it; a later direct write to either switch makes
     * them disagree with this code.
     */
    private int lipsType;
    private float mAlpha;
    private float fRed;
    private float fGreen;
    private float fBlue;
    private int srcWidth;
    private int srcHeight;

    /**
     * The buffer is kept by reference as passed, so later writes by the caller to it show through
     * here.
     */
    private IntBuffer lipsMask;
    private int lipsMaskLeft;
    private int lipsMaskTop;
    private int lipsMaskWidth;
    private int lipsMaskHeight;

    public GPUImageLips4LayerBlendFilter() {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString("lips4layerblend.fs"));
    }

    /**
     * 0-2 shape, 3-5 blur, 6-8 half, each as Original, Water, WaterLight: the half types use the
     * 咬唇 layer and the WaterLight types the highlight layer.
     */
    public void setLipsType(int lipsType) {
        this.lipsType = lipsType;
        // Type 8 (half, WaterLight): 8 >= 6 gives useYaoChun 1, and 8 % 3 == 2 gives useHighLight
        // 1. Type 4 (blur, Water): 4 < 6 and 4 % 3 == 1, so both are 0.
        useYaoChun = lipsType >= 6 ? 1.0f : 0.0f;
        // A negative type gives a negative remainder in Java, so it never sets useHighLight.
        useHighLight = lipsType % 3 == 2 ? 1.0f : 0.0f;
    }

    public void setmAlpha(float mAlpha) {
        this.mAlpha = mAlpha;
    }

    public void setfRed(float fRed) {
        this.fRed = fRed;
    }

    public void setfGreen(float fGreen) {
        this.fGreen = fGreen;
    }

    public void setfBlue(float fBlue) {
        this.fBlue = fBlue;
    }

    public void setSrcSize(int width, int height) {
        srcWidth = width;
        srcHeight = height;
    }

    /**
     * The lip mask covers width x height pixels from (left, top); a null mask (no face) with size
     * 0 draws no lips.
     */
    public void updateIntBuffer(IntBuffer mask, int left, int top, int width, int height) {
        // All five values are replaced together, so the region always matches the mask it came
        // with.
        lipsMask = mask;
        lipsMaskLeft = left;
        lipsMaskTop = top;
        lipsMaskWidth = width;
        lipsMaskHeight = height;
    }
}
