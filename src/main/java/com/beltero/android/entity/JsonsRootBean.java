package com.beltero.android.entity;

/**
 * 周边环境信息；lat、log 为查询的经纬度，由客户端填入
 */
public class JsonsRootBean {
    private Gisdata gisdata;
    private Double lat;
    private Double log;

    public Gisdata getGisdata() {
        return gisdata;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLog() {
        return log;
    }

    public void setLog(Double log) {
        this.log = log;
    }
}
