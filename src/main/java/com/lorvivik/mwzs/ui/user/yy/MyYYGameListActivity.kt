/*
 * Shows the user's reserved games as a paged list, marks every loaded entry as ordered, and gives
 * each row an operate popup whose action depends on the entry's state. Reserving, cancelling and
 * deleting each need a bound mobile number; without one the user is sent to BindMobileActivity and
 * no request is made. A successful request changes the adapter data and posts a YY_GAME_EVENT
 * carrying the game id. onEventBus matches such events against each row's id, which convert copies
 * from game_id, and then refreshes that row.
 */
package com.lorvivik.mwzs.ui.user.yy

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isSameYear
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setTextDrawable
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.updateDownloadLabel
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable

/**
 * 我的预约游戏列表
 */
class MyYYGameListActivity : BaseListActivity<YYGameEntity>() {

    override fun isLoadMoreEnabled(): Boolean = true
    override val eventBusEnabled = true

    /**
     * The page number goes straight to the service; paging and load-more come from
     * BaseListActivity because isLoadMoreEnabled is true.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<YYGameEntity>>> {
        return ApiManager.getInstance().userService.getYYGameList(page)
    }

    override fun getEmptyText(): CharSequence = "暂无预约游戏"

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, MyYYGameListActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Each page from this endpoint is a reserved game, so has_order is forced to 1 on every item
     * before the base class stores it; setData does the same for the first page.
     */
    override fun appendData(moreListData: List<YYGameEntity>) {
        moreListData.forEach {
            it.has_order = 1
        }
        super.appendData(moreListData)
    }

    override fun setData(firstPageData: List<YYGameEntity>) {

        firstPageData.forEach {
            it.has_order = 1
        }
        super.setData(firstPageData)
    }

    override fun initView() {
        super.initView()
        setToolbarTitle("我的预约")
    }

