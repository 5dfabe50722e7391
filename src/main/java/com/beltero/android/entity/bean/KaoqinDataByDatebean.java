package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 按日期的考勤分页列表（new_SearchAttenceBydate）
 */
public class KaoqinDataByDatebean {
    private List<KaoqinDataByDatedata> rows;

    public List<KaoqinDataByDatedata> getRows() {
        return rows;
    }
}
