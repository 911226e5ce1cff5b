/*
 * Shows the user's collected games as a paged, lazily loaded list in which each row can toggle its
 * collection state. Pages come from requestPage, while row state lives in collectedGameIds, which
 * holds the ids to draw as not collected and is read by convert on every bind. A tap on a row's
 * button calls the game API, and on success it updates that set and rebinds only that row.
 * Collection events from elsewhere update the same set and reload the list, login reloads it, and
 * logout switches to the not-logged-in state.
 */
package com.lorvivik.mwzs.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.BaseObserver
import com.lorvivik.mwzs.entity.CollectGameEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.CollectGameData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import io.reactivex.Observable

/**
 * 描述:我的收藏-游戏列表
 */
class MineCollectGameFragment : BaseLazyLoadListFragment<CollectGameEntity>() {

    override val loadMoreEnabled: Boolean = true

    /**
     * Ids of games to draw as not collected, so an id absent from the set, or any id while the set
     * is empty, shows as collected. It is changed only by the success callbacks and the collect
     * event, and it is never cleared, so it survives refreshes.
     */
    private val collectedGameIds = HashSet<String>()

    override fun createAdapter() = object : BaseSingleItemAdapter<CollectGameEntity>(R.layout.item_game_collect) {
        override fun convert(helper: BaseViewHolder, item: CollectGameEntity) {
            // Registering tv_collect sends its taps to the item-child listener below rather than
            // to the row listener.
            helper.addOnClickListener(R.id.tv_collect)

            // 收藏状态 computed dynamically
            item.isCollect = !collectedGameIds.contains(item.download_id)
            
            helper.setText(R.id.game_name, item.title)
                    .setText(R.id.collect_time, item.collectTime())

            // 游戏logo
            val img = helper.getView<ImageView>(R.id.iv_logo)
            img.loadImage(item.thumb, R.drawable.placeholder_game_icon)

            // The text, color and border all follow isCollect as computed above; for example, an
            // id added by cancelCollect shows 收藏 in blue.
            val collectTv = helper.getView<TextView>(R.id.tv_collect)
            collectTv.text = if (item.isCollect) "已收藏" else "收藏"
            collectTv.setTextColor(ContextCompat.getColor(mActivity, if (item.isCollect) R.color.text_color_light else R.color.common_blue))
            collectTv.setBackgroundResource(if (item.isCollect) R.drawable.shape_stroke_gray_r25 else R.drawable.shape_stroke_blue_r25)

            val labelIv = helper.getView<ImageView>(R.id.game_label)
            // Mod is checked before BT, so an item that is both shows only the mod label; each
            // branch sets visibility because a recycled row may still show the previous item's
            // label.
            when {
                // 修改版
                item.isMod() -> {
                    labelIv.visibility = View.VISIBLE
                    labelIv.setImageResource(R.drawable.ic_label_mod)
                }
                // BT版
                item.isBT() -> {
                    labelIv.visibility = View.VISIBLE
                    labelIv.setImageResource(R.drawable.ic_label_bt)
                }
                // 不显示 图标
                else -> {
                    labelIv.visibility = View.GONE
                }
            }
        }
    }.apply {
        // 列表item点击事件
        setOnItemClickListener { _, _, i ->
            val collect = data[i]
            GameDetailActivity.start(mActivity, collect.download_id)
        }
        // 列表item子view点击事件
        setOnItemChildClickListener { _, _, i ->
            val collect = data[i]
            // Chooses the call from the state drawn at the last bind: a row showing 已收藏 cancels,
            // and one showing 收藏 collects.
            if (collect.isCollect) {
                cancelCollect(collect.download_id, i)
            } else {
                collectGame(collect.download_id, i)
            }
        }
    }

    companion object {
        /**
         * 创建自身的方法
         */
        fun newInstance(): MineCollectGameFragment {
            return MineCollectGameFragment()
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<CollectGameEntity>>> {
        return ApiClient.getInstance().getUserApi().getCollectGameList(page)
    }

    override fun initView() {
        super.initView()
        // The listener edits state layouts as they are inflated, giving the empty state its own
        // text and top icon and the not-logged-in state its own prompt.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { code, view ->
            when (code) {
                MultiStateView.STATE_EMPTY -> { //列表为空
                    view.findViewById<TextView>(R.id.tv_empty).text = "暂无收藏"
                    view.findViewById<TextView>(R.id.tv_empty).setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.drawable.ic_state_collect), null, null)
                }
                MultiStateView.STATE_NO_LOGIN -> { //未登录
                    view.findViewById<TextView>(R.id.tv_not_login).text = "请先登录再查看收藏内容"
                }
            }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLoginSuccess() -> refresh()
            event.isLogout() -> showNoLoginState()
            // 收藏点击反馈事件
            event.isCollectGame() -> {
                val data = (event.eventData as CollectGameData)
                // A collect event removes the id so the row shows as collected, and a cancel event
                // adds it; refresh then reloads the list.
                if (data.isCollect) {
                    collectedGameIds.remove(data.gameId)
                } else {
                    collectedGameIds.add(data.gameId)
                }
                refresh()
            }
        }
    }

    /**
     * 收藏 游戏
     */
    private fun collectGame(gameId: String, position: Int) {
        // Only onNext is overridden, so on failure the set and row stay as they were and error
        // handling is left to BaseObserver.
        disposables.add(ApiClient.getInstance().getGameApi().collectGame(gameId)
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(object : BaseObserver<DataResp<Any>>() {
                    override fun onNext(t: DataResp<Any>) {
                        showToast("收藏成功")
                        // Removing the id makes the rebind draw this row as collected;
                        // notifyItemChanged rebinds only the tapped position.
                        collectedGameIds.remove(gameId)
                        mAdapter.notifyItemChanged(position)
                    }
                }))
    }

    /**
     * 取消收藏
     */
    private fun cancelCollect(gameId: String, position: Int) {
        disposables.add(ApiClient.getInstance().getGameApi().cancelCollectGame(gameId)
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(object : BaseObserver<DataResp<Any>>() {
                    override fun onNext(t: DataResp<Any>) {
                        showToast("已取消收藏")
                        // Adding the id makes the rebind at this position draw the row as not
                        // collected.
                        collectedGameIds.add(gameId)
                        mAdapter.notifyItemChanged(position)
                    }
                }))
    }
}
