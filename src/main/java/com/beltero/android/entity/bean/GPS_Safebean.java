package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 北斗报警、报平安分页列表（new_GPS_baojing、new_GPS_pingan）
 */
public class GPS_Safebean {
    private List<GPS_Safedata> rows;

    public List<GPS_Safedata> getRows() {
        return rows;
    }
}
