/*
 * Defines compile-time string constants used as analytics names. The class has no methods and no
 * mutable state. Each field is static final with a literal value, so Java inlines the string into
 * every class that reads it, and a changed value takes effect only in code that is recompiled. An
 * ungrouped first set of event names is followed by blocks marked structure, event and tag. Code
 * that uses a constant receives its literal text, so renaming a Java field leaves the recorded
 * names alone, while editing a value changes them.
 */
package com.fenranex.mup004.util;

/**所有数据统计事件的名称的类*/
public final class AnalyticsEvents {
    // 播放课程视频事件
    public static final String PLAY_COURSE_VIDEO = "PlayCouseVideo";
    // 首页照片墙事件
    public static final String SWIPER_PHOTO_WALL = "SwiperPhotoWall";
    // 首页侧边栏事件
    public static final String SWIPER_SLIDER_BAR = "SwiperSliderBar";
    // 首页幻影试妆事件
    public static final String SWIPPER_TO_TRY_MAKEUP = "SwipperToTryMakeup";
    // 点击参与活动事件
    public static final String ACTIVITY_CLICK_PARTICIPATE = "ActivityClickParticipate";
    // 点击参与分享事件
    public static final String ACTIVITY_CLICK_PARTICIPATE_SHARE = "ActivityClickParticipateShare";
    // 查看活动详情事件
    public static final String ACTIVITY_REVIEW_ACTIVITY_INFO = "ActivityReviewActivityinfo";
    // 点击首页banner事件
    public static final String INDEX_CLICK_BANNER = "IndexClickBanner";
    // 点击首页资讯分类列表事件
    public static final String INDEX_CLICK_INFO_CLASS_LIST = "IndexClickInfoClassList";
    // 点击首页销售排行事件
    public static final String INDEX_CLICK_TOP10 = "IndexClickTop10";
    // 点击首页一键学妆事件
    public static final String INDEX_CLICK_LEARN_MAKEUP = "IndexClickLearnMakeup";
    // 点击首页美妆室事件
    public static final String INDEX_CLICK_MAKEUP_ROOM = "IndexClickMakeupRoom";
    // 点击首页活动事件
    public static final String INDEX_CLICK_ACTIVITY = "IndexClickActivity";
    // 点击首页美妆图事件
    public static final String INDEX_CLICK_MAKEUP_PHOTO = "IndexClickMakeupPhoto";
    // 点击首页美妆事件
    public static final String INDEX_CLICK_MAKEUP = "IndexClickMakeup";
    // 点击底部美妆室事件
    public static final String INDEX_CLICK_BOTTOM_MAKEUP_ROOM = "IndexClickBottomMakeupRoom";
    // 点击分享事件
    public static final String INDEX_CLICK_SHARE = "IndexClickShare";
    // 点击个人主页事件
    public static final String INDEX_CLICK_PROFILE = "IndexClickProfile";
    // 一键学妆点击学习事件
    public static final String LEARN_MAKEUP_LEARN = "LearnMakeupLearn";
    // 点击一键学妆试妆事件
    public static final String LEARN_MAKEUP_TRY = "LearnMakeupTry";
    // 美妆相册点赞或取消点赞事件
    public static final String MAKEUP_PHOTO_CLICK_LIKE_OR_UNLIKE = "MakeupPhotoClickLikeOrMakeupPhotoClickUnlike";
    // 美妆相册点击照片事件
    public static final String MAKEUP_PHOTO_CLICK_PHOTO = "MakeupPhotoClickphoto";
    // 美妆相册列表点击照片事件
    public static final String MAKEUP_PHOTOLIST_CLICK_PHOTO = "MakeupPhotolistClickPhoto";
    // 美妆相册列表滑动照片事件
    public static final String MAKEUP_PHOTOLIST_SLIDE_PHOTO = "MakeupPhotolistSlidephoto";
    // 美妆室美妆列表事件
    public static final String MAKEUP_ROOM_MAKEUP_LIST = "MakeupRoomMakeuplist";
    // 点击底部美妆室封面事件
    public static final String BOTTOM_MAKEUP_ROOM_CLICK_COVER = "BottomMakeupRoomClickCover";
    // 点击查看推广详情事件
    public static final String CLICK_CAMPAIGN_DETAIL = "ClickCampaignDetail";
    // 美妆室详情点击评论事件
    public static final String MAKEUP_ROOM_MAKEUP_INFO_CLICK_COMMENT = "MakeupRoomMakeupinfoClickComment";
    // 美妆室详情点击分享事件
    public static final String MAKEUP_ROOM_MAKEUP_INFO_CLICK_SHARE = "MakeupRoomMakeupinfoClickShare";
    // 美妆室详情点击立即试妆事件
    public static final String MAKEUP_ROOM_MAKEUP_INFO_CLICK_TRY = "MakeupRoomMakeupinfoClickTry";
    // 个人主页点击邀请好友事件
    public static final String PROFILE_CLICK_INVITE_FRIENDS = "ProfileClickInviteFriends";
    // 点击微信好友事件
    public static final String SHARE_CLICK_INVITE_WECHAT_FRIENDS = "ShareClickInviteWeChatFriends";
    // 点击微博好友事件
    public static final String SHARE_CLICK_INVITE_WEIBO_FRIENDS = "ShareClickInviteWeiboFriends";
    // 个人主页点击签到板
    public static final String PROFILE_CLICK_SIGN_BOARD = "ProfileClickSignBoard";
    // 分享点击晒图按钮
    public static final String SHARE_CLICK_SHARE_PHOTO_BUTTON = "ShareClickSharePhotoButton";
    // 分享查看晒单详情事件
    public static final String SHARE_REVIEW_SHARE_LIST_INFO = "ShareReviewShareListInfo";
    // 分享查看列表事件
    public static final String SHARE_REVIEW_SHARE_LIST = "ShareReviewSharelist";
    // 分享查看可能喜欢的事件
    public static final String SHARE_REVIEW_MAYLOVE = "ShareReviewMaylove";
    // 从销售排行点击10件代表事件
    public static final String TOPSELLING_CLICK_10_PRODUCTS = "TopsellingClick10Products";
    // 销售排行点击产品详情事件
    public static final String TOPSELLING_CLICK_PRODUCTS_INFO = "TopsellingClickProductsInfo";
    // 销售排行浏览详情事件
    public static final String TOPSELLING_SKIM_INFO = "TopsellingSkiminfo";
    // 销售排行浏览列表事件
    public static final String TOPSELLING_SKIM_LIST = "TopsellingSkimlist";


// structure begin

