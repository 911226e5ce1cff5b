/*
 * A headless fragment does start-up work for its host activity: network calls, dialogs and an init
 * timer, plus a listener for apps being installed or removed. Starter.startIn adds one instance
 * per activity. onCreate registers the package receiver, fires the channel-params and user-status
 * requests, then resolves the channel, which chains into mac signing and then app init. Most
 * requests check a flag in SLApp or AppFlags, so they run once even if the fragment is recreated.
 * mActivity must be set in onAttach before onCreate uses it, and onDestroy disposes every
 * subscription and unregisters the receiver.
 */
package com.lorvivik.game2333.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack as ActivityManager
import com.lorvivik.mwzs.common.AppFlags
import com.lorvivik.mwzs.common.ClickUtils
import com.lorvivik.mwzs.common.LoginHelper
import com.lorvivik.mwzs.common.StatsUtils
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.common.constant.ChannelConfig
import com.lorvivik.mwzs.common.Constant
import com.lorvivik.mwzs.entity.ChanelParams
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.observer.BaseObserver
import com.lorvivik.mwzs.api.observer.DataObserver as CodeSuccessObserver
import com.lorvivik.mwzs.api.ApiManager as RetrofitHolder
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.main.init.InitRequestTimer
import com.lorvivik.mwzs.utils.ChannelUtils
import com.lorvivik.mwzs.utils.DeviceInfo as DeviceUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverHelper
import com.lorvivik.mwzs.utils.ReplyTemplates
import com.lorvivik.mwzs.utils.SignUtils
import com.lorvivik.mwzs.utils.SmallGameHelper
import com.lorvivik.mwzs.utils.ignore.IgnoreUpdateManager
import com.lorvivik.mwzs.utils.sp.AppSettings
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class AssistFragment : Fragment() {

    /**
     * Set in onAttach by casting the host context, so a host that is not an AppCompatActivity
     * throws there.
     */
    private lateinit var mActivity: AppCompatActivity

    /**
     * Every subscription made here is added so that onDestroy can cancel them all in one call.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val mGson by lazy { Gson() }

    /**
     * Despite its name, this receiver handles both added and removed packages; onCreate registers
     * it with priority 200.
     */
    private val mRemoveAppReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null)
                return
            val packageName = intent.dataString ?: return
            // For example, data "package:com.example.game" gives "com.example.game", which is used
            // as the lookup key below.
            val appName = packageName.replace("package:", "")

            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // Only installs that match a known download task are reported; any other
                    // package returns with no effect.
                    val downloadTask = DownloadManager.instance().find(appName)
                        ?: return

                    StatsUtils.reportInstalled(downloadTask.game_id, downloadTask.game_type.toString())
                    SLApp.app().installGameTask(downloadTask.game_id)
                    StatsUtils.reportUrl(downloadTask.url)
                    DownloadManager.instance()
                            .startInstall(downloadTask.taskKey(), downloadTask.path)
                }
                Intent.ACTION_PACKAGE_REMOVED -> {
                    // A removed package is dropped from the ignore list and event 7 is posted;
                    // packages not in the list are skipped.
                    val ignoreListDatum = IgnoreUpdateManager.ignoreList().firstOrNull {
                        it.package_name == appName
                    } ?: return

                    IgnoreUpdateManager.removeIgnored(ignoreListDatum)
                    EventBusUtils.post(Event<Any>(7))
                }
            }
        }
    }

    /**
     * The dialog shows only when all of these hold: the user is logged in, is not real-name
     * verified, and an addiction config exists with realNameOpen set. The current activity must be
     * a BaseActivity or the cast fails.
     */
    private fun showRealNameDialog() {
        if (LoginHelper.isLogin()) {

            val userInfo = UserInfoManager.getInstance()
            if (!userInfo.user.isRealName) {
                val addiction = ClickUtils.addiction()
                if (addiction != null && addiction.realNameOpen) {
                    DialogUtils.showRealNameDialog(ActivityManager.getInstance().currentActivity() as BaseActivity, false)
                }
            }
        }
    }

    /**
     * Mac signing always runs after the channel is known, because the signed string includes it. A
     * cached channel signs at once; otherwise the channel is read on the io thread, stored in
     * SLApp, and signing follows in onNext.
     */
    private fun initChannel() {
        val channel = SLApp.app().appChannel()
        if (channel.isNotEmpty()) {
            requestMacSign()
        } else {
            disposables.add(
                Observable.create<String> {
                    it.onNext(ChannelUtils.channelOf(SLApp.getContext()))
                    it.onComplete()
                }.compose(RxTransformers.ioMain())
                    .subscribeWith(object : BaseObserver<String>() {
                        override fun onNext(t: String) {
                            SLApp.app().appChannel(t)
                            requestMacSign()
                        }
                    })
            )
        }
        // This runs synchronously on every call, so AppSettings gets Constant.CHANNEL before the
        // async lookup above finishes.
        if (AppSettings.channel().isEmpty()) {
            val channelInfo = Constant.CHANNEL
            AppSettings.setChannel(channelInfo)
        }
    }

    /**
     * Success sets the flag and only then calls requestAppInit, so on this path app init follows a
     * successful mac sign. Errors are swallowed and leave the flag false, so a later onCreate
     * tries again.
     */
    private fun requestMacSign() {
        if (SLApp.app().isMacSigned()) {
            return
        }
        // Parameters are signed together with a fixed key before the request
        val signStr = "channel=" + ChannelConfig.channel() +
                "&mac=" + DeviceUtils.macAddress(mActivity) +
                "&version=1.8.2&system=1&maker=" + ReplyTemplates.maker() +
                "&mobile_model=" + ReplyTemplates.mobileModel() +
                "&machine_code=" + ReplyTemplates.machineCode() +
                "&system_version=" + ReplyTemplates.systemVersion() +
                "SIGN_KEY_PLACEHOLDER"
        // The whole concatenated string is passed to SignUtils.sign, and only the result is sent
        // as the request's sign field.
        val sign = SignUtils.sign(signStr)

        disposables.add(
            RetrofitHolder.appService().macSign(sign = sign)
                    .compose(RxTransformers.handleResult())
                    .compose(RxTransformers.ioMain())
                    .subscribeWith(object : BaseObserver<Any>() {
                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(t: Any) {
                            SLApp.app().setMacSigned(true)
                            requestAppInit()
                        }
                    })
        )
    }

    /**
     * The signed fields are a subset of those in requestMacSign (no mac, maker or mobile_model),
     * and the plain BaseObserver ignores the response.
     */
    private fun requestAppInit() {
        val signStr = "channel=" + ChannelConfig.channel() +
                "&version=1.8.2&system=1&machine_code=" + ReplyTemplates.machineCode() +
                "&system_version=" + ReplyTemplates.systemVersion() +
                "SIGN_KEY_PLACEHOLDER"
        val sign = SignUtils.sign(signStr)

        disposables.add(
                RetrofitHolder.appService().appInit(sign = sign)
                    .compose(RxTransformers.handleResult())
                    .compose(RxTransformers.ioMain())
                    .subscribeWith(BaseObserver<Any>())
        )
    }

    /**
     * The flag is set only in onCodeSuccess, so a failed or non-success response is retried on the
     * next creation.
     */
    private fun requestUserStatus() {
        if (SLApp.app().isUserStatusChecked()) {
            return
        }
        disposables.add(
            ApiClient.instance().userService().checkStatus("", "")
                .compose(RxTransformers.ioMain())
                .compose(RxTransformers.handleResult())
                .subscribeWith(object : CodeSuccessObserver<Any>() {
                    override fun onCodeSuccess() {
                        SLApp.app().setUserStatusChecked(true)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        )
    }

    /**
     * Returns early if no channel key is configured or the params were already sent; the request
     * body is the Gson JSON of a newly built ChanelParams.
     */
    private fun requestChannelParams() {
        if (Constant.CHANEL_KEY.isEmpty() || SLApp.app().isChannelParamsSent()) {
            return
        }
        val service = ApiClient.instance().userService()
        val chanelParams = ChanelParams()
        val json = mGson.toJson(chanelParams)
        disposables.add(
            service.channelParams(json)
                    .compose(RxTransformers.ioMain())
                    .compose(RxTransformers.handleResult())
                    .subscribeWith(object : CodeSuccessObserver<Any>() {
                        override fun onCodeSuccess() {
                            SLApp.app().setChannelParamsSent(true)
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
        )
    }

    /**
     * The reported flag is set before the request goes out, so a failed send is not retried.
     * AppFlags.clearDownloadError runs only when the request completes.
     */
    private fun reportDownloadError(downloadType: DownloadErrorData) {
        if (AppFlags.isDownloadErrorReported()) {
            return
        }
        AppFlags.markDownloadErrorReported()

        disposables.add(
            ApiClient.instance().collectService().reportError(downloadType.id, downloadType.errorMsg)
                    .compose(RxTransformers.ioMain())
                    .compose(RxTransformers.handleResult())
                    .subscribeWith(object : CodeSuccessObserver<Any>() {
                        override fun onComplete() {
                            AppFlags.clearDownloadError()
                        }
                    })
        )
    }

    /**
     * The timer gets the host activity, so it is tied to that activity rather than to this
     * fragment.
     */
    private fun startInitTimer() {
        InitRequestTimer(mActivity).start()
    }

    private fun showUpdateIfNeeded() {
        // The update prompt is shown only to a logged-in user, and only while AppSettings says it
        // has not been shown yet.
        if (LoginHelper.isLogin() && !AppSettings.isUpdateShown())
            SmallGameHelper.showUpdate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    /**
     * The receiver is registered before the async requests start, so installs that finish during
     * start-up are still handled. The requests run in parallel, and their completion order is not
     * fixed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ReceiverHelper.register(mActivity, mRemoveAppReceiver, 200)
        requestChannelParams()
        requestUserStatus()
        initChannel()
        onReady()
        showUpdateIfNeeded()
        showRealNameDialog()
        startInitTimer()
    }

    /**
     * Disposing first stops pending callbacks from updating SLApp flags or starting chained
     * requests after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()

        ReceiverHelper.unregister(mActivity, mRemoveAppReceiver)
    }

    private fun onReady() {

    }

    /**
     * startIn adds at most one fragment per activity, keyed by the tag. executePendingTransactions
     * commits the add at once, so a second call straight after finds it and adds nothing.
     */
    companion object Starter {
        private const val statisticFragmentTag = "statistic_fragment_tag"
        fun startIn(activity: AppCompatActivity) {
            with(activity.supportFragmentManager) {
                if (findFragmentByTag(statisticFragmentTag) == null) {
                    beginTransaction().add(AssistFragment(), statisticFragmentTag).commit()
                    executePendingTransactions()
                }
            }
        }
    }
}
