/*
 * Shows the home page's featured-game rows in five item types and runs the download button on each
 * new-game row through its states: download, pause, resume, unzip, install, open and reserve. Taps
 * reach the child-click listener set in init, which dispatches on item type and view id to a
 * screen or to handleDownloadClick. Download status comes back through DownloadListenerImpl, which
 * finds the row by the download id that convertNewGame stored in downloadPositions. Package
 * installs come back through packageReceiver, and both are attached only between registerListeners
 * and unregisterListeners. Reservation and unzip changes arrive as Events passed to onEvent, which
 * finds the matching row and repaints its button; every bind also repaints the button from
 * DownloadManager's current status.
 */
package com.lorvivik.mwzs.ui.home.good

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.valueIterator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.CommonHelper
import com.lorvivik.mwzs.common.GameRecordManager
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.ImageLoader
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers as SchedulerProvider
import com.lorvivik.mwzs.http.observer.BaseObserver as ApiErrorObserver
import com.lorvivik.mwzs.http.observer.DataObserver as ApiObserver
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.DialogHelper
import com.lorvivik.mwzs.ui.base.dialog.custom.CustomDialogBuilder
import com.lorvivik.mwzs.ui.base.dialog.custom.CustomDialogListener
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.db.DLTaskEntity
import com.lorvivik.mwzs.ui.download.game.DownloadViewUtils
import com.lorvivik.mwzs.ui.game.service.UnzipTask
import com.lorvivik.mwzs.ui.game.RecommendGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.EventBusUtils as EventPoster
import com.lorvivik.mwzs.utils.FileUtils2 as FileSizeUtils
import com.lorvivik.mwzs.utils.GameActionHelper
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PackageUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.AppUtils
import io.reactivex.Observable
import java.io.File
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashSet

/**
 * Each row is a GoodGameEntity.Pos. Its item type selects the layout and the bind method. The maps
 * below store data indices (adapter position minus headerLayoutCount) recorded at bind time.
 */
class GoodGameAdapter : BaseMultiItemAdapter<GoodGameEntity.Pos>() {

    /**
     * Inner-class instance, so update can reach this adapter's data, headerLayoutCount and
     * mContext; it is built the first time registerListeners touches it.
     */
    private val downloadListener by lazy { DownloadListenerImpl() }


    /**
     * Data indices of type-1 and type-5 rows that have been bound; being a set, rebinding the same
     * row adds nothing new.
     */
    private val loadedPositions = HashSet<Int>()
    /**
     * One ThreeLinesAdapter per type-5 row, keyed by target_id and reused on every rebind.
     */
    private val threeLinesAdapters = SparseArray<ThreeLinesAdapter>()

    /**
     * Maps the first game's downloadId in a new-game row to that row's data index, so
     * DownloadListenerImpl finds the row from a task id without scanning data; a later bind with
     * the same downloadId overwrites the index.
     */
    private val downloadPositions = SparseArray<Int>()

    init {
        // item types: 1 new game, 2 recommend list, 3 topics, 4 tags, 5 three-line game list
        addItemType(1, R.layout.item_good_game_new_game)
        // Types 2 to 5 share one layout, a title over the RecyclerView rv_list; each type's
        // convert method fills that inner list with its own adapter and layout manager.
        addItemType(2, R.layout.layout_divider_title_list)
        addItemType(3, R.layout.layout_divider_title_list)
        addItemType(4, R.layout.layout_divider_title_list)
        addItemType(5, R.layout.layout_divider_title_list)
        // position is used directly as an index into data; event names turn it into a 1-based row
        // number, e.g. position 2 gives "indicator3_game_1" for the first game's cover.
        setOnItemChildClickListener { _, view, position ->
            when ((data[position] as GoodGameEntity.Pos).itemType) {
                // New-game rows: the cover or ll_0 opens the first game, view_1 and view_2 open
                // the second and third, the title opens the filtered list and the button acts on
                // the first game only.
                1 -> {
                    when (view.id) {
                        R.id.iv_cover0, R.id.ll_0 -> {
                            UmengStats.onEvent(mContext, "indicator${position + 1}_game_1")
                            GameDetailActivity.start(
                                mContext,
                                ((data[position] as GoodGameEntity.Pos).list[0]).id,
                                pageId = "indicator${position + 1}_game_1_d"
                            )
                        }
                        R.id.view_1 -> {
                            // The size check keeps list[1] from being read when the row has fewer
                            // than two games, so a tap on view_1 in such a row does nothing;
                            // convertNewGame hides group_1 in that case too.
                            if ((data[position] as GoodGameEntity.Pos).list.size >= 2) {
                                UmengStats.onEvent(mContext, "indicator${position + 1}_game_2")
                                GameDetailActivity.start(
                                    mContext,
                                    ((data[position] as GoodGameEntity.Pos).list[1]).id,
                                    pageId = "indicator${position + 1}_game_2_d"
                                )
                            }
                        }
                        R.id.view_2 -> {
                            if ((data[position] as GoodGameEntity.Pos).list.size >= 3) {
                                UmengStats.onEvent(mContext, "indicator${position + 1}_game_3")
                                GameDetailActivity.start(
                                    mContext,
                                    ((data[position] as GoodGameEntity.Pos).list[2]).id,
                                    pageId = "indicator${position + 1}_game_3_d"
                                )
                            }
                        }
                        // The title opens RecommendGameFilterListFragment inside
                        // FrgContainerTitleActivity, titled with show_name and filtered by the
                        // row's target_id.
                        R.id.tv_title -> {
                            UmengStats.onEvent(mContext, "indicator${position + 1}_game_more")
                            FrgContainerTitleActivity.start(
                                mContext,
                                RecommendGameFilterListFragment::class.java.name,
                                (data[position] as GoodGameEntity.Pos).show_name,
                                RecommendGameFilterListFragment.newInstance((data[position] as GoodGameEntity.Pos).target_id)
                            )
                        }
                        // Only the first game has a download button, so handleDownloadClick always
                        // gets list[0] and the same pageId as opening that game's detail.
                        R.id.btn_download0 -> {
                            handleDownloadClick(
                                view as DownloadButton,
                                ((data[position] as GoodGameEntity.Pos).list[0]),
                                pageId = "indicator${position + 1}_game_1_d"
                            )
                        }
                    }
                }
                // Recommend rows handle only the title here; taps on their games go through the
                // inner RecommendAdapter's item listener set in convertRecommendRow.
                2 -> {
                    if (view.id == R.id.tv_title) {
                        UmengStats.onEvent(mContext, "indicator${position + 1}_game_more")
                        FrgContainerTitleActivity.start(
                            mContext,
                            RecommendGameFilterListFragment::class.java.name,
                            (data[position] as GoodGameEntity.Pos).show_name,
                            RecommendGameFilterListFragment.newInstance((data[position] as GoodGameEntity.Pos).target_id)
                        )
                    }
                }
                // Topic rows open the full topic list rather than a filtered game list, and their
                // event uses the "_zt_more" suffix.
                3 -> {
                    if (view.id == R.id.tv_title) {
                        UmengStats.onEvent(mContext, "indicator${position + 1}_zt_more")
                        mContext.startActivity(Intent(mContext, TopicListActivity::class.java))
                    }
                }
                // Tag rows pass only show_name to TagCateListActivity; target_id is not used for
                // this type.
                4 -> {
                    if (view.id == R.id.tv_title) {
                        UmengStats.onEvent(mContext, "indicator${position + 1}_bq_more")
                        TagCateListActivity.start(
                            mContext, (data[position] as GoodGameEntity.Pos).show_name
                        )
                    }
                }
                // Same destination and event name as the type-2 title tap; the extra parentheses
                // around position + 1 change nothing.
                5 -> {
                    if (view.id == R.id.tv_title) {
                        UmengStats.onEvent(mContext, "indicator${(position + 1)}_game_more")
                        FrgContainerTitleActivity.start(
                            mContext,
                            RecommendGameFilterListFragment::class.java.name,
                            (data[position] as GoodGameEntity.Pos).show_name,
                            RecommendGameFilterListFragment.newInstance((data[position] as GoodGameEntity.Pos).target_id)
                        )
                    }
                }
            }
        }

    }


