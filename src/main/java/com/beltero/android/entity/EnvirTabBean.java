package com.beltero.android.entity;

/**
 * 收藏的环境地点（表EnvirTab的一行），Time里存的是地址
 */
public class EnvirTabBean {

    private String Time;
    private double Latdute;
    private double Logdute;

    public EnvirTabBean(String time, double latdute, double logdute) {
        Time = time;
        Latdute = latdute;
        Logdute = logdute;
    }

    public String getTime() {
        return Time;
    }

    public double getLatdote() {
        return Latdute;
    }

    public double getLogdute() {
        return Logdute;
    }
}
