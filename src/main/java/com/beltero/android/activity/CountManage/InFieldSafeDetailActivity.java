/*
 * Shows one user's monthly attendance on a calendar, and for a tapped day shows that day's sign-in
 * record and a numbered list of GPS reports. onCreate and the two arrow handlers read the
 * calendar's selected year and month, set the title and the NowMonth key prefix, and start the
 * attendance and monthly sign-in requests. The attendance callback fills candledata and posts
 * message 1, so the handler gives the map to the calendar view. A day tap shows the cached sign-in
 * for that day and fetches its reports, which come back as message 2. All three requests share one
 * loading dialog, shown after each request starts and dismissed by the first success or error
 * callback.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.GPS_baopinganbean;
import com.beltero.android.entity.bean.GPS_baopingandata;
import com.beltero.android.entity.bean.KaoqinDatabean;
import com.beltero.android.entity.bean.KaoqinDatadata;
import com.beltero.android.entity.bean.SignMonthbaen;
import com.beltero.android.entity.bean.SignMonthdata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.Utils;
import com.beltero.android.views.SafeMonthDateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Package:com.beltero.android.activity.CountManage
 * Description：项目内安全-考勤页
 */
public class InFieldSafeDetailActivity extends Activity {
    /**
     * Filled by x.view().inject(this) in onCreate, together with layout_right and tv_date, so
     * initOnClick must run after that call.
     */
    @org.xutils.view.annotation.ViewInject(R.id.layout_left)
    private android.widget.RelativeLayout layout_left;
    @org.xutils.view.annotation.ViewInject(R.id.layout_right)
    private android.widget.RelativeLayout layout_right;
    /**
     * Looked up in initView rather than injected; its click finishes the activity.
     */
    private ImageView iv_seting_back;
    @org.xutils.view.annotation.ViewInject(R.id.tv_date)
    private TextView tv_date;
    /**
     * Taken from the "F_UserId" intent extra and sent only with the attendance query.
     */
    private String userid;
    /**
     * Title text for the shown month, e.g. year Y and month 3 give Y + "年03月".
     */
    private String dayStr;
    private android.widget.ListView listView;
    /**
     * Replaced by each attendance response; setcandledata reads only its first element, which
     * holds one value per day of the month.
     */
    public List<KaoqinDatadata> list_data = new ArrayList<>();
    /**
     * Keys are NowMonth plus a two-digit day, e.g. "Y-03-05". The same map instance is passed to
     * the calendar on every message 1.
     */
    private Map<String, String> candledata;
    /**
     * Its selected year and month decide which month every request asks for and which late
     * responses are dropped.
     */
    public SafeMonthDateView candle;
    private baopinganAdapter adapter;
    /**
     * Panel for the tapped day's sign-in; dispalyqiandao_data hides it unless a record matches.
     */
    private android.widget.LinearLayout qiandao_view;
    private android.widget.TextView servertime;
    private android.widget.TextView tv_address;
    private android.widget.TextView tv_lat;
    private android.widget.TextView tv_log;
    private android.widget.TextView SginDate;
    /**
     * 当前月份前缀(yyyy-MM-)
     */
    private String NowMonth;
    /**
     * Read by the adapter on every call. analysis_pingan replaces it with each day's reports and
     * never leaves it null.
     */
    public List<GPS_baopingandata> list_data_baopingan = new ArrayList<>();
    /**
     * Shared loading dialog. The first request creates it and later requests show the same
     * instance again.
     */
    private Dialog dialog;

    /**
     * Sign-ins for the shown month. It is replaced only by a response for the month still shown,
     * and null data becomes an empty list.
     */
    private List<SignMonthdata> qiandao_data = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity. The request callbacks post to it: what 1 redraws the calendar and what 2
     * refreshes the reports.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    //刷新打卡数据
                    candle.setValuesMap(candledata);
                    // Requests a redraw so the calendar paints the values just set.
                    candle.invalidate();

                    break;
                case 2:
                    //更新报平安数据
                    Bundle bundle = msg.getData();
                    String time = bundle.getString("time");

