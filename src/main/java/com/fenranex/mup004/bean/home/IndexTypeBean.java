/*
 * Mutable holder for one entry with a name, image URL, key number, timestamps and a chosed flag;
 * every field has a plain getter and setter with no checks.
 */
package com.fenranex.mup004.bean.home;

public class IndexTypeBean {

    private String KeyNo;
    private String ShowTime;
    /**
     * IsDeleted, IsPublish and ID are ints that read 0 when never set, while ShowTime and
     * CreateTime stay as unparsed Strings.
     */
    private int IsDeleted;
    private String CreateTime;
    private String ImageUrl;
    private int IsPublish;
    private int ID;
    private String Creator;
    private String Name;
    /**
     * chosed starts false and changes only through setChosed; it is read with isChosed rather than
     * a get-prefixed getter.
     */
    private boolean chosed;

    public void setKeyNo(String KeyNo) {
        this.KeyNo = KeyNo;
    }

    public void setShowTime(String ShowTime) {
        this.ShowTime = ShowTime;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setIsPublish(int IsPublish) {
        this.IsPublish = IsPublish;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getIsPublish() {
        return IsPublish;
    }

    public int getID() {
        return ID;
    }

    public String getCreator() {
        return Creator;
    }

    public String getName() {
        return Name;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }
}
