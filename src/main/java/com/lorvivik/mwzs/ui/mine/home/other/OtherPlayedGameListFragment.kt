/*
 * Shows another member's played games, loaded page by page through getPlayedGames with that
 * member's id, in a DLGameAdapter whose rows carry a download button. After DLGameAdapter binds a
 * row, convert changes the button to played-list states only when the button is in state 0 or 5. A
 * confirmed delete calls deletePlayedGame and removes the row. It then decrements playedCount,
 * calls the onEmptyList hook and posts the new count to the tab. Event-bus messages about
 * downloads, BT channels, unzipping and login update matching rows or reload the list.
 */
package com.lorvivik.mwzs.ui.mine.home.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.entity.BtChannelEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.argument as required
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter
import com.lorvivik.mwzs.ui.download.game.DownloadViewUtils
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.DownloadButton
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.dip2px
import io.reactivex.Observable

/**
 * 个人中心玩过的游戏列表，包含有游戏软件的删除
 */
open class OtherPlayedGameListFragment : GameListFragment() {

    companion object {
        /**
         * Used both as the Event type and as the ModifyMineTabData type, so the tab can tell this
         * list's count apart from other lists.
         */
        const val PLAYED_EVENT_TYPE = 2

        /**
         * The member id must be set here before the first page request, because requestPage reads
         * it.
         */
        fun newInstance(memberId: String): OtherPlayedGameListFragment {
            val fragment = OtherPlayedGameListFragment()
            fragment.mMemberId = memberId
            return fragment
        }
    }

    /**
     * Starts from the count passed to onErrorCode and drops by one after each successful delete;
     * each change is posted to the tab.
     */
    var playedCount = 0

    private var mMemberId: String by required()

    override val isTopGravity: Boolean get() {
        return true
    }

    fun isLazyLoad(): Boolean {
        return true
    }

    /**
     * Stores the count the base class hands over and posts it at once, so the tab label matches
     * the loaded list.
     */
    override fun onErrorCode(count: Int) {
        playedCount = count
        EventBusUtils.postEvent(Event(PLAYED_EVENT_TYPE, ModifyMineTabData(PLAYED_EVENT_TYPE, count)))
    }


    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return object : DLGameAdapter(R.layout.item_other_played_game) {

            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                // With no download going on (idle or reservation label), the played-list states apply.
                val btnAction = helper.getView<DownloadButton>(R.id.btnAction)
                // Any other button state keeps what super.convert drew, such as download progress.
                if (btnAction.state == 0 || btnAction.state == 5) applyButtonStatus(helper, btnAction, item)

                // tv_status is shown only when canPlay is true. Off-shelf rows get the light text
                // colour on title and feature, and the gift label is shown only for on-shelf items
                // that have a gift.
                helper.setVisible(R.id.tv_status, canPlay(item))
                        .setVisible(R.id.iv_half_tran, item.getOffTheShelf())
                        .setTextColor(R.id.tv_title, if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.text_color_main))
                        .setTextColor(R.id.tv_feature, if (item.getOffTheShelf()) getColorRes(R.color.text_color_light) else getColorRes(R.color.color_7E7E7E))
                        .setText(R.id.tv_title, item.title)
                        .setGone(R.id.tv_gift, item.hasGift && !item.getOffTheShelf())

                helper.loadRoundedImage(R.id.iv_thumb, item.thumb)
                val ivCorner = helper.getView<ImageView>(R.id.iv_corner)
                item.applyDownloadLabel(ivCorner)