    /**
     * Called by the base adapter on every bind and recycle; all per-type work goes through
     * convertItem.
     */
    override fun convert(helper: BaseViewHolder, item: GoodGameEntity.Pos) {
        convertItem(helper, item)
    }


    /**
     * Handles reservation events and unzip events; only rows whose show_type is 1 and whose first
     * game matches are touched, and rows off screen pick up the change on their next bind.
     */
    fun onEvent(event: Event<Any>) {
        if (event.isYyGameEvent) {
            val yyEventData = event.eventData as YYEventData
            val gameId = yyEventData.gameId
            val size = data.size
            for (i in 0 until size) {
                if ((data[i] as GoodGameEntity.Pos).show_type == 1 && (data[i] as GoodGameEntity.Pos).list.isNotEmpty() && ((data[i] as GoodGameEntity.Pos).list[0]).id == gameId) {
                    ((data[i] as GoodGameEntity.Pos).list[0]).has_order = if (yyEventData.isYY) 1 else 0
                    // getViewByPosition takes an adapter position, hence the header offset; a null
                    // view stops the search, so only the first matching row is ever handled.
                    val btn = getViewByPosition(
                        i + headerLayoutCount,
                        R.id.btn_download0
                    ) as? DownloadButton ?: break
                    if (yyEventData.isYY) {
                        DownloadViewUtils.showReserved(btn)
                    } else {
                        DownloadViewUtils.showReservation(btn)
                    }
                    break
                }
            }
        } else if (event.isUnzipEvent) {
            val unzipEventData = event.eventData as UnzipEventData
            when (unzipEventData.unzipState) {
                // The progress dialog is shown whether or not any row matches; the scan then
                // repaints the first matching row that has a view and keeps looking past rows
                // without one.
                UnzipEventData.UnzipState.START -> {
                    GameActionHelper.showUnzipProgressDialog(mContext, unzipEventData.gameId, unzipEventData.gameName)
                    val size = data.size
                    for (i in 0 until size) {
                        if ((data[i] as GoodGameEntity.Pos).show_type == 1 && (data[i] as GoodGameEntity.Pos).list.isNotEmpty() && ((data[i] as GoodGameEntity.Pos).list[0]).downloadId == unzipEventData.downloadId) {
                            val btn = getViewByPosition(
                                i + headerLayoutCount,
                                R.id.btn_download0
                            ) as? DownloadButton
                            if (btn != null) {
                                DownloadViewUtils.showUnzipping(btn, "解压中")
                                break
                            }
                        }
                    }
                }
                // Finishing and failing both return matching buttons to install; unlike START this
                // scans every row and skips those without a view.
                UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR -> {
                    val size = data.size
                    for (i in 0 until size) {
                        if ((data[i] as GoodGameEntity.Pos).show_type == 1 && (data[i] as GoodGameEntity.Pos).list.isNotEmpty() && ((data[i] as GoodGameEntity.Pos).list[0]).downloadId == unzipEventData.downloadId) {
                            val btn = getViewByPosition(
                                i + headerLayoutCount,
                                R.id.btn_download0
                            ) as? DownloadButton ?: continue
                            DownloadViewUtils.showInstall(btn)
                        }
                    }
                    // The error dialog needs both the ERROR state and the event's
                    // showUnzipErrorDialog flag; COMPLETE never shows it.
                    if (UnzipEventData.UnzipState.ERROR == unzipEventData.unzipState && unzipEventData.showUnzipErrorDialog) {
                        GameActionHelper.showUnzipError(mContext)
                    }
                }
                else -> {
                }
            }
        }

        for (threeLinesAdapter in threeLinesAdapters.valueIterator()) {
        }
    }

    /**
     * Only an Activity context can host the dialog; from any other context the tap does nothing.
     * The dialog shows the user's mobile number, and tv_ok closes it and calls reserveGame.
     */
    private fun showReserveDialog(btn: DownloadButton, gameId: String) {
        if (mContext is Activity) {
            CustomDialogBuilder(mContext as Activity).layout(R.layout.dialog_game_yy)
                .widthRatio(0.8f)
                .setListener(object : CustomDialogListener {
                    override fun onViewCreated(dialog: DialogInterface, view: View) {
                        val tvMobile = view.findViewById<TextView>(R.id.tv_mobile)
                        tvMobile.text = "预约手机号：" + UserInfoManager.getInstance().getUser().mobile
                        val tvOk = view.findViewById<RTextView>(R.id.tv_ok)
                        tvOk.setOnClickListener {
                            dialog.dismiss()
                            // The checkbox is read when tv_ok is tapped, not when the view is
                            // created, so its latest checked state becomes isYY.
                            val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
                            reserveGame(btn, gameId, checkbox.isChecked)
                        }
                    }
                })
                .show()
        }
    }

