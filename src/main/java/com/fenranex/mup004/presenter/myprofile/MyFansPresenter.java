/*
 * Drives a fans screen through MyFensiModel. One method loads a list from a URL into a
 * TieziLoadView, and the other sends an isCareOp request. Both use AboutMyIModelListenner
 * callbacks that check the shared view field, which detachView sets to null along with model.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.AboutMyIModelListenner;
import com.fenranex.mup004.model.myprofile.MyFensiModel;
import com.fenranex.mup004.view.impl.myprofile.newmy.TieziLoadView;

public class MyFansPresenter {
    TieziLoadView view ;
    MyFensiModel model;

    public MyFansPresenter(TieziLoadView iView) {
        this.view = iView;

        model = new MyFensiModel();

    }

    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }


    public void loadFansPhotos(String url){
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


    /**
     * Passes the four string arguments to isCareOp unchanged. A success result is ignored apart
     * from calling showEmpty, and a failure only hides the loading indicator.
     */
    public  void operateCare(String uid,String TypeID,String KeyNO,String OperateVal){
        model.isCareOp(uid,TypeID,KeyNO,OperateVal, new AboutMyIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(Object result) {
                if(view!=null){
                    view.showEmpty();
                }
            }

            @Override
            public void fetchDataFailListenner() {
                if(view!=null){
                    view.hideLoading();
                }
            }


        });
    }
}
