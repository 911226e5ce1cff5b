/*
 * Installs a split-APK archive through the SAI flex installer while showing a progress dialog, and
 * reports failures that are not aborts to the server. install records the path and game id, shows
 * the dialog and skips paths already in the shared pendingPaths set. It then creates the installer
 * once and registers the observer. Once the storage permission is granted, it builds a zip source
 * and enqueues a session. The observer reacts to session status changes and clears pendingPaths on
 * success or failure.
 */
package com.lorvivik.mwzs.ui.download

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.aefyr.sai.installer2.base.model.SaiPiSessionStatus
import com.aefyr.sai.installer2.impl.FlexSaiPackageInstaller
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.isAlive
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.api.ApiManager as ApiProvider
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.xuexiang.xui.utils.e_2
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

class ApksInstaller(private val context: Context) {

    /**
     * Created on the first install call and reused afterwards; its observer stays registered until
     * cancelInstall.
     */
    private var session: FlexSaiPackageInstaller? = null

    private var progressDialog: CommonDialog? = null

    /**
     * Overwritten by every install call, so an error report carries the path and game id of the
     * latest call even when an earlier session is the one that failed.
     */
    private var path: String? = null
    private var gameId: String? = null

    /**
     * Lazy so that register and unregister both receive the same observer instance.
     */
    private val installCallbackLazy by lazy {
        object : com.aefyr.sai.installer2.base.SaiPiSessionObserver {
            override fun onSessionStateChanged(event: com.aefyr.sai.installer2.base.model.SaiPiSessionState) {
                when (event.status()) {
                    SaiPiSessionStatus.CREATED -> {
                        LogUtils.i(TAG, "created")
                    }
                    SaiPiSessionStatus.INSTALLING -> {
                        LogUtils.i(TAG, "installing")
                    }
                    SaiPiSessionStatus.INSTALLATION_SUCCEED -> {
                        toast("安装成功")
                        // Clears every pending path, not only this package's, so any path can be
                        // installed again afterwards.
                        pendingPaths.clear()

                        LogUtils.i(TAG, "succeed---->" + event.packageName())
                    }
                    SaiPiSessionStatus.INSTALLATION_FAILED -> {
                        LogUtils.i(TAG, "fullError---->" + event.fullError())
                        LogUtils.i(TAG, "shortError---->" + event.shortError())
                        // Aborted, rejected or cancelled sessions only show an abort toast;
                        // anything else is reported and shown as a failure whose text depends on
                        // e_2.i().
                        if (event.fullError()?.contains("INSTALL_FAILED_ABORTED", true) == true) {
                            toast("安装中止")
                        } else if (event.fullError()?.contains("rejected", true) == true) {
                            toast("安装中止")
                        } else if (event.shortError()?.contains("cancelled") == true) {
                            toast("安装中止")
                        } else {
                            LogUtils.e("ApksInstaller", "mGameId:${gameId}")
                            reportError("full_error:${event.fullError()},short_error:${event.shortError()}")
                            toast("安装失败，${if (e_2.i()) "请确保关闭MIUI优化且存储空间充足" else "请确认存储空间充足后重试！"}")
                        }
                        // Runs for both aborts and failures, freeing all paths and closing the
                        // dialog.
                        pendingPaths.clear()
                        progressDialog?.dismiss()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun reportError(fullError: String) {
        ApiProvider.reportApi()
                .reportError(gameId.toString(), path?.substringAfterLast(".").toString(), fullError)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(ReportObserver())
    }

    /**
     * Does nothing unless the context is a live AppCompatActivity. Each call adds another
     * lifecycle observer that dismisses whatever dialog the field holds when the activity pauses.
     */
    private fun showProgressDialog() {
        if (context.isAlive() && context is AppCompatActivity) {
            progressDialog = CommonDialog.builder(context)
                    .setTitle("温馨提示")
                    .setGravity(Gravity.CENTER)
                    .setContent("安装包解析中，请耐心等待...")
                    .setButtonText("后台运行")
                    .show()

            (context as AppCompatActivity).apply {
                lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun onPause() {
                        progressDialog?.dismiss()
                    }
                })
            }
        }
    }

    fun install(path: String, gameId: String? = null) {
        LogUtils.i(TAG, "path---->$path")
        this.path = path
        this.gameId = gameId

        // The dialog is shown before the duplicate check, so a repeated call for a pending path
        // still shows it but starts no new session.
        showProgressDialog()

        if (pendingPaths.contains(path)) {
            return
        }
        // pendingPaths lives in the companion object, so a path stays blocked across all installer
        // instances until a session succeeds or fails or the permission is denied.
        pendingPaths.add(path)

        if (session == null) {
            session = FlexSaiPackageInstaller.getInstance(SLApp.getContext())
            session?.registerSessionObserver(installCallbackLazy)
        }

        PermissionUtils.permission("android.permission-group.STORAGE")
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(grantedList: List<String>?) {
                    // Reads the archive through ZipFile without extracting it first.
                    val apk = com.aefyr.sai.installer.ApkSourceBuilder(SLApp.getContext())
                        .fromZipFile(File(path))
                        .setZipExtractionEnabled(false)
                        .setReadZipViaZipFileEnabled(true)
                        .build()

                    session?.enqueueSession(session?.createSessionOnInstaller(0, com.aefyr.sai.installer2.base.model.SaiPiSessionParams(apk)))
                }

                override fun onDenied(deniedList: List<String>?, grantedList: List<String>?) {
                    // Freeing the path lets the user retry; the explanation dialog appears only
                    // when some permission was actually denied.
                    pendingPaths.remove(path)
                    if (deniedList.isNullOrEmpty()) {
                        return
                    }
                    DialogUtils.showPermissionDeniedDialog(context)
                }
            })
            .rationale { shouldRequest -> shouldRequest.proceed(false) }
            .request()
    }

    /**
     * Only stops listening: the session object and pendingPaths are left as they are, so a path
     * whose install is still running stays blocked.
     */
    fun cancelInstall() {
        session?.unregisterSessionObserver(installCallbackLazy)
    }

    companion object {
        const val TAG = "ApksInstaller"

        val pendingPaths = CopyOnWriteArraySet<String>()
    }
}
