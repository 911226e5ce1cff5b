/*
 * Builds and maintains the list of installed games that have a newer build on the server, inside a
 * pull-to-refresh list with a multi-state empty/error view. A refresh reads the installed apps off
 * the main thread and caches their version names and codes. It compares them with the locally
 * stored app table, posts the encrypted app list to the update API, and filters the reply against
 * installed version codes, the downloaded table, signatures and the ignore store. A package
 * broadcast receiver and EventBus events then edit the same adapter list in place. Each edit
 * re-publishes the update count through UpdateCountUtils and an Event(2, ModifyMineTabData(1, n))
 * post.
 */
package com.lorvivik.game2333.ui.mine.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ext.DbOperations
import com.lorvivik.mwzs.ext.ListDiffUtils
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.api.observer.BaseObserver
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.game.DownloadStateHelper
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ApkUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverHelper
import com.lorvivik.mwzs.utils.RecyclerViewUtils
import com.lorvivik.mwzs.utils.count.UpdateCountUtils
import com.lorvivik.mwzs.utils.crypto.AesUtils as AesUtil
import com.lorvivik.mwzs.utils.ignore.IgnoreUpdateManager as IgnoreUpdateStore

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import kotlinx.android.synthetic.main.fragment_mine_game_update.*

/**
 * 游戏更新Tab 页面
 */
class GameUpdateFragment2 : BaseFragment() {
    // Opting in makes BaseFragment route posted events to onEventBus below, which handles ignore,
    // delete-download and unzip events.
    override val eventBusEnabled: Boolean

