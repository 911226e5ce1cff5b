/*
 * Runs a download speed test: the user picks rows from a server-supplied list, and each picked row
 * is queued as a real download whose progress drives the row and the screen's panels. A loaded
 * list feeds the adapter, and startTest enqueues the selected rows with DownloadManager. The inner
 * DownloadListener then gets every status change, maps the task id back to a row, and updates that
 * row's views and the shared counters (successCount, failCount, failedPositions, startTimesMap,
 * totalBytes). Those counters decide when the testing panel fades to the error or result panel.
 * Back, retest and error-retest first delete every listed task's file on a background stream, then
 * finish or reset.
 */
package com.lorvivik.mwzs.ui.user.test5g

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.github.florent37.viewanimator.ViewAnimator
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.isWifiConnected
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.TestSpeedEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity
import com.lorvivik.mwzs.ui.witget.guide_view.GuideBuilder
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_download_5g_test.*
import java.io.File
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap

/**
 * 5G网络测速
 */
class Download5GTestActivity : BaseActivity() {

    /**
     * Created on first use and registered in initData; the same instance must be passed to
     * removeUpdater in onDestroy, so it must stay a single instance.
     */
    private val downloadListener: DownloadListener by lazy {
        DownloadListener()
    }

    // 测速类别：0->未开始，1->测速中，2->测速错误，3->测速完成
    private var testState = STATE_IDLE

    /**
     * Keyed by adapter row index, holding the time the row's download first reported started;
     * later restarts never overwrite it, so elapsed times include pauses.
     */
    private val startTimesMap: HashMap<Int, Long> by lazy {
        hashMapOf()
    }

    /**
     * Count of completed downloads in the current run; the run finishes when it equals the number
     * of selected rows.
     */
    private var successCount = 0

    /**
     * Incremented on each error callback and decremented when a failed row restarts; zero means
     * the error panel can give way to the testing panel.
     */
    private var failCount = 0

    /**
     * Row indexes that failed and have not yet restarted; a set, so a repeated failure of one row
     * adds it only once.
     */
    private val failedPositions = HashSet<Int>()

    /**
     * Sum of the sizes of completed downloads that have a recorded start time, shown as the run's
     * total download.
     */
    private var totalBytes = 0L

    private var allowBack = false

    /**
     * Row clicks toggle selection and child clicks handle the per-row action button, both routed
     * back into this activity with the adapter itself.
     */
    private val listAdapter: Download5GListAdapter by lazy {
        Download5GListAdapter().apply {
            setOnItemClickListener { _, view, position -> onListItemClick(this, view, position) }
            setOnItemChildClickListener { _, view, position -> onListItemChildClick(this, view, position) }
        }
    }

    /**
     * Mirrors allowBack, which the shown code only initialises to false.
     */
    override val contentLayoutEnabled: Boolean
        get() = allowBack

    override fun getLayoutId(): Int {
        return R.layout.activity_download_5g_test
    }

    override fun initView() {
        iv_back.setOnClickListener { onBackClick(it) }
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(this@Download5GTestActivity)
        // With change animations off, the frequent notifyItemChanged calls during selection do not
        // cross-fade the rows.
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        listAdapter.bindToRecyclerView(recyclerView)
        tv_4g.setOnClickListener {
            onClick4gTest(it)
        }
        tv_5g.setOnClickListener {
            onClick5gTest(it)
        }
        tv_wifi.setOnClickListener {
            onClickWifiTest(it)
        }
        tv_retest.setOnClickListener {
            onRetestClick(it)
        }
        iv_share.setOnClickListener {
            onShareClick(it)
        }
        ctl_map.setOnClickListener {
            onMapClick(it)
        }
        tv_error_retest.setOnClickListener { onErrorRetestClick(it) }
        tv_error_to_feedback.setOnClickListener {
            onFeedbackClick(it)
        }
    }

