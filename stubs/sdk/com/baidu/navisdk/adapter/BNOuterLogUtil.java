/*
 * Stand-in for the Baidu navigation SDK (not served): its log switch, which only keeps the flag.
 */
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {

    private static boolean logOn;

    public static void setLogSwitcher(boolean on) {
        logOn = on;
    }
}
