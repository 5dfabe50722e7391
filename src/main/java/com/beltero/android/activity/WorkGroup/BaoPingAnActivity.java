/*
 * Shows a month calendar of per-day status values fetched from the server for the logged-in user,
 * plus two day counts taken from the response's hasSign and totalDays. The user, unit, department,
 * project and device identifiers all come from BelteroApp.dataBean2. initData requests the current
 * month. The arrow buttons move the MonthDateView by one month and request that month. Each
 * response replaces the status map the calendar draws and the per-day entries looked up when a
 * date is tapped. A loading dialog is shown for each request and dismissed on success, on error or
 * when the activity is destroyed.
 */
package com.beltero.android.activity.WorkGroup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.BaoPingAnCanndleBean;
import com.beltero.android.entity.VersionBean;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.beltero.android.views.MonthDateView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class BaoPingAnActivity extends Activity {
    private static final String TAG = "BaoPingAnActivity";
    private ImageView map_kaoqin_back1;
    private MonthDateView candle;
    private TextView tv_date;
    private ImageView iv_left;
    private ImageView iv_right;

    private TextView tv_beidou_num;
    private TextView tv_all_day;
    private TextView tv_weibao;

    private String day_s;
    /**
     * Current month formatted as year, 年, two-digit month and 月; the arrow handlers compare their
     * labels with it to hide the right arrow on the current month.
     */
    private String tearday;

    /**
     * Entries from the last response, keyed by their safeDate string; read when a calendar day is
     * tapped.
     */
    private Map<String, BaoPingAnCanndleBean.ListMapBean> mapBeanMap;
    /**
     * Loading dialog of the latest request; each showPop call replaces it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baopingan);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initData();
        initView();
        initOnClick();

    }


    private void initData() {
        mapBeanMap = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");

        tearday = format.format(new Date());
        // The request month uses yyyy-MM, the same shape the arrow handlers build by hand.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        String str = f.format(new Date());
        // Requests the current month; mapBeanMap is created just above because the success handler
        // clears and fills it.
        getData(BelteroApp.dataBean2.getUserInfo().getId(), BelteroApp.dataBean2.getUserInfo().getDwid(), BelteroApp.dataBean2.getUserInfo().getDepartmentid(), str, BelteroApp.dataBean2.getXmd().getXmdid(), BelteroApp.dataBean2.getMachinecode());
    }

    private void initView() {
        iv_left = (ImageView) findViewById(R.id.mach_life_cileck);
        iv_right = (ImageView) findViewById(R.id.mach_right_cileck);
        tv_date = (TextView) findViewById(R.id.tv_date);

        candle = (MonthDateView) findViewById(R.id.canlad_mysylfe);
        map_kaoqin_back1 = (ImageView) findViewById(R.id.map_kaoqin_back1);
        tv_beidou_num = (TextView) findViewById(R.id.tv_beidou_num);
        tv_all_day = (TextView) findViewById(R.id.tv_all_day);
        tv_weibao = (TextView) findViewById(R.id.tv_weibao);

        int i = candle.getmSelYear();
        int j = candle.getmSelMonth();
        day_s = getDate();
        tv_date.setText(i + "年" + j + "月");
    }

    private void initOnClick() {
        map_kaoqin_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar moves first, so the year and month read next are the new selection.
                candle.onLeftClick();
                int i = candle.getmSelYear();
                int j = candle.getmSelMonth();
                String temp;
                // Pads the month so the label matches tearday's format: for example, month 3 gives
                // 年03月 rather than 年3月.
                if (j < 10)
                    temp = i + "年0" + j + "月";
                else
                    temp = i + "年" + j + "月";
                tv_date.setText(temp);

                // On the current month the right arrow is hidden, so navigation cannot go past it;
                // any earlier month shows it again.
                if (tearday.equals(temp)) {
                    iv_right.setVisibility(View.GONE);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                }

                // Requests the newly shown month as yyyy-MM, with month 3 sent as -03.
                getData(BelteroApp.dataBean2.getUserInfo().getId(), BelteroApp.dataBean2.getUserInfo().getDwid(), BelteroApp.dataBean2.getUserInfo().getDepartmentid(), i + "-" + (j < 10 ? "0" : "") + j, BelteroApp.dataBean2.getXmd().getXmdid(), BelteroApp.dataBean2.getMachinecode());
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                candle.onRightClick();
                int i = candle.getmSelYear();
                int j = candle.getmSelMonth();
                String temp;
                if (j < 10)
                    temp = i + "年0" + j + "月";
                else
                    temp = i + "年" + j + "月";
                tv_date.setText(temp);
                if (tearday.equals(temp))
                    iv_right.setVisibility(View.GONE);
                else
                    iv_right.setVisibility(View.VISIBLE);

                getData(BelteroApp.dataBean2.getUserInfo().getId(), BelteroApp.dataBean2.getUserInfo().getDwid(), BelteroApp.dataBean2.getUserInfo().getDepartmentid(), i + "-" + (j < 10 ? "0" : "") + j, BelteroApp.dataBean2.getXmd().getXmdid(), BelteroApp.dataBean2.getMachinecode());

            }
        });
        // Builds a zero-padded yyyy-MM-dd key (for example, day 5 of month 3 gives -03-05), which
        // must equal a safeDate string stored from the response to find an entry.
        candle.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                String moth1;
                String day1;
                if (month < 10)
                    moth1 = "0" + month;
                else
                    moth1 = "" + month;
                if (day < 10)
                    day1 = "0" + day;
                else
                    day1 = "" + day;
                String temp = year + "-" + moth1 + "-" + day1;

                BaoPingAnCanndleBean.ListMapBean bean = mapBeanMap.get(temp);
                // Days with no entry in the last response do nothing.
                if (bean == null)
                    return;
                String str = bean.getXmmc();

                // Only a non-empty xmmc value is shown, as a long toast.
                if (str != null && !str.equals("")) {
                    Toast.makeText(BaoPingAnActivity.this, str, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Formats the calendar's selected day as yyyy-MM-dd with a zero-padded month and day, the same
     * shape as the date-tap key.
     */
    public String getDate() {
        int year = candle.getmSelYear();
        int moth = candle.getmSelMonth();
        int day = candle.getmSelDay();
        String day1;
        String moth1;
        if (day < 10) {
            day1 = "0" + day;
        } else
            day1 = "" + day;
        if (moth < 10)
            moth1 = "0" + moth;
        else
            moth1 = "" + moth;
        return year + "-" + moth1 + "-" + day1;
    }

    public void showPop() {
        // Each call inflates a fresh layout and creates a new dialog. The layout replaces the
        // dialog's content only after show, so the loading text appears inside the dialog window.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(relativeLayout);
        TextView tv_pop_text = (TextView) relativeLayout.findViewById(R.id.tv_popdialog);
        tv_pop_text.setText("正在加载请稍后...");
    }


    public void dismissPop() {
        // Does nothing when no dialog was created or when it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity's window goes away, so the dialog does not outlive
        // it.
        dismissPop();
        super.onDestroy();
    }

    /**
     * Sends the query as a JSON object whose data field holds the inner JSON as a string, next to
     * a datasign field, and posts it through XUtil.PostTime. An exception while building the
     * request is printed, and then neither the dialog nor the request is started.
     */
    public void getData(String userid, String dwid, String deid, String day, String xmdid, String bdcardno) {
        Map<String, Object> paramMap;
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject();
            jsonObject.put("userId", userid);
            jsonObject.put("dwid", dwid);
            jsonObject.put("xmdid", xmdid);
            jsonObject.put("bdcardno", bdcardno);
            jsonObject.put("departmentid", deid);
            jsonObject.put("Date", day);
            JSONObject jsonObject1 = new JSONObject();
            // The inner object is embedded as text, not as a nested JSON object.
            jsonObject1.put("data", jsonObject.toString());
            jsonObject1.put("datasign", "aa");
            paramMap = new HashMap<>();

            paramMap.put("", jsonObject1);
            // The dialog goes up just before the request and is closed in onSuccess or onError.
            showPop();
            Log.e(TAG, "getData(): 开始请求报平安数据" + new Date().toString());

            XUtil.PostTime("http://203.0.113.10:8181/beltero/selectissafe.do", paramMap, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Gson mGson = new Gson();
                    // The body is an envelope whose data field is itself JSON, so it is parsed
                    // twice: first into VersionBean, then into BaoPingAnCanndleBean.
                    VersionBean versionbean = mGson.fromJson(s, VersionBean.class);
                    BaoPingAnCanndleBean bean = mGson.fromJson(versionbean.getData(), BaoPingAnCanndleBean.class);
                    Map<String, String> map = new HashMap<>();
                    // Cleared before filling so that days from the previously shown month can no
                    // longer be tapped.
                    mapBeanMap.clear();
                    for (int i = 0; i < bean.getListMap().size(); i++) {
                        // map feeds the calendar's drawing with each day's issafe value, while
                        // mapBeanMap keeps the whole entry. If a safeDate repeats, the later entry
                        // wins in both maps.
                        map.put(bean.getListMap().get(i).getSafeDate(), bean.getListMap().get(i).getIssafe());
                        mapBeanMap.put(bean.getListMap().get(i).getSafeDate(), bean.getListMap().get(i));
                    }
                    candle.setValuesMap(map);
                    // Forces the calendar to redraw with the new values.
                    candle.invalidate();
                    // Counts arrive as strings: for example, totalDays 30 and hasSign 12 show 12天
                    // in tv_all_day and 18天 in tv_weibao.
                    int all = Integer.valueOf(bean.getTotalDays());
                    int num = Integer.valueOf(bean.getHasSign());
                    tv_all_day.setText(num + "天");
                    tv_weibao.setText((all - num) + "天");

                    dismissPop();
                    Log.e(TAG, "getData(): 开始请求报平安数据成功" + new Date().toString());
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On failure the dialog closes, and the calendar and mapBeanMap keep the
                    // values of the last successful response.
                    dismissPop();
                    Toast.makeText(getBaseContext(), "报平安数据请求失败,请检查网络", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "getData(): 开始请求报平安数据失败" + new Date().toString() + "   " + throwable.toString());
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
}
