/*
 * Converts coordinates between decimal degrees and degree-minute-second form and checks such
 * input. It also turns a heading in degrees into a Chinese compass word and builds a preconfigured
 * Baidu LocationClient and orientation listener. convertDFM(String) and convertLatLog are inverses
 * over the "du,fen,miao" comma format.
 */
package com.beltero.android.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.text.DecimalFormat;

public class LatLogUtil {

    /**
     * Seconds are shown with up to three decimals; df1 keeps up to five decimals for decimal
     * degrees.
     */
    private static DecimalFormat df = new DecimalFormat("#.###");
    private static DecimalFormat df1 = new DecimalFormat("#.#####");

    // 度转度分秒
    public static String convertDFM(String sLatLog) {
        // Throws NumberFormatException on text that is not a number; checkLatLog can test the text
        // first.
        double latLog = Double.parseDouble(sLatLog);
        // floor rounds toward negative infinity, so -10.5 gives du -11 and fenMiao 1800, i.e.
        // "-11,30,0".
        int du = (int) Math.floor(latLog);// 度
        // The fraction is cast to float before the multiply, so seconds carry float precision. For
        // example, 116.5 gives 1800, fen 30, miao 0, i.e. "116,30,0".
        float fenMiao = (float)(latLog - du)*3600;
        int fen = (int)(fenMiao / 60);
        float miao = (float)(fenMiao % 60);
        String ssecond = df.format(miao);
        return du + "," + fen + "," + ssecond ;
    }
    // 度转度分秒
    public static String convertDFM(String sLatLog,boolean isHasChinese) {
        double latLog = Double.parseDouble(sLatLog);
        int du = (int) Math.floor(latLog);// 度
        float fenMiao = (float)(latLog - du)*3600;
        int fen = (int)(fenMiao / 60);
        float miao = (float)(fenMiao % 60);
        String ssecond = df.format(miao);
        return du + "°" + fen + "′" + ssecond +"″";
    }

    // 度转度分秒
    public static String convertDFM(Double latLog) {
        int du = (int) Math.floor(latLog);// 度
        float fenMiao = (float)(latLog - du)*3600;
        int fen = (int)(fenMiao / 60);
        float miao = (float)(fenMiao % 60);
        String ssecond = df.format(miao);
        return du + "°" + fen + "′" + ssecond +"″";
    }
    public static Double interceptionFive(Double inte){
        // Rounds through text to at most five decimals using DecimalFormat's default half-even
        // rounding.
        return Double.parseDouble(df1.format(inte));
    }

    // 度分秒转度
    public static String convertLatLog(String duFenMiao) {
        // Expects exactly the comma form made by convertDFM(String). Fewer than three parts throws
        // ArrayIndexOutOfBoundsException. "116,30,0" gives 116 + 1800/3600 = "116.5".
        String[] ss = duFenMiao.split(",");
        int du = Integer.parseInt(ss[0]);
        int fen = Integer.parseInt(ss[1]);
        float miao = Float.parseFloat(ss[2]);
        String result = df1.format(du + (fen * 60 + miao)/3600);
        return result;
    }
    public static boolean checkDuFenMiao(String du, String fen, String miao) {
        boolean result = false;
        try {
            Float.parseFloat(du);
            float tempfen = Float.parseFloat(fen);
            float tempmiao = Float.parseFloat(miao);
            // Minutes and seconds must each be below 60, while degrees need only parse; any parse
            // failure returns false.
            if(!(tempfen >= 60) && !(tempmiao >= 60))
                result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
    public static boolean checkLatLog(String latLog){
        boolean result = false;
        try {
            // Accepts anything Float.parseFloat accepts, including exponent forms such as "1e2".
            Float.parseFloat(latLog);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return  result;
    }
    /**
     * 创建locationClient定位（--默认bd09ll，GPS优先）
     *
     * @param context
     *            上下文
     * @param locationListener
     *            定位监听
     * @return
     */
    public static LocationClient getLocationClient(Context context,
                                                   BDLocationListener locationListener) {
        LocationClient loclient = new LocationClient(context);
        loclient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // Returns bd09ll coordinates and refreshes every 3000 ms, with address lookup and GPS
        // enabled.
        option.setCoorType("bd09ll");
        option.setPriority(1); // GPS优先
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(3000); // 设置周期扫描的刷新频率
        loclient.setLocOption(option);
        return loclient;
    }

    /**
     * 创建方向传感器监听
     *
     * @param context
     *            上下文
     * @param listener
     *            方向传感器监听
     * @return
     */
    public static MyLocationOrientation getMyLocationOrientation(
            Context context,
            MyLocationOrientation.OnOrientationListener listener) {
        MyLocationOrientation locationOrientation = new MyLocationOrientation(
                context);
        // Only wires the listener to a new MyLocationOrientation; starting and stopping it is left
        // to the caller.
        locationOrientation.setOnOrientationListener(listener);
        return locationOrientation;
    }
    public static String directionDataToWord(float direc) {
        String direction = null;
        // Negative headings return null. Each sector spans 45° centred on a compass point, e.g.
        // 100 falls in 67.5–112.5 and gives "东". Values of 337.5 or more, including those above
        // 360, give "北".
        if (direc < 0) {
            // 负值无方向
        } else if (direc < 22.5 || direc >= 337.5) {
            direction = "北";
        } else if ((direc >= 22.5) && (direc < 67.5)) {
            direction = "东北";
        } else if ((direc >= 67.5) && (direc < 112.5)) {
            direction = "东";
        } else if ((direc >= 112.5) && (direc < 157.5)) {
            direction = "东南";
        } else if ((direc >= 157.5) && (direc < 202.5)) {
            direction = "南";
        } else if ((direc >= 202.5) && (direc < 247.5)) {
            direction = "西南";
        } else if ((direc >= 247.5) && (direc < 292.5)) {
            direction = "西";
        } else if ((direc >= 292.5) && (direc < 337.5)) {
            direction = "西北";
        }
        return direction;
    }
}
