/*
 * Lets the user pick a point by panning a Baidu map under a fixed center marker, then returns that
 * point's coordinates to the calling activity. onCreate wires the views, the map and a GeoCoder.
 * initLocation then sets up a LocationClient and an orientation sensor, and initlisner hooks up
 * the buttons and the map-status callbacks. Every location fix moves the my-location marker and
 * stores the position app-wide, but only the first fix recenters the map and seeds the selection.
 * When panning stops, the map center becomes the selected longitude/latitude and is
 * reverse-geocoded into the address label; location updates and the sensor run only between
 * onStart and onStop.
 */
package com.beltero.android.activity.Point;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.MyLocationOrientation;
import com.beltero.android.utils.Utils;

public class MapActivityTow extends Activity {
    MapView mapView;
    BaiduMap mBaiduMap;
    LocationClient loclient;
    LocationClientOption option;
    BitmapDescriptor locationDes;
    /**
     * True until the first location fix arrives, so the one-time centering and selection seeding
     * in locListener run once.
     */
    boolean isFirst = true;
    TextView select_ok,lat,log,address;
    ImageView goto_center,iv_center,iv_back;
    /**
     * The selected point that the confirm button returns; set from the first fix and then from the
     * map center after each pan, and 0.0 until either happens.
     */
    private double longitude,latitude;

    MyLocationConfiguration.LocationMode mode = null;
    

    MyLocationOrientation locationOrientation;
    /**
     * Last x value from the orientation sensor; it becomes the marker direction only on the next
     * location fix, so the heading refreshes at the fix rate.
     */
    private float currentX;

    /**
     * Created in onCreate and destroyed in onDestroy; every result it produces is delivered to
     * coderlistener.
     */
    GeoCoder coder;

