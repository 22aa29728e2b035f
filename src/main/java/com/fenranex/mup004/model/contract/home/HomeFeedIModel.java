/*
 * Declares the home feed fetch operations. All of them return void, so results can only reach the
 * caller through the JsonCallback stored by setDataCallback. Paged fetches take either a page
 * string or a lastId, some with a page size.
 */
package com.fenranex.mup004.model.contract.home;

import com.fenranex.mup004.bean.home.HomeDayBean;
import com.fenranex.mup004.bean.show.ShowBean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Model contract for the home feed requests (banners, body, shows, day data), implemented by
 * account.HomeFeedModel.
 */
public interface HomeFeedIModel {
    void fetchHeaderImages();

    void fetchCycleBanners();

    void showCachedBanners();

    void fetchNewActivity(String ActionID);

    void fetchHomeBody(String currentPage);

    /**
     * fetchShowList and fetchDayData differ from the other fetches because they receive a caller's
     * list along with their paging values.
     */
    void fetchShowList(List<ShowBean> homeShowBean, String lastId, int typeId);

    void fetchSignin();

    void fetchDayData(List<HomeDayBean> dayDatas, String date);

    void fetchOneOldDay(String date, int pagerSize, String lastId);

    void fetchOldDays();

    void fetchHotData(String lastID, int pagerSize);

    void fetchSuggestionByType(String type, String lastID, int pagerSize);

    void fetchTopicList(String lastID, int pagerSize);

    void fetchCollectBanner(String type, String relateID);

    void setDataCallback(JsonCallback dataCallback);
}
