/*
 * Shows saved measurement points and recorded tracks on a map screen, and lets the user add
 * points, open point details and load track files. onCreate sets up the map and views. onStart
 * creates the location client and the listeners, and onResume reads the saved points from
 * UserManager and draws them as numbered markers. Long-press, marker-tap and button handlers pass
 * a position or point data to other screens through Intent extras. Results coming back (a chosen
 * point or a track file path) set the ID field and move the camera before onResume redraws the
 * markers. onStop clears the map, so every return to the screen rebuilds the overlays.
 */
package com.beltero.android.activity.Point;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.beltero.android.R;
import com.beltero.android.activity.Environmental.EnvirActivity;
import com.beltero.android.activity.Point.Tarck.TrackActivity;
import com.beltero.android.custom.DateChooseWheelViewDialog;
import com.beltero.android.custom.DefaultLayout;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.FavBean;
import com.beltero.android.entity.MyGJDataBean;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.MapUtil;
import com.beltero.android.utils.MyHandler;
import com.beltero.android.utils.MyLocationOrientation;
import com.beltero.android.utils.SystemUtil;
import com.beltero.android.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns one MapView and its BaiduMap for the whole activity lifetime; most fields are shared
 * between the anonymous listeners set up in initListener and the lifecycle methods.
 */
public class MapActivity extends Activity {


    /**
     * Screen size in pixels, written in onCreate and read by showPopupWindowAt to pick the popup
     * side; static, so every instance shares the last value written.
     */
    public static int displayHight;
    public static int displayWidth;
    /**
     * Last touch position inside layou_default, recorded by its touch listener and used to place
     * the long-press popup.
     */
    int x;
    int y;
    private ImageView mPointMapBack;
    private TextView mTvOne;


    private TextView mTvTwo;


    private TextView mTvThree;
    private TextView tv_huanjin;
    /** 是否为卫星地图 */
    private boolean mapViewDisplayModeFlag = false;
    /**
     * Measured width of the long-press popup, saved in initPopupWindow and used for the horizontal
     * offset in showPopupWindowAt.
     */
    private int popwidth;


    /**
     * Location callback registered in initLocation; with a 3000 ms scan span it fires repeatedly
     * while the client runs.
     */
    private BDLocationListener locListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("qiao", "进入定位回调方法");

            // Heading comes from currentX, the last value sent by the orientation listener, so the
            // location icon turns with the device and not with the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(currentX).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // The position is stored in the application object so that the centre button can use
            // the latest fix without waiting for a new one.
            BelteroApp.getAppliction().setCurrentLatitude(location.getLatitude());
            BelteroApp.getAppliction().setCurrentLongtude(location.getLongitude());

