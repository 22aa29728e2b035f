/*
 * Holds one home-page body item as a mutable bean: every field is set and read only through plain
 * accessors, with no checks, parsing or derived values. Beyond the item's own strings and counters
 * it carries three nested collections: top products as TopInfoBean, like avatars as the top-level
 * Home_LikeAvatarBean, and ShowData entries built from the inner ShowDataEntity class. It also has
 * three int fields (alpha, toLeft, head_width) that nothing here reads or computes. Fields left
 * unset keep their Java defaults, null, 0 or false.
 */
package com.fenranex.mup004.bean.home;

import com.fenranex.mup004.bean.home.top10.TopInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are declared in scattered places, some after their accessors; declaration order has no
 * effect on behavior here, so they can be regrouped freely.
 */
public class Home_BodyBean {

    /**
     * CommentCount, ShareCount and UnLikeCount are Strings while ViewCount and LikeCount are ints,
     * so arithmetic across them needs parsing first.
     */
    private String CommentCount;
    private String DetailUrl;
    /**
     * Independent of the KeyNo inside each ShowDataEntity; the bean never copies one into the
     * other.
     */
    private String KeyNo;
    private String Description;
    private String ID;
    private String IsPublish;
    private String CreateTime;
    private String PublishTime;
    private String TagID;
    private String Title;
    private String ImageUrl;
    private int ViewCount;
    /**
     * EndTime and StartTime are raw strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String EndTime;
    private String IsDelete;
    /**
     * Kept as text rather than a boolean; its setter stores the argument unchanged despite the
     * parameter name isActivi.
     */
    private String IsActivityShow;

    public String getIsAdvertised() {
        return IsAdvertised;
    }

    public void setIsAdvertised(String isAdvertised) {
        IsAdvertised = isAdvertised;
    }

    private String IsAdvertised;

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    private String TagName;

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    /**
     * The outer item's WebUrl; ShowDataEntity keeps its own lowercase webUrl, and the two are set
     * independently.
     */
    private String WebUrl;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    private String StartTime;

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * alpha and toLeft start at 0 explicitly, the same as the int default; head_width has no
     * initializer and also starts at 0.
     */
    private int alpha=0;

    public int getToLeft() {
        return toLeft;
    }

    public void setToLeft(int toLeft) {
        this.toLeft = toLeft;
    }

