package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 单位实时统计（new_Statistics_RealtimeByCo_Numbers）
 */
public class Statisticsbean {
    private List<Statisticsdata> data;

    public List<Statisticsdata> getData() {
        return data;
    }
}
