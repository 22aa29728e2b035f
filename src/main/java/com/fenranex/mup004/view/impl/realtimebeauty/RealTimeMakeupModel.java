/*
 * Turns a mirror makeup description into a list of MakeUp_EffectBean effect records, then turns
 * those records into an ordered list of GPUImage blend filters. createMakeUp_EffectBeanListByJson
 * does the first step and createMakeupFilterListByEffectJson the second. The second step always
 * adds a half-opacity lookup-table filter first, then calls one private maker per makeup class in
 * a fixed order; each maker returns at most one filter, and SPEyeShadow adds one filter per
 * matching record. The makers fetch mask images through the shared downloader and turn hex colors
 * into 0..1 RGB. They also write each strength into alpha fields inherited from
 * GPUImageMakeupModel, so the model keeps the last strength applied for each category.
 */
package com.fenranex.mup004.view.impl.realtimebeauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.fenranex.mup004.bean.fitting.MakeUp_EffectBean;
import com.fenranex.mup004.bean.fitting.SingleMirrorBean;
import com.fenranex.mup004.bean.fitting.Single_EffectBean;
import com.fenranex.mup004.util.Logger;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.BeautifyFilters.GPUImageMakeupModel;
import jp.co.cyberagent.android.gpuimage.Blush.GPUImageBlushBlendFilter;
import jp.co.cyberagent.android.gpuimage.BrowCenter.GPUImageBrowCenterBlendFilter;
import jp.co.cyberagent.android.gpuimage.Cheek.GPUImageCheekBlendFilter;
import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.EyeLasher.GPUImageEyeLasherBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyeLine.GPUImageEyeLineBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyePupil.GPUImageEyePupilBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyeShadow.GPUImageEyeBlendFilter;
import jp.co.cyberagent.android.gpuimage.Eyebrow.GPUImageEyeBrowBlendFilter;
import jp.co.cyberagent.android.gpuimage.Foundation.GPUImageFoundationBlendFilter;
import jp.co.cyberagent.android.gpuimage.Foundation.GPUImageSPFoundationBlendFilter;
import jp.co.cyberagent.android.gpuimage.Foundation.GPUImageSmallFoundationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.Lips.GPUImageLips4LayerBlendFilter;
import jp.co.cyberagent.android.gpuimage.Lips.GPUImageLipsSingleLayerBlendFilter;
import jp.co.cyberagent.android.gpuimage.SPEyeshadow.GPUImageSPEyeShadowBlendFilter;

public class RealTimeMakeupModel extends GPUImageMakeupModel {

    /**
     * Default drawing size in pixels, 1280 wide by 720 high; both fields are public and can be
     * written by callers.
     */
    public int nDrawWidth = 1280 ;
    public int nDrawHeight = 720;

    EncryptionTools et;

    /**
     * Starts at 0 in the constructor.
     */
    public int eyeshadowStyleType;


    private List<GPUImageFilter> curListFilters;

    private Context mContext;
    /**
     * Single downloader shared by every maker below, built from the same Context; each maker skips
     * its effect when this returns no bitmap for the record's image.
     */
    DownloadImgCalss dlImg;

    /**
     * All collaborators are created here, so the downloader and encryption tools are ready before
     * any filter list is built.
     */
    public RealTimeMakeupModel(Context context) {
        super(context);
        eyeshadowStyleType = 0;
        curListFilters = new ArrayList<GPUImageFilter>();
        et = EncryptionTools.getInstance();
        mContext = context;
        dlImg = new DownloadImgCalss(mContext);
    }

    @Override
    public void setDrawSize(int width, int height) {
        super.setDrawSize(width, height);
    }

    @Override
    public void setGlobalAlpha(float alpha) {
        super.setGlobalAlpha(alpha);
    }



    public void resetSPAlpha()
    {
    }
    /**
     * Stores a strength in the matching inherited underscore-suffixed alpha field. These fields
     * are separate from the non-suffixed ones (lipsAlpha, blushAlpha, ...) that the make methods
     * write. Names not listed are ignored because the switch has no default, and a null name
     * throws NullPointerException from the string switch. Example: setSPAlpha("Blush", 0.6f) sets
     * blushAlpha_ to 0.6 and leaves every other field unchanged.
     */
    public void setSPAlpha(String makeupClass , float alphaValue )
    {
        switch (makeupClass)
        {
            case "LipStick":
                lipsAlpha_ = alphaValue;
                break;
            case "Blush":
                blushAlpha_ = alphaValue;
                break;
            case "Eyebrow":
                eyebrowAlpha_ = alphaValue;
                break;
            case "SPEyeShadow":
                spEyeShadowAlpha_ = alphaValue;
                break;
            case "EyeLasher":
                eyeLasherAlpha_ = alphaValue;
                break;
            case "EyeLiner":
                eyeLineAlpha_ = alphaValue;
                break;
            case "SPFoundation":
                spfoundationAlpha_ = alphaValue;
                break;
        }
    }
    public void getSPAlpha(String makeupClass , float alphaValue )
    {

    }

