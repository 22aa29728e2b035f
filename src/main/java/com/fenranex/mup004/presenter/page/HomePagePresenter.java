/*
 * Carries the home shell's requests to a ShowPublisher built from the context, and holds no state
 * beyond that model. Most methods take no arguments and just trigger a model call, while the tag
 * and list calls pass IDs and page numbers through unchanged. Every method returns void, so
 * nothing comes back through this class. bindCallback hands a JsonCallback to the model's
 * setCallback.
 */
package com.fenranex.mup004.presenter.page;

import android.content.Context;
import android.util.ArrayMap;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.model.contract.home.HomeShellIModel;
import com.fenranex.mup004.account.ShowPublisher;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.home.HomePageContract;

import java.util.List;

/**
 * Each HomePageContract method starts the ShowPublisher request of the same name.
 */
public class HomePagePresenter implements HomePageContract {

    private HomeShellIModel model;

    public HomePagePresenter(Context context){
        // The field is declared as HomeShellIModel, so this is the one place in the file that
        // names ShowPublisher.
        model = new ShowPublisher(context);
    }


    @Override
    public void checkNewActivity() {
        model.checkNewActivity();
    }

    /**
     * The model's download manager is asked for and dropped.
     */
    @Override
    public void getDownloadManager() {
        model.getDownloadManager();
    }

    @Override
    public void openDetailPage(String pMessage) {
        model.openDetailPage(pMessage);
    }

    @Override
    public void fetchUserIntegral() {
        model.fetchUserIntegral();
    }

    @Override
    public void checkVersion() {
        model.checkVersion();
    }

    @Override
    public void uploadAgeSkin() {
        model.uploadAgeSkin();
    }

    @Override
    public void fetchAppGuide() {
        model.fetchAppGuide();
    }

    @Override
    public void viewAppGuide() {
        model.viewAppGuide();
    }

    @Override
    public void clickAppGuide() {
        model.clickAppGuide();
    }

    @Override
    public void fetchCategories() {
        model.fetchCategories();
    }

    @Override
    public void checkHtmlUpdate() {
        // checkHtmlUpdate and updateHtml are separate model calls, and this class does not chain
        // them, so a caller that wants both must make both.
        model.checkHtmlUpdate();
    }

    @Override
    public void updateHtml() {
        model.updateHtml();
    }

    @Override
    public void getIndexTypes() {
        // getIndexTypes, getInfoTags and getChoiceTags take no arguments, and each just triggers
        // its model request.
        model.getIndexTypes();
    }

    @Override
    public void getInfoTags() {
        model.getInfoTags();
    }

    @Override
    public void uploadShowImages(List<Show_Bean> lists) {
        model.uploadShowImages(lists);
    }

    @Override
    public void publishShow(ArrayMap<String, Object> showMap) {
        // publishShow passes the ArrayMap of show fields on without reading or changing it.
        model.publishShow(showMap);
    }

    @Override
    public void getTag(int tagID) {
        // getTag and getNTag both take a single int ID but reach different model methods.
        model.getTag(tagID);
    }

    @Override
    public void getNTag(int tagID) {
        model.getNTag(tagID);
    }

    /**
     * getQualityTagList, getNewTagList and getTagList take the same arguments but reach three
     * different list requests, so keep them distinct.
     */
    @Override
    public void getQualityTagList(int tagID, int currentPage) {
        model.getQualityTagList(tagID,currentPage);
    }

    @Override
    public void getNewTagList(int tagID, int currentPage) {
        model.getNewTagList(tagID,currentPage);
    }

    @Override
    public void getTagList(int tagID, int currentPage) {
        model.getTagList(tagID,currentPage);
    }

    @Override
    public void getChoiceTags() {
        model.getChoiceTags();
    }


    @Override
    public void bindCallback(JsonCallback callback) {
        // Maps bindCallback onto the model's setCallback, and the presenter keeps no reference to
        // the callback.
        model.setCallback(callback);
    }
}
