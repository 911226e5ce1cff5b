/*
 * Shows a full-screen splash ad and then hands off to the main screen. initView hides the system
 * bars, makes the countdown label a skip button and requests the ad. The load callback either
 * places the ad view and starts the countdown, or on error or timeout goes straight to jumpToMain.
 * The countdown finishing, a tap on the label, a load error or timeout, and resuming after a stop
 * all end in jumpToMain, which opens the main screen and finishes this activity. The handler and
 * pendingFinish carry state between the ad callbacks and the lifecycle methods.
 */
package com.lorvivik.mwzs.ui.splash.ad

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorvivik.libumeng.ShareHelper as StatisticsRecorder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.AppNavigator
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.LogUtils
import kotlinx.android.synthetic.main.activity_ad_tt.*

/**
 * description：TTAdActivity
 */
class TTAdActivity : BaseActivity() {
  fun isSkipEnabled() = skipEnabled

  private var skipEnabled = false

  // Set in onStop; once true, the next onResume leaves for the main screen instead of staying on
  // the ad.
  private var pendingFinish = false

  // Main-looper handler used only for the delayed show event in onAdShow; onDestroy clears all its
  // pending callbacks.
  private val handler = Handler(Looper.getMainLooper())

  // Created on first use. A length of 5500 ms at 1000 ms steps makes the first tick read 5500 /
  // 1000 = 5 through integer division.
  private val countdown by lazy {
    SkipCountdownTimer(5500L, 1000L)
  }

  companion object Launcher {

    private const val adSlotId = "887300165"
    private const val AD_TIMEOUT_MS = 5000L
    private const val TAG = "TTAdActivity"

    /**
     * Uses the same alpha_keep animation for both enter and exit.
     */
    @JvmStatic
    fun start(activity: Activity) {
      activity.startActivity(Intent(activity, TTAdActivity::class.java))
      activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
    }
  }


  private fun loadAd() {
    loadSplashAd()
  }

  override fun getLayoutId(): Int = R.layout.activity_ad_tt

  inner class SkipCountdownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
      jumpToMain()
    }

    /**
     * Integer division truncates, so 3400 ms remaining shows 3.
     */
    override fun onTick(millisUntilFinished: Long) {
      tv_countdown.text = "跳过 ${millisUntilFinished / 1000}"
    }
  }

  // Requests an ad sized to the whole screen: the pixel width and height are converted to dp
  // before being passed as the accepted express-view size. The final 4000 passed to loadSplashAd
  // is the load timeout in milliseconds, and onTimeout fires once it passes.
  private fun loadSplashAd() {
    val adNativeLoader = AdSdkInitializer.getAdManager().createAdNative(this)
    val width = DensityUtils.px2dp(this, DensityUtils.getScreenWidth())
    val height = DensityUtils.px2dp(this, DensityUtils.getScreenHeight())
    val adSlotBuilder = AdSlot.Builder()
      .setCodeId(adSlotId)
      .setSupportDeepLink(true)
      .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
      .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次的广告请求用途为预加载
      .build()
    adNativeLoader.loadSplashAd(adSlotBuilder, object : TTAdNative.SplashAdListener {
      override fun onError(errorCode: Int, errorMsg: String?) {
        jumpToMain()
        LogUtils.i(TAG, "ad is onError->$errorMsg")
      }

      override fun onTimeout() {
        jumpToMain()
      }

      override fun onSplashAdLoad(ad: TTSplashAd?) {
        LogUtils.i(
          TAG,
          "ad is null=${ad == null}"
        )

        if (ad == null) {
          return
        }
        //不开启跳过按钮
        ad.setNotAllowSdkCountdown()
        //获取SplashView
        if (!isFinishing) {
          // A timeout or error may already have called finish by the time this callback runs, so
          // the view is filled only while the activity is not finishing. Any previous child is
          // cleared before the ad view is added.
          iv_ad_logo.visible()
          fl_ad.removeAllViews()
          fl_ad.addView(ad.splashView)
          tv_countdown.visibility = View.VISIBLE
          // The activity's own countdown drives the exit, and its onFinish calls jumpToMain.
          countdown.start()
          //设置SplashView的交互监听器
          ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
            override fun onAdSkip() {
            }

            override fun onAdTimeOver() {
              LogUtils.i(
                TAG,
                "onAdTimeOver"
              )
            }

            override fun onAdClicked(view: View?, type: Int) {
              StatisticsRecorder.onEvent(getActivityContext(), "csj_fetchsplash_clicked")
              LogUtils.i(
                TAG,
                "onAdClicked"
              )
            }

            override fun onAdShow(view: View?, type: Int) {
              StatisticsRecorder.onEvent(getActivityContext(), "csj_fetchsplash_show")
              // Records a second show event one second later; onDestroy removes it if the activity
              // is destroyed first.
              handler.postDelayed({ StatisticsRecorder.onEvent(getActivityContext(), "csj_fetchsplash_show1") }, 1000)
              LogUtils.i(
                TAG,
                "onAdShow"
              )
            }
          })
        }
      }
    }, 4000)
  }

  // Finishing after navigating removes this screen, so returning from the main screen does not
  // land back on the ad.
  private fun jumpToMain() {
    AppNavigator.toMain(this)
    finish()
  }

  override fun initView() {
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()

    tv_countdown.setOnClickListener {
      jumpToMain()
    }
    loadAd()
  }

  override fun onDestroy() {
    super.onDestroy()
    handler.removeCallbacksAndMessages(null)
  }

  // Back and Home are consumed so the ad cannot be left with them; other keys get default
  // handling.
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> return true
    }

    return super.onKeyDown(keyCode, event)
  }

  // pendingFinish is only true after onStop, so the first resume shows the ad and any later resume
  // goes straight to the main screen.
  override fun onResume() {
    if (pendingFinish) {
      jumpToMain()
    }
    super.onResume()
  }

  // Cancelling stops the countdown from firing jumpToMain while the screen is hidden, and
  // pendingFinish arms the exit for the next resume.
  override fun onStop() {
    super.onStop()
    countdown.cancel()
    pendingFinish = true
  }
}
