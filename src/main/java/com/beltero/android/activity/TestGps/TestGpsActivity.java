/*
 * Shows a four-tab screen for one card number taken from the "bd" intent extra, with each tab a
 * fragment declared in the layout and switched by show/hide transactions. Clicking a tab recolors
 * the tab labels, then shows the fragment at once if its public static list already holds rows, or
 * otherwise calls one of four fetch methods. Each fetch sends an XUtil GET, shows a shared loading
 * dialog, parses the reply with Gson into its static list, and posts a Message whose what value
 * tells the handler which fragment to show and refresh. The bd tab is fetched once on creation.
 */
package com.beltero.android.activity.TestGps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.base.FBaseAct;
import com.beltero.android.entity.bean.GPS_Messagebean;
import com.beltero.android.entity.bean.GPS_Messagedata;
import com.beltero.android.entity.bean.GPS_SOSContactbean;
import com.beltero.android.entity.bean.GPS_SOSContactdata;
import com.beltero.android.entity.bean.GPS_Safebean;
import com.beltero.android.entity.bean.GPS_Safedata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Overrides the three FBaseAct hooks below, but only initVariables has a body, and onCreate calls
 * it directly.
 */
public class TestGpsActivity extends FBaseAct {
    ImageView iv_back;
    /**
     * Each tab has a label view and a companion _bg view. The selected tab gets tit_bule as the
     * label text color and the _bg background, and the other three get diver_bg.
     */
    TextView tv_bd, tv_bd_bg, tv_baojing, tv_baojing_bg, tv_pingan, tv_pingan_bg, tv_duanxin, tv_duanxin_bg;
    BeiDouDataFragment fragment1;//GPS_北斗
    BaojingFragment fragment2;//GPS_报警信息
    PingAnFragment fragment3;//GPS_平安
    DuanxinFragment fragment4;//GPS_短信
    FragmentManager fragmentManager;
    /**
     * These lists are public static, so they outlive one activity instance. onCreate clears them,
     * and fetch callbacks replace the references with parsed lists instead of filling them.
     */
    public static List<GPS_SOSContactdata> list_data = new ArrayList<>();//加载后的北斗list
    public static List<GPS_Safedata> PingAn_list_data = new ArrayList<>();//加载后的平安list
    public static List<GPS_Safedata> BaoJ_list_data = new ArrayList<>();//加载后的报警List
    public static List<GPS_Messagedata> Dx_list_data = new ArrayList<>();//加载后的短信list
    /**
     * bdid is the card number sent in every request. dialog is the single loading dialog: the
     * first fetch builds it and later fetches show it again.
     */
    String bdid;Dialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_gps);
        Utils.onChangeTitle(this,R.color.tit_bule);
        bdid=getIntent().getStringExtra("bd");
        iv_back = (ImageView) findViewById(R.id.map_gpstest_back);
        tv_bd = (TextView) findViewById(R.id.tv_gps_bd);
        tv_bd_bg = (TextView) findViewById(R.id.tv_gps_bd_bg);
        tv_baojing = (TextView) findViewById(R.id.tv_gps_bajing);
        tv_baojing_bg = (TextView) findViewById(R.id.tv_gps_bajing_bg);
        tv_pingan = (TextView) findViewById(R.id.tv_gps_anquan);
        tv_pingan_bg = (TextView) findViewById(R.id.tv_gps_pingan_bg);
        tv_duanxin = (TextView) findViewById(R.id.tv_gps_duaxin);
        tv_duanxin_bg = (TextView) findViewById(R.id.tv_gps_duanxin_bg);
        fragmentManager=getFragmentManager();
        // Clearing the shared lists stops rows left from an earlier instance from making a tab
        // skip its fetch.
        list_data.clear();
        PingAn_list_data.clear();
        BaoJ_list_data.clear();
        Dx_list_data.clear();
        // The fragments must be looked up before the listeners are wired and the first fetch runs,
        // because both use fragment1 to fragment4.
        initVariables();//初始化Fragment
        initlinsear();
        analysis(bdid);//解析第一个Fragment(北斗)
        // Plain commit is fine here because state has not been saved yet during onCreate. The bd
        // data itself appears later, when the fetch reply reaches the handler.
        fragmentManager.beginTransaction().show(fragment1).hide(fragment2).hide(fragment3).hide(fragment4).commit();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the window is torn down avoids Android's
        // leaked-window error when the screen closes during a fetch.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

