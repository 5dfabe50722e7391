package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 月签到列表（new_GetSignMonth、userSignOfCity.do）
 */
public class SignMonthbaen {
    private List<SignMonthdata> data;

    public List<SignMonthdata> getData() {
        return data;
    }
}
