/*
 * Contract for a blocking text fetch from a URL, with settings for user agent and retry count, a
 * status getter and parameter encoding.
 */
package com.fenranex.mup004.library.network;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public interface NetworkClient {
    String fetchText(String url, Context mContext) throws IOException;
    void setUserAgent(String userAgent);
    void setRetryCount(int retryCount);
    int getStatus();
    String encodeParams(String[] params) throws UnsupportedEncodingException;
}
