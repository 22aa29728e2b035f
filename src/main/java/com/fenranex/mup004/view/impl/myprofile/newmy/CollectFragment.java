/*
 * Shows the user's collected items as a two-column staggered grid, paged from the server 30 at a
 * time. requestData builds the query URL from currentPage and hands it to MyCollectPresenter,
 * which answers through showList or showError. Those turn each answer into handler message 0
 * (empty), 1 (data) or 2 (failure), so every view change happens in handleMessage. The refreshing
 * flag marks a next-page load started by the scroll listener: it decides whether results are
 * appended or replace the list, and whether a failed page is rolled back. onResume always restarts
 * from page 1 through reload.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter4.LikeListAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.myprofile.LikeBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.presenter.myprofile.MyCollectPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

/**
 * Desc:收藏
 */
public class CollectFragment extends Fragment implements TieziView {

    View rootView;
    /**
     * Page last requested, counted from 1; it is raised before a next-page request and lowered
     * again if that request fails.
     */
    int currentPage = 1;
    /**
     * Page count taken from TotalPage in showList; it stays 0 until the first answer arrives, so
     * no next-page load can start before then.
     */
    int totalPage;
    WrapLayoutManger layoutManager;
    /**
     * Static so scrollToTop can reach the list; it holds the view of the most recently created
     * instance.
     */
    static RecyclerView recyclerView;
    LikeListAdapter adapter;
    /**
     * True while a next-page (append) request is pending; it is cleared after every handled
     * message and by reload.
     */
    boolean refreshing = false;
    MyCollectPresenter presenter;
    RelativeLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;

