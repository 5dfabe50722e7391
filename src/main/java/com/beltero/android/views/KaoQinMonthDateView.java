package com.beltero.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 考勤月历：同 MonthDateView，按考勤码着色（"0"没签到不着色，"1"市内，"2"市外/野外，其他为两种都有或地点不明）
 */
public class KaoQinMonthDateView extends MonthDateView {

    public KaoQinMonthDateView(Context context) {
        super(context);
    }

    public KaoQinMonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int valueColor(String value) {
        switch (value) {
            case "0":
                return Color.TRANSPARENT;
            case "1":
                return Color.parseColor("#1E88E5");
            case "2":
                return Color.parseColor("#43A047");
            default:
                return Color.parseColor("#FB8C00");
        }
    }
}
