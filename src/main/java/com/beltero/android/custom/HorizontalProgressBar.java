package com.beltero.android.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.beltero.android.R;

/**
 * 横向进度条（下载更新时显示），进度 0-100，右侧显示百分比
 */
public class HorizontalProgressBar extends View {
	private int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HorizontalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (paint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float textWidth = paint.measureText(text) + paint.getTextSize() / 2;
		float barEnd = getWidth() - getPaddingRight() - textWidth;
		float left = getPaddingLeft();
		float top = getHeight() / 2f - paint.getTextSize() / 4;
		float bottom = getHeight() / 2f + paint.getTextSize() / 4;
		paint.setColor(ContextCompat.getColor(getContext(), R.color.diver_bg));
		canvas.drawRect(left, top, barEnd, bottom, paint);
		paint.setColor(ContextCompat.getColor(getContext(), R.color.tit_bule));
		canvas.drawRect(left, top, left + (barEnd - left) * progress / 100, bottom, paint);
		canvas.drawText(text, barEnd + paint.getTextSize() / 2,
				getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
