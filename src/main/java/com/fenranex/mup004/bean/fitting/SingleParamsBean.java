/*
 * Carries one color, alpha and blend mode as a mutable bean, and only getColor does more than
 * return its field.
 */
package com.fenranex.mup004.bean.fitting;

public class SingleParamsBean {

    private String Color;
    private float Alpha;
    private String AlphaBlendMode;

    public void setColor(String Color) {
        this.Color = Color;
    }

    public void setAlpha(float Alpha) {
        this.Alpha = Alpha;
    }

    public void setAlphaBlendMode(String AlphaBlendMode) {
        this.AlphaBlendMode = AlphaBlendMode;
    }

    // Adds the leading '#' when the stored color lacks it.
    public String getColor() {
        // Looks for '#' anywhere in the string and writes the result back, so "ff8800" becomes
        // "#ff8800" on the first call and is returned unchanged after that; Color must be set
        // first.
        if (!Color.contains("#")){
            Color= "#"+Color;
        }
        return Color;
    }

    public float getAlpha() {
        return Alpha;
    }

    public String getAlphaBlendMode() {
        return AlphaBlendMode;
    }
}
