package com.fenranex.mup004.view.marker;

/**
 * 标记接口类
 */
public interface Flag {
}
