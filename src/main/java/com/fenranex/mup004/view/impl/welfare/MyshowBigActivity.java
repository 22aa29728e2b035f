/*
 * Shows a list of image URLs full screen, one ViewPager page each, with the title counting the
 * current page out of the total. The URLs come from the "url" intent extra and the starting page
 * from "pos". Each URL gets its own inflated page view, and ImagePagerAdapter pairs the views with
 * the URLs. Example: pos 0 with three URLs shows "1/3", and swiping to the last page shows "3/3".
 */
package com.fenranex.mup004.view.impl.welfare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter2.ImagePagerAdapter;
import com.fenranex.mup004.library.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 查看详细图片
 */
public class MyshowBigActivity extends BaseActivity implements View.OnClickListener {
    View statusBarSpace;
    ImageView backButton;
    TextView titleText;
    ViewPager viewPager;

    /**
     * Holds the 0-based index from the intent until a page is selected; after that it holds the
     * 1-based page number shown in the title.
     */
    int position;
    ArrayList<String> imageUrls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before setContentView and released in onDestroy.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
        setContentView(R.layout.activity_myshowbig);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭时销毁
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void initView() {
        statusBarSpace=findViewById(com.shikongmaocaizhuang.R.id.space_myshowbig);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        statusBarSpace.setLayoutParams(lp);
        backButton=(ImageView)findViewById(com.shikongmaocaizhuang.R.id.back_myshowbig);
        titleText=(TextView)findViewById(com.shikongmaocaizhuang.R.id.title_myshowbig);
        viewPager=(ViewPager)findViewById(com.shikongmaocaizhuang.R.id.vp_myshowbig);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Defaults to 1 when "pos" is absent, which opens on the second page and titles it "2/N".
        position=getIntent().getIntExtra("pos",1);
        imageUrls=getIntent().getStringArrayListExtra("url");
        titleText.setText(position+1+"/"+imageUrls.size());
//        给ViewPager设置适配器
        List<View> list=new ArrayList<>();
        // One view per URL, so the pager has exactly as many pages as the list has entries.
        for (int i=0;i<imageUrls.size();i++) {
            View inflate= LayoutInflater.from(this).inflate(R.layout.activity_meidabig,null);
            list.add(inflate);
        }
        ImagePagerAdapter adapter=new ImagePagerAdapter(this,imageUrls,list);
        viewPager.setAdapter(adapter);
        // Set after the adapter so that the index falls within the pages just created.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager reports 0-based indexes; adding 1 gives the number shown, e.g. index 2
                // of 3 becomes "3/3".
                position=i+1;
                titleText.setText(position+"/"+imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.shikongmaocaizhuang.R.id.back_myshowbig:
                finish();
                break;
        }
    }
}
