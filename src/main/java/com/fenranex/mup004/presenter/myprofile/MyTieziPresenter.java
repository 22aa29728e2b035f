/*
 * Loads a TieziView's list through MyTieziModel: loadTiezi passes the URL to getPhotoData, and the
 * listener forwards the untyped result to showList or signals failure with showError. Each
 * callback checks view for null because detachView clears it together with the model.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.AboutMyIModelListenner;
import com.fenranex.mup004.model.myprofile.MyTieziModel;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziView;

public class MyTieziPresenter {
    TieziView view ;
    MyTieziModel model;

    public MyTieziPresenter(TieziView iView) {
        this.view = iView;

        model = new MyTieziModel();

    }

    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }


    public void loadTiezi(String url){
        model.getPhotoData(url, new AboutMyIModelListenner() {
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