                    // Runs the sign-in lookup again with the day carried in the bundle, so the
                    // panel matches the day whose reports are now listed.
                    dispalyqiandao_data(time);

                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }


                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection and initView, because both look up views in it.
        setContentView(R.layout.activity_in_field_safe_detail);
        Utils.onChangeTitle(this, R.color.tit_bule);
        x.view().inject(this);
        // initView calls candle.setTodayToView, so the year and month read below come from the
        // calendar after that call.
        initView();

        userid = getIntent().getStringExtra("F_UserId");
        candledata = new HashMap<>();


        //数据加载放这
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();

        // Pads single-digit months. Month 3 gives NowMonth "Y-03-" and month 11 gives "Y-11-".
        // With a four-digit year, substring(0, 7) then yields "Y-03".
        if (month < 10) {

            dayStr = year + "年" + "0" + month + "月";
            NowMonth = year + "-0" + month + "-";

        } else {
            dayStr = year + "年" + month + "月";
            NowMonth = year + "-" + month + "-";
        }

        tv_date.setText(dayStr);

        // Starts the attendance request for the month the calendar shows. The loading dialog is
        // created inside it.
        analysis(userid, year, month);
        initOnClick();
        // The adapter is attached after the attendance request has started, and case 2 of the
        // handler skips notifyDataSetChanged while it is still null. The sign-in request below
        // sends the padded month, e.g. y + "-03", as the arrow handlers do.
        adapter = new baopinganAdapter();
        listView.setAdapter(adapter);


        //获取当前签到信息
        analysis_qiandao(NowMonth.substring(0, 7));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the shared dialog from staying attached to the window of a
        // destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 加载控件
     */
    private void initView() {
        qiandao_view = (LinearLayout) findViewById(R.id.qiandao_view);
        servertime = (TextView) findViewById(R.id.tv_dang_temp);
        tv_address = (TextView) findViewById(R.id.kaoqin_ceurrent_address);
        tv_log = (TextView) findViewById(R.id.tv_log);
        tv_lat = (TextView) findViewById(R.id.tv_lat);
        SginDate = (TextView) findViewById(R.id.tv_dang_temp1);
        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);
        listView = (ListView) findViewById(R.id.lv_kaqin);
        candle = (SafeMonthDateView) findViewById(R.id.canlad_mysylfe);
        candle.setTodayToView();
    }

    /**
     * Builds a new dialog and stores it in the shared field. show() comes before setContentView
     * because AlertDialog installs its own layout when it is first shown, which would replace a
     * view set earlier.
     */
    private void showPop() {

        RelativeLayout dialog_v1 = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialog_v1);
        TextView tv_dialog = (TextView) dialog_v1.findViewById(R.id.tv_popdialog);
        tv_dialog.setText("正在加载请稍后...");

    }

    /**
     * Wires the back button, the two month arrows and the calendar's day tap.
     */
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

        // Zero-pads month and day so the key matches the first ten characters of a sign-in date,
        // e.g. year Y, month 3, day 7 gives "Y-03-07". The cached sign-in is shown at once, and
        // the reports are requested, which shows the panel again when they arrive.
        candle.setDateClick(new SafeMonthDateView.DateClick() {

            @Override
            public void onClickOnDate(int year,int month,int day) {

                String day1;
                String moth1;
                if (day < 10) {
                    day1 = "0" + day;
                } else {
                    day1 = day + "";
                }

                if (month < 10){
                    moth1 = "0" + month;
                }else{
                    moth1 = month + "";
                }
                String time =year + "-" + moth1 + "-" + day1 ;

                dispalyqiandao_data(time);

                analysis_pingan(time);

                Log.e("tag","onClickOnDate: safe" + time);


            }
        });

    }

    /**
     * Hides the panel first, so a day with no match shows nothing. It then scans the cached
     * sign-ins and stops at the first whose date starts with time. Each getSginDate must have at
     * least ten characters, or substring throws.
     */
    private void dispalyqiandao_data(String time) {
        qiandao_view.setVisibility(View.GONE);
        for (int i = 0; i < qiandao_data.size(); i++) {
            if (qiandao_data.get(i).getSginDate().substring(0, 10).equals(time)) {
                Log.e("tag", "onClickOnDate: " + time + "getSginDate:" + qiandao_data.get(i).getSginDate().substring(0, 10));
                qiandao_view.setVisibility(View.VISIBLE);
                // The panel shows the record's getSginet value as its time and the full sign-in
                // date separately.
                servertime.setText(qiandao_data.get(i).getSginet());
                SginDate.setText(qiandao_data.get(i).getSginDate());

                tv_address.setText(qiandao_data.get(i).getSginPlace());
                tv_lat.setText("纬度:" + qiandao_data.get(i).getLatitude());
                tv_log.setText("经度:" + qiandao_data.get(i).getLongitude());
                break;
            }
        }
    }

    /**
     * onLeftClick moves the calendar first, so the year and month read next belong to the new
     * month. NowMonth must be updated before either response arrives, because both callbacks
     * compare it with the month they asked for. Until the new sign-in response lands, qiandao_data
     * still holds the previous month.
     */
    public void OnClick_left() {
        candle.onLeftClick();
        // 获取左滑或右滑后日历显示的年月，然后在标题上显示
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();
        String temp;
        if (month < 10) {

            temp = year + "年" + "0" + month + "月";
            NowMonth = year + "-0" + month + "-";

        } else {
            temp = year + "年" + month + "月";
            NowMonth = year + "-" + month + "-";
        }
        tv_date.setText(temp);

        //重新加在签到状态
        analysis_qiandao(NowMonth.substring(0, 7));


        analysis(userid, year, month);

    }

    /**
     * Mirror of OnClick_left for the next month. The sign-in request is sent before the attendance
     * request.
     */
    public void OnClick_right() {
        candle.onRightClick();
        // 获取左滑或右滑后日历显示的年月，然后在标题上显示
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();
        String temp;
        if (month < 10) {
            temp = year + "年" + "0" + month + "月";
            NowMonth = year + "-0" + month + "-";
        } else {
            temp = year + "年" + month + "月";
            NowMonth = year + "-" + month + "-";
        }
        tv_date.setText(temp);

        //重新加在签到状态
        analysis_qiandao(NowMonth.substring(0, 7));
        analysis(userid, year, month);
    }

    /**
     * 获取考勤信息
     *
     * @param str
     * @param year
     * @param month
     */
    public void analysis(final String str, final int year, final int month) {

        // Only errors raised while building the request and the dialog reach the catch. Errors in
        // the callbacks happen later, outside this try.
        try {

            Map<String, String> params = new HashMap<String, String>();
            params.put("", "");

            // The month is sent unpadded, e.g. 3 rather than "03". CoID is the organize id of the
            // logged-in user in BelteroApp.Logindata.
            String url = HttpNetUrl.new_SearchAttenceDetail + "UserID=" + str + "&iYear=" + year + "&iMonth=" + month + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId();

            // XUtil.Get returns before the response. The callbacks run later, after the dialog
            // below has been shown.
            XUtil.Get(url, params, new Callback.CommonCallback<String>() {


                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {

                    // Dismisses the shared dialog even if another request is still running.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String result) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Gson gson = new Gson();
                    // A response that Gson cannot parse throws here inside the callback, so no
                    // state below is changed.
                    KaoqinDatabean kaoqinDatabean = gson.fromJson(result, KaoqinDatabean.class);
                    // NowMonth is read when the response arrives, so a response for a month the
                    // calendar no longer shows is dropped and the keys match the shown month.
                    if (year != candle.getmSelYear() || month != candle.getmSelMonth()) {
                        return;
                    }
                    list_data = kaoqinDatabean.getData();
                    // The month length is passed to setcandledata, which uses it to choose how
                    // many of days 28 to 31 to write.
                    int days = DateUtil.getMonthDays(year, month);
                    //设置考勤数据
                    if (list_data != null && !list_data.isEmpty()) {
                        // When the list is null or empty, candledata is not cleared and keeps what
                        // the previous response wrote.
                        setcandledata(days);
                    }

                    Log.e("BNV", "onSuccess: " + result);
                    // Any non-null list, including an empty one, posts message 1, so the calendar
                    // is redrawn with the current map.
                    if (list_data != null && list_data.size() >= 0) {
                        //刷新考勤UI
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);

                    }
                }
            });

            // 加载框
            if (dialog != null) {
                // Later requests show the existing dialog again. Only the first one inflates the
                // view and sets the loading text.
                dialog.show();
            } else {

                RelativeLayout dialog_v1 = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(dialog_v1);
                TextView tv_dialog = (TextView) dialog_v1.findViewById(R.id.tv_popdialog);
                tv_dialog.setText("正在加载,请稍后...");
            }

        } catch (Exception e) {
            // Setup failures are only printed. No dialog is shown in that case if the failure came
            // before it.
            e.printStackTrace();
        }

    }

    /**
     * 用于设置考勤数据
     */
    private void setcandledata(int days) {
        // Clears the map, then writes one entry per day from list_data.get(0), keyed by NowMonth
        // plus the two-digit day. Days 1 to 27 are always written.
        candledata.clear();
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
        // Picks the extra days from the month length. For example, days = 30 adds days 28, 29 and
        // 30. Any value outside 28 to 31 leaves only days 1 to 27.
        if (days == 28) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
        } else if (days == 29) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
        } else if (days == 30) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
            candledata.put(NowMonth + "30", "" + list_data.get(0).getDay30());
        } else if (days == 31) {
            candledata.put(NowMonth + "28", "" + list_data.get(0).getDay28());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
            candledata.put(NowMonth + "29", "" + list_data.get(0).getDay29());
            candledata.put(NowMonth + "30", "" + list_data.get(0).getDay30());
            candledata.put(NowMonth + "31", "" + list_data.get(0).getDay31());
        }

    }

    /**
     * time is the "yyyy-MM" prefix taken from NowMonth, e.g. "Y-03". The callback compares it with
     * NowMonth to drop responses for a month no longer shown.
     */
    public void analysis_qiandao(String time) {


        try {

            Map<String, String> params = new HashMap<String, String>();
            params.put("", "");

            // The user id here is BelteroApp.F_UserId, not the F_UserId extra read in onCreate.
            String url = HttpNetUrl.new_GetSignMonth + "?userID=" + BelteroApp.F_UserId + "&date=" + time;
            Log.e("shan", "url: " + url);
            // As in analysis, the callbacks run after this method has shown the dialog.
            XUtil.Get(url, params, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String result) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Gson gson = new Gson();
                    // Parse failures throw inside the callback, so qiandao_data keeps its previous
                    // list.
                    SignMonthbaen SignMonthbaen = gson.fromJson(result, SignMonthbaen.class);
                    Log.e("shan", "url_result: " + result);
                    // A response for a month the calendar no longer shows is dropped.
                    if (!NowMonth.startsWith(time)) {
                        return;
                    }
                    // The new list is not displayed here. It is read on the next day tap or when a
                    // report response reaches the handler.
                    qiandao_data = SignMonthbaen.getData() != null ? SignMonthbaen.getData() : new ArrayList<SignMonthdata>();


                    if (qiandao_data != null && qiandao_data.size() >= 0) {
                    }
                }
            });

            // 加载框
            if (dialog != null) {
                dialog.show();
            } else {

                RelativeLayout dialog_v1 = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(dialog_v1);
                TextView tv_dialog = (TextView) dialog_v1.findViewById(R.id.tv_popdialog);
                tv_dialog.setText("正在加载,请稍后...");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows come from list_data_baopingan, which is read again on every call. Replacing that list
     * and calling notifyDataSetChanged is enough to show new reports.
     */
    class baopinganAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_data_baopingan.size();
        }

        @Override
        public Object getItem(int position) {
            return list_data_baopingan.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in the tag, so views are looked up only once,
            // when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_kaoqin_baopingan, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Log.e("shan", "地址: " + list_data_baopingan.get(position).getReportAddr());
            holder.tv_address.setText("" + list_data_baopingan.get(position).getReportAddr());
            // Converts the report's server time with DateUtil.getTime, turns the result into a
            // string, and formats it as hours and minutes.
            holder.tv_time.setText(DateUtil.getStrTime("" + DateUtil.getTime(list_data_baopingan.get(position).getServerTime()), "HH:mm"));
            holder.tv_log.setText("经度:" + list_data_baopingan.get(position).getL());
            holder.tv_lat.setText("纬度:" + list_data_baopingan.get(position).getB());
            holder.tv_TargetName.setText("持有者:" + list_data_baopingan.get(position).getTargetName());
            holder.tv_CardNumber.setText("卡号:" + list_data_baopingan.get(position).getCardNumber());
            holder.tv_MsgContent.setText("消息内容:" + list_data_baopingan.get(position).getMsgContent());

            // The icon and number are set on every bind, so a recycled row never keeps another
            // row's state. Numbering is one-based: position 0 shows "1".
            holder.iv_dangqian2.setImageResource(R.mipmap.kq_shuzi);
            holder.tv_num.setVisibility(View.VISIBLE);

            holder.tv_num.setText("" + (position + 1));

            return convertView;
        }

        /**
         * Caches the row's child views. The ids match item_kaoqin_baopingan, and tv_dang_temp and
         * tv_lat match ids also used by the activity's own layout.
         */
        class ViewHolder {
            TextView tv_time, tv_address, tv_num, tv_log, tv_lat,tv_TargetName,tv_CardNumber,tv_MsgContent;
            ImageView iv_check, iv_dangqian2;

            public ViewHolder(View view) {
                tv_time = (TextView) view.findViewById(R.id.tv_dang_temp);
                iv_check = (ImageView) view.findViewById(R.id.iv_kaoqin_check_ok);
                tv_address = (TextView) view.findViewById(R.id.kaoqin_ceurrent_address);
                tv_num = (TextView) view.findViewById(R.id.tv_number);
                tv_log = (TextView) view.findViewById(R.id.tv_log);
                tv_lat = (TextView) view.findViewById(R.id.tv_lat);
                iv_dangqian2 = (ImageView) view.findViewById(R.id.iv_dangqian2);
                tv_TargetName = (TextView) view.findViewById(R.id.tv_TargetName);
                tv_CardNumber = (TextView) view.findViewById(R.id.tv_CardNumber);
                tv_MsgContent = (TextView) view.findViewById(R.id.tv_MsgContent);
            }
        }
    }

    /**
     * time is a full "yyyy-MM-dd" day from the day tap. The same string is carried to the handler
     * so the sign-in panel can be shown again for it.
     */
    public void analysis_pingan(final String time) {
        try {

            Map<String, String> params = new HashMap<String, String>();
            params.put("", "");

            // The report query uses BelteroApp.F_UserId with an empty CardNumber. BeginDate is
            // the tapped day and EndDate comes from DateUtil.getOldDate(time, 1).
            String url = HttpNetUrl.new_SafeMessageBydate+ "TargetID=" + BelteroApp.F_UserId+"&CardNumber=&BeginDate="+time+"&EndDate="+ DateUtil.getOldDate(time,1);
            Log.e("shan", "url: " + url);
            // The reports are fetched asynchronously. The handler, not this method, updates the
            // list.
            XUtil.Get(url, params, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String result) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Gson gson = new Gson();
                    // Parse failures throw inside the callback, so the list and the panel keep
                    // their previous state.
                    GPS_baopinganbean GPS_baopinganbean = gson.fromJson(result, GPS_baopinganbean.class);
                    list_data_baopingan = null;

                    // Null data becomes an empty list, so getCount and getView always see a
                    // non-null list.
                    list_data_baopingan = GPS_baopinganbean.getData() != null ? GPS_baopinganbean.getData() : new ArrayList<GPS_baopingandata>();


                    if (list_data_baopingan != null && list_data_baopingan.size() >= 0) {
                        //刷新报平安UI
                        Message msg = new Message();
                        // The day goes in the bundle because the handler has no other record of
                        // which day these reports belong to.
                        Bundle bundle = new Bundle();
                        bundle.putString("time",time);
                        msg.setData(bundle);
                        msg.what = 2;
                        // Posting to the handler keeps the panel and adapter updates on the
                        // handler's looper.
                        handler.sendMessage(msg);

                    }
                }
            });

            // 加载框
            if (dialog != null) {
                dialog.show();
            } else {

                RelativeLayout dialog_v1 = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(dialog_v1);
                TextView tv_dialog = (TextView) dialog_v1.findViewById(R.id.tv_popdialog);
                tv_dialog.setText("正在加载,请稍后...");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
