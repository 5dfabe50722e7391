package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 北斗定位列表（new_GPS_SOSContact）
 */
public class GPS_SOSContactbean {
    private List<GPS_SOSContactdata> data;

    public List<GPS_SOSContactdata> getData() {
        return data;
    }
}
