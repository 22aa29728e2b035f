package com.fenranex.mup004.presenter.page;

import android.content.Context;
import android.util.ArrayMap;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.model.contract.home.HomeShellIModel;
import com.fenranex.mup004.account.ShowPublisher;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.home.HomeView;

import java.util.List;

/**
 * Each HomeView method triggers a ShowPublisher call whose name has no link to its own, so check
 * this table before changing either side.
 */
public class HomePagePresenter implements HomeView {

    private HomeShellIModel model;

    public HomePagePresenter(Context context){
        model = new ShowPublisher(context);
    }


    /**
     * showLoading only starts the new-activity check.
     */
    @Override
    public void showLoading() {
        model.checkNewActivity();
    }

    /**
     * hideLoading asks the model for its download manager and drops the result.
     */
    @Override
    public void hideLoading() {
        model.getDownloadManager();
    }

    /**
     * The message is passed on as the detail page argument.
     */
    @Override
    public void showToast(String pMessage) {
        model.openDetailPage(pMessage);
    }

    @Override
    public void onRefreshComplete() {
        model.fetchUserIntegral();
    }

    /**
     * Showing the empty view runs the version check.
     */
    @Override
    public void showEmptyView() {
        model.checkVersion();
    }

    @Override
    public void hideEmptyView() {
        model.uploadAgeSkin();
    }

    @Override
    public void showNetworkError() {
        model.fetchAppGuide();
    }

    @Override
    public void showRetry() {
        model.viewAppGuide();
    }

    @Override
    public void hideRetry() {
        model.clickAppGuide();
    }

    @Override
    public void showGuide() {
        model.fetchCategories();
    }

    @Override
    public void hideGuide() {
        model.checkHtmlUpdate();
    }

    @Override
    public void startRefresh() {
        model.updateHtml();
    }

    @Override
    public void stopRefresh() {
        model.getIndexTypes();
    }

    @Override
    public void startLoadMore() {
        model.getInfoTags();
    }

    @Override
    public void showShows(List<Show_Bean> lists) {
        model.uploadShowImages(lists);
    }

    /**
     * The map is handed on as is; any copying is up to the model.
     */
    @Override
    public void showHomeData(ArrayMap<String, Object> showMap) {
        model.publishShow(showMap);
    }

    @Override
    public void setCurrentTab(int tagID) {
        model.getTag(tagID);
    }

    @Override
    public void updateBadge(int tagID) {
        model.getNTag(tagID);
    }

    /**
     * updateItem, setScrollPosition and scrollToPosition take the same arguments but reach three
     * different list requests, so keep them distinct.
     */
    @Override
    public void updateItem(int tagID, int currentPage) {
        model.getQualityTagList(tagID,currentPage);
    }

    @Override
    public void setScrollPosition(int tagID, int currentPage) {
        model.getNewTagList(tagID,currentPage);
    }

    @Override
    public void scrollToPosition(int tagID, int currentPage) {
        model.getTagList(tagID,currentPage);
    }

    @Override
    public void stopLoadMore() {
        model.getChoiceTags();
    }


    /**
     * The model keeps the callback that receives every request result.
     */
    @Override
    public void bindCallback(JsonCallback callback) {
        model.setCallback(callback);
    }
}
