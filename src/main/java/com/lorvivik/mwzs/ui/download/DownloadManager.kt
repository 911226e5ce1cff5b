/*
 * Starts file downloads through FileDownloader, saves each task in the local database and keeps
 * the latest status byte of each task in memory. One listener receives every task's callbacks,
 * forwards them to the registered status updaters, then records the status keyed by download id.
 * Screens call onCreate to bind the download service and receive connection events through a
 * weakly held listener, and onDestroy to drop that listener. Deleting a task clears its data and
 * removes its status, and once no status remains it turns off the download red point.
 */
package com.lorvivik.mwzs.ui.download

import android.util.SparseArray
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadConnectListener
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.libumeng.ShareHelper as UMengHelper
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.download.db.DLTaskEntity
import com.lorvivik.mwzs.ui.download.db.DownloadDao
import com.lorvivik.mwzs.utils.EventUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.NetUtils
import com.lorvivik.mwzs.utils.ToastUtils
import java.io.File
import java.lang.ref.WeakReference

class DownloadManager private constructor() {
    private val downloadDao by lazy { DownloadDao() }

    /**
     * 获取数据库保存的全部下载任务
     */
    fun getDBAllTask(): ArrayList<DLTaskEntity> = downloadDao.getAllTasks()

    /**
     * 用来保存任务状态
     * 通过downloadId作为Key 任务状态作为Value
     */
    val downloadStatus: SparseArray<Byte> by lazy { SparseArray<Byte>() }

    /**
     * Returns the status recorded by the download listener, or 0x00 for an id that has had no
     * callback in this process or has been deleted.
     */
    fun getStatusByDownloadId(downloadId:Int):Byte{
        return downloadStatus[downloadId] ?: 0x00
    }
    /**
     * 启动下载任务 并存入数据库
     * 返回创建的下载任务
     */
    fun startDownload(dLTaskEntity: DLTaskEntity,umEventId:String? = null): BaseDownloadTask {
        val downloader = FileDownloader.getImpl()
        // The limit of 3 threads is set inside the runnable passed to bindService, and this
        // happens on every startDownload call.
        downloader.bindService(Runnable {
            // 下载线程为3个
            downloader.setMaxNetworkThreadCount(3)
        })
        val task = downloader.create(dLTaskEntity.url)
                .setPath(dLTaskEntity.path)
                .setCallbackProgressTimes(100)
                .setListener(lis)
        task.start()
        // The entity is saved or updated in the database after the task has been started, and the
        // returned entity is not used.
        insertDB(dLTaskEntity)
        val file = File(FileDownloadUtils.getTempPath(dLTaskEntity.path))
        // The red point and the analytics event fire only when no temp file exists for the path,
        // so resuming a task whose partial file remains skips them.
        if (!file.exists()) {
            EventUtils.sendEvent(Event(Event.DOWNLOAD_RED_POINT, true))
            SLApp.preference.setShowRedPoint(true)
            //记录到下载列表 角标友盟事件
            if (!umEventId.isNullOrEmpty()) {
                LogUtils.e("DownloadManager", umEventId)
                UMengHelper.onEvent(SLApp.context, umEventId)
            }
        }
        // The mobile data toast shows only when the wifi-only setting is off and wifi is not
        // connected, so with wifi-only on no toast appears.
        if (!SLApp.preference.isOnlyWifiDownload() && !NetUtils.isWifiConnected(SLApp.context)) {
            ToastUtils.showToast(SLApp.context.applicationContext, "流量下载中...")
        }
        return task
    }


    /**
     * 用来通知下载监听者
     */
    interface DownloadStatusUpdater {
        /**
         * @param e 错误
         */
        fun update(status: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, e: Throwable? = null)
    }


    /**
     * 添加一个下载监听者
     *
     * @param updater 监听者
     */
    fun addUpdater(updater: DownloadStatusUpdater) {
        // Duplicates are found by equals, so adding the same updater twice still gives one
        // callback per event.
        if (!updaterList.contains(updater)) {
            updaterList.add(updater)
        }
    }

    /**
     * 删除一个下载事件监听者
     *
     * @param updater 监听者
     */
    fun removeUpdater(updater: DownloadStatusUpdater): Boolean {
        return updaterList.remove(updater)
    }

    private fun update(status: Byte, task: BaseDownloadTask?, e: Throwable? = null) {
        if (task != null) {
            // 遍历副本 避免回调中增删监听者
            (updaterList.clone() as List<DownloadStatusUpdater>).forEach {
                // Byte counts come from the task's large-file fields and are narrowed to Int for
                // the updater.
                it.update(status, task, task.largeFileSoFarBytes.toInt(), task.largeFileTotalBytes.toInt(), e)
            }
        }
    }

