/*
 * Shows a ranked game list in which, once the first page has at least three entries, those three
 * are lifted into a header with their own image, title and download button, and the remaining
 * entries go to the adapter list. Each header button is kept current from several sources: the
 * download manager's status on first load, a download progress listener, the package-added
 * broadcast, and bus events for deletion, unzipping, reservation and login changes. A click
 * dispatches on the button's current state to download, pause, unzip, install, launch or reserve.
 * top3DataList is the state every path reads, and initView registers the receiver and listener
 * that onDestroyView removes again.
 */
package com.lorvivik.game2333.ui.rank

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aefyr.sai.utils.MiuiUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.game2333.ui.game.GameListFragment2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.ui.witget.DownloadButton as DownloadButton2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.StatsUtils
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.common.checkDownloadUrl
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.isWifiConnected
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.toast
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.RankUpdateDateEntity
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.addTextWatcher as textWatcher
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visible
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.observer.BaseObserver
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.download.ApksInstaller
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.game.launch.GameLauncher
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.download.yygame.YyGameDownloadTextView
import com.lorvivik.mwzs.utils.ApkUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverHelper
import com.lorvivik.mwzs.utils.sp.AppSettings
import download.game.app.widget.DownloadButtonHelper
import io.reactivex.Observable
import kotlinx.android.synthetic.main.header_rank2.view.*
import java.io.File
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * 游戏排行榜
 */
