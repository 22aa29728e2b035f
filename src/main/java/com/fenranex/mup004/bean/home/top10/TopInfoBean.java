/*
 * Holds one ranked product as text fields with paired getters and setters and no logic; values are
 * stored and returned exactly as set, and an unset field reads null.
 */
package com.fenranex.mup004.bean.home.top10;

public class TopInfoBean {

    /**
     * ID and ProductID are separate fields, as are ImageUrl, ProductImage and ProductImageUrl;
     * each setter touches only its own field, so filling one does not fill the others.
     */
    private String ID;
    private String ProductCName;
    private String ProductEName;
    /**
     * LikeCount and UnLikeCount are separate strings, so any difference or total must be worked
     * out by the caller after parsing both; for example, "12" and "3" give 12 - 3 = 9.
     */
    private String LikeCount;
    private String UnLikeCount;
    private String Comments;
    private String ImageUrl;
    private String MakeupClassName;
    /**
     * RankNum and Rank are both text here, unlike TopProductBean, where Rank is a float. A value
     * such as "4.5" must be parsed before numeric use, and a null or non-numeric string makes
     * Float.parseFloat fail.
     */
    private String RankNum;
    private String CategoryID;
    private String ProductID;
    private String ProductImage;
    private String Rank;
    private String ProductImageUrl;

    public String getID() {
        return ID;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public String getProductEName() {
        return ProductEName;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public String getComments() {
        return Comments;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMakeupClassName() {
        return MakeupClassName;
    }

    public String getRankNum() {
        return RankNum;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setProductCName(String productCName) {
        ProductCName = productCName;
    }

    public void setProductEName(String productEName) {
        ProductEName = productEName;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        UnLikeCount = unLikeCount;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setMakeupClassName(String makeupClassName) {
        MakeupClassName = makeupClassName;
    }

    public void setRankNum(String rankNum) {
        RankNum = rankNum;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        ProductImageUrl = productImageUrl;
    }
}
