/*
 * Drives a DownloadButton through each stage of a game's download and install by setting its
 * state, text, progress bar and enabled flag. Each show method is a stateless setter that callers
 * invoke when the stage changes, and the latest call overwrites state and text. The progress
 * methods replace a total of -1 or 0 before calling setProgress, and updateDownloading falls back
 * to serviceTotal when total is -1. Only some methods set isEnabled, so the flag carries over from
 * whichever call came before. Several wrappers near the end only forward to another method with
 * its defaults.
 */
package com.lorvivik.mwzs.ui.download.game

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils

object DownloadViewUtils {

    const val TAG = "DownloadViewUtils"

    fun showReservation(btnDownload: DownloadButton, reservationText: CharSequence = "预约") {
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_RESERVATION_GAME, reservationText)
    }

    fun showDownload(btnDownload: DownloadButton, text: String = "下载") {
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_NORMAL, text)
    }

    /**
     * A total of -1 is drawn as an empty bar (0 of 1), and a total of 0 becomes 1 so setProgress
     * never gets a zero total; both branches use STATE_PAUSE, so pending differs from paused only
     * in its text.
     */
    fun showPending(btnDownload: DownloadButton, sofar: Long = 0, total: Long = 1, text: String = "等待中") {
        LogUtils.info("updatePending", "sofar:$sofar;total:$total")
        if (total == -1L) {
            LogUtils.info("updatePending", "sofar:$sofar;total:$total")
            btnDownload.setProgress(0, 1)
            btnDownload.setCurrentStateAndText(DownloadButton.STATE_PAUSE, text)
        } else {
            LogUtils.info("updatePending", "sofar:$sofar;total:$total")
            btnDownload.setProgress(sofar, if (total == 0L) 1 else total)
            btnDownload.setCurrentStateAndText(DownloadButton.STATE_PAUSE, text)
        }
    }

    @JvmStatic
    fun updateDownloading(
        btnDownload: DownloadButton,
        sofar: Long,
        total: Long,
        etagUnzipStr: String? = null,
        serviceTotal: Long,
        unzipProgressStr: String? = null,
    ) {
        // -1 means no size is known locally, so the service's size is used; e.g. sofar 50, total
        // -1 and serviceTotal 200 give a bar of 50 of 200.
        val totalFinal = if (total == -1L) serviceTotal else total
        val progressStr = CommonUtils.formatPercentLong(sofar, totalFinal)

        com.lorvivik.mwzs.utils.LogUtils.info(
            TAG, "updateDownloading:" +
                    "sofar" + sofar + " ,total:" + total + " ," +
                    "serviceTotal:" + serviceTotal + " ," +
                    "percent:" + CommonUtils.formatPercentLong(sofar, totalFinal)
        )

        // An exception is only logged; the button keeps whatever was set before it, so state may
        // already be STATE_DOWNLOADING with the old text.
        try {
            btnDownload.state = DownloadButton.STATE_DOWNLOADING
            btnDownload.setProgress(sofar, totalFinal)
            // Null and empty both collapse to "", so the span below always appends a string.
            val progress = if (unzipProgressStr == null) {
                ""
            } else if (unzipProgressStr.isEmpty()) {
                ""
            } else {
                unzipProgressStr
            }
            btnDownload.setCurrentText(
                // 如果是解压事件
                if (sofar > totalFinal) {
                    if (etagUnzipStr.isNullOrEmpty()) "待安装" else "准备中"
                } else {
                    // 如果是下载事件
                    if (etagUnzipStr.isNullOrEmpty()) {
                        progressStr
                    } else {
                        // The text reads progressStr + "(" + etagUnzipStr + progress + ")"; with
                        // an empty progress it is just the percent and etag in brackets.
                        SpanUtils.with(progressStr + "(" + etagUnzipStr)
                            .append(progress)
                            .setForegroundColor(R.color.color_FFA500.getColorRes())
                            .append(")")
                            .build()
                    }
                }
            )
        } catch (e: Exception) {
            com.lorvivik.mwzs.utils.LogUtils.info(TAG, e.message.toString())
        }
    }

    /**
     * Same -1 and 0 guards as showPending, so a paused button with an unknown size shows an empty
     * bar.
     */
    fun showPaused(btnDownload: DownloadButton, sofar: Long = 0, total: Long = 1, pausedText: String = "继续") {
        LogUtils.info("updatePaused", total.toString())
        if (total == -1L) {
            btnDownload.setProgress(0, 1)
            btnDownload.setCurrentStateAndText(DownloadButton.STATE_PAUSE, pausedText)
        } else {
            btnDownload.setProgress(sofar, if (total == 0L) 1 else total)
            btnDownload.setCurrentStateAndText(DownloadButton.STATE_PAUSE, pausedText)
        }
    }

    fun showUnzipping(btnDownload: DownloadButton, text: String = "解压中...") {
        // A full bar (1 of 1) because downloading is over; the button is enabled here, unlike in
        // showPreparing.
        btnDownload.setProgress(1, 1)
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_UNZIP, text)
    }

    fun showPreparing(btnDownload: DownloadButton, text: String = "准备中") {
        // Only the text changes; state and progress stay from the previous call, and the button is
        // disabled.
        btnDownload.isEnabled = false
        btnDownload.setCurrentText(text)
    }

    fun showReserved(btnDownload: DownloadButton, reservationText: String = "已预约") {
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_RESERVATION_SUCCESS, reservationText)
    }

    fun showView(btnDownload: DownloadButton, text: String = "查看", isBlue: Boolean = true) {
        btnDownload.isEnabled = true
        // The background colour is set before the state, so it is in place when STATE_NO_COPYRIGHT
        // is applied.
        btnDownload.setDetailNoCopyrightBgIsBlue(isBlue)
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_NO_COPYRIGHT, text)
    }

    fun showUpdate(
        btnDownload: DownloadButton,
        text: String = "更新",
        isAutoUpdate: Boolean = true,
    ) {
        // Disables the button while it shows the update state with no version picked.
        btnDownload.isEnabled = false
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_UPDATE_NO_SELECT_VERSION, text)
    }

    /** 显示打开 */
    fun showOpen(btnDownload: DownloadButton, text: String = "打开") {
        btnDownload.isEnabled = true
        // Re-enables the button, which an earlier showPreparing or showUpdate may have disabled.
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_LAUNCH_GAME, text)
    }

    fun showInstalling(btnDownload: DownloadButton, text: String = "安装中") {
        btnDownload.setProgress(1, 1)
        btnDownload.isEnabled = true
        // Like showUnzipping, the bar is shown full during install.
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_INSTALLING_APKS, text)
    }

    fun showSpeedUp(btnDownload: DownloadButton) {
        LogUtils.info(TAG, "updateSpeedUp")
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_SPEED_UP, "加速")
    }

    /** A game without copyright: it can't be downloaded, the button opens its page ("查看"). */
    fun showNotCopyright(btnDownload: DownloadButton) = showView(btnDownload)

    /** A reservation game without an apk that the user has booked. */
    fun showReservedWithoutApk(btnDownload: DownloadButton) = showReserved(btnDownload)

    /** A reservation game without an apk that the user has not booked yet. */
    fun showReservationWithoutApk(btnDownload: DownloadButton) = showReservation(btnDownload)

    /** Several update versions and none picked yet (STATE_UPDATE_NO_SELECT_VERSION). */
    fun showDefaultState(btnDownload: DownloadButton) = showUpdate(btnDownload)

    /** Back to the idle download state (e.g. a BT channel switched back). */
    fun resetButton(btnDownload: DownloadButton) {
        // Needed because showDownload leaves isEnabled untouched, and earlier calls such as
        // showPreparing or showUpdate set it to false.
        btnDownload.isEnabled = true
        showDownload(btnDownload)
    }

    fun showInstall(btnDownload: DownloadButton) {
        LogUtils.info(TAG, "updateCompleted")
        // Enabled with the STATE_FINISH state and the text "安装", so the finished download can be
        // installed from the button.
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadButton.STATE_FINISH, "安装")
    }
}
