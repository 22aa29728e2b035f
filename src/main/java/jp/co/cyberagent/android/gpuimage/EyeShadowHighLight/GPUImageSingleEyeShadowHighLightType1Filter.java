/*
 * Supplies a screen-blend shader to the single-eye highlight base filter, with an optional opacity
 * through the second constructor.
 */
package jp.co.cyberagent.android.gpuimage.EyeShadowHighLight;

/***
 *  眼影高光-单眼眼影类型
 */

public class GPUImageSingleEyeShadowHighLightType1Filter extends GPUImageSingleEyeShadowHighLightBaseFilter {
	/**
	 * Screen blend 1-(1-mask)(1-base), then mixed with base by r1. Example: base 0.5 and mask 0.5
	 * give 0.75, and r1 0.4 yields 0.75*0.4 + 0.5*0.6 = 0.6. A black mask leaves base unchanged,
	 * and r1 0 returns base.
	 */
	public static final String SINGLEEYESHADOWHIGHLIGHTTYPE1_FRAGMENT_SHADER = " precision highp float;\n" +
			" varying highp vec2 textureCoordinate;\n" +
			" varying highp vec2 textureCoordinate2;\n" +
			" varying highp vec2 textureCoordinate3;\n"+
			"\n"+
			" uniform sampler2D inputImageTexture;\n" +
			" uniform sampler2D inputImageTexture2;\n" +
			" uniform sampler2D inputImageTexture3;\n" +
			" uniform float r1;\n" +
			" uniform float r2;\n" +
			" uniform float r3;\n" +
			" uniform float r4;\n" +
			" uniform float r5;\n" +
			" uniform float r6;\n" +
			" uniform float r7;\n" +
			" uniform float r8;\n" +
			" uniform float r9;\n" +
			" uniform float r10;\n" +
			" uniform float r11;\n" +
			" uniform float r12;\n" +
			" uniform float r13;\n" +
			" uniform float r14;\n" +
			" uniform float r15;\n" +
			" uniform float r16;\n" +
			" \n" +
			" void main()\n" +
			" {\n" +
			"     lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
			"     lowp vec4 mask = texture2D(inputImageTexture2, textureCoordinate2);\n" +
			"     mediump vec4 whiteColor = vec4(1.0);\n" +
			"     gl_FragColor = whiteColor - ((whiteColor - mask) * (whiteColor - base)); \n" +
			"     gl_FragColor = gl_FragColor * r1 + base * (1.0 - r1); \n" +
			" " +
			" }";
    /***
     *  @explain 无参数构造函数
     */
	public GPUImageSingleEyeShadowHighLightType1Filter(){
		super(SINGLEEYESHADOWHIGHLIGHTTYPE1_FRAGMENT_SHADER);
	}

    /***
     *  @explain 含参数构造函数
     */
	public GPUImageSingleEyeShadowHighLightType1Filter(float opacity){
		// The opacity is passed up with the shader, and the superclass decides how it is applied.
		super(SINGLEEYESHADOWHIGHLIGHTTYPE1_FRAGMENT_SHADER,opacity);
	}
}
