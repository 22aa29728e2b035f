/*
 * Declares splash display, navigation to the welcome screen, and filtering of cached path arrays.
 */
package com.fenranex.mup004.view.home;

public interface WelcomeView {

    void showSplash();

    String[] filterAvailablePaths(String[] cachePath);

    void goWelcome();
}
