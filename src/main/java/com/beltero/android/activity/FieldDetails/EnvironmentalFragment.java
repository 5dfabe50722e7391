/*
 * Shows the address, shortened coordinates and surrounding GIS facts for a Baidu BDLocation.
 * initData stores the location, sleeps 3 seconds on a worker thread and then posts message 1 to
 * handler, which fills the address and coordinate views and calls analysis with range "10".
 * analysis posts the position through XUtil.Post. On success the reply is unwrapped through three
 * Gson layers and displaydata fills five text views, using "暂无数据!" for any missing section; on
 * error all five get that placeholder.
 */
package com.beltero.android.activity.FieldDetails;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.beltero.android.R;
import com.beltero.android.entity.GisInfoBean;
import com.beltero.android.entity.GisInfoDataBean;
import com.beltero.android.entity.JsonsRootBean;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.LatLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_environmental)
public class EnvironmentalFragment extends Fragment {
    @ViewInject(R.id.tv_envir_renkou)
    private TextView tv_envir_renkou;

    @ViewInject(R.id.tv_envir_gonglu)
    private TextView tv_envir_gonglu;

    @ViewInject(R.id.tv_envir_hightdata)
    private TextView tv_envir_hightdata;

    @ViewInject(R.id.tv_envir_tudiliyong)
    private TextView tv_tudiliyong;

    @ViewInject(R.id.tv_envir_nearpeople)
    private TextView tv_nearpeople;

    @ViewInject(R.id.tv_envir_log)
    private TextView tv_envir_log;

    @ViewInject(R.id.tv_envir_lat)
    private TextView tv_envir_lat;

    @ViewInject(R.id.tv_envir_address)
    private TextView tv_envir_address;

