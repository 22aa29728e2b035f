/*
 * Holds one list entry of evaluation data as seventeen String fields, with all setters declared
 * first and the matching getters after them. Each accessor stores or returns the value unchanged,
 * so a field that is never set stays null. Beside the Image fields it keeps a separate cover set
 * of CoverWebUrl, CoverWidth and CoverHeight, and neither set is filled from the other.
 */
package com.fenranex.mup004.bean.beauty.product;

public class ProductEvaluateV4ListBean {

    private String Description;
    /**
     * CoverHeight and CoverWidth are text, so a caller sizing a view must parse both and handle
     * null in either.
     */
    private String CoverHeight;
    private String BrandCName;
    /**
     * CreateTime and PublishTime are both kept as unparsed text, so ordering entries by time
     * depends on the format of the stored strings.
     */
    private String CreateTime;
    private String CoverWidth;
    private String Title;
    private String ImageUrl;
    private String KeyNo;
    private String ImageHeight;
    private String BrandEName;
    private String ImageWidth;
    private String CategoryName;
    /**
     * IsPublish describes the entry, and brandIsPublish sits alongside it as an independent String
     * field. Neither is converted to boolean, so an unset flag is null.
     */
    private String IsPublish;
    private String PublishTime;
    /**
     * ID and KeyNo are separate identifiers with no link enforced here.
     */
    private String ID;
    private String brandIsPublish;
    private String CoverWebUrl;

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setCoverHeight(String CoverHeight) {
        this.CoverHeight = CoverHeight;
    }

    public void setBrandCName(String BrandCName) {
        this.BrandCName = BrandCName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCoverWidth(String CoverWidth) {
        this.CoverWidth = CoverWidth;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setKeyNo(String KeyNo) {
        this.KeyNo = KeyNo;
    }

    public void setImageHeight(String ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public void setBrandEName(String BrandEName) {
        this.BrandEName = BrandEName;
    }

    public void setImageWidth(String ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setIsPublish(String IsPublish) {
        this.IsPublish = IsPublish;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setBrandIsPublish(String brandIsPublish) {
        this.brandIsPublish = brandIsPublish;
    }

    /**
     * CoverWebUrl is the only cover field that holds an address; CoverWidth and CoverHeight change
     * only through their own setters.
     */
    public void setCoverWebUrl(String CoverWebUrl) {
        this.CoverWebUrl = CoverWebUrl;
    }

    public String getDescription() {
        return Description;
    }

    public String getCoverHeight() {
        return CoverHeight;
    }

    public String getBrandCName() {
        return BrandCName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCoverWidth() {
        return CoverWidth;
    }

    public String getTitle() {
        return Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    public String getBrandEName() {
        return BrandEName;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public String getID() {
        return ID;
    }

    public String getBrandIsPublish() {
        return brandIsPublish;
    }

    public String getCoverWebUrl() {
        return CoverWebUrl;
    }
}
