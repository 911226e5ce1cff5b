/*
 * Paints one download row's button, progress bar, speed text and size text for each phase of a
 * download: waiting, downloading, paused or failed, preparing, decompressing, installing and ready
 * to install. Each public function writes the widgets it is given and keeps no state of its own,
 * so the most recent call decides how the row looks. When the caller passes -1 as the total, the
 * byte count is worked out from the size text by parseSizeToBytes. If that gives no positive
 * value, the raw size text is shown instead and the bar stays empty.
 */
package com.lorvivik.mwzs.ui.download.manager

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * Status codes used below: 3 downloading, 1 waiting, -1 failed, -2 and 0 paused.
 */
@SuppressLint("SetTextI18n")
object DownloadManagerViewUtils {

    /**
     * Strips the letters and scales by 1024 for each unit step, so "1.5G" gives 1.5*1024*1024*1024
     * = 1610612736 and "20M" gives 20971520. Any other ending, such as a lowercase g or K, returns
     * -1, and so does text that fails to parse. The math is done in Float, so large sizes are
     * rounded.
     */
    private fun parseSizeToBytes(size: String): Long {
        var totalSize = -1L
        try {
            totalSize = when {
                size.endsWith("M") -> {
                    (CommonUtils.stripLetters(size).toFloat() * 1024f * 1024f).toLong()
                }
                size.endsWith("m") -> {
                    (CommonUtils.stripLetters(size).toFloat() * 1024f * 1024f).toLong()
                }
                size.endsWith("G") -> {
                    ((CommonUtils.stripLetters(size).toFloat() * 1024f) * 1024f * 1024f).toLong()
                }
                else -> {
                    -1
                }
            }
        } catch (ignore: Exception) {
        }
        LogUtils.info("DownloadManagerViewUtils", "getFileTotalSize:$totalSize")
        return totalSize
    }

