package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 地图搜索结果列表
 */
public class MapSeacherbean {
    private List<MapSeacherdata> data;

    public List<MapSeacherdata> getData() {
        return data;
    }
}
