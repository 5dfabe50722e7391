/*
 * Settings screen for automatic sign-in and for saving the current location by hand. The switch
 * state lives under the preference key zd and is mirrored to isQiandao as 1 or 0. While it is on,
 * the alarmreceiver service is started with the starDay, endDay and times preferences as extras,
 * and switching it off stops that service. A tap on layout_set_clear_day1 shows the location
 * cached in BelteroApp.location in a reused dialog; confirming writes a row for today and a
 * timestamped location record through UserManager. Other rows reset the setday preference or open
 * MachineTimeSetActivity.
 */
package com.beltero.android.activity.Machine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.service.alarmreceiver;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.MySharedPreferences;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MachineSettingActivity extends Activity {
    private ImageView iv_btn;
    private ImageView iv_back;
    private RelativeLayout layout;
    private RelativeLayout layout_set_clear_day1;
    private TextView tv_view_lat;
    private TextView tv_view_log;
    private TextView tv_view_address;
    private TextView tv_view_time;
    private TextView tv_day;
    private EditText edt_time;
    private RelativeLayout layout_set_tiem_setting;
    private View view;
    private SharePrefencesUtil sp;
    private boolean autoSignOn;
    //base map page  ,definition location param
    private MyLocationConfiguration.LocationMode mode = null;
    /**
     * Loading dialog created by showPop; locListener dismisses it once a location fix arrives, so
     * showPop must have run before any fix is delivered.
     */
    private Dialog dialog;
    /**
     * The location shown and saved by showDialog; set from the app-wide cache at creation and
     * replaced by each fix locListener receives.
     */
    private BDLocation locationMach;
    /**
     * Defaults to 30 but is overwritten in onCreate by the stored setday preference.
     */
    private String stime = "30";
    private long initTime;
    private static final String FORMAT = "08:00:00";
    private static final long ZHOU = 1000 * 60;
    private UserManager userManager;
    /**
     * Built on the first showDialog call that has a location, then only reshown.
     */
    AlertDialog dialog1;
    //本地定位
    private LocationClient loclient;
    /**
     * Stores each fix and closes the loading dialog if it is still showing.
     */
    private BDLocationListener locListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            locationMach = location;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machinesetting);
        Utils.onChangeTitle(this, R.color.tit_bule);
        userManager = UserManager.getUserManager(this);
        sp = new SharePrefencesUtil(this);
        stime = sp.getSharePrefences("setday");
        initview();
        initoClick();
        // initLocation runs last, so locationMach is null only when the app-wide cache held no
        // location.
        initLocation();
    }

    private void showPop() {
        RelativeLayout buttonLayout = (RelativeLayout) LayoutInflater.from(this).
                inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();//地图加载窗口
        dialog.getWindow().setContentView(buttonLayout);
        TextView tv = (TextView) buttonLayout.findViewById(R.id.tv_popdialog);
        tv.setText("正在获取位置...");
    }

    private void showDialog() {
        // Without a cached location no dialog opens, and a toast asks the user to check the
        // location permission.
        if (locationMach != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = simpleDateFormat.format(new Date());
            tv_view_time.setText("时间：" + date);
            // The literal text null is treated like a missing address, so the label shows only its
            // prefix.
            if (locationMach.getAddrStr() != null && !(locationMach.getAddrStr().equals("null"))) {
                tv_view_address.setText("地址：" + locationMach.getAddrStr());
            } else {
                tv_view_address.setText("地址：");
            }
            // The 经度 label gets the longitude and the 维度 label the latitude, each passed through
            // LatLogUtil.interceptionFive.
            tv_view_lat.setText("经度：" + LatLogUtil.interceptionFive(locationMach.getLongitude()));
            tv_view_log.setText("维度：" + LatLogUtil.interceptionFive(locationMach.getLatitude()));
            // The labels above belong to the single inflated view that dialog1 wraps, so setting
            // them before reshowing refreshes the existing dialog's content.
            if (dialog1 == null) {
                dialog1 = new AlertDialog.Builder(this)
                        .setView(view)
                        .setTitle("当前位置")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Today's date (yyyy-MM-dd) gets a row in the month table only
                                // when the query returns null or no rows, so repeated saves on one
                                // day add no second parent row.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String mon = simpleDateFormat.format(new Date());
                                List<KaoQinMain> mKaoQinMain = userManager.selectTableSignMomForTime(mon);
                                if (mKaoQinMain == null || mKaoQinMain.size() == 0) {
                                    userManager.setOneDataToTableSignMom(mon, "false", "false");
                                }
                                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String da = simpleDateFormat1.format(new Date());
                                String AddrStr = "";
                                if (locationMach.getAddrStr()!=null && !(locationMach.getAddrStr().equals("null"))) {
                                    AddrStr = locationMach.getAddrStr();
                                }
                                // A record is then written with the full timestamp, then latitude
                                // and longitude as strings, the address or an empty string, a
                                // false flag and BelteroApp.F_UserId.
                                userManager.setOneDateToableSignSon(da, LatLogUtil.interceptionFive(locationMach.getLatitude()) + "", LatLogUtil.interceptionFive(locationMach.getLongitude()) + "", AddrStr, "false", BelteroApp.F_UserId);
                                Toast.makeText(MachineSettingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .show();

            } else {
                dialog1.show();
            }

        } else {
            Toast.makeText(MachineSettingActivity.this, "定位失败,请确认是否开启定位权限!", Toast.LENGTH_SHORT).show();
        }


    }

    private void initLocation() {
        // Reads the app-wide location once; no new location request is started here.
        locationMach = BelteroApp.location;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("MachineActivity", "=============onStop==========");
    }

    private void initview() {
        iv_btn = (ImageView) findViewById(R.id.iv_btn_off);
        iv_back = (ImageView) findViewById(R.id.iv_seting_back);
        layout = (RelativeLayout) findViewById(R.id.layout_set_clear_day);

        view = LayoutInflater.from(this).inflate(R.layout.pop_macith_setting_cuerrent, null);
        edt_time = (EditText) view.findViewById(R.id.edt_view_track_airdielog);
        tv_day = (TextView) findViewById(R.id.tv_set_day);
        layout_set_clear_day1 = (RelativeLayout) findViewById(R.id.layout_set_clear_day1);
        tv_view_lat = (TextView) view.findViewById(R.id.tv_pop_mach_set_lat);
        tv_view_log = (TextView) view.findViewById(R.id.tv_pop_mach_set_log);
        tv_view_address = (TextView) view.findViewById(R.id.tv_pop_mach_set_address);
        tv_view_time = (TextView) view.findViewById(R.id.tv_pop_mach_set_time);
        layout_set_tiem_setting = (RelativeLayout) findViewById(R.id.layout_set_tiem_setting);
        // Only off or an empty value count as off; any other stored value, including the no
        // written when switching on, counts as on.
        String zd = sp.getSharePrefences("zd");
        //判断用户是否设置了开启,默认关闭
        if (zd.equals("off") || zd.equals("")) {
            autoSignOn = false;
            iv_btn.setImageResource(R.mipmap.bt_guan);
            // isQiandao mirrors the switch as 0 or 1 in a second preference store each time the
            // screen is created.
            MySharedPreferences.save(this, "isQiandao", "0");

        } else {
            autoSignOn = true;
            iv_btn.setImageResource(R.mipmap.bt_kai);
            MySharedPreferences.save(this, "isQiandao", "1");
            //开启位置上传Service
            Intent intent = new Intent(MachineSettingActivity.this, alarmreceiver.class);
            String start = sp.getSharePrefences("starDay");
            String end = sp.getSharePrefences("endDay");
            String time = sp.getSharePrefences("times");
            intent.putExtra("starDay", start);
            intent.putExtra("endDay", end);
            intent.putExtra("times", time);
            startService(intent);
        }
    }

    private void initoClick() {

        iv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the icon and flag, starts or stops the service, then stores off
                // or no under zd so the next onCreate restores the same state.
                if (autoSignOn) {
                    iv_btn.setImageResource(R.mipmap.bt_guan);
                    autoSignOn = false;
                    endPosition();
                    sp.setSharePrefences("zd", "off");
                } else {
                    iv_btn.setImageResource(R.mipmap.bt_kai);
                    autoSignOn = true;
                    startPosition();
                    sp.setSharePrefences("zd", "no");
                }

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the setday preference to 30; stime keeps its current value until the next
                // onCreate.
                sp.setSharePrefences("setday", String.valueOf(30));
            }
        });


        layout_set_clear_day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the current-location dialog, or shows a toast when no location is cached.
                showDialog();


            }
        });

        layout_set_tiem_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the time settings screen. starDay, endDay and times are read fresh from
                // preferences the next time the service is started.
                Intent intent = new Intent(MachineSettingActivity.this, MachineTimeSetActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 开启一键签到Service
     */
    private void startPosition() {
        // The extras carry the raw preference values for starDay, endDay and times to the service.
        Intent intent = new Intent(MachineSettingActivity.this, alarmreceiver.class);
        String start = sp.getSharePrefences("starDay");
        String end = sp.getSharePrefences("endDay");
        String time = sp.getSharePrefences("times");
        intent.putExtra("starDay", start);
        intent.putExtra("endDay", end);
        intent.putExtra("times", time);
        startService(intent);
        intent.setAction("repeating");

    }

    /**
     * 关闭一键签到Service
     */
    private void endPosition() {
        // stopService matches the running service by component, so the extras copied here do not
        // affect which service stops.
        Intent intent = new Intent(MachineSettingActivity.this, alarmreceiver.class);
        String start = sp.getSharePrefences("starDay");
        String end = sp.getSharePrefences("endDay");
        String time = sp.getSharePrefences("times");
        intent.putExtra("starDay", start);
        intent.putExtra("endDay", end);
        intent.putExtra("times", time);
        stopService(intent);

    }


}
