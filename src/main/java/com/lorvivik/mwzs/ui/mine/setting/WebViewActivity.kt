/*
 * Hosts one WebView screen that loads either a URL or an inline HTML string, chosen by intent
 * extras, and lets the loaded page call back into the app through a JavaScript bridge. The
 * companion's start and startForResult pack the options into an Intent, and lazy properties read
 * them back once. initView builds the SLWebView, wires the toolbar buttons and calls loadContent;
 * initData can also load a URL taken from the intent's data Uri. Pages reach JsBridge under the
 * name "Android" to open other screens, show share dialogs, play reward videos or read device and
 * user values. finish consults the companion-level resultRequestCode to decide whether to report
 * RESULT_OK, and onDestroy tears down the WebView and the share helper.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.umeng.socialize.UMShareListener
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.entity.ShareEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ext.postEvents
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.intentExtraOrDefault
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.game.detail.CommonShareDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.community.MainCommunityFragment
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.home.mod.GameFilterListFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.GameManagerActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.coupon.MineCouponActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.TaskVideoAdLoader
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.ui.mine.pay.PlatCoinRechargeActivity
import com.lorvivik.mwzs.ui.mine.save_money.SMCPayActivity
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity
import com.lorvivik.mwzs.ui.toolbox.ToolboxFeedbackFragment
import com.lorvivik.mwzs.ui.toolbox.ToolboxFragment
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.ui.witget.SLWebView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.UrlParamUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_webview.*
import com.google.gson.JsonObject
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject

class WebViewActivity : BaseActivity() {

    /**
     * Set by initData from the decoded deep-link URL, and used by launchShareRequest as the share
     * id when no KEY_ACTIVITY_ID extra was passed.
     */
    private var activityId: String = ""
    /**
     * When non-empty, the right text button opens the toolbox feedback screen instead of the share
     * flow, and this id is passed along in the bundle.
     */
    val mToolId: String? by intentExtraOrDefault("")

    private val url: String? by lazy {
        val isLoadDataWithBaseUrl = intent.getBooleanExtra(KEY_LOAD_DATA_WITH_BASE_URL, false)
        // In base-URL mode the extra carries HTML markup rather than an address, and newlines are
        // stripped from it before it is used.
        val rawUrl = if (isLoadDataWithBaseUrl) {
            intent?.getStringExtra(KEY_URL)?.replace("\n", "")
        } else {
            intent?.getStringExtra(KEY_URL)
        }
        if (rawUrl == null) {
            null
        } else if (rawUrl.isEmpty()) {
            intent?.data?.getQueryParameter("url") ?: ""
        } else {
            rawUrl
        }
    }

    /**
     * A non-empty title stays fixed: onReceivedTitle returns early, so page titles never replace
     * it.
     */
    private val mTitle: String by lazy {
        intent.getStringExtra(KEY_TITLE) ?: EMPTY_DEFAULT_TITLE
    }

    /**
     * Defaults to true when the extra is absent, and it gates both the more button and the refresh
     * button.
     */
    private val isShowMore: Boolean by lazy {
        intent.getBooleanExtra(KEY_IS_SHOW_MORE, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    /**
     * Created in initView and nulled in onDestroy, which is why every use goes through a safe
     * call.
     */
    private var webView: SLWebView? = null

    override fun initData() {
        val uri = intent?.data
        uri?.apply {
            val uriData = this.toString()
            val s = uriData.split("url=")
            // A size of at least 2 means "url=" occurred at least once; otherwise the Uri is
            // ignored.
            if (s.size >= 2) {
                tv_right.setVisible()
                val mUrl = URLDecoder.decode(s[1], "UTF-8")
                webView?.loadUrl(mUrl)
                // activityId is read from the decoded URL through UrlParamUtils and becomes empty
                // when getParam returns null.
                activityId = UrlParamUtils.getParam(mUrl, "") ?: ""
                iv_right?.setVisibility(View.GONE)
                iv_refresh?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Posts targetId with the fixed type 12, with the loading view and error toasts turned off so
     * the call stays invisible to the user. It is called after a successful share in bridge jump
     * type 6.
     */
    fun submitTarget(targetId: String) {
        launch<Any> {
            showLoading(false)
            showErrorToast(false)
            onFinally { }
            request { ApiManager.getInstance().apiService.submitTarget(12, targetId) }
        }
    }

    /**
     * Reports a completed share silently, with no loading view or error toast. Bridge jump type 9
     * calls it with the id and type taken from the page's JSON.
     */
    fun submitShare(shareId: String, shareType: String) {
        launch<Any> {
            showLoading(false)
            showErrorToast(false)
            onFinally { }
            request { ApiManager.getInstance().apiService.submitShare(shareId, shareType) }
        }
    }

    /**
     * The default argument is evaluated at each call, so the intent extra wins and the activityId
     * filled in by initData is only a fallback. The fetched ShareEntity's url, image, title and
     * content are copied into a ShareInfo and shown in the common share dialog. The listener here
     * reports nothing back, unlike the bridge's share paths.
     */
    private fun launchShareRequest(
        shareActivityId: String = intent.getStringExtra(KEY_ACTIVITY_ID) ?: activityId
    ) {
        launch<ShareEntity> {
            onSuccess {
                val shareInfo = ShareInfo().apply {
                    targetUrl = it.url
                    imageUrl = it.image
                    title = it.title
                    content = it.content
                }
                CommonShareDialog.createWithAutoFlag(shareInfo, false)
                    .setShareListener(object : UMShareListener {
                        override fun onResult(share_media: SHARE_MEDIA) {
                        }

                        override fun onCancel(share_media: SHARE_MEDIA) {
                        }

                        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        }

                        override fun onStart(share_media: SHARE_MEDIA) {
                        }
                    })
                    .show(supportFragmentManager, "share_dialog")
            }
            request { ApiManager.getInstance().apiService.getShareEntity(shareActivityId) }
        }
    }

    /**
     * Sets up the right button, creates and attaches the WebView, sets the title, starts loading
     * and registers the JS bridge.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The right text button has two modes: with mToolId it opens the feedback fragment in a
        // titled container; without it, it shows only if KEY_SHOW_SHARE was passed and triggers
        // the share request.
        if (!mToolId.isNullOrEmpty()) {
            tv_right.setVisible()
            tv_right.text = ""
            tv_right.setOnClickListener {
                FrgContainerTitleActivity.start(
                    getBaseActivity(),
                    ToolboxFeedbackFragment::class.java.name,
                    "",
                    bundleOf("" to mToolId)
                )
            }
        } else {
            tv_right.setVisibleOrGone(intent.getBooleanExtra(KEY_SHOW_SHARE, false))
            tv_right.setOnClickListener {
                launchShareRequest()
            }
        }
        // The WebView is built on the application context and added to fl_webView at runtime, so
        // the layout itself holds only the container.
        webView = SLWebView(applicationContext)
        // Image preview defaults to true here when the extra is missing, although start passes
        // false by default.
        webView?.setImagePreview(intent.getBooleanExtra(KEY_SHOW_IMG_PREVIEW, true))
        fl_webView.addView(webView)
        LogUtils.info("WebViewActivity", "murl:$url")
        setToolbarTitle(mTitle)
        loadContent(intent)
        webView?.settings?.useWideViewPort = intent.getBooleanExtra(KEY_USE_WIDE_VIEW_PORT, false)
        webView?.setOnWebViewListener(object : SLWebView.OnWebViewListener {
            override fun onPageFinish() {

            }

            override fun shouldOverrideUrlLoading(s: String?): Boolean {
                return true
            }

            override fun onError() {

            }

            override fun onProgressChange(webView: WebView?, i: Int) {

            }

            // Page titles are used only when no title extra was given. An empty or null title,
            // "about:blank" and "agreement.html" are all replaced by the fixed fallback string, so
            // the toolbar never shows them.
            override fun onReceivedTitle(s: String?) {
                if (mTitle.isNotEmpty()) {
                    return
                }
                setToolbarTitle(
                    when {
                        s.isNullOrEmpty() -> ""
                        s == "about:blank" -> ""
                        s == "agreement.html" -> ""
                        else -> s
                    }
                )
            }
        })
        // When this is the only activity in ActivityStack, the home screen is launched before
        // finishing, so closing the page still leaves the main screen open.
        iv_left.setOnClickListener {
            if (ActivityStack.getInstance().size() == 1) {
                MainActivity.LAUNCHER.launchHome(this@WebViewActivity)
            }
            finish()
        }
        // Both icons follow isShowMore, so one flag hides the more menu and the refresh together.
        iv_right?.setVisibility(if (isShowMore) View.VISIBLE else View.GONE)
        iv_refresh?.setVisibility(if (isShowMore) View.VISIBLE else View.GONE)
        iv_refresh?.setOnClickListener {
            webView?.reload()
        }
        iv_right?.setOnClickListener {
            showMorePopup()
        }
        // Pages reach the methods of JsBridge as window.Android.methodName.
        webView?.addJavascriptInterface(JsBridge(), "Android")
    }

    /**
     * Inflates popu_webview_more, whose "open outside" entry dismisses the popup and hands the
     * resolved url to AppUtils2.openUrl. The popup hangs below iv_right, raised by 8dp converted
     * to pixels.
     */
    private fun showMorePopup() {
        CommonPopup.builder(this)
            .setView(R.layout.popu_webview_more)
            .setViewInflateListener { popup, contentView ->
                contentView.findViewById<TextView>(R.id.tv_open_out).setOnClickListener {
                    popup.dismiss()
                    AppUtils2.openUrl(getBaseActivity(), url)
                }
            }
            .create()
            .showAsDropDown(
                iv_right,
                0,
                -DensityUtils.dpToPx(getBaseActivity(), 8f)
            )
    }

    /**
     * Three modes are checked in priority order: inline HTML, location-gated loading, and plain
     * loading. In inline mode url holds markup, which ViewUtils.formatHtmlImages reworks before it
     * is loaded with a null base URL and a null history URL.
     */
    private fun loadContent(intent: Intent) {
        if (intent.getBooleanExtra(KEY_LOAD_DATA_WITH_BASE_URL, false)) {
            webView?.loadDataWithBaseURL(
                null,
                ViewUtils.formatHtmlImages(url.toString()),
                "text/html",
                "utf-8",
                null
            )
        } else if (intent.getBooleanExtra(KEY_NEED_LOCATION, false)) {
            // Both the granted and the denied callbacks load the same URL, so the permission
            // prompt never blocks the page; it only gives the page a chance to have location
            // access.
            PermissionUtils.permissions("android.permission-group.LOCATION")
                .callback(object : PermissionUtils.PermissionCallback {

                    override fun onGranted(permissionsGranted: MutableList<String>?) {
                        webView?.loadUrl(url.toString())
                    }

                    override fun onDenied(
                        permissionsDeniedForever: MutableList<String>?,
                        permissionsDenied: MutableList<String>?,
                    ) {
                        webView?.loadUrl(url.toString())
                    }
                })
                .start()
        } else {
            webView?.loadUrl(url.toString())
        }
    }

    /**
     * After the base class handles the result, it is forwarded to the Umeng share helper so that
     * share SDK flows started from the dialogs can complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    /**
     * Back first walks the WebView's history, and only closes the activity once there is nothing
     * left to go back to.
     */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The WebView is destroyed through ViewUtils and the field is cleared, so later safe calls
     * become no-ops. The share helper's resources held for this activity are then released.
     */
    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.destroyWebView(webView)
        webView = null
        UmengHelper.releaseShare(this)
    }

    /**
     * When this is the sole activity, the hardware back key launches home before the default key
     * handling runs, and that default handling then leads to onBackPressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && ActivityStack.getInstance().size() == 1) {
            MainActivity.LAUNCHER.launchHome(this)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Loads the new intent's "key_url" extra into the existing WebView. The activity's stored
     * intent is not replaced, so the lazy url and mTitle keep the values from the first launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { webView?.loadUrl(it.getStringExtra("key_url").toString()) }
    }

    /**
     * 供 h5 页面调用的 JS 接口
     */
    private inner class JsBridge {

        /**
         * Created on first use by taskJump code 10, showAdVideo or backToApp code 20, and bound to
         * the hosting activity.
         */
        private val integralHelper by lazy {
            TaskVideoAdLoader(getBaseActivity())
        }

        @JavascriptInterface
        fun taskJump(jumpType: String) {
            when (jumpType.toInt()) {
                1 -> {
                    val context: Context = getBaseActivity()
                    context.startActivity(Intent(context, SignInActivity::class.java))
                }
                3 -> {
                    // Posts events that switch the main screen to item 2 and the community screen
                    // to its recommend tab, then brings MainActivity forward.
                    postEvents(Event.SET_MAIN_CURRENT_ITEM_EVENT to 2, Event.EVENT_SELECT_COMMUNITY_POTION to MainCommunityFragment.TAB_RECOMMEND)
                    MainActivity.LAUNCHER.launchHome(getBaseActivity(), false)
                }
                4 -> {
                    startActivity(Intent(this@WebViewActivity, MineCouponActivity::class.java))
                }
                5 -> {
                    GameManagerActivity.LAUNCHER.start(getBaseActivity())
                }
                6 -> {
                    startActivity(Intent(this@WebViewActivity, MPResourceAddActivity::class.java))
                }
                7 -> {
                    startActivity(Intent(this@WebViewActivity, AllCouponListActivity::class.java))
                }
                8 -> {
                    startActivity(Intent(this@WebViewActivity, SaveMoneyCardActivity::class.java))
                }
                9 -> {
                    startActivity(Intent(this@WebViewActivity, PlatCoinRechargeActivity::class.java))
                }
                10 -> {
                    integralHelper.loadRewardVideo()
                }
                11 -> {
                    FrgContainerTitleActivity.start(
                        getBaseActivity(),
                        ToolboxFragment::class.java.name,
                        getStringRes(R.string.mowan_toolbox),
                        bundleOf("mFrom" to "")
                    )
                }
            }
        }

        /**
         * Forwards the page's pay-card choice to SMCPayActivity and flags it as coming from H5,
         * together with the page's module id.
         */
        @JavascriptInterface
        fun openSmcPay(type: Int, selectId: String, moduleId: String) {
            SMCPayActivity.start(
                getBaseActivity(),
                type,
                selectId,
                isFromH5 = true,
                h5ModuleId = moduleId
            )
        }

        /**
         * Builds a JsonObject with the page's taskId and two ad-unit fields picked by adType (1
         * versus any other value), then asks the loader to play a reward video with those
         * parameters.
         */
        @JavascriptInterface
        fun showAdVideo(adType: Int, taskId: String) {
            LogUtils.info("showAdVideo", "adType:$adType,taskId:$taskId")
            val params = JsonObject()
            params.addProperty("taskId", taskId)
            params.addProperty(
                "ad_unit_id",
                if (adType == 1) {
                    ""
                } else {
                    ""
                }
            )
            params.addProperty(
                "baidu_ad_unit_id",
                if (adType == 1) {
                    ""
                } else {
                    ""
                }
            )
            integralHelper.loadRewardVideo(params)
        }

        /**
         * The two-argument overload carries a payload whose meaning depends on the code: a game id
         * for 1 and 7, a post id for 4, a topic target for 5, a share entity id for 6, an
         * inventory id for 8, and a JSON object for 2 and 9. A missing JSON key throws
         * JSONException out of the call.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun taskJump(jumpType: String, params: String) {
            LogUtils.info("jump_type", "jumpType:$jumpType  content:$params")
            when (jumpType.toInt()) {
                1 -> {
                    GameDetailActivity.start(getBaseActivity(), params)
                }
                2 -> {
                    val json = JSONObject(params)
                    // An stype of "2" selects UpTopicDetailActivity and any other value selects
                    // TopicDetailActivity. special_id is passed both as the id and as tid.
                    val stype = json.getString("stype") == "2"
                    val backgroundColor = json.getString("background_color")
                    val tid = json.getString("special_id")
                    if (stype) {
                        UpTopicDetailActivity.start(
                            getBaseActivity(),
                            tid,
                            backgroundColor,
                            content = "",
                            tid = tid
                        )
                    } else {
                        TopicDetailActivity.start(
                            getBaseActivity(),
                            tid,
                            backgroundColor,
                            content = "",
                            tid = tid
                        )
                    }
                }
                3 -> {
                    postEvents(Event.SET_MAIN_CURRENT_ITEM_EVENT to 2, Event.EVENT_SELECT_COMMUNITY_POTION to MainCommunityFragment.TAB_RECOMMEND)
                    MainActivity.LAUNCHER.launchHome(getBaseActivity(), false)
                }
                4 -> {
                    PostDetailActivity.start(getBaseActivity(), params)
                }
                5 -> {
                    GameTopicActivity.start(getBaseActivity(), params)
                }
                // Fetches the share entity named by params and shows the share dialog. When a
                // share completes, submitTarget reports params with type 12. Request errors are
                // only printed.
                6 -> {
                    launch<ShareEntity> {
                        onSuccess {
                            val shareInfo = ShareInfo().apply {
                                targetUrl = it.url
                                imageUrl = it.image
                                title = it.title
                                content = it.content
                            }
                            CommonShareDialog.createWithAutoFlag(shareInfo, false)
                                .setShareListener(object :
                                    CommonShareDialog.EmptyShareListener() {
                                    override fun onResult(share_media: SHARE_MEDIA?) {
                                        submitTarget(params)
                                    }
                                })
                                .show(supportFragmentManager, "share_dialog")
                        }
                        onError {
                            it.printStackTrace()
                        }
                        request { ApiManager.getInstance().apiService.getShareEntity(params) }
                    }
                }
                7 -> {
                    // Same target as code 1, with the extra argument "4" passed to
                    // GameDetailActivity.
                    GameDetailActivity.start(
                        getBaseActivity(),
                        params,
                        "4"
                    )
                }
                8 -> {
                    val intent = Intent(this@WebViewActivity, InventoryDetailActivity::class.java)
                    intent.putExtra("key_id", params)
                    startActivity(intent)
                }
                // The share content comes straight from the page's JSON, with no request.
                // shareType falls back to "1" when the key is absent, and a completed share calls
                // submitShare with the id and that type.
                9 -> {
                    val json = JSONObject(params)
                    val tid = json.getString("")
                    val title = json.getString("title")
                    val desc = json.getString("desc")
                    val image = json.getString("icon")
                    val url = json.getString("url")
                    val shareType = if (json.has("shareType")) {
                        json.getString("shareType")
                    } else {
                        "1"
                    }
                    CommonShareDialog.createWithAutoFlag(
                        ShareInfo().apply {
                            targetUrl = url
                            imageUrl = image
                            this.title = title
                            content = desc
                        },
                        false
                    )
                        .setShareListener(object : CommonShareDialog.EmptyShareListener() {
                            override fun onResult(share_media: SHARE_MEDIA?) {
                                submitShare(tid, shareType)
                            }
                        })
                        .show(supportFragmentManager, "share_dialog")
                }
                else -> {
                }
            }
        }

        @JavascriptInterface
        fun toGameDetail(id: String, type: Int = 0) {
            LogUtils.info("backToApp", "toGameDetail:$id")
            GameDetailActivity.start(this@WebViewActivity, id, tabIndex = type)
        }

        /**
         * Opens the username login screen; the overload below does the same with no argument, so a
         * page can call either form.
         */
        @JavascriptInterface
        fun toLogin(activity_id: String) {
            LoginByUsernameActivity.start(getBaseActivity(), "")
        }

        @JavascriptInterface
        fun toLogin() {
            LoginByUsernameActivity.start(getBaseActivity(), "")
        }

        /**
         * Shows the page-supplied message first, then opens mobile binding with false as its
         * second argument.
         */
        @JavascriptInterface
        fun toBindMobile(toast: String) {
            toast.showToast()
            BindMobileActivity.start(getBaseActivity(), false)
        }

        @JavascriptInterface
        fun toast(msg: String) {
            msg.showToast()
        }

        /**
         * The getters from here through getChannel return values to the page synchronously: device
         * manufacturer and model, a fixed version string, the current user's token and id, the
         * Android id and the channel.
         */
        @JavascriptInterface
        fun getMaker(): String {
            return DeviceInfo.getManufacturer()
        }

        @JavascriptInterface
        fun getMobileModel(): String {
            return DeviceInfo.getModel()
        }

        @JavascriptInterface
        fun getVersionName(): String {
            return "4.0"
        }

        /**
         * Reads access_token from the user currently held by UserManager.
         */
        @JavascriptInterface
        fun getToken(): String {
            return UserManager.getInstance().user.access_token
        }

        @JavascriptInterface
        fun getUid(): String {
            return UserManager.getInstance().user.sdk_user_id
        }

        /**
         * Returns the same value as getAndroidId.
         */
        @JavascriptInterface
        fun getMachineCode(): String {
            return DeviceInfo.getAndroidId()
        }

        @JavascriptInterface
        fun getAndroidId(): String {
            return DeviceInfo.getAndroidId()
        }

        @JavascriptInterface
        fun getChannel(): String {
            return AppInfo.getChannel2()
        }

        /**
         * Only type "6" acts, opening the game detail for gameId; any other type does nothing.
         */
        @JavascriptInterface
        fun backToApp(type: String, gameId: String) {
            if (type == "6") {
                GameDetailActivity.start(getBaseActivity(), gameId)
            }
        }

        /**
         * Codes 1 to 4 open sign-in; 7 and 8 open the game filter list with identical arguments;
         * 16 opens the coupon list; 20 plays a reward video; any other number opens
         * IntegralActivity. For example, "12" goes to IntegralActivity, while "abc" throws from
         * toInt.
         */
        @JavascriptInterface
        fun backToApp(type: String) {
            LogUtils.info("backToApp", "type:$type")
            when (type.toInt()) {
                in 1..4 -> {
                    startActivity(Intent(this@WebViewActivity, SignInActivity::class.java))
                }
                7 -> {
                    FrgContainerTitleActivity.start(
                        getBaseActivity(),
                        GameFilterListFragment::class.java.name,
                        "",
                        GameFilterListFragment.createArgs("", "", false, false)
                    )
                }
                8 -> {
                    FrgContainerTitleActivity.start(
                        getBaseActivity(),
                        GameFilterListFragment::class.java.name,
                        "",
                        GameFilterListFragment.createArgs("", "", false, false)
                    )
                }
                16 -> {
                    startActivity(Intent(this@WebViewActivity, AllCouponListActivity::class.java))
                }
                20 -> {
                    integralHelper.loadRewardVideo()
                }
                else -> {
                    startActivity(Intent(this@WebViewActivity, IntegralActivity::class.java))
                }
            }
        }
    }


    /**
     * The key constants are shared between the start methods and the lazy readers, so a key must
     * change on both sides together. onNewIntent repeats the "key_url" literal instead of using
     * KEY_URL.
     */
    companion object LAUNCHER {

        private const val EMPTY_DEFAULT_TITLE = ""

        private const val KEY_URL = "key_url"

        private const val KEY_TITLE = "key_title"

        private const val KEY_IS_SHOW_MORE = "key_is_show_more"

        /**
         * 是否以 loadDataWithBaseURL 方式加载 HTML 内容
         */
        private const val KEY_LOAD_DATA_WITH_BASE_URL = "key_isloaddatawithbaseurl"

        /**
         * 是否显示图片预览功能
         */
        private const val KEY_SHOW_IMG_PREVIEW = "key_show_img_preview"

        private const val KEY_ACTIVITY_ID = "key_activity_id"

        private const val KEY_NEED_LOCATION = "key_need_location"

        private const val KEY_USE_WIDE_VIEW_PORT = "key_setUseWideViewPort"

        private const val KEY_SHOW_SHARE = "key_show_share"

        private const val EMPTY_DEFAULT_BG_COLOR = ""

        private const val EMPTY_DEFAULT_SUBTITLE = ""

        private const val EMPTY_DEFAULT_PREFIX = ""

        const val REQUEST_CODE_WEB_SECONDARY = 700

        const val REQUEST_CODE_WEB_MAIN = 701

        /**
         * Held in the companion, so it outlives any single instance. It is assigned only in
         * startForResult and read in finish.
         */
        private var resultRequestCode = 0

        /**
         * 页面跳转
         * @param context    context
         * @param title      title
         * @param url        url
         * @param newTask    打开的新页面
         * @param isShowMore 显示更多按钮
         */
        fun start(
            context: Context,
            title: String? = null,
            url: String,
            newTask: Boolean = false,
            isShowMore: Boolean = true,
            loadDataWithBaseUrl: Boolean? = false,
            isNeedLocation: Boolean? = false,
            showImgPreview: Boolean? = false,
            useWideViewPort: Boolean? = false,
            activityId: String? = null,
            showShare: Boolean = false,
            extraApp: String? = null,
        ) {
            // Every option becomes an extra that the lazy properties, initView and loadContent
            // read back. A null title leaves mTitle at its default, which lets page titles show.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_ACTIVITY_ID, activityId)
            intent.putExtra(KEY_NEED_LOCATION, isNeedLocation)
            intent.putExtra(KEY_IS_SHOW_MORE, isShowMore)
            intent.putExtra(KEY_LOAD_DATA_WITH_BASE_URL, loadDataWithBaseUrl)
            intent.putExtra(KEY_SHOW_IMG_PREVIEW, showImgPreview)
            intent.putExtra(KEY_USE_WIDE_VIEW_PORT, useWideViewPort)
            intent.putExtra(KEY_SHOW_SHARE, showShare)
            intent.putExtra("", extraApp)
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as an
            // application context.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startForResult(
            context: Fragment,
            title: String? = null,
            url: String,
            newTask: Boolean = false,
            isShowMore: Boolean = true,
            loadDataWithBaseUrl: Boolean? = false,
            isNeedLocation: Boolean? = false,
            showImgPreview: Boolean? = false,
            useWideViewPort: Boolean? = false,
            activityId: String? = null,
            showShare: Boolean = false,
            requestCode: Int,
        ) {
            // The request code is stored before the launch so that finish knows to set RESULT_OK.
            // The activity is started from the Fragment, so the result returns to that Fragment's
            // onActivityResult. Unlike start, no extraApp is added.
            resultRequestCode = requestCode
            val intent = Intent(context.context, WebViewActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_ACTIVITY_ID, activityId)
            intent.putExtra(KEY_NEED_LOCATION, isNeedLocation)
            intent.putExtra(KEY_IS_SHOW_MORE, isShowMore)
            intent.putExtra(KEY_LOAD_DATA_WITH_BASE_URL, loadDataWithBaseUrl)
            intent.putExtra(KEY_SHOW_IMG_PREVIEW, showImgPreview)
            intent.putExtra(KEY_USE_WIDE_VIEW_PORT, useWideViewPort)
            intent.putExtra(KEY_SHOW_SHARE, showShare)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun finish() {
        // Any nonzero code recorded by startForResult makes finish report RESULT_OK, whichever
        // button or key closed the page.
        if (resultRequestCode != 0) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }
}
