/*
 * Connects the fitting detail screen to a TryMakeupDetailLoader, passing each FittingDetailView
 * call to the loader built in the constructor with its arguments unchanged.
 */
package com.fenranex.mup004.media.loader;

import android.content.Context;

import com.fenranex.mup004.model.contract.fitting.TryMakeupDetailIModel;
import com.fenranex.mup004.fitting.model.TryMakeupDetailLoader;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.fitting.FittingDetailView;

public class TryMakeupPresenter implements FittingDetailView {

    private TryMakeupDetailIModel model;

    public TryMakeupPresenter(Context context){
        model = new TryMakeupDetailLoader(context);
    }

    @Override
    public void showMakeUpDetail(String tryMakeupID) {
        model.showDetail(tryMakeupID);
    }

    @Override
    public void showShareResult(String tryMakeupID, String comment) {
        // The view's share result call reaches the loader's showComment, with the ID first and the
        // comment second.
        model.showComment(tryMakeupID,comment);
    }

    @Override
    public void showError(String TryMakeupID) {
        model.showError(TryMakeupID);
    }

    @Override
    public void bindCallback(JsonCallback callback) {
        model.registerCallback(callback);
    }


}
