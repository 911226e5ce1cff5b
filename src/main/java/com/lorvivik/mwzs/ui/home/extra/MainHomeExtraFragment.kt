/*
 * Hosts a web page in a pull-to-refresh WebView and lets that page call into the app through a
 * JavaScript bridge. The URL comes from the fragment arguments and is loaded only when onLazyLoad
 * runs, with an optional location-permission request first. The page is registered under the name
 * "Android". It can read user and device values, open app screens, play reward videos and open
 * share dialogs. After a share, the bridge posts a follow-up request to ApiManager's service.
 */
package com.lorvivik.mwzs.ui.home.extra

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.databinding.FragmentMainHomeExtraBinding
import com.lorvivik.mwzs.entity.ShareEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.argument as bundleArg
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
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
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.TaskVideoAdLoader
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.ui.mine.pay.PlatCoinRechargeActivity
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.ui.witget.SLWebView
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.google.gson.JsonObject
import org.json.JSONObject

class MainHomeExtraFragment : BaseLazyLoadFragment() {
    /**
     * View binding for the fragment's layout; its root is returned by customView, and the refresh
     * layout and web view used below come from it.
     */
    private val binding by FragmentViewBinding(FragmentMainHomeExtraBinding::class.java, this)
    /**
     * Nullable argument; only an explicit true triggers the location permission request, while
     * null or false loads the URL directly.
     */
    private val needLocation by argumentNullable<Boolean>()
    /**
     * Target URL read from the fragment arguments through the bundleArg delegate; it is converted
     * with toString() just before each load.
     */
    var mUrl by bundleArg<String>()

    override val customView: View
        get() = binding.root

    /**
     * Sets up the web view but loads nothing; loading is left to onLazyLoad.
     */
    override fun initView() {
        binding.webView.apply {
            setImagePreview(false)
            // Pull-to-refresh reloads the current page; the spinner is cleared again in
            // onPageFinish or onError.
            binding.refreshLayout.setOnRefreshListener {
                reload()
            }
            setProgressBarVisible(false)
            settings.useWideViewPort
            // The back key is consumed only on ACTION_DOWN when the web view has history to go
            // back to. Otherwise false is returned, so the key passes on to the fragment's host.
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && canGoBack()) {
                    goBack()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            setOnWebViewListener(object : SLWebView.OnWebViewListener {
                override fun onReceivedTitle(title: String?) {

                }

                override fun onProgressChange(view: WebView?, newProgress: Int) {
                }

                override fun onPageFinish() {
                    binding.refreshLayout.isRefreshing = false
                }

                override fun shouldOverrideUrlLoading(url: String?): Boolean {
                    return true
                }

                override fun onError() {
                    binding.refreshLayout.isRefreshing = false
                }
            })
            // JavaScript in the page reaches the JsBridge methods as window.Android.<method>. Only
            // methods annotated with @JavascriptInterface are callable from the page.
            addJavascriptInterface(JsBridge(), "Android")
        }
    }


    /**
     * Both permission callbacks load the same URL, so the page opens whether location is granted
     * or denied; the request only runs before the load.
     */
    private fun loadUrlWithLocation() {
        if (needLocation == true) {
            PermissionUtils.requestPermission("android.permission-group.LOCATION").callback(object : PermissionUtils.PermissionCallback {
                override fun onDenied(grantedList: MutableList<String>?, deniedList: MutableList<String>?) {
                    binding.webView.loadUrl(mUrl.toString())
                }

                override fun onGranted(permissionsList: MutableList<String>?) {
                    binding.webView.loadUrl(mUrl.toString())
                }


            }).start()
        } else {
            binding.webView.loadUrl(mUrl.toString())
        }
    }

    override fun onLazyLoad() {
        loadUrlWithLocation()
    }

