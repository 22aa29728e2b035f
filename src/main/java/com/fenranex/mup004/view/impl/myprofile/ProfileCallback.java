/*
 * Callback contract for delivering a result, showing and hiding loading, and signalling
 * completion.
 */
package com.fenranex.mup004.view.impl.myprofile;

public interface ProfileCallback {
    void onResult(Object result);

    void showLoading();

    void dismissLoading();

    void onFinish();
}
