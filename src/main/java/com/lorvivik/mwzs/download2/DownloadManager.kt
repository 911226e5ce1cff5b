/*
 * Singleton that starts file downloads through FileDownloader, keeps their task records in
 * DownloadDao, and installs each finished file according to its type. A start request passes the
 * anti-addiction check and the storage-permission check before startTaskDirect creates the
 * FileDownloader task with one shared listener. That listener turns each callback into a status
 * byte, hands it to every registered DownloadUpdater, and records it by download id in
 * taskStatusMap. On completion it drops the game's countdown entry and runs installTask. Database
 * reads, file clearing and file conversion run through RxUtils.ioToMain, and their results are
 * handled on the main thread.
 */
package com.lorvivik.mwzs.download2

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.SparseArray
import com.liulishuo.filedownloader.model.FileDownloadStatus
import androidx.appcompat.app.AppCompatActivity
import com.aefyr.sai.utils.MiuiUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.download.data.dao.CountdownEntity
import com.lorvivik.mwzs.download.data.dao.DownloadDao
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.download.data.notification.BaseNotificationItem
import com.lorvivik.mwzs.download.data.notification.DownloadListenerBase
import com.lorvivik.mwzs.download.data.notification.DownloadNotificationItem
import com.lorvivik.mwzs.download.data.notification.DownloadQueue
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.postEvent as sendEvent
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.download.apks.ApksInstaller
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.game.service.UnzipTask
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.witget.download.checkSignConflict
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.RomUtils
import com.lorvivik.mwzs.utils.ZipFileUtil
import com.lorvivik.mwzs.utils.sp.AppSettings
import io.reactivex.Observable
import kotlinx.android.synthetic.main.dialog_permission_tips.view.*
import java.io.File
import java.io.FileInputStream

/**
 * The constructor is private, so the only object is the one Holder creates, and every companion
 * accessor returns that same object.
 */
class DownloadManager private constructor() {

    companion object {

        const val TAG = "DownloadManagerTag"

        /**
         * The JvmName renames the property getter so that it does not clash on the JVM with the
         * explicit getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance: DownloadManager = Holder.holder

        /** The one DownloadManager (Java callers and `DownloadManager.getInstance()` alike). */
        @JvmStatic
        fun getInstance(): DownloadManager = instance

        // Other names the screens reach it by.
        @get:JvmName("instance2Value")
        val instance2: DownloadManager
            get() = instance

        @JvmStatic
        fun getInstance2(): DownloadManager = instance

        /**
         * Like getInstance2 and get2, this returns the same object as instance.
         */
        @JvmStatic
        fun get(): DownloadManager = instance

        @JvmStatic
        fun get2(): DownloadManager = instance
    }

    /**
     * Holder.holder is created when Holder is first read, which happens while the companion
     * initialises instance.
     */
    private object Holder {
        val holder = DownloadManager()
    }

    /**
     * Created on first use; every database read and write below goes through this one DAO.
     */
    private val taskDao by lazy {
        DownloadDao()
    }

    /**
     * Built on first access from every stored task, asking FileDownloader for each id and path.
     * That first access runs the database read on the calling thread. After that, only the
     * listener callbacks and removeTask change it.
     */
    private val taskStatusMap by lazy {
        val descArray = SparseArray<Byte>()
        val tasks = getAllTasks()
        for (task in tasks) {
            descArray.put(
                task.downloadId,
                FileDownloader.getImpl().getStatus(task.downloadId, task.path)
            )
        }
        descArray
    }

    /**
     * Holds the ids passed to markTaskActive; pauseAll pauses exactly these ids.
     */
    private val taskIdSet by lazy {
        HashSet<Int>()
    }

    // 游戏任务列表
    private val gameTasks = arrayListOf<CountdownEntity>()

    /**
     * Listeners that receive every status change; update iterates over a copy of this list.
     */
    private val updaters by lazy {
        ArrayList<DownloadUpdater>()
    }

    /**
     * Given to DownloadListenerBase for its notification items; clearNotifications empties it.
     */
    private val downloadQueue by lazy {
        DownloadQueue<DownloadNotificationItem>()
    }

