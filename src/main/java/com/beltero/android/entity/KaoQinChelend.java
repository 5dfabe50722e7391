package com.beltero.android.entity;

/**
 * 签到明细（表SignSon的一行）
 */
public class KaoQinChelend {

    private int id;
    private String DateId;
    private String Lat;
    private String Log;
    private String Address;
    private String IsSelect;
    private String Datel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateId() {
        return DateId;
    }

    public void setDateId(String dateId) {
        DateId = dateId;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLog() {
        return Log;
    }

    public void setLog(String log) {
        Log = log;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(String isSelect) {
        IsSelect = isSelect;
    }

    public String getDatel() {
        return Datel;
    }

    public void setDatel(String datel) {
        Datel = datel;
    }
}
