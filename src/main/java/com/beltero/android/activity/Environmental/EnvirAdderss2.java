/*
 * Shows a Baidu map with two markers: the nearest point (a road when flag is "lu", a populated
 * area when flag is "ren") taken from EnvirAddress.dataBean, and the selected position
 * EnvirAddress.lat/log, both converted by MapUtil.gpsToBd09. onCreate wires the views, then the
 * listeners, then the markers, then the location setup, so each step finds what the earlier one
 * created. onStart and onStop start and stop the location client and the orientation listener;
 * each location fix carries the latest heading and is also stored in BelteroApp for the "my
 * position" button. Tapping a marker shows a popup with the distance text at the last touch point
 * and logs a reverse geocode of the selected position.
 */
package com.beltero.android.activity.Environmental;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltero.android.R;
import com.beltero.android.custom.DefaultLayout;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.utils.MapUtil;
import com.beltero.android.utils.MyLocationOrientation;
import com.beltero.android.utils.Utils;

public class EnvirAdderss2 extends Activity {
private MapView mapView;
private BaiduMap mBaiduMap;
private boolean isFirst=true;
private LocationClient loclient;
private LocationClientOption option;
private BitmapDescriptor locationDes;
/**
 * Latest heading from MyLocationOrientation, written by its callback and read as the direction of
 * every location fix.
 */
private float currentX;
private com.beltero.android.utils.MyLocationOrientation MyLocationOrientation;
private MyLocationConfiguration.LocationMode mode=null;
TextView name;//名称
ImageView iv_back;
Button btn_dangqian;//回到当前中心点
Button btn_yixuan;//已选中的地点
Button btn_near;//先提取到的最近地点
    Marker marker;
    MarkerOptions markerOptions=null;
    String flag;//判断相关信息 ren 代表人，
    DefaultLayout layou_default;

    PopupWindow popupWindow;

