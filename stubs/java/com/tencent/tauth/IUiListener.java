/*
 * Stand-in for com.tencent.tauth.IUiListener (the QQ open SDK, not served by any registry): told
 * the outcome of a QQ login, share or API request.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
