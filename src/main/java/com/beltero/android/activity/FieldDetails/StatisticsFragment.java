/*
 * Shows a user's field-work statistics inside DetailsActivity. getData opens the activity's popup
 * and posts userId, dwid, departmentid and xmdid through XUtil.Post. It then decodes the reply in
 * two Gson layers into a ContentBean and passes it to upDataView, which switches between two
 * layouts on getIsxmxxb() and fills them. The popup is dismissed in onSuccess and in onError, and
 * onError shows a toast only while the fragment still has a Context. initData stores a BDLocation
 * and after 3 seconds posts message 1 to handler, which reads the city from BelteroApp.location.
 */
package com.beltero.android.activity.FieldDetails;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.ContentBean;
import com.beltero.android.entity.VersionBean;
import com.beltero.android.net.XUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class StatisticsFragment extends Fragment {

    public static final String TAG = "StatisticsFragment";
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_beidou_bianhao;
    private TextView tv_latlog_num;
    private TextView tv_pingan_day_num;
    private TextView tv_pingan_day_num1;
    private TextView tv_zoom_num;
    private TextView tv_title_and_time_name;
    private ImageView iv_counte_age;
    private TextView tv_title_name;
    private TextView tv_day_num;
    private LinearLayout layou_unyewai;
    private LinearLayout layout_yewai;

    private TextView tv_jinriqiandao;
    private TextView tv_first_page_tianqiyujing;

    /**
     * This is set in onCreateView, and getData calls its showPop and dismisPop, so getData must
     * not run before onCreateView.
     */
    private DetailsActivity activity;
    /**
     * Stored by initData, but the handler reads BelteroApp.location rather than this field.
     */
    private BDLocation bdLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be a DetailsActivity; any other host throws
        // ClassCastException here.
        activity = (DetailsActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_statistics, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        tv_beidou_bianhao = (TextView) view.findViewById(R.id.tv_beidou_bianhao);
        tv_latlog_num = (TextView) view.findViewById(R.id.tv_latlog_num);
        tv_pingan_day_num = (TextView) view.findViewById(R.id.tv_pingan_day_num);
        tv_pingan_day_num1 = (TextView) view.findViewById(R.id.tv_pingan_day_num1);
        tv_zoom_num = (TextView) view.findViewById(R.id.tv_zoom_num);
        tv_title_and_time_name = (TextView) view.findViewById(R.id.tv_title_and_time_name);
        iv_counte_age = (ImageView) view.findViewById(R.id.iv_chuyewai);
        tv_title_name = (TextView) view.findViewById(R.id.tv_chuyewai);
        tv_day_num = (TextView) view.findViewById(R.id.tv_day_num);
        layou_unyewai = (LinearLayout) view.findViewById(R.id.layout_unyewai);
        layout_yewai = (LinearLayout) view.findViewById(R.id.layout_yewai);
        tv_jinriqiandao = (TextView) view.findViewById(R.id.tv_jinriqiandao);
        tv_first_page_tianqiyujing = (TextView) view.findViewById(R.id.tv_first_page_tianqiyujing);
    }

    /**
     * A getIsxmxxb() value of "1" shows layout_yewai and fills the start and end time, machine
     * code, the two counts and the project name. Any other value shows layou_unyewai with a grey
     * title and "- -", and clears none of the texts set by the first branch.
     */
    private void upDataView(ContentBean bean) {
        if (bean.getStatistics().getIsxmxxb().equals("1")) {
            layou_unyewai.setVisibility(View.GONE);
            layout_yewai.setVisibility(View.VISIBLE);
            tv_title_name.setText("出野外中");
            tv_title_name.setTextColor(getResources().getColor(R.color.tit_bule));
            iv_counte_age.setImageResource(R.mipmap.chuyewai);
            tv_start_time.setText(bean.getStatistics().getCdrq());
            tv_end_time.setText(bean.getStatistics().getSdrq());
            tv_beidou_bianhao.setText(bean.getStatistics().getMachinecode());
            tv_pingan_day_num.setText(bean.getStatistics().getSafenum());
            tv_pingan_day_num1.setText(bean.getStatistics().getSignnum());
            tv_title_and_time_name.setText(bean.getStatistics().getXmmc());
            tv_title_and_time_name.setTextColor(getResources().getColor(R.color.text_10));
            // The sign-in line comes from the shared BelteroApp.dataBean2, not from bean. "0"
            // gives the not-signed text, and any other value gives the signed text.
            if (BelteroApp.dataBean2.getIsSign().equals("0")) {
                tv_jinriqiandao.setText("野外签到/今日未签");
            } else {
                tv_jinriqiandao.setText("野外签到/今日已签");
            }
        } else {
            layou_unyewai.setVisibility(View.VISIBLE);
            layout_yewai.setVisibility(View.GONE);
            tv_title_name.setText("未出野外");
            tv_title_name.setTextColor(getResources().getColor(R.color.text_unable));
            iv_counte_age.setImageResource(R.mipmap.weichuyewai);
            tv_title_and_time_name.setText("- -");
            tv_title_and_time_name.setTextColor(getResources().getColor(R.color.text_unable));
        }
        // Both year totals are set whichever layout is shown.
        tv_zoom_num.setText(bean.getStatistics().getXmxxbofYearNum());
        tv_day_num.setText(bean.getStatistics().getXmxxbofSignYearNum());
    }

    public void getData(String userid, String dwid, String deid, String xmdid) {
        // The popup is opened before the request is built and is closed only in onSuccess or
        // onError.
        activity.showPop();
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userid);
            json.put("dwid", dwid);
            json.put("departmentid", deid);
            json.put("xmdid", xmdid);

            // The inner object is serialized into the "data" string beside "datasign", the same
            // envelope the GIS request uses.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");

            Map<String, Object> map = new HashMap<>();
            map.put("", jsonObject);
            XUtil.Post("http://203.0.113.10:8181/beltero/selectStatistics.do", map, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Gson mGson = new Gson();
                    VersionBean versionbean = mGson.fromJson(result, VersionBean.class);
                    // VersionBean.getData() is itself a JSON string, decoded a second time into
                    // ContentBean.
                    ContentBean bean = mGson.fromJson(versionbean.getData(), ContentBean.class);
                    upDataView(bean);
                    activity.dismisPop();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e(TAG, "onError: " + throwable.toString());
                    activity.dismisPop();
                    // getContext() is null once the fragment is detached, and in that case the
                    // toast is skipped.
                    Context context = getContext();
                    if (context != null) {
                        Toast.makeText(getContext(), "统计数据加载失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {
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
     * Each call starts a thread that sleeps 3000 ms and then posts message 1; an interrupt during
     * the sleep drops the message.
     */
    public void initData(final BDLocation location) {
        bdLocation = location;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(3000);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Bound to the Looper of the thread that constructs the fragment. Message 1 reads the city of
     * BelteroApp.location, not of bdLocation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    String mcity = BelteroApp.location.getCity();
                    break;
            }
        }
    };

}
