/*
 * Carries the details of one product as thirteen String fields. They are filled either through the
 * thirteen-argument constructor or one by one with setters after the empty constructor. No
 * accessor transforms or checks its value, so whatever text is stored comes back unchanged,
 * including null or an empty string. Counts, price and rank are text as well, which leaves parsing
 * to the code that reads them.
 */
package com.fenranex.mup004.bean.beauty.product;

public class ProductDetailsBean {
    private String productWebUrl;
    private String commentsNum;
    private String canFav;
    private String imageUrl;
    private String description;
    private String productCName;
    /**
     * productDetailWebUrl is a separate field from productWebUrl; setting one never changes the
     * other.
     */
    private String productDetailWebUrl;
    private String id;
    private String avgRank;
    private String productEName;
    private String likeCount;
    private String price;
    private String unlikeCount;

    /**
     * Leaves every field null, so callers using this form must set each value they later read.
     */
    public ProductDetailsBean(){

    }

    /**
     * Arguments come in a different order from the field declarations: avgRank, price, likeCount
     * and unlikeCount follow productDetailWebUrl, and id and productEName come last. All thirteen
     * are String, so the compiler cannot catch two swapped arguments and a call site must match
     * this exact order. For example, passing id eighth would store it in avgRank. The parameter
     * imaeUrl is stored in imageUrl.
     */
    public ProductDetailsBean(String productWebUrl, String commentsNum, String canFav, String imaeUrl
            , String description, String productCName, String productDetailWebUrl, String avgRank,String price, String likeCount, String unlikeCount,
                              String id,String productEName) {
        this.productWebUrl = productWebUrl;
        this.commentsNum = commentsNum;
        this.canFav = canFav;
        this.imageUrl = imaeUrl;
        this.description = description;
        this.productCName = productCName;
        this.productDetailWebUrl = productDetailWebUrl;
        this.id = id;
        this.avgRank = avgRank;
        this.productEName = productEName;
        this.likeCount = likeCount;
        this.price = price;
        this.unlikeCount = unlikeCount;

    }

    public String getId() {
        return id;
    }

    public String getProductEName() {
        return productEName;
    }

    public String getPrice() {
        return price;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getUnlikeCount() {
        return unlikeCount;
    }

    public String getAvgRank() {
        return avgRank;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductEName(String productEName) {
        this.productEName = productEName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setUnlikeCount(String unlikeCount) {
        this.unlikeCount = unlikeCount;
    }

    public void setAvgRank(String avgRank) {
        this.avgRank = avgRank;
    }

    public String getProductWebUrl() {
        return productWebUrl;
    }

    public void setProductWebUrl(String productWebUrl) {
        this.productWebUrl = productWebUrl;
    }

    public String getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(String commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getCanFav() {
        return canFav;
    }

    public void setCanFav(String canFav) {
        this.canFav = canFav;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductCName() {
        return productCName;
    }

    public void setProductCName(String productCName) {
        this.productCName = productCName;
    }

    public String getProductDetailWebUrl() {
        return productDetailWebUrl;
    }

    public void setProductDetailWebUrl(String productDetailWebUrl) {
        this.productDetailWebUrl = productDetailWebUrl;
    }
}
