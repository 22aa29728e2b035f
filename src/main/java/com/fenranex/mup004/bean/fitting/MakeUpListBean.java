/*
 * Represents one makeup entry in a listing, with its title, publish state and times, image, course
 * and video links, raw effect and product JSON strings, paging values and a model proportion.
 * Realm_MakeUpListBean repeats most of these fields for local storage. TotalPage, CurrentPage and
 * proportion have no counterpart there.
 */
package com.fenranex.mup004.bean.fitting;

/**
 * 说明:妆容
 */
public class MakeUpListBean {
    /**
     * CreateTime : 2017/4/5 14:03:14
     * IsPublished : 1
     * Title : 日常妆容2
     * PublishTime : 2017/4/7 14:10:44
     * ID : 72
     * VideoUrl :
     */

    private String CourseUrl;
    private String ModelImageUrl;
    private String CreateTime;
    /**
     * IsPublished and ID are the only int fields. They read as 0 when never set, which cannot be
     * told apart from a real 0.
     */
    private int IsPublished;
    private String Title;
    private String PublishTime;
    private int ID;
    private String VideoUrl;
    /**
     * EffectJSON and ProductJSON stay unparsed strings here, while MakeUpBean holds ProductJSON as
     * a list of MakeupProductBean.
     */
    private String EffectJSON;
    private String ProductJSON;
    private String CourseContent;
    /**
     * Paging values are strings, so comparing CurrentPage with TotalPage needs Integer.parseInt
     * first. Comparing the strings themselves orders "10" before "9".
     */
    private String TotalPage;
    private String CurrentPage;
    /**
     * Kept as a string exactly as received; no ratio is computed here.
     */
    private String proportion;//模特身高与体重比

    public void setCourseUrl(String CourseUrl) {
        this.CourseUrl = CourseUrl;
    }

    public void setModelImageUrl(String ModelImageUrl) {
        this.ModelImageUrl = ModelImageUrl;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setIsPublished(int IsPublished) {
        this.IsPublished = IsPublished;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public String getCourseUrl() {
        return CourseUrl;
    }

    public String getModelImageUrl() {
        return ModelImageUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsPublished() {
        return IsPublished;
    }

    public String getTitle() {
        return Title;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public int getID() {
        return ID;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public String getEffectJSON() {
        return EffectJSON;
    }

    public void setEffectJSON(String effectJSON) {
        EffectJSON = effectJSON;
    }

    public String getProductJSON() {
        return ProductJSON;
    }

    public void setProductJSON(String productJSON) {
        ProductJSON = productJSON;
    }

    public String getCourseContent() {
        return CourseContent;
    }

    public void setCourseContent(String courseContent) {
        CourseContent = courseContent;
    }

    public String getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(String totalPage) {
        TotalPage = totalPage;
    }

    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String currentPage) {
        CurrentPage = currentPage;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
