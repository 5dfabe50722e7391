/*
 * Stand-in for the Baidu location SDK (not served): a location fix, made by the LocationClient
 * stand-in from an Android Location.
 */
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    float speed;
    float direction = -1;
    double altitude;
    String time;
    Address address = new Address(null, null);

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** km/h. */
    public float getSpeed() {
        return speed;
    }

    /** Degrees from north, -1 when unknown. */
    public float getDirection() {
        return direction;
    }

    public double getAltitude() {
        return altitude;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getCity() {
        return address.city;
    }
}
