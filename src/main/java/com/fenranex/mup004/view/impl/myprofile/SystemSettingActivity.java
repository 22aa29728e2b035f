/*
 * Settings page that shows the notification permission state, the size of the material cache
 * folder and the stored app version. It also offers cache clearing, phone binding, jumps to system
 * settings, and sign-out. loadVersion fills these values on create, and onResume re-reads the
 * notification state so the toggle follows changes made in system settings. Clearing walks the
 * material folder recursively and updates the size text as it goes. Sign-out first saves the
 * collected items for the current UID, then logout resets the login preferences and closes both
 * the drawer and this page.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.ToggleButton.ToggleButton;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.impl.BeautyProductPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.collect.CollectUtil;
import com.fenranex.mup004.util.collect.MySqlite;
import com.fenranex.mup004.view.impl.home.ChoiceFragment;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;

public class SystemSettingActivity extends Activity implements View.OnClickListener {

    private BeautyProductPresenter settingsUploader;
    private Space statusBarSpace;
    private final String pageName = "系统设置页面";
    private RelativeLayout signOutLayout, cleanLayout, bindLayout, statusBarLayout;
    private ImageView backIcon;
    /**
     * Preference store that is read for UID and AppVersion and rewritten by logout.
     */
    private AppPreferences preferenceStore;
    private TextView notificationArea, versionText, memoryText, titleText;
    private ToggleButton notificationToggle;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen adaptation runs before super.onCreate, ahead of any view inflation.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.black).init();
        setContentView(com.shikongmaocaizhuang.R.layout.activity_system_setting);
        initViews();
        bindClicks();
        loadVersion();
    }

    private void initViews() {
        statusBarSpace = (Space) findViewById(R.id.space_status_bar);
        // The spacer height comes from NativeHomeActivity's static status-bar height, so it
        // depends on that value having been set earlier.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NativeHomeActivity.statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);
        settingsUploader = new BeautyProductPresenter(this);
        preferenceStore = new AppPreferences(this);
        backIcon = (ImageView) findViewById(R.id.backIv);
        titleText = (TextView) findViewById(android.support.v4.R.id.title);
        titleText.setText("系统设置");
        notificationToggle = (ToggleButton) findViewById(R.id.toggleButton);
        notificationArea = (TextView) findViewById(R.id.area_notification);
        bindLayout = (RelativeLayout) findViewById(R.id.layout_bind);
        statusBarLayout = (RelativeLayout) findViewById(R.id.layout_statusbar);
        cleanLayout = (RelativeLayout) findViewById(R.id.layout_clean);
        memoryText = (TextView) findViewById(R.id.text_memory);
        versionText = (TextView) findViewById(R.id.text_version);
        signOutLayout = (RelativeLayout) findViewById(R.id.layout_sign_out);
    }

    private void bindClicks() {
        backIcon.setOnClickListener(this);
        signOutLayout.setOnClickListener(this);
        statusBarLayout.setOnClickListener(this);
        notificationArea.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        cleanLayout.setOnClickListener(this);
    }

    /**
     * Fills the notification toggle, the cache size text and the version text; the version falls
     * back to a built-in default when the preference is unset.
     */
    private void loadVersion() {
        // 获取版本号
        refreshNotificationState();
        String size = calculateCacheSize();
        memoryText.setText(size + "MB");
        String AppVersion = preferenceStore.get("AppVersion", "4.2.1").toString();
        versionText.setText(AppVersion);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both the status-bar row and the notification area open the system settings screen.
            case R.id.layout_statusbar:
                openSystemSettings();
                break;
            case R.id.area_notification:
                openSystemSettings();
                break;
            case R.id.layout_bind:
                //点击绑定
                Intent intent = new Intent(this, BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_clean:
                //点击清空
                String fileUrl = this.getExternalFilesDir(null).getAbsolutePath();
                String filePath = (fileUrl + "/material/");
                clearDirectory(filePath);
                break;
            case R.id.layout_sign_out:
                //点击退出
                MySqlite mySqlite = new MySqlite(getApplicationContext());
                String cur_uid = preferenceStore.get("UID", "0").toString();
                CollectUtil.moveCollectToDb(cur_uid, this, mySqlite);
                CollectUtil.saveCollectData(preferenceStore, cur_uid, this);
                logout();

                break;
            case R.id.backIv:
                leaveSettings();

                break;
            default:
                break;
        }
    }
    /**
     * Adds up length() of each direct entry in the material folder, without walking subfolders,
     * and converts the total to MB. For 3,670,016 bytes that is 3584 KB and 3.5 MB, formatted as
     * 3.50; an empty or missing folder gives 0.00.
     */
    private String calculateCacheSize(){
        String fileUrl = this.getExternalFilesDir(null).getAbsolutePath();
        String filePath = (fileUrl + "/material/");
        // 得到该路径文件夹下所有的文件
        File fileAll = new File(filePath);
        long system_size = 0L;
        try {
            File[] files = fileAll.listFiles();
            if (files != null && files.length > 0)
            {
                for (int i = 0; i < files.length; i++) {
                    system_size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.getInstance().debug("111111system_size::" + system_size);
        // Integer division truncates to whole KB before the float division, so totals under 1 KB
        // show as 0.00.
        double fb = system_size / 1024L / 1024.0F;
        DecimalFormat df = new DecimalFormat("######0.00");
        Logger.getInstance().debug("111111system_mb::" + df.format(fb));
        return df.format(fb);
    }

    /**
     * 删除指定目录下文件及目录
     */
    private void clearDirectory(String filePath) {
        // Works depth-first: each child is cleared first, and a directory is deleted only once it
        // has no entries left, so the material folder itself goes too when emptied.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.isDirectory())// 处理目录
            {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    clearDirectory(files[i].getAbsolutePath());
                }
            }
            if (!file.isDirectory()) {
                file.delete();// 删除文件
            } else {
                if (file.listFiles().length == 0) {
                    file.delete();
                    // 如果文件夹里面没有文件了，则删除文件夹
                }
            }
            // The size is recomputed and shown after every path handled, at each level of the
            // recursion, so the text finally shows what remains.
            String size = calculateCacheSize();
            memoryText.setText(size + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads whether the app may post notifications. Only the enabled case is reported through the
     * presenter, with code 10 and key IsNotify, and the toggle is set to match in both cases.
     */
    private void refreshNotificationState() {
        boolean notification = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        Logger.getInstance().debug("111111notification::" + notification);
        if(notification){
            if (settingsUploader != null) {
                settingsUploader.reportUserOperation("10", "IsNotify", true);
            }
            notificationToggle.setToggleOn();
        }else{
            notificationToggle.setToggleOff();
        }
    }

    private void openSystemSettings() {
        // Both branches start the general system Settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide-in plays only while MyApplication's flag is set, and the flag is cleared right
        // after, so it runs once per request.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
        //友盟统计
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        // The toggle is re-read on each resume, so changes made in system settings show up on
        // return.
        if (notificationToggle != null) {
            refreshNotificationState();
        }

    }

    private void logout() {
            // UID is read before the preferences are cleared, so LastUID keeps the signed-out id.
            String UID = (String) preferenceStore.get("UID", "-1");
            // clear wipes every preference; only LastUID, UID, IsLogIn and first are written back.
            preferenceStore.clear();
            preferenceStore.put("LastUID", UID);
            preferenceStore.put("UID", "-1");
            preferenceStore.put("IsLogIn", false);
            preferenceStore.put("first", false);
            ToastUtil.makeText(this, "已登出");
            // Closes the home drawer through a static call before this page finishes.
            ChoiceFragment.closeDrawer();
            finish();
    }

    /**
     * Back-arrow path: resets the chosen make-up flag, then finishes with the slide-out animation.
     */
    private void leaveSettings() {
        MyApplication.getInstance().setChosenMakeUp(false);
        finish();
        ActivityTransitions.animateSlideOut(this);
    }
}
