/*
 * Holds one product with its ProductID and ProductNO, CName and EName pairs for both the product
 * and its brand, BrandNO, category id and name, image URL, OnMarketTime, Comments and Rank. Each
 * setter stores its argument and each getter returns it, with no conversion between related
 * fields. For example, CategoryID is an int beside the String CategoryName, and ProductID is an
 * int beside the String ProductNO.
 */
package com.fenranex.mup004.bean.beauty;

public class Beauty_ProductBean {

    private int CategoryID;

    private String ProductEName;

    private String BrandCName;

    private String BrandNO;

    private String CategoryName;

    /**
     * Comments is a single int, not a list of comment objects, and it reads 0 until set.
     */
    private int Comments;

    private String OnMarketTime;

    private int ProductID;

    /**
     * Rank is a float, as in Beauty_CommentBean, so the two can be compared without conversion;
     * when unset it reads 0.0f.
     */
    private float Rank;

    private String ProductNO;

    private String BrandEName;

    private String ProductImageUrl;

    private String ProductCName;

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public void setProductEName(String ProductEName) {
        this.ProductEName = ProductEName;
    }

    public void setBrandCName(String BrandCName) {
        this.BrandCName = BrandCName;
    }

    public void setBrandNO(String BrandNO) {
        this.BrandNO = BrandNO;
    }

    public void setComments(int Comments) {
        this.Comments = Comments;
    }

    public void setOnMarketTime(String OnMarketTime) {
        this.OnMarketTime = OnMarketTime;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setRank(float Rank) {
        this.Rank = Rank;
    }

    public void setProductNO(String ProductNO) {
        this.ProductNO = ProductNO;
    }

    public void setBrandEName(String BrandEName) {
        this.BrandEName = BrandEName;
    }

    public void setProductImageUrl(String ProductImageUrl) {
        this.ProductImageUrl = ProductImageUrl;
    }

    public void setProductCName(String ProductCName) {
        this.ProductCName = ProductCName;
    }

    /**
     * setCategoryName comes after the other setters even though its field is declared fifth;
     * member order has no effect on behavior.
     */
    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public String getProductEName() {
        return ProductEName;
    }

    public String getBrandCName() {
        return BrandCName;
    }

    public String getBrandNO() {
        return BrandNO;
    }

    public int getComments() {
        return Comments;
    }

    public String getOnMarketTime() {
        return OnMarketTime;
    }

    public int getProductID() {
        return ProductID;
    }

    public float getRank() {
        return Rank;
    }

    public String getProductNO() {
        return ProductNO;
    }

    public String getBrandEName() {
        return BrandEName;
    }

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
