/*
 * Holds the detail of one brand feature item, all as strings. It carries every BrandInfoBean field
 * except Title. It adds ViewCount, CommentCount, FakeViewCount and FakeCommentCount, a cover width
 * and height, and WebUrl and CoverWebUrl links. Setters come first, then getters, then the field
 * declarations at the end of the class, which Java accepts because a field's position does not
 * affect the methods that use it.
 */
package com.fenranex.mup004.bean.beauty.product;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field starts
 * null until its setter runs.
 */
public class BrandFeatureDetailBean {
	/** 美丽特辑详情*/

	//EName			false(bool)	string
//	NewBannerImageUrl 				false(bool)	string
//	Creator							false(bool)	string
//	AlphabetGroup					false(bool)	string
//	HasStory						false(bool)	string
	//FakeCommentCount				false(bool)	string  -----
//	IsHot							false(bool)	string
	//PublishTime					false(bool)	string
//	ID								false(bool)	string
//	HasNewStory						false(bool)	string
//	IsDeleted						false(bool)	string
//	FakeViewCount					false(bool)	string  -------
	//CoverHeight					false(bool)	string	------
//	StoryUrl						false(bool)	string
	//CoverWidth					false(bool)	string	------
	//CreateTime					false(bool)	string
	//BrandImageUrl					false(bool)	string
	//ViewCount						false(bool)	string   ------
//	WebUrl							false(bool)	string
//	HotImageUrl						false(bool)	string
//	NewStoryUrl						false(bool)	string
//	KeyNo							false(bool)		string
//	IsPublish						false(bool)	string
//	CommentCount					false(bool)		string  ------
//	CName							false(bool)	string
//	BannerImageUrl					false(bool)	string
//	CoverWebUrl						false(bool)	string


	public void setEName(String EName) {
		// Each setter assigns through this. because its parameter has the same name as the field
		// it fills; dropping this. would leave the field untouched.
		this.EName = EName;
	}

	public void setNewBannerImageUrl(String NewBannerImageUrl) {
		this.NewBannerImageUrl = NewBannerImageUrl;
	}

	public void setCreator(String Creator) {
		this.Creator = Creator;
	}

	public void setAlphabetGroup(String AlphabetGroup) {
		this.AlphabetGroup = AlphabetGroup;
	}

	public void setHasStory(String HasStory) {
		this.HasStory = HasStory;
	}

	/**
	 * FakeCommentCount and FakeViewCount are separate from CommentCount and ViewCount, and nothing
	 * here links them, so setting one never changes the other.
	 */
	public void setFakeCommentCount(String FakeCommentCount) {
		this.FakeCommentCount = FakeCommentCount;
	}

	public void setIsHot(String IsHot) {
		this.IsHot = IsHot;
	}

	public void setPublishTime(String PublishTime) {
		this.PublishTime = PublishTime;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setHasNewStory(String HasNewStory) {
		this.HasNewStory = HasNewStory;
	}

	public void setIsDeleted(String IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	public void setFakeViewCount(String FakeViewCount) {
		this.FakeViewCount = FakeViewCount;
	}

	/**
	 * CoverHeight and CoverWidth are stored as text. To use them as numbers, parse them: "320"
	 * becomes 320 through Integer.parseInt, which throws NumberFormatException on null.
	 */
	public void setCoverHeight(String CoverHeight) {
		this.CoverHeight = CoverHeight;
	}

	public void setStoryUrl(String StoryUrl) {
		this.StoryUrl = StoryUrl;
	}

	public void setCoverWidth(String CoverWidth) {
		this.CoverWidth = CoverWidth;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setBrandImageUrl(String BrandImageUrl) {
		this.BrandImageUrl = BrandImageUrl;
	}

	public void setViewCount(String ViewCount) {
		this.ViewCount = ViewCount;
	}

	public void setWebUrl(String WebUrl) {
		this.WebUrl = WebUrl;
	}

	public void setHotImageUrl(String HotImageUrl) {
		this.HotImageUrl = HotImageUrl;
	}

	public void setNewStoryUrl(String NewStoryUrl) {
		this.NewStoryUrl = NewStoryUrl;
	}

	public void setKeyNo(String KeyNo) {
		this.KeyNo = KeyNo;
	}

	public void setIsPublish(String IsPublish) {
		this.IsPublish = IsPublish;
	}

	public void setCommentCount(String CommentCount) {
		this.CommentCount = CommentCount;
	}

	public void setCName(String CName) {
		this.CName = CName;
	}

	public void setBannerImageUrl(String BannerImageUrl) {
		this.BannerImageUrl = BannerImageUrl;
	}

	/**
	 * CoverWebUrl is kept apart from WebUrl; each setter writes only its own field.
	 */
	public void setCoverWebUrl(String CoverWebUrl) {
		this.CoverWebUrl = CoverWebUrl;
	}

	/**
	 * Getters return the stored reference unchanged, or null for any field never set.
	 */
	public String getEName() {
		return EName;
	}

	public String getNewBannerImageUrl() {
		return NewBannerImageUrl;
	}

	public String getCreator() {
		return Creator;
	}

	public String getAlphabetGroup() {
		return AlphabetGroup;
	}

	public String getHasStory() {
		return HasStory;
	}

	public String getFakeCommentCount() {
		return FakeCommentCount;
	}

	public String getIsHot() {
		return IsHot;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public String getID() {
		return ID;
	}

	public String getHasNewStory() {
		return HasNewStory;
	}

	public String getIsDeleted() {
		return IsDeleted;
	}

	public String getFakeViewCount() {
		return FakeViewCount;
	}

	public String getCoverHeight() {
		return CoverHeight;
	}

	public String getStoryUrl() {
		return StoryUrl;
	}

	public String getCoverWidth() {
		return CoverWidth;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getBrandImageUrl() {
		return BrandImageUrl;
	}

	public String getViewCount() {
		return ViewCount;
	}

	public String getWebUrl() {
		return WebUrl;
	}

	public String getHotImageUrl() {
		return HotImageUrl;
	}

	public String getNewStoryUrl() {
		return NewStoryUrl;
	}

	public String getKeyNo() {
		return KeyNo;
	}

	public String getIsPublish() {
		return IsPublish;
	}

	public String getCommentCount() {
		return CommentCount;
	}

	public String getCName() {
		return CName;
	}

	public String getBannerImageUrl() {
		return BannerImageUrl;
	}

	public String getCoverWebUrl() {
		return CoverWebUrl;
	}

	/**
	 * The fields sit after the accessors that use them. Their names match the keys in the
	 * commented list at the top of the class, capitalisation included.
	 */
	private String EName;

	private String NewBannerImageUrl;
			private String Creator;
			private String AlphabetGroup;
			private String HasStory;
			private String FakeCommentCount;
			private String IsHot;
					private String PublishTime;
			private String ID;
			private String HasNewStory;
			private String IsDeleted;
			private String FakeViewCount;
			private String CoverHeight;
			private String StoryUrl;
			private String CoverWidth;
			private String CreateTime;
			private String BrandImageUrl;
			/**
			 * ViewCount and CommentCount hold counts as strings. Compared as text, "10" sorts
			 * before "9", so parse them before ordering.
			 */
			private String ViewCount;
			private String WebUrl;
			private String HotImageUrl;
			private String NewStoryUrl;
			private String KeyNo;
			private String IsPublish;
			private String CommentCount;
			private String CName;
			private String BannerImageUrl;
			private String CoverWebUrl;

}
