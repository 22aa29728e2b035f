/*
 * Shows a two-column staggered grid of the newest entries for the tag in NewTagActivity.tagId,
 * with paging on scroll. onCreateView inflates the layout once, binds the presenter callback, adds
 * a scroll listener and asks the presenter for page 1. onJsonResult takes each "GetNewTagList"
 * response, records the page counts the server sends and either resets the adapter or appends to
 * it, depending on loadingMore. When a downward scroll stops at the last item, the next page is
 * requested if currentPage is below totalPage. scrollToTop is static and works through the static
 * recyclerView field.
 */
package com.fenranex.mup004.view.impl.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenranex.mup004.adapter2.ShowChoiceAdapter;
import com.fenranex.mup004.bean.home.TagListBean;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.presenter.page.HomePagePresenter;
import com.fenranex.mup004.view.impl.WrapLayoutManger;
import com.shikongmaocaizhuang.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class TagNewFragment extends Fragment implements JsonCallback {

    /**
     * Cached so that the view is inflated, wired up and loaded only once per fragment instance.
     */
    View rootView;

    /**
     * Static and shared, so it points at the grid of the instance that last ran initViews.
     */
    static RecyclerView recyclerView;


    WrapLayoutManger layoutManager;

    ShowChoiceAdapter adapter;

    private HomePagePresenter presenter;


    List<TagListBean> tagList;

    /**
     * Taken from the server's TotalPage and compared with currentPage before each next-page
     * request.
     */
    int totalPage;
    /**
     * Set just before a next-page request so that onJsonResult appends instead of replacing.
     */
    boolean loadingMore = false;
    /**
     * Replaced by the server's CurrentPage on each response and increased by one before asking for
     * the next page.
     */
    int currentPage = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views, listeners and the first request are set up only when no view has been built yet.
        if (rootView == null) {
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_about_tag, null, false);
            initViews();
            setupListeners();

            loadFirstPage();
        }

        return rootView;
    }

    private void initViews() {
        presenter = new HomePagePresenter(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_about_tag);

        layoutManager = new WrapLayoutManger(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // With no animator, changes to items are not animated at all.
        recyclerView.setItemAnimator(null);

        adapter = new ShowChoiceAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }


    private void setupListeners() {
        // Bound first so that every presenter response comes back to onJsonResult.
        presenter.bindCallback(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Tracks only the most recent onScrolled delta, so a scroll that ends moving up will
            // not load more.
            boolean scrollingDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 根据dy的滚动量，大于0向下滑动，否则视为未向下滑动。
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrollingDown && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Each of the two spans reports its own last visible position, for
                            // example [4, 5].
                            int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                            int lastVisiblePos = findMaxValue(lastVisiblePositions);
                            int totalItemCount = layoutManager.getItemCount();
                            // Example: with 6 items and positions [4, 5], the maximum 5 equals 6 -
                            // 1, so the list end is on screen.
                            if (lastVisiblePos == (totalItemCount - 1)    //最后一条可见
                                    && scrollingDown) {    //正在向下滑动时加载

                                // Example: currentPage 1 with totalPage 2 fetches page 2;
                                // currentPage 2 with totalPage 2 shows the no-more-data toast.
                                if (currentPage < totalPage) {
                                    loadingMore = true;

                                    currentPage += 1;
                                    adapter.setLoadingVisible(true);

                                    presenter.getNewTagList(NewTagActivity.tagId, currentPage);
                                } else {
                                    ToastUtil.makeText(getActivity(), "暂无更多数据！");
                                    adapter.setLoadingVisible(false);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void loadFirstPage() {
        presenter.getNewTagList(NewTagActivity.tagId,1);

    }

    /**
     * Returns the largest entry, or Integer.MIN_VALUE for an empty array.
     */
    private int findMaxValue(int[] lastPositions) {
        int size = lastPositions.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (lastPositions[i] > maxVal) {
                maxVal = lastPositions[i];
            }
        }
        return maxVal;
    }


    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        // Only the "GetNewTagList" tag is handled, and any other tag is ignored.
        switch (tag) {
            case "GetNewTagList":


                Map<String, Object> resultMap = (Map<String, Object>) result;

                // The Integer casts need both counts in the map; a missing one fails when it is
                // unboxed.
                currentPage = (Integer) resultMap.get("CurrentPage");
                totalPage = (Integer) resultMap.get("TotalPage");
                tagList = (List<TagListBean>) resultMap.get("List");


                if (loadingMore) {
                    adapter.appendData(tagList);
                } else {
                    // 首页数据在列表首位插入一个空条目
                    tagList.add(0, new TagListBean());
                    // Only the first page gets the blank leading entry, so adapter positions are
                    // one ahead of the server list.
                    adapter.setData(tagList);
                }

                break;
        }

    }

    /**
     * Does nothing until some instance has created its grid.
     */
    public static void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }


}
