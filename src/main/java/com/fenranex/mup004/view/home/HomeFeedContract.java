/*
 * Declares the home feed's fetch calls, with bindCallback taking the JsonCallback meant for their
 * replies. The paged calls take a lastID cursor with a page size, while fetchHomeBody takes its
 * page as a string.
 */
package com.fenranex.mup004.view.home;

import com.fenranex.mup004.bean.home.HomeDayBean;
import com.fenranex.mup004.bean.show.ShowBean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * The home feed's requests (banners, body, sign-in, day data), implemented by
 * presenter.page.ShowPresenter.
 */
public interface HomeFeedContract {

    void fetchHeaderImages();

    void bindCallback(JsonCallback callback);

    void fetchDayData(List<HomeDayBean> dayDatas, String date);

    void fetchShowList(List<ShowBean> showBeans,String lastId, int typeId);

    void fetchNewActivity(String ActionID);

    void fetchCollectBanner(String type, String relateID);

    void fetchSuggestionByType(String type, String lastID, int pagerSize);

    void fetchHotData(String lastID, int pagerSize);

    /**
     * Selects one date, paged by lastId and pagerSize.
     */
    void fetchOneOldDay(String date, int pagerSize, String lastId);

    void fetchCycleBanners();

    void fetchHomeBody(String currentPage);

    void fetchTopicList(String lastID, int pagerSize);

    void showCachedBanners();

    void fetchOldDays();

    void fetchSignin();
}
