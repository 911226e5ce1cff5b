/*
 * Sends the app's statistics reports to the server, each as a fire-and-forget Rx request run
 * through the IO transformer and handed to a small subscriber. Most calls go through ApiManager
 * services with the error transformer added, while reportDownloadError and reportEvent use
 * RetrofitClient.api without it. Results matter in only two cases: a download report may set
 * InstallRewardManager.pendingReward, and the resource install report uses a StatisticTagStore
 * flag so that only one such request is pending at a time.
 */
package com.lorvivik.mwzs.common

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.entity.AmountsEntity
import com.lorvivik.mwzs.entity.ChanelParams
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.integral.InstallRewardManager
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.CacheStore

/**
 * 统计上报工具类
 */
object StatisticReporter {
    private const val TAG = "StatisticManager"

    /** 下载异常上报：附带 errorInfo */
    @SuppressLint("CheckResult")
    fun reportDownloadError(
        gameId: String,
        gameName: String,
        packageName: String,
        channel: String,
        errorInfo: String
    ) {
        // The observer returned by subscribeWith is dropped, so the request runs to completion and
        // cannot be cancelled from here.
        RetrofitClient.api.postSetBtChannelInfo(
            resource_id = gameId,
            resource_name = gameName,
            package_name = packageName,
            channel = channel,
            error_info = errorInfo
        ).compose(RxTransformers.ioTransformer())
            .subscribeWith(ReportSubscriber())
    }

    /** DeepLink 渠道游戏安装上报 */
    fun reportDeepLinkInstall(targetUrl: String) {
        // Every cached task whose target_url equals the argument gets its own report, so duplicate
        // entries send duplicate reports, and an empty list or no match sends nothing.
        val list = CacheStore.getPkTaskList()
        list.forEach { entity ->
            if (entity.target_url == targetUrl) {
                val chanelParams = ChanelParams(
                    target_url = targetUrl,
                    stat_type = entity.stat_type.toString(),
                    package_name = entity.package_name
                )
                // Gson serializes the ChanelParams object, with stat_type already turned into its
                // string form, and the result is sent as one JSON string.
                val jsonStr = Gson().toJson(chanelParams)
                LogUtils.info("statisticChanelGameInstall", "toJson:$jsonStr")
                ApiManager.getInstance().configService.reportGameStat(jsonStr)
                    .compose(RxTransformers.ioTransformer())
                    .compose(RxTransformers.errorTransformer())
                    .subscribe(DefaultObserver())
            }
        }
    }

    /**
     * 腾讯专区场景上报: [locationId] "1" exposure, "2" click, "3" install; [idList] and [sence] are
     * the entry's scene ids, [sourceSence] the zone it was shown in. Sent, like the other game
     * statistics, as JSON through the game stat report.
     */
    fun report(idList: String, locationId: String, sence: String, sourceSence: String) {
        // Gson writes the map as a JSON object with these four keys, e.g.
        // {"id_list":"a","location_id":"2",...} for a click.
        val jsonStr = Gson().toJson(
            mapOf("id_list" to idList, "location_id" to locationId, "sence" to sence, "source_sence" to sourceSence)
        )
        LogUtils.info("statisticTencentScene", jsonStr)
        ApiManager.getInstance().configService.reportGameStat(jsonStr)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribe(DefaultObserver())
    }

    /** Fragment 统计上报 */
    fun reportFragment(context: Context, type: String, frgId: String) {
        (context as? BaseActivity)?.launch<Any> {
            // This block runs only when the context is a BaseActivity, and any other context sends
            // nothing. Loading and error display are turned off so the report stays invisible to
            // the user.
            setShowLoading(false)
            setShowError(false)
            request { ApiManager.getInstance().configService.clickFragment(type, frgId) }
        }
    }

    /** 游戏下载行为上报 */
    fun reportGameDownload(gameId: String, gameType: String) {
        // gameType "2" and "4" map to 8 and "3" maps to 7. Any other value leaves -1, which is
        // still sent as the string "-1".
        var statistic_type = -1
        when (gameType) {
            "2" -> statistic_type = 8
            "3" -> statistic_type = 7
            "4" -> statistic_type = 8
        }
        // This only logs the installed flag and does not change the request.
        LogUtils.info("statisticGameDownload", StatisticTagStore.hasInstalled().toString())
        ApiManager.getInstance().userService.reportDownload(
            gameId,
            statistic_type.toString(),
            gameType
        ).compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribe(AmountsSubscriber())
    }

    /** 游戏资源安装统计（上报完成前不重复上报） */
    fun reportResourceInstall(rid: String, packageName: String) {
        // The in-memory flag is set before sending and cleared only in
        // ResourceInstallSubscriber.onComplete. A call made while a report is pending is therefore
        // dropped, not queued.
        if (!StatisticTagStore.hasResourceInstalled()) {
            StatisticTagStore.addResourceInstalled()
            ApiManager.getInstance().searchService.installStatistic(
                rid,
                packageName
            ).compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(ResourceInstallSubscriber())
        }
    }

    /** 事件上报 */
    @SuppressLint("CheckResult")
    fun reportEvent(type: String, content: String?) {
        RetrofitClient.api.postModRealNameError(content = content, type = type)
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(EventSubscriber())
    }

    /** 下载异常上报订阅者 */
    private class ReportSubscriber : DefaultObserver<Any>()

    /** 游戏下载统计订阅者：成功后记录积分 */
    private class AmountsSubscriber : DataObserver<AmountsEntity>() {
        override fun onData(data: AmountsEntity) {
            // Only a positive amount is stored, so zero or less leaves any earlier pendingReward
            // in place.
            if (data.amounts > 0) {
                InstallRewardManager.pendingReward = data.amounts
            }
        }
    }

    /** 资源安装统计订阅者：安装上报完成后清标签 */
    private class ResourceInstallSubscriber : DataObserver<Any>(false) {
        override fun onComplete() {
            StatisticTagStore.removeResourceInstalled()
        }
    }

    /** 事件上报订阅者 */
    private class EventSubscriber : DefaultObserver<Any>()
}
