package com.fenranex.mup004.d.a.home;

import com.fenranex.mup004.bean.home.HomeDayBean;
import com.fenranex.mup004.bean.show.ShowBean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Home day list contract. Requests are scoped by a start/end time window and a page index.
 */
public interface HomeDayView {
    void showMessage(String timeEnd, String timeStart);

    /**
     * The start time comes with the list, so the screen can tell which window the items belong to.
     */
    void showShows(List<ShowBean> list, String timeStart, int pageIndex);

    void showLoading();

    void dismissDialog();

    void setCallback(JsonCallback callback);

    void showResult(String timeEnd, String timeStart, int pageIndex);

    void showHomeDays(List<HomeDayBean> list_homeDayBean, String timeStart);

    void hideLoading();

    void showError(String timeStart);

    /**
     * showId selects the item, and timeEnd bounds the window.
     */
    void showPageItems(String timeEnd, int showId);

    void onRefreshComplete();

    void onLoadComplete();

    void showTip(String timeStart);

    void showPageItemsWith(String timeEnd, int showId, String timeStart);

    void showTipWithCode(String timeStart, int pageIndex);
}
