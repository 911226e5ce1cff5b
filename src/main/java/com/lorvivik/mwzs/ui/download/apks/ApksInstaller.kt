/*
 * Installs a split-APK archive from a screen. install shows a loading dialog and requests the
 * storage permission group. Once the permission is granted, it builds an APK source from the file
 * and creates and enqueues a session on the FlexSaiPackageInstaller instance. Results return
 * through onSessionStateChanged, which toasts on success or abort, or else builds an error dialog
 * and reports the failure to the server with the stored path and display name. When the context is
 * a LifecycleOwner, pausing dismisses both dialogs and destroying unregisters the session
 * observer.
 */
package com.lorvivik.mwzs.ui.download.apks

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.aefyr.sai.installer.ApkSourceBuilder
import com.aefyr.sai.installer2.base.SaiPiSessionObserver
import com.aefyr.sai.installer2.base.model.SaiPiSessionParams
import com.aefyr.sai.installer2.base.model.SaiPiSessionState
import com.aefyr.sai.installer2.base.model.SaiPiSessionStatus
import com.aefyr.sai.installer2.impl.FlexSaiPackageInstaller
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.isTopActivity
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.dialog.CommonOkDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import java.io.File

/**
 * 把apks安装封装在这
 */
class ApksInstaller(private val context: Context): LifecycleObserver, SaiPiSessionObserver {

    companion object {
        const val TAG = "ApksInstaller"
    }

    /**
     * Both dialogs are kept so onPause can dismiss them. errorDialog also prevents a second error
     * dialog from being built while one is showing.
     */
    private var loadingDialog: CommonOkDialog? = null
    private var errorDialog: CustomDialog? = null

    /**
     * Runs before the installer property below, because Kotlin runs initializers in declaration
     * order. Without a LifecycleOwner context, the pause and destroy hooks never fire.
     */
    init {
        if (context is LifecycleOwner) {
                    context.lifecycle.addObserver(this)
        }
    }

    /**
     * The observer is registered as soon as this object exists, and its only unregister call is in
     * onDestroy.
     */
    private var installer = FlexSaiPackageInstaller.getInstance(SLApp.context).also {
        it.registerSessionObserver(this@ApksInstaller)
    }

    private var filePath: String? = null

    private var displayName: String? = null

    @SuppressLint("CheckResult")
    private fun reportError(message: String) {
        // Sends the display name, the file extension and the message. A path ending in game.apks
        // yields apks, and a null name or path is sent as the text null. The response is ignored.
        RetrofitClient.getApi().postPackageAnalyseError(displayName.toString(), filePath?.substringAfterLast(".").toString(), message)
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DefaultObserver<Any>() {})
    }

    private fun showLoadingDialog() {

        // The dialog is built only when the context is the top activity and an AppCompatActivity.
        // It is dismissed on pause or after a failed session.
        if (context.isTopActivity()) {
            val activity = context
            if (activity is AppCompatActivity) {
                // The reference is kept so that onPause and a failed session can dismiss it.
                loadingDialog = CommonOkDialog.newBuilder(activity)
                        .title("温馨提示")
                        .gravity(Gravity.CENTER)
                        .message("安装包解析中，请耐心等候...")
                        .cancelText("后台运行")
                        .show()
            }
        }
    }


    fun install(path: String, displayName: String? = null) {
        LogUtils.info(TAG, "path---->$path")
        // When the context is not the top activity this returns before the path and name are
        // stored, so no session is created.
        if (context.isTopActivity()) {
            showLoadingDialog()
        } else {
            return
        }
        // Stored before the permission prompt, so a later failure report uses the values from the
        // most recent call.
        filePath = path
        this.displayName = displayName
        PermissionUtils.permission("android.permission-group.STORAGE")
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied(denied: MutableList<String>?, deniedForever: MutableList<String>?) {
                    // The denied dialog appears only when the denied list is non-null and
                    // non-empty. In every denial case no session is created.
                    denied?.takeIf { it.isNotEmpty() }?.let {
                        DialogUtils.showPermissionDeniedDialog(context)
                    }
                }

                override fun onGranted(granted: MutableList<String>?) {
                    val apkSourceBuilder = ApkSourceBuilder(SLApp.context)

                    // The archive is read in place through ZipFile instead of being extracted
                    // first.
                    val apkSource = apkSourceBuilder
                            .fromZipFile(File(path))
                            .setZipExtractionEnabled(false)
                            .setReadZipViaZipFileEnabled(true)
                            .build()

                    // Creating a session does not start it. enqueueSession hands it to the
                    // installer, and state changes then arrive in onSessionStateChanged.
                    val sessionId: String = installer.createSessionOnInstaller(0, SaiPiSessionParams(apkSource))
                    LogUtils.info(TAG, "正在创建apks session id ${sessionId}")

                    installer.enqueueSession(sessionId)
                }
            })
            .rationale { cancelPermissionRequest(it) }
            .request()
    }

    private fun cancelPermissionRequest(ii: PermissionUtils.RationaleListener.RationaleRequest) {
        // 不再继续申请权限
        ii.proceed(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.info(TAG, "onDestroy")
        installer.unregisterSessionObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        LogUtils.info(TAG, "onPause")
        loadingDialog?.apply { dismiss() }
        errorDialog?.apply { dismiss() }
    }

    override fun onSessionStateChanged(it: SaiPiSessionState) {


        // Both errors are read first so they can be logged and matched in the failure branch.
        // Either may be null.
        val fullError = it.fullError()
        val shortError = it.shortError()
        when (it.status()) {
            SaiPiSessionStatus.INSTALLING -> LogUtils.info(TAG, "installing")
            SaiPiSessionStatus.INSTALLATION_SUCCEED -> {
                ("安装成功").showToast()
                LogUtils.info(TAG, "succeed---->${it.packageName()}")
                // 安装成功
            }
            SaiPiSessionStatus.CREATED -> LogUtils.info(TAG, "created")
            SaiPiSessionStatus.INSTALLATION_FAILED -> {
                LogUtils.info(TAG, "fullError---->$fullError\n shortError---->$shortError")

                // User aborts are matched first: a fullError equal to INSTALL_FAILED_ABORTED or
                // rejected (ignoring case), or a shortError containing cancelled. These only show
                // a toast and send no report.
                when {
                    fullError?.equals("INSTALL_FAILED_ABORTED", true) == true ||
                        fullError?.equals("rejected", true) == true ||
                        shortError?.contains("cancelled") == true -> {
                        ("安装中止").showToast()
                    }
                    // If an error dialog is already showing, this returns before the loading
                    // dialog is dismissed and no second report is sent.
                    errorDialog?.isShowing == true -> return
                    else -> {
                        // The full error is mapped to an entity that decides the dialog content.
                        // The raw errors are reported as full_error and short_error pairs.
                        val errorEntity = InstallErrorMapper.findErrorEntity(fullError)
                        errorDialog = DialogUtils.createErrorDialog(errorEntity)
                        reportError("full_error:$fullError,short_error:$shortError")
                    }
                }
                // Reached for both aborts and new errors, closing the parsing dialog once the
                // session has failed.
                loadingDialog?.dismiss()
            }
        }
    }
}
