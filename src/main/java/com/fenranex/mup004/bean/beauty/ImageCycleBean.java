/*
 * Holds one image entry with an image URL, a web URL, a Type, a ProductID, a KeyNo, IsPublish and
 * IsDeleted values, a Creator and a creation time. Every field is a String, including the ids and
 * the yes/no-named values, so callers compare them as text and parse them where a number is
 * needed.
 */
package com.fenranex.mup004.bean.beauty;

public class ImageCycleBean {

    /**
     * KeyNo is spelled with a lower-case o here, unlike KeyNO in Beauty_CommentBean and
     * Beauty_IndexImagesBean, so its accessors are getKeyNo and setKeyNo.
     */
    private String KeyNo;
    private String Type;
    private String IsDeleted;
    private String CreateTime;
    private String ImageUrl;
    private String WebUrl;
    private String IsPublish;
    /**
     * ProductID is a String here but an int in Beauty_ProductBean and Beauty_CommentBean, so
     * matching them needs a conversion such as String.valueOf(id).
     */
    private String ProductID;
    private String ID;
    private String Creator;

    public void setKeyNo(String KeyNo) {
        this.KeyNo = KeyNo;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public void setIsPublish(String IsPublish) {
        this.IsPublish = IsPublish;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public String getType() {
        return Type;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public String getIsPublish() {
        return IsPublish;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getID() {
        return ID;
    }

    public String getCreator() {
        return Creator;
    }
}
