/*
 * Report screen showing a vertical list of six fixed reasons, picked one at a time through the
 * adapter's selection listener. The commit button starts disabled; onItemSelected marks the chosen
 * position in the adapter, colors the button and enables it. Committing shows a success toast and
 * leaves the page open.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter3.PhotoSelectAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements View.OnClickListener, PhotoSelectAdapter.OnItemSelectListener {

    TextView topSpaceView;
    TextView spaceTextView;
    TextView commitButton;
    View backView;
    RecyclerView reasonRecycler;
    List<String> reasons;
    PhotoSelectAdapter reasonAdapter;
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(com.shikongmaocaizhuang.R.id.mainLayout);
        topSpaceView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.report_topSpace);
        // The top spacer is shown only when the app reports a notch screen.
        if(MyApplication.getInstance().isHasNotchInScreen()){
            topSpaceView.setVisibility(View.VISIBLE);
        }else {
            topSpaceView.setVisibility(View.GONE);
        }
        spaceTextView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.report_spaceTv);
        // The extra spacer is shown only on the PAFM00 model and hidden on all others.
        if (!AppInfoUtils.getPhoneModel().equals("PAFM00")) {
            spaceTextView.setVisibility(View.GONE);
        } else {
            spaceTextView.setVisibility(View.VISIBLE);
        }
        commitButton = (TextView) findViewById(com.shikongmaocaizhuang.R.id.reportCommit);
        backView = findViewById(com.shikongmaocaizhuang.R.id.reportBack);
        reasonRecycler = (RecyclerView) findViewById(com.shikongmaocaizhuang.R.id.reportRV);
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // Commit starts disabled, so onClick cannot reach submitReport until onItemSelected
        // enables the button.
        commitButton.setEnabled(false);
    }

    @Override
    public void initData() {
        /**获取举报列表**/
        reasons = new ArrayList<>();
        // List order fixes the positions reported to onItemSelected: 0 is 广告内容 and 5 is 其他.
        reasons.add("广告内容");
        reasons.add("内容抄袭");
        reasons.add("违法信息");
        reasons.add("涉黄信息");
        reasons.add("诈骗信息");
        reasons.add("其他");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reasonRecycler.setLayoutManager(layoutManager);
        reasonAdapter = new PhotoSelectAdapter(this, reasons);
        reasonRecycler.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemSelectListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.shikongmaocaizhuang.R.id.reportBack:
                finish();
                break;
            case com.shikongmaocaizhuang.R.id.reportCommit:
                submitReport();
                break;
        }
    }

    @Override
    public void onItemSelected(int pos) {
        // Every selection moves the adapter's mark and enables commit; nothing on this page
        // disables it again.
        reasonAdapter.setSelectedPosition(pos);
        commitButton.setBackgroundColor(Color.parseColor("#E14070"));
        commitButton.setEnabled(true);
    }

    /**
     * Shows the success toast with its drawable and does not finish the page.
     */
    private void submitReport() {
        /**完成举报**/
        ToastHelper.getInstance().display(this, com.shikongmaocaizhuang.R.drawable.success, "举报成功");
    }
}
