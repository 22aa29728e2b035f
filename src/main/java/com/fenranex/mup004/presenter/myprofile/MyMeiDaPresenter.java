/*
 * Connects a ProfileCallback screen to MyMeiDaModel to load a paged photo list and to delete a
 * photo. Each request supplies a MyMeiDaIModelListenner with four callbacks: loading handles only
 * the fetch pair, and deletion handles only the delete pair. detachView clears view along with
 * model, so every handled callback checks view for null first.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.MyMeiDaIModelListenner;
import com.fenranex.mup004.model.myprofile.MyMeiDaModel;
import com.fenranex.mup004.view.impl.myprofile.ProfileCallback;

public class MyMeiDaPresenter {
    ProfileCallback view ;
    MyMeiDaModel model;

    public MyMeiDaPresenter(ProfileCallback iView) {
        this.view = iView;

        model = new MyMeiDaModel();

    }

    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }

    /**
     * Passes currentPage and lastId to the model as strings. On success the raw result goes to
     * onResult; on failure the view's showLoading is called.
     */
    public void loadMeiDaPhotos(String currentPage,String lastId,String url){
        model.getPhotoData(currentPage,lastId,url,new MyMeiDaIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(final Object result) {
                if(view!=null){
                    view.onResult(result);

                }
            }

            @Override
            public void fetchDataFailListenner() {
                if(view!=null){
                    view.showLoading();
                }
            }

            @Override
            public void deleteDataSuccessListenner() {

            }

            @Override
            public void deleteDataFailListenner() {

            }
        });
    }

    /**
     * Deletion is keyed by lastId alone. Success calls dismissLoading on the view, and failure
     * calls onFinish.
     */
    public void deletePhoto(String lastId) {
        model.deletePhotoData(lastId, new MyMeiDaIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(Object result) {

            }

            @Override
            public void fetchDataFailListenner() {

            }

            @Override
            public void deleteDataSuccessListenner() {

                // Like the other callbacks in this class, this one checks the view for null.
                if(view!=null){
                    view.dismissLoading();
                }
            }

            @Override
            public void deleteDataFailListenner() {
                if(view!=null){
                    view.onFinish();
                }
            }
        });


    }
}
