/*
 * Decides where the launch screen leads and gathers app, screen, telephony and CPU details.
 * openFirstScreen reads the "first" flag from AppPreferences, clears it on the first run and calls
 * openGuide, or otherwise calls openHome; both start the next activity and then finish the current
 * one. saveDeviceInfo caches version, model, OS release and screen size in MyApplication, then
 * writes each non-empty value into AppPreferences under a fixed key. initialize and onResponse2
 * have empty bodies.
 */
package com.fenranex.mup004.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.model.contract.home.LaunchIModel;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.RequestManager;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.home.GuideActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.io.BufferedReader;
import java.io.FileReader;

import org.json.JSONException;

/**
 * Presenter for the launch screen: chooses guide or home on start and records device details in
 * MyApplication and AppPreferences.
 */
public class LaunchModel implements LaunchIModel, RequestManager.ResponseCallback {

    /**
     * Serves as the source of preferences and system services and as the Activity that is started
     * from and finished.
     */
    private Context context;    //上下文


    public LaunchModel(Context mContext) {
        this.context = mContext;
        // initialize runs from the constructor, before any other method can be called.
        initialize();
    }


    //初始化
    @Override
    public void initialize() {

    }

    //开屏页显示的方法
    @Override
    public void openFirstScreen() {
        //显示第一次打开APP时显示引导页
        AppPreferences sp = new AppPreferences(context);
        // Defaults to true, so a fresh install without the "first" key is treated as a first
        // launch.
        boolean isFirst = (boolean) sp.get("first", true);
        // The flag is written false before the guide opens, so the next launch goes to home even
        // if the guide is left early.
        if (isFirst) {  //第一次打开app显示引导页
            //第一次进入app，显示引导页
            sp.put("first", false);
            openGuide();
        } else {
            //第n次进入app，直接显示首页
            openHome();
        }
    }

