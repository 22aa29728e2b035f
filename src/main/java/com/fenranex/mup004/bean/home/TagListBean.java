/*
 * A plain mutable record: the two ints start at 0 and the Strings start null, so any field a
 * caller leaves unset reads as that default.
 */
package com.fenranex.mup004.bean.home;

/**
 * One entry of a tag page list (title, cover, author, likes, tags), or one tag chip (title, id,
 * description).
 */
public class TagListBean {
    /**
     * An int, unlike ChoiceBean's String ID, so an unset id reads 0.
     */
    private int id;
    private String infoType;
    private String img;
    private String title;
    private String description;
    private String avatar;
    private String creatorName;
    /**
     * Held as an int and 0 until set, so no parsing is needed before arithmetic.
     */
    private int likeCount;
    /**
     * A single String rather than a list as in ChoiceBean; splitting it into separate tags is left
     * to the reader.
     */
    private String tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
