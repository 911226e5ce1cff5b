/*
 * Hooks the main Looper's message logging so that each dispatched message arms the LogMonitor dump
 * and each finished message disarms it.
 */
package com.lorvivik.mwzs.utils.monitor;

import android.os.Looper;
import android.util.Printer;

/**
 * 详情：UI线程卡顿监控
 */
public class LooperMonitor {
    public static void install() {
        Looper.getMainLooper().setMessageLogging(new Printer() {

            private static final String DISPATCH_PREFIX = ">>>>> Dispatching";
            private static final String FINISHED_PREFIX = "<<<<< Finished";

            @Override
            public void println(String x) {
                // The main Looper prints a line with this prefix before each message and one with
                // the finished prefix after it.
                if (x.startsWith(DISPATCH_PREFIX)) {
                    LogMonitor.getInstance().schedule();
                }
                if (x.startsWith(FINISHED_PREFIX)) {
                    LogMonitor.getInstance().cancel();
                }
            }
        });
    }
}
