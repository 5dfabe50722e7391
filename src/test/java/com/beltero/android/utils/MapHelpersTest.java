package com.beltero.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.beltero.android.MapProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapHelpersTest {

    @Test
    public void degreesMinutesSecondsConvertBothWays() {
        assertEquals("116,30,0", LatLogUtil.convertDFM("116.5"));
        assertEquals("38.87", LatLogUtil.convertLatLog("38,52,12"));
        assertEquals("38°52′12″", LatLogUtil.convertDFM(38.87));
    }

    @Test
    public void minutesAndSecondsStayBelowSixty() {
        assertTrue(LatLogUtil.checkDuFenMiao("38", "59", "59.9"));
        assertFalse(LatLogUtil.checkDuFenMiao("38", "60", "0"));
        assertFalse(LatLogUtil.checkDuFenMiao("38", "10", "60"));
        assertFalse(LatLogUtil.checkDuFenMiao("北", "10", "10"));
        assertTrue(LatLogUtil.checkLatLog("115.46"));
        assertFalse(LatLogUtil.checkLatLog("东经115"));
    }

    @Test
    public void aPointIsNoDistanceFromItself() {
        // A track of one place: its farthest point from the start is the start itself.
        LatLng place = new LatLng(38.848, 115.46);
        assertEquals(0, MapUtil.getDistance(place, place), 0);
    }

    @Test
    public void trackFileDropsRepeatedPositions() {
        BaiduMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        // As TarckPointAddService writes a day's track: one point a minute, "0_time_lat_lng".
        String[] track = {"0_08:00:00_38.87_115.46", "0_08:01:00_38.87_115.46",
                "0_08:02:00_38.88_115.47", "0_08:03:00_38.88_115.48"};
        MapUtil.guijie(RuntimeEnvironment.getApplication(), track, map);
        List<Polyline> lines = MapProbe.polylines(map);
        assertEquals(2, lines.size());
        assertEquals(3, lines.get(0).getPoints().size());
        assertEquals(38.88, lines.get(0).getPoints().get(2).latitude, 1e-9);
        assertEquals(115.48, lines.get(0).getPoints().get(2).longitude, 1e-9);
    }
}
