package com.fenranex.mup004.presenter.page;

import android.app.Activity;

import com.fenranex.mup004.data.contract.home.GuideModel;
import com.fenranex.mup004.data.impl.home.GuideModelImpl;
import com.fenranex.mup004.presenter.contract.home.WelcomeView;
import com.fenranex.mup004.view.data.TagProvider;

/**
 * Relays guide calls to a GuideModelImpl built around the guide screen.
 */
public class GuidePresenter implements WelcomeView {

    private GuideModel model;


    /**
     * The cast throws ClassCastException at construction if the provider is not an Activity.
     */
    public GuidePresenter(TagProvider guideActUI){
        // the guide UI is expected to be an Activity
        model = new GuideModelImpl((Activity)guideActUI);
    }


    @Override
    public String[] filterAvailablePaths(String[] deviceInfo) {
        return model.filterPermissions(deviceInfo);
    }

    @Override
    public void goWelcome() {
        model.goWelcome();
    }

    /**
     * Starting the splash reaches the model's showLoading.
     */
    @Override
    public void showSplash() {
        model.showLoading();
    }
}
