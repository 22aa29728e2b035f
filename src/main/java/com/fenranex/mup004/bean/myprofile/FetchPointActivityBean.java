/*
 * Holds a two-part result in memory: a list of activity entries and a list of banner entries,
 * where every field of each entry is text. Nothing here parses, checks or copies anything; each
 * setter stores the reference it is given and each getter hands the same reference back, so both
 * lists start null and stay null until set. The two nested entity classes are inner, non-static
 * classes, so creating one with new needs an enclosing FetchPointActivityBean instance, as in
 * outer.new BannerEntity().
 */
package com.fenranex.mup004.bean.myprofile;

import java.util.List;

public class FetchPointActivityBean {

    /**
     * The list is kept by reference: adding to or removing from the list returned by
     * getActivityList changes what this bean holds, and passing null to the setter makes the
     * getter return null.
     */
    private List<ActivityListEntity> ActivityList;

    /**
     * Same reference rules as ActivityList; the banner and activity lists are independent, and
     * nothing here keeps them in step or checks for duplicate entries.
     */
    private List<BannerEntity> Banner;

    public void setActivityList(List<ActivityListEntity> ActivityList) {
        this.ActivityList = ActivityList;
    }

    public void setBanner(List<BannerEntity> Banner) {
        this.Banner = Banner;
    }

    public List<ActivityListEntity> getActivityList() {
        return ActivityList;
    }

    public List<BannerEntity> getBanner() {
        return Banner;
    }

    /**
     * One activity row. All fifteen fields are Strings with no initializer, so each reads as null
     * until its setter runs; counts such as ViewCount and JoinCount and flags such as IsAdvertised
     * and IsJoin are held as raw text.
     */
    public class ActivityListEntity {
        private String Title;
        private String ImageUrl;
        private String WebUrl;
        /**
         * Turning ViewCount into a number with Integer.parseInt throws NumberFormatException when
         * the value is null, empty or not a whole number, so callers that do arithmetic on it must
         * handle that case.
         */
        private String ViewCount;
        /**
         * StartTime and EndTime are stored as text and never compared here, so this class does not
         * ensure that the start comes before the end.
         */
        private String StartTime;
        private String EndTime;
        /**
         * IsAdvertised and IsJoin are text flags, not booleans, so a check must match the exact
         * text stored; calling equals on a constant string rather than on the field avoids a
         * NullPointerException when the field is null.
         */
        private String IsAdvertised;
        private String AdvertiseWebUrl;
        private String EndUrl;
        private String JoinCount;
        private String Type;
        private String ID;
        private String IsJoin;
        private String Description;
        private String CreateTime;

        /**
         * Setters assign without trimming or validation, and an empty string and null are kept as
         * distinct values; each setter touches only its own field, so any call order works and a
         * partly filled entry is a valid state.
         */
        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public void setWebUrl(String WebUrl) {
            this.WebUrl = WebUrl;
        }

