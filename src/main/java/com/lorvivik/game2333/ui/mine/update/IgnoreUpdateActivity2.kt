/*
 * Shows the games whose updates the user has ignored, in a list driven by IgnoreUpdateAdapter2 and
 * filled from IgnoreUpdateManager.getIgnoreList in loadIgnoredData. initView sets up the adapter
 * and registers packageReceiver, and onDestroy undoes both with matching calls. When a package is
 * installed or removed, the receiver finds the row with that package name, cancels its ignore,
 * deletes its download and drops the row. If the package is in the adapter's pendingPackages, the
 * receiver only clears that mark instead. Event bus events repaint rows after a download is
 * deleted, and reset download buttons when unzipping ends.
 */
package com.lorvivik.game2333.ui.mine.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.game.GameButtonHelper
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverHelper
import com.lorvivik.mwzs.utils.ignore.IgnoreUpdateManager

import kotlinx.android.synthetic.main.common_recyclerview.*

class IgnoreUpdateActivity2 : BaseActivity() {
    // Starts the screen with a plain intent that carries no extras, so the screen reads no
    // arguments.
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, IgnoreUpdateActivity2::class.java))
        }
    }

    override val titleEnabled = true
    override val swipeEnabled = true

    // Lazy, so initView, the receiver and onDestroy all share this one adapter instance.
    private val adapter by lazy { IgnoreUpdateAdapter2() }

    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED
                    || intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
                // dataString has the form "package:<name>", so removing the prefix leaves the bare
                // name, e.g. "package:com.example.app" becomes "com.example.app"; a null intent or
                // dataString skips the whole block.
                val packageName = intent?.dataString?.replace("package:", "")
                packageName?.let {
                    // Only the first row whose package_name matches is handled, because both
                    // branches return from onReceive.
                    for (i in adapter.data.indices) {
                        if (packageName == adapter.data[i].package_name) {
                            if (adapter.pendingPackages.contains(packageName)) { //已记录的包名只清除记录，不再处理
                                adapter.pendingPackages.remove(packageName)
                                return
                            }
                            IgnoreUpdateManager.cancelIgnore(adapter.data[i])
                            DownloadManager.instance.delete(adapter.data[i].downloadId, adapter.data[i].path)
                            // The app-wide downloading flag is cleared, and Event(3, false) is
                            // posted, only when no download is left in progress.
                            if (DownloadManager.instance.getAllDownloading().size <= 0) {
                                SLApp.instance.isDownloading = false
                                EventBusUtils.postEvent(Event(3, false))
                            }
                            // The row is removed last because the calls above read
                            // adapter.data[i], and removing first would shift every later index.
                            adapter.remove(i)
                            return
                        }
                    }
                }
            }

        }

    }


    override fun getLayoutId(): Int = R.layout.common_recyclerview

    override fun initView() {
        setTitle("已忽略的更新")
        recyclerView.layoutManager = LinearLayoutManager(pContext())
        adapter.apply {
            // The click position is used directly as an index into adapter.data.
            setOnItemClickListener { _, _, position ->
                GameDetailActivity2.start2(pContext(), adapter.data[position].id,adapter.data[position].catid)
            }
            bindToRecyclerView(recyclerView)
            // Paired with adapter.onDestroy(pContext(), false) in onDestroy; both use the same
            // arguments.
            onCreate(pContext(), false)
        }
        ReceiverHelper.bindListener(pContext(), packageReceiver)
    }

    override fun loadIgnoredData() {
        // Replaces the whole list on each load instead of merging it with the rows already shown.
        adapter.setNewData(IgnoreUpdateManager.getIgnoreList())
    }

    override fun onEventBus(event: Event<Any?>) {
        when {
            // A deleted download only repaints rows, so each download button can redraw its state.
            event.isDeleteDownloadEvent -> adapter.notifyDataSetChanged()
            event.isUnzipEvent -> {
                with(event.eventData as UnzipEventData) {
                    when (unzipState) {
                        UnzipEventData.UnzipState.START -> {// 开始解压 需要提示用户等待
                            DialogUtils.showUnzipWaitDialog(pContext(), gameId, gameName)
                        }
                        UnzipEventData.UnzipState.ERROR, UnzipEventData.UnzipState.COMPLETE -> {//解压结束 刷新下载按钮
                            // Every row with the matching downloadId is reset, not only the first,
                            // because forEachIndexed runs to the end.
                            adapter.data.forEachIndexed { index, gameDetail ->
                                if (gameDetail.downloadId == downloadId) {
                                    // getViewByPosition counts header rows, so the data index is
                                    // offset by headerLayoutCount. A row with no view is
                                    // skipped and the remaining rows are still handled.
                                    val btnDownload = adapter.getViewByPosition(adapter.headerLayoutCount + index, R.id.btn_download) as? DownloadButton
                                            ?: return@forEachIndexed

                                    GameButtonHelper.reset(btnDownload)

                                }

                            }
                            // COMPLETE only resets buttons; the failure dialog needs both the
                            // ERROR state and the event's showUnzipErrorDialog flag.
                            if (UnzipEventData.UnzipState.ERROR == unzipState
                                    && showUnzipErrorDialog) DialogUtils.showUnzipFailedDialog(pContext())
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.onDestroy(pContext(), false)
        // Unregisters the same receiver object that initView registered.
        ReceiverHelper.unbindListener(pContext(), packageReceiver)
    }
}
