package com.ba.location;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.beltero.android.RunningServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * The plug-in's start: does the uni-app host's part under Robolectric and prints every reply.
 * Not a test: the default test run leaves it out (README: the plug-in command).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Target28LocationManager.class)
public class PluginExample {

    private static UniJSCallback printer(String method) {
        return data -> System.out.println("[uni-app] " + method + " -> " + data);
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Manager manager = new Manager();
        manager.mUniSDKInstance = new UniSDKInstance(activity);

        JSONObject options = new JSONObject();
        options.put("minTimeMs", 1);
        options.put("minDistanceM", 1);
        manager.start(printer("start"), options);
        RunningServices.runNext(activity, GpsService.class);
        manager.subLocation(printer("subLocation"));
        manager.subGpsStatus(printer("subGpsStatus"));
        manager.isLocationEnable(printer("isLocationEnable"));
        manager.isLocationService(printer("isLocationService"));

        Target28LocationManager gps = Shadow.extract(locationManager);
        gps.sendGpsStatusEvent(GpsStatus.GPS_EVENT_STARTED);
        feed(locationManager, 38.873, 115.464);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        feed(locationManager, 38.875, 115.468);

        manager.stop(printer("stop"));
    }

    private static void feed(LocationManager locationManager, double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
