/*
 * Shows an update prompt for an AppLatestInfo, downloads the APK to a fixed path per version and
 * starts its install. Builder holds the info and shows the dialog. initView fills in the texts and
 * wires the buttons. The download button's current label decides the next action: a download goes
 * through a storage permission request before the FileDownloader task starts, and the listener
 * callbacks then drive the bar, the percentage text and the label. A forced update hides the skip
 * button, and closing it exits the app.
 */
package com.lorvivik.mwzs.ui.main

import android.app.Activity
import android.view.View

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.common.ActivityStack as ActivityManager
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import com.lorvivik.mwzs.utils.AppUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ToastUtils

import kotlinx.android.synthetic.main.dialog_update_progress.*

import java.io.File

class UpdateDialog(val activity: Activity, val builder: Builder)
    : BaseDialog(activity) {

    companion object {
        fun builder(activity: Activity): Builder {
            return Builder(activity)
        }
    }

    private var mDownloadId: Int? = null

    /**
     * Read lazily from the builder, so if appLatestInfo was never set, the first read here throws
     * UninitializedPropertyAccessException.
     */
    private val mAppLatestInfo by lazy {
        builder.appLatestInfo
    }

    override val mDefaultWidth: Float = 0.8f

    /**
     * Only the name part of the built File is kept, so any directory part inside the version is
     * dropped. For version 2.1 the path is the update directory, a separator, the fixed prefix and
     * then 2.1.apk.
     */
    private val mPath by lazy {
        FileUtils.getUpdateApkPath() + File.separator + File("魔玩助手" + mAppLatestInfo.version + ".apk").name
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches are ignored, so the dialog closes only through its own
        // buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView() {

        tv_version.text = mAppLatestInfo.version

        tv_content.text = mAppLatestInfo.content

        tv_not_update.visibility = if (mAppLatestInfo.isForce) View.GONE else View.VISIBLE

        // Closing a forced update exits the whole app. Closing an optional one stores its vc as
        // skipped.
        iv_close.setOnClickListener {
            dismiss()
            if (mAppLatestInfo.isForce) {
                ActivityManager.getInstance().exitApp()
            } else {
                LogUtils.e("setShowUpdateDialog", (SLApp.preference.getNoUpdateVc() != mAppLatestInfo.vc).toString())
                SLApp.preference.setNoUpdateVc(mAppLatestInfo.vc)
            }
        }

        // An existing file at this version's path switches the button straight to install, with no
        // download.
        if (File(mPath).exists()) {
            tv_download.text = "点击安装"
        }

        tv_download.setOnClickListener {
            // The label text acts as the dialog's state. The start and resume labels begin a
            // download, the install label installs, and any other text does nothing. Labels set
            // elsewhere in this class must match these strings exactly.
            when (tv_download.text.toString()) {
                "立即更新", "继续下载" -> {
                    // An invisible view takes no clicks, so a second download cannot be started
                    // while one runs.
                    it.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                    tv_progress.visibility = View.VISIBLE
                    startDownload()
                }
                "点击安装" -> {
                    AppUtils.installApk(context, File(mPath))
                }
            }
        }

        // Skipping stores a timestamp in the cache, not the vc that the close button stores.
        tv_not_update.setOnClickListener {
            dismiss()
            SLApp.cache.updateNotUpdateTimestamp()
        }
    }

    private fun startDownload() {

        PermissionUtils.permission("android.permission-group.STORAGE").callback(object : PermissionUtils.FullCallback {

            override fun onGranted(permissionsGranted: MutableList<String>?) {

                // An empty url restores the pre-download views so the user can tap again.
                if (mAppLatestInfo.url.isEmpty()) {
                    ToastUtils.showToast(activity, "下载链接不能为空")
                    tv_download.visibility = View.VISIBLE
                    progressBar.visibility = View.INVISIBLE
                    tv_progress.visibility = View.INVISIBLE
                } else {
                    download()
                }
            }

            override fun onDenied(permissionsDeniedForever: MutableList<String>?, permissionsDenied: MutableList<String>?) {
                ToastUtils.showToast(activity, "拒绝权限将不能更新应用")
                tv_download.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE
                tv_progress.visibility = View.INVISIBLE
            }
        }).request()
    }

    private fun download() {

        mDownloadId = FileDownloader.getImpl()
                .create(mAppLatestInfo.url)
                .setPath(mPath)
                .setListener(object : FileDownloadListener() {

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        ToastUtils.showToast(context, "下载失败")
                        // The resume label sends the next tap back through startDownload.
                        tv_download.text = "继续下载"
                        tv_download.visibility = View.VISIBLE
                        progressBar.visibility = View.INVISIBLE
                        tv_progress.visibility = View.INVISIBLE
                    }

                    override fun warn(task: BaseDownloadTask?) {
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        tv_download.text = "点击安装"
                        tv_download.visibility = View.VISIBLE
                        progressBar.visibility = View.INVISIBLE
                        tv_progress.visibility = View.INVISIBLE
                        // With max 1 and progress 1 the bar shows as full before the install
                        // starts through the application context.
                        progressBar.max = 1
                        progressBar.progress = 1
                        AppUtils.installApk(SLApp.context.applicationContext, File(mPath))
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        if (soFarBytes > 0 && totalBytes > 0) {
                            progressBar.max = 100
                            progressBar.progress = (soFarBytes.toFloat() / totalBytes * 100).toInt()
                        }
                        tv_progress.text = CommonUtils.getPercentStr(soFarBytes, totalBytes)
                        // Hiding the skip button once bytes arrive leaves only the close button.
                        tv_not_update.visibility = View.GONE
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                        // The guard leaves the bar alone when either size is zero or less, which
                        // also avoids dividing by zero. For 512 of 2048 bytes it is 512f / 2048 *
                        // 100 = 25.
                        if (soFarBytes > 0 && totalBytes > 0) {
                            progressBar.max = 100
                            progressBar.progress = (soFarBytes.toFloat() / totalBytes * 100).toInt()
                        }
                        tv_progress.text = CommonUtils.getPercentStr(soFarBytes, totalBytes)
                        tv_not_update.visibility = View.GONE
                    }
                }).start()
    }

    override fun getLayoutId(): Int = R.layout.dialog_update_progress


    class Builder(private val activity: Activity) {

        lateinit var appLatestInfo: AppLatestInfo

        fun setAppLatestInfo(appLatestInfo: AppLatestInfo): Builder {
            this.appLatestInfo = appLatestInfo
            return this
        }

        fun show() {
            // Each call builds a new dialog, so calling it twice shows two dialogs.
            UpdateDialog(activity, this).show()
        }
    }

}
