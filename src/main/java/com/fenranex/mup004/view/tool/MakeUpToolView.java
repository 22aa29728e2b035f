package com.fenranex.mup004.view.tool;

import com.fenranex.mup004.library.volley.JsonCallback;

public interface MakeUpToolView {

    /**
     * The intensity is computed from the given value and the max and min bounds.
     */
    float computeIntensity(float intensity, float max, float min);

    /**
     * Note the indices come as an int end and a String start.
     */
    void setStepState(int endIndex, String startIndex);

    void showSuccess(String mMakeUpID);

    void saveResult(String localPath, String targetPath);

    String[] getFilterNames();

    int getCurrentIndex();

    String resolveFilePath(String item);

    void showSaveResult(String makeUpID, String fileName);

    void clearCache();

    /**
     * Maps a file name to its place in the cache.
     */
    String getCachePath(String fileName);

    void applyMakeUp(String sku, String finalResult);

    void reset();

    void showDetail(String shareUrl);

    void downloadFile(String url, String path);

    void dismiss();

    void showResultPage(String imageUrl);

    void showEmpty();

    void showNetworkError(String s);

    void onStart();

    /**
     * All JSON responses for the tool arrive through this callback.
     */
    void bindCallback(JsonCallback jsonCallback);

    void showMessage(String url);

    void onSelect(String id);

    void onDelete(String result);

    void onDownload(String url);
}
