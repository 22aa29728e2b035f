/*
 * Holds one entry of a collection list as a mutable holder with a no-argument constructor and a
 * public getter and setter per field. There is no logic, so each getter returns exactly what its
 * setter last stored. Int and double fields start at 0 or 0.0, and String fields start as null
 * until set, so readers must handle null text for values never filled in.
 */
package com.fenranex.mup004.bean.myprofile;

public class MycollectionBean {

    /**
     * TypeID, ProductID and UID are ints, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int TypeID;
    private String ProductEName;
    private String BrandCName;
    private String Title;
    /**
     * The view count is kept as text, so arithmetic or ordering needs parsing by the caller;
     * compared as text, "12" sorts before "9".
     */
    private String ViewCount;
    private int ProductID;
    /**
     * Stored as a double, so an unset rank reads as 0.0.
     */
    private double Rank;
    private String Name;
    private String KeyNO;
    private int UID;
    private String BrandEName;
    private String ProductImageUrl;
    private String ProductCName;
    private String InfoImg;
    /**
     * The record's own ID is text while ProductID is an int, so the two cannot be compared without
     * converting one of them.
     */
    private String ID;

    public void setTypeID(int TypeID) {
        this.TypeID = TypeID;
    }

    public void setProductEName(String ProductEName) {
        this.ProductEName = ProductEName;
    }

    public void setBrandCName(String BrandCName) {
        this.BrandCName = BrandCName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setRank(double Rank) {
        this.Rank = Rank;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setKeyNO(String KeyNO) {
        this.KeyNO = KeyNO;
    }

    public void setUID(int UID) {
        this.UID = UID;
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

    public void setInfoImg(String InfoImg) {
        this.InfoImg = InfoImg;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getTypeID() {
        return TypeID;
    }

    public String getProductEName() {
        return ProductEName;
    }

    public String getBrandCName() {
        return BrandCName;
    }

    public String getTitle() {
        return Title;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public int getProductID() {
        return ProductID;
    }

    public double getRank() {
        return Rank;
    }

    public String getName() {
        return Name;
    }

    public String getKeyNO() {
        return KeyNO;
    }

    public int getUID() {
        return UID;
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

    public String getInfoImg() {
        return InfoImg;
    }

    public String getID() {
        return ID;
    }
}
