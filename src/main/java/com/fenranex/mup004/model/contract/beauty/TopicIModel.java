/*
 * Declares three calls that each take one name string, plus setCallback; none returns a value.
 */
package com.fenranex.mup004.model.contract.beauty;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * TopicModel implements this. Each call starts a request whose result comes back through the
 * callback.
 */
public interface TopicIModel {

    void showError(String name);

    void showTip(String name);

    /**
     * When no callback is set, responses are parsed but not delivered.
     */
    void setCallback(JsonCallback callback);

    void showWarning(String name);
}
