/*
 * Fills a table with one row per day for the attendance month and counts the signed days. upData
 * walks every day of the stored year and month, looks up the day's main record and point records
 * in the local database, and shows the first selected point's address and HH:mm time.
 * upDataForInternet instead makes one row per network record. setDayForCalender changes the month
 * that upData renders; until it is called, the current month from initData is used.
 */
package com.beltero.android.activity.Machine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.bean.SignMonthdata;
import com.beltero.android.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CountentTabFragment extends Fragment {
    private LinearLayout layout_mathe_data;
    private UserManager manager;
    private List<KaoQinMain> list2;
    /**
     * month is 1-based here (Calendar.MONTH plus one), and upData uses it directly in the padded
     * keys.
     */
    private int day1, month, year;
    public Calendar calendar;//获取日历对象
    private TextView tv_waiqin, tv_day_num;

    /**
     * Reset at the start of each render. Only tota_qiandao is shown, as the day count.
     */
    private int tota_qiandao, tota_waiqin;
    private int mode;//模式，网络或者本地
    public static final int MODE_INTERNET = 1;//网络模式

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_register, null);
        initData();
        initview(view);
        return view;
    }


    private void initData() {
        list2 = new ArrayList<>();
        manager = UserManager.getUserManager(getContext());
        calendar = Calendar.getInstance();//获取日历对象
        calendar.setTime(new Date());//设置当前的时间
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day1 = calendar.get(Calendar.DAY_OF_MONTH);
    }


    private void initview(View view) {
        layout_mathe_data = ((LinearLayout) view.findViewById(R.id.layout_mothe_table));
        tv_day_num = ((TextView) view.findViewById(R.id.tv_kaoqin_table_daynum));
        tv_waiqin = ((TextView) view.findViewById(R.id.tv_kaoqin_table_wai));

    }

    public void upData() {
        tota_qiandao = 0;
        tota_waiqin = 0;
        // Clears earlier rows so that repeated calls replace the table instead of appending to it.
        layout_mathe_data.removeAllViews();
        // Builds keys for days 1 through the month's length. For example, month 3 and day 7 give
        // the segments 03 and 07.
        int days = DateUtil.getMonthDays(year, month);
        String time = "";
        for (int i = 1; i <= days; i++) {
            String month1 = "", daya = "";
            if (month < 10) {
                month1 = "0" + month;
            } else {
                month1 = "" + month;
            }

            if (i < 10) {
                daya = "0" + i;
            } else {
                daya = "" + i;
            }
            time = year + "-" + month1 + "-" + daya;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_kaqi_table, null);
            TextView tv_day = ((TextView) view.findViewById(R.id.kaqin_table_list_day));
            TextView tv_time = ((TextView) view.findViewById(R.id.kaoqin_table_list_time));
            TextView tv_address = ((TextView) view.findViewById(R.id.kaoqim_table_list_adderss));

            // One database query per day. The day label keeps the padded slash form unless a main
            // record supplies its own sign date.
            list2 = manager.selectTableSignMomForTime(time);
            tv_day.setText(year + "/" + month1 + "/" + daya);
            if (list2 != null && list2.size() > 0) {
                tv_day.setText(list2.get(0).getSignDate());
                List<KaoQinChelend> list = manager.selectTableSingSon(time, BelteroApp.dataBean2.getUserInfo().getId());
                if (list != null && list.size() > 0) {
                    // The first point with isSelect "true" sets the row and counts the day once,
                    // then the loop stops. For example, with rows false, true, true: the first
                    // clears the fields, the second fills them and is counted, and the third is
                    // never reached.
                    for (KaoQinChelend bean : list) {
                        if (bean.getIsSelect().equals("true")) {
                            tv_address.setText(bean.getAddress());
                            // dateId is converted by DateUtil.getTime, then formatted back to
                            // hours and minutes.
                            tv_time.setText(DateUtil.getStrTime("" + DateUtil.getTime(bean.getDateId()), "HH:mm"));
                            tota_qiandao++;
                            // keep the selected point shown instead of clearing it for later entries
                            break;
                        }  else {
                            tv_address.setText("");
                            tv_time.setText("");
                        }
                    }
                }
            } else {
                tv_address.setText("");
                tv_time.setText("");
            }
            layout_mathe_data.addView(view);
        }
        tv_day_num.setText(tota_qiandao + "天");
        tv_waiqin.setText("");

    }

    public void setDayForCalender(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day1 = day;
        // Passes the month to calendar.set unchanged. upData reads only the year and month fields.
        calendar.set(year, month, day);
    }

    //为列表填充数据
    public void upDataForInternet(List<SignMonthdata> data) {
        layout_mathe_data.removeAllViews();
        tota_qiandao = 0;
        tota_waiqin = 0;
        for (SignMonthdata bean : data) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_kaqi_table, null);
            TextView tv_day = ((TextView) view.findViewById(R.id.kaqin_table_list_day));
            TextView tv_time = ((TextView) view.findViewById(R.id.kaoqin_table_list_time));
            TextView tv_address = ((TextView) view.findViewById(R.id.kaoqim_table_list_adderss));
            // A record is counted as a signed day only when its sign date is present. For example,
            // a 16-character "yyyy-MM-dd HH:mm" value splits into characters 0 to 9 for the day
            // and 10 onward for the time, keeping the leading space.
            if (bean.getSginDate() != null) {
                tv_day.setText(bean.getSginDate().substring(0, 10));
                tv_time.setText(bean.getSginDate().substring(10, bean.getSginDate().length()));
                tota_qiandao++;
            }
            tv_address.setText(bean.getSginPlace());
            layout_mathe_data.addView(view);
        }
        tv_day_num.setText(tota_qiandao + "天");
        tv_waiqin.setText("");
    }

    /**
     * 网络模式下，把view的数据全部清空
     */
    public void upDataForInternetremoveAllViews(){
        // Empties the rows and the day count label. The counters themselves keep their last values
        // until the next render.
        layout_mathe_data.removeAllViews();
        tv_day_num.setText("0天");
    }
}
