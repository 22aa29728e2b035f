package com.fenranex.mup004.d.a.home;

/**
 * Account screen contract, limited to messages and loading and refresh state.
 */
public interface AccountView {

    void showMessage(String title, String message);

    void hideLoading();

    void showLoading();

    void dismissDialog();

    void onRefreshComplete();
}
