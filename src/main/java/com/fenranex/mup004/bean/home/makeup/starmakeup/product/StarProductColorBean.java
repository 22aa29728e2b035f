/*
 * Pairs a color's RGB text with its ColorNO; both Strings start null, and nothing checks their
 * format.
 */
package com.fenranex.mup004.bean.home.makeup.starmakeup.product;

import java.io.Serializable;

public class StarProductColorBean implements Serializable{
    private  String RGB;
    private String ColorNO;

    public String getRGB() {
        return RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }

    public String getColorNO() {
        return ColorNO;
    }

    public void setColorNO(String colorNO) {
        ColorNO = colorNO;
    }
}
