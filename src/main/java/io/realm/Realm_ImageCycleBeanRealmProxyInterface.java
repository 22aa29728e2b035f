/*
 * Declares the realmGet$ and realmSet$ pairs through which Realm reads and writes each stored
 * field of the image cycle model, one getter and one setter per field; every field, ids and times
 * included, is typed as a String.
 */
package io.realm;

/**
 * Accessors of the stored model com.fenranex.mup004.bean.beauty.Realm_ImageCycleBean, the
 * interface that the Realm annotation processor generates for each model.
 */
public interface Realm_ImageCycleBeanRealmProxyInterface {
    String realmGet$ImageCycleBean_ID();

    void realmSet$ImageCycleBean_ID(String value);

    String realmGet$ProductID();

    void realmSet$ProductID(String value);

    String realmGet$ImageUrl();

    void realmSet$ImageUrl(String value);

    String realmGet$Type();

    void realmSet$Type(String value);

    String realmGet$RelateID();

    void realmSet$RelateID(String value);

    String realmGet$CreateTime();

    void realmSet$CreateTime(String value);

    /**
     * IsActivityShow and CreateTime are Strings as well, so any flag or time check on them works
     * on text.
     */
    String realmGet$IsActivityShow();

    void realmSet$IsActivityShow(String value);

    String realmGet$WebUrl();

    void realmSet$WebUrl(String value);
}
