package com.fenranex.mup004.presenter.page;

import android.app.Activity;

import com.fenranex.mup004.model.contract.home.LaunchIModel;
import com.fenranex.mup004.account.LaunchModel;
import com.fenranex.mup004.view.home.ResultView;
import com.fenranex.mup004.view.data.Selectable;

/**
 * Relays launch calls to a LaunchModel built around the welcome screen.
 */
public class WelcomePresenter implements ResultView {

    private LaunchIModel model;


    /**
     * The cast throws ClassCastException at construction if the UI is not an Activity.
     */
    public WelcomePresenter(Selectable welcomeActUI){
        // the welcome UI is expected to be an Activity
        model = new LaunchModel((Activity)welcomeActUI);
    }

    @Override
    public void showLoading() {
        model.openFirstScreen();
    }

    /**
     * Height comes before width, which is the model's parameter order.
     */
    @Override
    public void showResult(String mScreenHeight, String mScreenWidth) {
        model.saveDeviceInfo(mScreenHeight,mScreenWidth);
    }
}
