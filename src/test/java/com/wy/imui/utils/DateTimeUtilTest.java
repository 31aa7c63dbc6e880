/*
 * Checks DateTimeUtil's chat time labels against dates built relative to the current moment, and
 * its video length formatting.
 */
package com.wy.imui.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class DateTimeUtilTest {

    /**
     * Moves back daysBack days and yearsBack years from now, then sets hour and minute; seconds
     * stay as they are now.
     */
    private static Date at(int daysBack, int yearsBack, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        c.add(Calendar.YEAR, -yearsBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTime();
    }

    @Test
    public void labelsTodayYesterdayThisYearAndEarlierYears() {
        assertEquals("00:05", DateTimeUtil.getTimeFormatText(at(0, 0, 0, 5)));
        assertEquals("昨天 23:59", DateTimeUtil.getTimeFormatText(at(1, 0, 23, 59)));
        Date twoDaysBack = at(2, 0, 8, 0);
        // Two days back falls in this year only from the year's third day on, so the expected
        // label then drops the year.
        boolean sameYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 2;
        String day = new java.text.SimpleDateFormat(sameYear ? "MM-dd" : "yyyy-MM-dd").format(twoDaysBack);
        assertEquals(day + " 08:00", DateTimeUtil.getTimeFormatText(twoDaysBack));
        Date lastYear = at(0, 1, 12, 30);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(lastYear) + " 12:30",
                DateTimeUtil.getTimeFormatText(lastYear));
    }

    @Test
    public void videoLengthInMinutesAndSeconds() {
        // 75,999 ms gives 75 whole seconds, so 1 minute and 15 seconds; the 999 ms are dropped.
        assertEquals("01:15", DateTimeUtil.formatVideoTime(75_999));
    }
}
