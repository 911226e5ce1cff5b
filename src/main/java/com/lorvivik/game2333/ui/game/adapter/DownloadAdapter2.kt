/*
 * Drives the download button shown in each row of a game list, from first download through unzip,
 * install, open and game booking. The host must call onCreate to attach the progress listener and
 * the package-added receiver, and onDestroy to detach them and release the installer. convert
 * records each item's download id against its data index and paints the button from the download
 * manager's current status. Clicks are dispatched on the button's own state. Progress callbacks
 * come back through TaskProgressListener, which uses the same id-to-index map to find the row and
 * repaint it. The package receiver switches matching rows to the open state.
 */
package com.lorvivik.game2333.ui.game.adapter

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.ui.witget.DownloadButton as DownloadButton2
import com.lorvivik.libumeng.ShareInfo as ShareParams
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.ClickUtils
import com.lorvivik.mwzs.common.StatsUtils
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.common.checkApkUrl
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.isToday
import com.lorvivik.mwzs.common.isWifi
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameShareInfo
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.ext.getStringRes as idToString
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.http.observer.DataObserver
import com.lorvivik.mwzs.http.observer.SimpleObserver
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.download.ApksInstaller
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.game.dialog.ShareAdDialog
import com.lorvivik.mwzs.ui.game.helper.GameHelper
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.witget.LoadingDialog
import com.lorvivik.mwzs.ui.witget.download.yygame.YyGameDownloadTextView
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverHelper
import com.lorvivik.mwzs.utils.install.InstallSettings
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import download.game.button.helper.DownloadButtonHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Adapter for game rows whose btn_action view is a DownloadButton2. retryKeyPrefix and
 * retryKeyFactory only feed buildKey, which names each started download task. Subclasses can
 * change behaviour through the open members: keyPosition, onChildClicked, setButtonAction,
 * clickDownload, resumable and downloadLabel.
 */
open class DownloadAdapter2<T : GameItemEntity>(layoutResId: Int, private val retryKeyPrefix : String? = null, private val retryKeyFactory : ((Int) -> String?)? = null) : BaseSingleItemAdapter<T>(layoutResId) {

    companion object {
        const val TAG = "DownloadAdapter"
    }

    /**
     * Set only when onCreate registers the package receiver, so onDestroy unregisters only a
     * receiver this adapter registered itself.
     */
    private var isReceiverRegistered = false
    /**
     * Created by installApk on the first split-package install and reused after that. onDestroy
     * releases it.
     */
    private var installer: ApksInstaller? = null
    /**
     * Maps a download id to that item's index in data, with header rows excluded. convert writes
     * it, TaskProgressListener.update reads it and onDestroy clears it.
     */
    private val positionByDownloadId = SparseArray<Int>()
    open val resumable = true
    open val downloadLabel = "下载"

    /**
     * 下载任务listener
     */
    private val taskListener by lazy {
        // Lazy, so onCreate adds and onDestroy removes the same listener instance.
        TaskProgressListener()
    }

