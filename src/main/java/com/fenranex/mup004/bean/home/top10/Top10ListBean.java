/*
 * Holds one entry of a top-ten list as plain fields with getters and setters, and has no logic of
 * its own. Most values, including counts, sizes, times and the Is flags, are kept as unparsed
 * text, so callers convert them where numbers or booleans are needed. A nested list of
 * TopProductsEntity carries the entry's items. Three int fields (alpha, toLeft, head_width) sit
 * beside the text data, so other code can keep per-item values on the same object.
 */
package com.fenranex.mup004.bean.home.top10;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every reference field is null and every int
 * field is 0 until a setter runs; code reading a fresh instance must handle null.
 */
public class Top10ListBean {

    /**
     * Dimensions are strings, so a caller that wants a ratio must parse both first; for example,
     * "300" and "600" give 300 / 600 = 0.5, while a null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String BannerImageHeight;
    private String BannerImageWidth;
    /**
     * Counts are text here, but TopProductsEntity keeps its LikeCount as an int, so copying a
     * count between the two types needs a conversion in one direction or the other.
     */
    private String CommentCount;
    private String CoverHeight;
    private String CoverWebUrl;
    private String CoverWidth;
    private String CreateTime;
    private String Creator;
    private String CreatorID;
    private String Description;
    private String ID;
    private String ImageUrl;
    /**
     * The Is fields stay raw strings and no method here turns them into booleans, so any
     * comparison is up to the caller; null means the field was never set.
     */
    private String IsAdvertised;
    private String IsDeleted;
    private String IsNew;
    private String IsPublish;
    private String IsPushed;
    private String IsRecommended;
    private String KeyNo;
    private String LikeCount;
    private String PublishTime;
    private String PushContent;
    private String PushTime;
    private String RelateProduct;
    private String ShareImageUrl;
    private String Title;
    private String TitleImage;
    private String TopProduct;
    /**
     * The list reference is stored and returned as given, with no copy, so changes made through
     * the getter are seen by every holder of this bean; it stays null if nothing set it.
     */
    private List<TopProductsEntity> TopProducts;
    private String ViewCount;
    private String WebUrl;
    /**
     * alpha and toLeft start at 0 explicitly and head_width at 0 by default; none of the text
     * setters touch them, so they change only through their own setters.
     */
    private int alpha=0;
    private int toLeft=0;
    private int head_width;

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getToLeft() {
        return toLeft;
    }

    public void setToLeft(int toLeft) {
        this.toLeft = toLeft;
    }

    public int getHead_width() {
        return head_width;
    }

    public void setHead_width(int head_width) {
        this.head_width = head_width;
    }

    /**
     * Each setter here names its parameter like the field, so the this. prefix is what reaches the
     * field; without it the parameter would be assigned to itself and the field would stay
     * unchanged.
     */
    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setIsAdvertised(String IsAdvertised) {
        this.IsAdvertised = IsAdvertised;
    }

    public void setCreatorID(String CreatorID) {
        this.CreatorID = CreatorID;
    }

    public void setRelateProduct(String RelateProduct) {
        this.RelateProduct = RelateProduct;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public void setIsNew(String IsNew) {
        this.IsNew = IsNew;
    }

    /**
     * This setter writes a field declared just below it, which Java permits because a method body
     * may use a field declared later in the class.
     */
    public void setAdvertiseWebUrl(String AdvertiseWebUrl) {
        this.AdvertiseWebUrl = AdvertiseWebUrl;
    }

    private String AdvertiseWebUrl;

    public void setBannerImageHeight(String BannerImageHeight) {
        this.BannerImageHeight = BannerImageHeight;
    }

    public void setPushTime(String PushTime) {
        this.PushTime = PushTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setTopProducts(List<TopProductsEntity> TopProducts) {
        this.TopProducts = TopProducts;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setTitleImage(String TitleImage) {
        this.TitleImage = TitleImage;
    }

    public void setCoverHeight(String CoverHeight) {
        this.CoverHeight = CoverHeight;
    }

    public void setCoverWidth(String CoverWidth) {
        this.CoverWidth = CoverWidth;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setShareImageUrl(String ShareImageUrl) {
        this.ShareImageUrl = ShareImageUrl;
    }

    public void setIsPushed(String IsPushed) {
        this.IsPushed = IsPushed;
    }

    public void setPushContent(String PushContent) {
        this.PushContent = PushContent;
    }

    public void setKeyNo(String KeyNo) {
        this.KeyNo = KeyNo;
    }

    public void setTopProduct(String TopProduct) {
        this.TopProduct = TopProduct;
    }

    public void setBannerImageWidth(String BannerImageWidth) {
        this.BannerImageWidth = BannerImageWidth;
    }

    public void setIsPublish(String IsPublish) {
        this.IsPublish = IsPublish;
    }

    public void setIsRecommended(String IsRecommended) {
        this.IsRecommended = IsRecommended;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public void setCoverWebUrl(String CoverWebUrl) {
        this.CoverWebUrl = CoverWebUrl;
    }

    public String getDescription() {
        return Description;
    }

    public String getIsAdvertised() {
        return IsAdvertised;
    }

    public String getCreatorID() {
        return CreatorID;
    }

    public String getRelateProduct() {
        return RelateProduct;
    }

    public String getCreator() {
        return Creator;
    }

    public String getIsNew() {
        return IsNew;
    }

    public String getAdvertiseWebUrl() {
        return AdvertiseWebUrl;
    }

    public String getBannerImageHeight() {
        return BannerImageHeight;
    }

    public String getPushTime() {
        return PushTime;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public String getID() {
        return ID;
    }

    /**
     * Returns the live list rather than a copy, and returns null if setTopProducts was never
     * called.
     */
    public List<TopProductsEntity> getTopProducts() {
        return TopProducts;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public String getCoverHeight() {
        return CoverHeight;
    }

    public String getCoverWidth() {
        return CoverWidth;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getTitle() {
        return Title;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public String getIsPushed() {
        return IsPushed;
    }

    public String getPushContent() {
        return PushContent;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public String getTopProduct() {
        return TopProduct;
    }

    public String getBannerImageWidth() {
        return BannerImageWidth;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public String getIsRecommended() {
        return IsRecommended;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public String getCoverWebUrl() {
        return CoverWebUrl;
    }
}
