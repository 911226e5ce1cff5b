/*
 * A fragment with no UI that turns app events into statistics requests and keeps the ignore-update
 * list in step with uninstalled packages. attachTo adds at most one instance per activity.
 * onCreate registers a package broadcast receiver and an EventBus subscriber and sends a channel
 * report; onDestroy disposes the pending requests and undoes both registrations. Each request runs
 * on the io scheduler, is observed on the main thread and is kept in mDisposables. Responses are
 * ignored, except that the channel report records its completion in SLApp.cache.
 */
package com.lorvivik.mwzs.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.ChanelParams
import com.lorvivik.mwzs.entity.StatisticModParams
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.DataObserver as ApiObserver
import com.lorvivik.mwzs.api.observer.DefaultObserver as BaseApiObserver
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverRegistry
import com.lorvivik.mwzs.utils.ignore.IgnoreUpdateManager

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StatisticFragment : Fragment() {

    /**
     * Host activity captured in onAttach; onDestroy uses it again to unregister the receiver, so
     * registering and unregistering use the same context.
     */
    private lateinit var mActivity: AppCompatActivity

    /**
     * Holds every request started here, so onDestroy can cancel those still running.
     */
    private val mDisposables by lazy {
        CompositeDisposable()
    }

    companion object {
        private const val FRAGMENT_TAG = "statistic_fragment_tag"

        /**
         * Looking the fragment up by tag, and running executePendingTransactions so the add takes
         * effect at once, means a second call finds the fragment and does not add a duplicate.
         * Adding it without a container gives it no view.
         */
        fun attachTo(activity: AppCompatActivity) {
            val fragmentManager = activity.supportFragmentManager
            val existedFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (existedFragment == null) {
                fragmentManager.beginTransaction()
                        .add(StatisticFragment(), FRAGMENT_TAG)
                        .commit()
                fragmentManager.executePendingTransactions()

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReceiverRegistry.registerPackageReceiver(mActivity, mRemoveAppReceiver)
        EventBusUtils.register(this)
        reportChannel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels outstanding requests, so their observers are not called after
        // destruction.
        mDisposables.dispose()
        EventBusUtils.unregister(this)
        ReceiverRegistry.unregisterPackageReceiver(mActivity, mRemoveAppReceiver)
    }

    /**
     * 接收PackageRemoved系统广播
     */
    private val mRemoveAppReceiver = object : BroadcastReceiver() {
        // Removes the ignore-list entry for the package that was uninstalled. A data string of
        // "package:com.example.game" becomes "com.example.game" once the prefix is stripped.
        // forEach is inline, so the return leaves onReceive itself: at most one entry is removed
        // and one REMOVE_IGNORE_DATA_EVENT is posted per broadcast.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action?.equals(Intent.ACTION_PACKAGE_REMOVED) == true) {
                val packageName = intent?.dataString?.replace("package:", "")
                packageName?.let {
                    IgnoreUpdateManager.getIgnoreList().forEach { ignoreListDatum ->
                        if (ignoreListDatum.package_name == packageName) {
                            IgnoreUpdateManager.removeIgnore(ignoreListDatum)
                            EventBusUtils.postEvent(Event<Any>(Event.REMOVE_IGNORE_DATA_EVENT))
                            return
                        }
                    }
                }
            }

        }
    }


    /**
     * Runs on the main thread. The first matching check wins, and each payload must have the type
     * it is cast to, or the cast throws. Events that match none of the checks are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: Event<Any>) {
        when {
            event.isInstallAppEvent() -> handleInstallEvent(event.eventData as String)
            event.isGameDownloadEvent() -> handleGameDownload(event.eventData as String)
            event.isModGameInstallEvent() -> handleModInstall(event.eventData as String)
            event.isDownloadError -> onDownloadError(event.eventData as DownloadErrorData)

        }
    }

    /**
     * 游戏下载失败统计
     * @param data DownloadErrorData
     */
    private fun onDownloadError(data: DownloadErrorData) {
        // Reports the failing download's id and error message; the empty observer discards the
        // result.
        mDisposables.add(ApiClient.getInstance()
                .getGameApi()
                .reportDownloadError(data.id, data.errorMsg)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : BaseApiObserver<Any>() {}))
    }

    /**
     * 处理应用安装事件
     * @param data String
     */
    private fun handleInstallEvent(data: String) {
        // Matching uses the exact target_url, and every channel task that matches is reported, not
        // only the first one.
        IgnoreUpdateManager.getChannelTaskList().forEach {
            //是渠道游戏，则进行安装统计
            if (it.target_url == data) {
                // stat_type is sent in its string form inside the JSON body.
                val toJson = mGson.toJson(ChanelParams(target_url = data, package_name = it.package_name, stat_type = it.stat_type.toString()))
                LogUtils.debug("statisticChanelGameInstall", "toJson:$toJson")
                mDisposables.add(
                        ApiClient.getInstance().getStatisticApi()
                                .statChannelGameInstall(toJson)
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(RxSchedulers.main())
                                .subscribeWith(object : BaseApiObserver<Any>() {})
                )

            }
        }
    }

    /**
     * 处理游戏下载事件
     * @param data String
     */
    private fun handleGameDownload(data: String) {
        // Sends the event string unchanged to the download statistics call, and the response is
        // discarded.
        mDisposables.add(ApiClient.getInstance().getGameApi().statGameDownload(data)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : BaseApiObserver<Any>() {}))
    }

    /**
     * 处理mod安装事件
     * @param packageName String
     */
    private fun handleModInstall(packageName: String) {
        // The package name is wrapped in StatisticModParams and serialized to JSON before sending.
        mDisposables.add(
                ApiClient.getInstance().getStatisticApi()
                        .statModInstall(mGson.toJson(StatisticModParams(package_name = packageName)))
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.main())
                        .subscribeWith(object : BaseApiObserver<Any>() {})
        )
    }


    private fun reportChannel() {

        // Skipped once SLApp.cache.countChannel is true. The flag is set only in onComplete, and
        // neither onError nor onSuccess changes it, so until a report completes, each new
        // instance's onCreate sends it again.
        if ("=2:wp=6@Uh,<".length > 0 && !SLApp.cache.countChannel) {
            mDisposables.add(
                    ApiClient.getInstance().getStatisticApi()
                            .statChannel(mGson.toJson(ChanelParams()))
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(RxSchedulers.main())
                            .subscribeWith(object : ApiObserver<Any>() {
                                override fun onComplete() {
                                    SLApp.cache.countChannel = true
                                }

                                override fun onError(e: Throwable) {
                                }

                                override fun onSuccess(t: Any) {
                                }
                            })
            )

        }
    }


    /**
     * Lazy, so the Gson instance is made on the first serialization and then reused by all
     * handlers.
     */
    private val mGson by lazy {
        Gson()
    }
}