    /**
     * Created without a Looper argument, so it runs on the thread that builds the fragment;
     * presenter callbacks reach the views only through it.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try{
                // what 0 means an empty page, 1 a page of LikeBean items in obj, and 2 a failed
                // request, as sent by showList and showError.
                switch (msg.what){
                    case 0:
                        // An empty first-page answer clears the adapter and shows the empty
                        // placeholder in place of the grid.
                        if(!refreshing){
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText("啥也没有收藏~");
                            emptyImage.setImageResource(R.drawable.empty_collect);
                            adapter.setItems(null);
                            recyclerView.setVisibility(View.GONE);
                        }else{
                            // For an empty next page, the placeholder appears only when the
                            // adapter holds at most one item, the blank entry added in case 1;
                            // otherwise the loaded items stay and only the loading indicator is
                            // hidden.
                            if(adapter != null && adapter.getItemCount() <= 1){
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText("啥也没有收藏~");
                                emptyImage.setImageResource(R.drawable.empty_collect);
                                recyclerView.setVisibility(View.GONE);
                            }else{
                                adapter.setLoadingVisible(false);
                            }
                        }
                        break;
                    case 1:
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        List<LikeBean> data = (List<LikeBean> )msg.obj;
                        // A next page is appended as it is; a first page gets a blank LikeBean at
                        // index 0 before replacing the list, which is why the empty checks compare
                        // getItemCount() with 1.
                        if(refreshing){
                            refreshing = false;
                            adapter.appendItems(data);
                        }else{
                            data.add(0,new LikeBean());
                            adapter.setItems(data);
                        }
                        break;
                    case 2:
                        // Undoes the page step taken by the scroll listener so scrolling to the
                        // end again retries it: a failed request for page 3 leaves currentPage at
                        // 2.
                        if(refreshing){
                            currentPage -= 1;
                        }
                        if(adapter != null && adapter.getItemCount() <= 1){
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(R.drawable.load_fail);
                            emptyText.setText("糟糕！加载失败了");
                            recyclerView.setVisibility(View.GONE);
                        }else{
                            ToastUtil.makeText(getContext(),"获取数据失败！");
                            adapter.setLoadingVisible(false);
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every message, including unknown ones, to stop the parent's
                // pull-to-refresh spinner and clear refreshing; any exception, such as a view not
                // yet created, is only printed.
                NewMyFragment.refreshLayout.setRefreshing(false);
                refreshing = false;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so later onCreateView calls return the same view
        // without creating views, listeners and presenter again.
        if(rootView == null){
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_aboutmy,null,false);
            initViews();
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches reload page 1; when NewMyFragment.refreshCollect is set, the old items are
        // cleared first and the flag is reset so this happens once.
        if(NewMyFragment.refreshCollect){
            adapter.setItems(null);
            NewMyFragment.refreshCollect = false;
            reload();
        }else{
            reload();
        }

    }

    private void initViews() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyLayout_fragment_my);
        emptyText = (TextView) rootView.findViewById(R.id.emptyTv_fragment_my);
        emptyText.setText("啥也没有收藏~");
        emptyImage = (ImageView) rootView.findViewById(R.id.emptyIv_fragment_my);
        emptyImage.setImageResource(R.drawable.empty_collect);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_fragment_my);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two vertical columns; findLastVisibleItemPositions below returns one position per
        // column.
        layoutManager = new WrapLayoutManger(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikeListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Created last because the presenter reports back through this fragment's showList and
        // showError.
        presenter = new MyCollectPresenter(this);
    }

    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the last scroll delta; only a downward scroll that settles at the end
            // of the list triggers a next page.
            boolean scrollingDown = false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy > 0){
                    scrollingDown = true;
                }else{
                    scrollingDown = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrollingDown) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Takes the largest last-visible position over both columns: with
                                // 20 items and columns ending at 18 and 19, 19 equals 20 - 1, so
                                // the end is reached.
                                int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                                int lastVisiblePos = findMaxValue(lastVisiblePositions);
                                int totalItemCount = layoutManager.getItemCount();
                                if (lastVisiblePos == (totalItemCount - 1) && scrollingDown) {
                                    // Requests only while pages remain: with totalPage 3 and
                                    // currentPage 3, a toast says there is no more data and no
                                    // request is made.
                                    if (currentPage < totalPage) {
                                        refreshing = true;
                                        currentPage += 1;
                                        adapter.setLoadingVisible(true);
                                        requestData();
                                    } else {
                                        ToastUtil.makeText(getActivity(), "暂无更多数据！");
                                        adapter.setLoadingVisible(false);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Swallows touch events while a next-page request is pending, blocking more scrolling
        // until the handler clears refreshing.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!refreshing){
                    return false;
                }else{
                    return true;
                }
            }
        });
    }

    private void requestData() {
        // Asks for 30 items of the current page for the logged-in UID, limited to OperationTypeID
        // 5,6.
        String url = ApiUrls.commentOperationsUrl+"?PageSize=30"+"&CurrentPage="+currentPage + "&UID="+ MyApplication.getInstance().getMyUid()+"&OperationTypeID=5,6";
        presenter.loadCollectPhotos(url);

    }

    /**
     * Starts a fresh first-page load; because refreshing is false, the answer replaces the list
     * instead of being appended.
     */
    public void reload(){
        refreshing = false;
        currentPage = 1;
        requestData();
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array, which never matches a last position, so no
     * load starts.
     */
    private int findMaxValue(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal) {
                maxVal = arr[i];
            }
        }
        return maxVal;
    }

    @Override
    public void showList(Object list) {
        // Expects a map holding a numeric TotalPage and a datas list; totalPage is set before the
        // page is dispatched so the scroll listener already sees the new limit.
        Map<String,Object> result = (Map<String, Object>) list;
        totalPage = Integer.parseInt(result.get("TotalPage").toString());
        List<LikeBean> data = (List<LikeBean>) result.get("datas");
        // A null or empty page becomes message 0; otherwise the list itself travels in msg.obj as
        // message 1.
        if(data==null || data.size() == 0){
            handler.sendEmptyMessage(0);
        }else{
            Message message = handler.obtainMessage();
            message.what = 1;
            message.obj = data;
            message.sendToTarget();
        }
    }

    @Override
    public void showError() {
        handler.sendEmptyMessage(2);
    }

    /**
     * Works on the list stored by the latest instance and does nothing before any instance has
     * created its views.
     */
    public static void scrollToTop(){
        if(recyclerView != null){
            recyclerView.scrollToPosition(0);
        }
    }
}
