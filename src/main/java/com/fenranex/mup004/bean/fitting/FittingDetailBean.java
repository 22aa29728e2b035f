/*
 * Holds one record of the makeup recommendation detail screen as plain strings, set and read
 * through paired accessors with no logic between them. Every value, counts and flags included, is
 * kept as a String, so nothing is parsed or checked on the way in or out.
 */
package com.fenranex.mup004.bean.fitting;

/**
 * 妆容推荐界面详情
 */
public class FittingDetailBean {
    /**
     * KeyNo : 5959ef5f19d7788f1c20705e
     * TryMakeupID : 8
     * IsAdvertised : 0
     * MakeupID : 37
     * DisLikeCount : 0
     * LikeCount : 0
     * NextType : 1
     * Name :
     * NextID : 5959ef8719d7788f1c207061
     */

    private String KeyNo;
    /**
     * Numeric-looking values such as TryMakeupID, IsAdvertised and the two counts stay strings, so
     * a caller that needs arithmetic must parse them. For example,
     * Integer.parseInt(getLikeCount()) turns "0" into 0, but it throws NumberFormatException on an
     * empty string or null.
     */
    private String TryMakeupID;
    private String IsAdvertised;
    private String MakeupID;
    /**
     * ImageUrl and WebUrl are absent from the sample record above, and a bean whose source lacks
     * them keeps them null.
     */
    private String ImageUrl;
    private String WebUrl;
    private String DisLikeCount;
    private String LikeCount;
    private String NextType;
    private String Name;
    private String NextID;

    public void setKeyNo(String KeyNo) {
        this.KeyNo = KeyNo;
    }

    public void setTryMakeupID(String TryMakeupID) {
        this.TryMakeupID = TryMakeupID;
    }

    public void setIsAdvertised(String IsAdvertised) {
        this.IsAdvertised = IsAdvertised;
    }

    public void setMakeupID(String MakeupID) {
        this.MakeupID = MakeupID;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public void setDisLikeCount(String DisLikeCount) {
        this.DisLikeCount = DisLikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public void setNextType(String NextType) {
        this.NextType = NextType;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setNextID(String NextID) {
        this.NextID = NextID;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public String getTryMakeupID() {
        return TryMakeupID;
    }

    public String getIsAdvertised() {
        return IsAdvertised;
    }

    public String getMakeupID() {
        return MakeupID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public String getDisLikeCount() {
        return DisLikeCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public String getNextType() {
        return NextType;
    }

    public String getName() {
        return Name;
    }

    public String getNextID() {
        return NextID;
    }
}
