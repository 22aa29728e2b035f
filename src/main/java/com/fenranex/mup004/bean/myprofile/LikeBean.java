/*
 * Holds one liked item as nine private String fields and an int like count, with a getter and
 * setter for each. Values are stored and returned unchanged, and the strings are null until set.
 */
package com.fenranex.mup004.bean.myprofile;

public class LikeBean {
    private String ID;
    /**
     * TypeID is a String here, so comparing it with an int means parsing or converting it first.
     */
    private String TypeID;
    private String KeyNO;
    private String Name;
    private String Title;
    private String InfoImg;
    private String avaterImageUrl;
    private String creatorName;
    /**
     * LikeCount is the only numeric field and starts at 0; setLikeCount assigns it without this
     * because the lower-case parameter name differs from the field name.
     */
    private int LikeCount;
    private String userUID;
    /**
     * userUID, avaterImageUrl and creatorName use lower-case names, unlike the other fields, and
     * their accessors follow those names as written.
     */
    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setInfoImg(String InfoImg) {
        this.InfoImg = InfoImg;
    }

    public String getInfoImg() {
        return InfoImg;
    }

    public void setKeyNO(String KeyNO) {
        this.KeyNO = KeyNO;
    }

    public String getKeyNO() {
        return KeyNO;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setAvaterImageUrl(String avaterImageUrl) {
        this.avaterImageUrl = avaterImageUrl;
    }

    public String getAvaterImageUrl() {
        return avaterImageUrl;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }
}
