package com.ba.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.ba.location.rxbus.RxBus;
import com.ba.location.rxbus.RxEvent;
import com.beltero.android.RunningServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Target28LocationManager.class)
public class ManagerTest {

    private Activity activity;
    private Manager manager;
    private LocationManager locationManager;
    private final List<JSONObject> replies = new ArrayList<>();
    private final UniJSCallback callback = data -> replies.add((JSONObject) data);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new Manager();
        manager.mUniSDKInstance = new UniSDKInstance(activity);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private JSONObject last() {
        return replies.get(replies.size() - 1);
    }

    @Test
    public void startWithGpsOffRepliesLocationDisabled() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        manager.start(callback, new JSONObject());
        assertEquals(1, replies.size());
        assertFalse(last().getBooleanValue("ok"));
        assertEquals("isLocationEnable false", last().getString("msg"));
        assertFalse(last().getJSONObject("data").getBooleanValue("isLocationEnable"));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void startWithoutPermissionAsksAndStartsOnGrant() {
        shadowOf((Application) activity.getApplicationContext()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        manager.start(callback, new JSONObject());
        assertTrue(replies.isEmpty());
        assertEquals(Manager.PERMISSION_CODE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestCode);
        manager.onRequestPermissionsResult(Manager.PERMISSION_CODE_LOCATION, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, replies.size());
        assertFalse(last().getBooleanValue("ok"));
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        manager.onRequestPermissionsResult(Manager.PERMISSION_CODE_LOCATION, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(last().getBooleanValue("ok"));
        assertNotNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void startRunsServiceAndFixReachesSubLocation() {
        JSONObject options = new JSONObject();
        options.put("minTimeMs", 5);
        options.put("minDistanceM", 2.5f);
        manager.start(callback, options);
        assertTrue(last().getBooleanValue("ok"));
        assertEquals("success", last().getString("msg"));

        Intent intent = shadowOf(activity.getApplication()).peekNextStartedService();
        GpsConfig config = intent.getParcelableExtra("GpsConfig");
        // Options are given in seconds and kept in milliseconds.
        assertEquals(5000, config.getMinTimeMs());
        assertEquals(2.5f, config.getMinDistanceM(), 0);
        RunningServices.runNext(activity, GpsService.class);

        List<JSONObject> fixes = new ArrayList<>();
        manager.subLocation(data -> fixes.add((JSONObject) data));
        shadowOf(locationManager).simulateLocation(fix(38.87, 115.46));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        assertTrue(fixes.get(0).getBooleanValue("ok"));
        assertEquals("success", fixes.get(0).getString("msg"));
        assertEquals(38.87, fixes.get(0).getJSONObject("data").getDoubleValue("latitude"), 1e-9);
        assertEquals(115.46, fixes.get(0).getJSONObject("data").getDoubleValue("longitude"), 1e-9);

        // The same callback stays alive for the next fix, one interval later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(locationManager).simulateLocation(fix(38.88, 115.47));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fixes.size());
    }

    @Test
    public void subGpsStatusRepliesEachEvent() {
        manager.start(callback, null);
        RunningServices.runNext(activity, GpsService.class);
        List<JSONObject> events = new ArrayList<>();
        manager.subGpsStatus(data -> events.add((JSONObject) data));
        Target28LocationManager gps = Shadow.extract(locationManager);
        gps.sendGpsStatusEvent(GpsStatus.GPS_EVENT_STARTED);
        assertEquals(GpsStatus.GPS_EVENT_STARTED, last(events).getJSONObject("data").getIntValue("event"));

        manager.unsubGpsStatus(callback);
        int seen = events.size();
        gps.sendGpsStatusEvent(GpsStatus.GPS_EVENT_STOPPED);
        assertEquals(seen, events.size());
    }

    private static JSONObject last(List<JSONObject> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void subLocationStatusMergesExtras() {
        manager.subLocationStatus(callback);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        RxBus.getDefault().post(new RxEvent(RxEvent.WHAT_LOCATION_STATUS_CHANGE, "", LocationProvider.AVAILABLE, LocationManager.GPS_PROVIDER, extras));
        JSONObject data = last().getJSONObject("data");
        assertEquals(LocationProvider.AVAILABLE, data.getIntValue("status"));
        assertEquals(LocationManager.GPS_PROVIDER, data.getString("provider"));
        assertEquals(7, data.getIntValue("satellites"));
    }

    @Test
    public void isLocationEnableFollowsGpsProvider() {
        manager.isLocationEnable(callback);
        assertTrue(last().getJSONObject("data").getBooleanValue("isLocationEnable"));
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        manager.isLocationEnable(callback);
        assertTrue(last().getBooleanValue("ok"));
        assertFalse(last().getJSONObject("data").getBooleanValue("isLocationEnable"));
    }

    @Test
    public void isLocationServiceAndStopFollowTheService() {
        manager.isLocationService(callback);
        assertFalse(last().getJSONObject("data").getBooleanValue("isLocationService"));
        manager.start(callback, null);
        RunningServices.runNext(activity, GpsService.class);
        manager.isLocationService(callback);
        assertTrue(last().getJSONObject("data").getBooleanValue("isLocationService"));

        manager.stop(callback);
        assertTrue(last().getBooleanValue("ok"));
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(GpsService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void goSettingOpensLocationSettings() {
        manager.goSetting(callback);
        assertTrue(last().getBooleanValue("ok"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void everyReplyKeepsTheCallbackAlive() {
        List<Object> kept = new ArrayList<>();
        UniJSCallback keepAlive = kept::add;
        manager.isLocationEnable(keepAlive);
        manager.isLocationEnable(keepAlive);
        manager.goSetting(keepAlive);
        assertEquals(3, kept.size());
    }
}
