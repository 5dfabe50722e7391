package com.ba.location;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import android.support.v4.app.ActivityCompat;

import com.ba.location.rxbus.RxBus;
import com.ba.location.rxbus.RxEvent;

/**
 * 全局gps服务
 */
public class GpsService extends Service {

    static final String TAG = "GpsService";
    GpsConfig mGpsConfig;


    /**
     * 获取实例
     */
    private static GpsService instance;

    /**
     * Returns null until onStartCommand has run once. onDestroy does not reset it.
     */
    public static GpsService getInstance() {
        return instance;
    }

    /**
     * 打开服务
     */
    public static void startGpsService(Context context) {
        startGpsService(context, new GpsConfig());
    }

    /**
     * If the service is already running, this returns early and the new gpsConfig is never
     * delivered. The running service keeps the settings it started with.
     */
    public static void startGpsService(Context context, GpsConfig gpsConfig) {
        //检查是否在运行
        boolean isRuning = ServiceUtil.isServiceRunning(context, GpsService.class.getName());
        if (isRuning) {
            LogUtils.d(TAG, "GpsService isRuning");
            return;
        }
        LogUtils.d(TAG, "startGpsService");
        Intent intent = new Intent(context, GpsService.class);
        // The key must match the "GpsConfig" key checked in onStartCommand.
        intent.putExtra("GpsConfig", gpsConfig);
        context.startService(intent);
    }

    /**
     * 停止服务
     */
    public static void stopGpsService(Context context) {
        boolean isRuning = ServiceUtil.isServiceRunning(context, GpsService.class.getName());
        if (isRuning) {
            LogUtils.d(TAG, "stopGpsService");
            Intent intent = new Intent(context, GpsService.class);
            context.stopService(intent);
        } else {
            LogUtils.d(TAG, "GpsService is not runing");
        }
    }

    String channelId = "com.ba.location.N1";
    String channelName = "BaLocation";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 启动服务
     *
     * @param intent
     * @param flags
     * @param startId
     * @return
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before setGPSLocation so the static add/removeGpsStatusListener helpers can reach
        // this service's locationManager.
        instance = this;
        // A null intent, or one without the extra, falls back to default settings.
        if (intent != null && intent.hasExtra("GpsConfig")) {
            mGpsConfig = intent.getParcelableExtra("GpsConfig");
        } else {
            mGpsConfig = new GpsConfig();
        }
        // Listeners are registered before the service is moved to the foreground.
        setGPSLocation();

