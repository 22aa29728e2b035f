/*
 * Message operations: page fetch, count fetch and status change by UID.
 */
package com.fenranex.mup004.model.myprofile;

public interface MyMessIModel {
    void getMessData(String url, AboutMyIModelListenner myIModelListenner);

    void getMessCount(String url, AboutMyIModelListenner myIModelListenner);

    void changeStatus(String UID, AboutMyIModelListenner myIModelListenner);

}
