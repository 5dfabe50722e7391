package com.beltero.android.interfaces;

import java.io.Serializable;

/**
 * 经度或纬度：latLog 为十进制度数，duFenMiao 为 "度,分,秒"，state 为编辑状态（add、modify、detail）
 */
public interface ILatLog extends Serializable {
    String getLatLog();

    void setLatLog(String latLog);

    String getDuFenMiao();

    void setDuFenMiao(String duFenMiao);

    String getState();

    void setState(String state);
}
