/*
 * Reads the device's local app list on an IO scheduler and uploads it to the user service as
 * AES-encoded JSON. Every subscription is handed to the caller's disposable callback, so the
 * caller owns cancellation. syncAgainstDb compares the fresh list with the cached local-app table.
 * It trims cached installed entries, replaces the table and uploads only the computed difference.
 * It falls back to a full upload when the cache is empty or a database read fails.
 */
package com.lorvivik.mwzs.ui.mine.installed

import android.content.Context
import com.google.gson.Gson
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.ext.listSubtract
import com.lorvivik.mwzs.ext.listSubtractOther
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ext.subscribeSafely as subscribeSilently
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.crypto.AesUtils
import com.lorvivik.mwzs.utils.sp.AppSettings
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

/**
 * 已安装游戏同步管理类
 */
object InstalledAppSync {

    /**
     * Starts the sync and returns at once. The caller receives the outer Disposable through the
     * callback now, and the upload's Disposable later from onNext.
     */
    fun syncLocalApps(
            context: Context,
            disposable: (Disposable) -> Unit
    ) {
        // The app list is gathered inside create, so the scan runs on the scheduler chosen by
        // ioTransformer rather than on the caller's thread.
        Observable.create<List<LocalAppEntity>> { emitLocalApps(context, it) }
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DefaultObserver<List<LocalAppEntity>>() {
                    override fun onNext(t: List<LocalAppEntity>) {
                        // Only onNext is overridden; errors and completion fall back to
                        // DefaultObserver's handling.
                        postLocalAppList(t, disposable)
                    }
                }).let(disposable)
    }

    private fun emitLocalApps(context: Context, emitter: ObservableEmitter<List<LocalAppEntity>>) {
        val currentLocalAppList = AppUtils2.getLocalApps(context)
        // Emits the whole list once and then completes, so onNext, and with it the upload, fires
        // at most once per sync.
        emitter.onNext(currentLocalAppList)
        emitter.onComplete()
    }

    private fun postLocalAppList(currentLocalAppList: List<LocalAppEntity>, disposable: (Disposable) -> Unit) {
        // Serialises the full list with Gson, encrypts it with AesUtils and uploads it.
        // DataObserver receives false as its only argument.
        val request = RetrofitHelper.instance.userService.uploadLocalApps(AesUtils.encode(Gson().toJson(currentLocalAppList)))
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(DataObserver(false))
        // The upload's Disposable goes to the same callback as the scan's, so disposing both stops
        // the request.
        disposable(request)
    }

    private fun syncAgainstDb(currentLocalAppList: List<LocalAppEntity>, disposable: (Disposable) -> Unit) {
        val db = AppDatabase.getDataBase()
        // A failure here or in the installed-cache read falls back to uploading the full current
        // list.
        db.localAppDao().getAllAppInfo().subscribeSafely(
                onSubscribe = { disposable(it) },
                onFailed = { postLocalAppList(currentLocalAppList, disposable) },
                onSuccess = { localAppList ->
                    if (localAppList.isNotEmpty()) {
                        /* 新安装的应用列表  */
                        val newInstalledList = currentLocalAppList.listSubtract(localAppList)
                        /* 卸载的应用列表  */
                        val newUninstalledList = currentLocalAppList.listSubtractOther(localAppList)

                        /* 从 数据库缓存已安装游戏列表中移除已卸载 */
                        db.installedDao().getAllInstalled().subscribeSafely(
                                onSubscribe = { disposable(it) },
                                onFailed = { postLocalAppList(currentLocalAppList, disposable) },
                                onSuccess = { cachedList ->
                                    val installedList = cachedList.toMutableList()
                                    val needDeleteList = ArrayList<InstalledEntity>()
                                    for (uninstall in newUninstalledList) {
                                        for (installed in installedList) {
                                            // Matches by package name across the two entity types.
                                            // If one package matches several cached rows, every
                                            // one of them is queued for deletion.
                                            if (uninstall.pk_name == installed.package_name) {
                                                needDeleteList.add(installed)
                                            }
                                        }
                                    }

                                    if (needDeleteList.isNotEmpty()) {
                                        /* 更新本地缓存  */
                                        installedList.removeAll(needDeleteList)
                                        // The in-memory list is trimmed before this asynchronous
                                        // delete finishes, so the size saved below does not wait
                                        // for the database.
                                        db.installedDao()
                                                .deleteInstalledList(*needDeleteList.toTypedArray())
                                                .subscribeSilently(onSubscribe = { disposable(it) })
                                    }
                                    if (installedList.isNotEmpty()) {
                                        // For example, a cache of A, B and C with B uninstalled
                                        // leaves 2. If every entry is removed, the previous stored
                                        // size is kept.
                                        AppSettings.lastGameInstalledSize = installedList.size
                                    }
                                })

                        /* 插入当前最新 本地应用列表  */
                        db.localAppDao().deleteAllAppInfo()
                                .flatMap {
                                    // Inserts only after the delete emits, so the table holds
                                    // exactly the current list. The deleted count is ignored.
                                    insertAppList(db, currentLocalAppList, it)
                                }
                                .subscribeSilently(
                                        onSubscribe = { disposable(it) }
                                )

                        // Runs without waiting for the cache update or table replacement above;
                        // all three proceed independently.
                        if (newInstalledList.isNotEmpty()) {
                            /* 只同步新安装的应用列表  */
                            val request = RetrofitHelper.instance.userService.uploadLocalApps(AesUtils.encode(Gson().toJson(newInstalledList)))
                                    .compose(RxTransformers.ioTransformer())
                                    .compose(RxTransformers.ioTransformer())
                                    .subscribeWith(DataObserver(false))
                            disposable(request)
                        }
                    } else {
                        // An empty cache has nothing to diff against, so the full list is
                        // uploaded.
                        postLocalAppList(currentLocalAppList, disposable)
                    }
                })
    }

    /**
     * Spreads the list into the DAO's vararg insert. The deleted parameter only lets flatMap pass
     * its value through.
     */
    private fun insertAppList(
            db: AppDatabase,
            currentLocalAppList: List<LocalAppEntity>,
            deleted: Int
    ) = db.localAppDao()
            .insertAppInfoList(*currentLocalAppList.toTypedArray())

}
