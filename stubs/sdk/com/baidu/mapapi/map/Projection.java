/*
 * Stand-in for the Baidu map SDK (not served): turns screen points into map points and back with a
 * simple linear projection: the view's centre is the map's target, and one pixel spans
 * 360 / (256 * 2^zoom) degrees both ways.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final LatLng target;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.target = status.target;
        this.degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point p) {
        return new LatLng(target.latitude - (p.y - height / 2.0) * degreesPerPixel,
                target.longitude + (p.x - width / 2.0) * degreesPerPixel);
    }

    public Point toScreenLocation(LatLng ll) {
        return new Point((int) Math.round(width / 2.0 + (ll.longitude - target.longitude) / degreesPerPixel),
                (int) Math.round(height / 2.0 - (ll.latitude - target.latitude) / degreesPerPixel));
    }
}