    public static final String HOME_PAGE = "HomePage";
    /**
     * The structure block holds one short CamelCase name per area. Several event values above
     * start with one of them: MakeupRoom begins MakeupRoomMakeuplist, and Topselling begins
     * TopsellingSkimlist.
     */
    public static final String MAKEUP = "Makeup";
    public static final String MAKEUP_ROOM = "MakeupRoom";
    public static final String MAKEUP_SHARE = "MakeupShare";
    public static final String PROFILE = "Profile";
    public static final String TOPSELLING = "Topselling";
    public static final String LEARN_MAKEUP = "LearnMakeup";
    public static final String ACTIVITY = "Activity";
    /**
     * Both MakeupPhotoClickphoto and MakeupPhotolistClickPhoto begin with this value, so this
     * prefix alone does not separate the photo-list events from the other photo events.
     */
    public static final String MAKEUP_PHOTO = "MakeupPhoto";

// structure end

// event begin

    public static final String CLICK_INDEX_BANNER_IMAGE = "ClickIndexBannerImage";     // 首页点击广告图片
    /**
     * Names in this block put Click first and the area second, as in ClickIndexBannerImage, while
     * the first set puts the area first, as in IndexClickBanner. The two forms are distinct
     * strings, so one event named both ways counts as two names.
     */
    public static final String CLICK_INDEX_CATEGORY_BTN = "ClickIndexCategoryBtn";     // 首页点击分类按钮
    public static final String CLICK_INDEX_DETAIL = "ClickIndexDetail";               // 点击详情
    public static final String CLICK_INDEX_EXPAND_SLIDER_BTN = "ClickIndexExpandSliderBtn"; // 点击侧边栏打开按钮
    public static final String CLICK_INDEX_PHOTO_WALL_BTN = "ClickIndexPhotoWallBtn";     // 首页点击照片墙按钮
    public static final String CLICK_INDEX_PRODUCT_BTN = "ClickIndexProductBtn";       // 首页点击产品按钮
    public static final String CLICK_INDEX_SIGN_BTN = "ClickIndexSignBtn";             // 首页点击签到按钮
    public static final String CLICK_INDEX_TRY_MAKEUP_BTN = "ClickIndexTryMakeupBtn";   // 首页点击试妆按钮
    public static final String CLICK_MAKEUP_BTN = "ClickMakeupBtn";                    // 点击美妆按钮
    /**
     * Like and dislike get separate constants here, while MAKEUP_PHOTO_CLICK_LIKE_OR_UNLIKE above
     * uses one value for both actions, so that value cannot tell them apart.
     */
    public static final String CLICK_PHOTO_WALL_DISLIKE_BTN = "ClickPhotoWallDisLikeBtn"; // 照片墙点击不喜欢按钮
    public static final String CLICK_PHOTO_WALL_LIKE_BTN = "ClickPhotoWallLikeBtn";   // 照片墙点击喜欢按钮
    public static final String CLICK_SLIDER_BAR_ABOUT_US_BTN = "ClickSliderBarAboutUsBtn";   // 侧边栏点击关于我们
    public static final String CLICK_SLIDER_BAR_APP_COMMENT_BTN = "ClickSliderBarAppCommentBtn";   //侧边栏点击应用评论评分
    public static final String CLICK_SLIDER_BAR_LOGIN_BTN = "ClickSliderBarLoginBtn"; // 侧边栏点击登录按钮
    public static final String CLICK_SLIDER_BAR_MENU_BTN = "ClickSliderBarMenuBtn";    // 侧边栏菜单按钮
    public static final String CLICK_TRY_MAKEUP_BACK_BTN = "ClickTryMakeupBackBtn";    // 试妆返回按钮
    public static final String CLICK_TRY_MAKEUP_SWITCH_CAMERA = "ClickTryMakeupSwitchCamera"; // 点击切换摄像头
    public static final String CLICK_TRY_MAKEUP_PLAY_COURSE_VIDEO_BTN = "ClickTrymakupPlayCourseVideoBtn"; // 试妆点击播放按钮

// event end

// tag begin

    public static final String MAKEUP_BANNER = "MakeupBanner"; //美妆BannerTag
    /**
     * All seven values in the tag block begin with Makeup, the value of MAKEUP in the structure
     * block, for example MakeupBanner and MakeupTop10Products.
     */
    public static final String MAKEUP_BRAND_STORY = "MakeupBrandStory";  //美妆产品细节_品牌故事Tag
    public static final String MAKEUP_LATEST_EVALUATION = "MakeupLatestevaluation";  //美妆产品最新评价Tag
    public static final String MAKEUP_POPULAR_BRAND = "MakeupPopularBrand";
    public static final String MAKEUP_PRODUCT_CATEGORY = "MakeupProductCategory";    // 美妆产品分类
    public static final String MAKEUP_PRODUCT_REVIEW = "MakeupProductReview";  //美妆产品评价Tag
    public static final String MAKEUP_TOP10_PRODUCTS = "MakeupTop10Products";  //产品10件代表Tag

// tag end
}
