/*
 * Stand-in for the Baidu map SDK (not served): its start-up calls. It keeps the context and the
 * coordinate type the app sets.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static Context getContext() {
        return context;
    }
}