    /**
     * Destroys the web view together with the fragment rather than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.destroyWebView(binding?.webView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns 0 because the view is supplied through customView from the binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Inner class, so every method can reach mActivity, childFragmentManager and the fragment's
     * launch helper.
     */
    inner class JsBridge {

        /**
         * Created on first use and cast to BaseActivity, so it throws ClassCastException if the
         * host activity is not a BaseActivity.
         */
        private val taskManager: TaskVideoAdLoader by lazy {
            TaskVideoAdLoader(mActivity as BaseActivity)
        }

        @JavascriptInterface
        fun getVersionName(): String {
            // Fixed string returned to the page, not read from the installed package.
            return "4.0"
        }

        @JavascriptInterface
        fun getUid(): String {
            return UserManager.instance.user.sdk_user_id
        }

        @JavascriptInterface
        fun getToken(): String {
            return UserManager.instance.user.access_token
        }

        @JavascriptInterface
        fun getChannel(): String {
            return AppInfo.channel
        }


        @JavascriptInterface
        fun getAndroidId(): String {
            return DeviceInfo.instance.androidId
        }

        @JavascriptInterface
        fun getMaker(): String {
            return DeviceInfo.instance.manufacturer
        }

        /**
         * Returns the same android ID as getAndroidId.
         */
        @JavascriptInterface
        fun getMachineCode(): String {
            return DeviceInfo.instance.androidId
        }

        @JavascriptInterface
        fun getMobileModel(): String {
            return DeviceInfo.instance.model
        }

        @JavascriptInterface
        fun showAdVideo(adType: Int, taskId: String) {
            LogUtils.info("showAdVideo", "adType:$adType,taskId:$taskId")
            val jsonString = JsonObject()
            jsonString.addProperty("taskId", taskId)
            jsonString.addProperty("ad_unit_id", "")
            jsonString.addProperty("baidu_ad_unit_id", "")
            taskManager.loadRewardVideo(jsonString)
        }


        @JavascriptInterface
        fun backToApp(type: String) {
            LogUtils.info("backToApp", "type:$type")
            when (type.toInt()) {
                in 1..4 -> mActivity.startActivity(Intent(mActivity, SignInActivity::class.java))
                7 -> FrgContainerTitleActivity.startWithBundle(
                    mActivity, GameFilterListFragment::class.java.name, "",
                    GameFilterListFragment.createArgs("", "", false, false)
                )
                8 -> FrgContainerTitleActivity.startWithBundle(
                    mActivity, GameFilterListFragment::class.java.name, "",
                    GameFilterListFragment.createArgs("", "", false, false)
                )
                //跳转到券包
                16 -> mActivity.startActivity(Intent(mActivity, AllCouponListActivity::class.java))
                //跳转到看视频赚积分
                20 -> {
                    taskManager.loadRewardVideo()
                }
                else -> mActivity.startActivity(Intent(mActivity, IntegralActivity::class.java))
            }
        }

        @JavascriptInterface
        fun backToApp(type: String, gameId: String) {
            if (type == "6") {
                GameDetailActivity.start(mActivity, gameId)
            }
        }

        @JavascriptInterface
        fun toGameDetail(gameId: String,fromType:Int=0) {
            LogUtils.info("backToApp", "toGameDetail:$gameId")
            // Passes the page's fromType straight through to the game detail screen.
            GameDetailActivity.start(mActivity, gameId,fromType = fromType)
        }

        /**
         * 去绑定手机号
         */
        @JavascriptInterface
        fun toBindMobile(hintText: String) {
            // Shows the page's hint as a toast before opening mobile binding.
            hintText.showToast()
            BindMobileActivity.start(mActivity, false)
        }

        @JavascriptInterface
        fun toLogin(activity_id: String) {
            LoginByUsernameActivity.start(mActivity, "")
        }

        @JavascriptInterface
        fun toLogin() {
            LoginByUsernameActivity.start(mActivity, "")
        }

        /**
         * 任务跳转
         */
        @JavascriptInterface
        fun taskJump(jump_type: String) {
            LogUtils.info("jump_type", "jump_type:$jump_type")
            when (jump_type.toInt()) {
                3 -> {
                    // Case 3 posts two events that select the main tab at index 2 and the
                    // community recommend tab, then brings MainActivity forward.
                    EventBusUtils.postEvent(Event(Event.SET_MAIN_CURRENT_ITEM_EVENT, 2))
                    EventBusUtils.postEvent(Event(Event.EVENT_SELECT_COMMUNITY_POTION, MainCommunityFragment.TAB_RECOMMEND))
                    MainActivity.launcher.start(mActivity, false)
                }
                5 -> GameManagerActivity.launcher.start(mActivity)
                6 -> mActivity.startActivity(Intent(mActivity, MPResourceAddActivity::class.java))
                7 -> mActivity.startActivity(Intent(mActivity, AllCouponListActivity::class.java))
                8 -> mActivity.startActivity(Intent(mActivity, SaveMoneyCardActivity::class.java))
                9 -> mActivity.startActivity(Intent(mActivity, PlatCoinRechargeActivity::class.java))
                10 -> taskManager.loadRewardVideo()
                else -> {
                }
            }
        }


        /**
         * 任务跳转
         */
        @JavascriptInterface
        fun taskJump(jump_type: String, params: String) {
            LogUtils.info("jump_type", "jump_type:$jump_type  content:$params")
            when (jump_type.toInt()) {
                1 -> GameDetailActivity.start(mActivity, params)
                2 -> {
                    // params must be JSON with stype, background_color and special_id; getString
                    // throws JSONException if any is missing. stype "2" opens the up-topic screen,
                    // and anything else opens the regular topic screen.
                    val json = JSONObject(params)
                    val isUpTopic = "2" == json.getString("stype")
                    val bgColor = json.getString("background_color")
                    val id = json.getString("special_id")
                    if (isUpTopic) {
                        UpTopicDetailActivity.start(mActivity, id, bgColor, title = "", topicId = id)
                    } else {
                        TopicDetailActivity.open(mActivity, id, bgColor, title = "", topicId = id)
                    }
                }
                3 -> {
                    EventBusUtils.postEvent(Event(Event.SET_MAIN_CURRENT_ITEM_EVENT, 2))
                    EventBusUtils.postEvent(Event(Event.EVENT_SELECT_COMMUNITY_POTION, MainCommunityFragment.TAB_RECOMMEND))
                    MainActivity.launcher.start(mActivity, false)
                }
                4 -> PostDetailActivity.start(mActivity, params)
                5 -> GameTopicActivity.start(mActivity, params)
                6 -> {
                    // Fetches share content for params from the API, then shows the share dialog.
                    // When a share result arrives, loadTask reports the same params; a failed
                    // request is only printed.
                    launch<ShareEntity> {
                        onSuccess {
                            val shareData = ShareInfo().apply {
                                targetUrl = it.url
                                imageUrl = it.image
                                title = it.title
                                content = it.content
                            }
                            CommonShareDialog.createWithAutoFlag(shareData, false).setShareListener(object : CommonShareDialog.EmptyShareListener() {
                                override fun onResult(platform: SHARE_MEDIA?) {
                                    loadTask(params)
                                }
                            }).show(childFragmentManager, "share_dialog")
                        }
                        onError {
                            it.printStackTrace()
                        }
                        request {
                            ApiManager.instance.apiService.shareEntity(params)
                        }
                    }
                }
                // Opens game detail like case 1 but passes "4" as the extra argument.
                7 -> GameDetailActivity.start(mActivity, params, "4")
                8 -> {
                    val intent = Intent(mActivity, InventoryDetailActivity::class.java)
                    intent.putExtra("key_id", params)
                    mActivity.startActivity(intent)
                }
                9 -> {
                    // params must be JSON with title, desc, icon and url; shareType is optional
                    // and defaults to "1". For example
                    // {"title":"a","desc":"b","icon":"c","url":"d"} shares url d and later reports
                    // shareType "1".
                    val json = JSONObject(params)
                    val title = json.getString("title")
                    val desc = json.getString("desc")
                    val icon = json.getString("icon")
                    val url = json.getString("url")
                    val shareType = if (json.has("shareType")) {
                        json.getString("shareType")
                    } else {
                        "1"
                    }
                    val shareData = ShareInfo().apply {
                        targetUrl = url
                        imageUrl = icon
                        this.title = title
                        this.content = desc
                    }
                    CommonShareDialog.createWithAutoFlag(shareData, false).setShareListener(object : CommonShareDialog.EmptyShareListener() {
                        override fun onResult(platform: SHARE_MEDIA?) {
                            // Sends the whole params JSON string as the id argument along with the
                            // chosen share type.
                            requestShare(params, shareType)
                        }

                    }).show(childFragmentManager, "share_dialog")
                }
            }
        }

        /**
         * 任务分享请求
         */
        fun requestShare(id: String, shareType: String) {
            launch<Any> {
                // The request runs with automatic observing and error toasts turned off, and
                // nothing handles its result.
                isAutoObserver(false)
                showBoxErrMsgToast(false)
                onStart { }
                request {
                    ApiManager.instance.apiService.shareRequest(id, shareType)
                }
            }
        }

        /**
         * 请求任务
         */
        fun loadTask(targetId: String) {
            launch<Any> {
                isAutoObserver(false)
                showBoxErrMsgToast(false)
                onStart { }
                request {
                    ApiManager.instance.apiService.requestTask(12, targetId)
                }
            }
        }
    }

}