    /**
     * The bar is set to max 1 and progress 1 to show it full, and the downloaded size fills both
     * sides of the size text because the download is complete.
     */
    fun showInstalling(btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, downloadSize: Long) {
        btnAction.text = "安装中"
        btnAction.setTextColor(ContextCompat.getColor(SLApp.context, R.color.common_blue))
        progressBar.max = 1
        progressBar.progress = 1
        tvSpeed.text = "下载完成"
        tvSize.text = "${FileUtils2.formatSize(downloadSize, 1)} / ${FileUtils2.formatSize(downloadSize, 1)}"
        btnAction.background =
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)
    }

    /** The install button alone while the checked package installs (the row keeps its progress texts). */
    fun updateInstallButton(btnAction: Button) {
        btnAction.text = "安装中"
        btnAction.setTextColor(ContextCompat.getColor(SLApp.context, R.color.common_blue))
    }

    /**
     * Same full-bar layout as showInstalling, but it also re-enables the button. showPreparing is
     * the shown call that disables it.
     */
    fun showInstallReady(btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, downloadSize: Long) {
        btnAction.isEnabled = true
        btnAction.text = "安装"
        btnAction.setTextColor(ContextCompat.getColor(SLApp.context, R.color.common_blue))
        progressBar.max = 1
        progressBar.progress = 1
        tvSpeed.text = "下载完成"
        tvSize.text = "${FileUtils2.formatSize(downloadSize, 1)} / ${FileUtils2.formatSize(downloadSize, 1)}"
        btnAction.background =
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)
    }

    /**
     * waitText is shown in orange after the speed, and only for status 3.
     */
    fun updateDownloading(status: Byte, btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, downloadSize: Long, total: Long, speed: Int, size: String, waitText: String? = null) {
        var realTotal = total;
        LogUtils.info("DownloadManagerViewUtils","total:$total")
        if (total == -1L) {
            // unknown total: derive it from the size text
            realTotal = parseSizeToBytes(size)
        }
        // The division is done in Float so that a Long division does not drop to 0. For example,
        // 524288 of 1048576 bytes gives 50. A total that is not positive leaves an empty bar with
        // max 1.
        if (realTotal > 0) {
            progressBar.max = 100
            progressBar.progress = (downloadSize.toFloat() / realTotal * 100).toInt()
        } else {
            progressBar.max = 1
            progressBar.progress = 0
        }
        // Any status other than 3 clears the speed text.
        val textSpeed = if (status.toInt() == 3) {
            val builder = SpanUtils.with(FileUtils2.formatSpeed(speed))
            if (waitText != null) {
                builder.append(waitText).setForegroundColor(R.color.color_FFA500.getColorRes())
            }
            builder.build()
        } else {
            ""
        }
        tvSpeed.text = textSpeed
        // Falls back to the raw size text when no positive byte total could be found.
        tvSize.text = if (realTotal > 0) {
            "${FileUtils2.formatSize(downloadSize, 1)} / ${FileUtils2.formatSize(realTotal, 1)}"
        } else {
            "${FileUtils2.formatSize(downloadSize, 1)} / $size"
        }
        btnAction.setTextColor(
            ContextCompat.getColor(
                SLApp.context,
                R.color.common_blue
            )
        )

        // Status 1 shows waiting. Every other status, including 3, labels the button with the
        // pause action.
        btnAction.text = if (status.toInt() == 1) "等待中" else "暂停"
        btnAction.background = ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)

        // This check has to come after the progress is set, because it overrides the labels set
        // above. It is only reached when the Float ratio rounds to 1, that is, when the download
        // has effectively finished.
        if (progressBar.progress == 100) {
            btnAction.text = "待安装"
            tvSpeed.text = "准备中"
        }
    }

    /**
     * Unlike updateDownloading, this needs downloadSize > 0 as well before it draws any progress.
     * The button always reads waiting in the pending color, whatever the status.
     */
    fun showPending(status: Byte, btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, downloadSize: Long, total: Long, size: String) {
        var realTotal = total;
        if (total == -1L) {
            realTotal = parseSizeToBytes(size)
        }
        LogUtils.info("DownloadManagerViewUtils","status:$status")
        if (downloadSize > 0 && realTotal > 0) {
            progressBar.max = 100
            progressBar.progress = (downloadSize.toFloat() / realTotal * 100).toInt()
        } else {
            progressBar.max = 1
            progressBar.progress = 0
        }
        tvSpeed.text = "下载等待中"
        LogUtils.info("DownloadManagerViewUtils","total:$realTotal;size:$size;isTur:${realTotal <= 0}")
        if (realTotal <= 0) {
            tvSize.text = "${FileUtils2.formatSize(downloadSize, 1)} / $size "
        } else {
            tvSize.text = "${FileUtils2.formatSize(downloadSize, 1)} / ${FileUtils2.formatSize(realTotal, 1)} "
        }
        btnAction.text = "等待中"
        btnAction.setTextColor(
            ContextCompat.getColor(
                SLApp.context,
                R.color.dl_pending_color
            )
        )

        // Only the background depends on status. -1 and -2 get the pause drawable, 1 gets the
        // pending drawable, and any other status, 0 included, gets the normal one.
        btnAction.background = if (status.toInt() == -1 || status.toInt() == -2) {
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_pause)
        } else if (status.toInt() == 1) {
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_peding)
        } else {
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)
        }
    }

    /**
     * size defaults to empty. So a call with total -1 and no size text makes parseSizeToBytes
     * return -1, and the size text then ends with an empty total.
     */
    fun updateStatus(status: Byte, btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, downloadSize: Long, total: Long, size: String = "") {
        var realTotal = total;
        if (total == -1L) {
            realTotal = parseSizeToBytes(size)
        }
        LogUtils.info("DownloadManagerViewUtils", "status:$status")
        if (downloadSize > 0 && realTotal > 0) {
            progressBar.max = 100
            progressBar.progress = (downloadSize.toFloat() / realTotal * 100).toInt()
        } else {
            progressBar.max = 1
            progressBar.progress = 0
        }
        // The -2 and 0 statuses share the paused text. Any status not listed, 3 for example,
        // clears the speed text.
        val textSpeed = when (status.toInt()) {
            -1 -> "下载失败"
            -2, 0 -> "已暂停"
            1 -> "等待下载"
            else -> ""
        }
        tvSpeed.text = textSpeed
        if (realTotal <= 0) {
            tvSize.text = "${FileUtils2.formatSize(
                downloadSize,
                1
            )} / $size "
        } else {
            tvSize.text = "${FileUtils2.formatSize(
                downloadSize,
                1
            )} / ${FileUtils2.formatSize(realTotal, 1)} "
        }
        // -1, -2 and 0 all count as paused here, so the button offers to continue in yellow on the
        // pause background. Every other status shows waiting in blue.
        val isPause = (status.toInt() == -1
                || status.toInt() == -2
                || status.toInt() == 0)
        btnAction.text = if (isPause) "继续" else "等待中"
        btnAction.setTextColor(
            if (isPause) ContextCompat.getColor(
                SLApp.context,
                R.color.yellow
            ) else ContextCompat.getColor(
                SLApp.context,
                R.color.common_blue
            )
        )
        btnAction.background = if (isPause) {
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_pause)
        } else {
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)
        }
    }

    /**
     * Same full-bar layout as the install views, with only the button label differing.
     */
    fun showDecompressing(btnAction: Button, progressBar: ProgressBar, tvSpeed: TextView, tvSize: TextView, downloadSize: Long) {
        btnAction.text = "解压中"
        btnAction.setTextColor(ContextCompat.getColor(SLApp.context, R.color.common_blue))
        progressBar.max = 1
        progressBar.progress = 1
        tvSpeed.text = "下载完成"
        tvSize.text = "${FileUtils2.formatSize(downloadSize, 1)} / ${FileUtils2.formatSize(downloadSize, 1)}"
        btnAction.background =
            ContextCompat.getDrawable(SLApp.context, R.drawable.bg_btn_download_nor)
    }

    /**
     * Only the button is changed, and the progress texts are left as they were. It disables the
     * button, and none of the other functions here except showInstallReady sets isEnabled back to
     * true.
     */
    fun showPreparing(btnAction: Button) {
        btnAction.isEnabled = false
        btnAction.text = "准备中"
    }
}
