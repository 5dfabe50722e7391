/*
 * Shows one user's attendance for a month on a calendar view and lets the user step between
 * months. Each month change fetches that month's data over HTTP with xUtils, parses the JSON with
 * Gson and turns the first record's per-day values into a map keyed "yyyy-MM-dd". A Handler
 * message then hands that map to the calendar and redraws it. The fields userid, NowMonth,
 * candledata and dialog are shared between the click handlers, the request callback and the
 * Handler, and NowMonth must match the selected month before a response is mapped.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.KaoqinDatabean;
import com.beltero.android.entity.bean.KaoqinDatadata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.Utils;
import com.beltero.android.views.KaoQinMonthDateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class InFieldAttendanceDetailActivity extends Activity {
    private ImageView iv_seting_back;
    public KaoQinMonthDateView candle;
    /**
     * Date-keyed day values for the calendar, keyed by NowMonth plus a two-digit day; one map is
     * reused and cleared on every response.
     */
    private Map<String, String> candledata;
    private String dayStr;
    /**
     * Key prefix "yyyy-MM-" for the selected month, rewritten on each month change before the
     * request is sent.
     */
    private String NowMonth;
    /**
     * Static, so every instance shares it and other classes can reach it by class name; each
     * successful response replaces it.
     */
    public static List<KaoqinDatadata> list_data = new ArrayList<>();
    @ViewInject(R.id.layout_left)
    private RelativeLayout layout_left;
    @ViewInject(R.id.layout_right)
    private RelativeLayout layout_right;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    /**
     * Loading dialog, created on first request and then reused; the callbacks and onDestroy
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Read from the "F_UserId" intent extra and sent with every request.
     */
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_field_attendance_detail);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // Injection fills layout_left, layout_right and tv_date, so it must run before tv_date is
        // set and before initOnClick adds listeners.
        x.view().inject(InFieldAttendanceDetailActivity.this);
        initView();
        userid=getIntent().getStringExtra("F_UserId");
        candledata = new HashMap<String, String>();
        // candle is found in initView, and its selected month defines the first request.
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();
        dayStr = year + "年" + month + "月";
        // Zero-pads the month for date keys, e.g. year 2024 and month 3 give "2024-03-".
        NowMonth = year + (month < 10 ? "-0" : "-") + month + "-";
        tv_date.setText(dayStr);
        analysis(userid, year, month);
        initOnClick();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing if the activity closes before the response
        // arrives.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {

        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);
        candle = (KaoQinMonthDateView) findViewById(R.id.canlad_mysylfe);


    }

    /**
     * 加载动画弹出框
     */

    private void showPop() {
        RelativeLayout mRelativeLayout02 = (RelativeLayout) LayoutInflater.from(InFieldAttendanceDetailActivity.this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(InFieldAttendanceDetailActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(mRelativeLayout02);
        TextView tv = (TextView) mRelativeLayout02.findViewById(R.id.tv_popdialog);
        tv.setText("正在加载请稍后...");

    }


    private void initOnClick() {
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick_left();
            }
        });
        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick_right();
            }
        });
    }

    public void OnClick_left() {
        // The calendar moves its selection first, so the getters below return the new month and
        // the fetch targets it.
        candle.onLeftClick();
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();
        String temp = "";
        // Pads both the label and the key prefix, e.g. 2024 and 3 give "2024年03月" and "2024-03-".
        if (month < 10) {
            temp = year + "年0" + month + "月";
            NowMonth = year + "-0" + month + "-";
        } else {
            temp = year + "年" + month + "月";
            NowMonth = year + "-" + month + "-";
        }
        tv_date.setText(temp);
        analysis(userid, year, month);

    }

    public void OnClick_right() {
        // Same flow as OnClick_left, but the calendar steps the other way.
        candle.onRightClick();
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();
        String temp = "";
        if (month < 10) {
            temp = year + "年0" + month + "月";
            NowMonth = year + "-0" + month + "-";
        } else {
            temp = year + "年" + month + "月";
            NowMonth = year + "-" + month + "-";
        }
        tv_date.setText(temp);
        analysis(userid, year, month);
    }

    /**
     * Requests one user's attendance for year and month; the result is applied later in onSuccess,
     * and this method only sends the request and shows the loading dialog.
     */
    public void analysis(String userId, final int year, final int month) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            // Query is built by concatenation: user id, year, month and the logged-in user's
            // organize id as CoID.
            String url = HttpNetUrl.new_SearchAttenceDetail + "UserID=" + userId +
                    "&iYear=" + year +
                    "&iMonth=" + month +
                    "&CoID=" + BelteroApp.Logindata.getF_OrganizeId();
            Log.v("shan", "new_SearchAttenceDetail: " + url);

            // The callback runs after this method returns, so year and month are captured as
            // finals to compare with the calendar's selection then.
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A response for a month that is no longer selected is dropped.
                    if (year != candle.getmSelYear() || month != candle.getmSelMonth()) {
                        return;
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    // The whole body maps onto KaoqinDatabean; only its getData list is kept.
                    KaoqinDatabean kaoqinDatabean = gson.fromJson(result, KaoqinDatabean.class);
                    list_data = kaoqinDatabean.getData();

                    // Day count decides how many of days 28 to 31 setcandledata adds.
                    int days = DateUtil.getMonthDays(year, month);
                    setcandledata(days);
                    Log.e("BNV", "onSuccess: " + result);

                    // The calendar is updated through the Handler rather than directly from this
                    // callback.
                    if (list_data != null && list_data.size() >= 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // On failure the calendar keeps its previous values map; only the dialog is
                    // closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });

            // The request is asynchronous, so the loading dialog is shown (or created) right after it is sent
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout mRelativeLayout02 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(mRelativeLayout02);
                TextView tv = (TextView) mRelativeLayout02.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");

            }
        } catch (Exception e) {
            // Only covers building and sending the request; exceptions inside the callbacks are
            // not caught here.
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages run on
     * that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Hands over the same map object that setcandledata fills, then forces a
                    // redraw.
                    candle.setValuesMap(candledata);
                    candle.invalidate();

                    break;
            }
        }
    };


    private void setcandledata(int days) {
        // Clearing first stops entries from a previously shown month from staying when the new
        // list is null or empty.
        candledata.clear();
        if (list_data == null || list_data.isEmpty()) {
            return;
        }
        // Only the first record is read; days 1 to 27 are always written, e.g. "2024-03-01" takes
        // getDay1.
        candledata.put(NowMonth + "01", "" + list_data.get(0).getDay1());
        candledata.put(NowMonth + "02", "" + list_data.get(0).getDay2());
        candledata.put(NowMonth + "03", "" + list_data.get(0).getDay3());
        candledata.put(NowMonth + "04", "" + list_data.get(0).getDay4());
        candledata.put(NowMonth + "05", "" + list_data.get(0).getDay5());
        candledata.put(NowMonth + "06", "" + list_data.get(0).getDay6());
        candledata.put(NowMonth + "07", "" + list_data.get(0).getDay7());
        candledata.put(NowMonth + "08", "" + list_data.get(0).getDay8());
        candledata.put(NowMonth + "09", "" + list_data.get(0).getDay9());
        candledata.put(NowMonth + "10", "" + list_data.get(0).getDay10());
        candledata.put(NowMonth + "11", "" + list_data.get(0).getDay11());
        candledata.put(NowMonth + "12", "" + list_data.get(0).getDay12());
        candledata.put(NowMonth + "13", "" + list_data.get(0).getDay13());
        candledata.put(NowMonth + "14", "" + list_data.get(0).getDay14());
        candledata.put(NowMonth + "15", "" + list_data.get(0).getDay15());
        candledata.put(NowMonth + "16", "" + list_data.get(0).getDay16());
        candledata.put(NowMonth + "17", "" + list_data.get(0).getDay17());
        candledata.put(NowMonth + "18", "" + list_data.get(0).getDay18());
        candledata.put(NowMonth + "19", "" + list_data.get(0).getDay19());
        candledata.put(NowMonth + "20", "" + list_data.get(0).getDay20());
        candledata.put(NowMonth + "21", "" + list_data.get(0).getDay21());
        candledata.put(NowMonth + "22", "" + list_data.get(0).getDay22());
        candledata.put(NowMonth + "23", "" + list_data.get(0).getDay23());
        candledata.put(NowMonth + "24", "" + list_data.get(0).getDay24());
        candledata.put(NowMonth + "25", "" + list_data.get(0).getDay25());
        candledata.put(NowMonth + "26", "" + list_data.get(0).getDay26());
        candledata.put(NowMonth + "27", "" + list_data.get(0).getDay27());

        // Days 28 to 31 are added only up to the month length, so February with 28 days gets no
        // "29" key; any other day count adds nothing past 27.
        if (days == 28) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
        } else if (days == 29) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
        } else if (days == 30) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
            candledata.put(NowMonth + "30", "" + list_data.get(0).getDay30());
        } else if (days == 31) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
            candledata.put(NowMonth + "30", "" + list_data.get(0).getDay30());
            candledata.put(NowMonth + "31", "" + list_data.get(0).getDay31());
        }
    }


}