    /**
     * 把 SingleMirrorBean 转为 makeupEffect list
     * 输入参数：makeup bean
     ***/
    public List<MakeUp_EffectBean> createMakeUp_EffectBeanListByJson(SingleMirrorBean slm_bean) {

        // The result holds one record, except in the SPEyeShadow branch, which can produce zero or
        // more. Nothing here catches exceptions, so a non-numeric alpha string or a missing list
        // propagates to the caller.
        List<MakeUp_EffectBean> listGF = new ArrayList<MakeUp_EffectBean>();

        // The blend parameter list is read by the LipStick branch and the default branch; the
        // SPEyeShadow and SPFoundation branches take their data from other parts of the bean.
        List<SingleMirrorBean.BlendParamsEntity> sbbList= slm_bean.getBlendParams();

        // A lipstick becomes one record with up to four color layers. The style level equals the
        // number of blend parameters, and makeLips later reads it to decide how many layers to
        // build. Example: three parameters give style level 3 and fill color, blend type and level
        // amount for layers 1 to 3. A fifth parameter still raises the level, but its data is not
        // copied.
        if(slm_bean.makeupClassName.equals("LipStick"))
        {
            MakeUp_EffectBean meb = new MakeUp_EffectBean();
            meb.setMakeupClassName(slm_bean.makeupClassName);
            meb.setStyleType(0);
            meb.setStyleLevel(sbbList.size());
            if(sbbList.size()>0)
            {
                meb.setColor1(sbbList.get(0).getColor());
                meb.setBlend1Type(getBlendTypeIndex(sbbList.get(0).getAlphaBlendMode()));
                meb.setLevel1Amount(Float.parseFloat(sbbList.get(0).getAlpha()));
                // Only layer one receives the bean's overall alpha value; makeLips uses it as that
                // layer's extra percentage and gives the other layers 1.0.
                meb.setAmount1(slm_bean.getAlphaValue());
            }
            if(sbbList.size()>1)
            {
                meb.setColor2(sbbList.get(1).getColor());
                meb.setBlend2Type(getBlendTypeIndex(sbbList.get(1).getAlphaBlendMode()));
                meb.setLevel2Amount(Float.parseFloat(sbbList.get(1).getAlpha()));
            }
            if(sbbList.size()>2)
            {
                meb.setColor3(sbbList.get(2).getColor());
                meb.setBlend3Type(getBlendTypeIndex(sbbList.get(2).getAlphaBlendMode()));
                meb.setLevel3Amount(Float.parseFloat(sbbList.get(2).getAlpha()));
            }
            if(sbbList.size()>3)
            {
                meb.setColor4(sbbList.get(3).getColor());
                meb.setBlend4Type(getBlendTypeIndex(sbbList.get(3).getAlphaBlendMode()));
                meb.setLevel4Amount(Float.parseFloat(sbbList.get(3).getAlpha()));
            }

            // makeLips divides this by 100, so a lipstick built here always ends with full overall
            // alpha (100 / 100 = 1.0).
            meb.setPrecent(100);
            listGF.add(meb);
        }
        else if(slm_bean.makeupClassName.equals("SPEyeShadow"))
        {
            // Only the first eye-shadow combination is read, and the i-th color floor is paired
            // with its i-th image. The record count is the smaller of the two list sizes. Example:
            // 3 floors and 2 images give 2 records, and the third floor is dropped. An empty
            // combination list throws IndexOutOfBoundsException at get(0).
            List<SingleMirrorBean.ColorFloorsEntity> listCFE = slm_bean.getColorFloors();
            List<SingleMirrorBean.EyeShadowEntity> listESE = slm_bean.getEyeShadowCombinationList();
            for(int i =0;i<Math.min(listCFE.size(),listESE.get(0).getSingleEyeShadows().size());i++)
            {
                MakeUp_EffectBean meb = new MakeUp_EffectBean();
                meb.setMakeupClassName(slm_bean.makeupClassName);
                meb.setStyleAlphaImage(listESE.get(0).getSingleEyeShadows().get(i).getImageUrl());
                meb.setColor1(listCFE.get(i).getRGB());
                meb.setAmount1(listCFE.get(i).getAlpha());
                meb.setBlend1Type(getBlendTypeIndex(listCFE.get(i).getColorAlphaBlendMode()));
                listGF.add(meb);
            }
        }
        else if(slm_bean.makeupClassName.equals("SPFoundation"))
        {
            // SP foundation takes only the bean's RGB. Its amount is fixed at 0.9 and its blend
            // type at 9, which getBlendTypeIndex assigns to FPBlendModelTypeOverlay.
            MakeUp_EffectBean meb = new MakeUp_EffectBean();
            meb.setMakeupClassName(slm_bean.makeupClassName);
            meb.setColor1(slm_bean.getRGB());
            meb.setAmount1(0.9f);
            meb.setBlend1Type(9);
            listGF.add(meb);
        }
        else
        {
            // Every other class becomes one record built from the first blend parameter's mask
            // image, alpha and blend mode, plus the bean-level RGB. An empty parameter list throws
            // at get(0).
            MakeUp_EffectBean meb = new MakeUp_EffectBean();
            meb.setMakeupClassName(slm_bean.makeupClassName);
            meb.setStyleAlphaImage(sbbList.get(0).getMaskImageUrl());
            meb.setColor1(slm_bean.getRGB());
            meb.setAmount1(Float.parseFloat(sbbList.get(0).getAlpha()));
            meb.setBlend1Type(getBlendTypeIndex(sbbList.get(0).getAlphaBlendMode()));
            listGF.add(meb);
        }

        return listGF;
    }

