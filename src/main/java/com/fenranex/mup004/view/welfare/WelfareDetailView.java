package com.fenranex.mup004.view.welfare;

import com.fenranex.mup004.bean.welfare.Welfare_DetailBean;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Detail, apply, exchange and comment results for a welfare item.
 */
public interface WelfareDetailView {
    void showWelfareDetail(Welfare_DetailBean bean,String result);

    void bindCallback(JsonCallback callback);

    /**
     * The boxed Boolean may be null, unlike a plain boolean.
     */
    void showApplyResult(Boolean b, String reason, String recommendName);

    void showMessage(String msg);

    void showJoinResult(String domain,String id);

    void showExchangeResult(String endTime,String message,String removeUrl);

    void showError(String msg);

    void showCommentResult(String usefulCount,String username);
}