        //开启通知统处理
        if (mGpsConfig.isNotification) {
            // Below API 18 a blank Notification is enough. API 18 to 25 also starts
            // GrayInnerService, which shares GRAY_SERVICE_ID. API 26 and above need a channel
            // before startForeground.
            if (Build.VERSION.SDK_INT < 18) {
                startForeground(GRAY_SERVICE_ID, new Notification());
            } else if (Build.VERSION.SDK_INT < 26) {
                startService(new Intent(this, GrayInnerService.class));
                startForeground(GRAY_SERVICE_ID, new Notification());
            } else {
                // 8.0以上通知改变，必须要设置ChannelID
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // If no NotificationManager is returned, the service stays in the background and
                // startForeground is never called.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                    Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
                    startForeground(GRAY_SERVICE_ID, notification);
                }
            }
        }

        // Keeps Service's default return value. If the system restarts the service with a null
        // intent, the branch above supplies defaults.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service only supports being started; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * 开启gps
     */
    public static void toggleGps(Context context, boolean isEnable) {
        // setLocationProviderEnabled can throw SecurityException. It is caught and printed, so
        // callers continue either way.
        try {
            Settings.Secure.setLocationProviderEnabled(
                    context.getContentResolver(),
                    LocationManager.GPS_PROVIDER,
                    isEnable);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }


    private LocationManager locationManager;

    public void setGPSLocation() {
        //获取locationManager
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }

        //监视地理位置变化
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//GPS模块不可用，尝试开启
            LogUtils.i(TAG, "GPS未开启");
            toggleGps(this, true);
            return;
        }

        //条件选择器
        Criteria criteria = new Criteria();
        criteria.setAccuracy(mGpsConfig.accuracy);
        criteria.setSpeedRequired(mGpsConfig.speedRequired);
        criteria.setCostAllowed(mGpsConfig.costAllowed);
        criteria.setBearingRequired(mGpsConfig.bearingRequired);
        criteria.setAltitudeRequired(mGpsConfig.altitudeRequired);
        criteria.setPowerRequirement(mGpsConfig.powerRequirement);
        //选择名字
        locationManager.getBestProvider(criteria, true);

        //检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns silently when neither fine nor coarse location is granted, so no updates are
            // registered.
            return;
        }
        locationManager.addGpsStatusListener(listenerGpsStatus);
        // Updates always come from GPS_PROVIDER. minTimeMs and minDistanceM are hints only.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mGpsConfig.minTimeMs, mGpsConfig.minDistanceM, locationListener);
    }

    //=======================================================================
    public static void addGpsStatusListener() {
        // Removing first keeps repeated subscriptions from registering the listener twice. A null
        // instance or manager ends up in the catch blocks.
        removeGpsStatusListener();
        try {
            instance.locationManager.addGpsStatusListener(instance.listenerGpsStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeGpsStatusListener() {
        try {
            instance.locationManager.removeGpsStatusListener(instance.listenerGpsStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String s, int status, Bundle bundle) {

            switch (status) {
                case LocationProvider.AVAILABLE:
                    LogUtils.i(TAG, "当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    LogUtils.i(TAG, "当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    LogUtils.i(TAG, "当前GPS状态为暂停服务状态");
                    break;
            }
            // WHAT_LOCATION_STATUS_CHANGE carries status, provider name and extras in that order.
            // Manager.onRxBusCall reads them at those positions.
            RxBus.getDefault().post(new RxEvent(RxEvent.WHAT_LOCATION_STATUS_CHANGE, "", status, s, bundle));
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
            // A disabled provider only logs here; updateLocation posts nothing for null.
            updateLocation(null);
        }
    };

    GpsStatus.Listener listenerGpsStatus = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // Stays null for every event except satellite status, so index 1 of WHAT_GPS_STATUS_CHANGE may be
            // null.
            GpsStatus gpsStatus = null;
            switch (event) {
                //第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    LogUtils.i(TAG, "第一次定位");
                    break;
                //卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    LogUtils.i(TAG, "卫星状态改变");
                    //获取当前状态
                    if (locationManager == null) {
                        return;
                    }
                    gpsStatus = locationManager.getGpsStatus(null);
                    break;
                //定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    LogUtils.i(TAG, "定位启动");
                    break;
                //定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    LogUtils.i(TAG, "定位结束");
                    break;
            }
            // WHAT_GPS_STATUS_CHANGE carries the event code at index 0 and the GpsStatus or null at index 1.
            RxBus.getDefault().post(new RxEvent(RxEvent.WHAT_GPS_STATUS_CHANGE, "", event, gpsStatus));
        }
    };

    //根据Location对象获取经纬度信息
    private void updateLocation(Location location) {
        if (location != null) {
            LogUtils.d(TAG, "location.getLatitude()" + location.getLatitude());
            LogUtils.d(TAG, "location.getLongitude()" + location.getLongitude());
            LogUtils.d(TAG, "location.getSpeed()" + location.getSpeed());
            LogUtils.d(TAG, "location.getTime()" + location.getTime());
            // WHAT_REFRESH_GPS carries the Location at index 0, which Manager serializes to JSON.
            RxBus.getDefault().post(new RxEvent(RxEvent.WHAT_REFRESH_GPS, "", location));
        } else {
            LogUtils.d(TAG, "location = null");
        }
    }

    /****** START NOTIFICATION ******/

    /**
     * 用于在low memory设备上隐藏图标，API level < 25(7.1.1)
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Enters and leaves the foreground with the same id as GpsService, then stops itself
            // at once.
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * Shared by GpsService and GrayInnerService; both must use the same id.
     */
    private static final int GRAY_SERVICE_ID = 1002;
    /****** END NOTIFICATION ******/

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
        if (locationManager != null) {
            try {
                // Removal is wrapped because a failure here must not skip removeUpdates below.
                locationManager.removeGpsStatusListener(listenerGpsStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Must run before locationManager is set to null on the next line.
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }
    }
}
