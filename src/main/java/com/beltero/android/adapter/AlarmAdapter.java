/*
 * Fills each alarm row from an Alarmdata list and runs the release flow for the row's alarm.
 * Pressing a permitted remove button wires the shared reason dialog to that row and opens the type
 * dialog. Picking a type stores it and opens the reason dialog, and confirming sends the release
 * request through loadDate. The release types come from getAlarType, started in the constructor,
 * and a successful release refreshes the list and map through AlarmActivity.alarmActivity. Row
 * taps with coordinates open the row's work group there too. Type, reason and position pass
 * between these steps through shared fields, so the last choice made wins.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.activity.AlarmManage.AlarmActivity;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.custom.Custom2Dialog;
import com.beltero.android.custom.CustomDialog;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.Alarmdata;
import com.beltero.android.entity.bean.JieChubean;
import com.beltero.android.entity.bean.JieChudata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 警报信息列表adapter
 */

public class AlarmAdapter extends CommonAdapter<Alarmdata> {
    /**
     * Filled by getAlarType together with the type dialog's list, so a picked position indexes the
     * same entries.
     */
    private List<JieChudata> listBeen;//解除警报集合
    private int point;
    private List<Alarmdata> mData;
    private int pos;//获得当前要传出的position
    private Context mContext;
    /**
     * Set when a type is picked and read by loadDate, so it holds the most recent choice across
     * all rows.
     */
    private String sos_type;//解除预警的类型
    private String releaseuserid;//解除预警的人员ID
    /**
     * Reason text, read again from the input dialog on confirm, just before loadDate uses it.
     */
    private String et;//解除预警的原因
    private String id;
    private  String serialidid;//警报点的device
    /**
     * These row views are reassigned on every getView, so they refer to the last row bound.
     */
    private TextView alarmNum;
    private TextView alarmPreson;//告警人员
    private TextView alarmCardNum;//终端设备
    private TextView alarmTime;//告警时间
    private TextView alarmContent;//告警内容
    private TextView alarmLatitude;//经纬度
    private TextView alarmLongitude;
    private TextView alarmAffiliatedUnit;//所属单位
    private TextView alarmWorkGroup;//所属工作组
    private Button alarmRemove;//解除
    private EditText editText;//解除原因输入框
    /**
     * Reason dialog shared by all rows; its confirm listener is replaced on each remove press.
     */
    private CustomDialog dialog;//解除警报点input
    private Custom2Dialog custom2Dialog;//解除的警报点类型
    private SharePrefencesUtil mSP = new SharePrefencesUtil(getContext());

