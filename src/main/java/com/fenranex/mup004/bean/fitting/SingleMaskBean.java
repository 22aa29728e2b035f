/*
 * Holds one mask: a display string, a highlight number and the list of mask image URLs.
 */
package com.fenranex.mup004.bean.fitting;

import java.util.List;

/**
 * 单个蒙板对象
 */

public class SingleMaskBean {

    /**
     * MaskDisplay : #f76c96^NONE
     */

    private String MaskDisplay;
    private int HighLight;
    private List<String> MaskUrls;

    /**
     * Stores the display string whole and never splits it at '^', so a caller needing the parts of
     * a value like the sample's must separate them itself.
     */
    public void setMaskDisplay(String MaskDisplay) {
        this.MaskDisplay = MaskDisplay;
    }

    public void setMaskUrls(List<String> MaskUrls) {
        this.MaskUrls = MaskUrls;
    }

    public String getMaskDisplay() {
        return MaskDisplay;
    }

    public List<String> getMaskUrls() {
        return MaskUrls;
    }

    public int getHighLight() {
        return HighLight;
    }

    public void setHighLight(int highLight) {
        HighLight = highLight;
    }
}
