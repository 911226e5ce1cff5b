/*
 * Shows one activity's title, time, tag and HTML body. loadData has two paths. If the start intent
 * carries an entity, the screen shows it at once. If not, it requests the detail with an MD5 sign,
 * fills the views in bindEntity, and sends a signed read report for a logged-in user not yet
 * marked read. showContent renders the body in a fresh WebView placed at index 0 of fl_webView,
 * and onDestroy releases the last WebView.
 */
package com.lorvivik.mwzs.ui.game.detail.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.webkit.WebView

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.entity.ActivityEntity
import com.lorvivik.mwzs.ext.configureWebSettings
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.LogUtils as Logger
import com.lorvivik.mwzs.utils.Md5Util

import kotlinx.android.synthetic.main.activity_activity_detail.*

class ActivityDetailActivity  : BaseActivity(){

    companion object{

        private const val CSS_STYLE = "<style>" +
                "p {" +
                "color:#666666;" +
                "} " +
                "</style>"

        /**
         * loadData reads these extras back under the same keys. Passing activityEntity skips the
         * network request, and isRead true suppresses the read report.
         */
        fun start(
            context: Context,
            activityId: String,
            sdkGameId: String,
            sdkClientKey: String,
            isSdkGame: Boolean,
            activityEntity: ActivityEntity? = null,
            isRead: Boolean = false
        ) {
            val intent = Intent(context, ActivityDetailActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("sdkGameId", sdkGameId)
            intent.putExtra("isSdkGame", isSdkGame)
            intent.putExtra("sdkClientKey", sdkClientKey)
            intent.putExtra("activityEntity", activityEntity)
            intent.putExtra("isRead", isRead)
            context.startActivity(intent)
        }

    }

    private var webView: WebView? = null

    override fun getLayoutId() = R.layout.activity_activity_detail
    override val statusBarTinted = true
    override fun initView() {
        setToolbarTitle("详情")
    }

    // Assumes fl_webView already holds a child at index 0, which is removed so the new WebView can
    // take that slot. The previous WebView is destroyed, so only one is alive at a time.
    private fun showContent(content:String){
        fl_webView.removeViewAt(0)
        webView?.destroy()
        webView = WebView(mActivity)
        webView?.isVerticalScrollBarEnabled = false
        webView?.configureWebSettings()
        webView?.loadDataWithBaseURL(
            null,
            CSS_STYLE + fixHtmlStyle(content),
            "text/html",
            "utf-8",
            null
        )
        fl_webView.addView(
            webView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        )
    }

    // Opaque versions of the adapter's tag colors. Levels outside 1 to 5 get no entry and fall
    // back to the default color in createTagBackground.
    private val levelColors = mapOf(
        1 to "#FF7A00",
        2 to "#00DABF",
        3 to "#A870FF",
        4 to "#0092FF",
        5 to "#F7B500"
    )
    private fun createTagBackground(color: String?): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor(color ?: "#2D9E98"))
            cornerRadius = DensityUtils.dp2px(mActivity,2f).toFloat()
        }
    }
    // This is a plain text replace, so every tag that starts with "<img" or "<p" gets the inline
    // style inserted. Images are capped at the view width, and paragraphs lose their vertical
    // margins.
    private fun fixHtmlStyle(content:String):String{
        return content.replace("<img",
            "<img style=\"display:        ;max-width:100%;\"")
            .replace("<p","<p style=\"margin:0 auto;\"")
    }
    override fun loadData(){
        // The entity is null when the extra is missing or is not an ActivityEntity, and that
        // selects the network path.
        val activityEntity = intent.getSerializableExtra("activityEntity") as? ActivityEntity
        if(activityEntity==null){
            val activityId = intent.getStringExtra("activityId")?:""
            val gameId = intent.getStringExtra("sdkGameId")?:""
            val sdkClientKey = intent.getStringExtra("sdkClientKey")
            // A missing isSdkGame extra counts as an SDK game, which sends 1 as the last request
            // argument; any other case sends 2.
            val isSdkGame = intent.getBooleanExtra("isSdkGame",true)
            val isRead = intent.getBooleanExtra("isRead",false)
            // Example: gameId "12", activityId "7" and key "k" give "appid=12&activity_id=7k". A
            // null sdkClientKey is rendered as the text null.
            val sequence = "appid=${gameId}&activity_id=${activityId}${sdkClientKey}"
            val sign = Md5Util.md5(sequence)
            disposables.add(
                RetrofitClient.api.getActivityDetail(
                    activityId,
                    gameId,
                    sign,
                    when(isSdkGame){
                        true -> 1
                        else-> 2
                    }
                )
                    .compose(RxTransformers.errorTransformer())
                    .compose(RxTransformers.ioTransformer())
                    .subscribeWith( object : DataObserver<ActivityEntity>() {
                        // super handles the error first, and then the state view switches to its
                        // error state; onRetry reloads from there.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            showErrorState()
                        }
                        override fun onData(data: ActivityEntity) {
                            showContentState()
                            bindEntity(data)
                        }
                    })
            )
            //标记一下已读
            if(isLoggedIn() && isRead == false) {
                // The read report is sent alongside the detail request, not after it. Non-SDK
                // games use appid 1000 both in this string and in the markRead argument, so the id
                // sent matches the id signed. The key is appended only for the MD5.
                val logString =
                    "appid=${if(isSdkGame) gameId else "1000"}" +
                            "&target_id=${activityId}" +
                            "&type=2" +
                            "&uid=${UserManager.instance.user.sdk_user_id}"
                Logger.warning("httplog", logString)
                markRead(activityId,if(isSdkGame==false) "1000" else gameId,Md5Util.md5(logString + sdkClientKey))
            }

        }else{
            // On the passed-in entity path, add_time is shown as stored and the tag is hidden,
            // unlike in bindEntity.
            showContentState()
            mw_tv_title.text = activityEntity?.title
            mw_tv_time.text = activityEntity?.add_time
            mw_tv_tag.setGone()
            showContent(activityEntity.content)
        }
    }

    private fun bindEntity(entity: ActivityEntity) {
        mw_tv_title.text = entity.title
        // Uses the same level rules as ActivityAdapter: levels 6 and 9 parse add_time as a numeric
        // timestamp, so a non-numeric value throws.
        mw_tv_time.text = when(entity.level) {
            0-> "发布时间：${entity.add_time}"
            6,9->"发布时间：${DateUtils.formatTimestamp(entity.add_time.toLong(),
                "yyyy-MM-dd HH:mm:ss")}"
            else -> "活动时间：${entity.start_time} 至 ${entity.end_time}"
        }
        mw_tv_tag.setBackground(createTagBackground(levelColors[entity.level]))
        mw_tv_tag.text = when(entity.level){
            1->"节日活动"
            2->"开服活动"
            3->"其它活动"
            4->"转游活动"
            5->"充值活动"
            6-> "游戏攻略"
            9-> "游戏攻略"
            else-> "公告"
        }
        showContent(entity.content)
    }
    private fun markRead(activityId:String,gameId:String,sign:String){
        disposables.add(
           RetrofitClient.api.readActivity(activityId,gameId,sign = sign)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
               .subscribeWith(SuccessCallback())
        )
    }

    // Only defers to DataObserver's success handling; the read report's response is otherwise
    // unused.
    class SuccessCallback: DataObserver<Any>() {
        override fun onCodeSuccess() {
            super.onCodeSuccess()
        }
    }

    override fun onRetry() {
        loadData()
    }
    override fun getStateView(): SimpleMultiStateView? = stateView

    // The WebView is destroyed and its reference cleared before the activity's own teardown.
    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

}
