/*
 * Stand-in for the Baidu trace SDK (not served): one gathered point, with the custom attributes
 * given for it.
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

import java.util.Map;

public class TrackPoint {

    private final LatLng location;
    private final long locTime;
    private final float radius;
    final Map<String, String> attributes;

    public TrackPoint(LatLng location, long locTime, float radius, Map<String, String> attributes) {
        this.location = location;
        this.locTime = locTime;
        this.radius = radius;
        this.attributes = attributes;
    }

    public LatLng getLocation() {
        return location;
    }

    /** Unix seconds. */
    public long getLocTime() {
        return locTime;
    }

    public float getRadius() {
        return radius;
    }
}
