/*
 * Stand-in for the Baidu search SDK (not served): the point to find an address for.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng latLng) {
        location = latLng;
        return this;
    }
}
