/*
 * Runs the attendance check-in screen: a map with the user's live position, numbered markers for
 * the day's stored sign-in points, and a bottom popup for choosing where to sign. A location
 * client refreshes the shared fields lat, log and adderss every 3 seconds. Picking the current
 * location or a stored row fills one shared dialog view. Confirming the dialog writes to the local
 * tables through UserManager and posts the record to the server through analysis. onCreate must
 * build the views and map in initView before the listeners, the location setup and the first
 * upData call use them.
 */
package com.beltero.android.activity.Machine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.MapUtil;
import com.beltero.android.utils.MyLocationOrientation;
import com.beltero.android.utils.MySharedPreferences;
import com.beltero.android.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 考勤打卡地图签到
 */
public class MachineActivity extends AppBaseActivity {
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    /**定位客户端*/
    private LocationClient loclient;
    /**定义定位配置对象*/
    private LocationClientOption option;
    @ViewInject(R.id.tv_qiandao_count)
    private TextView qandao_count;

    /**
     * view1 is the activity's root content; it is used to find the map and as the anchor the popup
     * is shown against.
     */
    private View view1;
    /**
     * view is the popup's content, inflated once and reused each time the popup opens.
     */
    private View view;
    /**
     * view2 is the single content view shared by both confirmation dialogs, so it must be detached
     * from any earlier dialog before being set on a new one.
     */
    private View view2;

    private UserManager userManager;

    private PopupWindow popupWindow;

    //定义控件
    private ListView listView;
    private TextView tv_cer_address;
    private TextView dTime;
    private TextView latdute;
    private TextView logdute;
    private TextView dAddress;
    private ImageView iv_check;
    private AlertDialog dialog;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.layout_qiandao)
    private RelativeLayout qiandao;
    private RelativeLayout layout;


    /**
     * Heading in degrees from the orientation sensor; each location fix copies it into the map's
     * location arrow.
     */
    private float currentX;//找的方向角

    /**
     * True while the current-location check mark in the popup title row is on.
     */
    private boolean iv_check_value=false;
    /**
     * Index of the list row picked for signing, or -1 when none is picked; checking the current
     * location resets it to -1 so no row stays highlighted.
     */
    private int check_p=-1;

    //定义签到数据
    private List<KaoQinChelend> list;
    //当天是否已签到
    private boolean qiandao_state=false;


    /**
     * Created on the first upData call; later calls only notify it, because it reads the outer
     * list field directly.
     */
    private AdderssAdapter adderssAdapter;


    /**
     * Today's date as yyyy-MM-dd; it keys the database queries and the parent-table write when the
     * current location is confirmed.
     */
    private String day;
    /**
     * Read once in onCreate; only the value "1" lets the sign area open the popup, so a changed
     * preference is seen only after the activity is recreated.
     */
    private String qiandaoSetting;

    /**
     * Limits map recentering to the first fix, so later fixes do not pull the map away from where
     * the user has panned.
     */
    private boolean isFirst = true;//判断是否是第一次定位
    /**
     * Latest fix coordinates, overwritten by each location callback and read when the current
     * location is confirmed.
     */
    private double lat ;
    private double log ;
    private String adderss;

    //显示mian数据
    private List<KaoQinMain> list2;

    private MyLocationOrientation locationOrientation;  //手机方向传感器（判断手机方向）

    /**
     * Custom arrow icon for the my-location layer, decoded in initLocation.
     */
    private BitmapDescriptor locationDes;

