/*
 * Shows a month of daily statistics for the logged-in user: sign-in, safety check-in and the card
 * number per day. The year and month arrive as intent extras and are joined into a "year/month"
 * string by initVariables. Every onStart then posts the user id and that string, shows a loading
 * dialog, and on success rebuilds one row per returned day and writes three totals. The dialog
 * field is shared by showPop, dismissPop and the network callbacks, and onDestroy dismisses it so
 * no dialog outlives the screen.
 */
package com.beltero.android.activity.CountManage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.QianDaoBaoPinanBean;
import com.beltero.android.entity.VersionBean;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class CountQiandaoActivity extends AppBaseActivity {
    private LinearLayout layout_qiandoa_list;
    private TextView tv_beidouhao_heji,tv_qiandao_heji,tv_baopinan_heji,tv_time_day;
    private Dialog dialog;
    private ImageView iv_work_group_back;
    private String date;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countqiandao);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initViews();
        // initViews has to run first because initVariables writes into tv_time_day.
        initVariables();
        initOnClicke();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refetches the month every time the screen becomes
        // visible again, for example after coming back from another activity.
        loadData();
    }

    @Override
    protected void onDestroy() {
        dismissPop();
        super.onDestroy();
    }

    @Override
    protected void initVariables() {
        Intent intent=getIntent();
        String year=intent.getStringExtra("year");
        String month=intent.getStringExtra("month");
        // The extras are joined as-is, so a month passed as "5" stays "5", not "05"; a missing
        // extra becomes the text "null" through string concatenation.
        date=(year+"/"+month);
        tv_time_day.setText(year+"年"+month+"月");
    }

    @Override
    protected void initViews() {
        layout_qiandoa_list = (LinearLayout) findViewById(R.id.layout_qiandoa_list);
        tv_beidouhao_heji =(TextView)findViewById(R.id.tv_beidouhao_heji);
        tv_qiandao_heji =(TextView)findViewById(R.id.tv_qiandao_heji);
        tv_baopinan_heji =(TextView)findViewById(R.id.tv_baopinan_heji);
        iv_work_group_back = (ImageView) findViewById(R.id.iv_work_group_back);
        tv_time_day =(TextView) findViewById(R.id.tv_time_day);

    }

    @Override
    protected void loadData() {
        // Relies on BelteroApp.dataBean2 already holding the logged-in user; the user id and the
        // month string are the only request inputs.
        getData(BelteroApp.dataBean2.getUserInfo().getId(),date);
    }

    private void initOnClicke() {
        iv_work_group_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 　  * 获取当前时间       *
     * @return 　
     */
    public static String getStringDate() {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared; the result
        // is local time in the given pattern, used in this class for log and toast timestamps.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
    /**
     * 获取每日签到、报平安和北斗号统计
     */
    public void getData(String userid,String date) {
        // The loading dialog is shown before the request and is dismissed in onSuccess after the
        // rows are built, or in onError.
        showPop();
        try {
            JSONObject json=new JSONObject();
            json.put("userId",userid);
            json.put("date",date);
            // The user id and date are sent as a JSON string under "data", next to a "datasign"
            // field, not as a nested object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<>();
            map.put("", jsonObject);
            Log.d("iao", "启动前"+getStringDate());
            XUtil.Post("http://203.0.113.10:8181/cgssafetyceshi/getPersonSafeAndSign.do",map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d("iao", "启动后成功"+getStringDate());
                    Gson mGson = new Gson();
                    // The reply is parsed twice: the outer VersionBean holds the payload as a JSON
                    // string in its data field, which is then parsed again into
                    // QianDaoBaoPinanBean.
                    VersionBean versionbean = mGson.fromJson(result, VersionBean.class);
                    QianDaoBaoPinanBean bean=mGson.fromJson(versionbean.getData(),QianDaoBaoPinanBean.class);
                    List<QianDaoBaoPinanBean.ListBean> listBeen=bean.getList();
                    // Clearing first keeps rows from an earlier onStart from piling up when the
                    // screen is shown again.
                    layout_qiandoa_list.removeAllViews();
                    int bao=0;
                    int qian=0;
                    int dou=0;
                    LayoutInflater layoutInflater=LayoutInflater.from(CountQiandaoActivity.this);
                    // Each returned day adds one row; for example three days where only the first
                    // two have hasSign "1" give a sign-in total of 2.
                    for (int i=0;i<listBeen.size();i++){
                        View view=layoutInflater.inflate(R.layout.item_layout_qiandao,null);
                        TextView textView=(TextView)view.findViewById(R.id.textView5);
                        TextView iv_beidouhao=(TextView)view.findViewById(R.id.iv_beidouhao);
                        ImageView iv_jiandao=(ImageView) view.findViewById(R.id.iv_qiandao);
                        ImageView iv_baopingan=(ImageView) view.findViewById(R.id.iv_baopingan);
                        textView.setText(DateUtil.getStrTime(listBeen.get(i).getDate(), "MM月dd日"));
                        // A day counts toward the card total whenever bdcard is non-null, so an
                        // empty string still counts.
                        if(listBeen.get(i).getBdcard()!=null){
                            iv_beidouhao.setText(listBeen.get(i).getBdcard());
                            dou++;
                        }else {
                            iv_beidouhao.setText("");
                        }
                        // hasSign and hasSafe are compared with the string "1"; any other value,
                        // such as "0", shows the not-signed icon and adds nothing to the total.
                        if(listBeen.get(i).getHasSign().equals("1")){
                            qian ++;
                            iv_jiandao.setImageResource(R.mipmap.qiandao);
                        }else {
                            iv_jiandao.setImageResource(R.mipmap.weiqian);
                        }
                        if(listBeen.get(i).getHasSafe().equals("1")){
                            bao++;
                            iv_baopingan.setImageResource(R.mipmap.qiandao);
                        }else {
                            iv_baopingan.setImageResource(R.mipmap.weiqian);
                        }
                        layout_qiandoa_list.addView(view);
                    }
                    tv_baopinan_heji.setText(bao+"");
                    tv_qiandao_heji.setText(qian+"");
                    tv_beidouhao_heji.setText(dou+"");
                    dismissPop();
                }

                @Override
                public void onError(Throwable throwable, boolean onCallback) {
                    Log.d("iao", "启动后失败"+getStringDate());
                    Toast.makeText(CountQiandaoActivity.this, "数据加载失败！" + getStringDate(), Toast.LENGTH_LONG).show();
                    dismissPop();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {


                }
            });
        } catch (Exception e) {
            // Exceptions while building the JSON body are only printed; the dialog shown by
            // showPop then stays up until dismissPop runs, at the latest in onDestroy.
            e.printStackTrace();
        }

    }
    public void showPop() {
        // Each call creates a new dialog, so dismissing a visible one first keeps at most one
        // loading dialog on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.tv_popdialog);
        textView.setText("正在加载请稍后...");
    }

    public void dismissPop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
