/*
 * Mutable holder of ten fields with plain getters and setters, no validation and no derived
 * values.
 */
package com.fenranex.mup004.bean.home;

public class ShowTagBean {

    private String Letter;
    /**
     * IsDeleted, Top, IsPublish and ID are ints and read 0 until set, so 0 and unset cannot be
     * told apart.
     */
    private int IsDeleted;
    /**
     * img is the only lower-case field; its accessors are getImg and setImg.
     */
    private String img;
    private String Description;
    private int Top;
    private String CreateTime;
    private int IsPublish;
    /**
     * PublishTime and CreateTime are Strings stored as given, with no parsing and no check on
     * their order.
     */
    private String PublishTime;
    private int ID;
    private String Tag;

    public void setLetter(String Letter) {
        this.Letter = Letter;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setTop(int Top) {
        this.Top = Top;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setIsPublish(int IsPublish) {
        this.IsPublish = IsPublish;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getLetter() {
        return Letter;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return Description;
    }

    public int getTop() {
        return Top;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsPublish() {
        return IsPublish;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public int getID() {
        return ID;
    }

    public String getTag() {
        return Tag;
    }
}
