/*
 * Declares the account calls of the login screens. They cover password login and registration,
 * Weibo and WeChat sign-in, avatar loading, profile updates and checks on a phone number. Replies
 * go to the JsonCallback set through bindCallback.
 */
package com.fenranex.mup004.view.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * The account actions of the login, registration and phone binding screens: login, registration,
 * third-party login, profile update and the bound-mobile checks.
 */
public interface LoginContract {

    void queryBoundMobile();

    /**
     * Updates the profile with the avatar and the text fields.
     */
    void modifyUserInfo(Bitmap avatar, String nickName, String boundMobile, String email, String age, String sex, String skinType, String occupy);

    void loadAvatar(ImageView imgHeader, boolean getUserName);

    void bindCallback(JsonCallback jsonCallback);

    /**
     * checkBoundMobile and checkMobileBound are separate calls that each take only a phone number.
     */
    void checkBoundMobile(String phone);

    /**
     * Takes the Weibo access token and user id together.
     */
    void requestWeiboUserInfo(String access_token, String uid);

    /**
     * Registers a user with the account fields and the profile fields of modifyUserInfo.
     */
    void registerUser(String user_name, String passward, Bitmap avatar, String nickName, String boundMobile, String email, String age, String sex, String skinType, String occupy);

    /**
     * Logs in with a platform's open id and profile.
     */
    void thirdPartyLogin(String platform, String openid, String nickname, String gender, String figureurl);

    void checkMobileBound(String phone);

    void login(String userName, String password);

    void verifyUserName(String userName);

    /**
     * Takes the authorization code that the token request is made with.
     */
    void requestWeChatToken(String code);
}
