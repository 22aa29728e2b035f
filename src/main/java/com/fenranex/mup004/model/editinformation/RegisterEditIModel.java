/*
 * Contract for sending a user's nickname, birthday and skin type update, with the outcome reported
 * through a RegisterEditListenner.
 */
package com.fenranex.mup004.model.editinformation;

public interface RegisterEditIModel {

    void updateData(String UID,String NickName,String BirthDay,String SkinType, RegisterEditListenner listenner);

}
