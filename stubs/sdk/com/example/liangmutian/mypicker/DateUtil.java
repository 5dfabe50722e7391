/*
 * Stand-in for the liangmutian date picker's DateUtil (see DatePickerDialog): today and the parts of a
 * "yyyy-MM-dd" date.
 */
package com.example.liangmutian.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /** {year, month (1-12), day} of a "yyyy-MM-dd" date. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        for (String part : date.trim().split("-")) {
            parts.add(Integer.valueOf(part.trim()));
        }
        return parts;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
