/*
 * Contract for listing, creating, editing, setting the default of and soft-deleting a user's
 * addresses, all reporting through one MyAddressIModelListenner.
 */
package com.fenranex.mup004.model.myprofile;

public interface MyAddressIModel {


    void getAddData(String uid,String url,String pageSize, String currentPage,MyAddressIModelListenner myMeiDaIModelListenner);

    /**
     * In MyAddressModel, type 0 sends Default "0" and any other type sends "1".
     */
    void setAddData(String uid,String url,String ID,MyAddressIModelListenner myMeiDaIModelListenner,int type);
    void deleteAddData(String uid,String url,String ID,MyAddressIModelListenner myMeiDaIModelListenner);
    void newAddData(String uid,String url,String id,String AddressNickName,String AddressMobile,String AddressProvince,String AddressCity, String AddressArea,String AddressDetail, String isDefault,MyAddressIModelListenner myMeiDaIModelListenner);
}
