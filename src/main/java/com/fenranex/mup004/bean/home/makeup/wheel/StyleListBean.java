/*
 * Holds one tutorial's ID, thumbnail, alpha image and level, each a String that starts as null.
 */
package com.fenranex.mup004.bean.home.makeup.wheel;

import java.io.Serializable;

public class StyleListBean implements Serializable{
    private String ID;//教程ID
    private String Thumbnail;//缩略图
    private String AlphaImage;//透明图
    /**
     * Level is a String, so ordering steps by number needs parsing; plain string order would put
     * "10" before "2".
     */
    private String Level;//步骤

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAlphaImage() {
        return AlphaImage;
    }

    public void setAlphaImage(String alphaImage) {
        AlphaImage = alphaImage;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }
}
