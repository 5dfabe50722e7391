package com.beltero.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 月历控件：一屏一个月（6行7列，周日在前），今天画圈，选中日浅色底，
 * 有值的日期按值着色（"1"外勤/已报，"4"城区，"5"本地，其他如"0""2"未签/未报）。
 * 左右切换月份，点日期回调 DateClick（月份从1起）。
 */
public class MonthDateView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private int mSelYear, mSelMonth, mSelDay;   // mSelMonth 从0起
    private int mCurrYear, mCurrMonth, mCurrDay;
    private Map<String, String> valuesMap = new HashMap<>();
    private DateClick dateClick;
    private DayOnClickLinser linser;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int downIndex = -1;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        mCurrYear = c.get(Calendar.YEAR);
        mCurrMonth = c.get(Calendar.MONTH);
        mCurrDay = c.get(Calendar.DAY_OF_MONTH);
        setTodayToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * ROWS / COLUMNS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) COLUMNS;
        float rh = getHeight() / (float) ROWS;
        float radius = Math.min(cw, rh) * 0.42f;
        paint.setTextSize(rh * 0.38f);
        paint.setTextAlign(Paint.Align.CENTER);
        int first = firstWeekday();
        for (int day = 1; day <= daysOfMonth(); day++) {
            int index = first + day - 1;
            float cx = (index % COLUMNS + 0.5f) * cw;
            float cy = (index / COLUMNS + 0.5f) * rh;
            String value = valuesMap.get(dateKey(day));
            int valueColor = value == null ? Color.TRANSPARENT : valueColor(value);
            int textColor = Color.BLACK;
            paint.setStyle(Paint.Style.FILL);
            if (valueColor != Color.TRANSPARENT) {
                paint.setColor(valueColor);
                canvas.drawCircle(cx, cy, radius, paint);
                textColor = Color.WHITE;
            } else if (day == mSelDay) {
                paint.setColor(Color.parseColor("#BBDEFB"));
                canvas.drawCircle(cx, cy, radius, paint);
            }
            if (mSelYear == mCurrYear && mSelMonth == mCurrMonth && day == mCurrDay) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor("#1E88E5"));
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /** 有值日期的底色，TRANSPARENT 为不着色 */
    protected int valueColor(String value) {
        switch (value) {
            case "1":
                return Color.parseColor("#43A047");
            case "4":
                return Color.parseColor("#1E88E5");
            case "5":
                return Color.parseColor("#FB8C00");
            default:
                return Color.parseColor("#E53935");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downIndex = indexAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX(), event.getY());
                if (index == downIndex) {
                    int day = index - firstWeekday() + 1;
                    boolean isDay = day >= 1 && day <= daysOfMonth();
                    if (isDay) {
                        mSelDay = day;
                        invalidate();
                        if (dateClick != null) {
                            dateClick.onClickOnDate(mSelYear, mSelMonth + 1, mSelDay);
                        }
                    }
                    if (linser != null) {
                        linser.isDayClick(isDay);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int indexAt(float x, float y) {
        int column = (int) (x * COLUMNS / getWidth());
        int row = (int) (y * ROWS / getHeight());
        return Math.min(row, ROWS - 1) * COLUMNS + Math.min(column, COLUMNS - 1);
    }

    /** 本月1号是星期几（周日为0） */
    private int firstWeekday() {
        Calendar c = Calendar.getInstance();
        c.set(mSelYear, mSelMonth, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(mSelYear, mSelMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String dateKey(int day) {
        return String.format("%04d-%02d-%02d", mSelYear, mSelMonth + 1, day);
    }

    /** 上一月 */
    public void onLeftClick() {
        if (mSelMonth == 0) {
            mSelYear--;
            mSelMonth = 11;
        } else {
            mSelMonth--;
        }
        mSelDay = Math.min(mSelDay, daysOfMonth());
        invalidate();
    }

    /** 下一月 */
    public void onRightClick() {
        if (mSelMonth == 11) {
            mSelYear++;
            mSelMonth = 0;
        } else {
            mSelMonth++;
        }
        mSelDay = Math.min(mSelDay, daysOfMonth());
        invalidate();
    }

    /** 回到今天 */
    public void setTodayToView() {
        setSelectYearMonth(mCurrYear, mCurrMonth + 1, mCurrDay);
    }

    /** 选中某年某月（从1起）某日 */
    public void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month - 1;
        mSelDay = day;
        invalidate();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    /** 月份从1起 */
    public int getmSelMonth() {
        return mSelMonth + 1;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /** 日期（yyyy-MM-dd）→ 值，决定该日的颜色 */
    public void setValuesMap(Map<String, String> valuesMap) {
        this.valuesMap = valuesMap;
        invalidate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setLinser(DayOnClickLinser linser) {
        this.linser = linser;
    }

    public interface DateClick {
        void onClickOnDate(int year, int month, int day);
    }

    public interface DayOnClickLinser {
        void isDayClick(Boolean ok);
    }
}
