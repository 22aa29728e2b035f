/*
 * Runs welfare requests through a WelfareModel and reports each outcome to a ResultCallback view.
 * The three request methods (a fetch, a body post and an image post) each build a fresh listener.
 * That listener calls onTaggedResult with the tag and result on success, and onResult with the tag
 * on failure.
 */
package com.fenranex.mup004.presenter.page;

import com.fenranex.mup004.model.welfare.WelfareIModelListenner;
import com.fenranex.mup004.model.welfare.WelfareModel;
import com.fenranex.mup004.view.impl.welfare.ResultCallback;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class WelfarePresenter {

    ResultCallback view;
    WelfareModel model;

    public WelfarePresenter(ResultCallback iView) {
        view = iView;
        model = new WelfareModel();
    }

    /**
     * The listeners read the view field when a reply arrives, so clearing it here drops late
     * replies. The model is cleared too, so no request should start after this.
     */
    public void detachView() {
        view = null;
        model = null;
    }

    public void fetchWelfare(String url, String tag) {
        model.getData(url, tag, new WelfareIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(String tag, Object result) {
                if (view != null) {
                    view.onTaggedResult(tag, result);
                }
            }

            @Override
            public void fetchDataFailListenner(String tag) {
                if (view != null) {
                    view.onResult(tag);
                }
            }
        });
    }

    /**
     * The okhttp RequestBody is handed to the model unchanged, along with the URL and tag.
     */
    public void postWelfare(String url, String tag, RequestBody body) {
        model.postData(url, tag, body, new WelfareIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(String tag, Object result) {
                if (view != null) {
                    view.onTaggedResult(tag, result);
                }
            }

            @Override
            public void fetchDataFailListenner(String tag) {
                if (view != null) {
                    view.onResult(tag);
                }
            }
        });
    }

    /**
     * The imgs list and keyNO go to the model as given, and the listener is identical to the other
     * two.
     */
    public void postWelfareImages(String url, String tag, ArrayList<String> imgs, String keyNO) {
        model.postImg(url, tag, imgs, keyNO, new WelfareIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(String tag, Object result) {
                if (view != null) {
                    view.onTaggedResult(tag, result);
                }
            }

            @Override
            public void fetchDataFailListenner(String tag) {
                if (view != null) {
                    view.onResult(tag);
                }
            }
        });
    }
}
