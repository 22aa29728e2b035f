/*
 * Plain holder for one record: an int TypeID and five String fields, each with a getter and setter
 * that store and return values unchanged.
 */
package com.fenranex.mup004.bean.myprofile;

public class JifenBean {
    /**
     * Fields have package access, so code in this package can read or write them without the
     * accessors; TypeID starts at 0 and the strings start at null.
     */
    int TypeID;
    String CreateTime;
    String KeyNO;
    String UID;
    String Remark;
    /**
     * OperateVal is text, so any arithmetic on it needs parsing first, and a null value makes
     * Integer.parseInt throw.
     */
    String OperateVal;

    public void setOperateVal(String OperateVal) {
        this.OperateVal = OperateVal;
    }

    public String getOperateVal() {
        return OperateVal;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return Remark;
    }

    public void setKeyNO(String KeyNO) {
        this.KeyNO = KeyNO;
    }

    public String getKeyNO() {
        return KeyNO;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getUID() {
        return UID;
    }

    public void setTypeID(int TypeID) {
        this.TypeID = TypeID;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
