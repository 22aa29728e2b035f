/*
 * Passes each PhotoWallContract call, with the same arguments, to the model built in the
 * constructor, and adds no state of its own.
 */
package com.fenranex.mup004.presenter.page;

import android.content.Context;

import com.fenranex.mup004.account.PhotoWallModel;
import com.fenranex.mup004.model.contract.home.PhotoWallIModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.home.PhotoWallContract;

/**
 * Relays photo wall and praise calls to an account.PhotoWallModel.
 */
public class PraisePresenter implements PhotoWallContract {

    private PhotoWallIModel model;


    public PraisePresenter(Context mContext){
        model = new PhotoWallModel(mContext);
    }


    @Override
    public void fetchMakeupEffectWall(String lastId, int type, boolean isLogin) {
        // All three values reach the model unchanged and in this order.
        model.fetchMakeupEffectWall(lastId,type,isLogin);
    }

    @Override
    public void fetchPhotoWalls(String currentPage, String lastId) {
        model.fetchPhotoWalls(currentPage,lastId);
    }

    @Override
    public void deleteMakeupWall(String id) {
        model.deleteMakeupWall(id);
    }

    @Override
    public void praisePhotoWall(int praise, String id) {
        // The int praise value comes ahead of the wall ID and passes through with no range check
        // here.
        model.praisePhotoWall(praise,id);
    }


    @Override
    public void registerCallback(JsonCallback callback) {
        // The presenter keeps no reference to the callback it registers.
        model.registerCallback(callback);
    }
}