open class GameRankListFragment2 : GameListFragment2() {
    /**
     * Created on the first apks install and reused after that; onDestroyView releases it and sets
     * it back to null, so an install after the view is rebuilt creates a fresh instance.
     */
    private var apksInstaller: ApksInstaller? = null
    /**
     * Rank type read once from the arguments under the "key_type" key, falling back to "0" when
     * there are no arguments or no such key. It is sent with every page request, and "6" switches
     * on the reservation handling in onEventBus.
     */
    private val typeLazy by lazy {
        arguments?.getString(type) ?: "0"
    }
    /**
     * Acts only on package-added broadcasts, and only while a header is attached. The data string
     * has the form "package:<name>", so removing the "package:" prefix leaves the bare package
     * name, which is then matched against the three header entries.
     */
    private val packageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 应用安装
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED && mAdapter.headerLayoutCount > 0) {
                val packageUrl = intent.dataString
                if (packageUrl != null) {
                    val packageName = packageUrl.replace("package:", "")
                    // The index is -1 when fewer than three entries are held or the package is
                    // none of them; in that case no button is found and the broadcast is ignored.
                    val button = when (getTop3IndexByPackage(packageName)) {
                        0 -> headerViewInstance.btn_download1
                        1 -> headerViewInstance.btn_download2
                        2 -> headerViewInstance.btn_download3
                        else -> null
                    }
                    if (button != null) {
                        // The entity is taken from the same slot as the button, so the entity and
                        // the button always belong to the same header position.
                        val gameItemEntity = when (getTop3IndexByPackage(packageName)) {
                            0 -> top3DataList[0]
                            1 -> top3DataList[1]
                            2 -> top3DataList[2]
                            else -> null
                        }
                        if (gameItemEntity != null && (packageName == gameItemEntity.package_name)) {
                            // When MainActivity is not on the activity stack, this receiver itself
                            // deletes the download record and file, reports the install and
                            // notifies the application. When MainActivity is present, only the
                            // button is changed here.
                            if (!ActivityStack.getInstance().isActivityExist(MainActivity::class.java)) {
                                DownloadManager.instance.deleteDownload(gameItemEntity.downloadId, gameItemEntity.path)
                                StatsUtils.reportInstall(gameItemEntity.id, gameItemEntity.game_type.toString())
                                SLApp.instance.onGameInstalled(gameItemEntity.id)
                            }
                            // The button is marked installed in both cases, as long as the package
                            // matched a header entry.
                            DownloadButtonHelper.setInstalled(button)
                        }
                    }
                }
            }
        }
    }
    /**
     * Inflated once from header_rank2 without a parent. The same view instance is added to and
     * removed from the adapter on each first-page load, so its child views and listeners stay with
     * it across reloads.
     */
    private val headerViewLazy by lazy { View.inflate(mActivity, R.layout.header_rank2, null) }
    private val headerViewInstance: View get() = headerViewLazy
    /**
     * Holds either nothing or exactly three entries: onFirstPageLoaded clears it and then adds the
     * first three items only when the page has at least three. Index 0, 1 and 2 map to
     * btn_download1, btn_download2 and btn_download3 and to the matching image and title views.
     */
    private val top3DataList: ArrayList<GameItemEntity> = ArrayList()
    /**
     * A single instance, so the object added in initView is the same one removed in onDestroyView.
     */
    private val downloadListenerLazy: DownloadProgressListener by lazy { DownloadProgressListener() }
    private val downloadListener get() = downloadListenerLazy
    private val rankType: String get() = typeLazy
    /**
     * Cache of APK signatures keyed by package name. installApp fills it after reading a signature
     * from the downloaded file on a background thread, and later installs for the same package use
     * the cached value without reading the file again.
     */
    private val packageMapLazy: HashMap<String, String> by lazy { HashMap<String, String>() }
    private val packageMapInstance: HashMap<String, String> get() = packageMapLazy

    companion object {
        const val type: String = "key_type"
        private const val KEY_POSITION: String = "key_position"

        /**
         * Builds the fragment with its arguments. The rank type is stored under the "key_type"
         * key; the position is read back later by onRankDateUpdate; the event id is stored under
         * "key_um_event_id".
         */
        fun newInstance(type: String = "0", position: Int, umEventId: String = ""): GameRankListFragment2 {
            val args = Bundle()
            args.putString(GameRankListFragment2.type, type)
            args.putInt(KEY_POSITION, position)
            args.putString("key_um_event_id", umEventId)
            val fragment = GameRankListFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    private fun isType3(): Boolean {
        return rankType == "3"
    }

    /**
     * Only the "6" rank type updates header reservation buttons from bus events and reacts to
     * logout and login.
     */
    private fun isYyGameType(): Boolean {
        return rankType == "6"
    }

    /**
     * Maps a download id to its header slot, 0 to 2, or to -1 when fewer than three entries are
     * held or the id matches none of them. The branches are checked in order, so when two entries
     * share an id the lower slot is returned.
     */
    private fun getTop3IndexById(downloadId: Int): Int {
        if (top3DataList.size < 3) {
            return -1
        }
        return when (downloadId) {
            top3DataList[0].downloadId -> 0
            top3DataList[1].downloadId -> 1
            top3DataList[2].downloadId -> 2
            else -> -1
        }
    }

    /**
     * Same lookup as getTop3IndexById, but matching on package name; the size check runs first so
     * the fixed indices below never go past the list.
     */
    private fun getTop3IndexByPackage(packageName: String): Int {
        if (top3DataList.size < 3) {
            return -1
        }
        return when (packageName) {
            top3DataList[0].package_name -> 0
            top3DataList[1].package_name -> 1
            top3DataList[2].package_name -> 2
            else -> -1
        }
    }

    /**
     * 刷新前三个数据的状态
     */
    private fun refreshTop3Buttons() {
        // Reads the current status of each of the three downloads from DownloadManager and redraws
        // the matching header button through updateButtonState.
        if (mAdapter.headerLayoutCount > 0) {
            var downloadUpdateState = DownloadManager.instance.getStatus(top3DataList[0].downloadId)
            updateButtonState(downloadUpdateState, headerViewInstance.btn_download1, top3DataList[0])
            downloadUpdateState = DownloadManager.instance.getStatus(top3DataList[1].downloadId)
            updateButtonState(downloadUpdateState, headerViewInstance.btn_download2, top3DataList[1])
            downloadUpdateState = DownloadManager.instance.getStatus(top3DataList[2].downloadId)
            updateButtonState(downloadUpdateState, headerViewInstance.btn_download3, top3DataList[2])
        }
    }

    private fun updateButtonState(downloadUpdateState: Byte, button: DownloadButton2, gameItemEntity: GameItemEntity) {
        when (downloadUpdateState.toInt()) {
            // 下载完成
            -3 -> {
                DownloadButtonHelper.setNormal(button)
            }
            // 暂停
            -2 -> {
                DownloadButtonHelper.setPaused(button)
            }
            // 等待中
            1 -> {
                DownloadButtonHelper.setWaiting(button)
            }
            // 下载中
            2, 3 -> {
                // The progress figures come from the manager's byte counts for the entity's
                // download id, not from the status passed in; the entity's fileTotalSize is passed
                // alongside them.
                val totalByte = DownloadManager.instance.getTotalBytes(gameItemEntity.downloadId)
                val completedByte = DownloadManager.instance.getSoFarBytes(gameItemEntity.downloadId)
                DownloadButtonHelper.setProgress(button, totalByte, completedByte, fileSize = gameItemEntity.fileTotalSize)
            }
            else -> {
                if (gameItemEntity.isNotCopyright) {
                    DownloadButtonHelper.setNoCopyright(button)
                } else if (ApkUtils.isAppInstalled(mActivity, gameItemEntity.package_name)) {
                    DownloadButtonHelper.setInstalled(button)
                } else if (gameItemEntity.isYYGame) {
                    if (gameItemEntity.apk_url.isEmpty()) {
                        if (gameItemEntity.isYYGameSuccess) {
                            DownloadButtonHelper.setReserved(button)
                        } else {
                            DownloadButtonHelper.setReserve(button)
                        }
                    } else {
                        DownloadButtonHelper.setTrial(button, "试玩")
                    }
                } else {
                    DownloadButtonHelper.setDownload(button)
                }
            }
        }
    }

    /**
     * The returned adapter always starts with the header attached. onFirstPageLoaded takes it off
     * again when the first page has fewer than three entries.
     */
    override fun createAdapter(): GameRankVerAdapter2 {
        val rankVerAdapter = object : GameRankVerAdapter2(umEventId) {
            override fun getRankPosition(position: Int): Int {
                // When the header is shown it holds the first three entries, so every row in the
                // list is ranked three places lower than the base numbering gives, e.g. the base's
                // first rank plus three for the first row. Without the header no offset is added.
                return super.getRankPosition(position) + if (top3DataList.size >= 3) 3 else 0
            }
        }
        // Because the header is attached here, headerLayoutCount is already above zero before any
        // data arrives, which the broadcast receiver and refreshTop3Buttons check before touching
        // the header buttons.
        rankVerAdapter.addHeaderView(headerViewInstance)
        return rankVerAdapter
    }

    /**
     * Splits the first page between header and list. With ten items, items 0 to 2 fill the header
     * and the seven items 3 to 9 become the list data. With two items, the header is removed,
     * top3DataList stays empty, and both items go to the list.
     */
    override fun onFirstPageLoaded(firstPageData: List<GameItemEntity>) {
        top3DataList.clear()

        if (firstPageData.size >= 3) {
            // The header is added only when an earlier short page removed it, so it is never
            // attached twice.
            if (mAdapter.headerLayoutCount <= 0) {
                mAdapter.addHeaderView(headerViewInstance)
            }
            top3DataList.addAll(firstPageData.subList(0, 3))

            val iv1 = headerViewInstance.iv_top1
            val iv2 = headerViewInstance.iv_top2
            val iv3 = headerViewInstance.iv_top3
            iv1.loadImage(top3DataList[0].thumb)
            iv2.loadImage(top3DataList[1].thumb)
            iv3.loadImage(top3DataList[2].thumb)
            // Each image listener keeps its own entity and slot index; the slot becomes the rank
            // number 1 to 3 in the event ids built on click.
            iv1.setOnClickListener(Top3ItemClickListener(top3DataList[0], 0))
            iv2.setOnClickListener(Top3ItemClickListener(top3DataList[1], 1))
            iv3.setOnClickListener(Top3ItemClickListener(top3DataList[2], 2))
            headerViewInstance.tv_top1_name.text = top3DataList[0].title
            headerViewInstance.tv_top2_name.text = top3DataList[1].title
            headerViewInstance.tv_top3_name.text = top3DataList[2].title

            // Button states are set before the click listeners are attached, because
            // handleButtonClick decides what to do from the button's current state.
            refreshTop3Buttons()
            // These lambdas index top3DataList at click time, so after a later reload they act on
            // the entries that reload put into the list.
            headerViewInstance.btn_download1.setOnClickListener {
                handleButtonClick(headerViewInstance.btn_download1, top3DataList[0], 0)
            }
            headerViewInstance.btn_download2.setOnClickListener {
                handleButtonClick(headerViewInstance.btn_download2, top3DataList[1], 1)
            }
            headerViewInstance.btn_download3.setOnClickListener {
                handleButtonClick(headerViewInstance.btn_download3, top3DataList[2], 2)
            }
            // The list receives only the entries after the third, so list rows never repeat a
            // header entry.
            mAdapter.setNewData(firstPageData.subList(3, firstPageData.size))
        } else {
            mAdapter.removeHeaderView(headerViewInstance)
            mAdapter.setNewData(firstPageData)
        }
    }

    /**
     * Adds a fixed three to the base offset, one for each header entry.
     */
    override fun getPositionOffset(additionalOffset: Int): Int {
        return super.getPositionOffset(additionalOffset) + 3
    }

    /**
     * Dispatches on the button's state value; each numbered branch below says what that value
     * leads to, and states with no branch do nothing. The slot index 0 to 2 becomes 1 to 3 in the
     * event ids passed to the download calls.
     */
    private fun handleButtonClick(
        button: DownloadButton2,
        gameItemEntity: GameItemEntity,
        position: Int
    ) {
        when (button.state) {
            // State 0 starts a game download, which checks the URL and asks for storage permission
            // first.
            0 -> {
                // 开始下载
                startGameDownload(gameItemEntity, position)
            }
            // State 1 pauses the running task; the progress listener then receives the pause and
            // redraws the button.
            1 -> {
                FileDownloader.getImpl().pause(gameItemEntity.downloadId)
            }
            // State 2 goes through startApkDownload, which starts the task in DownloadManager
            // directly instead of going through GameLauncher.
            2 -> {
                startApkDownload(gameItemEntity, position)
            }
            6 -> {
                DialogUtils.showUnzipDialog(mActivity, gameItemEntity.id, gameItemEntity.title)
            }
            // State 4 checks again at click time whether the package is still installed: if it is,
            // the game is launched; if not, a confirm dialog offers to download it again.
            4 -> {
                if (ApkUtils.isAppInstalled(mActivity, gameItemEntity.package_name)) {
                    GameLauncher.openGame(mActivity, gameItemEntity.id, gameItemEntity.package_name, gameItemEntity.game_open_tips)
                } else {
                    ConfirmDialog.with(mActivity)
                        .setContent("当前游戏已卸载，是否重新下载？")
                        .setOnConfirmListener(View.OnClickListener {
                            // The button is reset to the download look before the new download
                            // starts, so it does not keep showing the previous state until the
                            // listener's first update.
                            DownloadButtonHelper.setDownload(button)
                            startGameDownload(gameItemEntity, position)
                        })
                        .show()
                }
            }
            // State 5 reserves the game. It needs a login and a bound mobile number; without a
            // number the bind screen opens and a hint is shown instead of the dialog.
            5 -> {
                if (checkLogin()) {
                    val userInfo = UserInfoManager.getInstance().getUserInfo()
                    if (userInfo.mobile.isNotEmpty()) {
                        showYyDialog(gameItemEntity)
                    } else {
                        BindMobileActivity.start(mActivity, false)
                        showTip("绑定手机后才能预约游戏噢~")
                    }
                }
            }
            // State 3 installs a finished download. A zip archive that is already unzipped
            // installs the APK from zipApkPath, or offers a re-download when that file is gone. An
            // archive not yet unzipped is unzipped when there is space for its size, and the
            // button shows the unzipping label until an unzip event resets it.
            3 -> {
                if (gameItemEntity.isZipFile) {
                    if (DownloadManager.instance.isUnzipped(gameItemEntity.downloadId)) {
                        if (File(gameItemEntity.zipApkPath).exists()) {
                            ApkUtils.install(mActivity, File(gameItemEntity.zipApkPath))
                        } else {
                            showReDownloadDialog(button, gameItemEntity, position)
                        }
                    } else {
                        // File.length returns 0 for a file that does not exist, so a missing
                        // archive is checked against zero bytes.
                        if (FileUtils.hasEnoughSpace(File(gameItemEntity.path).length())) {
                            DownloadButtonHelper.setUnzipping(button, "解压中")
                            UnzipIntentService.start(mActivity, gameItemEntity.path, gameItemEntity.id, gameItemEntity.downloadId, gameItemEntity.title)
                        } else {
                            DialogUtils.showUnzipSpaceNotEnoughDialog()
                        }
                    }
                } else if (gameItemEntity.isApksFile) {
                    // On MIUI with the apks tip setting on, a prompt dialog comes first and
                    // installs on confirm; otherwise the apks file is installed directly.
                    if (MiuiUtils.isMiui() && AppSettings.isShowApksInstallTip()) {
                        showInstallPrompt(gameItemEntity.path)
                    } else {
                        installApk(gameItemEntity.path)
                    }
                } else {
                    // A plain APK must still exist on disk; otherwise the re-download dialog is
                    // shown.
                    if (File(gameItemEntity.path).exists()) {
                        installApp(button, gameItemEntity, gameItemEntity.path)
                    } else {
                        showReDownloadDialog(button, gameItemEntity, position)
                    }
                }
            }
            // State 8 cancels the reservation, and state 9 opens the game's detail page.
            8 -> {
                cancelReserve(gameItemEntity.id)
            }
            9 -> {
                GameDetailActivity2.start(mActivity, gameItemEntity.id, gameItemEntity.catid)
            }
            else -> {

            }
        }
    }

    /**
     * 取消预约
     */
    private fun cancelReserve(gameId: String) {
        // Sends the cancel request only when the user has a bound mobile number, and opens the
        // bind screen otherwise. On success it shows a toast and posts an event carrying the game
        // id and false; no button is changed directly here.
        val userManager = UserInfoManager.getInstance()
        if (userManager.getUserInfo().mobile.isNotEmpty()) {
            ApiClient.instance.collectApi.cancelReserveGame(gameId)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.handleResult())
                .subscribe(object : CodeObserver<Any?>() {
                    override fun onCodeSuccess() {
                        showToast("已取消预约")
                        EventBusUtils.post(Event(27, YYEventData(gameId, false)))
                    }
                })
        } else {
            BindMobileActivity.start(mActivity, false)
        }
    }

    /**
     * 开始APK下载
     */
    private fun startApkDownload(gameItemEntity: GameItemEntity, position: Int) {
        // Stops without requesting permission when checkDownloadUrl rejects the URL.
        if (!checkDownloadUrl(gameItemEntity.apk_url, mActivity)) return
        // After storage permission is granted, a mobile-network dialog is shown when its tip is
        // enabled and Wi-Fi is not connected; confirming turns the tip off for later downloads and
        // starts the task. Otherwise the task starts at once. With umEventId "hot" and slot 0, the
        // event id is "hot_1_d".
        PermissionUtils.permission("android.permission-group.STORAGE")
            .callback(object : PermissionUtils.PermissionCallback {
                override fun onGranted(permissionsGranted: List<String>?) {
                    if (SLApp.instance.isMobileNetTipEnabled() && !isWifiConnected(mActivity)) { // 开启移动网络提示
                        DialogUtils.showMobileNetworkDialog(mActivity) {
                            SLApp.instance.setMobileNetTipEnabled(false)
                            DownloadManager.instance.startDownload(gameItemEntity.toDBTaskEntity(), umEventId + "_" + (position + 1) + "_d")
                        }
                    } else {
                        DownloadManager.instance.startDownload(gameItemEntity.toDBTaskEntity(), umEventId + "_" + (position + 1) + "_d")
                    }
                }

                // The dialog appears only when some permission was permanently denied; a plain
                // denial does nothing, and the next click asks again.
                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                    if (!permissionsDeniedForever.isNullOrEmpty()) {
                        DialogUtils.showPermissionDeniedDialog(mActivity)
                    }
                }
            })
            .request()
    }

    /**
     * 开始游戏下载
     */
    private fun startGameDownload(gameItemEntity: GameItemEntity, position: Int) {
        // Same URL and permission checks as startApkDownload, but after the grant the download is
        // handed to GameLauncher with no mobile-network dialog here.
        if (!checkDownloadUrl(gameItemEntity.apk_url, mActivity)) return
        PermissionUtils.permission("android.permission-group.STORAGE")
            .callback(object : PermissionUtils.PermissionCallback {
                override fun onGranted(permissionsGranted: List<String>?) {
                    GameLauncher.download(mActivity, gameItemEntity = gameItemEntity, umEventId = umEventId + "_" + (position + 1) + "_d")
                }

                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                    if (!permissionsDeniedForever.isNullOrEmpty()) {
                        DialogUtils.showPermissionDeniedDialog(mActivity)
                    }
                }
            })
            .request()
    }

    /**
     * Compares the downloaded APK's signature with the installed app's signature. The conflict
     * dialog appears only when they differ and the entity's isMoWanSign flag is set; with
     * different signatures but the flag unset, the file is installed anyway.
     */
    private fun installApkFile(sign: String, gameItemEntity: GameItemEntity, apkPath: String) {
        LogUtils.d("GAME_SIGNATURE", "SIGN:$sign")
        if ((sign != ApkUtils.getAppSignature(mActivity, gameItemEntity.package_name) && gameItemEntity.isMoWanSign)) {
            DialogUtils.showSignatureConflictDialog(mActivity as Activity, gameItemEntity.package_name, gameItemEntity.title)
        } else {
            ApkUtils.install(mActivity, File(apkPath))
        }
    }

    /**
     * 安装apk
     */
    private fun installApp(button: DownloadButton2, gameItemEntity: GameItemEntity, apkPath: String, needInstant: Boolean = true) {
        // When the package is not installed there is no signature to compare; the file is
        // installed only when needInstant is true. The progress listener passes false, so at
        // download completion nothing happens here for an app that is not installed.
        if (!ApkUtils.isAppInstalled(mActivity, gameItemEntity.package_name)) {
            LogUtils.d("installApp", "install")
            if (needInstant) {
                ApkUtils.install(mActivity, File(apkPath))
            }
            return
        }
        // A cached signature skips the file read. Otherwise the signature is read on the IO
        // scheduler and delivered on the main thread, with the button showing the checking look
        // until it arrives.
        val sign = packageMapInstance[gameItemEntity.package_name]
        if (sign != null) {
            installApkFile(sign, gameItemEntity, apkPath)
        } else {
            Observable
                .create<String> { emitter ->
                    val s = FileUtils.getApkSignature(apkPath)
                    emitter.onNext(s)
                }
                .compose(RxTransformers.ioToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onStart() {
                        DownloadButtonHelper.setChecking(button)
                    }

                    override fun onNext(s: String) {
                        // The result is cached before installing, so later installs for the same
                        // package use it; the button is put back to normal and enabled, because
                        // the checking look was set in onStart.
                        packageMapInstance[gameItemEntity.package_name] = s
                        DownloadButtonHelper.setNormal(button)
                        button.isEnabled = true
                        installApkFile(s, gameItemEntity, apkPath)
                    }
                })
        }
    }

    /**
     * Reuses one ApksInstaller for all apks installs until onDestroyView releases it.
     */
    private fun installApk(apkPath: String) {
        if (apksInstaller == null) {
            apksInstaller = ApksInstaller(mActivity)
        }
        apksInstaller?.install(apkPath)
    }

    /**
     * 提示后再安装 apks
     */
    private fun showInstallPrompt(apkPath: String) {
        DialogUtils.showApksInstallDialog(mActivity) {
            installApk(apkPath)
        }
    }

    /**
     * 显示预约弹窗
     */
    private fun showYyDialog(gameItemEntity: GameItemEntity) {
        // Opens the reservation dialog only when a mobile number is bound; otherwise the bind
        // screen opens. The spacer and the download button inside the dialog are shown only when
        // the game has an apk_url.
        val userManager = UserInfoManager.getInstance()
        if (userManager.getUserInfo().mobile.isNotEmpty()) {
            CommonDialog.DialogBuilder(mActivity)
                .setLayoutId(R.layout.dialog_game_yy)
                .setStyle(R.style.dialog_bg_transparent)
                .setWidthScale(0.8f)
                .setViewCallback(object : CommonDialog.DialogViewCallback {
                    override fun inflate(dialog: DialogInterface, view: View) {
                        view.findViewById<View>(R.id.view_place).visible(!gameItemEntity.apk_url.isEmpty())
                        view.findViewById<YyGameDownloadTextView>(R.id.btn_download).visible(!gameItemEntity.apk_url.isEmpty())
                        if (!gameItemEntity.apk_url.isEmpty()) {
                            view.findViewById<YyGameDownloadTextView>(R.id.btn_download).setGameDownloadEntity(gameItemEntity)
                        }
                        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener { dialog.dismiss() }
                        view.findViewById<TextView>(R.id.tv_mobile).text = "预约手机号："
                        view.findViewById<REditText>(R.id.et_mobile).setText(UserInfoManager.getInstance().getUserInfo().mobile)
                        view.findViewById<REditText>(R.id.et_mobile).setFocusable(true)
                        view.findViewById<REditText>(R.id.et_mobile).setFocusableInTouchMode(true)
                        view.findViewById<REditText>(R.id.et_mobile).requestFocus()
                        // The mobile field is filled with the bound number, focused, and the
                        // cursor placed after the last character.
                        view.findViewById<REditText>(R.id.et_mobile).setSelection(view.findViewById<REditText>(R.id.et_mobile).length())
                        // Unchecking always enables OK. Checking enables it only at exactly 11
                        // characters.
                        view.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
                            if (!isChecked) {
                                view.findViewById<RTextView>(R.id.tv_ok).setEnabled(true)
                            } else {
                                view.findViewById<RTextView>(R.id.tv_ok).setEnabled(view.findViewById<REditText>(R.id.et_mobile).length() == 11)
                            }
                        }
                        // OK always dismisses the dialog first. When the box is checked, the
                        // trimmed field text is sent with the flag "1"; when it is not checked, an
                        // empty number is sent with "0". OK's enabled state before any checkbox or
                        // text change comes from the layout.
                        view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                            dialog.dismiss()
                            val mobile = if (view.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                                view.findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                            } else {
                                ""
                            }
                            reserveGame(gameItemEntity.id, view.findViewById<CheckBox>(R.id.checkbox).isChecked, mobile)
                        }
                        // Applies the same rule as the checkbox listener on every edit: checked
                        // with 10 characters disables OK, checked with 11 enables it, and
                        // unchecked enables it at any length.
                        view.findViewById<REditText>(R.id.et_mobile).textWatcher {
                            afterTextChanged { edit ->
                                if (view.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                                    view.findViewById<RTextView>(R.id.tv_ok).setEnabled(edit != null && edit.length == 11)
                                } else {
                                    view.findViewById<RTextView>(R.id.tv_ok).setEnabled(true)
                                }
                            }
                        }
                    }
                })
                .show()
        } else {
            BindMobileActivity.start(mActivity, false)
        }
    }

    /**
     * 预约游戏
     */
    private fun reserveGame(id: String, isBindMobile: Boolean, mobile: String) {
        // The subscription is handed to the presenter's disposables. On success a toast is shown
        // and an event carrying the id and true is posted.
        mPresenter.addDisposable(
            ApiClient.instance.collectApi.reserveGame(id, if (isBindMobile) "1" else "0", mobile)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.handleResult())
                .subscribeWith(object : CodeObserver<Any>() {
                    override fun onCodeSuccess() {
                        showToast(SLApp.context.getString(R.string.toast_yy_success))
                        EventBusUtils.post(Event(27, YYEventData(id, true)))
                    }
                })
        )
    }

    /**
     * 安装包不存在时提示重新下载
     */
    private fun showReDownloadDialog(button: DownloadButton2, gameItemEntity: GameItemEntity, position: Int) {
        // Confirming resets the button to the download look and goes through startGameDownload, so
        // the URL and permission checks run again.
        ConfirmDialog.with(mActivity)
            .setContent("安装包不存在，是否重新下载？")
            .setConfirmText("重新下载")
            .setOnConfirmListener(View.OnClickListener {
                DownloadButtonHelper.setDownload(button)
                startGameDownload(gameItemEntity, position)
            })
            .show()
    }

    /**
     * Receives every DownloadManager update but acts only on tasks whose id matches a header slot;
     * updates for any other task leave the header unchanged.
     */
    private inner class DownloadProgressListener : DownloadManager.DownloadListener {

        override fun update(downloadUpdateState: Byte, task: BaseDownloadTask, count: Int, totalSize: Int, throwable: Throwable?) {
            // 获取downloadButton
            val button = when (getTop3IndexById(task.id)) {
                0 -> headerViewInstance.btn_download1
                1 -> headerViewInstance.btn_download2
                2 -> headerViewInstance.btn_download3
                else -> null
            }
            // 如果获取到 DownloadButton
            if (button != null) {
                // 根据当前下载ID获取对应的GameEntity
                val gameItemEntity = when (getTop3IndexById(task.id)) {
                    0 -> top3DataList[0]
                    1 -> top3DataList[1]
                    2 -> top3DataList[2]
                    else -> null
                }
                if (gameItemEntity != null) {
                    when (downloadUpdateState.toInt()) {
                        // 等待中
                        1, 2 -> {
                            DownloadButtonHelper.setWaiting(button)
                        }

                        // 下载中
                        3 -> {
                            DownloadButtonHelper.setProgress(button, task.V(), task.d0(), fileSize = gameItemEntity.fileTotalSize)
                        }

                        // 下载完成
                        -3 -> {
                            // A finished zip URL is unzipped when there is space for the archive's
                            // size. A non-zip file resets the button and calls installApp with
                            // ".zip" replaced by ".apk" in the path, so "/d/game.zip" becomes
                            // "/d/game.apk", while a path without ".zip" is unchanged.
                            val canUnzip = CommonUtils.isZipFile(task.url)
                            if (canUnzip) {
                                if (FileUtils.hasEnoughSpace(File(task.path).length())) {
                                    DownloadButtonHelper.setUnzipping(button, "解压中")
                                    UnzipIntentService.start(mActivity, task.path, gameItemEntity.id, task.id, gameItemEntity.title)
                                } else {
                                    DialogUtils.showUnzipSpaceNotEnoughDialog()
                                }
                            } else {
                                DownloadButtonHelper.setNormal(button)
                                installApp(button, gameItemEntity, task.path.replace(".zip", ".apk"), false)
                            }
                        }

                        // 暂停
                        -2 -> {
                            // A pause with zero bytes downloaded shows the plain download look
                            // rather than paused, since there is nothing to resume.
                            if (DownloadManager.instance.getSoFarBytes(task.id) == 0L) {
                                DownloadButtonHelper.setDownload(button)
                            } else {
                                DownloadButtonHelper.setPaused(button)
                            }
                        }

                        // 出错
                        -1 -> {
                            when {
                                // Errors are checked in order: running out of space with storage
                                // actually full comes first and resets the button to download.
                                throwable is FileDownloadOutOfSpaceException && CommonUtils.isStorageFull(mActivity) -> {
                                    DialogUtils.showStorageFullDialog(mActivity)
                                    DownloadButtonHelper.setDownload(button)
                                }

                                // With a network and a host that resolved, an HTTP error whose
                                // message contains "404" clears the task, deletes its record and
                                // file, and resets the button.
                                isNetworkAvailable(mActivity) && throwable !is UnknownHostException -> {
                                    if (throwable is FileDownloadHttpException && throwable.message != null && throwable.message!!.contains("404")) {
                                        toast(mActivity, "网络状态不佳，请稍后重试")
                                        FileDownloader.getImpl().clear(task.id, task.path)
                                        DownloadManager.instance.deleteDownload(task.id, task.path)
                                        DownloadButtonHelper.setDownload(button)
                                    } else {
                                        // A socket timeout, or a socket error whose message
                                        // contains "Software caused connection abort", restarts
                                        // the download from the entity without an event id.
                                        if (throwable is SocketTimeoutException) {
                                            DownloadManager.instance.startDownload(gameItemEntity.toDBTaskEntity())
                                        } else {
                                            if (
                                                throwable is SocketException &&
                                                throwable.message != null &&
                                                throwable.message!!.contains("Software caused connection abort")
                                            ) {
                                                DownloadManager.instance.startDownload(gameItemEntity.toDBTaskEntity())
                                            } else if (throwable is MalformedURLException) {
                                                toast(mActivity, "下载链接失效，请在游戏详情中反馈给我们噢~")
                                                DownloadManager.instance.deleteDownload(task.id, task.path)
                                                DownloadButtonHelper.setDownload(button)
                                            } else {
                                                toast(mActivity, "下载失败，请重新尝试或联系客服解决")
                                                DownloadButtonHelper.setPaused(button)
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    // No network, or a host that could not be resolved, leaves the
                                    // button paused with a network toast.
                                    toast(mActivity, "网络异常，请稍候再试!")
                                    DownloadButtonHelper.setPaused(button)
                                }
                            }

                            // After any branch, a non-null throwable is reported as "<class
                            // name>:<message>" with the real download URL; a null message appears
                            // as the text "null".
                            if (throwable != null) {
                                EventBusUtils.post(Event(12, DownloadErrorData(gameItemEntity.id, throwable.javaClass.name + ":" + throwable.message, gameItemEntity.realDownloadUrl)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the detail page with the event id "<umEventId>_<slot+1>_d" and, when umEventId is not
     * empty, also sends "casual_<umEventId>_<slot+1>". For umEventId "hot" and slot 2 these are
     * "hot_3_d" and "casual_hot_3".
     */
    private inner class Top3ItemClickListener(val gameItemEntity: GameItemEntity, val position: Int) : View.OnClickListener {

        override fun onClick(view: View?) {
            GameDetailActivity2.start(mActivity, gameItemEntity.id, gameItemEntity.catid, umEventId = umEventId + "_" + (position + 1) + "_d")
            if (umEventId.isNotEmpty()) {
                UmengStats.onEvent(mActivity, "casual_${umEventId}_${position + 1}")
            }
        }
    }

    /**
     * Registers the package receiver and the download listener after the base setup; both are
     * removed again in onDestroyView. Over-scroll effects are turned off on the list.
     */
    override fun initView() {
        super.initView()
        ReceiverHelper.registerPackageReceiver(mActivity, packageReceiver)
        DownloadManager.instance.addDownloadListener(downloadListener)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun onRankDateUpdate(current: Long) {
        // Posts the update time together with the position given to newInstance, or 0 when the
        // arguments do not hold one.
        EventBusUtils.post(Event(41, RankUpdateDateEntity(arguments?.getInt(KEY_POSITION, 0) ?: 0, current)))
    }

    /**
     * Undoes what initView registered and releases the apks installer, so no callbacks reach this
     * fragment's views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ReceiverHelper.unregisterReceiver(mActivity, packageReceiver)
        DownloadManager.instance.removeDownloadListener(downloadListener)
        apksInstaller?.release()
        apksInstaller = null
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            // The event data is a list of game ids, matched against entity id rather than download
            // id. Each matching header slot is redrawn from its current download status.
            event.isDeleteDownloadEvent -> {
                // 删除下载
                val deleteDownloadIds = event.eventData as ArrayList<*>
                // Every matching header slot is refreshed for each event.
                if (top3DataList.size >= 3 && event.eventData is ArrayList<*> && mAdapter.headerLayoutCount > 0) {
                    if (deleteDownloadIds.contains(top3DataList[0].id)) {
                        val downloadUpdateState = DownloadManager.instance.getStatus(top3DataList[0].downloadId)
                        updateButtonState(downloadUpdateState, headerViewInstance.btn_download1, top3DataList[0])
                    }
                    if (deleteDownloadIds.contains(top3DataList[1].id)) {
                        val downloadUpdateState = DownloadManager.instance.getStatus(top3DataList[1].downloadId)
                        updateButtonState(downloadUpdateState, headerViewInstance.btn_download2, top3DataList[1])
                    }
                    if (deleteDownloadIds.contains(top3DataList[2].id)) {
                        val downloadUpdateState = DownloadManager.instance.getStatus(top3DataList[2].downloadId)
                        updateButtonState(downloadUpdateState, headerViewInstance.btn_download3, top3DataList[2])
                    }
                }

                // Adding headerLayoutCount turns a data index into an adapter position: with the
                // header attached, data index 4 is adapter position 5.
                for ((index, entity) in mAdapter.data.withIndex()) {
                    if (deleteDownloadIds.contains(entity.id)) {
                        mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                    }
                }
            }
            event.isUnzipEvent -> {
                // 解压事件
                val data = event.eventData as UnzipEventData
                // On unzip completion or error, the first list row with the same download id is
                // reset to normal, using the row's view only when the adapter can return it.
                if (data.unzipState == UnzipEventData.UnzipState.COMPLETE || data.unzipState == UnzipEventData.UnzipState.ERROR) {
                    val downloadId = data.downloadId
                    for ((index, gameItemEntity) in mAdapter.data.withIndex()) {
                        if (gameItemEntity.downloadId == downloadId) {
                            val button = mAdapter.getViewByPosition(index + mAdapter.headerLayoutCount, R.id.btn_download) as? DownloadButton2
                            button ?: return
                            DownloadButtonHelper.setNormal(button)
                            break
                        }
                    }

                    // The matching header button is reset as well; the error dialog appears only
                    // on an error whose data asks for it.
                    val button = when (getTop3IndexById(downloadId)) {
                        0 -> headerViewInstance.btn_download1
                        1 -> headerViewInstance.btn_download2
                        2 -> headerViewInstance.btn_download3
                        else -> null
                    }
                    if (button != null) {
                        DownloadButtonHelper.setNormal(button)
                        if (data.unzipState == UnzipEventData.UnzipState.ERROR && data.showUnzipErrorDialog) {
                            DialogUtils.showUnzipErrorDialog(mActivity)
                        }
                    }

                } else if (data.unzipState == UnzipEventData.UnzipState.START) {
                    // 显示解压的对话框
                    DialogUtils.showUnzipDialog(mActivity, data.gameId, data.gameName)
                }
            }
            event.isYyGameEvent -> {
                // Header buttons change only for the "6" rank type and when three header entries
                // are held; the first matching slot gets the reserved or reserve look.
                val data = event.eventData as YYEventData
                val gameId = data.gameId
                if (isYyGameType() && top3DataList.size >= 3) {
                    when {
                        gameId == top3DataList[0].id -> {
                            if ((data.isYY)) {
                                DownloadButtonHelper.setReserved(headerViewInstance.btn_download1)
                            } else {
                                DownloadButtonHelper.setReserve(headerViewInstance.btn_download1)
                            }
                        }
                        gameId == top3DataList[1].id -> {
                            if ((data.isYY)) {
                                DownloadButtonHelper.setReserved(headerViewInstance.btn_download2)
                            } else {
                                DownloadButtonHelper.setReserve(headerViewInstance.btn_download2)
                            }
                        }
                        gameId == top3DataList[2].id -> {
                            if ((data.isYY)) {
                                DownloadButtonHelper.setReserved(headerViewInstance.btn_download3)
                            } else {
                                DownloadButtonHelper.setReserve(headerViewInstance.btn_download3)
                            }
                        }
                    }
                }
                // Only the first row with the game id is handled. Its yyGame flag and button are
                // updated only when its view is available, and the loop stops there either way.
                for ((index2, cardGameEntity2) in mAdapter.data.withIndex()) {
                    if (gameId == cardGameEntity2.id) {
                        val button = mAdapter.getViewByPosition(index2 + mAdapter.headerLayoutCount, R.id.btn_download) as? DownloadButton2
                        if (button != null) {
                            cardGameEntity2.yyGame = data.isYY
                            if ((data.isYY)) {
                                DownloadButtonHelper.setReserved(button)
                            } else {
                                DownloadButtonHelper.setReserve(button)
                            }
                        }
                        break
                    }
                }
            }
            // On logout, all three header buttons return to the reserve look, every row's yyGame
            // flag is cleared, and the whole list is rebound so rows redraw from the cleared
            // flags.
            event.isLogout && isYyGameType() -> {
                // 退出登录
                if (top3DataList.size >= 3) {
                    DownloadButtonHelper.setReserve(headerViewInstance.btn_download1)
                    DownloadButtonHelper.setReserve(headerViewInstance.btn_download2)
                    DownloadButtonHelper.setReserve(headerViewInstance.btn_download3)
                }
                for (entity in mAdapter.data) {
                    entity.yyGame = false
                }
                mAdapter.notifyDataSetChanged()
            }
            event.isLoginSuccess && isYyGameType() -> {
                // After a login, requestYyIds asks again for the reserved ids.
                requestYyIds()
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onYyIdsChanged(yyIdSet: HashSet<String>) {
        // The base handling runs first, then the header slots are updated.
        super.onYyIdsChanged(yyIdSet)
        if (top3DataList.size >= 3) {
            // Every header item found in the set is marked reserved. The others are not changed
            // here.
            if (yyIdSet.contains(top3DataList[0].id)) {
                DownloadButtonHelper.setReserved(headerViewInstance.btn_download1)
            }
            if (yyIdSet.contains(top3DataList[1].id)) {
                DownloadButtonHelper.setReserved(headerViewInstance.btn_download2)
            }
            if (yyIdSet.contains(top3DataList[2].id)) {
                DownloadButtonHelper.setReserved(headerViewInstance.btn_download3)
            }
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // Every page is requested with the same rank type taken from the arguments; only the page
        // number changes.
        return ApiClient.instance.gameApi.getRankList(page, rankType)
    }
}
