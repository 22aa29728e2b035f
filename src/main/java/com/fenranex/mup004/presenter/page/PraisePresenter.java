package com.fenranex.mup004.presenter.page;

import android.content.Context;

import com.fenranex.mup004.account.PhotoWallModel;
import com.fenranex.mup004.model.contract.home.PhotoWallIModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.home.ShareView;

/**
 * Relays photo wall and praise calls to an account.PhotoWallModel.
 */
public class PraisePresenter implements ShareView {

    private PhotoWallIModel model;


    public PraisePresenter(Context mContext){
        model = new PhotoWallModel(mContext);
    }


    @Override
    public void showFollowState(String lastId, int type, boolean isLogin) {
        model.fetchMakeupEffectWall(lastId,type,isLogin);
    }

    @Override
    public void showShareUrl(String currentPage, String lastId) {
        model.fetchPhotoWalls(currentPage,lastId);
    }

    /**
     * showMessage deletes the wall with this ID, despite its name.
     */
    @Override
    public void showMessage(String id) {
        model.deleteMakeupWall(id);
    }

    /**
     * The praise value goes on as an int with no range check here.
     */
    @Override
    public void showShareStatus(int praise, String id) {
        model.praisePhotoWall(praise,id);
    }


    @Override
    public void registerCallback(JsonCallback callback) {
        model.registerCallback(callback);
    }
}
