/*
 * Maps each download or install stage to what a download control shows: its state constant, its
 * label and, for some stages, its progress bar. Callers pick the function for the current stage.
 * Each call writes to the control directly and keeps no state of its own. Most functions target
 * DownloadTextView, while the two sign-error functions drive a DownloadButton through setState and
 * setCurrentText. Only updateProgress carries @JvmStatic, so Java callers reach the others through
 * the object's INSTANCE.
 */
package com.lorvivik.mwzs.ui.witget.download

import com.lorvivik.mwzs.ui.witget.download.DownloadTextView as DownloadTextView2
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.CommonUtils
import kotlin.jvm.JvmStatic

object DownloadUtils2 {
    const val TAG: String = "DownloadViewUtils"

    /**
     * 更新下载等待
     *
     * @param btnDownload DownloadTextView2
     * @param text String
     */
    fun updatePending(btnDownload: DownloadTextView2, sofar: Long = 0, total: Long = 1, text: String = "等待中") {
        LogUtils.log("updatePending","sofar:" + sofar + ";total:" + total )
        // A total of -1 marks an unknown size, so the bar is drawn as 0 of 1 and sofar is ignored.
        if (total == -1L) {
            LogUtils.log("updatePending","sofar:" + sofar + ";total:" + total )
            btnDownload.setProgress(0, 1)
            // Pending and paused both use STATE_PAUSE and differ only in their text.
            btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_PAUSE, text)
        } else {
            LogUtils.log("updatePending","sofar:" + sofar + ";total:" + total )
            // A zero total is replaced by 1 so the bar never gets a zero maximum; for example,
            // sofar 0 and total 0 draw 0 of 1.
            btnDownload.setProgress(sofar,  if( total != 0L) total else 1L)
            btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_PAUSE, text)
        }
    }

    /**
     * 更新下载暂停
     *
     * @param btnDownload DownloadTextView2
     * @param pausedText String
     */
    fun updatePaused(btnDownload: DownloadTextView2, sofar: Long = 0, total: Long = 1, pausedText: String = "继续") {
        LogUtils.log("updatePaused",total.toString())
        // Same guard as updatePending: an unknown size draws 0 of 1, and a zero total becomes 1.
        if (total == -1L) {
            btnDownload.setProgress(0, 1)
            btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_PAUSE, pausedText)
        } else {
            btnDownload.setProgress(sofar, if( total == 0L) 1L else total)
            btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_PAUSE, pausedText)
        }

    }

    /**
     * 更新下载进度
     *
     * @param btnDownload DownloadTextView2
     * @param speed String?
     */
    @JvmStatic
    fun updateProgress(btnDownload: DownloadTextView2, sofar:Long, total:Long,speed:String? = null, serviceTotal:Long) {
        // total 为 -1 时改用 serviceTotal
        val realTotal = when {
            total == -1L  -> serviceTotal
            else -> total
        }
        LogUtils.log(TAG, "updateDownloading:sofar" + sofar + " ,total:" + total + " ,serviceTotal:" + serviceTotal + " ,percent:" + CommonUtils.formatPercentLong(sofar, realTotal))
        try {
            btnDownload.setProgress(sofar,realTotal)
            // Once sofar exceeds realTotal, the label switches to an install message. It shows the
            // preparing text while a speed string is still supplied and the waiting-to-install
            // text otherwise. Equal values stay in the percent branch.
            val text = if(sofar > realTotal) {
                if(speed != null && !speed.isEmpty()) "安装准备中，请稍候..." else "待安装"
            } else {
                // For sofar 50 and realTotal 200 with a speed given, the label is the formatted
                // percent for 50 of 200 followed by the speed in parentheses. A null or empty
                // speed leaves only the percent.
                if(speed != null && !speed.isEmpty()) CommonUtils.formatPercentLong(sofar, realTotal) + "(" + speed + ")" else CommonUtils.formatPercentLong(sofar, realTotal)
            }
            btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_PROGRESS,text)
        } catch (e: Exception) {
            LogUtils.log(TAG, e.message.toString())
        }
    }

    /**
     * 更新解压状态
     *
     * @param btnDownload DownloadTextView2
     * @param text String
     */
    fun updateUnzip(btnDownload: DownloadTextView2, text: String = "解压中") {
        // Unzipping draws a full bar, 1 of 1, and re-enables the control.
        btnDownload.setProgress(1, 1)
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_UNZIP, text)
    }



    /**
     * 更新预约安装包
     *
     * @param btnDownload DownloadTextView2
     * @param reservationText String
     */

    fun updateYyGame(btnDownload: DownloadTextView2, reservationText: String = "预约") {
        // Only the state and label are set; isEnabled and progress keep their current values.
        btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_YY_GAME,reservationText)
    }

    /**
     * 更新预约后下载数据
     *
     * @param btnDownload DownloadTextView2
     * @param reservationText String
     */

    fun updateYySuccess(btnDownload: DownloadTextView2, reservationText: String = "已预约") {
        btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_YY_SUCCESS,reservationText)
    }

    /**
     * 等待签名状态
     *
     * @param btnDownload DownloadTextView2
     * @param text String
     */

    fun updateGetSignWaitState(btnDownload: DownloadTextView2, text: String = "准备中") {
        // Only the label changes here; the state constant stays as it was. The control stays
        // disabled until a function that sets isEnabled to true runs, such as updateNormal or
        // updateCompleted.
        btnDownload.isEnabled = false
        btnDownload.setCurrentText(text)
    }

    /**
     * 更新安装
     *
     * @param btnDownload DownloadTextView2
     */
     fun updateCompleted(btnDownload: DownloadTextView2) {
        LogUtils.log(TAG, "updateCompleted")
         btnDownload.isEnabled= true
         btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_COMPLETED,"安装")
    }
    
    /**
     * 更新普通下载
     *
     * @param btnDownload DownloadTextView2
     * @param text String
     */
    fun updateNormal(btnDownload: DownloadTextView2, text: String = "下载") {
        btnDownload.isEnabled= true
        btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_NORMAL,text)
    }

    /**
     * 签名错误
     *
     * @param btnDownload DownloadButton
     */
     fun updateSignError(btnDownload: DownloadButton) {
        // Sets the state first and then a fixed label; the caller supplies no text here.
        btnDownload.setState(DownloadButton.STATE_SIGN_ERROR)
        btnDownload.setCurrentText( "打开游戏")
    }

    /**
     * 更新签名错误
     *
     * @param btnDownload DownloadButton
     */
     fun updateUpdateSignError(btnDownload: DownloadButton) {
        btnDownload.setState(DownloadButton.STATE_UPDATE_SIGN_ERROR)
        btnDownload.setCurrentText("更新")
    }

    /**
     * 更新发行状态
     *
     * @param btnDownload DownloadTextView2
     */
    fun updateNoCopyright(btnDownload: DownloadTextView2,text: String = "查看") {
        btnDownload.isEnabled= true
        btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_NO_COPYRIGHT,text)
    }

    fun updateLaunchGame(btnDownload: DownloadTextView2 , text: String = "打开") {
        // Sets isEnabled back to true, which undoes the disable done by updateGetSignWaitState.
        btnDownload.isEnabled= true
        btnDownload.setCurrentStateAndText(DownloadTextView2.STATE_LAUNCH_GAME,text)
    }

}
