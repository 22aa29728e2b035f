/*
 * Shows the signed-in user's fans as a paged list and lets them follow or unfollow each fan from
 * its row. MyFansPresenter does the network work and reports back through the view callbacks, and
 * each callback only posts a numbered message to the handler, so all UI changes happen on the
 * thread that owns it. Paging state lives in loadingMore, currentPage and totalPage. The scroll
 * listener moves these forward, onResume resets them, and a failed load moves them back. A follow
 * tap stores the row, bean and requested state first, and the handler reads those fields when the
 * result arrives.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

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

import com.fenranex.mup004.adapter4.FensiAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.myprofile.FensiBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.presenter.myprofile.MyFansPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.util.ToastHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

public class MyFensiActivity extends BaseActivity implements View.OnClickListener, FensiAdapter.FensiClickListener, TieziLoadView {

    //空内容
    LinearLayout emptyLayout;
    ImageView emptyIcon;
    TextView emptyText;

    //标题栏
    View titleLine;
    View emptySpaceTitle;
    Space statusBarSpace;

    ImageView backIv;
    TextView titleText;

    //回到顶部
    View toTopView;

    RecyclerView recyclerView;
    FensiAdapter adapter;

    //网络请求
    MyFansPresenter presenter;

    /**
     * When true, the next page of results is appended instead of replacing the list. onResume
     * sets it back to false.
     */
    boolean loadingMore = false;
    /**
     * Starts at 1 and goes up by one each time another page is requested; onResume resets it to 1.
     */
    int currentPage = 1;    //请求第几页内容信息
    int totalPage = 1;

    FensiBean selectedBean;
    int selectedPosition = -1;
    /**
     * Holds the OperateVal sent with the last follow request. The handler treats "0" as an
     * unfollow, and after a success it flips the value between "0" and "1".
     */
    String followState;
    KProgressHUD progressHud;

    //通过UID获取当前页面被浏览的用户
    public static String uid;
    public static String staffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.shikongmaocaizhuang.R.layout.activity_mymenulayout);
        initView();
        initListener();

        //判断是否登录
        uid = new AppPreferences(this).get("UID", "-1").toString();
        // Used as StaffID both in the list URL and in follow requests.
        staffId = MyApplication.getInstance().getMyUid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, and reloads the list from the first page.
        loadingMore = false;
        currentPage = 1;
        initData();
    }

    @Override
    public void initView() {
        toTopView = findViewById(R.id.toTop);
        toTopView.setVisibility(View.VISIBLE);
        titleLine = findViewById(R.id.title_line);
        emptySpaceTitle = findViewById(R.id.empty_space_title);
        statusBarSpace = (Space) findViewById(R.id.space_status_bar);
        // Sizes the spacer to statusBarHeight, which this class inherits, so the title bar sits
        // below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarSpace.setLayoutParams(layoutParams);
        //标题栏
        backIv = (ImageView) findViewById(R.id.backIv);
        titleText = (TextView) findViewById(android.support.v4.R.id.title);
        titleText.setText("粉丝");
        //空内容页
        emptyLayout = (LinearLayout) findViewById(R.id.emptylayout_mymenulayout);
        emptyIcon = (ImageView) findViewById(R.id.emptyIv_mymenulayout);
        emptyText = (TextView) findViewById(R.id.emptyTv_mymenulayout);
        emptyIcon.setImageResource(R.drawable.empty_fensi);
        emptyText.setText("伤心鸭，一个粉丝都木有～");
        //recyclerView
        recyclerView = (RecyclerView) findViewById(R.id.rv_mymenulayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FensiAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new MyFansPresenter(this);
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }


    @Override
    public void initListener() {
        backIv.setOnClickListener(this);
        toTopView.setOnClickListener(this);
        adapter.setClickListener(this);
        //recyclerView列表滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部，并且是向下滚动
                    if (manager.findLastVisibleItemPosition() == manager.getItemCount() - 1 && isScrollingDown) {
                        //加载更多功能的代码
                        if (currentPage < totalPage) {
                            loadingMore = true;
                            currentPage++;
                            adapter.setLoadingVisible(true);
                            initData();
                        } else {
                            ToastUtil.makeText(MyFensiActivity.this, "暂无更多数据！");
                            adapter.setLoadingVisible(false);
                        }

                    }
                }
            }

            // Each onScrolled call replaces this value, so it reflects only the most recent delta.
            // A dy of 0 counts as not scrolling down.
            boolean isScrollingDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    isScrollingDown = false;
                }
            }

        });
    }

    @Override
    public void initData() {
        // Pages hold 10 entries, and currentPage picks which page the presenter fetches.
        String url = ApiUrls.followsUrl + "?&StaffID=" + staffId + "&PageSize=10&CurrentPage=" + currentPage;
        presenter.loadFansPhotos(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.toTop:
                // Treats two taps within 3000 ms as a double tap that jumps to the top. Taps at
                // 1000 ms and 2500 ms differ by 1500, so the list scrolls and the timer resets to
                // 0. A second tap at 5000 ms differs by 4000, so it just becomes the new first
                // tap.
                if (0 == lastTapTime) {
                    lastTapTime = System.currentTimeMillis();
                } else {
                    if (System.currentTimeMillis() - lastTapTime > 3000) {
                        lastTapTime = System.currentTimeMillis();
                    } else {
                        lastTapTime = 0;
                        recyclerView.scrollToPosition(0);
                    }
                }
                break;
            default:
                break;
        }
    }


    private long lastTapTime = 0;

    @Override
    public void showList(Object mList) {
        Map<String, Object> map = (Map<String, Object>) mList;
        // totalPage is updated before the empty check, so an empty page still sets the paging
        // limit. parseInt throws if TotalPage is not numeric, and a missing key fails on toString.
        totalPage = Integer.parseInt(map.get("TotalPage").toString());
        List<FensiBean> datas = (List<FensiBean>) map.get("datas");

        // A null or empty page shows no rows. It posts message 0, which decides whether to show
        // the empty screen.
        if (datas == null || datas.size() == 0) {
            handler.sendEmptyMessage(0);
            return;
        }
        // obtainMessage reuses a pooled Message, and sendToTarget delivers it to this same
        // handler.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = datas;
        msg.sendToTarget();
    }

    @Override
    public void showError() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showEmpty() {
        // Message 3 is handled below as a successful follow operation.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void hideLoading() {
        // Message 4 is handled below as a failed follow operation.
        handler.sendEmptyMessage(4);
    }

    @Override
    public void onFollowClick(int position, FensiBean bean, String KeyNO, String OperateVal) {
        // The selection is stored before the request because the result handler uses these fields
        // to update and redraw the row.
        selectedPosition = position;
        selectedBean = bean;
        followState = OperateVal;
        progressHud.show();
        presenter.operateCare(staffId, "7", KeyNO, OperateVal);
    }

    /**
     * Created with no Looper while the activity is constructed, so it runs handleMessage on the
     * thread that built the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //数据集为空
                case 0:
                    if (adapter != null) {
                        // A count of at most 1 counts as empty here. An empty later page therefore
                        // leaves rows that are already shown in place.
                        if (adapter.getItemCount() <= 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptySpaceTitle.setVisibility(View.VISIBLE);
                            titleLine.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                //获取数据
                case 1:
                    emptyLayout.setVisibility(View.GONE);
                    emptySpaceTitle.setVisibility(View.GONE);
                    titleLine.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<FensiBean> list = (List<FensiBean>) msg.obj;
                    // A load-more page is added to the end, and a reload from page 1 replaces the
                    // list.
                    if (loadingMore) {
                        adapter.appendItems(list);
                    } else {
                        adapter.setItems(list);
                    }
                    break;
                //加载失败
                case 2:
                    // Steps back the page that failed so the next bottom scroll asks for it again.
                    // If page 3 fails, currentPage returns to 2, and the next scroll requests 3.
                    if (loadingMore && currentPage > 1) {
                        currentPage -= 1;
                    }
                    // With no rows shown, the failure fills the empty screen. Otherwise the
                    // existing rows stay and a toast reports the error.
                    if (adapter != null && adapter.getItemCount() <= 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptySpaceTitle.setVisibility(View.VISIBLE);
                        titleLine.setVisibility(View.GONE);
                        emptyIcon.setImageResource(R.drawable.load_fail);
                        emptyText.setText("糟糕！加载失败了");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        adapter.setLoadingVisible(false);
                        ToastUtil.makeText(MyFensiActivity.this, "获取数据失败！");
                    }
                    break;
                //关注成功
                case 3:
                    if (followState.equals("0")) {
                        followState = "1";
                        selectedBean.setFollow(false);
                        ToastHelper.show(MyFensiActivity.this, R.drawable.success, "取关成功");
                    } else {
                        followState = "0";
                        selectedBean.setFollow(true);
                        ToastHelper.show(MyFensiActivity.this, R.drawable.success, "关注成功");
                    }
                    // Only the tapped row is redrawn, using the follow flag just set on its bean.
                    adapter.notifyItemChanged(selectedPosition);
                    progressHud.dismiss();
                    break;
                //关注失败
                case 4:
                    progressHud.dismiss();
                    if (followState.equals("0")) {
                        ToastHelper.show(MyFensiActivity.this, R.drawable.error, "取关失败");
                    } else {
                        ToastHelper.show(MyFensiActivity.this, R.drawable.error, "关注失败");
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
