package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 考勤人员列表（new_SearchAttence）
 */
public class KaoqinNamebean {
    private List<KaoqinNamedata> data;

    public List<KaoqinNamedata> getData() {
        return data;
    }
}