    /**
     * Holds the latest location passed to initData. The handler reads it only when the delayed
     * message arrives, so a second call within the delay replaces what the first one would show.
     */
    private BDLocation bdLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environmental, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_envir_renkou = (TextView) view.findViewById(R.id.tv_envir_renkou);
        tv_envir_gonglu = (TextView) view.findViewById(R.id.tv_envir_gonglu);
        tv_envir_hightdata = (TextView) view.findViewById(R.id.tv_envir_hightdata);
        tv_tudiliyong = (TextView) view.findViewById(R.id.tv_envir_tudiliyong);
        tv_nearpeople = (TextView) view.findViewById(R.id.tv_envir_nearpeople);
        tv_envir_address = (TextView) view.findViewById(R.id.tv_envir_address);
        tv_envir_log = (TextView) view.findViewById(R.id.tv_envir_log);
        tv_envir_lat = (TextView) view.findViewById(R.id.tv_envir_lat);
    }


    /**
     * Each call starts its own thread, so two calls within 3000 ms post two messages that both
     * read the newest stored location. An interrupt during the sleep drops the message.
     */
    public void initData(final BDLocation location) {
        bdLocation = location;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(3000);
                    handler.sendEmptyMessage(1);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment, and the view updates in handleMessage run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String address = bdLocation.getAddress().address;
                    double lat = bdLocation.getLatitude();
                    double log = bdLocation.getLongitude();
                    if (address != null) {
                        if (tv_envir_address != null) {
                            tv_envir_address.setText(address);
                        }
                    }
                    if (bdLocation != null) {
                        if (tv_envir_lat != null && tv_envir_log != null) {
                            // The views show LatLogUtil.interceptionFive of each coordinate,
                            // turned into text by + "", while analysis receives the unshortened
                            // lat and log.
                            tv_envir_lat.setText(LatLogUtil.interceptionFive(lat)+"");
                            tv_envir_log.setText(LatLogUtil.interceptionFive(log)+"");
                            // The server query is sent only when both coordinate views exist, that
                            // is, after initView has run.
                            analysis(log, lat, "10");
                        }
                    }

                    break;
            }
        }
    };


    /**
     * Each of the five sections is filled or given the placeholder on its own. When getGisdata()
     * is null nothing changes and the views keep their earlier text. Example: density type "A"
     * with value 120 shows "A,120人/k㎡".
     */
    private void displaydata(JsonsRootBean dataBean) {
        if (dataBean.getGisdata() != null) {
            if (dataBean.getGisdata().getDensityofpopulation() != null) {
                tv_envir_renkou.setText(dataBean.getGisdata().getDensityofpopulation().getType() +
                        "," + dataBean.getGisdata().getDensityofpopulation().getValue() + "人/k㎡");
            } else {
                tv_envir_renkou.setText("暂无数据!");
            }
            if (dataBean.getGisdata().getAroundroad() != null) {
                // Example: a road named "R" at distance 50 shows "距离R50米".
                tv_envir_gonglu.setText("距离" + dataBean.getGisdata().getAroundroad().getTarname() +
                        dataBean.getGisdata().getAroundroad().getDistance() + "米");
            } else {
                tv_envir_gonglu.setText("暂无数据!");
            }


            if (dataBean.getGisdata().getSrtm() != null) {
                tv_envir_hightdata.setText(dataBean.getGisdata().getSrtm().getType() +
                        "," + dataBean.getGisdata().getSrtm().getValue() + "米");
            } else {
                tv_envir_hightdata.setText("暂无数据!");
            }


            if (dataBean.getGisdata().getLanduse() != null) {
                tv_tudiliyong.setText(dataBean.getGisdata().getLanduse().getType());
            } else {
                tv_tudiliyong.setText("暂无数据!");
            }


            if (dataBean.getGisdata().getAroundpeople() != null) {
                tv_nearpeople.setText(dataBean.getGisdata().getAroundpeople().getDistance() +
                        " " + dataBean.getGisdata().getAroundpeople().getTarName());
            } else {
                tv_nearpeople.setText("暂无数据!");
            }

        }
    }

    /**
     * The request nests one JSON object inside another as a string. The inner object carries the
     * type list as the single text "0,1,2,3,4,5,6,7", lon and lat as numbers, and range as text;
     * the outer object holds it under "data" beside "datasign".
     */
    private void analysis(double log, double lat, String range) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "0,1,2,3,4,5,6,7");
            json.put("lon", log);
            json.put("lat", lat);
            json.put("range", range);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");

            Map<String, Object> map = new HashMap<>();
            map.put("", jsonObject);
            XUtil.Post("http://203.0.113.10:8181/cgssafetyceshi/getGisInfoByPos.do", map, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    // The reply is decoded three times: GisInfoBean.getData() is JSON for
                    // GisInfoDataBean, whose getData() is in turn JSON for JsonsRootBean.
                    GisInfoBean gisInfoBean = gson.fromJson(result, GisInfoBean.class);
                    String data = gisInfoBean.getData();
                    Log.e("BNV", "onSuccess: " + data);
                    GisInfoDataBean datae = gson.fromJson(data, GisInfoDataBean.class);
                    JsonsRootBean dataBean = gson.fromJson(datae.getData(), JsonsRootBean.class);

                    displaydata(dataBean);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Only the five GIS fields are reset; the address and coordinates keep what
                    // the handler set.
                    Log.e("BNV", "onError: ", throwable);
                    tv_envir_renkou.setText("暂无数据!");
                    tv_envir_gonglu.setText("暂无数据!");
                    tv_envir_hightdata.setText("暂无数据!");
                    tv_tudiliyong.setText("暂无数据!");
                    tv_nearpeople.setText("暂无数据!");
                }

                @Override
                public void onCancelled(CancelledException e) {


                }

                @Override
                public void onFinished() {

                }
            });


        } catch (Exception e) {
            // A JSONException from put, for example with a NaN coordinate, or any exception while
            // starting the request is only printed, and no placeholder is shown.
            e.printStackTrace();
        }
    }

}
