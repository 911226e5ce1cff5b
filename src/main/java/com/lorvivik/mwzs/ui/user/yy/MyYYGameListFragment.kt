/*
 * Shows the signed-in user's reserved games as a paged list loaded from the user service, marking
 * every loaded entity with has_order = 1 before the base list class takes it. Each row's status
 * label opens a popup with one action: cancel the reservation, reserve again, or delete a game
 * that is already released. Each of these needs a bound mobile number, or the bind screen opens
 * instead. Successful actions post YY_GAME_EVENT, which onEventBus handles by matching rows on id
 * and redrawing them. Login success reloads the list, and delete-download events redraw the rows
 * they name.
 */
package com.lorvivik.mwzs.ui.user.yy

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
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.setDrawableLeft
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.updateDownloadLabel
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils

import io.reactivex.Observable

class MyYYGameListFragment : BaseListFragment<YYGameEntity>() {

    companion object {

        /**
         * Type tag put into ModifyMineTabData by onErrorCode, so the receiver knows which tab the
         * count belongs to.
         */
        const val YY_TYPE = 2

        fun newInstance(): MyYYGameListFragment {
            return MyYYGameListFragment()
        }
    }

    /**
     * Last count handed to onErrorCode; it stays 0 until that method first runs.
     */
    var yyGameCount: Int = 0

    override val emptyText: CharSequence get() = "暂无预约游戏"

    override val eventBusEnabled: Boolean = true
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<YYGameEntity>>> {
        return ApiManager.getInstance().userService.getMyYYGameList(page)
    }

    /**
     * Later pages get the same has_order = 1 marking as the first page in setData, so rows look
     * the same whichever page they came from.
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

    /**
     * Keeps the count and posts it as GAME_MANAGER_TAB_SIZE_EVENT with YY_TYPE, so the mine tab can
     * show the number of reserved games.
     */
    override fun onErrorCode(count: Int) {
        super.onErrorCode(count)
        yyGameCount = count
        EventBusUtils.postEvent(Event(Event.GAME_MANAGER_TAB_SIZE_EVENT, ModifyMineTabData(YY_TYPE, count)))
    }

