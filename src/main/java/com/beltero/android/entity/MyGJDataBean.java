package com.beltero.android.entity;

/**
 * 轨迹点（表LatLogTab的一行）
 */
public class MyGJDataBean {

    private String Latdute;
    private String Logdute;
    private String Time;
    private String MainID;

    public MyGJDataBean(String latdute, String logdute, String time, String mainID) {
        Latdute = latdute;
        Logdute = logdute;
        Time = time;
        MainID = mainID;
    }

    public String getLatdute() {
        return Latdute;
    }

    public String getLogdute() {
        return Logdute;
    }
}
