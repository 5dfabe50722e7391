package com.beltero.android.entity.bean;

/**
 * 考勤人员
 */
public class KaoqinNamedata {
    private String userid;
    private String username;
    private String deptname;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getDeptname() {
        return deptname;
    }
}
