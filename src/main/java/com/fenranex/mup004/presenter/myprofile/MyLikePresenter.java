/*
 * Loads liked photos for a TieziView through MyLikeModel: loadLikePhotos gives the model a URL,
 * and the listener passes the untyped result to showList or calls showError on failure. Both
 * callbacks check view for null because detachView clears it together with the model.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.AboutMyIModelListenner;
import com.fenranex.mup004.model.myprofile.MyLikeModel;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziView;

public class MyLikePresenter {
    TieziView view ;
    MyLikeModel model;

    public MyLikePresenter(TieziView iView) {
        this.view = iView;

        model = new MyLikeModel();

    }

    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }


    public void loadLikePhotos(String url){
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
