/*
 * Callbacks for photo-wall fetch and delete outcomes, reported separately.
 */
package com.fenranex.mup004.model.myprofile;

public interface MyMeiDaIModelListenner {
    void fetchDataSuccessListenner(Object object);

    void fetchDataFailListenner();

    void deleteDataSuccessListenner();

    void deleteDataFailListenner();
}
