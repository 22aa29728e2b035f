/*
 * Declares share results with an origin makeup ID, a makeup detail string, error text and callback
 * binding.
 */
package com.fenranex.mup004.view.fitting;

import com.fenranex.mup004.library.volley.JsonCallback;

public interface FittingDetailView {
    void showShareResult(String result, String originMakeupID);

    void showMakeUpDetail(String makeUpBaseBean);

    void showError(String errorMessage);

    void bindCallback(JsonCallback callback);
}
