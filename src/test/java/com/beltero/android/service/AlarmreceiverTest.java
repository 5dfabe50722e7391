package com.beltero.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.beltero.android.Session;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinChelend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * The automatic position collection the attendance settings switch on: started with the window and the
 * interval they keep, it stores today's sign-in points from the device's fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmreceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocationManager gps;

    @Before
    public void setUp() {
        Session.freshDatabase();
        BelteroApp.F_UserId = "3f2b8c1a-6d4e-4a7b-9c0d-1e2f3a4b5c61";
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void storesTodaysPositionEveryIntervalInsideTheWindowUntilStopped() {
        ServiceController<alarmreceiver> service = start(minutesFromNow(-60), minutesFromNow(60), "15");
        fix(38.8739, 115.4646);
        after(Duration.ofSeconds(5));
        List<KaoQinChelend> points = today();
        assertEquals(1, points.size());
        assertEquals(1, UserManager.getUserManager(app).selectTableSignMomForTime(day()).size());
        assertEquals("false", points.get(0).getIsSelect());

        after(Duration.ofMinutes(14));
        assertEquals(1, today().size());
        fix(38.9000, 115.5000);
        after(Duration.ofMinutes(1));
        points = today();
        assertEquals(2, points.size());
        // the newer fix, in the map's coordinates (bd09ll), not the first one again
        assertEquals(38.906, Double.parseDouble(points.get(1).getLat()), 0.01);
        assertEquals(115.512, Double.parseDouble(points.get(1).getLog()), 0.01);

        service.destroy();
        after(Duration.ofMinutes(60));
        assertEquals(2, today().size());
    }

    @Test
    public void storesNothingOutsideTheWindow() {
        start(minutesFromNow(60), minutesFromNow(120), "15");
        fix(38.8739, 115.4646);
        after(Duration.ofMinutes(45));
        assertEquals(0, today().size());
    }

    private ServiceController<alarmreceiver> start(String starDay, String endDay, String times) {
        Intent intent = new Intent(app, alarmreceiver.class);
        intent.putExtra("starDay", starDay);
        intent.putExtra("endDay", endDay);
        intent.putExtra("times", times);
        return Robolectric.buildService(alarmreceiver.class, intent).create().startCommand(0, 1);
    }

    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(location);
    }

    private static void after(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static String minutesFromNow(int minutes) {
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    private static String day() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private List<KaoQinChelend> today() {
        return UserManager.getUserManager(app).selectTableSingSon(day());
    }
}