    private  int toLeft=0;

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        ShareImageUrl = shareImageUrl;
    }

    private String ShareImageUrl;

    public String getKeyNo() {
        return KeyNo;
    }

    public void setKeyNo(String keyNo) {
        KeyNo = keyNo;
    }

    public int getHead_width() {
        return head_width;
    }

    public void setHead_width(int head_width) {
        this.head_width = head_width;
    }

    private int head_width;

    public String getDetailImageUrl() {
        return DetailImageUrl;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        DetailImageUrl = detailImageUrl;
    }

    /**
     * One of several URL strings (ImageUrl, DetailImageUrl, ShareImageUrl, WebUrl, DetailUrl,
     * VideoLink), each set on its own; none is derived from another.
     */
    private String DetailImageUrl;

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }



    /**
     * Returns the stored list itself, so changes made through it alter this bean's contents; it is
     * null until setShowData is called.
     */
    public ArrayList<ShowDataEntity> getShowData() {
        return ShowData;
    }

    public void setShowData(ArrayList<ShowDataEntity> showData) {
        ShowData = showData;
    }

    /**
     * Typed as ArrayList rather than List, so setShowData only accepts an ArrayList or a subclass
     * of it.
     */
    private ArrayList<ShowDataEntity> ShowData;


    /**
     * A separate field from CreateTime; setCreatTime and setCreateTime each change only their own
     * field.
     */
    private String creatTime;

    /**
     * A primitive boolean, so it is false by default, unlike the String flags that default to
     * null.
     */
    private boolean IsVideo;
    private String VideoWidth;
    private String LikeTotalCount;
    private String IsPredefined;
    private String VideoLink;
    private String VideoHeight;
    private String IsPublic;
    private String ImageWidth;
    private String JoinCount;
    private String Type;
    /**
     * Uses TopInfoBean rather than the TopProductsEntity type in HomeSuggestionBean, so the two
     * beans' top-product lists are not interchangeable.
     */
    private List<TopInfoBean> TopProducts;

    public List<TopInfoBean> getTopProducts() {
        return TopProducts;
    }

    public void setTopProducts(List<TopInfoBean> topProducts) {
        TopProducts = topProducts;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * An ArrayList of the top-level Home_LikeAvatarBean, so its entries can be built without an
     * enclosing bean, unlike ShowDataEntity.
     */
    private ArrayList<Home_LikeAvatarBean> LikeAvatar;
    private String RelateID;
    /**
     * An int here but a String in ShowDataEntity; nothing sums the entries' counts into this
     * value.
     */
    private int LikeCount;

    private String ImageHeight;

    public String getIsActivityShow() {
        return IsActivityShow;
    }

    public void setIsActivityShow(String isActivi) {
        IsActivityShow = isActivi;
    }

    public String getTagID() {
        return TagID;
    }

    public void setTagID(String tagID) {
        TagID = tagID;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(String imageHeight) {
        ImageHeight = imageHeight;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(String imageWidth) {
        ImageWidth = imageWidth;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    /**
     * IsDeleted and IsDelete are two distinct fields; setting one leaves the other as it was.
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getIsPredefined() {
        return IsPredefined;
    }

    public void setIsPredefined(String isPredefined) {
        IsPredefined = isPredefined;
    }

    public String getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(String isPublic) {
        IsPublic = isPublic;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public void setIsPublish(String isPublish) {
        IsPublish = isPublish;
    }

    /**
     * Reads the flag written by setIsVideo; HomeSuggestionBean names its equivalent getter
     * isIsVideo instead.
     */
    public boolean isVideo() {
        return IsVideo;
    }

    public void setIsVideo(boolean IsVideo) {
        this.IsVideo = IsVideo;
    }

    public String getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(String joinCount) {
        JoinCount = joinCount;
    }

    public ArrayList<Home_LikeAvatarBean> getLikeAvatar() {
        return LikeAvatar;
    }

    public void setLikeAvatar(ArrayList<Home_LikeAvatarBean> likeAvatar) {
        LikeAvatar = likeAvatar;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public String getLikeTotalCount() {
        return LikeTotalCount;
    }

    public void setLikeTotalCount(String likeTotalCount) {
        LikeTotalCount = likeTotalCount;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getRelateID() {
        return RelateID;
    }

    public void setRelateID(String relateID) {
        RelateID = relateID;
    }

    public String getShareCount() {
        return ShareCount;
    }

    public void setShareCount(String shareCount) {
        ShareCount = shareCount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUnLikeCount() {
        return UnLikeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        UnLikeCount = unLikeCount;
    }

    public String getVideoHeight() {
        return VideoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        VideoHeight = videoHeight;
    }

    public String getVideoLink() {
        return VideoLink;
    }

    public void setVideoLink(String videoLink) {
        VideoLink = videoLink;
    }

    public String getVideoWidth() {
        return VideoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        VideoWidth = videoWidth;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    /**
     * ShareCount, UnLikeCount and IsDeleted are declared after the methods that use them, which
     * Java allows for fields.
     */
    private String ShareCount;
    private String UnLikeCount;

    private String IsDeleted;


    /**
     * A non-static inner class, so each instance needs an enclosing Home_BodyBean (outer.new
     * ShowDataEntity()). Every field, LikeCount and ViewCount included, is a String with no
     * parsing or checks.
     */
    public class ShowDataEntity {
        private String ID;
        private String TagID;
        private String Creator;
        private String InnerID;
        private String KeyNo;
        private String UID;
        private String Avatar;
        private String Description;
        private String CreateTime;
        private String PublishTime;
        private String IsPublish;
        private String IsRecommended;
        private String RecommendToIndex;
        private String CommentCount;
        private String LikeCount;
        private String UnLikeCount;
        /**
         * FakeLikeCount and FakeViewCount sit beside LikeCount and ViewCount, and nothing in this
         * class combines them.
         */
        private String FakeLikeCount;
        private String FakeViewCount;
        private String IsDeleted;
        private String TagSource;
        private String NickName;
        private String ImageUrl;
        private String ImageGUID;
        private String IsLiked;
        private String ImageWidth;
        private String ImageHeight;
        /**
         * Lowercase webUrl, unlike the outer bean's WebUrl, though its accessors are still named
         * setWebUrl and getWebUrl.
         */
        private String webUrl;
        private String ViewCount;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTagID(String TagID) {
            this.TagID = TagID;
        }

        public void setCreator(String Creator) {
            this.Creator = Creator;
        }

        public void setInnerID(String InnerID) {
            this.InnerID = InnerID;
        }

        public void setKeyNo(String KeyNo) {
            this.KeyNo = KeyNo;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }



        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setIsPublish(String IsPublish) {
            this.IsPublish = IsPublish;
        }

        public void setIsRecommended(String IsRecommended) {
            this.IsRecommended = IsRecommended;
        }

        public void setRecommendToIndex(String RecommendToIndex) {
            this.RecommendToIndex = RecommendToIndex;
        }

        public void setCommentCount(String CommentCount) {
            this.CommentCount = CommentCount;
        }

        public void setLikeCount(String LikeCount) {
            this.LikeCount = LikeCount;
        }

        public void setUnLikeCount(String UnLikeCount) {
            this.UnLikeCount = UnLikeCount;
        }

        public void setFakeLikeCount(String FakeLikeCount) {
            this.FakeLikeCount = FakeLikeCount;
        }

        public void setFakeViewCount(String FakeViewCount) {
            this.FakeViewCount = FakeViewCount;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public void setTagSource(String TagSource) {
            this.TagSource = TagSource;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public void setImageGUID(String ImageGUID) {
            this.ImageGUID = ImageGUID;
        }

        public void setIsLiked(String IsLiked) {
            this.IsLiked = IsLiked;
        }

        public void setImageWidth(String ImageWidth) {
            this.ImageWidth = ImageWidth;
        }

        public void setImageHeight(String ImageHeight) {
            this.ImageHeight = ImageHeight;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public void setViewCount(String ViewCount) {
            this.ViewCount = ViewCount;
        }

        public String getID() {
            return ID;
        }

        public String getTagID() {
            return TagID;
        }

        public String getCreator() {
            return Creator;
        }

        public String getInnerID() {
            return InnerID;
        }

        public String getKeyNo() {
            return KeyNo;
        }

        public String getUID() {
            return UID;
        }

        public String getAvatar() {
            return Avatar;
        }



        public String getDescription() {
            return Description;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public String getIsPublish() {
            return IsPublish;
        }

        public String getIsRecommended() {
            return IsRecommended;
        }

        public String getRecommendToIndex() {
            return RecommendToIndex;
        }

        public String getCommentCount() {
            return CommentCount;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public String getUnLikeCount() {
            return UnLikeCount;
        }

        public String getFakeLikeCount() {
            return FakeLikeCount;
        }

        public String getFakeViewCount() {
            return FakeViewCount;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public String getTagSource() {
            return TagSource;
        }

        public String getNickName() {
            return NickName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getImageGUID() {
            return ImageGUID;
        }

        public String getIsLiked() {
            return IsLiked;
        }

        public String getImageWidth() {
            return ImageWidth;
        }

        public String getImageHeight() {
            return ImageHeight;
        }

        public String getWebUrl() {
            return webUrl;
        }

        /**
         * Returns the count as a String, unlike the outer bean's int getViewCount, so callers
         * needing a number must parse it.
         */
        public String getViewCount() {
            return ViewCount;
        }
    }
}
