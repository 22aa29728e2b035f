/*
 * Collects string constants shared across screens: makeup category codes paired with display
 * names, and the keys used to pass extras between Activities through an Intent. CategoryCodes
 * holds the code and name pairs, and the static block copies each pair into categoryNames so a
 * code read from data becomes its name with one map lookup. IntentKeys holds only key strings. A
 * sender and a receiver must use the same constant, because Intent extras are matched by exact,
 * case-sensitive key. Everything here is static, so no instance is needed.
 */
package com.fenranex.mup004.application;

import java.util.HashMap;

public class MakeupConstants {

    /**
     * Codes are Strings, not ints, so a lookup in categoryNames must pass "4", not 4. Each Code
     * field is paired with the Name field declared right after it. The star makeup code, -1, is
     * the only negative one; the others are positive, from 4 to 14.
     */
    public static class CategoryCodes{
        /**明星妆容*/
        public static final String starMakeupCode="-1";
        public static final String starMakeupName="StarMakeup";
        /**腮红*/
        public static final String blushCode="4";
        public static final String blushName="Blush";
        /**粉底*/
        public static final String foundationCode="6";
        public static final String foundationName="Foundation";
        /**唇彩*/
        public static final String lipGlossCode="7";
        public static final String lipGlossName="LipGloss";
        /**唇膏*/
        public static final String lipStickCode="9";
        public static final String lipStickName="LipStick";
        /**睫毛*/
        public static final String eyeLasherCode="12";
        public static final String eyeLasherName="EyeLasher";
        /**眼线*/
        public static final String eyeLinerCode="13";
        public static final String eyeLinerName="EyeLiner";
        /**眼影*/
        public static final String eyeShadowCode="14";
        public static final String eyeShadowName="EyeShadow";

        /**
         * A float constant kept beside the codes; unlike the code and name pairs, it is not copied
         * into categoryNames.
         */
        public static final float overlayRatio = 0.2f;
    }

    /**
     * Maps a category code to its name. The reference is final but the map itself is mutable, so
     * callers can add or replace entries at run time. get returns null for any code outside the
     * eight put below, for example "5".
     */
    public static final HashMap<String,String> categoryNames = new HashMap<>();

    static {
        // Runs once when MakeupConstants is first initialized, so categoryNames is filled before
        // any outside access to it completes. The eight codes are distinct, so no put overwrites
        // another. Adding a category needs both a new pair in CategoryCodes and a put here.
        categoryNames.put(CategoryCodes.starMakeupCode,CategoryCodes.starMakeupName);
        categoryNames.put(CategoryCodes.blushCode,CategoryCodes.blushName);
        categoryNames.put(CategoryCodes.foundationCode,CategoryCodes.foundationName);
        categoryNames.put(CategoryCodes.lipGlossCode,CategoryCodes.lipGlossName);
        categoryNames.put(CategoryCodes.lipStickCode,CategoryCodes.lipStickName);
        categoryNames.put(CategoryCodes.eyeLasherCode,CategoryCodes.eyeLasherName);
        categoryNames.put(CategoryCodes.eyeLinerCode,CategoryCodes.eyeLinerName);
        categoryNames.put(CategoryCodes.eyeShadowCode,CategoryCodes.eyeShadowName);
    }

    /**
     * put the extra name for Activities
     */
    public static class IntentKeys{

        /**为选项卡传递Fragment的TAG*/
        public static final String tag = "TAG";
        /**
         * Each value is the key a sender passes to putExtra and the receiver passes to the
         * matching get…Extra call. Changing a value is safe only where both sides refer to the
         * constant rather than to the literal text.
         */
        public static final String showStart = "SHOWSTART";

        /*---Top10 Intent Keys---*/
        public static final String top10Id = "TOP10ID";
        public static final String top10Title = "TOP10_TITLE";
        public static final String top10Description = "TOP10_DESCRIPTION";
        public static final String top10ImageUrl = "TOP10_IMAGEURL";
        public static final String top10DetailUrl = "TOP10_DETAILURL";

