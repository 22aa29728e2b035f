/*
 * Plain holder for one category record: an id, a parent id, a name, a description, a creation time
 * kept as text and a CanRealTimeMakeup value, each stored and returned unchanged by its setter and
 * getter.
 */
package com.fenranex.mup004.bean.beauty;

public class Beauty_CategoryBean {
    private int ParentID;

    private String Desc;

    /**
     * An int rather than a boolean; like ParentID and ID, it reads 0 until its setter runs.
     */
    private int CanRealTimeMakeup;

    private String CreateTime;

    private int ID;

    private String Name;

    public void setParentID(int ParentID) {
        this.ParentID = ParentID;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public void setCanRealTimeMakeup(int CanRealTimeMakeup) {
        this.CanRealTimeMakeup = CanRealTimeMakeup;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getParentID() {
        return ParentID;
    }

    public String getDesc() {
        return Desc;
    }

    public int getCanRealTimeMakeup() {
        return CanRealTimeMakeup;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
