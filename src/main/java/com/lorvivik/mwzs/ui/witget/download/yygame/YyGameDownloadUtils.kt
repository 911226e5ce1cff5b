/*
 * Turns each download, install and reservation phase into a state code, label, enabled flag and,
 * where needed, a progress value on a YyGameDownloadTextView. Every function is a standalone
 * setter that the owning screen calls whenever the phase changes, and nothing is kept between
 * calls. Functions that show progress call setProgress before setCurrentStateAndText. They also
 * correct bad totals first: a -1 total is replaced, and a zero total becomes 1.
 */
package com.lorvivik.mwzs.ui.witget.download.yygame

import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils

/**
 * Maps each download or reservation phase to a button state code and label. STATE_PROGRESS and
 * STATE_PAUSE also take a progress value. Pending and paused both use STATE_PAUSE and differ only
 * in text.
 */
object YyGameDownloadUtils {

    /**
     * Only updateProgress and updateCompleted log under this tag; updatePaused and updatePending
     * log under their own function names.
     */
    const val TAG: String = "DownloadViewUtils"

    /**
     * @desc 更新下载进度
     * @param speed String 下载速度
     * @param sofar Long 当前进度
     * @param total Long 总进度
     * @param serviceTotal Long 服务器返回总大小（total 为 -1 时使用）
     */
    @JvmStatic
    fun updateProgress(
        btnDownload: YyGameDownloadTextView,
        sofar: Long,
        total: Long,
        speed: String? = null,
        serviceTotal: Long
    ) {
        // A total of -1 means the size is unknown locally, so the server's size is used instead;
        // for example total -1 and serviceTotal 2048 give realTotal 2048, and the percentage is
        // computed against 2048.
        var realTotal = total
        if (total == -1L) {
            realTotal = serviceTotal
        }
        LogUtils.info(
            TAG, "updateDownloading:sofar" + sofar + " ," +
                    "total:$total ,serviceTotal:$serviceTotal ," +
                    "percent:${CommonUtils.formatPercentLong(sofar, realTotal)}"
        )
        // Any exception from the view calls or the percentage formatting is only logged, so a
        // failed update leaves the button as it was instead of crashing the caller.
        try {
            btnDownload.setProgress(sofar, realTotal)
            btnDownload.setCurrentStateAndText(
                1,
                when {
                    // Sizes past the total get a fixed label chosen by whether a speed is present;
                    // if both totals are -1, any sofar of zero or more exceeds -1 and also lands
                    // here.
                    sofar > realTotal -> {
                        if (speed != null && speed.isNotEmpty()) "准备中" else "待安装"
                    }
                    else -> {
                        // For example sofar 500, realTotal 1000 and speed "2MB/s" give the
                        // formatted percentage followed by "(2MB/s)"; with a null or empty speed
                        // only the percentage is shown.
                        if (speed != null && speed.isNotEmpty()) CommonUtils.formatPercentLong(sofar, realTotal) + "($speed)" else CommonUtils.formatPercentLong(sofar, realTotal)
                    }
                }
            )
        } catch (e: Exception) {
            LogUtils.info(TAG, e.message.toString())
        }
    }

    /**
     * 更新等待获取签名状态
     */
    fun updateGetSignWaitState(btnDownload: YyGameDownloadTextView, text: String = "准备中") {
        // Only the text changes here, so the previous state code and progress stay, and the
        // disabled button ignores taps while waiting.
        btnDownload.isEnabled = false
        btnDownload.setCurrentText(text)
    }

    /**
     * 更新安装中状态
     */
    fun updateInstallingApks(btnDownload: YyGameDownloadTextView, text: String = "安装中") {
        // The bar is filled completely before the switch to state 11, so the installing state is
        // drawn over a full bar.
        btnDownload.setProgress(1, 1)
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(11, text)
    }

    /**
     * 更新启动游戏
     */
    fun updateLaunchGame(btnDownload: YyGameDownloadTextView, text: String = "打开") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_LAUNCH_GAME, text)
    }

    /**
     * 更新无版权状态
     */
    fun updateNoCopyright(btnDownload: YyGameDownloadTextView, text: String = "查看") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_NO_COPYRIGHT, text)
    }

    /**
     * 更新下载
     */
    fun updateNormal(btnDownload: YyGameDownloadTextView, text: String = "下载") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_NORMAL, text)
    }

    /**
     * 暂停
     */
    fun updatePaused(btnDownload: YyGameDownloadTextView, sofar: Long = 0, total: Long = 1, pausedText: String = "继续") {

        LogUtils.info("updatePaused", "$total")
        // A -1 total resets the bar to 0 of 1; otherwise a zero total is sent as 1, so sofar 0
        // with total 0 becomes setProgress(0, 1). The enabled flag is left as it was.
        when (total) {
            -1L -> {
                btnDownload.setProgress(0, 1)
                btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, pausedText)
            }
            else -> {
                btnDownload.setProgress(sofar, if (total == 0L) 1 else total)
                btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, pausedText)}
        }
    }

    /**
     * This follows updatePaused step for step and uses the same STATE_PAUSE; only the default text
     * and the logging differ.
     */
    fun updatePending(
        btnDownload: YyGameDownloadTextView,
        sofar: Long = 0,
        total: Long = 1,
        text: String = "等待中"
    ) {
        LogUtils.info("updatePending", "sofar:$sofar;total:$total")
        if (total == -1L) {
            LogUtils.info("updatePending", "sofar:$sofar;total:$total")
            btnDownload.setProgress(0, 1)
            btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, text)
        } else {
            LogUtils.info("updatePending", "sofar:$sofar;total:$total")
            btnDownload.setProgress(sofar, if (total == 0L) 1 else total)
            btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, text)
        }
    }

    /**
     * 更新完成状态
     */
    fun updateCompleted(btnDownload: YyGameDownloadTextView) {
        LogUtils.info(TAG, "updateCompleted")
        // The enabled flag is set again because the wait state may have turned it off.
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_COMPLETED, "安装")
    }

    /**
     * 更新加速游戏
     */
    fun updateSpeedUpGame(btnDownload: YyGameDownloadTextView) {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_SPEED_UP, "加速")
    }

    /**
     * 更新开始解压文件
     */
    fun updateUnzip(btnDownload: YyGameDownloadTextView, text: String = "解压中") {
        // Unzipping, like installing, shows a full 1-of-1 bar under its own state code.
        btnDownload.setProgress(1, 1)
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_UNZIP, text)
    }

    /**
     *  更新预约状态
     */
    fun updateYyGame(btnDownload: YyGameDownloadTextView, reservationText: String = "预约") {
        // Both reservation setters change only the state and text, not the progress or the enabled
        // flag.
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_YY_GAME, reservationText)
    }

    fun updateYySuccess(btnDownload: YyGameDownloadTextView, reservationText: String = "已预约") {
        btnDownload.setCurrentStateAndText(DownloadTextView.STATE_YY_SUCCESS, reservationText)
    }
}
