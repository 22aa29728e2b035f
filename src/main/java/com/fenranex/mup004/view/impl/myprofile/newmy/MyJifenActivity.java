/*
 * Shows the signed-in user's points screen: an avatar, the point total and two record tabs (earned
 * and exchanged) in a pager. onCreate reads the UID from preferences and opens the login screen
 * when none is stored, but still builds the views and asks the presenter for the user. The
 * presenter answers through onJsonResult with the tag "GetUser", which fills in the avatar and
 * score. A PageChangeListener keeps the tab header in step with the pager. Two taps on the to-top
 * view within three seconds expand the app bar and scroll the current tab's list.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.adapter2.TabPagerAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.customview.other.NoScrollViewPager;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class MyJifenActivity extends FragmentActivity implements View.OnClickListener, JsonCallback {
    Space statusBarSpace;
    ImageView backButton;
    TextView titleView;
    TextView ruleTextView;
    CircleImageView avatarView;
    TextView scoreView;
    TextView defenTextView;
    TextView defenSelectedView;
    TextView duihuanTextView;
    TextView duihuanSelectedView;
    LinearLayout defenLayout;
    LinearLayout duihuanLayout;
    NoScrollViewPager viewPager;
    MyProfileFraPresenter presenter;
    RelativeLayout headLayout;
    /**
     * "-1" means no user is signed in. It is written in onCreate and onPostResume, and because it
     * is static its value outlives this instance and can be read by other classes through the
     * class name.
     */
    public static String userId;
    AppBarLayout appBarLayout;
    View toTopView;
    /**
     * True until the first onPostResume after onCreate has run.
     */
    private boolean firstResume = true;

    /**
     * Releases the ImmersionBar state that onCreate set up for this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar
                .with(this)
                .destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the status bar dark icons on a black background before the layout is inflated.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.black)
                .init();
        // "-1" is the default when no UID is stored, so it marks a signed-out user.
        userId = new AppPreferences(this).get("UID", "-1").toString();
        if (userId.equals("-1")) {
            // The activity does not finish here, so it stays under the login screen and
            // onPostResume later decides whether it stays open.
            MyApplication.getInstance().setWebLogin(true);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("Product2Login", true);
            startActivity(intent);
        }
        // initViews must run before setListeners, because the listeners attach to views and to the
        // presenter created there. loadData must come last so the presenter's callback is already
        // bound when the request is sent.
        setContentView(com.shikongmaocaizhuang.R.layout.activity_myjifen);
        initViews();
        setListeners();
        loadData();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only after starting without a user does a later resume (not the one right after onCreate)
        // re-read the UID: a successful login loads the user info, and a still missing one closes
        // this screen. This runs after the fragments have resumed, so the records list, which
        // reloads while the user id is still "-1", loads for the new user too.
        if (firstResume) {
            firstResume = false;
        } else if (userId.equals("-1")) {
            userId = new AppPreferences(this).get("UID", "-1").toString();
            if (!userId.equals("-1")) {
                presenter.fetchUser();
            } else {
                finish();
            }
        }
    }

    public void initViews() {
        statusBarSpace = (Space) findViewById(R.id.space_status_bar);
        // Sizes the spacer to NativeHomeActivity.statusBarHeight so the content starts below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NativeHomeActivity.statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);
        backButton = (ImageView) findViewById(R.id.backIv);
        titleView = (TextView) findViewById(android.support.v4.R.id.title);
        titleView.setText("我的积分");
        ruleTextView = (TextView) findViewById(R.id.xize_jifen);
        avatarView = (CircleImageView) findViewById(R.id.avater_jifen);
        scoreView = (TextView) findViewById(R.id.fenshu_jifen);

        defenLayout = (LinearLayout) findViewById(R.id.defen_jifen);
        defenTextView = (TextView) findViewById(R.id.defenTv_jifen);
        defenSelectedView = (TextView) findViewById(R.id.defen_selected_jifen);

        duihuanLayout = (LinearLayout) findViewById(R.id.duihuan_jifen);
        duihuanTextView = (TextView) findViewById(R.id.duihuanTv_jifen);
        duihuanSelectedView = (TextView) findViewById(R.id.duihuan_selected_jifen);

        viewPager = (NoScrollViewPager) findViewById(R.id.vp_jifen);
        setupViewPager();

        // The presenter's callback is bound later, in setListeners, so fetchUser must not be
        // called before that.
        presenter = new MyProfileFraPresenter(this);

        headLayout = (RelativeLayout) findViewById(R.id.headLayout_jifen);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_jifen);
        toTopView = findViewById(R.id.toTop);
        toTopView.setVisibility(View.VISIBLE);
    }


    /**
     * Page 0 is JifenRecordFragment and page 1 is DuihuanRecordFragment. onClick, the to-top
     * handler and onPageSelected all rely on these indexes.
     */
    private void setupViewPager() {
        ArrayList<Fragment> vpList = new ArrayList<Fragment>();
        vpList.add(new JifenRecordFragment());
        vpList.add(new DuihuanRecordFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), vpList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    public void setListeners() {
        backButton.setOnClickListener(this);
        ruleTextView.setOnClickListener(this);
        defenLayout.setOnClickListener(this);
        duihuanLayout.setOnClickListener(this);


        viewPager.addOnPageChangeListener(new PageChangeListener());
        // Routes the presenter's results to onJsonResult.
        presenter.bindCallback(this);
        toTopView.setOnClickListener(this);
    }

    public void loadData() {
        presenter.fetchUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xize_jifen:
                startActivity(new Intent(MyJifenActivity.this, JifenxizeActivity.class));
                break;
            case R.id.defen_jifen:
                viewPager.setCurrentItem(0);
                break;
            case R.id.duihuan_jifen:
                viewPager.setCurrentItem(1);
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.toTop:
                // A tap counts only if it follows an earlier tap within 3000 ms. Example: a first
                // tap at t=0 stores the time, and a second tap at t=2000 resets clickTime to 0 and
                // scrolls. A second tap at t=5000 instead becomes the new first tap.
                if (0L == clickTime) {
                    clickTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - clickTime > 3000) {
                        clickTime = System.currentTimeMillis();
                    } else {
                        clickTime = 0L;
                        CoordinatorLayout.LayoutParams layoutParams =
                                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                        // Setting the offset to 0 fully expands the app bar. This is only done
                        // when the bar uses the standard AppBarLayout.Behavior.
                        if (behavior instanceof AppBarLayout.Behavior) {
                            AppBarLayout.Behavior barLayoutBehavior = (AppBarLayout.Behavior) behavior;
                            int topAndBottomOffset = barLayoutBehavior.getTopAndBottomOffset();
                            if (topAndBottomOffset != 0) {
                                barLayoutBehavior.setTopAndBottomOffset(0);
                            }
                        }
                        // scrollToTop is called statically on the fragment class that matches the
                        // current page index.
                        switch (viewPager.getCurrentItem()) {
                            case 0:
                                JifenRecordFragment.scrollToTop();
                                break;
                            case 1:
                                DuihuanRecordFragment.scrollToTop();
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Time of the first tap on the to-top view; 0L means no tap is pending.
     */
    private long clickTime = 0L;

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            case "GetUser":
                Map<String, Object> map = (Map<String, Object>) result;
                String Avatar = (String) map.get("Avatar");
                loadAvatar(Avatar, avatarView);
                if (map.containsKey("Point")) {     //积分
                    int Point = (int) map.get("Point");
                    scoreView.setText(Point + "");
                }
                break;
        }
    }


    /**
     * Shows the placeholder avatar while loading, caches the original source data on disk and
     * cross-fades into the image.
     */
    private void loadAvatar(String imageUrl, ImageView image) {
        Glide
                .with(getBaseContext())
                .load(imageUrl)
                .placeholder(com.shikongmaocaizhuang.R.drawable.placeholder_avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(image);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    defenTextView.setTextColor(Color.parseColor("#FF4983"));
                    duihuanTextView.setTextColor(Color.parseColor("#46464B"));
                    defenSelectedView.setVisibility(View.VISIBLE);
                    duihuanSelectedView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    duihuanTextView.setTextColor(Color.parseColor("#FF4983"));
                    defenTextView.setTextColor(Color.parseColor("#46464B"));
                    duihuanSelectedView.setVisibility(View.VISIBLE);
                    defenSelectedView.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