    //进入APP首页
    @Override
    public void openHome() {
        // Set before starting the home activity so it can play its opening animation.
        MyApplication.getInstance().setShowAnim(true);
        // Finishing the launch activity after starting home removes it from the back stack, so
        // Back does not return to it.
        Intent intent = new Intent(context, NativeHomeActivity.class);
        // The context must be an Activity; the cast below throws otherwise.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    //进入APP引导界面  （第一次进入显示用户指南）
    @Override
    public void openGuide() {
        // Same start-then-finish order as openHome, but without setting the animation flag.
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    //保存手机的相关信息
    @SuppressLint("MissingPermission")
    @Override
    public void saveDeviceInfo(String mScreenHeight, String mScreenWidth) {
        // Apart from the guarded telephony identifier reads, every step shares one catch, so an
        // exception at any other point, such as the cpuinfo reads, skips all the preference writes after it.
        try {
            //1  获取APP的版本信息，将版本信息放入缓存
            String appVersion = context.getPackageManager().getPackageInfo(AppInfoUtils.getPackageName(context), 0).versionName;
            //2  获取手机的型号信息
            String mobileModel = Build.MODEL;
            //3  获取手机的操作系统
            String systemModel = Build.VERSION.RELEASE;
            //4  用MyApplication缓存
            MyApplication.getInstance().setAppVersion(appVersion);
            // These MyApplication writes come before the telephony and cpuinfo steps, so a later
            // exception leaves them in place while the preference writes are lost.
            MyApplication.getInstance().setMobileModel(mobileModel);
            MyApplication.getInstance().setSystemVersion(systemModel);

            // Screen sizes are kept as the strings passed in, with no parsing or range check.
            MyApplication.getInstance().setScreenHeight(mScreenHeight);

            MyApplication.getInstance().setScreenWidth(mScreenWidth);


            // These TelephonyManager reads may need phone-state permission; the lint warning is
            // suppressed and a SecurityException leaves the affected values null.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // These nulls remain when the read throws, and TextUtils.isEmpty then skips the
            // matching keys.
            String imei = null;
            String imsi = null;
            try {
                imei = tm.getDeviceId();    //获取IMEI号
                imsi = tm.getSubscriberId();    //获取IMSI号
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // mtyb and mtype only feed the emptiness checks; the put calls read Build.BRAND and
            // Build.MODEL again.
            String mtyb = android.os.Build.BRAND;    //手机品牌
            String mtype = android.os.Build.MODEL;    //手机型号

            String numer = null;
            try {
                numer = tm.getLine1Number();    //获取本机号码
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // This read has no SecurityException guard of its own, so a failure here goes to the
            // outer catch.
            String serviceName = tm.getSimOperatorName();    //获取运营商


            String str1 = "/proc/cpuinfo";    //系统文件信息位置
            // Both slots start as empty strings, so the concatenations below never produce the
            // text "null".
            String[] cpuInfo = {"", ""};    //1--cpu型号   //2--cpu频率
            FileReader fr = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            // The first cpuinfo line is split on whitespace and words from index 2 on are joined,
            // each followed by a space, as the CPU type.
            String str2 = localBufferedReader.readLine();
            // For example, "Processor : ARMv7 rev 1" yields "ARMv7 rev 1 " with a trailing space.
            // If readLine returns null at end of file, split throws a NullPointerException and the
            // outer catch ends the method.
            String[] arrayOfString = str2.split("\\s+");
            for (int i = 2; i < arrayOfString.length; i++) {
                cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";//获取CPU类型信息
            }
            str2 = localBufferedReader.readLine();
            // A second line with fewer than three words makes the index below throw.
            arrayOfString = str2.split("\\s+");

            // The third word of the second cpuinfo line is taken as the CPU frequency; a shorter
            // line throws and ends the method in the catch.
            cpuInfo[1] += arrayOfString[2];//获取CPU频率信息

            localBufferedReader.close();

            //获取相关的信息
            //进行放入缓存的操作

            AppPreferences sp = new AppPreferences(context);

            //AppVersion
            if (!TextUtils.isEmpty(appVersion)) {
                // Writing only non-empty values keeps any value stored earlier instead of
                // overwriting it with a blank.
                sp.put("AppVersion", appVersion);
            }
            //手机的高度
            if (!TextUtils.isEmpty(mScreenHeight)) {
                sp.put("ScreenHeight", mScreenHeight);
            }
            //手机的宽度
            if (!TextUtils.isEmpty(mScreenWidth)) {
                sp.put("ScreenWidth", mScreenWidth);
            }


            //手机品牌
            if (!TextUtils.isEmpty(mtyb)) {
                sp.put("brand", Build.BRAND);
            }
            //手机型号
            if (!TextUtils.isEmpty(mtype)) {
                sp.put("model", Build.MODEL);
            }
            //手机imei号码  设备号
            if (!TextUtils.isEmpty(imei)) {
                sp.put("imei", imei);
            }
            //手机imsi号码
            if (!TextUtils.isEmpty(imsi)) {
                sp.put("imsi", imsi);
            }
            //手机的本机号码
            if (!TextUtils.isEmpty(numer)) {
                sp.put("number", numer);
            }
            //运营商的名称
            if (!TextUtils.isEmpty(serviceName)) {
                sp.put("serviceName", serviceName);
            }
            //手机cpu型号
            if (!TextUtils.isEmpty(cpuInfo[0])) {
                // The stored CPU type keeps the trailing space added by the loop.
                sp.put("CPU_type", cpuInfo[0]);
            }
            //手机cpu频率
            if (!TextUtils.isEmpty(cpuInfo[1])) {
                sp.put("CPU_frequency", cpuInfo[1]);
            }


        } catch (Exception e) {   //捕获并处理异常
            // The exception is only printed, so the method returns normally and the caller gets no
            // signal that any step failed.
            e.printStackTrace();
        }
    }

    /**
     * No request is issued from this class, and this callback does nothing with its response or
     * tag.
     */
    @Override
    public void onResponse2(String response, String tag) throws JSONException {

    }
}
