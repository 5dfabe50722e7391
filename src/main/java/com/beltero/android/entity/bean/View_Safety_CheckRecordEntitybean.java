package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 安全检查记录列表（new_CheckRecordGroup）
 */
public class View_Safety_CheckRecordEntitybean {
    private List<View_Safety_CheckRecordEntity> data;

    public List<View_Safety_CheckRecordEntity> getData() {
        return data;
    }
}
