/*
 * Holds one task entry of six String fields and a completion flag, with plain store-and-return
 * accessors.
 */
package com.fenranex.mup004.bean.myprofile;

public class IntegralTaskBean  {


    private String Type;
    private String Description;
    private String Category;
    /**
     * PointNum is text and is not tied to IsFinished; nothing here sums points or checks whether a
     * task is complete.
     */
    private String PointNum;
    private String CreateTime;
    private String ID;
    /**
     * IsFinished is a primitive boolean, so it reads false until set; its getter is named
     * isIsFinished.
     */
    private boolean IsFinished;

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setCategory(String Category) {
        this.Category = Category;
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

    public void setIsFinished(boolean IsFinished) {
        this.IsFinished = IsFinished;
    }

    public String getType() {
        return Type;
    }

    public String getDescription() {
        return Description;
    }

    public String getCategory() {
        return Category;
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

    public boolean isIsFinished() {
        return IsFinished;
    }
}
