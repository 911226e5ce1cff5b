/*
 * Checks the games installed on the device for updates and notifies the user about them.
 * loadInstalledVersionInfo starts the chain. It scans the device's apps and records each package's
 * version name and code in two shared maps. queryLocalAppsForUpdate then compares that scan with
 * the local app table and the installed-game table to choose which packages to send. The chosen
 * list is serialised to JSON, encoded and posted to getUpdateList. The response becomes one
 * GameItemEntity per entry, and handleUpdatableGames uses it to rewrite the installed table, apply
 * the ignore list, store the count and raise a notification.
 */
package com.lorvivik.mwzs.ui.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameUpdateEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ext.executeSafely
import com.lorvivik.mwzs.ext.listSubtract
import com.lorvivik.mwzs.ext.listSubtractOther
import com.lorvivik.mwzs.ext.showNotification
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ui.mine.GameManagerActivity
import com.lorvivik.mwzs.ui.mine.update.GameUpdateFragment
import com.lorvivik.mwzs.ui.witget.download.DownloadUtils
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import com.lorvivik.mwzs.utils.EventBusUtils.postEvent
import com.lorvivik.mwzs.utils.sp.AppSettings
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

/**
 * The two maps are state shared by every check. collectInstalledVersions fills them and
 * handleUpdatableGames reads them, so the device scan must finish before a response is handled, as
 * the call chain ensures. Entries are overwritten but never cleared.
 */
object GameUpdateChecker {

  /**
   * Key:包名 Value:版本名称
   */
  private val versionNameMap: HashMap<String, String> by lazy { HashMap<String, String>() }

  /**
   * Key:包名 Value:版本号
   */
  private val versionCodeMap: HashMap<String, Int> by lazy { HashMap<String, Int>() }

  /**
   * An empty list resets the stored update count to 0 and posts a tab-size event of 0. A non-empty
   * list skips that event and instead updates the database, the count and the notification.
   */
  private fun handleUpdatableGames(list: List<GameItemEntity>, context: Context) {
    if (list.isNotEmpty()) {
      // 先取出可更新的游戏，备份，然后判断是否需要更新(刷新已安装的游戏数据库)
      val updatableGameArrayList = ArrayList<GameItemEntity>()
      list.forEach {
        val localAppInfo = AppUtils2.getLocalAppInfo(it.package_name)
        // Only games whose server version differs from the installed one, as judged by
        // DownloadUtils, count as updatable here. The full list is still written to the installed
        // table below.
        if (DownloadUtils.checkGameVersionNameNeedUpdate(localAppInfo, it)) {
          updatableGameArrayList.add(it)
        }
      }

      val updatableGames = updatableGameArrayList.toMutableList()
      updatableGames.forEach {
        val oldVersion = versionNameMap[it.package_name]
        // Every "v" character is removed, so "v1.2" becomes "1.2". A package missing from the maps
        // gets "" and 0.
        it.oldVersion = oldVersion?.replace("v", "") ?: ""
        val oldVersionCode = versionCodeMap[it.package_name]
        it.oldVersionCode = oldVersionCode ?: 0
      }
      // 更新本地游戏数据
      val installedList = ArrayList<InstalledEntity>()
      list.forEach {
        val versionName = versionNameMap[it.package_name] ?: ""
        val versionCode = versionCodeMap[it.package_name] ?: 0
        installedList.add(it.toInstalledEntity(versionName, versionCode))
      }
      // Every returned game is stored with the version name and code found on the device, not only
      // the updatable ones.
      executeSafely(AppDatabase.dataBase.installedDao().insertInstalledList(*installedList.toTypedArray()))

      // 在忽略更新的列表中 则取消掉通知
      val ignoreList = CacheStore.getIgnoreList()
      val iterator = updatableGames.iterator()
      while (iterator.hasNext()) {
        val item = iterator.next()
        for (ignoreGameItemEntity in ignoreList) {
          if (item.id == ignoreGameItemEntity.id) {
            // A newer server version than the ignored one removes the ignore entry and keeps the
            // game. Otherwise the game is dropped. For example, with ignored version_code 5, a
            // server 6 keeps the game and a server 5 removes it.
            if (item.version_code > ignoreGameItemEntity.version_code) {
              CacheStore.removeIgnoreItem(ignoreGameItemEntity)
            } else {
              iterator.remove()
            }
          }
        }
      }

      // 更新本地存储的游戏待更新数量
      AppSettings.lastGameUpdateSize = updatableGames.size

      // 发送更新信息的通知消息
      if (updatableGames.size > 1) {
        // This sorts newest first by time. Games with times 5 and 9 come out in the order 9, 5.
        updatableGames.sortWith { old, new -> compareValues(new.time, old.time) }
      }
      if (updatableGames.isNotEmpty()) {
        var contentText: String
        val title = updatableGames[0].title
        contentText = if (updatableGames.size == 1) {
          "${title}更新了"
        } else {
          val titleSub = updatableGames[1].title
          // Only the first two characters of the second title are shown. For titles "A" and "BCDE"
          // the text is "A、BC...需要更新".
          if (titleSub.length >= 2) {
            "${title}、${titleSub.subSequence(0, 2)}...需要更新"
          } else {
            "${title}、${titleSub}...需要更新"
          }
        }

        // This marks the update list screen for reload, even if no notification is shown below.
        GameUpdateFragment.needRefresh = true
        var hasUnIgnore = false
        // 存储游戏id，传递给游戏管理页面
        val sb = StringBuilder()

        val notifyUpdateIdSet = AppSettings.notifyUpdateIds

        updatableGames.forEach {
          // The ids build a comma-separated string with a trailing comma, such as "12,34,".
          // GameManagerActivity receives it in the intent.
          sb.append(it.id + ",")
          // A notification is shown if at least one game's id is missing from the stored
          // notifyUpdateIds set. That set is read here but not written.
          if (!notifyUpdateIdSet.contains(it.id)) {
            hasUnIgnore = true
          }
        }

        // 有一个游戏没有忽略，弹一次
        if (hasUnIgnore) {
          val updateIds = sb.toString()
          // 可以去更新
          context.showNotification {
            this.title = "你有" + updatableGames.size + "款游戏可更新"
            content = contentText
            // The fixed id 100 means a later check replaces the previous update notification
            // instead of adding another.
            notifyId = 100
            val intent = Intent.makeMainActivity(ComponentName(context, GameManagerActivity::class.java))
            intent.putExtra("key_game_update_ids", updateIds)
            intent.putExtra("position", 1)
            this.intent = intent
          }
        }
      }
    } else {
      AppSettings.lastGameUpdateSize = 0
      // 发送事件，更新我的页面的标签数据
      postEvent(Event(Event.GAME_MANAGER_TAB_SIZE_EVENT, ModifyMineTabData(GameManagerActivity.UPDATE_TAB_POSITION, 0)))
    }
  }

