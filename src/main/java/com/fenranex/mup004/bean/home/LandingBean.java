/*
 * Collects the login reply's user fields as Strings, each one written by its own setter.
 */
package com.fenranex.mup004.bean.home;

/**
 * The logged-in user as LoginTask reads it from the login reply.
 */
public class LandingBean {
    /**
     * IsLogined is stored as text exactly as given, not as a boolean.
     */
    private String IsLogined;
    private String Avatar;
    private String ProfileImage;
    private String Sex;
    private String BirthDay;
    private String NickName;
    private String Email;
    private String Occupy;
    /**
     * No getters exist, so nothing can read these values back through this class once they are
     * set.
     */
    private String Skin;

    public void setIsLogined(String isLogined) {
        IsLogined = isLogined;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setOccupy(String occupy) {
        Occupy = occupy;
    }

    public void setSkin(String skin) {
        Skin = skin;
    }
}
