/*
 * Carries one media item with an image URL, an optional video link and a like count. Setters store
 * values and getters return them unchanged, with no check tying the fields to each other.
 */
package com.fenranex.mup004.bean.myprofile;

public class PerosonalMeidaBean {

    private String TryMakeupID;
    private String VideoLink;
    private String ImageUrl;
    /**
     * Defaults to false and is read through isHasVideo. Nothing links it to VideoLink, so it can
     * be true while VideoLink is null, and callers should check both.
     */
    private boolean HasVideo;
    private String ID;
    private String LikeCount;

    public void setTryMakeupID(String TryMakeupID) {
        this.TryMakeupID = TryMakeupID;
    }

    public void setVideoLink(String VideoLink) {
        this.VideoLink = VideoLink;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setHasVideo(boolean HasVideo) {
        this.HasVideo = HasVideo;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLikeCount(String LikeCount) {
        this.LikeCount = LikeCount;
    }

    public String getTryMakeupID() {
        return TryMakeupID;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    public String getID() {
        return ID;
    }

    public String getLikeCount() {
        return LikeCount;
    }
}