        get() = true
    // Lazy so the anonymous adapter, whose click handler touches view fields, is first built in
    // initView after the layout exists.
    private val adapter: UpdateAdapter2 by lazy {
        object : UpdateAdapter2() {
            /**
             * Runs the base handling first, then handles the ignore button of a row at index i of
             * data.
             */
            override fun onChildClicked(view: View, i: Int) {
                super.onChildClicked(view, i)
                when (view.id) {
                    R.id.tv_ignore -> {

                        ctl_ignore_update.visibility = View.VISIBLE

                        // The item is read before remove(i) below, because that call shifts every
                        // later index down by one.
                        val ignoreUpdateEntity = data[i] as GameItemEntity

                        IgnoreUpdateStore.add(ignoreUpdateEntity)
                        val list = IgnoreUpdateStore.list()
                        // The label shows the size of the store after the add, so ignoring a third
                        // item shows 3 in parentheses.
                        tv_ignore_update.text = "已忽略更新(${list.size})"
                        val itemEntity = data[i] as GameItemEntity
                        itemEntity.showMoreUpdateContent = false
                        // The item is collapsed before removal, so it starts collapsed if it
                        // returns to the list through an ignore-related event.
                        remove(i)
                        //更新“我的”tab 可更新数目
                        EventBusUtils.post(Event(2, ModifyMineTabData(1, data.size)))
                        UpdateCountUtils.setUpdateCount(data.size)
                        // Only the inline tv_empty text is shown here. The state view stays as it
                        // is because the ignore bar is visible and gives access to the ignored
                        // items.
                        if (data.size <= 0) {
                            tv_empty.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
    // Receives package added and removed broadcasts while the view exists, being registered in
    // initView and unregistered in onDestroyView.
    private val installedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            //安装目标包的包名
            val packageName = intent?.dataString?.replace("package:", "") ?: return
            LogUtils.d("mInstalledReceiver", "$packageName :${intent.action}")
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // indexOfFirst gives -1 when no row matches the package, and the whole branch
                    // is then skipped.
                    val appIndex = adapter.data.indexOfFirst {
                        packageName == it.package_name
                    }
                    if (appIndex != -1) {
                        val updateItem = adapter.data[appIndex]
                        // When MainActivity is not on the activity stack, the row's queued
                        // download is dropped and its download, with file path, is deleted before
                        // the row is removed.
                        if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
                            SLApp.instance.downloadQueue(updateItem.id)
                            DownloadManager.instance.deleteDownload(updateItem.downloadId, updateItem.path)
                        }
                        // The adapter's remove is used, so no separate notify is needed, and
                        // data.size below already excludes the row.
                        adapter.remove(appIndex)
                        UpdateCountUtils.setUpdateCount(adapter.data.size)
                        EventBusUtils.post(
                            Event(2, ModifyMineTabData(1, adapter.data.size))
                        )
                        // The Event(3, false) post lives in also, so it fires only when no
                        // download tasks remain.
                        if (DownloadManager.instance.getDownloadTasks().size <= 0) SLApp.instance.setIsManagerDownloadTaskMode(false).also {
                            EventBusUtils.post(Event(3, false))
                        }
                        // With an empty list, the full empty state appears only if nothing is
                        // ignored. Otherwise the state view is hidden and tv_empty is shown, so
                        // the ignore bar stays reachable.
                        if (adapter.data.isEmpty()) {
                            if (IgnoreUpdateStore.list().isEmpty()) {
                                showEmptyState()
                            } else {
                                hideEmptyState()
                                tv_empty.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Two passes handle removal of a package: first rows whose main package is the one
                // removed, then the first row listing it in relation_list.
                Intent.ACTION_PACKAGE_REMOVED -> {
                    val data = adapter.data
                    // The list is walked with an explicit iterator so onMainPackageRemoved can
                    // delete the current row through it.
                    val iterator = data.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (packageName == next.package_name) {
                            // The iterator is passed along so the row can be removed without
                            // breaking the ongoing iteration.
                            onMainPackageRemoved(packageName, next, iterator)
                        }
                    }
                    // 卸载的是列表内某一项的依赖包
                    for (index in 0 until data.size) {
                        // == true makes a null relation_list count as no match.
                        if (data[index].relation_list?.any { packageName == it } == true) {
                            onRelationPackageRemoved(packageName, index, data)
                            // The return stops after the first row that depends on the removed
                            // package, so at most one such row is handled per broadcast.
                            return
                        }
                    }
                }
            }
        }
    }


    // Maps package name to installed version name. It is filled on the background thread in
    // getCurrentLocalApp and read in handleUpdateData; entries are overwritten, not cleared, on
    // each refresh.
    private val pkVersionNameMap: HashMap<String, String> by lazy { HashMap<String, String>() }
    // Maps package name to installed version code, filled and read the same way as the name map.
    private val pkVersionCodeMap: HashMap<String, Int> by lazy { HashMap<String, Int>() }

    /**
     * 惰性初始化当前Tab页的数据
     */
    override fun initData() {
        // Every load path ends in getCurrentLocalApp; pull-to-refresh and onRetry call it too.
        getCurrentLocalApp()
    }

    override fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Nested scrolling is disabled so the list scrolls as one with the enclosing refresh
        // layout.
        recyclerView.isNestedScrollingEnabled = false
        RecyclerViewUtils.configure(recyclerView)
        // A pull starts a full reload; the spinner is cleared in the request onComplete and at the
        // end of handleUpdateData.
        refreshView.setOnRefreshListener(::getCurrentLocalApp)
        adapter.apply {
            // A tap on a row toggles its update notes; the ignore button is handled in
            // onChildClicked instead.
            setOnItemClickListener { _, _, position ->
                this@apply.toggleUpdateContent(position);
            }
            bindToRecyclerView(recyclerView)
        }
        tv_ignore_update.setOnClickListener {
            IgnoreUpdateActivity2.start(requireContext())
        }
        // When the state view inflates its empty layout, EmptyInflateListener sets the
        // all-up-to-date message on tv_empty.
        stateView.setOnInflateListener(EmptyInflateListener)

        // The receiver is registered only after the adapter is bound, because its callbacks index
        // into adapter.data.
        ReceiverHelper.register(requireContext(), installedReceiver)
        // Paired with adapter.onDestroy in onDestroyView using the same false flag.
        adapter.onCreate(requireContext(), false)

    }

    // Gives BaseFragment the view behind showEmptyState, hideEmptyState and showErrorState.
    override fun getStateView(): SimpleMultiStateView? = stateView

    // The error state's retry reruns the full load, starting with the device scan.
    override fun onRetry() {
        getCurrentLocalApp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tear-down mirrors initView: the adapter hook first, then unregistering the receiver,
        // while the fragment still has a context.
        adapter.onDestroy(requireContext(), false)
        ReceiverHelper.unregister(requireContext(), installedReceiver)
    }


    override fun getLayoutId() = R.layout.fragment_mine_game_update



    companion object {
        const val START_PAGE = 1


        fun newInstance() = GameUpdateFragment2()
        /**
         * Cleared whenever the fragment becomes visible to the user; it is shared across all
         * instances because it lives in the companion object.
         */
        var pending = false
    }

    //获取安装的本地app
    private fun getCurrentLocalApp() {
        // The device app list is read inside the emitter and the version maps are filled there, so
        // both maps are ready before handleLocalApps receives the list.
        compositeDisposable.add(Observable.create(ObservableOnSubscribe<List<LocalAppEntity>> {
            val localApps: List<LocalAppEntity> = ApkUtils.getLocalAppList(requireContext())

            localApps.forEach {
                pkVersionNameMap[it.pk_name] = it.versionName
                pkVersionCodeMap[it.pk_name] = it.vc
            }

            it.onNext(localApps)
            it.onComplete()
        }).compose(RxSchedulers.io_main())
            .subscribeWith(object : BaseObserver<List<LocalAppEntity>>() {
                override fun onNext(t: List<LocalAppEntity>) {
                    // The scanned list goes on to comparison with the stored app table; the
                    // disposable is held in compositeDisposable.
                    handleLocalApps(t)
                }
            }))
    }


    // Chooses the request body. If the stored app table is empty or cannot be read, the whole
    // scanned list is sent. Otherwise the lists are split and the installed table is reconciled
    // first.
    private fun handleLocalApps(localList: List<LocalAppEntity>) {
        val installedListQuery = AppDatabase.getDataBase()
            .localAppDao()
            .getAllAppInfo()

        DbOperations.query(
            installedListQuery,
            onFailed = {
                requestUpdatesFor(localList)
            },
            onSubscribe = { this@GameUpdateFragment2.addDisposable(it) },
            onSuccess = { beforeList ->
                if (beforeList.isNotEmpty()) {
                    // ListDiffUtils splits the scanned and stored lists into two one-sided lists;
                    // the first feeds the request body and the second becomes localList for
                    // handleUpdateData.
                    val localAppsNew = ListDiffUtils.leftOnly(localList, beforeList)
                    val localAppsOld = ListDiffUtils.rightOnly(localList, beforeList)
                    // The installed table is read only in the non-empty branch, nested inside the
                    // first query's success callback.
                    val installedQuery = AppDatabase.getDataBase()
                        .installedDao()
                        .getAllInstalled()


                    DbOperations.query(
                        installedQuery,
                        onFailed = { requestUpdatesFor(localList) },
                        onSubscribe = { this@GameUpdateFragment2.addDisposable(it) },
                        onSuccess = {
                            val installedList = it
                            val installedDeleteExist = mutableListOf<InstalledEntity>()
                            //需要删除的列表
                            localAppsOld.forEach { localApp ->
                                installedList.forEach { installedItem ->
                                    if (localApp.pk_name == installedItem.package_name) {
                                        // Nested loops collect each installed row whose package
                                        // equals any package in localAppsOld; a package repeated
                                        // in the table is collected once per row.
                                        installedDeleteExist.add(installedItem)
                                    }
                                }
                            }
                            if (installedDeleteExist.isNotEmpty()) {
                                // The collected rows leave the in-memory list at once and are
                                // deleted from the database asynchronously, so the request below
                                // does not wait for the delete.
                                installedList.removeAll(installedDeleteExist)

                                val deleteQuery = AppDatabase.getDataBase()
                                    .installedDao()
                                    .deleteInstalledList(*installedDeleteExist.toTypedArray())


                                DbOperations.execute(
                                    deleteQuery,
                                    onSubscribe = { this@GameUpdateFragment2.addDisposable(it) }
                                )
                            }

                            val localAppInstalled =
                                mutableListOf<LocalAppEntity>()
                            installedList.forEach {
                                // Remaining installed rows are converted back to LocalAppEntity
                                // and then joined by localAppsNew to make the request body.
                                localAppInstalled.add(it.toLocalAppEntity())
                            }
                            localAppInstalled.addAll(localAppsNew)

                            requestUpdateList(localAppsOld, localAppInstalled)

                        }
                    )

                } else {
                    requestUpdatesFor(localList)
                }
            }
        )
    }

    // Same request as requestUpdatesFor, except that the body is requestAppList while localList is
    // what reaches handleUpdateData.
    private fun requestUpdateList(
        localList: List<LocalAppEntity>,
        requestAppList: List<LocalAppEntity>
    ) {
        // Loading UI is off because the pull spinner shows progress. Failure shows the error
        // state, and onComplete stops the spinner.
        request<PageEntity<GameItemEntity>> {
            isShowLoading = false
            onSuccess { handleUpdateData(localList, it.list) }
            onFailure { showErrorState() }
            onComplete { refreshView.isRefreshing = false }
            api {
                // The app list is serialized with Gson, encoded by AesUtil, and the encoded string
                // is the only argument.
                RetrofitHelper.instance.gameApi.getUpdateGameList(AesUtil.encode(Gson().toJson(requestAppList)))
            }
        }
    }


    // Fallback path used when the stored app tables are empty or a query fails; the same list is
    // both sent and passed on.
    private fun requestUpdatesFor(currentLocalAppList: List<LocalAppEntity>) {
        request<PageEntity<GameItemEntity>> {
            isShowLoading = false
            onSuccess { handleUpdateData(currentLocalAppList, it.list) }
            onFailure { showErrorState() }
            onComplete { refreshView.isRefreshing = false }
            api {
                RetrofitHelper.instance.gameApi.getUpdateGameList(AesUtil.encode(Gson().toJson(currentLocalAppList)))
            }
        }
    }

    private fun handleUpdateData(
        localList: List<LocalAppEntity>,
        updateList: List<GameItemEntity>?

    ) {
        // The downloaded table is read first so each package's is_mowan_update flag can be checked
        // in the filter.
        val downloadingMap = AppDatabase
            .getDataBase()
            .downloadedDao()
            .loadAllDownloaded()

        // A read failure is logged and replaced by the error state; the update list is then not
        // shown.
        DbOperations.query(
            downloadingMap,
            onFailed = {
                LogUtils.e(
                    GameUpdateFragment2::class.java.simpleName,
                    "handleUpdateData onFailed:${it.javaClass.simpleName}:${it.message}"
                )
                showErrorState()

            },
            onSubscribe = {
                addDisposable(it)
            },
            onSuccess = { downMap ->
                val mapDownload = hashMapOf<String, Int?>()
                downMap.forEach { mapDownload[it.package_name] = it.is_mowan_update }

                if (!updateList.isNullOrEmpty()) {
                    // Keeps server items that need action: a higher server version code than
                    // installed, a mod whose installed signature hash differs from the fixed
                    // constant, a missing main package with a relation package named, or an
                    // is9Game item absent from the downloaded table and not flagged 1 there.
                    val realUpdateTargets =
                        updateList.filter { point ->
                            val obj = ApkUtils.getLocalAppInfo(point.package_name)
                            // True only if the package has any row in the downloaded table,
                            // whatever its flag.
                            val d = mapDownload.keys.contains(point.package_name)

                            // A flag that is null or any value other than 1 counts as false.
                            val is9GameFromMoWan = mapDownload[point.package_name] == 1

                            // Elvis binds tighter than <, so an unparsable server vc becomes 0:
                            // installed 5 against "7" gives true, against "abc" gives 5 < 0,
                            // false. A versionCode of -1 is never an update.
                            val isRealUpdate =
                                if (obj.versionCode == -1) false else obj.versionCode < point.vc.toIntOrNull()
                                    ?: 0

                            // MOD 包签名校验
                            val isModReInstall = point.isMod &&
                                    ApkUtils.getPackageSignatrueMD5(
                                        requireContext(), point.package_name
                                    ) != "b9503acb863ea23d3fd1d2207e97e488"

                            // The same installed check returns later to decide which kept targets
                            // are shown.
                            val isUpdateTask = ToastUtil.isAppInstalled(point.package_name)
                            val needRelationPkCheck = !isUpdateTask && !point.relationPkName.isNullOrEmpty()
                            val isNeeded9Game = point.is9Game && !d && !is9GameFromMoWan

                            return@filter (isNeeded9Game || isRealUpdate || isModReInstall || needRelationPkCheck)
                        }.toMutableList()

                    // Old version name falls back from the main package to the relation package
                    // and then to "". Every 'v' is stripped, so "v1.2" shows as "1.2"; the code
                    // falls back the same way to 0.
                    realUpdateTargets.forEach { needCheck ->
                        needCheck.oldVersion =
                            pkVersionNameMap[needCheck.package_name]?.replace("v", "")
                                ?: pkVersionNameMap[needCheck.relationPkName]?.replace("v", "")
                                        ?: ""

                        needCheck.oldVersionCode = pkVersionCodeMap[needCheck.package_name]
                            ?: pkVersionCodeMap[needCheck.relationPkName] ?: 0
                    }

                    // Every server item, kept or not, is written to the installed table with the
                    // locally read version, 0 and "" when unknown.
                    val insertedArray = arrayListOf<InstalledEntity>()
                    updateList.forEach {
                        val versionName = pkVersionNameMap[it.package_name] ?: ""
                        val versionCode = pkVersionCodeMap[it.package_name] ?: 0
                        val installed = it.toInstalledEntity(versionName, versionCode)
                        insertedArray.add(installed)
                    }
                    val insertedQuery = AppDatabase.getDataBase().installedDao()
                        .insertInstalledList(*insertedArray.toTypedArray())

                    // The insert is started without a subscribe hook and is not awaited.
                    DbOperations.execute(insertedQuery)

                    //忽略更新 item 刷新数量
                    var ignoreList = IgnoreUpdateStore.list()

                    //忽略的版本又有更新时，移出忽略更新列表
                    realUpdateTargets.let { list ->
                        val iterator = list.iterator()
                        // For each target, the ignore entries with the same id are compared by
                        // version_code.
                        while (iterator.hasNext()) {
                            val updateItem = iterator.next()
                            ignoreList.forEach { ignoreItem ->

                                if (updateItem.id == ignoreItem.id) {

                                    // A newer server version removes the ignore entry and keeps
                                    // the target; an ignored 10 against a server 12 stays listed.
                                    // An equal or lower version drops the target.
                                    if (updateItem.version_code > ignoreItem.version_code) {
                                        IgnoreUpdateStore.remove(ignoreItem)
                                    } else
                                        iterator.remove()
                                }
                            }
                        }
                    }

                    // The store is re-read because the loop above may have removed entries, and
                    // the bar and count text must match.
                    ignoreList = IgnoreUpdateStore.list()
                    ctl_ignore_update.visibility = if (ignoreList.isEmpty()) View.GONE else View.VISIBLE
                    tv_ignore_update.text = "已忽略更新(${ignoreList.size})"

                    // Newest time first, so the order of the shown list follows the server item's
                    // time field.
                    realUpdateTargets.sortByDescending { it.time }

                    val realShowing = mutableListOf<GameItemEntity>()
                    realUpdateTargets.forEach { target ->
                        val isUpdateTask =
                            ToastUtil.isAppInstalled(target.package_name) || ToastUtil.isAppInstalled(target.relationPkName)
                        // Targets whose main and relation packages are both absent are not shown,
                        // and their installed rows are deleted.
                        if (!isUpdateTask) {
                            val delete =
                                AppDatabase.getDataBase()
                                    .installedDao()
                                    .deleteInstalledByPackageName(target.package_name)

                            DbOperations.execute(delete)
                        } else {
                            realShowing.add(target)
                        }
                    }

                    // Count posts use realShowing, the list actually displayed, not the filtered
                    // target list.
                    EventBusUtils.post(
                        Event(
                            2,
                            ModifyMineTabData(1, realShowing.size)
                        )
                    )

                    UpdateCountUtils.setUpdateCount(realShowing.size)

                    adapter.setNewData(realShowing)
                    // Same three-way empty rule as the package receiver: full empty state only
                    // when nothing is ignored either.
                    if (realShowing.isNotEmpty()) {
                        tv_empty.visibility = View.GONE
                        hideEmptyState()
                    } else {
                        if (ignoreList.isEmpty()) {
                            showEmptyState()
                        } else {
                            hideEmptyState()
                            tv_empty.visibility = View.VISIBLE
                        }
                    }

                } else {
                    // No server items at all: the list is cleared, the count zeroed and the empty
                    // state shown, with the ignore bar left as it was.
                    adapter.setNewData(mutableListOf())
                    UpdateCountUtils.setUpdateCount(0)
                    EventBusUtils.post(Event(2, ModifyMineTabData(1, 0)))
                    showEmptyState()
                }
            }
        )
        // This runs right after the downloaded query is started, before its callback, so the
        // spinner stops without waiting for the list to change.
        refreshView.isRefreshing = false
    }

    // Handles removal of a row's main package. If the adapter marks the package pending, the row's
    // download is started instead of the row being removed.
    private fun onMainPackageRemoved(
        packageName: String,
        item: GameItemEntity,
        iterator: MutableIterator<GameItemEntity>
    ) {
        // 检查是否有待安装的下载任务
        if (adapter.isPendingPackage(packageName)) {
            // Position 0 is passed whatever the row's place; pull-to-refresh is disabled while
            // this download runs.
            adapter.startDownload(item, 0)
            refreshView.isEnabled = false
            adapter.removePendingPackage(packageName)
        } else {
            // Removing through the iterator edits adapter.data directly, bypassing the adapter's
            // notify, so notifyDataSetChanged at the end redraws the list.
            iterator.remove()
            UpdateCountUtils.setUpdateCount(adapter.data.size)
            EventBusUtils.post(Event(2, ModifyMineTabData(1, adapter.data.size)))
            if (DownloadManager.instance.getDownloadTasks().size <= 0) {
                SLApp.instance.setIsManagerDownloadTaskMode(false)
                EventBusUtils.post(Event(3, false))
            }
            if (adapter.data.isEmpty()) {
                if (IgnoreUpdateStore.list().isEmpty()) {
                    showEmptyState()
                } else {
                    hideEmptyState()
                    tv_empty.visibility = View.VISIBLE
                }
            }
            // The installed row for the removed package is deleted asynchronously so the next
            // refresh does not treat it as installed.
            DbOperations.execute(
                AppDatabase.getDataBase().installedDao().deleteInstalledByPackageName(packageName)
            )
            adapter.notifyDataSetChanged()
        }
    }

    // Handles removal of a dependency package of the row at position. list is the adapter's data,
    // so the isEmpty check below sees the removal.
    private fun onRelationPackageRemoved(packageName: String, position: Int, list: List<GameItemEntity>) {
        // 检查是否有待安装的下载任务
        if (adapter.isPendingPackage(packageName)) {
            // Here the pending mark is cleared before the download starts, the reverse of
            // onMainPackageRemoved.
            adapter.removePendingPackage(packageName)
            adapter.startDownload(list[position], position)
            refreshView.isEnabled = false
        } else {
            // Unlike the main-package path, the installed table is left untouched here.
            adapter.remove(position)
            UpdateCountUtils.setUpdateCount(adapter.data.size)
            //更新“我的”tab 可更新数目
            EventBusUtils.post(Event(2, ModifyMineTabData(1, adapter.data.size)))
            if (DownloadManager.instance.getDownloadTasks().size <= 0) {
                SLApp.instance.setIsManagerDownloadTaskMode(false)
                EventBusUtils.post(Event(3, false))
            }
            if (list.isEmpty()) {
                if (IgnoreUpdateStore.list().isEmpty()) {
                    showEmptyState()
                } else {
                    hideEmptyState()
                    tv_empty.visibility = View.VISIBLE
                }
            }
        }
    }


    // Reacts to events from other screens; only the three branches below change anything.
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isDeleteDownloadEvent -> {
                //删除下载任务，刷新下载状态
                adapter.notifyDataSetChanged()
            }
            // An item coming back from the ignore screen is prepended and collapsed, and the
            // counts are re-posted with the new size.
            event.isIgnoreUpdateEvent || event.isRemoveIgnoreDataEvent -> {
                hideEmptyState()
                val item = event.eventData as GameItemEntity
                item.showMoreUpdateContent = false
                // data.add bypasses the adapter's insert notification, so the whole list is
                // refreshed on the next line.
                adapter.data.add(0, item)
                adapter.notifyDataSetChanged()
                EventBusUtils.post(
                    Event(
                        2,
                        ModifyMineTabData(1, adapter.data.size)
                    )
                )
                UpdateCountUtils.setUpdateCount(adapter.data.size)
                val ignoreList = IgnoreUpdateStore.list()
                // The list now has at least one row, so the inline empty text is always hidden
                // here.
                tv_empty.visibility = View.GONE
                // When the store has emptied, the bar is hidden; otherwise only its count text
                // changes and its visibility is left as is.
                if (ignoreList.isEmpty()) {
                    ctl_ignore_update.visibility = View.GONE
                } else {
                    tv_ignore_update.text =
                            "已忽略更新(${ignoreList.size})"
                }
            }
            event.isUnzipEvent -> {
                val eventData = event.eventData as UnzipEventData
                when (eventData.unzipState) {
                    // Unzip start opens a dialog for the game id and name; completion and error
                    // refresh the matching row's download button.
                    UnzipEventData.UnzipState.START -> {
                        DialogUtils.showUnzipDialog(requireContext(), eventData.gameId, eventData.gameName)
                    }
                    UnzipEventData.UnzipState.COMPLETE -> {
                        with(adapter.data) {
                            for (i in 0 until count()) {
                                if ((get(i) as GameItemEntity).downloadId == eventData.downloadId) {
                                    // Adapter positions include headers, so the data index is
                                    // offset by headerLayoutCount. If the row has no bound button,
                                    // return ends the whole event handling.
                                    val btnDownloadState = adapter.getViewByPosition(
                                        i + adapter.headerLayoutCount,
                                        R.id.btn_download_state
                                    ) as? DownloadButton ?: return
                                    DownloadStateHelper.updateState(btnDownloadState)
                                }
                            }
                        }
                    }

                    UnzipEventData.UnzipState.ERROR -> {
                        with(adapter.data) {
                            for (i in 0 until count()) {
                                // Here a row with no bound view is skipped, so the error dialog
                                // below still shows.
                                if ((get(i) as GameItemEntity).downloadId == eventData.downloadId) {
                                    val btnDownloadState = adapter.getViewByPosition(
                                        i + adapter.headerLayoutCount,
                                        R.id.btn_download_state
                                    ) as? DownloadButton ?: continue
                                    DownloadStateHelper.updateState(btnDownloadState)
                                }
                            }
                        }
                        // The state is already ERROR in this branch, so the dialog depends only on
                        // showUnzipErrorDialog.
                        if (UnzipEventData.UnzipState.ERROR == eventData.unzipState
                            && eventData.showUnzipErrorDialog) {
                            DialogUtils.showUnzipErrorDialog(requireContext())
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // Only the visible transition clears the shared flag; becoming hidden leaves it
            // unchanged.
            pending = false
        }
    }

}
