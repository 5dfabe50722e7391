/*
 * Stand-in for xUtils3's org.xutils.common.util.LogUtil: writes to Android's log.
 */
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String msg) {
        Log.e("xUtils", msg);
    }
}
