/*
 * Wraps a single photo address for custom try-on, set through either the constructor or
 * setImageUrl and read back unchanged.
 */
package com.fenranex.mup004.bean.fitting;

/**
 * 自定义试妆照片地址
 */

public class FittingPicBean {
    private String imageUrl;
    public FittingPicBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public FittingPicBean() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
