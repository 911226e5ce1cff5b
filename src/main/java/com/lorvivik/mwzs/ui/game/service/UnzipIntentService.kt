/*
 * Extracts a downloaded game archive on a background worker and reports its start, progress,
 * completion and failure as unzip events keyed by download id. The companion's start reads which
 * storage areas (data, obb) the package needs. It gets the matching directory access, with one
 * flow on Android 12 and above and another below it, and only then calls startUnzip, which queues
 * the intent. pendingIds lives in the companion and marks ids that are queued or running, so a
 * repeat request for the same id is dropped until onHandleIntent finishes or the service is
 * destroyed. On success the APK path goes into apkPathMap and installation begins, while an apks
 * archive is passed to ApksInstaller.
 */
package com.lorvivik.mwzs.ui.game.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isAndroid11OrAbove
import com.lorvivik.mwzs.ext.isAndroid12OrAbove
import com.lorvivik.mwzs.ext.postEvent
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.ui.download.apks.ApksInstaller
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.ExternalStorageUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ZipFileUtil
import com.lorvivik.mwzs.utils.saf.PermissionListener
import com.lorvivik.mwzs.utils.saf.SdcardPermissionHelper
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

 /**
  * As an IntentService, it handles queued intents one at a time on a single worker thread in
  * arrival order and stops itself once the queue is empty, so two archives are never extracted at
  * the same time.
  */
 class UnzipIntentService : IntentService(TAG) {
    /**
     * Created on first use by installApk and released in onDestroy, so one installer serves every
     * apks archive this instance handles.
     */
    private var installer: ApksInstaller? = null
    /**
     * Ids this instance has started handling; onDestroy removes them from the shared pendingIds.
     * Ids that are still only queued are not in this set yet, because an id is added here only
     * when onHandleIntent reaches it.
     */
    private val handlingIds: CopyOnWriteArraySet<Int> = CopyOnWriteArraySet<Int>()
    /**
     * onHandleIntent and the extract callbacks run on the worker thread, so toasts are posted
     * through this handler to the main thread.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate() {
        super.onCreate()
        // From API 26, a service started with startForegroundService must call startForeground
        // soon after it starts. startUnzip uses that call on the same API levels, so both checks
        // must stay in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = SLApp.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "解压数据",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
            val notification = Notification.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
                .build()

            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ids still held by this instance are cleared when it stops, so no id stays blocked after
        // the service stops.
        pendingIds.removeAll(handlingIds)
        UnzipProgressDialog.progressMap.clear()
        installer?.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        LogUtils.info(TAG, "onHandleIntent")
        // Returning here skips the cleanup at the end of this method, so an id that startUnzip put
        // in pendingIds is then freed only by onDestroy.
        if (intent == null) return
        val zipFilePath = intent.getStringExtra(KEY_ZIP_FILE_PATH) ?: return
        // Falls back to -1 when the extra is absent; startUnzip always puts it.
        val downloadId = intent.getIntExtra(KEY_DOWNLOAD_ID, -1)
        handlingIds.add(downloadId)
        val gameId = intent.getStringExtra(KEY_GAME_ID)
        val gameName = intent.getStringExtra(KEY_GAME_NAME)
        val packageName = intent.getStringExtra(KEY_PACKAGE_NAME)
        LogUtils.info(TAG, "zipFilePath:$zipFilePath")
        // Holds the last reported percentage, and only strictly larger values are posted. For
        // example, callbacks of 10, 10, 9 and 12 post only 10 and 12.
        var progress = 0
        // The root of external storage is passed as the base folder for extraction.
        val shellRootPath = Environment.getExternalStorageDirectory().absolutePath
        ZipFileUtil.unzipToFolder(this, zipFilePath,  shellRootPath,packageName, object : ZipFileUtil.ZipExtractListener {
            override fun onStart() {
                LogUtils.info(TAG, "$gameId :unzip_onStart")
                // Every event from this listener uses the same event code and carries gameId and
                // downloadId so receivers can match it to a task. String templates turn a null
                // gameId or gameName into the text "null".
                postEvent(
                    35,
                    UnzipEventData(
                        "$gameId",
                        downloadId,
                        unzipState = UnzipEventData.UnzipState.START,
                        gameName = "$gameName"
                    )
                )
            }

            override fun onProgress(newProgress: Int) {
                // 解压进度，不需要过于频繁的回调
                if (newProgress > progress) {
                    postEvent(
                        35,
                        UnzipEventData(
                            "$gameId",
                            downloadId,
                            newProgress,
                            UnzipEventData.UnzipState.PROGRESS,
                            gameName = "$gameName"
                        )
                    )
                    progress = newProgress
                    LogUtils.info(TAG, "$gameId :unzip_progress:$newProgress")
                }
            }

            // Posts COMPLETE and starts the APK install only while the id is still pending. Once
            // onDestroy has removed it, the result is dropped without any event.
            override fun onSuccess(apkPath: String) {
                LogUtils.info(TAG, "$gameId :unzip_onComplete:$apkPath")
                if (pendingIds.contains(downloadId)) {
                    DownloadManager.instance.markTaskActive(downloadId)
                    apkPathMap.put(downloadId, apkPath)
                    postEvent(
                        35,
                        UnzipEventData(
                            "$gameId",
                            downloadId,
                            unzipState = UnzipEventData.UnzipState.COMPLETE,
                            gameName = "$gameName"
                        )
                    )
                    AppUtils2.installApkFile(this@UnzipIntentService, File(apkPath), gameId)
                }
            }

            // Does the same bookkeeping as onSuccess, but does not install right away: it shows a
            // dialog whose confirm action installs the APK. The dialog is posted even when the id
            // is no longer pending.
            override fun onPartialSuccess(apkPath: String) {
                LogUtils.info(TAG, "$gameId :unzip_onComplete:$apkPath")
                if (pendingIds.contains(downloadId)) {
                    DownloadManager.instance.markTaskActive(downloadId)
                    apkPathMap.put(downloadId, apkPath)
                    postEvent(
                        35,
                        UnzipEventData(
                            "$gameId",
                            downloadId,
                            unzipState = UnzipEventData.UnzipState.COMPLETE,
                            gameName = "$gameName"
                        )
                    )
                }
                // The dialog needs the main thread, so it is posted there from the worker.
                Handler(Looper.getMainLooper()).post {
                    showApkDialog(packageName,apkPath,gameId)
                }
            }

            // An apks archive gets no apkPathMap entry and no pending check: COMPLETE is posted
            // and the archive goes straight to the shared installer.
            override fun onApksExtracted(zipPath: String) {
                LogUtils.info(TAG, "onFindApks:$zipPath")
                postEvent(
                    35,
                    UnzipEventData(
                        "$gameId",
                        downloadId,
                        unzipState = UnzipEventData.UnzipState.COMPLETE,
                        gameName = "$gameName"
                    )
                )
                installApk(zipPath, gameId)
            }

            // Shows the failure toast only if this process, found by its own pid, currently has
            // foreground importance. Whether or not it shows, the error is reported to the server
            // and an ERROR event that asks for the error dialog is posted.
            override fun onError(msg: String) {
                // 解压失败，提示进行其他操作
                if (getSystemService(android.app.ActivityManager::class.java)?.runningAppProcesses?.any { it.pid == android.os.Process.myPid() && it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == true) {
                    mainHandler.post { showUnzipFailedToast() }
                }
                postUnzipRecord(gameId, msg)
                postEvent(
                    35,
                    UnzipEventData(
                        "$gameId",
                        downloadId,
                        unzipState = UnzipEventData.UnzipState.ERROR,
                        showUnzipErrorDialog = true,
                        gameName = "$gameName"
                    )
                )
                LogUtils.info(TAG, "$gameId :unzip_onError_$msg")
            }
        })
        // This always runs last and frees the id, whatever the outcome, so isPending turns
        // false and startUnzip accepts the id again (unzipToFolder runs on this thread).
        pendingIds.remove(downloadId)
        handlingIds.remove(downloadId)
    }

    /**
     * name receives the package name from the intent, which is shown in the install dialog.
     */
    private fun showApkDialog(
        name: String?,
        apkPath: String,
        gameId: String?
    ) {
        DialogUtils.showInstallApkDialog(this, name
        ) {
            AppUtils2.installApkFile(this, File(apkPath), gameId)
        }
    }

    private fun showUnzipFailedToast() {
        showToast("解压失败，请重新尝试或联系客服解决~")
    }

    /**
     * The request runs on the io transformer and is fire-and-forget: DefaultObserver receives the
     * result and the subscription is not kept, which the lint suppression allows.
     */
    @SuppressLint("CheckResult")
    private fun postUnzipRecord(gameId: String?, msg: String) {
        RetrofitClient.api.postPackageAnalyseError(gameId, "zip", msg)
            .compose(RxTransformers.ioTransformer())
            .subscribe(DefaultObserver())
    }

    /**
     * The installer is created before the null check on zipPath, so a null path still leaves an
     * installer that onDestroy will release.
     */
    private fun installApk(zipPath: String?, gameId: String?) {
        if (installer == null) {
            installer = ApksInstaller(this)
        }
        installer?.install(zipPath ?: return, gameId)
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "UnzipIntentService_01"
        const val TAG = "UnzipIntentService"
        private const val KEY_ZIP_FILE_PATH = "key_zip_file_path"
        private const val KEY_DOWNLOAD_ID = "key_download_id"
        private const val KEY_GAME_ID = "key_game_id"
        private const val KEY_GAME_NAME = "key_game_name"
        private const val KEY_PACKAGE_NAME = "key_package_name"
        private const val KEY_IS_HARMONY = "key_is_harmony_30163"

        /**
         * Passed to requestTreeAccess in start, one for the data directory picker and one for the
         * obb directory picker.
         */
        const val REQUEST_CODE_DATA_DIR = 1024
        const val REQUEST_CODE_OBB = 1025
        const val REQUEST_CODE_RESERVED_A = 1026
        const val REQUEST_CODE_RESERVED_B = 1027
        private const val NOTIFICATION_ID = 3

        /**
         * Overwritten by every call to start, so it reflects only the most recent task, not the
         * one the worker is extracting right now.
         */
        var enabled = true
        /**
         * The last task given to start; each call replaces it.
         */
        var currentParam: UnzipTask? = null
        /**
         * Maps a download id to its extracted APK path. onSuccess and onPartialSuccess fill it,
         * and this class only adds entries.
         */
        val apkPathMap: SparseArray<String> by lazy { SparseArray<String>() }
        /**
         * Kept in the companion so it outlives service instances. startUnzip adds an id, and the
         * end of onHandleIntent or onDestroy removes it.
         */
        private val pendingIds: CopyOnWriteArraySet<Int> by lazy { CopyOnWriteArraySet<Int>() }
        @JvmStatic
        fun start(context: Context, zipPermissionParam: UnzipTask) {
            currentParam = zipPermissionParam
            currentParam?.let {
                LogUtils.warning(TAG,it.zipFilePath)
                val isZipPackage = CommonUtils.instance.isZipPackageUrl(it.zipFilePath)
                // A non-null result is read as a pair, first the data flag and then the obb flag.
                val obbFlag = ZipFileUtil.readManifestDirFlags(File(it.zipFilePath), "Mowan_manifest.json")
                // When the manifest gives no flags, both the data flag and the obb flag fall back
                // to isZipPackage.
                val (dataFlag, finalObb) = obbFlag ?: Pair(isZipPackage, isZipPackage)
                // On Harmony devices the data step is skipped, though the obb step still applies.
                val isHarmony = DeviceInfo.isHarmony()
                enabled =finalObb
                // On Android 12 and above, unzip starts only from a PermissionListener onSuccess.
                // For example, with data and obb both true on a non-Harmony device, data access is
                // asked first, then obb, then startUnzip runs. On Harmony with data true and obb
                // false, the last branch runs, skips the apks check because dataFlag is true, and
                // unzips at once.
                if (isAndroid12OrAbove()) {
                    // 1. 优先处理 data 目录
                    val needData = !isHarmony && dataFlag
                    if (needData) {
                        //先申请文件管理权限
                        SdcardPermissionHelper.instance2.requestPackagePermission(
                            false,
                            "${it.packageName}",
                            object : PermissionListener{
                                override fun onFailed() {
                                    // A refused grant leaves the unzip state the same way; unzip never starts.
                                    postEvent(Event.UNZIP_EVENT, UnzipEventData(it.gameId, it.downloadId, unzipState = UnzipEventData.UnzipState.ERROR))
                                }

                                // Showing the guide also ends the unzip state with ERROR. Nothing
                                // here resumes the unzip afterwards, so start has to be called
                                // again.
                                override fun onGuideShown() {
                                    postEvent(Event.UNZIP_EVENT,UnzipEventData(it.gameId,it.downloadId,unzipState = UnzipEventData.UnzipState.ERROR))
                                }

                                override fun onSuccess() {
                                    // The obb request is nested in the data grant callback, so obb
                                    // access is asked only after data access is granted.
                                    if (finalObb) {
                                        SdcardPermissionHelper.instance2.requestPackagePermission(
                                            true,
                                            "${it.packageName}",
                                            object : PermissionListener {
                                                override fun onFailed() {
                                                    // A refused grant leaves the unzip state the same way; unzip never starts.
                                                    postEvent(Event.UNZIP_EVENT, UnzipEventData(it.gameId, it.downloadId, unzipState = UnzipEventData.UnzipState.ERROR))
                                                }

                                                override fun onGuideShown() {
                                                    postEvent(Event.UNZIP_EVENT,
                                                        UnzipEventData(
                                                            it.gameId,
                                                            it.downloadId,
                                                            unzipState = UnzipEventData.UnzipState.ERROR
                                                        )
                                                    )                                                }

                                                override fun onSuccess() {
                                                    startUnzip(context,it.downloadId, it.zipFilePath, it.gameId, it.gameName,it.packageName)                                                }
                                            }
                                        )
                                    } else {
                                        startUnzip(context,it.downloadId, it.zipFilePath, it.gameId, it.gameName,it.packageName)                                    }
                                }
                            },
                            dataFlag, finalObb)
                    }
                    // 2. 如果本次没有 data 或者 data 已处理，但有 obb，则处理 obb
                    else if (finalObb) {
                        SdcardPermissionHelper.instance2.requestPackagePermission(
                            true,
                            "${it.packageName}",
                            object : PermissionListener {
                                override fun onFailed() {
                                    // A refused grant leaves the unzip state the same way; unzip never starts.
                                    postEvent(Event.UNZIP_EVENT, UnzipEventData(it.gameId, it.downloadId, unzipState = UnzipEventData.UnzipState.ERROR))
                                }

                                override fun onGuideShown() {
                                    postEvent(Event.UNZIP_EVENT,
                                        UnzipEventData(
                                            it.gameId,
                                            it.downloadId,
                                            unzipState = UnzipEventData.UnzipState.ERROR
                                        )
                                    )
                                }

                                override fun onSuccess() {
                                    startUnzip(context,it.downloadId, it.zipFilePath, it.gameId, it.gameName,it.packageName)
                                }
                            },
                            dataFlag,
                            finalObb
                        )
                    } else {
                        // Reached only when neither data nor obb is needed.
                        var postCheck=it
                        // 3. data 和 obb 都不存在，尝试安装本地 APKs
                        if (!dataFlag && !finalObb && ZipFileUtil.isApksZip(File(postCheck.zipFilePath))) {
                            postEvent(Event.UNZIP_EVENT,UnzipEventData(postCheck.gameId,postCheck.downloadId,unzipState = UnzipEventData.UnzipState.ERROR))
                            ApksInstaller(context).install(postCheck.zipFilePath,postCheck.gameId)
                            return
                        }
                        // 4. 如果都没有特殊目录，直接进行普通解压
                        startUnzip(context,it.downloadId, it.zipFilePath, it.gameId, it.gameName,it.packageName)
                    }
                } else {
                    // Below Android 12, this is true only on Android 11 (the 11-or-above check
                    // inside this branch), and only when data tree access is missing. On Android
                    // 10 and lower, needData and needObb are always false.
                    val needData = !isHarmony && dataFlag && isAndroid11OrAbove() && !ExternalStorageUtils.hasPathPermission(context, "data")
                    if (needData) {
                        val style = SpanUtils
                            .with("为成功安装游戏，需获取文件管理权限。步骤：\n1.点击")
                            .append("“去授权”").setForegroundColor(getColorRes(R.color.common_blue))
                            .append("；").append("\n2.进入新页面后点击底部的").append("【使用此文件夹】蓝色按钮")
                            .setForegroundColor(getColorRes(R.color.common_blue)).append("哦~").create()
                        val topActivity =  ActivityStack.instance.topActivity
                        // The dialog cannot be cancelled, and its confirm opens the data directory
                        // picker. start does not wait for the grant: it posts ERROR and returns at
                        // once, so the unzip must be started again after access is given.
                        DialogUtils.showDialog(
                            context = topActivity,
                            canCancel = false,
                            content = style,
                            confirmText = "去授权",
                            textGravity = Gravity.START,
                            title = "申请文件管理权限",
                            hasCancel = false,
                            confirmListener = {
                                Toast.makeText(context, "点击底部按钮授权", Toast.LENGTH_SHORT).show()
                                ExternalStorageUtils.requestTreeAccess(ExternalStorageUtils.buildStorageDir(false), false, ActivityStack.instance.topActivity, REQUEST_CODE_DATA_DIR)
                            }
                        )
                        postEvent(Event.UNZIP_EVENT,UnzipEventData(it.gameId,it.downloadId,unzipState = UnzipEventData.UnzipState.ERROR))
                        return
                    }
                    val needObb = finalObb && isAndroid11OrAbove() && !ExternalStorageUtils.hasPathPermission(context, "obb")
                    // Unlike the data case, the obb picker opens at once with only a toast and no
                    // explaining dialog.
                    if (needObb) {
                        Toast.makeText(context, "点击底部按钮授权", Toast.LENGTH_SHORT).show()
                        ExternalStorageUtils.requestTreeAccess(ExternalStorageUtils.buildStorageDir(true), true, ActivityStack.instance.topActivity, REQUEST_CODE_OBB)
                        postEvent(Event.UNZIP_EVENT,UnzipEventData(it.gameId,it.downloadId,unzipState = UnzipEventData.UnzipState.ERROR))
                        return
                    }
                    // Reached when all needed access is already present or none is needed; the
                    // same apks check and plain unzip follow as on Android 12 and above.
                    var postCheck=it
                    if (!dataFlag && !finalObb && ZipFileUtil.isApksZip(File(postCheck.zipFilePath))) {
                        postEvent(Event.UNZIP_EVENT,UnzipEventData(postCheck.gameId,postCheck.downloadId,unzipState = UnzipEventData.UnzipState.ERROR))
                        ApksInstaller(context).install(postCheck.zipFilePath,postCheck.gameId)
                        return
                    }
                    startUnzip(context,it.downloadId, it.zipFilePath, it.gameId, it.gameName,it.packageName)
                }

            }
        }


        /**
         * Only path that queues the service. It must run after any permission step, since
         * onHandleIntent assumes the target directories are writable.
         */
        fun startUnzip(
            context: Context,
            downloadId: Int,
            zipFilePath: String,
            gameId: String,
            gameName: String,
            packageName: String?
        ) {

            // A second call for an id that is still pending is silently ignored. For example, two
            // calls for id 7 before the worker finishes queue one intent only.
            if (!pendingIds.contains(downloadId)) {
                pendingIds.add(downloadId)
                val intent = Intent(context, UnzipIntentService::class.java)
                    .putExtra(KEY_ZIP_FILE_PATH, zipFilePath)
                    .putExtra(KEY_DOWNLOAD_ID, downloadId)
                    .putExtra(KEY_GAME_ID, gameId)
                    .putExtra(KEY_GAME_NAME, gameName)
                    .putExtra(KEY_PACKAGE_NAME, packageName)

                // Pairs with the startForeground call in onCreate, which runs on the same API
                // levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent)

                } else {
                    context.startService(intent)
                }

            }
        }

        /**
         * True from startUnzip until onHandleIntent finishes that id or the service is destroyed,
         * including while the intent waits behind others in the queue.
         */
        fun isPending(id: Int): Boolean {
            return pendingIds.contains(id)
        }

        /**
         * Gives the same answer as isPending.
         */
        fun isUnzipping(id: Int): Boolean = isPending(id)

        /**
         * Gives the same answer as isPending.
         */
        fun isUnzippingTask(id: Int): Boolean = isPending(id)

        /**
         * Whether the last task passed to start also unpacks into the obb directory (enabled holds
         * its resolved obb flag), so the obb permission is needed as well.
         */
        fun isObbUnzip(): Boolean = enabled


    }
}
