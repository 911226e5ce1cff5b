/*
 * Lists installed games that the server reports as updatable, leaving out those the user chose to
 * ignore. loadData reads the installed apps, sends their package name, version code and signature
 * as JSON to checkGameUpdate, then filters ignored games, copies the local version and install
 * time onto each result, sorts them and hands the list to the adapter. EventBus events and a
 * package broadcast receiver then edit the adapter's list in place, and each change posts the new
 * count through ModifyMineTabData. The receiver and adapter.onCreate are set up in initView and
 * undone in onDestroyView.
 */
package com.lorvivik.mwzs.ui.mine.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.AppInfo
import com.lorvivik.mwzs.entity.PackageParams
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.ListObserver as ApiObserver2
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.witget.download.DownloadUtils
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppLauncher
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.EventBusUtils as EventBus
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverRegistry
import com.lorvivik.mwzs.utils.ignore.IgnoreUpdateManager

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import kotlinx.android.synthetic.main.fragment_mine_game_update.*

class MineGameUpdateFragment : BaseLazyLoadFragment() {

    // Set in loadData's flatMap step before the request is sent; onSuccess reads it to match
    // results to installed packages, so it must not be read before the first load has reached that
    // step.
    private lateinit var installAppInfoList: List<AppInfo>
    // The lazy delegate runs AdapterFactory once per fragment instance, so the same adapter is
    // reused if the view is rebuilt.
    private val adapter by lazy(AdapterFactory(this))

    companion object {
        fun newInstance(): MineGameUpdateFragment {
            return MineGameUpdateFragment()
        }
    }

    // Host activity, handed to the adapter which lives outside this class
    fun activityOf(): AppCompatActivity = mActivity

    override fun getLayoutId() = R.layout.fragment_mine_game_update

    // The first load starts here; onRetry and package-added broadcasts start later ones.
    override fun onLazyLoad() {
        loadData()
    }

    override fun showContentState() {
        super.showContentState()
        stateView.setPadding(0, 0, 0, 0)
    }

    override fun showEmptyState() {
        super.showEmptyState()
        // Adds 20dp, converted to pixels, above and below the empty view; showContentState sets
        // the padding back to zero.
        stateView.setPadding(0, DensityUtils.dp2px(mActivity, 20f), 0, DensityUtils.dp2px(mActivity, 20f))
    }

