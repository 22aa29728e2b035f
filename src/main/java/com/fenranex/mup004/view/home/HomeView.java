package com.fenranex.mup004.view.home;

import android.util.ArrayMap;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Home screen state: lists, tabs, unread badges, refresh and paging indicators, guide and network
 * error.
 */
public interface HomeView {

    void showLoading();

    void showHomeShowList(List<Show_Bean> show_beans);

    void showHomeData(ArrayMap<String, Object> result);

    void bindCallback(JsonCallback jsonCallback);

    void showTopList(String observableID);

    void unselectAll();

    void selectPosition(int tabIndex);

    void hideLoading();

    /**
     * Both positions are list indices.
     */
    void scrollToPosition(int scrollPosition, int targetPositoin);

    void showQaTabUnreadCount(int unreadCount);

    /**
     * Sets a badge on one tab; showQaTabUnreadCount does the same for the Q&A tab alone.
     */
    void setTabUnreadCount(int tabIndex, int unreadCount);

    void onRefreshComplete();

    void setScrollPosition(int firstVisibleItem, int visibleItemCount);

    void hideRefreshLoading();

    void hideTopIcon();

    void showNetworkError();

    void hideNetworkError();

    void showGuide();

    void hideGuide();

    /**
     * Start and stop calls come in pairs; each stop ends the matching start.
     */
    void startRefresh();

    void stopRefresh();

    void startLoadMore();

    void stopLoadMore();
}
