package com.fenranex.mup004.d.a.editor;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Editor contract, covering dialog state, value lookup and scale computation.
 */
public interface EditorView {

    void hideLoading();

    void setCallback(JsonCallback jsonCallback);

    void showTip(String message);

    void showTitle(String title, String message);

    void showLoading();

    void dismissDialog();

    void showWarning(String title);

    void showError(String message);

    /**
     * Returns the scale to apply for the requested scale around the focus point (x, y).
     */
    float computeScale(float newScale, float x, float y);

    void showInfo(String message);

    int getCount();

    String formatValue(String val);

    /**
     * Returns a stored value by key.
     */
    String getValue(String key);

    void showMessage(String title, String message);

    void showCode(int code, String message);

    void showCopied(String message);

    void showSaved(String title);

    void showToast(String message);

    void showEmpty(String message);

    void onRefreshComplete();

    String[] getPaths();

    void showResult(String title, String message);

    void showConfirm(String title, String message);
}
