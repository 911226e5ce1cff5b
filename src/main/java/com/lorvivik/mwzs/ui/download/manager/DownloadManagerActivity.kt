/*
 * Shows the user's download tasks in a list, where the user can select and delete tasks, resume
 * paused ones, pause all, and open a task's detail screen. It can also start one new download
 * described by intent extras. The companion's launch puts those extras on the intent, and lazy
 * fields read them back. loadData runs autoStartDownload first, then asks the presenter for the
 * task list, which returns through showTasks into managerAdapter. Link type "2" builds the task
 * here. Link type "1" goes through the presenter, and showGameInfo starts a task from the same
 * extras. Event-bus updates change finished unzip or conversion rows in place, and a native ad
 * fills the banner container once it renders.
 */
package com.lorvivik.mwzs.ui.download.manager

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.github.florent37.viewanimator.ViewAnimator
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ad.GMDownloadNativeAdManager
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.entity.GameInfoByPkEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.isSpecialPackage
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerContract.DownloadManagerPresenterContract
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerContract.DownloadManagerView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.GameManagerActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.LoadingDialog
import com.lorvivik.mwzs.ui.witget.SmoothLinearLayoutManager as SLLinearLayoutManager
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.ViewUtils
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_download_manager.*
import kotlinx.coroutines.delay

