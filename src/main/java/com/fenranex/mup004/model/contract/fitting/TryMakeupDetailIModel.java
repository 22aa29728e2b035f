/*
 * Declares three methods that each take an info ID, two of them taking only that ID and
 * showComment pairing it with comment text, plus the callback registration it inherits.
 */
package com.fenranex.mup004.model.contract.fitting;

import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * The callback is registered through CallbackRegistry, not through a setter.
 */
public interface TryMakeupDetailIModel extends CallbackRegistry {
    void showError(String infoID);

    void showDetail(String infoID);

    void showComment(String comment, String infoID);

    /**
     * Declared again here so implementers of this view must supply it.
     */
    @Override
    void registerCallback(JsonCallback callback);
}
