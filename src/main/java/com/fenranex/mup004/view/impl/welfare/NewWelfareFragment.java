/*
 * Shows two horizontal, snapping lists of campaigns: the "act" list is requested with IsEnd=2 and
 * the "shai" list with IsEnd=1. WelfarePresenter.fetchWelfare(url, tag) sends each request, and
 * the result returns through onTaggedResult with the same tag. The result is then posted to the
 * handler, which fills the matching adapter. The page counters and loading-more flags are shared
 * by the scroll listeners, the refresh listener and the handler, and decide whether a result
 * replaces a list or is appended to it. While the fragment is shown, it hides the home activity's
 * banner and spacer and turns off its pager scrolling.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.adapter2.WelfareActAdapter;
import com.fenranex.mup004.adapter2.WelfareShaiAdapter;
import com.fenranex.mup004.bean.home.WelfareAct_Bean;
import com.fenranex.mup004.presenter.page.WelfarePresenter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.home.NativeHomeActivity;
import com.fenranex.mup004.view.impl.myprofile.newmy.MyJifenActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

/**
 * Receives network results as a ResultCallback, because initViews passes this fragment to the
 * WelfarePresenter constructor.
 */
public class NewWelfareFragment extends Fragment implements View.OnClickListener,ResultCallback {

    View rootView;
    View spaceView;

    ImageView jifenIcon;//用来跳转到积分页面的
    ImageView canjiaIcon;//用来跳转到我参与的活动页面的

    RecyclerView activityList ;
    RecyclerView shaiList ;

    WelfareActAdapter activityAdapter;
    WelfareShaiAdapter shaiAdapter;

    SwipeRefreshLayout refreshLayout;
    WelfarePresenter presenter;

    LinearLayoutManager shaiLayoutManager;

    /**
     * Total page counts are copied from "TotalPage" in each tagged response. Until the first
     * response arrives they stay 0, so the check page < total is false and scrolling cannot
     * request more.
     */
    int actTotalPage;
    int shaiTotalPage;

    /**
     * Page numbers are 1-based and go back to 1 on pull-to-refresh.
     */
    int actPage = 1;
    int shaiPage = 1;

    /**
     * Set to true just before a next-page request. The handler reads the flag to choose addData
     * over setData, then clears it.
     */
    boolean actLoadingMore = false;
    boolean shaiLoadingMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.adapt(getActivity(),"width");
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //隐藏vp导航栏的相关控件
        NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
        // onCreateView does not run again when the fragment is only hidden and shown, so
        // onHiddenChanged repeats these calls each time it becomes visible.
        NativeHomeActivity.viewPager.setScroll(false);
        NativeHomeActivity.homeSpace.setVisibility(View.GONE);

