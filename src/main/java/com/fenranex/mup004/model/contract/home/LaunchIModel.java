/*
 * Declares launch steps that return nothing, and saveDeviceInfo takes the screen height and width
 * as strings.
 */
package com.fenranex.mup004.model.contract.home;

/**
 * Model contract for app launch (device info and the first screen), implemented by
 * account.LaunchModel.
 */
public interface LaunchIModel {

    void initialize();

    void openFirstScreen();

    void openHome();

    void openGuide();

    void saveDeviceInfo(String mScreenHeight, String mScreenWidth);
}
