/*
 * Holds one welfare detail's end time, start time, day counts, title, image and links, plus a next
 * id and next type. Every field is a String that starts as null, and the accessors just store and
 * return values.
 */
package com.fenranex.mup004.bean.welfare;

public class Welfare_DetailBean  {

    private String EndTime;
    private String EndUrl;
    private String ImageUrl;
    /**
     * LeftDay and TotalDay are text, so deriving progress needs parsing. For example, LeftDay "3"
     * and TotalDay "10" give 7 days elapsed after Integer.parseInt. Nothing here checks that
     * LeftDay does not exceed TotalDay.
     */
    private String LeftDay;
    private String NextID;
    private String NextType;
    /**
     * The accessor pair keeps this field's exact spelling, getStartTimem and setStartTimem, so
     * callers must use that name.
     */
    private String StartTimem;
    private String Title;
    private String TotalDay;
    private String WebUrl;

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getEndUrl() {
        return EndUrl;
    }

    public void setEndUrl(String EndUrl) {
        this.EndUrl = EndUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getLeftDay() {
        return LeftDay;
    }

    public void setLeftDay(String LeftDay) {
        this.LeftDay = LeftDay;
    }

    public String getNextID() {
        return NextID;
    }

    public void setNextID(String NextID) {
        this.NextID = NextID;
    }

    public String getNextType() {
        return NextType;
    }

    public void setNextType(String NextType) {
        this.NextType = NextType;
    }

    public String getStartTimem() {
        return StartTimem;
    }

    public void setStartTimem(String StartTimem) {
        this.StartTimem = StartTimem;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTotalDay() {
        return TotalDay;
    }

    public void setTotalDay(String TotalDay) {
        this.TotalDay = TotalDay;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }
}