    /**
     * Starts the list request and registers the listener so status updates for existing tasks
     * reach this screen.
     */
    override fun initData() {
        loadTestSpeedList()
        DownloadManager.instance.addUpdater(downloadListener)
    }

    /**
     * Reloads the same list as initData without registering the listener again.
     */
    override fun loadData() {
        loadTestSpeedList()
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    /**
     * A confirm dialog appears only when some rows are selected; its message depends on whether a
     * test is running, and confirming deletes all task files before finishing.
     */
    override fun onBackPressed() {
        if (listAdapter.selectedPositions.isNotEmpty()) {
            ConfirmDialog.factory
                    .create(this@Download5GTestActivity)
                    .withContentBold(false)
                    .withMessage(if (testState == STATE_TESTING) "退出界面将停止测速，确定退出？" else "退出界面将清空测速数据，\n是否确定退出？")
                    .withOkClickListener {
                        onBackConfirm(it)
                    }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops callbacks from touching this destroyed activity's views through the
        // inner listener.
        DownloadManager.instance.removeUpdater(downloadListener)
        animation_view.clearAnimation()
    }

    /**
     * Cancels any running animation first so a retest restarts the looping Lottie animation from
     * the beginning.
     */
    private fun startLottieAnimation() {
        animation_view.cancelAnimation()
        animation_view.imageAssetsFolder = "anim/speed_test_imgs"
        animation_view.setAnimation("anim/anim_speed_test.json")
        animation_view.loop(true)
        animation_view.playAnimation()
    }


    /**
     * Highlights the share icon with a rounded spotlight; called once the result panel has been
     * shown.
     */
    private fun showGuide() {
        GuideBuilder()
                .setTargetView(iv_share)
                .setHighTargetCorner(DensityUtils.dp(mActivity, 25f))
                .setHighTargetPadding(DensityUtils.dp(mActivity, 2f))
                .addComponent(TestShareGuideComponent())
                .createGuide()
                .show(mActivity)
    }

    /**
     * Picks a format by range: under one minute only seconds, unpadded (45300 gives 45秒); under
     * one hour padded minutes and seconds (125000 gives 02分05秒); otherwise hours too (3725000
     * gives 01时02分05秒).
     */
    private fun formatDuration(duration: Long): String {
        return when {
            duration < 60000L -> {
                val seconds = duration % 60000L / 1000L
                "${seconds}秒"
            }
            duration in 60000L..(3600000L - 1) -> {
                val minutes = duration % 3600000L / 60000L
                val seconds = duration % 60000L / 1000L
                "${padTwoDigits(minutes)}分${padTwoDigits(seconds)}秒"
            }
            else -> {
                val hours = duration / 3600000L
                val minutes = duration % 3600000L / 60000L
                val seconds = duration % 60000L / 1000L
                "${padTwoDigits(hours)}时${padTwoDigits(minutes)}分${padTwoDigits(seconds)}秒"
            }
        }
    }

    /**
     * Zero or negative values give 00, 7 gives 07, and 12 gives 12; values of 100 or more are not
     * cut, so 123 stays 123.
     */
    private fun padTwoDigits(value: Long): String {
        return if (value > 0) {
            if (value >= 10) {
                "$value"
            } else {
                "0$value"
            }
        } else "00"
    }

    /**
     * Receives every download status change from DownloadManager and turns it into row updates and
     * panel changes for this screen.
     */
    private inner class DownloadListener : DownloadManager.DownloadUpdater {
        override fun update(taskStatus: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, throwable: Throwable?) {
            println("DownloadUpdater:${task.id}")
            // Task ids not in the adapter's downloadPositions map belong to other downloads and
            // are ignored.
            val index = listAdapter.downloadPositions[task.id] ?: return
            // The index comes from a separate map, so it is checked against both the adapter item
            // count and the data size before data[index] is read.
            if (index < 0 || index >= listAdapter.itemCount || index >= listAdapter.data.size) {
                return
            }
            // If any of the five row views cannot be found or has a different type, the whole
            // update is skipped rather than updating part of a row.
            val tv_status = listAdapter.getViewByPosition(index, R.id.tv_action) as? TextView ?: return
            val tv_speed = listAdapter.getViewByPosition(index, R.id.tv_speed) as? TextView ?: return
            val pb_download = listAdapter.getViewByPosition(index, R.id.pg_progress) as? ProgressBar ?: return
            val tv_progress = listAdapter.getViewByPosition(index, R.id.tv_file_size) as? TextView ?: return
            val tv_testing = listAdapter.getViewByPosition(index, R.id.tv_testing) as? TextView ?: return
            if (taskStatus == FileDownloadStatus.progress) {
                SpeedTestViewUpdater.showTesting(tv_status, tv_testing, pb_download, tv_speed, tv_progress, task.getSmallFileSoFarBytes().toLong(), task.getSmallFileTotalBytes().toLong(), task.getSpeed(), listAdapter.data[index].filesize)
            } else if (taskStatus == FileDownloadStatus.error) {
                // Out-of-space failures get a dialog; other failures get a toast only when the
                // network is down or the host cannot be resolved, and all remaining errors just
                // mark the row paused.
                if (throwable is com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                    DialogUtils.showDownloadError(mActivity)
                } else if (!this@Download5GTestActivity.isNetworkAvailable() || throwable is UnknownHostException) {
                    showToast("网络状态不佳，请稍候再试!")
                }
                SpeedTestViewUpdater.showTestPaused(tv_status, tv_testing, pb_download, tv_speed, tv_progress, task.getSmallFileSoFarBytes().toLong(), task.getSmallFileTotalBytes().toLong(), listAdapter.data[index].filesize)
                // failCount rises on every error callback even when the index is already in
                // failedPositions, while a restart lowers it once.
                failCount++
                failedPositions.add(index)
                testState = STATE_ERROR
                // Fades the testing panel out only if the error panel is not already showing, or
                // if this is the first failure of the run.
                if (findViewById<ConstraintLayout>(R.id.ctl_test_error).visibility != View.VISIBLE ||
                        failCount == 1) {
                    ViewAnimator.animate(findViewById<FrameLayout>(R.id.fl_testing))
                            .fadeOut()
                            .duration(300)
                            .start()
                            .onStop {
                                showErrorPanel()
                            }
                }
            } else if (taskStatus == FileDownloadStatus.completed) {
                SpeedTestViewUpdater.showDownloadComplete(tv_status, tv_testing, pb_download, tv_speed, tv_progress, task.getSmallFileTotalBytes().toLong())
                // Elapsed time and bytes are only counted for rows whose start was recorded; a row
                // that completed without a started callback keeps the completion text.
                startTimesMap[index]?.let {
                    tv_speed.text = "耗时${formatDuration(System.currentTimeMillis() - it)}"
                    this@Download5GTestActivity.totalBytes += task.getSmallFileTotalBytes()
                }
                successCount++
                if (successCount == listAdapter.selectedPositions.size) {
                    iv_share.visibility = View.VISIBLE
                    ViewAnimator.animate(findViewById<FrameLayout>(R.id.fl_testing))
                            .fadeOut()
                            .duration(300)
                            .start()
                            .onStop {
                                showResultPanel()
                            }
                    // Total time runs from the earliest recorded start; starts at 1000 and 4000
                    // with now at 65000 give 64000, formatted as 01分04秒.
                    tv_result_time.text = SpanUtils.with(formatDuration(if (startTimesMap.isEmpty()) 0L else System.currentTimeMillis() - Collections.min(startTimesMap.values)))
                            .append("\n总耗时")
                            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.text_color_option_light))
                            .setProportion(0.6f)
                            .create()
                    tv_result_download.text = SpanUtils.with(FileUtils2.formatSize(this@Download5GTestActivity.totalBytes))
                            .append("\n总下载")
                            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.text_color_option_light))
                            .setProportion(0.6f)
                            .create()
                    testState = STATE_FINISHED
                }
            } else if (taskStatus == FileDownloadStatus.pending) {
                SpeedTestViewUpdater.showQueued(tv_status, tv_testing, pb_download, tv_speed, tv_progress, task.getSmallFileSoFarBytes().toLong(), task.getSmallFileTotalBytes().toLong(), listAdapter.data[index].filesize)
            } else if (taskStatus == FileDownloadStatus.paused) {
                SpeedTestViewUpdater.showTestPaused(tv_status, tv_testing, pb_download, tv_speed, tv_progress, task.getSmallFileSoFarBytes().toLong(), task.getSmallFileTotalBytes().toLong(), listAdapter.data[index].filesize)
            } else if (taskStatus == FileDownloadStatus.started) {
                LogUtils.info("FileDownloadStatus", "started")
                // Each restart of a failed task cancels out its failure, so the error panel fades
                // back to the testing panel only once every failed task has restarted.
                if (failedPositions.remove(index)) {
                    failCount--
                }
                if (failCount == 0) {
                    ViewAnimator.animate(findViewById<ConstraintLayout>(R.id.ctl_test_error))
                            .fadeOut()
                            .duration(300)
                            .start()
                            .onStop {
                                showTestingPanel()
                            }
                }
                // Only the first start is recorded, so resuming a paused or failed row keeps its
                // original start time.
                if (startTimesMap[index] == null) {
                    startTimesMap[index] = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Fetches the list with loading shown, and shows the error state if the request fails.
     */
    private fun loadTestSpeedList() {
        compositeDisposable.add(ApiManager.instance.api.getTestSpeedList()
                .compose(RxTransformers.handleResult())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<List<TestSpeedEntity>>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onData(t: List<TestSpeedEntity>) {
                        // An empty response leaves the current adapter data as it was, but loading
                        // is still hidden.
                        if (t.isNotEmpty()) {
                            // 只保留没有下载状态或状态为0的任务
                            listAdapter.setNewData(t.filter {
                                val status: Byte? = DownloadManager.instance.downloadStatusMap[it.getDownloadId()]
                                LogUtils.info("downloadStatus", status.toString())
                                status == null || status.toInt() == 0
                            })
                        }
                        hideLoading()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showError()
                    }
                }))
    }

