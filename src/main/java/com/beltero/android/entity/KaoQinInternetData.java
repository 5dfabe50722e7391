package com.beltero.android.entity;

/**
 * 网络签到数据，只作类型使用
 */
public class KaoQinInternetData {
    public static class SignListBean {
    }
}
