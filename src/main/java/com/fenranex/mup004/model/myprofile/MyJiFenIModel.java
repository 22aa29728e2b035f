/*
 * Contract for two URL-driven fetches, getDuihuanData and getRecordData, each reporting through
 * AboutMyIModelListenner.
 */
package com.fenranex.mup004.model.myprofile;

public interface MyJiFenIModel {

    void getDuihuanData(String url, AboutMyIModelListenner myIModelListenner);

    void getRecordData(String url, AboutMyIModelListenner myIModelListenner);
}
