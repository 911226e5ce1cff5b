/*
 * Launch screen that closes itself unless it is the task root. Otherwise it requests storage
 * permission and, whatever the user answers, waits 2.5 seconds before opening the guide (first
 * launch only) or the main screen. It also hands itself to DownloadManager as a connect listener.
 * On connect, it copies each stored task's current downloader status into the manager's status
 * map.
 */
package com.lorvivik.mwzs.ui.welcome

import android.os.Handler
import com.liulishuo.filedownloader.FileDownloader
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.download.DLConnectListener
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.splash.guide.GuideActivity
import com.lorvivik.mwzs.utils.PermissionUtils
import java.lang.ref.WeakReference

/**
 * 文件：WelcomeActivity
 * 描述：启动页
 */
class WelcomeActivity : BaseMVPActivity<WelcomeContract.Presenter>(), WelcomeContract.View , DLConnectListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun onConnect() {
        // The map is keyed by download_id, so if two tasks share an id, the last status read wins.
        DownloadManager.instance.getDBAllTask().forEach {
            DownloadManager.instance.downloadStatus[it.download_id] =
                FileDownloader.getImpl().getStatus(it.download_id, it.path)
        }
    }

    override fun createPresenter(): WelcomePresenter {
        return WelcomePresenter()
    }

    override fun initView() {
        // A launch into an existing task stops here, without requesting permission or registering
        // with DownloadManager.
        if (!isTaskRoot) {
            finish()
            return
        }
        PermissionUtils.permission("android.permission-group.STORAGE").callback(object : PermissionUtils.FullCallback {

            override fun onGranted(permissionsGranted: MutableList<String>?) {
                toMain()
            }

            // Denial also moves on, so storage access is not needed to get past this screen.
            override fun onDenied(permissionsDeniedForever: MutableList<String>?, permissionsDenied: MutableList<String>?) {
                toMain()
            }
        }).request()

        DownloadManager.instance.onCreate(WeakReference(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.instance.onDestroy()
    }

    private fun toMain() {
        Handler().postDelayed({
            // firstLaunch is cleared as soon as the guide opens, so every later launch goes
            // straight to the main screen.
            if (SLApp.cache.firstLaunch) {
                GuideActivity.start(this)
                SLApp.cache.firstLaunch = false
            } else MainActivity.launch(this)
            finish()
        }, 2500)
    }
}
