/*
 * Mutable holder pairing an integer operation code with an optional text and an optional data
 * array.
 */
package com.ba.location.rxbus;

/**
 * Rx发布的消息体封装
 */
public class RxEvent {

    /** 刷新定位信息 */
    public static final int WHAT_REFRESH_GPS = 100;
    /** 按一定频率刷新定位信息 */
    public static final int WHAT_REFRESH_GPS_BY_FRAME = 101;
    /** GPS状态改变 */
    public static final int WHAT_GPS_STATUS_CHANGE = 102;
    /** 定位状态改变 */
    public static final int WHAT_LOCATION_STATUS_CHANGE = 103;

    /** 操作id */
    public int what;
    /** 描述 */
    public String msg;
    /** 数据对象 */
    public Object[] obj = new Object[]{};

    /**
     * Leaves msg null and obj as an empty array, so obj needs no null check.
     */
    public RxEvent(int what) {
        this.what = what;
    }

    public RxEvent(int what, String msg) {
        this.msg = msg;
        this.what = what;
    }

    /**
     * With no extra arguments obj becomes an empty array; an explicit null array leaves obj null.
     */
    public RxEvent(int what, String msg, Object... obj) {
        this.msg = msg;
        this.obj = obj;
        this.what = what;
    }
}
