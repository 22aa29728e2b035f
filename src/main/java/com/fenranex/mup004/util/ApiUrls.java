/*
 * Holds the server endpoint addresses the app calls, as public static string constants with no
 * methods. Apart from one fixed literal, each address is built once, when the class is first
 * initialized, by joining the base address returned by MyApplication.getBaseUrl() with a fixed
 * path. Because those joins run at initialization, the base address must already be ready the
 * first time any joined field is read, and the results do not change afterwards. The paths fall
 * under prefixes such as /Info/Api, /Comment/Api, /App/Api, /Product/Api, /Makeup/Api, /MeiDeNi
 * and /MeiDeNiV4, and each is kept exactly as written, letter case included.
 */
package com.fenranex.mup004.util;

import com.fenranex.mup004.application.MyApplication;

/**
 * Api地址集合
 */
public final class ApiUrls {
    /**
     * A complete literal that does not depend on baseUrl. As a compile-time constant, its text is
     * copied into the classes that read it when they are compiled, so a change here only reaches
     * them once they are recompiled as well.
     */
    public static final String infoApiUrl = "http://v3.api.example:9306/api/info";

    /**
     * Static fields are initialized in textual order, so this line has to stay above every field
     * that joins it; placed below them, those fields would see a null baseUrl and begin with the
     * text "null". The value should not end in a slash: a base B gives B + "/Info/Api/Banners" for
     * bannersUrl, and a B with a trailing slash would put two slashes there.
     */
    private static String baseUrl = MyApplication.getBaseUrl();
    /**
     * Each joined field takes the value baseUrl had at initialization and is not recomputed later.
     * Since baseUrl is not a constant expression, these fields are evaluated at run time rather
     * than copied into callers the way infoApiUrl is, and if getBaseUrl() itself returns null the
     * same "null" prefix appears.
     */
    public static final String bannersUrl = baseUrl + "/Info/Api/Banners";
    public static final String infosUrl = baseUrl + "/Info/Api/Infos";
    /**
     * Ends with a slash, as do several paths below such as informationDetailUrl, activityUrl and
     * joinActivityUrl, so text appended directly becomes a further path segment; paths without the
     * slash need any extra segment to bring its own.
     */
    public static final String tryMakeupDetailUrl = baseUrl + "/MeiDeNi/TryMakeup/FetchDetail/";
    public static final String commentUserUrl = baseUrl + "/Comment/Api/User";
    public static final String commentLoginUrl = baseUrl + "/Comment/Api/Login";
    /**
     * Uses lower-case "api" after /Upload while most neighbours use "Api"; each path is joined
     * exactly as written, so the case only matters if the server distinguishes it.
     */
    public static final String uploadImgUrl = baseUrl + "/Upload/api/UploadImg";
    public static final String informationDetailUrl = baseUrl + "/MeiDeNi/Information/FetchInformationDetail/";
    public static final String productIndexUrl = baseUrl + "/MeiDeNi/Product/FetchProductIndex";
    public static final String commentsUrl = baseUrl + "/Comment/Api/Comments";
    public static final String productDetailUrl = baseUrl + "/MeiDeNi/Product/FetchProductDetail";
    public static final String commentInformationUrl = baseUrl + "/MeiDeNi/Information/CommentInformation/";
    public static final String activityUrl = baseUrl + "/MeiDeNi/Activity/FetchActivity/";
    public static final String activityJoinCountUrl = baseUrl + "/MeiDeNi/Activity/FetchActivityJoinCount/";
    public static final String userTrackingUrl = baseUrl + "/MeiDeNi/UserTracking/FetchUserTracking";
    public static final String createProductTagUrl = baseUrl + "/MeiDeNi/Product/CreateProductTag";
    public static final String commentProductUrl = baseUrl + "/MeiDeNi/Product/CommentProduct/";
    public static final String productFilterUrl = baseUrl + "/MeiDeNi/Product/ProductFilter";
    public static final String brandUrl = baseUrl + "/MeiDeNi/Product/FetchBrand";
    public static final String feedbackUrl = baseUrl + "/App/Api/Feedback";
    public static final String modifyUserInfoUrl = baseUrl + "/MeiDeNi/User/ModifyUserInfo";
    public static final String newMakeupEffectWallUrl = baseUrl + "/MeiDeNi/MakeupEffectWall/FetchNewMakeupEffectWall";
    public static final String deleteMakeupWallUrl = baseUrl + "/MeiDeNi/MakeupEffectWall/DeleteMakeupWall";
    public static final String thirdPartUserLoginUrl = baseUrl + "/MeiDeNi/User/ThirdPartUserLogin/";
    public static final String operationUrl = baseUrl + "/Comment/Api/Operation";
    public static final String activityDetailUrl = baseUrl + "/MeiDeNi/Activity/FetchActivityDetail/";
    public static final String joinActivityUrl = baseUrl + "/MeiDeNi/Activity/JoinActivity/";
    /**
     * Sits under /MeiDeNiV4, while updateMakeupEffectWallUrl on the next line and
     * newMakeupEffectWallUrl above use /MeiDeNi, so the two prefixes are mixed within the
     * makeup-effect-wall paths.
     */
    public static final String createMakeupEffectWallUrl = baseUrl + "/MeiDeNiV4/MakeupEffectWall/CreeateMakeupEffectWall";
    public static final String updateMakeupEffectWallUrl = baseUrl + "/MeiDeNi/MakeupEffectWall/UpdateMakeupEffectWall";
    public static final String viewActivityUrl = baseUrl + "/MeiDeNi/Activity/ViewActivity/";
    public static final String viewInformationUrl = baseUrl + "/MeiDeNi/Information/ViewInformation/";
    public static final String tryMakeupUrl = baseUrl + "/MeiDeNi/TryMakeup/TryMakeup";
    public static final String viewTopProductTopicUrl = baseUrl + "/MeiDeNi/Product/ViewTopProductTopic";
    public static final String productTagUrl = baseUrl + "/MeiDeNi/Product/FetchProductTag";
    public static final String commentTryMakeupUrl = baseUrl + "/MeiDeNi/Trymakeup/CommentTryMakeup";
    /**
     * Points at an .html page under /SkinTest rather than at an API action like the fields around
     * it.
     */
    public static final String skinTestUrl = baseUrl + "/SkinTest/skinTest.html";
    public static final String addJoinActivityUserInfoUrl = baseUrl + "/MeiDeNi/Activity/AddJoinActivityUserInfo";
    public static final String userDetailUrl = baseUrl + "/MeiDeNi/User/FetchUserDetail";
    public static final String verifyUserWinUrl = baseUrl + "/MeiDeNi/Activity/VerifyUserWin";
    public static final String createAwardActivityUrl = baseUrl + "/MeiDeNi/Activity/CreateAwardActivity";
    /**
     * The show-index paths alternate between /Showindex and /ShowIndex, and this one ends in an
     * all-capital action name; the text is kept exactly as written rather than normalized.
     */
    public static final String showIndexDataUrl = baseUrl + "/MeiDeNi/Showindex/FETCHSHOWINDEXDATA";
    public static final String showIndexLikeUrl = baseUrl + "/MeiDeNi/ShowIndex/Like";
    public static final String showIndexDetailUrl = baseUrl + "/MeiDeNi/ShowIndex/FetchShowIndexDetail";
    public static final String commentShowIndexUrl = baseUrl + "/MeiDeNi/Showindex/CommentShowIndex";
    public static final String showIndexDataByTagUrl = baseUrl + "/MeiDeNi/ShowIndex/FetchShowIndexDataByTag";
    public static final String createShowIndexUrl = baseUrl + "/MeiDeNi/ShowIndex/CreateShowIndex";
    public static final String searchShowTagUrl = baseUrl + "/MeiDeNi/ShowIndex/SearchShowTag";
    public static final String showShareInfoUrl = baseUrl + "/MeiDeNi/Showindex/GetShowDataShareInfo";
    public static final String addCommentWinUserInfoUrl = baseUrl + "/MeiDeNi/User/AddCommentWinUserInfo";
    public static final String collectDeviceBasicInfoUrl = baseUrl + "/MeiDeNi/Device/CollectBasicInfo";
    public static final String createActivityShowUrl = baseUrl + "/MeiDeNi/ActivityShow/CreateActivityShow";
    public static final String activityShowDetailUrl = baseUrl + "/MeiDeNi/ActivityShow/FetchActivityShowDetail";
    public static final String commentActivityShowUrl = baseUrl + "/MeiDeNi/ActivityShow/CommentActivityShow";
    public static final String deleteShowIndexUrl = baseUrl + "/MeiDeNi/ShowIndex/DeleteShowIndex";
    public static final String deleteTryMakeupTrackingUrl = baseUrl + "/MeiDeNi/UserTracking/DeleteTryMakeupTracking";
    public static final String userPointUrl = baseUrl + "/MeiDeNiV4/Point/FetchUserPoint";
    public static final String verifyUserNameUrl = baseUrl + "/MeiDeNi/User/VerifyUserName";
    public static final String makeupCategoryListUrl = baseUrl + "/MeiDeNi/TryMakeup/FetchMakeupCategoryList";
    public static final String searchMakeupInfoUrl = baseUrl + "/MeiDeNi/Information/SearchMakeupInfoData";
    public static final String searchMakeupDataUrl = baseUrl +  "/MeiDeNi/TryMakeup/SearchMakeupData";
    public static final String fullBrandByGroupUrl = baseUrl +  "/MeiDeNi/Product/FetchFullBrandByGroup";
    public static final String hotBrandUrl = baseUrl +  "/MeiDeNi/Product/FetchHotBrand";
    public static final String productEvaluateListUrl = baseUrl +  "/MeiDeNi/ProductEvaluate/FetchProductEvaluateList";
    /**
     * Uses /MeiDeNiV4, while productEvaluateListUrl just above uses /MeiDeNi;
     * productEvaluateListAltUrl further down is the /MeiDeNiV4 form of that list path.
     */
    public static final String productEvaluateDetailUrl = baseUrl+ "/MeiDeNiV4/ProductEvaluate/FetchProductEvaluateDetail";
    public static final String latestAdvertisementUrl = baseUrl + "/App/Api/LatestAdvertisement";
    public static final String viewAppGuideUrl = baseUrl + "/MeiDeNi/AppGuide/ViewAppGuide";
    public static final String clickAppGuideUrl = baseUrl + "/MeiDeNi/AppGuide/ClickAppGuide";
    public static final String topDetailUrl = baseUrl + "/MeiDeNiV4/Topic/FetchTopDetail";
    public static final String topProductDetailUrl = baseUrl + "/MeiDeNi/Product/FetchTopProductDetail";
    public static final String collectBannerDataUrl = baseUrl + "/Statistics/BannerData/CollectBannerData";
    public static final String collectShareDataUrl = baseUrl + "/Statistics/ShareData/CollectShareData";
    public static final String tryMakeupListUrl = baseUrl + "/MeiDeNiV4/TryMakeup/FetchTryMakeupList";
    public static final String makeupsUrl = baseUrl + "/Makeup/Api/Makeups";
    /**
     * Unlike makeupTypesUrl on the next line, this address already contains a query part,
     * ?Version, with no value after the key.
     */
    public static final String makeupTypesVersionUrl = baseUrl + "/Makeup/api/MakeupTypes?Version";
    public static final String makeupTypesUrl = baseUrl + "/Makeup/api/MakeupTypes";
    public static final String tryMakeupKeyUrl = baseUrl + "/MeiDeNiV4/TryMakeup/GetKey";
    public static final String uploadEffectMakeupUrl = baseUrl + "/MeiDeNiV4/TryMakeup/UploadEffectMakeup";
    public static final String infoByKolUrl = baseUrl + "/MeiDeNiV4/Information/fetchInfoByKol";

