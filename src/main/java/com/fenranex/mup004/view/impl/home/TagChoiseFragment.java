/*
 * Shows a two-column staggered grid of entries for the tag in NewTagActivity.tagId and loads more
 * pages as the user scrolls. onCreateView builds the view once, binds the presenter callback, adds
 * the scroll listener and asks for page 1 of the quality list. Each response arrives in
 * onJsonResult, which stores the server's current and total page counts. It then replaces or
 * extends the adapter data, depending on loadingMore. A scroll that settles with the last item
 * visible asks for the next page while currentPage is below totalPage, and the static recyclerView
 * lets scrollToTop act on the grid without an instance.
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

public class TagChoiseFragment extends Fragment implements JsonCallback {

    /**
     * Kept so that a later onCreateView call returns the same view and does not request page 1
     * again.
     */
    View rootView;

    /**
     * Static, so it refers to the grid of whichever instance ran initViews last.
     */
    static RecyclerView recyclerView;


    WrapLayoutManger layoutManager;

    ShowChoiceAdapter adapter;

    private HomePagePresenter presenter;


    List<TagListBean> tagList;

    /**
     * Overwritten by the server's CurrentPage on each response and incremented before each
     * next-page request.
     */
    int currentPage = 1;

    int totalPage;

    /**
     * Set before a next-page request so that the response is appended instead of replacing the
     * list.
     */
    boolean loadingMore = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views, listeners and the first request are set up only on the first call.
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
        // Removing the animator drops every item animation, including the change animations turned
        // off just above.
        recyclerView.setItemAnimator(null);

        adapter = new ShowChoiceAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }


    private void setupListeners() {
        // Bound before any request so that responses reach onJsonResult.
        presenter.bindCallback(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds only the latest onScrolled delta, so a scroll that ends moving up does not
            // trigger loading.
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
                            // A staggered grid reports one last-visible position per span, so with
                            // two spans this may give [7, 8].
                            int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                            int lastVisiblePos = findMaxValue(lastVisiblePositions);
                            int totalItemCount = layoutManager.getItemCount();
                            // Example: with 9 items and positions [7, 8], the maximum 8 equals 9 -
                            // 1, so the end has been reached.
                            if (lastVisiblePos == (totalItemCount - 1)    //最后一条可见
                                    && scrollingDown) {    //正在向下滑动时加载

                                // Example: with currentPage 2 and totalPage 3, page 3 is fetched;
                                // when both are 3, a no-more-data toast is shown.
                                if (currentPage < totalPage) {
                                    loadingMore = true;

                                    currentPage += 1;
                                    adapter.setLoadingVisible(true);

                                    presenter.getQualityTagList(NewTagActivity.tagId, currentPage);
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
        presenter.getQualityTagList(NewTagActivity.tagId,1);

    }

    /**
     * Returns the largest position in the array, or Integer.MIN_VALUE if the array is empty.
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
        // Only the "GetTagList" tag is handled here, and other tags are ignored.
        switch (tag) {
            case "GetTagList":

                Map<String, Object> resultMap = (Map<String, Object>) result;

                // The map is expected to hold CurrentPage and TotalPage as Integer and List as
                // TagListBean items; a missing count fails when it is unboxed.
                currentPage = (Integer) resultMap.get("CurrentPage");
                totalPage = (Integer) resultMap.get("TotalPage");
                tagList = (List<TagListBean>) resultMap.get("List");

                if (loadingMore) {
                    adapter.appendData(tagList);
                } else {
                    // 首页数据在列表首位插入一个空条目
                    tagList.add(0, new TagListBean());
                    // The adapter thus gets one more item than the server sent for the first page,
                    // while appended pages get no extra entry.
                    adapter.setData(tagList);
                }

                break;
        }


    }

    /**
     * Acts on the static grid and does nothing until some instance has created its view.
     */
    public static void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

    }


}
