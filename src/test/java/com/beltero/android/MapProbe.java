package com.beltero.android;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reads what the map stand-in holds, for tests of the screens that draw on it. */
public final class MapProbe {

    private MapProbe() {
    }

    @SuppressWarnings("unchecked")
    public static List<Overlay> overlays(BaiduMap map) {
        try {
            Field field = BaiduMap.class.getDeclaredField("overlays");
            field.setAccessible(true);
            return new ArrayList<>((List<Overlay>) field.get(map));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<Polyline> polylines(BaiduMap map) {
        List<Polyline> lines = new ArrayList<>();
        for (Overlay overlay : overlays(map)) {
            if (overlay instanceof Polyline) {
                lines.add((Polyline) overlay);
            }
        }
        return lines;
    }
}
