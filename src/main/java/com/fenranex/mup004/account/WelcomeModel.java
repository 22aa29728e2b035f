/*
 * Handles the welcome screen's actions: collecting the app version and device details, recording
 * first launch in preferences, and moving on to the home screen. Each method works on its own,
 * using only the Context given to the constructor.
 */
package com.fenranex.mup004.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.model.contract.home.WelcomeIModel;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a Context that goWelcome casts to Activity, so it must be built with an Activity.
 */
public class WelcomeModel implements WelcomeIModel {
    private Context mContext;

    public WelcomeModel(Context context) {
        this.mContext = context;
    }

    @Override
    public String[] filterPermissions(String[] deviceInfo) {
        // Fills slots 0 to 2 of the caller's array in place, so the array needs at least three
        // elements. If the package lookup fails, slot 0 keeps whatever the caller put there.
        try {
            deviceInfo[0] = mContext.getPackageManager().getPackageInfo("com.fenranex.mup004", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The Android release and the device model come from Build fields and need no try block.
        deviceInfo[1] = android.os.Build.VERSION.RELEASE;
        deviceInfo[2] = android.os.Build.MODEL;

        return deviceInfo;
    }

    @Override
    public void goWelcome() {
        // The receiving screen reads the "Frist" extra under that exact spelling.
        Intent intent = new Intent(mContext, NativeHomeActivity.class).putExtra("Frist",true);
        // finish runs after startActivity so the welcome screen closes; a Context that is not an
        // Activity fails the cast on the next line.
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    @Override
    public void showLoading() {
        // All three values are written together in one putAll, so the first-launch flag and the
        // default IDs are stored as a set.
        AppPreferences sp = new AppPreferences(mContext);
        // 写入首次启动标记及默认ID
        Map<String, Object> map = new HashMap<>();
        map.put("IsFirst", false);
        // Both IDs are stored as the String "-1" rather than an integer, so readers must fetch
        // them as strings.
        map.put("ActivityId", "-1");
        map.put("MyprofileId", "-1");
        sp.putAll(map);
    }

}
