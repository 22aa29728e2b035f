/*
 * Holds one product in a product list, with every value as a string, including price, counts and
 * times. Objects are built either empty or with a 27-argument constructor that fills most fields,
 * then read and changed through getter and setter pairs. Some accessor names differ from their
 * fields: getId and setId use ID, and getBefaultImageID and setBefaultImageID use DefaultImageID.
 * Field declarations are split around the constructors, which Java allows because a field's
 * position does not matter to the methods that use it.
 */
package com.fenranex.mup004.bean.beauty.product;

/**
 * 商品列表
 */

public class ProductBean {

    /**
     * ID						false(bool)	string
     * ProductCName			false(bool)	string
     * productEName				false(bool)	string
     * Description				false(bool)	string
     * Specification			false(bool)	string
     * OnMarketTime				false(bool)	string
     * OffMarketTime			false(bool)	string
     * Price					false(bool)	string
     * Rank						false(bool)	string
     * FakeRanks				false(bool)	string
     * Comments					false(bool)	string
     * FakeComments				false(bool)	string
     * Favorites				false(bool)	string
     * FakeFavorites			false(bool)	string
     * CategoryID				false(bool)	string
     * Creator					false(bool)	string
     * BrandID					false(bool)	string
     * DefaultImageID			false(bool)	string
     * FeatureImageID			false(bool)	string
     * IsDeleted				false(bool)	string
     * IsPublish				false(bool)	string
     * EditorEvluate			false(bool)	string
     * CreateTime				false(bool)	string
     * BrandCName				false(bool)	string
     * BrandEName				false(bool)	string
     * ProductImageUrl			false(bool)	string
     * hasEval					false(bool)	string
     * randCount				false(bool)	string
     * LikeCount				false(bool)	string
     * UnLikeCount				false(bool)	string
     * PublishTime				false(bool)	string
     * RankCount				false(bool)	string

     */
    private String ID;
    private String ProductCName;
    /**
     * productEName, hasEval and randCount are the only fields that start in lower case, while
     * ProductCName starts in upper case, so code that looks fields up by name must match these
     * exact spellings.
     */
    private String productEName;
    private String Description;
    private String Specification;
    /**
     * Price is text, so arithmetic needs a parse first. Compared as strings, "100" sorts before
     * "99".
     */
    private String Price;
    private String Rank;
    /**
     * FakeRanks, FakeComments and FakeFavorites sit beside Rank, Comments and Favorites as
     * independent fields; no code here keeps them in step.
     */
    private String FakeRanks;
    private String Comments;
    private String FakeComments;
    private String Favorites;
    private String FakeFavorites;
    private String Creator;
    private String IsDeleted;
    private String LikeDataJSON;
    private String IsPublish;
    private String EditorEvluate;
    private String CreateTime;
    private String hasEval;
    private String LikeCount;
    private String UnLikeCount;
    private String PublishTime;
    private String RankCount;

    private String CategoryID;
    private String BrandID;
    private String BrandCName;
    private String BrandEName;

