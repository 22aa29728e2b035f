/*
 * Holds one card tag. TagID can be set but has no getter, so only the Tag text can be read back.
 */
package com.fenranex.mup004.bean.home;

/**
 * One tag of a featured home card (the "TagList" entries: ID and Tag).
 */
public class ChoiceTagBean {
    private String TagID;
    private String Tag;

    public void setTagID(String tagID) {
        TagID = tagID;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
