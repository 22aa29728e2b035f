/*
 * Starting screen that records any link the app was opened with and turns on first-run prompts
 * when the version name differs from the stored one. It also passes the screen size to a
 * presenter. onCreate runs checkAppVersion, then initView, which creates the presenter, and then
 * onDeselect, which calls presenter.showLoading. This order matters because onDeselect needs the
 * presenter that initView builds.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.view.home.ResultView;
import com.fenranex.mup004.presenter.page.WelcomePresenter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.data.Selectable;
import com.fenranex.mup004.wxapi.WxApiHelper;

/**
 * 引导页
 */
public class WelcomeActivity extends BaseActivity implements Selectable {


    private ResultView presenter;
    private AppPreferences storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WxApiHelper.register(this);

        // requestWindowFeature must run before any content view is set, so the title-bar request
        // comes before this call.
        super.onCreate(savedInstanceState);
        // Get the intent that started this activity
        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent carries the link the app was opened with, and its string is stored on the
        // application object for later use.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            Log.i("===uri--:", uri.toString());
            MyApplication.getInstance().setJumpUri(uri.toString());
        }

        checkAppVersion();
        initView();
        onDeselect();
    }

    private void checkAppVersion() {
        storage = new AppPreferences(this);
        // 获取当前版本名称
        String appVersion = AppInfoUtils.getVersionName(WelcomeActivity.this);
        // 与存储的版本名称不一样，就说明需要显示信息
        if (!appVersion.equals(storage.get("AppVersion", "4.2.1"))) {
            // Both prompt flags are set when the current version name differs from the stored
            // "AppVersion" value, with a default used if none is stored.
            storage.put("FirstInfo", true);
            storage.put("ShowPrompt", true);

        }
    }

    @Override
    public void initView() {
        presenter = new WelcomePresenter(this);
        // Screen height and width are passed to the presenter as strings, height first.
        presenter.showResult(String.valueOf(heightPixels), String.valueOf(widthPixels));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onDeselect() {
        presenter.showLoading();
    }

}
