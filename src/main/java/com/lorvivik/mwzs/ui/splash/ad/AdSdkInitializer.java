/*
 * Initializes the ad SDK at most once per process and hands out its ad manager. init passes to
 * initSdk, which calls TTAdSdk.init with the configuration from buildAdConfig and only logs the
 * success or failure result. A shared static flag tells getAdManager whether init was requested,
 * so init must run before any getAdManager call.
 */
package com.lorvivik.mwzs.ui.splash.ad;

import android.Manifest;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.lorvivik.mwzs.utils.PermissionUtils;
import com.lorvivik.mwzs.utils.LogUtils;

/**
 * 穿山甲广告初始化工具
 */
public class AdSdkInitializer {

    /**
     * Shared by initSdk and getAdManager. It records that init was requested, not that it
     * succeeded.
     */
    private static boolean initialized;

    private static void initSdk(Context context) {
        if (!initialized) {
            // Passes the application context, so the SDK never keeps whatever narrower context the
            // caller supplied.
            TTAdSdk.init(context.getApplicationContext(), buildAdConfig(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    LogUtils.info("TTAdManagerHolder", "success: " + TTAdSdk.isInitSuccess());
                }

                @Override
                public void fail(int code, String msg) {
                    LogUtils.info("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
                }
            });
            // Set as soon as TTAdSdk.init returns, whatever the callback later reports, so a
            // failed init is never retried by a later call.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        // Calling this before init throws a RuntimeException rather than returning a manager.
        if (!initialized)
            throw new RuntimeException("TTAdSdk is not init, please check.");
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化广告sdk
     */
    public static void init(Context context) {
        initSdk(context);
    }

    private static TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false)

                .appName("魔玩助手_android")
                .needClearTaskReset()
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(true)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        // Phone-state access is allowed only while the user has granted it.
                        return PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        // The Android ID is never offered to the SDK.
                        return false;
                    }
                })
                .build();
    }

}