    /**
     * Shared by all start calls: startTaskWithDialog sets it, and startTaskDirect reads it to
     * decide whether to post the start event, so the most recent call's value applies.
     */
    private var isSilent = false

    /**
     * Created once, from the activity that is on top at first use, and reused for later installs.
     */
    private var apksInstaller: ApksInstaller? = null

    /**
     * On MIUI with the MIUI-optimisation tip enabled, the install runs only from the dialog's
     * callback; otherwise it runs at once.
     */
    private fun showInstallDialog(path: String, gameId: String) {
        if (MiuiUtils.isMiui() && AppSettings.isShowCloseMIUIOptimizeTips) {
            val activity = ActivityStack.getInstance().topActivity as AppCompatActivity
            DialogUtils.showMiuiCheckDialog(activity) {
                installApks(path, gameId)
            }
        } else {
            installApks(path, gameId)
        }
    }

    private fun installApks(path: String, id: String) {
        if (apksInstaller == null) {
            apksInstaller = ApksInstaller(ActivityStack.getInstance().topActivity)
        }
        apksInstaller?.install(path, id)
    }

    /**
     * Each override first calls the base class, which handles the notification. It then sends
     * updaters a status byte matching FileDownloadStatus (paused -2, completed -3, error -1,
     * pending 1, connected 2, progress 3, started 6, warn -4) and records most of them in
     * taskStatusMap.
     */
    private val downloadListener: DownloadListenerBase = object : DownloadListenerBase(downloadQueue) {

        override fun paused(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            super.paused(task, soFarBytes, totalBytes)
            update(-2, task, null)
            task?.apply {
                // The recorded value depends on FileDownloader's stored progress, not on
                // soFarBytes. A task paused with 0 bytes is stored as 0, which is the same default
                // getTaskStatus returns for unknown ids; a task paused with 512 bytes is stored as
                // -2.
                taskStatusMap.put(
                    id, if (getTaskProgress(
                            id
                        ) == 0L
                    ) 0 else -2
                )
            }
        }

        override fun completed(task: BaseDownloadTask?) {
            super.completed(task)
            LogUtils.warning(TAG, "completed")
            // The tag is the game_id set in startTaskDirect. A missing tag turns into the string
            // "null", which matches only a countdown entry whose gameId is "null".
            val gameId = task?.tag as? String

            val game = instance.findGameTask(gameId.toString())

            game?.let {
                getGameTasks().remove(it)
            }

            update(-3, task, null)
            task?.apply {
                taskStatusMap.put(id, -3)
                // The install step runs only after the status is recorded as -3, so readers of the
                // map already see the task as completed.
                installTask(id)
            }
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            super.error(task, e)
            update(-1, task, e)
            task?.apply {
                taskStatusMap.put(id, -1)
            }
        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            super.pending(task, soFarBytes, totalBytes)
            update(1, task, null)
            task?.apply {
                taskStatusMap.put(id, 1)
            }
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            super.progress(task, soFarBytes, totalBytes)
            val gameId = task?.tag as? String

            val game = instance.findGameTask(gameId.toString())

            // A matching countdown entry runs execute() while firstExecute is false, and is
            // removed from gameTasks once it is true.
            game?.apply {
                if (!firstExecute) {
                    execute()
                } else {
                    getGameTasks().remove(this)
                }
            }
            update(3, task, null)
            task?.apply {
                taskStatusMap.put(id, 3)
            }
        }

        // Builds the notification item from the stored record. A missing record gives an empty
        // name and icon; a null task throws at the !! operator.
        override fun create(task: BaseDownloadTask?): BaseNotificationItem {
            val entity = taskDao.getTaskById(task!!.id)
            return DownloadNotificationItem(
                task.id,
                "“${entity?.game_name ?: ""}",
                "",
                entity?.game_icon ?: "",
                "file_downloader_channel"
            )
        }

        // The connected callback records status 2, which FileDownloadStatus.isIng counts as active
        // in getDownloadingList.
        override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Long, totalBytes: Long) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes)
            update(2, task, null)
            task?.apply {
                taskStatusMap.put(id, 2)
            }
        }

        // Started is reported to updaters as 6 but not recorded in the map, so the map keeps the
        // task's previous status.
        override fun started(task: BaseDownloadTask?) {
            super.started(task)
            update(6, task, null)
        }

        // Unlike the other callbacks, this one calls no base method; only the updaters and the map
        // learn of the warning.
        override fun warn(task: BaseDownloadTask?) {
            update(-4, task, null)
            task?.apply {
                taskStatusMap.put(id, -4)
            }
        }
    }


    /**
     * Order of steps: store silent, run the anti-addiction check (skipped when silent), check
     * storage permission, then run block and start the download. When permission is missing, block
     * and the start happen only after the user grants it in the dialog flow.
     */
    fun startTaskWithDialog(
        taskEntity: DownloadTaskEntity,
        silent: Boolean = false,
        isFromGame: Boolean = false,
        block: (() -> Unit)? = null
    ) {
        this.isSilent = silent
        // 判断是否受防沉迷限制
        if (!silent && AntiAddictionManager.checkAntiAddicted(showDialog = isFromGame)) {
            return
        }

        // 判断是否有存储权限
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val activity = ActivityStack.getInstance().topActivity
            // Non-cancelable dialog explaining the storage permission; only the positive button
            // goes on to the system request.
            CustomDialog.Builder(activity)
                .withLayoutId(R.layout.dialog_permission_tips)
                .withWidthRatio(0.85f)
                .withCancelable(false)
                .withInflateListener { dialog, dialogView ->
                    dialogView.tv_qa.setOnClickListener {
                        QuestionDetailActivity.start(activity, "")
                    }
                    dialogView.tv_neg.setOnClickListener { dialog.dismiss() }
                    dialogView.tv_pos.setOnClickListener {
                        dialog.dismiss()
                        // The whole storage permission group is requested here, rather than only
                        // WRITE_EXTERNAL_STORAGE, which was the permission checked above.
                        PermissionUtils.permission("android.permission-group.STORAGE")
                            .callback(object : PermissionUtils.PermissionCallback {
                                override fun onGranted(permissionsGranted: MutableList<String>?) {
                                    block?.invoke()
                                    startTaskDirect(taskEntity)
                                }

                                override fun onDenied(permissionsDeniedForever: MutableList<String>?, permissionsDenied: MutableList<String>) {
                                    // Only a permanent denial leads to the dialog pointing to
                                    // settings; a plain denial leaves the task unstarted without
                                    // further notice.
                                    if (!permissionsDeniedForever.isNullOrEmpty()) {
                                        DialogUtils.showStoragePermissionDialog(activity)
                                    }
                                }
                            })
                            .request()
                    }
                }.show()
            return
        }
        block?.invoke()
        startTaskDirect(taskEntity)
    }

    private fun startTaskDirect(taskEntity: DownloadTaskEntity) {
        LogUtils.warning("DownloadDao", taskEntity.url)
        // Progress is reported at most once per 1000 ms and at most 1000 times, and a failure is
        // retried once. The tag carries game_id so the listener can find the countdown entry.
        FileDownloader.getImpl().create(taskEntity.url)
            .setPath(taskEntity.path)
            .setCallbackProgressMinInterval(1000)
            .setCallbackProgressTimes(1000)
            .setAutoRetryTimes(1) //重试次数
            .setTag(taskEntity.game_id)
            .setListener(downloadListener)
            .start()

        // Downloads of this app's own package are neither stored in the database nor shown with
        // the red point.
        if (taskEntity.package_name != SLApp.context.packageName) {
            taskDao.replaceTask(taskEntity)
            // Reloads all stored tasks on the IO thread after the replace; any stored task turns
            // the download red point on.
            Observable.create<List<DownloadTaskEntity>> {
                val tasks = getAllTasks()
                it.onNext(tasks)
                it.onComplete()
            }
                .compose(RxUtils.ioToMain())
                .subscribe(object : DefaultObserver<List<DownloadTaskEntity>>() {
                    override fun onNext(t: List<DownloadTaskEntity>) {
                        if(t.isNotEmpty()) {
                            EventBusUtils.postEvent(Event(Event.DOWNLOAD_RED_POINT, true))
                            SLApp.cache.showRedPoint = true
                        }
                    }
                })
        }
        if (SLApp.cache.showMobileDataTip) {
            // The tip appears only when a network is connected and it is not Wi-Fi.
            if (!ImageLoader.isWifi(SLApp.context) && ImageLoader.isNetworkConnected(SLApp.context)) {
                "".showToast()
            }
        }

        // Silent starts post no start-download event.
        if (!isSilent) {
            EventBusUtils.postEvent(Event<Any>(Event.EVENT_START_DOWNLOAD_GAME))
        }
    }

    // 下载完成后根据文件类型执行安装
    private fun installTask(downloadId: Int) {
        // Loads the record on the IO thread. A missing record becomes an empty DownloadTaskEntity,
        // whose flags then choose the branch below.
        Observable.create<DownloadTaskEntity> {
            it.onNext(getTaskOrEmpty(downloadId))
            it.onComplete()
        }
            .compose(RxUtils.ioToMain())
            .subscribe(object : DefaultObserver<DownloadTaskEntity>() {
                override fun onNext(t: DownloadTaskEntity) {
                    // With HarmonyOS pure mode on, only the pure-mode dialog is shown and nothing
                    // is installed.
                    if (RomUtils.isHuawei() && RomUtils.isHarmonyOs() && RomUtils.isPureModeEnabled(SLApp.context)) {
                        DialogUtils.showPureModeDialog()
                        return
                    }
                    // This flag is set before the branch, so it is set even in cases that end
                    // without starting an install.
                    AppSettings.hasInstallTask = true
                    if (t.isEmulatorGame) {
                        // Emulator games skip the installer: their record is deleted, the download
                        // is reported, and event 112 is posted.
                        taskDao.deleteById(t.downloadId)
                        StatisticReporter.reportGameDownload(t.game_id, t.game_type)
                        sendEvent<Any>(112)
                    } else if (t.isZipFile) {
                        // A zip recognised as an APKS bundle goes to the split-APK installer
                        // instead of being unzipped.
                        if (ZipFileUtil.isApksZip(File(t.path))) {
                            showInstallDialog(t.path, t.game_id)
                            return
                        }
                        val context = SLApp.context
                        // On API 30 and above without all-files access, this call only opens the
                        // settings screen, and no unzip starts.
                        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                            try {
                                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                                intent.data = Uri.parse(String.format("package:%s", context.packageName))
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The fallback opens the general all-files settings list;
                                // FLAG_ACTIVITY_NEW_TASK is needed because SLApp.context is not an
                                // activity.
                                val intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            }
                        } else {
                            UnzipIntentService.start(
                                ActivityStack.getInstance().topActivity,
                                UnzipTask(t.path, t.game_name, t.downloadId, t.game_id, t.package_name)
                            )
                        }
                    } else if (!t.isApksFile) {
                        if (t.isNdsFile()) {
                            installNdsGame(t)
                        } else if (t.path.isNotEmpty()) {
                            // An app that is not installed is installed directly. An app that is
                            // already installed goes through checkSignConflict first, whose
                            // callback opens DownloadManagerActivity unless it is already on top.
                            if (!isAppInstalled(t.package_name)) {
                                AppUtils2.installApk(
                                    SLApp.context, File(t.path), t.url, t.game_id,
                                    t.game_name, t.package_name, t.isBT, t.bt_channel
                                )
                            } else {
                                t.checkSignConflict(SLApp.context, isBtGame = t.isBT, btChannel = t.bt_channel) {
                                    if (ActivityStack.getInstance().topActivity !is DownloadManagerActivity) {
                                        DownloadManagerActivity.start(ActivityStack.getInstance().topActivity, from = "")
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun installNdsGame(entity: DownloadTaskEntity) {
        // The output name comes from game_name, so an existing APK with that name is installed as
        // it is, and the conversion is skipped.
        val outFilePath = "${FileUtils2.getApkDir()}${File.separator}${entity.game_name}.apk"
        val file = File(outFilePath)
        if (file.exists()) {
            AppUtils2.installApk(SLApp.context, file, entity.url, entity.game_id)
        } else {
            Observable.create<Any> {
                // Converts on the IO thread, then deletes the source file. The install and the
                // CONVERT_NDS_EVENT with the downloadId follow on the main thread after
                // completion.
                FileUtils2.writeXorStream(outFilePath, FileInputStream(File(entity.path)))
                FileUtils2.deleteFile(entity.path)
                it.onComplete()
            }
                .compose(RxUtils.ioToMain())
                .subscribe(object : DefaultObserver<Any>() {
                    override fun onComplete() {
                        super.onComplete()
                        AppUtils2.installApk(SLApp.context, file, entity.url, entity.game_id)
                        EventBusUtils.postEvent(Event(Event.CONVERT_NDS_EVENT, entity.downloadId))
                    }
                })
        }
    }

    /**
     * Reads the cached map, not FileDownloader; ids with no entry read as 0.
     */
    fun getTaskStatus(taskId: Int): Byte = taskStatusMap.get(taskId) ?: 0

    /**
     * Asks FileDownloader directly, bypassing the cached map.
     */
    fun getDownloaderStatus(downloadId: Int, path: String): Byte =
        FileDownloader.getImpl().getStatus(downloadId, path)

    fun clearNotifications() {
        downloadQueue.clear()
    }

    fun removeTask(taskId: Int, path: String, alsoDelete: Boolean = false) {
        Observable.create<Any> {
            // The file path is passed only when the delDownloadApk setting or alsoDelete is set;
            // otherwise an empty string is passed.
            FileDownloader.getImpl().clear(
                taskId,
                if (!SLApp.cache.delDownloadApk && !alsoDelete) "" else path
            )
            it.onComplete()
        }.compose(RxUtils.ioToMain())
            .subscribe(DefaultObserver())
        // The map entry and the database record are removed at once on the calling thread, while
        // the downloader clear runs later on the IO thread.
        taskStatusMap.remove(taskId)
        // Once no statuses remain, the red point is switched off in both the event bus and the
        // cache.
        if (taskStatusMap.size() <= 0) {
            EventBusUtils.postEvent(Event(Event.DOWNLOAD_RED_POINT, false))
            SLApp.cache.showRedPoint = false
        }
        taskDao.deleteById(taskId)
    }

    /**
     * Returns the live map itself, so callers see later changes and can change it too.
     */
    fun getStatusMap() = taskStatusMap

    fun getTaskTotalBytes(downloadId: Int): Long = FileDownloader.getImpl().getTotal(downloadId)

    fun getAllTasks(): ArrayList<DownloadTaskEntity> {
        return taskDao.getAllTasks()
    }

    /**
     * 根据游戏的id查询下载列表信息
     */
    fun findGameTask(mGameId: String): CountdownEntity? {
        // Returns the first entry with an equal gameId, or null if there is none.
        return gameTasks.find { it.gameId == mGameId }
    }

    /**
     * 根据游戏包名查找数据库信息
     */
    fun findTaskByPackage(packageName: String): DownloadTaskEntity? {
        return taskDao.getTaskByPackageName(packageName)
    }

    /**
     * FileDownloader's stored byte count for the id.
     */
    fun getTaskProgress(downloadId: Int): Long {
        return FileDownloader.getImpl().getSoFar(downloadId)
    }

    fun getGameTasks() = gameTasks

    fun isTaskActive(downloadId: Int) = taskIdSet.contains(downloadId)

    fun markTaskActive(downloadId: Int) {
        // HashSet.add already ignores duplicates, so the contains check does not change the
        // result.
        if (!taskIdSet.contains(downloadId)) taskIdSet.add(downloadId)
    }

    /** Pauses every download this manager has started (ActivityStack.exitApp calls it on leaving). */
    fun pauseAll() {
        taskIdSet.forEach { FileDownloader.getImpl().pause(it) }
    }

    /**
     * Duplicate registrations are ignored, so each updater is called once per status change.
     */
    fun addUpdater(updater: DownloadUpdater) {
        if (!updaters.contains(updater)) {
            updaters.add(updater)
        }
    }

    /**
     * Returns whether the updater was registered.
     */
    fun removeUpdater(updater: DownloadUpdater) = updaters.remove(updater)

    // ------------------------------------------------------------------------------------------
    // The names and forms the screens call these by.
    // ------------------------------------------------------------------------------------------

    /** Starts [taskEntity] as startTaskWithDialog does ([isFromGame]: the anti-addiction check may show its dialog). */
    fun enqueue(taskEntity: DownloadTaskEntity, silent: Boolean = false, isFromGame: Boolean = false, block: (() -> Unit)? = null) =
        startTaskWithDialog(taskEntity, silent, isFromGame, block)

    /** Starts [taskEntity]; [block] runs once it is queued. */
    fun startDownload(taskEntity: DownloadTaskEntity, silent: Boolean = false, block: (() -> Unit)? = null) =
        startTaskWithDialog(taskEntity, silent, block = block)

    /**
     * Same as startDownload without a block: not from a game, so the anti-addiction dialog is not
     * requested.
     */
    fun startDownloadItem(taskEntity: DownloadTaskEntity, silent: Boolean = false) =
        startTaskWithDialog(taskEntity, silent)

    /** Starts the download of a game; [needRealName] games may meet the anti-addiction dialog. */
    fun addTask(taskEntity: DownloadTaskEntity, needRealName: Boolean = false) =
        startTaskWithDialog(taskEntity, isFromGame = needRealName)

    /** The downloader's status of the task at [path] (FileDownloadStatus). */
    fun getICurrentStatus(downloadId: Int, path: String): Byte = getDownloaderStatus(downloadId, path)

    /** The last status each task reported (FileDownloadStatus), by download id. */
    val downloadStatusMap: SparseArray<Byte>
        get() = taskStatusMap

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getAllTasks() function.
     */
    @get:JvmName("allTasksValue")
    val allTasks: ArrayList<DownloadTaskEntity>
        get() = getAllTasks()

    /** The tasks now pending, connecting or downloading. */
    fun getDownloadingList(): List<DownloadTaskEntity> =
        getAllTasks().filter { FileDownloadStatus.isIng(getTaskStatus(it.downloadId).toInt()) }

    /** The game is installed: its task goes, and its package too when the settings say so. */
    fun deleteAppAfterInstalled(downloadId: Int, path: String) = removeTask(downloadId, path)

    /**
     * Same call as deleteAppAfterInstalled: the file is deleted only when the delDownloadApk
     * setting is on.
     */
    fun removeTaskFileOnly(downloadId: Int, path: String) = removeTask(downloadId, path)

    /** Removes the task and always deletes its file. */
    fun removeTaskFile(downloadId: Int, path: String) = removeTask(downloadId, path, alsoDelete = true)


    /**
     * soFarBytes and totalBytes come from the task's int-sized small-file counters.
     */
    interface DownloadUpdater {
        fun update(status: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, e: Throwable? = null)
    }

    /**
     * Runs a database read, so the caller decides the thread; installTask calls it on the IO
     * thread.
     */
    private fun getTaskOrEmpty(taskId: Int) = taskDao.getTaskById(taskId) ?: DownloadTaskEntity()

    private fun update(status: Byte, task: BaseDownloadTask?, ex: Throwable?) {
        if (task != null) {
            LogUtils.warning("initStatus", "DownloadManager---update---id:${task.id}")
            // Iterating over a copy lets an updater add or remove updaters during its callback
            // without disturbing this loop; a null task reaches no updater.
            val updaters2 = (updaters.clone() as List<DownloadUpdater>)
            for (updater in updaters2) {
                updater.update(status, task, task.smallFileSoFarBytes, task.smallFileTotalBytes, ex)
            }
        }
    }
}
