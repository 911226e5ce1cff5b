/*
 * Sets a DownloadTextView's state, label and progress for each download stage, and decides from
 * local and remote versions whether an update is available. It also compares an APK's signature
 * with the one AppUtils2 reports for its package before installing. Each update function passes a
 * numeric state and a label to setCurrentStateAndText, and the progress variants also set progress
 * and replace unknown or zero totals. The checkSignConflict extensions read the signature through
 * RxTransformers.ioTransformer and report back through optional callbacks.
 */
package com.lorvivik.mwzs.ui.witget.download

import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.LocalAppInfo
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.LogUtils
import android.content.Context
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import java.io.File
import io.reactivex.Observable

object DownloadUtils {

    const val TAG = "DownloadViewUtils"

    /**
     * 计算下载进度
     */
    @JvmStatic
    fun updateProgress(
        btnDownload: DownloadTextView,
        sofar: Long,
        total: Long,
        speed: String? = null,
        serviceTotal: Long
    ) {
        // A total of -1 means the size is unknown, so the server-side size is used instead: total
        // -1 with serviceTotal 2048 gives 2048 as the denominator.
        val totalNew: Long = if (total == -1L) {
            serviceTotal
        } else total
        try {
            btnDownload.setProgress(sofar, totalNew)
            // When progress passes the total, the label shows "准备中" while a speed string is still
            // supplied and "待安装" otherwise, instead of a percentage over 100.
            if (sofar > totalNew) {
                var strWaiting: String
                if (!speed.isNullOrEmpty()) {
                    strWaiting = "准备中"
                } else {
                    strWaiting = "待安装"
                }
                btnDownload.setCurrentStateAndText(1, strWaiting)
            } else {
                // Otherwise the label is the percentage from CommonUtils.formatPercentLong, with
                // the speed appended in parentheses when one is given.
                if (speed.isNullOrEmpty()) {
                    btnDownload.setCurrentStateAndText(1, CommonUtils.formatPercentLong(sofar, totalNew))
                } else {
                    btnDownload.setCurrentStateAndText(1, "${CommonUtils.formatPercentLong(sofar, totalNew)}($speed)")
                }
            }
        } catch (e: Exception) {
            // Failures from the button are only logged by message, so a bad update never reaches
            // the caller.
            LogUtils.info(TAG, e.message.toString())
        }
    }