    /**
     * Only the one matching flag is set in initData; the nearest-point button reads the same one.
     */
    LatLng latLng_ren;
    LatLng latLng_lu;
    GeoCoder coder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrvite_adderss2);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // initview must run first, since the listeners and markers use the views and mBaiduMap it
        // fills in.
        initview();
        initlinsear();
        initData();
        initLocation();

    }
  //初始化位置部分
    private void initLocation() {

        // Starts the map at zoom level 15 before any fix arrives.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.animateMapStatus(msu);
        loclient = new LocationClient(this);
        //设置定位条件
        loclient.registerLocationListener(locListener);
        option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 设置坐标类型

        option.setPriority(2);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // While the client runs (from onStart to onStop), a fix is requested about every 3000 ms.
        option.setScanSpan(3000);
        loclient.setLocOption(option);

        //初始化图标
        mode = MyLocationConfiguration.LocationMode.NORMAL;
        //方向箭头资源图标
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // A sample size of 2 halves the width and height of the decoded arrow icon, so it uses a
        // quarter of the pixels.
        opt.inSampleSize = 2;
        opt.outHeight = 15;
        opt.outWidth = 15;
        locationDes = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.nav2,opt));

        // The callback only keeps the value; the sensor is started in onStart and stopped in
        // onStop.
        MyLocationOrientation = new MyLocationOrientation(this);
        MyLocationOrientation.setOnOrientationListener(new MyLocationOrientation.OnOrientationListener() {
            @Override
            public void onOrientationChangedX(float x) {
                Log.e("TAG", "onOrientationChangedX: "+x );
                currentX = x;
            }
        });

        //默认样式
        MyLocationConfiguration config = new MyLocationConfiguration(mode, true, locationDes);
        mBaiduMap.setMyLocationConfigeration(config);//设置可以定位自己


    }

    private void initview() {
        mapView= (MapView) this.findViewById(R.id.map_enrvite_adderss2);
        mBaiduMap=mapView.getMap();
        name= (TextView) findViewById(R.id.tv_envir2_name);
        iv_back= (ImageView) findViewById(R.id.map_environmental2_back);
        btn_dangqian= (Button) findViewById(R.id.btn_envite_me);
        btn_yixuan= (Button) findViewById(R.id.btn_envite_yixuan);
        btn_near= (Button) findViewById(R.id.btn_envite_near);
        layou_default= (DefaultLayout) findViewById(R.id.layou_default);
    }

    /**
     * The request is asynchronous; its result comes to coderlistener. coder must already exist,
     * which initData ensures before any marker can be tapped.
     */
    public  void getReverseGeoData(LatLng lag){//通过经纬度地址反向逆地址解析
        ReverseGeoCodeOption option=new ReverseGeoCodeOption();
        option.location(lag);
        coder.setOnGetGeoCodeResultListener(coderlistener);
        coder.reverseGeoCode(option);
    }

    private void initData() {
        coder=GeoCoder.newInstance();
        // Only "lu" and "ren" set the title, button labels and nearest-point marker; any other
        // value skips all of them.
        flag=getIntent().getStringExtra("flag");
        // The nearest point is passed through MapUtil.gpsToBd09 before being marked and centered, the
        // same as the selected position below.
        if(flag.equals("lu")){//设置最近地点
            name.setText("最近公路");
            btn_near.setText("最近公路");
            btn_yixuan.setText("已选位置");
            btn_dangqian.setText("我的位置");
            latLng_lu = MapUtil.gpsToBd09(EnvirAddress.dataBean.getGisdata().getAroundroad().getTarlat(),
                    EnvirAddress.dataBean.getGisdata().getAroundroad().getTarlon());
            addOverLay( latLng_lu.latitude,latLng_lu.longitude);
            MapUtil.centerToMyLocation(latLng_lu.latitude,latLng_lu.longitude, mBaiduMap);//移动到定位中心点
        }else if(flag.equals("ren")){
            name.setText("最近有人区");
            btn_near.setText("最近有人区");
            btn_yixuan.setText("已选位置");
            btn_dangqian.setText("我的位置");
            latLng_ren = MapUtil.gpsToBd09(EnvirAddress.dataBean.getGisdata().getAroundpeople().getTarLat(),
                    EnvirAddress.dataBean.getGisdata().getAroundpeople().getTarLon());
            addOverLay( latLng_ren.latitude,latLng_ren.longitude);
            MapUtil.centerToMyLocation(latLng_ren.latitude,latLng_ren.longitude, mBaiduMap);//移动到定位中心点
        }


        // The selected-position marker is added whatever the flag, with the select icon.
        LatLng latlog = MapUtil.gpsToBd09(EnvirAddress.lat,EnvirAddress.log );
        addOverLay1( latlog.latitude,latlog.longitude);//添加已选位置
    }

    private void initlinsear() {
        //退出
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //回到中心点
        btn_dangqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the last fix that locListener stored in BelteroApp; before the first fix it
                // uses whatever the app already holds.
                MapUtil.centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(),BelteroApp. getAppliction().getCurrentLongtude(), mBaiduMap);//移动到定位中心点
            }
        });
        //定位到已选位置
        btn_yixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The conversion is done again on each click instead of being cached.
                LatLng latlog = MapUtil.gpsToBd09(EnvirAddress.lat,EnvirAddress.log );
                MapUtil.centerToMyLocation(latlog.latitude,latlog.longitude, mBaiduMap);//移动到定位中心点
            }
        });
        //定位到最近地点
        btn_near.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a flag other than "ren" or "lu" the click does nothing.
                if(flag.equals("ren")){
                    MapUtil.centerToMyLocation(latLng_ren.latitude,latLng_ren.longitude, mBaiduMap);//移动到定位中心点
                }else if(flag.equals("lu")){
                    MapUtil.centerToMyLocation(latLng_lu.latitude,latLng_lu.longitude, mBaiduMap);//移动到定位中心点
                }

            }
        });

        // The tapped marker is not checked, so both markers give the same popup; returning true
        // marks the tap as handled.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Always geocodes the selected position, not the tapped marker, and the result is
                // only logged.
                getReverseGeoData(new LatLng(EnvirAddress.lat, EnvirAddress.log));
                if(flag.equals("lu")){
                    // Joins name and distance with no separator, e.g. a road name followed by 2.5
                    // and the kilometre unit.
                    initPopupWindow("距离最近公路"+EnvirAddress.dataBean.getGisdata().getAroundroad().getTarname()+EnvirAddress.dataBean.getGisdata().getAroundroad().getDistance()+"公里");
                }else if(flag.equals("ren")){
                    initPopupWindow("距离最近有人区"+EnvirAddress.dataBean.getGisdata().getAroundpeople().getTarName()+EnvirAddress.dataBean.getGisdata().getAroundpeople().getDistance()+"公里");
                }

                return true;
            }
        });
        //获取当前touch的点的坐标
        layou_default.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                x= (int) event.getX();
                y= (int) event.getY();
                return false;
            }
        });
    }
    /**
     * Last touch point, used by initPopupWindow as the popup centre.
     */
    int x;
    int y;
    /**
     * Null coordinates add nothing. The marker fields are overwritten, and addOverLay1 runs after
     * this in initData, so they end up holding the selected-position marker.
     */
    private void addOverLay(Double lat, Double log) {
        if(log==null||lat==null){
            return;
        }
        LatLng latlng = new LatLng(lat, log);
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_now)).position(latlng).zIndex(6);
        marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        //设置marker可点击
        Bundle bundle = new Bundle();
        marker .setExtraInfo(bundle);
    }
    private void addOverLay1(Double lat, Double log) {
        if(log==null||lat==null){
            return;
        }

        LatLng latlng = new LatLng(lat, log);
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.select)).position(latlng).zIndex(6);
        marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        //设置marker可点击
        Bundle bundle = new Bundle();
        marker .setExtraInfo(bundle);
    }

    //填充地址内容到弹出框中
    public void initPopupWindow(String str) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_envir_adderss2_name, null);
        TextView tv_ok= (TextView) contentView.findViewById(R.id.tv_pop_envir_adderss2);
        tv_ok.setText(str);
        // Passing 0 for both specs measures the content at its natural size, used for the window
        // size and for centring.
        contentView.measure(0,0);
        // The window is built only on the first call, with the size measured then; later calls
        // only reset its flags.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,  contentView.getMeasuredWidth(),contentView.getMeasuredHeight());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // A fully transparent background leaves only the inflated content visible.
            ColorDrawable dw = new ColorDrawable(0);
            dw.setAlpha(0);
            popupWindow.setBackgroundDrawable(dw);
        }else{
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        }

