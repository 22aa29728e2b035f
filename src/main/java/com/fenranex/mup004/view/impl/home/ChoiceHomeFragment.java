/*
 * Shows the home feed as a two-column staggered grid: a banner row at index 0, a tag row at index
 * 1, then one item per body entry. Loading runs as a chain through one callback handler: banners,
 * then tags, then body page 1, with each result triggering the next request. Pull-to-refresh
 * restarts the chain, and scrolling to the bottom requests the next body page. The flags
 * refreshing, canRefresh, loadingMore and isChangingTag are shared between the listeners and the
 * handler. They decide whether a result replaces the list, appends to it, or only redraws the tag
 * row.
 */
package com.fenranex.mup004.view.impl.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenranex.mup004.adapter2.HomeChoiceAdapter2;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.home.ChoiceBean;
import com.fenranex.mup004.bean.home.HomeBannerBean;
import com.fenranex.mup004.bean.home.HomeChoiceBean;
import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.page.HomePagePresenter;
import com.fenranex.mup004.presenter.page.ShowPresenter;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.fenranex.mup004.view.impl.myprofile.SpaceItemDecoration;
import com.shikongmaocaizhuang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 说明：精选页面入口
 */
public class ChoiceHomeFragment extends Fragment {
    private final String title = "精选首页";
    private SwipeRefreshLayout refreshLayout;
    private View rootView;
    public static RecyclerView recyclerView;
    WrapLayoutManger layoutManager;
    private ArrayList<HomeChoiceBean> homeItems = new ArrayList<>();
    /**
     * currentPage and totalPages are overwritten by each body response, and totalPages stays 0
     * until the first one arrives, so a bottom scroll before then only hides the loading footer;
     * loadedItemCount counts body items added since the last pull-to-refresh.
     */
    private int currentPage = 1, totalPages, loadedItemCount = 0;
    private HomeChoiceAdapter2 homeAdapter;
    /**
     * refreshing is true from a pull-to-refresh until its body page lands or a failure clears it;
     * while true, touches on the list are consumed and the next non-empty body result redraws the
     * whole list instead of inserting a range.
     */
    private boolean refreshing = false;
    /**
     * canRefresh blocks a second banner request while a refresh chain runs; each body result sets
     * it back to true, and so does a failure seen while the spinner is showing.
     */
    boolean canRefresh = true;
    /**
     * isChangingTag makes the next tag result redraw only the tag row instead of reloading body
     * page 1, and loadingMore stops a second next-page request before the current one returns or
     * fails.
     */
    boolean isChangingTag = false;
    boolean loadingMore = false;
    private HomePagePresenter headerLoader;
    private ShowPresenter choiceLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.adapt(getActivity(),"width");
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScreenAdapter.adapt(getActivity(),"width");
        if(rootView==null) {
            // rootView is inflated only on the first call and later calls return the cached view,
            // so setup and the first banner request run once per fragment instance.
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_choice_home, null, false);
            NativeHomeActivity.homeBannerLayout.setVisibility(View.VISIBLE);
            NativeHomeActivity.viewPager.setScroll(true);
            NativeHomeActivity.homeSpace.setVisibility(View.VISIBLE);
            initViews();
            bindListeners();
            setupRecycler();
        }
        return rootView;
    }

    private void initViews() {
        choiceLoader = new ShowPresenter(getActivity());
        headerLoader = new HomePagePresenter(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_choice_home);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_choice_home);
    }

    private void bindListeners() {
        choiceLoader.bindCallback(new ResultHandler());
        headerLoader.bindCallback(new ResultHandler());
        recyclerView.addOnScrollListener(new ScrollListener());
        refreshLayout.setOnRefreshListener(new RefreshListener());
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow touches while a refresh is running
                return refreshing;
            }
        });
    }

    private void setupRecycler() {
        refreshLayout.setColorSchemeColors(Color.parseColor("#FF4A83"));
        // Two spans, so findLastVisibleItemPositions in the scroll listener fills a two-slot
        // array, one position per column.
        layoutManager = new WrapLayoutManger(2, StaggeredGridLayoutManager.VERTICAL);
        SpaceItemDecoration decoration = new SpaceItemDecoration(30,"choise");
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // A single empty item gives the adapter something to bind before banners arrive; the
        // banner result clears it.
        homeItems.add(new HomeChoiceBean());
        homeAdapter = new HomeChoiceAdapter2(getActivity(), homeItems);
        recyclerView.setAdapter(homeAdapter);
        // Starts the load chain; each later request is issued from ResultHandler when the previous
        // result arrives.
        choiceLoader.fetchCycleBanners();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide switching reports visibility here without recreating the view, so the shared
        // home-screen settings from onCreateView are reapplied whenever this fragment becomes
        // visible again.
        if(!hidden){
            NativeHomeActivity.homeBannerLayout.setVisibility(View.VISIBLE);
            NativeHomeActivity.viewPager.setScroll(true);
            NativeHomeActivity.homeSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(MyApplication.getInstance().isChoiseReflesh()){
            MyApplication.getInstance().setChoiseReflesh(false);
        }
    }

    /**
     * Returns the furthest visible position across spans, e.g. {20, 21} gives 21; an empty array
     * yields Integer.MIN_VALUE, which never matches a last index.
     */
    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    private class TagClickListener implements HomeChoiceAdapter2.TagSelectListener {

        @Override
        public void onTagSelected(int position) {
            // position indexes the tag list stored by the ChoiceTags result, whose last entry is
            // the 换一换 item appended there and recognised here by its title.
            List<TagListBean> list_tags = MyApplication.getInstance().getChoiceTags();
            String tag = list_tags.get(position).getTitle();
            if ("换一换".equals(tag)) {
                new Thread() {
                    @Override
                    public void run() {
                        // The thread only issues the tag request; the flag tells the ChoiceTags
                        // result to refresh just the tag row.
                        headerLoader.getChoiceTags();
                        isChangingTag = true;

                    }
                }.start();


            } else {
                int tagID = list_tags.get(position).getId();
                // Any other tag opens NewTagActivity with the tag's id and title under the keys
                // tag_ID and tagName.
                MyApplication.getInstance().setShowAnim(true);
                Intent intent = new Intent(getActivity(), NewTagActivity.class);
                intent.putExtra("tag_ID", tagID);
                intent.putExtra("tagName", tag);
                getActivity().startActivity(intent);
            }

        }
    }


    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {

            // refreshing and the reset count are set on every pull, but only a pull made while
            // canRefresh is true issues the banner request, whose result clears the list and
            // rebuilds it from page 1.
            refreshing = true;
            loadedItemCount = 0;
            if (canRefresh) {

                choiceLoader.fetchCycleBanners();
                canRefresh = false;
            }

        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        boolean isScrollingDown = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the direction of the last scroll step is kept; the load decision waits until
            // scrolling settles.
            if (dy > 0) {
                /** 上拉加载更多*/
                isScrollingDown = true;
            } else {
                isScrollingDown = false;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (isScrollingDown && !refreshing && newState == RecyclerView.SCROLL_STATE_IDLE) {


                        int[] into = new int[layoutManager.getSpanCount()];
                        layoutManager.findLastVisibleItemPositions(into);
                        // With 22 items (positions 0–21) and last visible positions {20, 21},
                        // findMax gives 21, which equals 22 − 1, so the bottom has been reached.
                        int lastItemPos = findMax(into);
                        int totalItemCount = layoutManager.getItemCount();
                        if (lastItemPos == (totalItemCount - 1) && isScrollingDown && !loadingMore) {
                            refreshing = false;
                            // Once the last page is loaded the footer is hidden instead of
                            // requesting more.
                            if (currentPage < totalPages) {
                                homeAdapter.setLoadingVisible(true);
                                int nextPage = currentPage + 1;
                                loadingMore = true;
                                choiceLoader.fetchHomeBody(nextPage+"");
                            } else {
                                if (homeAdapter != null) {
                                    homeAdapter.setLoadingVisible(false);
                                }
                            }
                        }
                    }
                    break;

                default:
                    break;
            }

        }
    }

    private class ResultHandler implements JsonCallback {

        @Override
        public void onJsonResult(Object result, String tag) throws JSONException {

            switch (tag) {
                case "FetchHeaderImageData":// 获取头部banner数据
                    List<HomeBannerBean> list_banner = (List<HomeBannerBean>) result;
                    // The banner result rebuilds the list: item 0 carries the banners and item 1
                    // is an empty bean for the tag row. Body items already shown are dropped until
                    // page 1 is added again.
                    homeItems.clear();
                    HomeChoiceBean choiceBean = new HomeChoiceBean();
                    choiceBean.setBanners(list_banner);
                    homeItems.add(choiceBean);

                    homeItems.add(new HomeChoiceBean());

                    if (homeAdapter != null) {
                        homeAdapter.notifyDataSetChanged();
                    }
                    // Tags are fetched next; their result, or a tag failure, leads on to body page
                    // 1.
                    headerLoader.getChoiceTags();


                    break;
                case "ChoiceTags":// 获取标签数据

                    List<TagListBean> list_tags = (List<TagListBean>) result;
                    TagListBean bean = new TagListBean();
                    bean.setTitle("换一换");
                    // The appended 换一换 entry has only a title, and the tag click listener
                    // identifies it by that title.
                    list_tags.add(bean);
                    MyApplication.getInstance().setChoiceTags(list_tags);
                    if (isChangingTag) {
                        isChangingTag = false;
                        homeAdapter.refreshTagRow();
                    } else {

                        if (homeAdapter != null) {
                            // Index 1 is the tag row placed by the banner result; body page 1 is
                            // requested after it.
                            homeAdapter.notifyItemChanged(1);
                        }
                        choiceLoader.fetchHomeBody("1");
                    }


                    break;
                case "choiceTagfail":

                    // A tag failure still loads the body from page 1.
                    choiceLoader.fetchHomeBody("1");
                    break;
                case "fail":
                    // Clearing loadingMore lets a later bottom scroll retry. If a pull-to-refresh
                    // spinner is showing, it is stopped and the refresh flags are reset.
                    loadingMore = false;

                    if (refreshLayout.isRefreshing()) {
                        ToastUtil.makeText(getActivity(), "刷新失败,请稍后重试");
                        refreshLayout.setRefreshing(false);
                        canRefresh = true;
                        refreshing = false;
                    }

                    // Tags are requested again after any failure, which continues on to body page
                    // 1 when they succeed.
                    headerLoader.getChoiceTags();


                    break;
                case "home_BodyData":// 获取列表数据
                    Map<String, Object> map_body = (Map<String, Object>) result;
                    loadingMore = false;
                    List<ChoiceBean> choiceBeens = (List<ChoiceBean>) map_body.get("ChoiceBeens");
                    // Both page fields are cast to Integer and unboxed, so the response map must
                    // contain TotalPage and CurrentPage.
                    totalPages = (Integer) map_body.get("TotalPage");
                    currentPage = (Integer) map_body.get("CurrentPage");
                    // An empty page adds no items but still stops the spinner and resets the
                    // refresh state.
                    if(choiceBeens.size()!=0){
                        for (int i = 0; i < choiceBeens.size(); i++) {
                            HomeChoiceBean bean_body = new HomeChoiceBean();
                            bean_body.setBodyBean(choiceBeens.get(i));
                            homeItems.add(bean_body);
                        }

                        if(homeAdapter==null){
                            homeAdapter = new HomeChoiceAdapter2(getActivity(), homeItems);
                            recyclerView.setAdapter(homeAdapter);
                        }else {

                            // After a refresh the banner result has cleared the list, so a full
                            // redraw is needed. A next-page load only appended, so just the new
                            // range is announced. For example, a first page of 10 after the two
                            // header rows inserts at 2 with count 10.
                            if (refreshing) {
                                homeAdapter.notifyDataSetChanged();
                                refreshing = false;
                            } else {
                                // The range starts where this page's items were appended;
                                // notifyItemRangeInserted takes (start, count), so the second
                                // argument is passed as a count.
                                homeAdapter.notifyItemRangeInserted(homeItems.size() - choiceBeens.size(), choiceBeens.size());
                            }
                        }
                        loadedItemCount += choiceBeens.size();
                        // The tag click listener is attached here, after a non-empty body page,
                        // not when the adapter is created.
                        homeAdapter.setTagSelectListener(new TagClickListener());

                        refreshLayout.setRefreshing(false);
                        ToastUtil.cancel();
                        canRefresh = true;
                    } else {
                        refreshLayout.setRefreshing(false);
                        canRefresh = true;
                        refreshing = false;
                    }
                    break;
                default:
                    break;

            }

        }

    }
}