                // The description and tags are filled only for on-shelf items.
                if (!item.getOffTheShelf()) {
                    helper.setVisible(R.id.tv_feature, true)
                            .setText(R.id.tv_feature, item.onedesc)
                    item.setupGameTags(helper)
                }

            }

            fun applyButtonStatus(helper: BaseViewHolder, btnAction: DownloadButton, item: GameItemEntity) {

                when {
                    item.isNotCopyright -> DownloadViewUtils.showNotCopyright(btnAction)
                    // Either package name passing isAppInstalled routes to bindActionButton before the
                    // YY and reserve cases are checked.
                    item.package_name.isAppInstalled() || item.getRelationPkName().isAppInstalled() -> bindActionButton(btnAction, item)

                //非以上正常数据 走以下逻辑
                    item.isYYGame -> {
                        if (item.apk_url.isEmpty()) {
                            if (item.isYYGameSuccess) DownloadViewUtils.showReservedWithoutApk(btnAction)
                            else DownloadViewUtils.showReservationWithoutApk(btnAction)
                        } else {
                            DownloadViewUtils.showDownload(btnAction, "试玩")
                        }
                    }
                    else -> DownloadViewUtils.showReservation(btnAction)
                }
            }

            private fun canPlay(entity: GameItemEntity) = if (entity.isYYGame && entity.apk_url.isEmpty()) {
                false
            } else if (entity.isNotCopyright) {
                false
            } else {
                !(entity.getOffTheShelf() && !entity.package_name.isAppInstalled())
            }

            private fun showPopupMenu(position: Int, view: View) {

                // Drops a one-item popup ("删除") below the anchor, shifted 40dp left and 8dp up;
                // choosing it closes the popup before the confirm dialog opens.
                CommonPopup.builder(mActivity)
                        .setView(R.layout.popu_yy_game_operate)
                        .setViewInflateListener { popup, contentView ->
                            contentView.findViewById<TextView>(R.id.tv_operate).text = "删除"
                            contentView.findViewById<TextView>(R.id.tv_operate).setOnClickListener {
                                popup.dismiss()
                                showDeleteDialog(position)
                            }
                        }
                        .create()
                        .showAsDropDown(view, -mActivity.dip2px(40F), -mActivity.dip2px(8F))
            }

            /**
             * Reached from applyButtonStatus only when package_name or the related package name
             * passes isAppInstalled. Off-shelf items go straight to "open" before any other check.
             */
            private fun bindActionButton(btnAction: DownloadButton, item: GameItemEntity) {

                when {
                    item.getOffTheShelf() -> DownloadViewUtils.showOpen(btnAction)
                    // For these games the downloaded record is looked up by package name. Only a
                    // record with isMoWanUpdate shows "open"; the other callbacks show "更新". The
                    // subscription is registered with addDisposable.
                    item.is9Game ->
                        AppDatabase.dataBase.downloadedDao().getDownloadedByPackageName(item.package_name)
                                .subscribeSafely({
                                    DownloadViewUtils.showDownload(btnAction, "更新")
                                }, { addDisposable(it) }) {
                                    when {
                                        it.isMoWanUpdate -> DownloadViewUtils.showOpen(btnAction)
                                        else -> DownloadViewUtils.showDownload(btnAction, "更新")
                                    }
                                }
                    // This branch is taken when the main package fails isAppInstalled; a main
                    // package that passes falls to the final "open" branch.
                    !item.package_name.isAppInstalled() -> {
                        when {
                            // The main package fails isAppInstalled but the related package passes, so
                            // an update is offered.
                            item.getRelationPkName().isAppInstalled() ->
                                DownloadViewUtils.showDownload(btnAction, "更新")
                            else -> DownloadViewUtils.showReservation(btnAction)
                        }
                    }
                    else -> DownloadViewUtils.showOpen(btnAction)
                }

            }

            /**
             * 弹出删除dialog
             */
            private fun showDeleteDialog(position: Int) {
                // The delete runs only after the user taps "删除" in this confirm dialog; cancelling
                // does nothing.
                ConfirmDialog.factory.newBuilder(mActivity)
                        .withTitle("删除玩过记录")
                        .withMessage("确认要删除该游戏的玩过记录吗？")
                        .withOkText("删除")
                        .withOkClickListener {

                            val item = data[position]
                            launch<Any> {

                                onSuccess {
                                    "删除成功！".showToast()
                                    // remove() takes the row out of the adapter's data, so
                                    // data.isEmpty() below sees the list after the removal.
                                    val index = data.indexOfFirst { it.id == item.id }
                                    if (index >= 0) remove(index)
                                    if (data.isEmpty()) dismissLoadingDialog()

                                    // The count changes before the hook and the post, so both see
                                    // the new value; for example, 5 becomes 4 and the tab receives
                                    // 4.
                                    this@OtherPlayedGameListFragment.playedCount--
                                    this@OtherPlayedGameListFragment.onEmptyList()
                                    EventBusUtils.postEvent(Event(PLAYED_EVENT_TYPE, ModifyMineTabData(PLAYED_EVENT_TYPE, this@OtherPlayedGameListFragment.playedCount)))
                                }

                                // The row the user picked is read when the delete starts, and
                                // onSuccess finds it again by id, as the list may have shifted.
                                request {
                                    // The id comes from the row captured when the user confirmed,
                                    // not from the position at the time the response arrives.
                                    ApiManager.instance.getAuthService()
                                            .deletePlayedGame(item.id)
                                }

                            }

                        }
                        .show()
            }

        }

    }


    /**
     * DLGameAdapter.onCreate here is paired with onDestroy in onDestroyView.
     */
    override fun initView() {
        super.initView()

        //加载更多 下载状态刷新逻辑
        if (mAdapter is DLGameAdapter) {
            (mAdapter as DLGameAdapter).onCreate(mActivity)
        }

        // The clicked row's id is passed to GameDetailActivity.
        mAdapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.start(mActivity, (mAdapter.data[position] as GameItemEntity).id)
        }

    }

    /**
     * Empty hook called after each successful delete, once playedCount has been decremented;
     * subclasses may override it.
     */
    open fun onEmptyList() {

    }

    /**
     * Each page is fetched for mMemberId, so newInstance must have set it.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> =
            ApiManager.instance.getAuthService().getPlayedGames(mMemberId, page)


    override fun onDestroyView() {
        super.onDestroyView()
        //加载更多 下载状态刷新逻辑
        if (mAdapter is DLGameAdapter) {
            (mAdapter as DLGameAdapter).onDestroy(mActivity)
        }

    }


    override fun onEventBus(event: Event<Any>) {
        super.onEventBus(event)
        when {
            event.isDeleteDownloadEvent -> {
                // eventData holds the ids of deleted downloads. Every row whose id is in the list
                // is rebound, offset by the header count; for example, with one header, data index
                // 3 is adapter position 4.
                val idList = event.eventData as ArrayList<*>
                mAdapter.data.forEachIndexed { index, entity ->
                    val currentEntity = entity as GameItemEntity
                    if (idList.contains(currentEntity.id)) {
                        mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + index)
                    }
                }
            }
            event.isSetBtGameChannelEvent -> {
                val btTempEntity = event.eventData as BtChannelEntity
                mAdapter.data.forEachIndexed { index, gameItemEntity ->
                    if (btTempEntity.gameId == (gameItemEntity as GameItemEntity).id) {
                        // getViewByPosition gives null for rows with no bound view; the bare
                        // return then leaves onEventBus entirely, so later rows in the loop are
                        // not visited.
                        val button = mAdapter.getViewByPosition(index + mAdapter.headerLayoutCount, R.id.tv_status) as? DownloadButton
                                ?: return
                        // State 0 shows the preparing label; any other state shows install.
                        if (btTempEntity.state == 0) {
                            //准备中状态
                            DownloadViewUtils.showPreparing(button)
                        } else {
                            //显示安装
                            DownloadViewUtils.showInstall(button)
                        }
                    }
                }
            }
            event.isUnzipEvent -> {
                val unzipData = event.eventData as UnzipEventData
                when (unzipData.unzipState) {
                    UnzipEventData.UnzipState.START -> {
                        // The dialog opens first. Then only the first row with the same downloadId
                        // is set to "解压中", because both returns leave onEventBus.
                        DialogUtils.showUnzipStart(mActivity, unzipData.gameId, unzipData.gameName)

                        mAdapter.data.forEachIndexed { index, any ->
                            val currentEntity = any as GameItemEntity
                            if (currentEntity.downloadId == unzipData.downloadId) {
                                val button = mAdapter.getViewByPosition(index + mAdapter.headerLayoutCount, R.id.tv_status) as? DownloadButton
                                        ?: return
                                DownloadViewUtils.showUnzipping(button, "解压中")
                                return
                            }
                        }
                    }
                    // Unlike START, every row with the same downloadId is switched to install.
                    // return@forEachIndexed only skips a row that has no bound view.
                    UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR -> {
                        mAdapter.data.forEachIndexed { index, any ->
                            val currentEntity = any as GameItemEntity
                            if (currentEntity.downloadId == unzipData.downloadId) {
                                val button = mAdapter.getViewByPosition(index + mAdapter.headerLayoutCount, R.id.tv_status) as? DownloadButton
                                        ?: return@forEachIndexed
                                DownloadViewUtils.showInstall(button)
                            }
                        }
                        // The error dialog opens only when the event is ERROR and
                        // showUnzipErrorDialog is set; COMPLETE never opens it.
                        if (UnzipEventData.UnzipState.ERROR == unzipData.unzipState && unzipData.showUnzipErrorDialog) {
                            DialogUtils.showUnzipErrorDialog(mActivity)
                        }
                    }
                    else -> {
                    }
                }
            }
            /**
             *登录成功后,重新加载
             */
            event.isLoginSuccess -> {
                // After login the list is reloaded through refresh().
                refresh()
            }
        }
    }
}
