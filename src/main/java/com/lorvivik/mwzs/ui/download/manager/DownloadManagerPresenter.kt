/*
 * Drives the download manager screen: it reads download tasks from DownloadManager, fetches
 * downloaded games from the user service, deletes checked tasks with any leftover obb directory,
 * and looks up an H5-shared package to cache a pending download. Each Rx chain is handed to
 * addDisposable, and every result reaches the UI through the nullable view, so a result arriving
 * with no view attached is dropped. Deletion reports tasks it had to skip through the
 * hasUnzippingTask flag, which is set during deletion and read and cleared when the chain
 * completes.
 */
package com.lorvivik.mwzs.ui.download.manager

import android.os.Environment
import com.google.gson.Gson
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.common.isNotEmpty
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DeepLinkChanelParams
import com.lorvivik.mwzs.entity.DeepLinkEntity
import com.lorvivik.mwzs.entity.GameInfoByPkEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import io.reactivex.Observable
import java.io.File

class DownloadManagerPresenter : BasePresenter<DownloadManagerContract.DownloadManagerView>(),
    DownloadManagerContract.DownloadManagerPresenterContract {

    // 是否有正在解压的任务（有则不删除）
    private var hasUnzippingTask = false
    /**
     * Lets the first task load ask the view to refresh once; it is cleared on the first delivery
     * that finds a view, even when that delivery is empty.
     */
    private var firstLoad = true

    /**
     * 从本地数据库读取下载任务并显示
     */
    override fun loadDownloadTasks() {
        val disposable = Observable.create<ArrayList<DownloadTaskEntity>> {
            // Emits the whole task list once and never calls onComplete.
            it.onNext(DownloadManager.getInstance().allTasks)
        }.compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DefaultObserver<ArrayList<DownloadTaskEntity>>() {
                override fun onNext(t: ArrayList<DownloadTaskEntity>) {
                    // 刷新数据
                    view?.let {
                        // The old value is captured before clearing so refreshData fires only on
                        // the first delivery, not on later reloads.
                        val wasFirstLoad = firstLoad
                        firstLoad = false
                        // With no tasks, the download red-point event is posted as false and the
                        // app-wide hasDownloadTask flag is reset before the no-data view is shown.
                        if (t.isEmpty()) {
                            EventBusUtils.postEvent(Event(Event.DOWNLOAD_RED_POINT, false))
                            SLApp.instance.hasDownloadTask = false
                            it.showNoDataView()
                        } else {
                            it.showContentView()
                            it.showTasks(t)
                            if (wasFirstLoad) {
                                view?.refreshData()
                            }
                        }
                    }
                }

                // Any failure reading tasks replaces the list with the empty view.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showEmptyView()    //显示空页面
                    LogUtils.info("mDisposables", e.message.toString())
                }
            })
        addDisposable(disposable)
    }

    override fun loadDownloadedGames() {
        launch<List<GameItemEntity>> {
            rawResponse = false
            handleError = false
            // Only a non-empty result reaches the view, so an empty game list leaves whatever is
            // shown unchanged.
            successBlock(ShowGameItemsAction(this@DownloadManagerPresenter))
            api(DbGameItemsSupplier)
        }
    }

    private class ShowGameItemsAction(private val presenter: DownloadManagerPresenter)
        : (List<GameItemEntity>) -> Unit {
        override fun invoke(it: List<GameItemEntity>) {
            if (it.isNotEmpty()) {
                presenter.view?.showGameItems(it)
            }
        }
    }

    private object DbGameItemsSupplier : () -> Observable<DataResp<List<GameItemEntity>>> {
        override fun invoke(): Observable<DataResp<List<GameItemEntity>>> {
            return ApiManager.getInstance().userService.getDownloadGameList()
        }
    }


    override fun deleteTasks(list: MutableList<DownloadTaskEntity>) {
        // The deletion runs inside create, so the passed list is mutated there and the resulting
        // ids are emitted once before completing.
        val disposable = Observable.create<ArrayList<String>> {
            it.onNext(deleteCheckedTasks(list))
            it.onComplete()
        }.compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DefaultObserver<ArrayList<String>>() {

                override fun onNext(t: ArrayList<String>) {
                    view?.showDeletedTasks(t)
                }

                override fun onStart() {
                    super.onStart()
                    view?.showLoadingDialog()
                }

                // The toast and flag reset happen only on completion, after deleteCheckedTasks has
                // set the flag for any checked task that was still unzipping.
                override fun onComplete() {
                    view?.dismissLoadingDialog()
                    if (hasUnzippingTask) {
                        showToast("不能删除解压中的任务")
                        hasUnzippingTask = false
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.dismissLoadingDialog()
                }
            })
        addDisposable(disposable)
    }

    /**
     * 删除已选中的任务，并将其从传入的列表中移除
     *
     * @return 返回被删除任务的游戏 id 列表
     */
    private fun deleteCheckedTasks(list: MutableList<DownloadTaskEntity>): ArrayList<String> {
        val deletedGameIds = ArrayList<String>()
        // Counts the items already removed, so index - offset stays on the live position; e.g.
        // with [A✓, B, C✓], A is removed at index 0 (offset 1), index 1 reads B at 0, and index 2
        // reads C at 1.
        var offset = 0
        for (index in 0 until list.size) {
            val task = list[index - offset]
            if (task.isChecked) {
                // A checked task that is still unzipping is left in the list and does not advance
                // offset.
                if (!UnzipIntentService.isUnzippingTask(task.downloadId)) {
                    deletedGameIds.add(task.game_id)
                    list.removeAt(index - offset)
                    offset += 1
                    // Removal from the list happens before the manager call, so the list is
                    // already shorter if removeTask throws.
                    DownloadManager.getInstance().removeTask(task.downloadId, task.path, true)
                    // 应用未安装时一并删除其 obb 目录
                    if (task.isZipFile && !AppUtils2.isAppInstalled(SLApp.context, task.package_name)
                    ) {
                        // For a package name com.example.game this resolves to <external
                        // storage>/Android/obb/com.example.game.
                        val dirPath =
                            Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/obb/" + task.package_name
                        FileUtils2.deleteFilesRecursively(File(dirPath))
                    }
                    // Keeps the app-wide set of downloading game ids in step with the removal.
                    SLApp.instance.removeDownloadGameId(task.game_id)
                } else {
                    hasUnzippingTask = true
                }
            }
        }
        return deletedGameIds
    }

    /**
     * 获取H5端分享下载的地址及包名
     */
    override fun startDownloadFromH5(packageName: String, durl: String) {
        // The package name and share URL are sent as one JSON string to getPkTask.
        val params = DeepLinkChanelParams(durl = durl, package_name = packageName)
        val toJson = Gson().toJson(params)
        LogUtils.info("getGameInfoFromH5PackageName", "toJson:" + toJson)
        val apiService = ApiManager.getInstance().configService
        val disposable = apiService.getPkTask(toJson)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : DataObserver<GameInfoByPkEntity>() {

                override fun onData(t: GameInfoByPkEntity) {
                    //下载接口 需要task_id
                    view?.showGameInfo(t)
                    // The game info is shown first in every case, but a pending task is cached
                    // only when the response has a positive task_id and urlNotEmpty() holds.
                    if (t.task_id > 0 && t.urlNotEmpty()) {
                        CacheStore.addPkTask(
                            DeepLinkEntity(
                                packageName,
                                t.stat_type,
                                if (t.apk_url.isNotEmpty()) t.apk_url else durl
                            )
                        )
                    }
                }

                // Failures are swallowed, so the view gets no game info and nothing is cached.
                override fun onError(e: Throwable) {
                    // 出错时不做处理
                }
            })
        addDisposable(disposable)
    }

}
