package com.beltero.android.entity;

/**
 * 高程
 */
public class Srtm {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
