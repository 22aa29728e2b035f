/*
 * Shows a screen whose go button opens the app in package com.tencent.mm at its launcher activity.
 * It uses the same onCreate order as the other activities: find views, bind listeners, then load
 * data. initData is empty, so the text and image come from the layout alone.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AboutWeixinActivity extends BaseActivity implements View.OnClickListener {
    View spaceView;
    ImageView backButton;
    TextView titleText;
    TextView descriptionText;
    TextView goButton;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_weixin);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        spaceView= findViewById(com.shikongmaocaizhuang.R.id.space_about);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        // The spacer is sized to the inherited statusBarHeight so the content clears the status
        // bar. Its parent must be a LinearLayout for these params.
        spaceView.setLayoutParams(params);
        backButton= (ImageView) findViewById(com.shikongmaocaizhuang.R.id.back_about);
        goButton= (TextView) findViewById(com.shikongmaocaizhuang.R.id.go_about);
        imageView= (ImageView) findViewById(com.shikongmaocaizhuang.R.id.img_about);
        descriptionText= (TextView) findViewById(com.shikongmaocaizhuang.R.id.descrip_about);
        titleText= (TextView) findViewById(com.shikongmaocaizhuang.R.id.title_about);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.shikongmaocaizhuang.R.id.back_about:
                finish();
                break;
            case com.shikongmaocaizhuang.R.id.go_about:
                // An IWXAPI is created on each click from this app id string and is used here only
                // to ask whether the app is installed.
                String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
                if (api.isWXAppInstalled()) {
                    // A MAIN action with the LAUNCHER category and an explicit component starts
                    // the other app as the home screen would. FLAG_ACTIVITY_NEW_TASK gives it its
                    // own task.
                    Intent intent=new Intent("android.intent.action.MAIN");
                    ComponentName cmp=new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                }else
                    ToastUtil.makeText(this,"微信未安装");
                break;
        }
    }
}
