/*
 * Warps a second input image with a thin-plate spline and draws the result in place of the first
 * input. For each output pixel, the fragment shader scales the texture coordinate to destination
 * pixels. It maps that point through an affine part plus 16 radial-basis terms, then samples the
 * second texture bilinearly at the resulting source pixel. onInit must look up every uniform
 * location before the setters push values. onInitialized zeroes the source size, so the output
 * stays transparent black until setfWidth and setfHeight get positive values.
 */
package jp.co.cyberagent.android.gpuimage.Cheek;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

public class GPUImageCheekBaseFilter extends GPUImageTwoInputFilter {

    /**
     * Uniform locations filled in onInit; the setters below write through them, so calling a
     * setter before init writes to unset locations.
     */
    private int tpsMatrixXLocation;
    private int tpsMatrixYLocation;
    private int tpsMat16XLocation;
    private int tpsMat16YLocation;
    private int srcPosXLocation;
    private int srcPosYLocation;

    private int fWidthLocation;
    private int fHeightLocation;
    private int fDstWidthLocation;
    private int fDstHeightLocation;

    /**
     * Cached copies of the size values last sent to the shader.
     */
    private float fWidth;
    private float fHeight;
    private float fDstWidth;
    private float fDstHeight;

    /**
     * Per control point k, RadialBasis returns d·ln(d) for the Euclidean distance d, and 0 when d
     * is 0. Interpolate starts from mat16 = (constant, x coefficient, y coefficient), then adds
     * the basis value times tpsMat at each of the 16 points. The indices i/4 and i%4 pair each
     * srcPos entry with the tpsMat entry at the same place. If the mapped pixel has i or j equal
     * to 0 or beyond the source size, the output is transparent black. For example, with fsrWidth
     * 100, x = 99.4 gives i = 99, u = 0.4, and blends texels at 99/100 and 100/100.
     */
    public static final String EYELINETPS_FRAGMENT_SHADER ="precision highp float;\n" +
            " \n" +

            " varying highp vec2 textureCoordinate;\n" +
            " varying highp vec2 textureCoordinate2;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D inputImageTexture2;\n" +
            " \n" +

            " uniform mat4 tpsMatX;\n" +
            " uniform mat4 tpsMatY;\n" +
            " \n" +

            " uniform mat4 srcPosX;\n" +
            " uniform mat4 srcPosY;\n" +
            " \n" +
            " uniform vec3 mat16X;\n" +
            " uniform vec3 mat16Y;\n" +
            " \n" +

            " uniform float fsrWidth;\n" +
            " uniform float fsrHeight;\n" +
            " uniform float fdstWidth;\n" +
            " uniform float fdstHeight;\n" +
            " \n" +


