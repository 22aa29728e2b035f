/*
 * Adds one float uniform, r1, to the two-input filter: onInit looks up its location once the
 * program exists, and onInitialized sends the stored value again, so a weight set early still
 * reaches the shader.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

/**
 * The combining filter of a multi-chain group: its fragment shader reads the three chains'
 * outputs (inputImageTexture, inputImageTexture2, inputImageTexture3) and the weight r1.
 */
public class GPUImageThreeTextInputFilter extends GPUImageTwoInputFilter {
    private int mR1Location;
    private float mR1;

    public GPUImageThreeTextInputFilter(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        mR1Location = GLES20.glGetUniformLocation(getProgram(), "r1");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setmR1(mR1);
    }

    public void setmR1(float r1) {
        mR1 = r1;
        // mR1 keeps the value so onInitialized can resend it with the real location; a call made
        // before onInit passes the field's default location of 0.
        setFloat(mR1Location, mR1);
    }
}