    /**
     * 判断是否游戏版本名需要更新(是否有小版本更新)
     */
    fun checkGameVersionNameNeedUpdate(localInfo: LocalAppInfo?, gameEntity: DownloadEntity): Boolean {
        // A game that is not installed has nothing to update.
        if (localInfo == null) return false
        // A local versionCode of -1 leaves this false, and a missing or non-numeric remote vc
        // counts as 0. Because the result requires this flag, no update is reported without a
        // strictly higher code.
        var isVerCodeNewer = false
        if (localInfo.versionCode != -1){
            isVerCodeNewer = localInfo.versionCode < (gameEntity.vc?.toIntOrNull()?:0)
        }
        var isVerNameNewer = false
        var isVerNameEqual = true
        try {
            // Every "v" or "V" is stripped before splitting on dots, so "v1.2" yields the segments
            // 1 and 2.
            val localNameNums = localInfo.versionName.replace("v", "", true).split(".").toMutableList()
            val remoteNameNums = gameEntity.version.replace("v", "", true).split(".").toMutableList()
            // The shorter list is padded with "0" segments, so "1.2" and "1.2.0" compare as equal.
            if (remoteNameNums.size > localNameNums.size) {
                for (i in 0 until remoteNameNums.size - localNameNums.size) {
                    localNameNums.add("0")
                }
            } else if (remoteNameNums.size < localNameNums.size) {
                for (i in 0 until localNameNums.size - remoteNameNums.size) {
                    remoteNameNums.add("0")
                }
            }
            localNameNums.forEachIndexed { i, localNum ->
                val remoteNum = remoteNameNums[i]
                // Only the first differing segment decides: local 2.0 against remote 1.5 is not
                // newer, because 2 > 1.
                if (localNum.toLong() < remoteNum.toLong() && isVerNameEqual) {
                    isVerNameNewer = true
                }
                // After the first differing segment this flag stays false, which stops later
                // segments from setting isVerNameNewer.
                if (remoteNum.toLong() != localNum.toLong() && isVerNameEqual) {
                    isVerNameEqual = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A segment that isn't a whole number, such as "2beta", makes toLong throw; the name
            // then counts as newer and the version code alone decides.
            isVerNameNewer = true
        }
        // Example: local 1.2 with code 10 against remote 1.2.1 with code 11 pads to 1.2.0; the
        // third segment is newer and the code is higher, so the result is true. Equal names with a
        // higher code also give true.
        return ((isVerNameNewer || isVerNameEqual) && isVerCodeNewer)
    }

    fun updateCompleted(btnDownload: DownloadTextView, text: String = "安装") {
        LogUtils.info(TAG,"updateCompleted")
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(3, text)
    }

    /**
     * Disables the button and changes only its text, leaving the current state as it was.
     */
    fun updateGetSignWaitState(btnDownload: DownloadTextView, text: String = "准备中") {
        btnDownload.isEnabled = false
        btnDownload.setCurrentText(text)
    }

    fun updateLaunchGame(btnDownload: DownloadTextView, text: String = "打开") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(4, text)
    }

    fun updateNoCopyright(btnDownload: DownloadTextView, text: String = "查看") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(9, text)
    }

    fun updateNormal(btnDownload: DownloadTextView, text: String = "下载") {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(0, text)
    }

    fun updatePaused(btnDownload: DownloadTextView,  sofar: Long = 0L, total: Long = 1L, pausedText: String = "继续") {
        LogUtils.info("updatePaused", "${total}")
        // A total of -1 shows an empty bar as 0 of 1, and a total of 0 becomes 1, so neither an
        // unknown nor a zero total reaches setProgress.
        if (total == -1L) {
            btnDownload.setProgress(0L, 1L)
            btnDownload.setCurrentStateAndText(2, pausedText)
        } else {
            btnDownload.setProgress(sofar, if (total == 0L) 1L else total)
            btnDownload.setCurrentStateAndText(2, pausedText)
        }
    }

    /**
     * Same totals handling and state 2 as updatePaused; only the default label differs.
     */
    fun updatePending(btnDownload: DownloadTextView, sofar: Long = 0L, total: Long = 1L, text: String = "等待中") {
        LogUtils.info("updatePending", "sofar:$sofar;total:$total")
        if (total == -1L) {
            LogUtils.info("updatePending", "sofar:$sofar;total:$total")
            btnDownload.setProgress(0L, 1L)
            btnDownload.setCurrentStateAndText(2, text)
        } else {
            LogUtils.info("updatePending", "sofar:$sofar;total:$total")
            btnDownload.setProgress(sofar, if (total == 0L) 1L else total)
            btnDownload.setCurrentStateAndText(2, text)
        }
    }

    fun updateSignError(btnDownload: DownloadTextView) {
        // Leaves isEnabled as it was, so a button disabled by updateGetSignWaitState stays
        // disabled.
        btnDownload.setCurrentStateAndText(7, "更新")
    }

    fun updateSpeedUpGame(btnDownload: DownloadTextView) {
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(12, "打开")
    }

    fun updateUnzip(btnDownload: DownloadTextView, text: String = "解压中") {
        // Progress is shown as full, 1 of 1, while unzipping.
        btnDownload.setProgress(1L, 1L)
        btnDownload.isEnabled = true
        btnDownload.setCurrentStateAndText(6, text)
    }

    fun updateUpdateSignError(btnDownload: DownloadTextView) {
        btnDownload.setCurrentStateAndText(10, "更新")
    }

