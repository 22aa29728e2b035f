/*
 * Carries one makeup product's identifiers, names, ranks, comment, favorite and like counts and
 * image URL, all as String values that can be serialized.
 */
package com.fenranex.mup004.bean.home.makeup.product;

import java.io.Serializable;

/**
 * Every field starts as null, unlike the empty-string defaults in WelfareAct_Bean, so callers must
 * null-check before use.
 */
public class MakeupProductBean implements Serializable {
    private String ID;//产品ID
    private String ProductCName;//产品中文名称
    private String ProductEName;//产品英文名称
    /**
     * FakeRanks and Rank are stored separately; nothing here derives one from the other or keeps
     * them in step.
     */
    private String FakeRanks;//产品虚拟排名
    private String Rank;//产品排名
    /**
     * Counts such as Comments, Favorites, LikeCount and UnLikeCount are Strings, so numeric use
     * needs parsing, and null means the value was never set.
     */
    private String Comments;//产品评论数
    private String Favorites;//产品喜欢数
    private String CategoryID;
    private String LikeCount;
    private String UnLikeCount;
    /**
     * ProductImageUrl is stored exactly as given, and no format is checked.
     */
    private String ProductImageUrl;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public void setProductCName(String productCName) {
        ProductCName = productCName;
    }

    public String getProductEName() {
        return ProductEName;
    }

    public void setProductEName(String productEName) {
        ProductEName = productEName;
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

    public String getFavorites() {
        return Favorites;
    }

    public void setFavorites(String favorites) {
        Favorites = favorites;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        UnLikeCount = unLikeCount;
    }

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        ProductImageUrl = productImageUrl;
    }
}
