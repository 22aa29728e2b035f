package com.fenranex.mup004.d.a.home;

/**
 * Startup screen contract, including runtime permission filtering.
 */
public interface WelcomeView {
    void goWelcome();

    void showLoading();

    /**
     * Returns the subset of permissions that still need handling.
     */
    String[] filterPermissions(String[] mPermissions);
}
