package com.beltero.android.entity;

/**
 * 报警列表的旧数据结构，只作类型使用
 */
public class AlarmDataBean {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
