/*
 * Shows a web page in an SLWebView that is built at runtime inside fl_webView, loading either a
 * URL or an inline HTML string taken from the launch intent. Page scripts call into the app
 * through JsBridge, registered as "Android": it returns user and device values and opens other
 * screens chosen by numeric or string type codes. toShare takes a bitmap of the container's
 * drawing cache and opens YearSummarizeShareDialog, whose callbacks save that capture to the
 * gallery, start a post with it, or report a finished share to the server. The music stream is
 * muted in onPause and set back in onResume and onDestroy, with the old level kept in saveVolume.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.ResourceMaxSizeEntity
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.launchCatching
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.create.PostCreateActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.bt.BtGameListActivity
import com.lorvivik.mwzs.ui.home.mod.GameFilterListFragment
import com.lorvivik.mwzs.ui.home.post.MoTanActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.GameManagerActivity
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.TaskVideoAdLoader
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.ui.mine.pay.PlatCoinRechargeActivity
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.witget.SLWebView
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_year_summarize.*
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

/**
 * As a DialogInterface.OnDismissListener, onDismiss hides the share thumbnail that showShareDialog
 * reveals.
 */
class YearSummarizeActivity : BaseActivity(), DialogInterface.OnDismissListener {


    /**
     * Built in initView and set to null after teardown in onDestroy, so every use goes through a
     * safe call.
     */
    private var webView : SLWebView? = null
    /**
     * Music-stream level read in muteAudio; restoreVolume treats 0 as nothing to restore.
     */
    private var saveVolume: Int = 0

    /**
     * In HTML-string mode the KEY_URL extra holds markup rather than an address, and its newlines
     * are stripped first, e.g. "<p>a</p>\n<p>b</p>" becomes "<p>a</p><p>b</p>".
     */
    private val url by lazy {
        if (!intent.getBooleanExtra(KEY_IS_LOAD_DATA_WITH_BASE_URL, false))
            intent.getStringExtra(KEY_URL)
        else
            intent.getStringExtra(KEY_URL)?.replace("\n", "")
    }
    /**
     * Empty when no title extra was given, which lets onReceivedTitle show the page's own title
     * instead.
     */
    private val titleText by lazy { intent.getStringExtra(KEY_TITLE) ?: EMPTY_STRING }

    override fun getLayoutId() = R.layout.activity_year_summarize

    override val contentLayoutEnabled: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {

        // The view is created from the application context and added by code rather than inflated,
        // so onDestroy can tear it down on its own through ViewUtils.destroyWebView.
        webView = SLWebView(applicationContext)
        // Image preview stays on unless the caller passed false.
        webView?.setImagePreview(intent.getBooleanExtra(KEY_SHOW_IMG_PREVIEW, true))
        fl_webView.addView(webView)

        val webSettings = webView?.settings
        // Page text renders at 85 percent of the WebView's default text size.
        webSettings?.textZoom = 85

        this.setTitleText(titleText)
        loadUrlFromIntent(intent)

        webView?.setOnWebViewListener(object : SLWebView.OnWebViewListener {
            override fun onReceivedTitle(title: String?) {
                // The page title is used only when the intent gave none; a null, empty,
                // "about:blank" or "agreement.html" title becomes an empty title.
                if (titleText.isEmpty()) setTitleText(if (title.isNullOrEmpty() || title == "about:blank" || title == "agreement.html") "" else title.orEmpty())
            }

            override fun onError() {
                tv_progress.setGone()
            }

            override fun onPageFinish() {
            }

            override fun shouldOverrideUrlLoading(url: String?): Boolean {
                return true
            }

            override fun onProgressChange(view: WebView?, newProgress: Int) {
                // The percentage label tracks loading and is hidden the first time progress
                // reaches 100 while it is still visible; onError hides it too.
                tv_progress.text = "$newProgress%"
                if (tv_progress.visibility == View.VISIBLE && newProgress >= 100) {
                    tv_progress.setGone()
                }
            }
        })


        // Page scripts reach the bridge as window.Android, and only methods marked
        // @JavascriptInterface are callable from them.
        webView?.addJavascriptInterface(JsBridge(), "Android")
    }

