/*
 * Describes one makeup offered for custom try-on: its thumbnail, ID, try count, view image and
 * advertisement flag, all held as strings.
 */
package com.fenranex.mup004.bean.fitting;

/**
 * 自定义试妆的妆容信息
 */
public class FittingMakeupBean {
    private String thumbnail;//缩略图
    private String iD;//ID
    /**
     * The try count is a string, so it must be parsed before any arithmetic.
     */
    private String tryCount;//试妆次数
    private String viewImage;//视图图记录
    private String IsAdvertised;//是否为广告图

    /**
     * Sets four of the five fields; IsAdvertised stays null until setIsAdvertised is called.
     */
    public FittingMakeupBean(String thumbnail, String iD, String tryCount, String viewImage) {
        this.thumbnail = thumbnail;
        this.iD = iD;
        this.tryCount = tryCount;
        this.viewImage = viewImage;
    }

    /**
     * Leaves every field null, for code that fills the bean through its setters.
     */
    public FittingMakeupBean() {
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getTryCount() {
        return tryCount;
    }

    public void setTryCount(String tryCount) {
        this.tryCount = tryCount;
    }

    public String getViewImage() {
        return viewImage;
    }

    public void setViewImage(String viewImage) {
        this.viewImage = viewImage;
    }

    public String getIsAdvertised() {
        return IsAdvertised;
    }

    public void setIsAdvertised(String isAdvertised) {
        IsAdvertised = isAdvertised;
    }
}
