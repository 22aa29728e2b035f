/*
 * Shows a fixed-title page whose top spacer is sized to the inherited statusBarHeight, and closes
 * when the back icon is tapped.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.library.view.BaseActivity;

public class JifenxizeActivity extends BaseActivity implements View.OnClickListener{

    ImageView backIcon;
    Space statusBarSpace;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifenxize);

        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {

        statusBarSpace = (Space) findViewById(com.shikongmaocaizhuang.R.id.space_status_bar);
        // statusBarHeight is not declared here, so it comes from BaseActivity; the spacer takes
        // exactly that height and the full width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);
        backIcon = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.backIv);
        titleText = (TextView) findViewById(android.support.v4.R.id.title);

        titleText.setText("积分细则");
    }

    @Override
    public void initListener() {

        backIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        // The back icon is the only view given this listener, and tapping it finishes the
        // activity.
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.backIv:
                this.finish();
                break;
        }
    }
}
