/*
 * Decides whether and how a game download starts, launches installed games, and downloads an
 * emulator APK while showing a progress dialog. A request enters through downloadGame or one of
 * its aliases. For each entity, downloadGame runs optional install-confirm, Android-version and
 * tips dialogs. Only a dialog confirm callback, or the path with no tips, reaches startDownload,
 * which hands off to enqueueTasks. enqueueTasks asks for Wi-Fi confirmation when needed, shows the
 * accelerator prompt and enqueues into DownloadManager.instance2. No state is kept between calls,
 * and settings are read from SLApp.
 */
package com.lorvivik.mwzs.ui.game.download

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.isWifiConnected
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.google.GoogleSpeedFrameListFragment
import com.lorvivik.mwzs.ui.mine.GameManagerActivity
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PackageUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.CommonUtils as StringUtils
import com.xuexiang.xui.widget.progress.CircleProgressView
import java.io.File

/**
 * Stateless singleton. Every entry point needs a Context, and the accelerator prompt also needs
 * that Context to be an Activity.
 */
object GameUtils {

    private const val TAG = "GameUtils"
    /**
     * Shown first and coloured orange when the device's Android major version is below the game's
     * minimum. GAME_COMPAT_WARNING is appended to the same span.
     */
    private const val GAME_VERSION_WARNING = "检测到你的手机安卓版本低于此游戏最低兼容版本，请谨慎下载。"
    private const val GAME_COMPAT_WARNING = "如若下载可能会出现机型不兼容导致的游戏问题。"


    /**
     * 入队下载引擎，启动队列
     */
    private fun enqueueTasks(
        context: Context,
        entity: DownloadEntity? = null,
        entity1: GameItemEntity? = null,
        startDownloadListener: () -> Unit
    ) {
        // Both entities may be given. Each non-null one is handled on its own, with entity before
        // entity1.
        entity?.let {
            if (SLApp.instance.isWifiDownloadOnly() && !context.isWifiConnected()) {
                // When the Wi-Fi-only setting is on and Wi-Fi is not connected, enqueueing happens
                // only inside this confirm callback.
                DialogUtils.showConfirm(context) { _ ->
                    promptSpeedupInstall(context, entity)
                    DownloadManager.instance2.enqueue(
                        it.toDBTaskEntity(),
                        false, it.isNeedRealName, startDownloadListener
                    )
                }
            } else {
                // The accelerator prompt is shown but not awaited: the enqueue below runs right
                // away, so the download starts whatever the user later picks in that dialog.
                promptSpeedupInstall(context, entity)
                DownloadManager.instance2.enqueue(
                    it.toDBTaskEntity(),
                    false, it.isNeedRealName, startDownloadListener
                )
            }
        }
        // entity1 is passed to promptSpeedupInstall, whose parameter is a DownloadEntity, so
        // GameItemEntity is a DownloadEntity subtype.
        entity1?.let {
            if (SLApp.instance.isWifiDownloadOnly() && !context.isWifiConnected()) {
                DialogUtils.showConfirm(context) { _ ->
                    promptSpeedupInstall(context, entity1)
                    // Only this confirmed path posts CLICK_DOWNLOAD with the game id, and it does
                    // so before the task is enqueued.
                    EventBusUtils.postEvent(Event(Event.CLICK_DOWNLOAD, it.id))
                    DownloadManager.instance2.enqueue(
                        it.toDBTaskEntity(),
                        false, it.isNeedRealName, startDownloadListener
                    )
                }
            } else {
                promptSpeedupInstall(context, entity1)
                DownloadManager.instance2.enqueue(
                    it.toDBTaskEntity(),
                    false, it.isNeedRealName, startDownloadListener
                )
            }
        }
    }

    /**
     * Single funnel that every dialog callback in downloadGame calls. It only forwards to
     * enqueueTasks, so the entities and the listener pass through unchanged.
     */
    private fun startDownload(
        context: Context,
        entity: DownloadEntity? = null,
        entity1: GameItemEntity? = null,
        startDownloadListener: () -> Unit
    ) {
        // 入队下载引擎，启动队列
        enqueueTasks(context, entity, entity1, startDownloadListener)
    }

