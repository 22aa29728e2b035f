/*
 * Describes one makeup category by ID, count, name and product list, and can be serialized or
 * cloned.
 */
package com.fenranex.mup004.bean.home.makeup.product;

import java.io.Serializable;
import java.util.ArrayList;

public class MakeupCategoryBean implements Serializable, Cloneable {
    private String ID;//属性ID如：全部，脸颊，阴影
    private String Count;//属性个数
    private String CategoryName;//属性名称如全部，脸颊，阴影
    private ArrayList<MakeupProductBean> Products;//产品列表

    public String getID() {
        return ID;
    }

    public String getCount() {
        return Count;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public ArrayList<MakeupProductBean> getProducts() {
        return Products;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCount(String count) {
        Count = count;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setProducts(ArrayList<MakeupProductBean> products) {
        Products = products;
    }

    @Override
    public MakeupCategoryBean clone() {
        // Object.clone makes a shallow copy, so the copy shares the same Products list and adding
        // or removing products through either one affects both; if cloning throws, the trace is
        // printed and null is returned.
        MakeupCategoryBean o = null;
        try {
            o = (MakeupCategoryBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
