package com.fenranex.mup004.view.impl.welfare;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    /**
     * 单一结果回调
     */
    void onResult(String result);

    /**
     * 带标签的结果回调
     */
    void onTaggedResult(String tag,Object result);
}
