/*
 * Holds one participant's UID and Avatar strings; only setters are exposed, so the values cannot
 * be read back through this class.
 */
package com.fenranex.mup004.bean.fitting.photowall;

/**
 * One participant avatar of a welfare entry ("Avatars" entries: UID and Avatar).
 */
public class UserAvatarBean {
    private String UID;
    private String Avatar;

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }
}
