/*
 * Lists the signed-in user's messages in pages of ten. initData builds the request for currentPage
 * and also asks the presenter to mark the messages as read. The presenter reports back through
 * showList or showError, which post what codes 1, 0 or 2 to the handler, and the handler updates
 * the views. A scroll listener asks for the next page when the list comes to rest at its last item
 * after a downward scroll. isLoadingMore decides whether the handler appends the new items or
 * replaces the list.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.Space;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter4.MessageAdapter;
import com.fenranex.mup004.bean.myprofile.MessageBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.myprofile.MyMessPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener, TieziView {

    Space statusBarSpace;
    ImageView backButton;
    TextView titleView;
    ImageView emptyImageView;
    TextView emptyTextView;
    RecyclerView recyclerView;
    MessageAdapter messageAdapter;
    MyMessPresenter presenter;
    LinearLayout emptyLayout;
    View toTopView;
    View titleSpaceView;
    /**
     * currentPage counts from 1. It is advanced by the scroll listener and stepped back when a
     * further page fails. totalPage comes from the server's TotalPage in showList.
     */
    int currentPage = 1;
    int totalPage = 1;
    /**
     * Set when a further page is requested; while it is true, the handler appends items instead of
     * replacing them and may roll back currentPage on failure.
     */
    boolean isLoadingMore = false;

    private long clickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_mymenulayout);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        toTopView = findViewById(R.id.toTop);
        toTopView.setVisibility(View.VISIBLE);
        statusBarSpace = (Space) findViewById(R.id.space_status_bar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);
        backButton = (ImageView) findViewById(R.id.backIv);
        titleView = (TextView) findViewById(android.support.v4.R.id.title);
        titleView.setText("我的消息");
        titleSpaceView = findViewById(R.id.empty_space_title);
        titleSpaceView.setVisibility(View.VISIBLE);
        emptyLayout = (LinearLayout) findViewById(R.id.emptylayout_mymenulayout);
        emptyImageView = (ImageView) findViewById(R.id.emptyIv_mymenulayout);
        emptyTextView = (TextView) findViewById(R.id.emptyTv_mymenulayout);
        emptyImageView.setImageResource(R.drawable.empty_mess);
        emptyTextView.setText("暂时没有收到任何消息～");
        recyclerView = (RecyclerView) findViewById(R.id.rv_mymenulayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        messageAdapter = new MessageAdapter(this);
        recyclerView.setAdapter(messageAdapter);
        presenter = new MyMessPresenter(this);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        toTopView.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging runs only once scrolling stops. Example: with 11 items, last visible
                // position 10 and a downward scroll, currentPage 1 and totalPage 3, the page
                // becomes 2 and initData runs. If currentPage equals totalPage, a toast is shown
                // instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    if (lastVisiblePos == (totalItemCount - 1) && isScollDown) {
                        if (currentPage < totalPage) {
                            isLoadingMore = true;
                            currentPage += 1;
                            messageAdapter.setLoadingVisible(true);
                            initData();
                        } else {
                            ToastUtil.makeText(MyMessageActivity.this, "暂无更多数据！");
                            messageAdapter.setLoadingVisible(false);
                        }
                    }

                }
            }

            // Records the direction of the last scroll step. This keeps a list that comes to rest
            // at its end after an upward scroll, or that never moved, from requesting another
            // page.
            private boolean isScollDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // Scrolling towards the end of the list
                    isScollDown = true;
                } else {
                    // Scrolling towards the start, or not moving
                    isScollDown = false;
                }
            }
        });
    }

    @Override
    public void initData() {
        // If no UID is stored, the default "-1" is sent as is.
        String uid = new AppPreferences(this).get("UID", "-1").toString();
        // For page 2 the query is "?CurrentPage=2&PageSize=10&UID=" followed by the uid.
        String url = ApiUrls.communicationsUrl + "?CurrentPage=" + currentPage + "&PageSize=10&UID=" + uid;
        presenter.loadMessages(url);  //加载消息
        // This runs on every page load, including further pages.
        presenter.changeMessageStatus(uid); //修改消息为已阅
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            // Uses the same rule as the points screen: two taps within 3000 ms jump to the first
            // item with no animation.
            case R.id.toTop:
                if (0L == clickTime) {
                    clickTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - clickTime > 3000) {
                        clickTime = System.currentTimeMillis();
                    } else {
                        clickTime = 0L;
                        recyclerView.scrollToPosition(0);
                    }
                }
                break;
        }
    }

    /**
     * A Handler built without a looper uses the looper of the thread that creates the activity.
     * That lets showList and showError post results that are then applied there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<MessageBean> list = (List<MessageBean>) msg.obj;
                    if (isLoadingMore) {
                        messageAdapter.appendItems(list);
                    } else {
                        messageAdapter.setItems(list);
                    }
                    break;
                case 0:
                    // A count of one or less is treated as nothing shown. An empty reply while
                    // rows are already shown leaves them in place.
                    if (messageAdapter != null && messageAdapter.getItemCount() <= 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Steps the page back so that the next scroll to the end asks for the same
                    // page again. Example: page 3 fails, currentPage returns to 2 and the next
                    // attempt asks for 3.
                    if (isLoadingMore && currentPage > 1) {
                        currentPage -= 1;
                    }
                    // With nothing shown, the failure replaces the list with the failure picture
                    // and text. Otherwise the loading row is hidden and a toast is shown.
                    if (messageAdapter != null && messageAdapter.getItemCount() <= 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImageView.setImageResource(R.drawable.load_fail);
                        emptyTextView.setText("糟糕！加载失败了");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        messageAdapter.setLoadingVisible(false);
                        ToastUtil.makeText(MyMessageActivity.this, "获取数据失败！");
                    }
                    break;
            }
        }
    };

    @Override
    public void showList(Object mList) {    //显示消息列表
        Map<String, Object> map = (Map<String, Object>) mList;
        // TotalPage is parsed from its string form, so a missing or non-numeric value throws here.
        totalPage = Integer.parseInt(map.get("TotalPage").toString());
        List<MessageBean> datas = (List<MessageBean>) map.get("datas");
        // A null or empty page counts as an empty reply (what 0).
        if (datas == null || datas.size() == 0) {
            handler.sendEmptyMessage(0);
        } else {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = datas;
            msg.sendToTarget();
        }
    }

    @Override
    public void showError() {
        handler.sendEmptyMessage(2);
    }
}
