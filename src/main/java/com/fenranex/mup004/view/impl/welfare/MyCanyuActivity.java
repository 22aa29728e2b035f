/*
 * Shows the campaigns the stored user has joined as a vertical list, fetched 30 per page through
 * WelfarePresenter under the tag "myjoin". Each request reads the UID fresh from AppPreferences
 * and builds its URL from currentPage. The presenter answers through onTaggedResult or onResult,
 * which only post a message, and handler then fills, appends to or empties the list. Scrolling to
 * the last row after a downward swipe asks for the next page while currentPage is below totalPage,
 * and a failed or empty page rolls the page number back. With no stored UID the login screen opens
 * first, and onResume decides whether to reload or close.
 */
package com.fenranex.mup004.view.impl.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter2.WelfareAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.WelfareAct_Bean;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.page.WelfarePresenter;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.home.LoginActivity;

import java.util.List;
import java.util.Map;

/**
 * 功能描述： 我的参与
 */
public class MyCanyuActivity extends BaseActivity implements View.OnClickListener,ResultCallback {
    AppPreferences storage;
    WelfarePresenter requestHelper;
    WelfareAdapter adapter;

    String uid;
    /**
     * 1-based page number sent as CurrentPage; raised before a load-more request and lowered again
     * if that request fails or returns nothing.
     */
    int currentPage = 1;
    /**
     * Taken from the TotalPage of every "myjoin" response, even one with no items; starting at 1
     * means no further page is requested before the first answer.
     */
    int totalPage = 1;

    View toTopButton;
    TextView titleText;
    RecyclerView recyclerView;
    ImageView backButton;
    Space statusBarSpace;
    LinearLayout emptyLayout;

    /**
     * Decides whether the next successful page is appended or replaces the list. It is set only
     * when the scroll listener asks for another page, and cleared when that page arrives, when it
     * fails or comes back empty, or when onResume reloads after login.
     */
    boolean isLoadingMore = false;

