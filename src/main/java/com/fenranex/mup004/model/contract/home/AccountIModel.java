/*
 * Declares the account operations an implementation must provide. Every method returns void, so
 * any result has to come back through the JsonCallback handed to setCallback rather than as a
 * return value.
 */
package com.fenranex.mup004.model.contract.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Model contract for the account requests (login, register, third-party login, phone binding,
 * device report), implemented by account.AccountModel.
 */
public interface AccountIModel {
    void setCallback(JsonCallback callback);

    void checkBoundMobile(String userName);

    void queryBoundMobile();

    void checkMobileBound(String userName);

    void loadAvatar(ImageView imgHeader, boolean getUserName);

    void verifyUserName(String userName);

    void thirdPartyLogin(String platform, String openid, String nickname, String gender, String figureurl);

    void requestWeChatToken(String code);

    void requestWeiboUserInfo(String access_token, String uid);

    /**
     * registerUser and modifyUserInfo take the same profile fields in the same order, from avatar
     * through occupy, and registerUser adds user_name and password in front of them.
     */
    void registerUser(String user_name, String password, Bitmap avatar, String nickName, String boundMobile, String email, String age, String sex, String skinType, String occupy);

    void login(String userName, String password);

    void modifyUserInfo(Bitmap avatar, String nickName, String boundMobile, String email, String age, String sex, String skinType, String occupy);

    void reportDevice();
}
