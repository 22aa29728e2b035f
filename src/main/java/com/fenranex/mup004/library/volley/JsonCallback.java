/*
 * Receives a result object together with a string tag, and may throw JSONException.
 */
package com.fenranex.mup004.library.volley;

import org.json.JSONException;

public interface JsonCallback
{
    void onJsonResult (Object object,String tag) throws JSONException;
}
