package com.beltero.android.entity;

/**
 * 轨迹主记录（表LatLogMain的一行）：每天一条，指向当天的轨迹文件
 */
public class MyGJInfoBean {

    private int ID;
    private String FILEPATH;
    private String TIME;

    public MyGJInfoBean(int ID, String FILEPATH, String TIME) {
        this.ID = ID;
        this.FILEPATH = FILEPATH;
        this.TIME = TIME;
    }
}
