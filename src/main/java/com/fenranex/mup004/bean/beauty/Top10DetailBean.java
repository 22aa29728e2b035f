/*
 * Carries one top-ten list entry: a title, an image and web link, an advertised flag kept as text,
 * and the TopInfoBean products it contains.
 */
package com.fenranex.mup004.bean.beauty;

import com.fenranex.mup004.bean.home.top10.TopInfoBean;

import java.util.List;

public class Top10DetailBean {
    /**
     * WebUrl : http://app.example/MobileApp/TopProductList.aspx?id=29&SubType=1&iv=2
     * ImageUrl : https://upload.example/topProduct/2015-05-20/8bf5603b-cd4b-4123-913d-d95bf4fa48cc.jpg
     * Title : The 3 books every make-up lover must read
     * IsAdvertised : FALSE
     * Products : []
     */

    private String WebUrl;
    private String ImageUrl;
    private String Title;
    private String IsAdvertised;

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getIsAdvertised() {
        return IsAdvertised;
    }

    public void setIsAdvertised(String IsAdvertised) {
        this.IsAdvertised = IsAdvertised;
    }

    public List<TopInfoBean> getProducts() {
        return Products;
    }

    public void setProducts(List<TopInfoBean> Products) {
        this.Products = Products;
    }

    /**
     * Declared after its accessors, which Java allows. It stays null until setProducts runs, and
     * setProducts keeps the caller's own list reference, so later changes to that list show
     * through getProducts.
     */
    private List<TopInfoBean> Products;
}
