package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 某日的报平安列表（new_SafeMessageBydate）
 */
public class GPS_baopinganbean {
    private List<GPS_baopingandata> data;

    public List<GPS_baopingandata> getData() {
        return data;
    }
}
