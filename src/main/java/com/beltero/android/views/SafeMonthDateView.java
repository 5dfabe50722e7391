package com.beltero.android.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 报平安页的考勤月历：同 KaoQinMonthDateView，点日期经 DateClick 回调
 */
public class SafeMonthDateView extends KaoQinMonthDateView {

    public SafeMonthDateView(Context context) {
        super(context);
    }

    public SafeMonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
