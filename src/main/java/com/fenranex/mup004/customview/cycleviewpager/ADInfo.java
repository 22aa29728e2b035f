/*
 * Holds one banner record as plain String fields with matching getters and setters. No value is
 * parsed, checked or defaulted here, so each field stays null until its setter is called.
 */
package com.fenranex.mup004.customview.cycleviewpager;

public class ADInfo {
    private String ID;
    private String ProductID;
    private String ImageUrl;
    private String Type;
    private String CreateTime;
    private String RelateID;
    /**
     * Kept as a String like every other field, so any flag meaning is left to whoever reads it.
     */
    private String IsActivityShow;
    private String WebUrl;

    public String getID() {
        return ID;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getType(){return Type;}

    public String getCreateTime() {return CreateTime;}

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRelateID() {
        return RelateID;
    }

    public void setRelateID(String relateID) {
        RelateID = relateID;
    }

    public String getIsActivityShow() {
        return IsActivityShow;
    }

    public void setIsActivityShow(String isActivityShow) {
        IsActivityShow = isActivityShow;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }
}
