/*
 * Declares a screen contract that mixes display calls (the show and hide methods, clearList),
 * requests such as comments, likes, product search and the operation report, and bindCallback for
 * the replies. The list methods pair the loaded items with the brand id, filter, cursor or keyword
 * they belong to.
 */
package com.fenranex.mup004.view.beauty;

import com.fenranex.mup004.bean.beauty.Beauty_CommentBean;
import com.fenranex.mup004.bean.beauty.brand.BrandInfoBean;
import com.fenranex.mup004.bean.beauty.product.ProductBean;
import com.fenranex.mup004.bean.beauty.product.ProductEvaluateBean;
import com.fenranex.mup004.bean.beauty.product.ProductSearchBean;
import com.fenranex.mup004.bean.home.top10.TopAllInfoBean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * The contract of presenter.impl.BeautyProductPresenter. Only reportUserOperation has callers (the
 * user operation report); the product, brand and evaluation methods have none.
 */
public interface UserOperationContract {

    void showComments(List<Beauty_CommentBean> beauty_commentBeen, String brandID);

    void commentOnBrand(String infoID, String message);

    void likeEvaluate(String productID);

    /**
     * lastID travels with the list as the cursor of the last item shown.
     */
    void showTopList(List<TopAllInfoBean> mList, String lastID);

    /**
     * newObjID and oldObjID are passed through alongside the list, untouched.
     */
    void showProducts(List<ProductBean> productBeans, String brandID, String filterID, String newObjID, String oldObjID);

    void showBrands(List<BrandInfoBean> brands);

    void showSearchResults(List<ProductSearchBean> searchProducts, String keyword);

    void showEmpty();

    /**
     * The failing page is passed as a string.
     */
    void showFailure(String page);

    void showEvaluates(List<ProductEvaluateBean> productEvaluates, String brandID);

    void showBrandInfo(String brandID);

    void showEvaluateResult(String productID);

    void showLoadMore();

    void hideRefreshing();

    void clearList();

    void showMessage(String errorMessage);

    void showProgress();

    /**
     * pageIndex and the other filters are forwarded as given, with no range check here.
     */
    void searchProducts(String query, int categoryID, String productType, int orderType, int pageIndex);

    void commentOnEvaluate(String id,String result);

    /**
     * operateVal is the boolean state reported for the item that typeID and keyNO identify.
     */
    void reportUserOperation(String typeID, String keyNO, boolean operateVal);

    void hideProgress();

    /**
     * The callback bound here receives the JSON responses for this view.
     */
    void bindCallback(JsonCallback callback);
}
