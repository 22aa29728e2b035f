/*
 * Describes one product in a new-product listing: brand and product names, product and brand
 * numbers, an image link, a category and a rank. Unlike ProductBean, it keeps CategoryID,
 * Comments, ProductID and Rank as int, so those read 0 until set.
 */
package com.fenranex.mup004.bean.beauty.product;

/**
 * 新品分拣
 */

/**
 CategoryID	false(bool)	int
 ProductNO	false(bool)	string
 BrandEName	false(bool)	string
 ProductEName false(bool)	string
 BrandCName	false(bool)	string
 BrandNO	false(bool)	string
 Comments	false(bool)	int
 ProductImageUrl	false(bool)	string
 ProductCName	false(bool)	string
 CategoryName	false(bool)	string
 ProductID	false(bool)	int
 Rank	false(bool)	int
 */
public class NewProudctBean {


    /**
     * CategoryID is an int, so an unset value reads as 0 and cannot be told apart from a real 0.
     */
    private int CategoryID;
    /**
     * ProductNO and BrandNO are text identifiers, separate from the int ProductID and CategoryID.
     */
    private String ProductNO;
    private String BrandEName;
    private String ProductEName;
    private String BrandCName;
    private String BrandNO;
    private int Comments;
    private String ProductImageUrl;
    private String ProductCName;
    private String CategoryName;
    private int ProductID;
    /**
     * Rank is a plain int with no range check; any value, negative included, is kept as given.
     */
    private int Rank;

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public void setProductNO(String ProductNO) {
        this.ProductNO = ProductNO;
    }

    public void setBrandEName(String BrandEName) {
        this.BrandEName = BrandEName;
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

    /**
     * Stores the comment count as an int with no bounds check.
     */
    public void setComments(int Comments) {
        this.Comments = Comments;
    }

    public void setProductImageUrl(String ProductImageUrl) {
        this.ProductImageUrl = ProductImageUrl;
    }

    public void setProductCName(String ProductCName) {
        this.ProductCName = ProductCName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setRank(int Rank) {
        this.Rank = Rank;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public String getProductNO() {
        return ProductNO;
    }

    public String getBrandEName() {
        return BrandEName;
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

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getProductID() {
        return ProductID;
    }

    public int getRank() {
        return Rank;
    }
}
