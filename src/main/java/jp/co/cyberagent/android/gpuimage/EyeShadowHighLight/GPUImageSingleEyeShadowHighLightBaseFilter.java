/*
 * Two-chain group for one eye's highlight: a pass-through filter on the base image, a
 * GPUImageEyeLineTpsFilter that warps the highlight bitmap, and a three-texture filter built from
 * the shader text a caller passes in, which combines the two. Image, size and rect setters forward
 * straight to the TPS filter, and the opacity goes to the combining filter's setmR1.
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
 *  眼影高光-单眼：底图链 + 贴图（TPS）链，由子类给出的合成shader混合
 */

public class GPUImageSingleEyeShadowHighLightBaseFilter extends GPUImageMultiChainFilterGroup {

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
		// Fixed at 0 when the chain is built.
		TexFilter.sideIndex = 0;
		flist.add(TexFilter);
		return flist;
	}

	//贴图滤镜链中的TPS滤镜与最终的合成Filter
	GPUImageEyeLineTpsFilter TpsFilter = (GPUImageEyeLineTpsFilter)mFilters2.get(0);
	GPUImageThreeTextInputFilter combiFilter = mFilter4;
	// 0 左眼，其他 右眼
	public  int onWhichSide;

	@Override
	public void onInitialized() {
		super.onInitialized();
		// Pushes the stored opacity again once setup is done; this is how a value given to the
		// two-argument constructor reaches the combining filter.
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

	public GPUImageSingleEyeShadowHighLightBaseFilter(String combiShader){
		super(
				generateList(),// 第一个输入（底图）的滤镜链
				generateList2(),// 第二个输入（贴图）的滤镜链
				null,// 第三个输入（没用的）的滤镜链
				new GPUImageThreeTextInputFilter(combiShader));// 最终的合成Filter
	}

	public GPUImageSingleEyeShadowHighLightBaseFilter(String combiShader, float opacity){
		this(combiShader);
		// Written to the field directly, not through setfOpacity, so combiFilter gets this value
		// only when onInitialized runs.
		fOpacity = opacity;
	}

    /***
     *  @explain 设置眼影高光图片
     */
	public void setEyeShadowBitmap(Bitmap bm)
	{
		TpsFilter.setBitmap(bm);
		// bm must not be null: its width and height are read right after setBitmap.
		EyeShadowImgWidth = bm.getWidth();
		EyeShadowImgHeight = bm.getHeight();
	}
	public float EyeShadowImgWidth;//眼影高光图片的宽度
	public float EyeShadowImgHeight;//眼影高光图片的高度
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
		TpsFilter.setDstRect(dstRect);
	}

    /***
     *  @explain 获取滤镜
     */
	public GPUImageEyeLineTpsFilter getTpsFilter()
	{
		return TpsFilter;
	}
}