    /**
     * Starts a /Product/Api group; cosmeticUrl here and cosmeticsUrl below differ only by the
     * final s.
     */
    public static final String recColorByCateIdUrl = baseUrl + "/Product/Api/RecColorByCateID";
    public static final String realMakeupCosmeticsUrl = baseUrl + "/Product/Api/RealMakeupCosmetics";
    public static final String cosmeticUrl = baseUrl + "/Product/Api/Cosmetic";
    public static final String patchUrl = baseUrl + "/MeiDeNi/Patch/FetchPatch";
    public static final String topProductFullInfoUrl = baseUrl + "/MeiDeNi/Product/FetchTopProductFullInfo";
    /**
     * Same action as newMakeupEffectWallUrl, but under the /MeiDeNiV4 prefix instead of /MeiDeNi.
     */
    public static final String newMakeupEffectWallV4Url = baseUrl + "/MeiDeNiV4/MakeupEffectWall/FetchNewMakeupEffectWall";
    /**
     * Holds exactly the same string as deleteMakeupWallUrl: its path uses /MeiDeNi with no V4
     * segment, so both fields reach the same address.
     */
    public static final String deleteMakeupWallV4Url = baseUrl + "/MeiDeNi/MakeupEffectWall/DeleteMakeupWall";
    public static final String tryDataUrl = baseUrl + "/MeiDeNi/Try/FetchTryData";
    public static final String hotlookUrl = baseUrl + "/MeiDeNi/Try/FetchHotlook";
    public static final String tryProductFilterUrl = baseUrl + "/MeiDeNi/Try/FetchProductFilter";

