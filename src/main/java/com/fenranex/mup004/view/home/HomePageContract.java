/*
 * Declares the home page wrapper's calls: activity and version checks, show publishing and image
 * upload, the app guide, tags, categories and the HTML update. The tag list calls page by an int
 * currentPage together with a tagID.
 */
package com.fenranex.mup004.view.home;

import android.util.ArrayMap;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Home page wrapper contract, implemented by presenter.page.HomePagePresenter; each method starts
 * an account.ShowPublisher request.
 */
public interface HomePageContract {

    void checkNewActivity();

    void uploadShowImages(List<Show_Bean> lists);

    /**
     * The assembled show is passed as an ArrayMap of field name to value.
     */
    void publishShow(ArrayMap<String, Object> result);

    void bindCallback(JsonCallback jsonCallback);

    void openDetailPage(String pMessage);

    void clickAppGuide();

    void getTag(int tagID);

    void getDownloadManager();

    void getTagList(int tagID, int currentPage);

    void getNTag(int tagID);

    void getQualityTagList(int tagID, int currentPage);

    void fetchUserIntegral();

    void getNewTagList(int tagID, int currentPage);

    void checkVersion();

    void uploadAgeSkin();

    void fetchAppGuide();

    void viewAppGuide();

    void fetchCategories();

    void checkHtmlUpdate();

    void updateHtml();

    void getIndexTypes();

    void getInfoTags();

    void getChoiceTags();
}
