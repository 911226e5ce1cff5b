/*
 * Stateless helpers that set a download-test row's action button, testing label, progress bar,
 * speed text and size text for four states: complete, paused, queued and testing. Callers pass in
 * the row's views and byte counts. The paused, queued and testing states first work out an
 * effective total. When totalBytes is -1, they parse the size text instead. A percentage is
 * computed only when that total is positive.
 */
package com.lorvivik.mwzs.ui.user.test5g

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2

object SpeedTestViewUpdater {
    
    /**
     * Strips letters with CommonUtils.stripLetters and scales by 1024. For example, "1.5M" becomes
     * 1.5*1024*1024 = 1572864. "M" is checked before "G". Text with neither letter, or text that
     * fails to parse, gives -1.
     */
    private fun String.parseSize(): Long {
        return try {
            when {
                contains("M") -> (CommonUtils.stripLetters(this).toFloat() * 1024 * 1024).toLong()
                contains("G") -> (CommonUtils.stripLetters(this).toFloat() * 1024 * 1024 * 1024).toLong()
                else -> -1
            }
        } catch (e: Exception) {
            -1
        }
    }

    fun showDownloadComplete(
        tvAction: TextView,
        tvTesting: TextView,
        progressBar: ProgressBar,
        tvSpeed: TextView,
        tvSize: TextView,
        fileSize: Long,
    ) {
        // A max of 1 with progress 1 draws a full bar whatever the byte counts are.
        progressBar.max = 1
        progressBar.progress = 1
        tvSpeed.text = "下载完成"
        tvSize.text = "${FileUtils2.formatSize(fileSize)}/${FileUtils2.formatSize(fileSize)}"
        tvAction.text = "安装"
        tvAction.visibility = View.VISIBLE
        tvTesting.visibility = View.INVISIBLE
    }

    fun showTestPaused(
        tvAction: TextView,
        tvTesting: TextView,
        progressBar: ProgressBar,
        tvSpeed: TextView,
        tvSize: TextView,
        downloadedBytes: Long,
        totalBytes: Long,
        size: String,
    ) {

        // A totalBytes of -1 means the total is unknown, so the size text is parsed as a fallback.
        val effectiveTotal = if (totalBytes == -1L) size.parseSize() else totalBytes

        tvSpeed.visibility = View.VISIBLE
        tvSpeed.text = "测速暂停"
        // For example, 524288 downloaded of 1572864 gives 33. With no bytes or no usable total,
        // the bar is shown empty.
        if (downloadedBytes > 0 && effectiveTotal > 0) {
            progressBar.max = 100
            progressBar.progress = (downloadedBytes.toFloat() / effectiveTotal * 100).toInt()
        } else {
            progressBar.max = 1
            progressBar.progress = 0  // 无进度信息时进度设为0
        }
        // When no total can be found, the raw size text is shown after the downloaded amount.
        if (effectiveTotal <= 0) {
            tvSize.text = "${FileUtils2.formatSize(downloadedBytes)}/${size} "
        } else {
            tvSize.text = "${FileUtils2.formatSize(downloadedBytes)}/${FileUtils2.formatSize(effectiveTotal)} "
        }
        tvAction.visibility = View.VISIBLE
        tvAction.text = "继续"
        tvTesting.visibility = View.INVISIBLE
    }

    fun showQueued(
        tvAction: TextView,
        tvTesting: TextView,
        progressBar: ProgressBar,
        tvSpeed: TextView,
        tvSize: TextView,
        downloadedBytes: Long,
        totalBytes: Long,
        size: String,
    ) {
        // Uses the same progress and size logic as the paused state, but leaves the action button
        // hidden instead of offering to continue.
        val effectiveTotal = if (totalBytes == -1L) size.parseSize() else totalBytes

        if (downloadedBytes > 0 && effectiveTotal > 0) {
            progressBar.max = 100
            progressBar.progress = (downloadedBytes.toFloat() / effectiveTotal * 100).toInt()
        } else {
            progressBar.max = 1
            progressBar.progress = 0  // 无进度信息时进度设为0
        }
        if (effectiveTotal <= 0) {
            tvSize.text = "${FileUtils2.formatSize(downloadedBytes)}/${size} "
        } else {
            tvSize.text = "${FileUtils2.formatSize(downloadedBytes)}/${FileUtils2.formatSize(effectiveTotal)} "
        }
        tvSpeed.visibility = View.VISIBLE
        tvSpeed.text = "测速队列中"
        tvAction.visibility = View.INVISIBLE
        tvTesting.visibility = View.INVISIBLE
    }

    fun showTesting(
        tvAction: TextView,
        tvTesting: TextView,
        progressBar: ProgressBar,
        tvSpeed: TextView,
        tvSize: TextView,
        downloadedBytes: Long,
        totalBytes: Long,
        speedBytesPerSec: Int,
        size: String,
    ) {
        val effectiveTotal = if (totalBytes == -1L) size.parseSize() else totalBytes
        progressBar.max = 100
        // The max is always 100 here. Progress stays 0 until a positive total is known.
        progressBar.progress = if (effectiveTotal > 0) (downloadedBytes.toFloat() / effectiveTotal * 100).toInt() else 0
        tvSpeed.visibility = View.VISIBLE
        tvSpeed.text = FileUtils2.formatSpeed(speedBytesPerSec)
        // Falls back to the raw size text when no positive total is known. This line puts spaces
        // around the slash, unlike the other states.
        tvSize.text = "${FileUtils2.formatSize(downloadedBytes)} / ${if (effectiveTotal > 0) FileUtils2.formatSize(effectiveTotal) else size}"
        tvAction.visibility = View.INVISIBLE
        tvTesting.visibility = View.VISIBLE
    }
}