Log.e("bbbb", "initPopupWindow: "+x+"     "+y
        );
            // Subtracting half the measured size centres the popup on the touch point, e.g. touch
            // (400, 600) with 200×80 content places it at (300, 560) from the map's top left.
            popupWindow.showAtLocation(mapView, Gravity.LEFT | Gravity.TOP, x-contentView.getMeasuredWidth()/2,y-contentView.getMeasuredHeight()/2);

    }

    //设置gps方向
    private BDLocationListener locListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Combines the fix's accuracy radius and position with the current heading for the
            // blue-dot display.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(currentX)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Storing the fix lets the "my position" button centre on it later.
            BelteroApp.getAppliction().setCurrentLatitude(location.getLatitude());
            BelteroApp.getAppliction().setCurrentLongtude(location.getLongitude());
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
    @Override
    public void onStart() {
        super.onStart();
        Log.e("MainActivity", "=============onStart==========");
        // The start is guarded, so returning to the activity does not start the client twice.
        mBaiduMap.setMyLocationEnabled(true);
        if (!loclient.isStarted()) {
            loclient.start();
        }
        MyLocationOrientation.startListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("MainActivity", "=============onStop==========");
        // Stops updates while hidden; onStart turns them back on.
        mBaiduMap.setMyLocationEnabled(false);
        loclient.stop();
        MyLocationOrientation.stopListener();
    }

    @Override
    protected void onDestroy() {
        // An open popup is dismissed before the activity goes away; then the listener, geocoder
        // and map view are released before super.onDestroy.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        loclient.unRegisterLocationListener(locListener);
        coder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    OnGetGeoCoderResultListener coderlistener = new OnGetGeoCoderResultListener() {
        //正向地址解析
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // This activity never asks for a forward geocode, so this only ignores failures.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                return;
            }
        }
        //地址逆地址解析
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            // Failed or empty reverse results are dropped without notice.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }else{

                Log.e("tag", "onGetReverseGeoCodeResult: 地址："+result.getAddress()+"+"+result.getAddressDetail()+"+"+result.getLocation());

            }
        }

    };

}
