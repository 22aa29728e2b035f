/*
 * Holds one comment record, along with fields about the product it refers to (id, names, image
 * URL) and about its writer (UID, nickname, avatar). Every field has a plain setter and getter
 * with no checks. Numeric fields read 0 and String fields read null until they are set.
 */
package com.fenranex.mup004.bean.beauty;

public class Beauty_CommentBean {

    /**
     * ParentID is a String here, while ProductID and CommentID are ints, so comparing it with a
     * numeric id needs Integer.parseInt or String.valueOf first.
     */
    private String ParentID;
    private String Comment;
    private String ProductEName;
    private String CreateTime;
    private int ProductID;
    /**
     * Rank is a float, so a value such as 4.5 keeps its fraction; it reads 0.0f when never set.
     */
    private float Rank;
    private int CommentTypeID;
    private String NickName;
    private int CommentID;
    private String KeyNO;
    private int UID;
    /**
     * The only field here whose name starts in lower case; its accessors capitalize it as setIspf
     * and getIspf.
     */
    private int ispf;
    private int CommentLike;
    private String ProductImageUrl;
    private String ProductCName;
    private int IsSystem;
    private int RealUser;
    private String Avatar;

    public void setParentID(String ParentID) {
        this.ParentID = ParentID;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public void setProductEName(String ProductEName) {
        this.ProductEName = ProductEName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setRank(float Rank) {
        this.Rank = Rank;
    }

    public void setCommentTypeID(int CommentTypeID) {
        this.CommentTypeID = CommentTypeID;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setCommentID(int CommentID) {
        this.CommentID = CommentID;
    }

    public void setKeyNO(String KeyNO) {
        this.KeyNO = KeyNO;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setIspf(int ispf) {
        this.ispf = ispf;
    }

    public void setCommentLike(int CommentLike) {
        this.CommentLike = CommentLike;
    }

    public void setProductImageUrl(String ProductImageUrl) {
        this.ProductImageUrl = ProductImageUrl;
    }

    public void setProductCName(String ProductCName) {
        this.ProductCName = ProductCName;
    }

    public void setIsSystem(int IsSystem) {
        this.IsSystem = IsSystem;
    }

    public void setRealUser(int RealUser) {
        this.RealUser = RealUser;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getComment() {
        return Comment;
    }

    public String getProductEName() {
        return ProductEName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getProductID() {
        return ProductID;
    }

    public float getRank() {
        return Rank;
    }

    public int getCommentTypeID() {
        return CommentTypeID;
    }

    public String getNickName() {
        return NickName;
    }

    public int getCommentID() {
        return CommentID;
    }

    public String getKeyNO() {
        return KeyNO;
    }

    public int getUID() {
        return UID;
    }

    public int getIspf() {
        return ispf;
    }

    public int getCommentLike() {
        return CommentLike;
    }

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public int getRealUser() {
        return RealUser;
    }

    public String getAvatar() {
        return Avatar;
    }

    /**
     * Assigns without this. because the parameter name avatar differs in case from the field
     * Avatar, so the two names do not clash.
     */
    public void setAvatar(String avatar) {
        Avatar = avatar;
    }
}
