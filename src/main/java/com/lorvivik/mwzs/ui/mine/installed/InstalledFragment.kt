/*
 * Lists the installed apps on the device that the server recognises as games. A load runs when the
 * fragment starts and on retry. It reads the installed apps on a background thread, sends their
 * package names as JSON to checkPackageUpdate, and copies each local install time and version onto
 * the matching returned items. It then shows them newest first. A package broadcast receiver is
 * registered in initView and unregistered in onDestroy. On removal it drops the matching row, and
 * on install it reloads the whole list. After a load with results and after each removal, a
 * tab-count event is sent. Row taps open the game detail, the launch button starts the app, and
 * the more button opens an uninstall popup.
 */
package com.lorvivik.mwzs.ui.mine.installed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.AppInfo
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PackageParams
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.ListObserver
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.EventUtils
import com.lorvivik.mwzs.utils.IntentUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

class InstalledFragment : BaseFragment() {

    /**
     * requireView throws if there is no view yet, so this works only after the view is created.
     */
    override fun getStateView(): SimpleMultiStateView? = requireView().findViewById(R.id.stateView)

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(mActivity)
            mAdapter.run {
                // The position indexes mAdapter.data directly, so the list must match the rows on
                // screen.
                setOnItemClickListener { _, _, position ->
                    /**游戏详情*/
                    GameDetailActivity.launch(mActivity, mAdapter.data[position].id, mAdapter.data[position].catid)
                }
                // Inside this run block, this is mAdapter, so the list is attached to the
                // RecyclerView after its click listener is set.
                adapter = this
            }
            mAdapter.setOnItemChildClickListener { _, v, position ->
                when (v.id) {
//更多
                    R.id.iv_more -> showUninstallPopup(position, v)
                    R.id.tv_launch -> AppUtils.launchApk(mActivity, mAdapter.data[position].package_name)
                }
            }
        }
        // This registration is paired with unRegReceiver in onDestroy.
        IntentUtils.regInstallReceiver(mActivity, mInstalledReceiver)
    }

    //展示 UninstallPopup
    private fun showUninstallPopup(position: Int, v: View) {
        // The popup drops below the more button, moved 80dp left and 5dp up. The row position is
        // the one current when the popup opened.
        CommonPopup.builder(mActivity)
                .setView(R.layout.popu_uninstall)
                .setViewOnclickListener(CommonPopup.ViewInterface { popupWindow, view ->
                    //卸载
                    view.findViewById<TextView>(R.id.tv_uninstall)
                            .setOnClickListener {
                                // This only asks the system to uninstall. The row itself goes away
                                // when the receiver gets ACTION_PACKAGE_REMOVED.
                                AppUtils.uninstallApk(mActivity, mAdapter.data[position].package_name)
                                popupWindow.dismiss()
                            }
                })
                .create()
                .showAsDropDown(v, -ScreenUtils.dp2px(mActivity, 80f), -ScreenUtils.dp2px(mActivity, 5f))
    }

    override fun onRetry() {
        getInstalledApp()
    }

    override fun initData() {
        super.initData()
        getInstalledApp()
    }

    /**
     * 本机已安装应用，用于给服务器返回的游戏补上安装时间和版本
     * */
    private lateinit var appInfoList: List<AppInfo>
    /**
     * appInfoList is set inside flatMap before the network call, so onSuccess can read it. The
     * emitter calls only onNext, and the chain is added to mDisposables so onDestroy can cancel
     * it.
     */
    private fun getInstalledApp() {

        mDisposables.add(
                Observable.create(ObservableOnSubscribe<List<AppInfo>> { emitter ->
                    emitter.onNext(AppUtils.getInstalledApp(mActivity))
                }).flatMap { list ->
                    appInfoList = list
                    //获取packageNames参数
                    val params = ArrayList<PackageParams>()
                    // Each installed package becomes one PackageParams. Three installed apps give
                    // a JSON array with three entries.
                    list.map { PackageParams(it.packageName) }.toCollection(params)
                    val packageNames = Gson().toJson(params)
                    RetrofitHelper.getInstance().gameApi.checkPackageUpdate(packageNames, "1")
                }.compose(RxUtils.ioTransformer())
                        .subscribeWith(object : ListObserver<GameItemEntity>() {
                            override fun onSuccess(list: List<GameItemEntity>) {
                                val t = list.toMutableList()
                                // This is a nested match of every installed app against every
                                // returned item. For example, 3 installed and 2 returned means 6
                                // comparisons. Each returned item whose package_name matches gets
                                // the local install time and version name.
                                appInfoList.forEach { info ->
                                    t.forEach {
                                        if (info.packageName == it.package_name) {
                                            it.firstInstallTime = info.firstInstallTime
                                            it.version = "${info.versionName}"
                                        }
                                    }
                                }
                                // Sorting by install time puts the newest install first. Items
                                // with no local match keep the install time they came with. Lists
                                // of 0 or 1 items are not sorted.
                                if (t.size > 1) t.sortByDescending { it.firstInstallTime }
                                // On an empty result, only the empty view is shown; neither the
                                // count event nor setNewData runs.
                                if (t.isEmpty()) {
                                    showEmptyView()
                                } else {
                                    showContentView()
                                    // The first field of ModifyMineTabData is 0 here and in the
                                    // receiver; the second is the number of rows.
                                    EventUtils.sendEvent(Event<Any>(Event.GAME_MANAGER_TAB_SIZE_EVENT).apply { eventData = ModifyMineTabData(0, t.size) }) //发送已安装游戏数量
                                    mAdapter.setNewData(t)
                                }
                            }

                            // The error is logged, a toast is shown and the error view appears.
                            // The state view's retry calls onRetry, which loads again.
                            override fun onError(e: Throwable) {
                                LogUtils.e("Throwable", e.message)
                                showToast("获取数据失败，请稍后再试")
                                showErrorView()
                            }
                        })
        )
    }

    /**
     * Disposing cancels any load still running, so its callbacks cannot touch the view after
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
        IntentUtils.unRegReceiver(mActivity, mInstalledReceiver)
    }

    override fun getLayoutId(): Int = R.layout.layout_state_recyclerview

    /** 安装的广播接收者
     *
     */
    private val mInstalledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_PACKAGE_REMOVED//移除
                -> {
                    // For package broadcasts this is a "package:" URI, so the prefix is dropped
                    // before the name is compared.
                    val data = intent.dataString?.removePrefix("package:")
                    // itemList is the same list object as mAdapter.data, so after remove it
                    // already reflects the removal, and the isEmpty check below sees the new
                    // count.
                    val itemList = mAdapter.data
                    val size = itemList.size
                    // The loop breaks at the first match, so reading size once before the loop
                    // never reads past the shrunken list.
                    for (i in 0 until size) {
                        if (data == itemList[i].package_name) {
                            mAdapter.remove(i)
                            EventUtils.sendEvent(Event<Any>(Event.GAME_MANAGER_TAB_SIZE_EVENT).apply { eventData = ModifyMineTabData(0, mAdapter.data.size) })
                            if (itemList.isEmpty()) showEmptyView()
                            break
                        }
                    }
                }
                Intent.ACTION_PACKAGE_ADDED//安装成功
                -> {
                    // A new package may be a game the server knows, so the list is cleared, the
                    // loading view is shown and everything is fetched again.
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    showLoadingView()
                    getInstalledApp()
                }
            }
        }
    }

    /**
     * Created on first use and shared by every load until onDestroy disposes it.
     */
    private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    internal val mAdapter: InstalledAdapter by lazy { InstalledAdapter() }
    companion object {
        fun newInstance(): InstalledFragment = InstalledFragment()
    }

    inner class InstalledAdapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_fragment_installed) {

        /**
         * The channel is checked once per adapter instance, not once per row.
         */
        private var mIsYYBChanel = CommonUtils.chanelIsYYB()

        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            helper.addOnClickListener(R.id.iv_more)
                    .addOnClickListener(R.id.tv_launch)
                    .setText(R.id.tv_game_title, item.title)
                    .setText(R.id.tv_version, "版本：${item.version}")

            val ivMark = helper.getView<ImageView>(R.id.iv_game_mark)
            // On that channel only the BT mark can show. Elsewhere either mod or BT shows the
            // mark. INVISIBLE keeps the mark's space in the layout.
            if (mIsYYBChanel) {
                ivMark.visibility = if (item.isBT) View.VISIBLE else View.INVISIBLE
            } else {
                ivMark.visibility = if (item.isMod || item.isBT) View.VISIBLE else View.INVISIBLE
            }
            when {
        //        MOD
                item.isMod && !mIsYYBChanel -> ivMark.setImageResource(R.drawable.ic_label_mod)
        //        BT
                item.isBT -> ivMark.setImageResource(R.drawable.ic_label_bt)
            }
            // The placeholder icon shows until the thumbnail loads, or if it fails.
            ImageLoader.getInstance()
                    .load(helper.getView<ImageView>(R.id.iv_logo), item.thumb, R.drawable.placeholder_game_icon)
        }
    }
}
