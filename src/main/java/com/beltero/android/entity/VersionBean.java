package com.beltero.android.entity;

/**
 * 接口通用外层 {"resultcode":…,"data":"<json>"}，没有结果时 resultcode 为 null
 */
public class VersionBean {
    private String resultcode;
    private String data;

    public String getResultcode() {
        return resultcode;
    }

    public String getData() {
        return data;
    }
}
