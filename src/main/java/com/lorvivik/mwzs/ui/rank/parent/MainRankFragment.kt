/*
 * Shows a grid of ranking tabs above a ViewPager that holds one ranking list page per tab, and
 * keeps the two in step. One shared list of tab entities feeds both the tab adapter and the pages,
 * and its selected flags decide which tab is highlighted. A tab click or a page swipe both go
 * through switchTab. Header icons open messages, downloads and search. Event bus events refresh
 * the red dots, jump to a given ranking type, or change the search hint.
 */
package com.lorvivik.mwzs.ui.rank.parent

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.entity.RankTabEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.restoreCurrentItem
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ext.setVisibleOrInvisible as visibleOrInvisible
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.main.AssistFragment
import com.lorvivik.mwzs.ui.mine.msg.MsgCenterActivity
import com.lorvivik.mwzs.ui.rank.game.GameRankListFragment2
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import kotlinx.android.synthetic.main.fragment_main_rank.*

/**
 * 热门排行
 */
class MainRankFragment : BaseMVPFragment<RankTabContract.RankTabPresenter>(), RankTabContract.RankTabView {

    // The same entity instances go to the tab adapter and to the page fragments, so list index i
    // is both tab i and page i.
    private val mainRankTabs by lazy { RankTabEntity.getMainRanTabs() }

    // On click, the tab is selected first and then the pager jumps there without animation. If the
    // page changes, ViewPager also fires onPageSelected, which may run switchTab a second time.
    private val mTabAdapter by lazy {
        MainRankTabAdapter()
                .apply {
                    setOnItemClickListener { _, _, position ->
                        switchTab(position)
                        view_pager.setCurrentItem(position, false)
                    }
                }
    }
    // These values are held at class level, so every instance shares them. initData reads
    // initialTabIndex to choose the starting page.
    companion object {
        var selectedRankType ="0"
        var initialTabIndex = 0
    }
    override val eventBusEnabled: Boolean = true

    override fun createStateView(): SimpleMultiStateView? = stateView

    override fun getLayoutId(): Int = R.layout.fragment_main_rank


    /**
     * 消息中心入口按钮点击监听
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onMsgIconClick(view: View) {
        // The message center opens only when checkLogin returns true.
        if (!checkLogin()) return
        // 消息界面
        MsgCenterActivity.start(mActivity)
    }

    /**
     * 切换选中的 Tab 并上报埋点
     * @param position Int
     */
    private fun switchTab(position: Int) {
        // The tab name is reported before the selection changes. The position must be a valid
        // index into mainRankTabs.
        trackFragmentEventData("rank_feature_usage", hashMapOf("tab" to mainRankTabs[position].name))

        // Every flag is cleared first so that only one tab stays selected. A full rebind is then
        // used because both the old row and the new row change.
        mainRankTabs.forEach { it.selected = false }
        val newSelectTab = mainRankTabs[position]
        newSelectTab.selected = true
        mTabAdapter.notifyDataSetChanged()


    }

    /**
     * 下载按钮监听
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onDownloadClick(view: View) {
        DownloadManagerActivity.launch(mActivity)
    }

    override fun initData() {
        // Pages are built in tab order, so a page index maps straight to a tab index.
        val gameRankListFragments = mainRankTabs.map {

            GameRankListFragment2.newInstance(it)
        }

        with(view_pager) {
            restoreCurrentItem(initialTabIndex)
            adapter = CommonPagerAdapter(childFragmentManager, gameRankListFragments)
            // Only onPageSelected does any work: swipes call switchTab so the grid highlight
            // follows the pager.
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    switchTab(position)
                }

            })
        }

        showContentView()
        // Dialogs are requested only after the content view is shown.
        loadDialogs()
    }

    override fun initView() {

        iv_msg.setOnClickListener { onMsgIconClick(it) }
        // INVISIBLE is used here instead of GONE, so the dot keeps its layout space.
        red_point.visibility = if (SLApp.instance.isDownloadRedPoint()) View.VISIBLE else View.INVISIBLE
        iv_download.setOnClickListener { onDownloadClick(it) }

        // 设置初始热词
        tv_search.text = AssistFragment.getSearchContent().random()
        // The hint currently shown is passed on when search starts.
        tv_search.setOnClickListener {
            SearchActivity.start(mActivity, "", tv_search.text.toString())
        }

        with(rv_tab) {
            // Tabs are laid out five to a row.
            layoutManager = GridLayoutManager(mActivity, 5)
            addItemDecoration(CommonItemDecoration(12, 8, 6))
            adapter = mTabAdapter
        }

        // The adapter gets the same list instances, so switchTab's flag changes appear after
        // notifyDataSetChanged.
        mTabAdapter.setNewData(mainRankTabs)

    }

    override fun createPresenter() = RankTabPresenterImpl()

    // Does nothing for logged-out users. onEventBus also calls it when a push notification
    // arrives.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun getMsgRedPointVisible() {
        if (!isLoggedIn()) return

        launchRequest<com.lorvivik.mwzs.entity.MsgReadEntity> {
            // Failures are silent, so the red dot keeps its previous state.
            setUseCodeObserver(false)
            setShowErrorToast(false)
            request { ApiManager.getInstance().getAuthService().getMsgReadStatus() }
            onSuccess {
                red_point_msg.visibleOrInvisible(it.showRedPoint)
            }
        }
    }

    private fun loadDialogs() {
        launchRequest<List<com.lorvivik.mwzs.entity.DialogShowEntity>> {
            setUseCodeObserver(false)
            setShowErrorToast(false)
            request { ApiManager.getInstance().getConfigService().getDialogShowList(6) }
            onSuccess { list ->
                val dialogs = list.map { DialogUtils.createDialog(mActivity, it) }.toTypedArray()
                DialogQueue.getInstance().enqueue(*dialogs)
            }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isReceivePushNotify -> getMsgRedPointVisible()
            // eventData must be a Boolean for this event.
            event.isMyRedPointVisibleEvent -> red_point_msg.visibleOrInvisible(event.eventData as Boolean)
            //消息小红点事件监听
            event.isRedPointEvent ->
                // 消息小红点事件监听，根据[event]是否带上有[eventData]更新红点
                red_point.visibility = if (event.eventData as Boolean)
                    View.VISIBLE
                else
                    View.INVISIBLE
            event.isToMainRankEvent->{
                val rankType = event.eventData as Int
                LogUtils.warning("rankType",rankType.toString())
                // The jump happens only when the pager has more than one page. The tab is found by
                // matching its type string with the Int as text, so rankType 3 matches type "3".
                if (view_pager.adapter?.count?:0>1){
                    var index = mainRankTabs.indexOfFirst {it.type ==rankType.toString() }
                    view_pager.setCurrentItem(index,false)
                }

            }
            // A new random hint replaces the current one.
            event.isUpdateSearchContentWhenRefresh -> tv_search.text = AssistFragment.getSearchContent().random()
        }
    }

    // Retry does nothing, because initData shows the content view directly.
    override fun onRetry() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
