/*
 * Shows one tag's page: a collapsing header with name, post count, description and a follow icon,
 * above two tabs held in a ViewPager. onCreate wires views and listeners and then calls
 * HomePagePresenter.getNTag(tagId); the "GetNTag" JSON result fills the header and sets
 * followState. Following and unfollowing go through MyFansPresenter, and the TieziLoadView
 * callbacks showEmpty and hideLoading post success (0) or failure (1) to handler, which flips
 * followState and the icon or shows an error toast. tagId, uid and followState are shared state
 * read by the click handler; tagId is static and comes from the "tag_ID" intent extra.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.adapter2.TabPagerAdapter;
import com.fenranex.mup004.customview.other.NoScrollViewPager;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.myprofile.MyFansPresenter;
import com.fenranex.mup004.presenter.page.HomePagePresenter;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziLoadView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;

import org.json.JSONException;

public class NewTagActivity extends FragmentActivity implements View.OnClickListener,JsonCallback,TieziLoadView{
    Space space;
    ImageView backImage;
    ImageView careImage;
    TextView titleText;
    TextView goBackText;
    TextView nameText;
    TextView countText;
    /**
     * Static, so it is shared by every instance of this activity and overwritten by whichever
     * instance last ran initViews or onResume; -1 when the extra is missing.
     */
    static int tagId;
    TextView descText;
    LinearLayout choiseLayout;
    LinearLayout newLayout;
    LinearLayout headLayout;
    TextView choiseText;
    TextView choiseSelectedText;
    TextView newText;
    TextView newSelectedText;
    NoScrollViewPager viewPager;
    HomePagePresenter presenter;
    AppBarLayout appBar;
    MyFansPresenter followPresenter;
    KProgressHUD progressHud;
    /**
     * Passed as the last argument of operateCare and flipped by handler only after a success
     * message.
     */
    String followState;
    /**
     * "-1" when no UID is stored in preferences, which sends a follow tap to the login screen.
     */
    String uid;
    LinearLayout rootLayout;
    /**
     * A new popup is built on each showCarePopup; the cancel and confirm buttons dismiss whichever
     * one is current.
     */
    PopupWindow carePopup;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.black).init();//设置沉浸式样式
        setContentView(com.shikongmaocaizhuang.R.layout.activity_newtag);
        // Order matters: initViews creates presenter and reads tagId, initListeners binds the JSON
        // callback, and only then does loadData request the tag.
        initViews();
        initListeners();
        loadData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished in LoginActivity is seen when the user
        // returns here.
        uid = new AppPreferences(this).get("UID", "-1").toString();
        tagId=getIntent().getIntExtra("tag_ID",-1);//标签的id
    }
    //屏幕返回按钮最后一次点击时间
    long lastBackTime = 0;
    //    初始化视图
    public void initViews(){
        rootLayout=(LinearLayout)findViewById(R.id.main_newtag);
        space=(Space)findViewById(R.id.space_newtag);
        //设置沉浸式
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,NativeHomeActivity.statusBarHeight);
        space.setLayoutParams(layoutParams);
        backImage=(ImageView)findViewById(R.id.back_newtag);
        nameText=(TextView)findViewById(R.id.name_newtag);
        countText=(TextView)findViewById(R.id.count_newtag);
        careImage=(ImageView)findViewById(R.id.care_newtag);
        descText=(TextView)findViewById(R.id.descrip_newtag);
        choiseLayout=(LinearLayout)findViewById(R.id.choiseLayout_newtag);
        choiseText=(TextView)findViewById(R.id.choise_newtag);
        choiseSelectedText=(TextView)findViewById(R.id.choise_selected_newtag);
        newLayout=(LinearLayout) findViewById(R.id.newLayout_newtag);
        newText=(TextView)findViewById(R.id.newTv_newtag);
        newSelectedText=(TextView)findViewById(R.id.new_selected_newtag);
        viewPager=(NoScrollViewPager)findViewById(R.id.vp_newtag);
        // Runs before the page-change listener is added in initListeners, so onPageSelected is not
        // called for the first page and its styling comes from the layout.
        initViewPager();
        presenter=new HomePagePresenter(this);
        tagId=getIntent().getIntExtra("tag_ID",-1);//标签的id
        headLayout=(LinearLayout)findViewById(R.id.headLayout_newtag);
        appBar=(AppBarLayout)findViewById(R.id.appbar_newtag);
        titleText=(TextView)findViewById(R.id.title_newtag);
        goBackText=(TextView)findViewById(R.id.goback_newtag);
        followPresenter=new MyFansPresenter(this);
        progressHud=KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }
    //    初始化监听事件
    public void initListeners(){
        backImage.setOnClickListener(this);
        careImage.setOnClickListener(this);
        choiseLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        presenter.bindCallback(this);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title shows once the bar has collapsed past three quarters of the header,
                // e.g. height 400 gives 400/4*3 = 300, so any offset at or below -300 copies the
                // tag name.
                if(verticalOffset <= -headLayout.getHeight()/4*3) {
                    titleText.setText(nameText.getText().toString());
                }else {
                    titleText.setText("");
                }
            }
        });

        goBackText.setOnClickListener(this);

    }
    //    加载数据
    public void loadData(){
        presenter.getNTag(tagId);
    }
    //初始化ViewPager
    private void initViewPager() {
        ArrayList<Fragment> vpList = new ArrayList<>();
        vpList.add(new TagChoiseFragment());
        vpList.add(new TagNewFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), vpList);
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.back_newtag:
                finish();
                break;
            case R.id.goback_newtag:
                // Needs two taps within 3000 ms: the first tap only records the time, a tap after
                // more than 3000 ms restarts the timer, and a tap inside the window resets it to 0
                // and continues below.
                if (0L == lastBackTime) {
                    lastBackTime = System.currentTimeMillis();
                    return;
                } else if (System.currentTimeMillis() - lastBackTime > 3000){
                    lastBackTime = System.currentTimeMillis();
                    return;
                }
                lastBackTime = 0;
                // Setting the behavior's offset to 0 expands the app bar fully; it only works when
                // the bar uses AppBarLayout.Behavior.
                CoordinatorLayout.LayoutParams params= (CoordinatorLayout.LayoutParams)appBar.getLayoutParams();
                CoordinatorLayout.Behavior behavior=params.getBehavior();
                if(behavior instanceof AppBarLayout.Behavior){
                    AppBarLayout.Behavior appBarLayoutBehavior=(AppBarLayout.Behavior)behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0){
                        appBarLayoutBehavior.setTopAndBottomOffset(0);

                    }
                }

                // Page 0 is TagChoiseFragment and page 1 is TagNewFragment, matching the order in
                // initViewPager; each is scrolled through its static scrollToTop.
                switch (viewPager.getCurrentItem()){
                    case 0:
                        TagChoiseFragment.scrollToTop();
                        break;
                    case 1:
                        TagNewFragment.scrollToTop();
                        break;
                }
                break;
            case R.id.care_newtag:

                // Any tap while not logged in opens login, whatever followState holds.
                if (uid.equals("-1")){
                    //未登录时
                    Intent intent_login=new Intent(this,LoginActivity.class);
                    startActivity(intent_login);
                }
                else if (followState != null) {
                    // followState is null until the "GetNTag" result arrives, so a tap on the
                    // follow icon before that is ignored; "0" means following,
                    // "1" means not following.
                    if (followState.equals("0")) {//已关注
                        showCarePopup();
                    } else {//未关注
                        progressHud.show();
                        followPresenter.operateCare(uid,"17", String.valueOf(tagId),followState);
                    }
                }


                break;
            case R.id.choiseLayout_newtag:
                viewPager.setCurrentItem(0);
                break;
            case R.id.newLayout_newtag:
                viewPager.setCurrentItem(1);
                break;
            case R.id.cancle_pop_care:
                carePopup.dismiss();
                break;
            // Confirm passes the current "0" state, which handler reads as an unfollow once the
            // request succeeds.
            case R.id.sure_pop_care:
                carePopup.dismiss();
                progressHud.show();
                followPresenter.operateCare(uid,"17", String.valueOf(tagId),followState);
                break;
        }
    }
    //取关弹窗
    private void showCarePopup(){
        View  view= LayoutInflater.from(this).inflate(R.layout.pop_care,null);
        TextView cancle=(TextView)view.findViewById(R.id.cancle_pop_care);
        TextView sure=(TextView)view.findViewById(R.id.sure_pop_care);
        sure.setOnClickListener(NewTagActivity.this);
        cancle.setOnClickListener(NewTagActivity.this);
        // Wraps the content size and is focusable, so it takes key and touch input while shown;
        // outside touches do not dismiss it.
        carePopup=new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window=getWindow();
        WindowManager.LayoutParams windowParams=window.getAttributes();
        // Dims the whole activity window to 40% while the popup is up; the dismiss listener
        // restores full alpha.
        windowParams.alpha=0.4f;
        window.setAttributes(windowParams);
        carePopup.setOutsideTouchable(false);
        carePopup.setFocusable(true);
        carePopup.showAtLocation(rootLayout, Gravity.CENTER,0,0);

        carePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window=NewTagActivity.this.getWindow();
                WindowManager.LayoutParams windowParams=window.getAttributes();
                windowParams.alpha=1.0f;
                window.setAttributes(windowParams);
            }
        });
    }
    @Override
    public void showEmpty() {
        // Mapped to handler message 0, the success branch of the follow toggle.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void showError() {

    }
    @Override
    public void showList(Object result) {

    }
    @Override
    public void hideLoading() {
        // Mapped to handler message 1, the failure branch, which keeps followState unchanged.
        handler.sendEmptyMessage(1);
    }
    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag){
            case "GetNTag":
                // Unchecked cast, so the presenter must deliver an ArrayMap of strings for this
                // tag.
                ArrayMap<String,String>  map=(ArrayMap<String,String>)result;
                //取到数据后
                nameText.setText(map.get("title"));
                // The count is shown with a fixed suffix, e.g. "12" becomes "12篇帖子"; a missing
                // count prints "null".
                countText.setText(map.get("count")+"篇帖子");
                descText.setText(map.get("description"));
                // Boolean.parseBoolean gives true only for "true" in any case, so a missing or
                // other value is treated as not followed.
                boolean IsFollow=Boolean.parseBoolean(map.get("IsFollow"));
                if(IsFollow) {//已关注
                    careImage.setImageResource(R.drawable.yiguanzhu);
                    followState = "0";

                } else {
                    careImage.setImageResource(R.drawable.guanzhu);
                    followState = "1";
                }
                break;
            case "tagfail":
                //标签失效
                break;
        }
    }
    //viewpager页面滑动监听
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Highlights the selected tab in bold pink with its underline visible and dims the
            // other; clicks on the tab layouts reach here through setCurrentItem.
            switch (position) {
                case 0:
                    choiseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    newText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    choiseText.setTextColor(Color.parseColor("#FF4983"));
                    newText.setTextColor(Color.parseColor("#B3B4C4"));
                    choiseSelectedText.setVisibility(View.VISIBLE);
                    newSelectedText.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    newText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    choiseText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    newText.setTextColor(Color.parseColor("#FF4983"));
                    choiseText.setTextColor(Color.parseColor("#B3B4C4"));
                    newSelectedText.setVisibility(View.VISIBLE);
                    choiseSelectedText.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0://成功
                    // "0" before the request means it was an unfollow, so success switches to the
                    // not-followed icon and state "1", and the reverse for a follow.
                    if (followState.equals("0")){
                        ToastHelper.show(NewTagActivity.this, R.drawable.success,"取关成功");
                        careImage.setImageResource(R.drawable.guanzhu);
                        followState="1";
                    }
                    else {
                        ToastHelper.show(NewTagActivity.this, R.drawable.success,"关注成功");
                        careImage.setImageResource(R.drawable.yiguanzhu);
                        followState="0";
                    }
                    progressHud.dismiss();
                    break;
                case 1://失败
                    // Only the toast depends on the state; the icon and followState stay as they
                    // were, and the progress HUD is dismissed in both branches.
                    if (followState.equals("0")){
                        ToastHelper.show(NewTagActivity.this, R.drawable.error,"取关失败");
                    }
                    else {
                        ToastHelper.show(NewTagActivity.this, R.drawable.error,"关注失败");
                    }
                    progressHud.dismiss();
                    break;

                    }

        }
    };
}
