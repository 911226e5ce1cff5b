/*
 * Shows the games whose installed version the server reports as outdated, lets the user ignore an
 * update or install another version, and lists recommended games below. Loading runs loadData,
 * which scans installed apps on an io thread, then loadLocalApps, which merges the scan with
 * stored app records, then requestUpdates or requestUpdateGames, which send the encoded app list
 * to the server, and finally handleUpdateList, which filters, sorts and binds the rows. The
 * versionNames and versionCodes maps filled by the scan are read later by handleUpdateList, so the
 * scan must finish first. A package broadcast receiver, registered in initView and unregistered in
 * onDestroyView, drops or reinstalls rows when games are installed or removed, and onEventBus
 * keeps rows in step with download, unzip and ignore events. Row count changes are posted as event
 * 2 with ModifyMineTabData(1, count) and stored through UpdateCountUtils.
 */
package com.lorvivik.mwzs.ui.mine.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.BtChannelEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameUpdateEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ext.listSubtract as getNewApps
import com.lorvivik.mwzs.ext.listSubtractOther as getRemovedApps
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.subscribeResult
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.download.game.DownloadViewUtils as DownloadButtonHelper
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.ui.witget.download.DownloadUtils
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.crypto.AesUtils as EncodeUtils
import com.lorvivik.mwzs.utils.EventUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as PackageReceiverUtils
import com.lorvivik.mwzs.utils.RecyclerViewUtils
import com.lorvivik.mwzs.utils.count.UpdateCountUtils
import com.lorvivik.mwzs.utils.ignore.IgnoreUpdateManager as IgnoreUpdateUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_mine_game_update.*

class GameUpdateFragment : BaseLazyLoadFragment() {

    // Installed version name per package name, filled by the scan in loadData. handleUpdateList
    // reads it to set each row's oldVersion with every "v" removed, so "v1.2" becomes "1.2". A
    // package missing from the scan gets "".
    private val versionNames by lazy { hashMapOf<String, String>() }
    // Installed version code per package name, filled together with the name map. A package
    // missing from the scan yields 0 in handleUpdateList.
    private val versionCodes by lazy { hashMapOf<String, Int>() }
    private val recommendAdapter by lazy { GameVerNewAdapter() }
    // Inflated against recyclerView with attachToRoot false, so it takes its layout params from
    // the list without being added to it.
    private val footerView by lazy {
        LayoutInflater.from(mActivity)
            .inflate(
                R.layout.item_recommend_foot_view,
                recyclerView,
                false
            )
    }
    private val mAdapter by lazy {
        // Ignoring an update moves the row out of this list and into the ignore store. The tab
        // count, the stored update count and the ignored-bar label therefore change together.
        object : UpdateAdapter() {
            override fun onItemChildClickListener(view: View, position: Int) {
                super.onItemChildClickListener(view, position)
                if (view.id == R.id.tv_ignore) {
                    ctl_ignore_update.visibility = View.VISIBLE
                    recommendDivider.setGone()
                    // data[position] is read before remove(position), because after removal that
                    // index points at the next row or past the end.
                    IgnoreUpdateUtils.addIgnore(data[position])
                    tv_ignore_update.text =
                        "已忽略更新(${IgnoreUpdateUtils.getIgnoreList().size})"
                    // The entity being ignored is collapsed so that it starts collapsed if it
                    // comes back through an ignore event.
                    data[position].showMoreUpdateContent = false
                    remove(position)
                    EventUtils.sendEvent(
                        Event(
                            2,
                            ModifyMineTabData(1, data.size)
                        )
                    )
                    UpdateCountUtils.setUpdateCount(data.size)
                    // When the last row goes, the empty text shows while the ignore bar stays
                    // visible, since an item was just ignored.
                    if (data.size <= 0) {
                        tv_empty.visibility = View.VISIBLE
                        recommendDivider.setGone()
                    }
                }
            }

        }
    }


