/*
 * Tracks open activities in one static stack, newest at the end. push adds to it, and remove, the
 * finish methods and finishAll take entries out. Queries read the top, the count, or whether a
 * class is present. exitApp pauses downloads and video, then finishes everything. Only push or
 * remove creates the stack, so one of them must run before the other methods.
 */
package com.lorvivik.mwzs.common;

import android.app.Activity;

import com.liulishuo.filedownloader.FileDownloader;
import com.lorvivik.mwzs.download2.DownloadManager;
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd;
import com.lorvivik.mwzs.utils.ActivityUtils;
import com.lorvivik.mwzs.utils.LogUtils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 自定义Activity集合管理类,
 * 基于堆栈形式
 *
 */

public class ActivityStack {
    private static Stack<Activity> activities;

    public static ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    /**
     * 结束指定的Activity
     */
    private void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            // Removing before finish keeps the stack from listing an activity that is already
            // closing.
            activity.finish();
        }
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈中
     */
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 结束最顶端的一个Activity
     */
    public void finishTop() {
        // Throws if the stack is empty, as getTopActivity does.
        finishActivity(activities.lastElement());
    }

    /**
     * 获得activity的数量大小
     */
    public int size() {
        return activities.size();
    }

    /**
     * 结束指定类对应的所有Activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        // 遍历副本，避免在遍历时移除元素
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only, so subclasses are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);

            }
        }
    }

    public void remove(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        if (activity != null) {
            activities.remove(activity);
        }
    }

    //获取顶部Activity
    public Activity getTopActivity() {
        return activities.lastElement();
    }

    /**
     * 查找是否存在该activity
     */
    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            LogUtils.info("ActivityManager", activity.getClass().getSimpleName());
            // Compares simple names, so same-named classes from different packages also match.
            // Each activity visited before a match is logged.
            if (cls.getSimpleName().equals(activity.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    // The names other screens ask by.

    /** The same as getTopActivity(). */
    public Activity currentActivity() {
        return getTopActivity();
    }

    /** The same as size(): how many activities are open. */
    public int getActivityCount() {
        return size();
    }

    /** The same as hasActivity(cls). */
    public boolean isOpen(Class<?> cls) {
        return hasActivity(cls);
    }

    /** The same as hasActivity(cls). */
    public boolean isActivityExist(Class<?> cls) {
        return hasActivity(cls);
    }

    /** The same as hasActivity(cls). */
    public boolean contains(Class<?> cls) {
        return hasActivity(cls);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Each entry is finished first and the stack is cleared once afterward, which keeps the
        // loop's indexes valid.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 应用程序退出
     */
    public void exitApp() {
        try {
            // Downloads are paused and the top activity is passed to onAppExit while the stack
            // still has entries. An exception in any step skips the later ones, including
            // finishAll.
            FileDownloader.getImpl().pauseAll();
            DownloadManager.get2().pauseAll();
            ActivityUtils.onAppExit(getTopActivity());
            BaseJzvdStd.release();

            finishAll();                     //关闭页面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