    /**
     * Sends the reservation with isYY as "1" or "0"; a user without a mobile number is sent to
     * BindMobileActivity instead. The toast, the reserved look and the event happen only in
     * onSuccess, so a failed call leaves the button unchanged.
     */
    private fun reserveGame(btn: DownloadButton, gameId: String, isYY: Boolean) {
        if (UserInfoManager.getInstance().getUser().mobile.isNotEmpty()) {
            ApiClient.getInstance().service.reserveGame(
                gameId,
                if (isYY) "1" else "0"
            )
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(object : ApiObserver<Any>() {
                    override fun onSuccess(t: Any) {
                        CommonHelper.showToast(
                            mContext,
                            SLApp.context.getString(R.string.toast_yy_success)
                        )
                        // The button shows reserved on success even when isYY was false; only the
                        // request's flag differs.
                        DownloadViewUtils.showReserved(btn)
                        // 27: reservation changed
                        EventPoster.post(
                            Event(Event.YY_GAME_EVENT, YYEventData(gameId, true))
                        )
                    }
                })
        } else {
            BindMobileActivity.start(mContext, false)
        }
    }

    /**
     * The reverse of reserveGame: it has the same mobile check and posts YY_GAME_EVENT with false.
     */
    private fun cancelReserve(btn: DownloadButton, gameId: String) {
        if (UserInfoManager.getInstance().getUser().mobile.isNotEmpty()) {
            ApiClient.getInstance().service.cancelReserveGame(gameId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(object : ApiObserver<Any>() {
                    override fun onSuccess(t: Any) {
                        CommonHelper.showToast(mContext, "已取消预约")
                        DownloadViewUtils.showReservation(btn)
                        // The posted event carries false, which onEvent turns into has_order 0 and
                        // the reservation look for the matching row.
                        EventPoster.post(
                            Event(
                                27,
                                YYEventData(gameId, false)
                            )
                        )
                    }
                })
        } else {
            BindMobileActivity.start(mContext, false)
        }
    }

    /**
     * Must be paired with unregisterListeners. The same lazy listener instance is added and
     * removed. The three-line rows' download buttons follow their downloads themselves.
     */
    fun registerListeners(context: Context) {
        // From here until unregisterListeners, every status change DownloadManager reports goes to
        // DownloadListenerImpl.update.
        DownloadManager.getInstance().addUpdater(downloadListener)
        // Package-added broadcasts now reach packageReceiver, which switches a matching new-game
        // row to open.
        PackageReceiverRegistrar.registerPackageReceiver(context, packageReceiver)
    }

    /**
     * Removes the same listener and receiver; the context should be the one given to
     * registerListeners, since the receiver was registered on it.
     */
    fun unregisterListeners(context: Context) {
        DownloadManager.getInstance().removeUpdater(downloadListener)
        PackageReceiverRegistrar.unregisterPackageReceiver(context, packageReceiver)
    }

    /**
     * Dispatches on the state the button currently shows, as set by bindDownloadState,
     * DownloadListenerImpl or onEvent. States 0, 1 and 2 start, pause and resume; 3 installs or
     * unzips; 4 opens; 5 and 8 reserve and cancel; 6 shows unzip progress; 9 opens the detail
     * page; other states do nothing.
     */
    private fun handleDownloadClick(btn: DownloadButton, item: GoodGameEntity.Detail, pageId: String) {
        LogUtils.d("DownloadAdapter", "clickDownload:STATE:" + btn.state)
        when (btn.state) {
            0 -> downloadGameItem((item as GameItemEntity), pageId)
            // Pausing only asks FileDownloader to stop; the button changes when the listener
            // receives the paused status.
            1 -> FileDownloader.getImpl().pause(item.downloadId)
            // Adds the task directly through downloadDetail, not after the storage permission as
            // state 0 does.
            2 -> downloadDetail(item)
            // Zipped games: a completed download with an existing extracted apk is installed, a
            // completed download without that apk offers a fresh download, and any other status
            // starts unzipping the downloaded file.
            3 -> if (item.isZipFile) {
                LogUtils.d("DownloadAdapter", (DownloadManager.getInstance().getStatusByDownloadId(item.downloadId) == FileDownloadStatus.completed).toString())
                if ((DownloadManager.getInstance().getStatusByDownloadId(item.downloadId) == FileDownloadStatus.completed)) {
                    if (File(item.zipApkPath.orEmpty()).exists()) {
                        installOrRequestApk(btn, (item as GameItemEntity), item.zipApkPath.orEmpty(), true)
                    } else {
                        showMissingPackageDialog(btn, (item as GameItemEntity), pageId = pageId)
                    }
                } else {
                    // The button shows unzipping before the service starts, so it does not keep
                    // the install look while extraction runs.
                    DownloadViewUtils.showUnzipping(btn, "解压中")
                    UnzipIntentService.start(mContext, UnzipTask(item.path, item.title, item.downloadId, item.id, item.package_name))
                }
            } else {
                // Plain apks install straight from item.path; if the file is gone, the user is
                // offered a fresh download.
                if (File(item.path).exists()) {
                    installOrRequestApk(btn, (item as GameItemEntity), item.path, true)
                } else {
                    showMissingPackageDialog(btn, (item as GameItemEntity), pageId = pageId)
                }
            }
            4 -> {
                // An installed game is launched; otherwise a confirm dialog offers a fresh
                // download, and confirming resets the button before downloadGameItem runs.
                if (PackageUtils.isInstalled(mContext, item.package_name)) {
                    AppUtils.launchApk(mContext, item.package_name)
                } else {
                    DialogHelper.create(mContext as Activity)
                        .message("当前游戏已卸载，是否重新下载？")
                        .onConfirm(View.OnClickListener {
                            DownloadViewUtils.showDownload(btn)
                            downloadGameItem((item as GameItemEntity), pageId)
                        })
                        .show()
                }
            }
            5 -> {
                // Reserving needs a logged-in user with a bound mobile number; without login the
                // username login screen opens, and without a mobile a toast shows and the bind
                // screen opens.
                if (UserInfoManager.getInstance().isLogin) {
                    if (UserInfoManager.getInstance().getUser().mobile.isNotEmpty()) {
                        showReserveDialog(btn, item.id)
                    } else {
                        CommonHelper.showToast(mContext, "绑定手机后才能预约游戏喔~")
                        BindMobileActivity.start(mContext, false)
                    }
                } else {
                    LoginByUsernameActivity.start(mContext, "")
                }
            }
            6 -> GameActionHelper.showUnzipProgressDialog(mContext, item.id, item.title)
            // State 8 cancels an existing reservation through cancelReserve; state 9 opens the
            // detail page with the game's catid and no pageId.
            8 -> cancelReserve(btn, item.id)
            9 -> GameDetailActivity.start(mContext, item.id, item.catid)
            else -> {
            }
        }
    }

    // 丢包提示重新下载
    private fun showMissingPackageDialog(btn: DownloadButton, item: GameItemEntity, pageId: String) {
        // Confirming resets the button to the download look and starts over through
        // downloadGameItem, which checks the URL and the storage permission again.
        DialogHelper.create(mContext as Activity)
            .message("安装包不存在，是否重新下载？")
            .confirmText("重新下载")
            .onConfirm(View.OnClickListener {
                DownloadViewUtils.showDownload(btn)
                downloadGameItem(item, pageId)
            })
            .show()
    }


    /**
     * When the game is not installed, the apk is installed only if isShowSignDialog is true;
     * otherwise the method returns without doing anything. When it is installed, the apk's
     * signature is read before anything is installed.
     */
    private fun installOrRequestApk(btn: DownloadButton, item: GameItemEntity, path: String, isShowSignDialog: Boolean) {
        if (!PackageUtils.isInstalled(mContext, item.package_name)) {
            if (isShowSignDialog) {
                PackageUtils.installApk(mContext, File(path))
            }
            return
        }
        // the game is already installed: read the apk's signature first and compare it with the installed one
        Observable.fromCallable { FileSizeUtils.getApkSignatureText(mContext, path) }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.ui())
            .doOnSubscribe { DownloadViewUtils.showPreparing(btn) }
            .subscribe(object : ApiErrorObserver<String>() {
                // The button gets the install look and is enabled again before the comparison,
                // whichever way the comparison goes.
                override fun onNext(t: String) {
                    DownloadViewUtils.showInstall(btn)
                    btn.isEnabled = true
                    verifySignatureAndInstall(t, item, path)
                }
            })
    }

