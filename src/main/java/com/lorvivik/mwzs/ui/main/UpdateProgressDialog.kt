/*
 * Shows the latest-version info in a dialog and drives the APK download and install from it.
 * Builder collects the AppLatestInfo, and show() builds the dialog; initView fills in the texts
 * and wires both buttons. A click on the download button is dispatched on that button's current
 * label. It goes through the storage-permission check, then starts a FileDownloader task whose
 * callbacks move the progress bar, update the percent text and change the label. When the download
 * completes, the APK is handed to the installer, and a request is sent first if the user is logged
 * in.
 */
package com.lorvivik.mwzs.ui.main

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.RequestScope
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import java.io.File

class UpdateProgressDialog(val activity: BaseActivity, val builder: Builder) :
        BaseDialog(activity) {

    companion object Factory {
        fun create(activity: BaseActivity): Builder {
            return Builder(activity)
        }
    }

    class Builder(private val activity: BaseActivity) {
        /**
         * Must be set through withAppLatestInfo before show(): appInfo reads this lateinit
         * property on first use and throws if it was never assigned.
         */
        lateinit var appLatestInfo: AppLatestInfo

        fun withAppLatestInfo(appLatestInfo: AppLatestInfo): Builder {
            this.appLatestInfo = appLatestInfo
            return this
        }

        fun show() {
            UpdateProgressDialog(activity, this).show()
        }
    }

    private val defaultWidth = 0.8f

    override val mDefaultWidth: Float
        get() = defaultWidth

    private val appInfo by lazy { builder.appLatestInfo }
    /**
     * The name depends only on the version, so each download of one version writes to the same
     * file. onLaterClick rebuilds the download id from this path and the url, so both must match
     * what startDownload passes to create().
     */
    private val apkPath by lazy {
        FileUtils2.getApkTempDir() + File.separator + "魔玩助手" + appInfo.version + ".apk"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_update_progress
    }

    /**
     * Loading and error UI are turned off, so reportInstall shows the user nothing whether the
     * request succeeds or fails; the result is not read here.
     */
    private val launchConfig: (RequestScope<AppLatestInfo>.() -> Unit) = {
        showLoading = false
        showError = false
        request({
            ApiManager.instance.service.checkUpdate()
        })
    }

    private fun reportInstall() {
        activity.launch(block = launchConfig)
    }

    private fun checkPermissionAndDownload() {
        PermissionUtils.permission("android.permission-group.STORAGE")
            .callback(object : PermissionUtils.SimpleCallback {
                // Puts the download button back and hides the progress views, so the user can tap
                // again after a plain denial.
                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>?,
                    permissionsDenied: MutableList<String>?
                ) {
                    findViewById<RTextView>(R.id.tv_download).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_progress).visibility = View.INVISIBLE
                    // Only a permanently denied permission opens the storage-permission dialog,
                    // since asking again would not show the system prompt.
                    permissionsDeniedForever?.run {
                        if (isNotEmpty()) {
                            DialogUtils.showStoragePermissionDialog(activity, "更新")
                        }
                    }
                }

                override fun onGranted(permissionsGranted: MutableList<String>?) {
                    // Without a url there is nothing to fetch, so the views are reset the same way
                    // as on denial and no task is created.
                    if (appInfo.url.isEmpty()) {
                        showToast("下载链接不能为空~")
                        findViewById<RTextView>(R.id.tv_download).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tv_progress).visibility = View.INVISIBLE
                        return
                    }

                    startDownload()
                }
            })
            .request()
    }

    private fun startDownload() {
        FileDownloader.getImpl().create(appInfo.url).setPath(apkPath)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    task?.let {
                        // When the task reports no total, the size from appInfo.filesize is used
                        // instead. That estimate can be smaller than the real file.
                        val realTotal =
                                if (it.largeFileTotalBytes > 0) it.largeFileTotalBytes else getFileSizeBytes()
                        if (soFarBytes > 0) {
                            // Percent is soFar/total*100 truncated, e.g. 30 MB of 120 MB gives
                            // 0.25 and a progress of 25 out of max 100.
                            val value = it.largeFileSoFarBytes.toFloat() / realTotal
                            findViewById<ProgressBar>(R.id.progressBar).apply {
                                max = 100
                                progress = (value * 100).toInt()
                            }
                        }
                        // The count can only exceed the total when the total is the filesize
                        // estimate. In that case no percent above 100 is shown; the button returns
                        // with the preparing-install text instead.
                        if (it.largeFileSoFarBytes > realTotal) {
                            findViewById<RTextView>(R.id.tv_download).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.tv_progress).visibility = View.INVISIBLE
                            findViewById<RTextView>(R.id.tv_download).text = "安装准备中..."
                        } else {
                            findViewById<TextView>(R.id.tv_progress).text =
                                    CommonUtils.instance.formatPercentLong(it.largeFileSoFarBytes, realTotal)
                        }
                    }
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    task?.let {
                        val realTotal =
                                if (it.largeFileTotalBytes > 0) it.largeFileTotalBytes else getFileSizeBytes()
                        if (soFarBytes > 0) {
                            val value = it.largeFileSoFarBytes.toFloat() / realTotal
                            findViewById<ProgressBar>(R.id.progressBar).apply {
                                max = 100
                                progress = (value * 100).toInt()
                            }
                        }
                        LogUtils.info("largeFileSoFarBytes", "largeFileTotalBytes:${it.largeFileTotalBytes}")
                        LogUtils.info("largeFileSoFarBytes", "largeFileSoFarBytes:${it.largeFileSoFarBytes}")
                        LogUtils.info("largeFileSoFarBytes", "realTotal:${realTotal}")
                        // Same overrun rule as in pending, but the preparing-install text goes
                        // into the percent label and the bar stays visible.
                        val progress = if (it.largeFileSoFarBytes > realTotal) {
                            "安装准备中..."
                        } else {
                            CommonUtils.instance.formatPercentLong(it.largeFileSoFarBytes, realTotal)
                        }

                        findViewById<TextView>(R.id.tv_progress).text = progress
                    }
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun error(task: BaseDownloadTask?, e: Throwable) {
                    // The "继续下载" label sends the next click back through the permission check and
                    // a new download of the same url and path.
                    findViewById<RTextView>(R.id.tv_download).text = "继续下载"
                    findViewById<RTextView>(R.id.tv_download).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_progress).visibility = View.INVISIBLE
                }

                override fun completed(task: BaseDownloadTask?) {
                    findViewById<RTextView>(R.id.tv_download).text = "点击安装"
                    findViewById<RTextView>(R.id.tv_download).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_progress).visibility = View.INVISIBLE
                    // Sets max to 1 and progress to max, so the bar reads full whatever size was
                    // used during the download.
                    findViewById<ProgressBar>(R.id.progressBar).apply {
                        max = 1
                        progress = max
                    }
                    if (UserManager.instance.isLogin()) {
                        reportInstall()
                    }
                    // The application context is used here, unlike the install branch of
                    // onDownloadClick, which passes the activity.
                    AppUtils2.installApk(SLApp.context.applicationContext, File(apkPath))
                }

                override fun warn(task: BaseDownloadTask?) {
                }

            }).start()
    }

    /**
     * Closes the dialog, pauses the task by the id FileDownloader derives from the same url and
     * path, records the skip timestamp and posts EVENT_CHECK_UPDATED so listeners know the check
     * is finished.
     */
    private fun onLaterClick(view: View) {
        dismiss()
        FileDownloader.getImpl()
            .pause(FileDownloadUtils.generateId(appInfo.url, apkPath))
        SLApp.cache.updateNotUpdateTimestamp()
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_CHECK_UPDATED))
    }

    private fun onDownloadClick(view: View) {
        // The button's label acts as the dialog's state, so these literals must stay identical to
        // those set in the download callbacks. Any other label, such as the preparing-install
        // text, makes a click do nothing.
        when (findViewById<RTextView>(R.id.tv_download).text.toString()) {
            "立即更新" -> {
                view.visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_progress).visibility = View.VISIBLE
                checkPermissionAndDownload()
            }
            "继续下载" -> {
                view.visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_progress).visibility = View.VISIBLE
                checkPermissionAndDownload()
            }
            "点击安装" -> {
                // If the finished APK was deleted since the download, the click starts the
                // download again instead of installing a missing file.
                val apkFile = File(apkPath)
                if (!apkFile.exists()) {
                    view.visibility = View.INVISIBLE
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_progress).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressBar).apply {
                        progress = 1
                    }
                    checkPermissionAndDownload()
                } else {
                    if (UserManager.instance.isLogin()) {
                        reportInstall()
                    }
                    AppUtils2.installApk(activity, apkFile)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Parses appInfo.filesize with M or m as mebibytes and G as gibibytes; the letters are
     * stripped first and the number is read as a Float. For example "2M" becomes 2 × 1048576 =
     * 2097152.
     */
    fun getFileSizeBytes(): Long {
        return try {
            val s = if (appInfo.filesize.endsWith("M")) {
                (CommonUtils.instance.stripLetters(appInfo.filesize).toFloat()) * 1024 * 1024
            } else if (appInfo.filesize.endsWith("m")) {
                (CommonUtils.instance.stripLetters(appInfo.filesize).toFloat()) * 1024 * 1024
            } else if (appInfo.filesize.endsWith("G")) {
                (CommonUtils.instance.stripLetters(appInfo.filesize).toFloat()) * 1024 * 1024 * 1024
            } else {
                // Returns straight from the function for a value with no recognized suffix, so
                // "1048576" is read as a plain byte count.
                return appInfo.filesize.toLong()
            }
            s.toLong()
        } catch (e: Exception) {
            // Any parse failure, such as "500K", yields 16 × 1024 × 1024 × 1024 = 17179869184
            // bytes. A very large estimate keeps the percent low rather than letting it pass 100.
            16 * 1024 * 1024 * 1024.toLong()
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_version).text = appInfo.version
        findViewById<TextView>(R.id.tv_content).text = appInfo.content
        // For a forced update the later button is hidden, so the dialog has no way to dismiss
        // itself.
        findViewById<TextView>(R.id.tv_not_update).visibility = if (appInfo.isForce) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<ProgressBar>(R.id.progressBar).progressDrawable = R.drawable.progress_download_horizontal.getDrawableRes()
        findViewById<RTextView>(R.id.tv_download).setOnClickListener {
            onDownloadClick(it)
        }
        findViewById<TextView>(R.id.tv_not_update).setOnClickListener {
            onLaterClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Turning off both outside-touch and back cancelling leaves the later button as the only
        // exit this class gives a non-forced update.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
