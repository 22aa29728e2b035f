/*
 * Holds process-wide state in the single Application object. onCreate stores the object in a
 * static field and keeps the application context. It then detects a display notch and initialises
 * ScreenAdapter, ImageLoaderHelper and WxApiHelper, in that order. Screens reach the object
 * through getInstance and use it as a shared board of flags, paths, lists and share results: one
 * screen writes a value and another reads it. Nothing here resets these values, so each one stays
 * until a setter overwrites it. The server address and domain environment are static, and the
 * registration ID and first-makeup flag are read from AppPreferences on every call instead of
 * being cached.
 */
package com.fenranex.mup004.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.bean.home.makeup.starmakeup.StarMakeupBean;
import com.fenranex.mup004.bean.home.shareBean;
import com.fenranex.mup004.library.image.ImageLoaderHelper;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.util.NotchUtil;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.wxapi.WxApiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：全局单例，保存服务器地址、会话状态和页面间传递的值
 */
public class MyApplication extends Application {

    /**
     * 服务器地址，可用系统属性 mup004.baseUrl 改指别处（如本机的测试服务器）
     */
    public static final String BASE_URL_PROPERTY = "mup004.baseUrl";
    /**
     * getBaseUrl falls back to this when the system property is not set.
     */
    private static final String PRODUCTION_BASE_URL = "https://v3.app-server.example";
    /**
     * 0、1 为开发环境，2 为生产环境
     */
    private static final int PRODUCTION_DOMAIN_ENV = 2;
    /**
     * getBucketName returns this value unchanged.
     */
    private static final String BUCKET_NAME = "meideni";

    /**
     * Assigned only in onCreate, so getInstance returns null if it is called before the
     * Application has been created.
     */
    private static MyApplication instance;
    /**
     * Also assigned in onCreate and null before it; it holds the application context, not an
     * Activity.
     */
    public static Context appContext;
    /**
     * 当前登录用户的UID，未登录时为"-1"
     */
    public static String appTag;

    // 设备信息
    private String appVersion;
    /**
     * The device strings start null, and only their setters write them, so each getter returns
     * null until some screen has called the matching setter.
     */
    private String mobileModel;
    private String systemVersion;
    private String screenHeight;
    private String screenWidth;
    /**
     * Computed once in onCreate and exposed read-only through isHasNotchInScreen; it stays false
     * until that line runs.
     */
    private boolean hasNotchInScreen;

    // 页面跳转与动画
    private boolean showAnim;
    /**
     * Public, and setToSignle writes the same field, so direct writes and the setter are
     * interchangeable.
     */
    public boolean toSignle;
    /**
     * Starts true, unlike the other flags in this group, which start false.
     */
    private boolean showBtn = true;
    private boolean white;
    private boolean fromSearch;
    private boolean openSearch;
    private boolean feelings;
    private boolean showProduct2Search;
    private boolean brandSearch;
    private boolean myTabSelected;
    private boolean userReflesh;
    private boolean choiseReflesh;
    private boolean topTitle;
    private boolean welfareFragment;
    private boolean loadWelfareActivity;
    private boolean webLogin;
    private boolean fromProductLogin;
    private boolean loginQQ;
    private boolean thirdPartyLanding;
    private boolean request;
    private boolean uMengClicked;
    private int currentIndex;
    private int cycleViewPosition;
    private String jumpUri;
    /**
     * Starts as an empty string rather than null, so getPageTarget returns "" until a caller sets
     * another value.
     */
    private String pageTarget = "";
    private String myUid;
    /**
     * The setter keeps the caller's list reference, so later edits to that list show through
     * getChoiceTags.
     */
    private List<TagListBean> choiceTags;

    // 分享
    public boolean canClick = true;
    public boolean showAddress;
    public boolean addressWelfareShow;
    /**
     * Written by setShareBean and public, so callers may also read or replace it directly.
     */
    public shareBean shareBeanData;
    private String shareId;
    private String shareType;
    private boolean shareApp;
    private boolean shared;
    private boolean shareResponded;
    private boolean wxPending;
    private int wxShareResult;
    private int qzoneShareResult;
    private int weiboShare;

