/*
 * Shows the installed games that have a newer version on the server, and keeps that list in step
 * with downloads, installs and removals. On lazy load or retry, getUpdateData reads the installed
 * apps and posts their package names and version codes as JSON. It keeps only the returned games
 * whose package matches an installed app and hands them to UpdateAdapter. Each change to the list
 * size (load, ignore, install broadcast) is followed by a ModifyMineTabData event carrying the new
 * count. initView registers the download listener, install receiver and adapter hooks, and
 * onDestroyView releases them, so the two must stay paired.
 */
package com.lorvivik.mwzs.ui.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.AppInfo
import com.lorvivik.mwzs.entity.GameItemEntity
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
import com.lorvivik.mwzs.utils.image.load.ImageLoader

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.layout_state_recyclerview.*

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 更新列表fragment
 */
class UpdateFragment : BaseLazyLoadFramgent(), DLConnectListener {


    companion object {
        fun newInstance(): UpdateFragment {
            return com.lorvivik.mwzs.ui.mine.UpdateFragment()
        }
    }

    /**
     * Collects each update request's subscription; onDestroyView clears it so no result reaches a
     * destroyed view.
     */
    private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Written inside flatMap before the network call, so onSuccess can read it; reading it before
     * the first request reaches flatMap throws, as with any unset lateinit.
     */
    private lateinit var appInfoList: MutableList<AppInfo>

    /**
     * Posted through runOnUiThread so the redraw of every row's download state happens on the main
     * thread, whatever thread the download manager calls from.
     */
    override fun onConnect() {
        mActivity.runOnUiThread {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onLazyLoad() {
        getUpdateData()
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // Opens the game's detail page using the id and catid of the tapped row.
        mAdapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.launch(mActivity, mAdapter.data[position].id, mAdapter.data[position].catid)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Ignoring drops the row from the adapter only, with no request sent. The event
                // then carries the remaining count: with 3 rows, ignoring one sends size 2. An
                // emptied list switches to the empty state.
                R.id.tv_ignore -> {
                    mAdapter.run {
                        remove(position)
                    }
                    SLApp.preference
                    EventUtils.sendEvent(Event<ModifyMineTabData>(2).apply {
                        eventData = ModifyMineTabData(position = 1, size = mAdapter.data.size)
                    })
                    if (mAdapter.data.size <= 0) {
                        showEmptyView()
                    }
                }
                // Starts the installed app by its package name.
                R.id.tv_launch -> {
                    AppUtils.launchApk(mActivity, mAdapter.data[position].package_name)
                }
            }
        }
        mAdapter.bindToRecyclerView(recyclerView)
        // Sets the empty-state message whenever that state's layout is inflated; the view is
        // checked for null first.
        stateView.setOnInflateListener { state, view ->
            // 10003: empty state
            if (state == 10003 && view != null) {
                view.findViewById<TextView>(R.id.tv_message_one)?.text = "太棒了，您的游戏都是最新版的"
            }
        }
        // Paired with onDestroy in onDestroyView; the fragment is passed through a WeakReference,
        // so the manager's hold does not keep it reachable.
        DownloadManager.instance.onCreate(WeakReference(this))
        IntentUtils.regInstallReceiver(mActivity, mInstalledReceiver)
        mAdapter.onCreate(mActivity,false)
    }

