/*
 * Shows a Baidu map with the device's position and heading, and fetches environment data for a
 * chosen point. The point can be the last location fix, the map centre under the select marker, a
 * keyword-search result or a favourite marker. Two HTTP lookups, analysis and analysisJD, each
 * post what = 2 to the shared handler, and the handler opens EnvirAddress with newLatlog once flag
 * counts both replies. analysis1 fetches GIS info for the map centre and, through what = 3, stores
 * its address and point with userManager. Keyword searches run a Baidu POI search bounded by the
 * visible map corners from getDisLatLng, append each page to poiInfoList and list the results in
 * the drop-down pw3 through what = 1.
 */
package com.beltero.android.activity.Environmental;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.beltero.android.R;
import com.beltero.android.activity.Point.MapActivity;
import com.beltero.android.adapter.ListMapSeacherAdapter;
import com.beltero.android.custom.PullToRefreshLayout;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.GisInfoBean;
import com.beltero.android.entity.GisInfoDataBean;
import com.beltero.android.entity.JsonsRootBean;
import com.beltero.android.listener.MyListener;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.MapUtil;
import com.beltero.android.utils.MyLocationOrientation;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class EnvirActivity extends Activity {
    private static final String TAG = EnvirActivity.class.getSimpleName();

    /**
     * Set at the end of onCreate. onDestroy clears it only while it still points at the instance
     * being destroyed, so a newer instance keeps its reference.
     */
    public static EnvirActivity envirActivity;

    private BaiduMap mBaiduMap;
    //定位
    private LocationClient loclient;
    //图标（显示箭头icon）
    private BitmapDescriptor locationDes;

    /**
     * Latest heading from MyLocationOrientation. It is copied into each MyLocationData as the
     * direction, so the arrow turns on the next location fix.
     */
    private float currentX;
    /**
     * Recorded after every map move and only logged.
     */
    private float zoom;
    private MapView mapView;
    /**
     * While true, the next location fix centres the map. It is restored in onCreate from the "is"
     * key, so a recreated activity does not jump back to the device's position.
     */
    private boolean isFirst=true;
    private MyLocationConfiguration.LocationMode mode=null;
    private PopupWindow pw3;
    private LocationClientOption option;
    private MyLocationOrientation locationOrientation;
    private RelativeLayout layout_map_seacher;
    private ListView lv_seacher;
    /**
     * Holds every page of the current keyword search in arrival order. Indexes line up with the
     * strings shown in the pop-up list.
     */
    private List<PoiInfo> poiInfoList = new ArrayList<>();
    private PoiSearch mPoiSearch;
    private PullToRefreshLayout ptrl;
    ListMapSeacherAdapter adapter_seacher;
    private EditText et_data;
    /**
     * The geographic points under the map view's top-left and bottom-right pixels, set by
     * getDisLatLng. They stay null until the map first finishes a move, and they bound the POI
     * search.
     */
    private LatLng latLng_zs ;
    private LatLng latlng_yx ;
    private ImageView iv_mmap_back ;
    private ImageView iv_currenten;
    private ImageView iv_selecten;
    private ImageView iv_keepen;
    private TextView tv_seacher;
    private ImageView iv_marker;
    private ImageView iv_goto_center;
    private TextView iv_mykeep;
    private RelativeLayout linearLayout_seacher;
    //true 时显示选点图标
    private boolean imageflag = false;
    //第一页（页码从0起）
    private int pager = 0;
    //true 为卫星模式
    //false 为正常模式
    private boolean mapViewDisplayModeFlag = false;//地图显示模式
    private RelativeLayout qiehuan;//切换地图显示模式的控件
    /**
     * The point of the latest lookup, after any MapUtil.bd09ToGps conversion. Handler cases 2 and
     * 3 read it when a reply arrives, so they use whatever point was set last.
     */
    private LatLng newLatlog;
    private TextView goto_cediangongju;
    private UserManager userManager;
    /**
     * Result of analysis1. It is null when the reply has no nested data, and handler case 3 then
     * saves nothing.
     */
    private JsonsRootBean dataelist;

    private MarkerOptions markerOptions = null;//覆盖物相关
    Marker marker;

    public List<JsonsRootBean> list_datae1 = new ArrayList<JsonsRootBean>();

    public JsonsRootBean datae1;
    /**
     * Public arrays replaced on each reply that parses. The intent to EnvirAddress carries only
     * the point, not these arrays.
     */
    public JSONArray data_huanjing;
    public JSONArray data_huanjing_JD;

    /**
     * The one loading dialog shared by every lookup. Each callback dismisses whichever dialog the
     * field holds when that callback runs.
     */
    Dialog dialog;
    /**
     * The map centre after the last finished move, or a favourite's position from
     * onActivityResult. It is null until one of those happens, and the marker click does nothing
     * while it is null.
     */
    private LatLng target ;
    int flag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the first-fix flag written by onSaveInstanceState.
        if (savedInstanceState != null){
            isFirst = savedInstanceState.getBoolean("is");
        }
        setContentView(R.layout.activity_environmental);
        Utils.onChangeTitle(EnvirActivity.this,R.color.tit_bule);
        mapView = (MapView)findViewById(R.id.map_environmental);
        //获取百度地图对象
        mBaiduMap = mapView.getMap();
        //UI界面设置
        UiSettings mapUiSettings = mBaiduMap.getUiSettings();
        //不允许旋转
        mapUiSettings.setRotateGesturesEnabled(false);
        //不允许俯视
        mapUiSettings.setOverlookingGesturesEnabled(false);
        //搜索周边实景
        mPoiSearch = PoiSearch.newInstance();
        // The listener is set before any search can run, so every result reaches poiListener.
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        userManager = UserManager.getUserManager(this);

        // Starting with empty arrays keeps handler case 2's null check passing even when a reply
        // fails to parse.
        data_huanjing = new JSONArray();
        data_huanjing_JD = new JSONArray();
        // initview must run before initlinsear, because the listeners are attached to the views it
        // finds. initLocation creates loclient and locationOrientation, which onStart needs.
        initview();
        initlinsear();
        initLocation();

        envirActivity = this;
    }

    /**
     * Sends a GET with the longitude and latitude in the query. The parsed "result" array goes
     * into data_huanjing. Callers must call analysisJD right after, because analysisJD resets flag
     * and shows the dialog.
     */
    private void analysis(String orgid,double log, double lat,String range) {
        try {
            Map<String,String> map = new HashMap<>();
            map.put("","");
            String URL = "http://203.0.113.10:8011/api/services/app/map/GetLayerAttrByLayerPtFFS?layerID=f3c004b1-61b6-47d4-ab83-1c4f673e1885%2C1f872119-cdd6-4613-9394-70e30f6cfc54%2C14eb68db-737f-4003-a007-9e4c2225d0e5%2Cf9bd5246-3318-4c27-b088-089f19cc5f49&lon="+log+"&lat="+ lat;
            XUtil.Get(URL, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is dismissed and the reply is counted even when parsing fails. In
                    // that case data_huanjing keeps its previous array.
                    JSONArray JSONObjectdata = null;
                    Log.d("qiao","www:=="+result);
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("result");
                        JSONObjectdata = new JSONArray(data);
                        Log.d("shan","huanjing:=="+JSONObjectdata);
                        data_huanjing = JSONObjectdata;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = 2;
                    // flag counts the replies of this lookup. Case 2 of the handler opens
                    // EnvirAddress once both the layer and the JD reply are in.
                    flag += 1;
                    handler.sendMessage(msg);

                }

                // On error no message is sent and flag is not raised, so EnvirAddress does not
                // open for this lookup.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and stores it in the dialog field, closing any dialog a caller
     * created just before. Parameters are longitude then latitude. Starts the count of the two
     * lookups' replies (flag), so it must be called right after analysis.
     */
    private void analysisJD(String orgid,double log, double lat) {
        // Closes any dialog the caller just opened so that only one loading dialog stays on
        // screen.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Resetting here starts the count for this pair of requests. Each successful reply
            // adds one, and case 2 opens the screen at 2.
            flag = 0;
            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.getWindow().setContentView(layout);
            TextView currentMessage = (TextView) layout.findViewById(R.id.tv_popdialog);
            String data = "正在加载,请稍后...";
            currentMessage.setText(data);

            Map<String,String> map = new HashMap<>();
            map.put("","");
            // Same point as analysis, plus tolerance and toleranceroad query values of 10000.
            String URL = "http://203.0.113.10:8011/api/services/app/map/GetLayerAttrByLayerPtFFSJD?layerID=86d7962c-0a5a-4f63-9dc8-6ff5dd328c66,da4e6c2e-eb31-4150-a301-f44ba917d8a0&lon="+log+"&lat="+ lat+"&tolerance=10000&toleranceroad=10000";
            XUtil.Get(URL, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONArray JSONObjectdata = null;
                    Log.d("qiao","www:=="+result);
                    // The first reply of the pair closes the dialog, so it is gone before the
                    // second reply arrives.
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("result");
                        // A parse failure leaves data_huanjing_JD as it was and still counts the
                        // reply.
                        JSONObjectdata = new JSONArray(data);
                        data_huanjing_JD = JSONObjectdata;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // sendMessage only queues the message. When this callback runs on the main
                    // thread, the increment below happens before case 2 reads flag.
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    flag += 1;
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Like analysis, an error only closes the dialog and leaves flag short of 2.
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs a JSON body whose "data" field is itself a JSON string holding type, lon, lat and
     * range. The reply is parsed in three levels: GisInfoBean, its data string into
     * GisInfoDataBean, then that bean's data into JsonsRootBean.
     */
    private void analysis1(String orgid,double log, double lat,String range) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("type", "0,1,2,3,4,5,6,7,9");
            json.put("lon", log);
            json.put("lat", lat);
            json.put("range", range);

            // The inner object goes in as a string, not as a nested object.
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");

            Map<String,Object> map = new HashMap<>();
            map.put("",jsonObject);
            XUtil.Post("http://203.0.113.20:8181/geoservice/getGisInfoByPos.do", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    GisInfoBean gisInfoBean = gson.fromJson(result, GisInfoBean.class);
                    String data = gisInfoBean.getData();

                    Log.e("BNV", "onSuccess: "+data );
                    GisInfoDataBean datae = gson.fromJson(data,GisInfoDataBean.class);
                    // A missing middle level leaves dataelist null. Case 3 then skips saving
                    // without a toast.
                    dataelist = datae == null ? null : gson.fromJson(datae.getData(),JsonsRootBean.class);
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

            // The loading dialog is created after the request is issued, and it replaces the
            // dialog field the callbacks dismiss.
            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.getWindow().setContentView(layout);
            TextView currentMessage = (TextView) layout.findViewById(R.id.tv_popdialog);
            String data1 = "正在加载,请稍后...";
            currentMessage.setText(data1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs on the
     * main thread. That is where the UI and field updates below take place.
     */
    private Handler handler = new Handler(){

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Shows every page gathered so far, because poiListener appends rather than
                    // replaces.
                    if (poiInfoList != null) {
                        initPopMoHuSeacher(poiInfoList);
                    }
                    break;
                case 2:
                    // Both analysis and analysisJD send what = 2, so this case runs once per
                    // finished request; the screen opens when flag shows both replies in, and only
                    // once. Both arrays start as empty JSONArrays in onCreate, and a failed parse
                    // leaves the previous array in place.
                    if (data_huanjing != null && data_huanjing_JD != null){
                        if (flag == 2){
                            flag = 0;
                            Intent intent = new Intent(EnvirActivity.this, EnvirAddress.class);
                            intent.putExtra("lat", newLatlog.latitude);
                            intent.putExtra("log", newLatlog.longitude);
                            intent.putExtra("flag", "0");
                            EnvirActivity.this.startActivity(intent);
                        }
                    }else {
                        Toast.makeText(EnvirActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    // Overwrites the bean's point with newLatlog, so the saved coordinates are the
                    // point that was queried. The address comes from gisdata.address.address.
                    if (dataelist != null) {
                        dataelist.setLog(newLatlog.longitude);
                        dataelist.setLat(newLatlog.latitude);
                        userManager.addEnvirInfoToTab(dataelist.getGisdata().getAddress().getAddress(),dataelist.getLat(),dataelist.getLog());
                        Toast.makeText(EnvirActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Results of searchInBound arrive here, once per requested page.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult result) {
            // RESULT_NOT_FOUND, or a result with no POI list, is treated as an empty reply. Any
            // other result goes on to getAllPoi.
            if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND && result.getAllPoi() != null) {
                // Appending lets load-more pages extend the list. For example, page 0 gives
                // indexes 0 to 9 and page 1 gives 10 to 19.
                poiInfoList.addAll(result.getAllPoi());

                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            } else {
                // A not-found reply adds nothing and leaves the pop-up as it was.
                Toast.makeText(EnvirActivity.this, "未找到结果", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult arg0) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult arg0) {

        }
    };
    //周边实景模糊搜索
    private void getsheacherPoi(String string, int pager) {
        // The bounds come from the two screen corners, so getDisLatLng must have run after a
        // finished map move. Otherwise both corners are still null.
        PoiBoundSearchOption poiBoundSearchOption = new PoiBoundSearchOption();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLng_zs);
        builder.include(latlng_yx);
        poiBoundSearchOption.bound(builder.build());
        poiBoundSearchOption.keyword(string);
        //设置每页容量
        poiBoundSearchOption.pageCapacity(10);
        //设置查询第几页
        poiBoundSearchOption.pageNum(pager);
        mPoiSearch.searchInBound(poiBoundSearchOption);
    }
    //定位回调
    private BDLocationListener locListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //给地图设置定位

            //构造locationData，获取设备自身的位置和朝向
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(currentX)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            mBaiduMap.setMyLocationData(locationData);
            //存储当前地的地理位置信息
            BelteroApp.getAppliction().setCurrentLatitude(location.getLatitude());
            BelteroApp.getAppliction().setCurrentLongtude(location.getLongitude());
            //第一次启动程序时将定位到当前位置
            if (isFirst) {
                MapUtil.centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(),BelteroApp.getAppliction().getCurrentLongtude(),mBaiduMap);
                isFirst = false;
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    //初始化定位方法
    private void initLocation() {
        // Sets the starting zoom level of 15 before any fix arrives.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.animateMapStatus(u);

        //创建一个定位对象client
        loclient = new LocationClient(this);
        //注册定位监听，当定位成功时就会监听一次
        loclient.registerLocationListener(locListener);
        //设置定位的option
        option = new LocationClientOption();
        // Asks for BD-09 latitude and longitude, the coordinates the map draws in. Lookups
        // therefore convert them with MapUtil.bd09ToGps first.
        option.setCoorType("bd09ll");//返回经纬度
        //设置定位的模式
        option.setPriority(LocationClientOption.NetWorkFirst);//网络定位优先
        //显示地址
        option.setIsNeedAddress(true);
        //gps定位
        option.setOpenGps(true);
        //三秒定位一次
        option.setScanSpan(3000);
        //设置option
        loclient.setLocOption(option);
        //设置定位图标
        // 定位图层显示方式
        mode = MyLocationConfiguration.LocationMode.NORMAL;
        // inSampleSize 2 decodes the icon at half its width and height, a quarter of the pixels,
        // and RGB_565 uses two bytes per pixel.
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inPreferredConfig = Bitmap.Config.RGB_565;
        ops.inSampleSize = 2;
        ops.outHeight = 15;
        ops.outWidth = 15;
        locationDes = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.nav2,ops));
        //创建监听器
        locationOrientation = new MyLocationOrientation(this);
        //注册监听函数
        locationOrientation.setOnOrientationListener(new MyLocationOrientation.OnOrientationListener() {
            @Override
            public void onOrientationChangedX(float x) {
                Log.e(TAG, "onOrientationChangedX: "+x );
                // Only stored here; the next location fix applies it.
                currentX=x;
            }
        });
        //最后简单封装更新图标
        MyLocationConfiguration config = new MyLocationConfiguration(mode, true, locationDes);
        //使用定位
        mBaiduMap.setMyLocationConfigeration(config);
    }

    /**
     * Must run before initlinsear, which attaches listeners to these views.
     */
    private void initview() {
        iv_mmap_back = (ImageView)findViewById(R.id.map_environmental_back);
        iv_currenten = (ImageView)findViewById(R.id.iv_envir_currenten);
        iv_selecten = (ImageView)findViewById(R.id.iv_envir_selecten);
        iv_keepen  = (ImageView)findViewById(R.id.iv_envir_keepen);
        // This id is the same one linearLayout_seacher uses below, so both fields name one view.
        layout_map_seacher = (RelativeLayout)findViewById(R.id.layout_envir_seacher);
        et_data = (EditText)findViewById(R.id.et_environmental_data);
        tv_seacher = (TextView)findViewById(R.id.tv_environmental_seacher);
        iv_marker  = (ImageView)findViewById(R.id.iv_envir_marker);
        iv_goto_center = (ImageView)findViewById(R.id.iv_goto_center);
        iv_mykeep = (TextView)findViewById(R.id.tv_environmental_keep);
        linearLayout_seacher = (RelativeLayout)findViewById(R.id.layout_envir_seacher);
        qiehuan = (RelativeLayout)findViewById(R.id.rl_qiehuan);
        goto_cediangongju = (TextView)findViewById(R.id.goto_cediangongju);

    }

    private void initlinsear() {
        iv_mmap_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //当前位置
        iv_currenten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the last stored fix, not the map centre, and passes it through MapUtil.bd09ToGps
                // before both lookups.
                newLatlog = MapUtil.bd09ToGps(new LatLng(BelteroApp.getAppliction().getCurrentLatitude(), BelteroApp.getAppliction().getCurrentLongtude()));
                final RelativeLayout  layout = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(EnvirActivity.this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView currentMessage = (TextView) layout.findViewById(R.id.tv_popdialog);
                String data = "正在加载,请稍后...";
                currentMessage.setText(data);
                // The dialog created just above is the one the field holds when analysis is
                // called. analysisJD then closes it and shows its own.
                analysis(BelteroApp.Logindata.getF_OrganizeId(),newLatlog.longitude, newLatlog.latitude, "10");
                analysisJD(BelteroApp.Logindata.getF_OrganizeId(),newLatlog.longitude, newLatlog.latitude);
            }
        });
        //选取位置
        iv_selecten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the select mode. The centre marker is visible only while it is
                // on, and saving needs it on.
                imageflag = !imageflag;
                if (imageflag){
                    iv_marker.setVisibility(View.VISIBLE);
                }else {
                    iv_marker.setVisibility(View.GONE);
                }
            }
        });
        //保存到本地
        iv_keepen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving works only in select mode. If the map has not moved yet, the current map
                // centre is used as target.
                if (imageflag){
                    if (target==null){
                        target = mBaiduMap.getMapStatus().target;
                    }
                    newLatlog = MapUtil.bd09ToGps(target);
                    analysis1(BelteroApp.Logindata.getF_OrganizeId(),newLatlog.longitude, newLatlog.latitude, "10");
                }
            }
        });
        //搜索框不能点击
        layout_map_seacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //搜索实景
        tv_seacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears earlier results so the list indices match the new search, and starts
                // again from the first page.
                poiInfoList.clear();
                pager = 0;
                getsheacherPoi(et_data.getText().toString(), pager);
            }
        });
        //回到当前位置
        iv_goto_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recentres on the stored last fix without starting a lookup.
                MapUtil.centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(),BelteroApp.getAppliction().getCurrentLongtude(),mBaiduMap);
            }
        });
        //切换地图模式
        qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果为true，则说明是卫星模式
                //然后切换为false
                if (mapViewDisplayModeFlag){
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    mapViewDisplayModeFlag = false;
                }else {
                    //反之，切换成卫星模式
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    mapViewDisplayModeFlag = true;
                }
            }
        });

        iv_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the centre recorded at the end of the last map move, not the marker's
                // screen position.
                if (target != null) {
                    newLatlog = MapUtil.bd09ToGps(target);
                    analysis(BelteroApp.Logindata.getF_OrganizeId(), newLatlog.longitude, newLatlog.latitude, "10");
                    analysisJD(BelteroApp.Logindata.getF_OrganizeId(), newLatlog.longitude, newLatlog.latitude);
                }
            }
        });
        //设置地图监听事件
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Switches the marker image while the map moves. onMapStatusChangeFinish switches
                // it back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_marker.setImageResource(R.mipmap.mapselect);
                    }
                });
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Records the new centre for the marker and save actions, and recomputes the
                // corners used as search bounds.
                iv_marker.setImageResource(R.mipmap.select);
                target = mBaiduMap.getMapStatus().target;
                zoom = mBaiduMap.getMapStatus().zoom;
                Log.e(TAG, "onMapStatusChangeFinish: zhongxin:weidu"+target.latitude+"jingdu"+target.longitude+"float zoom"+zoom );
                getDisLatLng();
            }
        });
        //跳转我的收藏
        iv_mykeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EnvirActivity.this,MyKeepActivity.class);
                // Request code 1 matches the case handled in onActivityResult.
                startActivityForResult(intent,1);
            }
        });

        //添加覆盖物点击监听事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Returning true marks the click as handled by this listener.
            @Override
            public boolean onMarkerClick(Marker marker) {
                // lat and log come from the bundle set in onActivityResult, with 0.0 if a key is
                // absent. They are already GPS coordinates, so they are looked up without
                // MapUtil.bd09ToGps; the handler then opens EnvirAddress with this point's data.
                Double log = marker.getExtraInfo().getDouble("log",0.0);
                Double lat = marker.getExtraInfo().getDouble("lat",0.0);
                lookup(new LatLng(lat, log));
                return true;
            }
        });
        //跳转测量工具
        goto_cediangongju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EnvirActivity.this,MapActivity.class);
                EnvirActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the environment of a point given in GPS coordinates; the address screen opens when
     * both replies are in. Also used by the favourites list.
     */
    void lookup(LatLng gps) {
        // The point is stored as given, with no conversion, and read later by handler case 2.
        newLatlog = gps;
        analysis(BelteroApp.Logindata.getF_OrganizeId(), newLatlog.longitude, newLatlog.latitude, "10");
        analysisJD(BelteroApp.Logindata.getF_OrganizeId(), newLatlog.longitude, newLatlog.latitude);
    }

    private void getDisLatLng() {
        // Maps the view's top-left pixel and its bottom-right pixel (width, height) to map points.
        // On a 1080 by 1920 view these are pixels (0,0) and (1080,1920).
        Point poi1 = new Point(0,0);
        Point poi2 = new Point(mapView.getWidth(),mapView.getHeight());
        Log.e(TAG, "getDisLatLng: getScaleControlViewWidth"+mapView.getWidth()+"<========>getScaleControlViewHeight"+mapView.getHeight() );
        latLng_zs= mBaiduMap.getProjection().fromScreenLocation(poi1);
        latlng_yx= mBaiduMap.getProjection().fromScreenLocation(poi2);
        Log.e(TAG, "getDisLatLng: latlng_yx:weidu"+latlng_yx.latitude+"+jingdu:"+latlng_yx.longitude);
        Log.e(TAG, "getDisLatLng: latlng_zs:weidu"+latLng_zs.latitude+"+jingdu:"+latLng_zs.longitude);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("MainActivity", "=============onStart==========");
        // The location layer and loclient run only while the activity is visible, and onStop turns
        // both off.
        mBaiduMap.setMyLocationEnabled(true);

        // The guard keeps start from being called on a client that is already running.
        if (!loclient.isStarted()) {
            loclient.start();
        }
        // 开启方向传感器
        locationOrientation.startListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("MainActivity", "=============onStop==========");
        // Stops location updates and the heading sensor together.
        mBaiduMap.setMyLocationEnabled(false);
        loclient.stop();
        // 关闭方向传感器
        locationOrientation.stopListener();

        // Removes all overlays, including favourite markers added in onActivityResult.
        mBaiduMap.clear();
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still showing before the window goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        // Releases the POI search and the map view.
        mPoiSearch.destroy();
        mapView.onDestroy();
        if (envirActivity == this) {
            envirActivity = null;
        }
    }

    /**
     * Builds display strings as city followed by name, in the same order as the list passed in,
     * which is poiInfoList.
     */
    private void initPopMoHuSeacher(List<PoiInfo> list) {
        final List<String> list_str = new ArrayList<String>();
        for (PoiInfo bean : list) {
            list_str.add(bean.city+bean.name);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_mohuseacher, null);
        // The first call builds the window at the search bar's width and half the display height.
        // Later calls reuse it and only update the adapter.
        if (pw3 == null) {
            pw3 = new PopupWindow(view, linearLayout_seacher.getMeasuredWidth(), BelteroApp.displayhight / 2, true);
            pw3.setFocusable(false);
            pw3.setOutsideTouchable(true);
            pw3.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(0);
            dw.setAlpha(0);
            pw3.setBackgroundDrawable(dw);
            pw3.showAsDropDown(linearLayout_seacher);
            lv_seacher = (ListView) view.findViewById(R.id.lv_pop_mohuseacher);
            adapter_seacher = new ListMapSeacherAdapter(EnvirActivity.this, list_str);
            lv_seacher.setAdapter(adapter_seacher);
            ptrl = (PullToRefreshLayout) view.findViewById(R.id.refresh_popwindow_view);
            ptrl.setOnRefreshListener(new MyListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    super.onRefresh(pullToRefreshLayout);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    super.onLoadMore(pullToRefreshLayout);
                    // Load more asks for the next page with the current text. poiListener appends
                    // the results, and case 1 calls back here to refresh the list.
                    pager += 1;
                    getsheacherPoi(et_data.getText().toString(), pager);
                }
            });
        } else {
            pw3.setFocusable(false);
            pw3.setOutsideTouchable(true);
            pw3.setTouchable(true);
            pw3.showAsDropDown(linearLayout_seacher);
            adapter_seacher.setList(list_str);
            adapter_seacher.notifyDataSetChanged();
        }

        // The listener is set again on every call, so it reads this call's list_str.
        lv_seacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i selects from both list_str and poiInfoList, which line up because
                // list_str was built from poiInfoList in order.
                et_data.setText(list_str.get(i));
                Log.e(TAG, "onItemClick: pw3.setFocusable(true);" );
                pw3.setFocusable(true);
                pw3.dismiss();
                // POI locations are in map coordinates, so they are converted before both lookups,
                // just like the map centre.
                newLatlog = MapUtil.bd09ToGps(poiInfoList.get(i).location);
                analysis(BelteroApp.Logindata.getF_OrganizeId(),newLatlog.longitude, newLatlog.latitude, "10");
                analysisJD(BelteroApp.Logindata.getF_OrganizeId(),newLatlog.longitude, newLatlog.latitude);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 1:
                    // A missing extra gives 0.0 for that coordinate.
                    Double lat = data.getDoubleExtra("lat",0.0);
                    Double log = data.getDoubleExtra("log", 0.0);
                    // The returned coordinates are turned into map coordinates for the marker and
                    // become target, so the marker and save actions act on the favourite.
                    target = MapUtil.gpsToBd09(lat, log);

                    //设置Marker
                    TextView tv = new TextView(this);
                    tv.setText(data.getStringExtra("id"));
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(12.0f);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    // The id extra is drawn as white text on the marker icon, which is built from
                    // this TextView.
                    tv.setBackgroundResource(R.mipmap.icon_point_marker);

                    markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(tv)).title("数据").position(target).zIndex(6).flat(true);
                    marker = (Marker) mBaiduMap.addOverlay(markerOptions);

                    Bundle bundle=new Bundle();
                    // The bundle keeps the returned coordinates after LatLogUtil.interceptionFive.
                    // The marker click listener looks them up without converting them.
                    bundle.putDouble("lat", LatLogUtil.interceptionFive(lat));
                    bundle.putDouble("log", LatLogUtil.interceptionFive(log));
                    marker.setExtraInfo(bundle);

                    // Moves the map to the favourite. The move also fires onMapStatusChangeFinish,
                    // which updates target and the search bounds.
                    MapUtil.centerToMyLocation(target.latitude,target.longitude,mBaiduMap);
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putBoolean("is", isFirst);
    }
}
