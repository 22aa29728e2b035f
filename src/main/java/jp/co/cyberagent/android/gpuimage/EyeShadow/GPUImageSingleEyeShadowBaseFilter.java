/*
 * Composites an eye-shadow bitmap onto the base image in a three-input filter group. The first
 * input passes through a plain filter. The second runs a TPS filter that holds the eye-shadow
 * bitmap and the geometry given through the setters. A shader-driven combine filter then blends
 * the two. Opacity is kept in fOpacity and pushed to the combine filter's r1 uniform by
 * setfOpacity; onInitialized calls it again, so a value given before initialization still reaches
 * the shader.
 */
package jp.co.cyberagent.android.gpuimage.EyeShadow;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.BeautifyFilters.GPUImageEyeLineTpsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiChainFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageThreeTextInputFilter;

/***
 *  眼影
 */

public class GPUImageSingleEyeShadowBaseFilter extends GPUImageMultiChainFilterGroup {
	/**
	 * Per pixel, dstImg = mask*base + mask*(1-base.a) + base*(1-mask.a), then mixed with base by
	 * r1. Example: base (0.2,0.2,0.2,1) and mask (0.5,0.4,0.3,0.5) give red 0.1 + 0 + 0.1 = 0.2
	 * and alpha 0.5 + 0.5 = 1.0. A fully transparent black mask leaves base unchanged, and r2 to
	 * r16 are declared but never read.
	 */
	public static final String SINGLEEYESHADOW_FRAGMENT_SHADER = " precision highp float;\n" +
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
			"     vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
			"     vec4 mask = texture2D(inputImageTexture2, textureCoordinate2);\n" +
			"     vec4 dstImg = mask * base + mask * (1.0 - base.a) + base * (1.0 - mask.a); \n" +
			"    " +
			"  gl_FragColor = dstImg * r1 + base * (1.0 - r1); \n" +
			" "+
			" }";

	//用来生成滤镜链
	private static List<GPUImageFilter> generateList() {
		List<GPUImageFilter> flist = new ArrayList<GPUImageFilter>();
		GPUImageFilter gf = new GPUImageFilter();
		flist.add(gf);
		return flist;
	}

	private static List<GPUImageFilter> generateList2() {
		List<GPUImageFilter> flist = new ArrayList<GPUImageFilter>();
		GPUImageEyeLineTpsFilter TexFilter = new GPUImageEyeLineTpsFilter();
		TexFilter.sideIndex = 0;
		flist.add(TexFilter);
		return flist;
	}

	//贴图滤镜链中的TPS滤镜与最终的合成Filter
	GPUImageEyeLineTpsFilter TpsFilter = (GPUImageEyeLineTpsFilter)mFilters2.get(0);
	GPUImageThreeTextInputFilter combiFilter = mFilter4;
	public  int onWhichSide;

	@Override
	public void onInit() {
		super.onInit();
	}

	@Override
	public void onInitialized() {
		super.onInitialized();
		// With the no-argument constructor fOpacity is 0, so r1 is 0 and the output equals the
		// base image until setfOpacity is called with a larger value.
		setfOpacity(fOpacity);
	}

	private float fOpacity;
    /***
     *  @explain 设置滤镜透明度
     */
	public void setfOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
		combiFilter.setmR1(this.fOpacity);
	}

	public GPUImageSingleEyeShadowBaseFilter(){
		super(
				generateList(),// 第一个输入（底图）的滤镜链
				generateList2(),// 第二个输入（贴图）的滤镜链
				null,// 第三个输入（没用的）的滤镜链
				new GPUImageThreeTextInputFilter(SINGLEEYESHADOW_FRAGMENT_SHADER));// 最终的合成Filter
	}

	public GPUImageSingleEyeShadowBaseFilter(float opacity){
		super(
				generateList(),// 第一个输入（底图）的滤镜链
				generateList2(),// 第二个输入（贴图）的滤镜链
				null,// 第三个输入（没用的）的滤镜链
				new GPUImageThreeTextInputFilter(SINGLEEYESHADOW_FRAGMENT_SHADER));// 最终的合成Filter
		// Only stored here; it reaches the shader when onInitialized calls setfOpacity.
		fOpacity = opacity;
	}

    /***
     *  @explain 设置眼影图片
     */
	public void setEyeShadowBitmap(Bitmap bm)
	{
		// A null bitmap throws at getWidth, after it has already been handed to the TPS filter.
		TpsFilter.setBitmap(bm);
		EyeShadowImgWidth = bm.getWidth();
		EyeShadowImgHeight = bm.getHeight();
	}
	public float EyeShadowImgWidth;//眼影图片的宽度
	public float EyeShadowImgHeight;//眼影图片的高度
    /***
     *  @explain 设置原图大小
     */
	public void setImgSize(float width, float height)
	{
		TpsFilter.setfWidth(width);
		TpsFilter.setfHeight(height);
		
	}
    /***
     *  @explain 设置目标图片大小
     */
	public void setDstSize(float width, float height)
	{
		TpsFilter.setfDstWidth(width);
		TpsFilter.setfDstHeight(height);
		
	}
    /***
     *  @explain 设置移动目标区域
     */
	public void setDstRect(float[] dstRect)
	{
		TpsFilter.setDstRect(dstRect);;
		
	}

    /***
     *  @explain 获取滤镜
     */
	public GPUImageEyeLineTpsFilter getTpsFilter()
	{
		return TpsFilter;
	}
}
