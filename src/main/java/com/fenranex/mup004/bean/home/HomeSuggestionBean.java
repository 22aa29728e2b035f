/*
 * Holds one home-feed suggestion record as a mutable bag of values: every field is reached only
 * through a plain getter and setter, with no validation, conversion or derived values. Besides the
 * record's own strings and counters it carries three int fields (alpha, toLeft, head_width) that
 * nothing here reads or computes. It also carries two nested lists, like avatars built from the
 * inner LikeAvatarEntity and top products built from TopProductsEntity. Fields that are never set
 * stay null, 0 or false.
 */
package com.fenranex.mup004.bean.home;

import com.fenranex.mup004.bean.home.top10.TopProductsEntity;

import java.util.List;

/**
 * Instances come from the implicit no-argument constructor, so every field keeps its Java default
 * until its setter runs; no setter checks or copies its argument.
 */
public class HomeSuggestionBean {
    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    private int alpha=0;

    public int getToLeft() {
        return toLeft;
    }

    public void setToLeft(int toLeft) {
        this.toLeft = toLeft;
    }

    /**
     * Like alpha, the explicit 0 equals the int default, so removing the initializer would not
     * change the start value.
     */
    private  int toLeft=0;

    public int getHead_width() {
        return head_width;
    }

    public void setHead_width(int head_width) {
        this.head_width = head_width;
    }

    /**
     * Has no initializer, so it is also 0 until setHead_width is called.
     */
    private int head_width;

    /**
     * A primitive boolean, so it defaults to false rather than null, unlike the String flags
     * below.
     */
    private boolean IsVideo;
    private String Description;
    /**
     * Most flag-like and count-like fields from here on are Strings, so callers must parse or
     * compare their text themselves; this class never interprets it.
     */
    private String IsAdvertised;
    private String VideoWidth;
    private String LikeTotalCount;
    private String IsPredefined;
    private String Name;
    private String VideoLink;
    private String VideoHeight;
    private String IsPublic;
    private String ImageWidth;
    private String JoinCount;
    private String TagID;
    /**
     * Keeps the very list reference given to setLikeAvatar, so later changes to that list show
     * through getLikeAvatar; it is null until set.
     */
    private List<LikeAvatarEntity> LikeAvatar;
    private String RelateID;
    private String PublishTime;
    private String ID;
    private String UnLikeCount;
    private String IsDeleted;
    private String ShareCount;
    private String CoverHeight;
    private String CoverWidth;
    private String CreateTime;
    private String Title;
    private String ImageUrl;
    /**
     * ViewCount and LikeCount are the only int counters; CommentCount, ShareCount, UnLikeCount,
     * LikeTotalCount and JoinCount are Strings, so the two groups cannot be combined without
     * parsing.
     */
    private int ViewCount;
    private String ExpectFakeLikeNumber;
    private String Type;
    private String ImageHeight;
    /**
     * IsDelete and IsDeleted are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String IsDelete;
    private String IsPublish;
    private String CommentCount;
    /**
     * Nothing here keeps LikeCount in step with LikeTotalCount or with the size of LikeAvatar.
     */
    private int LikeCount;
    private String CoverWebUrl;

