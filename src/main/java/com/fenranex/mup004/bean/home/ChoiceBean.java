/*
 * Holds one featured home card as String fields plus a list of ChoiceTagBean tags, each read and
 * written through its own accessor with no validation or copying.
 */
package com.fenranex.mup004.bean.home;

import java.util.List;

/**
 * One card of the featured home feed, filled field by field from the "home_BodyData" reply.
 */
public class ChoiceBean {
    private String InfoType;
    private String ID;
    private String Title;
    /**
     * LikeCount is kept as text, so a caller must parse it before doing arithmetic, whereas
     * TagListBean stores its like count as an int.
     */
    private String LikeCount;
    private String CreatorName;
    /**
     * Stored by reference and null until setTags is called.
     */
    private List<ChoiceTagBean> Tags;
    private String AvatarUrl;
    private String UserUID;
    /**
     * Every field starts null, so a card whose setters were skipped returns null from those
     * getters.
     */
    private String ImgUrl;

    public String getInfoType() {
        return InfoType;
    }

    public void setInfoType(String infoType) {
        InfoType = infoType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public void setCreatorName(String creatorName) {
        CreatorName = creatorName;
    }

    public List<ChoiceTagBean> getTags() {
        return Tags;
    }

    public void setTags(List<ChoiceTagBean> tags) {
        Tags = tags;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
