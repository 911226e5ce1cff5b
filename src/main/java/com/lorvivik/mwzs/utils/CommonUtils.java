/*
 * Collects unrelated UI and formatting helpers: RecyclerView fling and scroll tuning, reading the
 * install channel from manifest meta-data, ratio and count formatting, clipboard copy and rounded
 * background drawables. The methods share no state. The ones that need a Context take it as a
 * parameter, except getChannelName, which reads the application-wide SLApp.context.
 */
package com.lorvivik.mwzs.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorvivik.mwzs.SLApp;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CommonUtils {

    /**
     * 修改RecyclerView的最大Fling速度
     *
     * @param recyclerView
     *          需要改变fling速度的RecyclerView
     */
    public static void setMaxFlingVelocity(RecyclerView recyclerView) {
        try {
            // getDeclaredField only sees fields declared on the exact runtime class, so a
            // RecyclerView subclass makes this throw NoSuchFieldException. That exception is
            // caught and printed, and the default velocity stays in place.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            int maxInitialVelocity = 12000;
            field.set(recyclerView, maxInitialVelocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否为应用宝应用
     *
     * @return boolean
     */
    public static boolean chanelIsYYB() {
        // Matches the channel name exactly. A null channel, from missing meta-data or a failed
        // lookup, gives false because TextUtils.equals accepts null.
        if (TextUtils.equals(getChannelName(), "yingyongbao"))
            return true;
        return false;
    }

    /**
     * 获取渠道名
     *
     * @return String
     */
    public static String getChannelName() {
        // The result is null only when meta-data is absent or the lookup throws. A missing
        // UMENG_CHANNEL key yields "".
        String channelName = null;
        try {
            PackageManager packageManager = SLApp.context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(SLApp.context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null)
                        channelName = java.util.Objects.toString(applicationInfo.metaData.get("UMENG_CHANNEL"), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 将个数百分比转为百分比字符串
     *
     * @param num
     * @param total
     * @return
     */
    public static String getPercentStr(int num, int total) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        float a = (float) num;
        float b = (float) total;
        // Divides in float and then scales to percent with no fraction digits. For example, 1 of 3
        // gives 0.3333, then 33.33, then "33%", and 2 of 3 gives "67%".
        float c = a / b;
        return numberFormat.format(c * 100) + "%";
    }

    public static int division(int num, int total) {
        int result = 0;
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        float a = (float) num;
        float b = (float) total;
        float c = a / b;
        // Math.rint rounds to the nearest integer and sends ties to the even one: 5/2 = 2.5 gives
        // 2, while 7/2 = 3.5 gives 4.
        result = (int) Math.rint(c);
        return result;
    }


    public static void copyToClipboard(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(str);
        ToastUtils.showToast(context, "已复制到剪切板");
    }

    /**
     * 通过 颜色与 圆角生成一个背景色
     *
     * @param color
     * @param radius
     * @return
     */
    public static GradientDrawable getDrawable(Context context, int color, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        // The 1 dp stroke uses the fill colour, so the border blends with the fill instead of
        // outlining it.
        gradientDrawable.setStroke(ScreenUtils.dp2px(context, 1), color);
        return gradientDrawable;
    }


    public static String kByteToSpeed(int kByte) {
        if (kByte < 1024) {
            return kByte + " KB/s";
        }
        // Values below 1024 stay in KB/s. At or above 1024 the value is shown with one decimal,
        // for example 1536 becomes "1.5 MB/s".
        float m = kByte / 1024f;
        return new DecimalFormat("0.0").format(m) + " MB/s";
    }

    /**
     * 将下载次数格式化，如超过一万显示x.x万
     *
     * @param num
     * @return
     */
    public static String getCountString(int num) {
        if (num < 10000) {
            return num + "";
        } else {
            // For example, 12345 becomes 1.2345 and then "1.2万", and exactly 10000 becomes "1.0万".
            return new DecimalFormat("#.0").format((float) num / 10000) + "万";
        }

    }

    public static void moveToMiddle(RecyclerView recyclerView, int position) {
        int n;
        // m is the adapter position midway between the first and last visible items. For example,
        // visible items 10 to 20 give m = 15.
        int m = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) / 2;
        n = position - m;
        if (n < 0) {
            n = -n;
        }
        // 滑动的item数不能超过当前屏幕item数，目的滑到目标项在中间，可计算出需要滑动的距离
        if (n >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(position);
        } else {
            if (position < m) {
                // Example: with m = 15 and a target of 18, n = 3. Because 3 is below the child
                // count, the list scrolls down by the top offset of attached child index 3. A
                // target above m scrolls up by the negated offset instead.
                recyclerView.scrollBy(0, -recyclerView.getChildAt(n).getTop());
            } else {
                recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
            }
        }
    }

}
