/*
 * Shows a ranking screen as a tabbed pager with search, download and settings shortcuts in its
 * header. initData and onRetry ask the presenter for tab data, and the presenter answers through
 * tabInfo. tabInfo builds one list page per entry of the first tab's mw_top list, attaches them to
 * the pager, restores savedTab and binds the indicator titles. Event-bus events toggle the red dot
 * and switch pages.
 */
package com.lorvivik.game2333.ui.rank

import android.view.View
import app.widget.indicator.helper.MagicIndicatorHelper
import com.lorvivik.mwzs.ui.rank.MainRankContract.Presenter as MainRankPresenter
import com.lorvivik.mwzs.ui.rank.MainRankContract.View as MainRankView
import com.lorvivik.game2333.ui.search.SearchActivity2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.MainRankTabEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.mine.setting.SettingActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import kotlinx.android.synthetic.main.fragment_main_rank2.*

/**
 * 排行榜
 */
class MainRankFragment2 : BaseMVPFragment<MainRankPresenter>(), MainRankView {


    companion object {
        /**
         * Kept in the companion, so it is shared by every instance. tabInfo selects this page
         * after building the pager.
         */
        var savedTab = 0

        fun newInstance(): MainRankFragment2 = MainRankFragment2()
    }

    override fun createPresenter(): MainRankPresenterImpl = MainRankPresenterImpl()

    override fun getLayoutId(): Int = R.layout.fragment_main_rank2

    // Opts in to event delivery, which onEventBus handles.
    override fun eventBusEnabled(): Boolean = true

    override fun initData() {
        getPresenter().getTabInfo()
    }

    override fun initView() {
        // The initial red-dot state comes from app state. INVISIBLE keeps the dot's layout space.
        red_point.visibility = if (SLApp.instance().isShowRedPoint()) View.VISIBLE else View.INVISIBLE
        iv_download.setOnClickListener { DownloadManagerActivity.start(getHostContext()) }
        tv_search.setOnClickListener { SearchActivity2.launcher.start(getHostContext()) }
        iv_setting.setOnClickListener { SettingActivity.launcher.start(getHostContext()) }
    }

    override fun getStateView(): SimpleMultiStateView = stateView

    override fun onRetry() {
        getPresenter().getTabInfo()
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isRedPointEvent -> red_point.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
            event.isToMainRankEvent -> {
                val index = event.eventData as String
                // Pages switch only when at least two exist. With no adapter, the count falls back
                // to 0.
                if (view_pager.adapter?.count?:0>1){
                    view_pager.currentItem = when {
                        // The string "1" or a number from 7 to 9 picks the second page, e.g. "8" →
                        // 1. Anything else picks the first, including text that toIntOrNull turns
                        // into null.
                        index.toIntOrNull() in 7..9 || index == "1" -> 1
                        else -> 0
                    }
                }
            }
        }
    }

    override fun tabInfo(rankTabList: MutableList<MainRankTabEntity>) {

        val titles = mutableListOf<String>()
        val pages = mutableListOf<GameRankListFragment2>()
        // An empty tab list throws here. Titles are added in page order, so each indicator label
        // matches its page.
        rankTabList[0].list.mw_top.forEachIndexed { index, it ->
            pages.add(GameRankListFragment2.newInstance(it.type, index))
            titles.add(it.name)
        }

        view_pager.adapter = CommonStateAdapter(childFragmentManager, pages)
        view_pager.currentItem = savedTab
        MagicIndicatorHelper.bindViewPager(
                getHostContext(),
                indicator,
                view_pager,
                titles
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
