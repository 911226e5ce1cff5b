/*
 * Logs the main thread's stack trace when a single main-thread message takes too long. One
 * instance, built when the class loads, starts a background thread named "log" and a Handler on
 * it. schedule() posts the dump task to run after one second, and cancel() removes it. A caller
 * that schedules when a message starts and cancels when it ends therefore gets a stack dump only
 * for messages that run past the delay.
 */
package com.lorvivik.mwzs.utils.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lorvivik.mwzs.utils.LogUtils;

public class LogMonitor {
    /**
     * 计算原理：因为主线程通过Looper不断从消息队列中获得消息然后处理，处理时间不应该超过某个阈值。
     * 这个逻辑只在Looper的loop()方法中，所以只需要对loop做监控。loop中有两个关键的Printer，
     * 它们会在每次调用loop中的消息前后打印日志，所以只需要这两个Printer通信就能统计loop的执行时间了。
     */

    private static final long STACK_DELAY_MS = 1000;

    private static LogMonitor sInstance = new LogMonitor();
    private Handler handler;
    private HandlerThread logThread = new HandlerThread("log");

    private LogMonitor() {
        logThread.start();
        handler = new Handler(logThread.getLooper());
    }

    /**
     * Kept as one static Runnable so that removeCallbacks in cancel matches the exact object that
     * schedule posted. It runs on the "log" thread but reads the main thread's stack.
     */
    private static Runnable dumpStackTask = () -> {
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        for (StackTraceElement s : stackTrace) {
            builder.append(s.toString()).append("\n");
        }
        // 主线程堆栈信息
        LogUtils.debug("LogMonitor", builder.toString());
    };

    public static LogMonitor getInstance() {
        return sInstance;
    }

    void cancel() {
        handler.removeCallbacks(dumpStackTask);
    }

    /**
     * Each call posts a new delayed run, so a schedule without a matching cancel leaves a pending
     * dump.
     */
    void schedule() {
        handler.postDelayed(dumpStackTask, STACK_DELAY_MS);
    }
}
