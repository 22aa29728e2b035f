/*
 * Plain record of six int fields and two String fields, with matching getters and setters that
 * store and return each value without any check.
 */
package com.fenranex.mup004.bean.myprofile;

public class DuihuanBean {
    /**
     * Fields have package access, so code in this package can read or write them without the
     * setters; the ints start at 0, which a caller cannot tell apart from a stored 0.
     */
    int ID;
    int CampaignID;
    /**
     * CreateTime and Title start as empty strings, so their getters return "" rather than null
     * until set, though a setter can still store null.
     */
    String CreateTime = "";
    int point;
    int AddressID;
    int PhotowallID;
    String Title = "";
    int CampaignType;

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setCampaignID(int CampaignID) {
        this.CampaignID = CampaignID;
    }

    public int getCampaignID() {
        return CampaignID;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }

    public void setAddressID(int AddressID) {
        this.AddressID = AddressID;
    }

    public int getAddressID() {
        return AddressID;
    }

    public void setPhotowallID(int PhotowallID) {
        this.PhotowallID = PhotowallID;
    }

    public int getPhotowallID() {
        return PhotowallID;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setCampaignType(int CampaignType) {
        this.CampaignType = CampaignType;
    }

    public int getCampaignType() {
        return CampaignType;
    }
}
