/*
 * Holds one element of the TopProducts list in Top10ListBean, with text fields for product, topic,
 * user, comment and content data, paired getters and setters, and no logic.
 */
package com.fenranex.mup004.bean.home.top10;

/**
 * No constructor is declared, so the string fields are null and LikeCount is 0 until set.
 */
public class TopProductsEntity {

    private String TopicID;
    private String ID;
    private String ProductCName;
    private String ImageUrl;
    private String Type;
    private String Rank;
    /**
     * Total and Rank are strings, so any arithmetic on them needs parsing first; for example, "10"
     * and "3" parse to 10 and 3, giving 10 - 3 = 7.
     */
    private String Total;
    private String UserKeyNo;
    private String Comment;
    private String UID;
    private String Content;
    private String CreateTime;
    private String PicImageUrl;
    private String Title;
    /**
     * LikeCount is an int here but a String in Top10ListBean, so moving a value between them needs
     * a conversion. Integer.parseInt turns "25" into 25 and throws NumberFormatException on
     * non-numeric text; String.valueOf(25) gives "25" the other way.
     */
    private int LikeCount;

    /**
     * Setters reuse the field name for the parameter, so this. is required for the value to reach
     * the field rather than the parameter.
     */
    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setRank(String Rank) {
        this.Rank = Rank;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setPicImageUrl(String PicImageUrl) {
        this.PicImageUrl = PicImageUrl;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setProductCName(String ProductCName) {
        this.ProductCName = ProductCName;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public void setTopicID(String TopicID) {
        this.TopicID = TopicID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUserKeyNo(String UserKeyNo) {
        this.UserKeyNo = UserKeyNo;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getComment() {
        return Comment;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getTitle() {
        return Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getRank() {
        return Rank;
    }

    public String getUID() {
        return UID;
    }

    public String getType() {
        return Type;
    }

    public String getPicImageUrl() {
        return PicImageUrl;
    }

    public String getContent() {
        return Content;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public String getTotal() {
        return Total;
    }

    public String getTopicID() {
        return TopicID;
    }

    public String getID() {
        return ID;
    }

    public String getUserKeyNo() {
        return UserKeyNo;
    }

    public int getLikeCount() {
        return LikeCount;
    }
}