    public void setIsVideo(boolean IsVideo) {
        this.IsVideo = IsVideo;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setIsAdvertised(String IsAdvertised) {
        this.IsAdvertised = IsAdvertised;
    }

    public void setVideoWidth(String VideoWidth) {
        this.VideoWidth = VideoWidth;
    }

    public void setLikeTotalCount(String LikeTotalCount) {
        this.LikeTotalCount = LikeTotalCount;
    }

    public void setIsPredefined(String IsPredefined) {
        this.IsPredefined = IsPredefined;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setVideoLink(String VideoLink) {
        this.VideoLink = VideoLink;
    }

    public void setVideoHeight(String VideoHeight) {
        this.VideoHeight = VideoHeight;
    }

    public void setIsPublic(String IsPublic) {
        this.IsPublic = IsPublic;
    }

    public void setImageWidth(String ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public void setJoinCount(String JoinCount) {
        this.JoinCount = JoinCount;
    }

    public void setTagID(String TagID) {
        this.TagID = TagID;
    }

    public void setLikeAvatar(List<LikeAvatarEntity> LikeAvatar) {
        this.LikeAvatar = LikeAvatar;
    }

    public void setRelateID(String RelateID) {
        this.RelateID = RelateID;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUnLikeCount(String UnLikeCount) {
        this.UnLikeCount = UnLikeCount;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setShareCount(String ShareCount) {
        this.ShareCount = ShareCount;
    }

    public void setCoverHeight(String CoverHeight) {
        this.CoverHeight = CoverHeight;
    }

    public void setCoverWidth(String CoverWidth) {
        this.CoverWidth = CoverWidth;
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

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public void setExpectFakeLikeNumber(String ExpectFakeLikeNumber) {
        this.ExpectFakeLikeNumber = ExpectFakeLikeNumber;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setImageHeight(String ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public void setIsDelete(String IsDelete) {
        this.IsDelete = IsDelete;
    }

    public void setIsPublish(String IsPublish) {
        this.IsPublish = IsPublish;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public void setCoverWebUrl(String CoverWebUrl) {
        this.CoverWebUrl = CoverWebUrl;
    }

    /**
     * Named isIsVideo because the boolean field is itself called IsVideo and the getter adds the
     * is prefix to it.
     */
    public boolean isIsVideo() {
        return IsVideo;
    }

    public String getDescription() {
        return Description;
    }

    public String getIsAdvertised() {
        return IsAdvertised;
    }

    public String getVideoWidth() {
        return VideoWidth;
    }

    public String getLikeTotalCount() {
        return LikeTotalCount;
    }

    public String getIsPredefined() {
        return IsPredefined;
    }

    public String getName() {
        return Name;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public String getVideoHeight() {
        return VideoHeight;
    }

    public String getIsPublic() {
        return IsPublic;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public String getJoinCount() {
        return JoinCount;
    }

    public String getTagID() {
        return TagID;
    }

    public List<LikeAvatarEntity> getLikeAvatar() {
        return LikeAvatar;
    }

    public String getRelateID() {
        return RelateID;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public String getID() {
        return ID;
    }

    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public String getShareCount() {
        return ShareCount;
    }

    public String getCoverHeight() {
        return CoverHeight;
    }

    public String getCoverWidth() {
        return CoverWidth;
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

    public int getViewCount() {
        return ViewCount;
    }

    public String getExpectFakeLikeNumber() {
        return ExpectFakeLikeNumber;
    }

    public String getType() {
        return Type;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public String getCoverWebUrl() {
        return CoverWebUrl;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    /**
     * Declared after its accessors, which Java allows for fields; like the other Strings it is
     * null until setDetailUrl runs.
     */
    private String DetailUrl;

    public void setTopProducts(List<TopProductsEntity> TopProducts) {
        this.TopProducts = TopProducts;
    }

    public List<TopProductsEntity> getTopProducts() {
        return TopProducts;
    }

    /**
     * Stored by reference and null until setTopProducts is called.
     */
    private List<TopProductsEntity> TopProducts;
    /**
     * A non-static inner class, so creating one needs an enclosing HomeSuggestionBean (outer.new
     * LikeAvatarEntity()). It has the same four String fields as Home_LikeAvatarBean but is a
     * distinct type, so a list of one cannot be assigned to the other.
     */
    public class LikeAvatarEntity {
        private String UID;
        private String InfoID;
        private String IsLike;
        private String Avatar;

        public void setUID(String UID) {
            this.UID = UID;
        }

        public void setInfoID(String InfoID) {
            this.InfoID = InfoID;
        }

        public void setIsLike(String IsLike) {
            this.IsLike = IsLike;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getUID() {
            return UID;
        }

        public String getInfoID() {
            return InfoID;
        }

        public String getIsLike() {
            return IsLike;
        }

        public String getAvatar() {
            return Avatar;
        }
    }
}
