package com.beltero.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.utils.LatLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：自动采集定位（一键签到/位置上传）
 * 在 starDay 到 endDay（"HH:mm"）的时间段内，每隔 times 分钟把当前位置存为当天的签到点
 * （SignMom/SignSon），与考勤设置里的“立即采集”相同；服务停止时采集停止。
 * 未设置时与时间设置页面显示的默认值相同：07:00 到 19:00，每 30 分钟。
 */
public class alarmreceiver extends Service {
    private String starDay = "07:00";
    private String endDay = "19:00";
    private long times = 30;
    private LocationClient loclient;
    private final Handler handler = new Handler();
    /**
     * 最新的定位
     */
    private BDLocation location;
    /**
     * 到了采集时间还没有定位时为 true，收到定位后存一条并复位
     */
    private boolean collect;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            String now = new SimpleDateFormat("HH:mm").format(new Date());
            // 时间段可以跨过零点，例如 22:00 到 06:00
            boolean inTime = starDay.compareTo(endDay) <= 0
                    ? now.compareTo(starDay) >= 0 && now.compareTo(endDay) <= 0
                    : now.compareTo(starDay) >= 0 || now.compareTo(endDay) <= 0;
            if (inTime && location != null) {
                savePoint(location);
            }
            collect = inTime && location == null;
            handler.postDelayed(this, times * 60 * 1000);
        }
    };

    private final BDLocationListener locListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A failed fix carries Double.MIN_VALUE as its coordinates.
            if (bdLocation == null || bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE) {
                return;
            }
            location = bdLocation;
            if (collect) {
                collect = false;
                savePoint(location);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String start = intent.getStringExtra("starDay");
            String end = intent.getStringExtra("endDay");
            String interval = intent.getStringExtra("times");
            if (start != null && !start.equals("")) {
                starDay = start;
            }
            if (end != null && !end.equals("")) {
                endDay = end;
            }
            if (interval != null && !interval.equals("")) {
                times = Long.parseLong(interval);
            }
        }
        if (loclient == null) {
            loclient = LatLogUtil.getLocationClient(getApplicationContext(), locListener);
            loclient.start();
        }
        handler.removeCallbacks(tick);
        handler.post(tick);
        return START_REDELIVER_INTENT;
    }

    /**
     * 存进签到表：当天没有主表数据时先添加一条，再存子表：时间，纬度，经度，详细地址，未上传，用户Id
     */
    private void savePoint(BDLocation location) {
        UserManager userManager = UserManager.getUserManager(this);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<KaoQinMain> mKaoQinMain = userManager.selectTableSignMomForTime(day);
        if (mKaoQinMain == null || mKaoQinMain.size() == 0) {
            userManager.setOneDataToTableSignMom(day, "false", "false");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String AddrStr = "";
        if (location.getAddrStr() != null && !(location.getAddrStr().equals("null"))) {
            AddrStr = location.getAddrStr();
        }
        userManager.setOneDateToableSignSon(time, LatLogUtil.interceptionFive(location.getLatitude()) + "",
                LatLogUtil.interceptionFive(location.getLongitude()) + "", AddrStr, "false", BelteroApp.F_UserId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        if (loclient != null) {
            loclient.stop();
        }
    }
}
