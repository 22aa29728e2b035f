package com.fenranex.mup004.d.a.welfare;

import com.fenranex.mup004.bean.welfare.Welfare_DetailBean;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Welfare detail contract, keyed by welfare id.
 */
public interface WelfareDetailView {
    void showWarning(String welfareId);

    void showTip(String message);

    void setCallback(JsonCallback volleyJsonCallback);

    void showDetail(Welfare_DetailBean welfare_detailBean, String title);

    void showResult(String WelfareID, String welfareId, String title);

    /**
     * Status is a boxed Boolean, so callers may pass null.
     */
    void showStatus(Boolean Status, String result, String welfareId);

    void showMessage(String welfareId, String userName);

    void showInfo(String welfareId, String title);
}
