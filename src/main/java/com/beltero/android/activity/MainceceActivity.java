/*
 * Drives a location-trace SDK client from one screen: it starts and stops tracking of one entity
 * and queries that entity's recorded track. onCreate builds the client, the trace-status listener
 * and the history listener. The button handlers kaiqi, tingzhi and chaxunguiji use these, so they
 * rely on onCreate having set mTraceClient. Each history reply refills trackPoints with that
 * reply's non-zero points, converted to map coordinates, and logs their longitudes.
 */
package com.beltero.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.beltero.android.R;
import com.beltero.android.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MainceceActivity extends AppCompatActivity
{

    /**
     * Counter behind getTag; it starts at 0, so the first getTag call returns 1.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * 轨迹服务ID
     */
    long serviceId = 148570;

    /**
     * 设备标识
     */
    String entityName = "myTrace";

    /**
     * 是否需要对象存储服务，默认为：false，关闭对象存储服务。
     */
    boolean isNeedObjectStorage = false;


    /**
     * 轨迹请求
     */
    private LocRequest locRequest = null;

    public Context mContext = null;

    OnTraceListener mTraceListener;

    OnTrackListener mTrackListener;

    int tag =1;


    /**
     * Built during field initialization from serviceId, entityName and isNeedObjectStorage, which
     * is why those fields are declared above it. Reassigning them later does not change this
     * object.
     */
    Trace mTrace = new Trace(serviceId, entityName,isNeedObjectStorage);
    /**
     * Stays null when onCreate runs in the SDK's remote process, because all setup is skipped
     * there.
     */
    LBSTraceClient mTraceClient = null;

    /**
     * Gathering every 5 and packing every 10 means each pack spans two gathering periods.
     */
    int gatherInterval = 5, packInterval = 10;

    public SharedPreferences trackConf = null;
    /**
     * Uses tag 1 and the same service and entity as mTrace, so queries read the track this
     * activity records.
     */
    HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(tag,serviceId,entityName);

    /**
     * The query window is 36000 s (10 hours) long; chaxunguiji moves it to end at the time of each
     * query.
     */
    long startTime = 1502992800;
    long endTime = 1503028800;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cece_layout);
        mContext=getApplicationContext();
        // Setup runs only outside the process named com.baidu.track:remote; inside it, the client
        // and both listeners stay null.
        if (!"com.baidu.track:remote".equals(CommonUtil.getCurProcessName(mContext))) {
            mTraceClient = new LBSTraceClient(getApplicationContext());
            // 初始化轨迹服务
            locRequest = new LocRequest(serviceId);

            // The SDK gets the same two fixed key/value pairs on each callback; a new map is built
            // per call.
            mTraceClient.setOnCustomAttributeListener(new OnCustomAttributeListener() {
                @Override
                public Map<String, String> onTrackAttributeCallback() {
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("key1","value1");
                    stringStringMap.put("key2","value2");
                    return stringStringMap;

                }
            });

            trackConf = getSharedPreferences("track_conf", Context.MODE_PRIVATE);

            //设置定位和打包周期
            mTraceClient.setInterval(gatherInterval, packInterval);


            mTraceListener=  new OnTraceListener() {
                @Override
                public void onBindServiceCallback(int errorNo, String message) {
                    // Each status callback toasts the SDK message with the error number appended
                    // directly after it.
                    Toast.makeText(MainceceActivity.this,message+errorNo,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStartTraceCallback(int errorNo, String message) {
                    Toast.makeText(MainceceActivity.this,message+errorNo,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStopTraceCallback(int errorNo, String message) {
                    Toast.makeText(MainceceActivity.this,message+errorNo,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStartGatherCallback(int errorNo, String message) {
                    Toast.makeText(MainceceActivity.this,message+errorNo,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStopGatherCallback(int errorNo, String message) {
                    Toast.makeText(MainceceActivity.this,message+errorNo,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPushCallback(byte messageNo, PushMessage message) {

                }
            };

            // chaxunguiji sets the window again before each query.
            historyTrackRequest.setStartTime(startTime);
            historyTrackRequest.setEndTime(endTime);

            mTrackListener = new OnTrackListener() {

                @Override
                public void onHistoryTrackCallback(HistoryTrackResponse response) {
                    int total = response.getTotal();
                    trackPoints.clear();
                    // A total of 0 skips parsing, so the loop below logs nothing.
                    if (0 != total) {

                        List<TrackPoint> points = response.getTrackPoints();

                        if (null != points) {
                            for (TrackPoint trackPoint : points) {
                                // Points whose latitude and longitude CommonUtil.isZeroPoint
                                // judges as zero are dropped rather than stored.
                                if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                        trackPoint.getLocation().getLongitude())) {
                                    // trackPoints is cleared per response, so it holds only this
                                    // query's results.
                                    trackPoints.add(convertTrace2Map(trackPoint.getLocation()));
                                    Log.d("qiao", "获得数据");
                                }
                            }
                        }


                    }
                    // Logs each kept point's longitude; an empty list logs nothing.
                    for (int i = 0; i < trackPoints.size(); i++) {

                        Log.d("qiao", "获得数据为-->" + trackPoints.get(i).longitude);
                    }
                }
            };

        }
    }


    public void kaiqi(View view) //开始轨迹
    {
        // Tracing is started before gathering, and tingzhi stops them in that same order; both
        // report through mTraceListener.
        mTraceClient.startTrace(mTrace,mTraceListener);
        mTraceClient.startGather(mTraceListener);
    }
    public void  tingzhi(View view)//停止轨迹
    {
        mTraceClient.stopTrace(mTrace,mTraceListener);
        mTraceClient.stopGather(mTraceListener);
    }
    public void chaxunguiji(View view)//查询轨迹
    {
        // Epoch seconds. For example, a query at 1503028800 gives startTime 1502992800, the same
        // window as the field defaults.
        endTime = System.currentTimeMillis() / 1000;
        startTime = endTime - 36000;
        historyTrackRequest.setStartTime(startTime);
        historyTrackRequest.setEndTime(endTime);
        // Results arrive asynchronously in mTrackListener.onHistoryTrackCallback, which replaces
        // trackPoints.
        mTraceClient.queryHistoryTrack(historyTrackRequest,mTrackListener);
    }


    /**
     * Returns 1, 2, 3 and so on across calls; the atomic increment gives each concurrent caller a
     * distinct value.
     */
    public int getTag() {

        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * 轨迹对象转化为地图对象
     */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        // Copies latitude and longitude unchanged; no coordinate-system conversion is done here.
        LatLng mapLatLng =  new LatLng(traceLatLng.latitude,
                traceLatLng.longitude);
        return mapLatLng;
    }

    /**
     * Holds only the latest query's kept points. It is declared last but, as an instance field, is
     * initialized before onCreate runs.
     */
    private List<LatLng> trackPoints = new ArrayList<LatLng>();
}
