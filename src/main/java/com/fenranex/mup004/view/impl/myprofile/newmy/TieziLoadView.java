/*
 * View contract for loading lists, with empty, hide-loading and error callbacks.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

public interface TieziLoadView {
    void showList(Object mList);

    void showEmpty();

    void hideLoading();

    void showError();
}