        public static final String productIdKey="productID";
        public static final String categoryId = "CategoryID";
        public static final String brandId = "BrandID";
        public static final String brandCName = "Brand_cName";

        /**
         * idKey is the bare lower-case "id", distinct from the ID-suffixed keys such as
         * productIdKey ("productID").
         */
        public static final String idKey="id";
        public static final String integralType="integral_type";
        public static final String imgType="imgType";
        public static final String welfareId="WelfareID";

        public static final String isActivityShow="IsActivityShow";
        public static final String activityShowId="activityShowID";
        public static final String isFinish="isFinish";

        public static final String learnTypeId = "learn_TypeID";
        public static final String learnTitle = "learn_Title";

        public static final String evaluateId = "evaluate_ID";

        public static final String storyId = "StoryId";

        public static final String adUrl = "AdUrl";
        public static final String adId = "AdID";
        public static final String adType = "AdType";

        public static final String tagTitle = "TagTitle";
        public static final String param = "Param";
        /**
         * tagId ("TagID") and tagIdKey ("tag_ID") are different keys because extras match exactly,
         * so a value put under one is not found under the other.
         */
        public static final String tagId = "TagID";
        public static final String toMyFragment = "ToMyFragment";

        public static final String typeMakeUp = "Type_MakeUp";
        public static final String typeEnterMakeUp = "Type_enter_MakeUp";
        public static final String typeCamera = "Type_Camera";
        public static final String isMakeUp = "IsMakeUp";
        public static final String makeUpWebUrl = "MakeUp_WebUrl";
        public static final String permission = "Permission";

        public static final String brandSettledId = "brandSettledID";

        public static final String keyword = "keyword";
        public static final String searchType = "search_type";
        public static final String isTryMakeup = "IsTryMakeup";

        public static final String singleList = "SingleList";
        public static final String makeUpBrand = "MakeUPBrand";
        public static final String brandToProduct = "Brand2Product";
        public static final String productToLogin = "Product2Login";
        public static final String singleBrandName = "SingleBrandName";
        public static final String singleProductName = "SingleProductName";
        public static final String singleColorNo = "SingleColorNO";
        public static final String singleProductImage = "SingleProductImage";
        public static final String imgPath = "ImgPath";
        public static final String imgPosition = "ImgPosition";
        public static final String toShow = "toShow";

        public static final String toCover = "toCover";

        public static final String tagIdKey = "tag_ID";

        public static final String channelId="channel_id";


        public static final String goToCamera = "Go2Camera";
        public static final String mirrorToCamera = "Mirror2Camera";
        public static final String fittingToCamera = "Fitting2Camera";
        public static final String goToAlbum = "Go2Album";
        public static final String welfareToAlbum = "Welfare2Album";
        public static final String albumToPage = "Album2Page";
        public static final String tryMakeupId = "TryMakeupID";
        public static final String makeupId = "MakeupID";
        public static final String meiDaToCamera = "MeiDa2Camera";
        public static final String meiDaToAlbum = "MeiDa2album";
        public static final String goToLanding = "GO2landing";
        public static final String clickId = "ClickID";//判断用户点的是哪个选项
        public static final String pushMessage = "PushMessage";//Push 消息
        public static final String pushBundle = "PushBundle";//Push 消息

        /*Show Detail*/
        public static final String creatorUid = "CREATORUID";//Show 用户的id
        public static final String showIndexId = "SHOWINDEXID";
        public static final String showDetailWebUrl = "SHOWDETAILWEBURL";
        public static final String showNickname = "SHOWNICKNAME";
        public static final String showDescription = "SHOWDESCRIPTION";
        public static final String showImageUrl = "SHOWIMAGEURL";
        public static final String moreCommentsUrl = "MORECOMMENTSURL";
        public static final String imageToBase64 = "IMAGETOBASE64";
        public static final String mpageName = "MPAGENAME";
        /*Show Detail End*/

        /*搜索标签显示Show*/
        public static final String typeSearchShowTag = "TYPESEARCHSHOWTAG";//显示Show的标志
        public static final String showTagName = "SHOWTAGNAME";//标签名字
        /*搜索标签显示Show End*/
    }
}
