package com.beltero.android.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltero.android.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 滚轮日期时间选择框：年、月、日、时、分五个滚轮，确定后以 "yyyy-MM-dd HH:mm" 交给 DateChooseInterface；
 * 隐藏时间（setTimePickerGone）时时分为 00:00。
 */
public class DateChooseWheelViewDialog implements OnWheelChangedListener {

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }

    private final Dialog dialog;
    private final DateChooseInterface dateChooseInterface;
    private final TextView tvTitle;
    private final View timeLayout;
    private final WheelView wvYear, wvMonth, wvDay, wvHour, wvMinute;
    private final int firstYear;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.dateChooseInterface = dateChooseInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_choose, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_date_choose_title);
        timeLayout = view.findViewById(R.id.ll_date_choose_time);
        wvYear = (WheelView) view.findViewById(R.id.wv_date_choose_year);
        wvMonth = (WheelView) view.findViewById(R.id.wv_date_choose_month);
        wvDay = (WheelView) view.findViewById(R.id.wv_date_choose_day);
        wvHour = (WheelView) view.findViewById(R.id.wv_date_choose_hour);
        wvMinute = (WheelView) view.findViewById(R.id.wv_date_choose_minute);

        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR) - 10;
        wvYear.setAdapter(new NumberAdapter(firstYear, firstYear + 20));
        wvMonth.setAdapter(new NumberAdapter(1, 12));
        wvHour.setAdapter(new NumberAdapter(0, 23));
        wvMinute.setAdapter(new NumberAdapter(0, 59));
        wvYear.setCurrentItem(10);
        wvMonth.setCurrentItem(now.get(Calendar.MONTH));
        updateDays();
        wvDay.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        wvHour.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        wvMinute.setCurrentItem(now.get(Calendar.MINUTE));
        // 年、月变了，日的个数跟着变
        wvYear.addChangingListener(this);
        wvMonth.addChangingListener(this);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        view.findViewById(R.id.btn_date_choose_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean withTime = timeLayout.getVisibility() == View.VISIBLE;
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        firstYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1,
                        withTime ? wvHour.getCurrentItem() : 0, withTime ? wvMinute.getCurrentItem() : 0);
                DateChooseWheelViewDialog.this.dateChooseInterface.getDateTime(time, withTime);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_date_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setTimePickerGone(boolean gone) {
        timeLayout.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setDateDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(firstYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setAdapter(new NumberAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** min 到 max 的两位数字 */
    private static class NumberAdapter implements WheelAdapter {
        private final int min, max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.CHINA, "%02d", min + index);
        }

        @Override
        public int getMaximumLength() {
            return String.valueOf(max).length();
        }
    }
}
