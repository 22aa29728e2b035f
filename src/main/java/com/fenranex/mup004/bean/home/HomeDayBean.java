/*
 * Holds one day of home-page content: a date string, a date image URL and a list of DetailEntity
 * items, each of which may carry its own LikeAvatarEntity list and TopProductsEntity list. Every
 * accessor just stores or returns the value or reference it is given, with no copying or
 * validation, so object fields stay null and ints stay 0 until set. DetailEntity and
 * LikeAvatarEntity are non-static inner classes, so creating either with new needs an enclosing
 * instance: a HomeDayBean for DetailEntity and a DetailEntity for LikeAvatarEntity.
 */
package com.fenranex.mup004.bean.home;

import com.fenranex.mup004.bean.home.top10.TopProductsEntity;

import java.util.List;

public class HomeDayBean {

	private String Date;
	/**
	 * Null until setDetail is called; getDetail hands back this same list, so adding or removing
	 * items through it changes the bean.
	 */
	private List<DetailEntity> Detail;
	private String DateImageUrl;

	public void setDate(String Date) {
		this.Date = Date;
	}

	public void setDetail(List<DetailEntity> Detail) {
		this.Detail = Detail;
	}

	public void setDateImageUrl(String DateImageUrl) {
		this.DateImageUrl = DateImageUrl;
	}

	public String getDate() {
		return Date;
	}

	public List<DetailEntity> getDetail() {
		return Detail;
	}

	public String getDateImageUrl() {
		return DateImageUrl;
	}

	/**
	 * Non-static inner class: a direct new needs an outer instance, as in day.new DetailEntity().
	 * CommentCount, LikeTotalCount, ShareCount, UnLikeCount and JoinCount are strings while
	 * LikeCount and ViewCount are ints, so numeric use of the string ones needs parsing first.
	 */
	public class DetailEntity {
		private String CoverWebUrl;
		private String CreateTime;
		private String PublishTime;
		private String ImageUrl;
		private String ID;
		private String RelateID;
		private String Title;
		private String Description;
		private String TagID;
		private String IsPredefined;
		private String CommentCount;
		private String LikeTotalCount;
		private boolean IsVideo;
		/**
		 * LikeCount is an int while LikeTotalCount above is a string, and nothing in this class
		 * keeps the two in step.
		 */
		private int LikeCount;
		private String IsAdvertised;
		private List<LikeAvatarEntity> LikeAvatar;
		// 头像bean的宽
		private int head_width;
		/**
		 * alpha and toLeft start at 0, as does head_width by the int default; only their setters
		 * change them, since nothing here derives them from other fields.
		 */
		private int alpha = 0;
		private int toLeft = 0;

		private List<TopProductsEntity> TopProducts;

		/**
		 * Sizes are strings, so a ratio needs both parsed: ImageWidth "750" and ImageHeight "500"
		 * give 750 / 500 = 1.5, while a null or non-numeric value makes Integer.parseInt throw
		 * NumberFormatException.
		 */
		private String ImageWidth;
		private String ImageHeight;

		private String Name;
		private String VideoLink;
		private String VideoHeight;
		private String CoverWidth;
		private String VideoWidth;
		private String JoinCount;
		private String CoverHeight;

		/**
		 * IsDeleted here and IsDelete below are separate fields with separate accessors; setting
		 * one leaves the other unchanged.
		 */
		private String IsDeleted;
	
		private String Type;
		private String UnLikeCount;
		private String ExpectFakeLikeNumber;
		private int ViewCount;
		private String ShareCount;
		private String IsPublic;
		private String IsDelete;
		private String IsPublish;

		/**
		 * Lower-case date belongs to this item and is distinct from the outer HomeDayBean's Date;
		 * getDate and setDate on a DetailEntity touch only this field.
		 */
		private String date;
		private String DetailUrl;

		public int getAlpha() {
			return alpha;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		public int getToLeft() {
			return toLeft;
		}

		public void setToLeft(int toLeft) {
			this.toLeft = toLeft;
		}

		public int getHead_width() {
			return head_width;
		}

		public void setHead_width(int head_width) {
			this.head_width = head_width;
		}

		public String getDetailUrl() {
			return DetailUrl;
		}

		public void setDetailUrl(String detailUrl) {
			DetailUrl = detailUrl;
		}

		/**
		 * Returns the stored list reference itself, or null if never set.
		 */
		public List<TopProductsEntity> getTopProducts() {
			return TopProducts;
		}

		public void setTopProducts(List<TopProductsEntity> topProducts) {
			TopProducts = topProducts;
		}

		public void setDate(String date) {
			this.date = date;
		}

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
		 * Stores the caller's list as is, so later changes made through that list show up in
		 * getLikeAvatar.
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

		public String getDate() {
			return date;
		}

		/**
		 * The is-prefix used for boolean getters yields the doubled name isIsVideo for the IsVideo
		 * field.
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

		/**
		 * Also non-static, nested in DetailEntity, so a direct new needs a DetailEntity instance,
		 * as in item.new LikeAvatarEntity(). All four fields are strings with plain accessors.
		 */
		public class LikeAvatarEntity {
			private String UID;
			private String IsLike;
			private String Avatar;
			private String TryMakeupID;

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
}
