/*
 * Merges three inputs with an additive shader. The left and right inputs each pass through their
 * own TPS filter (side index 0 and 1) that carries a highlight bitmap, and the third goes through
 * a pass-through filter. The combine filter outputs left + right + base. Per-side setters set the
 * bitmap and source size on one TPS filter each, while setDstSize gives both the same target size.
 * The opacity setter only stores an int, and nothing in this class sends it to a uniform.
 */
package jp.co.cyberagent.android.gpuimage.EyeShadowHighLight;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.BeautifyFilters.GPUImageEyeLineTpsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiChainFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageThreeTextInputFilter;

/***
 *  眼影高光
 */

public class GPUImageEyeShadowHighLightBaseFilter extends GPUImageMultiChainFilterGroup {
	/**
	 * Sums the three samples with no weighting, so channels add up: base 0.5 plus 0.3 from each
	 * highlight gives 1.1, above the 0 to 1 range; none of the r uniforms are read.
	 */
	public static final String EYESHADOWHIGHLIGHT_FRAGMENT_SHADER = " precision highp float;\n" +
			" varying vec2 textureCoordinate;\n" +
			" varying vec2 textureCoordinate2;\n" +
			" varying vec2 textureCoordinate3;\n"+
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
			"     vec4 left = texture2D(inputImageTexture, textureCoordinate);\n" +
			"     vec4 right = texture2D(inputImageTexture2, textureCoordinate2);\n" +
			"     vec4 base = texture2D(inputImageTexture3, textureCoordinate3);\n" +
			"     gl_FragColor = left + right + base;\n" +
			" }";


	//用来生成滤镜链
	private static List<GPUImageFilter> generateList() {
		List<GPUImageFilter> flist = new ArrayList<GPUImageFilter>();

		// Side index 0 marks this TPS filter as the left eye, matching the leftTpsFilter field
		// taken from the first chain.
		GPUImageEyeLineTpsFilter TexFilter = new GPUImageEyeLineTpsFilter();
		TexFilter.sideIndex = 0;
		flist.add(TexFilter);
		return flist;
	}

	private static List<GPUImageFilter> generateList2() {
		List<GPUImageFilter> flist = new ArrayList<GPUImageFilter>();
		GPUImageEyeLineTpsFilter TexFilter = new GPUImageEyeLineTpsFilter();
		TexFilter.sideIndex = 1;
		flist.add(TexFilter);
		return flist;
	}

	private static List<GPUImageFilter> generateList3() {
		List<GPUImageFilter> flist = new ArrayList<GPUImageFilter>();
		GPUImageFilter gf = new GPUImageFilter();
		flist.add(gf);
		return flist;
	}

	//左右眼的TPS滤镜
	GPUImageEyeLineTpsFilter leftTpsFilter = (GPUImageEyeLineTpsFilter)mFilters.get(0);
	GPUImageEyeLineTpsFilter rightTpsFilter = (GPUImageEyeLineTpsFilter)mFilters2.get(0);

	@Override
	public void onInit() {
		super.onInit();
	}

	@Override
	public void onInitialized() {
		super.onInitialized();
		// Re-applies the stored value after setup; the setter only reassigns the field.
		setfOpacity(fOpacity);
	}

	private int fOpacity;
    /***
     *  @explain 设置滤镜透明度
     */
	public void setfOpacity(int fOpacity) {
        this.fOpacity = fOpacity;
	}

	public GPUImageEyeShadowHighLightBaseFilter(){
		super(
				generateList(),// 第一个输入的滤镜链
				generateList2(),// 第二个输入的滤镜链
				generateList3(),// 第三个输入的滤镜链
				new GPUImageThreeTextInputFilter(EYESHADOWHIGHLIGHT_FRAGMENT_SHADER));// 最终的合成Filter
	}

	public void setleftEyeShaowHightLightBitmap(Bitmap bm)
	{
		leftTpsFilter.setBitmap(bm);
		// Dimensions are recorded as floats for callers; a null bitmap throws here after setBitmap
		// has already run.
		leftEyeShadowHighLightImgWidth = bm.getWidth();
		leftEyeShadowHighLightImgHeight = bm.getHeight();
	}
	public float leftEyeShadowHighLightImgWidth;
	public float leftEyeShadowHighLightImgHeight;

	public void setRightEyeShaowHightLightBitmap(Bitmap bm)
	{
		rightTpsFilter.setBitmap(bm);
		rightEyeShadowHighLightImgWidth = bm.getWidth();
		rightEyeShadowHighLightImgHeight = bm.getHeight();
	}
	public float rightEyeShadowHighLightImgWidth;
	public float rightEyeShadowHighLightImgHeight;
    /***
     *  @explain 设置左眼影高光左眼被此以参考左眼尺寸
     */
	public void setLeftImgSize(float width, float height)
	{
		leftTpsFilter.setfWidth(width);
		leftTpsFilter.setfHeight(height);
		
	}
    /***
     *  @explain 设置右眼影高光右眼被此以参考右眼尺寸
     */
	public void setRightImgSize(float width, float height)
	{
		rightTpsFilter.setfWidth(width);
		rightTpsFilter.setfHeight(height);
		
	}
    /***
     *  @explain 设置目标大小
     */
	public void setDstSize(float width, float height)
	{
		// Both eyes render into the same target, so each TPS filter gets the same size.
		leftTpsFilter.setfDstWidth(width);
		leftTpsFilter.setfDstHeight(height);
		rightTpsFilter.setfDstWidth(width);
		rightTpsFilter.setfDstHeight(height);
	}

    /***
     *  @explain 获取左眼滤镜
     */
	public GPUImageEyeLineTpsFilter getLeftTpsFilter()
	{
		return leftTpsFilter;
	}
    /***
     *  @explain 获取右眼滤镜
     */
	public GPUImageEyeLineTpsFilter getRightTpsFilter()
	{
		return rightTpsFilter;
	}
}
