/*
 * Part of the Baidu search stand-in (Baidu's server is not to be had): the small list of places
 * (BD09 coordinates) that reverse geocoding, POI search and the location stand-in's addresses
 * answer from.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

    /** Farther than this from every place, a point has no address. */
    private static final double MAX_METRES = 100000;

    private static final String[][] PLACES = {
            {"保定站", "保定市", "河北省保定市竞秀区朝阳北大街", "38.8675", "115.4836"},
            {"直隶总督署", "保定市", "河北省保定市莲池区裕华西路301号", "38.8619", "115.5006"},
            {"古莲花池", "保定市", "河北省保定市莲池区裕华西路224号", "38.8612", "115.5067"},
            {"河北大学", "保定市", "河北省保定市莲池区五四东路180号", "38.8746", "115.5287"},
            {"华北电力大学(保定)", "保定市", "河北省保定市莲池区永华北大街619号", "38.8842", "115.5223"},
            {"保定东站", "保定市", "河北省保定市莲池区东三环", "38.8652", "115.5874"},
            {"保定市政府", "保定市", "河北省保定市竞秀区东风中路1号", "38.8796", "115.4717"},
            {"涿州市政府", "保定市", "河北省保定市涿州市范阳中路", "39.4917", "115.9806"},
            {"雄安市民服务中心", "保定市", "河北省保定市容城县奥威路", "39.0219", "115.9643"},
            {"北京西站", "北京市", "北京市丰台区莲花池东路118号", "39.9009", "116.3284"},
            {"天安门", "北京市", "北京市东城区东长安街", "39.9152", "116.4039"},
            {"中国地质大学(北京)", "北京市", "北京市海淀区学院路29号", "39.9965", "116.3503"},
    };

    private PlaceList() {
    }

    /** The place nearest to p, or null when none lies within MAX_METRES. */
    public static PoiInfo nearest(LatLng p) {
        PoiInfo best = null;
        double bestMetres = MAX_METRES;
        for (String[] row : PLACES) {
            PoiInfo info = toInfo(row);
            double m = metres(p, info.location);
            if (m <= bestMetres) {
                best = info;
                bestMetres = m;
            }
        }
        return best;
    }

    /** The places inside bounds whose name or address holds keyword, in list order. */
    public static List<PoiInfo> search(LatLngBounds bounds, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (String[] row : PLACES) {
            PoiInfo info = toInfo(row);
            if (bounds.contains(info.location) && keyword != null && !keyword.isEmpty()
                    && (info.name.contains(keyword) || info.address.contains(keyword))) {
                found.add(info);
            }
        }
        return found;
    }

    private static PoiInfo toInfo(String[] row) {
        PoiInfo info = new PoiInfo();
        info.name = row[0];
        info.city = row[1];
        info.address = row[2];
        info.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
        return info;
    }

    private static double metres(LatLng a, LatLng b) {
        double k = Math.PI / 180;
        double x = (b.longitude - a.longitude) * k * Math.cos((a.latitude + b.latitude) / 2 * k);
        double y = (b.latitude - a.latitude) * k;
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}
