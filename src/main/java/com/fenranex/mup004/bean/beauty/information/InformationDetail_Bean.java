/*
 * Holds the detail of one news item as text fields: a title, image and web links, like and view
 * counters, and a link to the next item through NextID and NextType.
 */
package com.fenranex.mup004.bean.beauty.information;

/**
 * 资讯详情
 */

public class InformationDetail_Bean {


    /**
     * CanLike : TRUE
     * CommentCount : 0
     * ID : 27624181-beda-4ed2-8836-a76d00b024ff
     * ImageUrl : https://static.example/uplaod/New/2016/03/15/LTK/a8036d86-d30d-4c2c-98eb-73fa52e22e89.jpg
     * LikeCount : 0
     * NextID : 11e447eb-3fc3-4467-92e8-127d5293f823
     * NextType : 2
     * Title : Sample title
     * UnLikeCount : 0
     * ViewCount : 0
     * WebUrl : http://info.example/App/content.html?id=27624181-beda-4ed2-8836-a76d00b024ff
     */

    private String CanLike;
    /**
     * Counts are stored as strings, so arithmetic needs a parse first. Integer.parseInt turns "0"
     * into 0 but throws NumberFormatException on null or non-numeric text.
     */
    private String CommentCount;
    private String ID;
    private String ImageUrl;
    private String LikeCount;
    /**
     * NextID and NextType together identify the item that follows. They are stored and returned as
     * given, with no check that both are filled in.
     */
    private String NextID;
    private String NextType;
    private String Title;
    private String UnLikeCount;
    private String ViewCount;
    private String WebUrl;

    /**
     * CanLike holds flag text such as "TRUE" rather than a boolean, so callers compare the string.
     */
    public String getCanLike() {
        return CanLike;
    }

    /**
     * Each setter stores its argument unchanged. Because each parameter shares its field's name,
     * this. is what makes the assignment reach the field.
     */
    public void setCanLike(String CanLike) {
        this.CanLike = CanLike;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getNextID() {
        return NextID;
    }

    public void setNextID(String NextID) {
        this.NextID = NextID;
    }

    public String getNextType() {
        return NextType;
    }

    public void setNextType(String NextType) {
        this.NextType = NextType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public void setUnLikeCount(String UnLikeCount) {
        this.UnLikeCount = UnLikeCount;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }


}
