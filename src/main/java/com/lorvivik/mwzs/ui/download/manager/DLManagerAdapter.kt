/*
 * Shows each download task as a list row and keeps its button, progress bar, size and speed text
 * in step with the download library. convert draws each row from polled state. DownloadUpdater
 * then redraws rows in place as status callbacks arrive, using positionArray to map a task id to
 * the row position recorded at bind time. A package-install broadcast removes the matching row and
 * its stored record, and a tap on the row button acts on the button's current label. onCreate
 * registers the updater and receiver and onDestroy unregisters them, so the two calls must be
 * paired.
 */
package com.lorvivik.mwzs.ui.download.manager

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.dialog.CommonOkDialog as CommonOKDialog
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.db.DLTaskEntity
import com.lorvivik.mwzs.ui.download.game.DLGameViewUtils
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.EventUtils
import com.lorvivik.mwzs.utils.IntentUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.ToastUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import java.io.File

/**
 * @description 下载管理 adapter
 */
abstract class DLManagerAdapter(dataList: ArrayList<DLTaskEntity>? = null) :
        BaseQuickAdapter<DLTaskEntity, BaseViewHolder>(R.layout.item_download_manager, dataList?.toMutableList()) {

    companion object {
        const val TAG = "DLManagerAdapter"
    }

    /// 是否显示编辑状态
    var mIsShowEdit = false

    /// 是否是应用宝渠道
    private val mIsYYBChanel = CommonUtils.chanelIsYYB()

    /// 下载监听器
    private val mDownloadListener by lazy { DownloadUpdater() }

    /**
     * Reacts to a newly added package by finding a row whose package_name matches, marking its
     * button installed, dropping the row and deleting its stored record.
     */
    private val mInstalledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
                // The data string has the form "package:<name>", so the prefix is stripped before
                // comparing with entity.package_name.
                val packageName = intent.dataString
                if (packageName != null) {
                    // The return below leaves onReceive itself, because forEachIndexed is inline.
                    // This ends the loop right after remove(position), so indices never shift
                    // during iteration and at most one row goes per broadcast.
                    data.forEachIndexed { position, entity ->
                        if (packageName.removePrefix("package:") == entity.package_name) {
                            // getViewByPosition gives null when the row is not on screen, and then
                            // the as? cast skips the button update.
                            val btnAction = getViewByPosition(position, R.id.btn_action)
                            (btnAction as? DownloadButton)?.apply {
                                DLGameViewUtils.updateInstalledApk(this)
                            }


                            remove(position)
                            // When the last row goes, the subclass shows its empty view and the
                            // red-point flag is cleared both in preferences and through an event.
                            if (data.isEmpty()) {
                                showEmptyView()
                                SLApp.preference.setShowRedPoint(false)
                                EventUtils.sendEvent(Event(Event.DOWNLOAD_RED_POINT, false))
                            }

                            // Runs whether or not a row view was visible, since it depends only on
                            // the entity.
                            DownloadManager.instance.deleteDBData(entity.download_id, entity.path)
                            return
                        }
                    }
                }

            }
        }
    }


    /**
     * 记录更新条目位置,key: id
     */
    val positionArray = SparseArray<Int>()

    /**
     * Called after the install receiver has removed the last row; the subclass decides what the
     * empty state looks like.
     */
    abstract fun showEmptyView()

    fun onCreate(context: Context) {
        DownloadManager.instance.addUpdater(mDownloadListener)
        IntentUtils.regInstallReceiver(context, mInstalledReceiver, 100)
    }

    /**
     * Undoes onCreate and forgets all recorded positions, so later callbacks find no position and
     * return early.
     */
    fun onDestroy(context: Context) {
        DownloadManager.instance.removeUpdater(mDownloadListener)
        IntentUtils.unRegReceiver(context, mInstalledReceiver)
        positionArray.clear()
    }


    /**
     * Binds one row: records its position, resets the button and fills in the name, icon, select
     * marker and corner label. It then reads the task's status from DownloadManager and uses it to
     * pick which DLManagerViewUtils update draws the progress area.
     */
    override fun convert(helper: BaseViewHolder, item: DLTaskEntity) {

        // Recorded on every bind so DownloadUpdater can find this task's row. An entry stays here
        // after its row scrolls away or is removed, which is why the updater checks bounds and
        // view lookups.
        positionArray.put(item.download_id, helper.adapterPosition)

        // 获得各个控件
        val btnAction = helper.getView<Button>(R.id.btn_action)
        val tvSize = helper.getView<TextView>(R.id.tv_size)
        val progressBar = helper.getView<ProgressBar>(R.id.progressBar)
        val tvSpeed = helper.getView<TextView>(R.id.tv_speed)

        // 初始化 按钮可用
        btnAction.isEnabled = true
        // 给按钮设置点击事件
        btnAction.setOnClickListener(ActionClickListener(item))

        // name, icon
        helper.setText(R.id.tv_name, item.game_name)

        // The marker follows item.isChecked and shows only while mIsShowEdit is on, so rows must
        // be rebound after that flag changes.
        helper.getView<ImageView>(R.id.iv_select).apply {
            setImageResource(if (item.isChecked) R.drawable.ic_download_checked else R.drawable.ic_download_nor)
            visibility = if (mIsShowEdit) View.VISIBLE else View.GONE
        }

        ImageLoader.instance
                .load(helper.getView(R.id.iv_logo), item.game_icon, R.drawable.placeholder_game_icon)

        val iconCorner = helper.getView<ImageView>(R.id.iv_corner_icon)

        // In the YYB channel only BT items show a corner label; elsewhere both mod and BT items
        // do. INVISIBLE keeps the label's space in the layout.
        if (mIsYYBChanel) {
            iconCorner.visibility = if (item.isBT()) View.VISIBLE else View.INVISIBLE
        } else {
            iconCorner.visibility = if (item.isMod() || item.isBT()) View.VISIBLE else View.INVISIBLE
        }
        when {
            // Outside the YYB channel, when an item is both mod and BT, the mod label wins.
            item.isMod() && !mIsYYBChanel -> iconCorner.setImageResource(R.drawable.ic_label_mod)
            // Reached for BT items when the mod branch did not match. An item that is neither
            // keeps its previous image, but the visibility set above hides it.
            item.isBT() -> iconCorner.setImageResource(R.drawable.ic_label_bt)
        }

        // 获得下载任务的状态
        val status = DownloadManager.instance.getStatus(item.download_id, item.path)
        LogUtils.e("convert", "status:$status;download_id:${item.download_id};path:${item.path}")
        // 判断 filedownloader 是否准备好了
        if (!DownloadManager.instance.isReady()) {
            // 按钮不可用
            btnAction.isEnabled = false
            // Until the download service is ready, the row shows a disabled button and the
            // progress area is left as it was.
            return
        }

        // 根据状态并且本地文件是否存在，更新ui
        when (status) {
            (-3).toByte() -> {
                // For a completed task the size shown is the file's length on disk, or 0 if the
                // file no longer exists.
                val file = File(item.path)
                DLManagerViewUtils.updateDownloaded(
                    btnAction,
                    progressBar,
                    tvSize,
                    tvSpeed,
                    if (file.exists()) file.length() else 0
                )
            }

            // Pending rows also get item.size, alongside the service's so-far and total byte
            // counts.
            1.toByte() -> {
                DLManagerViewUtils.updatePending(
                    status,
                    btnAction,
                    progressBar,
                    tvSize,
                    tvSpeed,
                    DownloadManager.instance.getSoFar(item.download_id),
                    DownloadManager.instance.getTotal(item.download_id),
                    item.size
                )
            }

            // All three statuses draw the downloading layout. Speed is passed as 0 because a bind
            // has no live task speed.
            2.toByte(), 3.toByte(), 6.toByte() -> {
                DLManagerViewUtils.updateDownloading(
                    status,
                    btnAction,
                    progressBar,
                    tvSize,
                    tvSpeed,
                    DownloadManager.instance.getSoFar(item.download_id),
                    DownloadManager.instance.getTotal(item.download_id),
                    0
                )
            }

            else -> {
                // Any other status, including the paused and error values handled in the updater,
                // draws the not-downloaded layout with the current byte counts.
                DLManagerViewUtils.updateNotDownloaded(
                    status,
                    btnAction,
                    progressBar,
                    tvSize,
                    tvSpeed,
                    DownloadManager.instance.getSoFar(item.download_id),
                    DownloadManager.instance.getTotal(item.download_id),
                    item.size
                )
            }
        }
    }

    /**
     * Receives status callbacks for every task and redraws only the matching row, writing directly
     * into its views without rebinding.
     */
    private inner class DownloadUpdater : DownloadManager.DownloadStatusUpdater {
        override fun update(status: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, e: Throwable?) {
            LogUtils.e(TAG, "thread:${Thread.currentThread().name}")

            //获取到具体下载条目相关信息
            val position = positionArray[task.id] ?: return
            val count = itemCount

            // 跳过位置无效的条目
            if (position < 0 || count <= position || position >= data.size) {
                return
            }

            // If any of the four views is missing, the row is off screen; its next bind redraws it
            // from polled state.
            val btnAction = getViewByPosition(position, R.id.btn_action) as? Button
                    ?: return
            val tvSize = getViewByPosition(position, R.id.tv_size) as? TextView
                    ?: return
            val progressBar = getViewByPosition(position, R.id.progressBar) as? ProgressBar
                    ?: return
            val tvSpeed = getViewByPosition(position, R.id.tv_speed) as? TextView
                    ?: return

            // 根据任务的状态，更新条目
            when (status) {
                (-3).toByte() -> {
                    LogUtils.e(TAG, "completed")
                    DLManagerViewUtils.updateDownloaded(
                        btnAction,
                        progressBar,
                        tvSize,
                        tvSpeed,
                        task.largeFileTotalBytes
                    )
                    // The install is launched from here only when the row's views were found
                    // above.
                    AppUtils.installApk(mContext, File(data[position].path))
                }

                // 等待中
                1.toByte() -> {
                    LogUtils.e(TAG, "pending")
                    // The largeFile byte counts are used in place of the Int parameters, so the
                    // view utils receive the task's full sizes.
                    DLManagerViewUtils.updatePending(
                        status,
                        btnAction,
                        progressBar,
                        tvSize,
                        tvSpeed,
                        task.largeFileSoFarBytes,
                        task.largeFileTotalBytes,
                        data[position].size
                    )
                }

                (-2).toByte() -> {
                    LogUtils.e(TAG, "paused")
                    DLManagerViewUtils.updateNotDownloaded(
                        status,
                        btnAction,
                        progressBar,
                        tvSize,
                        tvSpeed,
                        task.largeFileSoFarBytes,
                        task.largeFileTotalBytes
                    )
                }

                (-1).toByte() -> {
                    // 存储空间不足
                    if (e is FileDownloadOutOfSpaceException) {
                        // Out-of-space errors open a dialog, and this cast requires mContext to be
                        // an Activity. Any other error shows a short toast.
                        CommonOKDialog.builder(mContext as Activity)
                            .title("存储空间不足")
                            .message(mContext.getString(R.string.not_space_tips))
                            .show()
                    } else {
                        ToastUtils.showToast(mContext, "下载失败，请稍后再试")
                    }

                    // After either message, the row returns to the not-downloaded layout and keeps
                    // the bytes already fetched.
                    DLManagerViewUtils.updateNotDownloaded(
                        status,
                        btnAction,
                        progressBar,
                        tvSize,
                        tvSpeed,
                        task.largeFileSoFarBytes,
                        task.largeFileTotalBytes
                    )
                    LogUtils.e(TAG, "error:${e?.message}")
                }

                // The connected and progress callbacks both redraw the downloading layout with the
                // task's current speed.
                2.toByte() -> {
                    LogUtils.e(TAG, "connected")
                    DLManagerViewUtils.updateDownloading(
                        status,
                        btnAction,
                        progressBar,
                        tvSize,
                        tvSpeed,
                        task.largeFileSoFarBytes,
                        task.largeFileTotalBytes,
                        task.speed
                    )
                }
                3.toByte() -> {
                    DLManagerViewUtils.updateDownloading(
                        status,
                        btnAction,
                        progressBar,
                        tvSize,
                        tvSpeed,
                        task.largeFileSoFarBytes,
                        task.largeFileTotalBytes,
                        task.speed
                    )
                }
            }
        }
    }

    /**
     * Keeps the row's entity from bind time. convert creates a new listener on every bind, so the
     * item always matches the row.
     */
    private inner class ActionClickListener(val item: DLTaskEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val btnAction = v as Button
            // Dispatches on the button's current label. Download and continue both start the task,
            // pause stops it by download_id, install opens the APK at item.path, and any other
            // label does nothing.
            when (btnAction.text.toString()) {
                "下载" -> DownloadManager.instance.startDownload(item)
                "继续" -> DownloadManager.instance.startDownload(item)
                "暂停" -> FileDownloader.getImpl().pause(item.download_id)
                "安装" -> AppUtils.installApk(mContext, File(item.path))
            }
        }
    }
}