  /**
   * This runs inside Observable.create, so the maps are filled before onNext delivers the app list
   * downstream.
   */
  private fun collectInstalledVersions(context: Context, emitter: ObservableEmitter<List<LocalAppEntity>>) {
    val appInfoList = AppUtils2.getLocalApps(context)
    appInfoList.forEach {
      versionNameMap[it.pk_name] = it.versionName
      versionCodeMap[it.pk_name] = it.vc
    }
    emitter.onNext(appInfoList)
    emitter.onComplete()
  }

  fun loadInstalledVersionInfo(context: Context, disposable: (Disposable) -> Unit) {
    val loadInstalledSubscribe = Observable
        .create<List<LocalAppEntity>> { emitter ->
          collectInstalledVersions(context, emitter)
        }
        .compose(RxTransformers.ioTransformer())
        .subscribeWith(object : DefaultObserver<List<LocalAppEntity>>() {
          override fun onNext(appInfoList: List<LocalAppEntity>) {
            queryLocalAppsForUpdate(context, appInfoList, disposable)
          }
        })
    // The scan's subscription goes to the caller right away. Later subscriptions in the chain are
    // handed over through the same callback.
    disposable(loadInstalledSubscribe)
  }

  private fun requestSecondUpdateList(context: Context, appInfoList: List<LocalAppEntity>,
      disposable: (Disposable) -> Unit) {
    val service = ApiManager.instance.gameService
    val packageNameList = Gson().toJson(appInfoList)
    LogUtils.warning("getUpdateList_second", packageNameList)
    // The JSON list is encoded with CryptoUtils before being sent as the getUpdateList argument.
    val encrypt = CryptoUtils.encode(packageNameList)
    val updateReq = service.getUpdateList(encrypt)
    val updateSubscribe = updateReq
        .compose(RxTransformers.ioTransformer())
        .subscribeWith(object : DataObserver<PageEntity<GameUpdateEntity>>(false) {
          override fun onData(gameUpdatePageEntity: PageEntity<GameUpdateEntity>) {
            val updatableGames = ArrayList<GameItemEntity>()
            // Entries with a null or empty package_name_list are skipped. Otherwise the first item
            // stands for the game, and the full list is attached as updateList only when there are
            // two or more items.
            gameUpdatePageEntity.list.forEach {
              val packageNameList = it.package_name_list
              if (!packageNameList.isNullOrEmpty()) {
                // 反馈的多个可更新的游戏，取第一个数据使用
                val gameItemEntity = packageNameList[0]
                if (packageNameList.size > 1) {
                  gameItemEntity.updateList = packageNameList
                }
                updatableGames.add(gameItemEntity)
              }
            }
            handleGameUpdateList(context, updatableGames)
          }

          // Errors are swallowed, so a failed request leaves the database, the count and the
          // notification unchanged.
          override fun onError(e: Throwable) {}
        })
    disposable(updateSubscribe)
  }

