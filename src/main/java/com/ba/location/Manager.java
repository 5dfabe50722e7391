package com.ba.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ba.location.rxbus.RxBus;
import com.ba.location.rxbus.RxEvent;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * uni-app module exposed to JS. Every reply goes through onResult as {ok, msg, data?} and keeps
 * the callback alive for repeated calls.
 */
public class Manager extends UniModule {

    UniJSCallback startCallback;

    @UniJSMethod(uiThread = true)
    public void start(UniJSCallback callback, JSONObject options) {
        startCallback = callback;
        gpsConfig = new GpsConfig();
        if (options != null) {
            try {
                if (options.containsKey("minTimeMs")) {
                    // JS gives seconds, stored as milliseconds: 5 becomes 5000. A failure on any
                    // key lands in the catch, skips the remaining keys, and start continues with
                    // what was set so far.
                    gpsConfig.setMinTimeMs(options.getLong("minTimeMs") * 1000);
                }
                if (options.containsKey("minDistanceM")) {
                    gpsConfig.setMinDistanceM(options.getFloat("minDistanceM"));
                }

                if (options.containsKey("accuracy")) {
                    gpsConfig.setAccuracy(options.getIntValue("accuracy"));
                }
                if (options.containsKey("powerRequirement")) {
                    gpsConfig.setPowerRequirement(options.getIntValue("powerRequirement"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startExe();
    }

    /**
     * Checks the GPS provider first, then permission. When permission is missing the request is
     * asynchronous and no reply is sent yet. onRequestPermissionsResult calls this again with the
     * stored startCallback and gpsConfig.
     */
    public void startExe() {
        try {
            Context context = mUniSDKInstance.getContext();
            //检查gps是否打开
            if (!isLocationEnable(context)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isLocationEnable", false);
                // Reports ok false with data.isLocationEnable false so JS can, for example, open
                // settings via goSetting.
                onResult(startCallback, false, "isLocationEnable false", jsonObject);
                return;
            }
            //检查权限
            if (!checkPermission()) {
                return;
            }
            //开启服务
            GpsService.startGpsService(context, gpsConfig);
            // Success is reported even when the service was already running and the new config was
            // not applied.
            onResult(startCallback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(startCallback, false, "start error");
        }
    }


    @UniJSMethod(uiThread = true)
    public void stop(UniJSCallback callback) {
        try {
            Context context = mUniSDKInstance.getContext();
            GpsService.stopGpsService(context);
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "stop error");
        }
    }

    /**
     * GpsConfig.minTimeMs
     * GpsConfig.minDistanceM
     */
    UniJSCallback locationCallback;
    GpsConfig gpsConfig;

    @UniJSMethod(uiThread = true)
    public void subLocation(UniJSCallback callback) {
        locationCallback = callback;
        // All subscribe methods share one RxBus subscription. Each event type goes only to its own
        // callback.
        this.onSubscribeRxBus();
    }

    /**
     * COMPLETE：卫星状态发生变化
     * EVENT_STARTED,GPS状态已启动;
     * EVENT_STOPPED, GPS状态已停止;
     * EVENT_FIRST_FIX,第一次定位;
     * EVENT_SATELLITE_STATUS,实时卫星状态
     */
    UniJSCallback gpsStatusCallback;

    @UniJSMethod(uiThread = true)
    public void subGpsStatus(UniJSCallback callback) {
        gpsStatusCallback = callback;
        // Needs a started GpsService. Otherwise the static helpers fail inside their catch blocks
        // and nothing is registered.
        GpsService.addGpsStatusListener();
        this.onSubscribeRxBus();
    }

    @UniJSMethod(uiThread = true)
    public void unsubGpsStatus(UniJSCallback callback) {
        // The given callback replaces the status callback but receives no reply. Events stop
        // because the service listener is removed.
        gpsStatusCallback = callback;
        GpsService.removeGpsStatusListener();
    }

    /**
     * locationStatus
     * status
     * AVAILABLE    可见状态（正常）
     * TEMPORARILY_UNAVAILABLE  暂停服务状态
     * OUT_OF_SERVICE   服务区外状态
     */
    UniJSCallback locationStatusCallback;

    @UniJSMethod(uiThread = true)
    public void subLocationStatus(UniJSCallback callback) {
        locationStatusCallback = callback;
        this.onSubscribeRxBus();
    }


    @UniJSMethod(uiThread = true)
    public void goSetting(UniJSCallback callback) {
        try {
            Context context = mUniSDKInstance.getContext();
            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ((Activity) context).startActivityForResult(gpsIntent, 0);
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "goSetting error");
        }
    }

    @UniJSMethod(uiThread = true)
    public void isLocationEnable(UniJSCallback callback) {
        try {
            Context context = mUniSDKInstance.getContext();
            boolean locationEnable = isLocationEnable(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isLocationEnable", locationEnable);
            onResult(callback, true, "success", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "isLocationEnable error");
        }
    }

    @UniJSMethod(uiThread = true)
    public void isLocationService(UniJSCallback callback) {
        try {
            Context context = mUniSDKInstance.getContext();
            String name = GpsService.class.getName();
            boolean locationService = ServiceUtil.isServiceRunning(context, name);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isLocationService", locationService);
            onResult(callback, true, "success", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "isLocationService error");
        }
    }


    /**
     * 判断定位是否开启
     */
    public static boolean isLocationEnable(Context context) {
        //创建locationManager对象
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //监视地理位置变化
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //gps模块
            return true;
        } else {
            return false;
        }
    }

    public boolean checkPermission() {
        // Both fine and coarse must be granted, and both are requested under
        // PERMISSION_CODE_LOCATION.
        if (ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            //申请权限
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_CODE_LOCATION);
            return false;
        } else {
            //已经有权限了
            return true;
        }
    }

    static public final int PERMISSION_CODE_LOCATION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, fine location, decides whether startExe retries.
        if (requestCode == PERMISSION_CODE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startExe();
        } else if (requestCode == PERMISSION_CODE_LOCATION) {
            onResult(startCallback, false, "permission denied");
        }
    }

    @Override
    public void onActivityDestroy() {
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        rxSubscription = null;
        super.onActivityDestroy();
    }

    //订阅RxBus
    Disposable rxSubscription;

    private void onSubscribeRxBus() {
        // A new subscription is created only when none exists or the previous one was disposed, so
        // repeated subscribe calls do not multiply deliveries.
        if (rxSubscription == null || rxSubscription.isDisposed()) {
            rxSubscription = RxBus.getDefault().toObservable(RxEvent.class).subscribe(new Consumer<RxEvent>() {
                @Override
                public void accept(RxEvent rxEvent) throws Exception {
                    onRxBusCall(rxEvent);
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    protected void onRxBusCall(RxEvent rxEvent) {

        // GpsService posts these three for a location, a GPS status change and a provider status
        // change.
        if (rxEvent.what == RxEvent.WHAT_REFRESH_GPS) {
            //变化通知
            if (locationCallback == null) {
                return;
            }
            try {
                JSONObject jsonObject = (JSONObject) JSON.toJSON((Location) rxEvent.obj[0]);
                onResult(locationCallback, true, "success", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (rxEvent.what == RxEvent.WHAT_GPS_STATUS_CHANGE) {
            //状态通知
            if (gpsStatusCallback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                int event = (int) rxEvent.obj[0];
                jsonObject.put("event", event);
                if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                    //卫星状态
                    //检查权限
                    if (ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    GpsStatus gpsStatus = (GpsStatus) rxEvent.obj[1];
                    // Null for satellite events when GpsService had no locationManager.
                    if (gpsStatus == null) {
                        return;
                    }
                    //卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();

                    int count = 0;
                    List list = new ArrayList<>();
                    while (iterator.hasNext() && count <= maxSatellites) {
                        GpsSatellite gpsSatellite = iterator.next();
                        list.add(gpsSatellite);
                        count++;
                    }
                    // count always equals the number of entries placed in the list.
                    jsonObject.put("satelliteCount", count);
                    jsonObject.put("satellites", list);
                    jsonObject.put("maxSatellites", maxSatellites);
                }
                onResult(gpsStatusCallback, true, "success", jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (rxEvent.what == RxEvent.WHAT_LOCATION_STATUS_CHANGE) {
            //状态通知
            if (locationStatusCallback == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                int status = (int) rxEvent.obj[0];
                String provider = (String) rxEvent.obj[1];
                jsonObject.put("status", status);
                jsonObject.put("provider", provider);
                try {
                    Bundle bundle = (Bundle) rxEvent.obj[2];
                    if (bundle != null) {
                        Set<String> keySet = bundle.keySet();
                        for (String key : keySet) {
                            // Extras are merged at the top level, so an extra named "status" or
                            // "provider" overwrites the values above.
                            jsonObject.put(key,bundle.get(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onResult(locationStatusCallback, true, "success", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * DCPlugin Lib 回调
     */

    private void onResult(UniJSCallback callback, boolean ok, String msg) {
        this.onResult(callback, ok, msg, null);
    }

    private void onResult(UniJSCallback callback, boolean ok, String msg, JSONObject data) {
        // Without a subscribed callback the reply is discarded.
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        result.put("ok", ok);
        result.put("msg", msg);
        if (data != null) {
            result.put("data", data);
        }
        // Keep-alive lets the same JS callback receive every later event.
        callback.invokeAndKeepAlive(result);
    }

}
