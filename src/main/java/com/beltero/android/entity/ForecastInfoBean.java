/*
 * Holds one entry with three text values, fdate, dayqw and nightqw; none is parsed here, so any
 * comparison or arithmetic on them is left to the caller.
 */
package com.beltero.android.entity;

public class ForecastInfoBean {



    private String fdate;
    private String nightqw;
    private String dayqw;

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getNightqw() {
        return nightqw;
    }

    public void setNightqw(String nightqw) {
        this.nightqw = nightqw;
    }

    public String getDayqw() {
        return dayqw;
    }

    public void setDayqw(String dayqw) {
        this.dayqw = dayqw;
    }
}
