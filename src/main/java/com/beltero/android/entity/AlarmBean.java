package com.beltero.android.entity;

/**
 * 签到审核接口 userSignExamine.do 的返回，data 是再含 examine 的 JSON 文本
 */
public class AlarmBean {
    private String data;

    public String getData() {
        return data;
    }
}