    public static final String eyeLasherProductUrl = baseUrl + "/MeiDeNi/Try/FetchEyeLasherProduct";
    public static final String makeupWallLikeUrl = baseUrl + "/MeiDeNi/MakeupEffectWall/Like";
    /**
     * checkBoundMobileUrl and boundMobileUrl share the /MeiDeNiV4/Point prefix with userPointUrl,
     * fetchSigninUrl, pointTypeUrl and pointUrl.
     */
    public static final String checkBoundMobileUrl = baseUrl + "/MeiDeNiV4/Point/CheckBoundMobile";
    public static final String boundMobileUrl = baseUrl + "/MeiDeNiV4/Point/BoundMobile";
    public static final String trackingUserUrl = baseUrl + "/MeiDeNiV4/UserTracking/TrackingUser";
    public static final String collectTurnTableIntegralUrl = baseUrl + "/MeiDeNi/Turntable/CollectTurnTableIntegral";

    public static final String searchIndexInfoUrl = baseUrl + "/MeiDeNi/Homepage/SearchIndexInfoData";
    public static final String searchIndexInfoTagUrl = baseUrl + "/MeiDeNi/Homepage/SearchIndexInfoDataTag";
    public static final String searchProductUrl = baseUrl + "/MeiDeNi/Product/SearchProduct";