    /**
     * 把 makeupEffect list 转为 filter list
     * 输入参数：list_effect
     ***/
    public List<GPUImageFilter> createMakeupFilterListByEffectJson(List<MakeUp_EffectBean> list_effect) {
        // The order of additions below is the order of the returned filters.
        List<GPUImageFilter> listGF = new ArrayList<GPUImageFilter>();
        Bitmap bm = null;

        // The lookup-table filter is added even when list_effect is null, so a null list yields a
        // one-element list.
        bm = dlImg.dowload_img("http://files.example/Mirror/lookup_table.png");
        GPUImageSmallFoundationBlendFilter bbFilter = new GPUImageSmallFoundationBlendFilter();
        bbFilter.setOpacity(0.5f);
        bbFilter.setBitmap(bm);
        listGF.add(bbFilter);
        if (list_effect != null) {
            // Foundation
            GPUImageFilter gf = null;

            // Each maker scans the whole effect list on its own. The order of records in
            // list_effect therefore does not change the filter order; it only decides which record
            // wins when a class appears more than once. Filter order is foundation, SP foundation,
            // lips, blush, eyebrow, eye shadow, eye liner, lashes, SP eye shadows, brow center,
            // cheek.
            gf = makeFoundation(list_effect);
            if (gf!= null)
            {
                listGF.add(gf);
            }

            // SPFoundation
            gf = makeSPFoundation(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }
            // lips
            gf = makeLips(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }

            // Blush
            gf = makeBlush(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }

            gf = makeEyeBrow(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }


            gf = makeEyeEffect(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }

            gf = makeEyeLineEffect(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }

            gf = makeEyeLasherEffect(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }

            // SP eye shadow is the one class that can contribute several filters: one per matching
            // record, in list order, with records whose image fails to download left out.
            for(int i = 0 ; i < list_effect.size() ; ++i )
            {
                MakeUp_EffectBean mueb = list_effect.get(i);
                if(mueb.getMakeupClassName().equals("SPEyeShadow"))
                {
                    gf = makeSPEyeShadowEffect(mueb);
                    if (gf != null) {
                        listGF.add(gf);
                    }
                }
            }


            gf = makeBrowCenter(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }

            gf = makeCheek(list_effect);
            if (gf != null) {
                listGF.add(gf);
            }

        }
        return listGF;
    }

    /**
     * 获取单款海报
     ***/
    public List<GPUImageFilter> createSingleMakeupFilterListByJson(int category, String makeupName,
                                                                   Single_EffectBean bean) {
        // Builds only the same half-opacity lookup-table filter that heads
        // createMakeupFilterListByEffectJson and returns it as a one-element list.
        List<GPUImageFilter> listGF = new ArrayList<GPUImageFilter>();
        // 首先取lookup_table
        Bitmap bm = null;
        bm = dlImg.dowload_img("http://files.example/Mirror/lookup_table.png");
        GPUImageSmallFoundationBlendFilter bbFilter = new GPUImageSmallFoundationBlendFilter();
        bbFilter.setOpacity(0.5f);
        bbFilter.setBitmap(bm);
        listGF.add(bbFilter);

        return listGF;
    }

    float[][] TpsMatrixX = new float[2][16];
    float[][] TpsMatrixY = new float[2][16];
    float[][] Mat16X = new float[2][3];
    float[][] Mat16Y = new float[2][3];
    float[][] SrcPosX = new float[2][16];
    float[][] SrcPosY = new float[2][16];


    /***
     * make Foundation
     * ***/
    private GPUImageFilter makeFoundation(List<MakeUp_EffectBean> list_effect) {
        // Takes the first Foundation record whose mask image downloads. A record whose download
        // fails is skipped, and the search moves on to the next one.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("Foundation")) {

                Bitmap bm = null;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());

