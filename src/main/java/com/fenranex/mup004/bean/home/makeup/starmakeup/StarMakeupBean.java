/*
 * Holds an ID, a try image string and an effect JSON string, all null until set, as a serializable
 * value.
 */
package com.fenranex.mup004.bean.home.makeup.starmakeup;

import java.io.Serializable;

public class StarMakeupBean implements Serializable {
    private String ID;
    private String TryImage;
    /**
     * EffectJSON is kept as raw text; nothing here parses or checks it.
     */
    private String EffectJSON;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTryImage() {
        return TryImage;
    }

    public void setTryImage(String tryImage) {
        TryImage = tryImage;
    }

    public String getEffectJSON() {
        return EffectJSON;
    }

    public void setEffectJSON(String effectJSON) {
        EffectJSON = effectJSON;
    }

}
