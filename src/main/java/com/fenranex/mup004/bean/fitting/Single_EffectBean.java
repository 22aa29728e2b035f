/*
 * Holds one lipstick effect as a mutable bean: a color number, lip RGB, display picture and type
 * as strings, plus a list of SingleColorBean and a list of SingleMaskBean. Accessors only read or
 * assign fields, and both lists are kept by reference, so later edits to a passed list show
 * through the getters.
 */
package com.fenranex.mup004.bean.fitting;

import java.util.List;

public class Single_EffectBean {

    private String ColorNO;
    private String LipRGB;
    private String DisplayPic;
    private String LipStickType;

    /**
     * Null until setColorJson is called, because nothing here creates an empty list.
     */
    private List<SingleColorBean> colorJson;

    private List<SingleMaskBean> mask;

    public void setColorNO(String ColorNO) {
        this.ColorNO = ColorNO;
    }

    public void setLipRGB(String LipRGB) {
        this.LipRGB = LipRGB;
    }

    public void setDisplayPic(String DisplayPic) {
        this.DisplayPic = DisplayPic;
    }

    public void setLipStickType(String LipStickType) {
        this.LipStickType = LipStickType;
    }

    public String getColorNO() {
        return ColorNO;
    }

    public String getLipRGB() {
        return LipRGB;
    }

    public String getDisplayPic() {
        return DisplayPic;
    }
    public String getLipStickType() {
        return LipStickType;
    }

    public List<SingleColorBean> getColorJson() {
        return colorJson;
    }

    public void setColorJson(List<SingleColorBean> colorJson) {
        this.colorJson = colorJson;
    }

    public List<SingleMaskBean> getMask() {
        return mask;
    }

    public void setMask(List<SingleMaskBean> mask) {
        this.mask = mask;
    }

}
