package com.lorvivik.mwzs

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

import androidx.core.content.getSystemService
import androidx.multidex.MultiDex

import com.rousetime.android_startup.StartupManager
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.push.UmengPushHelper
import com.lorvivik.mwzs.ui.splash.ad.AdSdkInitializer
import com.lorvivik.mwzs.ui.splash.ad.BaiduAdSdkInitializer
import com.lorvivik.mwzs.ui.splash.ad.GMAdSdkInitializer
import com.lorvivik.mwzs.ui.splash.start.BaiduAdStartup
import com.lorvivik.mwzs.ui.splash.start.GMAdStartup
import com.lorvivik.mwzs.ui.splash.start.TTAdStartup
import com.lorvivik.mwzs.utils.AppInitializer
import com.lorvivik.mwzs.utils.UserPrefs
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.zzhoujay.richtext.RichText

import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic

import videoproxy.cache.server.VideoCacheProxy

class SLApp : Application() {

    companion object {

        /**
         * Assigned in attachBaseContext; the lazy values below read it, so they must not be
         * touched before then.
         */
        lateinit var context: SLApp
        val videoProxy get() = videoProxyLazy.value
        /**
         * The cap is 1024 * 1024 * 300 = 314,572,800 bytes (300 MiB).
         */
        private val videoProxyLazy = lazy {
            VideoCacheProxy.Builder(context)
                    .maxCacheSize(1024 * 1024 * 300L)
                    .build()
        }
        @JvmStatic
        val cache get() = cacheLazy.value
        private val cacheLazy = lazy { UserPrefs(context) }

        /**
         * Written from a background thread, so it stays null until that thread's Umeng init
         * finishes.
         */
        @SuppressLint("StaticFieldLeak")
        var pushAgent: PushAgent? = null

        /**
         * Does the same Umeng and ad SDK setup that onCreate skips while the user agreement dialog
         * is still pending. Umeng runs only in the main process.
         */
        fun initApp() {
            GMAdSdkInitializer.init(context)
            if (UMUtils.isMainProgress(context)) {
                thread {
                    UmengHelper.preInit(context, GameConstants.AppConstants.umengAppKey)
                    pushAgent = UmengHelper.init(
                            context,
                            GameConstants.AppConstants.umengAppKey,
                            BuildConfig.Log_Switch
                    )
                    UmengPushHelper.setClickHandler(pushAgent)
                }
            }
            AdSdkInitializer.init(context)
            BaiduAdSdkInitializer.initSdk(context)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = this

        // Runs after super.attachBaseContext, so the base context exists before secondary dex
        // files are loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This runs before the main-process check so every process gets its own WebView data
            // directory. It must happen before any WebView is created in that process.
            WebView.setDataDirectorySuffix(getProcessName()) //处理9.0 webview 多进程冲突
        }
        // Secondary processes stop here and skip all further init, including the lifecycle logger.
        if (!isMainProcess()) return
        initCrashReport()
        initStatistics() // 数据统计
        initNetwork() //网络框架
        initAppUtils()

        if (!cache.isShowUserAgreementDialog) {
            StartupManager.Builder()
                .addStartup(GMAdStartup())
                .addStartup(TTAdStartup())
                .addStartup(BaiduAdStartup())
                .build(this)
                .start()
                .await()

            thread {
                UmengHelper.preInit(context, GameConstants.AppConstants.umengAppKey)
                pushAgent = UmengHelper.init(
                        context,
                        GameConstants.AppConstants.umengAppKey,
                        BuildConfig.Log_Switch
                )
                UmengPushHelper.setClickHandler(pushAgent)
            }
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }

    private fun isMainProcess(): Boolean {
        // If the process cannot be identified, it is treated as the main process so that init
        // still runs.
        val activityManager = getSystemService<ActivityManager>() ?: return true
        val processInfo = activityManager.runningAppProcesses.find { activityManager -> activityManager.pid == Process.myPid() }
        return processInfo?.let { it.processName == packageName } ?: true
    }

    private fun initAppUtils() {
        AppInitializer.initialize(this)
    }

    /** 富文本 */
    private fun initRichText() {
        RichText.initCacheDir(this)
    }

    /** 数据统计 */
    private fun initStatistics() {

    }

    /** 网络框架初始化 */
    private fun initNetwork() {

    }

    private fun initCrashReport() {
    }


}
