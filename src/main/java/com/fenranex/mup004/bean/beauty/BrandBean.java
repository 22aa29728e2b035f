/*
 * Holds one brand record with the same ten fields, names and types as
 * Beauty_BrandBean.BrandsEntity, but as a top-level class. It can therefore be created with new
 * BrandBean() and needs no enclosing object. The two types are distinct, so a BrandsEntity cannot
 * be passed where a BrandBean is expected, and values must be copied field by field.
 */
package com.fenranex.mup004.bean.beauty;

public class BrandBean {

    private String EName;
    /**
     * IsDeleted is a String while IsPublished is an int, so they are compared differently; until
     * set, they read null and 0.
     */
    private String IsDeleted;
    private String Description;
    private String BrandNO;
    private String CreateTime;
    private int IsPublished;
    private String PublishTime;
    private int ID;
    private String CName;
    private String AlphabetGroup;

    public void setEName(String EName) {
        this.EName = EName;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setBrandNO(String BrandNO) {
        this.BrandNO = BrandNO;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setIsPublished(int IsPublished) {
        this.IsPublished = IsPublished;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public void setAlphabetGroup(String AlphabetGroup) {
        this.AlphabetGroup = AlphabetGroup;
    }

    public String getEName() {
        return EName;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public String getDescription() {
        return Description;
    }

    public String getBrandNO() {
        return BrandNO;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsPublished() {
        return IsPublished;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public int getID() {
        return ID;
    }

    public String getCName() {
        return CName;
    }

    public String getAlphabetGroup() {
        return AlphabetGroup;
    }
}
