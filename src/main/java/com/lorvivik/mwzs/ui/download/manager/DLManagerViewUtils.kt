/*
 * Sets the action button, progress bar, speed label and size label of one download row to match a
 * download's state, with one method for each group of states: finished, queued, stopped or failed,
 * and downloading. Each method writes all four views on every call, so the method that fits the
 * current FileDownloadStatus fully replaces whatever an earlier call drew. Colors and drawables
 * are resolved through SLApp.context. The object keeps no state, so the caller decides which
 * method matches the status.
 */
package com.lorvivik.mwzs.ui.download.manager

import androidx.core.content.ContextCompat
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.LogUtils

object DLManagerViewUtils {

    /**
     * 更新下载完成按钮
     */
    fun updateDownloaded(btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, total: Long) {

        btnAction.text = "安装"
        btnAction.setTextColor(ContextCompat.getColor(SLApp.context, R.color.common_blue))
        // Setting max and progress to 1 fills the bar completely, whatever total is, even when
        // total is 0.
        progressBar.max = 1
        progressBar.progress = 1
        tvSpeed.text = "下载完成"
        // Both sides of the size label show total, so a finished download reads as a full
        // fraction.
        tvSize.text = "${FileUtils.readableFileSize(total)}/${FileUtils.readableFileSize(total)}"
        btnAction.background = ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)

    }

    fun updatePending(status: Byte, btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, sofar: Long, total: Long, size: String) {
        LogUtils.e("DLManagerViewUtils", "status:$status")

        progressBar.run {
            // A percentage is shown only when both values are positive. Otherwise the bar is set
            // to empty, which also avoids dividing by zero.
            if (sofar > 0 && total > 0) {
                max = 100
                // The float division keeps the fraction before scaling. For example, 300 and 1200
                // give 0.25 and then 25, whereas Long division would give 0.
                progress = (sofar.toFloat() / total * 100).toInt()
            } else {
                max = 1
                progress = 0
            }
        }

        tvSpeed.text = "下载队列中"
        LogUtils.e("DLManagerViewUtils", "total:$total;size:$size;isTur:${total <= 0}")

        // When total is unknown (zero or less), the caller's size string is used as the
        // denominator instead. Both branches end with a trailing space.
        tvSize.text = if (total <= 0) {
            "${FileUtils.readableFileSize(sofar)}/$size "
        } else {
            "${FileUtils.readableFileSize(sofar)}/${FileUtils.readableFileSize(total)} "
        }

        btnAction.text = "等待"
        btnAction.setTextColor(ContextCompat.getColor(SLApp.context, R.color.dl_pending_color))
        // The button text is always the waiting label, but the background depends on status:
        // pending gets the pending drawable, paused and error get the pause drawable, and every
        // other status gets the normal one.
        btnAction.background = when (status) {
            FileDownloadStatus.pending -> ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_peding)
            FileDownloadStatus.paused, FileDownloadStatus.error -> ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_pause)
            else -> ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)
        }

    }



    /**

     * @param btnAction
     * @param progressBar
     * @param tvSpeed
     * @param sofar
     * @param total
     * @param size 用于下载队列中的状态
     */
    fun updateNotDownloaded(status: Byte, btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, sofar: Long, total: Long, size: String = "") {
        /**未下载状态
         * [.INVALID_STATUS]、
         * [.PENDING]、
         * [.PAUSED]、
         * [.ERROR]、
         * [.CONNECTED]
         */


        LogUtils.e("DLManagerViewUtils", "status:$status")

        // This uses the same percentage rule as updatePending, so 0 of an unknown total shows an
        // empty bar.
        progressBar.run {
            if (sofar > 0 && total > 0) {
                max = 100
                progress = (sofar.toFloat() / total * 100).toInt()
            } else {
                max = 1
                progress = 0
            }
        }

        // Connected and any unlisted status leave the speed label empty. INVALID_STATUS is shown
        // with the same text as paused.
        tvSpeed.text = when (status) {
            FileDownloadStatus.error -> "下载失败"
            FileDownloadStatus.paused -> "已暂停"
            FileDownloadStatus.pending -> "等待下载"
            FileDownloadStatus.INVALID_STATUS -> "已暂停"
            else -> ""
        }
        // As in updatePending, `size` stands in for the total when total is zero or less. Its
        // default is an empty string.
        tvSize.text = if (total <= 0) {
            "${FileUtils.readableFileSize(sofar)}/$size "
        } else {
            "${FileUtils.readableFileSize(sofar)}/${FileUtils.readableFileSize(total)} "
        }

        // The three when blocks below use the same status grouping (error, paused, INVALID_STATUS
        // versus everything else). Label, text color and background must change together, or the
        // button will look inconsistent.
        btnAction.text = when (status) {
            FileDownloadStatus.error, FileDownloadStatus.paused, FileDownloadStatus.INVALID_STATUS -> "继续"
            else -> "等待中"
        }
        btnAction.setTextColor(when (status) {
            FileDownloadStatus.error, FileDownloadStatus.paused, FileDownloadStatus.INVALID_STATUS -> ContextCompat.getColor(SLApp.context, R.color.yellow)
            else -> ContextCompat.getColor(SLApp.context, R.color.common_blue)
        })
        btnAction.background = when (status) {
            FileDownloadStatus.error, FileDownloadStatus.paused, FileDownloadStatus.INVALID_STATUS -> ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_pause)
            else -> ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)
        }

    }

    fun updateDownloading(status: Byte, btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, sofar: Long, total: Long, speed: Int) {
        progressBar.max = 100
        // Max stays 100 even when total is unknown, so the bar simply sits at 0 until total
        // becomes positive.
        progressBar.progress = if (total > 0) (sofar.toFloat() / total * 100).toInt() else 0

        // Only the progress status shows a real speed, converted by CommonUtils.kByteToSpeed.
        // Pending, connected and started show a zero rate, and any other status shows a generic
        // downloading text.
        tvSpeed.text = when (status) {
            FileDownloadStatus.pending, FileDownloadStatus.connected -> "0KB/s"
            FileDownloadStatus.started -> "0KB/s"
            FileDownloadStatus.progress -> CommonUtils.kByteToSpeed(speed)
            else -> "正在下载"
        }

        // Unlike the other methods, there is no fallback string here, so an unknown total is
        // formatted directly as the denominator.
        tvSize.text = "${FileUtils.readableFileSize(sofar)}/${FileUtils.readableFileSize(total)}"

        btnAction.setTextColor(ContextCompat.getColor(SLApp.context, R.color.common_blue))
        // Pending shows the waiting label, and every other status shows the pause label.
        btnAction.text = when (status) {
            FileDownloadStatus.pending -> "等待中"
            else -> "暂停"
        }
        btnAction.background = ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)

    }
}
