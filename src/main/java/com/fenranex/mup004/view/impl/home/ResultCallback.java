package com.fenranex.mup004.view.impl.home;

/**
 * 页面回调
 */
public interface ResultCallback {

	/** 数据返回 */
	void onData(String type, Object result);

	/** 接口返回错误 */
	void onMessage(String message);
}
