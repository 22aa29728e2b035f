/*
 * Shows the user's liked items in a two-column staggered grid. Items load 30 per page through the
 * presenter, and a page is appended when a downward scroll stops at the last item. Every onResume
 * restarts at page 1; when NewMyFragment.refreshLike is set, it first clears the adapter and
 * resets that flag. showList and showError only post messages. The handler updates the empty
 * layout and adapter, stops NewMyFragment's refresh indicator, and then sets loadingMore to true.
 * The first page gets an empty LikeBean inserted at index 0 before it reaches the adapter.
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

import com.fenranex.mup004.adapter4.LikeListAdapter2;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.myprofile.LikeBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.presenter.myprofile.MyLikePresenter;
import com.fenranex.mup004.util.ApiUrls;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

/**
 * description: 关于我-喜欢Fragment
 */
public class LikeFragment extends Fragment implements TieziView{

    RelativeLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;
    /**
     * Static so scrollToTop works without an instance; each initViews call replaces it with the
     * newest fragment's list.
     */
    static RecyclerView recyclerView;

    WrapLayoutManger layoutManager;
    /**
     * Set from each response's TotalPage; it starts at 0, so no load-more can start before the
     * first response arrives.
     */
    int  totalPage;
    LikeListAdapter2 adapter;
    MyLikePresenter presenter;

    boolean loadingMore = false;
    int currentPage = 1;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // No request is made here; the first load comes from onResume, which follows view
        // creation.
        if(rootView==null){
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_aboutmy,null,false);

            initViews();
            initScrollListener();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

            // Both branches reload page 1; the flagged branch empties the adapter first and clears
            // the shared flag, so that reset happens once per flag.
            if(NewMyFragment.refreshLike ==true){
                adapter.setLikes(null);
                NewMyFragment.refreshLike = false;
                refresh();
            }else {
                refresh();
            }


    }

    private void initViews(){

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyLayout_fragment_my);
        emptyText = (TextView) rootView.findViewById(R.id.emptyTv_fragment_my);
        emptyText.setText("我居然没有喜欢的!");
        emptyImage = (ImageView) rootView.findViewById(R.id.emptyIv_fragment_my);
        emptyImage.setImageResource(R.drawable.empty_like);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_fragment_my);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two vertical spans; findLastVisibleItemPositions below fills one position per span.
        layoutManager = new WrapLayoutManger(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikeListAdapter2(getActivity());
        recyclerView.setAdapter(adapter);


        presenter = new MyLikePresenter(this);
    }

    private void initScrollListener(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrolledDown = false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(dy>0) {
                    scrolledDown = true;
                }else {
                    scrolledDown = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrolledDown&&newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 当前最后一个可见item的position
                            int[] into = new int[layoutManager.getSpanCount()];
                            int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(into);
                            // The largest per-span position is taken as the last visible item.
                            int lastVisibleItemPosition = findMaxValue(lastVisibleItemPositions);
                            // 总数量
                            int totalItemCount = layoutManager.getItemCount();
                            // 滑到底部 加载更多
                            if (lastVisibleItemPosition == totalItemCount - 1&&scrolledDown) {
                                // Example: with totalPage 2 and currentPage 1, reaching the end
                                // sets loadingMore, shows the footer and requests page 2; at page
                                // 2 only the notice is shown.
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
                        break;
                }

            }
        });
        // Touches are consumed while loadingMore is false, so the list gets them only when it is
        // true; the handler sets it true at the end of each handled message.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(!loadingMore){
                    return true;
                }
                return false;
            }
        });
    }



    private void loadData(){
        // The UID comes from the application instance, not from stored preferences;
        // OperationTypeID carries two comma-separated values, unencoded.
        String url = ApiUrls.commentOperationsUrl+"?PageSize=30&CurrentPage="+currentPage+"&UID="+MyApplication.getInstance().getMyUid()
                +"&OperationTypeID=1,4";
        presenter.loadLikePhotos(url);
    }

    /**
     * Drops the paging position and requests page 1 in replace mode; onResume calls it each time.
     */
    public void refresh(){
        loadingMore = false;
        currentPage = 1;
        loadData();
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array; for span positions {7, 8} it returns 8.
     */
    private int findMaxValue(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if(arr[i] > maxVal){
                maxVal = arr[i];
            }
        }
        return maxVal;
    }

    @Override
    public void showList(Object mList) {

        Map<String, Object> map = (Map<String, Object>) mList;
        // A missing or non-numeric TotalPage throws here, before any message is posted.
        totalPage = Integer.parseInt(map.get("TotalPage").toString());
        List<LikeBean> datas = (List<LikeBean>) map.get("datas");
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

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what){
                    case 0:
                        // In replace mode, an empty result always shows the empty layout and
                        // clears the adapter. In append mode it does so only when at most one item
                        // is present, and otherwise just hides the footer.
                        if(!loadingMore){
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText("我居然没有喜欢的!");
                            emptyImage.setImageResource(R.drawable.empty_like);
                            adapter.setLikes(null);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            if(adapter!=null&&adapter.getItemCount()<=1) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText("我居然没有喜欢的!");
                                emptyImage.setImageResource(R.drawable.empty_like);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                adapter.setLoadingVisible(false);
                            }
                        }
                        break;
                    case 1:
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        List<LikeBean> list = (List<LikeBean>) msg.obj;
                        // Cleared before appending, then set true again at the end of this method.
                        if(loadingMore){
                            loadingMore = false;
                            adapter.appendLikes(list);
                        }else {
                            // The inserted empty LikeBean shifts the first page by one, so a first
                            // page of 30 reaches the adapter as 31 items.
                            list.add(0,new LikeBean());
                            adapter.setLikes(list);
                        }
                        break;
                    case 2:
                        // Undoes the scroll listener's page bump, so a failed page 2 request
                        // leaves currentPage at 1.
                        if(loadingMore&&currentPage>1){
                            currentPage -= 1;
                        }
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
                // Runs after every message kind, including unknown ones, so the refresh indicator
                // stops after each response; if this throws, the catch skips setting loadingMore.
                NewMyFragment.refreshLayout.setRefreshing(false);
                loadingMore = true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    public static void scrollToTop(){
        if(recyclerView!=null){
            recyclerView.scrollToPosition(0);
        }
    }
}
