package com.beltero.android.entity;

/**
 * GisInfoBean.data 解析所得，data 是 JsonsRootBean 的 JSON 文本
 */
public class GisInfoDataBean {
    private String data;

    public String getData() {
        return data;
    }
}
