/*
 * Keeps named flags in a process-wide, in-memory set so statistics code can mark a report as
 * pending or done and check it later. Nothing is persisted, so all flags reset with the process.
 * Each flag has its own add, has and remove call, and add returns false when the flag is already
 * set.
 */
package com.lorvivik.mwzs.common

import java.util.concurrent.CopyOnWriteArraySet

object StatisticTagStore {
    /**
     * CopyOnWriteArraySet lets callers on different threads add, remove and check flags without
     * extra locking.
     */
    private val tagSet by lazy { CopyOnWriteArraySet<String>() }

    private const val installedTag = "tag_statistic_installed"

    private const val resourceInstalledTag = "tag_statistic_resource_installed"

    private const val modInstalledTag = "tag_statistic_mod_installed"

    private const val downloadErrorTag = "tag_submit_download_error_info"

    /**
     * ------------------------ 下载错误start ------------------------
     */
    fun addDownloadError() = tagSet.add(downloadErrorTag)

    fun removeDownloadError() = tagSet.remove(downloadErrorTag)

    fun hasDownloadError() = tagSet.contains(downloadErrorTag)

    /**
     * ------------------------ 下载错误end ------------------------
     */

    fun addResourceInstalled() = tagSet.add(resourceInstalledTag)

    fun removeResourceInstalled() = tagSet.remove(resourceInstalledTag)

    fun hasResourceInstalled() = tagSet.contains(resourceInstalledTag)

    fun addModInstalled() = tagSet.add(modInstalledTag)

    fun hasModInstalled() = tagSet.contains(modInstalledTag)

    fun removeModInstalled() = tagSet.remove(modInstalledTag)

    fun addInstalled() = tagSet.add(installedTag)

    fun hasInstalled() = tagSet.contains(installedTag)

    fun removeInstalled() = tagSet.remove(installedTag)
}
