/*
 * Routes custom-action notification clicks from the Umeng push agent to screen handlers, and wraps
 * the agent's tag, alias and enable/disable calls. The extras of a click carry three values: a
 * "type" that selects a PushHandler from HANDLERS, a "content" string that is passed to that
 * handler, and an optional "message_id" that is reported as read for logged-in users. A report
 * that emits a value posts RECEIVE_PUSH_NOTIFY on the event bus. The tag, alias and enable calls
 * go through SLApp.pushAgent, do nothing while it is null, and only log their results.
 */
package com.lorvivik.mwzs.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.common.inter.ITagManager
import com.umeng.message.entity.UMessage

object UmengPushHelper {
    private const val LOG_TAG = "UMengHelper"
    /**
     * Type codes are matched as exact strings against the "type" extra, so "07" does not select
     * TYPE_7.
     */
    private const val TYPE_1 = "1"
    private const val TYPE_2 = "2"
    private const val TYPE_3 = "3"
    private const val TYPE_4 = "4"
    private const val TYPE_5 = "5"
    private const val TYPE_6 = "6"
    private const val TYPE_7 = "7" // APP首页
    private const val TYPE_8 = "8" // 话题详情
    private const val TYPE_9 = "9" // web地址
    private const val TYPE_10 = "10" // app返利列表
    private const val TYPE_11 = "11" // 消息中心
    private const val TYPE_12 = "12" // 兑换记录
    private const val TYPE_13 = "13" // app签到页面
    private const val TYPE_14 = "14"
    private const val TYPE_15 = "15"
    private const val TYPE_16 = "16" // 省钱卡详情
    const val TYPE_17 = "17"
    private const val TYPE_18 = "18"
    private const val TYPE_19 = "19"
    private const val TYPE_20 = "20"
    private const val TYPE_21 = "21"
    private const val TYPE_22 = "22"
    private const val TYPE_23 = "23"
    private const val TYPE_24 = "24" // 库存详情
    private const val TYPE_25 = "25"
    private const val TYPE_26 = "26"
    private const val TYPE_27 = "27"
    private const val TYPE_28 = "28"
    private const val TYPE_29 = "29"
    private const val TYPE_30 = "30"
    private const val TYPE_31 = "31"

    /**
     * Each handler is created once and shared by every click of its type. A type with no entry,
     * such as "32", finds no handler and opens nothing.
     */
    val HANDLERS: HashMap<String, PushHandler> = hashMapOf(
            TYPE_1 to GameDetailPushHandler(),
            TYPE_2 to WebUrlPushHandler(),
            TYPE_3 to ActionPushHandler(),
            TYPE_4 to QuestionListPushHandler(),
            TYPE_5 to QuestionDetailPushHandler(),
            TYPE_6 to NoopPushHandler(),
            TYPE_7 to MainPushHandler(),
            TYPE_8 to TopicPushHandler(),
            TYPE_9 to WebPushHandler(),
            TYPE_10 to RebatePushHandler(),
            TYPE_11 to MsgCenterPushHandler(),
            TYPE_12 to ExchangeRecordPushHandler(),
            TYPE_13 to SignInPushHandler(),
            TYPE_14 to PostDetailPushHandler(),
            TYPE_15 to GameCommentPushHandler(),
            TYPE_16 to SaveMoneyPushHandler(),
            TYPE_17 to QuestionFeedbackPushHandler(),
            TYPE_18 to WebViewPushHandler2(),
            TYPE_19 to ActivityPushHandler(),
            TYPE_20 to MyHomePushHandler(),
            TYPE_21 to SpeedUpPushHandler(),
            TYPE_22 to MsgDetailPushHandler(),
            TYPE_23 to TaskPushHandler(),
            TYPE_24 to InventoryPushHandler(),
            TYPE_25 to NewsPushHandler(),
            TYPE_26 to ResourceDetailPushHandler(),
            TYPE_27 to CommunityPushHandler(),
            TYPE_28 to RecycleListPushHandler(),
            TYPE_29 to OrderPushHandler(),
            TYPE_30 to ToolboxPushHandler(),
            TYPE_31 to WebViewPushHandler()
    )

    /**
     * Routing takes effect only after setClickHandler installs this class. The three default
     * actions run the SDK behavior first and then only log the extras.
     */
    class UmengClickHandler : UmengNotificationClickHandler() {
        override fun launchApp(context: Context, msg: UMessage) {
            super.launchApp(context, msg)
            LogUtils.info(LOG_TAG, "launchApp:${msg.extra}")
        }

        override fun openActivity(context: Context, msg: UMessage) {
            super.openActivity(context, msg)
            LogUtils.info(LOG_TAG, "openActivity:${msg.extra}")
        }

        override fun openUrl(context: Context, msg: UMessage) {
            super.openUrl(context, msg)
            LogUtils.info(LOG_TAG, "openUrl:${msg.extra}")
        }

        override fun dealWithCustomAction(context: Context, msg: UMessage) {
            // 根据传递的type和content进行跳转
            LogUtils.info(LOG_TAG, "dealWithCustomAction:${msg.extra}")
            val type = msg.extra["type"]
            // A click without a type is dropped entirely, including the read report.
            if (type == null) {
                return
            }
            val content = msg.extra["content"]
            // An unknown type skips handling but still reaches the read report below.
            HANDLERS[type]?.handle(context, content)

            // The report runs after the handler, so a handler that throws prevents it.
            val messageId = msg.extra["message_id"]
            if (null != messageId) {
                reportMessage(messageId)
            }
        }
    }