            " float RadialBasis(vec2 p0,vec2 p1)\n" +
            "{\n" +
            "    float deltaX = p0.x - p1.x;\n" +
            "    float deltaY = p0.y - p1.y;\n" +
            "    \n" +
            "    float result = sqrt(deltaX * deltaX + deltaY * deltaY); // r^2\n" +
            "    \n" +
            "    if (result > 0.0 )\n" +
            "    {\n" +
            "        result = result * log(result);\n" +
            "    }\n" +
            "    \n" +
            "    return (result);\n" +
            "}\n" +
            " \n" +
            " vec2 Interpolate(vec2 inPos, vec3 m16X, vec3 m16Y){\n" +
            "     \n" +
            "     float x = m16X.x + m16X.y * inPos.x + m16X.z * inPos.y;\n" +
            "     float y = m16Y.x + m16Y.y * inPos.x + m16Y.z * inPos.y;\n" +
            "     \n" +
            "     for (int i = 0; i < 16; i++)\n" +
            "     {\n" +
            "         int nRow = i/4;\n" +
            "         int nCol = i - nRow * 4;\n" +
            "         \n" +
            "         float r = RadialBasis(inPos, vec2(srcPosX[nRow][nCol],srcPosY[nRow][nCol] ));\n" +
            "         \n" +
            "         x += r * tpsMatX[nRow][nCol];\n" +
            "         y += r * tpsMatY[nRow][nCol];\n" +
            "     }\n" +
            "     \n" +
            "     return vec2(x,y);\n" +
            " }\n" +
            " \n" +
            " void main()\n" +
            "{\n" +
            "    gl_FragColor = vec4(0.0);\n" +
            "    \n" +
            "    if(fsrWidth > 0.0 && fsrHeight > 0.0){\n" +
            "        //currnet pos\n" +
            "        vec2 tpsPos = Interpolate(vec2(textureCoordinate.x * fdstWidth, textureCoordinate.y * fdstHeight),mat16X,mat16Y);\n" +
            "        \n" +
            "        float i = floor(tpsPos.x);\n" +
            "        float j = floor(tpsPos.y);\n" +
            "        float u = fract(tpsPos.x);\n" +
            "        float v = fract(tpsPos.y);\n" +
            "        \n" +
            "        if(i > 0.0 && i < fsrWidth && j > 0.0 && j < fsrHeight){\n" +
            "            vec4 centerTex = texture2D(inputImageTexture2, vec2(i/fsrWidth, j/fsrHeight));\n" +
            "            vec4 diagTex = texture2D(inputImageTexture2, vec2((i+1.0)/fsrWidth, (j+1.0)/fsrHeight));\n" +
            "            vec4 rightTex = texture2D(inputImageTexture2, vec2((i+1.0)/fsrWidth, j/fsrHeight));\n" +
            "            vec4 bottomTex = texture2D(inputImageTexture2, vec2(i/fsrWidth, (j+1.0)/fsrHeight));\n" +
            "            \n" +
            "            gl_FragColor = (1.0 - u) * (1.0 - v) * centerTex + (1.0 - u) * v * bottomTex + u * (1.0 - v) * rightTex + u * v * diagTex;\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * The vertex shader passes the position through and forwards the texture coordinate; the
     * fragment shader then scales it by the destination size.
     */
    public GPUImageCheekBaseFilter() {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", EYELINETPS_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        tpsMatrixXLocation = GLES20.glGetUniformLocation(getProgram(), "tpsMatX");
        tpsMatrixYLocation = GLES20.glGetUniformLocation(getProgram(), "tpsMatY");
        tpsMat16XLocation = GLES20.glGetUniformLocation(getProgram(), "mat16X");
        tpsMat16YLocation = GLES20.glGetUniformLocation(getProgram(), "mat16Y");
        srcPosXLocation = GLES20.glGetUniformLocation(getProgram(), "srcPosX");
        srcPosYLocation = GLES20.glGetUniformLocation(getProgram(), "srcPosY");

        fWidthLocation = GLES20.glGetUniformLocation(getProgram(), "fsrWidth");
        fHeightLocation = GLES20.glGetUniformLocation(getProgram(), "fsrHeight");
        fDstWidthLocation = GLES20.glGetUniformLocation(getProgram(), "fdstWidth");
        fDstHeightLocation = GLES20.glGetUniformLocation(getProgram(), "fdstHeight");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // A zero source size makes the shader's first test fail, so nothing is drawn until a real
        // size is given.
        setfWidth(0.0f);
        setfHeight(0.0f);
    }
    
    public void setfWidth(float fWidth) {
        this.fWidth = fWidth;
        setFloat(fWidthLocation,this.fWidth);
    }

    public void setfHeight(float fHeight) {
        this.fHeight = fHeight;
        setFloat(fHeightLocation,this.fHeight);
    }

    /**
     * Destination size in pixels; the shader multiplies the 0–1 texture coordinate by it before
     * the spline mapping, so the spline coefficients must be in that pixel space.
     */
    public void setfDstWidth(float fWidth) {
        this.fDstWidth = fWidth;
        setFloat(fDstWidthLocation,this.fDstWidth);
    }

    public void setfDstHeight(float fHeight) {
        this.fDstHeight = fHeight;
        setFloat(fDstHeightLocation,this.fDstHeight);
    }

    /**
     * Takes the 16 spline weights for the x output, which the shader pairs index for index with
     * setSrcPosX/Y.
     */
    public void setTpsMatrixX(float[] tpsMatrixX) {
        setUniformMatrix4f(tpsMatrixXLocation, tpsMatrixX);
    }

    public void setTpsMatrixY(float[] tpsMatrixY) {
        setUniformMatrix4f(tpsMatrixYLocation, tpsMatrixY);
    }

    /**
     * Takes three values: the constant term, the x coefficient and the y coefficient of the affine
     * part for the x output.
     */
    public void setTpsMat16X(float[] tpsMat16X) {
        setFloatVec3(tpsMat16XLocation, tpsMat16X);
    }

    public void setTpsMat16Y(float[] tpsMat16Y) {
        setFloatVec3(tpsMat16YLocation, tpsMat16Y);
    }

    /**
     * Takes the x coordinates of the 16 control points, in the same pixel space as the scaled
     * destination coordinate.
     */
    public void setSrcPosX(float[] srcPosX) {
        setUniformMatrix4f(srcPosXLocation, srcPosX);
    }

    public void setSrcPosY(float[] srcPosY) {
        setUniformMatrix4f(srcPosYLocation, srcPosY);
    }
}