    /**
     * The deletion runs inside Observable.create, so it starts only when subscribed; once every
     * file is removed, onComplete calls the caller's continuation.
     */
    private fun runWithCallback(observer: DefaultObserver<Any>) {
        compositeDisposable.add(Observable.create<Any> {
            deleteAllTasks(it)
        }.compose(RxTransformers.ioTransformer()).subscribeWith(observer))
    }

    /**
     * Clears every per-run counter and the selection and leaves edit mode, then fades the given
     * panel out and restores the test buttons.
     */
    private fun resetTest(view: View) {
        testState = STATE_IDLE
        successCount = 0
        failCount = 0
        failedPositions.clear()
        startTimesMap.clear()
        totalBytes = 0
        listAdapter.selectedPositions.clear()
        listAdapter.editMode = false
        listAdapter.notifyDataSetChanged()
        ViewAnimator.animate(view)
                .fadeOut()
                .duration(300)
                .start()
                .onStop {
                    restoreButtons(view)
                }
    }

    /**
     * The status label is set before the selection check, so it shows the chosen type even when
     * nothing is selected and the test does not start.
     */
    private fun startTest(type: String) {
        tv_status.text = SpanUtils.with(type)
                .append("\n测速中")
                .setProportion(0.7f)
                .create()
        if (listAdapter.selectedPositions.isEmpty()) {
            showToast("请选择要测速的游戏")
            return
        }
        tv_result_title.text = "我的${type}测速结果"
        // Setting the state to testing also makes onListItemClick ignore further selection changes
        // until a reset.
        testState = STATE_TESTING
        listAdapter.editMode = true
        listAdapter.notifyDataSetChanged()
        startLottieAnimation()
        ViewAnimator.animate(ll_btn)
                .fadeOut()
                .duration(300)
                .start()
                .onStop {
                    showTestingView()
                }
        // Rows are enqueued in list order, and only those whose index is in selectedPositions.
        for ((index, _) in listAdapter.data.withIndex()) {
            if (listAdapter.selectedPositions.contains(index)) {
                DownloadManager.instance.addTask(listAdapter.data[index].toDBTaskEntity(), needRealName = listAdapter.data[index].isNeedRealName())
            }
        }
    }

