/*
 * Binds download-task rows in a list and keeps them in step with downloader status, package
 * installs and taps. convert draws each row from the task entity and the downloader's current
 * status, and records the row's adapter position under its download id in positionMap.
 * StatusUpdater later reads that map to find and redraw the row when the downloader reports a
 * change. A package broadcast receiver drops entries whose package gets installed and switches
 * emulator buttons between Open and Install, while ItemClickListener reads the button label to
 * decide whether to start, pause, resume, install, unzip or launch. onResume registers the updater
 * and receiver and onDestroy removes them; subclasses supply the empty-list, count and
 * installing-state callbacks.
 */
package com.lorvivik.mwzs.ui.download.manager

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.aefyr.sai.utils.MiuiUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ad.RewardAdRouter
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.loadLabelImage
import com.lorvivik.mwzs.common.loadImage as loadImageWithPlaceholder
import com.lorvivik.mwzs.common.showToast as showToastCommon
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.download.data.dao.CountdownEntity
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.entity.RewardVideoConfig
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.launchTry
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableByContext
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.isSpecialPackage
import com.lorvivik.mwzs.ext.setDrawableLeft as setLeftDrawable
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.download.apks.ApksInstaller
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.game.service.UnzipTask
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.witget.download.checkSignConflict
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.Navigator
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.download.UrlUtils
import com.lorvivik.mwzs.utils.ZipFileUtil
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.sp.AppSettings
import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Random

/**
 * Subclasses must implement onListEmpty, onTaskCountChanged and setInstallingState. The given list
 * is copied into a mutable list for the base adapter, and a null argument gives an empty list.
 */