    public static final String appUpdateUrl = baseUrl + "/App/Api/AppUpdate";
    public static final String commentOperationsUrl = baseUrl + "/Comment/Api/Operations";
    public static final String checkUserCollectedUrl = baseUrl + "/MeiDeNiV4/Collection/CheckUserIsCollected";
    public static final String collectLikeUrl = baseUrl + "/MeiDeNiV4/Collection/CollectLike";
    /**
     * Holds the same string as operationUrl, so either field reaches the same address.
     */
    public static final String operationAltUrl = baseUrl + "/Comment/Api/Operation";
    public static final String fetchSigninUrl = baseUrl + "/MeiDeNiV4/Point/FetchSignin";

    /**
     * These four home-page fields alternate between /Homepage and /HomePage in their paths;
     * indexDataByTypeUrl below also uses /HomePage.
     */
    public static final String indexTypeUrl = baseUrl + "/MeiDeNiV4/Homepage/FetchIndexType";
    public static final String indexDataUrl = baseUrl + "/MeiDeNiV4/HomePage/FetchIndexData";
    public static final String pastIndexDataUrl  = baseUrl + "/MeiDeNiV4/Homepage/FetchPastIndexData";
    public static final String hotIndexDataUrl  = baseUrl + "/MeiDeNiV4/HomePage/FetchHotIndexData";