            // isFirst is set only at its declaration and is never set back to true, so the camera
            // pans and the address toast shows just once per activity instance, not once per
            // onStart.
            if (isFirst) {
                Log.e("qiao", "进入第一次判断");
                centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(),
                        BelteroApp.getAppliction().getCurrentLongtude());
                isFirst = false;
                Toast.makeText(MapActivity.this, location.getAddrStr(), Toast.LENGTH_LONG)
                        .show();
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    };
    TextView guijiselect_start;
    TextView guijiselect_end;
    TextView new_guijiTrack;
    /**
     * Device heading written by the orientation listener and read by each location callback.
     */
    private float currentX;
    ImageView iv_add;
    ImageView iv_dingweicenter;
    DefaultLayout layou_default;
    ImageView iv_qingchuguiji;
    ImageView iv_tolist;
    ImageView iv_map;
    PopupWindow pw_selectguiji;
    View setguijitime;
    Button selecttime_ok;
    Button selecttime_no;
    RelativeLayout relativeLayout;
    UserManager userManager;

    /**
     * Created in onCreate; the track queries in this file use local lists instead.
     */
    List<MyGJDataBean> gjDataBeanList;
    /**
     * Id of the point picked in PointListActivity; onResume passes it to initMarker so that this
     * point gets the red icon. It stays null until a pick, and then every marker gets the normal
     * icon.
     */
    String ID;
    LatLng latlng;
    BaiduMap mBaiduMap;
    PopupWindow popupWindow;
    MapView mapView;

    /**
     * 定位服务的客户端
     */
    LocationClient loclient;
    /**
     * 定位参数配置信息
     */
    LocationClientOption option;
    MyLocationConfiguration.LocationMode mode = null;
    BitmapDescriptor locationDes;
    /**
     * Last marker added by addOverLay; each call overwrites it.
     */
    Marker marker = null;
    /**
     * Temporary marker for a long-pressed spot; cleanPic removes it.
     */
    Marker markerLinshi = null;
    MarkerOptions markerOptions = null;
    /**
     * Area around the last tapped marker, set in the marker click handler; onStop resets the icons
     * of markers inside it.
     */
    LatLngBounds bounds;
    boolean isFirst = true;
    BitmapDescriptor markerDes;
    MyLocationOrientation locationOrientation;
    /**
     * Position chosen by long press, or -1/-1 from the add button, passed as JD/WD extras to
     * NewPointActivity.
     */
    double clickLatitude, clickLongtude;
    /**
     * Saved points from the last initMarker call; each one gets its display number written into
     * px_id.
     */
    List<FavBean> favBeans;
    /**
     * Track preset selected in the time popup: 1, 2 or 3 for the preset tabs, 0 for the typed
     * start and end dates. The OK handler sets it back to 0 after each preset query.
     */
    private int count = 1;


    String start_time;
    String end_time;

    /**
     * Shared handler holder; the track button registers handler with it before starting
     * TrackActivity.
     */
    MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_map);
        Utils.onChangeTitle(MapActivity.this, R.color.tit_bule);
        Log.e("MainActivity", "=============onCreate==========");
        mapView = (MapView) findViewById(R.id.map);
        myHandler = MyHandler.getMyHandler();

        mBaiduMap = mapView.getMap();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // Rotation and tilt gestures are turned off, so the map stays flat with north up.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        userManager = UserManager.getUserManager(this);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        displayHight = metrics.heightPixels;

        gjDataBeanList = new ArrayList<MyGJDataBean>();
        initView();

        MapStatusUpdate Mapstatus = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.animateMapStatus(Mapstatus);
    }

    /**
     * Looks up the views, including those inside the inflated track-time layout, and builds that
     * popup once.
     */
    private void initView() {

        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_dingweicenter = (ImageView) findViewById(R.id.iv_goto_me_point_map);
        layou_default = (DefaultLayout) findViewById(R.id.layou_default);
        iv_qingchuguiji = (ImageView) findViewById(R.id.iv_qingchuguiji);
        iv_tolist = (ImageView) findViewById(R.id.iv_tolist);
        mPointMapBack = (ImageView) findViewById(R.id.map_point_back);
        new_guijiTrack = (TextView) findViewById(R.id.tv_act_pointmap_newguji);
        iv_map = (ImageView) findViewById(R.id.iv_map);
        setguijitime = LayoutInflater.from(this).inflate(R.layout.view_infleter_track_timeselect, null);
        guijiselect_start = (TextView) setguijitime.findViewById(R.id.set_start_time);
        guijiselect_end = (TextView) setguijitime.findViewById(R.id.set_end_time);
        relativeLayout = (RelativeLayout) findViewById(R.id.layout_mapact_daohang);
        selecttime_ok = (Button) setguijitime.findViewById(R.id.btn_selecttrack_pop_ok);
        selecttime_no = (Button) setguijitime.findViewById(R.id.btn_selecttrack_pop_no);
        mTvOne = (TextView) setguijitime.findViewById(R.id.tv_point_map_one);
        mTvTwo = (TextView) setguijitime.findViewById(R.id.tv_point_map_two);
        mTvThree = (TextView) setguijitime.findViewById(R.id.tv_point_map_three);
        tv_huanjin = (TextView) findViewById(R.id.tv_map_goto_huanjin);

        // measure(0, 0) measures with unspecified limits, so the popup height equals the content
        // height; the final false makes the popup not focusable.
        if (pw_selectguiji == null) {
            setguijitime.measure(0, 0);
            int hight = setguijitime.getMeasuredHeight();
            pw_selectguiji = new PopupWindow(setguijitime, ViewGroup.LayoutParams.MATCH_PARENT, hight, false);
        }

    }


    /**
     * Creates a new location client and its options, the location icon and the orientation
     * listener, and installs the map-type toggle. It runs on every onStart, so each start gets
     * fresh objects, and onStop stops them.
     */
    private void initLocation() {

        loclient = new LocationClient(this);
        loclient.registerLocationListener(locListener);
        Log.e("qiao", "注册监听器--定位监听器");
        option = new LocationClientOption();
        // Network-first positioning with GPS allowed, address lookup on, and a fix every 3000 ms.
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(3000);
        loclient.setLocOption(option);

        mode = MyLocationConfiguration.LocationMode.NORMAL;

        // The navigation icon is decoded at half size (inSampleSize 2) in RGB_565 before it
        // becomes the location marker.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = 2;
        opt.outHeight = 15;
        opt.outWidth = 15;
        locationDes = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.nav2, opt));
        locationOrientation = new MyLocationOrientation(this);
        locationOrientation.setOnOrientationListener(new MyLocationOrientation.OnOrientationListener() {
            @Override
            public void onOrientationChangedX(float x) {
                Log.e("TAG", "onOrientationChangedX: " + x);
                currentX = x;

            }
        });
        // NORMAL mode with direction enabled: the map draws the icon at the fix but does not
        // follow it, so the camera moves only through explicit calls.
        MyLocationConfiguration config = new MyLocationConfiguration(mode,
                true, locationDes);
        mBaiduMap.setMyLocationConfigeration(config);

        // Puts the compass at 70 by 150 pixels, clear of the top-left controls.
        mBaiduMap.setCompassPosition(new Point(70, 150));
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapViewDisplayModeFlag) {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    mapViewDisplayModeFlag = false;
                } else {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    mapViewDisplayModeFlag = true;
                }
            }
        });

    }

    /**
     * Pans to the given position with animation and keeps the current zoom level.
     */
    private void centerToMyLocation(Double currentLatitude, Double currentLongtude) {
        Log.e("qiao", "进入定位移动1");
        LatLng latlng = new LatLng(currentLatitude,
                currentLongtude);

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.animateMapStatus(msu);

    }

    /**
     * Builds a marker image 120 px wider than the point icon, with the point id drawn in blue bold
     * 30 px text, and stores it in markerDes. For a 60x90 icon the canvas is 180x90 and the text
     * starts at x 30, baseline y 60 (90/3*2).
     */
    private void OverLayWithText(FavBean favBean) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point_marker);
        Bitmap newb = Bitmap.createBitmap(bmp.getWidth() + 120, bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(newb);
        canvasTmp.drawColor(Color.TRANSPARENT);
        Paint p = new Paint();

        p.setFakeBoldText(true); // 设置是否为粗体文字
        p.setColor(Color.BLUE); // 设置画笔颜色
        p.setTextSize(30f);

        canvasTmp.drawBitmap(bmp, 0, 0, p);
        canvasTmp.drawText(String.valueOf(favBean.getId()),
                bmp.getWidth() / 2, bmp.getHeight() / 3 * 2, p);
        canvasTmp.save(Canvas.ALL_SAVE_FLAG);
        canvasTmp.restore();
        markerDes = BitmapDescriptorFactory.fromBitmap(newb);
    }

    /**
     * Same pan as the two-argument version; the id argument does not change the result.
     */
    private void centerToMyLocation(String ide, Double currentLatitude, Double currentLongtude) {
        Log.e("qiao", "进入定位移动1");
        LatLng latlng = new LatLng(currentLatitude,
                currentLongtude);

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * Loads the saved points and adds a numbered marker for each; numbers count down from the list
     * size, so with 5 points the first gets "5" and the last gets "1". Markers here never get the
     * highlight.
     */
    private void initMarker() {
        favBeans = userManager.getFav();
        if (favBeans.size() != 0) {
            for (int i = 0; i < favBeans.size(); i++) {
                FavBean favBean = favBeans.get(i);
                Log.e("MainActivity", "favBean=========>JD========" + favBean.getPointJD());
                Log.e("MainActivity", "favBean=========>WD========" + favBean.getPointWD());
                favBean.setPx_id((favBeans.size() - i) + "");
                addOverLay(favBean);
            }
        }

    }

    /**
     * Same numbering as initMarker(), but the point whose id equals ide gets the red icon; a null
     * ide highlights none, because equals(null) is false.
     */
    private void initMarker(String ide) {
        favBeans = userManager.getFav();
        if (favBeans.size() > 0) {
            for (int i = 0; i < favBeans.size(); i++) {
                FavBean favBean = favBeans.get(i);
                Log.e("MainActivity", "favBean=========>JD========" + favBean.getPointJD());
                Log.e("MainActivity", "favBean=========>WD========" + favBean.getPointWD());
                favBean.setPx_id((favBeans.size() - i) + "");
                addOverLay(favBean, ide);
            }
        }

    }

    /**
     * Shows px_id as white text on the marker image and converts that TextView into the marker
     * icon. Points without both coordinates get no marker.
     */
    private void addOverLay(FavBean info) {
        String s = info.getId() + "";
        TextView tv = new TextView(this);
        tv.setText(info.getPx_id() + "");

        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        if (info.getPointJD() != null && info.getPointWD() != null) {
            tv.setBackgroundResource(R.mipmap.icon_point_marker);
            // WD is the latitude and JD the longitude, both stored as strings and parsed here; a
            // non-numeric value throws NumberFormatException.
            latlng = new LatLng(Double.parseDouble(info.getPointWD()), Double.parseDouble(info.getPointJD()));
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(tv)).position(latlng).zIndex(6);
            marker = (Marker) mBaiduMap.addOverlay(markerOptions);
            // The bundle holds the point's fields; the marker click handler passes it unchanged to
            // PointDetialAct, which reads these keys.
            Bundle bundle = new Bundle();

            bundle.putString("ID", info.getId());
            bundle.putString("pointName", info.getPointName());
            bundle.putString("pxid", info.getPx_id());
            bundle.putString("pointJD", info.getPointJD());
            bundle.putString("pointWD", info.getPointWD());
            bundle.putString("measureName", info.getMeasureName());
            bundle.putString("pointmiao", info.getPointmiao());
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * The background is chosen before the coordinate check, so a point without coordinates exits
     * after that work and adds nothing.
     */
    private void addOverLay(FavBean info, String id) {
        String s = info.getId() + "";
        final TextView tv = new TextView(this);
        tv.setText(info.getPx_id() + "");

        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);


        if (info.getId().equals(id)) {
            tv.setBackgroundResource(R.mipmap.palcered);
        } else {
            tv.setBackgroundResource(R.mipmap.icon_point_marker);
        }

        if (info.getPointWD() == null || info.getPointJD() == null) {
            return;
        }
        latlng = new LatLng(Double.parseDouble(info.getPointWD()), Double.parseDouble(info.getPointJD()));
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(tv)).position(latlng).zIndex(6);
        marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        Bundle bundle = new Bundle();

        bundle.putString("ID", info.getId());
        bundle.putString("pxid", info.getPx_id());
        bundle.putString("pointName", info.getPointName());
        bundle.putString("pointJD", info.getPointJD());
        bundle.putString("pointWD", info.getPointWD());
        bundle.putString("measureName", info.getMeasureName());
        bundle.putString("pointmiao", info.getPointmiao());
        marker.setExtraInfo(bundle);
    }


    /**
     * Attaches all click, touch and map listeners. It runs on each onStart; Android setters
     * replace the earlier listener, so handlers do not stack.
     */
    private void initListener() {
        // The three preset tabs behave like radio buttons: each highlights itself, clears the
        // other two and sets count to its own number.
        mTvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getXuanzhong(mTvOne);
                clearXuanzhong(mTvTwo);
                clearXuanzhong(mTvThree);
                count = 1;
            }
        });
        mTvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearXuanzhong(mTvOne);

                getXuanzhong(mTvTwo);
                clearXuanzhong(mTvThree);
                count = 2;
            }
        });
        mTvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearXuanzhong(mTvOne);

                clearXuanzhong(mTvTwo);
                getXuanzhong(mTvThree);
                count = 3;
            }
        });
        // Marker tap: markers without extra info, such as the long-press temporary marker, return
        // false and leave the tap to the map's default handling.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle == null) {
                    return false;
                }
                Log.e("TAG", "marker-start 纬度 = " + marker.getPosition().latitude
                        + "经度 = " + marker.getPosition().longitude);

                String str = bundle.getString("pxid");
                TextView tv = new TextView(MapActivity.this);
                tv.setText(str);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(12);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                // The tapped marker gets the red icon, keeping its number, before the details
                // screen opens.
                tv.setBackgroundResource(R.mipmap.palcered);
                marker.setIcon(BitmapDescriptorFactory.fromView(tv));
                double jd = marker.getPosition().longitude;
                double wd = marker.getPosition().latitude;

                Log.e("TAG", "marker-end 纬度 = " + wd
                        + "经度 = " + jd);
                // A box 10 degrees on every side of the marker; for a marker at 30, 120 it spans
                // 20 to 40 and 110 to 130. onStop resets every marker in this box to the normal
                // icon.
                LatLng llA = new LatLng(wd - 10.0, jd - 10.0);
                LatLng llB = new LatLng(wd + 10.0, jd + 10.0);
                bounds = new LatLngBounds.Builder().include(llA).include(llB).build();
                startActivity(new Intent(MapActivity.this, PointDetialAct.class).putExtras(bundle));

                return true;
            }
        });

        // Add button: opens NewPointActivity with -1 for both coordinates in place of a map
        // position, after removing any long-press popup and marker.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanPic();
                clickLatitude = -1;
                clickLongtude = -1;

                Intent intent = new Intent(view.getContext(), NewPointActivity.class);
                intent.putExtra("JD", clickLongtude);
                intent.putExtra("WD", clickLatitude);
                startActivity(intent);
            }
        });
        iv_tolist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MapActivity.this,
                        PointListActivity.class);
                // Request 0x11 returns the chosen point, which onActivityResult handles.
                startActivityForResult(intent, 0x11);
            }
        });

        // Long press: removes the previous popup and temporary marker first, then stores the
        // position, adds a new temporary marker and shows the popup at the last touch point
        // recorded below.
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                cleanPic();

                clickLatitude = latLng.latitude;
                clickLongtude = latLng.longitude;

                AddNewOverlay();
                initPopupWindow();
                showPopupWindowAt(mapView);

            }
        });
        // Double tap only stores the position in clickLatitude and clickLongtude, which the
        // popup's add action reads later.
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
                clickLatitude = latLng.latitude;
                clickLongtude = latLng.longitude;
                Log.e("tag", "onMapDoubleClick:地图被双击lat:" + clickLatitude + "    log:" + clickLongtude);


            }
        });
        // Returns false so the touch still reaches the map. Every touch also closes the popup and
        // removes the temporary marker, and records x and y for showPopupWindowAt.
        layou_default.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                cleanPic();
                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();
                return false;
            }
        });

        mPointMapBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The track file is read from storage, so read permission is checked first. When it is
        // missing, permission is only requested and the user must tap again.
        new_guijiTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int permission = ActivityCompat.checkSelfPermission(MapActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    SystemUtil.getPermission(MapActivity.this, "android.permission" +
                            ".READ_EXTERNAL_STORAGE");
                } else {
                    // Registering handler before the launch lets code holding the shared MyHandler
                    // reach this activity while TrackActivity is running.
                    myHandler.setHandler(handler);
                    Intent intent = new Intent(MapActivity.this,
                            TrackActivity.class);
                    startActivityForResult(intent, 0x12);
                }

            }
        });
        // Both date fields use the same dialog with the time part hidden; the chosen text is
        // placed in the field and read later by the OK handler.
        guijiselect_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(
                        MapActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {

                                guijiselect_start.setText(time);
                            }
                        });
                endDateChooseDialog.setTimePickerGone(true);
                endDateChooseDialog.setDateDialogTitle("开始时间");
                endDateChooseDialog.showDateChooseDialog();
            }
        });
        guijiselect_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DateChooseWheelViewDialog endDateChooseDialog = new DateChooseWheelViewDialog(
                        MapActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {

                                guijiselect_end.setText(time);
                            }
                        });
                endDateChooseDialog.setTimePickerGone(true);
                endDateChooseDialog.setDateDialogTitle("结束时间");
                endDateChooseDialog.showDateChooseDialog();
            }
        });
        selecttime_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // count 0 means a custom range: both fields must be filled, otherwise a toast
                // appears and the popup stays open.
                if (count == 0) {
                    if (TextUtils.isEmpty(guijiselect_start.getText()) && TextUtils.isEmpty(guijiselect_end.getText())) {
                        Toast.makeText(MapActivity.this, "搜索时间不完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(guijiselect_start.getText()) || TextUtils.isEmpty(guijiselect_end.getText())) {
                        Toast.makeText(MapActivity.this, "搜索时间不完整", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    start_time = guijiselect_start.getText().toString();
                    end_time = guijiselect_end.getText().toString();
                    // MapUtil.guijie draws the matching track on mBaiduMap; an empty or null
                    // result shows a toast.
                    List<MyGJDataBean> list = userManager.getLatLogTabListBytime(start_time, end_time);

                    if (list != null && list.size() > 0) {

                        MapUtil.guijie(MapActivity.this, list, mBaiduMap, "aa");
                    } else {
                        Toast.makeText(MapActivity.this, "未查询到轨迹信息!", Toast.LENGTH_SHORT).show();
                    }
                } else if (count == 1) {
                    // Preset 1 queries by the single date from DateUtil.getCurDateStr(0); presets
                    // 2 and 3 query ranges that start at offset 1 or 2 and end at offset 0.
                    String a = DateUtil.getCurDateStr(0);

                    List<MyGJDataBean> list = userManager.getLatLogTabListBydate(a);
                    if (list != null && list.size() > 0) {
                        MapUtil.guijie(MapActivity.this, list, mBaiduMap, "aa");
                    } else {
                        Toast.makeText(MapActivity.this, "未查询到轨迹信息!", Toast.LENGTH_SHORT).show();
                    }

                    count = 0;
                } else if (count == 2) {
                    String a = DateUtil.getCurDateStr(1);
                    String b = DateUtil.getCurDateStr(0);

                    List<MyGJDataBean> list = userManager.getLatLogTabListBytime(a, b);
                    if (list != null && list.size() > 0) {
                        MapUtil.guijie(MapActivity.this, list, mBaiduMap, "aa");
                    } else {
                        Toast.makeText(MapActivity.this, "未查询到轨迹信息!", Toast.LENGTH_SHORT).show();
                    }


                    count = 0;
                } else if (count == 3) {
                    String a = DateUtil.getCurDateStr(2);
                    String b = DateUtil.getCurDateStr(0);

                    List<MyGJDataBean> list = userManager.getLatLogTabListBytime(a, b);
                    if (list != null && list.size() > 0) {
                        MapUtil.guijie(MapActivity.this, list, mBaiduMap, "aa");
                    } else {
                        Toast.makeText(MapActivity.this, "未查询到轨迹信息!", Toast.LENGTH_SHORT).show();
                    }


                    count = 0;
                }


                // The popup closes after any query that gets this far, whether or not points were
                // found.
                if (pw_selectguiji.isShowing()) {
                    pw_selectguiji.dismiss();
                }
            }
        });
        selecttime_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pw_selectguiji.isShowing()) {
                    pw_selectguiji.dismiss();
                }
            }


        });
        iv_dingweicenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Centres on the latest fix stored by the location callback.
                MapUtil.centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(),
                        BelteroApp.getAppliction().getCurrentLongtude(), mBaiduMap);

            }
        });
        iv_qingchuguiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removes all overlays, including saved point markers; they return only on the
                // next onResume.
                mBaiduMap.clear();
            }
        });
        tv_huanjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MapActivity.this, EnvirActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new menu popup on every long press, sized by its measured content, and saves its
     * width for positioning.
     */
    public void initPopupWindow() {

        View view = getLayoutInflater().inflate(R.layout.add_cedian_menu, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_pop_newOrok);

        view.measure(0, 0);

        popupWindow = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        popwidth = popupWindow.getWidth();
        Log.e("TAG", "popwidth=" + popwidth);


        // Add opens NewPointActivity at the long-pressed position; cancel only closes the popup
        // and removes the temporary marker.
        view.findViewById(R.id.rl_add_cedian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanPic();
                Intent intent = new Intent(view.getContext(), NewPointActivity.class);
                intent.putExtra("JD", clickLongtude);
                intent.putExtra("WD", clickLatitude);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanPic();
            }
        });
    }

    /**
     * Places the popup near the touch point x, y. Near the top edge (y < 100) it goes 100 px
     * below; in the right third it moves left, by popwidth/10*15 with integer division. With
     * displayWidth 1080 the threshold is 720; with popwidth 240 a touch at 900, 500 shows it at
     * 540, 460.
     */
    public void showPopupWindowAt(View view) {
        if (x > displayWidth / 3 * 2) {
            if (y < 100) {
                popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, x - popwidth / 10 * 15, y + 100);
            } else {
                popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, x - popwidth / 10 * 15, y - 40);
            }
        } else {
            if (y < 100) {
                popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, x - popwidth / 10 * 15, y + 100);
            } else {
                popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, x + 10, y + 10);
            }


        }

    }

    /**
     * Adds a plain marker at the stored click position, with no extra info, and keeps it in
     * markerLinshi so cleanPic can remove it.
     */
    public void AddNewOverlay() {

        latlng = new LatLng(clickLatitude, clickLongtude);
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_point_marker)).position(latlng).zIndex(6);
        markerLinshi = (Marker) mBaiduMap.addOverlay(markerOptions);
    }

    /**
     * Selected style for a preset tab: red background and red text.
     */
    private void getXuanzhong(TextView tv) {
        tv.setBackgroundResource(R.drawable.btn_red);
        tv.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Unselected style for a preset tab: default button background and black text.
     */
    private void clearXuanzhong(TextView tv) {
        tv.setBackgroundResource(R.drawable.bg_style_button);
        tv.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Closes the long-press popup and removes the temporary marker; each is skipped while still
     * null.
     */
    public void cleanPic() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (markerLinshi != null) {

            markerLinshi.remove();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("qiao", "进入onStart");
        Log.e("MainActivity", "=============onStart==========");
        initLocation();
        initListener();

        mBaiduMap.setMyLocationEnabled(true);
        boolean b = loclient.isStarted();
        Log.d("qiao", "定位是否开启：" + b);
        if (!loclient.isStarted()) {
            loclient.start();
        }
        locationOrientation.startListener();

    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.e("MainActivity", "=============onStop==========");
        if (bounds != null) {
            List<Marker> list = mBaiduMap.getMarkersInBounds(bounds);
            if (list != null) {
                for (Marker ma : list) {
                    ma.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_point_marker));
                }
            }
        }
        mBaiduMap.setMyLocationEnabled(false);
        loclient.stop();
        locationOrientation.stopListener();
        // Removes every overlay, including saved points and any drawn track. onResume adds the
        // saved points again.
        mBaiduMap.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x11:
                    Log.e("TAG", "requestCode==0x11");
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        // Zoom 30 is requested and then the camera pans to the chosen point; ID
                        // makes onResume draw that point in red.
                        mBaiduMap = mapView.getMap();
                        Double llat1 = Double.valueOf(bundle.getString("WD"));
                        Double llon1 = Double.valueOf(bundle.getString("JD"));
                        ID = bundle.getString("ID");

                        Log.e("TAG", " bundle不为空");
                        MapStatusUpdate Mapstatus = MapStatusUpdateFactory.zoomTo(30);
                        mBaiduMap.animateMapStatus(Mapstatus);
                        centerToMyLocation(ID, llat1, llon1);
                    }
                    break;
                case 0x12:
                    String filepath = data.getStringExtra("filepath");
                    Log.e("qiao", "得到名字 " + filepath);
                    
                    // The file holds comma-separated records. The loop leaves the last piece in
                    // answer: an empty file gives [""] and the toast, and because split drops
                    // trailing empty strings, "a,b," ends with "b".
                    final String latlog = readTextFile(filepath).toString();
                    String[] lats = latlog.split(",");
                    String answer = "";
                    for (int i = 0; i < lats.length; i++) {
                        Log.e("qiao", "偏历集合 ");
                        answer = lats[i];
                        Log.e("shan", lats[i]);
                    }
                    boolean def = answer.equals("");
                    if (!def) {
                        Log.e("qiao", "进入画轨迹 " + lats.length + def);
                        // The track is drawn first; the code after it only picks the camera target
                        // and zoom.
                        MapUtil.guijie(this, lats, mBaiduMap);

                        List<LatLng> points = new ArrayList<>();
                        for (int i = 0; i < lats.length; i++) {
                            if (i > 0) {
                                // 跳过与上一个点坐标相同的记录
                                if (quChong(lats[i - 1], lats[i])) {
                                    continue;
                                }
                            }
                            // Records with more than 3 underscore fields keep latitude and
                            // longitude at indexes 2 and 3, shorter ones at 1 and 2. For example
                            // "a_b_30.1_120.2" gives 30.1, 120.2 and "t_30.1_120.2" gives the
                            // same.
                            if (lats[i].split("_").length > 3) {

                                String[] r = lats[i].split("_");
                                // 4.9E-324 is the text of Double.MIN_VALUE; records holding it are
                                // left out of the camera calculation.
                                if (r[2].equals("4.9E-324") || r[3].equals("4.9E-324")) {
                                    continue;
                                }
                                double d1 = LatLogUtil.interceptionFive(Double.valueOf(r[2]));
                                double d2 = LatLogUtil.interceptionFive(Double.valueOf(r[3]));
                                LatLng l = new LatLng(d1, d2);
                                points.add(l);
                            } else {
                                String[] r = lats[i].split("_");
                                if (r[1].equals("4.9E-324") || r[2].equals("4.9E-324")) {
                                    continue;
                                }
                                double d1 = LatLogUtil.interceptionFive(Double.valueOf(r[1]));
                                double d2 = LatLogUtil.interceptionFive(Double.valueOf(r[2]));
                                LatLng l = new LatLng(d1, d2);
                                points.add(l);
                            }
                        }
                        // If every record was skipped there is nothing to fit, so the camera stays
                        // where it is.
                        if (points.isEmpty()) {
                            break;
                        }
                        double wdc = points.get(points.size() - 1).latitude;
                        double jdc = points.get(points.size() - 1).longitude;
                        LatLng lag_end = new LatLng(wdc, jdc);
                        double wdk = points.get(0).latitude;
                        double jdk = points.get(0).longitude;
                        LatLng lag_stat = new LatLng(wdk, jdk);
                        double distance_max = 0, distance_i;
                        LatLng lag_max = null;
                        // Finds the point farthest from the start. The first point has distance 0,
                        // which passes >= 0, so lag_max is always set once points is not empty.
                        for (int i = 0; i < points.size(); i++) {
                            double wdi = points.get(i).latitude;
                            double jdi = points.get(i).longitude;
                            LatLng lag_i = new LatLng(wdi, jdi);
                            distance_i = MapUtil.getDistance(lag_stat, lag_i);
                            if (distance_i >= distance_max) {
                                distance_max = distance_i;
                                lag_max = lag_i;
                            }
                        }
                        Log.e("shan", "distance_max: " + distance_max);

                        // Zoom comes from MapUtil.getzoomTo of that largest distance, and the
                        // target is the midpoint between start and farthest point. For example,
                        // start 30.0, 120.0 and farthest 30.2, 120.4 give 30.1, 120.2.
                        int zoomlevel = MapUtil.getzoomTo(distance_max);
                        mBaiduMap = mapView.getMap();
                        Log.e("shan", "zoomlevel:" + zoomlevel);

                        double middleLat = (lag_max.latitude + Double.valueOf(points.get(0).latitude)) / 2;
                        double middleLng = (lag_max.longitude + Double.valueOf(points.get(0).longitude)) / 2;
                        final LatLng latLng_middle = new LatLng(middleLat, middleLng);
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng_middle).zoom(zoomlevel).build());
                        mBaiduMap.animateMapStatus(mMapStatusUpdate);

                        Log.e("tag", "onActivityResult: " + latlog);
                    } else {
                        Toast.makeText(this, "未查询到轨迹数据!", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    private void displayLine() {
    }

    /**
     * Joins all lines of the file without separators, so a record broken across two lines joins
     * into one. Any exception is printed and the text read so far is returned, which is empty if
     * the file could not be opened.
     */
    public static String readTextFile(String path) {
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File(path)));
            String readline = "";
            // 读取行，读完后为null
            while ((readline = br.readLine()) != null) {
                Log.e("tag", "readTextFile: " + readline);
                sb.append(readline);
            }
            br.close();
            Log.e("tag", "读取成功: " + sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must get the activity's resume, pause and destroy calls; here markers are
        // redrawn on every resume because onStop cleared them.
        mapView.onResume();
        initMarker(ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * True when two track records have the same latitude and longitude strings, found by the same
     * field-count rule as onActivityResult; the strings are compared exactly, so 30.10 and 30.1
     * count as different.
     */
    private static  boolean quChong(String str1,String str2){
        boolean  ok = false;
        String [] r1 = str1.split("_");
        String [] r2 = str2.split("_");
        int o1 = r1.length > 3 ? 2 : 1;
        int o2 = r2.length > 3 ? 2 : 1;
        if(r1[o1].equals(r2[o2]) && (r1[o1 + 1].equals(r2[o2 + 1]))){
            ok = true;
        }
        return ok;
    }


    /**
     * Message 22 carries a track file path. The map is cleared, the saved points are redrawn
     * without highlight and the track is drawn; the camera is not moved, unlike the 0x12 result.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    String filepath = (String) msg.obj;
                    Log.e("qiao", "handler传递数据" + filepath);
                    final String latlog = readTextFile(filepath).toString();
                    String[] lats = latlog.split(",");
                    if (lats != null && lats.length > 0) {

                        mBaiduMap.clear();
                        initMarker();
                        MapUtil.guijie(MapActivity.this, lats, mBaiduMap);
                        Log.e("tag", "onActivityResult: " + latlog);
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
