/*
 * Hosts an HTML5 game in a full-screen web view and exposes a JavaScript bridge to the page under
 * the name Android. Callers go through start or startGame in the companion, which put the url,
 * name, icon, app id, client key and orientation into Intent extras. The activity reads those
 * extras back through getters on the current intent each time they are accessed, so setIntent in
 * onNewIntent switches every value at once. initView builds the web view, registers JsBridge and
 * loads the url, and onDestroy releases the view. Through the bridge the page can read device and
 * account values, open other screens of the app, quit, and pin a shortcut that relaunches this
 * game with the same extras.
 */
package com.lorvivik.mwzs.ui.game.h5

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralTodayTaskActivity
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity
import com.lorvivik.mwzs.ui.mine.rebate.RebateActivity
import com.lorvivik.mwzs.ui.mine.save_money.SMCPayActivity
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity
import com.lorvivik.mwzs.ui.witget.SLWebView
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ShortcutUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import java.io.Serializable

class H5GameWebViewActivity : BaseActivity() {

    /**
     * Extra keys are shared by startGame, the getters below and addShortCut. Only extraIconUrl is
     * public, and the bridge also passes it to every screen it opens.
     */
    companion object Launcher {
        private const val extraUrl = "key_url"
        private const val extraName = "key_name"
        const val extraIconUrl = "key_icon_url"
        private const val extraGameId = "key_game_id"
        private const val extraOrientation = "key_game_orientation"
        private const val extraClientKey = "key_game_client_key"

        /**
         * Forwards everything to startGame. The orientation parameter is called screenOrientation
         * here and orientation there, so callers that use named arguments must match the function
         * they call.
         */
        fun start(
                context: Context, url: String, name: String, iconUrl: String, sdkAppId: String,
                sdkAppClientKey: String, newTask: Boolean = false, screenOrientation: Int = SCREEN_ORIENTATION_UNSPECIFIED
        ) = startGame(context, url, name, iconUrl, sdkAppId, sdkAppClientKey, newTask, screenOrientation)

        /**
         * orientation is an ActivityInfo screen-orientation constant, applied in initView and
         * onNewIntent; it defaults to unspecified. newTask adds FLAG_ACTIVITY_NEW_TASK, which is
         * needed when context is not an activity.
         */
        fun startGame(
                context: Context,
                url: String,
                name: String,
                iconUrl: String,
                sdkAppId: String,
                sdkAppClientKey: String,
                newTask: Boolean = false,
                orientation: Int = SCREEN_ORIENTATION_UNSPECIFIED
        ) {
            val intent = Intent(context, H5GameWebViewActivity::class.java)
                    .putExtra(extraUrl, url)
                    .putExtra(extraName, name)
                    .putExtra(extraIconUrl, iconUrl)
                    .putExtra(extraGameId, sdkAppId)
                    .putExtra(extraClientKey, sdkAppClientKey)
                    .putExtra(extraOrientation, orientation)

            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }

        /**
         * Sends no extras at all. url is then null, so loadUrl loads the text "null", and
         * orientation falls back to unspecified.
         */
        fun startBlank(context: Context) {
            val intent = Intent(context, H5GameWebViewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Every getter reads from whatever intent is current, so after setIntent they return the new
     * values.
     */
    private val gameName: String? get() = intent.getStringExtra(extraName)
    private val iconUrl: String? get() = intent.getStringExtra(extraIconUrl)
    private val gameId: String? get() = intent.getStringExtra(extraGameId)
    private val clientKey: String? get() = intent.getStringExtra(extraClientKey)
    private val orientation: Int get() = intent.getIntExtra(extraOrientation, SCREEN_ORIENTATION_UNSPECIFIED)
    private val url: String? get() = intent.getStringExtra(extraUrl)

    /**
     * Null before initView and after onDestroy, which is why the methods below reach it through
     * safe calls.
     */
    private var webView: SLWebView? = null

    override fun getLayoutId() = R.layout.activity_h5_game_webview

    @SuppressLint("ClickableViewAccessibility", "JavascriptInterface")
    override fun initView() {
        // Taken from the extra. The unspecified default leaves the orientation choice to the
        // system.
        requestedOrientation = orientation
        // Built on the application context rather than the activity, then added to the fl_webView
        // container.
        webView = SLWebView(applicationContext).apply {
            setProgressBarVisible(false)
            setImagePreview(false)
            // Each @JavascriptInterface method of JsBridge becomes callable from page script as
            // Android.name(...), for example Android.getUid().
            addJavascriptInterface(JsBridge(), "Android")

        }
        findViewById<FrameLayout>(R.id.fl_webView).addView(webView)
        LogUtils.info("WebViewActivityTag", "murl:$url")
        loadUrl()
    }

    override fun initData() {
    }

    /**
     * Steps back through the web history first. Only when there is no history left does the
     * activity's own back handling run.
     */
    override fun onBackPressed() {
        webView?.apply {
            if (canGoBack()) {
                goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to come before any content view is set, so both window calls
        // run before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    /**
     * A null url reaches the web view as the string "null", because toString on a null String?
     * returns that text.
     */
    private fun loadUrl() {
        webView?.loadUrl(url.toString())
    }

    /**
     * super runs first; then ViewUtils destroys the view and the reference is cleared, so any
     * later safe call does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.destroyWebView(webView)
        webView = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back always returns true, so the key is consumed whether the page or finish handles it.
        // evaluateJavascript delivers its result asynchronously as a JSON string, which equals
        // "true" only when quitGame existed and ran.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The page's quitGame ends the game (through the bridge's quitGame); a page without
            // one, or one that did not load, answers other than true and back leaves here.
            webView?.evaluateJavascript("typeof quitGame == 'function' && (quitGame(), true)") { if (it != "true") finish() }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only an incoming intent that carries key_url replaces the current one. setIntent must come
     * before reading orientation, because that getter reads intent, and the other values such as
     * gameId for getAppId change along with it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val url = intent.getStringExtra("key_url")
            if (url != null) {
                setIntent(intent)
                requestedOrientation = orientation
                webView?.loadUrl(url)
            }
        }
    }

    /**
     * The page calls these methods on a background thread that belongs to WebView, not on the main
     * thread.
     */
    inner class JsBridge {

        // Starts T with the given extras, each put by its runtime type
        @Suppress("UNCHECKED_CAST")
        private inline fun <reified T : Activity> launchActivity(vararg params: Pair<String, Any?>) {
            // A value that matches no branch, null included, is skipped without error. The order
            // of the checks matters: for example, "H5" matches the String branch before it can
            // reach the CharSequence branch.
            val intent = Intent(this@H5GameWebViewActivity, T::class.java)
            for ((key, value) in params) {
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is IntArray -> intent.putExtra(key, value)
                    is ByteArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is Array<*> -> when {
                        // isArrayOf tests the array's runtime element type, so an Array<Any> that
                        // holds only strings fails all three checks and falls through to the
                        // Serializable put; JVM arrays are Serializable.
                        value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                        value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                        value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                        else -> intent.putExtra(key, value as Serializable)
                    }
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            this@H5GameWebViewActivity.startActivity(intent)
        }

        @JavascriptInterface
        fun backToApp(type: String) {
            LogUtils.warning("h5Game", type)
            if (type == "todayTask") {
                launchActivity<IntegralTodayTaskActivity>(
                        extraIconUrl to iconUrl.toString()
                )
            } else if (type == "applyRebate") {
                launchActivity<RebateActivity>(
                        extraIconUrl to iconUrl.toString()
                )
            }
        }

        @JavascriptInterface
        fun getMobileModel(): String {
            return DeviceInfo.model
        }

        @JavascriptInterface
        fun getToken(): String {
            // Read from UserManager on every call, so the page always gets the current user's
            // value.
            return UserManager.instance.user.access_token
        }

        @JavascriptInterface
        fun getUid(): String {
            return UserManager.instance.user.sdk_user_id
        }

        @JavascriptInterface
        fun quitGame() {
            this@H5GameWebViewActivity.finish()
        }

        @JavascriptInterface
        fun backToApp() {
            // Opens the main screen; this method does not finish the current activity.
            MainActivity.start(mActivity, false)
        }

        @JavascriptInterface
        fun getVersionName(): String {
            // Always returns the same fixed text.
            return "4.0"
        }

        @JavascriptInterface
        fun openMoDouMall() {
            launchActivity<IntegralShopActivity>(extraIconUrl to iconUrl.toString())
        }

        @JavascriptInterface
        fun isShortCutCreated(): Boolean {
            // Looks the shortcut up by game name, which addShortCut also uses as the shortcut id
            // and label.
            return ShortcutUtils.isShortcutCreated(this@H5GameWebViewActivity, gameName.toString())
        }

        @JavascriptInterface
        fun openSmcHomePage() {
            launchActivity<SaveMoneyCardActivity>(extraIconUrl to iconUrl.toString())
        }

        /**
         * Opens the same screen with the same extra as openSmcHomePage.
         */
        @JavascriptInterface
        fun openSMCPage() {
            launchActivity<SaveMoneyCardActivity>(extraIconUrl to iconUrl.toString())
        }

        @JavascriptInterface
        fun openPermissionSetting() {
            PermissionUtils.launchAppDetailsSettings()
        }

        @JavascriptInterface
        fun openSmcPayPage(smcType: String) {
            // Uses openType 1, with the card id chosen by the page.
            SMCPayActivity.start(this@H5GameWebViewActivity, openType = 1, defaultSelectCardId = smcType, gameIconUrl = iconUrl.toString())
        }

        @JavascriptInterface
        fun openCouponCenter() {
            // "from" goes in as a String extra through the String branch of launchActivity.
            launchActivity<AllCouponListActivity>(
                    extraIconUrl to iconUrl.toString(),
                    "from" to "H5"
            )
        }

        @JavascriptInterface
        fun getMaker(): String {
            return DeviceInfo.brand
        }

        @JavascriptInterface
        fun getAppId(): String {
            // A missing extra comes back as the text "null", not as a null value, because of
            // toString on the nullable getter.
            return gameId.toString()
        }

        @JavascriptInterface
        fun getAppKey(): String {
            return clientKey.toString()
        }

        @JavascriptInterface
        fun getChannel(): String {
            return AppInfo.channel2
        }

        @JavascriptInterface
        fun haveWx(): String {
            // Answers the text "1" or "0" rather than a boolean.
            return if (AppUtils.isWeChatInstalled(this@H5GameWebViewActivity)) "1" else "0"
        }

        @JavascriptInterface
        fun getAndroidId(): String {
            return DeviceInfo.androidId
        }

        @JavascriptInterface
        fun getMachineCode(): String {
            // Returns the same value as getAndroidId.
            return DeviceInfo.androidId
        }

        @JavascriptInterface
        fun addShortCut() {
            // Rebuilds the launch extras from the current intent, so tapping the shortcut reopens
            // this game with the same url, ids and key.
            val gotoIntent = Intent(mActivity, H5GameWebViewActivity::class.java).apply {
                putExtra(H5GameWebViewActivity.extraUrl, url)
                putExtra(H5GameWebViewActivity.extraName, gameName)
                putExtra(H5GameWebViewActivity.extraIconUrl, iconUrl)
                putExtra(H5GameWebViewActivity.extraGameId, gameId)
                putExtra(H5GameWebViewActivity.extraClientKey, clientKey)
                action = Intent.ACTION_VIEW
            }
            // Below Android O, the launcher broadcast is sent with the app's own launcher icon,
            // and duplicate set to false asks the launcher not to add a second copy. From O
            // onward, the pin goes through ShortcutManagerCompat and uses the game's icon.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val intent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, gameName)
                intent.putExtra("duplicate", false)
                intent.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON,
                        Intent.ShortcutIconResource.fromContext(
                                mActivity,
                                R.mipmap.ic_launcher
                        )
                )
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, gotoIntent)
                sendBroadcast(intent)
            } else {
                // The icon is fetched as a bitmap first. Success and failure both build the same
                // shortcut, except that the failure case has no icon.
                ImageLoader.with(mActivity).asBitmap().load(
                                this@H5GameWebViewActivity.intent.getStringExtra(H5GameWebViewActivity.extraIconUrl)
                        )
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?,
                            ) {
                                val info = ShortcutInfoCompat.Builder(mActivity, gameName.toString())
                                        .setShortLabel(gameName.toString())
                                        .setIcon(IconCompat.createWithBitmap(resource))
                                        .setIntent(gotoIntent)
                                        .setLongLabel(gameName.toString())
                                        .build()
                                // The IntentSender is the callback that fires once the pin
                                // succeeds, and it opens gotoIntent. Request code 1 with
                                // FLAG_UPDATE_CURRENT means each new request replaces the extras
                                // of the previous PendingIntent.
                                ShortcutManagerCompat.requestPinShortcut(
                                        mActivity,
                                        info,
                                        PendingIntent.getActivity(
                                                mActivity,
                                                1,
                                                gotoIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                        ).intentSender
                                )
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                val info = ShortcutInfoCompat.Builder(mActivity, gameName.toString())
                                        .setShortLabel(gameName.toString())
                                        .setIntent(gotoIntent)
                                        .setLongLabel(gameName.toString())
                                        .build()
                                ShortcutManagerCompat.requestPinShortcut(
                                        mActivity,
                                        info,
                                        PendingIntent.getActivity(
                                                mActivity,
                                                1,
                                                gotoIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                        ).intentSender
                                )
                            }

                            // Nothing to release here, because the bitmap is used only inside
                            // onResourceReady.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
            }
        }
    }
}
