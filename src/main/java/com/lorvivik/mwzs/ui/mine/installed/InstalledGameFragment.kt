/*
 * Shows the games that match apps installed on the device, with a recommended-games list below
 * them. loadInstalledApps reads the installed apps, fills two shared version maps keyed by package
 * name, and hands the list to compareLocalApps. If no cached app list exists, every app is sent to
 * the server and syncLocalApps rebuilds both database tables. Otherwise the cached and current
 * lists are diffed: records of removed apps are dropped, stored records are shown directly, and
 * only added apps are sent to the server, with the results going to addNewGames. Every removal
 * path deletes the database row, updates the adapter, then posts the new count and stores it in
 * AppSettings.lastGameInstalledSize.
 */
package com.lorvivik.mwzs.ui.mine.installed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.installed.InstalledEntity
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ext.findAddedApps
import com.lorvivik.mwzs.ext.findRemovedApps
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.subscribeResult
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.crypto.AesUtils as EncodeUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.dp2px
import com.lorvivik.mwzs.utils.postEvent
import com.lorvivik.mwzs.utils.sp.AppSettings
import io.reactivex.Observable
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_installed_game.*

class InstalledGameFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0


        fun newInstance(): InstalledGameFragment {
            return InstalledGameFragment()
        }

    }

    // Its data list is the one every removal and count update reads, so the posted count always
    // follows the latest adapter change.
    private val installedAdapter by lazy { InstalledAdapter() }

    //为您推荐
    private val recommendAdapter by lazy { GameVerNewAdapter() }


    override fun getLayoutId(): Int {
        return R.layout.fragment_installed_game
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    // Reloads only the installed list; the recommendation request is not repeated.
    override fun onRetry() {
        loadInstalledApps()
    }

    // The two loads run independently, and a failure of one does not block the other.
    override fun initData() {
        loadInstalledApps()

        //推荐游戏
        loadRecommendGames()
    }

    override fun initView() {

        recyclerView.apply {
            setNestedScrollingEnabled(false)
            val linearLayoutManager = LinearLayoutManager(getActivity2())
            layoutManager = linearLayoutManager
            // A row click opens the detail screen with that row's game id.
            adapter = installedAdapter.apply {
                setOnItemClickListener { _, view, position ->
                    val data = data[position]
                    GameDetailActivity.Launcher.start2(
                        getActivity2(),
                        data.id
                    )
                }
            }
        }

        // Child clicks go to onItemChildClick, where the delete view opens the uninstall popup and
        // the action view launches the game.
        installedAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        // Pull-to-refresh reruns the whole scan; the refresh indicator is cleared later by
        // compareLocalApps or by the request's onComplete.
        refreshView.setOnRefreshListener {
            loadInstalledApps()
        }

        //注册应用卸载广播
        PackageReceiverRegistrar.registerPackageReceiver(getActivity2(), packageReceiver)

        //推荐游戏recyclerView
        rv_like.run {
            layoutManager = LinearLayoutManager(getActivity2())
            setNestedScrollingEnabled(false)
            adapter = recommendAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    val data = data[position]
                    GameDetailActivity.Launcher.start2(getActivity2(), data.id)
                }
            }
        }
        //刷新推荐游戏
        tvRefreshRecommend.setOnClickListener {
            loadRecommendGames()
        }


    }

    // eventData is cast to a String game id. The return is a non-local return from onEventBus, so
    // iteration stops right after the first match is removed and never continues over the changed
    // list.
    override fun onEventBus(event: Event<Any>) {
        if (event.isGameShelfEvent()) {
            val data = installedAdapter.data
            val gameId = event.eventData as String
            data.forEachIndexed { index, gameInfo ->
                if (gameId == gameInfo.id) {
                    removeGameAt(data, index)
                    return
                }
            }
        }
    }

    override val eventBusEnabled: Boolean get() {
        return true
    }

    // Uses the same packageReceiver instance that initView registered.
    override fun onDestroy() {
        super.onDestroy()
        PackageReceiverRegistrar.unregisterPackageReceiver(getActivity2(), packageReceiver)
    }

    /**
     * 更新安装列表
     */
    private fun loadInstalledApps() {
        // The subscription goes into the fragment's composite disposable.
        getCompositeDisposable().add(
            Observable.create<List<LocalAppEntity>> {
                // The version maps are filled before onNext, so addNewGames and syncLocalApps can
                // later look up versions by package name for this scan.
                val installedApps = AppUtils2.getInstalledApps(getActivity2())
                for (info in installedApps) {
                    // Entries are only added or overwritten, never removed, so a package that has
                    // been uninstalled keeps its last recorded version.
                    versionNameMap[info.pk_name] = info.versionName
                    versionCodeMap[info.pk_name] = info.vc
                }
                it.onNext(installedApps)
                it.onComplete()
            }.compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DefaultObserver<List<LocalAppEntity>>() {
                    override fun onNext(t: List<LocalAppEntity>) {
                        compareLocalApps(t)
                    }
                })
        )
    }

    /**
     * 加载推荐游戏
     */
    private fun loadRecommendGames() {
        // When the result is empty, the section keeps its previous visibility and the adapter
        // keeps its old data, so a refresh that returns nothing leaves the old list in place.
        launch<List<GameItemEntity>> {
            showLoading(false)
            showErrorMsg(false)
            onSuccess {
                if (it.isNotEmpty()) {
                    ll_recommend.visible()
                    recommendAdapter.setNewData(it)
                }
            }
            request {
                ApiManager.getInstance().getGameApi().getRecommendGames()
            }
        }
    }

    /**
     * 将新增应用对应的游戏加到已安装列表顶部
     */
    private fun addNewGames(data1: List<GameItemEntity>?) {
        // A null or empty result returns before any list, database or count change.
        if (data1.isNullOrEmpty()) return

        // Ids already shown, used so games already in the list are not added twice.
        val existedIds = HashSet<String>()
        installedAdapter.data.forEach {
            existedIds.add(it.id)
        }

        data1.forEach {
            // relation_package_name is filled on every returned game, and showUninstallPopup later
            // uses it as a fallback uninstall target.
            it.relation_package_name = it.getRelationPkName()
        }

        // Ids already in the list are skipped. A cloud game is added only when its id is also in
        // the stored installed cloud game ids.
        val newGames = data1.filter {
            var isNewGame = !existedIds.contains(it.id)
            if (it.isCloudGame()) {
                isNewGame = isNewGame && AppSettings.installedCloudGameIds.contains(it.id)
            }
            isNewGame
        }.sortedByDescending { it.time }

        LogUtils.debug("datatest", Gson().toJson(newGames))
        //add to adapter
        installedAdapter.addData(0, newGames)
        recyclerView.scrollToPosition(0)

        // Every returned game is written to the installed table, including ones the filter kept
        // out of the list, with version "" and code 0 when the package is missing from the maps.
        val installedEntities = data1.map {
            it.toInstalledEntity(
                versionNameMap.getOrElse(it.package_name) { "" },
                versionCodeMap.getOrElse(it.package_name) { 0 })
        }.toTypedArray()

        AppDatabase.getDataBase().installedDao().insertInstalledList(*installedEntities)
            .subscribeSafely(onSubscribe = {
                addDisposable(
                    it
                )
            })

        showContentView()

        showRecommendSection()
        // The same event code 2 with ModifyMineTabData(0, current size) is posted after every
        // change to the list.
        postEvent(
            Event(
                2,
                ModifyMineTabData(0, installedAdapter.data.size)
            )
        )
        AppSettings.lastGameInstalledSize = installedAdapter.data.size
    }


    // For a removed package the data string has the form "package:" followed by the name, and the
    // prefix is stripped to get the package name.
    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
                //去掉package:前缀得到包名
                val data = intent?.dataString?.replace("package:", "")
                    ?: return
                // ACTION_PACKAGE_REMOVED also fires while a package is being replaced, so a
                // package that is still installed triggers a full reload instead of a removal.
                if (data.isAppInstalled()) {
                    loadInstalledApps()
                } else {
                    //应用已卸载，删除对应的已安装游戏
                    val iterator = installedAdapter.data.iterator()
                    // Iterating explicitly lets removeGameFromIterator call iterator.remove, and
                    // every row with that package name is removed, not only the first.
                    while (iterator.hasNext()) {
                        val gameInfo = iterator.next()
                        if (data == gameInfo.package_name) {
                            removeGameFromIterator(gameInfo, iterator)
                        }
                    }
                }
            }
        }
    }

    /**
     * 从迭代器中删除游戏
     */
    private fun removeGameFromIterator(
        gameInfo: GameItemEntity,
        iterator: MutableIterator<GameItemEntity>
    ) {
        // The database delete runs in the background and is not added to the disposables.
        AppDatabase.getDataBase().installedDao()
            .deleteInstalledById(gameInfo.id)
            .subscribeSafely()
        // Removing through the iterator changes the adapter's list directly, so the size read
        // afterwards already excludes this row, and notifyDataSetChanged at the end redraws the
        // list.
        iterator.remove()
        postEvent(
            Event(
                2,
                ModifyMineTabData(0, installedAdapter.data.size)
            )
        )
        AppSettings.lastGameInstalledSize = installedAdapter.data.size
        if (installedAdapter.data.isEmpty()) {
            showInstalledEmpty()
        }
        installedAdapter.notifyDataSetChanged()
    }

    // Synchronized maps, because they are written inside the Observable.create block and read
    // later from the result callbacks.
    private val versionNameMap by lazy { Collections.synchronizedMap(HashMap<String, String>()) }
    private val versionCodeMap by lazy { Collections.synchronizedMap(HashMap<String, Int>()) }

    /**
     * 与缓存的本地应用对比：只为新增应用请求游戏数据，并删除已卸载应用的记录
     */
    private fun compareLocalApps(currentLocalAppList: List<LocalAppEntity>) {
        // The first callback falls back to a full scan, the second registers the disposable, and
        // the third receives the cached app list.
        AppDatabase.getDataBase().localAppDao().getAllAppInfo().subscribeResult(
            { scanLocalApps(currentLocalAppList) },
            { addDisposable(it) },
            { cachedList ->
                showContentView()
                // An empty cache sends the whole current list to the server at the else branch.
                if (cachedList.isNotEmpty()) {
                    // The added apps are later sent to the server, and the removed apps are used
                    // to find installed records to drop.
                    val addedList = findAddedApps(currentLocalAppList, cachedList)
                    val removedList = findRemovedApps(currentLocalAppList, cachedList)
                    AppDatabase.getDataBase().installedDao().getAllInstalled().subscribeResult(
                        { scanLocalApps(currentLocalAppList) },
                        { addDisposable(it) },
                        { installedList ->
                            val remainList = ArrayList<InstalledEntity>()
                            remainList.addAll(installedList)
                            //已卸载应用对应的记录
                            val uninstalledList = ArrayList<InstalledEntity>()
                            // Matches removed apps to records by package name, and collects every
                            // record for a package when the same package appears more than once.
                            for (localApp in removedList) {
                                for (installed in installedList) {
                                    if (localApp.pk_name == installed.package_name) {
                                        uninstalledList.add(installed)
                                    }
                                }
                            }
                            if (uninstalledList.isNotEmpty()) {
                                // The removed records are hidden at once, while their database
                                // deletion runs in the background.
                                remainList.removeAll(uninstalledList)
                                AppDatabase.getDataBase().installedDao()
                                    .deleteInstalledList(*uninstalledList.toTypedArray())
                                    .subscribeSafely(onSubscribe = { addDisposable(it) })
                            }
                            // The remaining records become list rows without any server request.
                            if (remainList.isNotEmpty()) {
                                val games = remainList.map { it.toGameItemEntity() }
                                val showList = games.filter {
                                    // Cloud games are not checked as installed packages: they
                                    // show only when their id is in the stored installed cloud
                                    // game ids.
                                    if (it.isCloudGame()) {
                                        // return@filter returns the value for this element only,
                                        // not from compareLocalApps.
                                        return@filter AppSettings.installedCloudGameIds.contains(it.id)
                                    }
                                    // A stored non-cloud record whose package is gone is deleted
                                    // and hidden, which catches uninstalls the cached-list diff
                                    // did not see.
                                    val installed = it.package_name.isAppInstalled()
                                    if (!installed) {
                                        AppDatabase.getDataBase().installedDao()
                                            .deleteInstalledByPackageName(it.package_name)
                                            .subscribeSafely()
                                    }
                                    // This app's own package is hidden from the list, but its
                                    // record stays in the table.
                                    installed && it.package_name != getActivity2().packageName
                                }
                                // This list replaces the adapter's data, and any games from the
                                // added-apps request are then inserted above it by addNewGames.
                                installedAdapter.setNewData(showList)
                                showContentView()
                                if (showList.isEmpty()) {
                                    showInstalledEmpty()
                                } else {
                                    showRecommendSection()
                                }
                                postEvent(
                                    Event(
                                        2,
                                        ModifyMineTabData(0, installedAdapter.data.size)
                                    )
                                )
                                AppSettings.lastGameInstalledSize = installedAdapter.data.size
                            } else {
                                showInstalledEmpty()
                            }
                            // Runs in both branches, so the refresh indicator always stops once
                            // the stored records are handled.
                            refreshView.setRefreshing(false)
                        }
                    )
                    //更新缓存的本地应用
                    AppDatabase.getDataBase().localAppDao()
                        .deleteAllAppInfo()
                        .flatMap {
                            // The insert starts only after the delete finishes, so the cache ends
                            // up equal to the current app list; this runs alongside the
                            // installed-table read above.
                            AppDatabase.getDataBase().localAppDao()
                                .insertAppInfoList(*currentLocalAppList.toTypedArray())
                        }
                        .subscribeSafely(onSubscribe = { addDisposable(it) })
                    // Only newly added apps reach the server, and addNewGames removes any
                    // duplicates.
                    if (addedList.isNotEmpty()) {
                        launch<PageEntity<GameItemEntity>> {
                            showLoading(false)
                            onSuccess { addNewGames(it.list) }
                            onStart { refreshView.setRefreshing(true) }
                            onComplete { refreshView.setRefreshing(false) }
                            request {
                                ApiManager.getInstance().getGameApi()
                                    .getInstalledGames(EncodeUtils.encode(Gson().toJson(addedList)))
                            }
                        }
                    }
                } else {
                    // With no cache to diff against, every app is matched through the server.
                    scanLocalApps(currentLocalAppList)
                }
            }
        )
    }

    /**
     * 同步本地游戏
     */
    private fun syncLocalApps(data1: List<LocalAppEntity>, data2: MutableList<GameItemEntity>?) {
        //缓存安装数据
        AppDatabase.getDataBase().localAppDao().insertAppInfoList(*data1.toTypedArray())
            .subscribeSafely(onSubscribe = { addDisposable(it) })
        // The current app list has already been cached before the server result is checked, so the
        // next load takes the diff path in compareLocalApps.
        showContentView()
        //没有可匹配的游戏
        if (data2.isNullOrEmpty()) {
            // When no games match, the installed table is left unchanged and only the empty view
            // is shown.
            showInstalledEmpty()
            return
        }
        val entities = data2.map {
            it.toInstalledEntity(
                versionNameMap.getOrElse(it.package_name) { "" },
                versionCodeMap.getOrElse(it.package_name) { 0 })
        }.toTypedArray()

        // The delete finishes before the insert runs, so the table is replaced by the server's
        // full list, including entries the filter below hides.
        AppDatabase.getDataBase().installedDao()
            .deleteAllInstalled()
            .flatMap {
                //添加新数据
                AppDatabase.getDataBase().installedDao().insertInstalledList(*entities)
            }
            .subscribeSafely(onSubscribe = {
                addDisposable(
                    it
                )
            })

        // Games whose package is missing from the map get an empty version.
        data2.forEach {
            it.version = versionNameMap.getOrElse(it.package_name) { "" }
        }

        //按时间倒序
        data2.sortByDescending { it.time }

        // data2 has already been sorted in place, and the filter keeps that order.
        val toMutableList = data2
            .filter {
                // Cloud games show only when their id is in the stored installed ids; other games
                // show unless their package is this app's own.
                when (it.isCloudGame()) {
                    true -> AppSettings.installedCloudGameIds.contains(it.id)
                    else -> it.package_name != getActivity2().packageName
                }
            }

        // The posted and stored count is the size of the filtered list, the same list the adapter
        // shows.
        postEvent(
            Event(
                2,
                ModifyMineTabData(0, toMutableList.size)
            )
        )
        AppSettings.lastGameInstalledSize = toMutableList.size

        //更新UI
        LogUtils.debug("datatest", Gson().toJson(toMutableList))
        installedAdapter.setNewData(toMutableList)
        showContentView()

        //为您推荐游戏
        if (toMutableList.isNotEmpty()) {
            showRecommendSection()
        } else {
            showInstalledEmpty()
        }
    }

    /**
     * 显示推荐部份，隐藏空白页部份
     */
    private fun showRecommendSection() {
        // This helper and showInstalledEmpty switch the same two views in opposite directions.
        tv_empty.invisible()
        recommendDivider.visible()
    }

    /**
     * 显示空白页，隐藏推荐部份
     */
    private fun showInstalledEmpty() {
        tv_empty.visible()
        recommendDivider.invisible()
    }


    /**
     * 筛选本地已安装的游戏数据
     */
    private fun scanLocalApps(data1: List<LocalAppEntity>) {
        // Sends the whole current app list, turned into JSON and passed through
        // EncodeUtils.encode.
        launch<PageEntity<GameItemEntity>> {
            showLoading(false)
            // The result is copied to a mutable list because syncLocalApps sorts it in place.
            onSuccess { syncLocalApps(data1, it.list.toMutableList()) }
            onError {
                // The error view's retry calls onRetry, which reruns loadInstalledApps.
                showErrorView()
                refreshView.setRefreshing(false)
            }
            onComplete { refreshView.setRefreshing(false) }
            request {
                ApiManager.getInstance().getGameApi()
                    .getInstalledGames(EncodeUtils.encode(Gson().toJson(data1)))
            }
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        // Views other than tv_delete and tv_action are ignored.
        when (view.id) {
            //更多弹窗
            R.id.tv_delete -> {
                showUninstallPopup(position, view)
            }
            //启动
            R.id.tv_action -> {
                val gameItemEntity = installedAdapter.data[position]
                //存在
                if (gameItemEntity.package_name.isAppInstalled()) {
                    GameUtils.launchGame(
                        getActivity2(),
                        gameItemEntity.id,
                        gameItemEntity.package_name,
                        gameItemEntity.game_open_tips
                    )
                } else {
                    "当前游戏不存在".showMessage()
                    //删除已安装中的数据
                    AppDatabase.getDataBase().installedDao()
                        .deleteInstalledById(gameItemEntity.id)
                        .subscribeSafely()
                    // position comes from the click, so the row is removed from the adapter by
                    // index, after its database delete has been started by id.
                    installedAdapter.remove(position)
                    postEvent(
                        Event(
                            2,
                            ModifyMineTabData(0, installedAdapter.data.size)
                        )
                    )
                    AppSettings.lastGameInstalledSize = installedAdapter.data.size

                    if (installedAdapter.data.isEmpty()) {
                        showInstalledEmpty()
                    }
                }
            }
        }
    }

    /**
     * 显示更多弹窗
     */
    private fun showUninstallPopup(position: Int, view: View) {
        // The popup opens as a drop-down from the clicked view, shifted 40dp left and 8dp up.
        CommonPopup.builder(getActivity2())
            .setView(R.layout.popu_uninstall)
            .setViewInflateListener { popup, contentView ->
                contentView.findViewById<TextView>(R.id.tv_uninstall)
                    .setOnClickListener {
                        //卸载
                        val gameItemEntity = installedAdapter.data[position]
                        // The stored package name is tried first and the related package name
                        // second; if neither is installed nothing is uninstalled, but the popup
                        // still closes, and the list itself changes only when packageReceiver sees
                        // the removal.
                        when {
                            //存在原始包名
                            gameItemEntity.package_name.isAppInstalled() -> {
                                //卸载
                                AppUtils2.uninstallApp(
                                    getActivity2(),
                                    gameItemEntity.package_name
                                )
                            }
                            //存在关联包名
                            gameItemEntity.relation_package_name.isAppInstalled() -> AppUtils2.uninstallApp(
                                getActivity2(),
                                gameItemEntity.relation_package_name
                            )
                        }

                        popup.dismiss()
                    }
            }.create()
            .showAsDropDown(
                view,
                -dp2px(getActivity2(), 40f),
                -dp2px(getActivity2(), 8f)
            )
    }

    /**
     * 从集合中移除指定的数据
     */
    private fun removeGameAt(data: List<GameItemEntity>, position: Int) {
        // data is the adapter's list passed from onEventBus, so the isEmpty check below sees the
        // list after the row has been removed.
        AppDatabase.getDataBase().installedDao()
            .deleteInstalledById(data[position].id)
            .subscribeSafely()
        installedAdapter.remove(position)
        postEvent(
            Event(
                2,
                ModifyMineTabData(0, installedAdapter.data.size)
            )
        )
        AppSettings.lastGameInstalledSize = installedAdapter.data.size

        if (data.isEmpty()) {
            showInstalledEmpty()
        }
    }
}
