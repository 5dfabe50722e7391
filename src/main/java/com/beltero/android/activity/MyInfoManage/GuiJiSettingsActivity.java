/*
 * Settings screen for track recording: the recording interval, an on/off switch, and clearing all
 * stored track records. The interval is kept in SharePrefencesUtil under "morentime", with a
 * default of 60 seconds. The switch state is kept under "guiji", where "no" means on and "off"
 * means off. Switching on makes sure a main record exists for today in UserManager, then starts
 * TarckPointAddService with the interval and that record's id, and also starts YingYanService.
 * Switching off stops either service if it is running. FgmtGroupActivity.isoff is set to 2 for on
 * and 1 for off.
 */
package com.beltero.android.activity.MyInfoManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.MyGJInfoBean;
import com.beltero.android.service.TarckPointAddService;
import com.beltero.android.service.YingYanService;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
* 系统设置里面的轨迹设置页面
* */
public class GuiJiSettingsActivity extends Activity {
    // 轨迹时间的设置父布局
    RelativeLayout layout_track;
    // 输入轨迹时间的dialog
    AlertDialog dialog;
    // 用来编辑设置的时间间隔
    EditText edt_time;
    // 清除轨迹记录的布局
    RelativeLayout clea_guiji;
    // 用来显示轨迹时间
    TextView tv_track;
    // 用来开启关闭轨迹的开关
    ImageView btn_track;
    // 轨迹开关的状态，true为开
    private boolean btn_track_flag;
    // 默认的轨迹时间
    int time = 60;

