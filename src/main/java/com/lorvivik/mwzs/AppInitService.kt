/*
 * Runs app-wide setup (crash handling, leak detection, the file downloader and UMeng) on an
 * IntentService worker thread instead of the main thread. Callers use start, which sends an intent
 * carrying ACTION_INIT; onHandleIntent runs the steps in a fixed order only for that action.
 */
package com.lorvivik.mwzs

import android.app.IntentService
import android.content.Context
import android.content.Intent
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.lorvivik.libumeng.ShareHelper as UMengHelper
import com.lorvivik.mwzs.utils.FileDownloadHelper
import com.squareup.leakcanary.LeakCanary

/**
 * 子线程初始化Application中的一些配置项
 * 1. LeakCanary
 * 2. FileDownloader
 * 3. UMeng
 * IntentService开启子线程 防止阻塞UI
 */
class AppInitService : IntentService {
    constructor(name: String): super(name)
    /**
     * The system needs this no-argument constructor to create the service; the name passed up is
     * used for the worker thread.
     */
    constructor(): super("AppInitService")


    override fun onHandleIntent(intent: Intent?) {
        // A null intent or any other action does nothing.
        if (intent?.action == ACTION_INIT) {
            /** 初始化内存泄漏检测 */
            initLeakCanary()
            initX5WebView()

            /** 初始化文件下载器 */
            initFileDownloader()
            //初始化UMeng
            initUMeng()
        }
    }

    private fun initFileDownloader() {
        FileDownloadHelper.init(application)
    }

    private fun initUMeng() {
        UMengHelper.init(this, BuildConfig.Log_Switch)

    }

    /**
     * 检测内存泄露
     */
    private fun initLeakCanary() {
        if (BuildConfig.Developer_Mode) {
            CustomActivityOnCrash.install(this)
        }
        // The return only exits initLeakCanary, so the downloader and UMeng steps still run in
        // LeakCanary's analyzer process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return
        }
        LeakCanary.install(application)
    }

    private fun initX5WebView() {
    }


    companion object {
        private const val ACTION_INIT = "com.lorvivik.mwzs.action.INIT"

        /**
         * start returns at once, so code right after it cannot assume the downloader or UMeng is
         * ready yet.
         */
        fun start(context: Context) {
            val intent = Intent(context, AppInitService::class.java)
            intent.action = ACTION_INIT
            context.startService(intent)

        }
    }

}
