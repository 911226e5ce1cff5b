/*
 * Shows a game's download phase on a DownloadButton by setting its state constant, its label and,
 * where counts are given, its progress. Callers pick the function that matches the current phase,
 * and each function sets a state and a label, so the most recent call decides what the button
 * shows. Pending and paused both use STATE_PAUSE. The downloading path also logs the calling
 * thread and the time, and only logs any exception it meets.
 */
package com.lorvivik.mwzs.ui.download.game

import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.LogUtils

object DLGameViewUtils {

    const val TAG = "DLGameViewUtils"


    fun updatePending(btnDownload: DownloadButton, sofar: Int = 0, total: Int = 1, text: String = "等待中") {
        // Progress is set only when both counts are positive. With the default sofar of 0, the
        // button keeps whatever progress it already showed. For example, sofar 30 and total 100
        // sets progress to 30 of 100.
        if (sofar > 0 && total > 0) {
            btnDownload.setState(DownloadButton.STATE_PAUSE)
            btnDownload.setProgress(sofar.toLong(), total.toLong());
        } else {
            btnDownload.setState(DownloadButton.STATE_PAUSE)
        }
        btnDownload.setCurrentText(text)
    }

    fun updatePaused(
        btnDownload: DownloadButton,
        sofar: Int = 0,
        total: Int = 1,
        pausedText: String = "继续"
    ) {
        // Unlike updatePending, progress is always set here. The defaults give 0 of 1 when the
        // caller passes no counts.
        btnDownload.setProgress(sofar.toLong(), total.toLong())
        btnDownload.setState(DownloadButton.STATE_PAUSE)
        btnDownload.setCurrentText(pausedText)
    }

    fun updateDownloading(btnDownload: DownloadButton, sofar: Int, total: Int, speed: String? = null) {
        val thread = Thread.currentThread()
        LogUtils.e(TAG, "thread:${thread.name}")
        try {
            btnDownload.setState(DownloadButton.STATE_DOWNLOADING)
            btnDownload.setProgress(sofar.toLong(), total.toLong());
            // The label is the percent text alone when speed is null or empty. Otherwise the speed
            // is appended in parentheses, for example "(1MB/s)".
            btnDownload.setCurrentText(
                if (speed.isNullOrEmpty()) {
                    CommonUtils.getPercentStr(sofar, total)
                } else {
                    CommonUtils.getPercentStr(sofar, total) + "(" + speed + ")"
                }
            )
            LogUtils.e(TAG, "btnid:${btnDownload.id}百分比${CommonUtils.getPercentStr(sofar, total)}")
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message.toString())
        }
        LogUtils.e(TAG, "time:${DateUtils.getTime(System.currentTimeMillis())}")
    }

    fun updateNormal(btnDownload: DownloadButton, text: String = "下载") {
        btnDownload.setState(DownloadButton.STATE_NORMAL)
        btnDownload.setCurrentText(text)
    }

    fun updateCompleted(btnDownload: DownloadButton) {
        LogUtils.e(TAG, "updateCompleted")
        btnDownload.setState(DownloadButton.STATE_FINISH);
        btnDownload.setCurrentText("安装")
    }

    fun updateReservation(btnDownload: DownloadButton, reservationText: String = "预告") {
        btnDownload.setState(DownloadButton.STATE_RESERVATION_GAME);
        btnDownload.setCurrentText(reservationText)
    }

    fun updateInstalledApk(btnDownload: DownloadButton, text: String = "打开") {
        btnDownload.setState(DownloadButton.STATE_LAUNCH_GAME)
        btnDownload.setCurrentText(text)
    }
}
