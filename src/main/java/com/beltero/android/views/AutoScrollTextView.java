package com.beltero.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跑马灯文字：文字从右侧进入，向左滚动，滚出左侧后从右侧重新开始
 */
public class AutoScrollTextView extends TextView implements Runnable {
    private float viewWidth;
    private float textLength;
    private float step;
    private boolean isStarting;
    private String text = "";

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按当前文字和宽度（未布局时取屏幕宽度）初始化，从右侧开始
     */
    public void init(WindowManager windowManager) {
        text = getText().toString();
        textLength = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            viewWidth = windowManager.getDefaultDisplay().getWidth();
        }
        step = 0;
    }

    public void startScroll() {
        isStarting = true;
        removeCallbacks(this);
        post(this);
    }

    @Override
    public void run() {
        step += 2;
        if (step > viewWidth + textLength) {
            step = 0;
        }
        invalidate();
        if (isStarting) {
            postDelayed(this, 30);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isStarting = false;
        removeCallbacks(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, viewWidth - step, y, paint);
    }
}
