package com.fenranex.mup004.d.a.home;

import android.util.ArrayMap;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Paged show list contract, covering refresh and load-more completion, empty, error and retry
 * states.
 */
public interface ShowView {

    void onLoadComplete();

    void onRefreshComplete();

    void finishPage();

    /**
     * Marks the last page, so further load-more calls can stop.
     */
    void showPageEnd(int endPage);

    void showPage(int pageIndex);

    void showTotal(int Total, int pageTotal);

    void dismissDialog();

    void showLoading();

    void showError(String mageTotal);

    void showItems(int pageIndex, int Total);

    void showShows(List<Show_Bean> list_showBeen);

    void setCallback(JsonCallback shortCallback);

    /**
     * Takes the page total before the current index. Keep that order at call sites.
     */
    void showRange(int pageTotal, int pageIndex);

    /**
     * Request parameters are passed as an ArrayMap of string keys.
     */
    void showParams(ArrayMap<String, Object> hashMap);

    void hideLoading();

    void onLoadMore();

    void onRefresh();

    void showEmptyView();

    void hideEmptyView();

    void showNetworkError();

    void showNoMore();

    void showRetry();

    void hideRetry();
}