    // 地址
    private boolean addressChanged;
    /**
     * Null until setSelectedAddress; the stored map is the caller's own object, so later edits to
     * it are visible here.
     */
    private Map<String, String> selectedAddress;

    // 图片、头像上传
    public String picPath;
    public String uploadImg;
    /**
     * Starts as "", so getUploadType returns an empty string rather than null before any set.
     */
    public String uploadType = "";
    private String photoName;
    private String touxiangPic;
    private String albumType;
    /**
     * The Drawable and the Bitmaps in this class stay referenced for the life of the process until
     * a setter replaces them.
     */
    private Drawable addTagDrawable;
    private Bitmap blurBitmap;

    // 发布晒单
    private List<String> chosenImages;
    private List<String> showTags;
    private List<String> showTagIds;
    private ArrayList<Show_Bean> showImgs;
    /**
     * The only collection created at construction: getShowProductMap returns a live, empty HashMap
     * before any set, while the other post lists return null.
     */
    private Map<String, Object> showProductMap = new HashMap<>();
    private String showEdit;
    private boolean showCam;
    private boolean editCover;
    private int editPosition;
    private boolean finishing;
    private boolean creatShow;
    private String uploadState;
    private String meidaUpdate;

    // 魔镜试妆
    private String makeUpPic;
    private String makeUpPicUrl;
    private String makeUpVideo;
    /**
     * Starts as "", like key below, so getMakeUpVideoUrl returns an empty string before any set,
     * whereas makeUpVideo starts null.
     */
    private String makeUpVideoUrl = "";
    private String makeUpVideoTempPath;
    private Bitmap makeUpVideoCover;
    private String makeupTitle;
    private String tryMakeupId;
    private String productJson;
    private String singleMakeupJson;
    private String key = "";
    /**
     * cateId, mpmLocation and the paging ints start at 0, and their setters store any int without
     * range checks.
     */
    private int cateId;
    private int mpmLocation;
    private boolean chosenMakeUp;
    private boolean deleteFile;
    private int currentPage;
    private int totalPage;
    private int dataSize;
    /**
     * Null until setMakeupMirrorArray; the int keys are kept unboxed in the SparseArray.
     */
    private SparseArray<String> makeupMirrorArray;
    private ArrayList<StarMakeupBean> starMakeupBeans;

    // 广告包下载
    public boolean canDownLoadAd = true;

    /**
     * Returns the object stored by onCreate; calls made before onCreate get null.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisers below run, so any of them that calls getInstance sees
        // this object.
        instance = this;
        appContext = getApplicationContext();
        // Notch detection runs before ScreenAdapter.init, and isHasNotchInScreen reads the stored
        // result afterwards.
        hasNotchInScreen = NotchUtil.hasNotch(this);
        ScreenAdapter.init(this);
        ImageLoaderHelper.init(this);
        WxApiHelper.register(this);
        WxApiHelper.registerApp(this);
    }

    /**
     * Reads the property on every call, so setting mup004.baseUrl at runtime changes every URL
     * built afterwards; with the property unset, the production constant is returned.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, PRODUCTION_BASE_URL);
    }

    /**
     * Always returns PRODUCTION_DOMAIN_ENV; unlike getBaseUrl, nothing can override it.
     */
    public static int getDomainEnv() {
        return PRODUCTION_DOMAIN_ENV;
    }

    public String getBucketName() {
        return BUCKET_NAME;
    }

    /**
     * Creates a fresh AppPreferences on each call and converts the stored value, or the default,
     * to a String with toString.
     */
    public String getRegistrationId() {
        return new AppPreferences(this).get(AppPreferences.registrationId, AppPreferences.defaultRegistrationId).toString();
    }

