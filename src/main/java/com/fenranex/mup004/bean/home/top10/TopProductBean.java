/*
 * Holds one product row as text names, counts, image and category, plus a numeric Rank and a
 * position index, with getters and setters and no logic.
 */
package com.fenranex.mup004.bean.home.top10;

public class TopProductBean {
    /**
     * The id field is lowercase while most other text fields are capitalised, so anything that
     * matches data to fields by name sees them under different spellings.
     */
    private String id;

    private String ProductCName;
    private String ProductEName;
    /**
     * type is free text, and its setter stores any value, including null, without a check.
     */
    private String type;
    private String Comments;
    private String LikeCount;
    private String UnLikeCount;
    private String ImageUrl;
    private String MakeupClassName;
    private String CategoryID;
    private String RankNum;
    /**
     * Rank is a float that reads 0.0 until set, so an unset rank cannot be told apart from a real
     * zero; TopInfoBean stores a field of the same name as text.
     */
    private float Rank;
    private String titleImage;
    /**
     * position starts at 0 and changes only through setPosition, so a bean that was never assigned
     * a position reads the same as the first index.
     */
    private int position;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public float getRank() {
        return Rank;
    }

    public void setRank(float rank) {
        Rank = rank;
    }

    public String getRankNum() {
        return RankNum;
    }

    public void setRankNum(String rankNum) {
        RankNum = rankNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getMakeupClassName() {
        return MakeupClassName;
    }

    public void setMakeupClassName(String makeupClassName) {
        MakeupClassName = makeupClassName;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