    /**
     * Chooses among three load paths: a plain URL, a plain URL after asking for location
     * permission, or an HTML string loaded with no base URL.
     */
    private fun loadUrlFromIntent(intent: Intent) {
        if (!intent.getBooleanExtra(KEY_IS_LOAD_DATA_WITH_BASE_URL, false)){
            // 定位
            if (intent.getBooleanExtra(KEY_NEED_LOCATION, false)) {
                // The page loads whether the location group is granted or denied, so the answer
                // only affects what the page can do afterwards.
                PermissionUtils.permission("android.permission-group.LOCATION")
                    .setCallback(object : PermissionUtils.PermissionCallback{
                        override fun onDenied(grantedList: MutableList<String>?, deniedList: MutableList<String>?) {
                            webView?.loadUrl(url.toString())
                        }

                        override fun onGranted(permissionsGranted: MutableList<String>?) {
                            webView?.loadUrl(url.toString())
                        }
                    })
                    .request()
            } else {
                webView?.loadUrl(url.toString())
            }
        } else {
            // ViewUtils.formatHtmlImages rewrites the markup before it is loaded as UTF-8
            // text/html.
            webView?.loadDataWithBaseURL(null, ViewUtils.formatHtmlImages(url.toString()), "text/html", "utf-8", null)
        }
    }

