/*
 * Holds one profile entry as nineteen plain String fields plus a list of image URLs, with a getter
 * and setter for each. Nothing is parsed or checked: counts such as LikeCount, UnLikeCount,
 * Comments, Favorites and Rank stay text, DetailDataJson is only a string that nothing here reads,
 * and every field is null until set.
 */
package com.fenranex.mup004.bean.myprofile;

import java.util.ArrayList;

public class MyProfileInfoBean {


    private String Addition;
    private String ID;
    private String ObjectID;
    private String CreateTime;
    private String Type;
    /**
     * Product and brand names come in C and E pairs stored side by side, and the class never falls
     * back from one to the other, so a caller that needs a non-null name must check both.
     */
    private String ProductCName;
    private String ProductEName;
    private String BrandCName;
    private String BrandEName;
    private String CategoryName;
    /**
     * LikeCount and UnLikeCount are separate strings, so a net score needs both parsed: "12" and
     * "3" give 12 - 3 = 9, and if either is null, Integer.parseInt throws NumberFormatException.
     */
    private String LikeCount;
    private String UnLikeCount;
    private String Comments;
    private String ObjectImageUrl;
    private String ObjectTitle;
    private String Favorites;
    private String Rank;
    private String DetailDataJson;
    /**
     * webUrl is the only field that starts lower case, so its setter uses this.webUrl, while the
     * other setters assign the capitalised field directly because their parameter names differ in
     * case.
     */
    private String webUrl;

    /**
     * The list is held by reference: the getter returns the same ArrayList, so callers that add or
     * remove URLs change this bean's contents, and the list is null until setShowImageUrl runs.
     */
    private ArrayList<String> ShowImageUrl;


    public String getAddition() {
        return Addition;
    }

    public String getID() {
        return ID;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getType() {
        return Type;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public String getProductEName() {
        return ProductEName;
    }

    public String getBrandCName() {
        return BrandCName;
    }

    public String getBrandEName() {
        return BrandEName;
    }

    public String getCategoryName() {
        return CategoryName;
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

    public String getObjectImageUrl() {
        return ObjectImageUrl;
    }

    public String getObjectTitle() {
        return ObjectTitle;
    }



    /**
     * Setters store the argument as given, including null or empty strings.
     */
    public void setAddition(String addition) {
        Addition = addition;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setProductCName(String productCName) {
        ProductCName = productCName;
    }

    public void setProductEName(String productEName) {
        ProductEName = productEName;
    }

    public void setBrandCName(String brandCName) {
        BrandCName = brandCName;
    }

    public void setBrandEName(String brandEName) {
        BrandEName = brandEName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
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

    public void setObjectImageUrl(String objectImageUrl) {
        ObjectImageUrl = objectImageUrl;
    }

    public void setObjectTitle(String objectTitle) {
        ObjectTitle = objectTitle;
    }

    public ArrayList<String> getShowImageUrl() {
        return ShowImageUrl;
    }

    public void setShowImageUrl(ArrayList<String> showImageUrl) {
        ShowImageUrl = showImageUrl;
    }

    public String getFavorites() {
        return Favorites;
    }

    public void setFavorites(String favorites) {
        Favorites = favorites;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getDetailDataJson() {
        return DetailDataJson;
    }

    public void setDetailDataJson(String detailDataJson) {
        DetailDataJson = detailDataJson;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
