/*
 * Callbacks a presenter uses to deliver a post list or an error.
 */
package com.fenranex.mup004.view.impl.myprofile.newmy;

public interface TieziView {
    void showList(Object list);

    void showError();
}
