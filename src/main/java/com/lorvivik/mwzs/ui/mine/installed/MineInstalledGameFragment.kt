/*
 * Shows the games installed on the device that the server recognises, newest install first, and
 * keeps that list current. A lazy first load, and every later reload, read the local apps through
 * AppUtils, send their package names to the API as JSON, then copy install time and version from
 * the local data onto the returned items before sorting and showing them. appInfoList carries the
 * local snapshot from the flatMap step into onSuccess, so it is always set before that callback
 * reads it. A package broadcast receiver is registered in initView and unregistered in onDestroy:
 * a removal drops one row, and an install reloads the whole list.
 */
package com.lorvivik.mwzs.ui.mine.installed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.ListObserver as ApiObserver2
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.AppInfo
import com.lorvivik.mwzs.entity.PackageParams
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseGameAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppLauncher
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.EventBusUtils as EventBus
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverRegistry

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.common_state_recyclerview.*

class MineInstalledGameFragment : BaseLazyLoadFragment() {

    // Replaced on each load; it holds the latest local snapshot, which is matched to server items
    // by package name.
    private lateinit var appInfoList: List<AppInfo>
    // Cleared in onDestroy so that a load still in flight no longer reaches the adapter or state
    // views.
    private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val mAdapter: InstalledAdapter by lazy { InstalledAdapter() }