    private fun loadData() {
        // Reads the installed apps when subscribed and emits that one list; onComplete is not
        // called.
        disposables.add(Observable.create(ObservableOnSubscribe<List<AppInfo>> {
            it.onNext(AppUtils.getInstalledApp(mActivity))
        }).flatMap {
            installAppInfoList = it
            // Sends one PackageParams entry per installed app, serialized by toPackageParamsJson.
            ApiClient.instance.apiService
                .checkGameUpdate(toPackageParamsJson(it), "2")
        }.compose(RxSchedulers.applySchedulers())
            .subscribeWith(object : ApiObserver2<GameItemEntity>() {

                override fun onSuccess(data: List<GameItemEntity>) {

                    //优先加载已忽略的列表
                    val ignoreGames = IgnoreUpdateManager.getIgnoreList()
                    if (ignoreGames.isNotEmpty()) {
                        // With ignored games stored, the state view wraps its content;
                        // isRemoveIgnoreDataEvent and the receiver set it back to MATCH_PARENT
                        // once the ignore list is empty.
                        stateView.layoutParams = stateView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    }
                    // Removals go to this copy so the loop below can keep iterating over the
                    // unchanged data list.
                    val temp = ArrayList<GameItemEntity>()
                    temp.addAll(data)
                    // Example: the server lists id 7 at version_code 12. An ignored entry for id 7
                    // at 10 is restored and the game stays listed; an ignored entry at 12 or
                    // higher removes the game from temp.
                    ignoreGames.forEach { ignoreGameItem ->
                        data.forEach { gameItem ->
                            if (gameItem.id == ignoreGameItem.id) {
                                //只要服务器当前版本大于用户忽略的版本，则不显示已忽略的游戏，后续可供用户检查更新
                                if (gameItem.version_code > ignoreGameItem.version_code) {
                                    // restore can change the ignore list, which is why it is read
                                    // again below before the counter is set.
                                    IgnoreUpdateManager.restore(ignoreGameItem)
                                } else {
                                    temp.remove(gameItem)
                                }
                            }
                        }
                    }
                    // Games with no installed package of the same name keep their existing version
                    // and install-time fields. Every "v" is stripped from versionName, so "v1.2"
                    // becomes "1.2".
                    temp.forEach { game ->
                        installAppInfoList.forEach { installApp ->
                            if (game.package_name == installApp.packageName) {
                                game.oldVersion = installApp.versionName.replace("v", "")
                                game.oldVersionCode = installApp.versionCode
                                game.firstInstallTime = installApp.firstInstallTime
                            }
                        }
                    }
                    //根据首次安装时间排序
                    if (temp.size > 1) {
                        // Newest first install comes first, because InstallTimeComparator reverses
                        // the usual order.
                        temp.sortWith(InstallTimeComparator())
                    }
                    val remainingIgnores = IgnoreUpdateManager.getIgnoreList()
                    ctl_ignore_update.visibility = if (remainingIgnores.isEmpty()) View.GONE else View.VISIBLE
                    tv_ignore_update.text = "已忽略更新(${remainingIgnores.size})"
                    if(temp.isEmpty()){
                        // Clears any rows from an earlier load before the empty state is shown.
                        adapter.setNewData(temp)
                        EventBus.post(Event(2, ModifyMineTabData(1,0)))
                        showEmptyState()
                    }else{
                        showContent()
                        // The count is posted for every load, zero when nothing is listed.
                        EventBus.post(Event(2, ModifyMineTabData(1,temp.size)))
                        adapter.setNewData(temp)
                    }
                }

                override fun onError(e: Throwable) {
                    // A failed reload keeps the rows already shown and shows no error; the toast
                    // and error state appear only when the list is empty.
                    if (adapter.data.isEmpty()) {
                        showToast("获取数据失败，请稍后再试")
                        showError()
                    }
                }
            })
        )
    }

