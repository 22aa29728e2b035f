/*
 * Holds one image entry with its URL, name, KeyNO, CreateTime, type id, ID and int Width and
 * Height, each stored and returned unchanged.
 */
package com.fenranex.mup004.bean.beauty;

public class Beauty_IndexImagesBean {

    private String KeyNO;

    private String ImageName;

    private String CreateTime;

    private String ImageUrl;

    /**
     * Height and Width read 0 until set, so a caller deriving an aspect ratio as Width / Height
     * must guard against 0. With int division, 300 / 200 gives 1, so cast to float first to get
     * 1.5.
     */
    private int Height;

    private int ID;

    private int ImageTypeID;

    private int Width;

    public void setKeyNO(String KeyNO) {
        this.KeyNO = KeyNO;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImageTypeID(int ImageTypeID) {
        this.ImageTypeID = ImageTypeID;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }

    public String getKeyNO() {
        return KeyNO;
    }

    public String getImageName() {
        return ImageName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getHeight() {
        return Height;
    }

    public int getID() {
        return ID;
    }

    public int getImageTypeID() {
        return ImageTypeID;
    }

    public int getWidth() {
        return Width;
    }
}
