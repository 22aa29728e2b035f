/*
 * Lets an object accept a JsonCallback that will receive JSON results.
 */
package com.fenranex.mup004.library.volley;

public interface CallbackRegistry
{
    void registerCallback(JsonCallback cb);
}
