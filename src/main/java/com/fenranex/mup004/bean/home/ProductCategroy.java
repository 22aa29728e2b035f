/*
 * Mutable holder whose eight fields, including ID, IsDeleted and IsPublish, are all Strings, each
 * with a plain getter and setter and no checks; unset fields read as null.
 */
package com.fenranex.mup004.bean.home;

public class ProductCategroy {

    private String ShowTime;
    /**
     * IsDeleted and IsPublish are Strings here, whereas IndexTypeBean and ShowTagBean keep the
     * same-named fields as ints, so values cannot move between these beans without conversion.
     */
    private String IsDeleted;
    private String CreateTime;
    private String ImageUrl;
    private String IsPublish;
    /**
     * ID is a String too, so comparing IDs means string equality rather than numeric comparison.
     */
    private String ID;
    private String Creator;
    private String Name;

    public void setShowTime(String ShowTime) {
        this.ShowTime = ShowTime;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setIsPublish(String IsPublish) {
        this.IsPublish = IsPublish;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public String getID() {
        return ID;
    }

    public String getCreator() {
        return Creator;
    }

    public String getName() {
        return Name;
    }
}
