/*
 * Shows an attendance calendar for one month, and under it a list of candidate sign-in locations
 * for the chosen day; the user picks an entry and confirms to record a sign-in. After the views
 * are set up in onCreateView, every refresh goes through upData. It loads the day's entries from
 * the local UserManager table and reads the signed state from map1. For today it adds a
 * current-location entry, shows any existing sign-in as a header row from map2, and restores the
 * last chosen entry from preferences before refreshing the adapter. The host
 * MachineCountentActivity pushes month data in through the setters and reloads after a sign-in.
 * The fields list, list_flag, xuanze, time and isgin are shared by the click handlers, the refresh
 * methods and AdderssAdapter.
 */
package com.beltero.android.activity.Machine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.entity.KaoQinInternetData;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.bean.SignMonthdata;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.views.MonthDateView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Fragment that owns the calendar, the location list and the GPS listener; it expects its host
 * activity to be a MachineCountentActivity, since onCreateView casts getActivity() to that type.
 */
public class CountentCalendFragment extends Fragment {
    String TAG = "qiao";
    /**
     * Values compared against mode in the calendar date click to choose between server-backed and
     * local refresh.
     */
    public static final int MODE_INTERNET = 1;
    public static final int MODE_BENDI = 2;
    public MonthDateView candle;
    private ListView listView;
    private ImageView iv_check;
    private ImageView iv_dangqian2;
    private RelativeLayout layout;
    private RelativeLayout layout_left;
    private RelativeLayout layout_right;
    /**
     * Candidate sign-in entries for the selected day, read by AdderssAdapter; upData replaces the
     * reference rather than clearing it, and the adapter reads this field on every call, so it
     * still sees the new list.
     */
    private List<KaoQinChelend> list;
    private List<KaoQinMain> list2;
    /**
     * Header row placed above the list to show the recorded sign-in for the day; getIntentnetData
     * adds and removes it.
     */
    private View view1;
    private LocationManager lm;
    private SharePrefencesUtil sp;
    private TextView tv_tijiao,tv_time1;
    private TextView tv_buqian_text,tv_log,tv_lat;
    /**
     * Today's date in yyyy-MM-dd, fixed at start; compared with time to decide whether the
     * selected day is today.
     */
    private String currentime;
    private String adderss;
    private AdderssAdapter adapter;
    /**
     * Currently selected day in yyyy-MM-dd; the calendar click and the setData methods change it,
     * and upData and the sign-in flow read it.
     */
    private String time;
    /**
     * map1 maps a yyyy-MM-dd date to a status string: upData treats "2" as not signed and anything
     * else as signed, and the submit click treats "1" as already signed.
     */
    private Map<String,String> map1,map11;
    /**
     * Server month records keyed by yyyy-MM-dd, used by getIntentnetData to fill the header row.
     */
    private Map<String,SignMonthdata> map2;
    private Map<String,KaoQinInternetData.SignListBean> map22;
    private UserManager manager;
    private TextView tv_time,tv_address,tv_num;
    /**
     * Index into list of the chosen entry, or -1 when none is chosen; upData resets it and the
     * adapter draws the checked icon at this position.
     */
    private int list_flag = -1;
    private String currentMonthe;
    /**
     * String flag "true" or "false" set by upData; onItemClick uses it to decide whether a header
     * row shifts the tapped positions.
     */
    private String isok;
    /**
     * True only while the selected day is today; the adapter then shows the current-location icon
     * at position 0 and numbers later rows from 1.
     */
    private boolean isgin = false;
    private MachineDataForInternet machineDataForInternet;
    /**
     * Date id of the entry stored as chosen in preferences under "istime"; upData matches it to
     * restore list_flag, and analysis clears its selected flag.
     */
    private String temptime = "";
    private int mode;
    /**
     * While true, the next setData or setData1 call reloads the current time unchanged instead of
     * rebuilding it from the month and selected day; it is set back to true by analysis.
     */
    private boolean  fristsetdata = true;
    String bestProvider ;
    /**
     * Latest fix from the platform LocationManager, used by getCurrentLoticone when the device is
     * offline.
     */
    Location location =null;
    private MachineCountentActivity preantActivity;
    /**
     * Confirmation dialog built on the first submit and then reused; only its message is updated
     * on later submits.
     */
    private AlertDialog dialog;
    /**
     * Index of the entry the confirmation dialog signs in with; set on tap and when the dialog is
     * first built.
     */
    int xuanze = 0 ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup order matters: location first, then data, views and listeners, and upData last,
        // because upData reads manager, sp, listView and the location.
        View view = inflater.inflate(R.layout.fragment_calend_regiser,null);
        lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // If GPS is off, the system location settings screen is opened with request code 0;
        // onActivityResult handles the return.
        if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 转到手机设置界面，用户设置GPS
            Toast.makeText(getContext(), "请开启GPS导航...",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
        }

