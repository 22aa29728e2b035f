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

    void hideLoading();

    void showToast(String pMessage);

    void onRefreshComplete();

    void showEmptyView();

    void hideEmptyView();

    void showNetworkError();

    void showRetry();

    void hideRetry();

    void showGuide();

    void hideGuide();

    void startRefresh();

    void stopRefresh();

    void startLoadMore();

    void showShows(List<Show_Bean> lists);

    void showHomeData(ArrayMap<String, Object> showMap);

    void setCurrentTab(int tagID);

    void updateBadge(int tagID);

    void updateItem(int tagID, int currentPage);

    void setScrollPosition(int tagID, int currentPage);

    void scrollToPosition(int tagID, int currentPage);

    void stopLoadMore();

    void bindCallback(JsonCallback callback);
}
