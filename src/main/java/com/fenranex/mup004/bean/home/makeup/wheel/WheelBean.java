/*
 * Holds one makeup wheel. Because the class is Serializable, serialising it also writes the
 * StyleListBean and ColorWheelBean lists, so those element types must be serializable as well.
 */
package com.fenranex.mup004.bean.home.makeup.wheel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One single-product makeup wheel, parsed with Gson from the "Data" list; cached by name.
 */
public class WheelBean implements Serializable {
    private String ID;
    private String Name;
    private String Desc;
    private String HasStyle;
    private ArrayList<StyleListBean> Style;
    private ArrayList<ColorWheelBean> ColorWheel;

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Name is the only field exposed through a getter.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setHasStyle(String hasStyle) {
        HasStyle = hasStyle;
    }

    public void setStyle(ArrayList<StyleListBean> style) {
        Style = style;
    }

    public void setColorWheel(ArrayList<ColorWheelBean> colorWheel) {
        ColorWheel = colorWheel;
    }
}
