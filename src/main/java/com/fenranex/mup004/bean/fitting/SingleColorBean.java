/*
 * Holds one colour setting: a colour string, an alpha value, a blend-mode string and a nested
 * SingleLipbean with lip-specific values, matching the structure of the sample record.
 */
package com.fenranex.mup004.bean.fitting;

public class SingleColorBean {

    /**
     * Color : 66BEF3
     * Alpha : 0.426666
     * AlphaBlendMode : 1
     * LipsJson : {"AlphaValue":0.3,"AbstractColor":0.1,"blendParams":[{"blendMode":1,"start":0,"breakPoint":0.5,"end":1,"startAlpha":0.5,"bpAlpha":0.6,"endAlpha":0.5}]}
     */

    private String Color;
    private float Alpha;
    private String AlphaBlendMode;
    private SingleLipbean LipsJson;

    /**
     * Returns the colour as stored, without the '#' that MakeUp_EffectBean's colour getters add,
     * so "66BEF3" comes back as "66BEF3".
     */
    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public float getAlpha() {
        return Alpha;
    }

    public void setAlpha(float Alpha) {
        this.Alpha = Alpha;
    }

    public String getAlphaBlendMode() {
        return AlphaBlendMode;
    }

    public void setAlphaBlendMode(String AlphaBlendMode) {
        this.AlphaBlendMode = AlphaBlendMode;
    }

    public SingleLipbean getLipsJson() {
        return LipsJson;
    }

    public void setLipsJson(SingleLipbean LipsJson) {
        this.LipsJson = LipsJson;
    }
}
