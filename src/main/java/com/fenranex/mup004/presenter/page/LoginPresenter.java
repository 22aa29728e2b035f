/*
 * Backs the login and account screens: the AccountModel created from the context receives every
 * LoginContract call, with its arguments in the same order. Most parameters are Strings, so the
 * order of arguments is the main thing to preserve when editing these calls.
 */
package com.fenranex.mup004.presenter.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenranex.mup004.model.contract.home.AccountIModel;
import com.fenranex.mup004.account.AccountModel;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.view.home.LoginContract;

/**
 * Relays the login, registration and profile actions to an AccountModel.
 */
public class LoginPresenter implements LoginContract {

    private AccountIModel model;


    public LoginPresenter(Context context){
        // The field is typed as AccountIModel, so the concrete AccountModel appears in this file
        // only here.
        model = new AccountModel(context);
    }


    @Override
    public void bindCallback(JsonCallback callback) {
        model.setCallback(callback);
    }

    @Override
    public void checkBoundMobile(String phone) {
        // checkBoundMobile and checkMobileBound both take a phone string yet reach two different
        // model methods, so keep them apart.
        model.checkBoundMobile(phone);
    }

    @Override
    public void queryBoundMobile() {
        model.queryBoundMobile();
    }

    @Override
    public void loadAvatar(ImageView imgHeader, boolean getUserName) {
        // The ImageView itself is passed to the model together with the flag.
        model.loadAvatar(imgHeader,getUserName);
    }

    @Override
    public void checkMobileBound(String phone) {
        model.checkMobileBound(phone);
    }

    @Override
    public void verifyUserName(String userName) {
        model.verifyUserName(userName);
    }

    @Override
    public void thirdPartyLogin(String platform, String openid, String nickname, String gender, String figureurl) {
        model.thirdPartyLogin(platform,openid,nickname,gender,figureurl);
    }

    @Override
    public void requestWeChatToken(String code) {
        model.requestWeChatToken(code);
    }

    @Override
    public void requestWeiboUserInfo(String access_token, String uid) {
        model.requestWeiboUserInfo(access_token,uid);
    }

    @Override
    public void registerUser(String user_name, String passward, Bitmap avatar, String nickName, String boundMobile, String email, String age, String sex, String skinType, String occupy) {
        // Ten values go through by position, nine of them Strings. Swapping two Strings, such as
        // email and age, would compile and silently send the wrong data.
        model.registerUser(user_name,passward,avatar,nickName,boundMobile,email,age,sex,skinType,occupy);
    }

    @Override
    public void login(String userName, String password) {
        model.login(userName,password);
    }

    @Override
    public void modifyUserInfo(Bitmap avatar, String nickName, String boundMobile, String email, String age, String sex, String skinType, String occupy) {
        // The arguments follow the same order as registerUser, without the user name and password.
        model.modifyUserInfo(avatar,nickName,boundMobile,email,age,sex,skinType,occupy);
    }
}