    /**
     * 监听安装广播
     */
    private val packageReceiver = object : BroadcastReceiver() {
        // Handles only ACTION_PACKAGE_ADDED. The data string has the form "package:com.example",
        // and removing the prefix leaves "com.example", which is compared with each item's
        // package_name.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
                val packageString = intent.dataString
                if (packageString == null) {
                    return
                } else {
                    val packageName = packageString.replace("package:", "")
                    data.forEachIndexed { index, entity ->
                        if (packageName == entity.package_name) {
                            // Install stats, the installed notice and deletion of the finished
                            // task run only when MainActivity is not on the activity stack. The
                            // button reset below runs either way.
                            if (!ActivityStack.getInstance().contains(MainActivity::class.java)) {
                                StatsUtils.reportInstall(entity.id, entity.game_type.toString())
                                SLApp.getInstance().onGameInstalled(entity.id)
                                DownloadManager.getInstance().deleteTask(entity.downloadId, entity.path)
                            }

                            // 重置下载按钮的显示状态
                            getViewByPosition(headerLayoutCount + index, R.id.btn_action)?.let {
                                if (it is DownloadButton2) {
                                    DownloadButtonHelper.setOpen(it)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private val loadingDialog by lazy {
        // Not cancelable by the user. Built on first access only.
        LoadingDialog(mContext, R.string.toast_install_apks.idToString(), cancelable = false)
    }

    /**
     * Package names collected when the user confirms the signature-mismatch dialog in
     * checkSignature, or through addPendingPackage. Callers query and remove entries through the
     * helper methods below.
     */
    val pendingPackages: HashSet<String> by lazy { HashSet<String>() }

    init {
        // onChildClicked runs for every child click. Only a click on btn_action is then routed to
        // clickDownload, together with the item at that position.
        setOnItemChildClickListener { _, view, position ->
            onChildClicked(view , position)
            if (view.id == R.id.btn_action) {
                val btnAction = view as DownloadButton2
                clickDownload(btnAction, data[position], position)
            }
        }
    }

    /**
     * Hook for subclasses to react to any child click. It does nothing here.
     */
    open fun onChildClicked(view: View, position: Int) {

    }

    /**
     * Turns the 0-based data index into the number used in download keys. By default position 0
     * becomes 1.
     */
    open fun keyPosition(position: Int): Int {
        return position + 1
    }

    /**
     * A non-null value from retryKeyFactory wins. Otherwise prefix "home" at position 2 gives
     * keyPosition 3 and the key "home_3_d". The same key is used by both start paths and by the
     * timeout and abort restarts in TaskProgressListener.
     */
    private fun buildKey(position: Int): String {
        retryKeyFactory?.invoke(position)?.let { return it }
        return "${retryKeyPrefix}_${keyPosition(position)}_d"
    }

    fun isPendingPackage(packageName: String): Boolean {
        return pendingPackages.contains(packageName)
    }

    fun removePendingPackage(packageName: String) {
        pendingPackages.remove(packageName)
    }

    fun addPendingPackage(packageName: String) {
        pendingPackages.add(packageName)
    }

    /**
     * The download listener is always added. Pass registerReceiver = false to skip the
     * package-added receiver.
     */
    fun onCreate(context: Context, registerReceiver: Boolean = true) {
        DownloadManager.getInstance().addListener(taskListener)
        if (registerReceiver) {
            ReceiverHelper.register(context, packageReceiver)
            isReceiverRegistered = true
        }
    }

    /**
     * After the map is cleared, any late progress callback finds no position and returns at the
     * first check in update.
     */
    fun onDestroy(context: Context, unRegister: Boolean = true) {
        DownloadManager.getInstance().removeListener(taskListener)
        positionByDownloadId.clear()
        if (unRegister) {
            if (isReceiverRegistered) {
                ReceiverHelper.unregister(context, packageReceiver)
            }
        }
        installer?.release()
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // adapterPosition minus headerLayoutCount is the data index. Rebinding overwrites the
        // entry, so the map follows the latest row that showed each download id.
        positionByDownloadId.put(item.downloadId, holder.adapterPosition - headerLayoutCount)
        holder.addOnClickListener(R.id.btn_action)
        // The downloader status decides only how the button looks. The click handler later reads
        // the button's own state instead.
        val s = DownloadManager.getInstance().getStatus(item.downloadId)
        val btnAction = holder.getView<View>(R.id.btn_action) as DownloadButton2
        updateButtonState(s, btnAction, item)
    }


    /**
     * Maps the downloader status to a button look: -3 completed, -2 paused, 1 pending, 2 connected
     * and 3 downloading. Any other code, including the error code and a task the manager does not
     * know, falls back to setButtonAction, which decides from the item itself.
     */
    private fun updateButtonState(s: Byte, btnAction: DownloadButton2, item: GameItemEntity) {
        LogUtils.d(TAG, "NAME:${item.title}STATUS:$s")
        when (s.toInt()) {
            // 已完成
            -3 -> {
                // 检查是否正在解压
                if (UnzipIntentService.isUnzipping(item.downloadId)) {
                    DownloadButtonHelper.setUnzipping(btnAction, "解压中")
                }
                else {
                    DownloadButtonHelper.setInstall(btnAction)
                }
            }
            // 已暂停
            -2 -> {
                DownloadButtonHelper.setPause(btnAction)
            }
            // 等待中
            1 -> {
                DownloadButtonHelper.setPending(btnAction)
            }
            // 已连接或下载中
            2, 3 -> {
                // Progress is read from DownloadManager only at bind time. Later update callbacks
                // keep it current.
                val sofar = DownloadManager.getInstance().getSoFar(item.downloadId)
                val total = DownloadManager.getInstance().getTotal(item.downloadId)
                DownloadButtonHelper.setProgress(
                    btnAction,
                    sofar,
                    total,
                    fileTotalSize = item.fileTotalSize
                )
            }
            else -> {
                setButtonAction(btnAction, item)
            }
        }
    }

    open fun setButtonAction(btnAction: DownloadButton2, item: GameItemEntity) {
        if (item.isNotCopyright) {
            DownloadButtonHelper.setNoCopyright(btnAction)
        } else if (ToastUtil.isInstalled(item.package_name)) {
            DownloadButtonHelper.setOpen(btnAction)
        } else {
            if (item.isYYGame) {
                if (item.apk_url.isEmpty()) {
                    if (item.isYYGameSuccess) {
                        DownloadButtonHelper.setBooked(btnAction)
                    } else {
                        DownloadButtonHelper.setBook(btnAction)
                    }
                } else {
                    DownloadButtonHelper.setTrial(btnAction, "试玩")
                }
            } else {
                DownloadButtonHelper.setNormal(btnAction)
            }
        }
    }

    open fun clickDownload(btnDownload: DownloadButton2, item: GameItemEntity, adapterPosition: Int) {
        LogUtils.d(TAG, "clickDownload:STATE:" + btnDownload.state)
        // Rapid repeat clicks are dropped before any dispatch. A button state not listed below
        // does nothing.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (btnDownload.state) {
            // State 0 goes through startDownload, which hands off to GameHelper.download. State 2
            // goes through requestDownloadPermission, which starts the task directly and may ask
            // first about mobile data.
            0 -> startDownload(item, adapterPosition)
            1 -> {
                // Only pauses the task. The repaint arrives later as a -2 update in
                // TaskProgressListener.
                FileDownloader.getImpl().pause(item.downloadId)
            }
            2 -> requestDownloadPermission(item, adapterPosition)
            3 -> {
                // For a zip item: extract it if it is not yet unzipped. If it is unzipped, install
                // the APK at zipApkPath when that file exists, and otherwise offer to download
                // again.
                if (item.isZipFile) {
                    LogUtils.d(TAG, DownloadManager.getInstance().isUnzipped(item.downloadId).toString())
                    if (!DownloadManager.getInstance().isUnzipped(item.downloadId)) {
                        DownloadButtonHelper.setUnzipping(btnDownload, "解压中")
                        UnzipIntentService.start(mContext, item.path, item.id, item.downloadId, item.title)
                    } else {
                        if (File(item.zipApkPath).exists()) {
                            installApp(btnDownload, item, item.zipApkPath)
                        } else {
                            showRedownloadDialog(btnDownload, item, adapterPosition)
                        }
                    }
                } else if (item.isApksFile) {
                    // When MiuiUtils.isMiui() is true, the install tip setting is enabled and the
                    // context is an AppCompatActivity, a settings dialog is shown first and it
                    // calls installApk afterwards. Otherwise the split package installs directly.
                    if (com.aefyr.sai.utils.MiuiUtils.isMiui() && InstallSettings.isTipEnabled() && mContext is AppCompatActivity) {
                        showInstallPermissionDialog(item.path)
                    } else {
                        installApk(item.path)
                    }
                } else {
                    val file = File(item.path)
                    if (file.exists()) {
                        installApp(btnDownload, item, item.path)
                    } else {
                        showRedownloadDialog(btnDownload, item, adapterPosition)
                    }
                }
            }
            4 -> {
                // Opens the game if its package is installed. Otherwise a confirm dialog resets
                // the button and starts the download again.
                if (AppUtils.isInstalled(mContext, item.package_name)) {
                    GameHelper.openGame(mContext, item.id, item.package_name, item.game_open_tips)
                } else {
                    mContext.let {
                        ConfirmDialog.with(it as Activity)
                            .setContent("当前游戏已卸载，是否重新下载？")
                            .setOnConfirmClick(View.OnClickListener {
                                DownloadButtonHelper.setNormal(btnDownload)
                                startDownload(item, adapterPosition)
                            })
                            .show()
                    }
                }
            }
            5 -> {
                // Booking needs a logged-in user with a bound mobile number. Without a login the
                // user is sent to login; without a bound number, to the bind-mobile screen.
                if (UserInfoManager.getInstance().isLogin()) {
                    if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
                        showBookDialog(adapterPosition, btnDownload, item.id)
                    } else {
                        ToastUtil.show("绑定手机后才能预约游戏喔~")
                        BindMobileActivity.start(mContext, false)
                    }
                } else {
                    LoginByMobileActivity.start(mContext)
                }
            }
            6 -> {
                DialogUtils.showGameTipsDialog(mContext, item.id, item.title)
            }
            // cancelBooking checks for a bound mobile number again before calling the API.
            8 -> cancelBooking(adapterPosition, btnDownload, item.id)
            9 -> {
                GameDetailActivity2.start(mContext, item.id, item.catid)
            }
            else -> { }
        }
    }

    private fun checkSignature(signature: String, item: GameItemEntity, path: String) {
        LogUtils.d("GAME_SIGNATURE", "SIGN:$signature")
        // Installs straight away when the APK's signature equals that of the installed package, or
        // when the item is not flagged isMoWanSign. Otherwise a mismatch dialog is shown, and its
        // click adds the package to pendingPackages.
        if (signature == AppUtils.getSignature(mContext, item.package_name) || !item.isMoWanSign) {
            AppUtils.install(mContext, File(path))
        } else {
            DialogUtils.showSignatureDiffDialog(mContext as Activity, item.package_name, item.title, View.OnClickListener {
                pendingPackages.add(item.package_name)
            })
        }
    }

    /**
     * 存储权限申请回调
     */
    inner class PermissionCallback(
            val item: GameItemEntity, val adapterPosition: Int) : PermissionUtils.PermissionCallback {

        /**
         * When the mobile-network tip is enabled and the device is not on Wi-Fi, the task starts
         * only after the user confirms. Confirming also turns the tip off for later downloads.
         */
        override fun onGranted(permissionsGranted: MutableList<String>?) {
            if (SLApp.getInstance().isMobileNetTipEnabled() && !isWifi(mContext)) {
                DialogUtils.showMobileNetDialog(mContext) {
                    SLApp.getInstance().setMobileNetTipEnabled(false)
                    DownloadManager.getInstance().startTask(item.toDBTaskEntity(), buildKey(adapterPosition))
                }
            } else {
                DownloadManager.getInstance().startTask(item.toDBTaskEntity(), buildKey(adapterPosition))
            }
        }

        override fun onDenied(permissionsDeniedForever: MutableList<String>?, permissionsDenied: MutableList<String>?) {
            // Only permanent denials show the permission-denied dialog. Ordinary denials end
            // silently.
            if (!permissionsDeniedForever.isNullOrEmpty()) {
                DialogUtils.showPermissionDeniedDialog(mContext)
            }
        }
    }

    private fun requestDownloadPermission(item: GameItemEntity, adapterPosition: Int) {
        // An apk_url rejected by checkApkUrl ends the click here, before any permission is
        // requested.
        if (!checkApkUrl(item.apk_url, mContext)) {
            return
        }
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(PermissionCallback(item, adapterPosition))
                .rationale(NoRetryRationale)
                .request()
    }

    private object NoRetryRationale : PermissionUtils.RationaleHandler {
        override fun rationale(callback: PermissionUtils.RationaleHandler.Callback) {
            // Always answers again(false), so the permission is not asked for a second time after
            // a rationale.
            callback.again(false)
        }
    }

    private fun installApk(path: String) {
        // One ApksInstaller is kept per adapter until onDestroy releases it.
        if (installer == null) {
            installer = ApksInstaller(mContext)
        }
        installer?.install(path)
    }

    private fun installApp(btnAction: DownloadButton2, item: GameItemEntity, filePath: String, installWithNormalWay: Boolean = true) {
        // If the package is not installed, installWithNormalWay decides whether the file goes to
        // the system installer. The completion callback passes false, so nothing happens in that
        // case. If the package is installed, its signature is compared first.
        if (!AppUtils.isInstalled(mContext, item.package_name)) {
            if (installWithNormalWay) {
                AppUtils.install(mContext, File(filePath))
            }
            return
        }
        // 已安装时先比对安装包签名
        Observable.create(SignatureEmitter(filePath))
                .compose(RxUtils.ioToMain())
                .subscribe(object : SimpleObserver<String>() {
                    override fun onStart() {
                        DownloadButtonHelper.setLoading(btnAction)
                    }

                    override fun onNext(value: String) {
                        DownloadButtonHelper.setInstall(btnAction)
                        btnAction.setEnabled(true)
                        checkSignature(value, item, filePath)
                    }
                })
    }

    /**
     * Shows a toast only on a successful share. Cancel, error and start are ignored.
     */
    class ShareListener : UMShareListener {
        override fun onResult(media: SHARE_MEDIA?) {
            ToastUtil.show("分享成功")
        }

        override fun onCancel(media: SHARE_MEDIA?) {
        }

        override fun onError(media: SHARE_MEDIA?, e: Throwable?) {
        }

        override fun onStart(media: SHARE_MEDIA?) {
        }

    }

    private fun showShareDialog(info: GameShareInfo) {
        val context = mContext
        // The share dialog needs supportFragmentManager, so any context that is not an
        // AppCompatActivity skips sharing.
        if (context is AppCompatActivity) {
            val mManager: FragmentManager = context.supportFragmentManager
            val d = ShareParams().apply {
                setUrl(info.share_url)
                setTitle(info.share_title)
                setDesc(info.share_desc)
                setThumb(info.thumb)
            }
            UmengStats.showShare(mManager, d, false, ShareListener())
        }
    }

    private fun fetchShareInfo(item: GameItemEntity) {
        // Errors are swallowed. The ad dialog appears only when the server sets isShowDialog.
        ApiManager.getInstance().getApi()
            .getShareInfo(item.id, item.catid)
            .compose(RxUtils.handleResult())
            .compose(RxUtils.ioToMain())
            .subscribe(object : DataObserver<GameShareInfo>() {
                override fun onSuccess(t: GameShareInfo) {
                    if (t.isShowDialog) {
                        showAdDialog(item, t)
                    }
                }

                override fun onError(e: Throwable) { }

            })
    }

    private fun showAdDialog(item: GameItemEntity, info: GameShareInfo) {
        // Returns when the downloader's temp file for item.path exists.
        val s = com.liulishuo.filedownloader.util.FileDownloadUtils.getTempPath(item.path)
        val exists = File(s).exists()
        if (exists) {
            return
        }
        // 同一天内最多展示三次
        if (isToday(SLApp.getInstance().getAdDialogDate())) {
            val dayShow = SLApp.getInstance().getAdDialogCount()
            if (dayShow > 2) {
                return
            }
        } else {
            SLApp.getInstance().resetAdDialogCount()
            SLApp.getInstance().saveAdDialogDate()
        }
        SLApp.getInstance().addAdDialogCount()
        val onClickListener = View.OnClickListener {
            showShareDialog(info)
        }
        ShareAdDialog(mContext, onClickListener)
            .show()
    }

    /**
     * Computes the signature of the APK at path s inside subscribe. Under ioToMain this runs off
     * the main thread.
     */
    class SignatureEmitter(private val s: String) : ObservableOnSubscribe<String> {

        override fun subscribe(it: ObservableEmitter<String>) {
            it.onNext(FileUtils.getApkSignature(s))
        }
    }

    private fun showBookDialog(position: Int, button: DownloadButton2, id: String) {
        val context = mContext
        // The booking dialog is shown only with an Activity context. Any other context does
        // nothing.
        if (context != null && context is Activity) {
            CommonDialog.Builder(context)
                    .setLayout(R.layout.dialog_game_yy)
                    .setStyle(R.style.dialog_bg_transparent)
                    .setDimAmount(0.8F)
                    .setViewCallback(BindDialogInflater(position, button))
                    .show()
        }
    }

    /**
     * Uses the same URL check and storage request as requestDownloadPermission. On grant it hands
     * off to GameHelper.download with the buildKey key and does not ask about mobile data here.
     */
    fun startDownload(item: GameItemEntity, position: Int) {
        if (!checkApkUrl(item.apk_url, mContext)) {
            return
        }
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(object : PermissionUtils.PermissionCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>?) {
                        GameHelper.download(mContext, item = item, downloadKey = buildKey(position))
                    }

                    override fun onDenied(permissionsDeniedForever: MutableList<String>?, permissionsDenied: MutableList<String>) {
                        if (!permissionsDeniedForever.isNullOrEmpty()) {
                            DialogUtils.showPermissionDeniedDialog(mContext)
                        }
                    }
                })
                .request()
    }

    /**
     * position is the data index captured when the dialog was shown. data[position] is read each
     * time the views are filled or OK is pressed.
     */
    private inner class BindDialogInflater(val position: Int, val button: DownloadButton2) : CommonDialog.DialogViewCallback {
        override fun inflate(dialog: DialogInterface, view: View) {
            val placeView = view.findViewById<View>(R.id.view_place)
            // The spacer and the in-dialog download button appear only when the item has an
            // apk_url. The button then receives the item and retryKeyPrefix.
            ViewUtils.setVisible(placeView, data[position].apk_url.isNotEmpty())
            val downloadView = view.findViewById<YyGameDownloadTextView>(R.id.btn_download)
            ViewUtils.setVisible(downloadView, data[position].apk_url.isNotEmpty())
            if (data[position].apk_url.isNotEmpty()) {
                view.findViewById<YyGameDownloadTextView>(R.id.btn_download).setGameDownloadEntity(data[position],retryKeyPrefix)
            }
            view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener(DismissClick(dialog))
            val tvTitle = view.findViewById<TextView>(R.id.tv_mobile)
            tvTitle.text = "预约手机号："
            val etInputUserName = view.findViewById<REditText>(R.id.et_mobile)
            // Prefills the bound mobile number, focuses the field and puts the caret after the
            // last character.
            etInputUserName.setText(UserInfoManager.getInstance().getUserInfo().mobile)
            view.findViewById<EditText>(R.id.et_mobile).isFocusable = true
            view.findViewById<EditText>(R.id.et_mobile).isFocusableInTouchMode = true
            view.findViewById<REditText>(R.id.et_mobile).requestFocus()
            view.findViewById<REditText>(R.id.et_mobile).setSelection(view.findViewById<REditText>(R.id.et_mobile).length())
            view.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(MobileCheckListener(view))
            view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener(BindClickListener(dialog, view))
            // Follows the same rule as MobileCheckListener. With the checkbox ticked, OK is
            // enabled only at 11 characters, so 10 disables it and 11 enables it. With the box
            // unticked, OK stays enabled.
            ViewUtils.addTextWatcher(view.findViewById<REditText>(R.id.et_mobile)) {
                afterTextChanged { editable ->
                    if (view.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        view.findViewById<RTextView>(R.id.tv_ok).isEnabled = editable?.length == 11
                    } else {
                        view.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
                    }
                }
            }
        }

        private inner class MobileCheckListener(val view: View) : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (!isChecked) {
                    // Unticking always enables OK, because no number is sent without the tick.
                    view.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
                } else {
                    val length = view.findViewById<REditText>(R.id.et_mobile).length()
                    // Ticking enables OK only at exactly 11 characters.
                    view.findViewById<RTextView>(R.id.tv_ok).isEnabled = length == 11
                }
            }

        }

        private inner class BindClickListener(val dialog: DialogInterface, val view: View) : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog closes before the request is made. The typed number is sent only when
                // the checkbox is ticked, otherwise an empty string, and bookGame turns the tick
                // into "1" or "0".
                dialog.dismiss()
                val qqText = if (view.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                    val etInputQQ = view.findViewById<REditText>(R.id.et_mobile)
                    etInputQQ.text.toString().trim()
                } else {
                    ""
                }
                bookGame(position, button, data[position].id, view.findViewById<CheckBox>(R.id.checkbox).isChecked, qqText)
            }

        }

        private inner class DismissClick(val dialog: DialogInterface) : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        }

    }

    /**
     * 下载进度监听
     */
    private inner class TaskProgressListener : DownloadManager.DownloadListener {
        override fun update(state: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, e: Throwable?) {
            // Drops callbacks for ids that have no row. It also drops them when the stored index
            // is out of range or the item there now has another download id, as happens after the
            // list has changed.
            val position = positionByDownloadId.get(task.id) ?: return
            val adapterSize = itemCount
            if (position < 0 || adapterSize <= position || position >= data.size || data[position].downloadId != task.id) return
            getViewByPosition(headerLayoutCount + position, R.id.btn_action)?.let {
                if ((it is DownloadButton2)) {
                    when (state.toInt()) {
                        // 出错
                        -1 -> {
                            LogUtils.d(TAG, "error:" + e?.message)
                            // When the download runs out of space and storage is low, the storage dialog is
                            // shown and the button is reset. Every other error goes through the
                            // network checks below.
                            if (e is FileDownloadOutOfSpaceException && CommonUtils.isStorageLow(mContext)) {
                                DialogUtils.showStorageFullDialog(mContext)
                                DownloadButtonHelper.setNormal(it)
                            } else {
                                // When the network is up and the host resolved, the exception type
                                // chooses the handling below. Otherwise the user gets a
                                // poor-network toast and the button shows paused.
                                if (isNetworkAvailable(mContext) && e !is UnknownHostException) {
                                    when {
                                        // A 404 or a malformed URL clears the downloader's data
                                        // and the task record, so the next click starts from
                                        // scratch.
                                        e is FileDownloadHttpException && e.message?.contains("404") == true -> {
                                            showToast(mContext, "下载失败，请稍后重试")
                                            FileDownloader.getImpl().clear(task.id, task.path)
                                            DownloadManager.getInstance().deleteTask(
                                                task.id,
                                                task.path
                                            )
                                            DownloadButtonHelper.setNormal(it)
                                        }
                                        e is MalformedURLException ->
                                        {
                                            showToast(mContext, "下载链接失效，请在游戏详情中反馈给我们喔~")
                                            FileDownloader.getImpl().clear(task.id, task.path)
                                            DownloadManager.getInstance().deleteTask(task.id, task.path)
                                            DownloadButtonHelper.setNormal(it)
                                        }
                                        // Timeouts and aborted connections restart the same task
                                        // at once with the same key, without prompting the user.
                                        e is SocketTimeoutException -> {
                                            val key = buildKey(position)
                                            DownloadManager.getInstance().startTask(data[position].toDBTaskEntity(), key)
                                        }
                                        e is SocketException && e.message?.contains("Software caused connection abort") == true -> {
                                            val key = buildKey(position)
                                            DownloadManager.getInstance().startTask(data[position].toDBTaskEntity(), key)
                                        }
                                        else -> {
                                            // For any other error the toast depends on a setting,
                                            // but the error dialog always shows and the button
                                            // goes to paused.
                                            if (SLApp.getInstance().isShowDownloadErrorToast()) {
                                                showToast(mContext, "下载失败，请重新尝试或联系客服解决")
                                            }
                                            DialogUtils.showDownloadErrorDialog(mContext)
                                            DownloadButtonHelper.setPause(it)
                                        }
                                    }

                                } else {
                                    LogUtils.d(TAG, "isNetworkAvailable:" + task.V() + "；" + task.d0())
                                    showToast(mContext, "网络状态不佳，请稍候重试")
                                    DownloadButtonHelper.setPause(it)
                                }
                            }
                            // Every non-null error is also posted on the event bus with the item
                            // id, the exception class and message, and realDownloadUrl.
                            if (e != null) {
                                LogUtils.d(TAG, "${e.javaClass.name}:${e.message}")
                                EventBusUtils.post(Event(12, DownloadErrorData(data[position].id, "${e.javaClass.name}:${e.message}", data[position].realDownloadUrl)))
                            }
                        }
                        // 已完成
                        -3 -> {
                            LogUtils.d(TAG, "completed:${task.url}")
                            // Whether the file is an archive is decided from the task URL.
                            // Extraction starts only if hasEnoughSpace accepts the archive's
                            // length; otherwise a space dialog is shown.
                            val isZipFile = CommonUtils.isZipFile(task.url)
                            if (isZipFile) {
                                val apkFile = File(task.path)
                                if (FileUtils.hasEnoughSpace(apkFile.length())) {
                                    DownloadButtonHelper.setUnzipping(it, "解压中")
                                    UnzipIntentService.start(mContext, task.path, data[position].id, task.id, data[position].title)
                                } else {
                                    DialogUtils.showSpaceNotEnoughDialog()
                                }
                            } else {
                                DownloadButtonHelper.setInstall(it)
                                // For a non-archive, the button shows install, and installApp gets
                                // the path with ".zip" replaced by ".apk". With
                                // installWithNormalWay false, only an already-installed package
                                // goes on to the signature check.
                                installApp(it, data[position], task.path.replace(".zip", ".apk"), installWithNormalWay = false)
                            }
                            // Split packages are also handed to the installer, apart from the zip
                            // and non-zip branches above.
                            if (data[position].isApksFile) {
                                if (com.aefyr.sai.utils.MiuiUtils.isMiui() && InstallSettings.isTipEnabled() && mContext is AppCompatActivity) {
                                    showInstallPermissionDialog(task.path)
                                } else {
                                    installApk(task.path)
                                }
                            }
                        }
                        // 已暂停
                        -2 -> {
                            // A pause with a total of 0 bytes resets the button to normal. Any
                            // known total shows the paused look.
                            if (DownloadManager.getInstance().getTotal(task.id) == 0L) {
                                val pausedInfo = "paused:" + DownloadManager.getInstance().getTotal(task.id)
                                DownloadButtonHelper.setNormal(it)
                            } else {
                                DownloadButtonHelper.setPause(it)
                            }
                        }
                        // 下载中
                        3 -> {
                            LogUtils.d(TAG, "progress")
                            // The progress display uses the task's values together with the item's
                            // fileTotalSize.
                            DownloadButtonHelper.setProgress(it, task.V(), task.d0(), fileTotalSize = data[position].fileTotalSize)
                        }
                        // 等待中或已连接
                        1, 2 -> {
                            LogUtils.d(TAG, "pending")
                            DownloadButtonHelper.setPending(it)
                        }
                    }
                }
            }
        }
    }

    private fun showInstallPermissionDialog(path: String) {
        // The cast needs an AppCompatActivity context. Both callers check for one before calling.
        val act = mContext as AppCompatActivity
        DialogUtils.showInstallSettingDialog(act) { installApk(path) }
    }

    private fun showRedownloadDialog(btnAction: DownloadButton2, item: GameItemEntity, position: Int) {
        mContext.let {
            // Confirming resets the button and runs startDownload again with the same position.
            ConfirmDialog.with(it as Activity)
                .setContent("安装包不存在，是否重新下载？")
                .setConfirmText("重新下载")
                .setOnConfirmClick(View.OnClickListener {
                    DownloadButtonHelper.setNormal(btnAction)
                    startDownload(item, position)
                })
                .show()
        }
    }

    private fun cancelBooking(adapterPosition: Int, btnAction: DownloadButton2, id: String) {
        // On success the item is marked not booked, the button becomes bookable and a YYEventData
        // with false is posted. Without a bound mobile number the user is sent to bind one.
        if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
            ApiManager.getInstance().getApi()
                .cancelBookGame(id)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .subscribe(object : CodeObserver<Any>() {
                    override fun onCodeSuccess() {
                        ToastUtil.show("已取消预约")
                        data[adapterPosition].setYyGame(false)
                        DownloadButtonHelper.setBook(btnAction)
                        EventBusUtils.post(Event(27, YYEventData(id, false)))
                    }
                })
        } else {
            BindMobileActivity.start(mContext, false)
        }
    }

    private fun bookGame(adapterPosition: Int, btnAction: DownloadButton2, id: String, checked: Boolean, qq: String) {
        // On success the item is marked booked, the button shows booked and a YYEventData with
        // true is posted. Without a bound mobile number the user is sent to bind one.
        if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
            ApiManager.getInstance().getApi()
                .bookGame(id, if (checked) "1" else "0", qq)
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResult())
                .subscribe(object : CodeObserver<Any>() {
                    override fun onCodeSuccess() {
                        showToast(mContext, SLApp.context.getString(R.string.toast_yy_success))
                        data[adapterPosition].setYyGame(true)
                        DownloadButtonHelper.setBooked(btnAction)
                        EventBusUtils.post(Event(27, YYEventData(id, true)))
                    }
                })
        } else {
            BindMobileActivity.start(mContext, false)
        }
    }

}
