package com.beltero.android.entity;

import java.io.Serializable;

/**
 * 一个点的经度和纬度，随 Intent 在坐标转换界面（LatLogConversion）之间传递
 */
public class CoordinateInfo implements Serializable {
    private Longitude longitude;
    private Latitude latitude;

    public CoordinateInfo(Longitude longitude, Latitude latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Longitude getLongitude() {
        return longitude;
    }

    public Latitude getLatitude() {
        return latitude;
    }
}
