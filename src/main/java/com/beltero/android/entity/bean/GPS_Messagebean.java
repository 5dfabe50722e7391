package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 北斗短信列表（new_GPS_duanxin）
 */
public class GPS_Messagebean {
    private List<GPS_Messagedata> data;

    public List<GPS_Messagedata> getData() {
        return data;
    }
}