        super.onCreate(savedInstanceState);
        // Gives a black status bar with light icons, the same as the visible branch of
        // onHiddenChanged.
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .init();
        // The inflated view is kept for the whole fragment instance. Views, listeners and the
        // first load are set up once, and later view creations return the same tree without
        // fetching again.
        if(rootView==null){
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_fuli,null,false);
            initViews();
            bindListeners();
            loadData();
        }

        return rootView;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.black)
                    .init();
            //隐藏vp导航栏的相关控件
            NativeHomeActivity.homeBannerLayout.setVisibility(View.GONE);
            NativeHomeActivity.viewPager.setScroll(false);
            NativeHomeActivity.homeSpace.setVisibility(View.GONE);
        }else{
            // While hidden statusBarDarkFont is set to true; when the fragment is shown again it
            // is reset to false and the home banner, space and paging are hidden once more.
            ImmersionBar.with(this)
                    .reset()
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.black)
                    .init();
        }
    }

    /**
     * Must run before bindListeners and loadData, because it assigns the views they use and
     * creates the presenter.
     */
    private void initViews(){
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_fulishe);
        refreshLayout.setColorSchemeColors(Color.parseColor("#FF4A83"));
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //设置状态栏空白
        spaceView = rootView.findViewById(R.id.space_fulishe);
        // The spacer is as tall as the status bar, so the content starts just below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                NativeHomeActivity.statusBarHeight);
        spaceView.setLayoutParams(layoutParams);
        jifenIcon = (ImageView) rootView.findViewById(R.id.currentjifen_fulishe);
        canjiaIcon = (ImageView) rootView.findViewById(R.id.mycanjia_fulishe);

        activityList = (RecyclerView) rootView.findViewById(R.id.rv_huodong_fulishe);
        shaiList = (RecyclerView) rootView.findViewById(R.id.rv_shai_fulishe);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityList.setLayoutManager(linearLayoutManager);
        //进行横向的item滚动
        MySnapHelper mySnapHelper = new MySnapHelper();
        mySnapHelper.attachToRecyclerView(activityList);
        activityAdapter = new WelfareActAdapter(getActivity());
        activityList.setAdapter(activityAdapter);

        shaiLayoutManager = new LinearLayoutManager(getActivity());
        shaiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shaiList.setLayoutManager(shaiLayoutManager);
        //进行横向的item滚动
        MySnapHelper mMySnapHelper = new MySnapHelper();
        mMySnapHelper.attachToRecyclerView(shaiList);
        shaiAdapter = new WelfareShaiAdapter(getActivity());
        shaiList.setAdapter(shaiAdapter);

        // Created after both adapters exist, so results that reach the handler always find an
        // adapter to fill.
        presenter = new WelfarePresenter(this);

    }

    private void bindListeners(){
        jifenIcon.setOnClickListener(this);
        canjiaIcon.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing both flags and resetting both pages makes the handler replace each list
                // with setData and stop the spinner.
                actLoadingMore = false;
                shaiLoadingMore = false;
                actPage = 1;
                shaiPage = 1;
                loadData();
            }
        });
        // Loading the next page needs all three: the list has come to rest, the last item is
        // visible, and the last horizontal scroll delta was positive.
        activityList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the sign of the most recent dx. In this horizontal list, a positive dx means
            // moving toward later items.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 30 items, the last item is at position 29, which equals 30 -
                    // 1.
                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    if (lastVisiblePos == totalItemCount-1 && scrolledDown) {

                        // Example: if actPage is 1 and actTotalPage is 3, page 2 is requested.
                        // Once actPage reaches 3, no further request is made.
                        if(actPage<actTotalPage){
                            actLoadingMore = true;
                            actPage = actPage+1;
                            //baoming
                            String act_url = MyApplication.getBaseUrl()+"/Comment/Api/Campaigns?PageSize=30&CurrentPage="+actPage+"&IsEnd="+2;
                            presenter.fetchWelfare(act_url,"act");
                        }


                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dx > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }

            }
        });


        shaiList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    if (lastVisiblePos == totalItemCount-1 && scrolledDown) {

                        // Works the same way as the "act" list, with the shai counters, IsEnd=1
                        // and the tag "shai".
                        if(shaiPage<shaiTotalPage){
                            shaiLoadingMore = true;
                            shaiPage = shaiPage+1;
                            String shai_url = MyApplication.getBaseUrl()+"/Comment/Api/Campaigns?PageSize=30&CurrentPage="+shaiPage+"&IsEnd="+1;
                            presenter.fetchWelfare(shai_url,"shai");
                        }


                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dx > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });


    }

    /**
     * The tags "act" and "shai" are how onTaggedResult tells the two responses apart. Both
     * requests are sent together, so they may finish in either order.
     */
    private void loadData(){
        String act_url = MyApplication.getBaseUrl()+"/Comment/Api/Campaigns?PageSize=30&CurrentPage="+actPage+"&IsEnd="+2+"&IsPublish="+1+"&AppVersion="+ AppInfoUtils.getVersionName(getActivity());

        presenter.fetchWelfare(act_url,"act");

        String shai_url = MyApplication.getBaseUrl()+"/Comment/Api/Campaigns?PageSize=30&CurrentPage="+actPage+"&IsEnd="+1+"&IsPublish="+1+"&AppVersion="+ AppInfoUtils.getVersionName(getActivity());

        presenter.fetchWelfare(shai_url,"shai");

    }
    /**
     * data is expected to be a Map holding "TotalPage" as an Integer and "datas" as a list. The
     * (int) cast unboxes the value, so a missing TotalPage throws NullPointerException before any
     * message is posted.
     */
    @Override
    public void onTaggedResult(String tag, Object data) {
        if(tag.equals("act")){
            Map<String, Object> map = (Map<String, Object>) data;
           actTotalPage = (int) map.get("TotalPage");
            List<WelfareAct_Bean> list = (List<WelfareAct_Bean>) map.get("datas");
            if(list == null){
                // A null list posts message 0, and the handler does nothing with it, so the
                // adapter keeps its current items.
                handler.sendEmptyMessage(0);
            }else{
                // obtainMessage takes a pooled Message already bound to this handler, and
                // sendToTarget queues it there.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = list;
                msg.sendToTarget();
            }
        }else if(tag.equals("shai")){
            Map<String, Object> map = (Map<String, Object>) data;
            shaiTotalPage =(int) map.get("TotalPage");
            List<WelfareAct_Bean> list = (List<WelfareAct_Bean>) map.get("datas");
            if(list == null){
                handler.sendEmptyMessage(2);
            }else{
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = list;
                msg.sendToTarget();
            }
        }


    }

    /**
     * Posts message 4 whatever the tag is, so any finished request stops the refresh spinner.
     */
    @Override
    public void onResult(String tag) {
        handler.sendEmptyMessage(4);
    }

    // 1:活动列表数据 3:晒单列表数据 4:请求结束，停止刷新
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:

                    break;
                case 1:
                    List<WelfareAct_Bean> list = (List<WelfareAct_Bean> )msg.obj;
                    // A true flag means this is a next page, which is appended. Otherwise this is
                    // a first load or a refresh, so the list is replaced and the spinner stops.
                    if(actLoadingMore){
                        actLoadingMore = false;
                        activityAdapter.addData(list);
                    }else{
                        refreshLayout.setRefreshing(false);
                        activityAdapter.setData(list);
                    }

                    break;
                case 2:

                    break;
                case 3:
                    List<WelfareAct_Bean> data = (List<WelfareAct_Bean>) msg.obj;
                    if(shaiLoadingMore){
                        shaiLoadingMore = false;
                        shaiAdapter.addData(data);
                    }else{
                        refreshLayout.setRefreshing(false);
                        shaiAdapter.setData(data);
                    }

                    break;
                case 4:
                    refreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the two icons registered in bindListeners route to this method, and each one opens
        // its own activity.
        switch (view.getId()){
            case R.id.currentjifen_fulishe:
                startActivity(new Intent(getActivity(), MyJifenActivity.class));
                break;
            case R.id.mycanjia_fulishe:
                startActivity(new Intent(getActivity(),MyCanyuActivity.class));
                break;
        }
    }
}
