/*
 * Wraps android.util.Log so nothing is logged unless BuildConfig.Log_Switch is true. Each method
 * turns a null message into an empty string before passing it on, and the three differ only in log
 * level.
 */
package com.lorvivik.mwzs.utils;

import android.util.Log;

import com.lorvivik.mwzs.BuildConfig;

public class LogUtils {
    public static void e(String tag, String msg) {
        if (BuildConfig.Log_Switch) {
            String string = "";
            if (msg != null) {
                string = msg;
            }
            Log.e(tag, string);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.Log_Switch) {
            String string = "";
            if (msg != null) {
                string = msg;
            }
            Log.d(tag, string);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.Log_Switch) {
            String string = "";
            if (msg != null) {
                string = msg;
            }
            Log.i(tag, string);
        }
    }
}
