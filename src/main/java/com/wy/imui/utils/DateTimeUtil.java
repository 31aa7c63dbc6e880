package com.wy.imui.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the chat and conversation lists.
 */
public class DateTimeUtil {

    /**
     * Today gives "HH:mm", yesterday "昨天 HH:mm", an earlier day of this year "MM-dd HH:mm" and
     * any other day "yyyy-MM-dd HH:mm".
     */
    public static String getTimeFormatText(Date date) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int year = day.get(Calendar.YEAR);
        String pattern;
        if (!date.before(day.getTime())) {
            pattern = "HH:mm";
        } else {
            day.add(Calendar.DAY_OF_MONTH, -1);
            if (!date.before(day.getTime())) {
                pattern = "昨天 HH:mm";
            } else {
                day.setTime(date);
                pattern = day.get(Calendar.YEAR) == year ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A duration in milliseconds as "mm:ss", e.g. 75000 gives "01:15".
     */
    public static String formatVideoTime(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
