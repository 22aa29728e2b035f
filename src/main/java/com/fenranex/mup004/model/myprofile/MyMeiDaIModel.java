/*
 * Contract for loading a photo-wall page and deleting an entry by ID.
 */
package com.fenranex.mup004.model.myprofile;

public interface MyMeiDaIModel {
    void getPhotoData(String flag, String size, String url, MyMeiDaIModelListenner myIModelListenner);
    void deletePhotoData(String Id, MyMeiDaIModelListenner myIModelListenner);
}
