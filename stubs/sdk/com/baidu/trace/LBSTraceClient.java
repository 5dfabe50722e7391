/*
 * Stand-in for the Baidu trace SDK (Baidu's Yingyan server is not to be had): between startGather
 * and stopGather it keeps, per entity of the started Trace, the fixes of the location stand-in
 * (BD09, one every gather interval) as track points, with the custom attributes of each; a
 * history query answers from those points: the request's time window, then its page. Every
 * callback comes on the main thread. The store lives as long as the process.
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {

    private static final int DONE = 0;
    private static final int NOT_STARTED = 1;
    private static final Map<String, List<TrackPoint>> POINTS = new HashMap<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private OnCustomAttributeListener attributeListener;
    private Trace trace;
    private LocationClient gatherer;

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    /** Seconds; the pack interval has no use without a server. */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
    }

    public void setOnCustomAttributeListener(OnCustomAttributeListener listener) {
        attributeListener = listener;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        this.trace = trace;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBindServiceCallback(DONE, "服务绑定成功");
                listener.onStartTraceCallback(DONE, "服务开启成功");
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        stopGatherer();
        this.trace = null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(DONE, "服务停止成功");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        final boolean on = trace != null;
        if (on && gatherer == null) {
            final String entity = trace.entityName;
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(gatherInterval * 1000);
            gatherer = new LocationClient(context);
            gatherer.setLocOption(option);
            gatherer.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    keep(entity, location);
                }

                @Override
                public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
                }
            });
            gatherer.start();
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(on ? DONE : NOT_STARTED, on ? "开始采集" : "服务未开启");
            }
        });
    }

    public void stopGather(final OnTraceListener listener) {
        stopGatherer();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(DONE, "停止采集");
            }
        });
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        int threshold = request.isProcessed() && request.getProcessOption() != null
                ? request.getProcessOption().getRadiusThreshold() : 0;
        List<TrackPoint> window = new ArrayList<>();
        synchronized (POINTS) {
            List<TrackPoint> all = POINTS.get(request.getEntityName());
            if (all != null) {
                for (TrackPoint p : all) {
                    if (p.getLocTime() >= request.getStartTime() && p.getLocTime() <= request.getEndTime()
                            && (threshold <= 0 || p.getRadius() <= threshold)) {
                        window.add(p);
                    }
                }
            }
        }
        int from = Math.max(0, (request.getPageIndex() - 1) * request.getPageSize());
        List<TrackPoint> page = from < window.size()
                ? new ArrayList<>(window.subList(from, Math.min(window.size(), from + request.getPageSize())))
                : new ArrayList<TrackPoint>();
        final HistoryTrackResponse response = new HistoryTrackResponse(window.size(), page);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }

    private void keep(String entity, BDLocation location) {
        Map<String, String> attributes = attributeListener != null ? attributeListener.onTrackAttributeCallback() : null;
        TrackPoint point = new TrackPoint(new LatLng(location.getLatitude(), location.getLongitude()),
                System.currentTimeMillis() / 1000, location.getRadius(), attributes);
        synchronized (POINTS) {
            List<TrackPoint> list = POINTS.get(entity);
            if (list == null) {
                list = new ArrayList<>();
                POINTS.put(entity, list);
            }
            list.add(point);
        }
    }

    private void stopGatherer() {
        if (gatherer != null) {
            gatherer.stop();
            gatherer = null;
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