abstract class DownloadManagerAdapter(data: ArrayList<DownloadTaskEntity>? = null) :
    BaseQuickAdapter<DownloadTaskEntity, BaseViewHolder>(R.layout.item_download_manager, data?.toMutableList()) {

    companion object {
        const val TAG = "DownloadManagerAdapter"
    }

    /**
     * Created once on first use, so the same instance is passed to addUpdater in onResume and to
     * removeUpdater in onDestroy.
     */
    private val downloadUpdater by lazy { StatusUpdater() }
    /**
     * Created on the first APKS install and reused for later installs from this adapter.
     */
    private var apksInstaller: ApksInstaller? = null
    /**
     * Read by convert to show or hide each row's checkbox, so a change only appears after the rows
     * are rebound.
     */
    var checkMode = false

    /**
     * Receives package added and removed broadcasts while registered between onResume and
     * onDestroy, and updates the rows that match the package.
     */
    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The broadcast data string has the form "package:com.example.app", so stripping the
            // prefix leaves "com.example.app"; a broadcast without data is ignored.
            val pkgStatus = intent?.dataString?.replace("package:", "") ?: return
            if (pkgStatus.isSpecialPackage()) {
                // Every list entry is checked for a special package, and the receiver then
                // returns without reaching the install and remove handling below.
                this@DownloadManagerAdapter.data.firstOrNull {
                    if (intent.action == Intent.ACTION_PACKAGE_ADDED ||
                        intent.action == Intent.ACTION_PACKAGE_REMOVED
                    ) {
                        // NES entries match only the com.lorvivik.nes package and GBC entries only
                        // com.lorvivik.gbc, so an emulator install or removal relabels just the
                        // games that need that emulator.
                        if ((it.isNES && pkgStatus == "com.lorvivik.nes") ||
                            (it.isGBC && pkgStatus == "com.lorvivik.gbc")
                        ) {
                            // The button is looked up by the entry's list index; if that row has
                            // no bound view, this entry is skipped.
                            val btn = getViewByPosition(
                                this@DownloadManagerAdapter.data.indexOf(it), R.id.btn_btn
                            ) as? Button
                                ?: return@firstOrNull false
                            // An added emulator makes the game's button read Open, a removed one
                            // makes it read Install.
                            val newText = when (intent.action) {
                                Intent.ACTION_PACKAGE_ADDED -> "打开"
                                Intent.ACTION_PACKAGE_REMOVED -> "安装"
                                else -> "打开"
                            }
                            btn.text = newText
                        }
                    }
                    false
                }
                return
            }
            // Packages outside the special emulator set are matched against each entry's
            // package_name.
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // The installing state is cleared for every added package, even when no entry
                    // in the list matches it.
                    setInstallingState(false)
                    val iterator = this@DownloadManagerAdapter.data.iterator()
                    while (iterator.hasNext()) {
                        val taskEntity = iterator.next()
                        if (pkgStatus == taskEntity.package_name) {
                            StatisticReporter.reportDeepLinkInstall(taskEntity.url)
                            // The install statistics and the file removal run only when
                            // MainActivity is not in the activity stack; the entry itself is
                            // removed from the list in both cases.
                            if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
                                // Entries of the 100 type are reported as resource installs; other
                                // entries are reported as game downloads and also passed to the
                                // app's onGameInstalled.
                                if (taskEntity.is100Type) {
                                    StatisticReporter.reportResourceInstall(taskEntity.game_id, pkgStatus)
                                } else {
                                    StatisticReporter.reportGameDownload(taskEntity.game_id, taskEntity.game_type)
                                    SLApp.instance.onGameInstalled(taskEntity.game_id)
                                }
                                DownloadManager.getInstance().removeTaskFileOnly(taskEntity.downloadId, taskEntity.path)
                            }
                            // Removing through the iterator lets several entries with the same
                            // package be dropped in one pass without breaking the loop.
                            iterator.remove()
                            // When the last entry is removed, the subclass callbacks run, the
                            // app-wide download flag is cleared and event code 3 is posted with
                            // false.
                            if (this@DownloadManagerAdapter.data.isEmpty()) {
                                onListEmpty()
                                onTaskCountChanged()
                                SLApp.instance.hasDownloadTask = false
                                EventBusUtils.postEvent(Event(3, false))
                            }
                        }
                    }
                    // Runs after every added package, matched or not, and the full rebind makes
                    // convert record fresh positions in positionMap.
                    notifyDataSetChanged()
                }
                Intent.ACTION_PACKAGE_REMOVED -> {
                    // A removed package that matches an entry returns at once; no row is changed
                    // for it.
                    this@DownloadManagerAdapter.data.forEach {
                        if (pkgStatus == it.package_name) {
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the receiver when an install removes the last entry.
     */
    abstract fun onListEmpty()

    /**
     * Called together with onListEmpty when the list becomes empty after an install.
     */
    abstract fun onTaskCountChanged()

    /**
     * Set to true when a download completes or Install is tapped, and to false when any
     * non-emulator package is added.
     */
    abstract fun setInstallingState(isInstalling: Boolean)

    override fun convert(helper: BaseViewHolder, item: DownloadTaskEntity) {
        // Records where this task's row is now, so StatusUpdater can find the row's views from the
        // download id alone.
        positionMap.put(item.downloadId, helper.adapterPosition)
        val btnView = helper.getView<Button>(R.id.btn_btn)
        val tvDlSpeed = helper.getView<TextView>(R.id.tv_speed)
        val pbProgress = helper.getView<ProgressBar>(R.id.pb_progress)
        val tvProgressInfo = helper.getView<TextView>(R.id.tv_progress_info)
        val rtSpeedUp = helper.getView<RTextView>(R.id.rt_speed_up)

        // The speed-up label is shown only for files flagged as over 100M.
        helper.setGone(R.id.rt_speed_up, item.fileSizeIsOver100M)
        if (item.fileSizeIsOver100M) {
            // A countdown entity for the game means a speed-up is already running, so the label
            // shows its remaining seconds; without one, the label offers the free speed-up.
            val existTask = DownloadManager.getInstance().findGameTask(item.game_id)
            if (existTask == null) {
                setSpeedUpStyle(rtSpeedUp, 1)
            } else {
                setSpeedUpStyle(rtSpeedUp, 0)
                rtSpeedUp.text = "剩余${existTask.getRemainingSeconds()}秒"
            }
        }

        // Tapping the label loads a reward ad using the video config from the cached init config,
        // and the ad's success result is handed to startCountdown.
        rtSpeedUp.setOnClickListener {
            val entity = AppConfig.cachedInitConfig
            val videoConfig: RewardVideoConfig? = entity?.video_config

            RewardAdRouter.loadReward(
                mContext,
                "AD_SLOT_ID_PLACEHOLDER_1",
                "AD_SLOT_ID_PLACEHOLDER_2",
                videoConfig?.adsense_game_download
            ) { success ->
                startCountdown(rtSpeedUp, item.game_id, success)
            }
        }

        // The progress drawable is set again on every bind, so a recycled row does not keep
        // another row's drawable.
        pbProgress.progressDrawable =
            R.drawable.progress_download_horizontal.getDrawableRes()
        //click
        btnView.setOnClickListener(ItemClickListener(item))
        helper.setText(R.id.tv_tasknetInfo, item.game_name)
        val checkbox = helper.getView<ImageView>(R.id.cb_checked)
        // The checkbox image follows the entity's isChecked flag, and checkMode decides whether
        // the checkbox is shown at all.
        val checkedRes = if (item.isChecked) {
            R.drawable.ic_cb_round_checked
        } else {
            R.drawable.ic_cb_round_nor
        }
        checkbox.setImageResource(checkedRes)
        checkbox.visibility = if (checkMode) View.VISIBLE else View.GONE

        // bind data
        val tasknetIcon = helper.getView<ImageView>(R.id.iv_upload_logo)
        tasknetIcon.loadImageWithPlaceholder(
            item.game_icon,
            R.drawable.placeholder_game_icon
        )

        // The label view is shown for mod or BT entries; a mod entry takes the label image from
        // the cached config, otherwise a BT-label entry uses the BT drawable.
        val modView = helper.getView<ImageView>(R.id.iv_mod)
        modView.visibility =
            if (item.isMod || item.isBT) View.VISIBLE else View.GONE

        if (item.isMod) {
            val entity = AppConfig.cachedInitConfig
            modView.loadLabelImage(entity?.game_free_img)
        } else if (item.isBTLabel) {
            modView.setImageResource(R.drawable.ic_label_bt)
        }

        // NDS entries are paired with a file of the same path with ".nds" replaced by ".apk", for
        // example "/d/game.nds" becomes "/d/game.apk".
        val file = File(item.path.replace(".nds", ".apk"))
        // Once that converted APK exists, the row is shown as ready to install without asking the
        // downloader for a status.
        if (item.isNdsFile() && file.exists()) {
            DownloadManagerViewUtils.showInstallReady(
                btnView, pbProgress, tvDlSpeed, tvProgressInfo, file.length()
            )
        } else {
            // Status comes from the downloader by download id and path, and the branches below map
            // it to one of the row layouts.
            val status: Byte =
                DownloadManager.getInstance().getDownloaderStatus(item.downloadId, item.path)
            // bind status
            LogUtils.info(
                "convert",
                "status:${status.toInt()};download_id:${item.downloadId};path:${item.path}"
            )
            // Pending rows show the bytes done so far against the total bytes, with the entity's
            // size passed along.
            if (status == FileDownloadStatus.pending) {
                val currentSoFarBytes =
                    DownloadManager.getInstance().getTaskProgress(item.downloadId)
                val currentTotalBytes =
                    DownloadManager.getInstance().getTaskTotalBytes(item.downloadId)
                DownloadManagerViewUtils.showPending(
                    status,
                    btnView,
                    pbProgress,
                    tvDlSpeed,
                    tvProgressInfo,
                    currentSoFarBytes,
                    currentTotalBytes,
                    item.size
                )
            } else if (status == FileDownloadStatus.started || status == FileDownloadStatus.connected || status == FileDownloadStatus.progress
            ) {
                val currentSoFarBytes =
                    DownloadManager.getInstance().getTaskProgress(item.downloadId)
                val currentTotalBytes =
                    DownloadManager.getInstance().getTaskTotalBytes(item.downloadId)
                DownloadManagerViewUtils.updateDownloading(
                    status,
                    btnView,
                    pbProgress,
                    tvDlSpeed,
                    tvProgressInfo,
                    currentSoFarBytes,
                    currentTotalBytes,
                    0,
                    item.size
                )
            } else if (status == FileDownloadStatus.completed) {
                // For a completed download the size shown is the file's length on disk, or 0 if
                // the file is gone.
                val file = File(item.path)
                if (item.isEmulatorGame && file.exists()) {
                    DownloadManagerViewUtils.showInstallReady(
                        btnView, pbProgress, tvDlSpeed, tvProgressInfo, if (file.exists()) file.length() else 0L
                    )
                    // Emulator games reuse the install-ready layout but relabel the button Open or
                    // Install according to whether the emulator is installed.
                    btnView.text = if (item.isEmulatorInstalled) "打开" else "安装"
                } else {
                    // A completed download still queued in the unzip service is shown as
                    // decompressing; otherwise it is ready to install.
                    if (UnzipIntentService.isPending(item.downloadId)) {
                        DownloadManagerViewUtils.showDecompressing(
                            btnView,
                            pbProgress,
                            tvDlSpeed,
                            tvProgressInfo,
                            if (file.exists()) file.length() else 0L
                        )
                    } else {
                        DownloadManagerViewUtils.showInstallReady(
                            btnView,
                            pbProgress,
                            tvDlSpeed,
                            tvProgressInfo,
                            if (file.exists()) file.length() else 0L
                        )
                    }
                }
            } else {
                // Any other status, such as paused or error, falls through to the generic status
                // layout.
                val currentSoFarBytes =
                    DownloadManager.getInstance().getTaskProgress(item.downloadId)
                val currentTotalBytes =
                    DownloadManager.getInstance().getTaskTotalBytes(item.downloadId)
                DownloadManagerViewUtils.updateStatus(
                    status,
                    btnView,
                    pbProgress,
                    tvDlSpeed,
                    tvProgressInfo,
                    currentSoFarBytes,
                    currentTotalBytes,
                    item.size
                )
            }
        }
    }

    /**
     * Maps download id to the adapter position recorded by convert; StatusUpdater reads it and
     * onDestroy clears it.
     */
    val positionMap = SparseArray<Int>()
    /**
     * Unregisters the updater and the package receiver, then forgets the recorded positions; the
     * row views are no longer refreshed after this.
     */
    fun onDestroy(context: Context) {
        LogUtils.info(TAG, "onDestroy")
        DownloadManager.getInstance().removeUpdater(downloadUpdater)
        PackageReceiverRegistrar.unregisterPackageReceiver(context, packageReceiver)
        positionMap.clear()
    }

    /**
     * Must run before live updates are wanted: it adds the status updater to the download manager
     * and registers the package receiver with priority 100.
     */
    fun onResume(context: Context) {
        DownloadManager.getInstance().addUpdater(downloadUpdater)
        PackageReceiverRegistrar.registerPackageReceiver(context, packageReceiver, 100)
    }

    /**
     * Receives each downloader status change and redraws only the row recorded for that task id.
     */
    private inner class StatusUpdater : DownloadManager.DownloadUpdater {
        override fun update(
            status: Byte, task: BaseDownloadTask, soFarBytes: Int,
            totalBytes: Int, throwable: Throwable?
        ) {
            LogUtils.info(
                "initStatus",
                "DownloadManagerAdapter---DownloadUpdater---" + status.toInt() + "-》" + task.id + "->" + task.getSmallFileSoFarBytes() + "->" + task.getSmallFileTotalBytes().toLong()
            )
            // Tasks without a recorded position, and positions outside both the item count and the
            // data list, are ignored.
            val pos = positionMap[task.id] ?: return
            if (pos < 0 || pos >= itemCount || (pos >= data.size)) {
                return
            }
            // Each view lookup returns early when the row has no bound view, so updates for rows
            // that are not laid out are dropped.
            val btn = getViewByPosition(pos, R.id.btn_btn) as? Button ?: return
            val tvDlSpeed = getViewByPosition(pos, R.id.tv_speed) as? TextView ?: return
            val pbProgress = getViewByPosition(pos, R.id.pb_progress) as? ProgressBar ?: return
            val tvProgress = getViewByPosition(pos, R.id.tv_progress_info) as? TextView ?: return
            val rtSpeedUp = getViewByPosition(pos, R.id.rt_speed_up) as? RTextView ?: return
            val existTask = DownloadManager.getInstance().findGameTask(data[pos].game_id)
            // During progress the label switches to the countdown style and shows the remaining
            // seconds while a countdown exists, otherwise back to the offer style; completion
            // restores the offer style.
            if (status == FileDownloadStatus.progress) {
                setSpeedUpStyle(rtSpeedUp, 0)
                rtSpeedUp.setVisibleOrGone(data[pos].fileSizeIsOver100M)
                if (existTask != null) {
                    rtSpeedUp.text = "剩余${existTask.getRemainingSeconds()}秒"
                } else {
                    setSpeedUpStyle(rtSpeedUp, 1)
                }

            } else if (status == FileDownloadStatus.completed) {
                setSpeedUpStyle(rtSpeedUp, 1)
            }
            if (status == FileDownloadStatus.progress) {
                // While a countdown runs, an extra speed text is built from a random number:
                // nextInt(300) gives 0 to 299, so the text ranges from "+100K/s" to "+399K/s";
                // without a countdown it is null.
                val speedInfo: String? = if (existTask != null) {
                    "${"+" + (Random().nextInt(300) + 100)}K/s"
                } else {
                    null
                }
                DownloadManagerViewUtils.updateDownloading(
                    status, btn, pbProgress, tvDlSpeed, tvProgress,
                    task.getSmallFileSoFarBytes().toLong(),
                    task.getSmallFileTotalBytes().toLong(),
                    task.getSpeed(),
                    data[pos].size,
                    speedInfo
                )
            } else if (status == FileDownloadStatus.error) {

                // Errors are handled in order: out of space, then no network or an unknown host,
                // then a malformed URL, then timeouts or an aborted connection, and finally every
                // other error.
                if (throwable is com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                    DialogUtils.showOutOfSpaceDialog(mContext)
                    DownloadManagerViewUtils.updateStatus(
                        status, btn, pbProgress, tvDlSpeed, tvProgress,
                        task.getSmallFileSoFarBytes().toLong(),
                        task.getSmallFileTotalBytes().toLong()
                    )
                } else if (!mContext.isNetworkAvailable() || throwable is UnknownHostException) {
                    LogUtils.info(
                        TAG,
                        "isNetworkAvailable:" + task.getSmallFileSoFarBytes() + "；" + task.getSmallFileTotalBytes().toLong()
                    )
                    "网络状态不佳，请稍候再试!".showToastCommon()
                    DownloadManagerViewUtils.updateStatus(
                        status, btn, pbProgress, tvDlSpeed, tvProgress,
                        task.getSmallFileSoFarBytes().toLong(),
                        task.getSmallFileTotalBytes().toLong()
                    )
                } else if (throwable is MalformedURLException) {
                    "下载链接失效，请在游戏详情中反馈给我们喔~".showToastCommon()
                } else if (
                    throwable is SocketTimeoutException
                    || (throwable is SocketException
                            && throwable.message != null
                            && throwable.message!!.contains("Software caused connection abort"))
                ) {
                    // A socket timeout, or a socket error whose message contains "Software caused
                    // connection abort", restarts the download without telling the user.
                    DownloadManager.getInstance().startDownloadItem(data[pos])
                } else {
                    "下载失败，请重新尝试或联系客服解决".showToastCommon()
                    // Other errors show both a toast and the failure dialog before the row is
                    // redrawn.
                    DialogUtils.showDownloadFailedDialog(mContext)
                    DownloadManagerViewUtils.updateStatus(
                        status, btn, pbProgress, tvDlSpeed, tvProgress,
                        task.getSmallFileSoFarBytes().toLong(),
                        task.getSmallFileTotalBytes().toLong()
                    )
                }
                // Whatever branch ran, a non-null throwable is logged and posted as event code 12
                // with the game id, the exception class and message, and the URL.
                throwable?.run {
                    LogUtils.info(TAG, this.javaClass.name + "error:" + this.message)
                    EventBusUtils.postEvent(
                        Event(
                            12,
                            DownloadErrorData(
                                data[pos].game_id,
                                "${this.javaClass.name}:${this.message}", data[pos].url
                            )
                        )
                    )
                }
            } else if (status == FileDownloadStatus.completed) {
                LogUtils.info(TAG, "completed")
                // Completion marks the installing state before updateTask picks the finished
                // layout, and that may start an APKS install at once.
                setInstallingState(true)
                updateTask(task, btn, pbProgress, tvDlSpeed, tvProgress, pos)
            } else if (status == FileDownloadStatus.pending) {
                LogUtils.info(TAG, "pending")
                // Pending, paused and connected updates redraw from the task's own byte counts
                // rather than asking the download manager again.
                DownloadManagerViewUtils.showPending(
                    status, btn, pbProgress, tvDlSpeed, tvProgress,
                    task.getSmallFileSoFarBytes().toLong(),
                    task.getSmallFileTotalBytes().toLong(),
                    data[pos].size
                )
            } else if (status == FileDownloadStatus.paused) {
                LogUtils.info(TAG, "paused")
                DownloadManagerViewUtils.updateStatus(
                    status, btn, pbProgress, tvDlSpeed, tvProgress,
                    task.getSmallFileSoFarBytes().toLong(),
                    task.getSmallFileTotalBytes().toLong()
                )

            } else if (status == FileDownloadStatus.connected) {
                LogUtils.info(TAG, "connected")
                DownloadManagerViewUtils.updateDownloading(
                    status, btn, pbProgress, tvDlSpeed, tvProgress,
                    task.getSmallFileSoFarBytes().toLong(),
                    task.getSmallFileTotalBytes().toLong(),
                    task.getSpeed(),
                    data[pos].size
                )
            }
        }
    }

    /**
     * Chooses the layout for a finished download from its URL and entity type, and starts the
     * install right away only for APKS files.
     */
    private fun updateTask(
        task: BaseDownloadTask,
        btn: Button,
        pbProgress: ProgressBar,
        tvDlSpeed: TextView,
        tvProgress: TextView, pos: Int
    ) {
        // Zip package URLs are checked first, so a zip URL gets the install-ready layout even if
        // the entity is also flagged as APKS.
        if (UrlUtils.isZipPackageUrl(task.url)) {
            LogUtils.info(TAG, DownloadManager.getInstance().isTaskActive(task.id).toString())
            DownloadManagerViewUtils.showInstallReady(
                btn,
                pbProgress,
                tvDlSpeed,
                tvProgress,
                task.getSmallFileTotalBytes().toLong()
            )
        } else if (data[pos].isApksFile) {
            DownloadManagerViewUtils.showInstallReady(
                btn,
                pbProgress,
                tvDlSpeed,
                tvProgress,
                task.getSmallFileTotalBytes().toLong()
            )
            // On MIUI, when the optimisation tip setting is on and the context is an
            // AppCompatActivity, the install goes through the MIUI dialog path; otherwise it
            // starts directly.
            if (MiuiUtils.isMiui() && AppSettings.isShowCloseMIUIOptimizeTips && mContext is AppCompatActivity) {
                installApkWithMiui(task.path, data[pos].game_id)
            } else {
                installApks(task.path, data[pos].game_id)
            }
        } else if (data[pos].isNdsFile() && !data[pos].hasLocalFile()) {
            DownloadManagerViewUtils.showInstalling(
                btn,
                pbProgress,
                tvDlSpeed,
                tvProgress,
                task.getSmallFileTotalBytes().toLong()
            )
        } else {
            // An empty package name is filled in from the downloaded file, so the package receiver
            // can later match the install to this entry.
            if (data[pos].package_name.isEmpty()) {
                data[pos].package_name = FileUtils2.getPackageNameByFilePath(data[pos].path)
            }
            DownloadManagerViewUtils.showInstallReady(
                btn,
                pbProgress,
                tvDlSpeed,
                tvProgress,
                task.getSmallFileTotalBytes().toLong()
            )
        }
    }

    /**
     * Uses the shared installer, creating it with the adapter's context on first use.
     */
    private fun installApks(path: String, gameId: String) {
        if (apksInstaller == null)
            apksInstaller = ApksInstaller(mContext)
        apksInstaller?.install(path, gameId)
    }

    /**
     * Does nothing when the ad failed or a countdown for this game is already in the download
     * manager's list; otherwise it creates a countdown, shows its remaining seconds and adds it to
     * that shared list.
     */
    private fun startCountdown(view: RTextView, gameId: String, success: Boolean) {
        if (success) {
            var task: CountdownEntity?
            task = DownloadManager.getInstance().getGameTasks().firstOrNull { it.gameId == gameId }
            if (task == null) {
                setSpeedUpStyle(view, 0)
                task = CountdownEntity(gameId)
                view.text = "剩余${task.getRemainingSeconds()}秒"
                DownloadManager.getInstance().getGameTasks().add(task)
            }
        }
    }

    /**
     * Style 1 is the free speed-up offer, with its text, icon, gradient background and text
     * colour; any other value clears the icon and background and uses the red text colour for the
     * countdown.
     */
    private fun setSpeedUpStyle(view: RTextView, style: Int) {
        if (style == 1) {
            view.text = "免费加速"
            view.setLeftDrawable(R.drawable.ic_speed_light.getDrawableRes())
            view.background =
                getDrawableByContext(R.drawable.bg_game_detail_speed_up_gradient, mContext)
            view.helper.setTextColorNormal(
                R.color.color_c17c17.getColorRes()
            )
        } else {
            view.setLeftDrawable(null)
            view.helper.setTextColorNormal(
                R.color.color_EE4242.getColorRes()
            )
            view.background = null
        }
    }

    /**
     * Checks the MIUI conditions again; if they hold, the install runs only after the MIUI dialog
     * calls back, otherwise it runs at once.
     */
    private fun installApkWithMiui(path: String, gameId: String) {
        if (MiuiUtils.isMiui() && AppSettings.isShowCloseMIUIOptimizeTips) {
            DialogUtils.showMiuiInstallDialog(mContext as AppCompatActivity) {
                installApks(path, gameId)
            }
        } else {
            installApks(path, gameId)
        }
    }

    private fun logSignature(sign: String, taskEntity: DownloadTaskEntity, path: String) {
        LogUtils.info("GAME_SIGNATURE", "SIGN:$sign")
    }

    /**
     * For an app that is already installed, the signature of zipApkPath is compared with the
     * installed one before anything happens; otherwise the given file is installed with the task's
     * URL and game id.
     */
    private fun installFromZip(button: Button, taskEntity: DownloadTaskEntity, zipPackagePath: String) {
        if (AppUtils2.isAppInstalled(mContext, taskEntity.package_name)) {
            taskEntity.checkSignConflict(
                mContext,
                taskEntity.zipApkPath,
                onSameSignature = { DownloadManagerViewUtils.updateInstallButton(button) },
                onConflicted = {
                    button.isEnabled = true
                    button.text = "安装"
                }
            )
        } else {
            AppUtils2.installApkWithChannel(
                mContext,
                File(zipPackagePath), taskEntity.url, taskEntity.game_id
            )
        }
    }

    /**
     * Installs the APK that sits beside an NDS file; if it is missing, it is first written from
     * the NDS file with writeXorStream and the NDS file is deleted once the install starts.
     */
    private fun installOrDownload(taskEntity: DownloadTaskEntity) {
        val xapkPath = taskEntity.path.replace(".nds", ".apk")
        val xapkFile = File(xapkPath)
        if (xapkFile.exists()) {
            AppUtils2.installApkWithChannel(
                SLApp.context,
                xapkFile, taskEntity.url, taskEntity.game_id
            )
        } else mContext.let { owner ->
            if (owner is LifecycleOwner) {
                owner.launchTry({
                    // Reads the NDS file at the task path and writes the stream to the ".apk" path
                    // that the next block installs.
                    FileUtils2.writeXorStream(xapkPath, FileInputStream(File(taskEntity.path)))
                }) {
                    AppUtils2.installApkWithChannel(
                        SLApp.context,
                        xapkFile, taskEntity.url, taskEntity.game_id
                    )
                    FileUtils2.deleteFile(taskEntity.path)
                }
            }
        }
    }

    /**
     * Acts on the button's current text, so the labels set by DownloadManagerViewUtils and by this
     * adapter also serve as the row's state.
     */
    private inner class ItemClickListener(val item: DownloadTaskEntity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val btn = v as Button
            val btnStr = btn.text.toString()
            // Labels: 下载 start, 暂停 pause, 继续 resume, 安装 install, 打开 open, 解压中 show unzip progress;
            // any other text does nothing.
            when (btnStr) {
                "下载" -> {
                    DownloadManager.getInstance().startDownloadItem(item)
                }

                "暂停" -> {
                    // Pausing goes straight to FileDownloader by download id, and the resulting
                    // paused status reaches the row through StatusUpdater.
                    FileDownloader.getImpl().pause(item.downloadId)
                }

                "继续" -> {
                    // Resume goes through the same start call as Download, with the second
                    // argument set to true.
                    DownloadManager.getInstance().startDownloadItem(item, true)
                }

                "安装" -> {
                    // The installing state is set before the type checks, including on paths that
                    // only show a dialog or a toast.
                    this@DownloadManagerAdapter.setInstallingState(true)
                    if (item.isEmulatorGame) {
                        GameUtils.showEmulatorDownloadDialog(mContext, item.emuDownUrl)
                    } else if (Navigator.isHarmonyOs() && Navigator.isOppoDevice() &&
                        Navigator.isDeviceRestricted(SLApp.context)) {
                        DialogUtils.showCannotInstallDialog()
                    } else if (item.isZipFile) {
                        if (File(item.path).exists()) {
                            // Zip files that hold APKS are installed as APKS; other zips are
                            // handled below.
                            if (ZipFileUtil.isApksZip(File(item.path))) {
                                installApkWithMiui(item.path, item.game_id)
                            } else {
                                // While the download manager reports the task as active, the
                                // extracted APK at zipApkPath is installed if it exists; otherwise
                                // the zip must be unzipped first.
                                if (DownloadManager.getInstance().isTaskActive(item.downloadId)) {
                                    if (File(item.zipApkPath).exists()) {
                                        installFromZip(btn, item, item.zipApkPath.orEmpty())
                                    } else {
                                        "游戏安装包不存在，请重新下载~".showToast()
                                    }
                                } else {
                                    // Unzipping needs free space of at least the zip file's
                                    // length; otherwise the no-space dialog is shown.
                                    if (FileUtils2.hasEnoughSpace(File(item.path).length())) {
                                        btn.text = "安装"
                                        val context = mContext
                                        // On Android 11 and newer without all-files access, the
                                        // settings screen for it is opened and the tap ends here,
                                        // so the user must tap Install again after granting it.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            if (!Environment.isExternalStorageManager()) {
                                                try {
                                                    // 申请android.permission.MANAGE_EXTERNAL_STORAGE 权限
                                                    val intent =
                                                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                                    val uri =
                                                        Uri.parse(
                                                            String.format(
                                                                "package:%s",
                                                                context.packageName
                                                            )
                                                        )
                                                    intent.data = uri
                                                    context.startActivity(intent)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    // If the app-specific settings screen cannot be
                                                    // opened, the general all-files access screen is
                                                    // opened in a new task.
                                                    val intent =
                                                        Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                    context.startActivity(intent)
                                                }
                                                return
                                            }
                                        }
                                        // The label is changed before the service starts, so a
                                        // second tap opens the unzip progress dialog instead of
                                        // starting another unzip.
                                        btn.text = "解压中"
                                        UnzipIntentService.start(
                                            context,
                                            UnzipTask(
                                                item.path, item.game_name,
                                                item.downloadId, item.game_id,
                                                item.package_name
                                            )
                                        )
                                    } else {
                                        DialogUtils.showNoSpaceDialog()
                                    }
                                }
                            }
                        } else {
                            "游戏安装包不存在，请重新下载~".showToast()
                        }
                    } else if (item.isApksFile) {
                        // APKS files on MIUI go through the MIUI path only when the context is an
                        // AppCompatActivity, because that path casts the context to one.
                        if (MiuiUtils.isMiui() && mContext is AppCompatActivity) {
                            installApkWithMiui(item.path, item.game_id)
                        } else
                            installApks(item.path, item.game_id)
                    } else if (item.isNdsFile()) {
                        installOrDownload(item)
                    } else {
                        // Plain APK downloads are installed from the task path through
                        // installFromZip, which also checks for a signature conflict.
                        if (File(item.path).exists()) {
                            val zipPackagePath = item.path
                            installFromZip(btn, item, zipPackagePath)
                        } else {
                            "游戏安装包不存在，请重新下载~".showToast()
                        }
                    }
                }

                "打开" -> {
                    // Open launches only emulator games; for other entries this label does nothing
                    // here.
                    if (item.isEmulatorGame) {
                        ImageLoader.with(mContext)
                            .downloadOnly()
                            .load(item.game_icon)
                            .into(object : SimpleTarget<File>() {
                                override fun onResourceReady(
                                    resource: File,
                                    transition: Transition<in File>?
                                ) {
                                    // The downloaded icon file is copied into the emulator base
                                    // path under its own name plus ".png", and that path is handed
                                    // to the emulator as the logo.
                                    val logoPath =
                                        File(FileUtils2.emulatorBasePath + resource.name + ".png")
                                    FileUtils2.copyFile(resource, logoPath)
                                    LogUtils.warning("launchEmulator", "gamePath:${item.path},gameName:${item.game_name},logoPath:${logoPath.path}")
                                    // The intent targets the SplashActivity class inside the
                                    // emulator package and carries a URI with the game id and the
                                    // URI-encoded name, logo path and game path.
                                    val it = Intent()
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .setComponent(
                                            ComponentName(
                                                item.emulatorPackage,
                                                item.emulatorPackage + ".SplashActivity"
                                            )
                                        )
                                        .setData(Uri.parse("mwzs://emu?version=2.0.0.0&gameId=${item.game_id}&name=${Uri.encode(item.game_name)}&logo=${Uri.encode(logoPath.path)}&path=${Uri.encode(item.path)}"))
                                    mContext.startActivity(it)
                                }
                            })
                    }
                }

                "解压中" -> {
                    // Shows the unzip progress dialog for this game by id and name.
                    DialogUtils.showUnzipProgressDialog(
                        mContext,
                        item.game_id,
                        item.game_name
                    )
                }

                else -> {
                }
            }
        }
    }
}
