/*
 * Shows a full-screen splash ad in the fl_ad container of activity_ad_kj and then moves on.
 * initView starts the ad request. The listener leaves the splash through ActivityNavigator when
 * the ad is dismissed or fails, and reports show and click events through ShareHelper. A second
 * show event is posted one second later on a lazily built handler, and onDestroy drops any pending
 * callbacks. If the activity is stopped and later resumed, it opens MainActivity instead of
 * waiting for the ad.
 */
package com.lorvivik.mwzs.ui.splash.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.kaijia.adsdk.Interface.KjSplashAdListener
import com.kaijia.adsdk.Tools.KjSplashAd
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.utils.ActivityNavigator
import com.lorvivik.mwzs.utils.AppLogger
import java.util.HashMap

class KJAdActivity : BaseActivity() {

    companion object {
        private const val LOG_TAG = "KJAdActivityTag"
        private const val AD_ID = "YOUR_KJ_SPLASH_AD_ID"

        /**
         * Applies the alpha_keep animation to both the entering and the leaving screen right after
         * starting.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, KJAdActivity::class.java))
            activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
        }
    }

    fun isBackBlocked(): Boolean {
        return backBlocked
    }

    private var backBlocked: Boolean = false

    private fun openMainActivity() {
        MainActivity.start(this)
    }

    private var isStop = false

    override fun onStop() {
        super.onStop()

        isStop = true

    }

    override fun onResume() {
        // A resume that follows an onStop goes straight to MainActivity. The first resume after
        // creation sees false and keeps the ad.
        if (isStop) {
            openMainActivity()
        }
        super.onResume()
    }

    private fun loadSplashAd() {

        // The non-null cast needs fl_ad to exist in the layout and be a FrameLayout, otherwise it
        // throws.
        KjSplashAd(this, AD_ID, getCachedView(R.id.fl_ad) as FrameLayout, object : KjSplashAdListener{

            override fun onAdDismiss() {
                AppLogger.log(LOG_TAG, "onAdDismiss")
                ActivityNavigator.leaveSplash(getCurrentActivity() as Activity)
            }

            override fun onFailed(msg: String?) {
                AppLogger.log(LOG_TAG, "onFailed:" + msg)
                ActivityNavigator.leaveSplash(getCurrentActivity() as Activity)
            }

            override fun onAdShow() {
                AppLogger.log(LOG_TAG, "onAdShow")
                ShareHelper.onEvent(getCurrentActivity() as Context, "kj_fetchsplash_show")
                // Runs 1000 ms after the ad appears. If the activity is destroyed first, onDestroy
                // removes this runnable and the second event is not sent.
                handler.postDelayed(object : Runnable {
                    override fun run() {

                        ShareHelper.onEvent(getCurrentActivity() as Context, "kj_fetchsplash_show1")
                    }
                }, 1000)
            }

            override fun onAdClick() {
                AppLogger.log(LOG_TAG, "onAdClick")
                ShareHelper.onEvent(getCurrentActivity() as Context, "kj_fetchsplash_clicked")

            }
        })
    }

    override fun initView() {
        loadSplashAd()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ad_kj
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes back and home key presses so they do not close the splash. All other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }





    /**
     * 用于延时上报广告展示事件
     */
    private val handler: Handler by lazy {
        Handler()
    }


    /**
     * view id 对应子view的缓存
     */
    private var viewCache: HashMap<Int, View?>? = null


    /**
     * Calls findViewById once per id and stores the result. A null result is stored too, but it is
     * searched again on the next call because a null entry counts as missing.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        if (null == view) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * Forces later lookups to search the hierarchy again. Does nothing if the cache was never
     * created.
     */
    fun clearViewCache() {
        if (null != viewCache) {
            viewCache!!.clear()
        }
    }

}
