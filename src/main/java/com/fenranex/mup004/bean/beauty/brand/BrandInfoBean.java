/*
 * Describes one brand in a brand list as a set of text fields: names in two forms, an alphabet
 * group, image and story links, and flags such as hot, deleted and published stored as strings.
 * Several fields can be reached through two accessor pairs whose names differ only in case or
 * spelling, and both pairs read and write the same field. Objects are built empty or with the
 * eight-argument constructor, then filled through setters.
 */
package com.fenranex.mup004.bean.beauty.brand;

/**
 *品牌列表
 */

public class BrandInfoBean {

    private String StoryUrl;
    private String HasNewStory;
    private String NewBannerImageUrl;
    private String NewStoryUrl;
    private String Title;
    /**
     * IsHot, IsDeleted, IsPublish, HasStory and HasNewStory are strings, not booleans, so any
     * check has to compare the text.
     */
    private String IsHot;
    private String Creator;
    private String PublishTime;
    private String EName;
    private String ID;
    private String IsDeleted;
    private String KeyNo;
    private String AlphabetGroup;
    private String CName;
    private String HasStory;
    private String HotImageUrl;
    private String CreateTime;
    private String IsPublish;
    private String BrandImageUrl;
    private String BannerImageUrl;

    /**
     * Sets only StoryUrl, CName, HasStory, CreateTime, EName, ID, AlphabetGroup and
     * BannerImageUrl, and the other twelve fields stay null. The parameter creatTime fills
     * CreateTime. Since every parameter is a String, swapping two arguments still compiles and
     * silently puts values in the wrong fields.
     */
    public BrandInfoBean(String storyUrl, String cName, String hasStory, String creatTime, String eName, String id, String alphabetGroup, String bannerImageUrl) {
        StoryUrl = storyUrl;
        CName = cName;
        HasStory = hasStory;
        CreateTime = creatTime;
        EName = eName;
        ID = id;
        AlphabetGroup = alphabetGroup;
        BannerImageUrl = bannerImageUrl;
    }

    /**
     * Leaves all twenty fields null until setters fill them.
     */
    public BrandInfoBean() {
    }

    public String getStoryUrl() {
        return StoryUrl;
    }

    public void setStoryUrl(String storyUrl) {
        StoryUrl = storyUrl;
    }

    /**
     * getcName/setcName and getCName/setCName both use CName, so a value set through one pair is
     * returned by the other.
     */
    public String getcName() {
        return CName;
    }

    public void setcName(String cName) {
        CName = cName;
    }

    public String getHasStory() {
        return HasStory;
    }

    public void setHasStory(String hasStory) {
        HasStory = hasStory;
    }

    /**
     * getCreatTime/setCreatTime and getCreateTime/setCreateTime share the CreateTime field, so
     * either pair sees the other's writes.
     */
    public String getCreatTime() {
        return CreateTime;
    }

    public void setCreatTime(String creatTime) {
        CreateTime = creatTime;
    }

    /**
     * geteName/seteName and getEName/setEName share EName. Likewise getId/setId and getID/setID
     * share ID.
     */
    public String geteName() {
        return EName;
    }

    public void seteName(String eName) {
        EName = eName;
    }

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        ID = id;
    }

    public String getAlphabetGroup() {
        return AlphabetGroup;
    }

    public void setAlphabetGroup(String alphabetGroup) {
        AlphabetGroup = alphabetGroup;
    }

    public String getBannerImageUrl() {
        return BannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        BannerImageUrl = bannerImageUrl;
    }

    public String getBrandImageUrl() {
        return BrandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        BrandImageUrl = brandImageUrl;
    }

    public String getCName() {
        return CName;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would only change the parameter.
     */
    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getEName() {
        return EName;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public String getHotImageUrl() {
        return HotImageUrl;
    }

    public void setHotImageUrl(String hotImageUrl) {
        HotImageUrl = hotImageUrl;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getIsHot() {
        return IsHot;
    }

    public void setIsHot(String isHot) {
        IsHot = isHot;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(String isPublish) {
        IsPublish = isPublish;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public void setKeyNo(String keyNo) {
        KeyNo = keyNo;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getHasNewStory() {
        return HasNewStory;
    }

    public void setHasNewStory(String hasNewStory) {
        HasNewStory = hasNewStory;
    }

    public String getNewBannerImageUrl() {
        return NewBannerImageUrl;
    }

    public void setNewBannerImageUrl(String newBannerImageUrl) {
        NewBannerImageUrl = newBannerImageUrl;
    }

    public String getNewStoryUrl() {
        return NewStoryUrl;
    }

    public void setNewStoryUrl(String newStoryUrl) {
        NewStoryUrl = newStoryUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
