/*
 * Holds an ID with its view count and join count, all Strings that start as null. Accessors only
 * store and return values, so any numeric use needs parsing by the caller.
 */
package com.fenranex.mup004.bean.welfare;

public class JoinCountBean {

    private String ViewCount;
    private String JoinCount;
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(String JoinCount) {
        this.JoinCount = JoinCount;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }
}
