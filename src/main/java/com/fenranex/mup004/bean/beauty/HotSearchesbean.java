/*
 * Holds one keyword record with its Number, creation time, IsSystem value and ID, each stored and
 * returned unchanged.
 */
package com.fenranex.mup004.bean.beauty;

public class HotSearchesbean {

    private String Keyword;
    /**
     * Number and IsSystem are ints and read 0 until their setters run, so a stored 0 looks the
     * same as a value never set.
     */
    private int Number;
    private String CreateTime;
    private int IsSystem;
    private int ID;

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setIsSystem(int IsSystem) {
        this.IsSystem = IsSystem;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getKeyword() {
        return Keyword;
    }

    public int getNumber() {
        return Number;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public int getID() {
        return ID;
    }
}