    /**
     * Starts an asynchronous reverse geocode of the given point; the result later reaches
     * coderlistener.onGetReverseGeoCodeResult, which writes the address label. The listener is set
     * again on every call.
     */
    public void getReverseGeoData(LatLng lag) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(lag);
        coder.setOnGetGeoCodeResultListener(coderlistener);
        coder.reverseGeoCode(option);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maptwo);

        Utils.onChangeTitle(this, R.color.tit_bule);
        mapView = (MapView) findViewById(R.id.map_tow);
        // Hides the map view's second child only when it is an ImageView or ZoomControls; the null
        // check covers a map view with fewer than two children.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(true);
        mapView.showZoomControls(true);

        select_ok = (TextView) findViewById(R.id.map_getpoint_ok);
        goto_center = (ImageView) findViewById(R.id.iv_goto_me);
        iv_center = (ImageView) findViewById(R.id.iv_maptwo_select);// 定位中心点图标
        iv_back = (ImageView) findViewById(R.id.map_two_back);// 回退
        address = (TextView) findViewById(R.id.map_getpoint_address);// 地图上的点地址
        // 经纬度
        lat = (TextView) findViewById(R.id.tv_maptwo_lat);
        log = (TextView) findViewById(R.id.tv_maptwo_log);

        mBaiduMap = mapView.getMap();
        // Rotation and overlook gestures are switched off, so the user can only pan and zoom the
        // map.
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);

        // The coder must exist before initLocation and initlisner run, because both the location
        // callback and the map-status callback call getReverseGeoData.
        coder = GeoCoder.newInstance();

        initLocation();

        initlisner();
    }

    /**
     * 事件监听处理
     */
    private void initlisner() {

        // 回退
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // 提交
        select_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the current selection under "log" for longitude and "lat" for latitude
                // with RESULT_OK; with no fix and no pan yet, both are 0.0.
                Intent intent = new Intent();
                intent.putExtra("log", longitude);
                intent.putExtra("lat", latitude);
                // 返回经纬度信息
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });

        // 回到原位置
        goto_center.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Recenters on the position that locListener last stored in BelteroApp, not on the
                // selected point.
                centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(), BelteroApp.getAppliction()
                        .getCurrentLongtude());

            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            public void onMapStatusChangeFinish(MapStatus arg0) {

                // When a pan or zoom ends, the center under the fixed marker becomes the
                // selection, passed through LatLogUtil.interceptionFive, and the labels show
                // LatLogUtil.convertDFM of those stored values.
                LatLng target = mBaiduMap.getMapStatus().target;
                longitude = LatLogUtil.interceptionFive(target.longitude);
                latitude = LatLogUtil.interceptionFive(target.latitude);
                iv_center.setImageResource(R.mipmap.select);
                getReverseGeoData(target);
                lat.setText("纬度:" + LatLogUtil.convertDFM(latitude));
                log.setText("经度:" + LatLogUtil.convertDFM(longitude));

            }


            public void onMapStatusChange(MapStatus arg0) {

            }

            public void onMapStatusChangeStart(MapStatus arg0) {
                Log.e("tag", "onMapStatusChange: gaibian=============");

                // The center icon switches while the map moves; onMapStatusChangeFinish switches
                // it back.
                iv_center.setImageResource(R.mipmap.mapselect);
            }
        });
    }

    /**
     * 地图初始化
     */
    private void initLocation() {

        // Starts at zoom level 15 before any fix arrives; the first fix only changes the center,
        // not the zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.animateMapStatus(msu);

        loclient = new LocationClient(this);

        loclient.registerLocationListener(locListener);

        option = new LocationClientOption();

        // Fixes are requested in bd09ll latitude/longitude, the same values that are fed straight
        // into the map's LatLng and MyLocationData.
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setPriority(2); // 设置定位优先级
        option.setIsNeedAddress(true); // 获取当前详细信息
        option.setOpenGps(true);// 设置打开GPS 定位
        option.setScanSpan(1000);// 一秒
        // The options take effect when onStart starts the client.
        loclient.setLocOption(option);

        mode = MyLocationConfiguration.LocationMode.NORMAL;
        // 用android资源创建 BitmapDescriptorFactory
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // inSampleSize 2 decodes the icon at half its width and height, and RGB_565 stores 2 bytes
        // per pixel.
        opt.inSampleSize = 2;
        opt.outHeight = 15;
        opt.outWidth = 15;
        locationDes = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.nav2, opt));

        // 传感器监听 方向
        locationOrientation = new MyLocationOrientation(this);
        locationOrientation.setOnOrientationListener(new MyLocationOrientation.OnOrientationListener() {

            @Override
            public void onOrientationChangedX(float x) {

                Log.e("TAG", "onOrientationChangedX: " + x);
                currentX = x;
            }
        });

        // NORMAL mode with direction enabled, so the custom icon is drawn rotated to the direction
        // given in each MyLocationData.
        MyLocationConfiguration config = new MyLocationConfiguration(mode, true, locationDes);

        mBaiduMap.setMyLocationConfigeration(config);
    }

    /**
     * 实施定位
     */
    private BDLocationListener locListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLoc) {

            MyLocationData data =
                    new MyLocationData.Builder().accuracy(bdLoc.getRadius()).direction(currentX) // 朝向
                            .latitude(bdLoc.getLatitude()).longitude(bdLoc.getLongitude()).build();
            
            mBaiduMap.setMyLocationData(data);
            // 保存 经度，纬度
            BelteroApp.getAppliction().setCurrentLatitude(bdLoc.getLatitude());
            BelteroApp.getAppliction().setCurrentLongtude(bdLoc.getLongitude());

            // Only the first fix centers the map, starts a reverse geocode and seeds the
            // selection; later fixes only move the marker, so a point the user has panned to is
            // never overwritten.
            if (isFirst) {
                // 将当前位置设置为地图中心点
                centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(), BelteroApp.getAppliction()
                        .getCurrentLongtude());

                isFirst = false;
                // 获取反向地址编码
                getReverseGeoData(new LatLng(bdLoc.getLatitude(), bdLoc.getLongitude()));

                longitude = LatLogUtil.interceptionFive(bdLoc.getLongitude());
                latitude = LatLogUtil.interceptionFive(bdLoc.getLatitude());
                // Message 1 makes the handler write the coordinate labels from the values just
                // set.
                handler.sendEmptyMessage(1);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {

        }
    };

    /**
     * 地图移动回到自己 所在位置
     */
    private void centerToMyLocation(Double clickLatitude, Double clickLongtude) {

        LatLng laylng = new LatLng(clickLatitude, clickLongtude);

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(laylng);

        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * 地址接口实施监听
     */
    OnGetGeoCoderResultListener coderlistener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            // A null result or any error code shows the fixed fallback text instead of an address.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                address.setText("地图上的点");

            } else {

                Log.e("tag", "onGetReverseGeoCodeResult: " + "地址：" + result.getAddress() + "+"
                        + result.getAddressDetail() + "+" + result.getLocation());
                address.setText(result.getAddress());
            }

        }

    };
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * activity; only message 1 is acted on.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                lat.setText("纬度:" + LatLogUtil.convertDFM(latitude));
                log.setText("经度:" + LatLogUtil.convertDFM(longitude));
                break;

            default:
                break;
            }
        };
    };

    /**
     * 开始定位
     */
    @Override
    public void onStart() {

        super.onStart();
        Log.e("MainActivity", "=============onStart==========");
        mBaiduMap.setMyLocationEnabled(true);
        // The client is started only if it is not already running; onStop always stops it, so each
        // onStart resumes updates.
        if (!loclient.isStarted()) {
            loclient.start();
        }
        locationOrientation.startListener();
    }

    /**
     * 退出
     */
    @Override
    public void onStop() {

        super.onStop();
        Log.e("MainActivity", "=============onStop==========");
        mBaiduMap.setMyLocationEnabled(false);
        loclient.stop();
        locationOrientation.stopListener();

    }

    @Override
    protected void onResume() {

        super.onResume();
        // The MapView must be told about each resume and pause of its activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {

        // The listener is unregistered and the coder destroyed before the map view is released.
        loclient.unRegisterLocationListener(locListener);
        // 地址销毁
        coder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
