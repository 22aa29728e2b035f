package com.fenranex.mup004.presenter.page;

import android.app.Activity;

import com.fenranex.mup004.account.WelcomeModel;
import com.fenranex.mup004.view.home.WelcomeView;
import com.fenranex.mup004.view.data.TagProvider;

/**
 * Relays guide calls to an account.WelcomeModel built around the guide screen.
 */
public class GuidePresenter implements WelcomeView {

    private com.fenranex.mup004.model.contract.home.WelcomeIModel model;


    /**
     * The cast throws ClassCastException at construction if the provider is not an Activity.
     */
    public GuidePresenter(TagProvider guideActUI){
        // the guide UI is expected to be an Activity
        model = new WelcomeModel((Activity)guideActUI);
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