    override fun createAdapter(): BaseQuickAdapter<YYGameEntity, BaseViewHolder> {
        val adapter = object : BaseSingleItemAdapter<YYGameEntity>(R.layout.item_yy_game) {
            override fun convert(helper: BaseViewHolder, item: YYGameEntity) {
                // Copies game_id into id at bind time. reserveGame and the YY_GAME_EVENT handler
                // look rows up by id, so they depend on this copy.
                item.id = item.game_id
                // The status label is hidden only for a reserved game with an empty apk_url. The
                // date shows month-day for a timestamp in the current year and adds the year
                // otherwise.
                helper.setTitleAndSubtitle(R.id.tvTitle, item.title_one, item.title_two)
                        .setText(R.id.tv_desc, item.onedesc)
                        .setVisible(R.id.tv_reserve, !item.isYYGame || item.apk_url.isNotEmpty())
                        .addOnClickListener(R.id.tv_reserve)
                        .setText(R.id.tvFileSize, DateUtils.FORMATTER.formatTimestamp(item.created_at, if (item.created_at.isSameYear()) "MM-dd" else "yyyy-MM-dd"))
                        .setImageUrl(R.id.ivIcon, item.thumb)
                        .setText(R.id.tv_reserve, getStatusText(item))
                // The download button gets the whole entity plus its real-name flag, and the label
                // view is updated from the same entity.
                helper.getView<DownloadTextView>(R.id.tvPlayGame).setGameDownloadEntity(item, item.isNeedRealName)
                item.updateDownloadLabel(helper.getView(R.id.iv_label_2))
            }

            // A reserved game with an apk_url gives "试玩版", a reserved game without one gives an
            // empty string (its label is hidden anyway), and any other game gives "已上架".
            private fun getStatusText(entity: YYGameEntity): String {
                return if (entity.isYYGame) {
                    if (entity.apk_url.isNotEmpty()) "试玩版" else ""
                } else {
                    "已上架"
                }
            }

        }
        // tv_reserve is the only child view registered for clicks above, so it is the only one
        // that opens the operate popup.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_reserve) {
                showOperatePopup(position, view)
            }
        }
        // A tap on the row itself opens the detail screen by game_id, not by id.
        adapter.setOnItemClickListener { _, _, position ->
            GameDetailActivity.Launcher.start(activity2, adapter.data[position].game_id)
        }
        return adapter
    }

    /**
     * The action text follows the same cases as onItemAction. For a reserved game with an empty
     * apk_url the layout's own text is left in place, and the action would do nothing. The popup
     * is shifted 40dp left and 8dp up from the label.
     */
    private fun showOperatePopup(position: Int, view: View) {
        CommonPopup.builder(activity2)
                .setView(R.layout.popu_yy_game_operate)
                .setViewInflateListener { popup, it ->
                    if (mAdapter.data[position].isYYGame) {
                        if (mAdapter.data[position].apk_url.isNotEmpty())
                            it.findViewById<TextView>(R.id.tv_operate).text = if (mAdapter.data[position].isYYGameSuccess()) "取消预约" else "预约"
                    } else {
                        it.findViewById<TextView>(R.id.tv_operate).text = "删除"
                        it.findViewById<TextView>(R.id.tv_operate).setDrawableLeft(R.drawable.ic_operate_delete.getDrawableRes())
                    }
                    // The popup is dismissed first, then the action runs with the position
                    // captured when the popup was opened.
                    it.findViewById<TextView>(R.id.tv_operate).setOnClickListener {
                        popup.dismiss()
                        onItemAction(position)
                    }
                }
                .create().showAsDropDown(view, -DensityUtils.dp2px(activity2, 40f), -DensityUtils.dp2px(activity2, 8f))
    }

    /**
     * If the game is reserved and has an apk_url, a successful reservation is cancelled, otherwise
     * it is reserved again. If it is reserved with no apk_url, nothing happens. A game that is not
     * reserved has its row removed through requestRemove with remove = true.
     */
    private fun onItemAction(position: Int) {
        val data = mAdapter.data[position]
        if (data.isYYGame) {
            if (data.apk_url.isNotEmpty()) {
                if (data.isYYGameSuccess()) {
                    requestRemove(position, data.game_id)
                } else {
                    reserveGame(position)
                }
            }
        } else {
            requestRemove(position, data.game_id, true)
        }
    }

    /**
     * With remove true the row is dropped (released games). Otherwise the row stays and only its
     * reserved flag is cleared. Both post YY_GAME_EVENT with false, which this fragment also
     * receives.
     */
    private fun requestRemove(position: Int, gameId: String, remove: Boolean = false) {
        // Without a mobile number no request is sent; the bind screen opens with false instead.
        if (UserManager.getInstance().user.mobile.isNotEmpty()) {
            compositeDisposable.add(ApiManager.getInstance().userService.cancelReserveGame(gameId)
                    .compose(RxTransformers.ioTransformer())
                    .compose(RxTransformers.errorTransformer())
                    .subscribeWith(object : ProgressSubscriber<Any>() {
                        override fun onCodeSuccess() {
                            if (remove) {
                                // Removes by the position captured earlier, not by looking the
                                // game up again.
                                mAdapter.remove(position)
                            } else {
                                showToast2("已取消预约")
                                mAdapter.data[position].setYyGame(false)
                            }
                            EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(gameId, false)))
                        }
                    }))
        } else {
            BindMobileActivity.start(activity2, false)
        }
    }

    /**
     * Sends the row's id with isReserve false and an empty release date.
     */
    private fun reserveGame(position: Int) {
        requestReserve(position, mAdapter.data[position].id, false, "")
    }

    private fun requestReserve(position: Int, gameId: String, isReserve: Boolean, releaseDate: String) {
        if (UserManager.getInstance().user.mobile.isNotEmpty()) {
            // isReserve is sent as "1" for true and "0" for false.
            compositeDisposable.add(ApiManager.getInstance().userService.reserveGame(gameId, if (isReserve) "1" else "0", releaseDate)
                    .compose(RxTransformers.ioTransformer())
                    .compose(RxTransformers.errorTransformer())
                    .subscribeWith(object : ProgressSubscriber<Any>() {
                        override fun onCodeSuccess() {
                            // The dialog is not cancelable and its button does nothing except
                            // close it.
                            DialogUtils.showConfirmDialog(activity2, true, "游戏上线后会提醒您，请留意消息中心的通知哦~", "我知道了",
                                    cancelable = false, title = "预约成功！", posClickListener = { })
                            // Looks up the row again by position when the response arrives, then
                            // marks it reserved and broadcasts YY_GAME_EVENT with true.
                            val data = mAdapter.data[position]
                            data.setYyGame(true)
                            EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(gameId, true)))
                        }
                    }))
        } else {
            BindMobileActivity.start(activity2, false)
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isDeleteDownloadEvent -> {
                // eventData is expected to be a list of game ids. Matching rows are only redrawn,
                // so their download views read their state again without any data being changed.
                val gameIds = event.eventData as ArrayList<*>
                mAdapter.data.forEachIndexed { index, yyGameEntity ->
                    if (gameIds.contains(yyGameEntity.game_id)) {
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
            event.isLoginSuccess -> {
                // Reloads the list from the first page so it matches the newly signed-in user.
                refresh()
            }
            event.isYyGameEvent -> {
                val data = event.eventData as YYEventData
                val gameId = data.gameId
                // Stops at the first row whose id matches, and a game not in the list is ignored.
                // The setYyGame calls in requestRemove and requestReserve do not redraw the row;
                // notifyItemChanged here does that when their event comes back.
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].id == gameId) {
                        val bean = mAdapter.data[i]
                        bean.setYyGame(data.isYY)
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }
}
