/*
 * Holds one welfare item's text fields together with a list of user avatars. Each getter returns
 * exactly what its setter last stored, and null for anything not set. Times, counts and flags such
 * as IsWin are Strings, so date comparison, counting or flag checks need parsing in the caller.
 */
package com.fenranex.mup004.bean.welfare;

import com.fenranex.mup004.bean.fitting.photowall.UserAvatarBean;

import java.util.List;

public class WelfareInfoBean {

    private String ID;
    private String Title;
    private String ImageUrl;
    private String DetailImageUrl;
    private String Description;
    private String WebUrl;
    private String EndUrl;
    private String JoinCount;
    private String IsWin;
    private String CreateTime;
    /**
     * EndTime and StartTime are independent text fields; nothing here checks that the start comes
     * before the end or that either parses as a date.
     */
    private String EndTime;
    private String StartTime;
    private String ImageType;
    /**
     * The list is stored and returned by reference. setAvatars keeps the caller's list object and
     * getAvatars hands back that same object, so a change made through either is seen by both. It
     * is null until set.
     */
    private List<UserAvatarBean> Avatars;
    private String ViewCount;
    /**
     * Like IsWin, this flag is text, so callers must compare it against the exact string that was
     * set.
     */
    private String IsActivityShow;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getDetailImageUrl() {
        return DetailImageUrl;
    }

    public void setDetailImageUrl(String DetailImageUrl) {
        this.DetailImageUrl = DetailImageUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public String getEndUrl() {
        return EndUrl;
    }

    public void setEndUrl(String EndUrl) {
        this.EndUrl = EndUrl;
    }

    public String getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(String JoinCount) {
        this.JoinCount = JoinCount;
    }

    public String getIsWin() {
        return IsWin;
    }

    public void setIsWin(String IsWin) {
        this.IsWin = IsWin;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getImageType() {
        return ImageType;
    }

    public void setImageType(String ImageType) {
        this.ImageType = ImageType;
    }

    public List<UserAvatarBean> getAvatars() {
        return Avatars;
    }

    public void setAvatars(List<UserAvatarBean> Avatars) {
        this.Avatars = Avatars;
    }

    public String getViewCount() {
        return ViewCount;
    }

    /**
     * setViewCount and setIsActivityShow assign without this. because their lower-case parameter
     * names differ from the capitalised fields, so no shadowing occurs.
     */
    public void setViewCount(String viewCount) {
        ViewCount = viewCount;
    }

    public String getIsActivityShow() {
        return IsActivityShow;
    }

    public void setIsActivityShow(String isActivityShow) {
        IsActivityShow = isActivityShow;
    }

}
