/*
 * Stand-in for the liangmutian date picker (com.example.liangmutian.mypicker), which no registry
 * serves: a dialog with year, month and day wheels (NumberPickers) that go no later than the
 * builder's maximum date, and 确定/取消. The month and day to select are given as positions (0 is
 * January, 0 is the 1st); the chosen date comes back as {year, month (1-12), day}.
 */
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {

    private static final int MIN_YEAR = 1970;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private OnDateSelectedListener listener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private int maxYear = 2100;
    private int maxMonth = 12;
    private int maxDay = 31;

    public DatePickerDialog(Context context) {
        super(context);
        setTitle("选择日期");
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        day = new NumberPicker(context);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setOnValueChangedListener((picker, oldVal, newVal) -> limit());
            wheels.addView(p);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(cancel);
        buttons.addView(ok);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(wheels);
        content.addView(buttons);
        setContentView(content);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
            }
            dismiss();
        });
    }

    /** The wheels' ranges for the year and month shown, no later than the maximum date. */
    private void limit() {
        year.setMinValue(MIN_YEAR);
        year.setMaxValue(maxYear);
        month.setMinValue(1);
        month.setMaxValue(year.getValue() == maxYear ? maxMonth : 12);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(1);
        day.setMaxValue(year.getValue() == maxYear && month.getValue() == maxMonth ? Math.min(days, maxDay) : days);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int selectYear = Calendar.getInstance().get(Calendar.YEAR);
        private int selectMonth;
        private int selectDay;
        private int maxYear = 2100;
        private int maxMonth = 12;
        private int maxDay = 31;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        /** The month's position: 0 is January. */
        public Builder setSelectMonth(int month) {
            selectMonth = month;
            return this;
        }

        /** The day's position: 0 is the 1st. */
        public Builder setSelectDay(int day) {
            selectDay = day;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        /** The last month of the maximum year (1-12). */
        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        /** The last day of the maximum month. */
        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.listener = listener;
            dialog.maxYear = maxYear;
            dialog.maxMonth = maxMonth;
            dialog.maxDay = maxDay;
            dialog.year.setMinValue(MIN_YEAR);
            dialog.year.setMaxValue(maxYear);
            dialog.year.setValue(selectYear);
            dialog.limit();
            dialog.month.setValue(selectMonth + 1);
            dialog.limit();
            dialog.day.setValue(selectDay + 1);
            return dialog;
        }
    }
}
