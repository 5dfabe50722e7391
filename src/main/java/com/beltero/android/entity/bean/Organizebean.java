package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 单位列表（new_GetOrganize）
 */
public class Organizebean {
    private List<Organizedata> data;

    public List<Organizedata> getData() {
        return data;
    }
}