@Override
    protected void initVariables() {
        // The casts require the layout to hold these exact fragment classes under these ids. A
        // different class throws ClassCastException here.
        fragment1 = (BeiDouDataFragment) fragmentManager.findFragmentById(R.id.frag_gps_bd);
        fragment2 = (BaojingFragment) fragmentManager.findFragmentById(R.id.frag_gps_baojing);
        fragment3 = (PingAnFragment) fragmentManager.findFragmentById(R.id.frag_gps_pingan);
        fragment4 = (DuanxinFragment) fragmentManager.findFragmentById(R.id.frag_gps_duanxin);
    }

    /**
     * Empty; all view setup happens in onCreate.
     */
    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void loadData() {

    }
    //通过handle的what的值来更新arraylist数据
    Handler handler = new Handler() {
        // The handler is created in a field initializer on the main thread, so the no-argument
        // Handler binds to the main looper and this method runs on the UI thread. The what codes
        // do not follow fragment numbering: 1 is fragment1 from analysis, 2 is fragment3 from
        // initData, 3 is fragment2 from initBJ, and 4 is fragment4 from initDX. Any other code is
        // ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Uses commitAllowingStateLoss because a reply can arrive after
                    // onSaveInstanceState, where commit would throw IllegalStateException.
                    fragmentManager.beginTransaction().show(fragment1).hide(fragment2).hide(fragment3).hide(fragment4).commitAllowingStateLoss();
                    fragment1.Updata();
                    break;
                case 2:
                    fragmentManager.beginTransaction().show(fragment3).hide(fragment2).hide(fragment1).hide(fragment4).commitAllowingStateLoss();
                    fragment3.Updata();
                    break;
                case 3:
                    fragmentManager.beginTransaction().show(fragment2).hide(fragment3).hide(fragment1).hide(fragment4).commitAllowingStateLoss();
                    fragment2.Updata();
                    break;
                case 4:
                    fragmentManager.beginTransaction().show(fragment4).hide(fragment3).hide(fragment1).hide(fragment2).commitAllowingStateLoss();
                    fragment4.Updata();
                    break;
            }
        }
    };
    /**
     * Wires the four tab labels and the back button. Each tab listener follows the same pattern:
     * highlight itself, grey the other three, then use cached rows or fetch.
     */
    private void initlinsear() {
        tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_bd.setTextColor(getResources().getColor(R.color.tit_bule));
                tv_duanxin.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_baojing.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_pingan.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_bd_bg.setBackgroundColor(getResources().getColor(R.color.tit_bule));
                tv_duanxin_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_baojing_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_pingan_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                // An empty list counts as not loaded, so a tab whose last reply had no rows
                // fetches again on every click.
                if (list_data.size()>0){
                    fragmentManager.beginTransaction().show(fragment1).hide(fragment2).hide(fragment3).hide(fragment4).commit();
                    fragment1.Updata();
                }else {
                 // The screen switches to fragment1 only when this reply arrives, through what=1.
                 analysis(bdid);
                }
            }
        });
        tv_baojing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_baojing.setTextColor(getResources().getColor(R.color.tit_bule));
                tv_bd.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_duanxin.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_pingan.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_bd_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_duanxin_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_baojing_bg.setBackgroundColor(getResources().getColor(R.color.tit_bule));
                tv_pingan_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                // The cached path shows fragment2 directly. The fetch path reaches fragment2
                // through what=3.
                if (BaoJ_list_data.size()>0){
                    fragmentManager.beginTransaction().hide(fragment1).show(fragment2).hide(fragment3).hide(fragment4).commit();
                    fragment2.Updata();
                }else {
                    initBJ(bdid);
                }
            }
        });
        tv_pingan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pingan.setTextColor(getResources().getColor(R.color.tit_bule));
                tv_bd.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_duanxin.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_baojing.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_bd_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_duanxin_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_baojing_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_pingan_bg.setBackgroundColor(getResources().getColor(R.color.tit_bule));
                // The cached path shows fragment3 directly. The fetch path reaches fragment3
                // through what=2.
                if (PingAn_list_data.size()>0){
                    fragmentManager.beginTransaction().hide(fragment1).hide(fragment2).show(fragment3).hide(fragment4).commit();
                    fragment3.Updata();
                }else {
                    initData(bdid);
                }
            }
        });
        tv_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_duanxin.setTextColor(getResources().getColor(R.color.tit_bule));
                tv_baojing.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_pingan.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_bd.setTextColor(getResources().getColor(R.color.diver_bg));
                tv_bd_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_duanxin_bg.setBackgroundColor(getResources().getColor(R.color.tit_bule));
                tv_baojing_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                tv_pingan_bg.setBackgroundColor(getResources().getColor(R.color.diver_bg));
                // The cached path shows fragment4 directly. The fetch path reaches fragment4
                // through what=4.
                if (Dx_list_data.size()>0){
                    fragmentManager.beginTransaction().hide(fragment1).hide(fragment2).hide(fragment3).show(fragment4).commit();
                    fragment4.Updata();
                }else {
                    initDX(bdid);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen; onDestroy then dismisses any open loading dialog.
                finish();
            }
        });
    }

    /**
     * 获取短信分析的数据
     */
    private void initDX(String bdid) {
        try {
            JSONObject json=new JSONObject();
            json.put("srcmachinecode",bdid);
            json.put("distmachinecode",bdid);
            Map<String,String> map=new HashMap<>();
            map.put("","");
            // Requests page 1 with up to 1000 rows for CardNumber bdid, with coID empty. For
            // example, bdid 12345 makes the URL end in pagenum=1&pagesize=1000&CardNumber=12345.
            String url=HttpNetUrl.new_GPS_duanxin+"coID=&pagenum=1&pagesize=1000&CardNumber="+bdid;
            // XUtil.Get returns before the reply arrives, so the dialog code below runs while the
            // request is in flight.
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("result", "result>>>>>>>>"+result.toString());
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Gson gson=new Gson();
                    GPS_Messagebean bean=gson.fromJson(result,GPS_Messagebean.class);
                    // Replaces the shared list reference with the parsed data field.
                    Dx_list_data=bean.getData();
                    // Any non-null list, even an empty one, posts what=4, so fragment4 is shown
                    // and refreshed. A null data field stores an empty list instead and leaves the
                    // current fragment on screen.
                    if (Dx_list_data!=null&&Dx_list_data.size()>=0){
                        Message message=new Message();
                        message.what=4;
                        handler.sendMessage(message);
                    } else {
                        Dx_list_data = new ArrayList<>();
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // Shows the throwable's toString as the error text. The list stays as it was,
                    // so an empty list still triggers a fetch on the next click.
                    Toast.makeText(TestGpsActivity.this,throwable.toString(),Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(Callback.CancelledException e) {
                }
                @Override
                public void onFinished() {
                }
            });
            // Builds the dialog only on the first fetch of this instance, using the
            // popwindow_direlog layout and a fixed loading message. setContentView runs after show
            // so the custom layout replaces the AlertDialog's own content.
            if(dialog!=null){
                dialog.show();
            }else {
                LayoutInflater inflaterDl = LayoutInflater.from(this);
                RelativeLayout layout = (RelativeLayout) inflaterDl.inflate(R.layout.popwindow_direlog,null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取报警分析的数据
     */
    private void initBJ(String bdid) {
        try {
            JSONObject json=new JSONObject();
            json.put("CardNumber",bdid);
            json.put("Number",bdid);
            // The query criteria are CardNumber and Number, both set to bdid, with ReportState 1.
            json.put("ReportState",1);
            Map<String,String> map=new HashMap<>();
            map.put("","");
            // The JSON text is appended raw to new_GPS_baojing, followed by page 1 with up to 1000
            // rows sorted by ServerTime descending. For example, bdid 12345 appends
            // {"CardNumber":"12345","Number":"12345","ReportState":1}&rows=1000&page=1&sidx=ServerTime&sord=desc.
            String url=HttpNetUrl.new_GPS_baojing+json.toString()+"&rows=1000&page=1&sidx=ServerTime&sord=desc";
            Log.e("shan", "url>>>>>>>>"+url);
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Gson gson=new Gson();
                    GPS_Safebean bean=gson.fromJson(result,GPS_Safebean.class);
                    // Rows come from the rows field, not data, and go into BaoJ_list_data. In the
                    // handler, what=3 maps to fragment2.
                    BaoJ_list_data=bean.getRows();
                    // A non-null list of any size posts the message. A null rows field leaves an
                    // empty list and no tab switch.
                    if (BaoJ_list_data!=null&&BaoJ_list_data.size()>=0){
                        Message message=new Message();
                        message.what=3;
                        handler.sendMessage(message);//更新数据
                    } else {
                        BaoJ_list_data = new ArrayList<>();
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On failure the dialog closes and BaoJ_list_data keeps its previous contents.
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Toast.makeText(TestGpsActivity.this,throwable.toString(),Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(Callback.CancelledException e) {
                }
                @Override
                public void onFinished() {
                }
            });
            // Uses the same create-once dialog logic as initDX.
            if(dialog!=null){
                dialog.show();
            }else {
                LayoutInflater inflaterDl = LayoutInflater.from(this);
                RelativeLayout layout = (RelativeLayout) inflaterDl.inflate(R.layout.popwindow_direlog,null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *获取平安分析的数据
     */
    public void initData(String bdid) {
        try {
            JSONObject json=new JSONObject();
            json.put("CardNumber",bdid);
            json.put("Number",bdid);
            // Builds the same query as initBJ, but sends it to new_GPS_pingan with ReportState 0.
            // Both replies parse into GPS_Safebean rows.
            json.put("ReportState",0);
            String s = json.toString();
            Map<String,String> map=new HashMap<>();
            map.put("","");
            // The URL has the same shape as in initBJ: raw JSON, then 1000 rows of page 1 sorted
            // by ServerTime descending.
            String url=HttpNetUrl.new_GPS_pingan+json.toString()+"&rows=1000&page=1&sidx=ServerTime&sord=desc";
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Gson gson=new Gson();
                    GPS_Safebean bean=gson.fromJson(result,GPS_Safebean.class);
                    // The parsed rows go into PingAn_list_data. In the handler, what=2 maps to
                    // fragment3.
                    PingAn_list_data=bean.getRows();
                    // A null rows field stores an empty list and posts nothing, so fragment3 is
                    // not shown.
                    if (PingAn_list_data!=null&&PingAn_list_data.size()>=0){
                         Message message=new Message();
                        message.what=2;
                        handler.sendMessage(message);
                    } else {
                        PingAn_list_data = new ArrayList<>();
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // On failure the dialog closes and PingAn_list_data keeps its previous
                    // contents.
                    Toast.makeText(TestGpsActivity.this,throwable.toString(),Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(Callback.CancelledException e) {
                }
                @Override
                public void onFinished() {
                }
            });
            // Uses the same create-once dialog logic as initDX.
            if(dialog!=null){
                dialog.show();
            }else {
                LayoutInflater inflaterDl = LayoutInflater.from(this);
                RelativeLayout layout = (RelativeLayout) inflaterDl.inflate(R.layout.popwindow_direlog,null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求北斗网络,解析获得数据
     */
    public void analysis(String str) {
        try {
            Map<String,String> map=new HashMap<>();
            map.put("","");
            // The end of the time window is the current moment, read field by field without zero
            // padding. MONTH is 0-based, hence the +1.
            Calendar cal = Calendar.getInstance();
            int year1 = cal.get(Calendar.YEAR);
            int month1 = cal.get(Calendar.MONTH) + 1;
            int day1 = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            // Formatted as year-month-day+hour:minute:second. In a query string the '+' is
            // normally decoded as a space between the date and the time.
            String str1 = year1 + "-" + month1 + "-" + day1 + "+" + hour + ":" + minute + ":" + second;
            // The start resets to now and steps back 3 days. Calendar carries across month and
            // year boundaries, so day 2 of a month, after a 31-day month, gives day 30 of that
            // earlier month.
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_MONTH, -3);
            int year2 = cal.get(Calendar.YEAR);
            int month2 = cal.get(Calendar.MONTH) + 1;
            int day2 = cal.get(Calendar.DAY_OF_MONTH);
            // The start of the window carries only a date, with no time part.
            String str2 = year2 + "-" + month2 + "-" + day2;
            // Sends cardNumber, both ends of the window, and an empty equipType.
            String url=HttpNetUrl.new_GPS_SOSContact+"cardNumber="+str+"&endDateTime="+str1+"&equipType=&startDateTime="+str2;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Gson gson=new Gson();
                    GPS_SOSContactbean bean=gson.fromJson(result,GPS_SOSContactbean.class);
                    // The parsed data field goes into list_data. In the handler, what=1 maps to
                    // fragment1.
                    list_data=bean.getData();
                    Log.e("BNV", "onSuccess: "+result);
                    // A non-null list, even an empty one, posts what=1. A null data field stores
                    // an empty list, so the next bd click fetches again.
                    if (list_data!=null&&list_data.size()>=0){
                        Message message=new Message();
                        message.what=1;
                        handler.sendMessage(message);
                    } else {
                        list_data = new ArrayList<>();
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // On failure the dialog closes and list_data keeps its previous contents.
                    Toast.makeText(TestGpsActivity.this,throwable.toString(),Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(Callback.CancelledException e) {
                }
                @Override
                public void onFinished() {
                }
            });
            // Uses the same create-once dialog logic as initDX. On the first call from onCreate,
            // this branch builds the dialog.
            if(dialog!=null){
                dialog.show();
            }else {
                LayoutInflater inflaterDl = LayoutInflater.from(this);
                RelativeLayout layout = (RelativeLayout) inflaterDl.inflate(R.layout.popwindow_direlog,null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");
            }
        } catch (Exception e) {
            // Catches any Exception, unlike the other three fetches, which catch only
            // JSONException. Errors while building the URL or sending the request are therefore
            // printed instead of crashing onCreate.
            e.printStackTrace();
        }
    }
}
