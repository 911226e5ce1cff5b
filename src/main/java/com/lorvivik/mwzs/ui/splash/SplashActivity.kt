/*
 * Launch screen that initializes SDKs, hides the system bars and closes itself if the launcher
 * starts a second copy into an existing task. Otherwise it waits for privacy consent and then
 * requests the home tabs and init config. Next comes an optional one-time storage permission
 * prompt, a short coroutine delay, and then either the first-run guide or the splash ad before the
 * main screen opens. Control runs initView, showPrivacyDialog, proceedAfterPermissions,
 * delayThenNavigate, checkGuideAndAd, showSplashAdOrFinish, finishSplash. The tabs are kept in
 * companion state for later reads through getHomeTabs.
 */
package com.lorvivik.mwzs.ui.splash

import android.Manifest
import android.content.Intent
import android.view.KeyEvent
import android.widget.FrameLayout

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.MainHomeTabEntity
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.splash.guide.GuideActivity
import com.lorvivik.mwzs.utils.AppInitializer
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.GameNavigator
import com.lorvivik.mwzs.utils.PermissionUtils

import kotlinx.coroutines.delay

/**
 * 开屏广告页
 */
class SplashActivity : BaseMVPActivity<SplashContract.Presenter>(), SplashContract.View2 {

    companion object {
        const val TAG = "SplashActivity"
        const val splashAdSlotId = "YOUR_SPLASH_AD_SLOT_ID"
        const val splashLogoTimeoutMillis = 3500
        /**
         * The ad timeout is 3500 + 2000 = 5500 ms, so the ad gets two seconds more than the logo
         * timeout.
         */
        const val splashAdTimeoutMillis = splashLogoTimeoutMillis + 2000
        /** 广点通 AppId */
        const val gdtAppId = "YOUR_GDT_APP_ID"
        /** 穿山甲 AppId */
        const val csjAppId = "YOUR_CSJ_APP_ID"

        /** 首页顶部 tab*/
        private var homeTabs: List<MainHomeTabEntity>? = null

        /** The home page's top tabs loaded during the splash, or null if that request failed. */
        fun getHomeTabs(): List<MainHomeTabEntity>? = homeTabs
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Returning true consumes home and back, so back cannot dismiss the splash while
            // startup is still running.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                return true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 检查引导页和广告
     */
    private fun checkGuideAndAd() {
        // The guide flag is cleared right after the guide starts, so later launches take the ad
        // path.
        if (SLApp.preferences().shouldShowGuide()) {
            GuideActivity.start(this)
            SLApp.preferences().setShouldShowGuide(false)
        } else {
            // 显示广告或直接跳转
            showSplashAdOrFinish()
        }
    }

    /** 延迟初始化的广告管理器 */
    private val adManager by lazy {
        // Being lazy, the manager is built and registered as a lifecycle observer only when the ad
        // path is used; a loaded ad reveals the logo frame, and the manager's goMainBlock leads to
        // finishSplash.
        SplashAdManager(
            this,
            findViewById(R.id.flAd),
            loadSuccess = { findViewById<FrameLayout>(R.id.flLogo).setVisible() },
            goMainBlock = { finishSplash() }
        ).also { lifecycle.addObserver(it) }
    }

    /**
     * 显示隐私协议弹窗
     */
    private fun showPrivacyDialog() {
        // Until the user agrees, nothing proceeds; the return keeps proceedAfterPermissions from
        // running before consent.
        if (SLApp.preferences().needPrivacyDialog()) {
            DialogUtils.privacyDialog2(
                activity = this,
                userAgreementClick = {
                    WebViewActivity.start(
                        this,
                        "用户注册协议",
                        "https://agreement.example/xieyi/?type=xieyi",
                        showShare = false
                    )
                },
                privacyPolicyClick = {
                    WebViewActivity.start(
                        this,
                        "隐私政策",
                        "https://agreement.example/xieyi/?type=policy",
                        showShare = false
                    )
                },
                agreeClick = {
                    SLApp.agreePrivacy()
                    proceedAfterPermissions()
                }
            )
            return
        }
        proceedAfterPermissions()
    }

    /**
     * 显示广告或直接完成
     */
    private fun showSplashAdOrFinish() {
        // The logo frame's current height is passed to the ad loader.
        val flAdHeight = findViewById<FrameLayout>(R.id.flLogo).height
        if (BuildConfig.use_splash_ad) {
            adManager.loadSplashAd(flAdHeight)
        } else {
            finishSplash()
        }
    }

    override fun initView() {
        initSdk()
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()

        // 防止应用重复启动，直接关闭当前页面
        if (!isTaskRoot) {
            // A non-root instance started from the launcher with ACTION_MAIN means the app is
            // already running, so finishing brings the existing task forward instead.
            val mainIntent = intent
            if (mainIntent != null && mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                val action = intent?.action
                if (Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }

        showPrivacyDialog()
    }

    /**
     * 隐私协议确认后的权限处理
     */
    private fun proceedAfterPermissions() {
        // Both requests start before the permission step.
        loadHomeTabs()
        presenter.requestInitConfig()

        // The storage flag is cleared as soon as the dialog shows, so the prompt appears at most
        // once whatever the user picks; declining navigates with no delay, skipping the prompt
        // waits 300 ms.
        if (SLApp.preferences().needStoragePermission() && !PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionDialog(this,
                    negativeListener = { delayThenNavigate(0L) },
                    positiveListener = { requestPermissions() })
                .show()
            SLApp.preferences().setNeedStoragePermission(false)
        } else {
            delayThenNavigate(300L)
        }
    }

    /**
     * 延迟后导航
     *
     * @param delayMs 延迟毫秒数，默认500ms，权限回调后直接设为0
     */
    private fun delayThenNavigate(delayMs: Long = 500L) {
        // Every caller here passes 0 or 300 explicitly, so the 500 ms default is not used.
        launchBlock({ delay(delayMs); checkGuideAndAd() })
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        // Granted and denied both continue without delay, so refusing permissions never blocks
        // startup.
        PermissionUtils.with(
            Manifest.permission_group.STORAGE,
            Manifest.permission_group.PHONE,
            Manifest.permission_group.LOCATION
        ).callback(object : PermissionUtils.PermissionCallback {
            override fun onGranted(permissionsGranted: List<String>?) {
                delayThenNavigate(0L)
            }

            override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                delayThenNavigate(0L)
            }
        }).request()
    }

    /**
     * 获取首页顶部 tab
     */
    private fun loadHomeTabs() {
        // Without a loading view or error toast, a failed request leaves homeTabs as it was,
        // possibly null.
        launch<List<MainHomeTabEntity>> {
            noLoading()
            noErrorToast()
            onSuccess { homeTabs = it }
            request { ApiManager.instance.userService.getHomeTabList() }
        }
    }

    override fun createPresenter(): SplashPresenter {
        return SplashPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_ad_splash_gm

    private fun initSdk() {
        AppInitializer.initAll()
    }

    private fun finishSplash() {
        // Finishing after opening the main screen keeps back from returning to the splash.
        GameNavigator.openMainActivity(this)
        finish()
    }
}
