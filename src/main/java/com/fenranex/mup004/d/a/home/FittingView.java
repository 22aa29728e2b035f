package com.fenranex.mup004.d.a.home;

import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.ArrayList;

/**
 * Fitting screen contract. Callbacks are registered through CallbackRegistry.
 */
public interface FittingView extends CallbackRegistry {
    void showLoading();

    void showMessage(String TestID, String makeUpTime);

    /**
     * Returns the screen's current items as an untyped list.
     */
    ArrayList<Object> getItems();

    @Override
    void registerCallback(JsonCallback callback);
}
