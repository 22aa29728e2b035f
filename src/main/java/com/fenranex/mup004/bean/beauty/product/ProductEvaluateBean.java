/*
 * Holds one evaluation entry as thirty String fields covering brand, category, counters,
 * publishing flags, timestamps, images and web addresses, each with a getter and setter pair. No
 * method combines or checks fields. Related values are therefore stored independently, such as a
 * count and its Fake-prefixed counterpart, or ImageWidth and ImageHeight. Any consistency between
 * them is up to the code that fills the object, and every field starts as null.
 */
package com.fenranex.mup004.bean.beauty.product;

public class ProductEvaluateBean {

    private String BrandCName;
    private String BrandEName;
    /**
     * BrandID and BrandKeyNo are two separate brand keys, just as ID and KeyNo are for the entry
     * itself; nothing here links one to the other or derives one from the other.
     */
    private String BrandID;
    private String BrandKeyNo;
    private String CategoryID;
    private String CategoryName;
    /**
     * CommentCount, LikeCount, UnLikeCount and ViewCount are text, so comparing them as strings
     * orders them lexically; for example "9" sorts after "10". Parse them before numeric use.
     */
    private String CommentCount;
    private String CreateTime;
    private String Creator;
    private String Description;
    /**
     * The Fake-prefixed counts are fields distinct from CommentCount, LikeCount and ViewCount; no
     * getter adds one to the other or substitutes one for the other.
     */
    private String FakeCommentCount;
    private String FakeLikeCount;
    private String FakeViewCount;
    private String ID;
    private String ImageUrl;
    /**
     * IsDeleted and IsPublish are flags held as String rather than boolean, so a missing value
     * reads as null instead of false and callers must compare the text themselves.
     */
    private String IsDeleted;
    private String IsPublish;
    private String KeyNo;
    private String LikeCount;
    private String PublishTime;
    private String PushContent;
    private String ShareImageUrl;
    private String Title;
    private String UnLikeCount;
    private String ViewCount;
    private String WebPath;
    private String WebUrl;
    /**
     * brandIsPublish starts with a lowercase letter, unlike its neighbours. It is reached through
     * getBrandIsPublish and setBrandIsPublish and is separate from IsPublish.
     */
    private String brandIsPublish;
    /**
     * Image dimensions are text, so an aspect ratio such as width 600 over height 400, giving 1.5,
     * needs both values parsed first, and either may be null.
     */
    private String ImageHeight;
    private String ImageWidth;


    public String getBrandCName() {
        return BrandCName;
    }

    public void setBrandCName(String BrandCName) {
        this.BrandCName = BrandCName;
    }

    public String getBrandEName() {
        return BrandEName;
    }

    public void setBrandEName(String BrandEName) {
        this.BrandEName = BrandEName;
    }

    public String getBrandID() {
        return BrandID;
    }

    public void setBrandID(String BrandID) {
        this.BrandID = BrandID;
    }

    public String getBrandIsPublish() {
        return brandIsPublish;
    }

    public void setBrandIsPublish(String brandIsPublish) {
        this.brandIsPublish = brandIsPublish;
    }

    public String getBrandKeyNo() {
        return BrandKeyNo;
    }

    public void setBrandKeyNo(String BrandKeyNo) {
        this.BrandKeyNo = BrandKeyNo;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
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

    public String getFakeCommentCount() {
        return FakeCommentCount;
    }

    public void setFakeCommentCount(String FakeCommentCount) {
        this.FakeCommentCount = FakeCommentCount;
    }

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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(String IsPublish) {
        this.IsPublish = IsPublish;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public void setKeyNo(String KeyNo) {
        this.KeyNo = KeyNo;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public String getPushContent() {
        return PushContent;
    }

    public void setPushContent(String PushContent) {
        this.PushContent = PushContent;
    }

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String ShareImageUrl) {
        this.ShareImageUrl = ShareImageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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

    public String getWebPath() {
        return WebPath;
    }

    public void setWebPath(String WebPath) {
        this.WebPath = WebPath;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * ImageHeight refers to the field and no this qualifier is needed. Renaming the parameter to
     * ImageHeight would make this line assign the parameter to itself.
     */
    public void setImageHeight(String imageHeight) {
        ImageHeight = imageHeight;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(String imageWidth) {
        ImageWidth = imageWidth;
    }
}
