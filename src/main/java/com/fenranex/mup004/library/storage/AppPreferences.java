/*
 * Wraps one SharedPreferences file, named by prefsName, behind string key constants (many paired
 * with a default) and a small typed get/put API. Every write goes through a single editor created
 * in the constructor and shared by put, putAll, remove, clear and getEditor; the first four commit
 * synchronously before they return. Reads choose the SharedPreferences getter from the runtime
 * type of the default passed in, so callers pair each key with its matching default constant, e.g.
 * get(isUploadKey, isUploadDefault) yields a Boolean. ensurePrefs rebuilds the preferences or the
 * editor from the saved context if either field is null.
 */
package com.fenranex.mup004.library.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AppPreferences {
    // 设置存储名称
    public final static String prefsName = "com.fenranex.mup004";
    // 用户有关-------------------------------S
    // 推送注册id
    public final static String registrationId ="RegistrationID";
    /**
     * Passed as the default to get, an empty String selects getString and is what comes back while
     * nothing is stored under registrationId.
     */
    public final static String defaultRegistrationId = "";
    // 用户id
    public final static String lastUid = "LastUID";
    public final static String uid = "UID";
    // 游客uid
    public final static String invalidUid = "-1";
    // 用户activityId
    public final static String activityId = "ActivityId";
    public final static String newActivityId = "NewActivityId";
    // 默认新activityId
    public final static String invalidNewActivityId = "-1";
    // 用户profileId
    public final static String myProfileId ="MyprofileId";
    // 游客ProfileId
    public final static String invalidProfileId ="-1";
    // 用户是否登陆
    public final static String isLogIn = "IsLogIn";
    // 用户名
    public final static String nickName = "NickName";
    // 游客昵称
    public final static String guestName = "游客";
    //头像地址
    public final static String avatar ="Avatar";
    //头像地址
    public final static String avatarUrl ="";
    // 用户名
    public final static String userName = "UserName";
    public final static String defaultUserName = "*****";
    //会员手机号
    public final static String boundMobile ="BoundMobile";
    public final static String defaultBoundMobile = "";
    // 用户信息，修改-----S
    //性别
    public final static String sex ="Sex";
    //  0  女
    public final static String defaultSex = "0";
    //年龄
    public final static String age = "Age";
    //邮箱
    public final static String email = "Email";
    public final static String defaultEmail = "";
    //职业
    public final static String career="Career";
    public final static String defaultCareer = "";
    //皮肤类型
    public final static String skinType="SkinType";
    public final static String defaultSkinType = "";
    // 用户信息，修改-----S
    // 用户有关-------------------------------E

   public final static String serviceName = "serviceName";
    public final static String defaultServiceName = "";

    // 设备有关-------------------------------S
    // 设备唯一号
    public final static String imei = "imei";
    public final static String defaultImei = "";
    // SIM卡的序列号
    public final static String imsi = "imsi";
    public final static String defaultImsi = "";
    // 客户端设备号码手机号码
    public final static String number = "number";
    public final static String defaultNumber = "";
    // 客户端平台
    public final static String platform = "PlatForm";
    // 用户第一次进入获取
   public final static String firstInfo = "FirstInfo";
    // 客户端版本号versionCode
    public final static String appVersion = "AppVersion";
    // 客户端版本信息 versionName
    public final static String appVersionName = "4.2.1";
    //客户端屏幕高度
    public final static String screenHeight = "ScreenHeight";
    public final static String defaultScreenHeight = "";
    // 客户端屏幕宽度
    public final static String screenWidth = "ScreenWidth";
    public final static String defaultScreenWidth = "";
    // 客户端设备品牌
    public final static String deviceBrand = "brand";
    public final static String defaultDeviceBrand = "";
    // 客户端设备型号
    public final static String deviceModel = "model";
    public final static String defaultDeviceModel = "";
    // 客户端cpu型号
   public final static String cpuType = "CPU_type";
    public final static String defaultCpuType = "";
    // 客户端cpu频率
	public final static String cpuFrequency = "CPU_frequency";
    public final static String defaultCpuFrequency = "";
    // 当前日期
    public final static String currentDateKey = "currentDate";
    // 设备有关-------------------------------E

    // 引导页有关-------------------------------S
   public final static String ageSkinKey = "Age_Skin";//引导页判断是否进入 false 跳出
    public final static boolean ageSkinDefault = true;//引导页判断是否进入 默认值
    public final static String oobeAgeKey ="OOBE_Age";///保存引导页 age值
    public final static String oobeAgeDefault = "";
    public final static String oobeSkinKey="OOBE_Skin";///保存引导页 skin值
    public final static String oobeSkinDefault = "";
    // 引导页有关-------------------------------S


    //底部列表界面-------------------------------S
    // 首页切换为我的时用到
    public final static String toMyFragmentKey ="toMyfragment";
    // 判断是否第一次加载美妆
    public final static String isFirstCameraKey ="IsFirstCamera";
    public final static String showListKey ="showList";
    public final static String showImgsKey ="showImgs";
    // makeface   美妆界面
    public final static String isFirstMakeupKey ="IsFisrt2Makeup";
    /**
     * A Boolean default makes get call getBoolean, so this key must only ever be written with a
     * Boolean value.
     */
    public final static boolean isFirstMakeupDefault = true;
    //首页刷新
    public final static String isFirstLandingKey ="isFirstLanding";
    //升级提醒
    public final static String isRemindKey="isRemind";
    //升级提醒
    public final static String isUpdateRemindKey="isUpdateRemind";
    //艺术模式上传参数
    public final static String isUploadKey="isUpload";
    public final static boolean isUploadDefault = false;
    public final static String downloadPatchMd5Key="downloadPatchMD5";
    public final static String downloadPatchMd5Default = "";
    public final static String softBoardHeightKey = "softBoardHeight";
    /**
     * An Integer default makes get return an Integer from getInt; the stored value must also be an
     * int, or the SharedPreferences getter throws ClassCastException.
     */
    public final static int softBoardHeightDefault = 0;
    public final static String remindTop10Key = "RemindTop10";//是否提醒
    public final static boolean remindTop10Default = true;//是否提醒
    public final static String adTypeKey="type_Adviertisement";
    /**
     * Numeric-looking but a String, so the ad type is read with getString and must be written as
     * text, not as an Integer.
     */
    public final static String adTypeDefault="0";
    public final static String adUrlKey="adviertisementUrl";
    public final static String adUrlDefault = "";
    public final static String adGuideIdKey="adviertisement_GuideID";
    /**
     * Also a String, so "-1" is compared as text by callers, not as a number.
     */
    public final static String adGuideIdDefault="-1";
    public final static String versionHtmlKey = "Version_Html";

    /**
     * Unlike the key constants around it, this holds a value itself rather than the name of a key.
     */
    public final static String appVersionCode = "246";

    //底部列表界面-------------------------------E

    //美妆-------------------------------S
    // 是否第一次
    public final static String isFirstKey ="IsFirst";
    // 是否提醒
    public final static String showPromptKey="ShowPrompt";
    public final static String slidingRemindKey="SlidingRemind";
    public final static boolean slidingRemindDefault = false;
    //美妆提醒编辑取消
    public final static String makeupRemindKey="MakeupRemind";
    public final static boolean makeupRemindDefault = false;
    // "历史搜索"和"最近搜索"dialog 是否提示
    public final static String makeupPromptKey="makeup_prompt";
    //点击美妆tab时，是否显示dialog
    public final static String toStudyPromptKey="toStudy_prompt";
    // 最近搜索的标签集合
    public final static String historySearchKey="historySearch";
    // 美妆标签版本号
    public final static String makeupLabelVersionKey="makeUpLabelVersion";
    /**
     * String default, so the version must be stored as text: put(makeupLabelVersionKey, 2) stores
     * an int, and a later get with this default then throws ClassCastException.
     */
    public final static String makeupLabelVersionDefault="1";
    // 美妆标签加载状态
    public final static String makeupLabelStatusKey="makeUpLabelStatus";
    public final static String makeupOverKey="makeUpOver";
    public final static boolean makeupOverDefault = false;
    //不感兴趣模块传回来的更新json
    public final static String collectJsonKey="collectJson";
    //美妆-------------------------------E
    //含有整个APP的配置文件
    private SharedPreferences prefs;
    //支持修改
    private SharedPreferences.Editor prefsEditor;
    //设置初始值
    private static final int defaultIndex = 0;
    //引用上下文
    private Context context;

    /**
     * Opens the preferences file once and creates the one editor that every write method reuses.
     */
    public AppPreferences(Context mContext) {
        this.context = mContext;
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        this.prefs = mContext.getSharedPreferences(prefsName, defaultIndex);
        // Changes staged on this shared editor by one caller are written by whichever caller
        // commits next.
        this.prefsEditor = prefs.edit();

    }

    /**
     * Lazily recreates the preferences from the stored context with the same name and mode, then
     * an editor, only when the field is null; every public method except getEditor calls this
     * first.
     */
    private void ensurePrefs(){
        if(prefs == null){
            prefs = context.getSharedPreferences(prefsName, defaultIndex);
        }
        if(prefsEditor == null){
            prefsEditor = prefs.edit();
        }
    }


    /**
     * Stores one value and commits at once; the runtime type picks the typed setter, so the same
     * key must later be read with a default of that same type.
     */
    public void put(String key, Object value){
        ensurePrefs();

        // Only the boxed String, Integer, Boolean, Float and Long types get typed setters; any
        // other type falls through to the string branch.
        if(value instanceof String){
            prefsEditor.putString(key, (String)value);
        }else if(value instanceof Integer){
            prefsEditor.putInt(key, (Integer)value);
        }else if(value instanceof Boolean){
            prefsEditor.putBoolean(key, (Boolean)value);
        }else if(value instanceof Float){
            prefsEditor.putFloat(key, (Float)value);
        }else if(value instanceof Long){
            prefsEditor.putLong(key, (Long)value);
        }else{
            // Any other type is stored as its text, so a Double 1.5 becomes the String "1.5" and
            // must be read back with a String default; value must be non-null because toString()
            // is called on it.
            prefsEditor.putString(key, value.toString());
        }
        // 提交写入
        prefsEditor.commit();
    }

    /**
     * Stages every entry with the same type rules as put, then commits once, so the values land
     * together in a single write.
     */
    public void putAll(Map<String, Object> params){
        ensurePrefs();

        Set<String> keys = params.keySet();
        Iterator<String> it = keys.iterator();
        while(it.hasNext()){
            String key = it.next();
            // Each value is looked up by its key, and the non-null rule of put applies to it as
            // well.
            Object value = params.get(key);

            if(value instanceof String){
                prefsEditor.putString(key, (String)value);
            }else if(value instanceof Integer){
                prefsEditor.putInt(key, (Integer)value);
            }else if(value instanceof Boolean){
                prefsEditor.putBoolean(key, (Boolean)value);
            }else if(value instanceof Float){
                prefsEditor.putFloat(key, (Float)value);
            }else if(value instanceof Long){
                prefsEditor.putLong(key, (Long)value);
            }else{
                prefsEditor.putString(key, value.toString());
            }
        }
        // Runs even for an empty map, which still writes out anything already staged on the shared
        // editor.
        prefsEditor.commit();
    }

    /**
     * 获取保存的数据
     * @param key
     * @param defaultObject
     * @return
     */
    public Object get(String key, Object defaultObject){
        // Reads dispatch on the type of defaultObject, not on what was stored.
        ensurePrefs();
        // For example get(oobeAgeKey, oobeAgeDefault) uses getString and returns "" while the key
        // is absent.
        if(defaultObject instanceof String){
            return prefs.getString(key, (String)defaultObject);
        }else if(defaultObject instanceof Integer){
            return prefs.getInt(key, (Integer)defaultObject);
        }else if(defaultObject instanceof Boolean){
            return prefs.getBoolean(key, (Boolean)defaultObject);
        }else if(defaultObject instanceof Float){
            return prefs.getFloat(key, (Float)defaultObject);
        }else if(defaultObject instanceof Long){
            return prefs.getLong(key, (Long)defaultObject);
        }
        // A null default, or one of any other type such as Double, returns null without reading
        // the file at all.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     * @param key
     */
    public void remove(String key){
        ensurePrefs();
        // Removing a key that is absent leaves the file unchanged, but the commit still writes any
        // other staged edits.
        prefsEditor.remove(key);
        prefsEditor.commit();
    }

    public void clear(){
        ensurePrefs();
        // Removes every key in the prefsName file, not only those declared as constants here.
        prefsEditor.clear();
        prefsEditor.commit();
    }

    /**
     * Returns the shared editor without calling ensurePrefs; edits made through it persist only
     * after the caller commits or applies, or when the next put, putAll, remove or clear commits
     * them.
     */
    public SharedPreferences.Editor getEditor(){
        return prefsEditor;
    }


}
