package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 单位人员签到列表（new_GetAllOfUnitePeopleMapSign）
 */
public class PeopleMapSignbean {
    private List<PeopleMapSigndata> data;

    public List<PeopleMapSigndata> getData() {
        return data;
    }
}
