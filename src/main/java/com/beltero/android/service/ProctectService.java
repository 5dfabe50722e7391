/*
 * Keeps the location tracking service running by restarting it whenever it is found stopped. Each
 * start command stores the latest interval and id extras. The first command also starts a timer
 * that checks every 500 ms, after a 100 ms delay, and starts TarckPointAddService with those
 * extras if it is not running.
 */
package com.beltero.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.beltero.android.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class ProctectService extends Service {
    Timer timer;
    Context context;
    int time;
    int mainid;
    boolean taskStarted;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getBaseContext();
        timer = new Timer();
    }

    public void startTimeTask() {
        // Runs on the Timer's own thread and reads time and mainid at each check, so a restart
        // uses whatever values the most recent start command stored.
        timer.schedule(new TimerTask() {
            public void run() {
                Log.e("tag", "stopService: service   time run");
                boolean mServiceWork = Utils.isServiceWork(context, "com.beltero.android.service.TarckPointAddService");
                if (!mServiceWork) {
                    Intent sevice = new Intent(context, TarckPointAddService.class);
                    sevice.putExtra("time", time);
                    sevice.putExtra("mainid", mainid);
                    context.startService(sevice);

                }
            }
        }, 100, 500);//延迟
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        time = intent.getIntExtra("time", 60);
        mainid = intent.getIntExtra("mainid", 0);
        // Only the first command schedules the check; later commands just update time and mainid.
        if (!taskStarted) {
            taskStarted = true;
            startTimeTask();
        }
        // START_REDELIVER_INTENT makes the system restart the service with the last intent, so the
        // extras read above are present again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
