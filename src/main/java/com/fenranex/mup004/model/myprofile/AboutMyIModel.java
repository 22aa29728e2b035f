/*
 * Contract for fetching a paged profile list from a URL; MyCollectModel implements it and replies
 * through AboutMyIModelListenner.
 */
package com.fenranex.mup004.model.myprofile;

public interface AboutMyIModel {

    void getPhotoData(String url, AboutMyIModelListenner myIModelListenner);
}
