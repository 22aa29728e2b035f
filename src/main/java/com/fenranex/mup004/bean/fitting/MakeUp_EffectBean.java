/*
 * Carries the rendering parameters for one makeup effect: a mask image link, style identifiers and
 * type, four colours with four blend modes, three brightness values, four level amounts, three
 * amounts, a unit and a percentage. Numeric fields are primitives, so any value never set reads as
 * 0 or 0.0f. The four colour getters add a leading '#' to their strings when none is present,
 * while all other getters return their fields unchanged.
 */
package com.fenranex.mup004.bean.fitting;

/**
 * 说明:妆容效果
 */
public class MakeUp_EffectBean {
    /**
     * StyleAlphaImage - String ~ 蒙版图片链接
     * pid - Int ~ PID
     * StyleLevel- Int ~级别样式
     * Bright1 - Double ~ 高光1
     * Amount1- Double ~ 参数1， API块2才有这个
     * Level1Amount- Double ~ 参数1，API模块1才有这个
     * Bright2 - Double ~ 高光2
     * Amount2- Double ~ 参数2，API块2才有这个
     * Level2Amount- Double ~ 参数2，API模块1才有这个
     * Bright3 - Double ~ 高光3
     * Amount3- Double ~ 参数3，API块2才有这个
     * Level3Amount- Double ~ 参数3，API模块1才有这个
     * Level4Amount- Double ~ 参数4，API模块1才有这个
     * Unit - Float ~ 单位
     * blend1Type - Int ~ 混合1模式
     * blend2Type- Int ~ 混合2模式
     * blend3Type- Int ~ 混合3模式
     * blend4Type- Int ~ 混合4模式
     */
    //效果图JSON
    private String StyleAlphaImage;
    private int pid;
    private int StyleLevel;
    /**
     * Bright values are stored as float. Each has both an int setter and a float setter, and both
     * write the same field, so setBright1(2) and setBright1(2f) leave the same 2.0f.
     */
    private float Bright1;
    private float Bright2;
    private float Bright3;
    private float Unit;
    private int blend1Type;
    private int blend2Type;
    private int blend3Type;
    private String MakeupClassName;
    private String Color1;
    private String Color2;
    private String Color3;
    private String Color4;
    private int ColorID;
    /**
     * Level4Amount has no matching Amount4, so a record that fills only Amount1 to Amount3 leaves
     * it at 0.0f.
     */
    private float Level4Amount;
    private int Precent;
    private int blend4Type;
    private int StyleType;//1:lips 2:eyeshadow 3:blush
    private int StyleID;

    /**
     * Amount1 to Amount3 and Level1Amount to Level3Amount are separate fields with separate
     * accessors. Neither group falls back to the other, so whichever group the source leaves out
     * stays at 0.0f.
     */
    private float Amount1;
    private float Amount2;
    private float Amount3;
    private float Level1Amount;
    private float Level2Amount;
    private float Level3Amount;
    /**
     * Takes an int and widens it into the float field, so 3 becomes 3.0f. The float overload
     * further down writes the same field, and an int literal such as 3 selects this overload.
     */
    public void setBright3(int Bright3) {
        this.Bright3 = Bright3;
    }

    public void setBright2(int Bright2) {
        this.Bright2 = Bright2;
    }

    public void setBlend1Type(int blend1Type) {
        this.blend1Type = blend1Type;
    }

    public void setStyleAlphaImage(String StyleAlphaImage) {
        this.StyleAlphaImage = StyleAlphaImage;
    }

    public void setBlend3Type(int blend3Type) {
        this.blend3Type = blend3Type;
    }

