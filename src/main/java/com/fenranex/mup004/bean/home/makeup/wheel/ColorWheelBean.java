/*
 * Holds one color entry: its ID, its RGB value, the product IDs it applies to and an effect image
 * URL, all serializable.
 */
package com.fenranex.mup004.bean.home.makeup.wheel;

import java.io.Serializable;

public class ColorWheelBean implements Serializable {
    private String ID;//颜色ID
    private String RGB;//RGB色值
    private String[] Products;//产品ID列表
    private String ImageUrl;//上妆效果图

    public String getRGB() {
        return RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String[] getProducts() {
        return Products;
    }

    /**
     * Stores the array reference itself, so later writes into the passed array show through
     * getProducts, and a null argument stays null.
     */
    public void setProducts(String[] products) {
        Products = products;
    }
}
