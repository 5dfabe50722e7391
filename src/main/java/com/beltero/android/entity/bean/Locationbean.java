package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 设备位置列表（new_MARKER_INFO）
 */
public class Locationbean {
    private List<Locationdata> data;

    public List<Locationdata> getData() {
        return data;
    }
}
