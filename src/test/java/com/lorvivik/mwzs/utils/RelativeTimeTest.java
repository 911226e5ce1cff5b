/*
 * Checks the text DateUtils.FORMATTER gives for a timestamp in epoch seconds, judged against the
 * current clock. The helpers turn an age into such a timestamp and format expected dates in the
 * default locale and zone, so the expectations follow the machine running the test.
 */
package com.lorvivik.mwzs.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** "x分钟前"-style times of comments and replies (DateUtils.formatRelativeTime, seconds). */
public class RelativeTimeTest {

    private static final long DAY = 86400;

    private static String ago(long seconds) {
        // Both clocks are read in whole seconds; each tested age lies past its band's lower edge
        // (for example 5 * 60 + 30 = 330 s gives 5分钟前), not on it.
        return DateUtils.FORMATTER.formatRelativeTime(System.currentTimeMillis() / 1000 - seconds);
    }

    private static String date(long seconds, String pattern) {
        // Date takes milliseconds, so the seconds are scaled by 1000.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    @Test
    public void eachAgeBandHasItsText() {
        assertEquals("刚刚", ago(10));
        assertEquals("5分钟前", ago(5 * 60 + 30));
        assertEquals("3小时前", ago(3 * 3600 + 60));
        assertEquals("昨天", ago(DAY + 3600));
        assertEquals("2天前", ago(2 * DAY + 3600));
        assertEquals("3天前", ago(3 * DAY + 3600));
    }

    /** From four days back: month-day, with the year only for another year. */
    @Test
    public void olderTimesShowTheDate() {
        long now = System.currentTimeMillis() / 1000;
        // 400 days back always falls in an earlier calendar year, so the full yyyy-MM-dd form is
        // expected.
        long lastYear = now - 400 * DAY;
        assertEquals(date(lastYear, "yyyy-MM-dd"), DateUtils.FORMATTER.formatRelativeTime(lastYear));

        long fiveDays = now - 5 * DAY;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(fiveDays * 1000);
        // Five days back can cross New Year (a run in early January), so the expected pattern is
        // chosen from the two calendar years.
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(date(fiveDays, sameYear ? "MM-dd" : "yyyy-MM-dd"), DateUtils.FORMATTER.formatRelativeTime(fiveDays));
    }
}