    /**
     * Hides the panel that faded out and fades the button row back in.
     */
    private fun restoreButtons(view: View) {
        view.visibility = View.GONE
        ll_btn.visibility = View.VISIBLE
        ViewAnimator.animate(ll_btn)
                .fadeIn()
                .duration(300)
                .start()
    }

    /**
     * Run after the testing panel fades out on an error; swaps in the error panel and fades it
     * from transparent.
     */
    private fun showErrorPanel() {
        findViewById<FrameLayout>(R.id.fl_testing).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.ctl_test_error).visibility = View.VISIBLE
        ViewAnimator.animate(findViewById<ConstraintLayout>(R.id.ctl_test_error))
                .fadeIn()
                .alpha(0f, 1f)
                .duration(300)
                .start()
    }

    /**
     * Run once no failures remain; replaces the error panel with the testing panel.
     */
    private fun showTestingPanel() {
        findViewById<ConstraintLayout>(R.id.ctl_test_error).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_testing).visibility = View.VISIBLE
        ViewAnimator.animate(findViewById<FrameLayout>(R.id.fl_testing))
                .fadeIn()
                .alpha(0f, 1f)
                .duration(300)
                .start()
    }

    /**
     * Shows the result panel and then the share guide over it.
     */
    private fun showResultPanel() {
        findViewById<FrameLayout>(R.id.fl_testing).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.ctl_test_result).visibility = View.VISIBLE
        ViewAnimator.animate(findViewById<ConstraintLayout>(R.id.ctl_test_result))
                .fadeIn()
                .alpha(0f, 1f)
                .duration(300)
                .start()
        showGuide()
    }

    /**
     * Run after the buttons fade out in startTest; hides them and fades in the testing panel.
     */
    private fun showTestingView() {
        ll_btn.visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_testing).visibility = View.VISIBLE
        ViewAnimator.animate(findViewById<FrameLayout>(R.id.fl_testing))
                .fadeIn()
                .alpha(0f, 1f)
                .duration(300)
                .start()
    }

    /**
     * Wi-Fi testing needs a Wi-Fi connection.
     */
    private fun onClickWifiTest(view: View) {
        if (!this@Download5GTestActivity.isWifiConnected()) {
            showToast("将网络切换到WIFI环境再来测试哦~")
            return
        }
        startTest("WiFi")
    }

    /**
     * 4G testing is refused on Wi-Fi; no other network check is made, so the same rule guards the
     * 5G button.
     */
    private fun onClick4gTest(view: View) {
        if (this@Download5GTestActivity.isWifiConnected()) {
            showToast("将网络切换到4G环境再来测试哦~")
            return
        }
        startTest("4G")
    }

    private fun onClick5gTest(view: View) {
        if (this@Download5GTestActivity.isWifiConnected()) {
            showToast("将网络切换到5G环境再来测试哦~")
            return
        }
        startTest("5G")
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Deletes every listed task file before closing, so a test's downloads do not outlive the
     * screen.
     */
    private fun onBackConfirm(it: View) {
        runWithCallback(object : DefaultObserver<Any>() {
            override fun onComplete() {
                finish()
            }
        })
    }

    /**
     * Deletes the files first, then resets from the result panel.
     */
    private fun onRetestClick(view: View) {
        runWithCallback(object : DefaultObserver<Any>() {
            override fun onComplete() {
                resetTest(findViewById<ConstraintLayout>(R.id.ctl_test_result))
            }
        })
    }

    /**
     * Same as onRetestClick but resets from the error panel.
     */
    private fun onErrorRetestClick(it: View) {
        runWithCallback(object : DefaultObserver<Any>() {
            override fun onComplete() {
                resetTest(findViewById<ConstraintLayout>(R.id.ctl_test_error))
            }
        })
    }

    private fun onShareClick(v: View) {
        saveShareImage()
    }

    /**
     * Asks for storage permission; when granted, the screenshot is saved through a stream whose
     * outcome picks the toast.
     */
    private fun saveShareImage() {
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(object : PermissionUtils.PermissionCallback {
                    override fun onGranted(permissionsGranted: List<String>?) {
                        compositeDisposable.add(Observable.create<Any> {
                            takeScreenshot(it)
                        }.compose(RxTransformers.ioTransformer()).subscribeWith(object : DefaultObserver<Any>
                        () {

                            override fun onComplete() {
                                showToast("测速结果已保存至相册，快去查看")
                            }

                            override fun onError(e: Throwable) {
                                showToast("截图保存失败")
                            }

                        }))
                    }

                    // A plain denial does nothing; only a permanent denial opens the dialog
                    // pointing the user to settings.
                    override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                        if (permissionsDeniedForever != null && permissionsDeniedForever.isNotEmpty()) {
                            DialogUtils.showSaveImageError(mActivity, "保存图片")
                        }
                    }
                })
                .request()
    }

    /**
     * An exception thrown by saveScreenshot inside Observable.create is passed to the observer's
     * onError, which shows the failure toast.
     */
    private fun takeScreenshot(it: ObservableEmitter<Any>) {
        ViewUtils.saveScreenshot(mActivity)
        it.onComplete()
    }

    /**
     * Removes the file of every row in the list, whether or not it was selected for this run.
     */
    private fun deleteAllTasks(it: ObservableEmitter<Any>) {
        for (item in listAdapter.data) {
            DownloadManager.instance.removeTaskFile(item.getDownloadId(), item.getPath())
        }
        it.onComplete()
    }

    private fun onMapClick(v: View) {
        WebViewActivity.start(this@Download5GTestActivity, "移动5G覆盖网点", "https://url.cn/5fcRu8V", showShare = false)
    }

    private fun onFeedbackClick(view: View) {
        QuestionFeedbackActivity.start(this@Download5GTestActivity)
    }

    /**
     * Selection can only change while idle; once a test has started, row clicks are ignored until
     * a reset.
     */
    private fun onListItemClick(adapter: Download5GListAdapter, v: View, position: Int) {
        if (testState == STATE_IDLE) {
            if (adapter.selectedPositions.contains(position)) {
                adapter.selectedPositions.remove(position)
            } else {
                adapter.selectedPositions.add(position)
            }
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * The action depends on the button's current text: 安装 installs the APK at the row's path, and
     * 继续 re-adds the row's task so its download resumes.
     */
    private fun onListItemChildClick(adapter: Download5GListAdapter, v: View, position: Int) {
        if (v.id == R.id.tv_action) {
            val status = (v as TextView).text.toString()
            if (status == "安装") {
                AppUtils2.installApkWithChannel(mActivity, File(adapter.data[position].getPath()), adapter.data[position].id)
            } else if (status == "继续") {
                DownloadManager.instance.addTask(adapter.data[position].toDBTaskEntity(), needRealName = adapter.data[position].isNeedRealName())
            }
        }
    }

    /**
     * The state values match the meanings listed beside testState; only equality checks against
     * them are made.
     */
    companion object {

        private const val STATE_IDLE = 0

        private const val STATE_FINISHED = 3

        private const val STATE_ERROR = 2

        private const val STATE_TESTING = 1

        /**
         * Starts this screen from any context; it takes no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, Download5GTestActivity::class.java))
        }

    }
}
