/*
 * Lists installed games that have a newer version on the server and lets the user update or ignore
 * each one. `getUpdateData` scans installed apps and sends their package names and version codes
 * to `checkPackageUpdate`. It then filters the reply against the ignore list that `CacheManager`
 * keeps. The item click handlers, the ignore button and the package broadcast receiver all change
 * the same adapter data and then post `Event(2)` with the remaining count. `initView` registers
 * the download manager, receiver and adapter, and `onDestroyView` releases them, so the two must
 * stay paired.
 */
package com.lorvivik.mwzs.ui.mine.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.AppInfo
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.entity.PackageParams
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.ListObserver
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment as BaseLazyLoadFramgent
import com.lorvivik.mwzs.ui.download.DLConnectListener
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.EventUtils
import com.lorvivik.mwzs.utils.IntentUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import com.lorvivik.mwzs.utils.cache.CacheManager
import com.lorvivik.mwzs.utils.image.load.ImageLoader

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_game_update.*

import java.lang.ref.WeakReference

class UpdateFragment : BaseLazyLoadFramgent(), DLConnectListener {

    /**
     * The download callback is moved to the UI thread because adapter notifications must run
     * there.
     */
    override fun onConnect() {
        mActivity.runOnUiThread {
            mAdapter.notifyDataSetChanged()
        }
    }

    override val eventBusEnabled: Boolean = true

    override fun onEventBus(event: Event<Any>) {
        if (event.isDeleteDownloadEvent) {
            mAdapter.notifyDataSetChanged()
        }else if (event.isNotifyUpdateEvent || event.isClearCacheEvent) {
            ctl_ignore_update.visibility = View.GONE
            getUpdateData()
        }else if (event.isRemoveIgnoreDataEvent){
            // The label count is read back from the cache, so it matches whatever the ignore
            // screen left behind.
            val list = CacheManager.getIgnoreListData()
            if (list.isEmpty()) {
                ctl_ignore_update.visibility = View.GONE
            }else {
                tv_ignore_update.text = "已忽略更新(${list.size})"
            }
        }
    }

    override fun onLazyLoad() {
        getUpdateData()
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // Opens the detail page using the clicked row's id and catid.
        mAdapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.launch(mActivity, mAdapter.data[position].id, mAdapter.data[position].catid)
        }
        mAdapter.bindToRecyclerView(recyclerView)

        tv_ignore_update.setOnClickListener {
            IgnoreActivity.luanch(mActivity)
        }

        stateView.setOnInflateListener { viewState, view ->
            when (viewState) {
                // empty state
                10003 -> {
                    view?.findViewById<TextView>(R.id.tv_empty)?.text = "太棒了，您的游戏都是最新版的"
                }
            }
        }
        // The listener is held through a `WeakReference`, so the manager's reference does not keep
        // this fragment alive.
        DownloadManager.getInstance().onCreate(WeakReference(this))
        // The receiver removes a row when its package is installed or removed, and it must be
        // unregistered in `onDestroyView`.
        IntentUtils.regInstallReceiver(mActivity, mInstalledReceiver)
        mAdapter.onCreate(mActivity, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DownloadManager.getInstance().onDestroy()
        mAdapter.onDestroy(mActivity, false)
        // Clearing disposes any request still in flight, so `onSuccess` will not touch views after
        // they are destroyed.
        mDisposables?.clear()
        IntentUtils.unRegReceiver(mActivity, mInstalledReceiver)
    }

    override fun getLayoutId(): Int = R.layout.fragment_game_update

    override fun onRetry() {
        getUpdateData()
    }

    private val mDisposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Builds a JSON array of package name and version code pairs. For example, two installed apps
     * give two objects with the code as a string, and no apps gives an empty array.
     */
    private fun getJsonParams(appInfos: List<AppInfo>): String {
        val packageParams = java.util.ArrayList<PackageParams>()
        for (info in appInfos) {
            packageParams.add(PackageParams(info.packageName, info.versionCode.toString()))
        }
        return Gson().toJson(packageParams)
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // The empty state gets 20dp of padding above and below, and `showContentView` resets it to
        // zero.
        stateView.setPadding(0, ScreenUtils.dp2px(mActivity, 20f), 0, ScreenUtils.dp2px(mActivity, 20f))
    }

    override fun showContentView() {
        super.showContentView()
        stateView.setPadding(0, 0, 0, 0)
    }

