/*
 * Declares one void method per screen event: loading on and off, toasts and dialogs, refresh and
 * load-more completion, finishing the page, and showing each kind of list. List methods take the
 * list together with the ids or paging keys that belong to it, such as maxSendTime or productID.
 * Since every method returns void, fetched data can reach the caller only through setCallback.
 */
package com.fenranex.mup004.model.contract.beauty;

import com.fenranex.mup004.bean.beauty.Beauty_CommentBean;
import com.fenranex.mup004.bean.beauty.brand.BrandInfoBean;
import com.fenranex.mup004.bean.beauty.product.ProductBean;
import com.fenranex.mup004.bean.beauty.product.ProductEvaluateBean;
import com.fenranex.mup004.bean.beauty.product.ProductSearchBean;
import com.fenranex.mup004.bean.home.top10.TopAllInfoBean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Screen contract for the beauty lists, covering loading, refresh and paging state, plus a
 * JsonCallback hook for results.
 */
public interface UserOperationIModel {
    void showToast(String message);

    void showLoading();

    void hideLoading();

    void showTip(String message);

    void showMessage(String sendTime, String name);

    void showTopList(List<TopAllInfoBean> list_topAllInfoBeen, String maxSendTime);

    void showDetail(String sendTime, String topicId);

    /**
     * Results are delivered through this callback, so it must be set before requests are sent.
     */
    void setCallback(JsonCallback callback);

    void showError(String message);

    /**
     * The only method named for reporting an action; it takes a type id, a key and a boolean
     * value.
     */
    void reportUserOperation(String typeID, String keyNO, boolean operateVal);

    void showWarning(String message);

    void dismissDialog();

    void onRefreshComplete();

    void onLoadComplete();

    void finishPage();

    void showEmpty(String maxInfoId);

    void showBrands(List<BrandInfoBean> list_brandInfoBean);

    void showComments(List<Beauty_CommentBean> list_beauty_commentBen, String productID);

    /**
     * Every filter besides the list is passed as a string, including gender and category.
     */
    void showProductList(List<ProductBean> list_poductBeen, String uid, String kolID, String gender, String cat);

    void showSearchProducts(List<ProductSearchBean> list_productSearchBean, String keyword);

    void showEvaluations(List<ProductEvaluateBean> evaluates, String productID);

    /**
     * Paging values come in as page index, page size and page count.
     */
    void showProductPage(String search, int pageIndex, String keyWord, int pageSize, int pageCount);
}