    public void setStyleLevel(int StyleLevel) {
        this.StyleLevel = StyleLevel;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUnit(float Unit) {
        this.Unit = Unit;
    }

    public void setBright1(int Bright1) {
        this.Bright1 = Bright1;
    }

    public void setColor1(String Color1) {
        this.Color1 = Color1;
    }

    public void setColorID(int colorID) {
        this.ColorID = colorID;
    }

    public void setPrecent(int precent) {
        this.Precent = precent;
    }

    public void setBlend4Type(int blend4Type) {
        this.blend4Type = blend4Type;
    }

    public void setBlend2Type(int blend2Type) {
        this.blend2Type = blend2Type;
    }

    public void setMakeupClassName(String makeupClassName) {
        MakeupClassName = makeupClassName;
    }

    public void setStyleID(int styleID) {
        StyleID = styleID;
    }

    public int getBlend1Type() {
        return blend1Type;
    }

    public String getStyleAlphaImage() {
        return StyleAlphaImage;
    }

    public int getBlend3Type() {
        return blend3Type;
    }

    public int getStyleLevel() {
        return StyleLevel;
    }

    public int getPid() {
        return pid;
    }

    public float getUnit() {
        return Unit;
    }

    /**
     * Adds '#' only when the stored string contains none anywhere, so "FF0000" becomes "#FF0000"
     * while "#FF0000" is returned as is. A null Color1 makes contains throw NullPointerException,
     * so the colour must be set before this is called.
     */
    public String getColor1() {
        return Color1.contains("#") ? Color1 : "#" + Color1;
    }

    public int getColorID() {
        return ColorID;
    }

    public int getPrecent() {
        return Precent;
    }

    public int getBlend4Type() {
        return blend4Type;
    }

    public int getBlend2Type() {
        return blend2Type;
    }

    public String getMakeupClassName() {
        return MakeupClassName;
    }

    public int getStyleID() {
        return StyleID;
    }

    /**
     * Applies the same '#' rule as getColor1 to Color2, and it likewise requires Color2 to be
     * non-null.
     */
    public String getColor2() {
        return Color2.contains("#") ? Color2 : "#" + Color2;
    }

    public void setColor2(String color2) {
        Color2 = color2;
    }

    /**
     * Applies the same rule and the same non-null precondition to Color3.
     */
    public String getColor3() {
        return Color3.contains("#") ? Color3 : "#" + Color3;
    }

    public void setColor3(String color3) {
        Color3 = color3;
    }

    /**
     * Applies the same rule and the same non-null precondition to Color4.
     */
    public String getColor4() {
        return Color4.contains("#") ? Color4 : "#" + Color4;
    }

    public void setColor4(String color4) {
        Color4 = color4;
    }

    public float getAmount1() {
        return Amount1;
    }

    public void setAmount1(float amount1) {
        Amount1 = amount1;
    }

    public float getAmount2() {
        return Amount2;
    }

    public void setAmount2(float amount2) {
        Amount2 = amount2;
    }

    public float getAmount3() {
        return Amount3;
    }

    public void setAmount3(float amount3) {
        Amount3 = amount3;
    }

    /**
     * This is the float overload of setBright1; the int overload above stores into the same field.
     */
    public void setBright1(float bright1) {
        Bright1 = bright1;
    }

    public float getBright2() {
        return Bright2;
    }

    public void setBright2(float bright2) {
        Bright2 = bright2;
    }

    public float getBright3() {
        return Bright3;
    }

    public void setBright3(float bright3) {
        Bright3 = bright3;
    }

    public float getLevel1Amount() {
        return Level1Amount;
    }

    public void setLevel1Amount(float level1Amount) {
        Level1Amount = level1Amount;
    }

    public float getLevel2Amount() {
        return Level2Amount;
    }

    public void setLevel2Amount(float level2Amount) {
        Level2Amount = level2Amount;
    }

    public float getLevel3Amount() {
        return Level3Amount;
    }

    public void setLevel3Amount(float level3Amount) {
        Level3Amount = level3Amount;
    }

    public float getLevel4Amount() {
        return Level4Amount;
    }

    public void setLevel4Amount(float level4Amount) {
        Level4Amount = level4Amount;
    }

    public float getBright1() {
        return Bright1;
    }

    public int getStyleType() {
        return StyleType;
    }

    public void setStyleType(int styleType) {
        StyleType = styleType;
    }
}
