/*
 * Lists the user's point-exchange records in a vertical list, 10 per page, loading the first page
 * only once when the view is first created. requestData builds the URL from the stored UID and
 * currentPage and passes it to MyJiFenPresenter, which answers through showList or showError.
 * Those post message 0, 1 or 2 to the handler, which updates the list or the empty view. The
 * scroll listener advances currentPage and sets refreshing, so later answers are appended instead
 * of replacing the list.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter4.ExchangeAdapter;
import com.fenranex.mup004.bean.myprofile.DuihuanBean;
import com.fenranex.mup004.bean.myprofile.JifenBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.myprofile.MyJiFenPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

/**
 * Desc:积分兑换记录
 *
 */
public class DuihuanRecordFragment extends Fragment implements TieziView {

    View rootView;
    /**
     * Static so scrollToTop can reach the list; it holds the view of the latest instance.
     */
    static RecyclerView recyclerView;
    ExchangeAdapter adapter;
    /**
     * Set when the scroll listener starts a next-page load; from then on answers are appended and
     * requestData keeps the list visible.
     */
    boolean refreshing = false;
    LinearLayout emptyLayout;
    MyJiFenPresenter presenter;
    ImageView emptyImage;
    int currentPage = 1;
    /**
     * Starts at 1, so scrolling to the bottom before any answer arrives shows the no-more-data
     * toast instead of sending a request.
     */
    int totalPage = 1;
    TextView emptyText;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try{
                switch (msg.what){
                    case 0:
                        // An empty page shows the placeholder only when the adapter has at most
                        // one item; otherwise the records already shown stay.
                        if(adapter != null && adapter.getItemCount() <= 1){
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        List<DuihuanBean> data = (List<DuihuanBean> )msg.obj;
                        // Appends after a next-page load, otherwise replaces the list.
                        if(refreshing){
                            adapter.appendItems(data);
                        }else{
                            adapter.setItems(data);
                        }
                        break;
                    case 2:
                        // The currentPage > 1 guard keeps the page from dropping below 1: a failed
                        // page 2 goes back to 1, a failed page 1 stays at 1.
                        if(refreshing && currentPage > 1){
                            currentPage -= 1;
                        }
                        // With at most one item, the failure image and text replace the no-records
                        // content set in initViews; otherwise a toast is shown and the loading
                        // indicator hidden.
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
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and the first request are set up only when rootView is first created; a recreated
        // view reuses rootView without loading again.
        if(rootView == null){
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_about_jifen,null,false);
            initViews();
            initListeners();
            // The only first-page load, since onResume does not reload.
            requestData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_about_jifen);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout_about_jifen);
        emptyImage = (ImageView) rootView.findViewById(R.id.emptyIv_about_jifen);
        emptyText = (TextView)rootView.findViewById(R.id.emptyTv_about_jifen);
        // The empty view starts with the no-records image and text; case 2 of the handler may
        // overwrite them with the failure ones.
        emptyImage.setImageResource(R.drawable.empty_duihuan);
        emptyText.setText("还没有兑换记录哦～");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExchangeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        presenter = new MyJiFenPresenter(this);
    }

    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrollingDown = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The layout manager is always the LinearLayoutManager set in initViews.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisiblePos == (totalItemCount - 1) && scrollingDown) {
                        // With totalPage 4 and currentPage 2 this moves to page 3 and shows the
                        // loading indicator; at page 4 only the toast appears.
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
            }
        });

    }

    private void requestData() {
        // For a first-page load the list is hidden behind the empty view until case 1 of the
        // handler shows it again.
        if(!refreshing){
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Falls back to "-1" when no UID is stored.
        String uid = new AppPreferences(getActivity()).get("UID", "-1").toString();
        String url = ApiUrls.exchangeRecordUrl+"?UID="+uid +"&CurrentPage="+currentPage+"&PageSize=10";
        presenter.loadExchangeRecords(url);
    }

    public static void scrollToTop(){
        if(recyclerView != null){
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showList(Object list) {
        Map<String,Object> result = (Map<String, Object>) list;
        // totalPage is set before the page is dispatched so the scroll listener sees the new
        // limit; TotalPage must be present and numeric.
        totalPage = Integer.parseInt(result.get("TotalPage").toString());
        List<JifenBean> data = (List<JifenBean>) result.get("datas");
        // A null or empty page becomes message 0; otherwise the list is sent in msg.obj as message
        // 1.
        if(data == null || data.size() == 0){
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
}
