package com.beltero.android.activity;

import static com.beltero.android.Pages.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainceceActivityTest {

    @Test
    public void traceTestStartsStopsAndQueriesItsTrace() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainceceActivity trace = Robolectric.buildActivity(MainceceActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) trace.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("服务开启成功0"));
        assertTrue(ShadowToast.showedToast("开始采集0"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.8739);
        fix.setLongitude(115.4646);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        buttons.getChildAt(1).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("服务停止成功0"));
        assertTrue(ShadowToast.showedToast("停止采集0"));
        // The query covers the hours up to now, so it finds the fix just gathered.
        buttons.getChildAt(2).performClick();
        idle();
        assertTrue(ShadowLog.getLogsForTag("qiao").stream().anyMatch(log -> log.msg.equals("获得数据")));
    }
}
