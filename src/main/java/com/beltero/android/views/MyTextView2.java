package com.beltero.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可以用颜色字符串（如 "#333333"）设置文字颜色的 TextView
 */
public class MyTextView2 extends TextView {

    public MyTextView2(Context context) {
        super(context);
    }

    public MyTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(String color) {
        setTextColor(Color.parseColor(color));
    }
}
