/*
 * Declares the void operations of the home shell contract, from version and guide checks to tag
 * paging and publishing a post. Results can only come back through the JsonCallback given to
 * setCallback.
 */
package com.fenranex.mup004.model.contract.home;

import android.util.ArrayMap;

import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Model contract for the home shell and post requests (versions, guide, tags, publishing),
 * implemented by account.ShowPublisher.
 */
public interface HomeShellIModel {

    void checkNewActivity();

    void getDownloadManager();

    void openDetailPage(String pMessage);

    void fetchUserIntegral();

    void checkVersion();

    void uploadAgeSkin();

    void fetchAppGuide();

    void viewAppGuide();

    void clickAppGuide();

    void fetchCategories();

    void checkHtmlUpdate();

    void updateHtml();

    void getIndexTypes();

    void getInfoTags();

    /**
     * uploadShowImages takes a list of Show_Bean entries, while publishShow takes the post as a
     * key-value ArrayMap.
     */
    void uploadShowImages(List<Show_Bean> list);

    void publishShow(ArrayMap<String, Object> showMap);

    void getTag(int tagID);

    void getNTag(int tagID);

    /**
     * The three tag-list methods share one shape, a tag ID plus a page number.
     */
    void getTagList(int tagID, int currentPage);

    void getQualityTagList(int tagID, int currentPage);

    void getNewTagList(int tagID, int currentPage);

    void getChoiceTags();

    void setCallback(JsonCallback callback);
}
