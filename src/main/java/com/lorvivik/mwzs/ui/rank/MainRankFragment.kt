/*
 * Hosts the rank screen: a view pager whose pages come from the tab list given to tabInfo. There
 * is always a first rank page, and an UP rank page only when a second tab exists. initData starts
 * the tab request and a separate request for rank-page dialogs, which are handed to the dialog
 * queue. Which header shows (search box, or tab strip with search icon) depends on the tab count.
 * The UP-tab tip and the red point follow app-level flags, and event-bus messages can later switch
 * the pager or toggle the red point.
 */
package com.lorvivik.mwzs.ui.rank

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.MainRankTabEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue as DialogManager
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.rank.MainRankContract.Presenter as RankPresenter
import com.lorvivik.mwzs.ui.rank.MainRankContract.View as RankView
import com.lorvivik.mwzs.ui.rank.up.UpHotRankFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.TabIndicatorHelper
import kotlinx.android.synthetic.main.fragment_main_rank.*

class MainRankFragment : BaseMVPFragment<RankPresenter>(), RankView {

    override val lazyLoadEnabled: Boolean
        get() = true

    companion object {
        /**
         * Static, so every instance shares it; tabInfo opens the pager on this index, and a value
         * of 1 also hides the UP-tab tip because the user starts on that tab.
         */
        var currentTab = 0
    }

    // 请求排行页弹窗，并加入弹窗队列显示
    private fun loadRankDialogs(){
        launchRequest<List<DialogShowEntity>> {
            showLoading = false
            showError = false
            // Each returned entry becomes one dialog, and all of them go to the queue in a single
            // call in list order; an empty list passes an empty argument array.
            onSuccess { list ->
                val dialogs = list.map { DialogUtils.createDialog(mActivity, it) }
                DialogManager.getInstance().showDialogs(*dialogs.toTypedArray())
            }
            api { ApiClient.getInstance().getCommonApi().getDialogList(6) }
        }
    }

    // Expects at least one entry, since index 0 is read unconditionally; with exactly one entry
    // the search box shows and the tab strip is only made invisible, so the layout keeps its
    // space.
    override fun tabInfo(rankTabList: MutableList<MainRankTabEntity>) {
        val fragmentList = ArrayList<Fragment>()
        val titleList = ArrayList<String>()
        // 添加首个榜单
        fragmentList.add(MoWanRankFragment.newInstance(rankTabList[0].list))
        // 添加UP榜
        if (rankTabList.size > 1) {
            fragmentList.add(UpHotRankFragment.newInstance(rankTabList[1].list))
            fl_search.gone()
            ll_tab.visible()
            iv_search.visible()
        } else {
            fl_search.visible()
            ll_tab.invisible()
            iv_search.gone()
        }
        for (i in rankTabList) {
            titleList.add(i.name)
        }
        view_pager.adapter =
            CommonStateAdapter(
                childFragmentManager,
                fragmentList
            )
        TabIndicatorHelper.setupIndicator(mActivity, indicator, view_pager, titleList)
        view_pager.currentItem = currentTab
        // The tip shows only while the app flag is set, and is hidden again when the pager starts
        // on tab 1.
        if(SLApp.getInstance().isShowUpTabTips()){
            tv_up_tab_tips.visible()
        }else{
            tv_up_tab_tips.gone()
        }
        if(currentTab==1){
            tv_up_tab_tips.gone()
        }
        // Selecting page 1 while the tip is visible and the flag is still set hides the tip and
        // clears the flag, so later setups do not show it again.
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                if(position==1&&tv_up_tab_tips.visibility==View.VISIBLE&&SLApp.getInstance().isShowUpTabTips()){
                    tv_up_tab_tips.gone()
                    SLApp.getInstance().setShowUpTabTips(false)
                }
            }

        })
    }


    override fun initData() {
        presenter.getTabInfo()
        loadRankDialogs()
    }

    override fun initView() {
        red_point.visibility =
            if (SLApp.getInstance().isShowRedPoint()) View.VISIBLE else View.INVISIBLE
        fl_search.setOnClickListener { SearchActivity.start(mActivity) }
        iv_download.setOnClickListener { DownloadManagerActivity.start(mActivity) }
        iv_search.setOnClickListener { SearchActivity.start(mActivity) }
    }

    override fun getStateView(): SimpleMultiStateView = stateView

    // Repeats only the tab request; the dialog request from initData is not run again.
    override fun onRetry() {
        presenter.getTabInfo()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isRedPointEvent) {
            red_point.visibility =
                if ((event.eventData as Boolean)) View.VISIBLE else View.INVISIBLE
        } else if (event.isToMainRankEvent) {
            // The pager is switched only when it has more than one page. For example, "8" or "1"
            // selects page 1, while "3" or non-numeric text (parsed to 0) selects page 0. "1"
            // needs its own check because it lies outside 7..9.
            val tabIndex = event.eventData as String
            if ((view_pager.adapter?.count ?: 0) > 1){
                view_pager.currentItem = if((tabIndex.toIntOrNull()?:0) in 7..9 || tabIndex == "1") 1 else 0
            }
        }
    }

    override fun createPresenter(): MainRankPresenter = MainRankPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_main_rank
}
