/*
 * Serves a messages screen through MyMessModel with three URL-driven requests: the message list,
 * the message count and a status change. All three handle callbacks the same way, sending any
 * success result to the view's showList and any failure to showError. As a result, the TieziView
 * receives count and status responses through the same showList as the list itself. detachView
 * clears view and model, and callbacks that arrive afterwards are ignored.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.AboutMyIModelListenner;
import com.fenranex.mup004.model.myprofile.MyMessModel;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziView;

public class MyMessPresenter {
    TieziView view ;
    MyMessModel model;

    public MyMessPresenter(TieziView iView) {
        this.view = iView;

        model = new MyMessModel();

    }

    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }


    public void loadMessages(String url){
        model.getMessData(url, new AboutMyIModelListenner() {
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
     * The count response is not converted here; the view receives it as the untyped result.
     */
    public void loadMessageCount(String url){
        model.getMessCount(url, new AboutMyIModelListenner() {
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
     * The status-change response also goes to showList, so the view receives it the same way as
     * list data.
     */
    public void changeMessageStatus(String url){
        model.changeStatus(url, new AboutMyIModelListenner() {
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
