package com.lorvivik.mwzs.common

/**
 * Records of the games installed from the app's lists.
 */
object GameRecordManager {

    /** Records (reports) the install of the game [gameId]. */
    @JvmStatic
    fun record(gameId: String) = StatsUtils.reportInstall(gameId, "")
}
