/*
 * Shows an about screen with the app version and two link rows. onCreate sets the layout, then
 * runs initView, initListener and initData in that order, because the listeners and the version
 * text need the views found first. The back icon closes the screen. The weixin row opens
 * AboutWeixinActivity. The weibo row starts a profile activity in the package com.sina.weibo when
 * that package is installed, and otherwise shows a toast.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.util.AppInfoUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    Space statusBarSpace;
    ImageView backButton;
    TextView versionText;
    RelativeLayout weixinButton;
    RelativeLayout weiboButton;
    TextView titleText;
    View titleSpace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()){
            case com.shikongmaocaizhuang.R.id.backIv:
                finish();
                break;
            case com.shikongmaocaizhuang.R.id.weixin_aboutus:
                startActivity(new Intent(AboutUsActivity.this,AboutWeixinActivity.class));
                break;
            case com.shikongmaocaizhuang.R.id.weibo_aboutus:
                // Checking the package first keeps startActivity from being called on a component
                // that is not there, which would throw ActivityNotFoundException.
                if(AppInfoUtils.isAppInstalled(this, "com.sina.weibo")) {
                    Intent intent=new Intent();
                    // An explicit ComponentName targets one activity class inside the other
                    // package instead of letting the system resolve an action.
                    ComponentName cmp=new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
                    // FLAG_ACTIVITY_NEW_TASK puts the other app's activity in its own task rather
                    // than on this app's back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    // The target activity reads the "uid" extra by its string key, and the value
                    // is a fixed literal.
                    intent.putExtra ("uid", "0000000000");
                    startActivity(intent);
                }else
                    ToastUtil.makeText(this,"您未安装微博");
                break;

        }
    }

    @Override
    public void initView() {
        statusBarSpace= (Space) findViewById(com.shikongmaocaizhuang.R.id.space_status_bar);
        // The spacer takes full width and the inherited statusBarHeight, so the content starts
        // below the status bar. LinearLayout params assume the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(params);
        backButton= (ImageView) findViewById(com.shikongmaocaizhuang.R.id.backIv);
        // This title id comes from the support library's R class, not the app's own R.
        titleText= (TextView) findViewById(android.support.v4.R.id.title);
        titleText.setText("关于我们");
        titleSpace=findViewById(com.shikongmaocaizhuang.R.id.empty_space_title);
        titleSpace.setVisibility(View.VISIBLE);
        versionText= (TextView) findViewById(com.shikongmaocaizhuang.R.id.version_aboutus);
        weixinButton= (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.weixin_aboutus);
        weiboButton= (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.weibo_aboutus);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);

    }

    @Override
    public void initData() {
        String ver= AppInfoUtils.getVersionName(this);
        // The version name from AppInfoUtils is appended after a fixed label.
        versionText.setText("美的你 "+ver);
    }
}
