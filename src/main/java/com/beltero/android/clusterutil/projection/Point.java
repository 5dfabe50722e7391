package com.beltero.android.clusterutil.projection;

/**
 * A point in SphericalMercatorProjection's world (x east, y south).
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
