/*
 * Stand-in for the Baidu location SDK (a device service, not served): fixes come from Android's
 * LocationManager GPS provider (the last known fix at start, then its updates). Every scan span the
 * newest fix not yet given is handed, as a BDLocation in the option's coordinate type ("bd09ll"
 * converts, any other keeps GPS WGS84), to each registered listener on the main thread, with its
 * address from the search stand-in's place list when the option asks for one.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Location newest;
    private Location given;

    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            newest = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            boolean given = give();
            if (option.span() >= 1000 || !given) {
                main.postDelayed(this, Math.max(option.span(), 1000));
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            newest = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(option.span(), 1000), 0,
                    gps, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w("LocationClient", "no GPS provider: " + e);
        }
        main.post(tick);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        main.removeCallbacks(tick);
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gps);
    }

    public boolean isStarted() {
        return started;
    }

    private boolean give() {
        if (newest == null || newest == given) {
            return false;
        }
        given = newest;
        BDLocation fix = toBDLocation(newest);
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(fix);
        }
        return true;
    }

    private BDLocation toBDLocation(Location loc) {
        LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(loc.getLatitude(), loc.getLongitude())).convert();
        BDLocation fix = new BDLocation();
        boolean bd09 = "bd09ll".equalsIgnoreCase(option.coorType);
        fix.latitude = bd09 ? bd.latitude : loc.getLatitude();
        fix.longitude = bd09 ? bd.longitude : loc.getLongitude();
        fix.radius = loc.getAccuracy();
        fix.speed = loc.getSpeed() * 3.6f;
        fix.direction = loc.hasBearing() ? loc.getBearing() : -1;
        fix.altitude = loc.getAltitude();
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(loc.getTime()));
        PoiInfo place = option.needAddress ? PlaceList.nearest(bd) : null;
        if (place != null) {
            fix.address = new Address(place.address, place.city);
        }
        return fix;
    }
}
