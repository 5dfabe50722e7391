/*
 * Stand-in for the Baidu search SDK (not served): the address found for a point.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    String address;
    AddressComponent detail;
    LatLng location;

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public LatLng getLocation() {
        return location;
    }

    public static class AddressComponent {
        public String city;

        @Override
        public String toString() {
            return String.valueOf(city);
        }
    }
}
