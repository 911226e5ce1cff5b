/*
 * Maps download lifecycle phases onto a HeartbeatDownloadTextView. Each function sets the view's
 * state constant and label, and states that carry progress also set its progress bar. The object
 * keeps no state of its own, so callers may invoke the functions in any order and the last call
 * decides what is shown. A total of -1 is treated as unknown: progress falls back to a
 * service-reported total, while paused and pending show empty progress.
 */
package com.lorvivik.mwzs.ui.witget.download

import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils

import kotlin.jvm.JvmStatic

object HeartbeatDownloadUtils {
    const val TAG = "DownloadViewUtils"
    @JvmStatic
    fun updateProgress(btnDownload: HeartbeatDownloadTextView,
                       sofar: Long, total: Long,
                       speed: String? = null,
                       serviceTotal: Long) {
        // A total of -1 means the size is unknown, so the caller's serviceTotal is used instead.
        // For example, sofar=500, total=-1 and serviceTotal=2000 give realTotal=2000.
        val realTotal = if (total == -1L) serviceTotal else total
        LogUtils.info(TAG, "updateDownloading:" + "sofar" + sofar + " ," + "total:" + total + " ," + "serviceTotal:" + serviceTotal
                + " ," + "percent:" + CommonUtils.formatPercentLong(sofar, realTotal))
        // Any exception thrown while updating the view is only logged, so a progress update never
        // propagates an error to the caller.
        try {
            btnDownload.setProgress(sofar, realTotal)
            val text: String = when {
                // Once more bytes are received than the total, no percentage is shown. The label
                // then depends only on whether a speed string was supplied.
                sofar > realTotal -> if (speed.isNullOrEmpty()) {
                    "待安装"
                } else {
                    "准备中"
                }
                speed.isNullOrEmpty() -> {
                    CommonUtils.formatPercentLong(sofar, realTotal)
                }
                else -> {
                    // With speed "1MB/s", the label is the formatted percent followed by
                    // "(1MB/s)".
                    CommonUtils.formatPercentLong(sofar, realTotal) + "(" + speed + ")"
                }
            }
            btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_PROGRESS, text)
        } catch (e: Exception) {
            LogUtils.info(TAG, e.message.toString())
        }
    }

    /**
     * Re-enables the button, because updateGetSignWaitState may have disabled it.
     */
    fun updateCompleted(btnDownload: HeartbeatDownloadTextView) {
        LogUtils.info(TAG, "updateCompleted")
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_COMPLETED, "安装")
    }

    fun updateLaunchGame(btnDownload: HeartbeatDownloadTextView, text: String = "打开游戏") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_LAUNCH_GAME, text)
    }

    fun updateNormal(btnDownload: HeartbeatDownloadTextView, text: String = "立即下载") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_NORMAL, text)
    }

    fun updateNoCopyright(btnDownload: HeartbeatDownloadTextView, text: String = "查看") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_NO_COPYRIGHT, text)
    }

    fun updatePaused(btnDownload: HeartbeatDownloadTextView, sofar: Long = 0, total: Long = 1, pausedText: String = "继续下载") {
        LogUtils.info("updatePaused", total.toString())
        // An unknown total resets the bar to 0 of 1 rather than showing a partial fill.
        if (total == -1L) {
            btnDownload.setProgress(0, 1)
            btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_PAUSE, pausedText)
        } else {
            // A zero total is replaced by 1 so that the denominator is never zero. For example,
            // sofar=0 with total=0 becomes 0 of 1.
            btnDownload.setProgress(sofar, if (total == 0L) 1 else total)
            btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_PAUSE, pausedText)
        }
    }

    fun updatePending(btnDownload: HeartbeatDownloadTextView, sofar: Long = 0, total: Long = 1, text: String = "等待中") {
        LogUtils.info("updatePending", "sofar:" + sofar + ";" + "total:" + total)
        // Shares STATE_PAUSE with paused, so pending and paused differ only by text.
        when (total) {
            -1L -> {
                LogUtils.info("updatePending", "sofar:" + sofar + ";" + "total:" + total)
                btnDownload.setProgress(0, 1)
                btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_PAUSE, text)
            }
            else -> {
                LogUtils.info("updatePending", "sofar:" + sofar + ";" + "total:" + total)
                btnDownload.setProgress(sofar, if (total == 0L) 1L else total)
                btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_PAUSE, text)
            }
        }
    }

    /**
     * Unlike most setters here, this one and updateYySuccess leave isEnabled unchanged, so a
     * button disabled earlier stays disabled.
     */
    fun updateYyGame(btnDownload: HeartbeatDownloadTextView, reservationText: String = "立即预约") {
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_YY_GAME, reservationText)
    }

    fun updateYySuccess(btnDownload: HeartbeatDownloadTextView, reservationText: String = "取消预约") {
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_YY_SUCCESS, reservationText)
    }

    fun updateSpeedUpGame(btnDownload: HeartbeatDownloadTextView) {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_SPEED_UP, "加速")
    }

    fun updateInstallingApks(btnDownload: HeartbeatDownloadTextView, text: String = "安装中") {
        // Fills the bar completely (1 of 1) while installation runs; updateUnzip does the same.
        btnDownload.setProgress(1, 1)
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_INSTALLING_APKS, text)
    }

    /**
     * Changes only the text and disables the button, keeping whatever state constant was set
     * before. A later setter that re-enables the button is needed to make it clickable again.
     */
    fun updateGetSignWaitState(btnDownload: HeartbeatDownloadTextView, text: String = "准备中") {
        btnDownload.isEnabled = false
        btnDownload.setCurrentText(text)
    }

    fun updateUnzip(btnDownload: HeartbeatDownloadTextView, text: String = "解压中") {
        btnDownload.setProgress(1, 1)
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(HeartbeatDownloadTextView.STATE_UNZIP, text)
    }
}