    ImageView iv_seting_back;
    // 本地保存的轨迹时间
    private String stime;
    /**
     * Database helper that holds the per-day main records and the stored track points.
     */
    UserManager userManager;
    /**
     * Preference store read and written under the keys "morentime" (interval) and "guiji" (switch
     * state).
     */
    SharePrefencesUtil sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guijisettings);
        Utils.onChangeTitle(this, R.color.tit_bule);
        userManager = UserManager.getUserManager(this);
        // sp must exist before initView, because initView reads the "guiji" switch state from it.
        sp = new SharePrefencesUtil(this);
        initView();
        // initData attaches listeners to views found by initView, so the two calls must stay in
        // this order.
        initData();

        stime = sp.getSharePrefences("morentime");
        // An empty value is treated as no saved interval: the default 60 is stored and shown as
        // "60s". Otherwise the saved text is parsed, so "30" sets time to 30 and the label to
        // "30s".
        if (stime.equals("")) {
            sp.setSharePrefences("morentime", time + "");
            tv_track.setText(time + "s");
        } else {
            time = Integer.valueOf(stime);
            tv_track.setText(stime + "s");
        }
        // The hint reflects the interval currently in effect, either the default or the saved one.
        edt_time.setHint("请设置记录间隔时间,默认" + time + "秒");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        layout_track = (RelativeLayout) findViewById(R.id.layout_guji_time);
        tv_track = (TextView) findViewById(R.id.start_guijitra);

        btn_track = (ImageView) findViewById(R.id.start_guijitrack);
        clea_guiji = (RelativeLayout) findViewById(R.id.clear_guijitrack);
        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);

        // stime has not been read yet when onCreate calls this, so the label shows "60s" here.
        // onCreate overwrites it straight after with the saved value.
        if (stime == null) {
            tv_track.setText("60s");
        } else {
            tv_track.setText(stime + "s");
        }
        // 判断轨迹开关的位置
        String trackSwitch = sp.getSharePrefences("guiji");
        // The stored value "no" means recording is on: the on image is shown and the flag is true.
        // Any other value, or none, shows the off state.
        if (trackSwitch != null && trackSwitch.equals("no")) {
            btn_track.setImageResource(R.mipmap.bt_kai);
            btn_track_flag = true;
        } else {
            btn_track.setImageResource(R.mipmap.bt_guan);
            btn_track_flag = false;
        }

    }

    /**
     * 数据加载
     */
    private void initData() {
        // The dialog view is inflated only once and reused by the single AlertDialog built on the
        // first click. So edt_time is the same EditText every time the dialog opens.
        final View dialogView = LayoutInflater.from(this).inflate(
                R.layout.view_airdielog_guijitrack, null);
        edt_time = (EditText) dialogView
                .findViewById(R.id.edt_view_track_airdielog);
        // 设置轨迹记录间隔时间
        layout_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared on each open. The dialog is built lazily on the first
                // click, and later clicks only show it again.
                edt_time.setText("");
                if (dialog == null) {
                    dialog = new AlertDialog.Builder(GuiJiSettingsActivity.this)
                            .setView(dialogView).setTitle("请设置记录间隔时间")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Empty input changes nothing. Text that is not a valid int,
                                    // such as "abc" or a number too big for int, closes the dialog
                                    // silently. A value under 10, such as "5", only shows a toast.
                                    // A value such as "30" is saved under "morentime", and the
                                    // label becomes "30s".
                                    if (!TextUtils.isEmpty(edt_time.getText())) {
                                        // 本地保存设置的时间
                                        int value;
                                        try {
                                            value = Integer.valueOf(edt_time.getText().toString());
                                        } catch (NumberFormatException e) {
                                            return;
                                        }
                                        if (value < 10) {
                                            Toast.makeText(GuiJiSettingsActivity.this, "间隔时间不能小于10秒", Toast.LENGTH_SHORT).show();
                                        } else {
                                            time = value;
                                            sp.setSharePrefences("morentime", time + "");
                                            edt_time.setHint("默认" + time + "秒");
                                            tv_track.setText(time + "s");
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            }).show();
                } else {
                    dialog.show();
                }
            }
        });


        /*
        * 轨迹开关的按钮
        * */
        btn_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击切换轨迹开启与关闭功能
                if (!btn_track_flag) {
                    // 关闭切换到打开
                    new AlertDialog.Builder(GuiJiSettingsActivity.this)
                            .setTitle("系统提示")
                            .setMessage("记录间隔" + time + "秒,是否启动轨迹记录")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The id stays 0 when no main record id can be read, and 0 is
                                    // then passed as "mainid".
                                    int id = 0;

                                    // 获取当前系统时间
                                    DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                                    // Today's date in the year/month/day pattern serves as the
                                    // database lookup key and as the text file name. This gives
                                    // one main record per calendar day.
                                    String times = dateFormat.format(new Date());
                                    // 生成存储点的txt文件路径
                                    String filePath = ImageViewUtil.getSDPath()
                                            + "/baodingcache/trajectory/";
                                    // The point file for today lives under the SD path in
                                    // /baodingcache/trajectory/, named "<date>.txt".
                                    String fileName = FileUtil.makeFilePath(filePath, times + ".txt");
                                    // 本地数据库里获取到当前时间数据
                                    List<MyGJInfoBean> list = userManager.getLatLogMain(times);
                                    // 当前时间没有数据就添加
                                    if (list == null || list.size() == 0) {
                                        userManager.addLatLogMain(fileName, times);
                                    }
                                    // 本地数据库里存取的每次蹲点的id
                                    String sid = userManager.getLatLogMainId();
                                    if (sid != null) {
                                        id = Integer.parseInt(sid);
                                    }
                                    Intent intent = new Intent(GuiJiSettingsActivity.this, TarckPointAddService.class);
                                    intent.putExtra("time", time);
                                    intent.putExtra("mainid", id);
                                    GuiJiSettingsActivity.this.startService(intent);

                                    // 启动鹰眼轨迹收集
                                    Intent intent2 = new Intent(GuiJiSettingsActivity.this, YingYanService.class);
                                    GuiJiSettingsActivity.this.startService(intent2);

                                    btn_track.setImageResource(R.mipmap.bt_kai);
                                    // FgmtGroupActivity.isoff is 2 while recording is on and 1
                                    // after it is switched off.
                                    FgmtGroupActivity.isoff = 2;
                                    btn_track_flag = true;
                                    // Storing "no" is what initView later reads as the on state.
                                    sp.setSharePrefences("guiji", "no");
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling stores "off" but leaves the flag and the icon
                                    // unchanged.
                                    sp.setSharePrefences("guiji", "off");
                                }
                            })
                            .show();
                } else {
                    // 打开切换到关闭
                    Log.d("shao", "服务开启：" + Utils.isServiceWork(GuiJiSettingsActivity.this, "com.beltero.android.service.TarckPointAddService"));
                    // Each service is stopped only if isServiceWork reports it running by its
                    // class name. The two checks are separate, so either service can be stopped
                    // without the other.
                    if (Utils.isServiceWork(GuiJiSettingsActivity.this, "com.beltero.android.service.TarckPointAddService")) {
                        Log.d("shao", "服务关闭：");
                        Intent intent = new Intent(GuiJiSettingsActivity.this, TarckPointAddService.class);
                        GuiJiSettingsActivity.this.stopService(intent);
                    }

                    Log.d("shao", "服务开启鹰眼：" + Utils.isServiceWork(GuiJiSettingsActivity.this, "com.beltero.android.service.YingYanService"));
                    if (Utils.isServiceWork(GuiJiSettingsActivity.this, "com.beltero.android.service.YingYanService")) {
                        Intent intent2 = new Intent(GuiJiSettingsActivity.this, YingYanService.class);
                        GuiJiSettingsActivity.this.stopService(intent2);
                    }

                    btn_track_flag = false;
                    btn_track.setImageResource(R.mipmap.bt_guan);
                    Toast.makeText(GuiJiSettingsActivity.this, "您已关闭轨迹记录。", Toast.LENGTH_SHORT).show();
                    FgmtGroupActivity.isoff = 1;


                    // 记录开关的状态
                    sp.setSharePrefences("guiji", "off");
                }
            }
        });

        /*
        * 清除历史线路
        * */
        clea_guiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(GuiJiSettingsActivity.this)
                        .setTitle("系统提示")
                        .setMessage("请确认是否清除所有轨迹记录!")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Both the per-day main records and the point records are
                                        // deleted, each delete followed by its matching
                                        // setsqlite_sequence call. The stored interval and switch
                                        // state are left as they are.
                                        userManager.delectallMain();
                                        userManager.setsqlite_sequence_LatLogMain();

                                        userManager.delectallLatLogTab();
                                        userManager.setsqlite_sequence_PointTab();
                                        Toast.makeText(GuiJiSettingsActivity.this, "清除记录成功",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                        )
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
            }
        });
        // 返回键
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
