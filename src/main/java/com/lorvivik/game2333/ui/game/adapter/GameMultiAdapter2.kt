/*
 * Drives a multi-type game list: it binds one of five row layouts per item, sets each row's
 * download button from the download manager's status, and turns button taps into download, pause,
 * resume, unzip, install, open, reserve or cancel-reservation actions depending on the button's
 * current state. Each bind records the row's downloadId against its data index in positionMap, and
 * the inner download listener uses that map to find the matching on-screen button and redraw it as
 * progress, completion or error events arrive. A package-added receiver scans the list for the
 * installed package and marks its button as installed. registerReceiver must be called before
 * download events can reach the list, and unregisterReceiver detaches the listener, clears the
 * position map and, when asked, drops the receiver.
 */
package com.lorvivik.game2333.ui.game.adapter

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.ui.witget.DownloadButton as DownloadButton2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.StatsUtils
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.common.validateDownloadUrl as isDownloadUrlValid
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.isWifiConnected
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder as loadIcon
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameMultiItemEntity2
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.addTextWatcher as textWatcher
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.http.observer.BaseObserver
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.launcher.GameLauncher
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.witget.download.yygame.YyGameDownloadTextView
import com.lorvivik.mwzs.utils.ApkUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar as ReceiverHelper
import download.game.button.helper.DownloadButtonHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * umEventId is the prefix of every stat tag built here, joined with the 1-based row number. For
 * example, row index 2 with prefix "P" gives "P_3", and detail or download paths get "P_3_d". When
 * umEventId is null, string templates turn it into "null_3".
 */
