/*
 * Shows a screen titled "我的福利" with a back button and a status-bar spacer. onCreate runs initView,
 * initListener and initData in order, and initData does nothing, so the screen loads no data.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.library.view.BaseActivity;

public class MyFuliActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;

    Space statusBarSpace;

    View emptySpaceTitle;

    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfuli);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.shikongmaocaizhuang.R.id.backIv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        statusBarSpace = (Space) findViewById(com.shikongmaocaizhuang.R.id.space_status_bar);
        // The spacer takes the inherited statusBarHeight so the title bar starts below the status
        // bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);
        //标题栏
        backIv = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.backIv);
        titleText = (TextView) findViewById(android.support.v4.R.id.title);
        titleText.setText("我的福利");
        emptySpaceTitle = findViewById(com.shikongmaocaizhuang.R.id.empty_space_title);
        // The spacer under the title is made visible in initView and nothing hides it later.
        emptySpaceTitle.setVisibility(View.VISIBLE);
    }


    @Override
    public void initListener() {
        backIv.setOnClickListener(this);
    }


    @Override
    public void initData() {

    }
}
