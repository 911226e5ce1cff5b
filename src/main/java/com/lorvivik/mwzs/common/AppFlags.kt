package com.lorvivik.mwzs.common

/**
 * Flags of the running app: whether the current download error was already reported (kept in
 * StatisticTagStore until the report is done).
 */
object AppFlags {

    @JvmStatic
    fun isDownloadErrorReported(): Boolean = StatisticTagStore.hasDownloadError()

    @JvmStatic
    fun markDownloadErrorReported() {
        StatisticTagStore.addDownloadError()
    }

    @JvmStatic
    fun clearDownloadError() {
        StatisticTagStore.removeDownloadError()
    }
}
