/*
 * Receives request outcomes by tag, either with result data or with the tag alone.
 */
package com.fenranex.mup004.view.impl.welfare;

/**
 * 全局结果回调(能判断请求的结果)
 */

public interface ResultCallback {
    void onTaggedResult(String tag, Object data);

    void onResult(String tag);
}
