package com.beltero.android.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位监听的基类：子类只重写 onReceiveLocation。
 */
public class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }
}