    /**
     * A null agent leaves the click handler unset, so custom actions are not routed.
     */
    fun setClickHandler(agent: PushAgent?) {
        agent?.notificationClickHandler = UmengClickHandler()
    }

    /**
     * A null agent or tag manager makes this a no-op. A failed result is only logged and is not
     * returned to the caller.
     */
    fun addTags(vararg tags: String) {
        SLApp.pushAgent?.tagManager?.addTags(
                { isSuccess, result ->
                    logAddTagResult(isSuccess, result)
                },
                *tags
        )
    }

    /**
     * Behaves like addTags: it is a no-op when the agent is null, and the result is only logged.
     */
    fun deleteTags(vararg tags: String) {
        SLApp.pushAgent?.tagManager?.deleteTags(
                { isSuccess, result ->
                    logDeleteTagsResult(isSuccess, result)
                },
                *tags
        )
    }

    /**
     * Success or failure is only logged by the callback. The caller gets no result.
     */
    fun enablePush() {
        SLApp.pushAgent?.enable(UmengEnableCallback())
    }

    fun disablePush() {
        SLApp.pushAgent?.disable(UmengDisableCallback())
    }

    @JvmStatic
    fun addAlias(aliasId: String) {
        SLApp.pushAgent?.setAlias(aliasId, "user_id") { isSuccess, message ->
            logSetAliasResult(aliasId, isSuccess, message)
        }
    }

    /**
     * Uses the same "user_id" alias type as addAlias, so an alias set there is the one removed.
     */
    @JvmStatic
    fun removeAlias(aliasId: String) {
        SLApp.pushAgent?.deleteAlias(aliasId, "user_id") { isSuccess, message ->
            logDeleteAliasResult(aliasId, isSuccess, message)
        }
    }

    private fun reportMessage(id: String?) {
        // For logged-out users the message id is dropped and no request is made.
        if (UserManager.getInstance().isLogin) {
            // The response value is ignored. PushStateSubscriber treats only the arrival of a
            // value as the signal to post its event.
            ApiManager.instance.getAuthService().msgRead(3, id).compose(RxTransformers.errorTransformer<Any>()).compose(RxTransformers.ioTransformer<Any>()).subscribe(PushStateSubscriber())
        }
    }

    class PushStateSubscriber : DefaultObserver<Any>() {
        /**
         * RECEIVE_PUSH_NOTIFY is posted only when the request emits a value; a failed request posts
         * nothing.
         */
        override fun onNext(t: Any) {
            super.onNext(t)

            EventBusUtils.postEvent(Event<Any>(Event.RECEIVE_PUSH_NOTIFY))
        }
    }

    class UmengEnableCallback : IUmengCallback {
        /**
         * The failure code and message are logged as they are, and nothing else reacts to the
         * failure.
         */
        override fun onFailure(failureCode: String?, failureMessage: String?) {
            LogUtils.info(LOG_TAG, "UMengHelper:enablePush----> :$failureCode:$failureMessage")
        }

        override fun onSuccess() {
            LogUtils.info(LOG_TAG, "UMengHelper:enablePush----> onSuccess")
        }
    }

    class UmengDisableCallback : IUmengCallback {
        override fun onFailure(failureCode: String?, failureMessage: String?) {
            LogUtils.info(LOG_TAG, "UMengHelper:disablePush----> :$failureCode:$failureMessage")
        }

        override fun onSuccess() {
            LogUtils.info(LOG_TAG, "UMengHelper:disablePush----> onSuccess")
        }
    }

    private fun logDeleteTagsResult(isSuccess: Boolean, result: ITagManager.Result?) {
        LogUtils.info(LOG_TAG, "deleteTags:$isSuccess->$result")
    }

    private fun logAddTagResult(isSuccess: Boolean, result: ITagManager.Result?) {
        LogUtils.info(LOG_TAG, "addTag:$isSuccess->$result")
    }

    private fun logSetAliasResult(aliasId: String, isSuccess: Boolean, message: String?) {
        LogUtils.info(LOG_TAG, "setAlias:$aliasId---->isSuccess:$isSuccess ---->message:$message")
    }

    private fun logDeleteAliasResult(aliasId: String, isSuccess: Boolean, message: String?) {
        LogUtils.info(LOG_TAG, "deleteAlias:$aliasId---->isSuccess:$isSuccess ---->message:$message")
    }

    /**
     * 准备channel
     *
     * @param context Context
     * @return NotificationChannel?
     */
    private fun getOrCreateChannel(context: Context): NotificationChannel? {
        // Notification channels exist only from API 26 (O). Below that, this returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "custom"

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel with id "custom" is returned as it is, so its name and
            // importance do not change.
            notificationManager.getNotificationChannel(id)?.let {
                return it
            }

            // The name comes from the Umeng agent's notification channel name, and the importance
            // is the default.
            val channel = NotificationChannel(id, PushAgent.getInstance(context).notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
            return channel
        }
        return null
    }
}
