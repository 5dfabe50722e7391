/*
 * Hosts the app's main screen: a radio group of tabs drives a FragmentSwitcher that shows one of
 * four tagged fragments. The tab picked last is kept in posion so onRestart can select it again.
 * onCreate stores the login data from the launch intent in app-wide statics and rolls the monthly
 * sign-in cache files on local storage over to a new month. It then logs the login online or to a
 * file, checks for an app update and may start the tracking services. It also prunes old sign-in
 * rows from the local database, rebuilds the sign-in maps and counters from the cache files, and
 * starts two background services. The rest handles dialogs, opening other screens, their results,
 * and downloading and installing a newer APK.
 */
package com.beltero.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.BitmapUtils.DoubleCache;
import com.beltero.android.BroadcastReceiver.OnepxReceiver;
import com.beltero.android.R;
import com.beltero.android.activity.AlarmManage.AlarmActivity;
import com.beltero.android.activity.FgmtManage.FirstPageFgmt;
import com.beltero.android.activity.FgmtManage.MapFgmt;
import com.beltero.android.activity.Login.LoginActivity;
import com.beltero.android.activity.Machine.MachineSettingActivity;
import com.beltero.android.activity.MapManage.ExamListActivity;
import com.beltero.android.activity.MapManage.SeacherActivity;
import com.beltero.android.activity.Navi.other.Location;
import com.beltero.android.activity.Navi.testdelan.NativeDialog;
import com.beltero.android.base.FBaseAct;
import com.beltero.android.custom.HorizontalProgressBar;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.MarkerInfo;
import com.beltero.android.entity.bean.Loginbean;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.entity.bean.SignMonthbaen;
import com.beltero.android.entity.bean.SignMonthdata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.service.QianDaoService;
import com.beltero.android.service.TarckPointAddService;
import com.beltero.android.service.UploadLogService;
import com.beltero.android.service.YingYanService;
import com.beltero.android.service.alarmreceiver;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.SystemUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Other code reaches the live screen through the static instance and activity fields; it keeps the
 * shared tab, dialog and sign-in state below.
 */
public class FgmtGroupActivity extends FBaseAct {
    private RadioGroup group;
    private FrameLayout mFrameLayout;
    private Dialog dialog;
    private FragmentManager fragmentManager;
    private FirstPageFgmt firstPageFgmt;
    public static int isoff = 0;
    /**
     * Set in initVariables; onDestroy sets it back to null only if it still refers to the object
     * being destroyed.
     */
    public static FgmtGroupActivity instance = null;
    private FragmentSwitcher fragmentSwitcher;
    /**
     * Static because selectView and the tab listener read them; initViews assigns them from the
     * inflated layout.
     */
    private static RadioButton firstPage_rb, map_rb, policyLearn_rb, count_rb, myInfo_rb;
    public static Fragment count, firstPage, policyLearn, map, myInfo, policyLearn1;
    //缓存工具类对象
    private DoubleCache bitmapCache;
    /**
     * Resource id of the last tab chosen, written by the tab listener and by onActivityResult; it
     * stays 0 until the first tab check in onCreate.
     */
    private int posion;
    String data;
    String F_UserId;
    String id;
    /**
     * Stays -1 until a version response is parsed; the value is passed to showUpdateDialog and
     * becomes part of the downloaded APK file name.
     */
    int newVerCode = -1;
    private MaterialDialog materialDialog;
    /**
     * Read from the version response; 0 gives the update dialog a cancel button, and any other
     * value leaves only the download button.
     */
    int Mandatory = 0;
    /**
     * Keyed by "yyyy-MM-dd" day with a status string as value; getqiandaodata fills it and
     * IsSigh_Ok reads it.
     */
    private Map<String, String> map1;
    /**
     * Same day keys as map1, but each maps to the whole sign-in record for that day.
     */
    private Map<String, SignMonthdata> map2;
    String flag_login;
    String counts;
    String MD5password;
    /**
     * Created in onCreate before initViews, UpLoadLog, openRoCloseTrack and initData, which all
     * read preferences through it.
     */
    SharePrefencesUtil sp;

    @Override
    protected void initVariables() {
        // Publishes this object through the static field so other classes can call back into the
        // screen.
        instance = this;
    }

