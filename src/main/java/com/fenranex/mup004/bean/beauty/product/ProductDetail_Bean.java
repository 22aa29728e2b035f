/*
 * Holds five text values for one product, each with a plain getter and setter and no validation or
 * derived state; every field stays null until its setter runs.
 */
package com.fenranex.mup004.bean.beauty.product;

public class ProductDetail_Bean {

    /**
     * AvgRank and LikeCount are kept as String, not numbers, so any sorting or arithmetic on them
     * needs the caller to parse the text and cope with null.
     */
    private String  AvgRank;
    private String  ImageUrl;
    private String  LikeCount;
    private String  ProductCName;
    private String  ProductWebUrl;

    public String getAvgRank() {
        return AvgRank;
    }

    public void setAvgRank(String avgRank) {
        this.AvgRank = avgRank;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        this.LikeCount = likeCount;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public void setProductCName(String productCName) {
        this.ProductCName = productCName;
    }

    public String getProductWebUrl() {
        return ProductWebUrl;
    }

    public void setProductWebUrl(String productWebUrl) {
        this.ProductWebUrl = productWebUrl;
    }
}
