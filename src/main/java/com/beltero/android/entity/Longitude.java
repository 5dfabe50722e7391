/*
 * Plain ILatLog holder with the same three string fields as Latitude; the two classes carry
 * identical code and differ only in their type, and neither parses nor checks its values.
 */
package com.beltero.android.entity;

import com.beltero.android.interfaces.ILatLog;

public class Longitude implements ILatLog {
    private String latLog;
    private String duFenMiao;
    private String state;

    @Override
    public String getLatLog() {
        return latLog;
    }

    @Override
    public void setLatLog(String latLog) {
        this.latLog = latLog;
    }

    @Override
    public String getDuFenMiao() {
        return duFenMiao;
    }

    @Override
    public void setDuFenMiao(String duFenMiao) {
        this.duFenMiao = duFenMiao;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }
}
