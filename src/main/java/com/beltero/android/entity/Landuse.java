package com.beltero.android.entity;

/**
 * 土地利用类型
 */
public class Landuse {
    private String type;

    public String getType() {
        return type;
    }
}
