package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 个人月考勤（new_SearchAttenceDetail）
 */
public class KaoqinDatabean {
    private List<KaoqinDatadata> data;

    public List<KaoqinDatadata> getData() {
        return data;
    }
}
