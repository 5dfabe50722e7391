package com.beltero.android.entity;

/**
 * 人口密度
 */
public class Densityofpopulation {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