    override fun createAdapter(): BaseQuickAdapter<YYGameEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<YYGameEntity>(R.layout.item_yy_game) {
            /**
             * The text is blank only when isYYGame is true and apk_url is empty, which is the same
             * case in which tv_operate is hidden below, so a visible button never shows empty
             * text.
             */
            private fun getStatusText(item: YYGameEntity) = when {
                item.isYYGame -> when {
                    item.apk_url.isNotEmpty() -> "试玩版"
                    else -> ""
                }
                else -> "已上架"
            }

            override fun convert(helper: BaseViewHolder, item: YYGameEntity) {

                item.apply {
                    // Copying game_id into id lets reserveGame and the YY event matching in
                    // onEventBus, which both read id, work with the game id.
                    id = game_id
                }

                helper.setTitleAndSubtitle(R.id.tv_title, item.title_one.toString(), item.title_two.toString())
                        .setText(R.id.tv_content, item.onedesc)
                        .setImageUrl(R.id.iv_image, item.thumb)
                        .setVisible(R.id.tv_operate, !item.isYYGame || item.apk_url.isNotEmpty())
                        .setText(R.id.tv_operate, getStatusText(item))
                        .setText(R.id.tv_date, DateUtils.FORMATTER.formatTimestamp(item.created_at, if (item.created_at.isSameYear()) "MM-dd" else "yyyy-MM-dd"))
                        .addOnClickListener(R.id.tv_operate)

                // The download view gets the whole entity plus the real-name flag, so download
                // state is drawn per row on every bind.
                helper.getView<DownloadTextView>(R.id.tv_download).setGameDownloadEntity(item, item.isNeedRealName)
                item.updateDownloadLabel(helper.getView(R.id.iv_download_label))
            }
        }.apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_operate -> {
                        showOperatePopup(position, view)
                    }
                }
            }
            // Tapping anywhere else on the row opens the detail page by game_id, not by the copied
            // id.
            setOnItemClickListener { _, _, position ->
                GameDetailActivity.Launcher.start(mActivity, data[position].game_id)
            }
        }
    }

    /**
     * The popup's single button is relabelled to match onOperateClick: reserve or cancel for an
     * entry with an apk_url, and delete with an icon when isYYGame is false. For isYYGame with no
     * apk_url the layout text stays, but tv_operate is hidden then, so the popup cannot open.
     */
    private fun showOperatePopup(position: Int, view: View) {
        val popup = CommonPopup.builder(mActivity)
                .setView(R.layout.popu_yy_game_operate)
                .setViewInflateListener { p, contentView ->
                    when {
                        mAdapter.data[position].isYYGame -> {
                            if (mAdapter.data[position].apk_url.isNotEmpty()) {
                                contentView.findViewById<TextView>(R.id.tv_operate).text =
                                        if (mAdapter.data[position].isYYGameSuccess()) "取消预约" else "预约"
                            }
                        }
                        else -> {
                            contentView.findViewById<TextView>(R.id.tv_operate).text = "删除"
                            contentView.findViewById<TextView>(R.id.tv_operate).setTextDrawable(R.drawable.ic_operate_delete)
                        }
                    }
                    // The popup is dismissed before the action runs; the action receives the
                    // position captured when the popup was opened.
                    contentView.findViewById<TextView>(R.id.tv_operate).setOnClickListener {
                        p.dismiss()
                        onOperateClick(position)
                    }
                }
                .create()
        // The popup is shifted 40dp left and 8dp up from the anchor's lower-left corner.
        popup.showAsDropDown(view, -DensityUtils.dpToPx(mActivity, 40F), -DensityUtils.dpToPx(mActivity, 8F))
    }

    /**
     * Reserving sends an empty appointment time and reads id, which convert has already set for
     * any row whose button was tapped.
     */
    private fun reserveGame(position: Int) {
        sendReserve(position, mAdapter.data[position].id, true, "")
    }

    /**
     * Cancelling and deleting call the same deleteReserve endpoint; isDelete only decides whether
     * the row is removed or just has its reserved flag cleared.
     */
    private fun deleteOrCancel(position: Int, gameId: String, isDelete: Boolean = false) {
        if (UserManager.getInstance().user.mobile.isNotEmpty()) {
            compositeDisposable.add(ApiManager.getInstance().userService.deleteReserve(gameId)
                    .compose(RxTransformers.ioTransformer())
                    .compose(RxTransformers.errorTransformer())
                    .subscribeWith(object : ProgressSubscriber<Any>() {

                        // The callback reuses the position captured when the request was sent.
                        override fun onCodeSuccess() {
                            if (isDelete) {
                                mAdapter.remove(position)
                            } else {
                                showToast("已取消预约")
                                mAdapter.data[position].setYyGame(false)
                            }
                            EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(gameId = gameId, isYY = false)))
                        }
                    }))
        } else {
            BindMobileActivity.start(mActivity, isFromLogin = false)
        }
    }

    /**
     * Cases: isYYGame with an apk_url cancels when already reserved, otherwise reserves; isYYGame
     * without an apk_url does nothing; anything else is deleted.
     */
    private fun onOperateClick(position: Int) {
        val game = mAdapter.data[position]
        when {
            game.isYYGame -> when {
                game.apk_url.isNotEmpty() -> {
                    when {
                        game.isYYGameSuccess() -> {
                            deleteOrCancel(position, game.game_id)
                        }
                        else -> {
                            reserveGame(position)
                        }
                    }
                }
            }
            else -> deleteOrCancel(position, game.game_id, true)
        }
    }

    /**
     * isReserve is sent as "1" or "0"; this screen only ever passes true.
     */
    private fun sendReserve(position: Int, gameId: String, isReserve: Boolean, appointment_time: String) {
        if (UserManager.getInstance().user.mobile.isNotEmpty()) {
            compositeDisposable.add(ApiManager.getInstance().userService.reserveGameRequest(gameId,
                    if (isReserve) "1" else "0",
                    appointment_time)
                    .compose(RxTransformers.ioTransformer())
                    .compose(RxTransformers.errorTransformer())
                    .subscribeWith(object : ProgressSubscriber<Any>() {

                        override fun onCodeSuccess() {
                            DialogUtils.showConfirmDialog(this@MyYYGameListActivity, true,
                                    "游戏上线后会提醒您，请留意消息中心的通知哦~",
                                    posText = "我知道了",
                                    isShowNeg = false,
                                    title = "预约成功！",
                                    posClickListener = { }
                            )
                            // The row is not redrawn here. The posted event carries the same game
                            // id, and if it reaches onEventBus in this activity, that handler
                            // refreshes the row.
                            mAdapter.data[position].setYyGame(true)
                            EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(gameId = gameId, isYY = true)))
                        }
                    }))
        } else {
            BindMobileActivity.start(mActivity, isFromLogin = false)
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isDeleteDownloadEvent -> {
                // eventData is treated as a list of game ids; every matching row is rebound so its
                // download view and label update.
                val gameIds = event.eventData as ArrayList<*>
                mAdapter.data.forEachIndexed { position, data ->
                    if (gameIds.contains(data.game_id)) {
                        mAdapter.notifyItemChanged(position)
                    }
                }
            }
            event.isLoginSuccess -> {
                // After a login the list reloads from the first page.
                onRefresh()
            }
            event.isYyGameEvent -> {
                val yyEventData = event.eventData as YYEventData
                // The counter tracks the index during forEach. return leaves onEventBus after the
                // first row whose id matches, so later duplicates are not updated, and an event
                // with no match changes nothing.
                var position = 0
                mAdapter.data.forEach {
                    if (it.id == yyEventData.gameId) {
                        mAdapter.data[position].setYyGame(yyEventData.isYY)
                        mAdapter.notifyItemChanged(position)
                        return
                    }
                    position++
                }
            }
        }
    }

}
