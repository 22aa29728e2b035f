/*
 * Holds one shown item as plain text fields covering counts, flags, image size, times, tags and
 * creator details. Every field is a String that starts as null. Accessors only store and return
 * values, so any parsing, defaulting or validation happens in the calling code.
 */
package com.fenranex.mup004.bean.show;

public class ShowBean {

    private String DAY;
    private String Currency;
    private String FakeLikeCount;
    private String FakeViewCount;
    private String ID;
    private String ImageGUID;
    /**
     * Image height and width are text, so a caller computing an aspect ratio must parse them. For
     * example, "300" and "600" give 0.5 after Integer.parseInt, while a null or non-numeric value
     * makes that parse throw.
     */
    private String ImageHeight;
    private String ImageUrl;
    private String ImageWidth;
    private String InnerID;
    /**
     * Flags such as IsAdvertised, IsLiked and IsDeleted are Strings rather than booleans, so a
     * check must compare against the exact text that was set.
     */
    private String IsAdvertised;
    private String NextID;
    private String NextType;
    private String YEAR;
    private String HOUR;
    private String min;
    private String mouth;
    private String Brand;
    private String Sec;
    private String Type;
    private String webUrl;


    /**
     * Reads a field declared further down the class body; Java resolves instance fields regardless
     * of where they are declared in the body.
     */
    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * FakeLikeCount and LikeCount, like FakeViewCount and ViewCount, are separate fields with
     * separate accessors; setting one never changes the other.
     */
    public String getFakeLikeCount() {
        return FakeLikeCount;
    }

    public void setFakeLikeCount(String FakeLikeCount) {
        this.FakeLikeCount = FakeLikeCount;
    }

    public String getFakeViewCount() {
        return FakeViewCount;
    }

    public void setFakeViewCount(String FakeViewCount) {
        this.FakeViewCount = FakeViewCount;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public void setImageGUID(String ImageGUID) {
        this.ImageGUID = ImageGUID;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(String ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(String ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getIsLiked() {
        return IsLiked;
    }

    public void setIsLiked(String IsLiked) {
        this.IsLiked = IsLiked;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(String IsPublish) {
        this.IsPublish = IsPublish;
    }

    public String getIsRecommended() {
        return IsRecommended;
    }

    public void setIsRecommended(String IsRecommended) {
        this.IsRecommended = IsRecommended;
    }

    /**
     * Spelled getKeyNo here, while MycollectionBean uses getKeyNO, so code handling both beans
     * must call each by its own name.
     */
    public String getKeyNo() {
        return KeyNo;
    }

    /**
     * Assigns without this. because the parameter keyNo differs in case from the field KeyNo, so
     * the parameter does not shadow the field.
     */
    public void setKeyNo(String keyNo) {
        KeyNo = keyNo;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public String getTagID() {
        return TagID;
    }

    public void setTagID(String TagID) {
        this.TagID = TagID;
    }

    public String getTagSource() {
        return TagSource;
    }

    public void setTagSource(String TagSource) {
        this.TagSource = TagSource;
    }

    /**
     * UID is a String here, while MycollectionBean stores UID as an int, so moving a value between
     * them needs a conversion.
     */
    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public void setUnLikeCount(String UnLikeCount) {
        this.UnLikeCount = UnLikeCount;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }

    private String Avatar;
    private String CommentCount;
    private String Country;
    private String CreateTime;
    private String Creator;
    private String Description;
    private String IsDeleted;
    private String IsLiked;
    private String IsPublish;
    private String IsRecommended;
    private String KeyNo;
    private String Location;
    private String LikeCount;
    private String NickName;
    private String Product;
    private String PublishTime;
    private String RecommendToIndex;
    private String SetPoint;
    private String ShowIndexDetail;
    private String ShowIndexID;
    private String TagCount;
    private String TagDetail;
    private String TagID;
    private String TagName;
    private String TagSource;
    private String UID;
    private String UnLikeCount;
    private String ViewCount;


    public String getIsAdvertised() {
        return IsAdvertised;
    }

    /**
     * Same pattern as setKeyNo: the lower-case parameter name differs from the capitalised field,
     * so a bare assignment reaches the field.
     */
    public void setIsAdvertised(String isAdvertised) {
        IsAdvertised = isAdvertised;
    }

    /**
     * The field and accessors use lower-case webUrl, unlike most fields here, so the accessor
     * names are getWebUrl and setWebUrl.
     */
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