    private val installReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
                // The data string has the form "package:com.example.game", so stripping the scheme
                // leaves "com.example.game".
                val packageName = intent.dataString?.replace("package:", "")
                if (packageName != null) {
                    mAdapter.data.forEachIndexed { index, item ->
                        if (packageName == item.package_name) {
                            // The return right after the removal ends the iteration over data that
                            // has just changed, so only the first matching row is removed.
                            mAdapter.remove(index)
                            EventBus.post(Event<ModifyMineTabData>(Event.GAME_MANAGER_TAB_SIZE_EVENT).apply {
                                // Posts the new row count, so a list of 3 rows posts 2 after one
                                // removal.
                                eventData = ModifyMineTabData(0, mAdapter.data.size)
                            })
                            if (mAdapter.data.isEmpty()) {
                                showEmptyState()
                            }
                            return
                        }
                    }
                }
            } else if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
                // A new install is not added row by row: the list is cleared and fully reloaded,
                // because the server must decide whether the package is a known game.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                showLoadingState()
                loadInstalledApps()
            }
        }
    }

    override fun onLazyLoad() {
        loadInstalledApps()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_state_recyclerview
    }

    override fun initView() {
        recyclerView.let {
            it.layoutManager = LinearLayoutManager(mActivity)
            mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                GameDetailActivity.start(mActivity, mAdapter.data[position].id, mAdapter.data[position].catid)
            }
            it.adapter = mAdapter
            // These child clicks fire only because convert registers iv_more and tv_launch with
            // addOnClickListener.
            mAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_launch -> AppLauncher.launchApp(mActivity, mAdapter.data[position].package_name)
                    R.id.iv_more -> showUninstallPopup(position, view)
                }
            }
        }
        // Stays registered until onDestroy, not onDestroyView, so broadcasts can still arrive
        // while the view is gone.
        ReceiverRegistry.registerPackageReceiver(mActivity, installReceiver)
    }

    private fun loadInstalledApps() {
        // Emits a single local snapshot, and flatMap turns it into the network call; the work runs
        // on the threads that RxSchedulers.applySchedulers sets.
        mDisposables.add(Observable.create<List<AppInfo>> {
            it.onNext(AppUtils.getInstalledApp(mActivity))
        }.flatMap {
            appInfoList = it
            val params = it.map { item -> PackageParams(item.packageName) }
            // Each installed app becomes one PackageParams element, so two installed apps give a
            // two-element JSON array.
            val packageNames = Gson().toJson(params)
            ApiClient.instance.apiService.getInstalledGames(packageNames, "1")
        }.compose(RxSchedulers.applySchedulers()).subscribeWith(object : ApiObserver2<GameItemEntity>() {
            // Rows already on screen are kept when a reload fails; the toast and error state
            // appear only when the list is empty.
            override fun onError(e: Throwable) {
                if (mAdapter.data.isEmpty()) {
                    showToast("获取数据失败，请稍后再试")
                    showErrorState()
                }
            }

            override fun onSuccess(list: List<GameItemEntity>) {
                val t = list.toMutableList()
                // A nested scan matches every server item against every local app. The replace
                // removes every lowercase "v", so "v1.2" becomes "1.2", and the adapter adds the
                // "v" back for display.
                t.forEach { it ->
                    appInfoList.forEach { item ->
                        if (it.package_name == item.packageName) {
                            it.firstInstallTime = item.firstInstallTime
                            it.version = item.versionName.replace("v", "")
                        }
                    }
                }
                // 按首次安装时间倒序
                t.sortByDescending { it.firstInstallTime }
                // The tab count event is posted only when at least one game is returned.
                if (t.isEmpty()) {
                    showEmptyState()
                } else {
                    showContentState()
                    EventBus.post(Event<ModifyMineTabData>(Event.GAME_MANAGER_TAB_SIZE_EVENT).apply {
                        eventData = ModifyMineTabData(0, t.size)
                    })
                    mAdapter.setNewData(t)
                }

            }
        }))
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposables.clear()
        ReceiverRegistry.unregisterPackageReceiver(mActivity, installReceiver)
    }

    // The package name is read from the adapter when the user taps, not when the popup opens. The
    // offsets place the popup 80dp left of the anchor and 8dp above it.
    private fun showUninstallPopup(position: Int, anchorView: View) {
        CommonPopup.builder(mActivity)
            .setView(R.layout.popu_uninstall)
            .setViewOnclickListener(object : CommonPopup.ViewInterface {
                override fun getChildView(popup: CommonPopup, view: View) {
                    view.findViewById<TextView>(R.id.tv_uninstall).setOnClickListener {
                        // The row is not removed here; it goes when the PACKAGE_REMOVED broadcast
                        // reaches installReceiver.
                        AppLauncher.uninstallApp(mActivity, mAdapter.data[position].package_name)
                        popup.dismiss()
                    }
                }
            }).create().showAsDropDown(anchorView, -DensityUtils.dp2px(mActivity, 80f), -DensityUtils.dp2px(mActivity, 8f))
    }

    companion object {
        fun newInstance(): MineInstalledGameFragment {
            return MineInstalledGameFragment()
        }
    }

    private inner class InstalledAdapter : BaseGameAdapter<GameItemEntity>(R.layout.item_mine_installed_game) {
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            helper.addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.tv_launch)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_version, "版本：v${item.version}")

            val tagIv = helper.getView<ImageView>(R.id.iv_game_tag)
            // On the YYB channel only BT games show the tag; elsewhere a mod or BT game shows it.
            // INVISIBLE keeps the tag's space in the layout.
            if (CommonUtils.chanelIsYYB()) {
                tagIv.visibility = if (item.isBT) View.VISIBLE else View.INVISIBLE
            } else {
                tagIv.visibility = if (item.isMod || item.isBT) View.VISIBLE else View.INVISIBLE
            }

            // When both flags are set, the mod label wins over the BT label, except on the store
            // channel.
            if (item.isMod && !CommonUtils.chanelIsYYB()) {
                tagIv.setImageResource(R.drawable.ic_label_mod)
            } else if (item.isBT) {
                tagIv.setImageResource(R.drawable.ic_label_bt)
            }
            // The placeholder shows while the thumbnail loads.
            AppUtils.loadImage(helper.getView<ImageView>(R.id.iv_logo), item.thumb, R.drawable.placeholder_game_icon)
        }
    }
}
