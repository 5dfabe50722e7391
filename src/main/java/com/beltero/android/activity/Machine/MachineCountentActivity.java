/*
 * Shows one month of sign-in records in two switchable fragments, a calendar and a table, and
 * keeps a scrolling notice line up to date. onCreate sets up the start month, the views, the
 * location client and the click listeners, then loads the current month through analysis3, which
 * calls getqiandaodata. getqiandaodata builds per-day status and record maps from a cached monthly
 * JSON file and from per-day local files, and passes them to both fragments. The public
 * previous/next month methods rebuild the "yyyy-MM" key, reload the local data and post a request
 * for a notice title. The first location fix sends message 2 to the handler, which asks the
 * calendar fragment to refresh when a network is available.
 */
package com.beltero.android.activity.Machine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.VersionBean;
import com.beltero.android.entity.bean.SignMonthbaen;
import com.beltero.android.entity.bean.SignMonthdata;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.SystemUtil;
import com.beltero.android.utils.Utils;
import com.beltero.android.views.AutoScrollTextView;
import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MachineCountentActivity extends FragmentActivity {

    private ImageView iv_back;
    private TextView btn_candle, btn_table;
    private CountentCalendFragment calanderFragment;
    private CountentTabFragment tableFragment;
    /**
     * Starts at 2 and is raised only by OnClick_right; OnClick_left leaves it unchanged.
     */
    private int calnderNum = 2;
    private TextView tv_date;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer instance's reference is not wiped.
     */
    public static MachineCountentActivity machineCountentActivity;
    private TextView tv_select;
    private String day_s;
    private UserManager manager;
    private List<KaoQinMain> list2;
    /**
     * tearday holds the "yyyy年MM月" form of the current month and tearday1 the "yyyy-MM" key used
     * for the first load.
     */
    private String tearday, tearday1;
    /**
     * Static day-to-status map filled by upData with "1" or "2".
     */
    public static Map<String, String> map;
    /**
     * map1 maps a "yyyy-MM-dd" day to the calendar status code ("1", "4" or "5"). map2 maps the
     * same day key to its sign record.
     */
    private Map<String, String> map1;
    private Map<String, SignMonthdata> map2;
    private List<SignMonthdata> data;
    private AutoScrollTextView autoScrollTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regester_countent);
        machineCountentActivity = this;
        Utils.onChangeTitle(this, R.color.tit_bule);
        SystemUtil.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SystemUtil.getPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        initData();
        initview();
        initLocation();
        initlinser();
        // Requires initview to have run, because getqiandaodata writes into both fragments.
        analysis3(BelteroApp.F_UserId, tearday1);
        // Created after the first load; onDestroy cancels it.
        timer = new Timer();
    }

    public com.baidu.location.BDLocation getMyLocation() {
        return myLocation;
    }

    private LocationClient loclient;
    private BDLocation myLocation;

    private void initLocation() {
        // Location fixes arrive at locListener once onStart starts the client.
        loclient = LatLogUtil.getLocationClient(getBaseContext(), locListener);// 获取百度定位client
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("MachineActivity", "=============onStart==========");
        // onStart can run many times in the activity's life, so the client is started only when it
        // is not already running; onStop stops it again.
        if (!loclient.isStarted()) {
            loclient.start();// 开启定位
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("MachineActivity", "=============onStop==========");
        loclient.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (machineCountentActivity == this) {
            machineCountentActivity = null;
        }
    }

    /**
     * Makes sure the first fix, and only that fix, triggers the handler's message 2 for this
     * instance.
     */
    private boolean frist = true;
    private BDLocationListener locListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("qiao", "初始化经纬度--方便于将当前地图位置切换到现在给定的经纬度");
            // Stores the latest coordinates on the application object, where other screens can
            // read them.
            BelteroApp.getAppliction()
                    .setCurrentLatitude(location.getLatitude());
            BelteroApp.getAppliction().setCurrentLongtude(
                    location.getLongitude());
            myLocation = location;
            Log.e("shan", "经纬度--" + location.getLongitude() + "=="
                    + location.getLongitude()+"++"+location.getAddress().address+"时间:"+location.getTime());

            // Every fix pushes the current address into the calendar fragment, not just the first
            // one.
            calanderFragment.setAdderss(location.getAddress().address);
            if (frist){
                handler.sendEmptyMessage(2);
                frist=false;
            }


        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    private void initData() {
        // Gives a four-digit year followed by 年, then a two-digit month followed by 月; format1
        // gives the same month as "yyyy-MM".
        SimpleDateFormat format = new SimpleDateFormat("yyyy"+"年"+"MM"+"月");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
        tearday= format.format(new Date());
        tearday1= format1.format(new Date());
        manager = UserManager.getUserManager(getBaseContext());
        list2 = new ArrayList<>();
        map = new HashMap<>();
        map1 = new HashMap<>();
        map2 = new HashMap<>();

    }

    private void initview() {

        // Both fragments come from the layout by id. The calendar is shown and the table hidden,
        // which matches the colour given to btn_candle below.
        calanderFragment = (CountentCalendFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_calander);
        tableFragment = (CountentTabFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_table);
        getSupportFragmentManager().beginTransaction().show(calanderFragment)
                .hide(tableFragment).commit();
        tv_date = (TextView) findViewById(R.id.tv_date);
        btn_candle = (TextView) findViewById(R.id.btn_canlde);
        btn_table = (TextView) findViewById(R.id.btn_table);
        iv_back = (ImageView) findViewById(R.id.map_kaoqin_back1);
        tv_select = (TextView) findViewById(R.id.tv_qiandao_count);
        // Reads the calendar widget's selected month. Here the month is not zero-padded, so month
        // 5 shows as "5月", while the navigation methods pad it to "05".
        int year = calanderFragment.candle.getmSelYear();
        int month = calanderFragment.candle.getmSelMonth();
        day_s = calanderFragment.getDate();
        tv_date.setText(year + "年" + month + "月");
        btn_candle.setTextColor(getResources().getColor(R.color.tit_bule));
        autoScrollTextView = (AutoScrollTextView) findViewById(R.id.TextViewNotice);

        upDataAutoScrollText("暂无出队信息");



    }



    private Dialog dialog;
    /**
     * Each call creates a new dialog and replaces the dialog reference. The dialog is shown only
     * if the activity is not finishing.
     */
    private void showPop() {
        RelativeLayout pop = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        if (!this.isFinishing()) {
            dialog.show();
            dialog.getWindow().setContentView(pop);
            TextView tv = (TextView) pop.findViewById(R.id.tv_popdialog);
            tv.setText("正在加载请稍后...");
        }
    }

    /**
     * Only the most recently created dialog can be dismissed here.
     */
    private void dismissPop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces the notice text, then re-inits with the window manager before scrolling restarts.
     */
    private void upDataAutoScrollText(String da){
        autoScrollTextView.setText(da);
        autoScrollTextView.init(getWindowManager());
        autoScrollTextView.startScroll();
    }

    private void initlinser() {
        // The two tab buttons show one fragment and hide the other, then swap their text colours
        // to mark the active tab.
        btn_candle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction()
                        .show(calanderFragment).hide(tableFragment).commit();
                btn_candle.setTextColor(getResources().getColor(R.color.tit_bule));
                btn_table.setTextColor(getResources().getColor(R.color.text_10));
            }
        });

        btn_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction()
                        .hide(calanderFragment).show(tableFragment).commit();
                btn_candle.setTextColor(getResources().getColor(R.color.text_10));
                btn_table.setTextColor(getResources().getColor(R.color.tit_bule));
            }
        });

        // Returns the calendar's selected date to the caller in the "time" extra with RESULT_OK.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day_s = calanderFragment.getDate();
                Intent intent = new Intent();
                intent.putExtra("time", day_s);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(MachineCountentActivity.this,MachineDataForInternet.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 上一月
     */
    public void OnClick_left() {
        // The calendar moves first, so the year and month read next are already the new selection.
        // Month 3 gives "年03月" and "-03"; month 11 gives "-11".
        calanderFragment.candle.onLeftClick();
        int year = calanderFragment.candle.getmSelYear();
        int month = calanderFragment.candle.getmSelMonth();
        String temp, temp1;
        if (month < 10) {
            temp = year + "年0" + month + "月";
            temp1 = year + "-0" + month;
        } else {
            temp = year + "年" + month + "月";
            temp1 = year + "-" + month;
        }
        tv_date.setText(temp);
        // Reloads the local month data, posts the notice request, then clears the calendar
        // fragment's list.
        analysis3(BelteroApp.F_UserId, temp1);
        analysis(BelteroApp.F_UserId, temp1);
        calanderFragment.clearListView();

    }

    /**
     * Calendar.add rolls the year over, so a date in January yields December of the previous year
     * in "yyyy-MM" form.
     */
    public static String getMonthAgo(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        String monthAgo = simpleDateFormat.format(calendar.getTime());
        return monthAgo;
    }

    /**
     * 下一月
     */
    public void OnClick_right() {
        calnderNum++;
        // Same steps as OnClick_left, but moves the calendar forward one month.
        calanderFragment.candle.onRightClick();
        int year = calanderFragment.candle.getmSelYear();
        int month = calanderFragment.candle.getmSelMonth();
        String temp, temp1;
        if (month < 10) {
            temp = year + "年0" + month + "月";
            temp1 = year + "-0" + month;
        } else {
            temp = year + "年" + month + "月";
            temp1 = year + "-" + month;
        }
        tv_date.setText(temp);
        analysis3(BelteroApp.F_UserId, temp1);
        analysis(BelteroApp.F_UserId, temp1);
        calanderFragment.clearListView();
    }

    /**
     * Reads the database rows for the day. isSign equal to "false" maps to "2" and any other value
     * to "1". The static map is not cleared, so earlier entries remain.
     */
    private void upData(String day) {

        list2 = manager.selectTableSignMomAboutTime(day);
        for (KaoQinMain bean : list2) {
            if (bean.getIsSign().equals("false")) {
                map.put(bean.getSignDate(), "2");
            } else {
                map.put(bean.getSignDate(), "1");
            }
        }

        calanderFragment.setValuseMaoForCandle(map);
    }

    /**
     * useid is not used; the dialog is shown, and the synchronous load that follows dismisses it
     * first thing.
     */
    public void analysis3(String useid, String signDate) {
        String day = signDate;
        Log.e("cong2", day);

        Log.e("shao", "开始弹出更新");
        showPop();
        getqiandaodata(day);

    }

    private void getqiandaodata(String day){
        dismissPop();
        // Both maps are cleared before each month load so no days from the previous month are left
        // behind.
        map1.clear();
        map2.clear();
        // filePath1 holds the monthly summary files; filePath holds one file per locally recorded
        // sign-in.
        String filePath1 = ImageViewUtil.getSDPath() + "/baodingcache/qiandaoyue/";
        String filePath = ImageViewUtil.getSDPath() + "/baodingcache/qiandao/";
        List<File> list = FileUtil.listFiles(new File(filePath));

        DateFormat format = new SimpleDateFormat("yyyy-MM");
        String thisMonth = format.format(new Date());

        Calendar calendar=java.util.Calendar.getInstance();

        calendar.setTime(new Date());
        // Calendar months are 0-based, hence the +1 below. Run in January, this gives December of
        // the previous year, so startmonth is 12 and lastMonth ends "-12".
        calendar.add(calendar.MONTH, -1);//把日期往前移动一个月
        int startyear1 = calendar.get(calendar.YEAR);
        int startmonth = calendar.get(calendar.MONTH)+1;
        String lastMonth= "";
        if (startmonth < 10){
            lastMonth=startyear1+"-"+"0"+startmonth;
        }else {
            lastMonth=startyear1+"-"+startmonth;
        }

        // day must have at least 7 characters. Only the current and the previous month have cached
        // files; any other month leaves monthFile empty and takes the else branch, which clears
        // the table.
        String dayMonth  = day.substring(0, 7);
        String monthFile = "";
        if (thisMonth.equals(dayMonth)) {
            monthFile = "本月.txt";
        } else if (lastMonth.equals(dayMonth)) {
            monthFile = "上月.txt";
        }

        Log.d("cong", "文件名字：" + monthFile);
        if (!monthFile.equals("")) {
            String qiandao = FileUtil.readTextFile(filePath1+monthFile);
            Log.d("cong", "进入本月" + qiandao);
            Gson gsonBeens = new Gson();
            // Gson returns null for null or empty input, which the next line turns into an empty
            // list.
            SignMonthbaen SignMonthbaen =gsonBeens.fromJson(qiandao,SignMonthbaen.class);
            data = SignMonthbaen != null ? SignMonthbaen.getData() : new ArrayList<SignMonthdata>();
            int OutCityNum=0;
            int InCityNum=0;
            for (SignMonthdata bean1 : data) {
                // A missing place or "无" marks the day "1". Otherwise inCity "1" marks it "4" and
                // counts as in-city, and "2" marks it "1" and counts as out-of-city. Any other
                // inCity value sets no status but still stores the record in map2.
                if (bean1.getSginPlace() == null || bean1.getSginPlace().equals("无")) {
                    map1.put(bean1.getSginDate().substring(0, 10), "1");
                    map2.put(bean1.getSginDate().substring(0, 10), bean1);
                } else{
                    String signDay = bean1.getSginDate().substring(0, 10);
                    if (bean1.getInCity().equals("1")){
                        map1.put(signDay, "4");  //判断是否在城区内
                        InCityNum++;
                    } else if (bean1.getInCity().equals("2")){
                        map1.put(signDay, "1");  //判断是否在外区内
                        OutCityNum++;
                    }
                    map2.put(signDay, bean1);
                }
            }
            BelteroApp.InCityNum=InCityNum;
            BelteroApp.OutCityNum=OutCityNum;
            // The total also adds BelteroApp.UnknownCityNum, which is not set in this method. For
            // example, 3 in-city, 2 out-of-city and 0 unknown give "签到5天，其中外勤2天。".
            upDataAutoScrollText((monthFile.equals("本月.txt") ? "本月" : "上月")+"签到"+(BelteroApp.InCityNum+BelteroApp.OutCityNum+BelteroApp.UnknownCityNum)+"天，其中外勤"+BelteroApp.OutCityNum+"天。");
            for (int j = 0; j < list.size(); j++) {
                Log.d("cong", "保存本地：" + list.get(j).getPath());
                String fileName = list.get(j).getName();
                Log.d("cong", "保存本地：" + fileName);
                String qiandao1 = FileUtil.readTextFile(list.get(j).getPath());
                SignMonthdata localSign=new SignMonthdata();

                if (qiandao1 != null && !qiandao1.equals("")) {

                    Log.d("cong", "本地签到信息" + qiandao1);
                    // Each local file holds "_"-separated fields: index 2 is the place, 3 the
                    // longitude, 4 the latitude, 6 the sign date and 8 the sign time, and the two
                    // times are converted by DateUtil.tranlictday. The file needs at least 9
                    // fields.
                    String[] neirong2 = qiandao1.split("_");
                    localSign.setLatitude(Double.parseDouble(neirong2[4]));
                    localSign.setLongitude(Double.parseDouble(neirong2[3]));
                    localSign.setSginPlace(neirong2[2]);
                    Log.e("shan", "时间" + DateUtil.tranlictday(neirong2[8]));
                    localSign.setSginst(DateUtil.tranlictday(neirong2[8]));
                    localSign.setSginDate(DateUtil.tranlictday(neirong2[6]));
                    Log.e("cong", "时间" + fileName.substring(0, fileName.lastIndexOf(".")));
                    // The file name without its extension is the day key. Status "5" overrides
                    // whatever the server data set for that day.
                    map2.put(fileName.substring(0, fileName.lastIndexOf(".")), localSign);
                    map1.put(fileName.substring(0, fileName.lastIndexOf(".")), "5");
                    int replaced = 0;
                    // Every server record with the same day is replaced in place at the same
                    // index, so the list order and size stay the same.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getSginDate().substring(0, 10).equals(localSign.getSginDate().substring(0, 10))) {
                            Log.e("cong1","时间"+ data.get(i).getSginDate().substring(0, 10)+":"+localSign.getSginDate().substring(0, 10));
                            replaced = 1;
                            data.remove(i);
                            data.add(i, localSign);
                        }
                    }

                    // A local record with no matching server day is appended only if it falls in
                    // the requested month.
                    if (replaced == 0 && localSign.getSginDate().substring(0,7).equals(day.substring(0,7))) {
                        data.add(localSign);
                        Log.e("cong2","时间"+localSign.getSginDate().substring(0,7)+":::"+day.substring(0,7));
                    }
                }

            }

            // Both maps go to the calendar before invalidate so the redraw uses the new statuses.
            calanderFragment.setValuseMaoForCandle(map1);
            calanderFragment.setData(map2, day);
            calanderFragment.candle.invalidate();
            Log.e("cong2", "数据大小" + data.size()+"月份"+day);
            tableFragment.upDataForInternet(data);
        } else {

            Log.d("cong", "进入其他月" + monthFile);
            tableFragment.upDataForInternetremoveAllViews();
        }
        // Read by the handler's message 1 branch.
        pan = true;

    }

    Timer timer;
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Message 2 comes from the first location fix and refreshes the calendar only when a
            // network is available.
            if (msg.what == 2) {
                if (isNetworkAvailable(getApplicationContext())) {
                    calanderFragment.upDataFormActivity();
                }
            }

            // Message 1 dismisses the loading dialog only when pan is set and a network is
            // available.
            if (msg.what == 1) {
                if (pan&&isNetworkAvailable(getApplicationContext())){
                    Log.e("shao","进入更新数据界面");
                    dismissPop();
                }

            }

        };
    };
    boolean pan = true;


    /**
     * The inner JSON {userId, signDate} is turned into a string and stored as the "data" field of
     * an outer object. That object is put under an empty key in the map that XUtil.Post sends.
     */
    public void analysis(String useid, String day) {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", useid);
            json.put("signDate", day);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data",json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<>();
            map.put("", jsonObject);
            XUtil.Post("http://203.0.113.10:8181/beltero/signOfMonthOfCityOfStatus.do", map, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Gson mGson = new Gson();
                    VersionBean versionbean = mGson.fromJson(result,
                            VersionBean.class);

                    // Holds a single space until the response parses; if the "title" lookup fails,
                    // the notice keeps its old text.
                    String data = " ";

                    try {
                        // The response's data field is itself a JSON string, so it is parsed a
                        // second time to reach "title".
                        JSONObject jsonArr = new JSONObject(versionbean.getData());
                        data = jsonArr.getString("title");
                        upDataAutoScrollText(data);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("ABC", "onSuccess: " + result + "共" + result.length() +
                            "个字节");

                }

                // Request failures are only logged; the notice line keeps its current text.
                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    Log.e("FirstPageFgmt", "throwable=========" + throwable.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {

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
     * 检查当前网络是否可用
     */

    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context, a missing ConnectivityManager or no active network;
        // true needs the active network to be connected and in the CONNECTED state.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo(); // 获取当前网络信息
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) { // 判断是否连接
                    return true;
                }
            }
        }

        return false;
    }

}
