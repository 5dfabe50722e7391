package com.beltero.android.entity;

/**
 * 地址及所在城市
 */
public class Address {
    private String address;
    private String city;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
