package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 工作组汇总列表
 */
public class WorkgropSummarybean {
    private List<WorkgropSummarydata> data;

    public List<WorkgropSummarydata> getData() {
        return data;
    }
}