    /**
     * Checking a button fires the group listener, which switches the fragment and the title
     * colour, so this restores the whole tab state and not just the highlight. An id outside the
     * four cases, such as 0, leaves no button checked.
     */
    private void selectView(int sele) {
        // Clearing first makes the check that follows fire a change even when the same button was
        // already selected, so its fragment is shown again.
        group.clearCheck();
        switch (sele) {
            case R.id.rb_fgments_frist:
                group.check(firstPage_rb.getId());
                break;
            case R.id.rb_fgments_map:
                group.check(map_rb.getId());
                break;
            case R.id.rb_fgments_count:
                group.check(count_rb.getId());
                break;
            case R.id.rb_fgments_my_info:
                group.check(myInfo_rb.getId());
                break;
            default:
                break;
        }
    }

    public static FgmtGroupActivity activity;
    /**
     * Returns the login JSON from the launch intent until onLogin replaces it with freshly
     * serialised data.
     */
    public String getData() {
        return data;
    }

    public String getF_UserId() {
        return F_UserId;
    }

    @Override
    protected void initViews(View view) {
        group = (RadioGroup) view.findViewById(R.id.group);
        firstPage_rb = (RadioButton) view.findViewById(R.id.rb_fgments_frist);
        map_rb = (RadioButton) view.findViewById(R.id.rb_fgments_map);
        count_rb = (RadioButton) view.findViewById(R.id.rb_fgments_count);
        myInfo_rb = (RadioButton) view.findViewById(R.id.rb_fgments_my_info);
        // Each branch shows the fragment for its tag, sets the title colour (white for the info
        // tab, blue for the others) and records the tab id in posion. fragmentSwitcher is created
        // in onCreate before initViews runs, so the null checks pass on that path.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fgments_frist:
                        if (fragmentSwitcher != null) {
                            fragmentSwitcher.showFragmentByTag("frist");
                            changeTitleToBlue();
                            posion= R.id.rb_fgments_frist;
                        }
                        break;
                    case R.id.rb_fgments_map:
                        if (fragmentSwitcher != null) {
                            fragmentSwitcher.showFragmentByTag("map");
                            changeTitleToBlue();
                            posion= R.id.rb_fgments_map;
                        }
                        break;
                    case R.id.rb_fgments_count:
                        if (fragmentSwitcher != null) {

                            fragmentSwitcher.showFragmentByTag("count");
                            changeTitleToBlue();
                            posion= R.id.rb_fgments_count;
                        }
                        break;
                    case R.id.rb_fgments_my_info:
                        if (fragmentSwitcher != null) {
                            fragmentSwitcher.showFragmentByTag("info");
                            changeTitleTowithe();
                            posion= R.id.rb_fgments_my_info;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-applies the saved tab when returning from another screen, so the fragment and
        // highlight match what the user last picked.
        selectView(posion);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Closes the wait dialog before the window goes away. It also unregisters the receiver
        // registered in onCreate, and clears instance only if a newer instance has not already
        // replaced it.
        dismissPop();
        super.onDestroy();
        OnepxReceiver.unregister1pxReceiver(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Replaces whatever is in the frame with a new FirstPageFgmt.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_frame, new FirstPageFgmt());
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("KEY", "onKeyDown: keyCode" + keyCode);
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            new AlertDialog.Builder(this).setTitle("系统提示")// 设置对话框标题
                    .setMessage("请确认是否退出系统!")// 设置显示的内容
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {// 添加确定按钮

                        @Override
                        public void onClick(DialogInterface dialog, int which) {// 确定按钮的响应事件
                            finish();
                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {// 添加返回按钮

                @Override
                public void onClick(DialogInterface dialog, int which) {// 响应事件

                }

            }).show();// 在按键响应事件中显示此对话框
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.activitry_fgments, null);
        setContentView(contentView);
        // The switcher must exist before initViews installs the tab listener, and the first-page
        // fragment taken from it here is the one onLogin later refreshes.
        fragmentManager = this.getFragmentManager();
        fragmentSwitcher = new FragmentSwitcher(fragmentManager);
        firstPageFgmt= (FirstPageFgmt) fragmentSwitcher.getFirstPageFgmt(0);
        //创建缓存工具类对象
        bitmapCache = new DoubleCache();
        Intent intent = getIntent();
        changeTitleToBlue();
        SystemUtil.getPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        SystemUtil.getPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        data = intent.getStringExtra("data");
        F_UserId = intent.getStringExtra("F_UserId");
        flag_login = intent.getStringExtra("flag_login");
        // Publishes the user id app-wide and tags crash reports with it; a missing extra stores
        // null in both.
        BelteroApp.F_UserId = F_UserId;
        CrashReport.setUserId(F_UserId);
        // The login JSON is parsed only when both extras are present; the result goes into two
        // BelteroApp statics.
        if (F_UserId != null && data != null) {
            Gson gson = new Gson();
            Logindata logindata = gson.fromJson(data, Logindata.class);
            BelteroApp.Logindata = logindata;
            BelteroApp.dataBean2 = logindata;
        }

        //读取本月签到记录
        String Filepathin=ImageViewUtil.getSDPath()+"/baodingcache/qiandaoyue/";
        File filein = new File(Filepathin+"本月.txt");
        // File.lastModified returns 0 for a missing file, which formats to the epoch. Its month
        // never matches today's, so a first run also goes through the rollover and creates a fresh
        // this-month file.
        long time = filein.lastModified();//获取文件最后修改时间
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String SDCardRoot = dateFormat.format(new java.util.Date());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(time);
        //判断日期是否是当月
        if (!date.substring(0,7).equals(SDCardRoot.substring(0, 7))) {
            date.substring(0,7);
            //删除上月签到信息
            FileUtil.deleFol(Filepathin+"上月.txt");
            //本月重命名为上月，已读取本月的数据记录
            FileUtil.renameFile(Filepathin+"本月.txt",Filepathin+"上月.txt");
            //写签到的本月结果值
            String S="{\"resultCode\":1,\"data\":[]}";
            FileUtil.writeTxtToFile2(S,Filepathin,"本月.txt");
        }
        sp=new SharePrefencesUtil(getBaseContext());
        initViews(contentView);
        activity=FgmtGroupActivity.this;
        UpLoadLog();
        getVer();
        openRoCloseTrack();
        OnepxReceiver.register1pxReceiver(this);
        // Must come after initViews so the listener exists: the check shows the first-page
        // fragment and sets posion, which onRestart relies on.
        firstPage_rb.setChecked(true);
        initData();
        // Both maps are created just before getqiandaodata, which clears and fills them, and
        // IsSigh_Ok skips its work while map1 is null.
        map1=new HashMap<String,String>();
        map2=new HashMap<String,SignMonthdata>();
        /*********初始化签到数据***********/
        getqiandaodata(SDCardRoot.substring(0,10));
        Intent intent1 = new Intent(FgmtGroupActivity.this, QianDaoService.class);
        startService(intent1);
        Intent intent2 = new Intent(FgmtGroupActivity.this, UploadLogService.class);
        startService(intent2);

    }

    private void UpLoadLog() {
        // Online with flag_login "0", the stored credentials are sent to the login endpoint and
        // the reply is only logged; a failure also closes the wait dialog. In every other case a
        // JSON record of user id, name and time is written to a local file instead.
        if(isNetworkAvailable(getApplicationContext())&&flag_login.equals("0")){
            //联网状态下验证通过
            String user=sp.getSharePrefences("username");
            String pass=sp.getSharePrefences("password");
            String userencode=null;
            Map<String,String> map=new HashMap<String,String>();
            try {
                userencode = URLEncoder.encode(user, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("LoginActivity","....MD5" +MD5password);
            String url=HttpNetUrl.new_LOGININ
                    +"?username="+userencode+"&password="+pass;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("LoginActivity","result===============" +result);

                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if(dialog != null && dialog.isShowing())dialog.dismiss();
                    Log.e("LoginActivity","Login===========" +throwable.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {}
                @Override
                public void onFinished() {}
            });

        }else{

            String user=BelteroApp.userName;
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String times = dateFormat.format(new java.util.Date());
            String FilePath=ImageViewUtil.getSDPath()+"/baodingcache/loginlog/";
            JSONObject json=new JSONObject();
            try {
                json.put("UserID",F_UserId);
                json.put("username",user);
                json.put("f_operatetime",times);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String neirong=json.toString();
            // The file name is the second-resolution timestamp plus ".txt", so each offline call
            // writes its own file unless two calls fall in the same second.
            FileUtil.writeTxtToFile2(neirong,FilePath,""+times+".txt");
        }

    }

    /**
     * Sets BelteroApp.IsSigh for the given day: 0 when map1 has no entry or holds "2", and 1 for
     * any other stored value.
     */
    private void IsSigh_Ok(String date){
        if(map1!=null){
            Log.d("IsSigh_Ok", "map1:" + map1);
            if(map1.containsKey(date)){
                if(map1.get(date).equals("2")){
                    BelteroApp.IsSigh=0;
                }else{
                    //有记录
                    BelteroApp.IsSigh=1;
                }
            }else{
                //无记录点为未保存状态
                BelteroApp.IsSigh=0;
            }
            //检查本取是否有缓存记录，如果有，为已写未上传状态

            String Filepath=ImageViewUtil.getSDPath()+"/baodingcache/qiandao/";

            // A non-empty cache file named after the day in the qiandao folder forces the flag to
            // 1, whatever map1 said.
            if(FileUtil.fileIsExists(Filepath+date+".txt")){
                if(!FileUtil.readTextFile(Filepath+date+".txt").equals("")){
                    BelteroApp.IsSigh=1;
                }
            }
        }
    }
    private void getqiandaodata(String day){
        // Both maps are cleared first, so repeated calls rebuild them rather than mixing in stale
        // days.
        map1.clear();
        map2.clear();
        String Filepathin = ImageViewUtil.getSDPath() + "/baodingcache/qiandaoyue/";
        String Filepath = ImageViewUtil.getSDPath() + "/baodingcache/qiandao/";
        // Local cache files are listed up front; after the month file is parsed they are checked
        // against map1 to count days with no server record.
        List<File> list = FileUtil.listFiles(new File(Filepath));
        //处理月份执勤天数
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        String times = dateFormat.format(new java.util.Date());
        Calendar cale = null;
        cale = Calendar.getInstance();
        int year = cale.get(Calendar.YEAR);
        int month = cale.get(Calendar.MONTH) + 1;
        int startyear = 0;
        int startmonth = 0;
        cale.setTime(new Date());
        // Steps back one month through Calendar, so in January the year also rolls back and the
        // result is December of the prior year.
        cale.add(Calendar.MONTH,-1);
        startyear  = cale.get(Calendar.YEAR);
        startmonth  = cale.get(Calendar.MONTH) + 1;

        String beforedate="";
        // Zero-pads the month so the string matches the "yyyy-MM" format, e.g. March gives "-03"
        // and October gives "-10".
        if (startmonth < 10) {
            beforedate= startyear + "-0" + startmonth;
        } else {
            beforedate= startyear + "-" + startmonth; }
        //根据传入日期读取对应的月
        String month_txt = day.substring(0, 7);
        String mingzi = "";
        // Current month reads the this-month file and the previous month reads the last-month
        // file. Any other month leaves mingzi empty, skips parsing and leaves the counters as they
        // were, so only IsSigh_Ok runs.
        if (times.equals(month_txt)) {
            mingzi = "本月.txt";
        } else if (beforedate.equals(month_txt)) {
            mingzi = "上月.txt";
        }
        Log.d("cong", "shouye文件名字：" + mingzi);
        if (!mingzi.equals("")) {
            String qiandao = FileUtil.readTextFile(Filepathin+mingzi);
            Log.d("cong", "shouye进入本月" + qiandao);
            Gson gson = new Gson();
            SignMonthbaen bean = gson.fromJson(qiandao, SignMonthbaen.class);
            List<SignMonthdata> list_sgin = null;
            if (bean != null) {
                list_sgin = bean.getData();
            }
            int InCity=0;
            int OutCity=0;
            int UnknownCity=0;
            if (list_sgin != null) {
                SignMonthdata bean1;
                for (int i = 0; i < list_sgin.size(); i++) {
                    bean1 = list_sgin.get(i);
                    // Records with no place or the place "无" are stored as "1" in map1 and added
                    // to map2, but are not counted in either city total.
                    if (bean1.getSginPlace() == null||bean1.getSginPlace().equals("无")) {
                        map1.put(bean1.getSginDate().substring(0, 10), "1");
                        map2.put(bean1.getSginDate().substring(0, 10), bean1);
                        continue;
                    }
                    String date = bean1.getSginDate().substring(0, 10);
                    // InCity "1" stores "4" and counts as in-city; "2" stores "1" and counts as
                    // out-of-city. Any other value adds only the map2 entry, so map1 has no status
                    // for that day.
                    if (bean1.getInCity().equals("1")) {
                        //市内
                        map1.put(date, "4");
                        InCity++;
                    } else if (bean1.getInCity().equals("2")) {
                        //市外
                        OutCity++;
                        map1.put(date, "1");
                    }
                    map2.put(date, bean1);
                }
            }
            BelteroApp.InCityNum=InCity;
            BelteroApp.OutCityNum=OutCity;
            // Walks the local cache files and skips empty ones. The name without its extension is
            // treated as the day key: a file "D.txt" whose day D has no map1 entry adds one to
            // UnknownCity.
            for (int i = 0; i < list.size(); i++) {

                Log.d("cong", "保存本地：" + list.get(i).getPath());
                String time=list.get(i).getName();
                Log.d("cong", "保存本地：" + time);
                //将数据加入list
                String neirong=FileUtil.readTextFile(list.get(i).getPath());
                SignMonthdata bean2=new SignMonthdata();
                if(neirong == null||neirong.equals("")){
                    continue;
                }else{
                    Log.d("cong", "本地签到信息"+neirong);
                    //此处做解析
                    String neirong2[]=neirong.split("_");
                    bean2.setLatitude(Double.parseDouble(neirong2[4]));
                    bean2.setLongitude(Double.parseDouble(neirong2[3]));
                    bean2.setSginPlace(neirong2[2]);
                    Log.e("shan", "时间" + DateUtil.tranlictday(neirong2[8]));
                    bean2.setSginst(DateUtil.tranlictday(neirong2[8]));
                    bean2.setSginDate(DateUtil.tranlictday(neirong2[6]));
                    //时间请求方式：本月-签到时间/本地存储签到：存储时间命名
                    //当前使用Android录入时存储的时间命名文件存储
                    Log.e("cong", "时间" + time.substring(0,time.lastIndexOf(".")));
                    time=time.substring(0,time.lastIndexOf("."));
                    if(!map1.containsKey(time)) UnknownCity++;
                }
            }
            BelteroApp.UnknownCityNum=UnknownCity;
            Log.d("cong", "InCityNum："+InCity+", OutCityNum:"+OutCity+"UnknownCityNum:"+UnknownCity);
        }
        // Runs even when no month file matched, so IsSigh is always recomputed for the day passed
        // in.
        IsSigh_Ok(day);
    }

    private void openRoCloseTrack() {
        // Tracking starts only when the "guiji" preference is exactly "no"; any other value, or
        // none, starts neither service.
        String jilugui = sp.getSharePrefences("guiji");
        if (jilugui != null && jilugui.equals("no")) {
            Intent intent = new Intent(this, TarckPointAddService.class);
            Intent intent2 = new Intent(this, YingYanService.class);
            String interval = sp.getSharePrefences("morentime");
            // The interval comes from the "morentime" preference and falls back to 60 when it is
            // missing or empty.
            if (interval != null && !interval.equals("")) {
                intent.putExtra("time", Integer.valueOf(interval));
            } else {
                intent.putExtra("time", 60);
            }
            intent.putExtra("mainid", id);
            startService(intent);
            startService(intent2);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Confirming opens the attendance settings screen; cancelling just closes the dialog.
     */
    public void showTishi() {
        new AlertDialog.Builder(this)
                .setTitle("友情提示")
                .setMessage("您当前没有打开自动采集定位的开关，将无法采集定位(用于签到和补签)，是否前往考勤设置打开开关？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(FgmtGroupActivity.this, MachineSettingActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    /**
     * 弹出提示框
     */
    public void logout() {
        new AlertDialog.Builder(this)
                .setTitle("友情提示")
                .setMessage("您是否确定退出当前账号？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Stored credentials and login flags are cleared before the login screen
                        // opens with "flage" "0", and finish removes this screen so back cannot
                        // return to it.
                        Intent intent = new Intent(FgmtGroupActivity.this, LoginActivity.class);
                        intent.putExtra("flage", "0");
                        sp.setSharePrefences("isLogin", "false");
                        sp.setSharePrefences("username", "");
                        sp.setSharePrefences("password", "");
                        sp.setLogin(false);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    //显示等待框；
    public void showPop() {
        // Any dialog still showing is dismissed before the field is replaced, since once the
        // reference is overwritten dismissPop could no longer reach it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        RelativeLayout popupWindow_view = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The layout is set after show(), so it replaces the content the AlertDialog installs when
        // first shown.
        dialog.getWindow().setContentView(popupWindow_view);
        TextView tv = (TextView) popupWindow_view.findViewById(R.id.tv_popdialog);
        tv.setText("正在加载请稍后...");
    }
    //隐藏等待框；
    public void dismissPop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the title bar to white; used for the info tab.
     */
    public void changeTitleTowithe() {
        Utils.onChangeTitle(this, R.color.white);
    }

    /**
     * Sets the title bar to blue; used for every tab except info.
     */
    public void changeTitleToBlue() {
        Utils.onChangeTitle(this, R.color.tit_bule);
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The "zd" preference controls the alarmreceiver service. "off" or empty stops it if it is
        // running; anything else starts it with the stored start day, end day and times. The
        // running check avoids a second start or a useless stop.
        fragmentSwitcher.onStart();
        String isopen = sp.getSharePrefences("zd");
        if (isopen.equals("off") || isopen.equals("")) {
            if (Utils.isServiceWork(this, "com.beltero.android.service.alarmreceiver")) {
                Intent intent1 = new Intent(this, alarmreceiver.class);
                String start = sp.getSharePrefences("starDay");
                String end = sp.getSharePrefences("endDay");
                String times = sp.getSharePrefences("times");
                intent1.putExtra("starDay", start);
                intent1.putExtra("endDay", end);
                intent1.putExtra("times", times);
                stopService(intent1);
            }
        } else {
            if (!Utils.isServiceWork(this, "com.beltero.android.service.alarmreceiver")) {
                Intent intent1 = new Intent(this, alarmreceiver.class);
                String start = sp.getSharePrefences("starDay");
                String end = sp.getSharePrefences("endDay");
                String times = sp.getSharePrefences("times");
                intent1.putExtra("starDay", start);
                intent1.putExtra("endDay", end);
                intent1.putExtra("times", times);
                startService(intent1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the switcher so the shown fragment can react.
        fragmentSwitcher.onResume();
    }

    private void SyncStuasData() {
    }




    /**
     * Opens the list screen for result with request code 2; onActivityResult then places the
     * returned marker on the map.
     */
    public void gotoExamListActivity(String content, String title) {
        Intent intent = new Intent(this, ExamListActivity.class);
        intent.putExtra("str", content);
        intent.putExtra("type", title);
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 3 has no branch in onActivityResult, so this screen's result is ignored.
     */
    public void gotoSeacherActivity() {
        Intent intent = new Intent(this, SeacherActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Request code 1 makes onActivityResult switch to the map and show a warning marker at the
     * returned position.
     */
    public void gotoAlarmActivity() {
        Intent intent = new Intent(this, AlarmActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and only for request codes 1 and 2.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String lat = data.getStringExtra("lat");
                    String log = data.getStringExtra("log");
                    // The map fragment is shown through the switcher without touching the radio
                    // group, and posion is set so a later onRestart checks the map button to
                    // match.
                    fragmentSwitcher.showFragmentByTag("map");
                    changeTitleToBlue();
                    MapFgmt.mapFgmt.initMarkerWaing(lat, log);
                    posion = R.id.rb_fgments_map;
                    break;
                case 2:
                    MarkerInfo info = (MarkerInfo) data.getSerializableExtra("info");
                    MapFgmt.mapFgmt.initMarker(info);
                    break;
            }
        }
    }
    public void openNavi(Location loc_now,Location loc_end){
        // Shows a dialog offering navigation from the current location to the destination.
        NativeDialog msgDialog = new NativeDialog(this,loc_now,loc_end);
        msgDialog.show();
    }

    public DoubleCache getBitmapCache() {
        return bitmapCache;
    }

    private void initData() {
        // back is the day of the month from which old records are pruned, capped at the month's
        // length. On day 15 of a month, 15 < 30 resets delectok to "false". On day 30 (or day 28
        // of a 28-day February, where the cap is 28) the prune runs once, and delectok "true"
        // blocks any repeat until it is reset in a later month.
        String back = "30";
        String delectok = sp.getSharePrefences("delectok");
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        String SDCardRoot = formatter.format(new java.util.Date());
        if (SDCardRoot != null ) {
            if (Integer.valueOf(SDCardRoot) < (back.equals("")?0:Math.min(Integer.valueOf(back), Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)))) {
                //未达到清除时间
                sp.setSharePrefences("delectok", "false");
            } else {
                //到达清除时间
                if (delectok.equals("false")) {
                    //未执行
                    //进行清除
                    UserManager manager = UserManager.getUserManager(getBaseContext());
                    Calendar cale = null;
                    cale = Calendar.getInstance();
                    int year = cale.get(Calendar.YEAR);
                    int month = cale.get(Calendar.MONTH) + 1;
                    // Moves two months back: January of year Y gives "(Y-1)-11", February gives
                    // "(Y-1)-12", and March of Y gives "Y-01".
                    if (month <= 2) {
                        month = month - 2 + 12;
                        year = year - 1;
                    } else {
                        month = month - 2;
                    }
                    String datato = year + (month < 10 ? "-0" : "-") + month;
                    manager.delectSignMomTabForMonth(datato);
                    manager.delectSigSonTabForMonth(datato);
                    sp.setSharePrefences("delectok", "true");
                }
            }
        }
    }
    /**
     * 签到月份数据请求
     */
    private void getsigndata() {
        // Requests the sign-in data for the current and the previous month; each reply is written
        // to the matching month cache file.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        String times = dateFormat.format(new java.util.Date());
        Calendar cale = null;
        cale = Calendar.getInstance();
        int year = cale.get(Calendar.YEAR);
        int month = cale.get(Calendar.MONTH) + 1;
        String nowdate="";
        if (month < 10) {
            nowdate = year + "-0" + month;
        } else {
            nowdate = year + "-" + month;
        }
        int startyear=0;
        int startmonth=0;
        cale.setTime(new Date());
        cale.add(Calendar.MONTH,-1);
        startyear  = cale.get(Calendar.YEAR);
        startmonth  = cale.get(Calendar.MONTH) + 1;
        String beforedate="";
        if (startmonth < 10) {
            beforedate = startyear + "-0" + startmonth;
        } else {
            beforedate = startyear + "-" + startmonth;
        }
        Log.e("qiao","更新之后当前月"+times);
        analysis3(BelteroApp.F_UserId,nowdate);
        analysis3(BelteroApp.F_UserId,beforedate);
    }
    /**
     * The reply is stored raw. It goes to the this-month file when signDate equals the month at
     * reply time and to the last-month file otherwise. Errors and cancels are ignored, so the
     * cache file keeps its old content.
     */
    public void analysis3(String useid, final String signDate) {
        final String day = signDate;
        Log.e("shao", "开始弹出更新");
        try {
            Map<String, String> map1 = new HashMap<>();
            String url = HttpNetUrl.new_GetSignMonth + "?userID=" + useid + "&date=" + day;
            XUtil.Get(url, map1, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                    String times = dateFormat.format(new java.util.Date());
                    String Filepath=ImageViewUtil.getSDPath()+"/baodingcache/qiandaoyue/";
                    if (times.equals(day)) {
                        FileUtil.writeTxtToFile2(s,Filepath,"本月.txt");
                    } else {
                        FileUtil.writeTxtToFile2(s,Filepath,"上月.txt");
                    }
                    Log.e("shao", "结束弹出更新");
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException e) {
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
     * 检查版本更新
     */
    private void getVer() {
        try {
            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                json.put("source","android");
                json.put("number", Utils.getVersionCode(getApplicationContext()));
                jsonObject.put("data", json.toString());
                jsonObject.put("datasign","aa");
                Log.e("Login","jsonObject111＝＝＝＝＝＝＝＝＝＝＝" +jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map paras = new HashMap();
            // Only the installed version code appended to the endpoint is sent; the request map is
            // empty.
            XUtil.Get(HttpNetUrl.new_Vesr_UPDATE +Utils.getVersionCode(getApplicationContext()),paras,new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {

                    Log.e("Login","s＝＝＝＝＝＝＝＝＝＝＝" +s);
                    String url = "";
                    String resultCode = "";
                    String name = "";
                    String updatetime = "";
                    String versionnumber = "";
                    org.json.JSONObject JSONObject1;
                    org.json.JSONObject jsonObject2;
                    try {
                        // "data" holds a JSON array as a string, and its first element gives url,
                        // mandatory and versionnumber. A parse failure leaves resultCode "", so
                        // the else branch shows the "latest version" toast.
                        JSONObject1 = new JSONObject(s);
                        String data= JSONObject1.getString("data");
                        JSONArray jsonArray1= new JSONArray(data);
                        jsonObject2 = jsonArray1.getJSONObject(0);
                        resultCode = JSONObject1.getString("resultCode");
                        url = jsonObject2.getString("url");
                        name = jsonObject2.getString("name");
                        updatetime = jsonObject2.getString("updatetime");
                        versionnumber = jsonObject2.getString("versionnumber");
                        Mandatory = jsonObject2.getInt("mandatory");
                        newVerCode = Integer.parseInt(versionnumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (resultCode.equals("1")) {
                        // The download address is the H5 base URL, "/upload/", and the file path
                        // from the reply.
                        showUpdateDialog(newVerCode,HttpNetUrl.H5_NEW_HTTPURL+"/upload/"+url);
                    } else {
                        Toast.makeText(getBaseContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("Login","throwable＝＝＝＝＝＝＝＝＝＝＝" +throwable.toString());

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView mTvTitle, mTvMsg;
    private HorizontalProgressBar mProgressBar;

    /**
     * 显示版本更新对话框
     *
     */
    public void showUpdateDialog(final int version, final String urls) {
        // The dialog is built only once. Later calls show the same instance, whose buttons still
        // hold the url and version from the first build.
        if (materialDialog == null) {
            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_download, null);
            materialDialog = new MaterialDialog(this);
            materialDialog.setContentView(view);
            mTvTitle = (TextView) view.findViewById(R.id.download_title);
            mTvMsg = (TextView) view.findViewById(R.id.download_message);
            mTvTitle.setText("版本更新");
            mTvMsg.setText("系统检测到有新版本可更新，下载更新？");
            mProgressBar = (HorizontalProgressBar) view.findViewById(R.id.download_progressBar);
            materialDialog.setPositiveButton("下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A download hides the message, shows the progress bar and hides both buttons,
                    // so the dialog can only close through the download callbacks.
                    mTvMsg.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTvTitle.setText("正在下载...");
                    downloadFile(urls, version);
                    materialDialog.getPositiveButton().setVisibility(View.INVISIBLE);
                    materialDialog.getNegativeButton().setVisibility(View.INVISIBLE);
                }
            });
            if (Mandatory == 0) {
                materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
            }
        }
        materialDialog.show();

    }

    /**
     * 下载文件
     *
     * @param url     网络路径
     * @param version 版本号
     */
    public void downloadFile(String url, final int version) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/地质调查", "Cgssafetyapp" + version + ".apk") {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a 0 to 1 fraction; 0.42 becomes 42 on the bar.
                        mProgressBar.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getBaseContext(), "文件下载失败，请重新尝试", Toast.LENGTH_SHORT).show();
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        Toast.makeText(getBaseContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        // The installer is started before the dialog is dismissed; after a failure
                        // the dialog is only dismissed.
                        openFile(file);
                        materialDialog.dismiss();
                    }
                });


    }
    /**
     * 动态安装APK
     * @param f
     */
    private void openFile(File f) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        getContext();
        Uri data;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(getApplicationContext(), "com.beltero.android.provider", f);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            data = Uri.fromFile(f);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(data,
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    /**
     * 在通过URI打开文档的时候
     *
     * @param f
     * @return
     */
    private String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        /* 取得扩展名 */
        String end = fName
                .substring(fName.lastIndexOf(".") + 1, fName.length())
                .toLowerCase();
        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        if (end.equals("apk")) {

        } else {
            type += "/*";
        }
        return type;
    }

    public void onLogin() {
        Log.e("qiao", "这是第几次");
        String storName = "";
        String storPass = "";
        // Stored credentials go into the query string and, wrapped in a data/datasign envelope,
        // into the post map under an empty key.
        storName = sp.getSharePrefences("username");
        storPass = sp.getSharePrefences("password");

        String url = "http://203.0.113.10:9091/APP_User/Applogin?username=" + storName
                + "&password=" + storPass;
        try {
            JSONObject json = new JSONObject();
            json.put("usename", storName);
            json.put("password", storPass);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<>();
            map.put("", jsonObject);

            XUtil.Post(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("FirstPageFgmt", "result===============" + s);
                    Gson gson = new Gson();
                    // On success the login bean and its data go into the app statics and fields.
                    // The data is saved to the "logeindata" preference, and the first-page
                    // fragment then reloads from the updated state.
                    Loginbean loginbean = gson.fromJson(s, Loginbean.class);
                    Logindata data1 = loginbean.getData();
                    BelteroApp.Loginbean = loginbean;
                    BelteroApp.Logindata = data1;
                    F_UserId = loginbean.getF_UserId();
                    data = gson.toJson(data1, Logindata.class);
                    sp.setSharePrefences("logeindata", data);
                    firstPageFgmt.getData();

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("FirstPageFgmt", "Login===========" + throwable.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 判断当前网络状态是否可以用
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()&& info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
}
