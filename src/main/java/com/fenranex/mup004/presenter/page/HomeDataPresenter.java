/*
 * Fetches home data through a HomeModel and reports to a ResultCallback view. fetchHomeData gives
 * the model a listener that calls onData on success and onMessage on failure, passing on the tag
 * the listener receives.
 */
package com.fenranex.mup004.presenter.page;

import com.fenranex.mup004.model.home.HomeIModelListenner;
import com.fenranex.mup004.model.home.HomeModel;
import com.fenranex.mup004.view.impl.home.ResultCallback;

public class HomeDataPresenter {
    ResultCallback view;
    HomeModel model;

    public HomeDataPresenter(ResultCallback iView) {
        view = iView;
        model = new HomeModel();
    }

    /**
     * After this, the null checks below drop any reply that is still pending. A new presenter is
     * needed for further fetches, because model is now null.
     */
    public void detachView() {
        view = null;
        model = null;
    }

    public void fetchHomeData(String url, String tag) {
        model.getData(url, tag, new HomeIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(String tag, Object result) {
                if (view != null) {
                    view.onData(tag, result);
                }
            }

            @Override
            public void fetchDataFailListenner(String tag) {
                if (view != null) {
                    view.onMessage(tag);
                }
            }
        });
    }

}
