package com.fenranex.mup004.presenter.page;

import android.content.Context;

import com.fenranex.mup004.bean.home.HomeDayBean;
import com.fenranex.mup004.bean.show.ShowBean;
import com.fenranex.mup004.account.HomeFeedModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.home.HomeDayView;

import java.util.List;

/**
 * Relays home day calls to the HomeFeedModel model; each method name stands apart from the request
 * it starts.
 */
public class ShowPresenter implements HomeDayView {

    private com.fenranex.mup004.model.contract.home.HomeFeedIModel model;


    public ShowPresenter(Context context){
        model = new HomeFeedModel(context);
    }


    /**
     * Showing progress starts the header image fetch; hiding it starts the cycle banner fetch.
     */
    @Override
    public void showProgress() {
        model.fetchHeaderImages();
    }

    @Override
    public void hideProgress() {
        model.fetchCycleBanners();
    }

    @Override
    public void showEmpty() {
        model.showCachedBanners();
    }

    /**
     * The argument is an activity ID passed on to fetchNewActivity.
     */
    @Override
    public void showMessage(String ActionID) {
        model.fetchNewActivity(ActionID);
    }

    /**
     * showError loads the home body for the given page.
     */
    @Override
    public void showError(String currentPage) {
        model.fetchHomeBody(currentPage);
    }

    @Override
    public void showShowList(List<ShowBean> showBeans,String lastId, int typeId) {
        model.fetchShowList(showBeans,lastId,typeId);
    }

    @Override
    public void showDayTitle(String type, String relateID) {
        model.fetchCollectBanner(type,relateID);
    }

    @Override
    public void hideRetry() {
        model.fetchSignin();
    }

    @Override
    public void showDays(List<HomeDayBean> dayDatas, String date) {
        model.fetchDayData(dayDatas,date);
    }

    /**
     * The page size and lastId pass through unchanged to the old-day fetch.
     */
    @Override
    public void showDayDetail(String date, int pagerSize, String lastId) {
        model.fetchOneOldDay(date,pagerSize,lastId);
    }

    @Override
    public void showRetry() {
        model.fetchOldDays();
    }

    @Override
    public void showDayCount(String lastID, int pagerSize) {
        model.fetchHotData(lastID,pagerSize);
    }

    @Override
    public void showDayItem(String type, String lastID, int pagerSize) {
        model.fetchSuggestionByType(type,lastID,pagerSize);
    }

    @Override
    public void showFollowResult(String lastID, int pagerSize) {
        model.fetchTopicList(lastID,pagerSize);
    }


    /**
     * Results come back only through the callback stored by the model.
     */
    @Override
    public void bindCallback(JsonCallback callback) {
        model.setDataCallback(callback);
    }
}
