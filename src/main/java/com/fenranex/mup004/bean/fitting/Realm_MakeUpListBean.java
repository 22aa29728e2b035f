/*
 * Stores one makeup entry in a local Realm database, mirroring most fields of MakeUpListBean.
 * Realm persists each field as a column of this model's table. ID is the primary key, so at most
 * one stored record exists per ID, and a lookup by ID finds a single row.
 */
package com.fenranex.mup004.bean.fitting;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 说明:本地存储的妆容
 *
 */

public class Realm_MakeUpListBean extends RealmObject {
    /**
     * Because ID is the primary key, copyToRealm fails when it inserts a second object with the
     * same ID, while copyToRealmOrUpdate overwrites the stored one. The int default of 0 counts as
     * a real key, so objects whose ID was never set share the key 0.
     */
    @PrimaryKey
    private int ID;
    private String CreateTime;
    private int IsPublished;
    private String Title;
    private String PublishTime;
    private String VideoUrl;
    private String ModelImageUrl;//本地原图，带文字
    private String CourseContent;//网页地址
    /**
     * Held as a raw string, as in MakeUpListBean, not as a parsed product list.
     */
    private String ProductJSON;//本地产品口红等文件
    private String EffectJSON;//本地js种子文件
    private String CourseUrl;//本地原图，不带文字

    public String getCourseUrl() {
        return CourseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        CourseUrl = courseUrl;
    }

    public String getModelImageUrl() {
        return ModelImageUrl;
    }

    public void setModelImageUrl(String modelImageUrl) {
        this.ModelImageUrl = modelImageUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public int getIsPublished() {
        return IsPublished;
    }

    public void setIsPublished(int isPublished) {
        this.IsPublished = isPublished;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        this.PublishTime = publishTime;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.VideoUrl = videoUrl;
    }

    public String getEffectJSON() {
        return EffectJSON;
    }

    public void setEffectJSON(String effectJSON) {
        this.EffectJSON = effectJSON;
    }

    public String getProductJSON() {
        return ProductJSON;
    }

    public void setProductJSON(String productJSON) {
        this.ProductJSON = productJSON;
    }

    public String getCourseContent() {
        return CourseContent;
    }

    public void setCourseContent(String courseContent) {
        this.CourseContent = courseContent;
    }
}
