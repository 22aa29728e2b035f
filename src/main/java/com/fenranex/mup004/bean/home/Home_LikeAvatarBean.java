/*
 * Holds one like-avatar entry of four Strings through plain accessors, with no checks or
 * conversion. Home_BodyBean keeps a list of these, while HomeSuggestionBean uses its own inner
 * type with the same fields.
 */
package com.fenranex.mup004.bean.home;

public class Home_LikeAvatarBean {

    private String UID;
    private String InfoID;
    private String IsLike;
    private String Avatar;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public String getIsLike() {
        return IsLike;
    }

    public void setIsLike(String isLike) {
        IsLike = isLike;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