    fun updateYyGame(btnDownload: DownloadTextView, reservationText: String = "预约") {
        btnDownload.setCurrentStateAndText(5, reservationText)
    }

    fun updateYySuccess(
        btnDownload: DownloadTextView,
        reservationText: String = "已预约"
    ) {
        btnDownload.setCurrentStateAndText(8, reservationText)
    }

}

/**
 * Calls onStart at once, then reads the signature of the APK at zipApkPath, or at the entity's own
 * path when zipApkPath is null or empty. If the signature differs from AppUtils2.getAppSign for
 * package_name, a dialog opens on the top activity with onClickUninstall as its callback, then
 * onConflicted runs. On a match, onSameSignature runs and the same file is installed with
 * realDownloadUrl and id.
 */
fun DownloadEntity.checkSignConflict(
        context: Context, zipApkPath: String? = null, onSameSignature: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null, onFinish: (() -> Unit)? = null, onConflicted: (() -> Unit)? = null,
        onClickUninstall: (() -> Unit)? = null) {
    onStart?.invoke()
    Observable.create<String> {
        // Inside its own initializer, path still means the entity's property, so this local
        // differs from it only when zipApkPath has text.
        val path = if (zipApkPath.isNullOrEmpty()) path else zipApkPath
        it.onNext(FileUtils2.getApkSignatureText(context, path))
    }.compose(RxTransformers.ioTransformer())
            .subscribe(object : DefaultObserver<String>() {
                override fun onNext(t: String) {
                    LogUtils.warning("checkSignConflict", t)
                    if (t != AppUtils2.getAppSign(context, package_name)) {
                        DialogUtils.showPackageSignErrorDialog(ActivityStack.getInstance().topActivity, package_name, title_one.orEmpty()) {
                            onClickUninstall?.invoke()
                        }
                        onConflicted?.invoke()
                    } else {
                        onSameSignature?.invoke()
                        // The path choice is repeated here because the local from the create block
                        // is out of scope.
                        AppUtils2.installApkWithChannel(ActivityStack.getInstance().topActivity, File(if (zipApkPath.isNullOrEmpty()) path else zipApkPath), realDownloadUrl, id)
                    }
                    // Also called from onError, so onFinish runs after onStart either way.
                    onFinish?.invoke()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onFinish?.invoke()
                }
            })
}

/**
 * Same flow for a DownloadTaskEntity, whose installer call also gets game_name, package_name,
 * isBtGame and btChannel.
 */
fun DownloadTaskEntity.checkSignConflict(
        context: Context,
        zipApkPath: String? = null,
        isBtGame: Boolean = false,
        btChannel: Int = 0,
        onSameSignature: (() -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onConflicted: (() -> Unit)? = null,
        onClickUninstall: (() -> Unit)? = null) {
    onStart?.invoke()
    Observable.create<String> {
        // this.path is the task's property, read before the new local shadows it.
        val path = if (zipApkPath.isNullOrEmpty()) this.path else zipApkPath
        it.onNext(FileUtils2.getApkSignatureText(context, path))
    }.compose(RxTransformers.ioTransformer())
            .subscribe(object : DefaultObserver<String>() {
                override fun onNext(t: String) {
                    LogUtils.warning("checkSignConflict", t)
                    if (t != AppUtils2.getAppSign(context, package_name)) {
                        DialogUtils.showPackageSignErrorDialog(ActivityStack.getInstance().topActivity, package_name, game_name) {
                            onClickUninstall?.invoke()
                        }
                        onConflicted?.invoke()
                    } else {
                        onSameSignature?.invoke()
                        AppUtils2.installApkWithChannel(ActivityStack.getInstance().topActivity, File(if (zipApkPath.isNullOrEmpty()) path else zipApkPath), url, game_id, game_name, package_name,isBtGame,btChannel)
                    }
                    onFinish?.invoke()
                }
            })
}
