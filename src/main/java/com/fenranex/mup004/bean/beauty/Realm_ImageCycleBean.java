/*
 * Holds one image-carousel record as a Realm object, with every value kept as a string. Each
 * public getter and setter forwards to a realmGet$ or realmSet$ method from the generated proxy
 * interface. On a plain instance those methods just read or write the private fields. A Realm
 * proxy subclass can override the realmGet$/realmSet$ pairs, so routing every public accessor
 * through them lets the same calls reach stored data on managed objects.
 */
package com.fenranex.mup004.bean.beauty;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.Realm_ImageCycleBeanRealmProxyInterface;

public class Realm_ImageCycleBean extends RealmObject implements Realm_ImageCycleBeanRealmProxyInterface {


    /**
     * ProductID : b4ad9920-3dd5-4743-9aa4-a2a600f1c08d
     * ImageUrl : https://static.example/service/product/7FZ/b4ad9920-3dd5-4743-9aa4-a2a600f1c08d-a.jpg
     * Type : 1
     * RelateID : b4ad9920-3dd5-4743-9aa4-a2a600f1c08d
     * CreateTime : 2016-04-01T14:31:01.897
     * IsActivityShow : FALSE
     * WebUrl :
     */
    @PrimaryKey
    private String ImageCycleBean_ID;
    private String ProductID;
    private String ImageUrl;
    /**
     * Type, IsActivityShow and CreateTime hold a number, a flag and a timestamp as plain text, so
     * callers compare or parse the strings themselves.
     */
    private String Type;
    private String RelateID;
    private String CreateTime;
    private String IsActivityShow;
    private String WebUrl;

    /**
     * The instanceof check keeps a plain new Realm_ImageCycleBean() from calling the proxy-only
     * hook. Such an object stays unmanaged, and its values live in the fields.
     */
    public Realm_ImageCycleBean() {
        // Realm proxy subclasses set up their object state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls realmGet$ rather than reading the field, so on a proxy its override supplies the
     * value; reading ImageCycleBean_ID directly would bypass that override.
     */
    public String getImageCycleBean_ID() {
        return realmGet$ImageCycleBean_ID();
    }

    public void setImageCycleBean_ID(String imageCycleBean_ID) {
        realmSet$ImageCycleBean_ID(imageCycleBean_ID);
    }

    public String getProductID() {
        return realmGet$ProductID();
    }

    public void setProductID(String productID) {
        realmSet$ProductID(productID);
    }

    public String getImageUrl() {
        return realmGet$ImageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$ImageUrl(imageUrl);
    }

    public String getType() {
        return realmGet$Type();
    }

    public void setType(String type) {
        realmSet$Type(type);
    }

    public String getRelateID() {
        return realmGet$RelateID();
    }

    public void setRelateID(String relateID) {
        realmSet$RelateID(relateID);
    }

    public String getCreateTime() {
        return realmGet$CreateTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$CreateTime(createTime);
    }

    public String getIsActivityShow() {
        return realmGet$IsActivityShow();
    }

    public void setIsActivityShow(String isActivityShow) {
        realmSet$IsActivityShow(isActivityShow);
    }

    public String getWebUrl() {
        return realmGet$WebUrl();
    }

    public void setWebUrl(String webUrl) {
        realmSet$WebUrl(webUrl);
    }

    /**
     * The realmGet$ methods are the only code that reads the backing fields, and all the public
     * getters depend on them.
     */
    @Override
    public String realmGet$CreateTime() {
        return CreateTime;
    }

    @Override
    public String realmGet$ImageCycleBean_ID() {
        return ImageCycleBean_ID;
    }

    @Override
    public String realmGet$ImageUrl() {
        return ImageUrl;
    }

    @Override
    public String realmGet$IsActivityShow() {
        return IsActivityShow;
    }

    @Override
    public String realmGet$ProductID() {
        return ProductID;
    }

    @Override
    public String realmGet$RelateID() {
        return RelateID;
    }

    @Override
    public String realmGet$Type() {
        return Type;
    }

    @Override
    public String realmGet$WebUrl() {
        return WebUrl;
    }

    /**
     * The realmSet$ methods assign the incoming reference with no checks, so on an unmanaged
     * object a null or empty string is stored as given.
     */
    @Override
    public void realmSet$CreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    @Override
    public void realmSet$ImageCycleBean_ID(String ImageCycleBean_ID) {
        this.ImageCycleBean_ID = ImageCycleBean_ID;
    }

    @Override
    public void realmSet$ImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    @Override
    public void realmSet$IsActivityShow(String IsActivityShow) {
        this.IsActivityShow = IsActivityShow;
    }

    @Override
    public void realmSet$ProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    @Override
    public void realmSet$RelateID(String RelateID) {
        this.RelateID = RelateID;
    }

    @Override
    public void realmSet$Type(String Type) {
        this.Type = Type;
    }

    @Override
    public void realmSet$WebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }
}
