/*
 * Loads collected photos for a TieziView through MyCollectModel: loadCollectPhotos passes a URL to
 * the model, and its AboutMyIModelListenner forwards the untyped result to showList or reports a
 * failure with showError. detachView clears both view and model, so callbacks that arrive
 * afterwards do nothing and no new load should be started.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.AboutMyIModelListenner;
import com.fenranex.mup004.model.myprofile.MyCollectModel;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziView;

public class MyCollectPresenter {
    TieziView view ;
    MyCollectModel model;

    public MyCollectPresenter(TieziView iView) {
        this.view = iView;

        model = new MyCollectModel();

    }

    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }


    public void loadCollectPhotos(String url){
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
