package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenranex.mup004.adapter2.TabPagerAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.customview.other.NoScrollViewPager;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.myprofile.MyMessPresenter;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.beauty.HtmlActivity;
import com.fenranex.mup004.view.impl.home.ChoiceFragment;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class NewMyFragment extends Fragment implements View.OnClickListener, JsonCallback, TieziView {
    LinearLayout mainLayout, messageCountLayout, tieziLayout, likeLayout, collectLayout, mediaLayout, headLayout;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    TextView messageBadge, messageDot, messageCountText, toTopButton, titleText, verifiedTag, spaceView;
    TextView nicknameText, followText, fansText, pointsText, certifyText, introText;
    TextView tieziCountText, likeCountText, collectCountText, mediaCountText;
    TextView tieziSelected, likeSelected, collectSelected, mediaSelected;
    CircleImageView avatarView;
    ImageView backIcon, sexIcon, sexTwoIcon;
    CollapsingToolbarLayout collapsingToolbar;
    View rootView;
    boolean avatarClicked = false;
    NoScrollViewPager viewPager;

    TieziFragment tieziFragment;
    LikeFragment likeFragment;
    CollectFragment collectFragment;
    MeidaFragment mediaFragment;

    public static SwipeRefreshLayout refreshLayout;
    MyProfileFraPresenter messageCountPresenter;
    MyMessPresenter userInfoPresenter;
    NestedScrollView nestedScrollView;
    public static String userId;

    static boolean refreshTiezi = false;
    static boolean refreshLike = false;
    static boolean refreshCollect = false;
    static boolean refreshMedia = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.adapt(getActivity(), "width");


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and kept in rootView. Later calls return the same view,
        // so listeners and child fragments are not created again.
        if (rootView == null) {
            // The inflater is cloned with the AppCompat theme so the layout's views inflate under
            // that theme, whatever the host activity uses.
            Context contextTheme = new ContextThemeWrapper(getActivity(), R.style.AppCompat);
            LayoutInflater localInflater = inflater.cloneInContext(contextTheme);
            rootView = localInflater.inflate(R.layout.fragment_newmy, container, false);

            // These static views belong to the host activity: its banner and spacer are hidden and
            // its outer pager stops swiping while this screen is shown. The same three steps run
            // again in onHiddenChanged and onResume.
            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
            NativeHomeActivity.viewPager.setScroll(false);
            NativeHomeActivity.homeSpace.setVisibility(View.GONE);

            initViews();
            bindListeners();


            // This listener depends on initViews having set refreshLayout, messageCountPresenter
            // and the four child fragments, so it must be set after that call.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    messageCountPresenter.fetchUser();


                    // The tab index 0..3 must match the order in initViewPager. Tabs 0 and 1 call
                    // refresh, tabs 2 and 3 call reload.
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            tieziFragment.refresh();
                            break;
                        case 1:
                            likeFragment.refresh();

                            break;
                        case 2:
                            collectFragment.reload();


                            break;
                        case 3:
                            mediaFragment.reload();

                            break;
                    }

                }
            });
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
            NativeHomeActivity.viewPager.setScroll(false);
            NativeHomeActivity.homeSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isTopTitle()) {
            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
            NativeHomeActivity.homeSpace.setVisibility(View.GONE);
            NativeHomeActivity.viewPager.setScroll(false);
            MyApplication.getInstance().setTopTitle(false);
        }
        AppPreferences appPreferences = new AppPreferences(getActivity());

        if (avatarClicked) {
            avatarClicked = false;
        }


        // The application-wide flag is consumed here and fans out to the four static per-tab
        // flags, so each tab can see on its own that it has to reload.
        if (MyApplication.getInstance().isUserReflesh()) {
            MyApplication.getInstance().setUserReflesh(false);
            refreshTiezi = true;
            refreshLike = true;
            refreshCollect = true;
            refreshMedia = true;
        }

        refreshMessageCount();
        // The user id falls back to "-1" when it is not stored. It is written to the static field
        // and to the application before building the count URL.
        userId = appPreferences.get("UID", "-1").toString();
        MyApplication.getInstance().setMyUid(userId);
        // The badge is hidden until the new count arrives through showList and the handler.
        messageBadge.setVisibility(View.GONE);
        // The query string starts with "?&", so the first parameter is empty and UID follows it.
        String murl = ApiUrls.communicationNumUrl + "?&UID=" + userId;
        userInfoPresenter.loadMessageCount(murl);
    }

    public void initViews() {
        mainLayout = (LinearLayout) rootView.findViewById(R.id.mainLayout_newmy);
        nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nsv_newmy);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.corrLayout);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_newmy);

        refreshLayout.setColorSchemeColors(Color.parseColor("#FF4A83"));

        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        toTopButton = (TextView) rootView.findViewById(R.id.toTop_newmy);
        spaceView = (TextView) rootView.findViewById(R.id.spaceTv_newmy);

        // The spacer is as tall as the status bar, so the header content starts below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                NativeHomeActivity.statusBarHeight);
        spaceView.setLayoutParams(layoutParams);


        backIcon = (ImageView) rootView.findViewById(R.id.back_newmy);
        messageBadge = (TextView) rootView.findViewById(R.id.messCo_newmy);
        messageDot = (TextView) rootView.findViewById(R.id.messDian_newmy);
        messageCountLayout = (LinearLayout) rootView.findViewById(R.id.messCountLayout_mewmy);
        messageCountText = (TextView) rootView.findViewById(R.id.messCount_newmy);
        titleText = (TextView) rootView.findViewById(R.id.title_newmy);// 标题

        avatarView = (CircleImageView) rootView.findViewById(R.id.avater_newmy);

        verifiedTag = (TextView) rootView.findViewById(R.id.v_newmy);// 认证
        nicknameText = (TextView) rootView.findViewById(R.id.nickname_newmy);
        sexIcon = (ImageView) rootView.findViewById(R.id.sex_newmy);// 性别图标
        sexTwoIcon = (ImageView) rootView.findViewById(R.id.sextwo_newmy);

        followText = (TextView) rootView.findViewById(R.id.guanzhu_newmy);// 关注
        fansText = (TextView) rootView.findViewById(R.id.fensi_newmy);// 粉丝
        pointsText = (TextView) rootView.findViewById(R.id.jifen_newmy);// 积分
        certifyText = (TextView) rootView.findViewById(R.id.renzheng_newmy);

        introText = (TextView) rootView.findViewById(R.id.jianjie_newmy);// 简介

        tieziCountText = (TextView) rootView.findViewById(R.id.tieziCount_newmy);
        likeCountText = (TextView) rootView.findViewById(R.id.likeCount_newmy);
        collectCountText = (TextView) rootView.findViewById(R.id.colleCount_newmy);
        mediaCountText = (TextView) rootView.findViewById(R.id.meidaCount_newmy);

        tieziLayout = (LinearLayout) rootView.findViewById(R.id.tieziLayout_newmy);// 贴子
        tieziSelected = (TextView) rootView.findViewById(R.id.tiezi_selected_newmy);
        likeLayout = (LinearLayout) rootView.findViewById(R.id.likeLayout_newmy);
        likeSelected = (TextView) rootView.findViewById(R.id.like_selected_newmy);
        collectLayout = (LinearLayout) rootView.findViewById(R.id.collLayout_newmy);
        collectSelected = (TextView) rootView.findViewById(R.id.coll_selected_newmy);
        mediaLayout = (LinearLayout) rootView.findViewById(R.id.meidaLayout_newmy);
        mediaSelected = (TextView) rootView.findViewById(R.id.meida_selected_newmy);

        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.vp_newmy);

        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_newmy);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.colltoolbar_newmy);
        headLayout = (LinearLayout) rootView.findViewById(R.id.headLayout_newmy);
        // The pager must be set up before the presenters are created. bindListeners depends on
        // every view and presenter assigned here, so initViews has to run first.
        initViewPager();
        messageCountPresenter = new MyProfileFraPresenter(getActivity());

        userInfoPresenter = new MyMessPresenter(this);

    }

    public void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title switches once the bar has scrolled up by three quarters of the header
                // height. Integer division happens first: with a header height of 402, 402/4 = 100
                // and 100*3 = 300, so the switch happens at an offset of -300 or below.
                if (verticalOffset <= -headLayout.getHeight() / 4 * 3) {
                    titleText.setText(nicknameText.getText().toString());
                    // The pager stops swiping sideways while the header is mostly collapsed and
                    // allows it again when the header is expanded.
                    viewPager.setScroll(false);
                } else {
                    titleText.setText("个人主页");
                    viewPager.setScroll(true);
                }

                // Pull-to-refresh is only enabled when the app bar is fully expanded (offset 0).
                // Otherwise a downward drag would start a refresh instead of expanding the header.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // Count results from this presenter come back through onJsonResult ("GetUser") on this
        // fragment.
        messageCountPresenter.bindCallback(this);

        toTopButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        messageCountLayout.setOnClickListener(this);

        avatarView.setOnClickListener(this);

        followText.setOnClickListener(this);
        fansText.setOnClickListener(this);
        pointsText.setOnClickListener(this);

        tieziLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        mediaLayout.setOnClickListener(this);

        tieziCountText.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        collectCountText.setOnClickListener(this);
        mediaCountText.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new TabChangeListener());
    }

    public void refreshMessageCount() {
        messageCountPresenter.fetchUser();
    }

    private class TabChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    updateTabSelection(0);
                    break;
                case 1:
                    updateTabSelection(1);
                    break;
                case 2:
                    updateTabSelection(2);
                    break;
                case 3:
                    updateTabSelection(3);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    private void initViewPager() {
        ArrayList<Fragment> vpList = new ArrayList<>();
        tieziFragment = new TieziFragment();

        likeFragment = new LikeFragment();

        collectFragment = new CollectFragment();

        mediaFragment = new MeidaFragment();

        vpList.add(tieziFragment);
        vpList.add(likeFragment);
        vpList.add(collectFragment);
        vpList.add(mediaFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), vpList);
        viewPager.setAdapter(adapter);
        // The fragments are added in this order: posts, likes, collections, media. Tab indexes,
        // click targets and scrollToTop all use this order.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showList(Object num) {
        // The result must be a String, otherwise the cast throws. An empty value or the text
        // "null" is dropped and the current count stays.
        String count = (String) num;
        if (!TextUtils.isEmpty(count) && !count.equals("null")) {
            // The count is posted to the handler rather than set on the views directly, so the
            // views are updated from the handler's thread.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = count;
            msg.sendToTarget();
        }
    }

    @Override
    public void showError() {
    }

    /**
     * Exactly one of the four underline views is visible. Any index outside 0..3 hides all four.
     */
    public void updateTabSelection(int i) {
        if (i == 0) {
            tieziSelected.setVisibility(View.VISIBLE);
        } else {
            tieziSelected.setVisibility(View.INVISIBLE);
        }

        if (i == 1) {
            likeSelected.setVisibility(View.VISIBLE);
        } else {
            likeSelected.setVisibility(View.INVISIBLE);
        }

        if (i == 2) {
            collectSelected.setVisibility(View.VISIBLE);
        } else {
            collectSelected.setVisibility(View.INVISIBLE);
        }

        if (i == 3) {
            mediaSelected.setVisibility(View.VISIBLE);
        } else {
            mediaSelected.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * A value of 0 means no pending first click for the to-top button.
     */
    private long lastToTopClickTime = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_newmy://开启侧滑

                ChoiceFragment.openDrawer();

                break;
            case R.id.messCountLayout_mewmy:// 消息
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            // The jump to top needs two clicks within 3000 ms. The first click, or one after a
            // longer gap, only records the time; the second resets the time to 0 so a third click
            // starts over. Example: clicks at t=0 and t=2500 ms jump, clicks at t=0 and t=3500 ms
            // only re-arm.
            case R.id.toTop_newmy://置顶，3秒内再次点击才生效
                if (0 == lastToTopClickTime) {
                    lastToTopClickTime = System.currentTimeMillis();
                    break;
                }
                if (System.currentTimeMillis() - lastToTopClickTime > 3000) {
                    lastToTopClickTime = System.currentTimeMillis();

                    break;
                }
                lastToTopClickTime = 0;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                        appBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    // Setting the behavior offset to 0 fully expands the app bar, so the header is
                    // shown again along with the list scrolled to top.
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        TieziFragment.scrollToTop();
                        break;
                    case 1:
                        LikeFragment.scrollToTop();
                        break;
                    case 2:
                        CollectFragment.scrollToTop();
                        break;
                    case 3:
                        MeidaFragment.scrollToTop();
                        break;
                }

                break;
            case R.id.avater_newmy://设置资料
                avatarClicked = true;
                startActivity(new Intent(getActivity(), MyInfoEditActivity.class));
                break;
            case R.id.guanzhu_newmy://关注
                openHtmlPage("#/mycenter/myfollowlist");
                break;
            case R.id.fensi_newmy://粉丝
                startActivity(new Intent(getActivity(), MyFensiActivity.class));
                break;
            case R.id.jifen_newmy://积分
                startActivity(new Intent(getActivity(), MyJifenActivity.class));
                break;
            case R.id.tieziCount_newmy://贴子数量
                viewPager.setCurrentItem(0);
                break;
            case R.id.likeCount_newmy://点赞数量
                viewPager.setCurrentItem(1);
                break;
            case R.id.colleCount_newmy://收藏数量
                viewPager.setCurrentItem(2);
                break;
            case R.id.meidaCount_newmy:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tieziLayout_newmy://贴子
                viewPager.setCurrentItem(0);
                break;
            case R.id.likeLayout_newmy://点赞
                viewPager.setCurrentItem(1);
                break;
            case R.id.collLayout_newmy://收藏
                viewPager.setCurrentItem(2);
                break;
            case R.id.meidaLayout_newmy:
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * The param is passed as the "Param" extra to HtmlActivity. The animation flag is set on the
     * application just before the activity is started.
     */
    private void openHtmlPage(String param) {
        MyApplication.getInstance().setShowAnim(true);
        Intent intent = new Intent(getActivity(), HtmlActivity.class);
        intent.putExtra("Param", param);
        getActivity().startActivity(intent);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Case 0 has no break, so it falls through into case 1 and parses msg.obj again. A
            // delayed 0 message carries no obj, so parseInt(null) throws and the catch swallows
            // it; only the badge swap above takes effect.
            switch (msg.what) {
                case 0://更新小圆点
                    messageCountLayout.setVisibility(View.GONE);
                    messageBadge.setVisibility(View.VISIBLE);
                case 1://更新自身消息数量，并且更新主界面消息数量
                    int cou;
                    String num = (String) msg.obj;
                    try {
                        // A value that is not a number throws and is only logged, so the displayed
                        // counts stay unchanged.
                        cou = Integer.parseInt(num);
                        Logger.getInstance().debug("==messCount==:" + cou);
                        if (cou != 0) {
                            messageCountLayout.setVisibility(View.VISIBLE);
                            messageCountText.setText("" + cou);
                            messageBadge.setText("" + cou);

                            // The count shown in ChoiceFragment is kept in step with this screen
                            // through its static view.
                            ChoiceFragment.messageCountView.setVisibility(View.VISIBLE);
                            ChoiceFragment.messageCountView.setText("" + cou);
                            // Each nonzero count schedules one delayed 0 message after 5000 ms,
                            // which hides the count layout and shows the small badge instead.
                            // Several counts arriving within 5 s queue several such messages.
                            sendEmptyMessageDelayed(0, 5000);
                        } else {
                            messageCountLayout.setVisibility(View.GONE);
                            ChoiceFragment.messageCountView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        switch (tag) {
            case "GetUser":
                // The result must be a map. Each counter key, when present, has to hold an
                // Integer, otherwise the cast throws ClassCastException. Missing keys leave the
                // old text in place.
                Map<String, Object> map = (Map) result;
                String Avatar = (String) map.get("Avatar");
                String NickName = (String) map.get("NickName");
                String UserName = (String) map.get("UserName");
                String Email = (String) map.get("Email");
                String BirthDay = (String) map.get("BirthDay");
                String Sex = (String) map.get("Sex");
                String SkinType = (String) map.get("SkinType");
                String Occupy = (String) map.get("Occupy");

                if (map.containsKey("follow")) {//更新关注数
                    int follow = (Integer) map.get("follow");// 关注
                    followText.setText("关注" + follow);
                }
                if (map.containsKey("fans")) {//更新粉丝数
                    int fans = (Integer) map.get("fans");// 粉丝
                    fansText.setText("粉丝" + fans);
                }
                if (map.containsKey("Point")) {//更新积分
                    int jifen = (Integer) map.get("Point");
                    pointsText.setText("积分" + jifen);
                }
                if (map.containsKey("signature")) {//更新个人签名
                    String signature = (String) map.get("signature");
                    // An empty signature or the text "null" keeps the previous intro text.
                    if (!TextUtils.isEmpty(signature) && !signature.equals("null")) {
                        introText.setText(AppInfoUtils.decodeText(signature));
                    }

                }
                if (map.containsKey("InfoCount")) {//更新帖子数量
                    int InfoCount = (Integer) map.get("InfoCount");
                    tieziCountText.setText("" + InfoCount);
                }
                if (map.containsKey("LikeCount")) {//更新点赞数
                    int LikeCount = (Integer) map.get("LikeCount");
                    likeCountText.setText("" + LikeCount);
                }
                if (map.containsKey("SaveCount")) {//更新收藏数
                    int SaveCount = (Integer) map.get("SaveCount");
                    collectCountText.setText("" + SaveCount);
                }
                if (map.containsKey("BeautyCount")) {
                    int BeautyCount = (Integer) map.get("BeautyCount");
                    mediaCountText.setText("" + BeautyCount);
                }

                loadAvatar(Avatar, avatarView);
                nicknameText.setText(NickName);
                // "1" selects the first icon. Any other non-empty value selects the other
                // drawable. An empty or null Sex leaves both icons unchanged.
                if (!TextUtils.isEmpty(Sex)) {
                    if (Sex.equals("1")) {//男
                        sexIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.boy);
                        sexTwoIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.boy);
                    } else {//女
                        sexIcon.setImageResource(R.drawable.gril);
                        sexTwoIcon.setImageResource(R.drawable.gril);
                    }
                }


                break;

        }

    }

    /**
     * The avatar is loaded through Glide with the source image cached on disk.
     */
    private void loadAvatar(String imageUrl, ImageView image) {
        Glide.with(getActivity())
                .load(imageUrl)
                .placeholder(com.shikongmaocaizhuang.R.drawable.placeholder_avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(image);
    }

}