    /**
     * 检查应用的最低兼容版本
     */
    private fun isDeviceSdkBelow(compatAndroidVersion: String): Boolean {
        // Compares major versions only. Example: releaseVersion "9.1.1" gives 9 and a required
        // "10" gives 10, so 9 < 10 returns true. "8.0" against "8" gives 8 < 8, which is false.
        try {
            // 若出现 9.1.1 。 带2个点的，取第一位
            val current =
                if (DeviceInfo.releaseVersion.contains(".")) DeviceInfo.releaseVersion.split(
                    "."
                )[0] else DeviceInfo.releaseVersion
            // 若出现 9.1.1 。 带2个点的，取第一位
            val new =
                if (compatAndroidVersion.contains(".")) compatAndroidVersion.split(".")[0] else compatAndroidVersion
            // 获取到的应用版本小于最低兼容版本
            return current.toInt() < new.toInt()
        } catch (exception: Exception) {
        }
        // Any parse failure, such as an empty or non-numeric major part, ends here, so the version
        // warning is skipped rather than shown.
        return false
    }

    /**
     * 检测加速器应用是否安装
     */
    private fun promptSpeedupInstall(context: Context, entity: DownloadEntity) {
        // Prompts only when the game needs acceleration and neither the fixed accelerator package
        // nor the game's own package is installed. Otherwise nothing happens.
        if (entity.isNeedSpeed && !PackageUtils.isPackageInstalled(context, "com.rensania.accelerator") && !entity.package_name.isAppInstalled()) {
            // Context must be an Activity when the prompt is shown. Any other Context throws
            // ClassCastException at this cast.
            val activity: Activity = context as Activity
            val contentTipsSpan =
                SpanUtils.with("当前游戏需要网络加速器才可正常运行。\n安装完成后可通过页面中提供的第三方加速器打开运行，也可通过本页面“加速打开”按钮直接打开或在")
                    .append("我的游戏")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The blue "我的游戏" link inside the message opens GameManagerActivity
                            // with 3.
                            GameManagerActivity.start(context, 3)
                        }
                    })
                    .append("中加速打开。")
                    .create()
            // The dialog is dismissed on either button, and cancel does nothing more. Confirm
            // opens GoogleSpeedFrameListFragment inside FrgContainerTitleActivity, titled "加速器"
            // with right text "使用帮助", built from googleTagId, "54" and true.
            DialogUtils.showDialog(
                activity,
                content = contentTipsSpan,
                cancelText = "我知道了",
                confirmText = "下载加速器",
                title = "安装提示",
                textGravity = Gravity.START,
                dismissOnClick = true,
                confirmListener = {
                    val args = GoogleSpeedFrameListFragment.newInstance(
                        GoogleSpeedFrameListFragment.googleTagId,
                        "54",
                        true
                    )
                    FrgContainerTitleActivity.startWithRightText(
                        context,
                        GoogleSpeedFrameListFragment::class.java.name,
                        "加速器",
                        "使用帮助",
                        args
                    )
                },
                cancelListener = {},
            )
        }
    }

    /**
     * 启动游戏
     */
    fun launchGame(context: Context, gameId: String, packageName: String, compatifyGameVal: String?) {
        // The tips dialog needs both a compat text that is non-empty after HTML stripping and
        // isGameNotInLaunchTips returning true for this id. Otherwise AppUtils2.launchApp opens
        // the package directly.
        if (StringUtils.stripHtml(compatifyGameVal).isNotEmpty() && SLApp.cache.isGameNotInLaunchTips(gameId)) {
            DialogUtils.launchGameWithTips(context, compatifyGameVal, packageName, gameId)
        } else {
            AppUtils2.launchApp(context, packageName)
        }
    }

    // The names other screens call these by.
    fun startGameDownload(context: Context, entity: DownloadEntity? = null, entity1: GameItemEntity? = null) =
        downloadGame(context, entity, entity1)

    /**
     * Alias with no GameItemEntity and a no-op start listener.
     */
    fun download(context: Context, entity: DownloadEntity) = downloadGame(context, entity)

    /**
     * Alias that uses the default no-op completion callback.
     */
    fun downloadEmulator(context: Context, emuDownUrl: String) = showEmulatorDownloadDialog(context, emuDownUrl)

    /**
     * Each entity chooses among up to three dialogs before any download starts. Example:
     * installToast and showDownloadToast both true, device major 8, required 9. The install
     * confirm shows first, then the orange warning with game_download_tips, then startDownload
     * runs on its confirm.
     */
    fun downloadGame(
        context: Context,
        entity: DownloadEntity? = null,
        entity1: GameItemEntity? = null,
        startDownloadListener: () -> Unit = {}
    ) {
        entity?.let {
            // 去除汉字，获取游戏支持的最小安卓版本
            val requestVersion = StringUtils.removeChineseChars(it.system_version)

            // The third log line calls isDeviceSdkBelow again just for output; the decision below
            // calls it separately.
            LogUtils.info(TAG, "DeviceConstant.modelSdkVersion:" + DeviceInfo.releaseVersion)
            LogUtils.info(TAG, "requestVersion:" + requestVersion)
            LogUtils.info(TAG, "requestVersion:" + isDeviceSdkBelow(requestVersion))

            // The install confirm shows only when both the entity flag and the cached setting are
            // on. The version and tips checks then run only once its callback fires.
            if (it.installToast && SLApp.cache.showDownloadToast) {
                DialogUtils.showInstallConfirm(context, { _ ->
                    if (isDeviceSdkBelow(requestVersion)) {
                        val span =
                            SpanUtils.with(GAME_VERSION_WARNING)
                                .setForegroundColor(ContextCompat.getColor(context, R.color.orange))
                                .append(GAME_COMPAT_WARNING)
                                .create()
                        // Device too old: the warning span and the game's own tips share one
                        // dialog, and confirming it starts the download.
                        DialogUtils.showTipsDialog(context, span, it.game_download_tips) {
                            startDownload(context, entity, entity1, startDownloadListener)
                        }
                    } else {
                        // HTML is stripped only for the emptiness test; the dialog still receives
                        // the raw tips text.
                        if (StringUtils.stripHtml(it.game_download_tips).isNotEmpty()) { // 游戏弹窗提示内容不为空，显示弹窗
                            DialogUtils.showTipsDialog(context, content = it.game_download_tips) {
                                startDownload(context, entity, entity1, startDownloadListener)
                            }
                        } else { //弹窗提示内容为空，不显示弹窗，直接下载
                            // No dialog at all: the download starts immediately.
                            startDownload(context, entity, entity1, startDownloadListener)
                        }
                    }
                })
            } else {
                // Same three-way choice as above, but without the install confirm first.
                if (isDeviceSdkBelow(requestVersion)) {
                    val span =
                        SpanUtils.with(GAME_VERSION_WARNING)
                            .setForegroundColor(ContextCompat.getColor(context, R.color.orange))
                            .append(GAME_COMPAT_WARNING)
                            .create()
                    DialogUtils.showTipsDialog(
                        context,
                        span,
                        it.game_download_tips
                    ) {
                        startDownload(context, entity, entity1, startDownloadListener)
                    }
                } else {
                    if (StringUtils.stripHtml(it.game_download_tips).isNotEmpty()) {
                        DialogUtils.showTipsDialog(
                            context,
                            content = it.game_download_tips
                        ) {
                            startDownload(context, entity, entity1, startDownloadListener)
                        }
                    } else {
                        startDownload(context, entity, entity1, startDownloadListener)
                    }
                }
            }
        }
        // Mirrors the entity branch for GameItemEntity. Its callbacks pass both entity and entity1
        // on to startDownload.
        entity1?.let {
            // 去除汉字，获取游戏支持的最小安卓版本
            val requestVersion = StringUtils.removeChineseChars(it.system_version)

            LogUtils.info(TAG, "DeviceConstant.modelSdkVersion:" + DeviceInfo.releaseVersion)
            LogUtils.info(TAG, "requestVersion:" + requestVersion)
            LogUtils.info(TAG, "requestVersion:" + isDeviceSdkBelow(requestVersion))

            if (it.installToast && SLApp.cache.showDownloadToast) {
                DialogUtils.showInstallConfirm(context, { _ ->
                    if (isDeviceSdkBelow(requestVersion)) {
                        val span =
                            SpanUtils.with(GAME_VERSION_WARNING)
                                .setForegroundColor(ContextCompat.getColor(context, R.color.orange))
                                .append(GAME_COMPAT_WARNING)
                                .create()
                        DialogUtils.showTipsDialog(context, span, it.game_download_tips) {
                            startDownload(context, entity, entity1, startDownloadListener)
                        }
                    } else {
                        if (StringUtils.stripHtml(it.game_download_tips).isNotEmpty()) { // 游戏弹窗提示内容不为空，显示弹窗
                            DialogUtils.showTipsDialog(context, content = it.game_download_tips) {
                                startDownload(context, entity, entity1, startDownloadListener)
                            }
                        } else { //弹窗提示内容为空，不显示弹窗，直接下载
                            startDownload(context, entity, entity1, startDownloadListener)
                        }
                    }
                })
            } else {
                if (isDeviceSdkBelow(requestVersion)) {
                    val span =
                        SpanUtils.with(GAME_VERSION_WARNING)
                            .setForegroundColor(ContextCompat.getColor(context, R.color.orange))
                            .append(GAME_COMPAT_WARNING)
                            .create()
                    DialogUtils.showTipsDialog(
                        context,
                        span,
                        it.game_download_tips
                    ) {
                        startDownload(context, entity, entity1, startDownloadListener)
                    }
                } else {
                    if (StringUtils.stripHtml(it.game_download_tips).isNotEmpty()) {
                        DialogUtils.showTipsDialog(
                            context,
                            content = it.game_download_tips
                        ) {
                            startDownload(context, entity, entity1, startDownloadListener)
                        }
                    } else {
                        startDownload(context, entity, entity1, startDownloadListener)
                    }
                }
            }
        }
    }

    /**
     * Dialog 模拟器 下载提示框
     */
    fun showEmulatorDownloadDialog(context: Context, emuDownUrl: String, onCompleted: () -> Unit = {}) {
       (context as? Activity)?.run {
            // With a non-Activity context, the safe cast yields null and no dialog or download
            // happens. Back and outside touches can't cancel the dialog, so only the close button
            // or the end of the download dismisses it.
            CustomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_download_emulator)
                .withCancelable(false)
                .withCanceledOnTouchOutside(false)
                .withWidthRatio(0.82F)
                .withOnShowBlock { contentView: View ->
                    val dialog: DialogInterface = this
                    // This block runs when the dialog is shown, so the download starts only after
                    // show().
                    val ivClose = contentView.findViewById<ImageView>(R.id.ivClose)
                    val progress = contentView.findViewById<CircleProgressView>(R.id.progress)
                    // Saves under the APK directory using the URL's last path segment as the file
                    // name, e.g. ".../emu/app.apk" gives "app.apk".
                    val fileName = emuDownUrl.split("/").last()
                    val downLoadPath = "${FileUtils2.getApkDir()}${File.separator}$fileName"
                    // Force re-download fetches the file anew even if one already exists at
                    // downLoadPath. The returned id lets the close button pause this task.
                    val taskId = FileDownloader.getImpl().create(emuDownUrl)
                        .setPath(downLoadPath)
                        .setForceReDownload(true)
                        .setListener(object : FileDownloadListener() {
                            override fun pending(task: BaseDownloadTask?, soFar: Int, total: Int) {}
                            override fun paused(task: BaseDownloadTask?, soFar: Int, total: Int) {}
                            override fun warn(task: BaseDownloadTask?) {}
                            // On failure the dialog closes, the task is paused by id and a retry
                            // toast is shown; onCompleted is not called.
                            override fun error(task: BaseDownloadTask, e: Throwable?) {
                                dialog.dismiss()
                                FileDownloader.getImpl().pause(task.id)
                                "模拟器下载失败，请重试".showMessage()
                            }

                            // Order matters: fill the progress ring, run the caller's callback,
                            // close the dialog, then start the install.
                            override fun completed(task: BaseDownloadTask?) {
                                progress.setProgress(100F)
                                onCompleted()
                                dialog.dismiss()
                                // The install uses the application context rather than the
                                // dialog's Activity.
                                val ctx = SLApp.context.applicationContext
                                AppUtils2.installApk(ctx, File(downLoadPath))
                            }

                            // Percent of bytes received, e.g. 512 of 2048 gives 25.
                            override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {
                                progress.setProgress(soFar.toFloat() / total * 100F)
                            }
                        }).start()
                    // Closing pauses the task by its id rather than removing it, then dismisses
                    // the dialog.
                    ivClose.setOnClickListener {
                        FileDownloader.getImpl().pause(taskId)
                        dialog.dismiss()
                    }
                }
                .show()
        }


    }

}
