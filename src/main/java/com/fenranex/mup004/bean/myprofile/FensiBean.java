/*
 * Holds one user entry as four Strings, a follow count and a follow flag, each with a plain getter
 * and setter.
 */
package com.fenranex.mup004.bean.myprofile;

public class FensiBean {
    String UID = "";
    String Username = "";
    /**
     * Avatar alone has no initializer, so it reads null until set, while UID, Username and
     * CreateTime read as empty strings.
     */
    String Avatar;
    String CreateTime = "";
    int FollowCount;
    /**
     * The flag's accessors are named setFollow and isFollow, not after the field; the flag starts
     * false and FollowCount starts at 0.
     */
    boolean IsFollow;
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }
    public void setFollowCount(int FollowCount) {
        this.FollowCount = FollowCount;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUID() {
        return UID;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getUsername() {
        return Username;
    }

    public void setFollow(boolean follow) {
        IsFollow = follow;
    }

    public boolean isFollow() {
        return IsFollow;
    }
}
