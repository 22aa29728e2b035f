/*
 * Holds lip blending values, two float settings and a list of SingleParamsBean entries, matching
 * the object nested under SingleColorBean's LipsJson.
 */
package com.fenranex.mup004.bean.fitting;

import java.util.List;

public class SingleLipbean {

    /**
     * AlphaValue : 0.3
     * AbstractColor : 0.1
     * blendParams : [{"blendMode":1,"start":0,"breakPoint":0.5,"end":1,"startAlpha":0.5,"bpAlpha":0.6,"endAlpha":0.5}]
     */

    private float AlphaValue;
    private float AbstractColor;
    /**
     * Null until setBlendParams runs. The sample holds one entry, but the list can hold any number
     * of entries, including none.
     */
    private List<SingleParamsBean> blendParams;

    public float getAlphaValue() {
        return AlphaValue;
    }

    public void setAlphaValue(float AlphaValue) {
        this.AlphaValue = AlphaValue;
    }

    public float getAbstractColor() {
        return AbstractColor;
    }

    public void setAbstractColor(float AbstractColor) {
        this.AbstractColor = AbstractColor;
    }

    public List<SingleParamsBean> getBlendParams() {
        return blendParams;
    }

    public void setBlendParams(List<SingleParamsBean> blendParams) {
        this.blendParams = blendParams;
    }
}
