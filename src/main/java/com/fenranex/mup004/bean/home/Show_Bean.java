/*
 * Mutable, Serializable holder for one entry's image paths, text, brand, product, rank and like
 * counts; its int type is set by the only constructor and can be replaced later with setType.
 * Besides plain accessors, it keeps upload and display state: edit and cover paths that start as
 * empty strings, an isCover flag that starts false, width and height Strings, a String-to-String
 * ArrayMap and an image position String. Nothing here links these values, so callers must keep
 * them consistent.
 */
package com.fenranex.mup004.bean.home;

import android.util.ArrayMap;

import java.io.Serializable;

public class Show_Bean implements Serializable {
    /**
     * type has no default: the constructor takes it, and setType can replace it.
     */
    private int type;
    /**
     * img_Type starts at 7 rather than 0 unless setImg_Type changes it.
     */
    private int img_Type = 7;
    private String show_text;
    private String image_path;
    private String brand;
    private String product;
    private String img;
    private String ID;
    private String Rank;
    private String pName;
    private String productCName;
    private String likeCount;
    private String unLikeCount;

    // 保存 编辑之后的路径
    private String editPath="";
    // 保存 封面图的路径
    private String coverPath="";

    /**
     * isCover starts false; its accessors are isCover and setCover, and nothing here ties it to
     * coverPath.
     */
    private boolean isCover=false;

    // 在发布图集的 列表中 ，作为上传到网络的路径
    private String upLoadPath;
    // 图片的加载的 宽高
    private String width, height;
    /**
     * bitmap_wh is stored by reference through setBitmap_wh and is separate from the width and
     * height Strings, so updating one does not update the other.
     */
    private ArrayMap<String,String> bitmap_wh;

    /**
     * imgPosition and keyNo are plain Strings, null until their setters run.
     */
    private String imgPosition;// 确定 本图片上传到 显示图片的那个位置
    private String keyNo;

    /**
     * The only constructor, so every instance starts with an explicit type; all other fields keep
     * their declared or default values.
     */
    public Show_Bean(int type) {
        this.type = type;
    }

    /**
     * The pName accessors use a lower-case p, giving setpName and getpName.
     */
    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpName() {
        return pName;
    }

    public void setProductCName(String productCName) {
        this.productCName = productCName;
    }

    public String getProductCName() {
        return productCName;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        this.unLikeCount = unLikeCount;
    }

    public String getUnLikeCount() {
        return unLikeCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getImage_path() {
        return image_path;
    }
    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getProduct() {
        return product;
    }
    public void setProduct(String product) {
        this.product = product;
    }
    public String getImg() {
        return img;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
    }
    public String getRank() {
        return Rank;
    }
    /**
     * Writes the capitalized Rank field; getRank reads the same field.
     */
    public void setRank(String rank) {
        Rank = rank;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
    public int getImg_Type() {
        return img_Type;
    }
    public void setImg_Type(int img_Type) {
        this.img_Type = img_Type;
    }
    public String getUpLoadPath() {
        return upLoadPath;
    }
    public void setUpLoadPath(String upLoadPath) {
        this.upLoadPath = upLoadPath;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImgPosition() {
        return imgPosition;
    }

    public void setImgPosition(String imgPosition) {
        this.imgPosition = imgPosition;
    }

    public String getKeyNo() {
        return keyNo;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }

    public ArrayMap<String, String> getBitmap_wh() {
        return bitmap_wh;
    }

    public void setBitmap_wh(ArrayMap<String, String> bitmap_wh) {
        this.bitmap_wh = bitmap_wh;
    }

    public String getEditPath() {
        return editPath;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
