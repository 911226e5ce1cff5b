/*
 * Shows a list of games whose action button reflects each game's install and download status, and
 * turns taps on that button into download, pause, install or launch. Binding a row records its
 * download id against its list position and draws the button from DownloadManager's stored status.
 * Status pushes from DownloadManager reach DownloadUpdater, which uses that id-to-position map to
 * find and redraw the visible button. A package-added receiver marks matching rows installed and
 * clears their download records. onCreate must run before updates arrive and onDestroy must undo
 * it.
 */
package com.lorvivik.mwzs.ui.download.game

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.SparseArray
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.CommonObserver
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.dialog.CommonOkDialog as CommonOKDialog
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.db.DLTaskEntity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CheckUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.IntentUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.NetUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ToastUtils
import java.io.File

/**
 * Description: 下载游戏列表适配器
 */
open class DLGameAdapter(layoutResId: Int, private val umEventId: String? = null) :
        BaseSingleItemAdapter<GameItemEntity>(layoutResId) {

    /**
     * Maps a task's download id to the row index without headers; convert fills it and
     * DownloadUpdater reads it, so an entry can be stale after the data changes.
     */
    private val positionArray = SparseArray<Int>()

    var mIsYYBChanel: Boolean = CommonUtils.chanelIsYYB()

    init {
        // The subclass hook runs on every child tap, but only btnAction taps lead on to a storage
        // permission request and, if it is granted, to actionClick.
        setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            onItemChildClickListener(view, position)
            if (view.id == R.id.btnAction) {
                PermissionUtils.permission("android.permission-group.STORAGE")
                        .callback(object : PermissionUtils.FullCallback {
                            override fun onDenied(permissionsDeniedForever: MutableList<String>?, permissionsDenied: MutableList<String>?) {
                                ToastUtils.showToast(mContext, "拒绝权限将不能下载游戏")
                            }

                            override fun onGranted(permissionsGranted: MutableList<String>?) {
                                // The item is read when the permission callback fires, so a
                                // position that is stale by then would pick a different row or go
                                // out of range.
                                val item = data[position]
                                actionClick(view, item, position)
                            }
                        })
                        .request()
            }
        })
    }

    /** 未安装状态下点击时文案 */
    open val normalText: String = "下载"
    /** 是否需要判断已安装 */
    open val checkInstalled: Boolean = true

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        // Subtracting headers makes the stored index match data; a row at adapter position 3 under
        // one header maps to data index 2.
        positionArray.put(item.downloadId, helper.adapterPosition - headerLayoutCount)
        helper.addOnClickListener(R.id.btnAction)
        val btnAction = helper.getView<DownloadButton>(R.id.btnAction)
        // Rows are recycled, so the button is re-enabled here before any branch can disable it
        // again.
        btnAction.isEnabled = true
        // Installed wins over any download status, unless a subclass turns checkInstalled off.
        if (AppUtils.checkApkInstalled(mContext, item.package_name) && checkInstalled) {
            DLGameViewUtils.updateInstalledApk(btnAction)
        } else {
            if (DownloadManager.getInstance().isReady()) {
                val status = DownloadManager.getInstance().getStatusByDownloadId(item.downloadId)
                convertByStatus(status, btnAction, item)
            } else {
                // Until DownloadManager is ready no status can be read, so the button stays
                // disabled until the row is bound again.
                btnAction.isEnabled = false
            }
        }
    }

    /**
     * Any status not listed here, such as error or no task at all, falls through to the
     * reservation or plain download look.
     */
    private fun convertByStatus(status: Byte, btnDownload: DownloadButton, item: GameItemEntity) {
        Log.e(TAG, "gamename:${item.title};convertByStatus:$status")
        when (status) {
            FileDownloadStatus.completed -> DLGameViewUtils.updateCompleted(btnDownload)
            FileDownloadStatus.paused -> DLGameViewUtils.updatePaused(btnDownload)
            FileDownloadStatus.pending -> DLGameViewUtils.updatePending(btnDownload)
            FileDownloadStatus.progress -> {
                // Byte counts are narrowed to Int for the button, so sizes above Int range would
                // wrap.
                val soFar = DownloadManager.getInstance().getSoFar(item.downloadId).toInt()
                val total = DownloadManager.getInstance().getTotal(item.downloadId).toInt()
                DLGameViewUtils.updateDownloading(btnDownload, soFar, total)
            }
            else ->
                if (item.isYYGame)
                    DLGameViewUtils.updateReservation(btnDownload)
                else
                    DLGameViewUtils.updateNormal(btnDownload, normalText)
        }
    }

    /**
     * Registers the shared lazy listener; the same instance must later be passed to removeUpdater
     * in onDestroy, and needPackageAddReceiver must match between the two calls.
     */
    fun onCreate(context: Context, needPackageAddReceiver: Boolean = true) {
        DownloadManager.getInstance().addUpdater(mDownloadListener)
        if (needPackageAddReceiver) {
            IntentUtils.regInstallReceiver(context, mInstalledReceiver)
        }
    }

    fun onDestroy(context: Context, needPackageAddReceiver: Boolean = true) {
        DownloadManager.getInstance().removeUpdater(mDownloadListener)
        // Clearing the map stops any late status push from finding a row.
        positionArray.clear()
        if (needPackageAddReceiver) {
            IntentUtils.unRegReceiver(context, mInstalledReceiver)
        }
    }

    /**
     * The button's state number picks the action: 0 and 2 start or resume a download, 1 pauses it,
     * 3 installs and 4 launches, matching the looks set by DLGameViewUtils.
     */
    fun actionClick(view: View, item: GameItemEntity, position: Int) {
        if (item.isYYGame) {
            ToastUtils.showToast(this.mContext, "游戏暂未开放，敬请期待")
            return
        }
        // Returns silently when CheckUtils rejects the url; any message to the user is up to that
        // method.
        if (!CheckUtils.checkCanDownload(mContext, item.apk_url)) {
            return
        }
        val btnDownload = view as DownloadButton
        when (btnDownload.state) {
            0 ->
                startDownload(item, position)
            1 -> FileDownloader.getImpl().pause(item.downloadId)
            2 -> startDownload(item, position)
            4 -> {
                // 已安装点击启动
                if (AppUtils.checkApkInstalled(mContext, item.package_name)) {
                    AppUtils.launchApk(mContext, item.package_name)
                } else {
                    // The button said installed but the package is gone, so the user can choose to
                    // reset the button and download again.
                    CommonDialog.builder(mContext as Activity)
                            .setMsg("当前游戏已卸载，是否重新下载？")
                            .setOKClickListener {
                                DLGameViewUtils.updateNormal(btnDownload)
                                startDownload(item, position)
                            }
                            .show()
                }
            }
            3 -> {
                // 已下载点击安装
                val apkFile = File(item.path)
                // The stored apk path can be missing if the file was deleted after completion.
                if (!apkFile.exists()) {
                    CommonDialog.builder(mContext as Activity)
                            .setMsg("安装包不存在，是否重新下载？")
                            .setOKMsg("重新下载")
                            .setOKClickListener {
                                DLGameViewUtils.updateNormal(btnDownload)
                                startDownload(item, position)
                            }
                            .show()
                } else if (AppUtils.checkApkInstalled(mContext, item.package_name) &&
                        FileUtils2.getApkSignatureText(mContext, item.path) != AppUtils2.getAppSign(mContext, item.package_name)) {
                    // An update signed differently can't replace the install: the old app is
                    // uninstalled first and the apk installed on PACKAGE_REMOVED (installAfterUninstall).
                    DialogUtils.showPackageSignErrorDialog(mContext as Activity, item.package_name, item.title) {
                        // The package is recorded only once the user confirms in the dialog; the
                        // caller's removal handler is expected to check isUninstallingForUpdate.
                        uninstallingPackages.add(item.package_name)
                    }
                } else {
                    AppUtils.installApk(mContext, apkFile)
                }
            }
        }

    }

    /** Packages being uninstalled so that a differently signed update can be installed. */
    val uninstallingPackages = mutableSetOf<String>()

    /**
     * Lets the code that handles package removal tell an uninstall done for an update from any
     * other uninstall.
     */
    fun isUninstallingForUpdate(packageName: String): Boolean = packageName in uninstallingPackages

    fun removeUninstallingPackage(packageName: String) {
        uninstallingPackages.remove(packageName)
    }

    /** Installs the downloaded apk of [item] (the row or its picked version) once the old install is gone. */
    fun installAfterUninstall(item: GameItemEntity, position: Int) {
        // The file is checked again because it may have been removed while the old app was being
        // uninstalled.
        val apkFile = File(item.path)
        if (apkFile.exists()) {
            AppUtils.installApk(mContext, apkFile)
        } else {
            ToastUtils.showToast(mContext, "安装包不存在，请重新下载")
            // Rebinds the row so that convert redraws the button from the current status.
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    /**
     * The task this list keeps in its own download table, built from the game's download task.
     */
    private fun GameItemEntity.toDLTaskEntity(): DLTaskEntity = toDBTaskEntity().let {
        // Copies only the listed fields from the game's database task into a fresh DLTaskEntity.
        DLTaskEntity(download_id = it.download_id, url = it.url, package_name = it.package_name, game_icon = it.game_icon,
                path = it.path, game_name = it.game_name, game_id = it.game_id, game_cat_id = it.game_cat_id,
                game_type = it.game_type, size = it.size)
    }

    private fun startDownload(item: GameItemEntity, position: Int) {
        // When the Wi-Fi-only preference is on and there is no Wi-Fi, a dialog asks first;
        // accepting turns the preference off for good, not just for this download.
        if (SLApp.preference.isOnlyWifiDownload() && !NetUtils.isWifiConnected(mContext)) {
            CommonDialog.builder(mContext as Activity)
                    .setTitle("网络下载提示")
                    .setMsg("当前非WiFi网络环境，是否继续下载？")
                    .setOKMsg("流量下载")
                    .setOKClickListener {
                        SLApp.preference.setOnlyWifiDownload(false)
                        // The event tag uses a one-based row number; umEventId "home" at position
                        // 0 gives "home_1_d", and a null umEventId prints as "null".
                        DownloadManager.getInstance().startDownload(item.toDLTaskEntity(), "${umEventId}_${position + 1}_d")
                    }.show()
        } else {
            DownloadManager.getInstance().startDownload(item.toDLTaskEntity(), "${umEventId}_${position + 1}_d")
        }
    }

    /**
     * Empty hook for subclasses; it runs before the permission request, on every child view tap.
     */
    open fun onItemChildClickListener(view: View, position: Int) {

    }

    private val mInstalledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val action = intent.action
            if (Intent.ACTION_PACKAGE_ADDED == action) {
                // Strips the scheme from the data string, so "package:com.example.game" becomes
                // "com.example.game".
                val data = intent.dataString?.replace("package:", "") ?: return
                data.run {
                    for (i in 0 until mData.size) {
                        val gameEntity = mData[i]
                        if (this == gameEntity.package_name) {
                            (getViewByPosition(i + headerLayoutCount, R.id.btnAction) as? DownloadButton)?.run {
                                DLGameViewUtils.updateInstalledApk(this)
                            }
                            // The download record and file path are dropped once installed, so the
                            // row no longer shows a completed download.
                            DownloadManager.getInstance().deleteDBData(gameEntity.downloadId, gameEntity.path)

                            // 发送服务器安装统计
                            RetrofitHelper.getInstance().gameApi.downloadCounts(gameEntity.id)
                                    .compose(RxUtils.ioTransformer())
                                    .compose(RxUtils.exceptionProcessor())
                                    .subscribe(object : CommonObserver<Any>() {})
                            // Only the first row with that package is handled, and only one
                            // install count is sent.
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy so that onCreate and onDestroy both get the same object, which removeUpdater needs in
     * order to find the listener.
     */
    private val mDownloadListener: DownloadUpdater by lazy {
        DownloadUpdater()
    }

    private inner class DownloadUpdater : DownloadManager.DownloadStatusUpdater {

        override fun update(status: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, e: Throwable?) {
            LogUtils.e(TAG, "update")
            // Tasks this list never bound have no entry and are ignored.
            positionArray[task.id]?.run {
                LogUtils.e(TAG, "position:$this")
                // Guards against a stale map: the index must be inside both itemCount and data,
                // and that row must still hold this task's download id.
                if (this < 0 || itemCount <= this || this >= data.size || data[this].downloadId != task.id) return
                (getViewByPosition(this + headerLayoutCount, R.id.btnAction) as? DownloadButton)?.run button@{
                    when (status) {
                        FileDownloadStatus.connected -> LogUtils.e(TAG, "connected")
                        FileDownloadStatus.progress ->
                            DLGameViewUtils.updateDownloading(this@button, task.largeFileSoFarBytes.toInt(), task.largeFileTotalBytes.toInt())
                        FileDownloadStatus.pending -> {
                            LogUtils.e(TAG, "pending")
                            DLGameViewUtils.updatePending(this@button)
                        }
                        FileDownloadStatus.paused -> {
                            // A pause with a total of zero means no size was ever received, so the
                            // row goes back to its plain download text rather than a paused look.
                            if (DownloadManager.getInstance().getTotal(task.id) == 0L) {
                                Log.e(TAG, "paused:${DownloadManager.getInstance().getTotal(task.id)}")
                                DLGameViewUtils.updateNormal(this@button, this@DLGameAdapter.normalText)
                            } else {
                                DLGameViewUtils.updatePaused(this@button)
                            }
                        }
                        FileDownloadStatus.error -> {
                            if (e is FileDownloadOutOfSpaceException) {
                                CommonOKDialog.builder(this@DLGameAdapter.mContext as Activity).title("存储空间不足")
                                        .message(this@DLGameAdapter.mContext.getString(R.string.not_space_tips))
                                        .show()
                            } else {
                                ToastUtils.showToast(this@DLGameAdapter.mContext, "下载失败，请稍后再试")
                            }
                            // 404时删除缓存，再次点击下载
                            if (e is FileDownloadHttpException && e.message?.contains("404") == true) {
                                DownloadManager.getInstance().deleteDBData(task.id, task.path)
                                DLGameViewUtils.updateNormal(this@button)
                            } else {
                                DLGameViewUtils.updatePaused(this@button)
                            }
                            LogUtils.e(TAG, "error:" + e?.message)
                        }
                        FileDownloadStatus.completed -> {
                            LogUtils.e(TAG, "completed")
                            DLGameViewUtils.updateCompleted(this@button)
                            // Installation starts on its own as soon as the download completes,
                            // but only when that row's button is on screen.
                            AppUtils.installApk(this@DLGameAdapter.mContext, File(task.path))
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "DLGameAdapter"
    }
}
