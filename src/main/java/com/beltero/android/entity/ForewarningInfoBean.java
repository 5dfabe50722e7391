/*
 * Holds one entry with three text values, amname, amlevelname and amdate, each null until set;
 * ordering entries by amdate or by level means parsing these strings first, since nothing converts
 * them here.
 */
package com.beltero.android.entity;

public class ForewarningInfoBean {



    private String amname;
    private String amlevelname;
    private String amdate;

    public String getAmname() {
        return amname;
    }

    public void setAmname(String amname) {
        this.amname = amname;
    }

    public String getAmlevelname() {
        return amlevelname;
    }

    public void setAmlevelname(String amlevelname) {
        this.amlevelname = amlevelname;
    }

    public String getAmdate() {
        return amdate;
    }

    public void setAmdate(String amdate) {
        this.amdate = amdate;
    }
}
