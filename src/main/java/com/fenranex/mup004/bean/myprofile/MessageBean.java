/*
 * Holds one message entry: three int fields and five Strings, each with a plain accessor pair that
 * stores and returns the value without checks.
 */
package com.fenranex.mup004.bean.myprofile;

public class MessageBean {

    /**
     * Fields have package access, so code in this package may set them directly; the ints start at
     * 0, which cannot be told apart from a stored 0.
     */
    int ID;
    String TID;
    int ResouceType;
    String UID;
    /**
     * NickName, Content and CreateTime start as empty strings while TID and UID start as null, so
     * callers reading this bean must handle both empty and null values.
     */
    String NickName = "";
    String Content = "";
    String CreateTime = "";
    int CampaignType;

    public void setCampaignType(int campaignType) {
        CampaignType = campaignType;
    }

    public int getCampaignType() {
        return CampaignType;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getTID() {
        return TID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUID() {
        return UID;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setResouceType(int ResouceType) {
        this.ResouceType = ResouceType;
    }

    public int getResouceType() {
        return ResouceType;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
