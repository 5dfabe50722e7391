/*
 * Shows one user's sign-in records for a month in two stacked fragments, a calendar and a table,
 * with two buttons switching which one is visible. On creation it works out the starting month
 * from the calendar. analysis1 then asks the server whether that month has been reviewed, sets the
 * review label and chains into analysis. analysis loads the month's records, turns them into
 * per-day status codes for the calendar and hands the full list to the table. The arrow handlers
 * move the calendar, update dayStr1 and repeat that chain; both callbacks ignore replies for any
 * month other than dayStr1.
 */
package com.beltero.android.activity.Machine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.AlarmBean;
import com.beltero.android.entity.bean.SignMonthbaen;
import com.beltero.android.entity.bean.SignMonthdata;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MachineDataForInternet extends FragmentActivity {

    private ImageView iv_back;
    private TextView btn_candle;
    private TextView btn_table;
    private TextView tv_date;
    private TextView tv_shenhe;
    private CountentCalendFragment1 calanderFragment;
    private CountentTabFragment tableFragment;
    private boolean frist = true;
    private List<SignMonthdata> data;
    private int year;
    private int month;
    /**
     * year and month hold the month built in initView or stepped by getAterData; year1 and month1
     * keep the starting month, used to hide the right arrow when the display returns to it.
     */
    private int year1;
    private int month1;
    /**
     * Public and static, so the last loaded month's records stay reachable by day key (yyyy-MM-dd)
     * outside this activity; within this class it is assigned only in initData and afterwards
     * cleared and refilled in place on each accepted reply.
     */
    public static Map<String, SignMonthdata> map2;
    /**
     * Day key to calendar status code, rebuilt from scratch on each accepted records reply.
     */
    private Map<String, String> map1;

    /**
     * Title text such as 2019年12月.
     */
    private String dayStr;
    /**
     * Request month such as 2019-12, never zero-padded; also the value each reply's month is
     * compared against to drop stale replies.
     */
    private String dayStr1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regester_countent1);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initData();
        initView();
        initOnClick();
        // The calendar's list is cleared before the first month is requested; because analysis1
        // chains into analysis, records load only after the review-status reply arrives.
        calanderFragment.clearListView();
        analysis1(BelteroApp.dataBean2.getUserInfo().getId(), dayStr1);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        map1 = new HashMap<>();
        map2 = new HashMap<>();
    }

    private void initView() {
        calanderFragment = (CountentCalendFragment1) getSupportFragmentManager().findFragmentById(R.id.frag_calander);
        tableFragment = (CountentTabFragment) getSupportFragmentManager().findFragmentById(R.id.frag_table);
        // Starts with the calendar visible and the table hidden, matching the calendar button
        // colored as selected below.
        getSupportFragmentManager().beginTransaction().show(calanderFragment).hide(tableFragment).commit();
        btn_candle = (TextView) findViewById(R.id.btn_canlde);
        btn_table = (TextView) findViewById(R.id.btn_table);
        iv_back = (ImageView) findViewById(R.id.map_kaoqin_back1);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_shenhe = (TextView) findViewById(R.id.tv_shenhe);

        btn_candle.setTextColor(getResources().getColor(R.color.tit_bule));
        year = calanderFragment.candle.getmSelYear();
        month = calanderFragment.candle.getmSelMonth();
        // A selected month of 0 is rolled back to December of the previous year, e.g. year 2020
        // with month 0 becomes 2019 and 12, giving dayStr1 2019-12.
        if (month == 0) {
            month = 12;
            year--;
        }
        // The starting month is remembered so the arrow handlers can tell when the display is back
        // at it.
        year1 = year;
        month1 = month;
        dayStr = year + "年" + month + "月";
        tv_date.setText(dayStr);
        dayStr1 = year + "-" + month;
        calanderFragment.setThisMode(1);
        // Moves the calendar to day 1 of the computed month so its view agrees with the title and
        // the first request.
        calanderFragment.candle.setSelectYearMonth(year, month, 1);


    }

    private void initOnClick() {
        btn_candle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each toggle shows one fragment, hides the other and swaps the two button colors
                // so the visible one is highlighted.
                getSupportFragmentManager().beginTransaction().show(calanderFragment).hide(tableFragment).commit();
                btn_candle.setTextColor(getResources().getColor(R.color.tit_bule));
                btn_table.setTextColor(getResources().getColor(R.color.text_10));
            }
        });
        btn_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager().beginTransaction().hide(calanderFragment).show(tableFragment).commit();
                btn_candle.setTextColor(getResources().getColor(R.color.text_10));
                btn_table.setTextColor(getResources().getColor(R.color.tit_bule));
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The calendar fragment's arrow layouts are wired here, so the fragment must already have
        // been found in initView, which is why initView runs before initOnClick.
        calanderFragment.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClick_left();
            }
        });

        calanderFragment.layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClick_right();
            }
        });
    }

    /**
     * 考勤查询
     *
     * @param useid
     * @param signDate
     */
    private void analysis(String useid, final String signDate) {
        try {
            //构建请求参数
            JSONObject json = new JSONObject();
            json.put("userId", useid);
            json.put("signDate", signDate);
            JSONObject jsonObject = new JSONObject();
            // The inner object is serialized to a string and sent as the data field beside a fixed
            // datasign value; XUtil.Post receives it through a one-entry map.
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("", jsonObject);
            XUtil.Post("http://203.0.113.10:8181/beltero/userSignOfCity.do", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Drops a reply whose month no longer matches dayStr1, so when the user
                    // switches months quickly only the latest month's records are drawn.
                    if (!signDate.equals(dayStr1)) {
                        return;
                    }
                    // Both maps are emptied first so days from the previously shown month do not
                    // remain in the calendar or in map2.
                    map1.clear();
                    map2.clear();
                    Gson gson = new Gson();
                    SignMonthbaen SignMonthbaen1 = gson.fromJson(result, SignMonthbaen.class);
                    data = SignMonthbaen1.getData();
                    for (SignMonthdata bean : data) {
                        // 按日（yyyy-MM-dd）记，签到时间带时分秒
                        String day = bean.getSginDate() == null ? null : bean.getSginDate().substring(0, 10);
                        // A record with a time and a place other than 无 is mapped by inCity: 0
                        // gives 2, 1 gives 4, 2 gives 1, anything else gives 2. Only these records
                        // go into map2, while a record without a time or with place 无 gets 2. When
                        // several records share a day, the later one in the list overwrites the
                        // earlier one in both maps.
                        if (bean.getSginDate() != null && !bean.getSginPlace().equals("无")) {
                            if (bean.getInCity().equals("0")) {
                                map1.put(day, "2");
                            } else if (bean.getInCity().equals("1")) {
                                map1.put(day, "4");
                            } else if (bean.getInCity().equals("2")) {
                                map1.put(day, "1");
                            } else {
                                map1.put(day, "2");
                            }
                            map2.put(day, bean);
                        } else {
                            map1.put(day, "2");
                        }
                    }
                    // The calendar receives the status map and is redrawn, while the table gets
                    // the unfiltered record list.
                    calanderFragment.setValuseMaoForCandle(map1);
                    calanderFragment.candle.invalidate();
                    tableFragment.upDataForInternet(data);
                    Log.e("ABC", "onSuccess: " + result + "共" + result.length() + "个字节");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("FirstPageFgmt", "查询考勤列表" + ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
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
     * Asks the server whether month signDate is reviewed, using the same request shape as
     * analysis; on a reply for the current month it starts analysis for dayStr1 and sets the
     * label.
     */
    private void analysis1(String useid, final String signDate) {
        try {
            //构建请求参数
            JSONObject json = new JSONObject();
            json.put("userId", useid);
            json.put("signDate", signDate);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("", jsonObject);
            XUtil.Post("http://203.0.113.10:8181/beltero/userSignExamine.do", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!signDate.equals(dayStr1)) {
                        return;
                    }
                    Gson gson = new Gson();
                    AlarmBean bean = gson.fromJson(result, AlarmBean.class);
                    try {
                        // The reply's data field is itself a JSON string that is parsed again. If
                        // it has no integer examine field, the JSONException is caught before
                        // analysis runs, so that month's records are not requested.
                        JSONObject jsonObject = new JSONObject(bean.getData());
                        int examine = jsonObject.getInt("examine");
                        analysis(BelteroApp.dataBean2.getUserInfo().getId(), dayStr1);
                        // 0 shows 未审; any other value shows 已审.
                        if (examine == 0) {
                            tv_shenhe.setText("(未审)");
                        } else {
                            tv_shenhe.setText("(已审)");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("ABC", "onSuccess: " + result + "共" + result.length() + "个字节");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("FirstPageFgmt", "查询考勤是否被审核" + ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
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
     * Steps the year and month fields back one month, e.g. 2020 and 1 becomes 2019 and 12. It then
     * moves the calendar there, hides the right arrow and requests records directly through
     * analysis, skipping the review check.
     */
    private void getAterData() {

        month--;
        if (month == 0) {
            month = 12;
            year--;
        }
        year1 = year;
        month1 = month;
        dayStr1 = year + "-" + month;
        dayStr = year + "年" + month + "月";
        calanderFragment.candle.setSelectYearMonth(year, month, 1);
        tv_date.setText(dayStr);
        calanderFragment.layout_right.setVisibility(View.INVISIBLE);
        analysis(BelteroApp.dataBean2.getUserInfo().getId(), dayStr1);

    }

    public void OnClick_left() {
        // The calendar is moved first so the getters below return the new month.
        calanderFragment.candle.onLeftClick();
        int year = calanderFragment.candle.getmSelYear();
        int month = calanderFragment.candle.getmSelMonth();
        String temp;
        // Months below 10 are zero-padded for display only, e.g. 3 shows 2019年03月, while dayStr1
        // stays 2019-3.
        if (month < 10) {
            temp = year + "年" + 0 + month + "月";
        } else {
            temp = year + "年" + month + "月";
        }

        // The right arrow hides when the display reaches the starting month and shows otherwise.
        if (year == year1 && month == month1) {
            calanderFragment.layout_right.setVisibility(View.INVISIBLE);
        } else {
            calanderFragment.layout_right.setVisibility(View.VISIBLE);
        }
        tv_date.setText(temp);
        calanderFragment.clearListView();
        // dayStr1 is updated before the request, so any reply still in flight for the previous
        // month is ignored.
        dayStr1 = year + "-" + month;
        analysis1(BelteroApp.dataBean2.getUserInfo().getId(), dayStr1);
    }

    public void OnClick_right() {
        // Same steps as OnClick_left, but the calendar moves forward one month.
        calanderFragment.candle.onRightClick();
        int year = calanderFragment.candle.getmSelYear();
        int month = calanderFragment.candle.getmSelMonth();
        String temp;
        if (month < 10) {
            temp = year + "年" + 0 + month + "月";
        } else {
            temp = year + "年" + month + "月";
        }
        if (year == year1 && month == month1) {
            calanderFragment.layout_right.setVisibility(View.INVISIBLE);
        } else {
            calanderFragment.layout_right.setVisibility(View.VISIBLE);
        }
        tv_date.setText(temp);
        calanderFragment.clearListView();
        dayStr1 = year + "-" + month;
        analysis1(BelteroApp.dataBean2.getUserInfo().getId(), dayStr1);
    }

}
