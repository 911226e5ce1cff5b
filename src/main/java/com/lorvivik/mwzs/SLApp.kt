package com.lorvivik.mwzs

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView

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
import com.lorvivik.mwzs.utils.Preference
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

        /** The application object, for callers that reach it as SLApp.instance (Java too); set with context. */
        lateinit var instance: SLApp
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

        /** The same preferences file through its older accessor class, for callers that reach it as SLApp.preference. */
        @JvmStatic
        val preference: Preference by lazy { Preference(context) }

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

        /**
         * The user accepted the agreement and privacy policy: the dialog is not shown again, and the
         * SDK setup held back until then runs now.
         */
        fun agreePrivacy() {
            cache.showUserAgreementDialog = false
            initApp()
        }

        /** The start-up flags the splash screen reads, kept in [cache]. */
        fun preferences(): StartPreferences = StartPreferences(cache)
    }

    /**
     * The splash screen's view of the start-up flags in [UserPrefs].
     */
    class StartPreferences(private val prefs: UserPrefs) {
        /** True until the user has accepted the agreement and privacy policy. */
        fun needPrivacyDialog(): Boolean = prefs.showUserAgreementDialog

        /** True while the storage-permission explanation has not been shown yet. */
        fun needStoragePermission(): Boolean = prefs.showPermissionDialog

        /** false: the storage-permission explanation is not shown again. */
        fun setNeedStoragePermission(show: Boolean) {
            prefs.showPermissionDialog = show
        }

        /** True on the first launch, when the guide pages are shown. */
        fun shouldShowGuide(): Boolean = prefs.firstLaunch

        fun setShouldShowGuide(show: Boolean) {
            prefs.firstLaunch = show
        }
    }

    /** Ids of the games this run has seen installed from a download; a removed download leaves it. */
    private val installedGameIds = HashSet<String>()

    fun onGameInstalled(gameId: String) {
        installedGameIds.add(gameId)
    }

    fun removeDownloadGameId(gameId: String) {
        installedGameIds.remove(gameId)
    }

    /** Whether the download manager's red point shows: a download has started since it was last cleared. */
    fun isDownloadRedPoint(): Boolean = cache.showRedPoint

    /** The same red point as the download manager sees it: set while there are download tasks. */
    var hasDownloadTask: Boolean
        get() = cache.showRedPoint
        set(value) {
            cache.showRedPoint = value
        }

    /** Whether a downloaded package is deleted once it has been installed (the settings switch). */
    val autoDeleteApk: Boolean get() = cache.delDownloadApk

    fun isAutoDeleteApk(): Boolean = cache.delDownloadApk

    fun setAutoDeleteApk(delete: Boolean) {
        cache.delDownloadApk = delete
    }

    /** Whether games download over wifi only (the settings switch). */
    fun isWifiDownloadOnly(): Boolean = cache.onlyWifiDownload

    fun setWifiDownloadOnly(wifiOnly: Boolean) {
        cache.onlyWifiDownload = wifiOnly
    }

    /** The app's version code the server reported last. */
    fun getServerVersionCode(): Int = cache.serviceVersionCode

    fun setServerVersionCode(versionCode: Int) {
        cache.serviceVersionCode = versionCode
    }

    /** True while the "nickname rejected" tip is still to be shown; the profile page clears it once shown. */
    fun shouldShowNicknameFailTip(): Boolean = cache.showNicknameCheckFailed

    fun setShouldShowNicknameFailTip(show: Boolean) {
        cache.showNicknameCheckFailed = show
    }

    /** True while the "signature rejected" tip is still to be shown; the profile page clears it once shown. */
    fun shouldShowSignatureFailTip(): Boolean = cache.showSignatureCheckFailed

    fun setShouldShowSignatureFailTip(show: Boolean) {
        cache.showSignatureCheckFailed = show
    }

    /** The address a video player loads [url] from: through the local video caching proxy. */
    fun getPlayUrl(url: String?): String? = url?.let { videoProxy.getProxyUrl(it) }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = this
        instance = this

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

        if (!cache.showUserAgreementDialog) {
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
        val activityManager = getSystemService(ActivityManager::class.java) ?: return true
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