    override fun initView() {
        // Only logs the visibility of each fragment in the host activity.
        val fragments = mActivity.supportFragmentManager.fragments
        for (item in fragments) {
            LogUtils.debug("fragments", "fragments:"+item.isVisible)
        }
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.isNestedScrollingEnabled = false
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                GameDetailActivity.start(mActivity, adapter.data[position].id, adapter.data[position].catid)

            }
        adapter.bindToRecyclerView(recyclerView)
        tv_ignore_update.setOnClickListener { IgnoreActivity.luanch(mActivity) }
        stateView.setOnInflateListener(object : MultiStateView.OnInflateListener {
            override fun onInflate(viewState: Int, customView: View?) {
                // Only when the state view inflates the layout for state 10003 is its
                // tv_empty_label text replaced.
                if (viewState == 10003) {
                    val layout = customView ?: return
                    layout.findViewById<TextView>(R.id.tv_empty_label)?.text = "太棒了，您的游戏都是最新版的"
                }
            }
        })
        // Paired with the unregister call in onDestroyView, so the receiver lives only as long as
        // this view.
        ReceiverRegistry.registerPackageReceiver(mActivity,packageReceiver)
        adapter.onCreate(mActivity, false)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        adapter.onDestroy(mActivity, false)
        disposables.clear()
        ReceiverRegistry.unregisterPackageReceiver(mActivity, packageReceiver)
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isDeleteDownloadEvent() -> adapter.notifyDataSetChanged()
            event.isNotifyUpdateEvent() -> {
                showContent()

                val items = adapter.data
                val mData = event.eventData as GameItemEntity
                // The pushed game goes to the top of the adapter's own list; a game with the same
                // id already listed is not checked for, so it would then appear twice.
                items.add(0, mData)
                adapter.notifyDataSetChanged()

                EventBus.post(Event(2, ModifyMineTabData(1,adapter.data.size)))
                val ignoreData = IgnoreUpdateManager.getIgnoreList()
                // The early return leaves the counter text unchanged and only hides the ignore
                // row.
                if (ignoreData.isEmpty()) {
                    ctl_ignore_update.visibility = View.GONE
                    return
                }
                tv_ignore_update.text = "已忽略更新(${ignoreData.size})"
            }
            event.isRemoveIgnoreDataEvent() -> {
                val ignoreData = IgnoreUpdateManager.getIgnoreList()
                if (ignoreData.isEmpty()) {
                    ctl_ignore_update.visibility = View.GONE
                    // No ignored games remain, so the state view fills its parent again, undoing
                    // the WRAP_CONTENT set in onSuccess.
                    stateView.layoutParams = stateView.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }

                    return
                }
                tv_ignore_update.text = "已忽略更新(${ignoreData.size})"
            }
            // The receiver checks isUninstallingForUpdate before deleting a row, so a package
            // named here keeps its row when it is removed.
            event.isUninstallSignErrorGame() -> adapter.uninstallingPackages.add(event.eventData as String)

            event.isUnzipSuccess() -> {
                // Adapter positions include headers. For example, with one header, data index 2 is
                // position 3. The return inside the inline forEachIndexed exits onEventBus, so if
                // the matching row has no bound DownloadButton, later rows are not checked.
                val downloadId = event.eventData  as Int
                adapter.data.forEachIndexed { index, gameItemEntity ->
                    if (gameItemEntity.downloadId == downloadId) {
                        when (adapter.getViewByPosition(
                            index + adapter.headerLayoutCount,
                            R.id.btnAction
                        )) {
                            is DownloadButton -> adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                            else -> return
                        }
                    }
                }
            }
        }
    }
    // Must be true for onEventBus to receive the events handled above.
    override val eventBusEnabled: Boolean get() {
        return true
    }
    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }
    override fun onRetry() {
        super.onRetry()
        loadData()
    }

    // Builds one PackageParams per app: the version code as a string and the signature from
    // AppLauncher. An empty list gives "[]".
    private fun toPackageParamsJson(list: List<AppInfo>): String {
        val tempList = ArrayList<PackageParams>()
        list.forEach {
            tempList.add(PackageParams(it.packageName, it.versionCode.toString(), AppLauncher.getAppSignature(mActivity,it.packageName)))
        }
        return Gson().toJson(tempList)
    }


    // On install or removal of a listed package, the row is either dropped or kept if the package
    // is being reinstalled for an update, and the tab count and download flags are updated to
    // match.
    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED -> {
                    // dataString has the form "package:com.example.game", so the prefix is
                    // stripped to get the package name.
                    val packageName = intent?.dataString?.replace("package:", "") ?: return
                    val items = adapter.data
                    for (index in items.indices) {
                        val item = items[index]
                        if (packageName == item.package_name) {
                            if(adapter.isUninstallingForUpdate(packageName)){
                                adapter.removeUninstallingPackage(packageName)
                            }else{
                                // Deletes the downloaded file for that game before removing its
                                // row, then posts the reduced count.
                                DownloadManager.instance.removeTaskFile(item.downloadId, item.path)
                                adapter.remove(index)
                                EventBus.post(Event(2, ModifyMineTabData(1,adapter.data.size)))
                                // Once no downloads are active, the app-wide hasDownloadTask flag
                                // is cleared and Event(3, false) is posted.
                                if(DownloadManager.instance.getDownloadingList().isEmpty()){
                                    SLApp.instance.hasDownloadTask = false
                                    EventBus.post(Event(3,false))
                                }
                            }
                            // items is the adapter's own list, so it already reflects the removal
                            // above.
                            if(items.isEmpty()){
                                showEmptyState()
                                if(IgnoreUpdateManager.getIgnoreList().isEmpty()){
                                    stateView.layoutParams = stateView.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                                }
                            }
                            // Only the first row with a matching package name is handled.
                            break
                        }
                    }
                }
            }
            // Runs after the when, so an installed package also triggers a full reload, whether or
            // not it matched a row.
            if(intent?.action == Intent.ACTION_PACKAGE_ADDED){
                loadData()
            }
        }
    }
}
