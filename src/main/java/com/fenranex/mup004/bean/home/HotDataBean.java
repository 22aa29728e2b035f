/*
 * Mutable holder for one item's data: each field is read and written only through its own getter
 * and setter, with no validation, conversion or logic between them. Most values, including counts,
 * sizes and flags, are kept as Strings. ViewCount, LikeCount and the lower-case fields alpha,
 * toLeft and head_width are ints, and IsVideo is a boolean. Two lists, one of the nested
 * LikeAvatarEntity type and one of TopProductsEntity, are held by reference. The accessors need no
 * particular call order, and reference fields that were never set read back as null.
 */
package com.fenranex.mup004.bean.home;

import com.fenranex.mup004.bean.home.top10.TopProductsEntity;

import java.util.List;

public class HotDataBean {
    /**
     * Returns whatever setDetailUrl last stored, or null if it was never called; the matching
     * setter sits below the field block.
     */
    public String getDetailUrl() {
        return DetailUrl;
    }

    /**
     * Reads alpha, which starts at 0 from its initializer and changes only through setAlpha.
     */
    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Same pattern as alpha: toLeft is initialized to 0 and only setToLeft changes it.
     */
    public int getToLeft() {
        return toLeft;
    }

    public void setToLeft(int toLeft) {
        this.toLeft = toLeft;
    }

    /**
     * head_width has no initializer, so this returns Java's int default of 0 until setHead_width
     * is called.
     */
    public int getHead_width() {
        return head_width;
    }

    public void setHead_width(int head_width) {
        this.head_width = head_width;
    }

    /**
     * Defaults to false; a boolean primitive cannot show whether it was ever set, so false and
     * unset look the same.
     */
    private boolean IsVideo;
    /**
     * Every field from here to CoverWebUrl is a String unless declared otherwise, even where the
     * name suggests a count, size or yes/no flag, so callers must parse values such as VideoWidth
     * or ShareCount themselves and handle null.
     */
    private String Description;
    private String IsAdvertised;
    private String VideoWidth;
    private String LikeTotalCount;
    private String IsPredefined;
    private String Name;
    private String DetailUrl;
    private String VideoLink;
    private String VideoHeight;
    private String IsPublic;
    private String ImageWidth;
    private String JoinCount;
    private String TagID;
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
     * ViewCount is an int, so it reads 0 both when set to zero and when never set.
     */
    private int ViewCount;
    private String ExpectFakeLikeNumber;
    private String Type;
    private String ImageHeight;
    /**
     * IsDelete is a separate field from IsDeleted; each has its own setter and getter, and setting
     * one leaves the other unchanged.
     */
    private String IsDelete;
    private String IsPublish;
    private String CommentCount;
    /**
     * LikeCount is an int, independent of the String LikeTotalCount; nothing here keeps the two in
     * step.
     */
    private int LikeCount;
    private String CoverWebUrl;
    /**
     * Both lists are stored exactly as handed to their setters: no copy is made, so later changes
     * to the caller's list show through this bean, and null stays null.
     */
    private List<LikeAvatarEntity> LikeAvatar;
    private List<TopProductsEntity> TopProducts;

    public List<TopProductsEntity> getTopProducts() {
        return TopProducts;
    }

    /**
     * Stores the caller's list reference directly; passing null clears it.
     */
    public void setTopProducts(List<TopProductsEntity> topProducts) {
        TopProducts = topProducts;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    /**
     * The explicit 0 initializers match Java's int default, so alpha, toLeft and head_width all
     * start at 0.
     */
    private int alpha=0;
    private int toLeft=0;
    private int head_width;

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

    /**
     * Keeps the list reference as given; each element is a LikeAvatarEntity, an inner class bound
     * to a HotDataBean instance.
     */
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
     * Named isIsVideo; under JavaBeans naming, this getter and setIsVideo both describe a boolean
     * property called isVideo.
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

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this bean's
     * contents.
     */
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

    /**
     * Non-static inner class: each instance holds a reference to an enclosing HotDataBean, so Java
     * code can only create it through an existing outer instance, as in outer.new
     * LikeAvatarEntity().
     */
    public class LikeAvatarEntity {

        /**
         * All four values, including IsLike, are Strings with no parsing; each reads null until
         * its setter runs.
         */
        private String UID;
        private String TryMakeupID;
        private String IsLike;
        private String Avatar;

        public void setUID(String UID) {
            this.UID = UID;
        }

        public void setTryMakeupID(String TryMakeupID) {
            this.TryMakeupID = TryMakeupID;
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

        public String getTryMakeupID() {
            return TryMakeupID;
        }

        public String getIsLike() {
            return IsLike;
        }

        public String getAvatar() {
            return Avatar;
        }
    }
}