    /**
     * When the screen is opened from a data URI, its "url" query parameter (already decoded by
     * getQueryParameter) is loaded over whatever initView started; without that parameter nothing
     * changes.
     */
    override fun initData() {
        val intent = intent
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                // 完整的url信息
                val url = uri.getQueryParameter("url")
                if (url != null) {
                    webView?.loadUrl(url)
                }
            }
        }
    }


    /**
     * Captures the container as a bitmap, writes it as a PNG in a coroutine and opens
     * PostCreateActivity with the saved path; the drawing cache is released at the end of this
     * method.
     */
    private fun captureAndPost() {
        //这里需要对webview进行截图
        fl_webView.isDrawingCacheEnabled = true
        fl_webView.buildDrawingCache()
        val screenShot = Bitmap.createBitmap(fl_webView.drawingCache)
        if (screenShot != null) {
            launchCatching({
                try {
                    // Files are named by the current time in milliseconds with a .png suffix.
                    val picName = System.currentTimeMillis().toString() + ".png"

                    val file = File(FileUtils.getScreenCaptureDir() + File.separator + picName)
                    val fos = FileOutputStream(file)
                    screenShot.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    file.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A write failure yields an empty path, and that empty string is still passed
                    // to the success block.
                    EMPTY_STRING
                }
            }, {
                // Receives the path returned by the block above.
                PostCreateActivity.start(mActivity, "", true, it)
            }, {
            })
        }


        fl_webView.isDrawingCacheEnabled = false
        fl_webView.destroyDrawingCache()
    }

    // 截图保存到相册，并通知媒体库扫描
    private fun saveScreenshotToGallery() {
        // Same capture steps as captureAndPost, but the image is also inserted into MediaStore,
        // and the scanner broadcast asks the media library to index the file.
        fl_webView.isDrawingCacheEnabled = true
        fl_webView.buildDrawingCache()
        val screenShot = Bitmap.createBitmap(fl_webView.drawingCache)
        if (screenShot != null) {
            try {
                launchCatching({
                    val picName = System.currentTimeMillis().toString() + ".png"

                    val file = File(FileUtils.getScreenCaptureDir() + File.separator + picName)
                    val fos = FileOutputStream(file)
                    screenShot.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    MediaStore.Images.Media.insertImage(mActivity.contentResolver, file.absolutePath, file.name, null)
                    mActivity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.absolutePath)))
                    file.absolutePath
                }, {
                    // On success the toast shows the saved file's absolute path.
                    showToast("" + it)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fl_webView.isDrawingCacheEnabled = false
        fl_webView.destroyDrawingCache()
    }

    /**
     * Called after toShare's delay; the cache is built here but released in showShareDialog, which
     * runs on the UI thread.
     */
    private fun triggerShareCapture() {
        fl_webView.isDrawingCacheEnabled = true
        fl_webView.buildDrawingCache()
        val screenShot = Bitmap.createBitmap(fl_webView.drawingCache)
        runOnUiThread {
            showShareDialog(screenShot)
        }
    }

    /**
     * Tells the server a share finished, with the loading indicator and error toast both turned
     * off so the report runs without any visible feedback.
     */
    private fun onShareResult() {
        launch<Any> {
            showLoading(false)
            showErrorToast(false)
            request {
                ApiManager.getInstance().getCommonService().reportShare()
            }
        }
    }



    /**
     * Back walks the page's own history first and leaves the screen only when there is none.
     */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else super.onBackPressed()
    }

    /**
     * Sets the music level back to what it was before onPause muted it, then releases the WebView
     * and the share helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        restoreVolume()
        ViewUtils.destroyWebView(webView)
        webView = null
        UmengHelper.release(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When this is the only activity on the stack, MainActivity is launched before normal back
        // handling, so leaving this screen still leaves the main screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK && ActivityStack.getInstance().size() == 1) {
            MainActivity.launch(this)
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * A reused instance loads the new intent's KEY_URL directly; the new intent's title, HTML-mode
     * and location extras are not read.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            webView?.loadUrl(intent.getStringExtra(KEY_URL).toString())
        }
    }

    /**
     * Results are forwarded to UmengHelper so the share SDK can finish its flows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    /**
     * Methods here are invoked by page script on a WebView background thread, and every argument
     * arrives as a string.
     */
    private inner class JsBridge {

        /**
         * Created the first time a reward video is requested (taskJump code 10 or backToApp type
         * 20).
         */
        private val integralManager by lazy { TaskVideoAdLoader(mActivity) }


        @JavascriptInterface
        fun getUid() : String {
            return UserManager.instance.user.sdk_user_id
        }

        //对游戏id进行跳转
        @JavascriptInterface
        fun toGameDetail(gameId: String) {
            LogUtils.info("toGameDetail", "toGameDetail:$gameId")
            GameDetailActivity.start2(this@YearSummarizeActivity, gameId)
        }

        @JavascriptInterface
        fun taskJump(jump_type: String) {
            LogUtils.info("jump_type", "jump_type:$jump_type")
            // A non-numeric jump_type makes toInt throw; numbers without a branch, such as 1, 2 or
            // 4, do nothing.
            when(jump_type.toInt()){
                3 -> {startActivity(Intent(this@YearSummarizeActivity,MoTanActivity::class.java))}
                5 -> {GameManagerActivity.start(mActivity)}
                6 -> {startActivity(Intent(this@YearSummarizeActivity,MPResourceAddActivity::class.java))}
                7 -> {startActivity(Intent(this@YearSummarizeActivity,AllCouponListActivity::class.java))}
                8-> {startActivity(Intent(this@YearSummarizeActivity,SaveMoneyCardActivity::class.java))}
                9 -> {startActivity(Intent(this@YearSummarizeActivity,PlatCoinRechargeActivity::class.java))}
                10 -> {integralManager.loadRewardVideo()}
            }
        }



        @JavascriptInterface
        fun backToApp(type: String) {
            LogUtils.info("backToApp", "type:$type")
            // Types 1 to 4 open sign-in, 7 and 8 open the same unfiltered game list, 16 opens
            // coupons, 20 plays a reward video, and any other number opens IntegralActivity.
            val typeInt = Integer.parseInt(type)
            if(typeInt in 1..4){
                startActivity(Intent(this@YearSummarizeActivity,SignInActivity::class.java))
            }else if(typeInt == 7){
                FrgContainerTitleActivity.startWithBundle(mActivity,
                    GameFilterListFragment::class.java.name, "",
                    GameFilterListFragment.createArgs(gameType = "", umId = "", showNetType = false, showVersionType = false))
            }else if(typeInt == 8){

                FrgContainerTitleActivity.startWithBundle(mActivity,
                    GameFilterListFragment::class.java.name, "",
                    GameFilterListFragment.createArgs(gameType = "", umId = "", showNetType = false, showVersionType = false))
            }else if(typeInt == 16){
                startActivity(Intent(this@YearSummarizeActivity,AllCouponListActivity::class.java).apply { putExtra("from","") })
            }else if(typeInt == 20){
                integralManager.loadRewardVideo()
            }else{
                startActivity(Intent(this@YearSummarizeActivity,IntegralActivity::class.java))
            }
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun taskJump(jump_type:String,content: String) {
            LogUtils.info("jump_type", "jump_type:${jump_type}  content:${content}")
            val typeInt = Integer.parseInt(jump_type)
            when(typeInt){
                1 -> {
                    // For type 1 the content is a game id, and for type 4 it is a post id.
                    GameDetailActivity.start2(mActivity,content)
                }
                2 -> {
                    val jsonObject = JSONObject(content)
                    val isUpTopic = jsonObject.getString("stype") == "2"
                    val imgUrl = jsonObject.getString("background_color")
                    val topicId = jsonObject.getString("special_id")
                    if (isUpTopic) {
                        UpTopicDetailActivity.start7(mActivity, topicId, imgUrl, source = "", shareId = topicId)
                    }else {
                        TopicDetailActivity.start(mActivity, topicId, imgUrl, source = "", shareId = topicId)
                    }
                }
                4 -> {
                    PostDetailActivity.start(mActivity,content)
                }
            }
        }

        @JavascriptInterface
        fun getVersionName(): String {
            // Returns a fixed version string instead of reading the installed package's version.
            return "4.0"
        }

        @JavascriptInterface
        fun getToken(): String {
            return UserManager.instance.user.access_token
        }

        @JavascriptInterface
        fun backToApp(type: String, gameId: String) {
            // Only type "6" is handled and opens the game's detail page; other types are ignored.
            if(type == "6"){
                GameDetailActivity.start2(mActivity,gameId)
            }
        }

        @JavascriptInterface
        fun toLogin() {
            LoginByMobileActivity.launchWithOptions(mActivity)
        }

        @JavascriptInterface
        fun toLogin(activity_id: String) {
            LoginByMobileActivity.launchWithActivityId(mActivity,activity_id)
        }

        @JavascriptInterface
        fun getAndroidId(): String {
            return DeviceInfo.instance.getAndroidId()
        }

        @JavascriptInterface
        fun toUpload() {
            // Fetches the allowed resource size (request argument 1) and stores it in
            // GameConstants; MPResourceAddActivity is started only inside onSuccess.
            launch<ResourceMaxSizeEntity> {
                onSuccess{
                    GameConstants.setMaxCacheSize(it.max_size)
                    startActivity(Intent(this@YearSummarizeActivity,  MPResourceAddActivity::class.java))
                }
                request{
                    ApiManager.getInstance().getSearchService().getResourceMaxSize(1)
                }
            }
        }


        @JavascriptInterface
        fun toShare() {
            LogUtils.info("toShare", "toShare")
            // The capture runs 100 ms after the call instead of straight away, and
            // triggerShareCapture then shows the dialog on the UI thread.
            Handler().postDelayed({
                triggerShareCapture()
            }, 100)
        }

        @JavascriptInterface
        fun getMaker(): String {
            return DeviceInfo.instance.getManufacturer()
        }

        @JavascriptInterface
        fun getMobileModel(): String {
            return DeviceInfo.instance.getModel()
        }

        @JavascriptInterface
        fun getMachineCode(): String {
            // Returns the same value as getAndroidId.
            return DeviceInfo.instance.getAndroidId()
        }

        @JavascriptInterface
        fun goTopic(position: String) {
            LogUtils.info("goTopic", "position:$position")
            // "0" opens the BT game list, "1" the unfiltered game list, and "2" the list with game
            // type "1", the network-type filter shown and isDiscount "0"; any other value does
            // nothing.
            when(position){
                "0" -> {BtGameListActivity.start(mActivity,"","2","1","0","")}
                "1" -> {
                    FrgContainerTitleActivity.startWithBundle(mActivity,
                        GameFilterListFragment::class.java.name, "",
                        GameFilterListFragment.createArgs(gameType = "", umId = "", showNetType = false, showVersionType = false))
                }
                "2" -> {
                    FrgContainerTitleActivity.startWithBundle(mActivity,
                        GameFilterListFragment::class.java.name, "",
                        GameFilterListFragment.createArgs(gameType = "1", umId = "", showNetType = true, showVersionType = false, isDiscount = "0"))
                }
            }
        }

        @JavascriptInterface
        fun getChannel():String{
            return AppInfo.channel2
        }

        @JavascriptInterface
        fun goBack(){
            // Closes the whole screen rather than stepping back through the page's history.
            finish()
        }
    }


    /**
     * Stores the current music level before setting it to 0; flag 0 changes the volume without
     * showing the system volume UI.
     */
    private fun muteAudio(){
        val am: AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        saveVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)

    }

    private fun restoreVolume() {
        // A stored level of 0 is taken as nothing to restore, so a stream that was already silent
        // is left as it is.
        if (saveVolume != 0) {
            val am: AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.setStreamVolume(AudioManager.STREAM_MUSIC, saveVolume, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        muteAudio()
    }

    override fun onResume() {
        super.onResume()
        restoreVolume()
    }

    /**
     * Wraps the capture in ShareInfo for the dialog. Share start shows a loading dialog; cancel,
     * error and result hide it, and only a successful result also reports the share. The save and
     * post actions each take a fresh capture of the container rather than reusing this bitmap.
     */
    private fun showShareDialog(screenShot: Bitmap?) {
        val shareInfo = ShareInfo()
        shareInfo.setImage(screenShot)
        YearSummarizeShareDialog.newInstance(shareInfo)
            .setShareActionListener(object : YearSummarizeShareDialog.ShareActionListener{

                override fun onStart(share_media: SHARE_MEDIA) {
                    showLoadingDialog()
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    dismissLoadingDialog()
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    dismissLoadingDialog()
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    dismissLoadingDialog()
                    onShareResult()
                }

                override fun onSaveToPhone() {
                    saveScreenshotToGallery()
                }

                override fun onMotanShare() {
                    captureAndPost()
                }
            })
            .show(supportFragmentManager, "ys_share_dialog")

        // After 200 ms the same bitmap is shown as a thumbnail above the page, and onDismiss hides
        // it again.
        launchBlock {
            delay(200)
            iv_share_thum.setImageBitmap(screenShot)
            iv_share_thum.setVisible()
        }
        // Releases the drawing cache that triggerShareCapture built; the bitmap made from it is
        // still held by ShareInfo and the thumbnail.
        fl_webView.setDrawingCacheEnabled(false)
        fl_webView.destroyDrawingCache()
    }


    override fun onDismiss(dialog: DialogInterface?) {
        LogUtils.info("onDismiss", "onDismiss")
        // Invisible rather than gone, so the thumbnail keeps its place in the layout.
        iv_share_thum.setInvisible()
    }


    companion object {

        /**
         * Intent extra keys shared by startWebActivity and the readers in this activity.
         */
        private const val KEY_IS_LOAD_DATA_WITH_BASE_URL = "key_isloaddatawithbaseurl"
        private const val KEY_URL = "key_url"
        private const val KEY_TITLE = "key_title"
        private const val KEY_ACTIVITY_ID = "key_activity_id"
        private const val KEY_IS_SHOW_MORE = "key_is_show_more"
        private const val KEY_NEED_LOCATION = "key_need_location"
        private const val KEY_SHOW_SHARE = "key_show_share"
        private const val KEY_SHOW_IMG_PREVIEW = "key_show_img_preview"

        private const val EMPTY_STRING = ""

        /**
         * Puts every option into the intent as an extra and starts this activity from the given
         * context.
         */
        fun startWebActivity(
            context: Context,
            title: String? = null,
            url: String,
            isUseDefaultTitle: Boolean = false,
            isShowMore: Boolean = true,
            isloaddatawithbaseurl: Boolean? = false,
            needLocation: Boolean? = false,
            showImgPreview: Boolean? = true,
            useWideViewPort: Boolean? = false,
            activity_id: String? =null  ,
            showShare: Boolean = false
        ) {
            val intent = Intent(context, YearSummarizeActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_ACTIVITY_ID, activity_id)
            intent.putExtra(KEY_NEED_LOCATION, needLocation)
            intent.putExtra(KEY_IS_SHOW_MORE, isShowMore)
            intent.putExtra(KEY_IS_LOAD_DATA_WITH_BASE_URL, isloaddatawithbaseurl)
            intent.putExtra(KEY_SHOW_IMG_PREVIEW, showImgPreview)
            intent.putExtra("key_setUseWideViewPort", useWideViewPort)
            intent.putExtra(KEY_SHOW_SHARE, showShare)
            if (isUseDefaultTitle) {
                // FLAG_ACTIVITY_NEW_TASK is added only when isUseDefaultTitle is true; a context
                // that is not an activity needs this flag to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }

}
