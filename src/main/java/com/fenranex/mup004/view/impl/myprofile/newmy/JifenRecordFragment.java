/*
 * Shows a paged list of point records for the stored user. onCreateView inflates the layout once,
 * sets up the list and scroll listener, and requests page 1 through the presenter. The presenter
 * answers through showList or showError, which only post messages. The handler then switches
 * between the list and the empty layout, and replaces or appends rows depending on loadingMore.
 * currentPage, totalPage and loadingMore are shared by the scroll listener, the callbacks and the
 * handler, and totalPage is updated from each response before the handler runs.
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

import com.fenranex.mup004.adapter4.JifenAdapter;
import com.fenranex.mup004.bean.myprofile.JifenBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.presenter.myprofile.MyJiFenPresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

/**
 * description: 积分记录页fragment
 */
public class JifenRecordFragment extends Fragment implements TieziView{

    JifenAdapter adapter;
    MyJiFenPresenter presenter;

    /**
     * Static so scrollToTop can reach it without an instance; each initViews call overwrites it
     * with the list of the most recently inflated fragment.
     */
    static RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;

    /**
     * Chooses append versus replace in the handler; in this class it is set true only by the
     * scroll listener and false only in onResume.
     */
    boolean loadingMore = false;
    /**
     * One-based page index sent as CurrentPage; totalPage starts at 1, so no load-more happens
     * until a response reports more pages.
     */
    int currentPage = 1;
    int totalPage = 1;

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept, so when the fragment's view is recreated the same rows come
        // back and no new request is made.
        if(rootView==null){
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_about_jifen,null,false);
            initViews();
            initScrollListener();
            loadData();
        }
        return rootView;
    }

    private void initViews(){

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_about_jifen);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout_about_jifen);
        emptyImage = (ImageView) rootView.findViewById(R.id.emptyIv_about_jifen);
        emptyText = (TextView) rootView.findViewById(R.id.emptyTv_about_jifen);
        emptyImage.setImageResource(R.drawable.empty_jifen);
        emptyText.setText("还没有积分记录哦～");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new JifenAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        presenter = new MyJiFenPresenter(this);
    }

    private void initScrollListener(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest scroll moved downward, so settling at the bottom after
            // scrolling up does not load more.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 最后一个可见的ITEM
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    // 总数量
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    // 滑到底部 加载更多
                    if (lastVisibleItemPosition == totalItemCount - 1 && scrolledDown) {
                        // Example: with totalPage 3 and currentPage 2, reaching the last row bumps
                        // the page to 3 and requests it; at page 3 only the notice is shown and
                        // the footer is hidden.
                        if(currentPage<totalPage){
                            loadingMore = true;
                            currentPage++;
                            adapter.setLoadingVisible(true);
                            loadData();
                        }else{
                            ToastUtil.makeText(getActivity(),"暂无更多数据！");
                            adapter.setLoadingVisible(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero or upward delta clears the flag, so only the direction of the latest
                // scroll event counts.
                if(dy>0) {
                    scrolledDown = true;
                }else {
                    scrolledDown = false;
                }
            }
        });
    }

    private void loadData(){

        // Falls back to "-1" when no UID is stored; the value goes into the query string
        // unencoded.
        String uid = new AppPreferences(getActivity()).get("UID", "-1").toString();
        String url = ApiUrls.commentOperationsUrl+"?CurrentPage="+currentPage+"&PageSize=15&OperationTypeID=9&UID="+uid;
        presenter.loadRecords(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when the activity's static userId equals "-1"; otherwise
        // resuming keeps the current rows.
        if(MyJifenActivity.userId.equals("-1")){
            loadingMore = false;
            currentPage = 1;
            loadData();
        }
    }

    public static void scrollToTop(){
        if(recyclerView!=null){
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showList(Object mList) {

        Map<String, Object> map = (Map<String, Object>) mList;
        // Parsed before dispatch, so the scroll listener sees the new page count; a missing or
        // non-numeric TotalPage throws here and no message is sent.
        totalPage = Integer.parseInt(map.get("TotalPage").toString());
        List<JifenBean> datas = (List<JifenBean>) map.get("datas");
        // Null and empty page results are both sent as message 0.
        if(datas ==null||datas.size()==0){
            handler.sendEmptyMessage(0);
        }else {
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

    /**
     * Bound to the looper of the thread that constructs the fragment, so view changes requested by
     * the callbacks run there; an exception in any case is printed and the message is dropped.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what){
                    case 0:
                        // An item count of one or less takes the empty-screen path; a larger list
                        // is left as it is.
                        if(adapter!=null&&adapter.getItemCount()<=1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        List<JifenBean> list = (List<JifenBean>) msg.obj;
                        if(loadingMore){
                            adapter.appendItems(list);
                        }else {
                            adapter.setItems(list);
                        }
                        break;
                    case 2:
                        // Undoes the page bump made by the scroll listener, so a failed request
                        // for page 3 leaves currentPage at 2 and the next bottom scroll asks for
                        // page 3 again.
                        if(loadingMore&&currentPage>1){
                            currentPage -= 1;
                        }
                        // With at most one item, the failure replaces the list with the fail image
                        // and text; otherwise a toast is shown and the loading footer is hidden.
                        if(adapter!=null&&adapter.getItemCount()<=1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(R.drawable.load_fail);
                            emptyText.setText("糟糕！加载失败了");
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            ToastUtil.makeText(getContext(),"获取数据失败！");
                            adapter.setLoadingVisible(false);
                        }
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
