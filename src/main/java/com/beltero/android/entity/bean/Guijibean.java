package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 轨迹点列表（new_GUIJI_INFO）
 */
public class Guijibean {
    private List<Guijidata> data;

    public List<Guijidata> getData() {
        return data;
    }
}
