/*
 * Declares what a brand-settled screen accepts: like and comment outcomes, error text, a list of
 * BrandSettled_Bean with two strings, and a JsonCallback to bind.
 */
package com.fenranex.mup004.view.beauty;

import com.fenranex.mup004.bean.beauty.BrandSettled_Bean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

public interface BrandSettledView {
    void showLikeResult(String result);

    void showCommentResult(String result,String result2);

    void showError(String error);

    void showBrandSettled(List<BrandSettled_Bean> brandSettled_been, String array, String fittingID);

    void bindCallback(JsonCallback callback);
}
