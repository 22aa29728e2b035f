/*
 * Single-input filter over the full frame that keeps a FloatBuffer of key points for its
 * pointblend.fs shader.
 */
package jp.co.cyberagent.android.gpuimage.BeautifyFilters;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Marks the face key points over the frame. The buffer holds x,y pairs in 0..1; null draws no
 * points.
 */
public class GPUImagePointBlendFilter extends GPUImageFilter {
    private FloatBuffer mPointsBuf;

    public GPUImagePointBlendFilter() {
        super(NO_FILTER_VERTEX_SHADER, EncryptionTools.getInstance().getShaderString("pointblend.fs"));
    }

    /**
     * Keeps the buffer object itself, so its position and contents are whatever the caller leaves
     * in it.
     */
    public void setPointsBuf(FloatBuffer pointsBuf) {
        mPointsBuf = pointsBuf;
    }
}