    /**
     * Lets onResume skip the first resume after onCreate, which has already requested page 1.
     */
    boolean hasPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storage =new AppPreferences(this);
        // "-1" is the default when no UID is stored and marks a logged-out user throughout this
        // class.
        uid=storage.get("UID","-1").toString();
        if (uid.equals("-1")){
            MyApplication.getInstance().setWebLogin(true);
            Intent intent=new Intent(this, LoginActivity.class);
            intent.putExtra("Product2Login",true);
            startActivity(intent);
        }
        // The layout is still built and page 1 is still requested with UID "-1" while the login
        // screen shows on top.
        setContentView(R.layout.activity_mycanyu);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasPaused) {
            return;
        }
        // Only a user who was logged out at creation is rechecked. After a login the list restarts
        // at page 1 as a replacement, and if the user is still logged out on return the screen
        // closes.
        if (uid.equals("-1")) {
            uid = storage.get("UID", "-1").toString();
            if (!uid.equals("-1")) {
                currentPage=1;
                isLoadingMore=false;
                initData();
            } else {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        emptyLayout=(LinearLayout)findViewById(com.shikongmaocaizhuang.R.id.emptyLayout_mycanyu);
        statusBarSpace=(Space)findViewById(com.shikongmaocaizhuang.R.id.space_status_bar);
        // statusBarHeight comes from BaseActivity; sizing this spacer to it keeps the title below
        // the status bar.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        statusBarSpace.setLayoutParams(lp);
        backButton=(ImageView)findViewById(com.shikongmaocaizhuang.R.id.backIv);
        titleText=(TextView)findViewById(android.support.v4.R.id.title);
        titleText.setText("我的参与");
        toTopButton=findViewById(com.shikongmaocaizhuang.R.id.toTop);
        toTopButton.setVisibility(View.VISIBLE);
        recyclerView=(RecyclerView)findViewById(com.shikongmaocaizhuang.R.id.rv_canyu);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new WelfareAdapter(this);
        recyclerView.setAdapter(adapter);
        requestHelper=new WelfarePresenter(this);
    }

    /**
     * Time of the first tap on toTopButton, or 0 when no tap is pending; onClick uses it to
     * require two taps within 3000 ms.
     */
    private long lastClickTime = 0;
    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        toTopButton.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the most recent onScrolled call; true only when the last delta moved
            // toward the end of the list.
            boolean swipeDown;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
                    int total=layoutManager.getItemCount();
                    // Example: with 30 rows at positions 0 to 29, loading starts only when row 29
                    // is visible, the scroll has settled and the last movement was downward, so
                    // settling at the bottom after an upward drag requests nothing.
                    if (lastVisibleItemPosition == total - 1 && swipeDown) {
                        if (currentPage < totalPage){
                            isLoadingMore=true;
                            currentPage ++;
                            adapter.setLoadingVisible(true);
                            initData();
                        }else {
                            adapter.setLoadingVisible(false);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    swipeDown = true;
                }else {
                    swipeDown = false;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Re-read here so that a login completed in between is used for this request.
        uid=storage.get("UID","-1").toString();
        String url= MyApplication.getBaseUrl()+"/Comment/Api/Campaigns?PageSize=30&CurrentPage="+currentPage+
                "&UID="+uid+"&AppVersion="+ AppInfoUtils.getVersionName(this);
        requestHelper.fetchWelfare(url,"myjoin");
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's Looper; the
     * presenter callbacks post here instead of touching views directly.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    List<WelfareAct_Bean> beans=(List<WelfareAct_Bean>)msg.obj;
                    // The flag, not currentPage, chooses append or replace, so a reload after
                    // login replaces the list.
                    if (isLoadingMore) {
                        isLoadingMore=false;
                        adapter.appendWelfare(beans);
                    }else {
                        adapter.setWelfareList(beans);
                    }
                    break;
                case 0:
                    if (isLoadingMore) {
                        isLoadingMore=false;
                        // Example: scrolling asked for page 3 of 5 and it failed, so currentPage
                        // drops back to 2 and the next scroll to the end asks for page 3 again.
                        currentPage--;
                    }
                    // Rows already shown stay visible with the loading row hidden; only an empty
                    // adapter switches to the empty layout.
                    if (adapter.getItemCount() > 0) {
                        adapter.setLoadingVisible(false);
                    }else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.shikongmaocaizhuang.R.id.backIv:
                finish();
                break;
            case com.shikongmaocaizhuang.R.id.toTop:
                // The first tap only records the time. A second tap within 3000 ms scrolls to the
                // top and clears it, while a slower second tap starts a new window: taps at 0 s
                // and 2 s scroll, but taps at 0 s and 4 s do not, and the 4 s tap becomes the new
                // first tap.
                if (0 == lastClickTime){
                    lastClickTime = System.currentTimeMillis();
                }else {
                    if (System.currentTimeMillis() - lastClickTime > 3000){
                        lastClickTime = System.currentTimeMillis();
                    }else {
                        lastClickTime = 0;
                        //返回顶部操作
                        recyclerView.scrollToPosition(0);
                    }
                }
                break;
        }
    }

    @Override
    public void onTaggedResult(String tag, Object result) {
        if (tag.equals("myjoin")){
            Map<String,Object> map=(Map<String, Object>)result;
            // Expects the result map to hold TotalPage as an Integer and the page's items under
            // "datas"; totalPage is updated before the emptiness check.
            totalPage=(int)map.get("TotalPage");
            List<WelfareAct_Bean> beans=(List<WelfareAct_Bean>) map.get("datas");
            if (beans!=null&&beans.size()!=0) {
                Message msg=handler.obtainMessage();
                msg.what=1;
                msg.obj=beans;
                msg.sendToTarget();
            }else {
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onResult(String tag) {

        // Any failure reported by the presenter takes the same path as an empty page.
        handler.sendEmptyMessage(0);
    }
}
