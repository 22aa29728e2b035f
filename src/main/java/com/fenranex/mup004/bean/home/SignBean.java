/*
 * Holds one day's sign-in state, a date String plus IsToday and IsSigned flags, set through a
 * constructor or the setters.
 */
package com.fenranex.mup004.bean.home;

/**
 * 签到bean
 */
public class SignBean {
    private String date;//日期
    private boolean IsToday;//是否为当天
    private boolean IsSigned;//当天是否已经签到

    /**
     * Leaves date null and both flags false.
     */
    public SignBean() {
    }

    /**
     * Arguments come in the order isSigned, isToday, date, the reverse of the field order, so
     * swapping the two booleans at a call site still compiles but stores each value in the other
     * flag.
     */
    public SignBean(boolean isSigned, boolean isToday, String date) {
        IsSigned = isSigned;
        IsToday = isToday;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSigned() {
        return IsSigned;
    }

    public void setIsSigned(boolean isSigned) {
        IsSigned = isSigned;
    }

    public boolean isToday() {
        return IsToday;
    }

    public void setIsToday(boolean isToday) {
        IsToday = isToday;
    }
}