    public AlarmAdapter(List<Alarmdata> data, Context context) {
        super(data, context);
        mData = data;
        mContext = context;
        dialog = new CustomDialog(mContext);
        custom2Dialog = new Custom2Dialog(mContext);
        custom2Dialog.setTitle("请选择解除报警类型");
        // Picking a type stores its item value and opens the reason dialog, whose confirm button
        // the row's remove press has already wired.
        custom2Dialog.setListViewOnItemClickLinser(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (custom2Dialog.isShowing()) {
                    custom2Dialog.dismiss();
                }
                sos_type = listBeen.get(position).getF_itemvalue();
                dialog.show();
            }
        });
        // Runs asynchronously; setList has not been called on the type dialog until its response
        // arrives.
        getAlarType();//警报点类型
    }

    @Override
    public List<Alarmdata> getData() {
        return super.getData();
    }

    @Override
    public void setData(List<Alarmdata> data) {
        super.setData(data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        pos = position;//用于解除警报的人员
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_alarm_item, null);
        }
        alarmNum = (TextView) convertView.findViewById(R.id.tv_alarm_item_num);//序号
        alarmPreson = (TextView) convertView.findViewById(R.id.tv_alarm_item_preson);//人员
        alarmCardNum = (TextView) convertView.findViewById(R.id.tv_alarm_item_cardnum);//卡号
        alarmTime = (TextView) convertView.findViewById(R.id.tv_alarm_item_time);//时间
        alarmContent = (TextView) convertView.findViewById(R.id.tv_alarm_item_content);//内容
        alarmLatitude = (TextView) convertView.findViewById(R.id.tv_alarm_item_latitude);//纬度
        alarmLongitude = (TextView) convertView.findViewById(R.id.tv_alarm_item_longitude);//经度
        alarmAffiliatedUnit = (TextView) convertView.findViewById(R.id.tv_alarm_item_affiliated_unit);//所属单位
        alarmWorkGroup = (TextView) convertView.findViewById(R.id.tv_alarm_item_workgroup);//所属工作组
        alarmRemove = (Button) convertView.findViewById(R.id.btn_alarm_item_remove);//解除告警
        // The input dialog is shared by every row, so this is the same EditText each time.
        editText = (EditText) dialog.getEditText();
        releaseuserid = BelteroApp.F_UserId;//获得当前人员ID
        //解除告警原因
        et = editText.getText().toString();
        id = mData.get(position).getID();

        serialidid = mData.get(position).getDeviceID();
        alarmNum.setText((position + 1) + ".");//序号
        alarmPreson.setText(mData.get(position).getTargetName());//告警人员
        alarmCardNum.setText(mData.get(position).getCardNumber());//卡号
        alarmLatitude.setText(mData.get(position).getB());//获得经纬度
        alarmLongitude.setText(mData.get(position).getL());
        alarmContent.setText(mData.get(position).getMsgContent());//获得告警内容
        alarmAffiliatedUnit.setText(mData.get(position).getCoName());//获得所属单位
        alarmWorkGroup.setText(mData.get(position).getWorkGroupName());//所属工作组
        alarmTime.setText(mData.get(position).getSendTime());//报警时间

        //初始化控件和点击事件==========================
        convertView.setOnClickListener(new View.OnClickListener() {//点击预警事件
            @Override
            public void onClick(View view) {
                String lat = String.valueOf(mData.get(position).getB());//纬度
                String log = String.valueOf(mData.get(position).getL());//经度
                // String.valueOf turns a null coordinate object into the text "null", which these
                // checks catch before the row's work group is opened in AlarmActivity.
                if (lat.equals("null") || log.equals("null") || lat == null || log == null) {
                    Toast.makeText(getContext(), "经纬度为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlarmActivity.alarmActivity.gotoxmxxbDealitsOk(mData.get(position).getWorkGroupID());
            }
        });


        //解除告警按钮=====================================
        boolean btnRemove = isViesiBtn(position);
        // Both branches stay clickable; a row the user may not release shows a toast instead of
        // starting the flow.
        if (btnRemove) {
            alarmRemove.setBackgroundResource(R.mipmap.btn_warning);
            alarmRemove.setClickable(true);
            // Each press replaces the confirm listener, so confirming always releases the row
            // whose button was pressed last.
            alarmRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //解除告警信息
                    dialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // point keeps this row's position so loadDate takes the card number
                            // from the same row.
                            point = position;//设置传进点position
                            et = editText.getText().toString();//解除告警原因
                            loadDate(point);
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    custom2Dialog.show();//告警类型
                }
            });
        } else {
            alarmRemove.setBackgroundResource(R.mipmap.baojing);
            alarmRemove.setClickable(true);
            alarmRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "您还没有解除该报警点的权限", Toast.LENGTH_LONG).show();
                }
            });
        }
        return convertView;
    }

    /**
     * 解除指定位置的警报
     * @param point
     */
    public void loadDate(int point) {
        JSONObject jsonObject = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            jsonObject.put("ReleaseUserID", releaseuserid);//人员ID
            jsonObject.put("ReleaseCause", et);//解除原因
            jsonObject.put("DeviceID", serialidid);//警报点ID
            jsonObject.put("ID", id);//告警记录ID
            jsonObject.put("RealSOSType", sos_type);//解除的报警类型
            jsonObject.put("IsRelease", true);
            json.put("data", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The release goes out as a GET query with the chosen row's card number, the chosen type,
        // the reason, the current user and the login organisation fields; only the reason passes
        // through Uri.encode.
        String CardNumber = mData.get(point).getCardNumber();
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        String url = HttpNetUrl.new_AlarmRemove + "CardNumber=" + CardNumber + "&RealSOSType=" + sos_type + "&ReleaseCause=" + Uri.encode(et) + "&UserID=" + releaseuserid + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&SafetyOfficerState=" + BelteroApp.Logindata.getSafetyOfficerState() + "&UserName=" + BelteroApp.Logindata.getF_RealName();
        XUtil.Get(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + result);


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getInt("resultCode");
                    int resultcode = jsonObject.getInt("resultCode");
                    Log.e("result", "result>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + resultcode);
                    // Only resultCode 1 refreshes the alarm list and map; other codes give no
                    // feedback, while unparsable JSON shows the failure toast.
                    if (resultcode == 1) {
                        AlarmActivity.alarmActivity.onRefresh();//下拉刷新
                        AlarmActivity.alarmActivity.Refreshmapdata();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "解除失败", Toast.LENGTH_SHORT).show();
                }


            }

            // Network or server errors show the same failure toast.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
//解除失败
                Toast.makeText(mContext, "解除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 获得警报点类型
     */
    public void getAlarType() {
        JSONObject jsonObject=new JSONObject();
        JSONObject json=new JSONObject();

        Map<String,String>  map=new HashMap<>();
        map.put("","");
        // Gson maps the response onto JieChubean, and its data list feeds both listBeen and the
        // type dialog.
        XUtil.Get(HttpNetUrl.new_JieChuWuBaoJing, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+result);
                Gson mGson = new Gson();
                JieChubean JieChubean = mGson.fromJson(result, JieChubean.class);
                listBeen = JieChubean.getData();
                custom2Dialog.setList(listBeen);
            }

            // Only a log entry is written here, so listBeen keeps its previous value, null if no
            // call has succeeded.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result","result>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void new_getAlarType() {

    }


    /**
     * Allows a release in two cases: the user is a safety officer whose organisation id equals the
     * row's CoID, or the row's target type is "1" and its TargetID is the current user. For
     * example, a non-officer whose F_UserId equals a type "1" row's TargetID gets true, and the
     * same user on a type "0" row gets false.
     */
    public boolean isViesiBtn(int position) {
        String type = mData.get(position).getTargetType();  //目标人类型 0 工作组 1 人员
        Log.e("AlarmAdapter","====="+BelteroApp.Logindata.getIsSafetyOfficer());
        boolean isSafe = BelteroApp.Logindata.getIsSafetyOfficer();//是否安全总监
        String userId = BelteroApp.F_UserId;
        if (isSafe && BelteroApp.Logindata.getF_OrganizeId().equals(mData.get(position).getCoID())) {//本单位的安全总监
            return true;
        } else if (type != null) {
            if (type.equals("1")) {
                if (userId.equals(mData.get(position).getTargetID())) {

                    return true;
                } else {

                    return false;
                }
            } else {

                return false;
            }
        }
        return false;

    }


}
