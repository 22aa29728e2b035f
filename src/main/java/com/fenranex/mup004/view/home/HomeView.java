package com.fenranex.mup004.view.home;

import android.util.ArrayMap;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Home page wrapper contract, implemented by presenter.page.HomePagePresenter; each method starts
 * an account.ShowPublisher request.
 */
public interface HomeView {

    void showLoading();

    void showShows(List<Show_Bean> lists);

    void showHomeData(ArrayMap<String, Object> result);

    void bindCallback(JsonCallback jsonCallback);

    void showToast(String pMessage);

    void hideRetry();

    void setCurrentTab(int tagID);

    void hideLoading();

    void scrollToPosition(int scrollPosition, int targetPositoin);

    void updateBadge(int tagID);

    void updateItem(int tagID, int currentPage);

    void onRefreshComplete();

    void setScrollPosition(int firstVisibleItem, int visibleItemCount);

    void showEmptyView();

    void hideEmptyView();

    void showNetworkError();

    void showRetry();

    void showGuide();

    void hideGuide();

    void startRefresh();

    void stopRefresh();

    void startLoadMore();

    void stopLoadMore();
}
