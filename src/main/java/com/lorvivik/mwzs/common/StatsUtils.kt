package com.lorvivik.mwzs.common

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.AmountsEntity

/**
 * Install statistics of the games the app downloaded.
 */
object StatsUtils {

    /** The action code the server counts a game type's install under (as for downloads). */
    private fun actionType(gameType: String): Int = when (gameType) {
        "2", "4" -> 8
        "3" -> 7
        else -> -1
    }

    /** Reports that the game [gameId] of type [gameType] was installed. */
    @JvmStatic
    fun reportInstall(gameId: String, gameType: String) {
        ApiManager.getInstance().userService.statisticsInstall(gameId, actionType(gameType), gameType)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribe(DataObserver<AmountsEntity>(false))
    }

    @JvmStatic
    fun reportInstalled(gameId: String, gameType: String) = reportInstall(gameId, gameType)

    /** Reports the install of a deep-link channel game downloaded from [url]. */
    @JvmStatic
    fun reportUrl(url: String) = StatisticReporter.reportDeepLinkInstall(url)
}
