/*
 * Turns each stage of a download (progress, paused, pending, unzip, installing, completed, launch,
 * normal) into a look on an MPDownloadTextView. Each function sets some mix of progress, enabled
 * flag, state constant and label in one go, so callers only pick the function for the stage.
 * Nothing is stored here: fields a call does not touch keep whatever an earlier call left, so the
 * order of calls decides what shows. Totals of -1 and 0 are rewritten before they reach
 * setProgress, and only updateProgress catches exceptions.
 */
package com.lorvivik.mwzs.ui.witget.download.mopan

import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils

object MPDownloadUtils {
  /**
   * Same string as TaskDownloadUtils.TAG, so log lines from the two objects carry the same tag.
   */
  const val TAG = "DownloadViewUtils"

  /**
   * 设置下载进度
   */
  @JvmStatic
  fun updateProgress(
      btnDownload: MPDownloadTextView,
      sofar: Long,
      total: Long,
      speed: String? = null,
      serviceTotal: Long
  ) {
    // A total of -1 falls back to serviceTotal, e.g. sofar 50, total -1, serviceTotal 200 gives
    // setProgress(50, 200); any other total, including 0, is passed on unchanged.
    val newTotal: Long = if (total == -1L) {
      serviceTotal
    } else {
      total
    }


    LogUtils.info(TAG, "updateDownloading:sofar" + sofar + " ,total:" + total + " ,serviceTotal:" + serviceTotal + " ,percent:" + CommonUtils.instance.formatPercentLong(sofar, newTotal))
    try {
      btnDownload.setProgress(sofar, newTotal)
      // When sofar is above the total, no percent is shown: with no speed the label is 待安装,
      // otherwise 准备中. with a trailing dot. Otherwise the formatPercentLong result is shown,
      // followed by the speed in parentheses when speed is non-empty.
      btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PROGRESS,
          if (sofar > newTotal) {
            if (speed.isNullOrEmpty()) "待安装" else "准备中."
          } else {
            if (speed.isNullOrEmpty()) CommonUtils.instance.formatPercentLong(sofar, newTotal) else CommonUtils.instance.formatPercentLong(sofar, newTotal) + "(" + speed + ")"
          }
      )
    } catch (e: Exception) {
      // Any exception from the two view calls is logged by its message and swallowed, so the
      // caller is not told and the view keeps whatever the calls set before the throw.
      LogUtils.info(TAG, e.message.toString())
    }

  }

  /**
   * 下载完成
   */
  fun updateCompleted(btnDownload: MPDownloadTextView) {
    LogUtils.info(TAG, "updateCompleted")
    // Turns the button back on, since updateGetSignWaitState and updateInstallingNds turn it off.
    btnDownload.isEnabled = true

    btnDownload.setCurrentStateAndText(DownloadTextView.STATE_COMPLETED, "安装")
  }

  /**
   * 更新获取签名等待
   */
  fun updateGetSignWaitState(btnDownload: MPDownloadTextView, text: String = "准备中") {
    btnDownload.isEnabled = false
    // Only the label changes; the state constant and progress stay as the last call left them, and
    // the button stays disabled until a function that sets isEnabled to true runs.
    btnDownload.setCurrentText(text)
  }

  /**
   * 显示安装中
   */
  fun updateInstallingNds(btnDownload: MPDownloadTextView, text: String = "安装中") {
    // Shows a full bar (1 of 1) with the raw state value 11 rather than a DownloadTextView
    // constant, and keeps the button disabled.
    btnDownload.setProgress(1, 1)
    btnDownload.isEnabled = false
    btnDownload.setCurrentStateAndText(11, text)
  }

  /**
   * 启动游戏
   */
  fun updateLaunchGame(btnDownload: MPDownloadTextView, text: String = "打开") {
    btnDownload.isEnabled = true
    btnDownload.setCurrentStateAndText(DownloadTextView.STATE_LAUNCH_GAME, text)
  }

  /**
   * 正常状态,一般指的是未下载之前的状态
   */
  fun updateNormal(btnDownload: MPDownloadTextView, text: String = "下载") {
    btnDownload.isEnabled = true
    btnDownload.setCurrentStateAndText(DownloadTextView.STATE_NORMAL, text)
  }

  /**
   * MPDownloadTextView 处于暂停状态
   *
   * @param btnDownload 操作 进度条 以及 文字的显示
   * @param sofar MPDownloadTextView 收到的进度
   * @param total MPDownloadTextView 总共的进度
   * @param pausedText 默认文字 {继续}
   */
  fun updatePaused(btnDownload: MPDownloadTextView, sofar: Long = 0L, total: Long = 1L, pausedText: String = "继续"/*CONTINUE*/) {
    LogUtils.info("updatePaused", "" + total.toString())
    // A total of -1 shows an empty bar (0 of 1); a total of 0 becomes 1, e.g. sofar 0, total 0
    // gives setProgress(0, 1).
    if (total == -1L) {
      btnDownload.setProgress(0, 1)
      btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, pausedText)
    } else {
      btnDownload.setProgress(sofar, if (total == 0L) 1 else total)
      btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, pausedText)
    }

  }

  /**
   * 等待下载
   */
  fun updatePending(btnDownload: MPDownloadTextView, sofar: Long = 0L, total: Long = 1L, text: String = "等待中") {
    LogUtils.info("updatePending", "sofar:${sofar};total:${total}")
    // Pending uses the same STATE_PAUSE as paused; only the default text differs.
    if (total == -1L) {
      LogUtils.info("updatePending", "sofar:${sofar};total:${total}")
      btnDownload.setProgress(0, 1)
      btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, text)
    } else {
      LogUtils.info("updatePending", "sofar:${sofar};total:${total}")
      btnDownload.setProgress(sofar, if (total == 0L) 1 else total)
      btnDownload.setCurrentStateAndText(DownloadTextView.STATE_PAUSE, text)
    }
  }

  /**
   * 解压中
   */
  fun updateUnzip(btnDownload: MPDownloadTextView, text: String = "解压中") {
    // Full bar with STATE_UNZIP; unlike updateInstallingNds the button stays enabled.
    btnDownload.setProgress(1, 1)
    btnDownload.isEnabled = true
    btnDownload.setCurrentStateAndText(DownloadTextView.STATE_UNZIP, text)
  }


}
