package com.beltero.android.entity;

/**
 * 单位统计接口的返回，data 是 City_meigeshu2 的 JSON 文本
 */
public class UinteName {
    private String data;

    public String getData() {
        return data;
    }
}
