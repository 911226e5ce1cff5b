/*
 * Turns Unix timestamps given in seconds into text: a day word for dates within two days of today,
 * a unit breakdown for a duration, or a same-calendar-day test. All calendar fields come from
 * Calendar.getInstance or GregorianCalendar, so they follow the default time zone.
 */
package com.lorvivik.mwzs.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {
    public static final String YESTERDAY = "昨天";
    public static final String TOMORROW = "明天";
    public static final String BEFORE_YESTERDAY = "前天";
    public static final String AFTER_TOMORROW = "后天";
    public static final String TODAY = "今天";

    public static String formatRelativeDay(Long unixstamp, String emptyLable, String format) {

        LogUtils.info("getToday", unixstamp + "");

        // A zero stamp counts as unset and returns the caller's empty label.
        if (unixstamp == 0) return emptyLable;

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));//此处获取当前系统时间

        Calendar cal2 = Calendar.getInstance();
        Date date = null;
        try {
            // The stamp is in seconds and is scaled to milliseconds for Date.
            date = new Date(unixstamp * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cal2.setTime(date);

        // Day offsets are compared only within one calendar year. A stamp from yesterday gives a
        // day-of-year difference of -1 and 昨天, but the last day of one year seen on the first day
        // of the next falls to the other branch.
        if (cal2.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) { //是当年的然后，看天

            int days = cal2.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR); //将之转化为“今年的第几天"

            return relativeDayLabel(days, unixstamp, format);

        } else {
            // 3 matches none of the labelled cases, so every stamp from another year is formatted
            // with the pattern.
            return relativeDayLabel(3, unixstamp, format);
        }

    }

    public static boolean isSameDay(long times1, long times2) {
        // Both arguments are seconds, and the check compares year, month and day of month, so
        // 23:59 and 00:01 of the next day count as different days although only two minutes apart.
        Date date1 = new Date(times1 * 1000);
        Date date2 = new Date(times2 * 1000);

        GregorianCalendar cal1 = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    private static String relativeDayLabel(int days, Long unixstamp, String format) {
        String fmtDate;

        // Offsets -2 to 2 map to the day words, negative meaning past; any other offset passes the
        // original stamp and pattern to DateUtils.formatTimestamp.
        switch (days) {
            case -2:
                fmtDate = BEFORE_YESTERDAY;
                break;
            case -1:
                fmtDate = YESTERDAY;
                break;
            case 0:
                fmtDate = TODAY;
                break;
            case 1:
                fmtDate = TOMORROW;
                break;
            case 2:
                fmtDate = AFTER_TOMORROW;
                break;
            default:
                fmtDate = DateUtils.formatTimestamp(unixstamp, format);
                break;
        }

        return fmtDate;
    }

    /**
     * 将间隔的秒数转换成对应的时间
     */
    public static String formatDuration(long second) {
        String time = "";
        // A negative duration returns a fixed message instead of a breakdown.
        if (second < 0) {
            time = "时间超了";
            return time;
        }
        StringBuffer sb = new StringBuffer();
        // The largest unit reached sets the layout, and every smaller unit is printed even at
        // zero: 90061 gives 1天1小时1分1秒, 86400 gives 1天0小时0分0秒, and 45 gives 45秒.
        if (second >= 60 * 60 * 24) {
            //天
            int day = (int) (second / (60 * 60 * 24));
            int hour = (int) ((second % (60 * 60 * 24)) / (60 * 60));
            int minute = (int) (((second % (60 * 60 * 24)) % (60 * 60)) / 60);
            int miao = (int) (((second % (60 * 60 * 24)) % (60 * 60)) % 60);
            sb.append(day);
            sb.append("天");
            sb.append(hour);
            sb.append("小时");
            sb.append(minute);
            sb.append("分");
            sb.append(miao);
            sb.append("秒");
        } else if (second >= 60 * 60) {
            //小时
            int hour = (int) (second / (60 * 60));
            int minute = (int) ((second % (60 * 60)) / 60);
            int miao = (int) ((second % (60 * 60)) % 60);
            sb.append(hour);
            sb.append("小时");
            sb.append(minute);
            sb.append("分");
            sb.append(miao);
            sb.append("秒");
        } else if (second >= 60) {
            //分
            int minute = (int) (second / 60);
            int miao = (int) (second % 60);
            sb.append(minute);
            sb.append("分");
            sb.append(miao);
            sb.append("秒");
        } else {
            //秒
            sb.append(second);
            sb.append("秒");
        }
        return sb.toString();
    }
}
