/*
 * Holds a top list together with its detail data: text fields for the title, images, sizes, counts
 * and time, two lists of TopInfoBean, one list of TopProductBean, and the same three int fields
 * found on Top10ListBean. It has no logic, and each value is stored and returned as given.
 */
package com.fenranex.mup004.bean.home.top10;

import java.util.List;

/**
 * Built with the implicit constructor, so all three lists are null until set, and alpha, toLeft
 * and head_width read 0.
 */
public class TopAllInfoBean {

    private String ID;
    private String Title;
    private String BannerImage;
    private String TitleImage;
    private String BannerImageHeight;
    private String BannerImageWidth;
    private String CommentCount;
    private String LikeCount;
    private String CreateTime;
    private String DetailUrl;
    private int head_width;
    private String IsAdvertised;

    private String Description;

    /**
     * TopProducts and Products share the element type TopInfoBean but are separate fields with
     * separate setters, so filling one leaves the other null.
     */
    private List<TopInfoBean> TopProducts;
    private List<TopInfoBean> Products;

    /**
     * This list holds TopProductBean, whose Rank is a float, while the TopInfoBean lists keep Rank
     * as text. Moving entries between them needs a parse: "4.5" becomes 4.5f through
     * Float.parseFloat, which throws on non-numeric text.
     */
    private List<TopProductBean> topProductBeans;
    private int alpha=0;
    private int toLeft=0;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment writes the field
     * without needing this.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public void setTitleImage(String titleImage) {
        TitleImage = titleImage;
    }

    public String getBannerImageHeight() {
        return BannerImageHeight;
    }

    public void setBannerImageHeight(String bannerImageHeight) {
        BannerImageHeight = bannerImageHeight;
    }

    public String getBannerImageWidth() {
        return BannerImageWidth;
    }

    public void setBannerImageWidth(String bannerImageWidth) {
        BannerImageWidth = bannerImageWidth;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public  List<TopProductBean> getTopProductBeans() {
        return topProductBeans;
    }

    public  void setTopProductBeans(List<TopProductBean> topProductBeans) {
        this.topProductBeans = topProductBeans;
    }

    public List<TopInfoBean> getProducts() {
        return Products;
    }

    public void setProducts(List<TopInfoBean> products) {
        Products = products;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<TopInfoBean> getTopProducts() {
        return TopProducts;
    }

    public void setTopProducts(List<TopInfoBean> topProducts) {
        TopProducts = topProducts;
    }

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

    public String getIsAdvertised() {
        return IsAdvertised;
    }

    public void setIsAdvertised(String isAdvertised) {
        IsAdvertised = isAdvertised;
    }
}
