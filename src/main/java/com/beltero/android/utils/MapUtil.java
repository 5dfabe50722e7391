/*
 * Map helpers for a map SDK view: moving the camera, converting between GPS and BD09 coordinates,
 * computing bearings and great-circle distances, choosing a zoom level for a distance, and drawing
 * tracks. The three guijie overloads each build a LatLng list from a different input shape and
 * then draw it the same way. With fewer than two points they show a toast and draw nothing.
 * Otherwise they add a solid line and a textured dotted line over the same points. bd09ToGps
 * depends on gpsToBd09 for its inverse.
 */
package com.beltero.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beltero.android.R;
import com.beltero.android.entity.MyGJDataBean;
import com.beltero.android.entity.bean.Guijidata;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {
    /**
     * 跳转到定位点
     */
    public static void centerToMyLocation(Double clickLatitude, Double clickLongtude, BaiduMap mBaiduMap) {
        // The camera animates to the point. Only the centre is given, so the zoom is not set here.
        LatLng laylng = new LatLng(clickLatitude, clickLongtude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(laylng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * 跳转到定位点
     */
    public static void centerToMyLocation(String id, Double clickLatitude, Double clickLongtude, BaiduMap mBaiduMap) {
        LatLng laylng = new LatLng(clickLatitude, clickLongtude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(laylng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * gps坐标转BD09坐标
     *
     * @param lat 纬度
     * @param log 经度
     */
    public static LatLng gpsToBd09(double lat, double log) {
        // LatLng takes latitude first, so lat and log are passed in that order and the converter
        // returns the BD09 point for this GPS point.
        LatLng old = new LatLng(lat, log);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
// old 为待转换坐标
        converter.coord(old);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * BD09坐标转GPS坐标
     */
    public static LatLng bd09ToGps(LatLng old_lg) {
        // Inverts the conversion approximately: the offset the forward conversion would add at
        // this point is subtracted instead, so gps ≈ 2·bd − f(bd). For example, a latitude of 30.0
        // that converts forward to 30.006 yields 29.994.
        LatLng old = gpsToBd09(old_lg.latitude, old_lg.longitude);
        double lat1 = old_lg.latitude * 2 - old.latitude;
        double log1 = old_lg.longitude * 2 - old.longitude;
        return new LatLng(lat1, log1);
    }

    /**
     * Precomputes a point's degree, minute and second parts, its radians and local earth radii, so
     * that getAngle can turn coordinate differences into metres.
     */
    public static class MyLatLng {
        double m_LoDeg, m_LoMin, m_LoSec;
        double m_LaDeg, m_LaMin, m_LaSec;
        double m_Longitude, m_Latitude;
        double m_RadLo, m_RadLa;
        double meridianRadius;
        double parallelRadius;
        final static double equatorialRadius = 6378137.0;
        final static double polarRadius = 6356725.0;

        public MyLatLng(double longitude, double latitude) {
            // Minutes and seconds come from truncating casts, so longitude 116.5 gives 116°, 30′,
            // 0″. The casts truncate toward zero, so negative inputs give parts that share the
            // sign.
            m_LoDeg = (int) longitude;
            m_LoMin = (int) ((longitude - m_LoDeg) * 60);
            m_LoSec = (longitude - m_LoDeg - m_LoMin / 60.) * 3600;
            m_LaDeg = (int) latitude;
            m_LaMin = (int) ((latitude - m_LaDeg) * 60);
            m_LaSec = (latitude - m_LaDeg - m_LaMin / 60.) * 3600;
            m_Longitude = longitude;
            m_Latitude = latitude;
            m_RadLo = longitude * Math.PI / 180.;
            m_RadLa = latitude * Math.PI / 180.;
            // The radius is interpolated linearly by latitude, from equatorialRadius at 0° to
            // polarRadius at 90°. parallelRadius scales it by cos(latitude) for east-west
            // distances along that parallel.
            meridianRadius = polarRadius + (equatorialRadius - polarRadius) * (90 - m_Latitude) / 90;
            parallelRadius = meridianRadius * Math.cos(m_RadLa);
        }
    }

    /**
     * 根据两点计算方向角（度）
     */
    public static double getAngle(MyLatLng A, MyLatLng B) {
        // dx is the eastward and dy the northward offset in metres, both scaled by A's radii.
        // atan(|dx/dy|) gives the angle from the north-south axis in 0..90. The branches then
        // place it in its quadrant, giving a clockwise bearing from north in 0..360.
        double dx = (B.m_RadLo - A.m_RadLo) * A.parallelRadius;
        double dy = (B.m_RadLa - A.m_RadLa) * A.meridianRadius;
        double angle = (Math.atan(Math.abs(dx / dy))) * 180 / Math.PI;
        double dLo = B.m_Longitude - A.m_Longitude;
        double dLa = B.m_Latitude - A.m_Latitude;
        // For B due east, dy is 0, |dx/dy| is infinite and atan gives 90; dLo>0 with dLa=0 takes
        // this branch, giving (90-90)+90 = 90. North-east points keep the raw angle. If A and B
        // coincide, 0/0 makes the angle NaN and no branch changes it.
        if (dLo > 0 && dLa <= 0) {
            angle = (90 - angle) + 90;
        } else if (dLo <= 0 && dLa < 0) {
            angle = angle + 180;
        } else if (dLo < 0 && dLa >= 0) {
            angle = (90 - angle) + 270;
        }
        return angle;
    }

    /**
     * 画轨迹
     */
    public static void guijie(Context context, List<Guijidata> list, BaiduMap mBaiduMap) {
        BitmapDescriptor custom1 = BitmapDescriptorFactory.fromResource(R.mipmap.line);
        List<LatLng> points = new ArrayList<>();
        for (Guijidata bean : list) {
            // getB is read as latitude and getL as longitude, parsed from strings and converted
            // from GPS to BD09. A non-numeric value throws NumberFormatException.
            LatLng lag = gpsToBd09(Double.valueOf(bean.getB()), Double.valueOf(bean.getL()));
            points.add(lag);
        }
        // An empty list also lands here, since fewer than two points cannot form a line.
        if (points.size() <= 1) {
            Toast.makeText(context, "少于两条坐标记录无法绘制轨迹", Toast.LENGTH_SHORT).show();
        } else {
            // The solid blue line of width 8 is added first, then a dotted line textured with
            // R.mipmap.line over the same point list.
            OverlayOptions ooPolyline1 = new PolylineOptions().width(8).points(points).color(0xff4378fd);
            mBaiduMap.addOverlay(ooPolyline1);

            OverlayOptions ooPolyline = new PolylineOptions().dottedLine(true).width(8).points(points).customTexture(custom1).keepScale(false);
            mBaiduMap.addOverlay(ooPolyline);
        }
    }

    /**
     * 画轨迹
     */
    public static OverlayOptions guijie(Context context, List<MyGJDataBean> list, BaiduMap mBaiduMap, String dtr) {
        BitmapDescriptor custom1 = BitmapDescriptorFactory.fromResource(R.mipmap.line);
        List<LatLng> points = new ArrayList<>();
        for (MyGJDataBean bean : list) {
            // Unlike the Guijidata overload, the coordinates are used as stored, with no
            // GPS-to-BD09 conversion.
            LatLng lag = new LatLng(Double.valueOf(bean.getLatdute()), Double.valueOf(bean.getLogdute()));
            points.add(lag);
        }
        // Returns the dotted overlay's options, or null when nothing was drawn, so callers must
        // check for null.
        OverlayOptions ooPolyline = null;
        if (points.size() <= 1) {
            Toast.makeText(context, "少于两条坐标记录无法绘制轨迹", Toast.LENGTH_SHORT).show();
        } else {
            OverlayOptions ooPolyline1 = new PolylineOptions().width(16).points(points).color(0xff4378fd);
            mBaiduMap.addOverlay(ooPolyline1);

            ooPolyline = new PolylineOptions().dottedLine(true).width(16).points(points).customTexture(custom1).keepScale(false);
            mBaiduMap.addOverlay(ooPolyline);
        }
        return ooPolyline;
    }

    /**
     * 判断相邻两条轨迹是否重复
     */
    private static boolean quChong(String str1, String str2) {
        // Only the last two underscore-separated fields are compared, so "t1_30.1_120.2" and
        // "0_t2_30.1_120.2" count as the same position. A string with fewer than two fields gives
        // a negative index and throws.
        boolean ok = false;
        String[] r1 = str1.split("_");
        String[] r2 = str2.split("_");
        // 经纬度是最后两项（"时间_纬度_经度" 或 "0_时间_纬度_经度"）
        int n1 = r1.length, n2 = r2.length;
        if (r1[n1 - 2].equals(r2[n2 - 2]) && r1[n1 - 1].equals(r2[n2 - 1])) {
            ok = true;
        }
        return ok;
    }

    /**
     * 画轨迹（直接传入数组）
     */
    public static OverlayOptions guijie(Context context, String[] list, BaiduMap mBaiduMap) {
        BitmapDescriptor custom1 = BitmapDescriptorFactory.fromResource(R.mipmap.line);
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            if (i > 0) {
                // Each entry is compared with the raw previous entry, even if that entry was
                // itself skipped, so a run of identical positions collapses to its first entry.
                boolean chongfu = quChong(list[i - 1], list[i]);
                if (chongfu) {
                    continue;
                }
            }
            String[] r = list[i].split("_");
            // Four or more fields means the coordinates sit at indexes 2 and 3; otherwise they sit
            // at 1 and 2.
            if (r.length > 3) {
                // A coordinate whose text equals Double.MIN_VALUE's string form drops the entry.
                // The test is textual, so other spellings of that number pass. Kept values go
                // through LatLogUtil.interceptionFive.
                if (!r[2].equals(Double.MIN_VALUE + "") && !r[3].equals(Double.MIN_VALUE + "")) {
                    LatLng lag = new LatLng(LatLogUtil.interceptionFive(Double.valueOf(r[2])), LatLogUtil.interceptionFive(Double.valueOf(r[3])));
                    points.add(lag);
                }
            } else {
                if ((!r[1].equals(Double.MIN_VALUE + "")) && (!r[2].equals(Double.MIN_VALUE + ""))) {
                    LatLng lag = new LatLng(LatLogUtil.interceptionFive(Double.valueOf(r[1])), LatLogUtil.interceptionFive(Double.valueOf(r[2])));
                    points.add(lag);
                }
            }
        }
        OverlayOptions ooPolyline = null;
        if (points.size() <= 1) {
            Toast.makeText(context, "少于两条坐标记录无法绘制轨迹", Toast.LENGTH_SHORT).show();
        } else {
            OverlayOptions ooPolyline1 = new PolylineOptions().width(16).points(points).color(0xff4378fd);
            mBaiduMap.addOverlay(ooPolyline1);

            ooPolyline = new PolylineOptions().dottedLine(true).width(16).points(points).customTexture(custom1).keepScale(false);
            mBaiduMap.addOverlay(ooPolyline);
            // After drawing, the camera animates to the last kept point.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(points.get(points.size() - 1));
            mBaiduMap.animateMapStatus(msu);
        }
        return ooPolyline;
    }

    /**
     * 计算两点间的距离（米）
     */
    public static double getDistance(LatLng start, LatLng end) {
        // Uses the spherical law of cosines with R in kilometres. The cosine is clamped to [-1, 1]
        // because rounding can push it just outside that range, where acos returns NaN. For
        // example, one degree of latitude on one meridian gives 0.017453 rad × 6371 ≈ 111.19 km,
        // returned as about 111195.
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;
        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;
        double R = 6371;
        double d = Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)))) * R;
        return d * 1000;
    }

    /**
     * Maps a distance to a zoom level that falls as the distance grows: up to 2000 yields 15, 7500
     * yields 13, and beyond 2e6 yields 3. Bands are tested in ascending order and the first match
     * wins. NaN matches no band and keeps 15.
     */
    public static int getzoomTo(double min) {
        int dis = 15;
        if (min <= 20) {
            dis = 15;
        } else if (min <= 500) {
            dis = 15;
        } else if (min <= 1000) {
            dis = 15;
        } else if (min <= 2000) {
            dis = 15;
        } else if (min <= 5000) {
            dis = 14;
        } else if (min <= 1e4) {
            dis = 13;
        } else if (min <= 2e4) {
            dis = 12;
        } else if (min <= 5e4) {
            dis = 11;
        } else if (min <= 1e5) {
            dis = 9;
        } else if (min <= 3e5) {
            dis = 8;
        } else if (min <= 6e5) {
            dis = 7;
        } else if (min <= 8e5) {
            dis = 6;
        } else if (min <= 1e6) {
            dis = 5;
        } else if (min <= 1.5e6) {
            dis = 5;
        } else if (min <= 2.0e6) {
            dis = 4;
        } else if (min > 2.0e6) {
            dis = 3;
        }
        return dis;
    }
}
