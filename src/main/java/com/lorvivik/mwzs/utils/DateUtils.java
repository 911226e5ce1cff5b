/*
 * Formats and compares timestamps for display. Most methods take epoch milliseconds, but
 * getUnixStamp returns seconds and timeStampToFormat expects seconds. Each call builds a new
 * SimpleDateFormat, which uses the device's default time zone and locale.
 */
package com.lorvivik.mwzs.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Takes milliseconds. A future stamp gives a negative difference, so it also returns true.
     */
    public static boolean isToday(long unixStamp) {
        //毫秒转秒
        long s1 = System.currentTimeMillis() / 1000;
        long s2 = unixStamp / 1000;
        long rs = s1 - s2;
        // 相差小于等于24小时则为今天
        if (rs <= 24 * 60 * 60) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前时间的时间戳
     *
     * @return unixStamp
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取昨天的日期
     *
     * @return
     */
    public static String getYestoryDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add also adjusts the larger fields, so on the first of a month the result is
        // the last day of the previous month, even across a year boundary.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(calendar.getTime());
        return date;
    }

    /**
     * 获取指定时间的日期和时间：格式"MM-dd HH:mm"
     *
     * @return "MM-dd HH:mm"
     */
    public static String getDateAndTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // DateFormat.format(Object) accepts the boxed long as milliseconds since the epoch.
        String date = simpleDateFormat.format(time);
        return date;
    }

    /**
     * 时间戳转换成字符串，yyyy-MM-dd HH:mm
     *
     * @param timeStamp
     * @return String yyyy-MM-dd HH:mm
     */
    public static String timeStampToStr(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(timeStamp);
    }

    /**
     * 指定时间戳的日期
     *
     * @return yyyy-MM-dd
     */
    public static String formatDate(long  timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(timeStamp);
    }

    /**
     * 获取输入时间的日期
     *
     * @return yyyy-MM-dd HH:mm:ss
     */

    public static String getTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sd.format(date);
    }

    /**
     * 时间戳转格式
     *
     * @return
     */
    public static String convertTimeToFormat(long time) {
        // Example: 90 s ago gives "1分钟前", 7200 s gives "2小时前", 1 to 2 days gives "昨天", and 2 to 4
        // days gives "2天前" or "3天前". A negative difference, or 4 days and more, falls through to
        // the full "yyyy-MM-dd HH:mm" date.
        long curTime = System.currentTimeMillis() / (long) 1000;
        long timestamp = time / 1000;
        long time2s = curTime - timestamp; //相差秒数
        if (time2s < 60 && time2s >= 0) {
            return "刚刚";
        } else if (time2s >= 60 && time2s < 60 * 60) {
            return (time2s / 60) + "分钟前";
        } else if (time2s >= 60 * 60 && time2s < 60 * 60 * 24) {
            return (time2s / 3600) + "小时前";
        } else if (time2s >= 60 * 60 * 24 && time2s < 60 * 60 * 24 * 2) {
            return "昨天";
        } else if (time2s >= 60 * 60 * 24 * 2 && time2s < 60 * 60 * 24 * 4) {
            return (time2s / (60 * 60 * 24)) + "天前";
        } else {
            return timeStampToStr(time);
        }
    }

    /**
     * 时间戳转分钟
     *
     * @return
     */
    public static String timeStampToFormat(long time) {
        long currentTimeSeconds = System.currentTimeMillis() / 1000L;
        // time must be in seconds. The result is the number of whole minutes elapsed, truncated
        // toward zero, as a string.
        long res = (currentTimeSeconds - time) / 60;
        return res + "";
    }
}