    // 下载

    private fun downloadGameItem(item: GameItemEntity, pageId: String) {
        // An apk_url that checkApkUrl rejects ends the call before any permission request.
        val urlCheck = item.apk_url
        if (!CommonHelper.checkApkUrl(urlCheck, mContext)) {
            return
        }

        // The storage group is requested by name and the answer arrives asynchronously; the
        // download starts only in onGranted.
        PermissionUtils.permission("android.permission-group.STORAGE")
            .callback(object : PermissionUtils.FullCallback {
                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>) {
                    // The settings dialog appears only when some permission is denied forever; a
                    // plain denial leaves the button as it is.
                    if (permissionsDeniedForever != null && permissionsDeniedForever.isNotEmpty()) {
                        GameActionHelper.showStoragePermissionDialog(mContext)
                    }
                }

                override fun onGranted(permissionsGranted: List<String>?) {
                    // The task is started with the caller's pageId, so the row's indicator name
                    // reaches DownloadManager.
                    DownloadManager.getInstance().startDownload(item.toDLTaskEntity(), pageId)
                }
            })
            .request()
    }


    /**
     * Used for state 2. It runs the same URL and permission checks as downloadGameItem, then
     * applies the Wi-Fi-only setting, and it always tags the task "_d" instead of a row pageId.
     */
    private fun downloadDetail(item: GoodGameEntity.Detail) {
        val urlCheck = item.apk_url
        if (!CommonHelper.checkApkUrl(urlCheck, mContext)) {
            return
        }
        PermissionUtils.permission("android.permission-group.STORAGE")
            .callback(object : PermissionUtils.FullCallback {
                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                    if (permissionsDeniedForever != null && permissionsDeniedForever.isNotEmpty()) {
                        GameActionHelper.showStoragePermissionDialog(mContext)
                    }
                }

                override fun onGranted(permissionsGranted: List<String>?) {
                    // Off Wi-Fi with Wi-Fi-only downloads on, the user confirms first. Confirming
                    // turns Wi-Fi-only off, then adds the task. The return keeps the task from
                    // being added twice.
                    if (SLApp.preference.isOnlyWifiDownload() && !CommonHelper.isWifi(mContext)) {
                        GameActionHelper.showMobileNetworkDialog(
                            mContext,
                            onConfirm = {
                                SLApp.preference.setOnlyWifiDownload(false)
                                DownloadManager.getInstance().startDownload(item.toDLTaskEntity(), "_d")
                            }
                        )
                        return
                    }
                    DownloadManager.getInstance().startDownload(item.toDLTaskEntity(), "_d")
                }
            })
            .rationale { it.again(true) }
            .request()
    }

    /**
     * The signature dialog appears when the installed game is signed differently from the apk;
     * otherwise the apk goes straight to install.
     */
    private fun verifySignatureAndInstall(signature: String, item: GameItemEntity, path: String) {
        LogUtils.d("GAME_SIGNATURE", "SIGN:$signature")
        // Plain string equality between the text read from the apk file and the installed
        // package's signature; any mismatch shows the signature dialog and the apk is not
        // installed.
        if (signature != PackageUtils.getSignature(mContext, item.package_name)) {
            GameActionHelper.showMowanSignDialog(
                mContext as Activity,
                item.package_name,
                item.title
            )
        } else {
            PackageUtils.installApk(mContext, File(path))
        }
    }


    /**
     * Dispatches on the holder's view type registered with addItemType, not on item fields; a type
     * outside 1 to 5 binds nothing.
     */
    protected fun convertItem(helper: BaseViewHolder, item: GoodGameEntity.Pos) {
        when (helper.itemViewType) {
            1 -> {
                convertNewGame(helper, item)
            }
            2 -> {
                convertRecommendRow(helper, item)
            }
            3 -> {
                convertTopicRow(helper, item)
            }
            4 -> {
                convertTagRow(helper, item)
            }

            5 -> {
                convertDetailWrapRow(helper, item)
            }
        }
    }

    /**
     * Splits the row's games into DetailWrap pages of up to three games each, at most three pages,
     * and shows them in the ThreeLinesAdapter kept for this target_id. Example: 7 games give
     * [0,3), [3,6) and [6,7); 12 games show only the first nine.
     */
    private fun convertDetailWrapRow(holder: BaseViewHolder, pos: GoodGameEntity.Pos) {
        holder.addOnClickListener(R.id.tv_title).setText(
            R.id.tv_title,
            pos.show_name
        )
        val rv = holder.getView<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // split the games into pages of at most three
        val list = ArrayList<GoodGameEntity.DetailWrap>()
        when (pos.list.size) {
            in 1..3 -> list.add(GoodGameEntity.DetailWrap(pos.list.subList(0, pos.list.size)))
            in 4..6 -> {
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(0, 3)))
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(3, pos.list.size)))
            }
            in 7..9 -> {
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(0, 3)))
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(3, 6)))
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(6, pos.list.size)))
            }
            else -> {
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(0, 3)))
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(3, 6)))
                list.add(GoodGameEntity.DetailWrap(pos.list.subList(6, 9)))
            }
        }

        // The index is the adapter position minus headers, the same data index used by the other
        // maps.
        loadedPositions.add(holder.adapterPosition - headerLayoutCount)
        // Adapters are keyed by target_id converted to Int, so two rows with the same target_id
        // share one adapter; the data index passed to the constructor is the one from the first
        // bind and is kept on later binds.
        var threeLinesAdapter: ThreeLinesAdapter? =
            threeLinesAdapters.get(pos.target_id.toInt())
        if (threeLinesAdapter == null) {
            threeLinesAdapter = ThreeLinesAdapter(holder.adapterPosition - headerLayoutCount)
            threeLinesAdapters.put(pos.target_id.toInt(), threeLinesAdapter)
        }
        // bindToRecyclerView runs only for a RecyclerView without an adapter. A RecyclerView
        // holding another row's adapter is switched to this one; later binds replace the data.
        if (rv.adapter == null) {
            threeLinesAdapter.bindToRecyclerView(rv)
        } else if (rv.adapter !== threeLinesAdapter) {
            rv.adapter = threeLinesAdapter
        }
        // The pages are replaced on every bind, so a reused adapter always shows the current
        // pos.list.
        threeLinesAdapter.setNewData(list)
    }


    /**
     * Tag rows build a new TagCateAdapter on every bind, laid out as a two-column grid.
     */
    private fun convertTagRow(
        holder: BaseViewHolder,
        pos: GoodGameEntity.Pos
    ) {
        holder.addOnClickListener(R.id.tv_title).setText(
            R.id.tv_title,
            pos.show_name
        )
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_list)
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        // The RecyclerView is recycled with its row, and each addItemDecoration adds more spacing,
        // so the decoration is added only while none is present.
        if (recyclerView.itemDecorationCount <= 0)
            recyclerView.addItemDecoration(
                SpacesItemDecoration(
                    14,
                    14
                )
            )
        // The event prefix takes holder.adapterPosition as it is, e.g. adapter position 4 gives
        // "indicator4_bq_".
        val tagCateAdapter = TagCateAdapter("indicator${holder.adapterPosition}_bq_")
        tagCateAdapter.setNewData(pos.list)
        recyclerView.adapter = tagCateAdapter
    }

    /**
     * Topic rows list each topic's thumbnail horizontally; a tap logs the event and opens a detail
     * screen chosen by the topic's stype.
     */
    private fun convertTopicRow(
        holder: BaseViewHolder,
        pos: GoodGameEntity.Pos
    ) {

        holder.addOnClickListener(R.id.tv_title)
            .setText(R.id.tv_title, pos.show_name)
        val rv = holder.getView<RecyclerView>(R.id.rv_list)
        // Same once-only decoration rule as the tag row, for the same recycling reason.
        if (rv.itemDecorationCount <= 0)
            rv.addItemDecoration(
                SpacesItemDecoration(
                    14,
                    14
                )
            )
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val adapter = TopicAdapter()
        adapter.setNewData(pos.list)
        // holder.adapterPosition is read at tap time, so the row number and modPosition reflect
        // where the row is now, not where it was at bind time.
        adapter.setOnItemClickListener { _, _, i ->
            UmengStats.onEvent(mContext, "indicator${holder.adapterPosition + 1 - headerLayoutCount}_zt_${i + 1}")

            // stype 2 opens UpTopicDetailActivity and any other value opens TopicDetailActivity;
            // both get the special_id, the background colour, the row's data index and the topic
            // index i.
            if (adapter.data[i].stype == 2)
                UpTopicDetailActivity.start(
                    mContext,
                    topicId = adapter.data[i].special_id,
                    background = adapter.data[i].background_color,
                    modPosition = holder.adapterPosition - headerLayoutCount,
                    topicPosition = i
                )
            else
                TopicDetailActivity.start(
                    mContext,
                    adapter.data[i].special_id,
                    holder.adapterPosition - headerLayoutCount,
                    topicPosition = i,
                    background = adapter.data[i].background_color
                )
        }
        rv.adapter = adapter
    }

    /**
     * Maps DownloadManager's status codes, those of FileDownloader's FileDownloadStatus, to a
     * button look. -3 is completed, -2 paused, 1 pending, 2 connected and 3 progress; any other
     * value falls to the else branch, which decides from the item's own fields.
     */
    private fun bindDownloadState(btn: DownloadButton, item: GoodGameEntity.Detail) {
        val status = DownloadManager.getInstance().getStatusByDownloadId(item.downloadId)
        LogUtils.d("DownloadAdapter", "NAME:" + item.title + "STATUS:" + status)
        when (status.toInt()) {
            -3 -> if (UnzipIntentService.isUnzipping(item.downloadId)) {
                DownloadViewUtils.showUnzipping(btn, "解压中")
            } else {
                DownloadViewUtils.showInstall(btn)
            }
            -2 -> DownloadViewUtils.showPaused(btn)
            1 -> DownloadViewUtils.showPending(btn)
            // Progress takes byte counts from DownloadManager, plus the size the server reports in
            // fileTotalSize.
            2, 3 -> DownloadViewUtils.updateDownloading(
                btn,
                DownloadManager.getInstance().getSoFar(item.downloadId),
                DownloadManager.getInstance().getTotal(item.downloadId),
                serviceTotal = item.fileTotalSize
            )
            else -> {
                if (item.isNotCopyright) {
                    DownloadViewUtils.showNotCopyright(btn)
                } else if (PackageUtils.isInstalled(mContext, item.package_name)) {
                    DownloadViewUtils.showOpen(btn)
                } else if (item.isYYGame) {
                    if (item.apk_url.isEmpty()) {
                        if (item.isYyGameSuccess) {
                            DownloadViewUtils.showReserved(btn)
                        } else {
                            DownloadViewUtils.showReservation(btn)
                        }
                    } else {
                        DownloadViewUtils.showDownload(btn, "试玩")
                    }
                } else {
                    DownloadViewUtils.showDownload(btn)
                }
            }
        }
    }

    /**
     * Shows up to three games. The first gets cover, logo, tag, description, language and size,
     * label and the download button; the second and third get cover, name, tag and info.
     * Visibility follows list size, e.g. two games show group_1 and hide group_2.
     */
    private fun convertNewGame(holder: BaseViewHolder, pos: GoodGameEntity.Pos) {
        loadedPositions.add(holder.adapterPosition - headerLayoutCount)
        // Registers the first game's downloadId with this row's data index so DownloadListenerImpl
        // can repaint this button.
        downloadPositions.put(pos.list[0].downloadId, holder.adapterPosition - headerLayoutCount)
        holder.setText(
            R.id.tv_title,
            pos.show_name
        )
            .setVisible(
                R.id.iv_cover0,
                pos.list.size > 0
            )
            .setVisible(
                R.id.ll_0,
                pos.list.size > 0
            )
            .setVisible(
                R.id.group_1,
                pos.list.size > 1
            )
            .setVisible(
                R.id.group_2,
                pos.list.size > 2
            )
            .setVisible(
                R.id.tv_tag_1,
                pos.list.size > 1
            )
            .setVisible(
                R.id.tv_tag_2,
                pos.list.size > 2
            )
            .addOnClickListener(R.id.iv_cover0)
            .addOnClickListener(R.id.ll_0)
            .addOnClickListener(R.id.view_1)
            .addOnClickListener(R.id.view_2)
            .addOnClickListener(R.id.btn_download0)
            .addOnClickListener(R.id.tv_title)
        // The button is repainted from the current download status on every bind, since a recycled
        // view still carries the look of the row it showed before.
        bindDownloadState(holder.getView<View>(R.id.btn_download0) as DownloadButton, pos.list[0])

        if (pos.list.size >= 1) {
            ImageLoader.load(
                holder, R.id.iv_cover0, pos.list[0].cover_pic,
                R.drawable.placeholder_common_big_image
            )
                .let { ImageLoader.loadThumb(it, R.id.iv_logo0, pos.list[0].thumb) }
                .setText(
                    R.id.tv_game_name0,
                    pos.list[0].title
                )
                .setText(
                    R.id.tv_tag_0,
                    if (!pos.list[0].tag_list.isNullOrEmpty()) {
                        pos.list[0].tag_list!![0].tag_name
                    } else {
                        ""
                    }
                )
                .setGone(
                    R.id.tv_tag_0,
                    !pos.list[0].tag_list.isNullOrEmpty()
                )
                .setGone(
                    R.id.tv_space0,
                    !pos.list[0].tag_list.isNullOrEmpty()
                )
                .setText(
                    R.id.tv_game_name0,
                    pos.list[0].title
                )
                .setText(
                    R.id.tv_desc0,
                    pos.list[0].onedesc
                )
                .setText(
                    R.id.tv_info0,
                    pos.list[0].language + " · " + pos.list[0].filesize
                )

            // The label shows for mod games, BT games, and mopan games with mopanShowModLabel;
            // otherwise it is INVISIBLE and still takes its space. Example: isBT true with isMod
            // false gives VISIBLE with the BT image.
            val labelView = holder.getView<ImageView>(R.id.iv_label)
            labelView.visibility =
                if (!pos.list[0].isMod && !pos.list[0].isBT && (!pos.list[0].isMopan || !pos.list[0].mopanShowModLabel))
                    View.INVISIBLE
                else
                    View.VISIBLE
            // The mod image wins when a game is both mod and BT.
            if (pos.list[0].isMod || pos.list[0].isMopan && pos.list[0].mopanShowModLabel) {
                labelView.setImageResource(R.drawable.ic_label_mod)
            } else if (pos.list[0].isBT) {
                labelView.setImageResource(R.drawable.ic_label_bt)
            }
        }

        // Second game; its tap area view_1 is handled in init, and this block fills nothing for a
        // row with fewer than two games.
        if (pos.list.size >= 2) {
            ImageLoader.load(
                holder, R.id.iv_cover1, pos.list[1].cover_pic,
                R.drawable.placeholder_common_big_image
            )
                .setText(
                    R.id.tv_game_name1,
                    pos.list[1].title
                )
                .setText(
                    R.id.tv_tag_1,
                    if (!pos.list[1].tag_list.isNullOrEmpty()) {
                        pos.list[1].tag_list!![0].tag_name
                    } else {
                        ""
                    }
                )
                .setGone(
                    R.id.tv_tag_1,
                    !pos.list[1].tag_list.isNullOrEmpty()
                )
                .setGone(
                    R.id.tv_space1,
                    !pos.list[1].tag_list.isNullOrEmpty()
                )
                .setText(
                    R.id.tv_game_name1,
                    pos.list[1].title
                )
                .setText(
                    R.id.tv_info1,
                    pos.list[1].language + " · " + pos.list[1].filesize
                )
        }

        // Third game, filled the same way as the second; view_2 is its tap area.
        if (pos.list.size >= 3) {
            ImageLoader.load(
                holder, R.id.iv_cover2, pos.list[2].cover_pic,
                R.drawable.placeholder_common_big_image
            )
                .setText(
                    R.id.tv_game_name2,
                    pos.list[2].title
                )
                .setText(
                    R.id.tv_tag_2,
                    if (!pos.list[2].tag_list.isNullOrEmpty()) {
                        pos.list[2].tag_list!![0].tag_name
                    } else {
                        ""
                    }
                )
                .setGone(
                    R.id.tv_tag_2,
                    !pos.list[2].tag_list.isNullOrEmpty()
                )
                .setGone(
                    R.id.tv_space2,
                    !pos.list[2].tag_list.isNullOrEmpty()
                )
                .setText(
                    R.id.tv_game_name2,
                    pos.list[2].title
                )
                .setText(
                    R.id.tv_info2,
                    pos.list[2].language + " · " + pos.list[2].filesize
                )
        }
    }

    /**
     * Builds a new RecommendAdapter on every bind with a horizontal list and once-only spacing.
     */
    private fun convertRecommendRow(holder: BaseViewHolder, pos: GoodGameEntity.Pos) {
        holder.getView<TextView>(R.id.tv_title).text = pos.show_name
        holder.addOnClickListener(R.id.tv_title)
        val rv = holder.getView<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        if (rv.itemDecorationCount <= 0)
            rv.addItemDecoration(
                SpacesItemDecoration(
                    14,
                    14
                )
            )
        val adapter = RecommendAdapter()
        adapter.setNewData(pos.list)
        // Both the event and the pageId use a 1-based row and game number, e.g. row data index 1,
        // third game gives "indicator2_game_3" and pageId "indicator2_game_3_d".
        adapter.setOnItemClickListener { _, _, i ->
            UmengStats.onEvent(mContext, "indicator${holder.adapterPosition + 1 - headerLayoutCount}_game_${i + 1}")
            GameDetailActivity.start(
                mContext,
                adapter.data[i].id,
                pageId = "indicator${holder.adapterPosition + 1 - headerLayoutCount}_game_${i + 1}_d"
            )
        }
        rv.adapter = adapter
    }

    private val packageReceiver = object : BroadcastReceiver() {
        // Acts only on package-added broadcasts; any other action, or a missing data string,
        // changes nothing.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_PACKAGE_ADDED == intent?.action) {
                val dataString = intent?.dataString ?: return
                // The data string has the form "package:<name>", so removing the prefix leaves the
                // package name, e.g. "package:a.b" gives "a.b".
                val packageName = dataString.replace("package:", "")
                val size = data.size
                for (i in 0 until size) {
                    // Only new-game rows are checked, and only their first game.
                    if ((data[i] as GoodGameEntity.Pos).itemType == 1) {
                        val detail = (data[i] as GoodGameEntity.Pos).list[0]
                        if (detail.package_name == packageName) {
                            // The game is recorded, removed from the app's download ids and
                            // cleared from DownloadManager's data only when MainActivity is not
                            // open in ActivityStack.
                            if (!ActivityStack.getInstance().isOpen(MainActivity::class.java)) {
                                GameRecordManager.record(detail.id)
                                SLApp.instance.removeDownloadGameId(detail.id)
                                DownloadManager.getInstance().deleteDBData(
                                    detail.downloadId,
                                    detail.path
                                )
                            }
                            // The first match with an on-screen button is switched to open and the
                            // receiver returns; a match with no view lets the scan go on.
                            val btn = getViewByPosition(headerLayoutCount + i, R.id.btn_download0) as? DownloadButton
                            if (btn != null) {
                                DownloadViewUtils.showOpen(btn)
                                return
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Turns status changes from DownloadManager into button looks for new-game rows, and starts
     * unzip or install when a download completes.
     */
    private inner class DownloadListenerImpl : DownloadManager.DownloadStatusUpdater {
        override fun update(type: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, error: Throwable?) {
            // Tasks that were never bound in a new-game row have no entry, so they are ignored.
            val poss = downloadPositions.get(task.id) ?: return
            val pos = poss
            // The stored index may be stale after data changes, so it is checked against itemCount
            // and data.size, and the downloadId check below makes sure the row still holds this
            // download.
            if (pos < 0 || itemCount <= pos || pos >= data.size) return
            val detail =
                (data[pos] as GoodGameEntity.Pos).list[0]
            if (detail.downloadId != task.id) return
            val btn = getViewByPosition(
                pos + headerLayoutCount,
                R.id.btn_download0
            ) as? DownloadButton ?: return
            // Completed: a zip URL is unzipped if there is room, otherwise a storage warning is
            // shown; any other file gets the install look and goes to installOrRequestApk.
            if (type == (-3).toByte()) { // completed
                LogUtils.d("DownloadAdapter", "completed:" + task.url)
                val isInstallPackage =
                    CommonUtils.isZipFile(task.url)

                if (isInstallPackage) {
                    // The free space needed is taken as the downloaded file's length in bytes.
                    if (FileSizeUtils.hasEnoughSpace(File(task.path).length())) {
                        DownloadViewUtils.showUnzipping(btn, "解压中")
                        UnzipIntentService.start(mContext, UnzipTask(task.path, detail.title, task.id, detail.id, detail.package_name))
                    } else {
                        GameActionHelper.showStorageNotEnough()
                    }
                } else {
                    DownloadViewUtils.showInstall(btn)
                    // ".zip" in the task path is replaced by ".apk"; a path without ".zip" stays
                    // the same.
                    val realPath = task.path.replace(".zip", ".apk")
                    // isShowSignDialog false means a game that is not installed is not installed
                    // here; an installed one still goes through the signature check.
                    installOrRequestApk(
                        btn,
                        detail,
                        path = realPath,
                        isShowSignDialog = false
                    )
                }
            } else if (type == (-2).toByte()) { // paused
                // A pause with no bytes fetched shows the fresh download look instead of paused.
                if (DownloadManager.getInstance().getSoFar(task.id) == 0L) {
                    Log.e("DownloadAdapter", "paused:" + DownloadManager.getInstance().getSoFar(task.id))
                    DownloadViewUtils.showDownload(btn)
                } else
                    DownloadViewUtils.showPaused(btn)
            } else if (type == (-1).toByte()) // error
            {
                LogUtils.d("DownloadAdapter", "error:" + (error?.message))
                // The error checks run in order and the first match wins: network policy, no
                // network or unknown host, an HTTP error whose message contains "404", a malformed
                // URL, a socket timeout or connection abort, and finally everything else.
                if (error is FileDownloadNetworkPolicyException) {
                    GameActionHelper.showDownloadExceptionDialog(mContext)
                    DownloadViewUtils.showDownload(btn)
                } else if (!CommonHelper.isNetworkConnected(mContext) || error is UnknownHostException) {
                    LogUtils.d(
                        "DownloadAdapter",
                        "isNetworkAvailable:" + task.largeFileSoFarBytes.toString() + "；" + task.largeFileTotalBytes.toString()
                    )
                    CommonHelper.showToast(mContext, "网络状态不佳，请稍候重试")
                    DownloadViewUtils.showPaused(btn)
                } else if (error is FileDownloadHttpException && error.message != null && error.message!!.contains(
                        "404"
                    )
                ) {
                    CommonHelper.showToast(mContext, "下载失败，请稍后重试")
                    // The partial file and the download's DB row are both cleared, so the next tap
                    // starts from zero.
                    FileDownloader.getImpl().clear(task.id, task.path)
                    DownloadManager.getInstance().deleteDBData(task.id, task.path)
                    DownloadViewUtils.showDownload(btn)
                } else if (error is MalformedURLException) {
                    CommonHelper.showToast(mContext, "下载链接失效，请在游戏详情中反馈给我们喔~")
                    FileDownloader.getImpl().clear(task.id, task.path)
                    DownloadManager.getInstance().deleteDBData(task.id, task.path)
                    DownloadViewUtils.showDownload(btn)
                } else if (error is SocketTimeoutException) {
                    // The same task is started again at once; the button is left as it is until
                    // the next status arrives.
                    DownloadManager.getInstance().startDownload(detail.toDLTaskEntity(), "_d")
                } else if (error is SocketException && error.message != null && error.message!!.contains(
                        "Software caused connection abort"
                    )
                ) {
                    DownloadManager.getInstance().startDownload(detail.toDLTaskEntity(), "_d")
                } else {
                    GameActionHelper.showDownloadFailed(mContext)
                    DownloadViewUtils.showPaused(btn)
                }
                // Runs after whichever branch matched above; each non-null error is also posted
                // with the game id, exception class, message and apk_url.
                if (error != null) {
                    LogUtils.d("DownloadAdapter", error.javaClass.name + ":" + error.message)
                    // 12: download error
                    EventPoster.post(
                        Event(
                            12,
                            DownloadErrorData(detail.id, error.javaClass.name + ":" + error.message, detail.apk_url)
                        )
                    )
                }

            } else if (type == (3).toByte()) // progress
            {
                LogUtils.d("DownloadAdapter", "progress")
                // The long byte counts from the task are used instead of the Int parameters, which
                // cannot hold sizes past about 2.1 GB.
                DownloadViewUtils.updateDownloading(
                    btn,
                    task.largeFileSoFarBytes,
                    task.largeFileTotalBytes,
                    serviceTotal = detail.fileTotalSize
                )
            } else if (type == (1).toByte() || type == (2).toByte()) // pending
            {
                // Statuses 1 and 2, pending and connected, both show the pending look.
                LogUtils.d("DownloadAdapter", "pending")
                DownloadViewUtils.showPending(btn)
            }

        }
    }


    /** The task the download manager keeps in its table, built from the game's download task. */
    private fun GameItemEntity.toDLTaskEntity(): DLTaskEntity = toDBTaskEntity().let {
        // Copies named fields from toDBTaskEntity's result into a new DLTaskEntity; any
        // constructor parameter not named here takes its default.
        DLTaskEntity(download_id = it.download_id, url = it.url, package_name = it.package_name, game_icon = it.game_icon,
                path = it.path, game_name = it.game_name, game_id = it.game_id, game_cat_id = it.game_cat_id,
                game_type = it.game_type, size = it.size)
    }

    /**
     * Inner list for topic rows: each item shows only the thumb image, and taps are wired by
     * convertTopicRow.
     */
    class TopicAdapter :
        BaseSingleItemAdapter<GoodGameEntity.Detail>(R.layout.item_good_game_topic) {
        override fun convert(helper: BaseViewHolder, item: GoodGameEntity.Detail) {
            convertTopicItem(helper, item)
        }

        protected fun convertTopicItem(helper: BaseViewHolder, item: GoodGameEntity.Detail) {
            ImageLoader.load(
                helper,
                R.id.image,
                item.thumb,
                R.drawable.placeholder_common_big_image
            )
        }
    }

    /**
     * Inner list for recommend rows: name, thumb and the same mod and BT label rule as the first
     * game of a new-game row.
     */
    class RecommendAdapter : BaseSingleItemAdapter<GoodGameEntity.Detail>(R.layout.item_good_game_recommend) {
        override fun convert(helper: BaseViewHolder, item: GoodGameEntity.Detail) {
            convertRecommendItem(helper, item)
        }


        protected fun convertRecommendItem(helper: BaseViewHolder, item: GoodGameEntity.Detail) {
            val holder = helper.setText(R.id.tv_name, item.title)
            ImageLoader.loadThumb(holder, R.id.iv_cover, item.thumb)
            val labelView = helper.getView<ImageView>(R.id.iv_label)
            // Same visibility rule as convertNewGame: INVISIBLE when none of mod, BT or
            // mopan-with-label applies, and the mod image wins over BT.
            labelView.visibility =
                if (!item.isMod && !item.isBT && (!item.isMopan || !item.mopanShowModLabel))
                    View.INVISIBLE
                else
                    View.VISIBLE
            if (item.isMod || item.isMopan && item.mopanShowModLabel) {
                labelView.setImageResource(R.drawable.ic_label_mod)
            } else if (item.isBT) {
                labelView.setImageResource(R.drawable.ic_label_bt)
            }
        }
    }
}