        public void setViewCount(String ViewCount) {
            this.ViewCount = ViewCount;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setIsAdvertised(String IsAdvertised) {
            this.IsAdvertised = IsAdvertised;
        }

        public void setAdvertiseWebUrl(String AdvertiseWebUrl) {
            this.AdvertiseWebUrl = AdvertiseWebUrl;
        }

        public void setEndUrl(String EndUrl) {
            this.EndUrl = EndUrl;
        }

        public void setJoinCount(String JoinCount) {
            this.JoinCount = JoinCount;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIsJoin(String IsJoin) {
            this.IsJoin = IsJoin;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        /**
         * Getters return the stored value unchanged, including null.
         */
        public String getTitle() {
            return Title;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public String getViewCount() {
            return ViewCount;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getIsAdvertised() {
            return IsAdvertised;
        }

        public String getAdvertiseWebUrl() {
            return AdvertiseWebUrl;
        }

        public String getEndUrl() {
            return EndUrl;
        }

        public String getJoinCount() {
            return JoinCount;
        }

        public String getType() {
            return Type;
        }

        public String getID() {
            return ID;
        }

        public String getIsJoin() {
            return IsJoin;
        }

        public String getDescription() {
            return Description;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }

    /**
     * One banner row with thirty-four String fields and the same null-until-set rule as
     * ActivityListEntity. Several field names repeat those in ActivityListEntity, but the two
     * classes share no type, so code that handles both must read each one separately.
     */
    public class BannerEntity {
        private String ID;
        private String ImageUrl;
        private String WebUrl;
        private String DetailImageUrl;
        private String Description;
        private String Title;
        /**
         * Point is text, so adding it to a running total means parsing it first: Integer.parseInt
         * of "20" gives 20, while null or "20.5" throws NumberFormatException.
         */
        private String Point;
        private String StartTime;
        private String EndTime;
        private String ViewCount;
        private String JoinCount;
        /**
         * The Is-prefixed fields IsBanner, IsActivityShow, IsRecommended, IsDeleted and IsPublish
         * are text like IsAdvertised. A banner with IsDeleted set is still returned by getBanner,
         * because nothing here filters entries by these values.
         */
        private String IsBanner;
        private String CreateTime;
        private String Creator;
        private String IsActivityShow;
        private String IsRecommended;
        private String AwardUser;
        private String IsAdvertised;
        private String AdvertiseWebUrl;
        private String EndUrl;
        private String PushContent;
        private String ShareImageUrl;
        private String PublishTime;
        private String IsDeleted;
        private String IsPublish;
        private String Type;
        private String PointBannerImageUrl;
        private String CoverWebUrl;
        /**
         * Cover and image dimensions are separate strings, and both must be parsed to get an
         * aspect ratio: for example, width "750" and height "375" give 750 / 375.0 = 2.0, while a
         * zero height divided as a double gives Infinity.
         */
        private String CoverWidth;
        private String CoverHeight;
        private String ImageWidth;
        private String ImageHeight;
        /**
         * FakeJoinCount and JoinCount are independent fields; nothing here combines or compares
         * them.
         */
        private String FakeJoinCount;
        /**
         * KeyNo's accessors sit after all the others but follow the same plain store-and-return
         * pattern.
         */
        private String KeyNo;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public void setWebUrl(String WebUrl) {
            this.WebUrl = WebUrl;
        }

        public void setDetailImageUrl(String DetailImageUrl) {
            this.DetailImageUrl = DetailImageUrl;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setPoint(String Point) {
            this.Point = Point;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setViewCount(String ViewCount) {
            this.ViewCount = ViewCount;
        }

        public void setJoinCount(String JoinCount) {
            this.JoinCount = JoinCount;
        }

        public void setIsBanner(String IsBanner) {
            this.IsBanner = IsBanner;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCreator(String Creator) {
            this.Creator = Creator;
        }

        public void setIsActivityShow(String IsActivityShow) {
            this.IsActivityShow = IsActivityShow;
        }

        public void setIsRecommended(String IsRecommended) {
            this.IsRecommended = IsRecommended;
        }

        public void setAwardUser(String AwardUser) {
            this.AwardUser = AwardUser;
        }

        public void setIsAdvertised(String IsAdvertised) {
            this.IsAdvertised = IsAdvertised;
        }

        public void setAdvertiseWebUrl(String AdvertiseWebUrl) {
            this.AdvertiseWebUrl = AdvertiseWebUrl;
        }

        public void setEndUrl(String EndUrl) {
            this.EndUrl = EndUrl;
        }

        public void setPushContent(String PushContent) {
            this.PushContent = PushContent;
        }

        public void setShareImageUrl(String ShareImageUrl) {
            this.ShareImageUrl = ShareImageUrl;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public void setIsPublish(String IsPublish) {
            this.IsPublish = IsPublish;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setPointBannerImageUrl(String PointBannerImageUrl) {
            this.PointBannerImageUrl = PointBannerImageUrl;
        }

        public void setCoverWebUrl(String CoverWebUrl) {
            this.CoverWebUrl = CoverWebUrl;
        }

        public void setCoverWidth(String CoverWidth) {
            this.CoverWidth = CoverWidth;
        }

        public void setCoverHeight(String CoverHeight) {
            this.CoverHeight = CoverHeight;
        }

        public void setImageWidth(String ImageWidth) {
            this.ImageWidth = ImageWidth;
        }

        public void setImageHeight(String ImageHeight) {
            this.ImageHeight = ImageHeight;
        }

        public void setFakeJoinCount(String FakeJoinCount) {
            this.FakeJoinCount = FakeJoinCount;
        }

        /**
         * Getters mirror the setters one to one and return the stored reference, or null when the
         * setter was never called.
         */
        public String getID() {
            return ID;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public String getDetailImageUrl() {
            return DetailImageUrl;
        }

        public String getDescription() {
            return Description;
        }

        public String getTitle() {
            return Title;
        }

        public String getPoint() {
            return Point;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getViewCount() {
            return ViewCount;
        }

        public String getJoinCount() {
            return JoinCount;
        }

        public String getIsBanner() {
            return IsBanner;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCreator() {
            return Creator;
        }

        public String getIsActivityShow() {
            return IsActivityShow;
        }

        public String getIsRecommended() {
            return IsRecommended;
        }

        public String getAwardUser() {
            return AwardUser;
        }

        public String getIsAdvertised() {
            return IsAdvertised;
        }

        public String getAdvertiseWebUrl() {
            return AdvertiseWebUrl;
        }

        public String getEndUrl() {
            return EndUrl;
        }

        public String getPushContent() {
            return PushContent;
        }

        public String getShareImageUrl() {
            return ShareImageUrl;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public String getIsPublish() {
            return IsPublish;
        }

        public String getType() {
            return Type;
        }

        public String getPointBannerImageUrl() {
            return PointBannerImageUrl;
        }

        public String getCoverWebUrl() {
            return CoverWebUrl;
        }

        public String getCoverWidth() {
            return CoverWidth;
        }

        public String getCoverHeight() {
            return CoverHeight;
        }

        public String getImageWidth() {
            return ImageWidth;
        }

        public String getImageHeight() {
            return ImageHeight;
        }

        public String getFakeJoinCount() {
            return FakeJoinCount;
        }

        public String getKeyNo() {
            return KeyNo;
        }

        public void setKeyNo(String KeyNo) {
            this.KeyNo = KeyNo;
        }
    }
}
