package com.fenranex.mup004.d.a.home;

import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Settings contract. The ssl toggle is an int flag here, alongside a boolean.
 */
public interface SettingsView extends CallbackRegistry {
    void showError(String uid);

    void showMessage(String uid, String gender);

    void showToggle(String uid, int ssl, boolean b);

    /**
     * Passes a result code together with its message.
     */
    void showCode(int code, String success);

    @Override
    void registerCallback(JsonCallback callback);
}
