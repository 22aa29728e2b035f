/*
 * Hosts three followed-item lists, CareUserFragment, CareHuatiFragment and CarePinpaiFragment, as
 * pages 0 to 2 of a NoScrollViewPager under a three-label header. Tapping a header layout selects
 * its page. The page listener then bolds the matching label and shows only its indicator. onCreate
 * registers the WeChat API, then runs initViews, initListeners and initData in that order, and
 * initFragments runs inside initViews.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter2.TabPagerAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.other.NoScrollViewPager;
import com.fenranex.mup004.wxapi.WxApiHelper;

import java.util.ArrayList;

/**
 * @我的关注
 */
public class MyCareActivity extends FragmentActivity implements View.OnClickListener {

	ImageView backIv;
	LinearLayout userLayout, huatiLayout, pinpaiLayout;
	TextView userTv, huatiTv, pinpaiTv;
	TextView userSelectedTv, huatiSelectedTv, pinpaiSelectedTv;
	NoScrollViewPager viewPager;
    View spaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// The WeChat API is registered before setContentView.
		registerWxApi();

		setContentView(R.layout.activity_mycare);

		initViews();
		initListeners();
		initData();
	}

	public void initViews() {

        // The spacer is shown only when MyApplication reports a notched screen.
        spaceView = findViewById(com.shikongmaocaizhuang.R.id.space_mycare);
        //判断是否有刘海屏
        if(MyApplication.getInstance().isHasNotchInScreen()){
            spaceView.setVisibility(View.VISIBLE);
        }else {
            spaceView.setVisibility(View.GONE);
        }

		backIv = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.back_mycare);
		userLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.userLayout_mycare);
		huatiLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.huatiLayout_mycare);
		pinpaiLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.pinpaiLayout_mycare);
		userTv = (TextView) findViewById(com.shikongmaocaizhuang.R.id.user_mycare);
		huatiTv = (TextView) findViewById(com.shikongmaocaizhuang.R.id.huati_mycare);
		pinpaiTv = (TextView) findViewById(com.shikongmaocaizhuang.R.id.pinpai_mycare);
		userSelectedTv = (TextView) findViewById(com.shikongmaocaizhuang.R.id.user_selected_mycare);
		huatiSelectedTv = (TextView) findViewById(com.shikongmaocaizhuang.R.id.huati_selected_mycare);
		pinpaiSelectedTv = (TextView) findViewById(com.shikongmaocaizhuang.R.id.pinpai_selected_mycare);

		// initFragments needs viewPager and runs at the end of this method, before any listener is
		// attached.
		viewPager = (NoScrollViewPager) findViewById(com.shikongmaocaizhuang.R.id.vp_mycare);

		initFragments();
	}

	public void initListeners() {
		backIv.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		huatiLayout.setOnClickListener(this);
		pinpaiLayout.setOnClickListener(this);

		// The listener is added after initFragments has selected page 0, so it does not style the
		// first page; those initial styles come from the layout.
		viewPager.addOnPageChangeListener(new PageChangeListener());
	}

	public void initData() {
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Positions follow the order in initFragments; each case bolds one label, shows its
			// indicator and resets the other two.
			switch (position) {
				case 0:
					userTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					huatiTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					pinpaiTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

					userSelectedTv.setVisibility(View.VISIBLE);
					huatiSelectedTv.setVisibility(View.INVISIBLE);
					pinpaiSelectedTv.setVisibility(View.INVISIBLE);
					break;
				case 1:
					huatiTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					userTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					pinpaiTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

					huatiSelectedTv.setVisibility(View.VISIBLE);
					userSelectedTv.setVisibility(View.INVISIBLE);
					pinpaiSelectedTv.setVisibility(View.INVISIBLE);
					break;
				case 2:
					pinpaiTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					huatiTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					userTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

					pinpaiSelectedTv.setVisibility(View.VISIBLE);
					huatiSelectedTv.setVisibility(View.INVISIBLE);
					userSelectedTv.setVisibility(View.INVISIBLE);
					break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	private void initFragments() {
		ArrayList<Fragment> vpList = new ArrayList<Fragment>();
		vpList.add(new CareUserFragment());
		vpList.add(new CareHuatiFragment());
		vpList.add(new CarePinpaiFragment());
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), vpList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
	}

	private void registerWxApi() {
        WxApiHelper.register(this);
        WxApiHelper.registerApp(this);
	}

	@Override
	public void onClick(View view) {
		// Each header layout maps to the page index of its fragment in initFragments; the back
		// icon closes the activity.
		switch (view.getId()) {
			case com.shikongmaocaizhuang.R.id.back_mycare:
				finish();
				break;
			case com.shikongmaocaizhuang.R.id.userLayout_mycare:
				viewPager.setCurrentItem(0);
				break;
			case com.shikongmaocaizhuang.R.id.huatiLayout_mycare:
				viewPager.setCurrentItem(1);
				break;
			case com.shikongmaocaizhuang.R.id.pinpaiLayout_mycare:
				viewPager.setCurrentItem(2);
				break;
		}
	}
}