        // Passing true limits the choice to enabled providers, so it can return null; that case
        // skips the last-known fix.
        bestProvider = lm.getBestProvider(getCriteria(), true);
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG,"权限未开");
        } else {
        if (bestProvider != null) {
           location = lm.getLastKnownLocation(bestProvider);
        }
        // Updates come from the GPS provider every 18000 ms with no minimum distance; this is
        // registered only when a location permission is granted, and onDestroy removes it.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 18000, 0, locationListener);
        }
        initData();
        initview(view);
        initOnClick();
        preantActivity = (MachineCountentActivity) getActivity();
        // Shows the selected day right away; when there is no network, the branch below runs
        // upData a second time.
        upData(time);
        if (MachineCountentActivity.isNetworkAvailable(getContext())){

        }else {
            upData(time);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener only if a permission is held, which is the same condition under
        // which onCreateView registered it.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            lm.removeUpdates(locationListener);
        }
    }

    /**
     * Builds the provider requirements used by getBestProvider: fine accuracy at low power, with
     * no cost and no speed, bearing or altitude.
     */
    private Criteria getCriteria(){
        Criteria criteria=new Criteria();
        //设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //设置是否要求速度
        criteria.setSpeedRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        //设置是否需要方位信息
        criteria.setBearingRequired(false);
        //设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when the location settings screen was opened from
        // onCreateView.
        if(requestCode == 0) {
            Log.i(TAG, "开启dingwie成功11");
            // 判断GPS模块是否开启
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // 获取Location Provider
                bestProvider = lm.getBestProvider(getCriteria(), true);
                /*
                * 要申请权限的
                * */
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                   Log.i(TAG,"权限未开");
                    return;
                }
                // After GPS is turned on, the last fix is read again and updates are registered at
                // 5000 ms and 1 m; offline, the list is rebuilt so the new fix can appear as the
                // current-location entry.
                location = lm.getLastKnownLocation(bestProvider);
                //监听位置的改变
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 1, locationListener);
                if (MachineCountentActivity.isNetworkAvailable(getContext())){

                }else {
                    upData(time);
                }

            }
        }
    }
    private void initData()
    {
        // time and currentime start with the same formatted value, so today matches itself until
        // the user picks another day.
        manager = UserManager.getUserManager(getContext());
        sp = new SharePrefencesUtil(getContext());
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf.format(new Date());
        currentime = sdf.format(new Date());
    }

    /**
     * Binds the fragment layout and inflates view1 as a separate header row whose checked, number
     * and current-location icons stay hidden.
     */
    private void initview(View view)
    {
        listView = (ListView) view.findViewById(R.id.lv_kaqin);
        candle = (MonthDateView)view.findViewById(R.id.canlad_mysylfe);
        candle.setTodayToView();
        layout = (RelativeLayout) view.findViewById(R.id.layout_meiqian);
        layout_left = (RelativeLayout) view.findViewById(R.id.layout_left);
        layout_right = (RelativeLayout) view.findViewById(R.id.layout_right);
        tv_buqian_text = (TextView) view.findViewById(R.id.tv_buqian_text);
        tv_tijiao = (TextView) view.findViewById(R.id.tv_tijiao);
        view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_kaoqin_weizhi1,null,false);
        tv_time = (TextView) view1.findViewById(R.id.tv_dang_temp);
        tv_time1 = (TextView) view1.findViewById(R.id.tv_dang_temp1);
        iv_check = (ImageView) view1.findViewById(R.id.iv_kaoqin_check_ok);
        tv_address = (TextView) view1.findViewById(R.id.kaoqin_ceurrent_address);
        tv_num = (TextView) view1.findViewById(R.id.tv_number);
        tv_log = (TextView) view1.findViewById(R.id.tv_log);
        tv_lat = (TextView) view1.findViewById(R.id.tv_lat);
        iv_dangqian2 = (ImageView) view1.findViewById(R.id.iv_dangqian2);
        iv_check.setVisibility(View.INVISIBLE);
        tv_num.setVisibility(View.INVISIBLE);
        iv_dangqian2.setVisibility(View.INVISIBLE);
    }
    private void initOnClick()
    {
        // Turns the tapped calendar cell into yyyy-MM-dd, for example month 3 and day 7 give "03"
        // and "07"; a day value of 0 becomes "30".
        candle.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                String day1,moth1;
                if (day<10){
                    day1 = "0"+day;
                    if (day==0){
                        day1 ="30";
                    }
                }else {
                    day1 = ""+day;
                }
                if (month<10){
                    moth1 = "0"+month;
                }else {
                    moth1 = ""+month;
                }
                time = year+"-"+moth1+"-"+day1;
                if (mode==MODE_INTERNET){
                    Log.e(TAG, "有网络");
                    upDataInternet(time);
                }else {
                    Log.e(TAG, "无网络");
                    upData(time);
                }

                Log.e("tag", "onClickOnDate: "+list.toString() );
            }
        });
        // Submit handler: picks the confirmation message, checks that a usable entry is chosen,
        // then asks for confirmation before analysis runs.
        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = "请确认签到";
                Log.e("cong","是都修改1");
                // Online, the message asks about changing the location when map1 marks the
                // selected day with "1".
                if (MachineCountentActivity.isNetworkAvailable(getContext())) {
                    if ((map1!=null)&&(map1.size()!=0)){
                        Log.e("cong","是都修改");
                        if((map1.containsKey(time))&&(map1.get(time).equals("1"))){
                            temp="您已在签到,是否要修改签到地点？";
                        }
                    }
                }else {
                    // Offline, the cache folder written by analysis is scanned, and the same
                    // change prompt is used only when a file named after the selected day exists
                    // and map1 marks that day with "1".
                    String fileName="/baodingcache/qiandao/";
                    File file = new File(ImageViewUtil.getSDPath()+fileName);
                    List<File> files = FileUtil.listFiles(file);
                    for (int i = 0; i < files.size(); i++) {
                        Log.d("qiao", "文件名字：" + files.get(i).getPath());
                        String mingzi = files.get(i).getName();
                        Log.d("qiao", "文件名字：" + mingzi);
                        Log.e("qiao","时间"+mingzi.substring(0,mingzi.lastIndexOf(".")));
                        if (time.equals((mingzi.substring(0,mingzi.lastIndexOf(".")))))
                            if (map1!=null){
                                Log.e("cong","是都修改");
                                if((map1.containsKey(time))&&(map1.get(time).equals("1"))){
                                    temp="您已在签到,是否要修改签到地点？";
                                }
                            }
                    }
                }


                // Requires a chosen entry within range and coordinates that are not both "0.0";
                // otherwise a toast asks for a choice or reports that no location is available.
                if((list_flag!=-1)&&(list_flag<list.size())) {
                    Log.e(TAG,"选择列表第几个---"+list_flag);
                    if ((list.get(list_flag).getLat()!=null)&&(list.get(list_flag).getLog()!=null)&&((!list.get(list_flag).getLog().equals("0.0"))||(!list.get(list_flag).getLat().equals("0.0")))) {
                        if (dialog == null) {
                            Log.e("qiao", "经纬度：" + list.get(list_flag).getLat() + list.get(list_flag).getLog());
                            xuanze = list_flag;
                            dialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(temp)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            int isbq;
                                            // The entry's date id is cut back to yyyy-MM-dd; if it
                                            // equals today, isbq is 0 and the current time is
                                            // sent, otherwise isbq is 1 and the entry's own date
                                            // id is sent as the make-up sign-in time.
                                            String buqday = DateUtil.Calendar2Str(DateUtil.str2Calendar(list.get(xuanze).getDateId(), "yyyy-MM-dd"), "yyyy-MM-dd");
                                            if (currentime.equals(buqday)) {
                                                isbq = 0;
                                            } else {
                                                isbq = 1;
                                            }
                                            analysis(BelteroApp.F_UserId, BelteroApp.Logindata.getF_DepartmentId(), list.get(xuanze).getAddress(), list.get(xuanze).getLog(), list.get(xuanze).getLat(), BelteroApp.Logindata.getF_RealName(), list.get(xuanze).getDateId(),""+isbq,(isbq == 1) ? list.get(xuanze).getDateId() : sdf2.format(new Date()));
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        } else {
                            // Reused dialog: only the message is refreshed, and the positive
                            // button still reads xuanze when clicked.
                            dialog.setMessage(temp);
                            dialog.show();
                        }
                    }else {
                        Toast.makeText(getContext(),"暂时无法获取当前定位",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getContext(),"请选择签到地点",Toast.LENGTH_LONG).show();
                }
            }
        });
        // Row tap: with isok "true", one is subtracted from the position so a header row is
        // skipped, for example tapping the first entry under the header gives position 1 and
        // list_flag 0.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isok.equals("false")){
                    list_flag = position;
                    xuanze = position;
                    Log.e(TAG,"listView.setOnItemClickListener-----isok.equals(false)---"+list_flag);
                }else {
                    Log.e(TAG,"listView.setOnItemClickListener-----!isok.equals(false)");
                    list_flag = position-1;
                    xuanze = position-1;
                }
                // Redraws the rows so the checked icon moves to the new list_flag.
                adapter.notifyDataSetChanged();
            }
        });
        // The left and right arrows hand navigation to the host activity, which is expected to
        // push new month data back through the setters.
        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preantActivity.OnClick_left();
            }
        });
        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qiao","layout_right");
                preantActivity.OnClick_right();
            }
        });
        candle.setLinser(new MonthDateView.DayOnClickLinser() {
            @Override
            public void isDayClick(Boolean ok) {

            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the full header address in a toast.
                Toast.makeText(preantActivity,tv_address.getText().toString(),Toast.LENGTH_LONG).show();
            }
        });
    }
    public void setAdderss(String adderss){
        this.adderss = adderss;
    }

    /**
     * Receives the per-day status map from the activity and passes it to the calendar; upData and
     * the submit click read it.
     */
    public void setValuseMaoForCandle(Map<String,String> map){
        map1 = map ;
        candle.setValuesMap(map);
    }
    /**
     * Same as setValuseMaoForCandle but stores the map in map11; the calendar receives the map
     * either way.
     */
    public void setValuseMaoForCandle1(Map<String,String> map){
        map11 = map ;
        candle.setValuesMap(map);
    }


    /**
     * Keeps server sign records and reloads; after the first load, time is rebuilt as the given
     * prefix, a dash and the calendar's zero-padded selected day, so day 7 gives prefix + "-07".
     */
    public void setData1(Map<String,KaoQinInternetData.SignListBean> map,String time){
        map22 = map ;
        if(fristsetdata){
            upData(this.time);
            fristsetdata = false;
        }else {
            int day = candle.getmSelDay();
            String day1 ;
            if (day<10){
                day1 = "0"+day;
            }else {
                day1 = ""+day ;
            }
            this.time = time+"-"+day1;
            upData(this.time);
        }
    }
    /**
     * Same flow as setData1, but stores the month records in map2, which getIntentnetData reads
     * for the header row.
     */
    public void setData(Map<String,SignMonthdata> map,String time){
        map2 = map ;
        if(fristsetdata){
            upData(this.time);
            fristsetdata = false;
        }else {
            int day = candle.getmSelDay();
            String day1 ;
            if (day<10){
                day1 = "0"+day;
            }else {
                day1 = ""+day ;
            }
            this.time = time+"-"+day1;
            upData(this.time);
        }
    }
    /**
     * Empties the shared list in place so the existing adapter shows no rows.
     */
    public void clearListView(){
        if (list!=null&&adapter!=null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
}
    /**
     * Greys out the submit button when getIsxmxxb on the app's data bean is "0".
     */
    private void chuqinstate()
    {
        if (BelteroApp.dataBean2.getIsxmxxb().equals("0")){
            tv_tijiao.setBackgroundResource(R.drawable.btn_undble_colors);
        }
    }
    /**
     * Enables the submit button and list with the given status text; the colour change is skipped
     * when the fragment is not attached, because getResources needs an attached fragment.
     */
    private void isok_true(String time)
    {
        tv_buqian_text.setText(time);
        tv_tijiao.setText("签到");
        tv_tijiao.setBackgroundResource(R.drawable.buttoncolors);
        tv_tijiao.setVisibility(View.VISIBLE);
        if (isAdded()){
            tv_buqian_text.setTextColor(getResources().getColor(R.color.text_10));
        }
        listView.setEnabled(true);
        tv_tijiao.setClickable(true);
    }
    /**
     * Disables the submit button and list with the given status text.
     */
    private void isok_false(String time)
    {
        tv_tijiao.setBackgroundResource(R.drawable.btn_undble_colors);
        tv_buqian_text.setTextColor(getResources().getColor(R.color.text_unable));
        tv_buqian_text.setText(time);
        tv_tijiao.setText("已签");
        tv_tijiao.setVisibility(View.VISIBLE);
        listView.setEnabled(false);
        tv_tijiao.setClickable(false);
    }
    /**
     * Adds a current-location entry only when the selected day is today; it is appended here and
     * moves to position 0 when upData reverses the list.
     */
    private void getCurrentLoticone()
    {
            if (time.equals(currentime)){
                isgin = true;
                // Online, the entry uses the activity's location and address, with coordinates
                // passed through LatLogUtil.interceptionFive; without that location nothing is
                // added.
                if (MachineCountentActivity.isNetworkAvailable(getContext())){
                    if (preantActivity.getMyLocation()!=null){
                        KaoQinChelend qinChelend = new KaoQinChelend();
                        qinChelend.setIsSelect("false");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String day = sdf2.format(new Date());
                        qinChelend.setDateId(day);
                        qinChelend.setAddress(preantActivity.getMyLocation().getAddrStr());
                        qinChelend.setLat(""+LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLatitude()));
                        Log.e("qiao",""+LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLatitude())+"qinChelend.setLat");
                        qinChelend.setLog(""+LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLongitude()));
                        Log.e("qiao",LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLongitude())+"inChelend.setLog");
                        list.add(qinChelend);
                    }
                }else {
                    Log.e("qiao","无网络");
                    // Offline, the platform fix is preferred: its address comes from reverse
                    // geocoding and its coordinates are converted from GPS to Baidu map
                    // coordinates before being cut; the activity's location is the fallback.
                    if (location!=null){
                        KaoQinChelend qinChelend = new KaoQinChelend();
                        Log.e("qiao","地址"+updateWithNewLocation(location));
                        qinChelend.setIsSelect("false");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String day = sdf2.format(new Date());
                        qinChelend.setDateId(day);
                        qinChelend.setAddress(updateWithNewLocation(location));
                        LatLng latLng = zuoBiaoZhuanHuan(location.getLatitude(), location.getLongitude());
                        qinChelend.setLat(""+LatLogUtil.interceptionFive(latLng.latitude));
                        qinChelend.setLog(""+LatLogUtil.interceptionFive(latLng.longitude));
                        list.add(qinChelend);
                    }else if (preantActivity.getMyLocation()!=null){
                        KaoQinChelend qinChelend = new KaoQinChelend();
                        qinChelend.setIsSelect("false");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String day = sdf2.format(new Date());
                        qinChelend.setDateId(day);
                        qinChelend.setAddress(preantActivity.getMyLocation().getAddrStr());
                        qinChelend.setLat(""+LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLatitude()));
                        Log.e("qiao",""+LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLatitude())+"qinChelend.setLat");
                        qinChelend.setLog(""+LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLongitude()));
                        Log.e("qiao",LatLogUtil.interceptionFive(preantActivity.getMyLocation().getLongitude())+"inChelend.setLog");
                        list.add(qinChelend);
                    }
                }
            }else {
                // isgin off makes the adapter number every row from 1.
                isgin = false;
            }
    }
    private void getIntentnetData()
    {
        Log.e("qiao","etIntentnetData()");
        if (MachineCountentActivity.isNetworkAvailable(getContext())){
                // The header is always removed first so it is never added twice; it is added back
                // only when map2 holds a record for the selected day.
                listView.removeHeaderView(view1);
                if (map2!=null){
                    Log.e("qiao","map2!=null");
                    SignMonthdata bean = map2.get(time);
                    if (bean==null){
                        Log.e("qiao","bean==null");
                        if (adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        // Header is added as not selectable, so it cannot be chosen as a sign-in
                        // location but still takes list position 0.
                        listView.addHeaderView(view1, null, false);
                        tv_address.setText(map2.get(time).getSginPlace());
                        Log.e("qiao","签到时间"+map2.get(time).getSginDate());
                        tv_time.setText(map2.get(time).getSginst());
                        tv_time1.setText(map2.get(time).getSginDate());
                        tv_log.setText("经度:" + map2.get(time).getLongitude());
                        tv_lat.setText("纬度:" + map2.get(time).getLatitude());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }else {
            listView.removeHeaderView(view1);
            if (map2!=null){
                Log.e("qiao","map2!=null");
                SignMonthdata bean = map2.get(time);
                if (bean==null){
                    Log.e("qiao","bean==null");
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // Offline branch also clears daxiao before showing the header; otherwise it
                    // matches the online branch.
                    daxiao = false;
                    listView.addHeaderView(view1, null, false);
                    tv_address.setText(map2.get(time).getSginPlace());
                    tv_time.setText(map2.get(time).getSginst());
                    tv_time1.setText(map2.get(time).getSginDate());
                    tv_log.setText("经度:" + map2.get(time).getLongitude());
                    tv_lat.setText("纬度:" + map2.get(time).getLatitude());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
}
    /**
     * Central refresh for the selected day; it resets the selection, reloads entries from the
     * local table, decides the signed state, then adds the current-location entry and header and
     * restores the chosen row.
     */
    private void upData(String time){
        list_flag = -1;
        // The result replaces the list reference; AdderssAdapter reads the field, so it sees the
        // new entries on its next notify.
        list = manager.selectTableSingSon(time,BelteroApp.F_UserId);

        isok = "false";
        isgin = false;
        // Online, isok is recomputed only when map1 has entries; offline, any non-null map1
        // counts. In both cases a missing date or "2" means not signed.
        if (MachineCountentActivity.isNetworkAvailable(getContext())){
            if ((map1!=null)&&(map1.size()!=0)){
                if ((map1.containsKey(time))&&(!map1.get(time).equals("2"))){
                    isok = "true" ;
                }else {
                    isok = "false";
                }
            }
            layout.setVisibility(View.VISIBLE);
            // Both outcomes call isok_true, so the button stays clickable and only the label
            // changes; when signed, temptime takes the stored "istime" value if one exists.
            if (isok.equals("false")){
                isok_true("未签到");
            }else {
                String stime = sp.getSharePrefences("istime");
                if ((stime!=null)&&(!stime.equals(""))){
                    temptime = stime;
                }
                isok_true("已签到");
            }
        }else {
            if (map1!=null){
                if (map1.containsKey(time)){
                    if (map1.get(time).equals("2")){
                        isok = "false";
                    }else {
                        isok = "true";
                    }
                }else {
                    isok = "false" ;
                }
            }
            layout.setVisibility(View.VISIBLE);
            if (isok.equals("false")){
                isok_true("未签到");
            }else {
                String stime = sp.getSharePrefences("istime");
                if ((stime!=null)&&(!stime.equals(""))){
                    temptime = stime;
                }
                isok_true("已签到");
            }
        }
                getCurrentLoticone();
                getIntentnetData();
                if ((list!=null) && (list.size()>0)){
                    Log.e("qiao","list不为空");
                    // Reversing puts the newest entry, including today's appended current-location
                    // entry, at position 0; list_flag is then the last index whose date id equals
                    // temptime.
                    Collections.reverse(list);
                    Log.e("qiao","签到列表签到日期变量"+temptime);
                    if (temptime!=null){
                        for (int i = 0; i <list.size() ; i++) {
                            if (temptime.equals(list.get(i).getDateId())){
                                list_flag = i ;
                                Log.e("qiao","list_flag为--"+list_flag);
                            }
                        }
                    }

                }
                // Removes zero-coordinate entries and redraws; this runs after list_flag is found.
                upAdderssChildeList();
        }
    boolean daxiao    = true;

    /**
     * Lets the host activity redraw the current day after it changes local data.
     */
    public void upDataFormActivity()
    {
        Log.e("qiao","upDataFormActivity");
        upData(time);
    }

    /**
     * When online, asks the host activity to fetch the user's records for the selected day;
     * offline it does nothing.
     */
    public void upDataFormActivity1()
    {
        if (MachineCountentActivity.isNetworkAvailable(getContext())){
            Log.e("qiao","联网更新数据");
            preantActivity.analysis3(BelteroApp.dataBean2.getUserInfo().getId(),time);
            preantActivity.analysis(BelteroApp.dataBean2.getUserInfo().getId(),time);
        }
    }
    /**
     * Rebuilds the list from the shared MachineDataForInternet.map2 for one date: one entry when a
     * record exists, none otherwise.
     */
    public void upDataInternet(String time){
        list.clear();
        SignMonthdata signListBean = MachineDataForInternet.map2.get(time);
        if (signListBean!=null){
            KaoQinChelend chelend = new KaoQinChelend();
            chelend.setLat(String.valueOf(signListBean.getLatitude()));
            chelend.setAddress(signListBean.getSginPlace());
            chelend.setLog(String.valueOf(signListBean.getLongitude()));
            chelend.setDateId(signListBean.getSginDate());
            chelend.setIsSelect("false");
            list.add(chelend);
        }
        upAdderssChildeList();
    }
    /**
     * Drops entries whose longitude and latitude are both "0.0", then creates the adapter on first
     * use or notifies the existing one. i-- re-checks the element that moves into the freed slot:
     * for [zero, A], removing index 0 sets i to -1, the loop moves it back to 0, and A is checked.
     */
    private void upAdderssChildeList(){
        if (adapter==null){
            Log.e("qiao","adapter==null");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLog().equals("0.0")&&list.get(i).getLat().equals("0.0")){
                    list.remove(i);
                    i-- ;
                }
            }
            adapter = new AdderssAdapter();
            listView.setAdapter(adapter);
        }else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLog().equals("0.0")&&list.get(i).getLat().equals("0.0")){
                    list.remove(i);
                    i-- ;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats the calendar's selected year, month and day as yyyy-MM-dd with zero padding on month
     * and day.
     */
    public String  getDate(){
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();
        int day = candle.getmSelDay();
        String day1 ;
        String moth;
        if (day<10){
            day1 = "0"+day;
        }else {
            day1 = ""+day ;
        }
        if (month<10){
            moth = "0"+month ;
        }else {
            moth = ""+month ;
        }
        return year+"-"+moth+"-"+day1;
    }
    /**
     * Adapter over the outer list; rows show the address, the time of day, the coordinates, a
     * checked or unchecked icon set by list_flag, and either a number or the current-location icon
     * set by isgin.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            if (convertView==null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_kaoqin_weizhi,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null address or the literal text "null" is shown as empty.
            if (list.get(position).getAddress()==null){
                holder.tv_address.setText("");
            }else {
                if (list.get(position).getAddress().equals("null")) {
                    holder.tv_address.setText("");
                } else {
                    holder.tv_address.setText(list.get(position).getAddress());
                }
            }
            // The date id is turned into a time value by DateUtil.getTime and shown as HH:mm.
            holder.tv_time.setText(DateUtil.getStrTime(""+DateUtil.getTime(list.get(position).getDateId()),"HH:mm"));
            holder.tv_log.setText("经度:"+list.get(position).getLog());
            holder.tv_lat.setText("纬度:"+list.get(position).getLat());

            if (position==list_flag){
                holder.iv_check.setImageResource(R.mipmap.xuanzhong);
                holder.iv_check.setVisibility(View.VISIBLE);
            }else {
                holder.iv_check.setImageResource(R.mipmap.weixuna);
                holder.iv_check.setVisibility(View.VISIBLE);
            }

            // With isgin on, position 0 is today's current-location entry and gets its own icon,
            // while later rows show their position as the number; without it, numbers start at 1.
            if (isgin){
                if (position==0){
                    holder.iv_dangqian2.setImageResource(R.mipmap.dangqian1);
                    holder.tv_num.setVisibility(View.GONE);
                }else {
                    holder.iv_dangqian2.setImageResource(R.mipmap.kq_shuzi);
                    holder.tv_num.setText(""+position);
                    holder.tv_num.setVisibility(View.VISIBLE);
                }
            }else {
                holder.iv_dangqian2.setImageResource(R.mipmap.kq_shuzi);
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.tv_num.setText(""+(position+1));
            }
            return convertView;
        }

        class ViewHolder{
            TextView tv_time,tv_address,tv_num,tv_log,tv_lat;
            ImageView iv_check,iv_dangqian2;
            public ViewHolder(View view) {
                tv_time = (TextView) view.findViewById(R.id.tv_dang_temp);
                iv_check = (ImageView) view.findViewById(R.id.iv_kaoqin_check_ok);
                tv_address = (TextView) view.findViewById(R.id.kaoqin_ceurrent_address);
                tv_num = (TextView) view.findViewById(R.id.tv_number);
                tv_log = (TextView) view.findViewById(R.id.tv_log);
                tv_lat = (TextView) view.findViewById(R.id.tv_lat);
                iv_dangqian2 = (ImageView) view.findViewById(R.id.iv_dangqian2);
            }
        }
    }
    /**
     * Records a sign-in locally. The cache file for the sign date is deleted and rewritten with an
     * underscore-joined line, and the month and entry tables are updated. The chosen date id is
     * saved as "istime", then the view is redrawn and the activity asked to reload. Any exception
     * is printed and the remaining steps are skipped, so earlier steps stay applied.
     */
    private void analysis(String useid,String departmentid,String signPlace,String longitude,String lat,String username,String signDate,String isbq,String bqSignDate){
        // Set so the next setData or setData1 call reloads time as it is rather than rebuilding it
        // from the selected day.
        fristsetdata = true ;
        try {
            JSONObject json=new JSONObject();
            json.put("useid",useid);
            json.put("departmentid",departmentid);
            json.put("signPlace",signPlace);
            json.put("longitude",longitude);
            json.put("lat",lat);
            json.put("username",username);
            json.put("signDate",signDate);
            json.put("isbq",isbq);
            json.put("bqSignDate",bqSignDate);
            json.put("coid", BelteroApp.Logindata.getF_OrganizeId());
            json.put("coname", BelteroApp.Logindata.getF_ShortName());
            json.put("usertype", "");
            json.put("speed", BelteroApp.location.getSpeed());
            // When the shared location's direction is negative, BelteroApp.current is converted to
            // words instead.
            json.put("direction", (BelteroApp.location.getDirection() < 0) ? LatLogUtil.directionDataToWord(BelteroApp.current) : LatLogUtil.directionDataToWord(BelteroApp.location.getDirection()));
            json.put("elevation", BelteroApp.location.getAltitude());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data",json.toString());
            jsonObject.put("datasign","aa");
            Map<String,Object> map= new HashMap<>();
            map.put("",jsonObject);
            DateFormat fmat=new SimpleDateFormat("yyyy-MM-dd");
            // The file is named after the sign date cut to yyyy-MM-dd, which is the name the
            // offline branch of the submit click compares with time.
            String times =  DateUtil.Calendar2Str(DateUtil.str2Calendar(signDate, "yyyy-MM-dd"), "yyyy-MM-dd");
            String fileName="/baodingcache/qiandao/";
            String filePath = ImageViewUtil.getSDPath()+fileName;
            FileUtil.deleFol(filePath+times+".txt");
            String neirong =  useid+"_"+departmentid+"_"+signPlace+"_"+longitude+"_"+lat+"_"+username+"_"+ DateUtil.getTime(signDate)+"_"+isbq+"_"+ DateUtil.getTime(bqSignDate)+"_"+BelteroApp.Logindata.getF_OrganizeId()+"_"+BelteroApp.Logindata.getF_ShortName()+"_"+"null";
            FileUtil.writeTxtToFile2(neirong,filePath,times+".txt");
            // The month row for time is updated when list2 has entries and inserted otherwise.
            if (list2!=null && list2.size()!=0) {
                manager.upDataSignMom(time,"true");
            }else {
                manager.setOneDataToTableSignMom(time,"true");
            }
            // The chosen entry's row is marked selected, updated if it exists or inserted, and the
            // previously chosen row named by temptime is unmarked, so only one entry per day stays
            // marked.
            if (manager.selectTableSingSonBackBoole(list.get(list_flag).getDateId())) {
                manager.upDataIsSelsectFromSignSonWithTime(list.get(list_flag).getDateId(), "true");
            }else {
                manager.setOneDateToableSignSon(list.get(list_flag).getDateId(),list.get(list_flag).getLat(),list.get(list_flag).getLog(),list.get(list_flag).getAddress(),"true",BelteroApp.F_UserId);
            }
            if (temptime!=null){
                manager.upDataIsSelsectFromSignSonWithTime(temptime,"false");
            }
            // Stored before upData so that the reload restores list_flag to this entry.
            sp.setSharePrefences("istime",list.get(list_flag).getDateId());
            upData(time);
            BelteroApp.IsSigh = 1 ;
            preantActivity.analysis3(BelteroApp.F_UserId,time);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Posts the same sign-in fields to the server; only on success does it apply the local table,
     * preference and redraw steps, and it marks today as signed when time equals currentime.
     */
    private void analysis1(String useid,String departmentid,String signPlace,String longitude,String lat,String username,String signDate,String isbq,String bqSignDate){
        try {
            JSONObject json=new JSONObject();
            json.put("useid",useid);
            json.put("departmentid",departmentid);
            json.put("signPlace",signPlace);
            json.put("longitude",longitude);
            json.put("lat",lat);
            json.put("username",username);
            json.put("signDate",signDate);
            json.put("isbq",isbq);
            json.put("bqSignDate",bqSignDate);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data",json.toString());
            jsonObject.put("datasign","aa");
            Map<String,Object> map= new HashMap<>();
            map.put("",jsonObject);
            XUtil.Post("http://203.0.113.10:8181/beltero/userSignInterface.do",map, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Runs on the callback after the request completes and uses list_flag and time
                    // as they are at that moment, not as they were when the request was sent.
                    if (list2!=null && list2.size()!=0) {
                        manager.upDataSignMom(time,"true");
                    }else {
                        manager.setOneDataToTableSignMom(time,"true");
                    }
                    if (manager.selectTableSingSonBackBoole(list.get(list_flag).getDateId())) {
                        manager.upDataIsSelsectFromSignSonWithTime(list.get(list_flag).getDateId(), "true");
                    }else {
                        manager.setOneDateToableSignSon(list.get(list_flag).getDateId(),list.get(list_flag).getLat(),list.get(list_flag).getLog(),list.get(list_flag).getAddress(),"true",BelteroApp.dataBean2.getUserInfo().getId());
                    }
                    if (temptime!=null){
                      manager.upDataIsSelsectFromSignSonWithTime(temptime,"false");
                    }
                    sp.setSharePrefences("istime",list.get(list_flag).getDateId());
                    upData(time);
                    Toast.makeText(getContext(),"签到成功",Toast.LENGTH_SHORT).show();
                    Log.e("ABC","onSuccess: "+s+"共"+s.length()+"个字节");
                    preantActivity.analysis3(BelteroApp.dataBean2.getUserInfo().getId(),time);
                    if (currentime.equals(time)){
                        BelteroApp.dataBean2.setIsSign("1");
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("FirstPageFgmt","throwable========="+throwable.toString());
                    Toast.makeText(getContext(),"签到失败",Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(Callback.CancelledException e) {
                }
                @Override
                public void onFinished() {
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Tracks the platform location; when offline, each new fix or re-enabled provider rebuilds the
     * list so the current-location entry uses fresh data.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.i(TAG, "位置信息变化时触发"+location.getLatitude());
            // The outer field must be set through CountentCalendFragment.this, since the parameter
            // hides it.
            CountentCalendFragment.this.location = location;
            if (MachineCountentActivity.isNetworkAvailable(getContext())){

            }else {
                upData(time);
            }
        }
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            // Status changes are received but no case takes any action.
            switch (i) {
                case LocationProvider.OUT_OF_SERVICE:
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    break;
                case LocationProvider.AVAILABLE:
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String s) {
            Log.i(TAG, "GPS开启时触发");
            if (MachineCountentActivity.isNetworkAvailable(getContext())){

            }else {
                upData(time);
            }
        }

        @Override
        public void onProviderDisabled(String s) {
            Log.i(TAG, "GPS禁用时触发");
        }
    };

    /**
     * Reverse geocodes one result and joins its admin area, locality, sub-locality and feature
     * name with no separators; a null component is appended as the text "null". Returns "" for a
     * null location, no results, or an IOException.
     */
    private String updateWithNewLocation(Location location) {
        String address = "";
        String latLongString = null;
            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                latLongString = "Latitude：" + lat + "\nLongitude：" + lng;
                Log.i("qiao","jingweidu----"+latLongString);
                Geocoder gc = new Geocoder(getContext(), Locale.getDefault());
                try {
                    List<Address> adds = gc.getFromLocation(lat, lng, 1);
                    StringBuilder sb = new StringBuilder();
                    if (adds.size() > 0) {
                        Address obj = adds.get(0);
                        sb.append(obj.getAdminArea());
                        sb.append(obj.getLocality());
                        Log.i("qiao","address.getLocality()=1="+obj.getLocality());
                        sb.append(obj.getSubLocality());
                        sb.append(obj.getFeatureName());
                        Log.i("qiao","address.getSubLocality()=2="+obj.getSubLocality());
                        Log.i("qiao","address.getAdminArea()=3="+obj.getAdminArea());
                        Log.i("qiao","address.getCountryCode()=4="+obj.getCountryCode());
                        Log.i("qiao","address.getCountryName()=5="+obj.getCountryName());
                        Log.i("qiao","address.getFeatureName()=6="+obj.getFeatureName());
                        Log.i("qiao","address.getPhone()=7="+obj.getPhone());
                        Log.i("qiao","address.getPostalCode()=8="+obj.getPostalCode());
                        Log.i("qiao","address.getPremises()=9="+obj.getPremises());
                        Log.i("qiao","address.getSubAdminArea()=10="+obj.getSubAdminArea());
                        Log.i("qiao","address.getSubThoroughfare()=11="+obj.getSubThoroughfare());
                        Log.i("qiao","address.getThoroughfare()=12="+obj.getThoroughfare());
                        Log.i("qiao","address.toString()=13="+obj.toString());
                        address = sb.toString();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        Log.i("location", "经纬度为===" + latLongString);
        Log.i("location", "地址为====" + address);
        return address;
    }
    /**
     * Converter created on first use and reused for later conversions.
     */
    CoordinateConverter coordinateConverter=null;
    /**
     * Converts a raw GPS latitude and longitude into Baidu map coordinates so offline entries
     * match the coordinates used online.
     */
    public LatLng zuoBiaoZhuanHuan(double latitude, double longitude) {
        if (coordinateConverter == null) {
            coordinateConverter = new CoordinateConverter();
        }
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        coordinateConverter.coord(sourceLatLng);
        LatLng desLatLng = coordinateConverter.convert();
        return desLatLng;
    }
   /**
    * GPS status handler: logs the first fix and start or stop events, counts the reported
    * satellites, and rebuilds the list offline when GPS starts with no fix yet.
    */
   GpsStatus.Listener listener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                //第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    Log.i(TAG, "第一次定位");
                    break;
                //卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    Log.i(TAG, "卫星状态改变");
                    //获取当前状态
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    GpsStatus gpsStatus = lm.getGpsStatus(null);
                    //获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    int count = 0;
                    // Counting stops once it passes the reported maximum, so the logged count is
                    // at most one more than getMaxSatellites.
                    while (iters.hasNext() && count <= maxSatellites) {
                        GpsSatellite s = iters.next();
                        count++;
                    }
                    Log.e("qiao", "搜索到：" + count + "颗卫星");
                    break;
                //定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    Log.i(TAG, "定位启动");
                    // Offline, with no fix yet, the list is rebuilt so the fallback to the
                    // activity's location can supply today's entry.
                    if (location==null){
                        if (MachineCountentActivity.isNetworkAvailable(getContext())){

                        }else {
                            upData(time);
                        }
                    }
                    break;
                //定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    Log.i(TAG, "定位结束");
                    break;
            }
        }
    } ;
}
