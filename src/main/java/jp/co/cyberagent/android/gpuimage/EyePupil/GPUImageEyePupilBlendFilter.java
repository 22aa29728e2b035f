/*
 * Two-input filter for coloured lenses that stores an opacity, the lens image size, one
 * texture-position array per eye, and an eye mask as an IntBuffer with its own width and height.
 */
package jp.co.cyberagent.android.gpuimage.EyePupil;

import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/***
 *  美瞳：美瞳贴图（setBitmap）放到左右瞳孔的四个纹理位置上，眼睛遮罩（updateIntBuffer）限定范围，
 *  按透明度叠在底图上
 */
public class GPUImageEyePupilBlendFilter extends GPUImageTwoInputFilter {
    // 下标 0 左眼，1 右眼；每边 4 个点（8 个浮点数，-1..1）
    private float[][] texPos = new float[2][];
    private float fOpacity;
    private int srcWidth;
    private int srcHeight;

    /**
     * The mask size is kept apart from srcWidth and srcHeight, so the mask and the lens image can
     * differ in size.
     */
    private IntBuffer eyesMask;
    private int eyesMaskWidth;
    private int eyesMaskHeight;

    public GPUImageEyePupilBlendFilter() {
        super(EncryptionTools.getInstance().getShaderString("eyepupilblend.fs"));
    }

    public void setOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
    }

    public void setSrcSize(int width, int height) {
        srcWidth = width;
        srcHeight = height;
    }

    /**
     * The left eye goes to slot 0, the right eye to slot 1.
     */
    public void setTexPos(float[] pos, boolean isLeft) {
        texPos[isLeft ? 0 : 1] = pos;
    }

    /**
     * A null mask (no face) with size 0 draws no mask.
     */
    public void updateIntBuffer(IntBuffer mask, int width, int height) {
        eyesMask = mask;
        eyesMaskWidth = width;
        eyesMaskHeight = height;
    }
}
