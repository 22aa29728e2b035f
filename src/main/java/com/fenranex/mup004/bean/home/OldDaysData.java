/*
 * Mutable holder for four String values, DayOfWeek, ImageUrl, ID and Date, each with a plain
 * getter and setter.
 */
package com.fenranex.mup004.bean.home;

public class OldDaysData {

    private String DayOfWeek;
    private String ImageUrl;
    private String ID;
    /**
     * Date is kept as a String exactly as set; nothing here parses it or checks it against
     * DayOfWeek.
     */
    private String Date;

    public void setDayOfWeek(String DayOfWeek) {
        this.DayOfWeek = DayOfWeek;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getDayOfWeek() {
        return DayOfWeek;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getID() {
        return ID;
    }

    public String getDate() {
        return Date;
    }
}
