/*
 * Holds one album entry as a mutable bean, covering the poster, ids, image and video links, like
 * and unlike counts, and client details such as platform and app version. Each accessor only reads
 * or assigns its field, so every string and list comes back exactly as set. Unset object fields
 * stay null and HasVideo stays false. Likes are held as strings, and the liked-user avatars are
 * held as an ArrayList kept by reference.
 */
package com.fenranex.mup004.bean.fitting.photowall;

import com.fenranex.mup004.bean.home.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 影集
 */

public class PhotoWallBeans {

    /**
     * The two id fields, Id and GID, are set separately, and nothing here ties one to the other.
     */
    private String Id;
    private String GID;
    private String Avatar;
    private String UnLikeCount;

    /**
     * Set independently of TryMakeupID, and both are plain strings with no format check.
     */
    private String MakeupEffectID;
    private ArrayList<UserAvatarBean> LikedUserMakeupEffectAvatar;
    private String LikeCount;
    private String TryMakeupID;
    private String NickName;
    private String UID;
    private String CreateTime;
    private String ImageUrl;
    private boolean HasVideo;

    /**
     * Named VideoUrl here while PhotoWallBean uses VideoLink, so code that moves data between the
     * two must map the name by hand.
     */
    private String VideoUrl;
    /**
     * Platform, KeyNO and AppVersion are free text with no check against any known set of values.
     */
    private String Platform;
    private String KeyNO;
    private String AppVersion;
    /**
     * Uses the same HomeBannerBean list type as PhotoWallBean and stores it by reference.
     */
    private List<HomeBannerBean> banners;

    public void setMakeupEffectID(String makeupEffectID) {
        MakeupEffectID = makeupEffectID;
    }

    public String getMakeupEffectID() {
        return MakeupEffectID;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setKeyNO(String keyNO) {
        KeyNO = keyNO;
    }

    public String getKeyNO() {
        return KeyNO;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setId(String id) {
        Id = id;
    }
    public String getId() {
        return Id;
    }

    public void setGID(String GID) {
        this.GID = GID;
    }

    public String getGID() {
        return GID;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public ArrayList<UserAvatarBean> getLikedUserMakeupEffectAvatar() {
        return LikedUserMakeupEffectAvatar;
    }

    /**
     * Needs an ArrayList, so a List from another source must be wrapped first, for example in new
     * ArrayList<>(list).
     */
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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isHasVideo() {
        return HasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        HasVideo = hasVideo;
    }

    public List<HomeBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBannerBean> banners) {
        this.banners = banners;
    }
}