class DownloadManagerActivity : BaseMVPActivity<DownloadManagerPresenterContract>(),
    DownloadManagerView {

    /**
     * Each key below pairs with one lazy field in the activity, so a renamed key must change in
     * launch and in its reader together.
     */
    companion object {

        private const val TYPE_KEY = "key_type"

        private const val TYPE_TWO = "2"

        private const val THUMB_KEY = "key_rthumb"

        private const val TYPE_ONE = "1"

        private const val DURL_KEY = "key_durl"

        private const val PACKAGE_NAME_KEY = "key_package_name"

        private const val RID_KEY = "key_rid"

        private const val TITLE_KEY = "key_rtitle"

        private const val GAME_ID_KEY = "key_game_id"

        /**
         * Every argument is optional, and a null extra is read back as an empty string by the lazy
         * fields. With all defaults the screen only lists existing tasks.
         */
        fun launch(
            context: Context,
            packageName: String? = null,
            durl: String? = null,
            type: String? = null,
            title: String? = null,
            rid: String? = null,
            gameId: String? = null,
            rthumb: String? = null,
            entrance: String? = null
        ) {
            // The analytics event is sent only for a non-empty entrance, and the "name" entry
            // carries that entrance.
            if (!entrance.isNullOrEmpty()) {
                UmengHelper.onEventWithData(
                    context,
                    "main_download_click",
                    mapOf("name" to entrance)
                )
            }
            context.startActivity(Intent(context, DownloadManagerActivity::class.java).apply {
                putExtra(PACKAGE_NAME_KEY, packageName)
                putExtra(DURL_KEY, durl)
                putExtra(TYPE_KEY, type)
                putExtra(TITLE_KEY, title)
                putExtra(THUMB_KEY, rthumb)
                putExtra(RID_KEY, rid)
                putExtra(GAME_ID_KEY, gameId)
            })
        }

        /**
         * Opens the download manager with nothing to add, as launch does; from is the entrance
         * reported to analytics.
         */
        fun start(activity: Context, from: String? = null) = launch(activity, entrance = from)
    }

    /**
     * Enabling the event bus is what routes unzip, conversion and red-point events into onEventBus
     * below.
     */
    override val eventBusEnabled: Boolean = true

    private var loadingDialog: LoadingDialog? = null

    /**
     * Decides whether tapping a row toggles its check box or opens a detail screen. It is flipped
     * by tv_modify and also by showDeletedTasks, separately from the adapter's checkMode.
     */
    private var editMode = false

    override val contentLayoutEnabled: Boolean = true

    private fun initPlaceholder() {
    }

    /**
     * Each of these lazy fields reads its extra once, on first use, and falls back to "" when the
     * extra is missing.
     */
    private val linkPackageName: String by lazy { intent.getStringExtra(PACKAGE_NAME_KEY) ?: "" }

    private val linkDUrl: String by lazy { intent.getStringExtra(DURL_KEY) ?: "" }

    private val linkType: String by lazy { intent.getStringExtra(TYPE_KEY) ?: "" }

    private val rTitle: String by lazy { intent.getStringExtra(TITLE_KEY) ?: "" }

    private val rId: String by lazy { intent.getStringExtra(RID_KEY) ?: "" }

    private val rThumb: String by lazy { intent.getStringExtra(THUMB_KEY) ?: "" }

    private val gameId: String by lazy { intent.getStringExtra(GAME_ID_KEY) ?: "" }

    /**
     * 开启下载任务
     */
    private fun autoStartDownload() {
        // A link with neither a package name nor a URL starts nothing; a link with only one of
        // them still continues.
        if (linkPackageName.isEmpty() && linkDUrl.isEmpty()) {
            return
        }
        // Any other linkType, including the empty default, starts no download.
        when (linkType) {
            TYPE_TWO -> {
                // The callback waits 500 ms inside launchBlock and then reloads the list, so the
                // new task shows after the list already requested by loadData.
                DownloadManager.getInstance()
                    .startDownload(buildDownloadEntity()) {
                        launchBlock {
                            delay(500)
                            requestDownloadList()
                        }
                    }
            }
            // For type "1" only the package name and URL are handed on; showGameInfo later builds
            // the task from the other extras.
            TYPE_ONE -> {
                presenter.startDownloadFromH5(linkPackageName, linkDUrl)
            }
        }
    }

    override fun createPresenter() = DownloadManagerPresenter()

    override fun getLayoutId(): Int = R.layout.activity_download_manager

    override fun initView() {
        // 初始化广告
        loadNativeAd()

        initPlaceholder()

        // This is the first use of managerAdapter, so the lazy adapter with its overridden hooks
        // is created here.
        managerAdapter.onResume(this)
        setToolbarTitle("下载管理")
        tv_right.run {
            setVisible()
            text = "已装"
            setOnClickListener {
                mActivity.also {
                    GameManagerActivity.start(it, 0)
                }
            }
        }

        val tvModify = tv_modify
        tvModify.setOnClickListener {
            // With no tasks the button only shows a toast; neither editMode nor the adapter's
            // checkMode changes.
            if (managerAdapter.data.isEmpty()) {
                "当前暂无下载任务".showToast()
                return@setOnClickListener
            }
            // editMode and the adapter's checkMode are both inverted on the same tap, then the
            // whole list redraws to show or hide the check boxes.
            editMode = !editMode
            tvModify.run {
                text = if (editMode) "退出编辑" else "编辑"
                setTextColor((if (editMode) R.color.color_E80B0B else R.color.common_blue).getColorRes())
            }
            managerAdapter.run {
                checkMode = !checkMode
                notifyDataSetChanged()
            }
            // The edit bar is made visible before fading in. On exit it is set to GONE only in
            // onStop, so the fade-out stays visible.
            if (editMode) {
                ll_edit.visibility = View.VISIBLE
                ViewAnimator.animate(ll_edit).duration(300).fadeIn()
                    .start()
            } else {
                ViewAnimator.animate(ll_edit).duration(300).fadeOut()
                    .start()
                    .onStop {
                        ll_edit.visibility = View.GONE
                    }
            }
        }

        // Marks every task as checked; nothing is unchecked by this button.
        tv_all_select.setOnClickListener {
            managerAdapter.data.forEach {
                it.isChecked = true
                managerAdapter.notifyDataSetChanged()
            }
        }
        tv_delete.setTextColor(R.color.common_blue.getColorRes())
        tv_delete.setOnClickListener {
            // Deletion needs at least one checked row; otherwise a message is shown and no dialog
            // opens.
            if (!managerAdapter.data.any { it.isChecked }) {
                ("请选择要删除的下载任务").showMessage()
                return@setOnClickListener
            }

            ConfirmDialog.DialogFactory.newBuilder(this)
                .withTitle("删除下载任务")
                .withMessage("取消并删除选中的下载任务？")
                .withOkClickListener {
                    // The whole adapter list is passed, checked and unchecked rows alike. The
                    // result comes back through showDeletedTasks.
                    presenter.deleteTasks(managerAdapter.data)
                }
                .show()
        }

        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        recyclerView.layoutManager = SLLinearLayoutManager(mActivity)
        // Positions past the end of the data are ignored. In edit mode only the tapped row is
        // redrawn. Otherwise is100Type goes to the resource detail screen, a non-empty game_id
        // goes to the game detail screen, and everything else gets a toast.
        managerAdapter.setOnItemClickListener { adapter, v, position ->
            if (position >= managerAdapter.data.size) {
                return@setOnItemClickListener
            }
            val item = managerAdapter.data[position]
            if (editMode) {
                item.isChecked = !item.isChecked
                managerAdapter.notifyItemChanged(position)
            } else {
                if (item.is100Type) {
                    MPResourceDetailActivity.start(mActivity, item.game_id)
                } else if (item.game_id.isNotEmpty()) {
                    GameDetailActivity.launch(mActivity, item.game_id)
                } else {
                    "该资源来自魔玩助手外部!".showToast()
                }
            }
        }
        managerAdapter.bindToRecyclerView(recyclerView)

        // Only rows whose current status is paused are restarted, with true as the second
        // argument, and each restarted row is redrawn by index. Rows in any other state are left
        // alone.
        tvStart.setOnClickListener {
            managerAdapter.data.forEachIndexed { index, item ->
                if (DownloadManager.getInstance().getICurrentStatus(item.downloadId, item.path) == FileDownloadStatus.paused) {
                    DownloadManager.getInstance().startDownload(item, true)
                    managerAdapter.notifyItemChanged(index)
                }
            }
        }
        // Every row's downloadId is paused whatever its status, then the whole list redraws once.
        tvStop.setOnClickListener {
            managerAdapter.data.forEach { item ->
                FileDownloader.getImpl().pause(item.downloadId)
            }
            managerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The auto-start runs before the first list request. A type "2" link is therefore listed once
     * now and once more after the 500 ms reload.
     */
    override fun loadData() {
        autoStartDownload()
        // 加载下载列表
        requestDownloadList()
    }

    /**
     * Set through the adapter's setInstallingState hook and consumed by removeInstalledTasks on
     * the next resume.
     */
    private var pendingCleanup = false

    /**
     * An anonymous subclass, so that the adapter's hooks can reach this activity's views and
     * dialog state.
     */
    private val managerAdapter: DownloadManagerAdapter by lazy {
        object : DownloadManagerAdapter() {
            override fun onListEmpty() {
                dismissLoadingDialog()
            }

            /**
             * Hides the edit button and the start/pause row; showTasks makes the edit button
             * visible again on the next load.
             */
            override fun onTaskCountChanged() {
                tv_modify.visibility = View.INVISIBLE
                rlSwitch.visibility = View.GONE
            }

            override fun setInstallingState(value: Boolean) {
                pendingCleanup = value
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        managerAdapter.onDestroy(this)
    }

    /**
     * Runs on every resume, but removeInstalledTasks does work only when pendingCleanup was set.
     */
    override fun onResume() {
        super.onResume()
        removeInstalledTasks()
    }

    /**
     * Handles three event kinds: unzip progress, successful conversion by download id, and the
     * red-point flag.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isUnzipEvent) {
            (event.eventData as UnzipEventData).run {
                // Both COMPLETE and ERROR reset the matching row to the install label with a full
                // progress bar.
                if (unzipState == UnzipEventData.UnzipState.COMPLETE || unzipState == UnzipEventData.UnzipState.ERROR) {
                    val downloadId = downloadId
                    managerAdapter.data.forEachIndexed { index, it ->
                        val item = it
                        if (item.downloadId == downloadId) {
                            val btnInstall =
                                managerAdapter.getViewByPosition(index, R.id.btn_install)
                                        // `return@forEachIndexed` here skips only this row. A
                                        // matching row whose views are not bound still lets the
                                        // unzip-fail dialog check below run.
                                        as? Button
                                    ?: return@forEachIndexed
                            val pb = managerAdapter.getViewByPosition(
                                index,
                                R.id.pb_progress
                            ) as? ProgressBar ?: return@forEachIndexed
                            // The bar is set to max 1 and progress 1, so it is drawn full whatever
                            // it showed before.
                            btnInstall.text = "安装"
                            pb.run {
                                max = 1
                                progress = max
                            }
                        }
                    }
                    // The failure dialog appears only for ERROR when the event itself asks for it
                    // through showUnzipErrorDialog.
                    if (unzipState == UnzipEventData.UnzipState.ERROR && showUnzipErrorDialog) {
                        DialogUtils.showUnzipFailDialog(
                            mActivity
                        )
                    }
                } else if (unzipState == UnzipEventData.UnzipState.START) {
                    // START opens the unzipping dialog with the event's game id and name; other
                    // states do nothing here.
                    DialogUtils.showUnzippingDialog(
                        mActivity,
                        gameId,
                        gameName
                    )
                }
            }

        } else if (event.isConvertNdsSuccessEvent) {
            // For this event the payload is the download id itself, cast directly to Int.
            val downloadId = event.eventData as Int
            managerAdapter.data.forEachIndexed { index, it ->
                val item = it
                if (item.downloadId == downloadId) {
                    val btnInstall =
                        managerAdapter.getViewByPosition(index, R.id.btn_install)
                                as? Button
                            ?: return
                    val pb = managerAdapter.getViewByPosition(
                        index,
                        R.id.pb_progress
                    ) as? ProgressBar ?: return
                    btnInstall.text = "安装"
                    pb.run {
                        max = 1
                        progress = max
                    }
                }
            }
        } else if (event.isRedPointEvent) {
            // Only a true flag reloads the tasks; false is ignored here.
            val show = event.eventData as Boolean
            if (show) {
                presenter.loadDownloadTasks()
            }
        }
    }

    /**
     * Starts a download only when the game info has a URL. It uses the game's type, and the task
     * list reloads 300 ms after the start callback.
     */
    override fun showGameInfo(gameInfo: GameInfoByPkEntity) {
        if (gameInfo.urlNotEmpty()) {
            DownloadManager.getInstance()
                .startDownload(
                    buildGameDownloadEntity(gameInfo.game_type.toString())
                ) {
                    launchBlock {
                        delay(300)
                        requestDownloadList()
                    }
                }
        }
    }

    override fun showGameItems(list: List<GameItemEntity>) {
    }

    /**
     * With an empty list, the empty text and spacer show and the list and start/pause row hide; a
     * non-empty list gives the reverse. The edit button is always made visible.
     */
    override fun showTasks(list: ArrayList<DownloadTaskEntity>) {
        tv_modify.visibility = View.VISIBLE
        tv_empty.setVisibleOrInvisible(list.isEmpty())
        space.setVisibleOrInvisible(list.isEmpty())
        recyclerView.setVisibleOrInvisible(!list.isEmpty())
        rlSwitch.setVisibleOrInvisible(!list.isEmpty())

        managerAdapter.setNewData(list)
    }

    /**
     * Leaves check mode, restores the edit label and colour, and fades the edit bar out. The
     * deleted ids are always broadcast on the event bus.
     */
    override fun showDeletedTasks(deletedIds: ArrayList<String>) {
        managerAdapter.run {
            checkMode = false
            notifyDataSetChanged()
        }
        tv_modify.run {
            text = "编辑"
            editMode = !editMode
            setTextColor(R.color.common_blue.getColorRes())
            ViewAnimator.animate(ll_edit).duration(300).fadeOut()
                .start()
                .onStop {
                    ll_edit.visibility = View.GONE
                }
        }

        // When no tasks remain, the cached red-point flag is cleared and a false red-point event
        // is posted.
        if (managerAdapter.data.isEmpty()) {
            dismissLoadingDialog()

            SLApp.cache.showRedPoint = false
            EventBusUtils.postEvent(Event(Event.DOWNLOAD_RED_POINT, false))
        }
        EventBusUtils.postEvent(Event(Event.DELETE_DOWNLOAD_EVENT, deletedIds))
    }

    override fun showNoDataView() {
        tv_empty.setVisible()
        space.setVisible()
        recyclerView.setGone()
        rlSwitch.setGone()
    }

    override fun showErrorView2() {
        dismissLoading()
    }

    override fun refreshData() {
        managerAdapter.notifyDataSetChanged()
    }

    /**
     * msg is not used; the dialog always shows its fixed text.
     */
    override fun showLoadingDialog(msg: String) {
        showLoading()
    }

    /**
     * The dialog is built once, cannot be cancelled by back or by an outside touch, and is reused;
     * show is skipped while it is already showing.
     */
    override fun showLoading() {
        loadingDialog = loadingDialog ?: LoadingDialog(this, "请稍候...").apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        loadingDialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun requestDownloadList() {
        presenter.loadDownloadTasks()
    }

    /**
     * The ad manager is added as a lifecycle observer before loadAd. Its callback uses only the
     * first ad in the list and calls render after the listeners are attached.
     */
    private fun loadNativeAd() {
        GMDownloadNativeAdManager(
            this
        ) { list ->
            val ad = list[0]
            if (ad.hasDislike()) {
                ad.setDislikeCallback(this@DownloadManagerActivity, object : GMDislikeCallback {
                    override fun onShow() {
                    }

                    // Choosing any dislike option removes the ad view and hides the whole banner
                    // container.
                    override fun onSelected(position: Int, value: String?) {
                        flContainer.removeAllViews()
                        banner_container.setGone()
                    }

                    override fun onCancel() {
                    }

                    override fun onRefuse() {
                    }

                })
            }
            ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onAdShow() {
                }

                override fun onAdClick() {
                }

                override fun onRenderSuccess(width: Float, height: Float) {
                    // With no express view the banner stays as it was; otherwise the ad replaces
                    // any earlier view at full width and wrapped height.
                    val expressAdView = ad.expressView ?: return
                    flContainer.removeAllViews()
                    flContainer.addView(
                        expressAdView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                    banner_container.setVisible()
                }

                override fun onRenderFail(view: View?, msg: String?, code: Int) {

                }

            })
            ad.render()
        }.let {
            lifecycle.addObserver(it)
            it.loadAd()
        }
    }

    // 移除已安装应用对应的下载任务
    private fun removeInstalledTasks() {
        // Does nothing unless the flag is set and there are tasks. The flag is cleared before
        // scanning, so one setInstallingState(true) gives at most one cleanup.
        if (!pendingCleanup || managerAdapter.data.isNullOrEmpty()) {
            return
        }
        pendingCleanup = false

        var modifed = false
        val iterator = managerAdapter.data.iterator()
        while (iterator.hasNext()) {
            iterator.next().run {
                // A task is dropped only if its package passes isSpecialPackage and is also
                // installed; other installed packages stay listed.
                if (this.package_name.isSpecialPackage() && this.package_name.isAppInstalled()) {
                    DownloadManager.getInstance()
                        .deleteAppAfterInstalled(this.downloadId, this.path)
                    // Removing through the iterator edits the adapter's own data list while it is
                    // being walked.
                    iterator.remove()
                    modifed = true
                }
            }
        }
        // The list redraws only when a row was removed; if that empties it, the loading dialog is
        // also dismissed.
        if (modifed) {
            managerAdapter.notifyDataSetChanged()
            if (managerAdapter.data.isEmpty()) {
                dismissLoadingDialog()
            }
        }
    }

    // 构造游戏下载实体类
    private fun buildGameDownloadEntity(gameType: String): DownloadTaskEntity {
        // The file name is the title with ":", the full-width colon, "/" and "\" each replaced by
        // "-", plus the suffix. For example, title "A/B: C" with an .xapk link gives "A-B- C.xapk"
        // in the apk directory.
        val path = "${FileUtils2.getApkDir()}${File.separator}${
            rTitle.replace(":", "-")
                .replace("：", "-")
                .replace("/", "-")
                .replace("\\", "-")
        }${getFileSuffix(linkDUrl)}"
        return DownloadTaskEntity(
            download_id = FileDownloadUtils.generateId(CommonUtils.encodeUrl(linkDUrl), path),
            url = CommonUtils.encodeUrl(linkDUrl, false),
            package_name = linkPackageName,
            game_icon = rThumb,
            path = path,
            game_name = if (rTitle.isEmpty()) linkDUrl else rTitle,
            game_id = gameId,
            game_type = gameType
        )
    }

    // 构造下载实体类
    private fun buildDownloadEntity(): DownloadTaskEntity {
        // Builds the same path as buildGameDownloadEntity, but takes game_id from the rid extra
        // and always sets game_type to "100".
        val path = "${FileUtils2.getApkDir()}${File.separator}${
            rTitle.replace(":", "-")
                .replace("：", "-")
                .replace("/", "-")
                .replace("\\", "-")
        }${getFileSuffix(linkDUrl)}"
        return DownloadTaskEntity(
            download_id = FileDownloadUtils.generateId(CommonUtils.encodeUrl(linkDUrl), path),
            url = CommonUtils.encodeUrl(linkDUrl, false),
            package_name = linkPackageName,
            game_icon = rThumb,
            path = path,
            game_name = if (rTitle.isEmpty()) linkDUrl else rTitle,
            game_id = rId,
            game_type = "100"
        )
    }

    /**
     * 针对 zip xapk ppk apk apks nds 文件拼接相应后缀
     */
    private fun getFileSuffix(durl: String): String {
        // The checks run in the order listed and the first match wins; a link matching none of
        // them is saved with ".apk".
        return when {
            CommonUtils.isPreventLinkingSuffix(durl, ".zip") -> ".zip"
            CommonUtils.isPreventLinkingSuffix(durl, ".xapk") -> ".xapk"
            CommonUtils.isPreventLinkingSuffix(durl, ".ppk") -> ".ppk"
            CommonUtils.isPreventLinkingSuffix(durl, ".apks") -> ".apks"
            CommonUtils.isPreventLinkingSuffix(durl, ".nds") -> ".nds"
            else -> ".apk"
        }
    }
}
