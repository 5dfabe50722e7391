/*
 * Static helpers for time formatting, near-zero checks and simple line geometry on map points,
 * plus the current process name and the device id. The geometry treats longitude as x and latitude
 * as y. getSlope returns Double.MAX_VALUE as a marker for a vertical line, and both
 * getXMoveDistance and getAngle test for that marker before using the slope in arithmetic.
 */
package com.beltero.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {
    /**
     * Step length, in the same degree units as the points, used by getXMoveDistance.
     */
    public final static double DISTANCE = 0.0001;
    /**
     * Rounds to exactly two decimals with at least one integer digit, e.g. 3.14159 gives "3.14"
     * and 0.5 gives "0.50".
     */
    private static DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the running process by this process's pid; an empty string comes back when none
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * 获取秒时间戳
     *
     * @return
     */
    public static long getCurrentTime() {
        // Integer division drops the milliseconds, so 1999 ms becomes 1 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 判断浮点数是否等0
     *
     * @param doubleValue
     * @return
     */
    public static boolean isEqualToZero(double doubleValue) {
        // Tolerance is 0.01, so 0.009 counts as zero but 0.01 and -0.01 do not.
        return (Math.abs(doubleValue - 0.0d) < 0.01d);
    }

    /**
     * 判断是否0点
     *
     * @param latitude
     * @param longitude
     * @return
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return (isEqualToZero(latitude) && isEqualToZero(longitude));
    }

    /**
     * 将日期转换为秒
     *
     * @param time
     * @return
     */
    public static long toTimeStamp(String time) {
        long l = 0;
        // Expects the year, month and day with Chinese unit characters, parsed in the default time
        // zone at midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(time);
            Log.e("qiao", "转换时间" + date.getTime());
            l = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Converts milliseconds to seconds; a parse failure leaves l at 0 and returns 0.
        return l / 1000;
    }

    /**
     * 转换成19:25:38这种格式的时间（时分秒）
     *
     * @param timeMillis
     * @return
     */
    public static String getHMS(long timeMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String result = null;
        try {
            // Timestamp is a Date, so the default time zone applies; if formatting throws, the raw
            // millisecond count is returned as text.
            result = dateFormat.format(new Timestamp(timeMillis));
        } catch (Exception e) {
            e.printStackTrace();
            result = String.valueOf(timeMillis);
        }
        return result;
    }

    /**
     * 转换成2011-01-17 19:25:38这种格式的时间
     *
     * @param timeMillis
     * @return
     */
    public static String formatTime(long timeMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = null;
        try {
            result = dateFormat.format(new Timestamp(timeMillis));
        } catch (Exception e) {
            e.printStackTrace();
            result = String.valueOf(timeMillis);
        }
        return result;
    }

    /**
     * 转换时间格式
     *
     * @param paramTime 传入的秒数
     * @return
     */
    public static String formatSecond(int paramTime) {
        String result = "";

        // Each part is zero-padded to two digits and uses grouping separators. For 3725 s: hour 1,
        // minute 62-60=2, second 3725-120-3600=5, giving "01:02:05".
        String formatStr = "%1$,02d:%2$,02d:%3$,02d";
        Integer hour = paramTime / (3600);
        Integer minute = (paramTime / 60) - hour * 60;// 取余后,得到的秒数就是分钟数
        Integer second = paramTime - minute * 60 - hour * 60 * 60;// 取余，得到的就是秒数

        result = String.format(formatStr, hour, minute, second);
        return result;
    }

    public final static String formatDouble(double doubleValue) {
        return df.format(doubleValue);
    }

    /**
     * 根据斜率获得X轴移动距离
     *
     * @return
     */
    public static double getXMoveDistance(double slope) {
        // For a vertical line, slope*slope overflows to infinity and the formula below would give
        // 0. The limit value DISTANCE is returned instead.
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // For slope 1 this is 0.0001/√2 ≈ 0.0000707; for slope 0 it is 0.
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * 根据点和斜率算出截距
     *
     * @param slope 斜率
     * @param point 点
     * @return
     */
    public static double getInterception(double slope, LatLng point) {


        // Solves latitude = slope * longitude + interception for the intercept.
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    /**
     * 算出斜率
     *
     * @param p1
     * @param p2
     * @return
     */
    public static double getSlope(LatLng p1, LatLng p2) {
        // Exactly equal longitudes mean a vertical line, marked with Double.MAX_VALUE instead of
        // dividing by zero.
        if (p2.longitude == p1.longitude) {
            return Double.MAX_VALUE;

        }
        return (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude);

    }

    /**
     * 算出夹角
     *
     * @param p1
     * @param p2
     * @return
     */
    public static double getAngle(LatLng p1, LatLng p2) {
        double slope = getSlope(p1, p2);

        double delAngle = 0.0f;
        double angle = 0.0f;
        // Vertical case: 0 when p2 lies north of p1, otherwise 180.
        if (slope == Double.MAX_VALUE) {
            if (p2.latitude > p1.latitude) {
                angle = 0.0f;
            } else {
                angle = 180.0f;
            }
            return angle;
        }
        // A negative product means p2 lies west of p1 (longitude decreasing), so 180 is added.
        // With p1 at the origin, p2 at (1,1) gives 45-90=-45, and p2 at (-1,-1) gives
        // 45+180-90=135.
        if (slope * (p2.latitude - p1.latitude) < 0) {
            delAngle = 180.0f;
        }
        angle = 180.0f * Math.atan(slope) / Math.PI + delAngle - 90;
        return angle;

    }


    /**
     * 获取设备IMEI，失败时返回默认值
     *
     * @return
     */
    public static String getImei(Context context) {
        // Default kept only when the lookup throws, for example without the phone-state
        // permission.
        String imei = "myTrace";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            // 无权限时保留默认值
        }

        return imei;
    }
}
