package com.beltero.android.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择框：从给定的初始时间（"yyyy年MM月dd日 HH:mm"）开始选，确定后按同样格式写进传入的 TextView
 */
public class DateTimePickDialogUtil {

    private static final String PATTERN = "yyyy年MM月dd日 HH:mm";

    private final Activity activity;
    private final String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(TextView inputDate) {
        return dateTimePicKDialog(inputDate, null);
    }

    public AlertDialog dateTimePicKDialog1(TextView inputDate) {
        return dateTimePicKDialog(inputDate);
    }

    /**
     * @param endText 最晚可选的时间（同一格式，如已选的结束时间），为空或认不出时不限
     */
    public AlertDialog dateTimePicKDialog(final TextView inputDate, String endText) {
        Calendar init = parse(initDateTime);
        final Calendar calendar = init == null ? Calendar.getInstance() : init;
        final DatePicker datePicker = new DatePicker(activity);
        final TimePicker timePicker = new TimePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        Calendar end = parse(endText);
        if (end != null && !end.before(calendar)) {
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        return new AlertDialog.Builder(activity)
                .setTitle(initDateTime)
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        inputDate.setText(new SimpleDateFormat(PATTERN).format(calendar.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 按 PATTERN 解析，为空或认不出时为 null */
    private static Calendar parse(String text) {
        if (text == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(PATTERN).parse(text));
        } catch (ParseException e) {
            return null;
        }
        return calendar;
    }
}
