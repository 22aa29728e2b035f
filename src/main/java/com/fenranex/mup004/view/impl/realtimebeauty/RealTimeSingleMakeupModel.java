/*
 * Builds the GPUImage filter list for one makeup category from a parsed Single_EffectBean.
 * createSingleMakeupFilterListByJson stores the category, seeds the list with a beauty
 * frame-buffer filter, then calls every make* builder in a fixed order. Each builder compares the
 * stored category name with its own literal, so at most one builder appends filters and the rest
 * do nothing. The builders load mask bitmaps through the inherited dlImg object, scale color
 * strings to 0–1 channels, and record the opacity they chose in inherited alpha fields.
 * styleIndex, set by callers beforehand, picks which mask set the mask-based builders use.
 */
package com.fenranex.mup004.view.impl.realtimebeauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.fenranex.mup004.bean.fitting.SingleColorBean;
import com.fenranex.mup004.bean.fitting.SingleLipbean;
import com.fenranex.mup004.bean.fitting.SingleMaskBean;
import com.fenranex.mup004.bean.fitting.SingleParamsBean;
import com.fenranex.mup004.bean.fitting.Single_EffectBean;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.BeautifyFilters.GPUImageBeautyFrameBufferFilter;
import jp.co.cyberagent.android.gpuimage.Blush.GPUImageBlushBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyePupil.GPUImageEyePupilBlendFilter;
import jp.co.cyberagent.android.gpuimage.Eyebrow.GPUImageEyeBrowBlendFilter;
import jp.co.cyberagent.android.gpuimage.Foundation.GPUImageSPFoundationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.Lips.GPUImageLips4LayerBlendFilter;
import jp.co.cyberagent.android.gpuimage.SPEyeshadow.GPUImageSPEyeShadowBlendFilter;

/**
 * Keeps the category from the last build call in fields that the make* methods read, so two builds
 * running at once on one instance would overwrite each other's category.
 */
public class RealTimeSingleMakeupModel extends RealTimeMakeupModel {


    int mCategoryID;
    String mCategoryName;
    /**
     * Index into bean.getMask() used by the eyeshadow, eyelash, eyeliner and blush builders; an
     * index at or past the mask count falls back to mask 0. Changing it affects only lists built
     * afterwards.
     */
    public int styleIndex = 0;

    public RealTimeSingleMakeupModel(Context context) {
        super(context);

    }


    /**
     * The category fields must be assigned before the builders run, because each builder reads
     * mCategoryName; with a null name their equals calls would throw.
     */
    @Override
    public List<GPUImageFilter> createSingleMakeupFilterListByJson(int categoryID, String categoryName, Single_EffectBean bean) {
        mCategoryID = categoryID;
        mCategoryName = categoryName;
        List<GPUImageFilter> listGF = new ArrayList<GPUImageFilter>();
        // Added for every category, so the returned list always holds at least this filter, even
        // when no builder matches the name; the matching builder's filters follow it in the order
        // that builder appends them.
        GPUImageBeautyFrameBufferFilter gbf = new GPUImageBeautyFrameBufferFilter();
        listGF.add(gbf);
        makeSPFoundation(listGF, bean);
        makeLips(listGF, bean);
        makeBlush(listGF, bean);
        makeEyePupil(listGF, bean);
        makeEyeLine(listGF, bean);
        makeEyeLasher(listGF, bean);
        makeSPEyeshadow(listGF, bean);
        makeEyebrow(listGF, bean);


        return listGF;
    }


