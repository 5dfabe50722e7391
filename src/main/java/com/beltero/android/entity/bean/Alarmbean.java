package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 报警列表（new_GetAlarmList、new_WANNING_INFO）
 */
public class Alarmbean {
    private int resultCode;
    private List<Alarmdata> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<Alarmdata> getData() {
        return data;
    }
}