    /**
     * Casts the stored value to Boolean and unboxes it, so the stored entry must hold a Boolean
     * for this call to succeed.
     */
    public boolean isFirstMakeUp() {
        return (Boolean) new AppPreferences(this).get(AppPreferences.isFirstMakeupKey, AppPreferences.isFirstMakeupDefault);
    }

    public boolean isHasNotchInScreen() {
        return hasNotchInScreen;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setToSignle(boolean toSignle) {
        this.toSignle = toSignle;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    public void setWhite(boolean white) {
        this.white = white;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public void setOpenSearch(boolean openSearch) {
        this.openSearch = openSearch;
    }

    /** Whether the post editor is choosing a product: its product search sets brandSearch. */
    public boolean isFeelings() {
        return brandSearch;
    }

    public boolean isShowProduct2Search() {
        return showProduct2Search;
    }

    public void setShowProduct2Search(boolean showProduct2Search) {
        this.showProduct2Search = showProduct2Search;
    }

    public void setBrandSearch(boolean brandSearch) {
        this.brandSearch = brandSearch;
    }

    public void setMyTabSelected(boolean myTabSelected) {
        this.myTabSelected = myTabSelected;
    }

    public boolean isUserReflesh() {
        return userReflesh;
    }

    public void setUserReflesh(boolean userReflesh) {
        this.userReflesh = userReflesh;
    }

    public boolean isChoiseReflesh() {
        return choiseReflesh;
    }

    public void setChoiseReflesh(boolean choiseReflesh) {
        this.choiseReflesh = choiseReflesh;
    }

    public boolean isTopTitle() {
        return topTitle;
    }

    public void setTopTitle(boolean topTitle) {
        this.topTitle = topTitle;
    }

    public void setWelfareFragment(boolean welfareFragment) {
        this.welfareFragment = welfareFragment;
    }

    public void setLoadWelfareActivity(boolean loadWelfareActivity) {
        this.loadWelfareActivity = loadWelfareActivity;
    }

    public void setWebLogin(boolean webLogin) {
        this.webLogin = webLogin;
    }

    public void setFromProductLogin(boolean fromProductLogin) {
        this.fromProductLogin = fromProductLogin;
    }

    public boolean isLoginQQ() {
        return loginQQ;
    }

    public void setLoginQQ(boolean loginQQ) {
        this.loginQQ = loginQQ;
    }

    public void setThirdPartyLanding(boolean thirdPartyLanding) {
        this.thirdPartyLanding = thirdPartyLanding;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public void setUMengClicked(boolean uMengClicked) {
        this.uMengClicked = uMengClicked;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCycleViewPosition(int cycleViewPosition) {
        this.cycleViewPosition = cycleViewPosition;
    }

    public String getJumpUri() {
        return jumpUri;
    }

    public void setJumpUri(String jumpUri) {
        this.jumpUri = jumpUri;
    }

    public String getPageTarget() {
        return pageTarget;
    }

    public void setPageTarget(String pageTarget) {
        this.pageTarget = pageTarget;
    }

    public String getMyUid() {
        return myUid;
    }

    /**
     * myUid is separate from the static appTag, and setting one does not change the other.
     */
    public void setMyUid(String myUid) {
        this.myUid = myUid;
    }

    public List<TagListBean> getChoiceTags() {
        return choiceTags;
    }

    public void setChoiceTags(List<TagListBean> choiceTags) {
        this.choiceTags = choiceTags;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

    public void setAddressWelfareShow(boolean addressWelfareShow) {
        this.addressWelfareShow = addressWelfareShow;
    }

    public void setShareBean(shareBean shareBeanData) {
        this.shareBeanData = shareBeanData;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public boolean isShareApp() {
        return shareApp;
    }

    public void setShareApp(boolean shareApp) {
        this.shareApp = shareApp;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setShareResponded(boolean shareResponded) {
        this.shareResponded = shareResponded;
    }

    public void setWxPending(boolean wxPending) {
        this.wxPending = wxPending;
    }

    /**
     * 微信分享结果：0 无，1 成功，2 失败，3 取消
     */
    public int getWxShareResult() {
        return wxShareResult;
    }

    /**
     * Stores any int without checks and keeps it until the next call, so a result from an earlier
     * share stays readable until it is overwritten.
     */
    public void setWxShareResult(int wxShareResult) {
        this.wxShareResult = wxShareResult;
    }

    public int getQzoneShareResult() {
        return qzoneShareResult;
    }

    /**
     * The QZone result works the same way: an unchecked int that starts at 0 and persists until
     * replaced.
     */
    public void setQzoneShareResult(int qzoneShareResult) {
        this.qzoneShareResult = qzoneShareResult;
    }

    public void setWeiboShare(int weiboShare) {
        this.weiboShare = weiboShare;
    }

    public boolean isAddressChanged() {
        return addressChanged;
    }

    /**
     * Once set to true, the flag stays true until a caller sets it back; nothing in this class
     * clears it.
     */
    public void setAddressChanged(boolean addressChanged) {
        this.addressChanged = addressChanged;
    }

    public Map<String, String> getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(Map<String, String> selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getUploadImg() {
        return uploadImg;
    }

    public void setUploadImg(String uploadImg) {
        this.uploadImg = uploadImg;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getTouxiangPic() {
        return touxiangPic;
    }

    public void setTouxiangPic(String touxiangPic) {
        this.touxiangPic = touxiangPic;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public void setAddTagDrawable(Drawable addTagDrawable) {
        this.addTagDrawable = addTagDrawable;
    }

    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
    }

    public List<String> getChosenImages() {
        return chosenImages;
    }

    /**
     * Keeps the caller's list reference, so edits made later through either side are seen by both.
     */
    public void setChosenImages(List<String> chosenImages) {
        this.chosenImages = chosenImages;
    }

    public List<String> getShowTags() {
        return showTags;
    }

    public void setShowTags(List<String> showTags) {
        this.showTags = showTags;
    }

    public List<String> getShowTagIds() {
        return showTagIds;
    }

    public void setShowTagIds(List<String> showTagIds) {
        this.showTagIds = showTagIds;
    }

    public ArrayList<Show_Bean> getShowImgs() {
        return showImgs;
    }

    public void setShowImgs(ArrayList<Show_Bean> showImgs) {
        this.showImgs = showImgs;
    }

    /**
     * Returns the live map itself, so entries put by one screen are visible to every other caller.
     */
    public Map<String, Object> getShowProductMap() {
        return showProductMap;
    }

    /**
     * Setting null here makes later getShowProductMap calls return null instead of the initial
     * empty map.
     */
    public void setShowProductMap(Map<String, Object> showProductMap) {
        this.showProductMap = showProductMap;
    }

    public String getShowEdit() {
        return showEdit;
    }

    public void setShowEdit(String showEdit) {
        this.showEdit = showEdit;
    }

    public boolean isShowCam() {
        return showCam;
    }

    public void setShowCam(boolean showCam) {
        this.showCam = showCam;
    }

    public boolean isEditCover() {
        return editCover;
    }

    public void setEditCover(boolean editCover) {
        this.editCover = editCover;
    }

    /**
     * Returns 0 before any set, which is also a valid first index, so an unset position cannot be
     * told apart from the first item.
     */
    public int getEditPosition() {
        return editPosition;
    }

    public void setEditPosition(int editPosition) {
        this.editPosition = editPosition;
    }

    public boolean isFinishing() {
        return finishing;
    }

    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    public void setCreatShow(boolean creatShow) {
        this.creatShow = creatShow;
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public String getMeidaUpdate() {
        return meidaUpdate;
    }

    public void setMeidaUpdate(String meidaUpdate) {
        this.meidaUpdate = meidaUpdate;
    }

    /**
     * 试妆照片相对外部存储根目录的路径，不带扩展名
     */
    public String getMakeUpPic() {
        return makeUpPic;
    }

    public void setMakeUpPic(String makeUpPic) {
        this.makeUpPic = makeUpPic;
    }

    public void setMakeUpPicUrl(String makeUpPicUrl) {
        this.makeUpPicUrl = makeUpPicUrl;
    }

    public String getMakeUpVideo() {
        return makeUpVideo;
    }

    public void setMakeUpVideo(String makeUpVideo) {
        this.makeUpVideo = makeUpVideo;
    }

    public String getMakeUpVideoUrl() {
        return makeUpVideoUrl;
    }

    public void setMakeUpVideoUrl(String makeUpVideoUrl) {
        this.makeUpVideoUrl = makeUpVideoUrl;
    }

    public String getMakeUpVideoTempPath() {
        return makeUpVideoTempPath;
    }

    public void setMakeUpVideoTempPath(String makeUpVideoTempPath) {
        this.makeUpVideoTempPath = makeUpVideoTempPath;
    }

    public Bitmap getMakeUpVideoCover() {
        return makeUpVideoCover;
    }

    public void setMakeUpVideoCover(Bitmap makeUpVideoCover) {
        this.makeUpVideoCover = makeUpVideoCover;
    }

    public String getMakeupTitle() {
        return makeupTitle;
    }

    public void setMakeupTitle(String makeupTitle) {
        this.makeupTitle = makeupTitle;
    }

    public String getTryMakeupId() {
        return tryMakeupId;
    }

    public void setTryMakeupId(String tryMakeupId) {
        this.tryMakeupId = tryMakeupId;
    }

    /**
     * Null until setProductJson has completed once without an exception.
     */
    public String getProductJson() {
        return productJson;
    }

    /**
     * 试用单品的信息存成只有一项的产品列表JSON
     */
    public void setProductJson(String productId, String maskImageUrl, String productCName, String brandCName) {
        try {
            JSONObject product = new JSONObject();
            // A null argument leaves its key out, because JSONObject.put with a null value removes
            // that name.
            product.put("ID", productId);
            product.put("ImageUrl", maskImageUrl);
            product.put("ProductCName", productCName);
            product.put("BrandCName", brandCName);
            // With ("12","u","n","b") the result is a one-element array holding a single object
            // with ID "12", ImageUrl "u", ProductCName "n" and BrandCName "b"; productJson is
            // assigned only after every put succeeds.
            this.productJson = new JSONArray().put(product).toString();
        } catch (JSONException e) {
            // The exception is printed and swallowed, so the caller gets no signal and the
            // previous productJson stays in place.
            e.printStackTrace();
        }
    }

    public String getSingleMakeupJson() {
        return singleMakeupJson;
    }

    public void setSingleMakeupJson(String singleMakeupJson) {
        this.singleMakeupJson = singleMakeupJson;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getMpmLocation() {
        return mpmLocation;
    }

    public void setMpmLocation(int mpmLocation) {
        this.mpmLocation = mpmLocation;
    }

    public boolean isChosenMakeUp() {
        return chosenMakeUp;
    }

    public void setChosenMakeUp(boolean chosenMakeUp) {
        this.chosenMakeUp = chosenMakeUp;
    }

    public boolean isDeleteFile() {
        return deleteFile;
    }

    public void setDeleteFile(boolean deleteFile) {
        this.deleteFile = deleteFile;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * Null until setMakeupMirrorArray is called.
     */
    public SparseArray<String> getMakeupMirrorArray() {
        return makeupMirrorArray;
    }

    public void setMakeupMirrorArray(SparseArray<String> makeupMirrorArray) {
        this.makeupMirrorArray = makeupMirrorArray;
    }

    public ArrayList<StarMakeupBean> getStarMakeupBeans() {
        return starMakeupBeans;
    }

    /**
     * The public field can be written here or directly; it starts true.
     */
    public void setCanDownLoadAd(boolean canDownLoadAd) {
        this.canDownLoadAd = canDownLoadAd;
    }
}
