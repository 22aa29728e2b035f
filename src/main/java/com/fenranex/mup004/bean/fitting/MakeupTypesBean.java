/*
 * Describes one makeup category with its flags, timestamps, name, image, related entries and the
 * list of MakeUpListBean entries it contains. It also carries a Clicked flag that is not among the
 * sample record's keys.
 */
package com.fenranex.mup004.bean.fitting;

import java.util.List;

/**
 * 说明:妆容所有的分类
 */

public class MakeupTypesBean {
    /**
     * IsDeleted : 0
     * RelatedMakeUp :
     * CreateTime : 2017/5/5 16:15:34
     * UpdateTime :
     * IsPublish : true
     * PublishTime :
     * ID : 1
     * Name : 日常妆容
     * MakeupList : []
     */
    private int IsDeleted;
    /**
     * RelatedMakeUp and makeupList are null until their setters run, and the setters keep the
     * caller's list reference rather than a copy.
     */
    private List<String> RelatedMakeUp;
    private String CreateTime;
    private String UpdateTime;
    /**
     * IsDeleted and IsPublish are ints, so a bean never given them reads 0.
     */
    private int IsPublish;
    private String PublishTime;
    private int ID;
    private String Name;
    /**
     * Nests the entries of this category, making the bean the parent of MakeUpListBean records in
     * a category-to-entries tree.
     */
    private List<MakeUpListBean> makeupList;
    /**
     * Defaults to false, and only setClicked changes it, so it stays false until a caller marks
     * this category.
     */
    private boolean Clicked;
    private String MakeupTypeImg;

    public void setMakeupTypeImg(String makeupTypeImg) {
        MakeupTypeImg = makeupTypeImg;
    }

    public String getMakeupTypeImg() {
        return MakeupTypeImg;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setRelatedMakeUp(List<String> RelatedMakeUp) {
        this.RelatedMakeUp = RelatedMakeUp;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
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

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }


    public List<String> getRelatedMakeUp() {
        return RelatedMakeUp;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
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

    public String getName() {
        return Name;
    }

    public List<MakeUpListBean> getMakeupList() {
        return makeupList;
    }

    public void setMakeupList(List<MakeUpListBean> makeupList) {
        this.makeupList = makeupList;
    }

    public boolean isClicked() {
        return Clicked;
    }

    public void setClicked(boolean clicked) {
        Clicked = clicked;
    }
}