class GameMultiAdapter2(private val umEventId: String? = null) :
    BaseMultiItemAdapter<GameMultiItemEntity2>(null) {

    /**
     * 监听应用安装，刷新对应条目的下载按钮
     */
    private val packageReceiver = object : BroadcastReceiver() {
        // Only package-added broadcasts are handled. The package name is matched against every
        // item's package_name, and the button is looked up through the adapter position, which
        // counts header rows.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
                // The data string arrives as "package:<name>", so "package:a.b" becomes "a.b". A
                // missing data string ends the handler.
                val packageName = intent?.dataString?.replace("package:", "") ?: return
                for (i in 0 until data.size) {
                    val gameItem = data[i]
                    if (packageName == gameItem.package_name) {
                        // getViewByPosition returns null for rows that are not laid out, so
                        // downloadButton stays null for off-screen rows.
                        val viewByPosition: View? = getViewByPosition(headerLayoutCount + i,
                            R.id.btn_download)
                        val downloadButton =
                            if (viewByPosition is DownloadButton2) viewByPosition else null
                        // Install reporting, recording the game as installed and removing the
                        // finished download task happen only while MainActivity is not on the
                        // activity stack.
                        if (!ActivityStack.getInstance().contains(MainActivity::class.java)) {
                            StatsUtils.reportInstall(gameItem.id, gameItem.game_type.toString())
                            SLApp.getInstance().addInstalledGame(gameItem.id)
                            DownloadManager.getInstance().removeTask(gameItem.downloadId, gameItem.path)
                        }
                        // The first match that has a visible button ends the receiver. When the
                        // button is null the loop goes on, so several items sharing a package can
                        // all be reported.
                        downloadButton?.let {
                            DownloadButtonHelper.setInstalled(it)
                            return
                        }
                    }
                }
            }
        }

    }

    /**
     * 签名校验弹窗中点击确认后记录的包名
     */
    val pendingPackages: HashSet<String> by lazy { HashSet<String>() }

    /**
     * View types 1 and 4 both go through bindOneImageItem, 2 and 5 through bindThreeImageItem, and
     * 3 through bindVerticalItem. Only types 1, 2 and 3 get a bound download button state; see the
     * type checks in those binders.
     */
    init {
        addItemType(1, R.layout.item_one_img2)
        addItemType(2, R.layout.item_three_img2)
        addItemType(4, R.layout.item_mod_one_img2)
        addItemType(5, R.layout.item_mod_three_img2)
        addItemType(3, R.layout.item_game_vertical2)
        // A row tap logs a stat event for the 1-based row and opens the detail screen with the
        // same tag plus "_d".
        setOnItemClickListener(
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // position is an index into data, with headers already excluded by the base
                    // adapter's click handling.
                    val data = data[position]
                    UmengStats.onEvent(
                        mContext,
                        umEventId + "_" + (position + 1)
                    )
                    GameDetailActivity2.start(mContext, data.id, data.catid, postUmengStat = "${umEventId}_${position + 1}_d")
                }

            })
        setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only btn_download is registered as a child click target, by addOnClickListener
                // in each binder, so this branch is the only one reachable.
                when (view.id) {
                    R.id.btn_download -> onDownloadClick(
                        view as DownloadButton2,
                        data[position],
                        position
                    )
                }
            }
        })
    }

    /**
     * The button's own state decides the action, so the button must already have been put into the
     * right state by updateButtonByStatus or the download listener. States not listed here, such
     * as 7, do nothing.
     */
    fun onDownloadClick(
        btnDownload: DownloadButton2,
        multiItem: GameMultiItemEntity2,
        position: Int
    ) {
        LogUtils.debug("DownloadAdapter", "clickDownload:STATE:" + btnDownload.getState())
        when (btnDownload.getState().toInt()) {
            0 -> { //点击下载
                requestStorageAndDownload(multiItem, position)
            }
            1 -> { //点击暂停
                // Pausing goes straight to FileDownloader. The button is redrawn only when the
                // listener later receives the paused status.
                FileDownloader.getImpl().pause(multiItem.downloadId)
            }
            2 -> { //继续下载
                requestStorageAndResume(multiItem, position)
            }
            3 -> { //点击安装
                // For zip packages there are three outcomes. If the package is already unzipped
                // and the extracted apk exists, it is installed. If it is unzipped but the apk is
                // gone, the user is offered a re-download. If it is not yet unzipped, the unzip
                // service starts and the button shows the unzipping state.
                if (multiItem.isZipFile) {
                    LogUtils.debug(
                        "DownloadAdapter",
                        DownloadManager.getInstance().isUnzipped(multiItem.downloadId).toString()
                    )
                    if (DownloadManager.getInstance().isUnzipped(multiItem.downloadId)) {
                        val zipApkFile = File(multiItem.zipApkPath)
                        if (zipApkFile.exists()) {
                            // isFromDownload is true here, so loadAndInstall installs even when
                            // the package is not installed yet.
                            loadAndInstall(btnDownload, multiItem, multiItem.zipApkPath, true)
                        } else showRedownloadDialog(btnDownload, multiItem, position)
                    } else {
                        DownloadButtonHelper.setUnzipping(btnDownload, "解压中")
                        UnzipIntentService.start(
                            mContext, multiItem.path, multiItem.id, multiItem.downloadId,
                            multiItem.title
                        )
                    }
                } else {
                    val file = File(multiItem.path)
                    if (file.exists()) {
                        loadAndInstall(btnDownload, multiItem, multiItem.path, true)
                    } else showRedownloadDialog(btnDownload, multiItem, position)
                }
            }
            4 -> { //点击打开
                if (ApkUtils.isInstalled(mContext, multiItem.package_name)) {
                    GameLauncher.openGame(mContext, multiItem.id, multiItem.package_name, multiItem.game_open_tips)
                } else {
                    // mContext is cast to Activity, so this branch needs the adapter to be
                    // attached to an Activity context.
                    ConfirmDialog.create(mContext as Activity)
                        .setMessage("当前游戏已卸载，是否重新下载？")
                        .setOnConfirmListener {
                            // The button is reset before re-downloading so it leaves the "open"
                            // state.
                            DownloadButtonHelper.reset(btnDownload)
                            requestStorageAndDownload(multiItem, position)
                        }
                        .show()
                }
            }
            5 -> { //点击预约
                // Reserving needs a logged-in user with a bound mobile number. Otherwise the user
                // is sent to the bind screen or the login screen.
                if (UserInfoManager.getInstance().isLogin()) {
                    if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty())
                        showReserveDialog(position, btnDownload, multiItem.id)
                    else {
                        mContext.showToast("绑定手机后才能预约游戏喔~")
                        BindMobileActivity.start(mContext, false)
                    }
                } else {
                    LoginByMobileActivity.start(mContext)
                }
            }
            6 -> {
                DialogUtils.showContactDialog(
                    mContext,
                    multiItem.id,
                    multiItem.title
                )
            }
            8 -> { //取消预约
                // cancelReservation repeats the mobile check and updates the button only on
                // success.
                cancelReservation(position, btnDownload, multiItem.id)
            }
            9 -> { //进游戏详情
                GameDetailActivity.start(mContext, multiItem.id, multiItem.catid)
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        multiItem: GameMultiItemEntity2
    ) {
        LogUtils.debug("MultiGameItemEntity", helper.itemViewType.toString())
        // The view type picks the binder. Types 1 and 4 share a binder, and so do types 2 and 5.
        when (helper.itemViewType) {
            1 -> {
                bindOneImageItem(multiItem, helper)
            }
            2 -> {
                bindThreeImageItem(multiItem, helper)
            }
            3 -> {
                bindVerticalItem(multiItem, helper)
            }
            4 -> {
                bindOneImageItem(multiItem, helper)
            }
            5 -> {
                bindThreeImageItem(multiItem, helper)
            }
        }
    }

    /**
     * 绑定普通（竖版）item数据
     */
    private fun bindVerticalItem(item: GameMultiItemEntity2, helper: BaseViewHolder) {
        // Stores downloadId to data index (adapter position minus header count) on every bind.
        // When rows are recycled or data changes, entries can point at the wrong index, which is
        // why the listener also compares downloadIds.
        positionMap.put(item.downloadId, helper.adapterPosition - headerLayoutCount)
        val state =
            DownloadManager.getInstance().getStatus(item.downloadId)
        val downloadBtn = helper.getView<View>(R.id.btn_download) as DownloadButton2
        // The button state comes from the stored download status, not from the click state, so a
        // rebind restores progress, paused or completed looks.
        updateButtonByStatus(state, downloadBtn, item)

        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_bottom_download_description, item.onedesc)
            .addOnClickListener(R.id.btn_download)
        // setGone here takes true as visible. With tags and file size both shown, the dot and the
        // play-number view are visible. With tags only, the dot is hidden and the first tag name
        // is shown. With neither, both are hidden. With size only, the play view is visible but
        // its text is "".
        helper.setImageUrl(R.id.iv_upload_logo, item.thumb)
            .setText(R.id.tv_game_size, item.filesize)
            .setVisible(R.id.tv_game_size, item.isShowFileSize2)
            .setGone(
                R.id.point,
                (!item.tag_list.isNullOrEmpty()) && item.isShowFileSize2
            )
            .setGone(
                R.id.tv_play_num,
                (!item.tag_list.isNullOrEmpty()) || item.isShowFileSize2
            )
            .setText(
                R.id.tv_play_num,
                if ((!item.tag_list.isNullOrEmpty()).not()) "" else item.tag_list[0].tag_name
            )
    }

    /**
     * 绑定一张截图item数据
     */
    private fun bindOneImageItem(item: GameMultiItemEntity2, helper: BaseViewHolder) {
        // Only view type 1 registers in positionMap and gets its button state. Type 4 shares this
        // layout logic but skips both, so the download listener never finds its rows.
        if (helper.itemViewType == 1) {
            positionMap.put(item.downloadId, helper.adapterPosition - headerLayoutCount)
            val state =
                DownloadManager.getInstance().getStatus(item.downloadId)
            val downloadBtn = helper.getView<View>(R.id.btn_download) as DownloadButton2
            updateButtonByStatus(state, downloadBtn, item)
        }
        // For YY games an empty or "未知" size is shown as "敬请期待", so "" becomes "敬请期待" while "120M"
        // stays "120M". Other games show filesize unchanged.
        val size = if (item.isYYGame) {
            item.filesize.takeIf { it.isNotEmpty() && it != "未知" } ?: "敬请期待"
        } else item.filesize
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_bottom_download_description, item.onedesc)
            .setText(R.id.tv_game_language, item.language)
            .setText(R.id.tv_game_size, size)
            .setVisible(R.id.tv_game_size, item.isShowFileSize2)
            .setVisible(R.id.point, item.isShowFileSize2)
            .setVisible(R.id.iv_yy, item.isYYGame)
        helper.setImageUrl(R.id.iv_upload_logo, item.thumb)
            .addOnClickListener(R.id.btn_download)
        // Picks the big image in order: cover_pic, then the first screenshot, then the placeholder
        // drawable.
        if (item.cover_pic.isNotEmpty()) {
            (helper.getView<View>(R.id.iv_content) as ImageView).loadImage(
                item.cover_pic,
                placeHolder = R.drawable.placeholder_common_big_image
            )
        } else if (!item.jietu_list.isNullOrEmpty()) {
            (helper.getView<View>(R.id.iv_content) as ImageView).loadImage(
                item.jietu_list[0].url,
                placeHolder = R.drawable.placeholder_common_big_image
            )
        } else helper.getView<ImageView>(R.id.iv_content)
            .setImageResource(R.drawable.placeholder_common_big_image)
    }

    /**
     * 绑定三张截图item数据
     */
    private fun bindThreeImageItem(item: GameMultiItemEntity2, helper: BaseViewHolder) {
        // As in the one-image binder, only view type 2 gets positionMap registration and a button
        // state. Type 5 skips them.
        if (helper.itemViewType == 2) {
            positionMap.put(item.downloadId, helper.adapterPosition - headerLayoutCount)
            val state = DownloadManager.getInstance().getStatus(item.downloadId)
            val downloadBtn = helper.getView<View>(R.id.btn_download) as DownloadButton2
            updateButtonByStatus(state, downloadBtn, item)
        }
        val size = if (item.isYYGame) {
            item.filesize.takeIf { it.isNotEmpty() && it != "未知" } ?: "敬请期待"
        } else item.filesize
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_bottom_download_description, item.onedesc)
            .setVisible(R.id.iv_yy, item.isYYGame)
        // Screenshot views are shown by count: iv_content0 needs at least one, iv_content1 more
        // than one, and iv_content2 more than two.
        helper.setImageUrl(R.id.iv_upload_logo, item.thumb)
            .setText(R.id.tv_game_language, item.language)
            .setText(R.id.tv_game_size, size)
            .setVisible(R.id.tv_game_size, item.isShowFileSize2)
            .setVisible(R.id.point, item.isShowFileSize2)
            .setGone(R.id.iv_content0, !item.jietu_list.isNullOrEmpty())
            .setGone(
                R.id.iv_content1,
                (!item.jietu_list.isNullOrEmpty()) && item.jietu_list.size > 1
            )
            .setGone(
                R.id.iv_content2,
                (!item.jietu_list.isNullOrEmpty()) && item.jietu_list.size > 2
            )
            .addOnClickListener(R.id.btn_download)

        (helper.getView<View>(R.id.iv_upload_logo) as ImageView).loadIcon(item.thumb)
        // Loads as many thumbnails as there are visible slots. Three or more screenshots fill all
        // three slots, so a list of 5 loads only the first 3. An empty list loads nothing, and the
        // slots are already gone.
        if (item.jietu_list.size > 2) {
            loadThumb(helper.getView<View>(R.id.iv_content0) as ImageView, item.jietu_list[0].url)
            loadThumb(helper.getView<View>(R.id.iv_content1) as ImageView, item.jietu_list[1].url)
            loadThumb(helper.getView<View>(R.id.iv_content2) as ImageView, item.jietu_list[2].url)
        } else if (item.jietu_list.size == 1)
            loadThumb(helper.getView<View>(R.id.iv_content0) as ImageView, item.jietu_list[0].url)
        else if (item.jietu_list.size == 2) {
            loadThumb(helper.getView<View>(R.id.iv_content0) as ImageView, item.jietu_list[0].url)
            loadThumb(helper.getView<View>(R.id.iv_content1) as ImageView, item.jietu_list[1].url)
        }
    }

    /**
     * Screenshot thumbnails use the vertical placeholder, unlike the big cover image in
     * bindOneImageItem.
     */
    private fun loadThumb(view: ImageView, url: String) {
        view.loadImage(
            url,
            placeHolder = R.drawable.placeholder_item_mode_vertical
        )
    }

    /**
     * 显示预约弹窗
     */
    private fun showReserveDialog(position: Int, button: DownloadButton2, gameId: String) {
        // Without an Activity context no dialog is shown, and the tap has no visible effect.
        if (mContext == null || mContext !is Activity) return
        CommonDialog.Builder(mContext as Activity)
            .setLayout(R.layout.dialog_game_yy)
            .setWidthRatio(0.8f)
            .setStyle(R.style.dialog_bg_transparent)
            .setOnInflateListener(object : CommonDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    // The dialog's own download section and its spacer appear only when the item
                    // has an apk_url.
                    view.findViewById<View>(R.id.view_place)
                        .visibleOrGone(data[position].apk_url.isNotEmpty())
                    view.findViewById<YyGameDownloadTextView>(R.id.btn_download)
                        .visibleOrGone(data[position].apk_url.isNotEmpty())
                    if (data[position].apk_url.isNotEmpty()) {
                        view.findViewById<YyGameDownloadTextView>(R.id.btn_download)
                            .setGameDownloadEntity(data[position], umEventId)
                    }
                    view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener { dialog.dismiss() }
                    view.findViewById<TextView>(R.id.tv_mobile).text = "预约手机号："
                    val etMobile = view.findViewById<REditText>(R.id.et_mobile)
                    val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
                    val tvOk = view.findViewById<RTextView>(R.id.tv_ok)
                    // The field is prefilled with the bound mobile, focused, and the cursor placed
                    // at the end.
                    etMobile.setText(UserInfoManager.getInstance().getUserInfo().mobile)
                    etMobile.isFocusable = true
                    etMobile.isFocusableInTouchMode = true
                    etMobile.requestFocus()
                    etMobile.setSelection(etMobile.length())
                    // Unticking always enables OK. Ticking enables it only when exactly 11
                    // characters are entered.
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        if (!isChecked) {
                            tvOk.isEnabled = true
                        } else {
                            tvOk.isEnabled = etMobile.length() == 11
                        }
                    }
                    // The dialog closes before the request. A mobile value is sent only when the
                    // checkbox is ticked, otherwise "" is sent. data[position] is read at tap
                    // time, so the list must not have shifted since the dialog opened.
                    tvOk.setOnClickListener {
                        dialog.dismiss()
                        val mobile = if (checkBox.isChecked) etMobile.text.toString().trim() else ""
                        reserveGameWithMobile(position, button, data[position].id, checkBox.isChecked, mobile)
                    }
                    // Applies the same rule as the checkbox listener whenever the text changes, so
                    // either input can enable or disable OK.
                    etMobile.textWatcher {
                        afterTextChanged { editable ->
                            if (checkBox.isChecked) {
                                tvOk.isEnabled = editable != null && editable.length == 11
                            } else {
                                tvOk.isEnabled = true
                            }
                        }
                    }
                }
            })
            .show()
    }

    /**
     * 获取存储权限and下载游戏
     */
    private fun requestStorageAndDownload(dataItem: GameMultiItemEntity2, position: Int) {
        // An invalid apk_url stops here before any permission prompt. The validator receives
        // mContext.
        if (!dataItem.apk_url.isDownloadUrlValid(mContext)) return
        PermissionUtils.permission(Manifest.permission_group.STORAGE)
            .callback(object : PermissionUtils.PermissionCallback {
                // Starting a new download is handed to GameLauncher together with the row's "_d"
                // stat tag.
                override fun onGranted(granted: List<String>?) {
                    GameLauncher.download(
                        mContext,
                        gameItem = dataItem,
                        postUmengStat = "${umEventId}_${getOneBasedPosition(
                            position
                        )}_d"
                    )
                }

                // Only permissions denied forever lead to the permission dialog. An ordinary
                // denial does nothing.
                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>) {
                    if (!permissionsDeniedForever.isNullOrEmpty())
                        DialogUtils.showPermissionDialog(mContext)
                }

            }).request()
    }

    /**
     * 已经预约到，取消预约
     */
    private fun cancelReservation(position: Int, button: DownloadButton2, id: String) {
        // Without a bound mobile the request is not sent and the bind screen opens instead.
        if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
            RetrofitHelper.getInstance().getApi().cancelReserve(id)
                .compose(RxSchedulers.applySchedulers<Any>())
                .compose(RxSchedulers.handleResult<Any>())
                .subscribe(
                    object : CodeObserver<Any>() {
                        override fun onCodeSuccess() {
                            mContext.showToast("已取消预约")
                            // On success the in-memory item, the button and an event carrying the
                            // id and false are updated together. Nothing changes when the request
                            // fails.
                            data[position].yyGame = false
                            DownloadButtonHelper.setReserve(button)
                            EventBusUtils.post(Event(27, YYEventData(id, false)))
                        }
                    }
                )
        } else {
            BindMobileActivity.start(mContext, false)
        }
    }

    /**
     * 预约游戏
     */
    private fun reserveGameWithMobile(position: Int, button: DownloadButton2, id: String, yyYiYuan: Boolean, type: String?) {
        // The checkbox flag is sent as "1" or "0", and the mobile string from the dialog is passed
        // as the third argument, named type.
        if (UserInfoManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
            RetrofitHelper.getInstance().getApi().reserveGame(id, if (yyYiYuan) "1" else "0", type)
                .compose(RxSchedulers.applySchedulers<Any>())
                .compose(RxSchedulers.handleResult<Any>())
                .subscribe(
                    object : CodeObserver<Any>() {
                        override fun onCodeSuccess() {
                            mContext.showToast(
                                SLApp.context.getString(R.string.toast_yy_success)
                            )
                            data[position].yyGame = true
                            DownloadButtonHelper.setReserved(button)
                            EventBusUtils.post(Event(27, YYEventData(id, true)))
                        }
                    }
                )
        } else {
            BindMobileActivity.start(mContext, false)
        }
    }

    /**
     * 获取存储权限and继续下载游戏
     */
    private fun requestStorageAndResume(dataItem: GameItemEntity, position: Int) {
        // Resuming starts the task directly through DownloadManager from the item's DB task
        // entity, instead of going through GameLauncher as a new download does.
        if (!dataItem.apk_url.isDownloadUrlValid(mContext)) return
        PermissionUtils.permission(Manifest.permission_group.STORAGE)
            .callback(object : PermissionUtils.PermissionCallback {
                override fun onGranted(granted: List<String>?) {
                    // 仅允许WiFi下载且当前不是WiFi时，先弹窗确认
                    if (SLApp.getInstance().isWifiOnlyDownload() && !mContext.isWifiConnected()) {
                        // Confirming the dialog turns off the wifi-only setting for later
                        // downloads as well, and then starts this one.
                        DialogUtils.showMobileNetworkDialog(mContext) {
                            SLApp.getInstance().setWifiOnlyDownload(false)
                            DownloadManager.getInstance().startDownload(
                                dataItem.toDBTaskEntity(),
                                "${umEventId}_${getOneBasedPosition(position)}_d"
                            )
                        }
                        // Without this return, the download would start even while the
                        // mobile-network dialog is waiting for the user.
                        return
                    }
                    DownloadManager.getInstance().startDownload(
                        dataItem.toDBTaskEntity(),
                        "${umEventId}_${getOneBasedPosition(position)}_d"
                    )
                }

                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                    if (!permissionsDeniedForever.isNullOrEmpty())
                        DialogUtils.showPermissionDialog(mContext)
                }

            })
            .rationale(PermissionUtils.OnRationaleListener { shouldRequest -> shouldRequest.again(false) })
            .request()
    }

    /**
     * 检测安装包签名，并且安装游戏
     */
    private fun loadAndInstall(button: DownloadButton2, dataItem: GameMultiItemEntity2, url: String, isFromDownload: Boolean) {
        // When the package is not installed, the apk is installed only if isFromDownload is true,
        // so a download that just completed does not install by itself. When it is installed, the
        // apk's signature is read inside an Observable while the button shows the checking state,
        // and the result goes to verifySignatureAndInstall.
        if (!ApkUtils.isInstalled(mContext, dataItem.package_name)) {
            if (isFromDownload) ApkUtils.install(mContext, File(url))
        } else Observable.create(
            ObservableOnSubscribe<String> { emitter -> emitter.onNext(FileUtils.getApkSignature(url)) })
            .compose(RxSchedulers.applySchedulers<String>())
            .subscribe(object : BaseObserver<String>() {
                override fun onStart() {
                    DownloadButtonHelper.setChecking(button)
                }

                override fun onNext(signature: String) {
                    // The button returns to the install state before the comparison, whatever the
                    // outcome.
                    DownloadButtonHelper.setInstall(button)
                    //获取完签名之后按钮恢复可点击
                    button.isEnabled = true
                    verifySignatureAndInstall(signature, dataItem, url)
                }
            })
    }

    /*********************************************下载处理*********************************************/
    /**
     * downloadId与条目位置（不含header）的对应关系
     */
    private val positionMap: SparseArray<Int> by lazy { SparseArray() }

    private fun getOneBasedPosition(position: Int): Int = position + 1

    /**
     * Resets the button to its initial state before the new download so it no longer shows
     * install.
     */
    private fun showRedownloadDialog(button: DownloadButton2, dataItem: GameMultiItemEntity2, position: Int) {
        ConfirmDialog.create(mContext as Activity)
            .setMessage("安装包不存在，是否重新下载？")
            .setConfirmText("重新下载")
            .setOnConfirmListener {
                DownloadButtonHelper.reset(button)
                requestStorageAndDownload(dataItem, position)
            }
            .show()
    }

    /**
     * 更新下载按钮状态
     *
     * @param status 下载状态
     */
    private fun updateButtonByStatus(
        status: Byte,
        downloadBtn: DownloadButton2,
        item: GameItemEntity
    ) {
        LogUtils.debug("DownloadAdapter", "NAME:" + item.title + "STATUS:" + status.toInt())
        // Status -3 shows unzipping while the unzip service is working on this id, and install
        // otherwise. -2 shows paused, 1 shows pending, and 2 or 3 show progress from the manager's
        // counts.
        when (status.toInt()) {
            -3 -> {
                if (UnzipIntentService.isUnzipping(item.downloadId)) DownloadButtonHelper.setUnzipping(downloadBtn, "解压中")
                else DownloadButtonHelper.setInstall(downloadBtn)
            }
            -2 -> {
                DownloadButtonHelper.setPaused(downloadBtn)
            }
            1 -> {
                DownloadButtonHelper.setPending(downloadBtn)
            }
            2, 3 -> {
                DownloadButtonHelper.setProgress(
                    downloadBtn, DownloadManager.getInstance().getSoFar(item.downloadId).toLong(),
                    DownloadManager.getInstance().getTotal(item.downloadId), totalSize = item.fileTotalSize
                )
            }
            else -> {
                if (item.isNotCopyright) DownloadButtonHelper.setNotCopyright(downloadBtn)
                else if (ApkUtils.isInstalled(mContext, item.package_name))
                    DownloadButtonHelper.setInstalled(downloadBtn)
                else if (!item.isYYGame)
                    DownloadButtonHelper.setDownloadText(downloadBtn, "下载")
                else if (item.apk_url.isEmpty()) {
                    if (item.isYYGameSuccess) DownloadButtonHelper.setReserved(downloadBtn)
                    else DownloadButtonHelper.setReserve(downloadBtn)
                } else DownloadButtonHelper.setDownloadText(downloadBtn, "试玩")
            }
        }
    }

    /**
     * 用于处理下载状态
     */
    private val downloadListener: DownloadManager.DownloadListener by lazy { DownloadTaskListener() }

    /**
     * The download listener is always added. The package receiver is registered only when
     * needReceiver is true, and the same flag must be passed to unregisterReceiver.
     */
    fun registerReceiver(context: Context, needReceiver: Boolean = true) {
        DownloadManager.getInstance().addDownloadListener(downloadListener)
        if (needReceiver) ReceiverHelper.register(context, packageReceiver)
    }

    fun unregisterReceiver(context: Context, needReceiver: Boolean = true) {
        DownloadManager.getInstance().removeDownloadListener(downloadListener)
        // After clearing, updates find no rows until the items are bound again.
        positionMap.clear()
        if (needReceiver) ReceiverHelper.unregister(context, packageReceiver)
    }

    private inner class DownloadTaskListener : DownloadManager.DownloadListener {

        override fun update(status: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, e: Throwable?) {
            // A task with no map entry is ignored. The index must fall inside both itemCount and
            // data, and the item there must still carry this task's id, because map entries can go
            // stale when data changes.
            val position = positionMap[task.id]
            position?.let {
                if (it >= 0 && it < itemCount && it < this@GameMultiAdapter2.data.size) {
                    if (this@GameMultiAdapter2.data[it].downloadId != task.id) return
                    val viewByPosition = getViewByPosition(it + headerLayoutCount, R.id.btn_download)
                    // A null button means the row is off-screen. It is skipped, and the next bind
                    // restores its state from DownloadManager.
                    val button = if (viewByPosition is DownloadButton2) viewByPosition else null
                    button?.let { button ->
                        handleProgress(status, button, task, it, e)
                    }
                }
            }
        }

        /**
         * 下载进度
         */
        private fun handleProgress(
            status: Byte, button: DownloadButton2,
            task: BaseDownloadTask, pos: Int, e: Throwable?
        ) {
            when (status.toInt()) {
                // Statuses 1 and 2 both show the pending look.
                1, 2 -> {
                    //待下载
                    LogUtils.debug("DownloadAdapter", "pending")
                    DownloadButtonHelper.setPending(button)
                }
                -2 -> {
                    // A pause with a total of 0 resets the button to its initial state rather than
                    // showing paused.
                    if (DownloadManager.getInstance().getTotal(task.id) == 0L) {
                        val s = "paused:${DownloadManager.getInstance().getTotal(task.id)}"
                        DownloadButtonHelper.reset(button)
                    } else DownloadButtonHelper.setPaused(button)
                }
                3 -> {
                    //下载中
                    LogUtils.debug("DownloadAdapter", "progress")
                    DownloadButtonHelper.setProgress(
                        button, task.V().toLong(), task.d0(),
                        totalSize = data[pos].fileTotalSize
                    )
                }
                -3 -> {
                    LogUtils.debug("DownloadAdapter", "completed:" + task.url)
                    // Zip detection uses the task URL. Before unzipping, free space is checked
                    // against the downloaded file's length, and if there is too little only the
                    // space dialog is shown and the button keeps its current state.
                    val isZipFile = CommonUtils.isZipFile(task.url)
                    if (isZipFile) {
                        if (FileUtils.hasEnoughSpace(File(task.path).length())) {
                            DownloadButtonHelper.setUnzipping(button, "解压中")
                            UnzipIntentService.start(mContext, task.path, data[pos].id, task.id, data[pos].title)
                        } else {
                            DialogUtils.showUnzipSpaceDialog()
                        }
                    } else {
                        DownloadButtonHelper.setInstall(button)
                        // Non-zip completion shows the install state and calls loadAndInstall with
                        // isFromDownload false. That only runs the signature check when the
                        // package is already installed. The path has ".zip" replaced by ".apk", so
                        // "x/game.apk" is unchanged.
                        loadAndInstall(button, data[pos], task.path.replace(".zip", ".apk"), false)
                    }

                }
                -1 -> {
                    //下载错误
                    LogUtils.debug("DownloadAdapter", "error:" + e?.message)
                    // The first matching case wins. Out-of-space needs a valid context. Lost
                    // network or an unknown host shows paused. HTTP 404 and malformed URLs clear
                    // the task and reset the button. Timeouts and connection aborts restart the
                    // download without touching the button. Everything else shows the failure
                    // dialog and paused.
                    when {
                        e is com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException && CommonUtils.isContextValid(mContext) -> {
                            DialogUtils.showDownloadErrorDialog(mContext)
                            DownloadButtonHelper.reset(button)
                        }
                        !mContext.isNetworkAvailable() || e is UnknownHostException -> {
                            // 当前没网络了 或者 获取不到主机名
                            LogUtils.debug("DownloadAdapter", "isNetworkAvailable:" + task.V() + "；" + task.d0())
                            mContext.showToast("网络状态不佳，请稍候重试")
                            DownloadButtonHelper.setPaused(button)
                        }
                        e is com.liulishuo.filedownloader.exception.FileDownloadHttpException && e.message?.contains("404") == true -> {
                            mContext.showToast("下载失败，请稍后重试")
                            FileDownloader.getImpl().clear(task.id, task.path)
                            DownloadManager.getInstance().removeTask(task.id, task.path)
                            DownloadButtonHelper.reset(button)
                        }
                        e is MalformedURLException -> {
                            mContext.showToast("下载链接失效，请在游戏详情中反馈给我们喔~")
                            FileDownloader.getImpl().clear(task.id, task.path)
                            DownloadManager.getInstance().removeTask(task.id, task.path)
                            DownloadButtonHelper.reset(button)
                        }
                        e is SocketTimeoutException || (e is SocketException && e.message?.contains(
                            "Software caused connection abort") == true) -> {
                            //网络超时，网络太差
                            DownloadManager.getInstance().startDownload(
                                data[pos].toDBTaskEntity(), "${umEventId}_${getOneBasedPosition(pos)}_d")
                        }
                        else -> {
                            //正常的错误处理
                            if (SLApp.getInstance().isDownloadToastEnabled()) mContext.showToast(
                                "下载失败，请重新尝试或联系客服解决"
                            )

                            DialogUtils.showDownloadFailedDialog(mContext)
                            DownloadButtonHelper.setPaused(button)
                        }
                    }
                    // Inside run, javaClass refers to the throwable, so the event text is
                    // "<exception class>:<message>", posted with the game id and realDownloadUrl.
                    // A null error posts nothing.
                    e?.run {
                        LogUtils.debug("DownloadAdapter", "${javaClass.name}:${e.message}")
                        EventBusUtils.post(Event(12, DownloadErrorData(data[pos].id, "${javaClass.name}:${e.message}", data[pos].realDownloadUrl)))
                    }
                }
            }
        }
    }

    /***********************************other***********************************/
    /**
     * 检测安装包签名
     */
    private fun verifySignatureAndInstall(signature: String, item: GameItemEntity, apkPath: String) {
        // Installs when the apk's signature matches the installed app's, or when the item is not
        // isMoWanSign. Otherwise it shows the signature dialog, whose confirm records the package
        // in pendingPackages.
        LogUtils.debug("GAME_SIGNATURE", "SIGN:$signature")
        if (signature == ApkUtils.sign(mContext, item.package_name) || !item.isMoWanSign) {
            ApkUtils.install(mContext, File(apkPath))
        } else {
            DialogUtils.showSignatureDialog(
                mContext as Activity, item.package_name, item.title
            ) {
                pendingPackages.add(item.package_name)
            }
        }
    }

}
