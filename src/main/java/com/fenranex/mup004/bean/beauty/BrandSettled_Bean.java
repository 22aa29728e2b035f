/*
 * Holds one entry with a title, an image URL and its size, a view count and an ID, all kept as
 * Strings with plain setters and getters.
 */
package com.fenranex.mup004.bean.beauty;

public class BrandSettled_Bean {

    /**
     * ImageHeight and ImageWidth are text, so any layout math must first parse them, for example
     * Integer.parseInt("300"), and must handle null or non-numeric values before doing so.
     */
    private String ImageHeight;

    private String ImageWidth;

    private String Title;

    private String ImageUrl;

    private String ViewCount;

    private String ID;

    public void setImageHeight(String ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public void setImageWidth(String ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setViewCount(String ViewCount) {
        this.ViewCount = ViewCount;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public String getTitle() {
        return Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public String getID() {
        return ID;
    }
}