//定义地图
private MapView mapView;
    //获取地图对象
    private BaiduMap mBaiduMap;
    /**
     * The order matters: initData creates userManager, initView sets day and the popup views, and
     * only then can listeners, location and upData(day) use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent so the same instance can become the content view and still be
        // kept as a field.
        view1 = LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_machine, null);
        setContentView(view1);
        // xUtils fills every @ViewInject field here, so these fields are null until this call
        // returns.
        x.view().inject(this);
        Utils.onChangeTitle(MachineActivity.this, R.color.tit_bule);
        qiandaoSetting = MySharedPreferences.getValueByKey(this, "isQiandao");
        initData();
        initView();
        initlinter();
        initLocation();
        upData(day);
    }

    /**
     * These base-class hooks are left empty; all setup happens in onCreate's own sequence.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }
    /**
     * 初始化数据
     */
    private void initData() {
        // userManager must exist before upData queries the tables.
        userManager=UserManager.getUserManager(getBaseContext());
        //签到数据
        list=new ArrayList<>();
        list2=new ArrayList<>();
    }
    /**
     *初始化各个控件
     */
    private void initView() {
        //初始化地图
        mapView=(MapView)view1.findViewById(R.id.kaoqin_map);
        mBaiduMap=mapView.getMap();
        //设置初始用户名以及日期
        tv_username.setText(BelteroApp.dataBean2.getUserInfo().getName());
        // The timestamp is passed as a string of milliseconds and formatted to yyyy-MM-dd; that
        // string then serves as the date key.
        day=DateUtil.getStrTime(System.currentTimeMillis()+"","yyyy-MM-dd");
        String week=DateUtil.getWeekOfTearday(new Date());
        tv_date.setText("星期"+week+"  "+day);
        //签到listview的view
        view=LayoutInflater.from(getBaseContext()).inflate(R.layout.kaoqin_pop_view,null);
        listView=(ListView)view.findViewById(R.id.pop_kaoqin_listview);
        tv_cer_address=(TextView)view.findViewById(R.id.kaoqin_ceurrent_address);
        iv_check=(ImageView)view.findViewById(R.id.iv_kaoqin_check_ok);
        layout=(RelativeLayout) view.findViewById(R.id.layout_pop_tiele);
        //提交时的对话框的界面
        view2=LayoutInflater.from(getBaseContext()).inflate(R.layout.dieloge_check_adderss, null);
        dTime=(TextView)view2.findViewById(R.id.tv_dieloge_kaoqin_time);
        latdute=(TextView)view2.findViewById(R.id.tv_weidu_deiloge);
        logdute=(TextView)view2.findViewById(R.id.tv_jingdu_deiloge);
        dAddress=(TextView)view2.findViewById(R.id.tv_adderss_dieloge);
    }

    /**
     *点击显示签到信息
     */
    private void initlinter() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qandao_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MachineActivity.this,MachineCountentActivity.class);
                // Request code 1 is the one onActivityResult handles, reloading the date the other
                // screen returns.
                startActivityForResult(intent,1);
            }
        });
        qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the setting value "1" opens the popup; any other value shows a hint to
                // enable location in the attendance settings.
                if (qiandaoSetting.equals("1")) {
                    showPopWindow();
                } else {
                    showToast("请在考勤设置中开启定位。");
                }
            }
        });

        //PopWindow中当前位置的勾选按钮
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle only builds a dialog when turning on; turning off just restores the
                // empty icon and clears the flag.
                if(iv_check_value){
                    iv_check.setImageResource(R.mipmap.kq_none);
                    iv_check_value=false;
                }else{
                    iv_check.setImageResource(R.mipmap.kq_ok);
                    iv_check_value=true;
                    check_p=-1;

                    // The dialog shows the current time and the most recent fix, not a stored row.
                    dTime.setText(DateUtil.getStrTime(System.currentTimeMillis()+"","HH:mm"));
                    dAddress.setText(adderss);
                    latdute.setText("纬度:"+lat);
                    logdute.setText("经度:"+log);

                    // Redraws the rows so that, with check_p now -1, a row picked earlier loses
                    // its check mark.
                    adderssAdapter.notifyDataSetChanged();
                    // view2 may still belong to the previous dialog's window; removing it from
                    // that parent lets setView attach it again without an error.
                    if(dialog!=null){
                        if(view2.getParent()!=null) ((ViewGroup)view2.getParent()).removeView(view2);
                        dialog=null;
                    }
                    if(dialog==null){
                        dialog = new AlertDialog.Builder(MachineActivity.this)
                                .setView(view2).setTitle("系统提示")
                                       //设置确定按钮
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The flag is "true" only when the fix address contains
                                        // the fixed city name, and "false" for a null address or
                                        // any other address.
                                        String isCity;
                                        if(adderss!=null&&adderss.contains("保定市")){
                                            isCity="true";
                                        }else {
                                            isCity="false";
                                        }
                                        //上传服务器以及sqlite
                                        if(list2==null||list2.size()==0){
                                            userManager.setOneDataToTableSignMom(day,"true",isCity);
                                        }else{
                                            userManager.upDataSignMom(day,"true");
                                        }
                                        // The child row stores a full timestamp, the coordinates
                                        // passed through LatLogUtil.interceptionFive, the address
                                        // and the user id; the server call below gets the
                                        // unchanged coordinates.
                                        userManager.setOneDateToableSignSon(
                                                DateUtil.getStrTime(System.currentTimeMillis()+"","yyyy-MM-dd HH:mm:ss"),
                                                LatLogUtil.interceptionFive(lat)+"",
                                                LatLogUtil.interceptionFive(log)+"",
                                                adderss,
                                                "true",
                                                BelteroApp.dataBean2.getUserInfo().getId());
                                        //xUtils网络请求上传签到
                                        analysis(
                                                BelteroApp.dataBean2.getUserInfo().getId(),
                                                BelteroApp.dataBean2.getUserInfo().getDepartmentid(),
                                                adderss,
                                                log+"",
                                                lat+"",
                                                isCity.equals("false")?0:1,
                                                BelteroApp.userName
                                        );
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();

                    }else{
                        dialog.show();
                    }
                }
            }
        });
        //点击列表项时地图定位到该签到点
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows and markers come from the same list in the same order, so a row's position
                // finds its stored coordinates, parsed from strings.
                MapUtil.centerToMyLocation(Double.valueOf(list.get(position).getLat()),Double.valueOf(list.get(position).getLog()),mBaiduMap);
            }
        });

    }

    /**
     * 定位
     */
    private BDLocationListener locListener=new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Combines the fix with the sensor heading so the location arrow points the way the
            // phone faces.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(currentX)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            //缓存经纬度
            BelteroApp.getAppliction().setCurrentLatitude(bdLocation.getLatitude());
            BelteroApp.getAppliction().setCurrentLongtude(bdLocation.getLongitude());
            //设置地址
            adderss=bdLocation.getAddress().address;
            tv_cer_address.setText(adderss);
            lat=bdLocation.getLatitude();
            log=bdLocation.getLongitude();

            if (isFirst) {
                // The first fix centers the map using the coordinates just cached in the app
                // object.
                MapUtil.centerToMyLocation(Double.valueOf(BelteroApp.getAppliction().getCurrentLatitude()), Double.valueOf(BelteroApp.getAppliction().getCurrentLongtude()), mBaiduMap);
                isFirst=false;
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    private MyLocationConfiguration.LocationMode mode=null;
    private MarkerOptions markerOptions = null;
    private Marker marker = null;

    /**
     * 初始化定位
     */
    private void initLocation() {

        // Starts the map at zoom level 15 before any fix arrives.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.animateMapStatus(msu);

        //创建客户端对象
        loclient=new LocationClient(getBaseContext());
        loclient.registerLocationListener(locListener);
        //创建定位配置对象
        option=new LocationClientOption();
        // bd09ll makes fixes use the same coordinate system as the map, so the arrow and markers
        // line up.
        option.setCoorType("bd09ll");//百度坐标返回百度定位数据
        option.setPriority(2);//设置定位优先级
        option.setIsNeedAddress(true);//需要地址数据
        option.setOpenGps(true);//打开定位导航以达到最精确的效果。
        // A positive scan span makes the client report repeatedly, here every 3000 ms, and not
        // once.
        option.setScanSpan(3000);//定位间隔
        loclient.setLocOption(option);

        //开启定位模式
        mode=MyLocationConfiguration.LocationMode.NORMAL;

        //创建图片
        BitmapFactory.Options opt= new BitmapFactory.Options();
        opt.inPreferredConfig= Bitmap.Config.RGB_565;
        opt.inSampleSize=2;
        opt.outHeight=15;
        opt.outWidth=15;
        locationDes= BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.nav2,opt));

        // The sensor only reports headings between startListener in onStart and stopListener in
        // onStop.
        locationOrientation=new MyLocationOrientation(getBaseContext());
        locationOrientation.setOnOrientationListener(new MyLocationOrientation.OnOrientationListener() {
            @Override
            public void onOrientationChangedX(float x) {
                Log.e("TAG", "onOrientationChangedX: "+x );
                currentX=x;
            }
        });
        //配置定位
        MyLocationConfiguration config=new MyLocationConfiguration(mode, true, locationDes);
        mBaiduMap.setMyLocationConfigeration(config);
        //设置指南针位置
        mBaiduMap.setCompassPosition(new Point(70,150));

    }

    /**
     * Location, the map layer and the sensor are started on each onStart and stopped in onStop, so
     * they run only while the screen is visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        Log.e("MachineActivity", "=============onStart==========");
        //开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        // The check avoids starting a client that is already running.
        if(!loclient.isStarted()){
            loclient.start();//开始定位
        }
        locationOrientation.startListener();

    }



    @Override
    public void onStop() {
        super.onStop();
        Log.e("MachineActivity", "=============onStop==========");
        mBaiduMap.setMyLocationEnabled(false);
        loclient.stop();
        locationOrientation.stopListener();

    }

    /**
     * The listener is removed before the map is destroyed, so a late fix cannot reach a destroyed
     * map.
     */
    @Override
    public void onDestroy() {
        loclient.unRegisterLocationListener(locListener);
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Reloads one date: the child rows become the list and markers, and the parent rows decide
     * whether that date is already signed.
     */
    private void upData(String day) {
        //查询数据库
        list=userManager.selectTableSingSon(day);

        list2=userManager.selectTableSignMomForTime(day);
        //清除地图上的标注
        mBaiduMap.clear();
        if(adderssAdapter==null){
            adderssAdapter=new AdderssAdapter();
            listView.setAdapter(adderssAdapter);
        }else{
            adderssAdapter.notifyDataSetChanged();
        }

        // A signed date hides the current-location title row, and through qiandao_state the
        // adapter disables the row check marks.
        if(list2!=null&&list2.size()>0&&list2.get(0).getIsSign().equals("true")){
            layout.setVisibility(View.GONE);
            qiandao_state=true;
        }else{
            layout.setVisibility(View.VISIBLE);
            qiandao_state=false;
        }
        //设置地图上的标注
        for(int i=0;i<list.size();i++){
            addOverLay(list.get(i),(i+1));
        }
    }

    /**
     * The count screen returns its chosen date as the "time" extra; that date is reloaded, shown
     * as the header and the popup is reopened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
           String time=data.getStringExtra("time");
            if(resultCode==RESULT_OK){
                switch (requestCode){
                    case 1:
                        if(time!=null) {
                            upData(time);
                            tv_date.setText(time);
                            showPopWindow();
                        }
                        break;
                }
            }
        }

    }

    /**
     * The marker icon is a TextView with the row number drawn over a pin background and turned
     * into a bitmap.
     */
    private void addOverLay(KaoQinChelend info,int num) {
        String index=info.getId()+"";

        TextView tv=new TextView(MachineActivity.this);
        tv.setText(num+"");
        tv.setTextColor(Color.WHITE);

        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setBackgroundResource(R.mipmap.icon_point_marker);


        // Rows without both coordinates get no marker, but they still appear in the list.
        if(info.getLog()!=null&&info.getLat()!=null){
            LatLng latlng=new LatLng(Double.parseDouble(info.getLat()), Double.parseDouble(info.getLog()));

            // zIndex 6 places the marker in the map's overlay stacking order.
            markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(tv))
                    .position(latlng)
                    .zIndex(6);
            marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        }


    }
    /**
     * 设置签到弹出的界面
     */
    private void showPopWindow() {
        // Built once, full width and one third of the screen height; later calls reuse it.
        if(popupWindow==null){
            popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, BelteroApp.displayhight/3);
        }
        //要获得焦点就需要申请将focusable数值为true
        popupWindow.setFocusable(true);
        //同时还需要申请此函数，表示消除背景的透明色，否则点击popupwindow外界将无效
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        //动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to the bottom of the activity's root view.
        popupWindow.showAtLocation(view1,Gravity.BOTTOM, 0,0);
    }


    /**
     * 上传签到数据
     * @param useid
     * @param departmentid
     * @param signPlace
     * @param longitude
     * @param lat
     * @param inCity
     * @param username
     */
    private void analysis(String useid, String departmentid, String signPlace, String longitude, String lat, int inCity, String username){
        String url="";
        try {
            JSONObject json=new JSONObject();
            json.put("useid",useid);
            json.put("departmentid",departmentid);
            json.put("signPlace",signPlace);
            json.put("longitude",longitude);
            json.put("lat",lat);
            // inCity is sent as a string, so 0 becomes "0" and 1 becomes "1".
            json.put("inCity",inCity+"");
            json.put("username",username);
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("data",json.toString());
            jsonObject.put("datasign","aa");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("",jsonObject);
            url="http://203.0.113.10:8181/beltero/userSignInterface.do";
            // The callbacks report to the user: success shows a fixed toast and errors show the
            // throwable's text.
            Callback.CommonCallback<String> stringCommonCallback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Toast.makeText(MachineActivity.this,"签到成功",Toast.LENGTH_SHORT).show();
                    Log.e("ABC", "onSuccess: "+s+"共"+s.length()+"个字节");

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("FirstPageFgmt", "throwable=========" + throwable.toString());
                    Toast.makeText(MachineActivity.this,throwable.toString(),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            };

           XUtil.Post(url, map, stringCommonCallback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows come from the outer list field, so reassigning it in upData and then notifying changes
     * the rows.
     */
    class AdderssAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
           ViewHolder holder;
            if(convertView==null){
                // The holder is kept in the row's tag so recycled rows skip the lookups.
                convertView= LayoutInflater.from(MachineActivity.this.getBaseContext()).inflate(R.layout.item_kaoqin_weizhi,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            holder.tv_address.setText(list.get(position).getAddress());
            // dateId is turned into a time value by DateUtil.getTime and shown as HH:mm.
            holder.tv_time.setText(DateUtil.getStrTime(DateUtil.getTime(list.get(position).getDateId())+"","HH:mm"));
            holder.tv_num.setText((position+1)+"");
            // A row shows checked if it was picked in this session or the database already marks
            // it selected.
            if(check_p==position||list.get(position).getIsSelect().equals("true")){
                holder.iv_check.setImageResource(R.mipmap.kq_ok);

            }else{
                // On a signed date, unchecked rows get a blank image instead of the empty check
                // box.
                if(qiandao_state){
                    holder.iv_check.setImageResource(R.mipmap.bg_temp_withe);
                }else
                holder.iv_check.setImageResource(R.mipmap.kq_none);
            }
            if(qiandao_state){
                holder.iv_check.setEnabled(false);
            }else{
                holder.iv_check.setEnabled(true);
            }
             // The listener is set again on each bind, so a recycled view always acts on its
             // current position.
             holder.iv_check.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     // Picking a row highlights it, clears the current-location check, and fills
                     // the dialog with the row's stored time, address and coordinates.
                     check_p=position;
                     adderssAdapter.notifyDataSetChanged();
                     iv_check.setImageResource(R.mipmap.kq_none);
                     iv_check_value=false;
                     dTime.setText(DateUtil.getStrTime(DateUtil.getTime(list.get(position).getDateId())+"","HH:mm"));
                     dAddress.setText(list.get(position).getAddress());
                     latdute.setText("纬度:"+list.get(position).getLat());
                     logdute.setText("经度:"+list.get(position).getLog());
                     // As with the current-location dialog, view2 is detached from the earlier
                     // dialog before a new one is built around it.
                     if(dialog!=null){
                         if(view2.getParent()!=null) ((ViewGroup)view2.getParent()).removeView(view2);
                         dialog=null;
                     }
                     if(dialog==null){
                         dialog = new AlertDialog.Builder(MachineActivity.this)
                                 .setView(view2).setTitle("系统提示")
                                 //设置确定按钮
                                 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         //更新sqlite中isSelect
                                         userManager.upDataIsSelsectFromSignSonWithTime(list.get(position).getDateId(), "true");
                                         //上传服务器
                                         analysis(
                                                 BelteroApp.dataBean2.getUserInfo().getId(),
                                                 BelteroApp.dataBean2.getUserInfo().getDepartmentid(),
                                                 list.get(position).getAddress(),
                                                 list.get(position).getLog(),
                                                 list.get(position).getLat(),
                                                 list2.get(0).getIsCity().equals("false")?0:1,
                                                 BelteroApp.userName
                                         );
                                     }
                                 })
                                 .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                     }
                                 }).show();

                     }else{
                         dialog.show();
                     }

                 }
             });


            return convertView;
        }

        /**
         * Holds one row's child views so getView can update them without looking them up again.
         */
        class ViewHolder{
            TextView tv_time;
            ImageView iv_check;
            TextView tv_address;
            TextView tv_num;
            public ViewHolder(View view){
                tv_time=(TextView) view.findViewById(R.id.tv_dang_temp);
                iv_check=(ImageView) view.findViewById(R.id.iv_kaoqin_check_ok);
                tv_address=(TextView) view.findViewById(R.id.kaoqin_ceurrent_address);
                tv_num=(TextView) view.findViewById(R.id.tv_number);
            }

        }
    }
}
