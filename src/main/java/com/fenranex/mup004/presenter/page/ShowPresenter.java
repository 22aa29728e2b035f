/*
 * Drives the home feed: every HomeFeedContract call goes, unchanged, to the HomeFeedModel made
 * from the context. The paged calls take a lastId and a page size, but the order of those
 * parameters differs between methods, so match each call carefully.
 */
package com.fenranex.mup004.presenter.page;

import android.content.Context;

import com.fenranex.mup004.bean.home.HomeDayBean;
import com.fenranex.mup004.bean.show.ShowBean;
import com.fenranex.mup004.account.HomeFeedModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.home.HomeFeedContract;

import java.util.List;

/**
 * Relays the home feed calls to the HomeFeedModel.
 */
public class ShowPresenter implements HomeFeedContract {

    private com.fenranex.mup004.model.contract.home.HomeFeedIModel model;


    public ShowPresenter(Context context){
        // The field is typed as the model interface, so HomeFeedModel is named in this file only
        // here.
        model = new HomeFeedModel(context);
    }


    @Override
    public void fetchHeaderImages() {
        model.fetchHeaderImages();
    }

    @Override
    public void fetchCycleBanners() {
        model.fetchCycleBanners();
    }

    @Override
    public void showCachedBanners() {
        model.showCachedBanners();
    }

    @Override
    public void fetchNewActivity(String ActionID) {
        model.fetchNewActivity(ActionID);
    }

    @Override
    public void fetchHomeBody(String currentPage) {
        model.fetchHomeBody(currentPage);
    }

    @Override
    public void fetchShowList(List<ShowBean> showBeans,String lastId, int typeId) {
        // The caller's list goes to the model as the same object, together with the lastId and the
        // type ID.
        model.fetchShowList(showBeans,lastId,typeId);
    }

    @Override
    public void fetchCollectBanner(String type, String relateID) {
        model.fetchCollectBanner(type,relateID);
    }

    @Override
    public void fetchSignin() {
        model.fetchSignin();
    }

    @Override
    public void fetchDayData(List<HomeDayBean> dayDatas, String date) {
        model.fetchDayData(dayDatas,date);
    }

    @Override
    public void fetchOneOldDay(String date, int pagerSize, String lastId) {
        // Note the order here: date, then page size, then lastId, whereas fetchHotData takes
        // lastID before pagerSize.
        model.fetchOneOldDay(date,pagerSize,lastId);
    }

    @Override
    public void fetchOldDays() {
        model.fetchOldDays();
    }

    @Override
    public void fetchHotData(String lastID, int pagerSize) {
        model.fetchHotData(lastID,pagerSize);
    }

    @Override
    public void fetchSuggestionByType(String type, String lastID, int pagerSize) {
        // The type comes first, then lastID and pagerSize, matching fetchHotData after that
        // leading type.
        model.fetchSuggestionByType(type,lastID,pagerSize);
    }

    @Override
    public void fetchTopicList(String lastID, int pagerSize) {
        model.fetchTopicList(lastID,pagerSize);
    }


    @Override
    public void bindCallback(JsonCallback callback) {
        // bindCallback maps onto setDataCallback, and the presenter keeps no reference to the
        // callback.
        model.setDataCallback(callback);
    }
}
