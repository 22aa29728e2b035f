/*
 * Main home screen: a four-tab bar switches between child fragments (home, beauty, welfare, my),
 * and a left navigation drawer holds menu entries that each start an activity. The inflated view,
 * the drawer badge views, the preferences store and the selected tab index are static, so the
 * static openDrawer and closeDrawer can reach them without an instance. The My tab and the show
 * button both check the "IsLogIn" preference. When the user is logged out, a pending flag is set
 * and LoginActivity is started. onResume then reads that flag after the user comes back and
 * finishes the action that was interrupted.
 */
package com.fenranex.mup004.view.impl.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.dialog.FullLoadDialog;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.beauty.BeautyFragment;
import com.fenranex.mup004.view.impl.home.show.ShowActivity;
import com.fenranex.mup004.view.impl.myprofile.MyAddress;
import com.fenranex.mup004.view.impl.myprofile.SystemSettingActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.AboutUsActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyDraftActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyFuliActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyInfoEditActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyJifenActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyMessageActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.NewMyFragment;
import com.fenranex.mup004.view.impl.myprofile.newmy.UserFankuiActivity;
import com.fenranex.mup004.view.impl.welfare.NewWelfareFragment;
import com.shikongmaocaizhuang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChoiceFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept across fragment instances. closeDrawer and openDrawer read it directly, so they may
     * only be called after onCreateView has inflated it.
     */
    private static View rootView;
    /**
     * Set when the My tab is tapped while logged out. onResume uses it once to open the My tab
     * after login, and tapping the home tab clears it.
     */
    public static boolean loginPending = false;
    private ImageView showHomeIcon;
    private ImageView myIcon;
    private TextView homeText;
    private TextView beautyText;
    private TextView freeText;
    private TextView myText;
    private FullLoadDialog loadingDialog;
    public ArrayList<Fragment> fragments;
    /**
     * Starts as a plain Fragment that is never added, so the first switchFragment call has some
     * fragment to hide.
     */
    Fragment currentFragment = new Fragment();
    /**
     * Index of the active tab, 0 to 3 in the order of the fragments list. Being static, it
     * outlives a single instance.
     */
    static int selectedIndex;
    RelativeLayout messageLayout;
    public static TextView messageCountView;
    RelativeLayout draftLayout;
    public static TextView draftCountView;
    static View menuSpace;
    TextView fuliView;
    TextView infoView;
    TextView addressView;
    TextView jifenView;
    TextView aboutView;
    TextView feedbackView;
    TextView settingView;
    /**
     * Static because the static openDrawer reads the "showList" key from it.
     */
    static AppPreferences storage;
    DrawerLayout drawerLayout;
    private LinearLayout homeTab;
    private LinearLayout beautyTab;
    private LinearLayout freeTab;
    private LinearLayout myTab;
    private ImageView homeIcon;
    private ImageView beautyIcon;
    private ImageView freeIcon;
    private final String tabTitle = "精选页面";
    /**
     * Set when the show button is tapped while logged out. onResume opens the show page once the
     * login preference is true.
     */
    private boolean showPending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.adapt(getActivity(), "width");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScreenAdapter.adapt(getActivity(), "width");
        // The view is shared statically (closeDrawer/openDrawer); a new fragment (a new home)
        // makes its own.
        if (rootView == null || homeTab == null) {
            // Inflation goes through an AppCompat-themed context, so the drawer and NavigationView
            // widgets get that theme whatever the host activity uses.
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(),
                    R.style.AppCompat);
            // clone the inflater using the ContextThemeWrapper
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = localInflater.inflate(R.layout.fragment_choice, container, false);
            bindViews();
            bindClicks();
            initStorage();
        }
        // Runs on every onCreateView, including when the cached view is reused. Each run rebuilds
        // the list and selects tab 0 again.
        initFragments();
        return rootView;
    }

    /**
     * 初始化主界面
     */
    private void bindViews() {
        homeTab = (LinearLayout) rootView
                .findViewById(R.id.layout_btn_home);
        beautyTab = (LinearLayout) rootView
                .findViewById(R.id.layout_btn_beauty);
        freeTab = (LinearLayout) rootView
                .findViewById(R.id.layout_btn_free);
        myTab = (LinearLayout) rootView
                .findViewById(R.id.layout_btn_my);
        homeIcon = (ImageView) rootView.findViewById(R.id.btn_home);
        beautyIcon = (ImageView) rootView
                .findViewById(R.id.btn_beauty);
        freeIcon = (ImageView) rootView.findViewById(R.id.btn_free);
        showHomeIcon = (ImageView) rootView.findViewById(R.id.btn_show_home);
        myIcon = (ImageView) rootView.findViewById(R.id.btn_my);
        homeText = (TextView) rootView.findViewById(R.id.text_btn_home);
        beautyText = (TextView) rootView
                .findViewById(R.id.text_btn_beauty);
        freeText = (TextView) rootView.findViewById(R.id.text_btn_free);
        myText = (TextView) rootView.findViewById(R.id.text_btn_my);

        storage = new AppPreferences(getActivity());

        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        // No toolbar is passed, so the toggle only follows the drawer's state. syncState aligns it
        // with whether the drawer is open right now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawerLayout, null, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) rootView
                .findViewById(R.id.nav_view);
        // Integer division happens first: a width of 1080 gives 1080 / 3 * 2 = 720, and 1000 gives
        // 333 * 2 = 666. The drawer therefore takes about two thirds of the screen.
        int navigationViewWidth = com.fenranex.mup004.library.view.BaseActivity.widthPixels / 3 * 2;
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                navigationViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;
        navigationView.setLayoutParams(params);

        // The NavigationView's first child is its menu list. The null check leaves things alone if
        // no such child exists.
        NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(0);
        if (menuView != null) {
            menuView.setVerticalScrollBarEnabled(false);
        }

        // All drawer entries are plain views inside header 0, not menu items, so their clicks go
        // through this fragment's onClick.
        View headerView = navigationView.getHeaderView(0);
        menuSpace = headerView.findViewById(R.id.space_menu);
        messageLayout = (RelativeLayout) headerView
                .findViewById(R.id.messLayout_menu);
        messageCountView = (TextView) headerView
                .findViewById(R.id.messCount_menu);
        draftLayout = (RelativeLayout) headerView
                .findViewById(R.id.caogaoLayout_menu);
        draftCountView = (TextView) headerView
                .findViewById(R.id.caogaoCount_menu);
        fuliView = (TextView) headerView.findViewById(R.id.fuli_menu);
        infoView = (TextView) headerView.findViewById(R.id.info_menu);
        addressView = (TextView) headerView.findViewById(R.id.addre_menu);
        jifenView = (TextView) headerView.findViewById(R.id.jifen_menu);
        aboutView = (TextView) headerView.findViewById(R.id.about_menu);
        feedbackView = (TextView) headerView.findViewById(R.id.fankui_menu);
        settingView = (TextView) headerView.findViewById(R.id.setting_menu);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        FragmentManager manager = getChildFragmentManager();
        // Child fragments are tagged with their class name, which is the same tag switchFragment
        // uses when adding them. After a recreation, the restored instances are found here instead
        // of being created a second time.
        Fragment fragment_Home = manager.findFragmentByTag(ChoiceHomeFragment.class.getName());
        if (fragment_Home == null) {
            fragment_Home = new ChoiceHomeFragment();
        }
        Fragment fragment_Beauty = manager.findFragmentByTag(BeautyFragment.class.getName());
        if (fragment_Beauty == null) {
            fragment_Beauty = new BeautyFragment();
        }
        Fragment fragment_Welfare = manager.findFragmentByTag(NewWelfareFragment.class.getName());
        if (fragment_Welfare == null) {
            fragment_Welfare = new NewWelfareFragment();
        }
        Fragment fragment_My = manager.findFragmentByTag(NewMyFragment.class.getName());
        if (fragment_My == null) {
            fragment_My = new NewMyFragment();
        }

        fragments = new ArrayList<Fragment>();
        fragments.add(fragment_Home);
        fragments.add(fragment_Beauty);
        fragments.add(fragment_Welfare);
        fragments.add(fragment_My);
        // Any fragment that is already added is hidden first, so when tab 0 is shown no two tab
        // contents overlap.
        FragmentTransaction hideTransaction = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                hideTransaction.hide(fragment);
            }
        }
        hideTransaction.commit();
        switchFragment(fragments.get(0), 0);
    }

    private void bindClicks() {
        homeTab.setOnClickListener(this);
        beautyTab.setOnClickListener(this);
        freeTab.setOnClickListener(this);
        myTab.setOnClickListener(this);

        showHomeIcon.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        fuliView.setOnClickListener(this);
        infoView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        jifenView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        // Besides sliding, the drawer layout itself is set to GONE when closed and VISIBLE when
        // opened. While closed, it takes no space and receives no touches.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void initStorage() {
        storage = new AppPreferences(this.getActivity());
    }

    /**
     * 关闭抽屉导航
     */
    public static void closeDrawer() {
        // Does nothing unless the start drawer is open. The layout is hidden right away instead of
        // waiting for onDrawerClosed.
        DrawerLayout drawer = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            drawer.setVisibility(View.GONE);
        }
    }

    /**
     * 开启抽屉导航
     */
    public static void openDrawer() {
        DrawerLayout drawer = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        drawer.setVisibility(View.VISIBLE);
        // On notched screens, the header spacer is shown so the menu entries sit below the notch.
        if (MyApplication.getInstance().isHasNotchInScreen()) {
            menuSpace.setVisibility(View.VISIBLE);
        } else {
            menuSpace.setVisibility(View.GONE);
        }
        // 侧边栏计数
        String list = (String) ChoiceFragment.storage.get("showList", "");
        if (TextUtils.isEmpty(list)) {
            draftCountView.setVisibility(View.GONE);
        } else {
            draftCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确保Fragment的存在
     */
    public void ensureFragments() {
        // Builds new, not-yet-added fragments only when the list is null or empty. Since
        // initFragments always fills it with four entries, this normally changes nothing. The new
        // fragments are added on their first switchFragment.
        if (fragments == null || fragments.size() == 0) {
            // Home Fragment
            ChoiceHomeFragment fragment_Home = new ChoiceHomeFragment();
            // Beauty Fragment
            BeautyFragment fragment_Beauty = new BeautyFragment();
            //new Welfare Fragment
            NewWelfareFragment fragment_Welfare = new NewWelfareFragment();
            // My Fragment
            NewMyFragment fragment_My = new NewMyFragment();

            fragments = new ArrayList<Fragment>();
            fragments.add(fragment_Home);
            fragments.add(fragment_Beauty);
            fragments.add(fragment_Welfare);
            fragments.add(fragment_My);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_home:// 首页
                this.ensureFragments();
                switchFragment(fragments.get(0), 0);
                ChoiceFragment.loginPending = false;
                break;
            case R.id.layout_btn_beauty:// 美妆
                this.ensureFragments();
                switchFragment(fragments.get(1), 1);
                break;
            case R.id.layout_btn_free:// 福利
                this.ensureFragments();
                switchFragment(fragments.get(2), 2);
                break;
            case R.id.layout_btn_my:
                this.ensureFragments();
                /** 设定为我的tab **/
                selectedIndex = 3;
                // The preference comes back as an Object and is cast to Boolean. It defaults to
                // false when the key is missing.
                boolean isLogined = (Boolean) ChoiceFragment.storage.get("IsLogIn", false);
                // selectedIndex is already 3 at this point, so openMyTab's check skips creating
                // loadingDialog on this path. If the user backs out of login, onResume sees index
                // 3 while still logged out and switches back to the home tab.
                MyApplication.getInstance().setShowAnim(true);
                if (!isLogined) {
                    loginPending = true;
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    intent_login.putExtra("ToMyFragment", true);
                    startActivity(intent_login);
                } else {
                    openMyTab();
                }
                break;
            case R.id.btn_show_home:
                MyApplication.getInstance().setShowAnim(true);
                boolean show_isLogined = (Boolean) ChoiceFragment.storage.get("IsLogIn", false);
                MyApplication.getInstance().setShowAnim(true);

                if (!show_isLogined) {
                    // loginPending is cleared so that returning from login opens the show page
                    // through showPending, not the My tab.
                    loginPending = false;
                    showPending = true;
                    Intent intent_show = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent_show);
                } else {
                    openShowPage();
                }
                break;
            case R.id.messLayout_menu:
                Intent mess = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(mess);
                break;
            case R.id.caogaoLayout_menu:
                String list = (String) ChoiceFragment.storage.get("showList", "");

                // With no stored "showList", the entry opens MyDraftActivity. Otherwise it opens
                // ShowActivity with the show-anim flag set.
                if (TextUtils.isEmpty(list)) {
                    getActivity().startActivity(
                            new Intent(getActivity(), MyDraftActivity.class));
                } else {
                    MyApplication.getInstance().setShowAnim(true);
                    getActivity().startActivity(new Intent(getActivity(), ShowActivity.class));
                }
                break;
            case R.id.fuli_menu:
                getActivity().startActivity(new Intent(getActivity(), MyFuliActivity.class));
                break;
            case R.id.info_menu:
                Intent info = new Intent(getActivity(), MyInfoEditActivity.class);
                startActivity(info);
                break;
            case R.id.addre_menu:
                Intent addr = new Intent(getActivity(), MyAddress.class);
                startActivity(addr);
                break;
            case R.id.jifen_menu:
                Intent jifen = new Intent(getActivity(), MyJifenActivity.class);
                startActivity(jifen);
                break;
            case R.id.about_menu:
                Intent about = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(about);
                break;
            case R.id.fankui_menu:
                Intent fankui = new Intent(getActivity(), UserFankuiActivity.class);
                startActivity(fankui);
                break;
            case R.id.setting_menu:
                MyApplication.getInstance().setShowAnim(true);
                Intent setting = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(setting);
                break;
        }
    }

    /**
     * 切换fragment
     *
     * @param targetFragment
     */
    @SuppressLint("ResourceType")
    public void switchFragment(Fragment targetFragment, int choose) {
        try {
            // Tab icons and selectedIndex are updated before the transaction. If the transaction
            // throws, the catch only prints the exception, and the tab bar already shows the new
            // tab.
            updateTabs(choose);
            selectedIndex = choose;
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            if (currentFragment != targetFragment) {
                // 设置动画效果
                transaction.setCustomAnimations(com.shikongmaocaizhuang.R.anim.fragment_enter, 0);
            }
            // A fragment is added the first time it is shown, using its class name as tag so
            // initFragments can find it later. After that it is only shown or hidden, never
            // removed, so each tab keeps its state.
            if (!targetFragment.isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(R.id.layout_fragment_choice_home,
                                targetFragment,
                                targetFragment.getClass().getName()).commit();
            } else {
                transaction.hide(currentFragment).show(targetFragment).commit();
            }
            currentFragment = targetFragment;
            // Choosing tab 0 shows NativeHomeActivity's static banner and re-enables its pager
            // scrolling. Those static fields must already be set, or the catch swallows the
            // failure.
            if (choose == 0) {
                NativeHomeActivity.homeBannerLayout.setVisibility(View.VISIBLE);
                NativeHomeActivity.viewPager.setScroll(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击tab选项动画
    private void animateTab(int chose) {
        // Defaults to the home icon, so an index outside 0 to 3 still animates something.
        View aimedBtn = homeIcon;
        switch (chose) {
            case 0:
                aimedBtn = homeIcon;
                break;
            case 1:
                aimedBtn = beautyIcon;
                break;
            case 2:
                aimedBtn = freeIcon;
                break;
            case 3:
                aimedBtn = myIcon;
                break;
        }
        // Both axes grow from 80 to 100 percent over 300 ms at the same time, giving a short pop
        // on the tapped icon.
        ObjectAnimator animator_hide = ObjectAnimator.ofFloat(aimedBtn, "scaleX", 0.8f, 1f);
        animator_hide.setDuration(300);
        animator_hide.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(aimedBtn, "scaleY", 0.8f, 1f);
        animator1.setDuration(300);
        animator1.start();
    }

    // 更新所有btn Icon状态
    public void updateTabIcons(int chose) {
        // Each of the four tabs is set independently: the chosen one gets its selected icon and
        // color, and every other one gets its normal look. So exactly one tab is highlighted for 0
        // to 3, and none for any other value.
        if (chose == 0) {
            homeIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_home_selected);
            homeText.setTextColor(Color.parseColor("#FF4A83"));
        } else {
            homeIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_home_normal);
            homeText.setTextColor(Color.parseColor("#929292"));
        }
        if (chose == 1) {
            beautyIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_beauty_selected);
            beautyText.setTextColor(Color.parseColor("#FF4A83"));
        } else {
            beautyIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_beauty_normal);
            beautyText.setTextColor(Color.parseColor("#929292"));
        }
        if (chose == 2) {
            freeIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_free_selected);
            freeText.setTextColor(Color.parseColor("#FF4A83"));
        } else {
            freeIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_free_normal);
            freeText.setTextColor(Color.parseColor("#929292"));
        }
        if (chose == 3) {
            myIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_my_selected);
            myText.setTextColor(Color.parseColor("#FF4A83"));
        } else {
            myIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.tab_my_normal);
            myText.setTextColor(Color.parseColor("#929292"));
        }
    }

    // tab cases
    private void updateTabs(int position) {
        // Any position outside 0 to 3 matches no case, so the tab bar stays unchanged.
        switch (position) {
            case 0:
                updateTabIcons(0);
                animateTab(0);
                break;
            case 1:
                updateTabIcons(1);
                animateTab(1);
                break;
            case 2:
                updateTabIcons(2);
                animateTab(2);
                break;
            case 3:
                updateTabIcons(3);
                animateTab(3);
                break;
        }
    }

    // 启动秀场盒子
    private void openShowPage() {
        // Clears the pending flag first, so a later onResume does not open the show page again.
        showPending = false;
        MyApplication.getInstance().setShowAnim(true);
        Intent intent_show = new Intent(getActivity(), ShowActivity.class);
        intent_show.putExtra("showAnim", true);
        startActivity(intent_show);
        // Exit animation 0 leaves the current screen without its own exit animation while the show
        // page enters.
        getActivity().overridePendingTransition(com.shikongmaocaizhuang.R.anim.show_enter, 0);
    }

    // 启动我的tab
    private void openMyTab() {
        MyApplication.getInstance().setMyTabSelected(true);
        if (selectedIndex != 3)
        {
            // The dialog is only constructed here and not shown. It is skipped when selectedIndex
            // is already 3, which is always true when coming from the My tab click.
            loadingDialog = new FullLoadDialog(getActivity(), R.style.StatuSDialog, 3);
        }
        MobclickAgent.onEvent(getActivity(), "IndexClickMakeup");
        Handler mHandler_my = new Handler();
        // The handler is created on the calling thread, here the main thread. The switch to tab 3
        // happens 300 ms later, the same length as the tab press animation.
        mHandler_my.postDelayed(new Runnable() {
            @Override
            public void run() {
                switchFragment(fragments.get(3), 3);
            }
        }, 300);
    }

     @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Once logged in with loginPending set, the My tab opens. When not logged in and still on
        // tab 3, the user is sent back to home. A pending show page opens once logged in, after
        // the My tab check.
        boolean isLogined = (Boolean) storage.get("IsLogIn", false);
        if (isLogined){
        if (loginPending) {
            // loginPending is true here, so this sets it to false and the redirect happens only
            // once.
            loginPending = !loginPending;
            // Sets the application's user refresh flag before the My tab is opened.
            MyApplication.getInstance().setUserReflesh(true);
            openMyTab();
        }
        }else {
            if (selectedIndex ==3){
                NativeHomeActivity.homeBannerLayout.setVisibility(View.VISIBLE);
                this.switchFragment(fragments.get(0),0);
            }
        }
        if (isLogined && showPending){
            openShowPage();
        }
    }
}