    private fun getUpdateData() {

        // The installed-app scan runs on every load, so refreshes send current version codes.
        val observable: Observable<DataRespEntity<ListPagerEntity<GameItemEntity>>> =
            Observable.fromCallable { AppUtils.getInstalledApp(mActivity) }.flatMap {
                RetrofitHelper.getInstance().gameApi.checkPackageUpdate(getJsonParams(it), "2")
            }

        // The subscription is added to `mDisposables` so that `onDestroyView` can cancel it.
        mDisposables.add(
            observable.compose(RxUtils.ioTransformer()).subscribeWith(object : ListObserver<GameItemEntity>() {
                override fun onSuccess(data: List<GameItemEntity>) {
                    val ignoreLists = CacheManager.getIgnoreListData()
                    if (!ignoreLists.isEmpty()) {
                        // With ignored entries present, the state view wraps its content instead
                        // of taking its full height beside the ignore bar.
                        stateView.layoutParams = stateView.layoutParams.apply { height = ConstraintLayout.LayoutParams.WRAP_CONTENT }
                    }

                    val updateList = ArrayList<GameItemEntity>()
                    updateList.addAll(data)
                    // For each ignored entry whose id matches a server item, a higher server
                    // `version_code` drops the ignore and keeps the item. Otherwise the item is
                    // removed from `updateList`. Example: ignored id 5 at code 10 with server code
                    // 12 shows the item again, while server code 10 keeps it hidden. The loop
                    // iterates `data`, not `updateList`, so removing from `updateList` is safe
                    // here.
                    for (ignoreData in ignoreLists){
                        for (updateData in data){
                            if (updateData.id == ignoreData.id) {
                                if (updateData.version_code > ignoreData.version_code) {
                                    CacheManager.removeIgnoreData(ignoreData)
                                }else {
                                    updateList.remove(updateData)
                                }
                            }
                        }
                    }
                    // The ignore list is re-read after the removals so the bar and count reflect
                    // the entries that were dropped.
                    val remainingIgnores = CacheManager.getIgnoreListData()
                    ctl_ignore_update.visibility = if(remainingIgnores.isEmpty()) View.GONE else View.VISIBLE
                    tv_ignore_update.text = "已忽略更新(${remainingIgnores.size})"

                    if (updateList.isNullOrEmpty()) {
                        showEmptyView()
                    }else {
                        showContentView()
                        // event type 2 carries the mine tab data
                        val event = Event<Any>(2)
                        // The tab event carries the number of visible updates after filtering.
                        event.eventData = ModifyMineTabData(1, updateList?.size ?: 0)
                        EventUtils.sendEvent(event)
                        mAdapter.setNewData(updateList)
                    }
                }

                // On failure the error view is shown, and `onRetry` runs the same load again.
                override fun onError(e: Throwable) {
                    LogUtils.e("Throwable", e.message)
                    showToast("获取数据失败，请稍后再试")
                    showErrorView()
                }
            })
        )


    }

    companion object {
        fun newInstance() = UpdateFragment()
    }

    private val mInstalledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED || intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
                // For example, a data string of "package:com.x" gives "com.x", and a null data
                // string aborts the handler.
                val packageName = intent?.dataString?.replace("package:", "") ?: return
                val list = mAdapter.data

                // Only the first row with a matching package is removed. The immediate return
                // stops the iteration over the list that was just modified.
                list.forEachIndexed { index, item ->
                    if (packageName == item.package_name) {
                        mAdapter.remove(index)

                        val event = Event<Any>(2)
                        event.eventData = ModifyMineTabData(1, mAdapter.data?.size ?: 0)
                        EventUtils.sendEvent(event)

                        // `list` is the adapter's data and is checked after `remove`, so an empty
                        // list means the last row is gone.
                        if (list.isEmpty()) {
                            showEmptyView()
                            if (CacheManager.getIgnoreListData().isEmpty()){
                                // With no ignored entries, the empty view fills the parent again.
                                stateView.layoutParams = stateView.layoutParams.apply { height = ConstraintLayout.LayoutParams.MATCH_PARENT }
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    internal val mAdapter: UpdateAdapter by lazy {
        UpdateAdapter()
    }

    /**
     * Reuses `DLGameAdapter`'s download handling with its installed check turned off and the
     * update label as the button text.
     */
    internal inner class UpdateAdapter : DLGameAdapter(R.layout.item_update) {
        override var checkInstalled: Boolean = false
        override val normalText: String = "更新"

        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            super.convert(helper, item)
            helper
                    .setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_apk_size, item.filesize)
                    .setText(R.id.tv_version, "版本：${item.version}")
                    .addOnClickListener(R.id.tv_ignore)

            val iv_sign = helper.getView<ImageView>(R.id.iv_sign)
            // In `mIsYYBChanel` mode only the BT badge can show. Otherwise mod or BT can show.
            // `INVISIBLE` keeps the badge's space in the layout.
            if (mIsYYBChanel) {
                iv_sign.visibility = if (item.isBT) View.VISIBLE else View.INVISIBLE
            } else {
                iv_sign.visibility = if (item.isMod || item.isBT) View.VISIBLE else View.INVISIBLE
            }

            when {
                // When an item is both mod and BT outside `mIsYYBChanel` mode, the mod badge wins.
                item.isMod && !mIsYYBChanel -> iv_sign.setImageResource(R.drawable.ic_label_mod)
                item.isBT -> iv_sign.setImageResource(R.drawable.ic_label_bt)
            }
            ImageLoader.getInstance().load(helper.getView<ImageView>(R.id.iv_logo), item.thumb, R.drawable.placeholder_game_icon)
        }

        override fun onItemChildClickListener(view: View, position: Int) {
            if (view.id == R.id.tv_ignore) {
                stateView.layoutParams = stateView.layoutParams.apply { height = ConstraintLayout.LayoutParams.WRAP_CONTENT }
                ctl_ignore_update.visibility = View.VISIBLE
                // The item is cached before `remove(position)`, because `data[position]` would
                // point to a different row afterwards.
                CacheManager.addIgnoreData(data[position])
                tv_ignore_update.text = "已忽略更新(${CacheManager.getIgnoreListData().size})"

                mAdapter.remove(position)

                val event = Event<Any>(2)
                // `data.size` is read after the removal, so the tab shows the remaining count.
                event.eventData = ModifyMineTabData(1, data.size)
                EventUtils.sendEvent(event)
                if(data.size <= 0){
                    showEmptyView()
                }

            }
        }
    }
}
