package com.beltero.android.entity.bean;

import java.util.List;

/**
 * 用户状态（new_UserStuas）
 */
public class UesrStatusbean {
    private int resultCode;
    private List<UesrStatusdata> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<UesrStatusdata> getData() {
        return data;
    }
}