    // Package data strings arrive as "package:<name>". Stripping the prefix gives the bare name
    // that is compared with each row's package_name. A broadcast without data is ignored.
    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val intentData = intent?.dataString?.replace("package:", "") ?: return
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // Only the first matching row is handled. The return at the end stops the
                    // scan, so no index is used after remove has shifted the rows.
                    val list = mAdapter.data
                    for (index in list.indices) {
                        val gameItemEntity = list[index]
                        if (intentData == gameItemEntity.package_name) {
                            // When MainActivity is not on the activity stack, this fragment itself
                            // records the install through SLApp and deletes the downloaded file
                            // through DownloadManager.
                            if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
                                SLApp.instance.onGameInstalled(gameItemEntity.id)
                                DownloadManager.instance.deleteAppAfterInstalled(
                                    gameItemEntity.downloadId,
                                    gameItemEntity.path
                                )
                            }
                            mAdapter.remove(index)
                            EventUtils.sendEvent(
                                Event(
                                    2,
                                    ModifyMineTabData(1, mAdapter.data.size)
                                )
                            )
                            // With no downloads left, the download red point is cleared and event 3
                            // is posted with false.
                            if (DownloadManager.instance.getDownloadingList().size <= 0) {
                                SLApp.instance.hasDownloadTask = false
                                EventUtils.sendEvent(
                                    Event(
                                        3,
                                        false
                                    )
                                )
                            }
                            // The list has just lost a row. With nothing ignored, only the empty
                            // text shows. Otherwise the content view and the ignore bar stay, and
                            // the empty text is shown with them.
                            if (list.isEmpty()) {
                                if (IgnoreUpdateUtils.getIgnoreList().isEmpty()) {
                                    hideEmptyView()
                                } else {
                                    showContentView()
                                    updateEmptyState()
                                    tv_empty.visibility = View.VISIBLE
                                    recommendDivider.setGone()
                                }
                            }
                            return
                        }
                    }
                }

                Intent.ACTION_PACKAGE_REMOVED -> {
                    // First pass: rows for the removed package are dropped through the iterator,
                    // unless the adapter marks the package as being uninstalled as part of an
                    // update.
                    val list = mAdapter.data.iterator()
                    while (list.hasNext()) {
                        val it = list.next()
                        if (intentData == it.package_name) {
                            removeUninstalledApp(intentData, list)
                        }
                    }

                    // Second pass: any row still present for this package belongs to an uninstall
                    // done for an update, so the chosen version is installed now. With several
                    // versions, the one whose id equals selectedVersions[index] is installed; a
                    // row with no updateList installs itself.
                    mAdapter.data.forEachIndexed { index, gameItemEntity ->
                        if (intentData == gameItemEntity.package_name) {
                            if (mAdapter.isUninstallingForUpdate(intentData)) {
                                if (gameItemEntity.updateList != null) {
                                    gameItemEntity.updateList?.forEach { itt ->
                                        if (mAdapter.selectedVersions[index] == itt.id) {
                                            mAdapter.installAfterUninstall(itt, index)
                                        }
                                    }
                                } else {
                                    mAdapter.installAfterUninstall(gameItemEntity, index)
                                }
                                // Pull-to-refresh is turned off while the replacement install
                                // runs. The package is then handed to removeUninstallingPackage,
                                // the counterpart of the isUninstallingForUpdate check above.
                                refreshView.isEnabled = false
                                mAdapter.removeUninstallingPackage(intentData)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine_game_update

    override val eventBusEnabled: Boolean = true

    // The layout's stateView is what the base class switches between its loading, error and
    // content states.
    override fun createStateView(): SimpleMultiStateView? {
        return stateView
    }

    // A retry reruns the full load, starting from the installed-app scan rather than from the
    // network request.
    override fun onRetry() {
        loadData()
    }

    override fun showContentView() {
        super.showContentView()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
    }

    override fun initView() {
        with(recyclerView) {
            val self = this@GameUpdateFragment
            layoutManager = LinearLayoutManager(self.mActivity)
            isNestedScrollingEnabled = false
            RecyclerViewUtils.configure(this)
            // Pulling to refresh reloads everything and clears the per-row version choices held in
            // the adapter.
            self.refreshView.setOnRefreshListener {
                self.loadData()
                self.mAdapter.clearSelectedVersions()
            }
            self.mAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    toggleMoreUpdateContent(position)
                }
                // The adapter is bound before onCreate. onDestroyView calls onDestroy with the
                // same activity and flag.
                bindToRecyclerView(self.recyclerView)
                onCreate(self.mActivity, false)
            }
        }

        tv_ignore_update.setOnClickListener {
            IgnoreActivity.luanch(mActivity)
        }
        // When state 10003 inflates, the tv_empty inside the inflated view gets a message saying
        // every game is up to date.
        stateView.setOnInflateListener { viewState, view ->
            if (viewState == 10003) {
                view?.findViewById<TextView>(R.id.tv_empty)?.text = "太棒了，您的游戏都是最新版的"
            }
        }
        // Registered here and unregistered in onDestroyView, so package broadcasts are handled
        // between view creation and view destruction.
        PackageReceiverUtils.registerPackageReceiver(mActivity, packageReceiver)

        // Recommend List
        rv_like.layoutManager = LinearLayoutManager(mActivity)
        rv_like.isNestedScrollingEnabled = true
        // Tapping a recommended game opens its detail page by id.
        rv_like.adapter = recommendAdapter.apply {
            setOnItemClickListener { _, _, position ->
                GameDetailActivity.start2(mActivity, data[position].id)
            }
        }
        tvRefreshRecommend.setOnClickListener {
            requestRecommendGames()
        }
        // The divider starts hidden. handleUpdateList and the empty-state helpers decide later
        // whether it shows.
        recommendDivider.setGone()
    }

    // On lazy load, the update list and the recommend list are requested independently of each
    // other.
    override fun onLazyLoad() {
        loadData()
        requestRecommendGames()
    }

    // The adapter is torn down and the receiver unregistered after the base view teardown.
    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter.onDestroy(mActivity, false)
        PackageReceiverUtils.unregisterPackageReceiver(mActivity, packageReceiver)
    }

    // Becoming visible clears the needRefresh flag shared in the companion object.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            needRefresh = false
        }
    }

    // The scan result flows to loadLocalApps, and the subscription is tracked in
    // compositeDisposable. There is no observeOn, so onNext, and with it loadLocalApps, runs on
    // the io thread that emitted.
    private fun loadData() {
        compositeDisposable.add(
            Observable.create<List<LocalAppEntity>> {
                // Scan the installed apps and remember their versions
                val installedApps = AppUtils.getInstalledApps(mActivity)
                // A later entry for the same package overwrites an earlier one in both maps.
                for (info in installedApps) {
                    versionNames[info.pk_name] = info.versionName
                    versionCodes[info.pk_name] = info.vc
                }
                it.onNext(installedApps)
                it.onComplete()
            }.subscribeOn(RxSchedulers.io())
                .subscribeWith(object : DefaultObserver<List<LocalAppEntity>>() {
                    override fun onNext(t: List<LocalAppEntity>) {
                        loadLocalApps(t)
                    }
                })
        )
    }

    // Takes the rows built from the server reply. A null or empty list clears the adapter, zeroes
    // both counts and shows the empty text.
    private fun handleUpdateList(it: List<GameItemEntity>?) {
        showContentView()
        if (it.isNullOrEmpty()) {
            mAdapter.setNewData(mutableListOf())
            UpdateCountUtils.setUpdateCount(0)
            EventUtils.sendEvent(
                Event(
                    2,
                    ModifyMineTabData(1, 0)
                )
            )
            // Despite its name, hideEmptyView makes tv_empty visible and hides the divider.
            hideEmptyView()
        } else {
            // Keeps only the rows that DownloadUtils.checkGameVersionNameNeedUpdate accepts
            // against the installed app info, then records the installed version on each kept row.
            val list = it.filter {
                DownloadUtils.checkGameVersionNameNeedUpdate(AppUtils2.getLocalAppInfo(it.package_name), it)
            }
                .toMutableList()
                .also { filterList ->
                    filterList.forEach { gameItemEntity ->
                        gameItemEntity.oldVersion =
                            versionNames[gameItemEntity.package_name]?.replace("v", "") ?: ""
                        gameItemEntity.oldVersionCode = versionCodes[gameItemEntity.package_name] ?: 0
                    }
                }
            // Every server row, including those filtered out above, is written as an installed
            // record with its installed version name and code.
            val installedEntities = ArrayList<InstalledEntity>()
            for (gameItemEntity in it) {
                installedEntities.add(
                    gameItemEntity.toInstalledEntity(
                        versionNames[gameItemEntity.package_name] ?: "",
                        versionCodes[gameItemEntity.package_name] ?: 0
                    )
                )
            }
            AppDatabase.getDataBase().installedDao()
                .insertInstalledList(*installedEntities.toTypedArray()).subscribeSafely()
            // A row that matches an ignored entry by id is dropped, unless the server now offers a
            // higher version_code. In that case the ignore entry is removed and the row stays.
            // Example: with version_code 5 ignored, a reply with 5 drops the row, and a reply with
            // 6 lifts the ignore and shows the row.
            val ignoredApps = IgnoreUpdateUtils.getIgnoreList()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val gameItemEntity = iterator.next()
                for (ignoreEntity in ignoredApps) {
                    if (gameItemEntity.id == ignoreEntity.id) {
                        if (gameItemEntity.version_code > ignoreEntity.version_code) {
                            IgnoreUpdateUtils.removeIgnore(ignoreEntity)
                            continue
                        }
                        iterator.remove()
                    }
                }
            }

            // The ignore list is read again because the loop above may have removed entries. The
            // bar shows only when entries remain, and the divider takes the opposite state.
            val remainingIgnores = IgnoreUpdateUtils.getIgnoreList()
            ctl_ignore_update.visibility = if (remainingIgnores.isEmpty()) View.GONE else View.VISIBLE
            recommendDivider.visibility = if (remainingIgnores.isEmpty()) View.VISIBLE else View.GONE
            tv_ignore_update.text = "已忽略更新(${remainingIgnores.size})"

            with(list) {
                // Sorted newest first by time; the installed check below keeps that order.
                sortByDescending { it.time }
                if (this.isNotEmpty()) {
                    val filterList = mutableListOf<GameItemEntity>()
                    // A row whose package is no longer installed is left out, and its installed
                    // record is deleted.
                    forEach { l ->
                        val isApkFile = l.package_name.isAppInstalled()
                        if (!isApkFile) {
                            AppDatabase.getDataBase().installedDao()
                                .deleteInstalledByPackageName(l.package_name).subscribeSafely()
                        }
                        if (isApkFile) filterList.add(l)
                    }

                    // The adapter gets only the installed subset, so the adapter's size, not the
                    // size of list, is counted below.
                    mAdapter.setNewData(filterList)
                    tv_empty.visibility = View.GONE
                    showContentView()
                    updateEmptyState()
                }
                else if (remainingIgnores.isEmpty()) {
                    mAdapter.setNewData(mutableListOf())
                    hideEmptyView()
                } else {
                    mAdapter.setNewData(mutableListOf())
                    showContentView()
                    updateEmptyState()
                    tv_empty.visibility = View.VISIBLE
                    recommendDivider.setGone()
                }
            }
            // The final count is the adapter's size after filtering. For example, 4 rows from the
            // server, with 1 ignored and 1 no longer installed, gives 2.
            EventUtils.sendEvent(
                Event(
                    2,
                    ModifyMineTabData(1, mAdapter.data.size)
                )
            )
            UpdateCountUtils.setUpdateCount(mAdapter.data.size)
        }
        // Refresh stops on both paths, including the empty reply.
        refreshView.isRefreshing = false
    }

    // Event flags are checked in order, so for one event only the first matching branch runs.
    override fun onEventBus(event: Event<Any>) {
        if (event.isSetBtGameChannelEvent) {
            val btEntity = event.eventData as BtChannelEntity
            // Adapter positions include the header rows, so row index 2 with one header is
            // position 3. If a matching row has no laid-out download button, the whole handler
            // returns.
            for (index in 0 until mAdapter.data.size) {
                if (btEntity.gameId == mAdapter.data[index].id) {
                    val downloadBtButton = mAdapter.getViewByPosition(
                        index + mAdapter.headerLayoutCount,
                        R.id.downloadButton
                    ) as? DownloadButton ?: return
                    // State 0 resets the button through DownloadButtonHelper; any other state
                    // rebinds the row.
                    if (btEntity.state == 0) {
                        DownloadButtonHelper.resetButton(downloadBtButton)
                    } else {
                        mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                    }
                }
            }
        } else if (event.isDeleteDownloadEvent) {
            // Every row is rebound, since the deleted download may belong to any of them.
            mAdapter.notifyDataSetChanged()
        } else if (event.isIgnoreUpdateEvent || event.isRemoveIgnoreDataEvent) {
            // A game coming back from the ignore list is put at the top, collapsed, and the tab
            // count and stored count are updated to match.
            showContentView()
            updateEmptyState()
            val entity = event.eventData as GameItemEntity
            entity.showMoreUpdateContent = false
            mAdapter.data.add(0, entity)
            mAdapter.notifyDataSetChanged()
            EventUtils.sendEvent(
                Event(
                    2,
                    ModifyMineTabData(1, mAdapter.data.size)
                )
            )
            UpdateCountUtils.setUpdateCount(mAdapter.data.size)
            val ignoredApps = IgnoreUpdateUtils.getIgnoreList()
            // tv_empty is hidden because the list now holds at least the added game. The ignore
            // bar hides once the ignore list is empty; otherwise its label shows the new count.
            tv_empty.visibility = View.GONE
            if (ignoredApps.isEmpty()) {
                ctl_ignore_update.visibility = View.GONE
            } else {
                tv_ignore_update.text =
                    "已忽略更新(${ignoredApps.size})"
            }
        } else if (event.isUnzipEvent) {
            val data = event.eventData as UnzipEventData
            when (data.unzipState) {
                // START opens the unzip dialog. COMPLETE and ERROR rebind each row with the
                // matching downloadId so that its button reflects the result.
                UnzipEventData.UnzipState.START -> DialogUtils.showUnzipDialog(
                    mActivity, data.gameId, data.gameName)
                UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR -> {
                    for (index in 0 until mAdapter.data.size) {
                        if (mAdapter.data[index].downloadId == data.downloadId) {
                            // The same header offset applies here. A row that is not laid out is
                            // skipped, so the error dialog below still shows.
                            mAdapter.getViewByPosition(index + mAdapter.headerLayoutCount, R.id.downloadButton) as? DownloadButton
                                ?: continue
                            mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                        }
                    }
                    // The error dialog appears only when the event asks for it.
                    if (UnzipEventData.UnzipState.ERROR == data.unzipState) {
                        if (data.showUnzipErrorDialog) {
                            DialogUtils.showUnzipErrorDialog(mActivity)
                        }
                    }
                }
                else -> {
                }
            }
        } else if (event.isPlayGameRemoveGame) {
            // The event data is a package name string, handed to the adapter.
            mAdapter.removePackageName(event.eventData as String)
        }
    }

    // Removes the row the iterator is on through the iterator itself, so the caller's loop stays
    // valid. It then updates the counts, the download flag, the empty state and the stored record.
    // Rows being uninstalled for an update are left alone here and handled in the receiver's
    // second pass.
    private fun removeUninstalledApp(intentData: String, iterator: MutableIterator<GameItemEntity>) {
        if (!mAdapter.isUninstallingForUpdate(intentData)) {
            iterator.remove()
            UpdateCountUtils.setUpdateCount(mAdapter.data.size)
            EventUtils.sendEvent(Event(2, ModifyMineTabData(1, mAdapter.data.size)))
            if (DownloadManager.instance.getDownloadingList().size <= 0) {
                SLApp.instance.hasDownloadTask = false
                EventUtils.sendEvent(Event(3, false))
            }
            if (mAdapter.data.isEmpty()) {
                if (IgnoreUpdateUtils.getIgnoreList().isEmpty()) hideEmptyView()
                else {
                    showContentView()
                    updateEmptyState()
                    tv_empty.visibility = View.VISIBLE
                    recommendDivider.setGone()
                }
            }
            AppDatabase.getDataBase().installedDao().deleteInstalledByPackageName(
                intentData
            ).subscribeSafely()
            mAdapter.notifyDataSetChanged()
        }
    }

    // Hides the empty text. The divider's visibility goes through setVisibleOrInvisible, driven by
    // whether the ignore bar is not visible.
    private fun updateEmptyState() {
        tv_empty.setGone()
        recommendDivider.setVisibleOrInvisible(
            ctl_ignore_update.visibility != View.VISIBLE)
    }

    // Shows the empty text and hides the divider; this is the state used when there are no updates
    // and nothing is ignored.
    private fun hideEmptyView() {
        tv_empty.setVisible()
        recommendDivider.setGone()
    }

    // With no stored app records, the fresh scan is sent as it is. Otherwise, stored installed
    // records that match an entry of getRemovedApps by package name are deleted. The rest are
    // turned into LocalAppEntity objects, joined with getNewApps and sent to the server. The first
    // callback of each subscribeResult falls back to sending the fresh scan.
    private fun loadLocalApps(installedApps: List<LocalAppEntity>) {
        AppDatabase.getDataBase().localAppDao().getAllAppInfo().subscribeResult({
            requestUpdateGames(installedApps)
        }, {
            addDisposable(it)
        }) {
            if (it.isNotEmpty()) {
                val newApps = installedApps.getNewApps(it)
                val removedApps = installedApps.getRemovedApps(it)
                AppDatabase.getDataBase().installedDao().getAllInstalled().subscribeResult({
                    requestUpdateGames(installedApps)
                }, { d ->
                    addDisposable(d)
                }) { allInstalled ->
                    val installedList = allInstalled.toMutableList()
                    val removedInstalled = ArrayList<InstalledEntity>()
                    for (entity in removedApps) {
                        for (installedEntity in installedList) {
                            if (entity.pk_name == installedEntity.package_name) {
                                removedInstalled.add(installedEntity)
                            }
                        }
                    }
                    // The matched records are removed from both the working list and the database,
                    // so the request does not include them.
                    if (removedInstalled.isNotEmpty()) {
                        installedList.removeAll(removedInstalled)
                        AppDatabase.getDataBase().installedDao()
                            .deleteInstalledList(*removedInstalled.toTypedArray())
                            .subscribeSafely(onSubscribe = { d -> addDisposable(d) })
                    }
                    val localApps = ArrayList<LocalAppEntity>()
                    for (installedEntity in installedList) {
                        localApps.add(installedEntity.toLocalAppEntity())
                    }
                    localApps.addAll(newApps)
                    requestUpdates(localApps)
                }
            } else {
                requestUpdateGames(installedApps)
            }
        }
    }

    // For each server entry, the first package entry becomes the row. When an entry has more than
    // one, the whole list is attached as updateList so the row can offer a choice of versions.
    // Entries with a null or empty package list are skipped.
    private fun requestUpdates(localApps: List<LocalAppEntity>) {
        launch<PageEntity<GameUpdateEntity>> {
            showLoading(false)
            onSuccess {
                val list = ArrayList<GameItemEntity>()
                for (entity in it.list) {
                    if (!entity.package_name_list.isNullOrEmpty()) {
                        val gameItemEntity = entity.package_name_list[0]
                        if (entity.package_name_list.size > 1) {
                            gameItemEntity.updateList = entity.package_name_list
                        }
                        list.add(gameItemEntity)
                    }
                }
                handleUpdateList(list)
            }
            onError {
                showErrorView()
            }
            onComplete {
                // Refresh stops when the request completes.
                refreshView.isRefreshing = false
            }
            request {
                // The app list is sent as Gson JSON passed through EncodeUtils.encode.
                ApiManager.instance.api.checkGameUpdate(EncodeUtils.encode(Gson().toJson(localApps)))
            }
        }
    }

    // Handles the reply the same way as requestUpdates. It is used when the fresh scan is sent
    // without the merge with stored records.
    private fun requestUpdateGames(localApps: List<LocalAppEntity>) {
        launch<PageEntity<GameUpdateEntity>> {
            showLoading(false)
            onSuccess {
                val list = ArrayList<GameItemEntity>()
                for (entity in it.list) {
                    if (!entity.package_name_list.isNullOrEmpty()) {
                        val gameItemEntity = entity.package_name_list[0]
                        if (entity.package_name_list.size > 1) {
                            gameItemEntity.updateList = entity.package_name_list
                        }
                        list.add(gameItemEntity)
                    }
                }
                handleUpdateList(list)
            }
            onError {
                showErrorView()
            }
            onComplete {
                refreshView.isRefreshing = false
            }
            request {
                ApiManager.instance.api.checkGameUpdate(EncodeUtils.encode(Gson().toJson(localApps)))
            }
        }
    }

    // Errors show no toast. An empty reply leaves the recommend section as it was, so the section
    // becomes visible only after a non-empty reply.
    private fun requestRecommendGames() {
        launch<List<GameItemEntity>> {
            showLoading(false)
            showErrorToast(false)
            onSuccess {
                if (it.isNotEmpty()) {
                    ll_recommend.setVisible()
                    recommendAdapter.setNewData(it)
                }
            }
            request {
                ApiManager.instance.api.getUpdateRecommendList()
            }
        }
    }

    companion object {
        private const val TAG = "GameUpdateFragment"
        const val PAGE_SIZE_CONST = 1
        /**
         * Shared by all instances of this fragment; setUserVisibleHint clears it whenever one
         * becomes visible.
         */
        var needRefresh = false

        fun newInstance(): GameUpdateFragment = GameUpdateFragment()
    }
}