    /**
     * Assigns its 27 arguments to fields by position. Because all of them are String, swapping two
     * arguments still compiles and silently puts values in the wrong fields. Creator, IsDeleted,
     * LikeDataJSON, hasEval, PublishTime and RankCount are not among the parameters and stay null.
     */
    public ProductBean(String id, String productCName, String productEName, String description, String specification, String onMarketTime, String offMarketTime, String price, String rank, String fakeRanks, String comments, String fakeComments, String favorites, String fakeFavorites, String categoryID, String brandID, String befaultImageID, String featureImageID, String isPublish, String editorEvluate, String createTime, String brandCName, String brandEName, String productImageUrl, String randCount, String likeCount, String unLikeCount) {
        ID = id;
        ProductCName = productCName;
        // this. is required here because the parameter productEName has the same name as the
        // field; without it the parameter would be assigned to itself and the field left null.
        this.productEName = productEName;
        Description = description;
        Specification = specification;
        OnMarketTime = onMarketTime;
        OffMarketTime = offMarketTime;
        Price = price;
        Rank = rank;
        FakeRanks = fakeRanks;
        Comments = comments;
        FakeComments = fakeComments;
        Favorites = favorites;
        FakeFavorites = fakeFavorites;
        CategoryID = categoryID;
        BrandID = brandID;
        // The parameter befaultImageID is stored in DefaultImageID, the same field the
        // getBefaultImageID accessors use.
        DefaultImageID = befaultImageID;
        FeatureImageID = featureImageID;
        IsPublish = isPublish;
        EditorEvluate = editorEvluate;
        CreateTime = createTime;
        BrandCName = brandCName;
        BrandEName = brandEName;
        ProductImageUrl = productImageUrl;
        // As with productEName, the parameter randCount shadows the field, so this. is what stores
        // it.
        this.randCount = randCount;
        LikeCount = likeCount;
        UnLikeCount = unLikeCount;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public ProductBean() {
        
    }
    /**
     * OnMarketTime and OffMarketTime keep times as text with no format check, so ordering them
     * requires parsing.
     */
    private String OnMarketTime;
    private String OffMarketTime;


    private String DefaultImageID;
    private String FeatureImageID;



    private String ProductImageUrl;
    private String randCount;


    /**
     * getId and setId read and write ID; the accessor name differs from the field only in case.
     */
    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public void setProductCName(String productCName) {
        ProductCName = productCName;
    }

    public String getProductEName() {
        return productEName;
    }

    public void setProductEName(String productEName) {
        this.productEName = productEName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String specification) {
        Specification = specification;
    }

    public String getOnMarketTime() {
        return OnMarketTime;
    }

    public void setOnMarketTime(String onMarketTime) {
        OnMarketTime = onMarketTime;
    }

    public String getOffMarketTime() {
        return OffMarketTime;
    }

    public void setOffMarketTime(String offMarketTime) {
        OffMarketTime = offMarketTime;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getFakeRanks() {
        return FakeRanks;
    }

    public void setFakeRanks(String fakeRanks) {
        FakeRanks = fakeRanks;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getFakeComments() {
        return FakeComments;
    }

    public void setFakeComments(String fakeComments) {
        FakeComments = fakeComments;
    }

    public String getFavorites() {
        return Favorites;
    }

    public void setFavorites(String favorites) {
        Favorites = favorites;
    }

    public String getFakeFavorites() {
        return FakeFavorites;
    }

    public void setFakeFavorites(String fakeFavorites) {
        FakeFavorites = fakeFavorites;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getBrandID() {
        return BrandID;
    }

    public void setBrandID(String brandID) {
        BrandID = brandID;
    }

    /**
     * getBefaultImageID returns DefaultImageID. The accessor spelling differs from the field name,
     * so a search for the field name will not find these methods.
     */
    public String getBefaultImageID() {
        return DefaultImageID;
    }

    public void setBefaultImageID(String befaultImageID) {
        DefaultImageID = befaultImageID;
    }

    public String getFeatureImageID() {
        return FeatureImageID;
    }

    public void setFeatureImageID(String featureImageID) {
        FeatureImageID = featureImageID;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(String isPublish) {
        IsPublish = isPublish;
    }

    public String getEditorEvluate() {
        return EditorEvluate;
    }

    public void setEditorEvluate(String editorEvluate) {
        EditorEvluate = editorEvluate;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getBrandCName() {
        return BrandCName;
    }

    public void setBrandCName(String brandCName) {
        BrandCName = brandCName;
    }

    public String getBrandEName() {
        return BrandEName;
    }

    public void setBrandEName(String brandEName) {
        BrandEName = brandEName;
    }

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        ProductImageUrl = productImageUrl;
    }

    /**
     * randCount and RankCount are different fields, and these accessors touch only randCount.
     */
    public String getRandCount() {
        return randCount;
    }

    public void setRandCount(String randCount) {
        this.randCount = randCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    /**
     * Like LikeCount, UnLikeCount is a count kept as text. Integer.parseInt is needed before any
     * arithmetic, and it throws NumberFormatException on null.
     */
    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        UnLikeCount = unLikeCount;
    }




}
