/*
 * Declares two void startup steps and one that maps a permission array to a filtered array.
 */
package com.fenranex.mup004.model.contract.home;

/**
 * Startup screen contract, including runtime permission filtering.
 */
public interface WelcomeIModel {
    void goWelcome();

    void showLoading();

    /**
     * Returns the subset of permissions that still need handling.
     */
    String[] filterPermissions(String[] mPermissions);
}