    /**
     * Maps a lipstick style string to an index 0–8: three shapes (shape, blur, half) times three
     * finishes (Original, Water, WaterLight), in that order, so "LTblurWater" gives 3 + 1 = 4.
     * Unknown strings give 0, the same as "LTshapeOriginal"; a null string makes the switch throw
     * NullPointerException.
     */
    int lipsTypeIndex(String lipStick) {
        int lipsType = 0;
        switch (lipStick) {
            case "LTshapeOriginal":
                lipsType = 0;
                break;
            case "LTshapeWater":
                lipsType = 1;
                break;
            case "LTshapeWaterLight":
                lipsType = 2;
                break;

            case "LTblurOriginal":
                lipsType = 3;
                break;
            case "LTblurWater":
                lipsType = 4;
                break;
            case "LTblurWaterLight":
                lipsType = 5;
                break;

            case "LThalfOriginal":
                lipsType = 6;
                break;
            case "LThalfWater":
                lipsType = 7;
                break;
            case "LThalfWaterLight":
                lipsType = 8;
                break;

            default:
                lipsType = 0;
                break;

        }
        return lipsType;
    }

    /**
     * Uses only the first URL of the first mask and the first color entry, so the bean needs at
     * least one of each or get(0) throws. A null bitmap skips the eyebrow layer without error, and
     * the opacity is fixed at 0.5 rather than read from the bean.
     */
    void makeEyebrow(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("EyeBrown")) {
            Bitmap bm = dlImg.dowload_img(bean.getMask().get(0).getMaskUrls().get(0));
            if (bm != null) {
                GPUImageEyeBrowBlendFilter ebbf = new GPUImageEyeBrowBlendFilter();
                ebbf.setBitmap(bm);
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // which aborts the whole list build, not just this layer.
                int uColor = Color.parseColor(bean.getColorJson().get(0).getColor());
                float fRed = Color.red(uColor);
                float fGreen = Color.green(uColor);
                float fBlue = Color.blue(uColor);
                eyebrowAlpha = 0.5f;
                ebbf.setmAlpha(eyebrowAlpha);
                listGF.add(ebbf);
            }


        }

    }


    /**
     * Builds one four-layer lips filter from the first color entry's lips data; each blend-param
     * entry, up to four, configures one layer in order. The filter is appended even when there are
     * no blend params, with only its lips type and opacity set.
     */
    void makeLips(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("LipStick") || mCategoryName.equals("LipGloss")) {
            GPUImageLips4LayerBlendFilter gf = new GPUImageLips4LayerBlendFilter();
            int lipsType = lipsTypeIndex(bean.getLipStickType());
            // Index 0 (LTshapeOriginal or any unknown style) is replaced by 3, so those styles
            // render like LTblurOriginal; every other index is passed through unchanged.
            if (lipsType == 0) {
                gf.setLipsType(3);
            } else {
                gf.setLipsType(lipsType);
            }

            // Runs once with i = 0, so only the first color entry is read and exactly one lips
            // filter is added.
            for (int i = 0; i < 1; i++) {
                SingleLipbean slb = bean.getColorJson().get(i).getLipsJson();
                // typeLevel is the number of layers to configure; blend-param entries beyond the
                // fourth are ignored.
                int typeLevel = slb.getBlendParams().size();
                if (typeLevel > 0) {
                    SingleParamsBean spb = slb.getBlendParams().get(0);
                    int blendType = getBlendTypeIndex(spb.getAlphaBlendMode());
                    gf.firstLayerFilter = getBlendFilter(blendType);
                    // Channels come back as 0–255 and are scaled to 0–1; for example "#FF8040"
                    // yields 255, 128, 64 and so 1.0, about 0.502 and about 0.251.
                    int uColor = Color.parseColor(slb.getBlendParams().get(0).getColor());
                    float fRed = Color.red(uColor);
                    float fGreen = Color.green(uColor);
                    ;
                    float fBlue = Color.blue(uColor);
                    // Each later layer overwrites these top-level fRed/fGreen/fBlue values, so
                    // after the chain they hold the color of the last configured layer.
                    gf.setfRed(fRed / 255.0f);
                    gf.setfGreen(fGreen / 255.0f);
                    gf.setfBlue(fBlue / 255.0f);
                    gf.firstLayerFilter.setmBRed(fRed / 255.0f);
                    gf.firstLayerFilter.setmBGreen(fGreen / 255.0f);
                    gf.firstLayerFilter.setmBBlue(fBlue / 255.0f);
                    gf.firstLayerFilter.setmBType(blendType);
                    gf.firstLayerFilter.setmCPercent(spb.getAlpha());
                    // Only the first layer takes its Mbc percent from the bean's abstract color;
                    // layers two to four use a fixed 1.0.
                    gf.firstLayerFilter.setMbcPercent(slb.getAbstractColor());

                }
                if (typeLevel > 1) {
                    SingleParamsBean spb = slb.getBlendParams().get(1);
                    int blendType = getBlendTypeIndex(spb.getAlphaBlendMode());
                    gf.secondLayerFilter = getBlendFilter(blendType);
                    int uColor = Color.parseColor(spb.getColor());
                    float fRed = Color.red(uColor);
                    float fGreen = Color.green(uColor);
                    ;
                    float fBlue = Color.blue(uColor);
                    gf.setfRed(fRed / 255.0f);
                    gf.setfGreen(fGreen / 255.0f);
                    gf.setfBlue(fBlue / 255.0f);
                    gf.secondLayerFilter.setmBRed(fRed / 255.0f);
                    gf.secondLayerFilter.setmBGreen(fGreen / 255.0f);
                    gf.secondLayerFilter.setmBBlue(fBlue / 255.0f);
                    gf.secondLayerFilter.setmBType(blendType);
                    gf.secondLayerFilter.setmCPercent(spb.getAlpha());
                    gf.secondLayerFilter.setMbcPercent(1.0f);
                }

                if (typeLevel > 2) {
                    SingleParamsBean spb = slb.getBlendParams().get(2);
                    int blendType = getBlendTypeIndex(spb.getAlphaBlendMode());
                    gf.thirdLayerFilter = getBlendFilter(blendType);
                    int uColor = Color.parseColor(spb.getColor());
                    float fRed = Color.red(uColor);
                    float fGreen = Color.green(uColor);
                    ;
                    float fBlue = Color.blue(uColor);
                    gf.setfRed(fRed / 255.0f);
                    gf.setfGreen(fGreen / 255.0f);
                    gf.setfBlue(fBlue / 255.0f);
                    gf.thirdLayerFilter.setmBRed(fRed / 255.0f);
                    gf.thirdLayerFilter.setmBGreen(fGreen / 255.0f);
                    gf.thirdLayerFilter.setmBBlue(fBlue / 255.0f);
                    gf.thirdLayerFilter.setmBType(blendType);
                    gf.thirdLayerFilter.setmCPercent(spb.getAlpha());
                    gf.thirdLayerFilter.setMbcPercent(1.0f);
                }
                if (typeLevel > 3) {
                    SingleParamsBean spb = slb.getBlendParams().get(3);
                    int blendType = getBlendTypeIndex(spb.getAlphaBlendMode());
                    gf.fourthLayerFilter = getBlendFilter(blendType);
                    int uColor = Color.parseColor(spb.getColor());
                    float fRed = Color.red(uColor);
                    float fGreen = Color.green(uColor);
                    ;
                    float fBlue = Color.blue(uColor);
                    gf.setfRed(fRed / 255.0f);
                    gf.setfGreen(fGreen / 255.0f);
                    gf.setfBlue(fBlue / 255.0f);
                    gf.fourthLayerFilter.setmBRed(fRed / 255.0f);
                    gf.fourthLayerFilter.setmBGreen(fGreen / 255.0f);
                    gf.fourthLayerFilter.setmBBlue(fBlue / 255.0f);
                    gf.fourthLayerFilter.setmBType(blendType);
                    gf.fourthLayerFilter.setmCPercent(spb.getAlpha());
                    gf.fourthLayerFilter.setMbcPercent(1.0f);
                }

                // The bean's alpha is halved, so 0.8 becomes 0.4, and the result is also stored in
                // the inherited lipsAlpha field.
                lipsAlpha = slb.getAlphaValue() * 0.5f;

                gf.setmAlpha(lipsAlpha);
                listGF.add(gf);
            }
        }
    }

    /**
     * The chosen mask's URL list is split by getHighLight(): the first highLight URLs are
     * highlight masks, and the rest are colored shadow masks paired with color entries by
     * position. Colored layers are appended first, then highlight layers. Everything runs inside a
     * try block, so any exception leaves the filters added so far in the list and the method
     * returns normally.
     */
    void makeSPEyeshadow(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("EyeShadow")) {
            if (bean.getMask().size() != 0 && bean.getColorJson().size() != 0) {
                try {

                    int maskIndex = styleIndex;
                    if (maskIndex >= bean.getMask().size()) {
                        maskIndex = 0;
                    }


                    final SingleMaskBean smb = bean.getMask().get(maskIndex);
                    // The colored layer count is the smaller of the non-highlight URL count and
                    // the color count. Example: 5 URLs, highLight 2 and 4 colors give min(3, 4) =
                    // 3 layers, using URLs 2, 3, 4 with colors 0, 1, 2. With fewer URLs than
                    // highLight the bound is negative and no colored layer is built.
                    for (int i = 0; i < Math.min(smb.getMaskUrls().size() - smb.getHighLight(), bean.getColorJson().size()); i++) {
                        Bitmap bm = dlImg.dowload_img(smb.getMaskUrls().get(smb.getHighLight() + i));

                        // A missing bitmap ends the whole builder, including the highlight pass,
                        // while layers added earlier stay in the list.
                        if (bm == null) {
                            return;
                        }
                        GPUImageSPEyeShadowBlendFilter gf = new GPUImageSPEyeShadowBlendFilter();
                        gf.setEyeShadowBitmap(bm);
                        int uColor = Color.parseColor(bean.getColorJson().get(i).getColor());
                        float fRed = Color.red(uColor);
                        float fGreen = Color.green(uColor);
                        ;
                        float fBlue = Color.blue(uColor);
                        gf.setmBRed0(fRed / 255.0f);
                        gf.setmBGreen0(fGreen / 255.0f);
                        gf.setmBBlue0(fBlue / 255.0f);
                        gf.setmBType1(getBlendTypeIndex(bean.getColorJson().get(i).getAlphaBlendMode()));
                        gf.setmC1Percent(bean.getColorJson().get(i).getAlpha());
                        // The mask size passed to the filter is taken from the loaded bitmap, not
                        // from the bean.
                        gf.setEsImgSize(bm.getWidth(), bm.getHeight());
                        spEyeShadowAlpha = 1.0f;
                        gf.setmAlpha(spEyeShadowAlpha);
                        listGF.add(gf);
                    }
                    // Highlight pass: URL i pairs with color entry i for blend mode and alpha
                    // only, and no RGB is set. The bean therefore needs at least highLight color
                    // entries, otherwise get(i) throws and the catch below ends the build.
                    for (int i = 0; i < smb.getHighLight(); i++) {
                        Bitmap bm = dlImg.dowload_img(smb.getMaskUrls().get(i));
                        if (bm == null) {
                            return;
                        }
                        GPUImageSPEyeShadowBlendFilter gf = new GPUImageSPEyeShadowBlendFilter();
                        gf.setEyeShadowBitmap(bm);
                        gf.setmBType1(getBlendTypeIndex(bean.getColorJson().get(i).getAlphaBlendMode()));
                        gf.setmC1Percent(bean.getColorJson().get(i).getAlpha());
                        // Only highlight layers set style type 1; the colored layers above never
                        // call setStyleType.
                        gf.setStyleType(1);
                        gf.setEsImgSize(bm.getWidth(), bm.getHeight());
                        spEyeShadowAlpha = 1.0f;
                        gf.setmAlpha(spEyeShadowAlpha);
                        listGF.add(gf);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }


    }

    /**
     * Same colored-layer pass as the eyeshadow builder, reusing the eyeshadow blend filter, but
     * with no highlight pass and no try block, so an out-of-range index or a bad color string
     * propagates to the caller. URLs before getHighLight() are skipped entirely.
     */
    void makeEyeLasher(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("EyeLasher")) {
            if (bean.getMask().size() != 0 && bean.getColorJson().size() != 0) {

                int maskIndex = styleIndex;
                if (maskIndex >= bean.getMask().size()) {
                    maskIndex = 0;
                }

                SingleMaskBean smb = bean.getMask().get(maskIndex);
                for (int i = 0; i < Math.min(smb.getMaskUrls().size() - smb.getHighLight(), bean.getColorJson().size()); i++) {
                    Bitmap bm = dlImg.dowload_img(smb.getMaskUrls().get(smb.getHighLight() + i));

                    if (bm == null) {
                        return;
                    }
                    GPUImageSPEyeShadowBlendFilter gf = new GPUImageSPEyeShadowBlendFilter();
                    gf.setEyeShadowBitmap(bm);
                    int uColor = Color.parseColor(bean.getColorJson().get(i).getColor());
                    float fRed = Color.red(uColor);
                    float fGreen = Color.green(uColor);
                    ;
                    float fBlue = Color.blue(uColor);
                    gf.setmBRed0(fRed / 255.0f);
                    gf.setmBGreen0(fGreen / 255.0f);
                    gf.setmBBlue0(fBlue / 255.0f);
                    gf.setmBType1(getBlendTypeIndex(bean.getColorJson().get(i).getAlphaBlendMode()));
                    gf.setmC1Percent(bean.getColorJson().get(i).getAlpha());
                    gf.setEsImgSize(bm.getWidth(), bm.getHeight());
                    // Opacity is fixed at 1.0; the color entry's alpha reaches the filter only
                    // through setmC1Percent.
                    eyeLasherAlpha = 1.0f;
                    gf.setmAlpha(eyeLasherAlpha);
                    listGF.add(gf);
                }
            }
        }
    }

    /**
     * Same logic as makeEyeLasher apart from the category name, the alpha field it writes and the
     * log lines, so keep both in step when changing the layer setup.
     */
    void makeEyeLine(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("EyeLiner")) {
            if (bean.getMask().size() != 0 && bean.getColorJson().size() != 0) {

                int maskIndex = styleIndex;
                if (maskIndex >= bean.getMask().size()) {
                    maskIndex = 0;
                }
                // Logs the mask index actually used, after the fallback to 0.
                Log.i("realtime", "makeEyeLine: " + maskIndex);

                SingleMaskBean smb = bean.getMask().get(maskIndex);
                for (int i = 0; i < Math.min(smb.getMaskUrls().size() - smb.getHighLight(), bean.getColorJson().size()); i++) {
                    Bitmap bm = dlImg.dowload_img(smb.getMaskUrls().get(smb.getHighLight() + i));

                    if (bm == null) {
                        return;
                    }
                    Log.i("realtime", "makeEyeLine: ente ");
                    GPUImageSPEyeShadowBlendFilter gf = new GPUImageSPEyeShadowBlendFilter();
                    gf.setEyeShadowBitmap(bm);
                    int uColor = Color.parseColor(bean.getColorJson().get(i).getColor());
                    float fRed = Color.red(uColor);
                    float fGreen = Color.green(uColor);
                    ;
                    float fBlue = Color.blue(uColor);
                    gf.setmBRed0(fRed / 255.0f);
                    gf.setmBGreen0(fGreen / 255.0f);
                    gf.setmBBlue0(fBlue / 255.0f);
                    gf.setmBType1(getBlendTypeIndex(bean.getColorJson().get(i).getAlphaBlendMode()));
                    gf.setmC1Percent(bean.getColorJson().get(i).getAlpha());
                    gf.setEsImgSize(bm.getWidth(), bm.getHeight());
                    eyeLineAlpha = 1.0f;
                    gf.setmAlpha(eyeLineAlpha);
                    listGF.add(gf);
                }
            }
        }
    }

    /**
     * Uses the same mask selection and URL-to-color pairing as the eye builders, but builds blush
     * filters that take the color and bitmap directly. Opacity is half the color entry's alpha, so
     * 0.6 gives 0.3; blushAlpha ends up holding the last layer's value.
     */
    void makeBlush(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("Blush")) {
            if (bean.getMask().size() != 0 && bean.getColorJson().size() != 0) {

                int maskIndex = styleIndex;
                if (maskIndex >= bean.getMask().size()) {
                    maskIndex = 0;
                }
                SingleMaskBean smb = bean.getMask().get(maskIndex);
                for (int i = 0; i < Math.min(smb.getMaskUrls().size() - smb.getHighLight(), bean.getColorJson().size()); i++) {
                    Bitmap bm = dlImg.dowload_img(smb.getMaskUrls().get(smb.getHighLight() + i));

                    if (bm == null) {
                        return;
                    }
                    int uColor = Color.parseColor(bean.getColorJson().get(i).getColor());
                    float fRed = Color.red(uColor);
                    float fGreen = Color.green(uColor);
                    ;
                    float fBlue = Color.blue(uColor);
                    blushAlpha = bean.getColorJson().get(i).getAlpha() * 0.5f;

                    GPUImageBlushBlendFilter bbFilter = new GPUImageBlushBlendFilter();

                    bbFilter.setRed(fRed / 255.0f);
                    bbFilter.setGreen(fGreen / 255.0f);
                    bbFilter.setBlue(fBlue / 255.0f);
                    bbFilter.setOpacity(blushAlpha);
                    bbFilter.setBitmap(bm);

                    listGF.add(bbFilter);
                }
            }
        }
    }

    /**
     * Needs no mask: it reads only the first color entry, and an empty color list adds nothing.
     * Opacity is 0.75 times the entry's alpha (0.8 gives 0.6), while the blend percent is fixed at
     * 1, so the bean's alpha acts only through the filter opacity.
     */
    void makeSPFoundation(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("Foundation")) {
            if (bean.getColorJson().size() != 0) {
                GPUImageSPFoundationBlendFilter bbFilter = new GPUImageSPFoundationBlendFilter();
                SingleColorBean scb = bean.getColorJson().get(0);
                int uColor = Color.parseColor(scb.getColor());
                float fRed = Color.red(uColor);
                float fGreen = Color.green(uColor);
                ;
                float fBlue = Color.blue(uColor);
                foundationAlpha = scb.getAlpha() * 0.75f;
                bbFilter.setmBRed0(fRed / 255.0f);
                bbFilter.setmBGreen0(fGreen / 255.0f);
                bbFilter.setmBBlue0(fBlue / 255.0f);
                bbFilter.setmBType1(getBlendTypeIndex(scb.getAlphaBlendMode()));
                bbFilter.setmC1Percent(1f);

                bbFilter.setmAlpha(foundationAlpha);
                listGF.add(bbFilter);
            }
        }
    }


    /**
     * Checks only that a mask exists; the first mask must also hold at least one URL or get(0)
     * throws. The opacity is fixed at 0.5 and the bean's colors are not read.
     */
    void makeEyePupil(List<GPUImageFilter> listGF, Single_EffectBean bean) {
        if (mCategoryName.equals("EyePupil")) {
            if (bean.getMask().size() != 0) {
                Bitmap bm = dlImg.dowload_img(bean.getMask().get(0).getMaskUrls().get(0));

                if (bm != null) {
                    eyepupilAlpha = 0.5f;

                    GPUImageEyePupilBlendFilter bbFilter = new GPUImageEyePupilBlendFilter();
                    bbFilter.setOpacity(eyepupilAlpha);
                    bbFilter.setBitmap(bm);
                    listGF.add(bbFilter);
                }
            }
        }
    }


}