                if (bm != null) {

                    // Opacity is fixed at 0.25 whatever the record's amount is, and that value is
                    // also kept in the inherited foundationAlpha field.
                    foundationAlpha = 0.25f;
                    GPUImageFoundationBlendFilter filter = new GPUImageFoundationBlendFilter();
                    filter.setOpacity(foundationAlpha);

                    filter.setBitmap(bm);
                    return filter;
                }
            }
        }
        return null;
    }
    /**
     * 使用SP粉底
     **/
    private GPUImageFilter makeSPFoundation(List<MakeUp_EffectBean> list_effect) {
        // Returns a filter for the first SPFoundation record, or null if there is none. Any
        // exception, such as Color.parseColor rejecting the string or a null color, is printed and
        // also turned into null, so the pipeline then simply has no SP foundation layer.
        try {

            for (int i = 0; i < list_effect.size(); ++i) {
                MakeUp_EffectBean mueb = list_effect.get(i);
                if (mueb.getMakeupClassName().equals("SPFoundation")) {

                    GPUImageSPFoundationBlendFilter filter = new GPUImageSPFoundationBlendFilter();

                    String color1 = mueb.getColor1();
                    // Strings shorter than 7 characters lose their '#', and a 3-character result
                    // gets "#fff" in front: "#abc" becomes "abc" and then "#fffabc". Other short
                    // lengths reach Color.parseColor without a '#' and throw, which the catch
                    // turns into null.
                    if (color1.length() < 7) {
                        color1 = color1.replace("#", "");
                        if (color1.length() == 3) {
                            color1 = "#fff" + color1;
                        }
                    }

                    Logger.getInstance().debug("111111single_getColor::" + color1);
                    int uColor = Color.parseColor(color1);

                    // Color channels run from 0 to 255 and are divided by 255 into the shader's
                    // 0..1 range, so 204 becomes 0.8.
                    float fRed = (float) (Color.red(uColor));
                    float fGreen = (float) (Color.green(uColor));
                    float fBlue = (float) (Color.blue(uColor));


                    filter.setmBRed0(fRed / 255.0f);
                    filter.setmBGreen0(fGreen / 255.0f);
                    filter.setmBBlue0(fBlue / 255.0f);
                    filter.setmBType1(mueb.getBlend1Type());
                    // The record's amount, 0.9 when created by createMakeUp_EffectBeanListByJson,
                    // becomes both the inherited spfoundationAlpha and the filter's color
                    // percentage.
                    spfoundationAlpha = mueb.getAmount1();
                    filter.setmC1Percent(spfoundationAlpha);
                    return filter;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * for lips
     **/
    private GPUImageFilter makeLips(List<MakeUp_EffectBean> list_effect) {
        // The first LipStick or LipGloss record always produces the result; later matches are
        // never looked at. Any exception during color parsing or layer setup is printed and gives
        // null, so no lip layer is added.
        try {
            for (int i = 0; i < list_effect.size(); ++i) {
                MakeUp_EffectBean mueb = list_effect.get(i);
                if (mueb.getMakeupClassName().equals("LipStick")
                        || mueb.getMakeupClassName().equals("LipGloss")) {

                    GPUImageLips4LayerBlendFilter filter = new GPUImageLips4LayerBlendFilter();
                    // A style type of 0 is sent to the filter as lips type 3; any other value is
                    // passed through unchanged.
                    if (mueb.getStyleType() == 0)
                        filter.setLipsType(3);
                    else
                        filter.setLipsType(mueb.getStyleType());

                    // Layer n is built only when the style level is at least n. Example: level 2
                    // fills the first and second layers and leaves the third and fourth unset.
                    // Each layer gets a shader picked from its blend index by getBlendFilter, and
                    // the exact index is also set through setmBType.
                    if (mueb.getStyleLevel() > 0) {
                        // 口红
                        Logger.getInstance().debug("111111single_getColor1::" + mueb.getColor1());
                        filter.firstLayerFilter = getBlendFilter( mueb.getBlend1Type());

                        // The short-form handling is applied to the first layer's color only; the
                        // colors of layers 2 to 4 go straight to Color.parseColor.
                        String color1 = mueb.getColor1();
                        if (color1.length() < 7) {
                            color1 = color1.replace("#", "");
                            if (color1.length() == 3) {
                                color1 = "#fff" + color1;
                            }
                        }

                        Logger.getInstance().debug("111111single_getColor::" + color1);
                        int uColor = Color.parseColor(color1);

                        float fRed = (float) (Color.red(uColor));
                        float fGreen = (float) (Color.green(uColor));
                        float fBlue = (float) (Color.blue(uColor));

                        // The filter-level RGB is written again by each later layer, so it ends up
                        // as the color of the highest layer present. Example: with style level 3
                        // it holds color 3.
                        filter.setfRed(fRed / 255.0f);
                        filter.setfGreen(fGreen / 255.0f);
                        filter.setfBlue(fBlue / 255.0f);

                        filter.firstLayerFilter.setmBRed(fRed / 255.0f);
                        filter.firstLayerFilter.setmBGreen(fGreen / 255.0f);
                        filter.firstLayerFilter.setmBBlue(fBlue / 255.0f);
                        filter.firstLayerFilter.setmBType(mueb.getBlend1Type());
                        // Layer one takes its color percentage from the level amount and its extra
                        // percentage from the record's amount; layers 2 to 4 use a fixed extra
                        // percentage of 1.0.
                        filter.firstLayerFilter.setmCPercent(mueb.getLevel1Amount());

                        filter.firstLayerFilter.setMbcPercent(mueb.getAmount1());

                    }
                    if (mueb.getStyleLevel() > 1) {
                        // 第二层
                        filter.secondLayerFilter = getBlendFilter(mueb.getBlend2Type());

                        int uColor = Color.parseColor(mueb.getColor2());

                        float fRed = (float) (Color.red(uColor));
                        float fGreen = (float) (Color.green(uColor));
                        float fBlue = (float) (Color.blue(uColor));

                        filter.setfRed(fRed / 255.0f);
                        filter.setfGreen(fGreen / 255.0f);
                        filter.setfBlue(fBlue / 255.0f);

                        filter.secondLayerFilter.setmBRed(fRed / 255.0f);
                        filter.secondLayerFilter.setmBGreen(fGreen / 255.0f);
                        filter.secondLayerFilter.setmBBlue(fBlue / 255.0f);
                        filter.secondLayerFilter.setmBType(mueb.getBlend2Type());
                        filter.secondLayerFilter.setmCPercent(mueb.getLevel2Amount());

                        filter.secondLayerFilter.setMbcPercent(1.0f);
                    }

                    if (mueb.getStyleLevel() > 2) {
                        // 第三层
                        filter.thirdLayerFilter = getBlendFilter(mueb.getBlend3Type());
                        int uColor = Color.parseColor(mueb.getColor3());

                        float fRed = (float) (Color.red(uColor));
                        float fGreen = (float) (Color.green(uColor));
                        float fBlue = (float) (Color.blue(uColor));

                        filter.setfRed(fRed / 255.0f);
                        filter.setfGreen(fGreen / 255.0f);
                        filter.setfBlue(fBlue / 255.0f);

                        filter.thirdLayerFilter.setmBRed(fRed / 255.0f);
                        filter.thirdLayerFilter.setmBGreen(fGreen / 255.0f);
                        filter.thirdLayerFilter.setmBBlue(fBlue / 255.0f);
                        filter.thirdLayerFilter.setmBType(mueb.getBlend3Type());
                        filter.thirdLayerFilter.setmCPercent(mueb.getLevel3Amount());

                        filter.thirdLayerFilter.setMbcPercent(1.0f);
                    }

                    if (mueb.getStyleLevel() > 3) {
                        // 第四层
                        filter.fourthLayerFilter = getBlendFilter( mueb.getBlend4Type());
                        int uColor = Color.parseColor(mueb.getColor4());

                        float fRed = (float) (Color.red(uColor));
                        float fGreen = (float) (Color.green(uColor));
                        float fBlue = (float) (Color.blue(uColor));

                        filter.setfRed(fRed / 255.0f);
                        filter.setfGreen(fGreen / 255.0f);
                        filter.setfBlue(fBlue / 255.0f);

                        filter.fourthLayerFilter.setmBRed(fRed / 255.0f);
                        filter.fourthLayerFilter.setmBGreen(fGreen / 255.0f);
                        filter.fourthLayerFilter.setmBBlue(fBlue / 255.0f);
                        filter.fourthLayerFilter.setmBType(mueb.getBlend4Type());
                        filter.fourthLayerFilter.setmCPercent(mueb.getLevel4Amount());

                        filter.fourthLayerFilter.setMbcPercent(1.0f);
                    }

                    // Overall lip strength is the percentage divided by 100; for example, 80 gives
                    // 0.8. The value is also kept in the inherited lipsAlpha field.
                    lipsAlpha = mueb.getPrecent() / 100.0f;
                    filter.setmAlpha(lipsAlpha);

                    return filter;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    // 取合适的混合模式
    public int getBlendTypeIndex(String blendT)
    {
        // Maps a blend mode name to its index in the order listed, from 0 for None to 23 for
        // Luminosity. Unknown names also return 0, the same as None, and a null name throws
        // NullPointerException from the string switch.
        int index = 0;
        switch (blendT)
        {
            case "FPBlendModelTypeNone":
                index = 0;
                break;
            case "FPBlendModelTypeDarken":
                index = 1;
                break;
            case "FPBlendModelTypeMultiply":
                index = 2;
                break;
            case "FPBlendModelTypeColorBurn":
                index = 3;
                break;
            case "FPBlendModelTypeLinearBurn":
                index = 4;
                break;
            case "FPBlendModelTypeLighten":
                index = 5;
                break;
            case "FPBlendModelTypeScreen":
                index = 6;
                break;
            case "FPBlendModelTypeColorDodge":
                index = 7;
                break;
            case "FPBlendModelTypeLinearDodge":
                index = 8;
                break;
            case "FPBlendModelTypeOverlay":
                index = 9;
                break;
            case "FPBlendModelTypeSoftLight":
                index = 10;
                break;
            case "FPBlendModelTypeHardLight":
                index = 11;
                break;
            case "FPBlendModelTypeVividLighten":
                index = 12;
                break;
            case "FPBlendModelTypeLinearLight":
                index = 13;
                break;
            case "FPBlendModelTypePinLight":
                index = 14;
                break;
            case "FPBlendModelTypeHardMix":
                index = 15;
                break;
            case "FPBlendModelTypeDifference":
                index = 16;
                break;
            case "FPBlendModelTypeExclusion":
                index = 17;
                break;
            case "FPBlendModelTypeSubtract":
                index = 18;
                break;
            case "FPBlendModelTypeDivide":
                index = 19;
                break;
            case "FPBlendModelTypeHue":
                index = 20;
                break;
            case "FPBlendModelTypeSaturation":
                index = 21;
                break;
            case "FPBlendModelTypeColor":
                index = 22;
                break;
            case "FPBlendModelTypeLuminosity":
                index = 23;
                break;
        }
        return index;
    }
    public GPUImageLipsSingleLayerBlendFilter getBlendFilter(int blendType)
    {
        // Groups the 24 blend indices into four shader files: 0 to 6 use lipscorsinlayer0.fs, 7 to
        // 12 use layer1, 13 to 18 use layer2, and 19 or more use layer3. Negative values fall into
        // the first group. Example: Overlay (9) uses lipscorsinlayer1.fs.
        if(blendType<=6)
        {
            return new GPUImageLipsSingleLayerBlendFilter("lipscorsinlayer0.fs");
        }else if(blendType<=12)
        {
            return new GPUImageLipsSingleLayerBlendFilter("lipscorsinlayer1.fs");
        }
        else if(blendType<=18)
        {
            return new GPUImageLipsSingleLayerBlendFilter("lipscorsinlayer2.fs");
        }
        // 19 and above
        return new GPUImageLipsSingleLayerBlendFilter("lipscorsinlayer3.fs");
    }


    /**
     * for blush
     ***/
    private GPUImageFilter makeBlush(List<MakeUp_EffectBean> list_effect) {
        // Uses the first Blush record whose mask downloads. Exceptions are not caught here, so a
        // 7-character string that is not a valid color makes Color.parseColor throw out of
        // createMakeupFilterListByEffectJson.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("Blush")) {

                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {
                    // Any color whose length is not 7 is replaced with "#000000" inside the
                    // caller's record itself, so later reads of the same record also see black.
                    if (mueb.getColor1().length() != "#000000".length()) {
                        mueb.setColor1("#000000");
                    }

                    String color1 = mueb.getColor1();
                    if (color1.length() < 7) {
                        color1 = color1.replace("#", "");
                        if (color1.length() == 3) {
                            color1 = "fff" + color1;
                        }
                    }

                    Logger.getInstance().debug("111111single_getColor::" + color1);
                    int uColor = Color.parseColor(color1);

                    float fRed = (float) (Color.red(uColor));
                    float fGreen = (float) (Color.green(uColor));
                    float fBlue = (float) (Color.blue(uColor));


                    // Blush opacity is 95% of the record's amount; for example, 0.8 gives 0.76,
                    // which is also kept in the inherited blushAlpha field.
                    blushAlpha = mueb.getAmount1() * 0.95f;

                    GPUImageBlushBlendFilter filter = new GPUImageBlushBlendFilter();
                    filter.setRed(fRed / 255.0f);
                    filter.setGreen(fGreen / 255.0f);
                    filter.setBlue(fBlue / 255.0f);

                    filter.setOpacity(blushAlpha);

                    filter.setBitmap(bm);
                    return filter;
                }
            }
        }
        return null;
    }

    /**
     * for eye brow
     ***/
    private GPUImageFilter makeEyeBrow(List<MakeUp_EffectBean> list_effect) {
        // Same lookup, color handling and record change as makeBlush, but for the first Eyebrow
        // record whose mask downloads.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("Eyebrow")) {

                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {
                    if (mueb.getColor1().length() != "#000000".length()) {
                        mueb.setColor1("#000000");
                    }

                    String color1 = mueb.getColor1();
                    if (color1.length() < 7) {
                        color1 = color1.replace("#", "");
                        if (color1.length() == 3) {
                            color1 = "fff" + color1;
                        }
                    }

                    Logger.getInstance().debug("111111single_getColor::" + color1);
                    int uColor = Color.parseColor(color1);

                    float fRed = (float) (Color.red(uColor));
                    float fGreen = (float) (Color.green(uColor));
                    float fBlue = (float) (Color.blue(uColor));


                    // Eyebrow strength is half the record's amount; for example, 0.6 gives 0.3.
                    eyebrowAlpha = mueb.getAmount1() * 0.5f;


                    GPUImageEyeBrowBlendFilter filter = new GPUImageEyeBrowBlendFilter();
                    filter.setRed(fRed / 255.0f);
                    filter.setGreen(fGreen / 255.0f);
                    filter.setBlue(fBlue / 255.0f);

                    filter.setmAlpha(eyebrowAlpha);

                    filter.setBitmap(bm);
                    return filter;
                }
            }
        }
        return null;
    }

    /***
     * for eye pupil
     ***/
    private GPUImageFilter makeEyePupilEffect(List<MakeUp_EffectBean> list_effect) {
        // Builds a pupil overlay from the first EyePupil record whose image downloads, using the
        // record's amount directly as opacity.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("EyePupil")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {
                    eyepupilAlpha = mueb.getAmount1();

                    GPUImageEyePupilBlendFilter filter = new GPUImageEyePupilBlendFilter();
                    filter.setOpacity(eyepupilAlpha);
                    filter.setBitmap(bm);
                    return filter;
                }
            }
        }
        return null;
    }

    /***
     * for makeEyeLineEffect
     ***/
    private GPUImageFilter makeEyeLineEffect(List<MakeUp_EffectBean> list_effect) {
        // Eye liner uses its mask as the shader's shape image and passes the mask's pixel size
        // through setEsImgSize. Color handling matches makeBlush, including resetting colors whose
        // length is not 7 to black in the record.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("EyeLiner")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {
                    GPUImageEyeLineBlendFilter filter = new GPUImageEyeLineBlendFilter();
                    filter.setEyeShadowBitmap(bm);

                    if (mueb.getColor1().length() != "#000000".length()) {
                        mueb.setColor1("#000000");
                    }

                    String color1 = mueb.getColor1();
                    if (color1.length() < 7) {
                        color1 = color1.replace("#", "");
                        if (color1.length() == 3) {
                            color1 = "fff" + color1;
                        }
                    }

                    Logger.getInstance().debug("111111single_getColor::" + color1);
                    int uColor = Color.parseColor(color1);

                    float fRed = (float) (Color.red(uColor));
                    float fGreen = (float) (Color.green(uColor));
                    float fBlue = (float) (Color.blue(uColor));


                    filter.setRed(fRed / 255.0f);
                    filter.setGreen(fGreen / 255.0f);
                    filter.setBlue(fBlue / 255.0f);

                    filter.setEsImgSize(bm.getWidth(), bm.getHeight());

                    eyeLineAlpha = mueb.getAmount1();
                    filter.setmAlpha(eyeLineAlpha);

                    return filter;
                }
            }
        }
        return null;
    }

    /***
     * for makeEyeLasherEffect
     ***/
    private GPUImageFilter makeEyeLasherEffect(List<MakeUp_EffectBean> list_effect) {
        // Same steps as makeEyeLineEffect, but for the first EyeLasher record and the lash filter
        // class.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("EyeLasher")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {
                    GPUImageEyeLasherBlendFilter filter = new GPUImageEyeLasherBlendFilter();
                    filter.setEyeShadowBitmap(bm);

                    if (mueb.getColor1().length() != "#000000".length()) {
                        mueb.setColor1("#000000");
                    }

                    String color1 = mueb.getColor1();
                    if (color1.length() < 7) {
                        color1 = color1.replace("#", "");
                        if (color1.length() == 3) {
                            color1 = "fff" + color1;
                        }
                    }

                    Logger.getInstance().debug("111111single_getColor::" + color1);
                    int uColor = Color.parseColor(color1);

                    float fRed = (float) (Color.red(uColor));
                    float fGreen = (float) (Color.green(uColor));
                    float fBlue = (float) (Color.blue(uColor));


                    filter.setRed(fRed / 255.0f);
                    filter.setGreen(fGreen / 255.0f);
                    filter.setBlue(fBlue / 255.0f);

                    filter.setEsImgSize(bm.getWidth(), bm.getHeight());

                    eyeLasherAlpha = mueb.getAmount1();
                    filter.setmAlpha(eyeLasherAlpha);

                    return filter;
                }
            }
        }
        return null;
    }
    private GPUImageFilter makeSPEyeShadowEffect(MakeUp_EffectBean mueb) {

        // Stays null, and null is returned, when the record is not SPEyeShadow or its image fails
        // to download; the caller then skips the filter.
        GPUImageSPEyeShadowBlendFilter gf = null;
        if (mueb.getMakeupClassName().equals("SPEyeShadow")) {
            Bitmap bm;
            bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
            if (bm != null) {

                gf = new GPUImageSPEyeShadowBlendFilter();

                gf.setEyeShadowBitmap(bm);
                // As in makeBlush, colors whose length is not 7 become "#000000" in the record
                // before they are parsed.
                if (mueb.getColor1().length() != "#000000".length()) {
                    mueb.setColor1("#000000");
                }

                String color1 = mueb.getColor1();
                if (color1.length() < 7) {
                    color1 = color1.replace("#", "");
                    if (color1.length() == 3) {
                        color1 = "fff" + color1;
                    }
                }

                Logger.getInstance().debug("111111single_getColor::" + color1);
                int uColor = Color.parseColor(color1);

                float fRed = (float) (Color.red(uColor));
                float fGreen = (float) (Color.green(uColor));
                float fBlue = (float) (Color.blue(uColor));

                gf.setmBRed0(fRed / 255.0f);
                gf.setmBGreen0(fGreen / 255.0f);
                gf.setmBBlue0(fBlue / 255.0f);
                // The blend index and amount come from the color floor that
                // createMakeUp_EffectBeanListByJson paired with this image.
                gf.setmBType1(mueb.getBlend1Type());
                gf.setmC1Percent(mueb.getAmount1());
                gf.setEsImgSize(bm.getWidth(), bm.getHeight());

                // The overall alpha is fixed at 1.0, so the strength of each SP eye-shadow layer
                // comes only from the color percentage set above.
                spEyeShadowAlpha = 1.0f;
                gf.setmAlpha(spEyeShadowAlpha);

            }
        }
        return gf;
    }
    /***
     * for eye shadow
     ***/
    private GPUImageFilter makeEyeEffect(List<MakeUp_EffectBean> list_effect) {
        // Six class names are handled here, and the first record in list order whose image
        // downloads produces the single result. The name decides whether one mask covers both eyes
        // or one side only, and whether the filter gets shadow or highlight bitmaps.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("EyeShadow")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    GPUImageEyeBlendFilter filter = new GPUImageEyeBlendFilter();

                    filter.setmTypeESHL(0.0f);
                    filter.setEyeShadowBitmap(bm, true);
                    filter.setmLeftES(1.0f);
                    filter.setEsImgSize(bm.getWidth(), bm.getHeight(), true);
                    leftEyeShadowAlpha = mueb.getAmount1();
                    filter.setmLeftEsAlpha(leftEyeShadowAlpha);

                    // right eye
                    Matrix m = new Matrix();
                    m.postScale(-1, 1, bm.getWidth() / 2, bm.getHeight() / 2);
                    Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                            bm.getHeight(), m, true);
                    filter.setEyeShadowBitmap(bm1, false);
                    filter.setmRightES(1.0f);
                    filter.setEsImgSize(bm1.getWidth(), bm1.getHeight(), false);
                    rightEyeShadowAlpha = leftEyeShadowAlpha;
                    filter.setmRightEsAlpha(rightEyeShadowAlpha);

                    return filter;
                }
            } else if (mueb.getMakeupClassName().equals("LeftEyeShadow")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    GPUImageEyeBlendFilter filter = new GPUImageEyeBlendFilter();

                    // Single-side shadows load only the bitmap and alpha for their own side, so
                    // the other eye stays without an effect.
                    filter.setmTypeESHL(0.0f);

                    filter.setEyeShadowBitmap(bm, true);

                    filter.setmLeftES(1.0f);

                    filter.setEsImgSize(bm.getWidth(), bm.getHeight(), true);

                    leftEyeShadowAlpha = mueb.getAmount1();
                    filter.setmLeftEsAlpha(leftEyeShadowAlpha);

                    return filter;
                }
            } else if (mueb.getMakeupClassName().equals("RightEyeShadow")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    GPUImageEyeBlendFilter filter = new GPUImageEyeBlendFilter();

                    filter.setmTypeESHL(0.0f);

                    filter.setEyeShadowBitmap(bm, false);

                    filter.setmRightES(1.0f);

                    filter.setEsImgSize(bm.getWidth(), bm.getHeight(), false);

                    rightEyeShadowAlpha = mueb.getAmount1();
                    filter.setmRightEsAlpha(rightEyeShadowAlpha);

                    return filter;
                }
            }

            else if (mueb.getMakeupClassName().equals("EyeShadowHighLight")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    GPUImageEyeBlendFilter filter = new GPUImageEyeBlendFilter();

                    filter.setmTypeESHL(0.0f);

                    // Highlights go through the highlight bitmap setters, and unlike the shadow
                    // branches no image size is passed. As with EyeShadow, the right side is a
                    // mirrored copy with the same alpha.
                    filter.setEyeShadowHighLightBitmap(bm, true);

                    filter.setmLeftESHL(1.0f);

                    leftEyeShadowHighLightAlpha = mueb.getAmount1();
                    filter.setmLeftEsHlAlpha(leftEyeShadowHighLightAlpha);

                    // right eye
                    Matrix m = new Matrix();
                    m.postScale(-1, 1, bm.getWidth() / 2, bm.getHeight() / 2);
                    Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                            bm.getHeight(), m, true);
                    filter.setEyeShadowHighLightBitmap(bm1, false);
                    filter.setmRightESHL(1.0f);
                    rightEyeShadowHighLightAlpha = leftEyeShadowHighLightAlpha;
                    filter.setmRightEsHlAlpha(rightEyeShadowHighLightAlpha);
                    return filter;
                }
            } else if (mueb.getMakeupClassName()
                    .equals("LeftEyeShadowHighLight")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    GPUImageEyeBlendFilter filter = new GPUImageEyeBlendFilter();

                    filter.setmTypeESHL(0.0f);
                    filter.setEyeShadowHighLightBitmap(bm, true);
                    filter.setmLeftESHL(1.0f);
                    // This call replaces the 0.0 set above, so single-side highlights end with
                    // highlight type 1, while the two-sided highlight and every shadow branch keep
                    // 0.
                    filter.setmTypeESHL(1.0f);

                    leftEyeShadowHighLightAlpha = mueb.getAmount1();
                    filter.setmLeftEsHlAlpha(leftEyeShadowHighLightAlpha);

                    return filter;
                }
            } else if (mueb.getMakeupClassName().equals(
                    "RightEyeShadowHighLight")) {
                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    GPUImageEyeBlendFilter filter = new GPUImageEyeBlendFilter();
                    // Like the left-side highlight, the type ends at 1.0 after the later call.
                    filter.setmTypeESHL(0.0f);
                    filter.setEyeShadowHighLightBitmap(bm, false);
                    filter.setmRightESHL(1.0f);
                    filter.setmTypeESHL(1.0f);
                    rightEyeShadowHighLightAlpha = mueb.getAmount1();
                    filter.setmRightEsHlAlpha(rightEyeShadowHighLightAlpha);
                    return filter;
                }
            }

        }
        return null;
    }

    /***
     * for brow center
     ***/
    private GPUImageFilter makeBrowCenter(List<MakeUp_EffectBean> list_effect) {
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("BrowCenter")) {

                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    // The record's amount is overwritten by the next line, so brow center opacity
                    // is always 1.0.
                    browCenterAlpha = mueb.getAmount1();

                    browCenterAlpha = 1.0f;

                    GPUImageBrowCenterBlendFilter filter = new GPUImageBrowCenterBlendFilter();
                    filter.setOpacity(browCenterAlpha);

                    filter.setBitmap(bm);
                    return filter;
                }
            }
        }
        return null;
    }

    /***
     * for cheek
     ***/
    private GPUImageFilter makeCheek(List<MakeUp_EffectBean> list_effect) {
        // Uses the first Cheek record whose image downloads. Its amount is used directly as
        // opacity and kept in the inherited cheekAlpha field.
        for (int i = 0; i < list_effect.size(); ++i) {
            MakeUp_EffectBean mueb = list_effect.get(i);
            if (mueb.getMakeupClassName().equals("Cheek")) {

                Bitmap bm;
                bm = dlImg.dowload_img(mueb.getStyleAlphaImage());
                if (bm != null) {

                    cheekAlpha = mueb.getAmount1();

                    GPUImageCheekBlendFilter filter = new GPUImageCheekBlendFilter();

                    filter.setCheekBitmap(bm);

                    filter.setOpacity(cheekAlpha);

                    return filter;
                }
            }
        }
        return null;
    }

}
