package com.ba.location;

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

import java.util.Collections;

/**
 * Does Android's part for a started service under Robolectric, which only records the start:
 * runs the service with the Intent the app sent and lists it among the running services.
 */
final class RunningServices {

    private RunningServices() {
    }

    static <T extends Service> ServiceController<T> runNext(Context context, Class<T> type) {
        Application app = (Application) context.getApplicationContext();
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("no service was started", intent);
        ServiceController<T> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, type);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(info));
        return service;
    }
}
