/*
 * Feeds two record lists into one TieziView through MyJiFenModel: loadRecords uses getRecordData
 * and loadExchangeRecords uses getDuihuanData, each with a URL. Both send their results to the
 * same showList and their failures to the same showError, so the screen has to tell the two kinds
 * of result apart itself. detachView clears view and model, and any callbacks that arrive later
 * are dropped.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.AboutMyIModelListenner;
import com.fenranex.mup004.model.myprofile.MyJiFenModel;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziView;

public class MyJiFenPresenter {
    TieziView view ;
    MyJiFenModel model;

    public MyJiFenPresenter(TieziView iView) {
        this.view = iView;

        model = new MyJiFenModel();

    }

    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }


    public void loadRecords(String url){
        model.getRecordData(url, new AboutMyIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(final Object result) {

                if(view!=null){
                    view.showList(result);

                }
            }
            @Override
            public void fetchDataFailListenner() {
                if(view!=null){
                    view.showError();
                }
            }


        });
    }

    /**
     * Handles callbacks exactly like loadRecords; only the model method differs.
     */
    public void loadExchangeRecords(String url){
        model.getDuihuanData(url, new AboutMyIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(final Object result) {

                if(view!=null){
                    view.showList(result);

                }
            }
            @Override
            public void fetchDataFailListenner() {
                if(view!=null){
                    view.showError();
                }
            }


        });
    }
}
