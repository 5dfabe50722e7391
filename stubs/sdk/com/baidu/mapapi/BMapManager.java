/*
 * Stand-in for the Baidu map SDK (not served): the application context given to SDKInitializer.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public static Context getContext() {
        return SDKInitializer.getContext();
    }
}
