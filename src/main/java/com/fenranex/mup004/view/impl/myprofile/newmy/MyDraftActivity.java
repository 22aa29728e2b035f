/*
 * Shows a fixed-title screen headed "我的草稿" with a back button and loads no data. onCreate sets the
 * layout before initView, because initView looks up views in it. initView sizes a status-bar
 * spacer to statusBarHeight, a value inherited from BaseActivity.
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

/**
 * 我的草稿
 */
public class MyDraftActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIv;
    Space statusBarSpace;
    TextView titleTv;
    View titleBarSpace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mymenulayout);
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
        }
    }

    @Override
    public void initView() {
        statusBarSpace = (Space) findViewById(com.shikongmaocaizhuang.R.id.space_status_bar);
        // statusBarHeight comes from BaseActivity, so the spacer keeps the title bar below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);

        backIv = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.backIv);

        // The layout must use the support library's title id, or this lookup returns null and
        // setText throws.
        titleTv = (TextView) findViewById(android.support.v4.R.id.title);
        titleTv.setText("我的草稿");

        titleBarSpace = findViewById(com.shikongmaocaizhuang.R.id.empty_space_title);
        titleBarSpace.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        backIv.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }
}
