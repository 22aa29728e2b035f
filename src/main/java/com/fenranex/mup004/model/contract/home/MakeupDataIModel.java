/*
 * Declares makeup data requests whose results come back through a callback registered via
 * CallbackRegistry. The exception is getMakeupData, which returns its ArrayList of Object
 * directly.
 */
package com.fenranex.mup004.model.contract.home;

import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.ArrayList;

/**
 * Model contract for makeup data and product detail requests, implemented by
 * account.MakeupDataModel. Callbacks are registered through CallbackRegistry.
 */
public interface MakeupDataIModel extends CallbackRegistry {
    void fetchMakeupLists();

    ArrayList<Object> getMakeupData();

    void fetchProductDetail(String prodcutID, String category);

    @Override
    void registerCallback(JsonCallback callback);
}
