/*
 * Runs Baidu Yingyan track collection for this device. onCreate names the tracked entity after the
 * device id and builds the Trace, the client, the collection intervals, a history query and a
 * listener that only logs each result. onStartCommand starts the trace and then gathering.
 * onDestroy stops gathering and then the trace. The client and the history request are public
 * static fields, replaced each time the service is created.
 */
package com.beltero.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.beltero.android.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：轨迹追踪服务
 */

public class YingYanService extends Service {
    int tag = 1;
    /**
     * The same id is passed to both the Trace and the HistoryTrackRequest.
     */
    long serviceId = 148494;

    /**
     * Only a default; onCreate replaces it with the value from CommonUtil.getImei.
     */
    String entityName = "myTrace"; // 自定义实体名称
    boolean isNeedObjectStorage = true; // 是否需要对象存储服务
    public static LBSTraceClient mTraceClient;
    Trace mTrace = null;

    /**
     * Gathering and packing periods, passed in that order to setInterval in onCreate.
     */
    int gatherInterval = 5;
    int packInterval = 10;
    public SharedPreferences trackConf = null;
    public static HistoryTrackRequest historyTrackRequest = null;
    OnTraceListener mTraceListener;
    OnTrackListener mTrackListener;
    long startTime = 1502992800;
    long endTime = 1503028800;



    private List<LatLng> trackPoints = new ArrayList<LatLng>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {


        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getImei keeps "myTrace" only when reading the device id throws.
        this.entityName =CommonUtil.getImei(this);
        Log.d("qiao",entityName);

        // The entity name is captured here, so it must be set before the Trace is built.
        mTrace = new Trace(serviceId, entityName, isNeedObjectStorage);


        // 初始化轨迹服务客户端
        mTraceClient = new LBSTraceClient(getBaseContext());


        // 设置定位和打包周期
        mTraceClient.setInterval(gatherInterval, packInterval);




        // 初始化历史轨迹查询条件
        historyTrackRequest = new HistoryTrackRequest(tag, serviceId, entityName);

        // Every callback only logs its status and message; onPushCallback ignores pushes.
        mTraceListener = new OnTraceListener() {

            // 绑定服务回调接口
            @Override
            public void onBindServiceCallback(int status, String message) {
                Log.d("qiao", "绑定服务" + message + status);
            }


            // 开启服务回调接口
            @Override
            public void onStartTraceCallback(int status, String message) {
                Log.d("qiao", "开启服务" + status + message);

            }


            // 停止服务回调接口
            @Override
            public void onStopTraceCallback(int status, String message) {
                Log.d("qiao", "停止服务" + status + message);
            }


            // 开启采集回调接口
            @Override
            public void onStartGatherCallback(int status, String message) {
                Log.d("qiao", "开启采集" + status + message);
            }


            // 停止采集回调接口
            @Override
            public void onStopGatherCallback(int status, String message) {
                Log.d("qiao", "停止采集" + status + message);
            }


            // 推送消息回调接口
            @Override
            public void onPushCallback(byte messageNo, PushMessage message) {

            }

        };

        Log.d("qiao","获得数据为-->");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("qiao", "onStartCommand");


        // Trace first, then gathering. Each call to onStartCommand repeats both, including a
        // redelivered start after the process restarts.
        mTraceClient.startTrace(mTrace, mTraceListener);


        mTraceClient.startGather(mTraceListener);


        return Service.START_REDELIVER_INTENT;
    }


    public class Task extends AsyncTask<String, Integer, String> {
        String name = null;

        @Override
        protected String doInBackground(String... str) {


            return null;
        }
    }


    /**
     * 将百度鹰眼SDK轨迹点转换为百度经纬度
     *
     * @param traceLatLng 轨迹返回的经纬度
     * @return 百度经纬度
     */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        // Copies latitude and longitude unchanged into the map type; no coordinate conversion is
        // applied.
        com.baidu.mapapi.model.LatLng mapLatLng = new com.baidu.mapapi.model.LatLng(traceLatLng.latitude, traceLatLng.longitude);
        return mapLatLng;
    }



    @Override
    public void onDestroy() {
         super.onDestroy();
        // Stops in reverse order of start: gathering first, then the trace, both with the same
        // listener.
        mTraceClient.stopGather(mTraceListener);
        mTraceClient.stopTrace(mTrace, mTraceListener);

    }

}
