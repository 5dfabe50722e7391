/*
 * Stand-in for the Baidu location SDK (not served): the LocationClient's settings. The coordinate
 * type, the scan span (or the auto-notify interval) and the address flag change what the stand-in
 * does; the other settings have no effect on it.
 */
package com.baidu.location;

public class LocationClientOption {

    public static final int NetWorkFirst = 2;

    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType = "gcj02";
    int scanSpan;
    int autoNotifyMinTime;
    boolean needAddress;

    public void setCoorType(String type) {
        coorType = type;
    }

    /** Milliseconds between fixes; below 1000 the client gives one fix. */
    public void setScanSpan(int ms) {
        scanSpan = ms;
    }

    /** Fixes as the position changes, at most one per minTimeMs. */
    public void setOpenAutoNotifyMode(int minTimeMs, int minDistanceM, int sensitivity) {
        autoNotifyMinTime = minTimeMs;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setPriority(int priority) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    int span() {
        return scanSpan > 0 ? scanSpan : autoNotifyMinTime;
    }
}
