/*
 * Shows a paged game list with its own title bar for back, search and the download manager with a
 * red-dot badge, and groups its rows under date headers. The flag stored by buildArguments chooses
 * which of two endpoints requestPage calls. On creation and on every refresh, the current time in
 * seconds is saved to settings before the list reloads. The adapter formats each item's updatetime
 * with formatTime and bases each row's date header on whether that text differs from the previous
 * row's. The red dot starts from app state and then follows red-point events from the event bus.
 */
package com.lorvivik.mwzs.ui.home.today

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isSameYear
import com.lorvivik.mwzs.common.isToday
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.sp.AppSettings
import kotlinx.android.synthetic.main.fragment_today_new_game.*
import io.reactivex.Observable

/**
 * @func 今日新游页面
 */
class TodayNewGameListFragment : GameListFragment() {
    /**
     * False when arguments are absent or the key was never put.
     */
    private val isYy: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_YY, false) ?: false
    }

    override fun initView() {
        super.initView()

        iv_left.setOnClickListener {
            finishActivity()
        }
        iv_search.setOnClickListener {
            SearchActivity.startSearchPage(mActivity, "")
        }
        iv_download.setOnClickListener {
            DownloadManagerActivity.launch(mActivity)
        }
        // INVISIBLE rather than GONE keeps the badge's space, so the icons around it do not shift.
        red_point.visibility = if (SLApp.instance.isDownloadRedPoint()) View.VISIBLE else View.INVISIBLE
        tv_center_title.text = if (isYy) "" else ""
        // Milliseconds divided by 1000 and stored as text, so 1700000000123 ms is saved as
        // "1700000000".
        AppSettings.todayNewGameRefreshTimeStamp = (System.currentTimeMillis() / 1000).toString()
    }

    override fun refresh() {
        // Stamped before super.refresh, so the saved time marks the start of each reload.
        AppSettings.todayNewGameRefreshTimeStamp = (System.currentTimeMillis() / 1000).toString()
        super.refresh()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return if (isYy) {
            ApiManager.getInstance().gameApi.getYyGameList(page = page)
        } else {
            ApiManager.getInstance().gameApi.getGameList(page = page)
        }
    }

    override fun onEventBus(event: Event<Any>) {
        super.onEventBus(event)
        if (event.isRedPointEvent) {
            val redPoint = red_point
            // Red-point events must carry a Boolean payload, otherwise this cast throws.
            redPoint.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun createAdapter(): GameVerNewAdapter {
        return object : GameVerNewAdapter(R.layout.item_today_new_game) {
            private fun isDateChanged(position: Int): Boolean {
                // Position 0 always starts a group. Later rows compare formatted strings, so
                // grouping follows formatTime's output rather than raw timestamps, and it depends
                // on data being in display order.
                return position == 0 || formatTime(data[position - 1].updatetime) != formatTime(data[position].updatetime)
            }

            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                // The adapter position is used directly as an index into data by isDateChanged.
                val pos = helper.adapterPosition
                helper.setGone(R.id.tv_time_title, isDateChanged(pos))
                helper.setText(R.id.tv_year, formatTime(item.updatetime))
            }
        }
    }

    override fun getLayoutId(): Int  = R.layout.fragment_today_new_game

    companion object {

        private const val KEY_IS_YY = "key_is_yy"

        fun buildArguments(isYy: Boolean = false): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_YY, isYy)
            return bundle
        }

        /**
         * 只取日期（年月日），用于判断两个时间（秒）是否同一天
         */
        fun getDateOnly(timestamp: Long): String = DateUtils.formatTimestamp(timestamp, DateUtils.FORMAT_DATE)

        // 格式化时间
        fun formatTime(timestamp: Long): String {
            // Branches are checked in order, so today wins over same-year. isToday receives
            // milliseconds (timestamp × 1000), while isSameYear receives the raw seconds value.
            return when {
                (timestamp * 1000L).isToday() -> DateUtils.formatTimestamp(timestamp, "")
                timestamp.isSameYear() -> DateUtils.formatTimestamp(timestamp, "")
                else -> DateUtils.formatTimestamp(timestamp, "")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
