/*
 * Holds one photo-wall entry as a mutable bean: the poster's avatar and nickname, ids, image
 * links, like and unlike counts, a video flag and link, and a list of banners from the home
 * package. Every accessor only reads or assigns its field, with no parsing or validation. Counts,
 * the like percent and the creation time are all strings, so any arithmetic or ordering needs
 * parsing by the caller. Both lists are kept by reference and stay null until set.
 */
package com.fenranex.mup004.bean.fitting.photowall;

import com.fenranex.mup004.bean.home.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallBean {

    private String Avatar;

    /**
     * Counts stay as text, so comparing "9" and "10" as strings puts "10" first, and they must be
     * parsed before sorting.
     */
    private String LikeEffectCount;
    private String TryMakeupThumbnail;
    /**
     * Typed as ArrayList rather than List, so its setter only accepts an ArrayList, while banners
     * below uses List.
     */
    private ArrayList<UserAvatarBean> LikedUserMakeupEffectAvatar;

    private String UnLikeCount;
    private String LikeCount;
    private String TryMakeupID;
    private String NickName;
    private String UID;
    private String CreateTime;
    private String ID;
    private String ImageUrl;
    private String ImageGUID;
    /**
     * Stored as text rather than a number, and nothing here derives it from LikeCount and
     * UnLikeCount, so it can disagree with them.
     */
    private String LikePercent;
    /**
     * Defaults to false when never set, and VideoLink is not checked against it.
     */
    private boolean HasVideo;

    private String VideoLink;
    private List<HomeBannerBean> banners;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getLikeEffectCount() {
        return LikeEffectCount;
    }

    public void setLikeEffectCount(String likeEffectCount) {
        LikeEffectCount = likeEffectCount;
    }

    public String getTryMakeupThumbnail() {
        return TryMakeupThumbnail;
    }

    public void setTryMakeupThumbnail(String tryMakeupThumbnail) {
        TryMakeupThumbnail = tryMakeupThumbnail;
    }

    public ArrayList<UserAvatarBean> getLikedUserMakeupEffectAvatar() {
        return LikedUserMakeupEffectAvatar;
    }

    public void setLikedUserMakeupEffectAvatar(ArrayList<UserAvatarBean> likedUserMakeupEffectAvatar) {
        LikedUserMakeupEffectAvatar = likedUserMakeupEffectAvatar;
    }

    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        UnLikeCount = unLikeCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getTryMakeupID() {
        return TryMakeupID;
    }

    public void setTryMakeupID(String tryMakeupID) {
        TryMakeupID = tryMakeupID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public void setImageGUID(String imageGUID) {
        ImageGUID = imageGUID;
    }

    public String getLikePercent() {
        return LikePercent;
    }

    public void setLikePercent(String likePercent) {
        LikePercent = likePercent;
    }

    /**
     * Named isHasVideo, following the boolean getter form for the field HasVideo.
     */
    public boolean isHasVideo() {
        return HasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        HasVideo = hasVideo;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public void setVideoLink(String videoLink) {
        VideoLink = videoLink;
    }

    public List<HomeBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBannerBean> banners) {
        this.banners = banners;
    }
}
