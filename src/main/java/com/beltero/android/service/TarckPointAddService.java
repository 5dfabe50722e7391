/*
 * Records the device's location as a trajectory while the service runs. Each start command reads
 * an interval in seconds and an id, then replaces the timer. Every tick posts to a handler that
 * rebuilds and starts a Baidu LocationClient. The location listener appends at most one point per
 * clock minute to a per-day text file under baodingcache/trajectory. Destroying the service stops
 * the timer, the location client and ProctectService.
 */
package com.beltero.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltero.android.db.UserManager;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TarckPointAddService extends Service {

    public static final String TAG = "TarckPointAddService";

    private LocationClient loclient;
    private LocationClientOption option;
    private Double latdue;
    private Double logdue;
    private int time;
    private int mainid;
    private Timer timer;
    private Context context;
    private String timeTimp = "";
    UserManager userManager;

    /**
     * Cleared in onDestroy so a tick that is already running posts no new location request.
     */
    boolean duan = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("shao", "onCreate: service   Create");
        context = getBaseContext();
        timer = new Timer();
        userManager = UserManager.getUserManager(this);
    }

    /**
     * Stops a started client, then replaces it with a new one that requests bd09ll coordinates,
     * high accuracy, an address description and GPS.
     */
    private void initLocation() {
        if (loclient != null && loclient.isStarted()) {
            loclient.stop();
        }
        loclient = new LocationClient(getBaseContext());
        loclient.registerLocationListener(locListener);//注册定位的监听

        option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setPriority(2);
        option.setIsNeedAddress(true); //设置是否需要地址描述

        option.setOpenGps(true);
        // The millisecond interval comes from time, the same seconds value that drives the timer.
        option.setOpenAutoNotifyMode(time * 1000, 10, 3);
        loclient.setLocOption(option);
        Log.d("shao", "进入定位33" + loclient.isStarted());

        if (!loclient.isStarted())
            loclient.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("tag", "onStartCommand: service   onStartCommand");
        // Defaults are 60 seconds and 0 when the extras are missing.
        time = intent.getIntExtra("time", 60);
        mainid = intent.getIntExtra("mainid", 0);
        Log.d("shao", "进入定位onStartCommand");
        duan = true;
        // A new start replaces the earlier task, so its interval applies.
        timer.cancel();
        timer = new Timer();
        startTimeTask();

        return Service.START_REDELIVER_INTENT;
    }

    public void startTimeTask() {
        Log.d("shao", "进入定位startTimeTask");
        timer.schedule(new TimerTask() {
            public void run() {
                Log.d("shao", "stopService: service   time run" + Utils.isServiceWork(context, "com.beltero.android.service.TarckPointAddService"));

                if (duan) {
                    Log.d("shao", "进入定位run");

                    handler.sendEmptyMessage(1);
                }
            }
        }, 20, time * 1000);//延迟
    }

    @Override
    public boolean stopService(Intent name) {
        Log.e("tag", "stopService: service   stopService");
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("shao", "销毁方法");
        duan = false;
        timer.cancel();
        handler.removeMessages(1);
        // Stopping ProctectService here keeps its 500 ms check from starting this service again.
        Intent sevice = new Intent(this, ProctectService.class);
        stopService(sevice);
        Log.e("tag", "onDestroy: service   stop");
        // The location client only exists once the first timer tick has run
        if (loclient != null && loclient.isStarted()) {
            Log.d("shao", "关闭定位");
            loclient.stop();
        }
    }

    /**
     * Runs initLocation on the looper the handler was built on, not on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initLocation();
        }
    };

    private BDLocationListener locListener = new BDLocationListener() {
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                latdue = location.getLatitude();
                logdue = location.getLongitude();

                DateFormat dateFormat11 = new SimpleDateFormat("HH:mm");
                String timeb = dateFormat11.format(new Date());
                // timeTimp holds the last minute seen, so at most one point is written per minute:
                // fixes at 10:15:02 and 10:15:40 write only the first. It is updated before the
                // coordinate check, so an invalid fix still uses up that minute.
                if (!timeTimp.equals(timeb)) {
                    timeTimp = timeb;
                    // Zero or Double.MIN_VALUE in either coordinate skips the write.
                    if (latdue != 0 && logdue != 0 && latdue != Double.MIN_VALUE && logdue != Double.MIN_VALUE) {
                        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        DateFormat dateFormat1 = new SimpleDateFormat("HH:mm:ss");
//获取当前系统时间
                        String times = dateFormat.format(new Date());
                        String time = dateFormat1.format(new Date());
                        String filePath = ImageViewUtil.getSDPath() + "/baodingcache/trajectory/";

                        // Each point is appended as "0_", then time, latitude and longitude joined
                        // by underscores and ending in a comma, to a file named after the current
                        // day.
                        String latlog = "0_" + time + "_" + latdue + "_" + logdue + ",";
                        FileUtil.writeTxtToFile(latlog, filePath, times + ".txt");
                        Log.e("TarckPointAddService", "onReceiveLocation: " + latlog);
                    }
                }
            }
        }


    };
}