    public static final String indexDataByTypeUrl = baseUrl + "/MeiDeNiV4/HomePage/FetchIndexDataByType";
    public static final String userMakeupWallUrl = baseUrl + "/MeiDeNi/MakeupEffectWall/FetchUserMakeupWall";
    public static final String pointTypeUrl = baseUrl + "/MeiDeNiV4/Point/FetchPointType";
    public static final String topicListUrl = baseUrl + "/MeiDeNiV4/Topic/FetchTopicList";
    public static final String productEvaluateListAltUrl = baseUrl + "/MeiDeNiV4/ProductEvaluate/FetchProductEvaluateList";
    public static final String brandStoryUrl = baseUrl + "/MeiDeNiV4/Brand/FetchBrandStory";
    public static final String brandStoryDetailUrl = baseUrl + "/MeiDeNiV4/Brand/FetchBrandStoryDetail";
    public static final String viewBrandStoryUrl = baseUrl + "/MeiDeNiV4/Brand/ViewBrandStory";
    public static final String commentBrandStoryUrl = baseUrl + "/MeiDeNiV4/Brand/CommentBrandStory";
    public static final String pointUrl = baseUrl + "/MeiDeNiV4/Point/FetchPoint";
    public static final String viewProductEvaluateUrl = baseUrl + "/MeiDeNiV4/ProductEvaluate/ViewProductEvaluate";
    public static final String commentProductEvaluateUrl = baseUrl + "/MeiDeNiV4/ProductEvaluate/CommentProductEvaluate";
    public static final String pointActivityListUrl = baseUrl + "/MeiDeNiV4/Activity/FetchPointActivityList";

    public static final String latestAppVersionUrl = baseUrl + "/App/Api/LatestAppVersion";
    public static final String deviceUrl = baseUrl + "/App/Api/Device";
    /**
     * Together with bannersUrl, infosUrl, infoTagUrl and infosLowerUrl, these make up the
     * /Info/Api group.
     */
    public static final String indexTypesUrl = baseUrl + "/Info/Api/IndexTypes";
    public static final String infoTagsUrl = baseUrl + "/Info/Api/InfoTags";

    public static final String infoTagUrl = baseUrl + "/Info/Api/InfoTag";
    public static final String productIndexImagesUrl = baseUrl + "/Product/Api/ProductIndexImages";
    public static final String hotSearchesUrl = baseUrl + "/Product/Api/HotSearches";
    public static final String cosmeticsUrl = baseUrl + "/Product/Api/Cosmetics";
    /**
     * Differs from infosUrl only by the lower-case i in infos.
     */
    public static final String infosLowerUrl = baseUrl + "/Info/Api/infos";

    /**
     * followsUrl and followUrl, like communicationsUrl and communicationUrl, differ only by a
     * plural s; communicationNumUrl sits between them under the same prefix.
     */
    public static final String followsUrl = baseUrl + "/Comment/Api/Follows";
    public static final String followUrl = baseUrl + "/Comment/Api/Follow";
    public static final String communicationsUrl = baseUrl + "/Comment/Api/Communications";
    public static final String communicationNumUrl = baseUrl + "/Comment/Api/CommunicationNum";
    public static final String communicationUrl = baseUrl + "/Comment/Api/Communication";
    public static final String exchangeRecordUrl = baseUrl + "/Comment/Api/ExchangeRecord";
    /**
     * Uses /Comment/api with a lower-case api, unlike the /Comment/Api paths around it.
     */
    public static final String addPointUrl = baseUrl + "/Comment/api/AddPoint";
}
