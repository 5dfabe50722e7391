package com.beltero.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * Does Android's part for a started service under Robolectric, which only records the start:
 * runs the service with the Intent the app sent and adds it to the running services.
 */
public final class RunningServices {

    private RunningServices() {
    }

    public static <T extends Service> ServiceController<T> runNext(Context context, Class<T> type) {
        Application app = (Application) context.getApplicationContext();
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("no service was started", intent);
        ServiceController<T> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, type);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>(am.getRunningServices(Integer.MAX_VALUE));
        running.add(info);
        shadowOf(am).setServices(running);
        return service;
    }
}
