package com.beltero.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /** 能识别的日期格式，按顺序尝试 */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * 把日期字符串解析成Date，认不出时为null
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setLenient(false);
            try {
                return sdf.parse(time.trim());
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }

    /**
     * 毫秒时间戳转成指定格式
     */
    public static String getStrTime(String millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.valueOf(millis)));
    }

    /**
     * 日期时间（如 yyyy-MM-dd HH:mm:ss）转成毫秒时间戳，认不出时为 "0"
     */
    public static String getTime(String dateTime) {
        Date date = parse(dateTime);
        return date == null ? "0" : String.valueOf(date.getTime());
    }

    /**
     * 毫秒时间戳转成 yyyy-MM-dd HH:mm:ss
     */
    public static String tranlictday(String millis) {
        return getStrTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 第一个日期是否早于第二个日期
     */
    public static boolean compareDate(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return date1.compareTo(date2) < 0;
        }
        return d1.before(d2);
    }

    /**
     * 两个时间相差的分钟数（后者减前者）
     */
    public static float getTimeDifferenceMinute(String start, String end) {
        Date d1 = parse(start);
        Date d2 = parse(end);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return (d2.getTime() - d1.getTime()) / 60000f;
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 日期 yyyy-MM-dd 往后 distanceDay 天（负数往前）的日期
     */
    public static String getOldDate(String date, int distanceDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date d = parse(date);
        if (d != null) {
            calendar.setTime(d);
        }
        calendar.add(Calendar.DATE, distanceDay);
        return sdf.format(calendar.getTime());
    }

    /**
     * 今天往前 daysBack 天的日期 yyyy-MM-dd
     */
    public static String getCurDateStr(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 星期几：一 二 三 四 五 六 日
     */
    public static String getWeekOfTearday(Date date) {
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 字符串按格式转成Calendar（只看开头符合格式的部分），解析不了时为当前时间
     */
    public static Calendar str2Calendar(String str, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern).parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Calendar按格式转成字符串
     */
    public static String Calendar2Str(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }
}
