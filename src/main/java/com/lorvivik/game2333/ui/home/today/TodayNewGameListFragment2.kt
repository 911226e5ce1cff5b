/*
 * Lists either recently updated games or games open for reservation. A boolean argument chooses
 * both the title and the endpoint that fetchPage calls. The adapter groups rows by date: each row
 * formats its update time and shows a date header only when that text differs from the previous
 * row's. The toolbar wires up the back, search and download-manager buttons, and its red dot
 * follows the app-wide flag and later red-point events.
 */
package com.lorvivik.game2333.ui.home.today

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.GameListFragment2
import com.lorvivik.game2333.ui.game.adapter.GameVerAdapter2
import com.lorvivik.game2333.ui.search.SearchActivity2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.isSameYear as isThisYear
import com.lorvivik.mwzs.common.isToday
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.utils.DateFormatUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_today_new_game.*

class TodayNewGameListFragment2 : GameListFragment2() {
    private val isYyLazy = lazy { arguments?.getBoolean(KEY_IS_YY, false) ?: false }
    override fun getLayoutId() = R.layout.fragment_today_new_game

    override fun createAdapter(): GameVerAdapter2 {
        return object : GameVerAdapter2(R.layout.item_today_new_game2, getItemStyle()) {
            /**
             * Today's rows use the "今日" pattern, and other dates drop the year when it is the
             * current year. So two updates on the same day give equal strings and share one
             * header.
             */
            private fun formatDate(timestamp: Long): String = when {
                (1000 * timestamp).isToday() -> DateFormatUtils.formatTimeStamp(timestamp, "今日")
                else -> DateFormatUtils.formatTimeStamp(timestamp, if (timestamp.isThisYear()) "MM月dd日" else "MM月dd日，yyyy")
            }

            // The date header is shown for the first item and whenever the date differs from the previous item
            private fun showDateHeader(i: Int): Boolean {
                // Example: rows 0 and 1 are updated on the same day and row 2 a day later, so only
                // rows 0 and 2 get headers.
                return if (i == 0) true else formatDate(data[i - 1].updatetime) != formatDate(data[i].updatetime)
            }

            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                // setGone shows the header container when true and makes it GONE otherwise, so
                // grouped rows take no header space.
                helper.setGone(R.id.fl_time, showDateHeader(helper.adapterPosition))
                        .setText(R.id.tv_date, formatDate(item.updatetime))
            }
        }
    }

    override fun initView() {
        super.initView()
        iv_left.setOnClickListener { goBack() }
        iv_search.setOnClickListener { SearchActivity2.launcher(getHostActivity()) }
        iv_download.setOnClickListener { DownloadManagerActivity.start(getHostActivity()) }
        red_point.visibility = if (SLApp.getInstance().isShowRedPoint()) View.VISIBLE else View.INVISIBLE
        tv_center_title.text = if (isYyMode) "新游预约" else "最近更新"
    }

    override fun onEventBus(event: Event<Any>) {
        super.onEventBus(event)
        if (event.isRedPointEvent()) {
            // Red-point events carry their state as eventData, which is cast straight to Boolean.
            red_point.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun fetchPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> = if (isYyMode) ApiClient.getInstance().gameApi().fetchYyGames(page) else ApiClient.getInstance().gameApi().fetchNewGames(page)

    private val isYyMode: Boolean get() = isYyLazy.value

    companion object {
        private const val KEY_IS_YY = "key_is_yy"

        fun createArguments(isYy: Boolean = false) = Bundle().also { it.putBoolean(KEY_IS_YY, isYy) }
    }
}
