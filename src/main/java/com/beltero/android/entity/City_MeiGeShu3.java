package com.beltero.android.entity;

/**
 * 地图上一个省或市的人数标注，latLng 为 "纬度,经度"
 */
public class City_MeiGeShu3 {
    private String name;
    private String num;
    private String latLng;

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLatLng() {
        return latLng;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }
}
