/*
 * Contract for fetching the fans list and for following or unfollowing, both reporting through
 * AboutMyIModelListenner.
 */
package com.fenranex.mup004.model.myprofile;

public interface MyFensiIModel {
    void getPhotoData(String url, AboutMyIModelListenner myIModelListenner);

    void isCareOp(String mine,String TypeID,String KeyNO,String OperateVal, AboutMyIModelListenner myIModelListenner);
}
