/*
 * Validates input before an action. Each check returns true to let the caller go on, or shows a
 * short toast naming the problem and returns false, so callers only need to test the result.
 * Emptiness is judged by TextUtils.isEmpty, so both null and "" fail, while text made only of
 * spaces passes.
 */
package com.lorvivik.mwzs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvivik.mwzs.SLApp;

public class CheckUtils {
    public static boolean checkMobileAvailable(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        }
        return true;
    }

    public static boolean checkPwdAvailable(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(context, "请输入密码");
            return false;
        }
        return true;
    }

    public static boolean checkCodeAvailable(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码");
            return false;
        }
        return true;
    }

    public static boolean checkInputAvailable(Context context, String input){
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(context, "输入不能为空");
            return false;
        }
        return true;
    }

    /**
     * Stops at the first null or empty element and shows the caller's msg. An empty array passes,
     * and a null array throws from the for-each loop.
     */
    public static boolean checkListString(Context context, String[] strings, String msg) {
        for (String str : strings) {
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showToast(context, msg);
                return false;
            }
        }
        return true;
    }

    /**
     * 验证网络
     *
     */
    public static boolean checkNetAvailable() {
        // Uses the application-wide SLApp.context rather than a caller's context, so no Activity
        // is needed to run the check.
        if (!NetUtils.isNetworkAvailable(SLApp.context)) {
            ToastUtils.showToast(SLApp.context, "网络连接不可用，请稍后再试");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查下载链接是否为空以及网络是否可用
     */
    public static boolean checkCanDownload(Context context, String linkUrl) {
        // The link is checked before the network, so an empty link shows its own message even when
        // the device is offline.
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtils.showToast(context, "下载链接为空，请稍后再试");
            return false;
        }
        if (!NetUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "网络连接不可用，请稍后再试");
            return false;
        }
        return true;
    }
}
