/*
 * Holds one entry of four String fields with plain accessors; PointNum is text, so summing entries
 * needs parsing first, and every field is null until its setter runs.
 */
package com.fenranex.mup004.bean.myprofile;

public class IntegralDetailBean {

    private String Description;
    private String PointNum;
    private String CreateTime;
    private String ID;

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setPointNum(String PointNum) {
        this.PointNum = PointNum;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDescription() {
        return Description;
    }

    public String getPointNum() {
        return PointNum;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getID() {
        return ID;
    }
}