    /**
     * 注册一个Service监听
     */
    private fun registerServiceConnectionListener(activityWrf: WeakReference<DLConnectListener>) {
        // Any earlier listener is removed first, so at most one connection listener from this
        // manager is registered.
        if (connectListener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(connectListener)
        }
        connectListener = object : FileDownloadConnectListener() {
            override fun connected() {
                LogUtils.e("FileDownloader", "connected")
                activityWrf.get()?.onConnect()
            }

            override fun disconnected() {
                LogUtils.e("FileDownloader", "disconnected")
                activityWrf.get()?.onConnect()
            }
        }
        connectListener!!.let {
            FileDownloader.getImpl().addServiceConnectListener(it)
        }
    }

    /**
     * 解除一个Service监听
     */
    private fun unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(connectListener)
        connectListener = null
    }

    /**
     * 启动service
     * 注册Connect地监听
     */
    fun onCreate(activityWeakReference: WeakReference<DLConnectListener>) {
        // When the service is already connected nothing happens, so the new weak reference is not
        // registered and any earlier listener stays in place.
        if (!FileDownloader.getImpl().isServiceConnected) {
            FileDownloader.getImpl().bindService()
            registerServiceConnectionListener(activityWeakReference)

        }
    }

    /**
     * 注销Service连接监听
     */
    fun onDestroy() {
        unregisterServiceConnectionListener()
    }

    /**
     * 服务是否连接成功
     */
    fun isReady() = FileDownloader.getImpl().isServiceConnected

    /**
     * 获取任务状态
     * 包含: 未开始,等待中,已连接,下载中,已暂停,完成,错误
     */
    fun getStatus(id: Int, path: String): Byte = FileDownloader.getImpl().getStatus(id, path)

    /**
     * 获取任务总大小(单位:字节)
     */
    fun getTotal(id: Int): Long = FileDownloader.getImpl().getTotal(id)

    /**
     * 获取任务已下载大小(单位:字节)
     */
    fun getSoFar(id: Int): Long = FileDownloader.getImpl().getSoFar(id)

    /**
     * 插入或者更新数据库 存入下载任务
     */
    private fun insertDB(dLTaskEntity: DLTaskEntity): DLTaskEntity? = downloadDao.insertTask(dLTaskEntity)

    /**
     * 删除数据库保存的一条下载任务
     */
    fun deleteDBData(downloadId: Int, path: String) {
        //删除文件 清除缓存
        val downloader = FileDownloader.getImpl()
        // Passes the path only when the delete-apk setting is on, and an empty string otherwise.
        downloader.clear(downloadId, if (!SLApp.preference.isDelDownloadApk()) "" else path)
        downloadStatus.remove(downloadId)
        // downloadStatus holds only ids that got a listener callback in this process, so the red
        // point is cleared once every such id is deleted, even if other tasks remain in the
        // database.
        if (downloadStatus.size() <= 0) {
            EventUtils.sendEvent(Event(Event.DOWNLOAD_RED_POINT, false))
            SLApp.preference.setShowRedPoint(false)
        }
        //删除 数据库
        downloadDao.deleteTask(downloadId)
    }


    // 监听下载任务
    private val lis = object : FileDownloadLargeFileListener() {
        // Each callback first notifies the updaters and then stores the status, so during an
        // updater call getStatusByDownloadId still returns the previous status, and a null task
        // skips both steps.
        override fun pending(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            update(1, task)
            if (task != null)
                downloadStatus.put(task.id, 1)
        }

        override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes)
            update(2, task)
            if (task != null)
                downloadStatus.put(task.id, 2)
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            update(3, task)
            if (task != null)
                downloadStatus.put(task.id, 3)
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            update(-1, task, e)
            if (task != null)
                downloadStatus.put(task.id, -1)
        }

        override fun warn(task: BaseDownloadTask?) {
            update(-4, task)
            if (task != null)
                downloadStatus.put(task.id, -4)
        }

        override fun completed(task: BaseDownloadTask?) {
            update(-3, task)
            if (task != null)
                downloadStatus.put(task.id, -3)
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            update(-2, task)
            if (task != null)
                downloadStatus.put(task.id, -2)
        }
    }
    /**
     * Set by registerServiceConnectionListener and cleared by onDestroy.
     */
    private var connectListener: FileDownloadConnectListener? = null
    private val updaterList by lazy { ArrayList<DownloadStatusUpdater>() }

    /**
     * Holder object whose INSTANCE is the one DownloadManager that instance and getInstance both
     * return.
     */
    private object SingletonHolder {
        val INSTANCE = DownloadManager()
    }

    companion object {
        /**
         * The getter is renamed for the JVM so it does not clash with the explicit getInstance
         * method called from Java.
         */
        @get:JvmName("instanceValue")
        val instance: DownloadManager = SingletonHolder.INSTANCE

        @JvmStatic
        fun getInstance(): DownloadManager = instance
    }
}
