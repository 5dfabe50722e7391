package com.beltero.android.entity;

/**
 * getGisInfoByPos.do 的返回，data 是 GisInfoDataBean 的 JSON 文本
 */
public class GisInfoBean {
    private String data;

    public String getData() {
        return data;
    }
}