    /**
     * Undoes each registration made in initView and drops any pending update request.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DownloadManager.instance.onDestroy()
        mAdapter.onDestroy(mActivity)
        mDisposables.clear()
        IntentUtils.unRegReceiver(mActivity, mInstalledReceiver)
    }

    override fun onRetry() {
        getUpdateData()
    }

    /**
     * 获取升级列表数据
     */
    private fun getUpdateData() {
        mDisposables.add(
                Observable.create(ObservableOnSubscribe<MutableList<AppInfo>> {
                    it.onNext(AppUtils.getInstalledApp(mActivity))
                })
                        .flatMap {
                            appInfoList = it
                            val packageParams = ArrayList<PackageParams>()
                            // Each installed app becomes one package-name/version-code pair, with
                            // version code 42 sent as "42". The whole list goes to the server as
                            // one JSON string with the fixed argument "2".
                            it.mapTo(packageParams) { it1 -> PackageParams(it1.packageName, it1.versionCode.toString()) }
                            RetrofitHelper.instance.gameApi.checkPackageUpdate(Gson().toJson(packageParams), "2")
                        }
                        .compose(RxUtils.ioTransformer())
                        .subscribeWith(object : ListObserver<GameItemEntity>() {
                            override fun onSuccess(t: List<GameItemEntity>) {
                                // An empty answer still sends a size of 0, so listeners of the
                                // event reset their count.
                                if (t.isEmpty()) {
                                    showEmptyView()
                                    EventUtils.sendEvent(Event<ModifyMineTabData>(2).apply {
                                        eventData = ModifyMineTabData(position = 1, size = 0)
                                    })
                                } else {
                                    showContentView()
                                    // Keeps only returned games whose package name equals an
                                    // installed app's, adding a game once per matching installed
                                    // entry. If the server returns games a and b and only a is
                                    // installed, the list holds just a.
                                    val gameItemList = ArrayList<GameItemEntity>()
                                    t.forEach { game ->
                                        appInfoList.forEach { pack ->
                                            if (game.package_name == pack.packageName) {
                                                gameItemList.add(game)
                                            }
                                        }
                                    }
                                    EventUtils.sendEvent(Event<ModifyMineTabData>(2).apply {
                                        eventData = ModifyMineTabData(position = 1, size = gameItemList.size)
                                    })
                                    // Replaces the adapter's rows with the matched list.
                                    mAdapter.setNewData(gameItemList)
                                }
                            }

                            // Any failure in the chain, from the app scan or the network, is
                            // logged and toasted, and the error view is shown; onRetry then reruns
                            // the request.
                            override fun onError(e: Throwable) {
                                LogUtils.e("Throwable", e.message)
                                showToast("获取数据失败，请稍后再试")
                                showErrorView()
                            }
                        })
        )
    }


    private val mAdapter: UpdateAdapter by lazy { UpdateAdapter() }

    /**
     * Reuses DLGameAdapter's download handling for update rows, overriding checkInstalled to false
     * and the normal button label.
     */
    inner class UpdateAdapter : DLGameAdapter(R.layout.item_update) {

        override val checkInstalled: Boolean = false

        override val normalText: String = "更新"

        /**
         * The superclass binds the row first, then this adds the name, size, version and icon.
         * tv_launch and tv_ignore are registered as child clicks so the listener in initView
         * receives them.
         */
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            super.convert(helper, item)
            helper.addOnClickListener(R.id.tv_launch)
                    .setText(R.id.tv_game_name, item.title)
                    .setText(R.id.tv_size, item.filesize)
                    .setText(R.id.tv_update_time, "版本：${item.version}")
                    .addOnClickListener(R.id.tv_ignore)
            ImageLoader.instance.load(helper.getView<ImageView>(R.id.iv_logo), item.thumb, R.drawable.placeholder_game_icon)
        }
    }

    /**
     * Registered in initView and unregistered in onDestroyView; it reacts to package install and
     * removal broadcasts.
     */
    private val mInstalledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.intent.action.PACKAGE_ADDED") {
                val packageName = intent?.dataString
                val dataList = mAdapter.data
                // Stops at the first match, so one row at most is removed per broadcast;
                // installing a listed package drops its row and sends the new count.
                for (i in dataList.indices) {
                    // The broadcast data string has the form "package:<name>", so the prefix is
                    // dropped before the adapter's package name is compared.
                    if (packageName != null && packageName.removePrefix("package:") == dataList[i].package_name) {
                        mAdapter.remove(i)
                        EventUtils.sendEvent(Event<ModifyMineTabData>(2).apply {
                            eventData = ModifyMineTabData(position = 1, size = mAdapter.data.size)
                        })
                        if (dataList.isEmpty()) {
                            showEmptyView()
                        }
                        break
                    }
                }
            } else if (intent?.action ?: "" == "android.intent.action.PACKAGE_REMOVED") {
                // A removal can change which games count as installed, so the whole list is
                // fetched again.
                getUpdateData()
            }
        }
    }


    /**
     * Supplies the layout holding the stateView and recyclerView used above.
     */
    override fun getLayoutId(): Int = R.layout.layout_state_recyclerview
}
