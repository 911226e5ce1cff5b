/*
 * Keeps a process-wide, in-memory set of business flags that any thread can mark, test and clear:
 * sign, download and unzip errors, unzip progress, and a closed optimize dialog. Each flag is a
 * fixed string in one CopyOnWriteArraySet, so marking twice has no extra effect and the set starts
 * empty in each process.
 */
package com.lorvivik.mwzs.common

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 一些业务的标记缓存
 */
object TagStateStore {

    private val tagSet: CopyOnWriteArraySet<String> by lazy {
        CopyOnWriteArraySet<String>()
    }

    private const val SIGN_ERROR_TAG = "tag_sign_error"

    private const val DOWNLOAD_ERROR_TAG = "tag_download_error"

    private const val UNZIP_ERROR_TAG = "tag_unzip_error"

    private const val UNZIP_PROGRESS_TAG = "tag_unzip_progress"

    private const val CLOSE_MIUI_OPTIMIZE_DIALOG_TAG = "tag_close_miui_optimize_dialog"

    /**
     * Follows Set semantics: mark returns true only if the flag was not already set, and clear
     * returns true only if it was.
     */
    fun markSignError() = tagSet.add(SIGN_ERROR_TAG)

    fun markDownloadError() = tagSet.add(DOWNLOAD_ERROR_TAG)

    fun markUnzipError() = tagSet.add(UNZIP_ERROR_TAG)

    fun markUnzipProgress() = tagSet.add(UNZIP_PROGRESS_TAG)

    fun markCloseMiuiOptimizeDialog() = tagSet.add(CLOSE_MIUI_OPTIMIZE_DIALOG_TAG)

    fun hasSignError() = tagSet.contains(SIGN_ERROR_TAG)

    fun hasDownloadError() = tagSet.contains(DOWNLOAD_ERROR_TAG)

    fun hasUnzipError() = tagSet.contains(UNZIP_ERROR_TAG)

    fun hasUnzipProgress() = tagSet.contains(UNZIP_PROGRESS_TAG)

    fun hasCloseMiuiOptimizeDialog() = tagSet.contains(CLOSE_MIUI_OPTIMIZE_DIALOG_TAG)

    fun clearSignError() = tagSet.remove(SIGN_ERROR_TAG)

    fun clearDownloadError() = tagSet.remove(DOWNLOAD_ERROR_TAG)

    fun clearUnzipError() = tagSet.remove(UNZIP_ERROR_TAG)

    fun clearUnzipProgress() = tagSet.remove(UNZIP_PROGRESS_TAG)

    fun clearCloseMiuiOptimizeDialog() = tagSet.remove(CLOSE_MIUI_OPTIMIZE_DIALOG_TAG)
}