  private fun handleGameUpdateList(context: Context, list: List<GameItemEntity>) {
    // 处理可更新的游戏
    handleUpdatableGames(list, context)
  }

  /**
   * This sends the full device app list, unlike requestSecondUpdateList, which gets a filtered
   * list from queryLocalAppsForUpdate.
   */
  private fun requestFirstUpdateList(context: Context, appInfoList: List<LocalAppEntity>,
      disposable: (Disposable) -> Unit) {
    val service = ApiManager.instance.gameService
    val packageNameList = Gson().toJson(appInfoList)
    LogUtils.warning("getUpdateList_first", packageNameList)
    val encrypt = CryptoUtils.encode(packageNameList)
    val updateReq = service.getUpdateList(encrypt)
    val updateSubscribe = updateReq
        .compose(RxTransformers.ioTransformer())
        .subscribeWith(object : DataObserver<PageEntity<GameUpdateEntity>>(false) {
          override fun onData(gameUpdatePageEntity: PageEntity<GameUpdateEntity>) {
            val updatableGames = ArrayList<GameItemEntity>()
            gameUpdatePageEntity.list.forEach {
              val packageNameList = it.package_name_list
              if (!packageNameList.isNullOrEmpty()) {
                // 反馈的多个可更新的游戏，取第一个数据使用
                val gameItemEntity = packageNameList[0]
                if (packageNameList.size > 1) {
                  gameItemEntity.updateList = packageNameList
                }
                updatableGames.add(gameItemEntity)
              }
            }
            handleGameUpdateList(context, updatableGames)
          }

          override fun onError(e: Throwable) {}
        })
    disposable(updateSubscribe)
  }

  private fun queryLocalAppsForUpdate(context: Context, appInfoList: List<LocalAppEntity>,
      disposable: (Disposable) -> Unit) {
    val localAppInfo = AppDatabase.dataBase.localAppDao().getAllAppInfo()
    // The first callback and an empty local app table both fall back to sending the full device
    // list. The second callback passes the subscription to the caller.
    localAppInfo.subscribeSafely({
      requestFirstUpdateList(context, appInfoList, disposable)
    }, {
      disposable(it)
    }, { appInfo ->
      if (appInfo.isNotEmpty()) {
        // 以下是处理用户是否卸载/安装应用，以及安装应用的逻辑
        // 需要遍历检索 从列表中取出新安装的应用的进行检查更新，不需要遍历卸载的游戏
        // newlyInstalledList : 比较两个列表中不同的部分，新数据列表appInfoList中有，数据库中没有的，说明是新安装的应用
        val newlyInstalledList = appInfoList.listSubtract(appInfo)
        // uninstalledList : 比较两个列表中不同的部分，数据库中有，新数据列表中没有的，说明已经卸载的应用
        // 将用户卸载的游戏删除
        val uninstalledList = appInfoList.listSubtractOther(appInfo)
        val installed = AppDatabase.dataBase.installedDao().getAllInstalled()
        // The same fallback applies to the installed-game query. If the query takes the first
        // callback, the full device list is sent instead of the filtered one.
        installed.subscribeSafely({
          requestFirstUpdateList(context, appInfoList, disposable)
        }, {
          disposable(it)
        }, { installedRows ->
          val installList = installedRows.toMutableList()
          val deleteList = ArrayList<InstalledEntity>()
          for (item in uninstalledList) {
            // Rows are matched by comparing the device scan's pk_name with the stored
            // package_name, checking every pair.
            for (item2 in installList) {
              // 已安装列表中已经卸载了(可更新列表中没有) 则从列表中删除
              if (item.pk_name == item2.package_name) {
                deleteList.add(item2)
              }
            }
          }
          // 有卸载的游戏 那么将其从已安装的游戏列表中删除
          if (deleteList.isNotEmpty()) {
            // Deleted rows are also removed from the in-memory list, so uninstalled games are not
            // sent in the request below.
            installList.removeAll(deleteList)
            disposable(executeSafely(AppDatabase.dataBase.installedDao().deleteInstalledList(*deleteList.toTypedArray())))
          }
          val list = ArrayList<LocalAppEntity>()
          installList.forEach {
            list.add(it.toLocalAppEntity())
          }
          // 剩余已安装的游戏加上新安装的应用一起检查更新
          list.addAll(newlyInstalledList)
          // The request covers the installed-table games that remain plus the newly installed
          // apps. Device apps already in the local table but absent from the installed table are
          // not sent.
          requestSecondUpdateList(context, list, disposable)
        })
      } else {
        requestFirstUpdateList(context, appInfoList, disposable)
      }
    })
  }

}
