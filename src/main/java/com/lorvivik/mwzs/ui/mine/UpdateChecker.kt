/*
 * Finds which of the device's apps have server updates, filters them, and keeps a per-game read
 * flag in CacheStore. refreshUpdates reads the device apps on the IO scheduler and caches each
 * package's version name and code in two maps. queryLocalApps then checks the localApp and
 * installed tables to decide what to upload: either the plain device list, or the installed rows
 * that were not matched plus the apps from listSubtract. The server reply is turned into
 * GameItemEntity items and passed to applyUpdates, which drops ignored, outdated and uninstalled
 * entries, rewrites the installed table and the read-state cache, and reports the result through
 * callback. The version maps are read only after refreshUpdates has filled them; packages missing
 * from them fall back to "" and 0.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameUpdateEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.listSubtract
import com.lorvivik.mwzs.ext.listSubtractOther
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ext.subscribeSafely as subscribeSilently
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadUtils
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import com.google.gson.Gson
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * @DESC: 可更新应用数据检查类
 */
class UpdateChecker(
    val context: BaseActivity,
    val mDisposables: CompositeDisposable,
    val callback: ((List<CacheStore.GameUpdateReadEntity>, Boolean) -> Unit)? = null
) {


    //缓存版本名
    private val versionNames by lazy { HashMap<String, String>() }

    //缓存版本号
    private val versionCodes by lazy { HashMap<String, Int>() }
    /**
     * Starts the whole chain; the result arrives later through callback, not as a return value.
     */
    fun refreshUpdates(){
        // Adding the subscription to the shared CompositeDisposable lets the owner dispose it
        // together with its other subscriptions.
        mDisposables.add(
            Observable.create<List<LocalAppEntity>> { emitter ->
                subscribeLocalApps(emitter)
            }
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DefaultObserver<List<LocalAppEntity>>() {
                    override fun onNext(t: List<LocalAppEntity>) {
                        // Receives the same list that subscribeLocalApps emitted, so the version
                        // maps are already filled when the later steps read them.
                        queryLocalApps(t)
                    }
                })

        )

    }


    /**
     * 订阅本地应用数据
     * @param emitter 本地应用列表发射器
     */
    private fun subscribeLocalApps(emitter: ObservableEmitter<List<LocalAppEntity>>) {
        //获取本地应用信息
        val localApps = AppUtils2.getLocalApps(context)
        // Keyed by package name; if two entries share a package, the later one overwrites the
        // earlier.
        localApps.forEach {
            //记录应用版本信息
            versionNames[it.pk_name] = it.versionName
            versionCodes[it.pk_name] = it.vc
        }
        // A single emission followed by completion, so onNext runs once per refreshUpdates call.
        emitter.onNext(localApps)
        emitter.onComplete()
    }

    /**
     * 查询本地应用
     * @param localApps List<LocalAppEntity>
     */
    private fun queryLocalApps(localApps: List<LocalAppEntity>) {
        //查询缓存中本地应用表信息
        subscribeSafely(AppDatabase.getDataBase().localAppDao().allAppInfo,
            //失败
            error = {
                requestUpdateList(localApps)
            },
            //添加订阅
            doOnSubscribe = {
                addDisposable(it)
            },
            //成功
            success = {
                //非空处理
                if (it.isNotEmpty()) {
                    //取差集
                    val unInstallApps = listSubtract(localApps, it)
                    // Both lists come from the device list compared with the stored table;
                    // unInstallApps is uploaded as is, while installedApps is only used to find
                    // installed rows to drop.
                    val installedApps = listSubtractOther(localApps, it)
                    //查询应用安装表数据
                    subscribeSafely(AppDatabase.getDataBase().installedDao().allInstalled,
                        //失败
                        error = {
                            //请求可更新应用列表
                            requestUpdateList(localApps)
                        },
                        //添加订阅
                        doOnSubscribe = {
                            addDisposable(it)
                        },
                        //成功
                        success = {
                            //记录install表中需要删除的数据
                            val deleteIns: ArrayList<InstalledEntity> = arrayListOf()
                            //记录请求上传的数据
                            val currInstalledList: ArrayList<LocalAppEntity>

                            installedApps.forEach { install ->
                                it.forEach { installed ->
                                    if (install.pk_name == installed.package_name) {
                                        // A row is collected once for each device entry with the
                                        // same package name, so duplicates in installedApps add it
                                        // more than once.
                                        deleteIns.add(installed)
                                    }
                                }
                            }

                            //判断删除列表是否有数据
                            if (deleteIns.isNotEmpty()) {
                                //1、丢弃不需要的数据
                                it.removeAll(deleteIns)
                                //2、删除最新安装表数据
                                AppDatabase.getDataBase().installedDao()
                                    .deleteInstalledList(*deleteIns.toTypedArray())
                                    .subscribeSilently(doOnSubscribe = {
                                        addDisposable(it)
                                    })
                            }

                            //将临时表结构数据转换过去
                            currInstalledList = arrayListOf()
                            it.forEach {
                                // The upload is built from the in-memory list after removeAll, so
                                // it does not wait for the database delete to finish; the
                                // converted rows come first, followed by unInstallApps.
                                currInstalledList.add(it.toLocalAppEntity())
                            }

                            //添加新的应用需要上传
                            currInstalledList.addAll(unInstallApps)
                            //请求可更新应用列表
                            requestUpdatePage(currInstalledList)
                        })
                } else {
                    //请求可更新应用列表
                    requestUpdateList(localApps)
                }
            })

    }

    /**
     * Sends the full device list and is used when the localApp table is empty or either query
     * fails. It differs from requestUpdatePage only in the log tag.
     */
    private fun requestUpdateList(list: List<LocalAppEntity>) {
        context.launch<PageEntity<GameUpdateEntity>> {
            isNew(false)
            //请求可更新应用列表
            onBack { pageEntity ->
                val data = ArrayList<GameItemEntity>()
                pageEntity.list.forEach {
                    val pkList = it.package_name_list
                    // Items with a null or empty package_name_list are skipped and never reach
                    // applyUpdates.
                    if (pkList?.isNotEmpty() == true) {
                        val game = pkList[0]
                        //判断包列表
                        if (pkList.size > 1) {
                            // With three packages, the first becomes the game and all three are
                            // kept in updateList; with one package, updateList is left unset.
                            game.updateList = pkList
                        }
                        data.add(game)
                    }
                }
                //处理返回可更新应用数据
                applyUpdates(data)
            }
            req {
                // The list is serialized to JSON, logged, then passed through CryptoUtils.encode
                // before being sent as the request argument.
                ApiManager.instance.gameApi.getUpdateList2(
                    CryptoUtils.encode(
                        Gson().toJson(list).also { LogUtils.w("getUpdateList", it) }
                    )
                )
            }
        }
    }
    /**
     * Same request and reply handling as requestUpdateList, but it is called with the list built
     * from the installed table.
     */
    private fun requestUpdatePage(list: List<LocalAppEntity>) {
        context.launch<PageEntity<GameUpdateEntity>> {
            isNew(false)
            //请求可更新应用列表
            onBack { pageEntity ->
                val data = ArrayList<GameItemEntity>()
                pageEntity.list.forEach {
                    val pkList = it.package_name_list
                    if (pkList?.isNotEmpty() == true) {
                        val game = pkList[0]
                        //判断包列表
                        if (pkList.size > 1) {
                            game.updateList = pkList
                        }
                        data.add(game)
                    }
                }
                //处理返回可更新应用数据
                applyUpdates(data)
            }
            req {
                ApiManager.instance.gameApi.getUpdateList2(
                    CryptoUtils.encode(
                        Gson().toJson(list).also { LogUtils.w("getUpdateList2", it) }
                    )
                )
            }
        }
    }

    /**
     * 处理应用更新数据
     * @param list List<GameItemEntity>?
     */
    private fun applyUpdates(list: List<GameItemEntity>?) {
        //可更新应用对象
        val updateArray = ArrayList<GameItemEntity>()
        //当前有应用需要更新
        if (!list.isNullOrEmpty()) {
            val updates = ArrayList<GameItemEntity>()
            // Each server item is rechecked against the app currently on the device. Items the
            // check rejects are still written to the installed table below, but they are never
            // reported.
            list.forEach { game ->
                //获取本地应用信息
                val localApp = AppUtils2.getLocalAppInfo(game.package_name)
                //检查是否真的需要更新
                if (DownloadUtils.checkGameVersionNameNeedUpdate(localApp, game)) {
                    updates.add(game)
                }
            }

            //真正需要更新的应用
            updates.forEach { update ->
                //获取本地安装的版本号
                update.oldVersion = versionNames[update.package_name]?.replace("v", "") ?: ""
                // oldVersion has every "v" removed, not only a leading one, so "v1.2" becomes
                // "1.2". A package missing from the maps gets "" and 0.
                update.oldVersionCode = versionCodes[update.package_name] ?: 0
            }

            // Built from the whole server list rather than only from updates, using the cached
            // local version name and code.
            val install = ArrayList<InstalledEntity>()
            list.forEach { game ->
                //获取本地安装的版本号
                install.add(
                    game.toInstalledEntity(
                        versionNames[game.package_name] ?: "",
                        versionCodes[game.package_name] ?: 0
                    )
                )
            }
            //更新最新安装表数据
            AppDatabase.getDataBase().installedDao()
                .insertInstalledList(*install.toTypedArray())
                .subscribeSilently()

            //取出缓存中的忽略更新列表
            val ignoreList = CacheStore.instance.ignoreList
            // An explicit iterator allows the current update to be removed while looping.
            val iterator = updates.iterator()
            while (iterator.hasNext()) {
                val update = iterator.next()
                // Every ignore entry with the same id is checked, not just the first one.
                for (ignore in ignoreList){
                    //发现有同一应用
                    if (update.id == ignore.id) {
                        //更新版本大于忽略版本，说明该应用有更新并且需要从忽略列表中删除
                        //否则从可更新列表中移除
                        if (update.version_code.compareTo(ignore.version_code) > 0) {
                            // The ignore entry is dropped only when the server version_code is
                            // strictly greater. Example: if the game is ignored at 5 and the
                            // server sends 6, the ignore entry is removed and the update is kept;
                            // if the server sends 5, the update is removed.
                            CacheStore.instance.removeIgnoreItem(ignore)
                        } else
                            iterator.remove()
                    }
                }
            }

            //按发版时间倒序
            if (updates.size > 1) {
                // Newest release first: items with times 10 and 20 come out as 20, 10.
                updates.sortWith(Comparator { o1, o2 -> compareValues(o2.time, o1.time) })
            }
            //真实需要更新
            if (updates.isNotEmpty()) {
                // Only games for which isAppInstalled returns true are kept. For the others, the
                // installed row is deleted by package name.
                updates.filter {
                    //判断本地是否还存在该包
                    val installed = isAppInstalled(it.package_name)
                    // Apps reported by the server but no longer on the device lose their installed
                    // row and are left out of updateArray.
                    if (!installed){
                        AppDatabase.getDataBase().installedDao()
                            .deleteInstalledByPackageName(it.package_name)
                            .subscribeSilently()
                    }
                    installed
                }.apply {
                    updateArray.addAll(this) }

            }
        }
        LogUtils.w("游戏更新","后台返回的可更新的应用${updateArray.joinToString(separator=","){it.id}}")
      //本地游戏数据
        val gameUpdateRead = CacheStore.instance.gameUpdateRead ?: arrayListOf()
        //可更新游戏数据gameId
        val gameUpdateReadIds = gameUpdateRead.map { it.gameId }
        //新数据
        val combinedGameIds = updateArray.map { it.id }
        //对比差异
        gameUpdateRead.removeAll { it.gameId !in combinedGameIds }
        // The comparison uses gameUpdateReadIds, which was taken before removeAll and so holds
        // every id that was cached.
        val itemsToAdd = mutableListOf<CacheStore.GameUpdateReadEntity>()
        updateArray.forEach { gameItem ->
            //如果游戏ID不在缓存中，添加到缓存
            if(gameUpdateReadIds.isNullOrEmpty() || !gameUpdateReadIds.contains(gameItem.id)){
                LogUtils.w("游戏更新","游戏ID=${gameItem.id}不在缓存中")
                // New entries start unread and store vc as a string. Example: with cached ids A
                // and B and new ids B and C, A is removed, B keeps its read flag and C is added
                // unread, giving B, C.
                itemsToAdd.add(CacheStore.GameUpdateReadEntity(gameItem.id,false,gameItem.package_name,gameItem.vc.toString(),gameItem.thumb))
            }
        }
        gameUpdateRead.addAll(itemsToAdd)
        // The stored data is cleared first, then replaced with the merged list, which is also what
        // callback receives.
        CacheStore.instance.clearGameUpdateData()
        CacheStore.instance.saveGameUpdateRead(gameUpdateRead)
        //将可更新应用列表及是否有未读返回页面
        callback?.invoke(gameUpdateRead,gameUpdateRead.any { !it.isRead })

    }

    /**
     * queryLocalApps uses this too, so its database subscriptions follow the owner's lifecycle.
     */
    fun addDisposable(disposable: Disposable) {
        mDisposables.add(disposable)
    }
}
